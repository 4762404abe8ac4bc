package com.jalleren.apps.agentaux.Helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.ArogyaSanjeevaniPolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.FirePolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.MotorPolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.PersonalAccidentPolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.PolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.StandardHealthPolicyListAdapter;
import com.jalleren.apps.agentaux.ArogyaSanjeevaniPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.QuoteMessageConstruction;
import com.jalleren.apps.agentaux.Classes.WebViewOverlay;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.FireDatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorDatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PADatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.FirePremiumCalculatorActivity;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewSubviewInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.HealthPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.LoginActivity;
import com.jalleren.apps.agentaux.ManageSpaceActivity;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.MotorPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewInfo;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.GetDataHelper;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.NotificationHelper.AgentAUXFirebaseMessagingService;
import com.jalleren.apps.agentaux.PersonalAccidentPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.RegistrationUtils.StateInfo;
import com.jalleren.apps.agentaux.RegistrationUtils.StateViewInfo;
import com.jalleren.apps.agentaux.SplashScreenActivity;
import com.jalleren.apps.agentaux.StandardHealthCalculatorActivity;
import com.jalleren.apps.agentaux.Utils.AgentDeviceInfo;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.AgentPingInfo;
import com.jalleren.apps.agentaux.Utils.AgentPingServerDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentRegistrationDataInfo;
import com.jalleren.apps.agentaux.Utils.AgentTokenDataInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.CommonSavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.CompanyInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;
import com.jalleren.apps.agentaux.Utils.UserActionLogger;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mostly static methods; the only instance state is the adapter references used by the favourites
 * methods near the end, which pair with static lists of the same kind.
 */
public class AgentAuxHelper {

    /**
     * These datum helpers are rebuilt from the given Context by removeSavePolicyMenuItem and
     * deleteSavedCurrentUserData each time, so they always belong to the last Context those
     * methods saw.
     */
    private static FireDatumHelper fireDatumHelper;
    private static PADatumHelper paDatumHelper;
    private static MotorDatumHelper motorDatumHelper;
    /**
     * Replaced on every getCompanyImage or getCompanyPath call; nothing else in this class reads
     * it.
     */
    private static PremiumCalculaterHelper premiumCalculaterHelper;
    /**
     * Written by checkUserLogin, createSingleChoiceDialog, doLogout, getPrimaryInfo,
     * renderStateViews, setToastMsg and deleteSavedCurrentUserData, and created lazily by
     * getAgentState; selectStateFromList and processSubscriptionStatus read it without creating
     * it, so one of those writers must have run before them.
     */
    private static RegistrationHelper registrationHelper;
    /**
     * Recreated by the crash, ping and delete methods before each use, so its Context is the one
     * from the latest of those calls.
     */
    private static DataStorageHelper dataStorageHelper;
    /**
     * Each policy list is static while its adapter is an instance field;
     * getFavoritesPoliciesObject sets both, and favouritesHandlingFunctionality removes rows by
     * position from the list and then notifies the adapter, so the list must be the one the
     * adapter actually shows for the removal to appear.
     */
    private static ArrayList<PolicyInfo> policyInfoArrayList;
    private PolicyListAdapter policyListAdapter;
    private static ArrayList<ArogyaSanjeevaniPolicyInfo> arogyaSanjeevaniPolicyInfoArrayList;
    private ArogyaSanjeevaniPolicyListAdapter arogyaSanjeevaniPolicyListAdapter;
    private static ArrayList<StandardHealthPolicyInfo> standardHealthPolicyInfoArrayList;
    private StandardHealthPolicyListAdapter standardHealthPolicyListAdapter;
    private static ArrayList<MotorPolicyInfo> motorPolicyInfoArrayList;
    private MotorPolicyListAdapter motorPolicyListAdapter;
    private static ArrayList<FirePolicyInfo> firePolicyInfoArrayList;
    private FirePolicyListAdapter firePolicyListAdapter;
    private static ArrayList<PersonalAccidentPolicyInfo> personalAccidentPolicyInfoArrayList;
    private PersonalAccidentPolicyListAdapter personalAccidentPolicyListAdapter;

    /**
     * Built anew inside each share method from that call's Context, so no message state carries
     * over between shares.
     */
    private QuoteMessageConstruction quoteMessageConstruction;

    //Static Agent Device Details
    public static AgentDeviceInfo agentDeviceInfo = new AgentDeviceInfo();

    /**
     * Adds one item per member whose relationship is not "self" (case-insensitive), using a
     * counter that rises only for added items as group, id and order alike, and records
     * relationship to id in menuIdLookup. Example: self, spouse, son gives spouse id 0 and son id
     * 1.
     */
    public static void SetFamilyMemberListPopUpMenu(ArrayList<PersonalAccidentMemberInfo> personalAccidentMemberInfoArrayList, PopupMenu popupMenu, Map<String, Integer> menuIdLookup) {
        int id = 0;

        for (PersonalAccidentMemberInfo memberInfo : personalAccidentMemberInfoArrayList) {
            if (!memberInfo.getRelationship().equalsIgnoreCase("self")) {
                popupMenu.getMenu().add(id, id, id, memberInfo.getRelationship());
                menuIdLookup.put(memberInfo.getRelationship(), id);
                id++;
            }
        }
    }

    /**
     * Same numbering as the member-object overload but over plain relationship strings, so both
     * produce identical ids for the same relationship order.
     */
    public static void SetFamilyMemberListPopUpMenu(List<String> personalAccidentMemberInfoArrayList, PopupMenu popupMenu, Map<String, Integer> menuIdLookup) {
        int id = 0;

        for (String familymember : personalAccidentMemberInfoArrayList) {
            if (!familymember.equalsIgnoreCase("self")) {
                popupMenu.getMenu().add(id, id, id, familymember);
                menuIdLookup.put(familymember, id);
                id++;
            }
        }
    }

    /**
     * Centres a stock Toast; unlike showToastInfo it uses the platform layout rather than the
     * app's custom toast view.
     */
    public static void ShowToastInMiddle(Context context, String Message, int duration) {
        Toast toast = Toast.makeText(context, Message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Shows the allowed-criteria alert; only the negative button acts, unchecking the given
     * checkbox, so the user's tick stands only if they confirm with OK.
     */
    public static void addAlertToUI(Context context, String alertContent, CompoundButton checkbox) {

        new AlertDialogHelper.Builder(context)
                .setCustomTitle(context.getString(R.string.allowed_criteria))
                .setCustomMsg(alertContent)
                .setPositiveCase(context.getResources().getString(R.string.ok))
                .setNegativeCase(context.getString(R.string.cancel))
                .setNegativeEventExecuted(true)
                .build()
                .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        // Reverting the tick here is the only side effect of cancelling; the
                        // positive handler above is empty.
                        checkbox.setChecked(false);
                    }
                });
    }

    /**
     * Adds PolicyName and CompanyName text columns, defaulting to an empty string, to the named
     * table inside one transaction. Each ALTER is caught on its own, so a table that already has
     * one column still gets the other, and the transaction is marked successful even when both
     * statements fail.
     */
    public static void addPolicyNameandCompanyNameColumn(SQLiteDatabase sqLiteDatabase, String tableName) {
        sqLiteDatabase.beginTransaction();
        try {
            String addPolicyNameQuery = "ALTER TABLE " + tableName + " ADD COLUMN PolicyName TEXT DEFAULT ''";
            String addCompanyNameQuery = "ALTER TABLE " + tableName + " ADD COLUMN CompanyName TEXT DEFAULT ''";

            // Each column is added on its own so that an existing column does not stop the other one
            try {
                sqLiteDatabase.execSQL(addPolicyNameQuery);
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            }
            try {
                sqLiteDatabase.execSQL(addCompanyNameQuery);
            } catch (SQLiteException e) {
                ErrorHandler.handleException(e);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful was reached; an
            // exception before it rolls the transaction back.
            sqLiteDatabase.endTransaction();
        }
    }

    /**
     * Rebuilds structureMenu as title to current menu position, then re-adds the relationship with
     * its original id from menuIdLookup only when no item has that title. A relationship missing
     * from menuIdLookup is ignored, and a null item title throws NullPointerException at
     * requireNonNull.
     */
    public static void addingRemovedFamilyMemberInPopUpMenu(Map<String, Integer> menuIdLookup, String relationship, PopupMenu popupMenu, Map<String, Integer> structureMenu) {
        Menu menu = popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            CharSequence title = menu.getItem(i).getTitle();
            Objects.requireNonNull(title);
            // structureMenu keeps positions, not item ids, and removeRelationShipItem later passes
            // these values to removeItem.
            structureMenu.put(title.toString(), i);
        }
        if (!structureMenu.containsKey(relationship)) {
            Integer itemId = menuIdLookup.get(relationship);
            if (itemId != null) {
                // Reusing the stored id as group, id and order puts the member back in its
                // original slot relative to the other items.
                popupMenu.getMenu().add(itemId, itemId, itemId, relationship);
            }
        }
    }

    /**
     * Called on back press: when backPressed is true it closes the whole task (checkTwo) or just
     * this activity, and in every case shows the back-button hint toast and returns true. Example:
     * first press with backPressed false shows only the toast, leaving the caller to record the
     * press.
     */
    public static boolean checkBackPressedIntentBasedOnDoubleClick(boolean backPressed, Activity activity, boolean checkTwo) {

        if (backPressed) {
            if (checkTwo) {
                if (activity != null) {
                    activity.finishAffinity();
                }
            } else {
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        // Runs in both branches, so the hint also appears while the activity is closing; activity
        // must be non-null here.
        AgentAuxHelper.showToastInfo(activity, activity.getResources().getString(R.string.back_button_press), Toast.LENGTH_SHORT);
        return true;
    }

    /**
     * Asks Play Core for update info asynchronously; only the success listener is attached, so a
     * failed lookup does nothing.
     */
    public static void checkForceUpdateAvailable(Context context) {
        AppUpdateManagerFactory.create(context).getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            // All three must hold: an update exists, its priority is at least 5, and the immediate
            // flow is allowed. Example: priority 4 leaves the user where they are.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.updatePriority() >= 5
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // NEW_TASK plus CLEAR_TASK drops the current stack and restarts at the dashboard,
                // and the finish below closes the caller when it is an Activity.
                Intent intent = new Intent(context, DashBoardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Pushes the application-level configuration back onto the activity's base resources with the
     * current display metrics; viewGridLayout calls it after each card to undo
     * applyOverrideConfig.
     */
    public static void applyDefaultConfiguration(Activity activity) {
        Configuration configuration = activity.getApplicationContext().getResources().getConfiguration();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        activity.getBaseContext().getResources().updateConfiguration(configuration, displayMetrics);
    }

    /**
     * The listener is never removed, so on every layout pass the list's bottom padding is reset to
     * the ad view's current height, for example 0 before the ad loads and its real height
     * afterwards; the other three paddings are kept.
     */
    public static void applyDynamicBottomPadding(RecyclerView recyclerView, View adView) {
        // Wait until the layout is measured
        adView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int adHeight = adView.getHeight();
            recyclerView.setPadding(
                    recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    adHeight
            );
        });
    }

    /**
     * Starts from a configuration reset by setToDefaults and, on small and normal screens on API
     * 24 and later, forces densityDpi to the device's stable density when the live density
     * differs, then applies it to the activity's resources.
     */
    public static void applyOverrideConfig(Activity activity) {
        android.content.res.Resources resources = activity.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The mask extracts the size class; SMALL and NORMAL fall below LARGE and get the
        // override, while LARGE and XLARGE keep the configuration reset by setToDefaults only.
        if ((resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (dm.densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                    configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                }
            }
        }

        // Applied even when no density override was set, so the defaults from setToDefaults always
        // replace the activity's configuration here.
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * Back handling for tabbed calculator screens: on any tab other than the first it jumps back
     * to tab 0; on tab 0, or with no pager or no adapter, it asks for exit confirmation instead.
     */
    public static void backIntentProcess(Activity activity, ViewPager2 viewPager2) {
        if (viewPager2 != null) {
            if (viewPager2.getAdapter() != null) {
                if (viewPager2.getCurrentItem() == 0) {
                    premiumCalculatorCloseVerificationDialog(activity);
                } else {
                    viewPager2.setCurrentItem(0);// Set the current fragment back to Main tab fragment
                }
            } else {
                premiumCalculatorCloseVerificationDialog(activity);
            }
        } else {
            premiumCalculatorCloseVerificationDialog(activity);
        }
    }

    /**
     * Fills a policy row: the name always, the mobile line only when non-empty, and policy number
     * plus expiry only when policyDetails is true; hidden lines use GONE so they take no space.
     */
    public static void bindPolicyInfo(RecyclerView.ViewHolder policy, String name, String mobileNo, String policyNo, String expiryDate, TextView fullName, TextView mobileNumber,
                                      TextView policyNumber, TextView expiryDateTV, boolean policyDetails) {

        // setBoldSpannable bolds only the value after the heading, e.g. for "Name : " the span
        // starts at index 7.
        setBoldSpannable(fullName, "Name : ", name);
        // mobileNo must be non-null; an empty string hides the line rather than showing an empty
        // label.
        if (!mobileNo.isEmpty()) {
            mobileNumber.setVisibility(View.VISIBLE);
            setBoldSpannable(mobileNumber, "Mobile No : ", mobileNo);
        } else {
            mobileNumber.setVisibility(View.GONE);
        }

        if (policyDetails) {
            policyNumber.setVisibility(View.VISIBLE);
            expiryDateTV.setVisibility(View.VISIBLE);

            setBoldSpannable(policyNumber, "Policy No : ", policyNo);
            setBoldSpannable(expiryDateTV, "Expiry Date : ", expiryDate);
        } else {
            policyNumber.setVisibility(View.GONE);
            expiryDateTV.setVisibility(View.GONE);
        }
    }

    /**
     * Gathers saved policies of the requested kind into details under keys health, motor, fire and
     * personalAccident, adds the agent's mobile number and device ids, and posts the result as
     * savedPolicyUpdate. Context must implement AsyncTaskListener because it is cast for the
     * reply.
     */
    public static void buildAndPostAllSavedPolicyData(Context context, String savedTypePolicy) {
        // Create the main JSON object to be sent to the API
        JSONObject requestData = new JSONObject();
        JSONObject details = new JSONObject();

        try {

            // Check if the saved policy is of type "Health" or "All"
            if (savedTypePolicy.equalsIgnoreCase("health") || savedTypePolicy.equalsIgnoreCase("all")) {
                // Create a JSONArray to hold all saved health policy data
                JSONArray jsonArray = new JSONArray();

                // Get individual policy details as JSON from different sources
                DatumHelper datumHelper = new DatumHelper(context);
                // Ids are read first and each policy is then fetched by id, one query per saved
                // health policy.
                List<Integer> savedPolicyIds = datumHelper.getSavedPolicyIds();
                for (Integer policyID : savedPolicyIds) {

                    JSONObject jsonObject1 = datumHelper.getHealthSavedPolicyAsJson(policyID);
                    // A null JSON for an id is skipped, so the array may be shorter than the id
                    // list.
                    if (jsonObject1 != null)
                        jsonArray.put(jsonObject1);

                }

                // Add the "health" JSONArray to the main request data
                details.put("health", jsonArray);
            }

            // Check if the saved policy is of type "Motor" or "All"
            if (savedTypePolicy.equalsIgnoreCase("motor") || savedTypePolicy.equalsIgnoreCase("all")) {
                // Create a JSONArray to hold all saved motor policy data
                JSONArray motorJsonArray = new JSONArray();

                // Get individual policy details as JSON from different sources
                MotorDatumHelper motorDatumHelper = new MotorDatumHelper(context);
                List<Integer> integers = motorDatumHelper.getSavedMotorPolicyIds();
                for (Integer i : integers) {
                    // Uses the MotorDatumHelper to get the policy as JSON
                    JSONObject jsonObject1 = motorDatumHelper.getMotorSavedPolicyAsJson(i);
                    if (jsonObject1 != null)
                        motorJsonArray.put(jsonObject1);
                }

                // Add the "motor" JSONArray to the main request data
                details.put("motor", motorJsonArray);
            }

            // Check if the saved policy is of type "Fire" or "All"
            if (savedTypePolicy.equalsIgnoreCase("fire") || savedTypePolicy.equalsIgnoreCase("all")) {
                // Create a JSONArray to hold all saved fire policy data
                JSONArray fireJsonArray = new JSONArray();

                // Get individual policy details as JSON from different sources
                FireDatumHelper fireDatumHelper = new FireDatumHelper(context);
                List<Integer> integers = fireDatumHelper.getSavedFirePolicyIds();

                for (Integer i : integers) {
                    // Uses the FireDatumHelper to get the policy as JSON
                    JSONObject jsonObject1 = fireDatumHelper.getFireSavedPolicyAsJson(i);
                    if (jsonObject1 != null)
                        fireJsonArray.put(jsonObject1);
                }

                // Add the "fire" JSONArray to the main request data
                details.put("fire", fireJsonArray);
            }

            // Check if the saved policy is of type "PA" or "All"
            if (savedTypePolicy.equalsIgnoreCase("pa") || savedTypePolicy.equalsIgnoreCase("all")) {
                // Create a JSONArray to hold all saved PA policy data
                JSONArray paJsonArray = new JSONArray();

                // Get individual policy details as JSON from different sources
                PADatumHelper padatumHelper = new PADatumHelper(context);
                List<Integer> integerArrayList = padatumHelper.getSavedPaPolicyIds();
                for (Integer i : integerArrayList) {
                    // Uses the padatumHelper to get the policy as JSON
                    JSONObject jsonObject1 = padatumHelper.getPASavedPolicyAsJson(i);
                    if (jsonObject1 != null)
                        paJsonArray.put(jsonObject1);
                }

                // Add the "personalAccident" JSONArray to the main request data
                details.put("personalAccident", paJsonArray);
            }

            // Agent identity comes from the in-memory registration and token singletons rather
            // than shared preferences, so they must already be filled.
            requestData.put("agentMobileNumber", AgentRegistrationDataInfo.getInstance().getAgentMobileNo());
            requestData.put("agentDeviceID", AgentTokenDataInfo.getInstance().getAgentDeviceID());
            requestData.put("agentAndroidID", AgentTokenDataInfo.getInstance().getAgentAndroidID());

            requestData.put("details", details);   //Appending the dynamic details block to the main request
            // The request type is set before posting so the shared listener can recognise this
            // reply; the cast of context to AsyncTaskListener in the next statement throws
            // ClassCastException if it does not implement it.
            AgentInfo.getInstance().setRequestType("savedPolicyUpdate");

            // Send the constructed request to the server asynchronously
            PostDataHelper.postData("savedPolicyUpdate", requestData, context, (AsyncTaskListener) context);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts favourite companies, favourite policies and the favourites switch as favouritesUpdate;
     * sendSavedFavData calls it only when online.
     */
    public static void buildAndPostFavouriteData(Context context) {

        try {
            JSONObject JSONNotesObject = new JSONObject();
            JSONObject details = new JSONObject();

            DataStorageHelper dataStorageHelper = new DataStorageHelper(context);
            // The switch is stored under the literal key "false", the same key viewGridLayout
            // reads to decide whether to show only favourites.
            boolean favouriteSwitched = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getBoolean(String.valueOf(false), false);

            details.put("favouriteCompanies", dataStorageHelper.getAllFavouriteCompanies());
            details.put("favouritePolicies", dataStorageHelper.getAllFavouritePolicies());
            // The flag is sent as the string "true" or "false", not as a JSON boolean.
            details.put("isFavouriteSwitched", String.valueOf(favouriteSwitched));

            JSONNotesObject.put("agentMobileNumber", AgentRegistrationDataInfo.getInstance().getAgentMobileNo());
            JSONNotesObject.put("agentDeviceID", AgentTokenDataInfo.getInstance().getAgentDeviceID());
            JSONNotesObject.put("agentAndroidID", AgentTokenDataInfo.getInstance().getAgentAndroidID());

            JSONNotesObject.put("details", details);   //Appending the dynamic details block to the main request
            AgentInfo.getInstance().setRequestType("favouritesUpdate");
            PostDataHelper.postData("favouritesUpdate", JSONNotesObject, context, (AsyncTaskListener) context);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. Example: 2000x1000 with 100x100 requested halves to 1000x500, the loop goes 1, 2, 4, 8
     * and stops when 500/8 is 62, so the result is 8 and the image decodes at 250x125.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Dividing the halves keeps the result one step below the size where either side would
            // drop under the target.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Skipped silently when offline; the reply goes to the Context, which must implement
     * AsyncTaskListener.
     */
    public static void callAppNotificationInfo(Context context, String screenName) {

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            AgentInfo.getInstance().setRequestType("getAppNotificationInfo");

            PostDataHelper.postData("getAppNotificationInfo", getJsonObject(screenName, context), context, (AsyncTaskListener) context);

        }

    }

    /**
     * Free space on external storage in whole megabytes. Example: 2,000,000 free blocks of 4096
     * bytes is 8,192,000,000 bytes, which divides down to 7812 MB before the comparison.
     */
    public static boolean checkMinimumStorageSpaceAvailable() {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long sdAvailSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();

        long megAvailable = sdAvailSize / (1024 * 1024);

        // Strictly greater, so exactly the limit counts as not enough.
        return megAvailable > AgentAuxUtils.APP_MINIMUM_STORAGE_LIMIT;
    }

    /**
     * Sends only the stored mobile number as checkserver; nothing is sent when offline and the
     * listener is not called.
     */
    public static void checkServer(Context context, AsyncTaskListener asyncTaskListener) {

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }

            AgentInfo.getInstance().setRequestType("checkserver");
            PostDataHelper.postData("checkserver", jsonObject, context, asyncTaskListener);

        }

    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts a request and
     * returns false at once, so the outcome must be handled in the activity's permission callback
     * under WRITE_PERMISSION_RESPONSE_CODE. API 33 and later ask for READ_MEDIA_IMAGES, older
     * versions for WRITE_EXTERNAL_STORAGE.
     */
    public static boolean checkStoragePermission(Context context, Activity activity) {

        // First check if we have the storage permission
        int permission = ContextCompat.checkSelfPermission(context,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Both branches issue the same request, so the rationale check does not change what the
        // user sees here.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE
                );
            } else {
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE
                );
            }
            return false;

        } else {
            return true;
        }
    }

    /**
     * Sends the user back through the splash screen when made_default is false or the stored
     * database version differs from DATABASE_VERSION; otherwise nothing happens.
     */
    public static void checkUserLogin(Context context, boolean made_default, Class<?> tClass) {

        registrationHelper = new RegistrationHelper(context);
        String mobileNo = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null);
        // Versions are compared as strings, case-insensitively, against the constant turned into a
        // string.
        boolean databaseUpdate = registrationHelper.getDatabaseVersion().equalsIgnoreCase(String.valueOf(AgentAuxUtils.DATABASE_VERSION));

        // Example: made_default true with a matching version skips everything; made_default true
        // with a changed version still restarts, recording logged-in as 1.
        if (!made_default || !databaseUpdate) {

            registrationHelper.updateIsLogged(mobileNo, made_default ? 1 : 0);

            Intent intent = new Intent(context, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The target's fully qualified name travels as TARGET_ACTIVITY, the form
            // navigateToTargetActivity takes.
            if (tClass != null)
                intent.putExtra("TARGET_ACTIVITY", tClass.getName());

            context.startActivity(intent);

            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Renders a TableLayout offscreen to a bitmap, writes it under the AgentAux folder with a
     * millisecond timestamp name, and opens a share chooser for it through the app's FileProvider.
     */
    public static void convertImage(TableLayout tableLayout, Context context) {

        // UNSPECIFIED lets the table take its natural size, so rows wider than the screen are
        // captured in full.
        tableLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tableLayout.layout(0, 0, tableLayout.getMeasuredWidth(), tableLayout.getMeasuredHeight());

        // getWidth and getHeight are valid only because layout was called above; an unmeasured
        // view would give zero and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(tableLayout.getWidth(), tableLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        tableLayout.layout(0, 0, tableLayout.getWidth(), tableLayout.getHeight());
        tableLayout.draw(canvas);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        // Creates the folder on first use; file1 below builds the same path by string
        // concatenation.
        File file = new File(AgentAuxUtils.getExternalStorageDirectoryPath(context), "AgentAux");
        if (!file.exists()) {
            file.mkdirs();
        }
        long time = System.currentTimeMillis();
        // The millisecond timestamp makes each export a new file, so earlier exports stay on disk.
        File file1 = new File(AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator + time + "AA" + ".jpg");

        try {
            FileOutputStream outputStream = new FileOutputStream(file1);
            outputStream.write(stream.toByteArray());
            outputStream.close();
        } catch (IOException e) {
            ErrorHandler.handleException(e);
        }

        // The authority is the package name plus ".provider", which must match the provider
        // declared for the app.
        Uri uri1 = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file1);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri1);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Insurance Policy Details");
        context.startActivity(Intent.createChooser(intent, "Share via"));
        bitmap.recycle();

    }

    /**
     * Inlines numbered image sources as base64 data URIs and loads the result into the WebView
     * with a null base URL, so the page needs no file access to show its images.
     */
    public static void convertImageAsBase64(String html, WebView webView, Context context) {
        ArrayList<String> imgSrcList = fetchAllImageSrc(html);
        String convertedHtml = html;
        for (String src : imgSrcList) {
            // Each src is a drawable resource id; 0 stands for the profile image file in
            // getBase64FromDrawable.
            String base64String = getBase64FromDrawable(context, Integer.parseInt(src));
            // Only the two exact markup forms, unquoted src with 100px or 50px size, are replaced;
            // any other spelling keeps its numeric src.
            convertedHtml = convertedHtml.replace("<img src=" + src + " height=100px width=100px/>", "<img src='data:image/png;base64," + base64String + "' height=100px width=100px/>");
            convertedHtml = convertedHtml.replace("<img src=" + src + " height=50px width=50px/>", "<img src='data:image/png;base64," + base64String + "' height=50px width=50px/>");
        }
        webView.loadDataWithBaseURL(null, convertedHtml, "text/html", "utf-8", null);
    }

    /**
     * Splits on single spaces and replaces each {name} token with the int value of the public
     * application-class field of that name. Example: "WHERE id = {policyId}" with that field
     * holding 42 becomes " WHERE id = 42".
     */
    public static String convertQueryToNormalizedForm(String sql, Context context) {
        String[] sqlTokens = sql.split(" ");
        StringBuilder resultantSQL = new StringBuilder();
        for (String token : sqlTokens) {
            // The braces must enclose the whole space-separated token, so "({x})" or "{x}," is
            // passed through unchanged.
            if (token.startsWith("{") && token.endsWith("}")) {
                token = token.replace("{", "");
                token = token.replace("}", "");
                int counter = 0;
                // Placeholders are resolved from public fields of the application class
                Class<?> objType = context.getApplicationContext().getClass();
                try {
                    Field field = objType.getField(token);
                    Object value = field.get(context.getApplicationContext());
                    if (value != null) {
                        // An int field is used directly; any other type goes through
                        // String.valueOf and Integer.parseInt, so it must hold a numeric value.
                        counter = field.getType().getName().equalsIgnoreCase("int") ? (int) value : Integer.parseInt(String.valueOf(value));
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                }
                // A missing or inaccessible field, or a null value, leaves counter at 0, so the
                // query still runs with 0 in that place.
                resultantSQL.append(" ").append(counter);
            } else {
                resultantSQL.append(" ").append(token);
            }
        }

        // Every token is prefixed with a space, so the result starts with one space.
        return String.valueOf(resultantSQL);
    }

    /**
     * Builds a flat JSON crash record from device build fields, the current screen's class name
     * and the calculation context; insertCrashReportData copies it into a string map.
     */
    public static JSONObject createCrashReportJson(Context context, String exceptionMsg, String insuranceName, String companyName, String policyName, String calculationType) throws JSONException {
        JSONObject crashReportData = new JSONObject();

        crashReportData.put("Error", exceptionMsg);
        crashReportData.put("SDK", String.valueOf(Build.VERSION.SDK_INT));
        crashReportData.put("AndroidVersion", Build.VERSION.RELEASE);
        crashReportData.put("Brand", Build.BRAND);
        crashReportData.put("Model", Build.MODEL);
        crashReportData.put("Device", Build.DEVICE);
        // Date.toString form in the device's default zone and locale, not a fixed pattern.
        crashReportData.put("CreatedDate", String.valueOf(Calendar.getInstance().getTime()));
        crashReportData.put("Screen", context.getClass().getSimpleName());
        crashReportData.put("InsuranceName", insuranceName);
        crashReportData.put("CompanyName", companyName);
        crashReportData.put("PolicyName", policyName);
        crashReportData.put("CalculationType", calculationType);

        return crashReportData;
    }

    /**
     * Only the stored mobile number; it is the body for the pending and failure purchase lookups.
     */
    private static JSONObject createParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return params;
    }

    /**
     * Builds a single-choice state picker whose selection is handled by selectStateFromList. It
     * also stores a fresh RegistrationHelper in the static field, which selectStateFromList relies
     * on.
     */
    public static Dialog createSingleChoiceDialog(Context context, EditText stateName, String[] state_array, FragmentActivity fragmentActivity, String message, boolean isChecker, ArrayList<StateInfo> stateViewInfoArrayList, LinearLayout rootView) {
        registrationHelper = new RegistrationHelper(context);
        int int_item = 0;
        // Pre-selects the last entry equal to the field's text ignoring case, or index 0 when
        // nothing matches.
        for (int i = 0; i < state_array.length; i++) {
            if (state_array[i].equalsIgnoreCase(stateName.getText().toString())) {
                int_item = i;
            }
        }

        return new AlertDialogHelper.Builder(fragmentActivity)
                .setCustomTitle(message)
                .setSingleChoseAvailable(true)
                .setNegativeCase(fragmentActivity.getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(state_array, int_item, position -> selectStateFromList(stateName, state_array, isChecker, stateViewInfoArrayList, rootView, fragmentActivity, position));
    }

    /**
     * Builds one horizontal label and value row within a total weight of 10: label 7 and value 3
     * normally, 5 and 5 for group rows.
     */
    public static View createView(String property, String value, boolean isGroup, Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 10.0f);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 7.0f);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.0f);

        if (isGroup) {
            params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5.0f);
            textViewParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5.0f);

        }

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(params);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is 5 dp by 2 dp converted to pixels, so rows keep the same spacing across
        // densities.
        linearLayout.setPadding(AgentAuxUtils.convertDpIntoPixels(5, context), AgentAuxUtils.convertDpIntoPixels(2, context), AgentAuxUtils.convertDpIntoPixels(5, context), AgentAuxUtils.convertDpIntoPixels(2, context));

        TextView textViewLSProperty = new TextView(context, null, 0, R.style.TextViewColor);
        textViewLSProperty.setLayoutParams(params1);
        textViewLSProperty.setGravity(Gravity.END);
        textViewLSProperty.setPadding(0, 0, AgentAuxUtils.convertDpIntoPixels(10, context), 0);
        textViewLSProperty.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        textViewLSProperty.setText(String.format("%s :", property));
        textViewLSProperty.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        TextView textViewLSPropertyValue = new TextView(context, null, 0, R.style.TextViewColor);
        textViewLSPropertyValue.setLayoutParams(textViewParams);
        textViewLSPropertyValue.setGravity(Gravity.END);
        textViewLSPropertyValue.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        textViewLSPropertyValue.setText(String.format("%s", value));

        linearLayout.addView(textViewLSProperty);
        linearLayout.addView(textViewLSPropertyValue);

        return linearLayout;
    }

    /**
     * Picks the currency by comparing the policy's sum-insured hint with the dollar and euro hint
     * strings; any other hint falls back to rupee.
     */
    public static String currencySymbol(PolicyInfo policyInfo, Context context) {
        if (policyInfo.getSumInsuredHint().equalsIgnoreCase(context.getResources().getString(R.string.sum_insured_in_dollar))) {
            return AgentAuxUtils.addDollar;
        } else if (policyInfo.getSumInsuredHint().equalsIgnoreCase(context.getResources().getString(R.string.sum_insured_in_Euro))) {
            return AgentAuxUtils.addEuro;
        } else {
            return AgentAuxUtils.addRupee;
        }
    }

    // No action is needed when the alert dialog button is clicked
    public static void onAlertDialogClick(int position) {
    }

    /**
     * stateViewInfoArrayList must hold StateInfo objects. Every match clears rootView, renders
     * that state's views and stores the state as the agent's selected one.
     */
    public static void selectStateFromList(EditText stateName, String[] state_array, boolean isChecker, ArrayList stateViewInfoArrayList, LinearLayout rootView, FragmentActivity fragmentActivity, int position) {
        // The field text is updated before any state lookup, so it changes even when no state
        // matches.
        stateName.setText(state_array[position]);
        // Views are redrawn only in checker mode with a list supplied; otherwise only the text
        // changes.
        if (isChecker && stateViewInfoArrayList != null) {
            for (Object stateData : stateViewInfoArrayList
            ) {
                // Each element is cast to StateInfo; any other type throws ClassCastException.
                if (((StateInfo) stateData).getState().equalsIgnoreCase(state_array[position])) {
                    rootView.removeAllViews();
                    renderStateViews(((StateInfo) stateData).getStateID(), fragmentActivity);
                    // Uses the static registrationHelper, which createSingleChoiceDialog sets
                    // before this callback can fire.
                    registrationHelper.updateAgentSelectedState(((StateInfo) stateData).getStateID());
                }
            }
        }
    }

    /**
     * Opens the writable database (running any pending create or upgrade) and closes it; it
     * returns true in every case that does not throw.
     */
    public static boolean dataBaseRefresh(SQLiteOpenHelper sqLiteOpenHelper) {
        SQLiteDatabase sqLiteDatabase = sqLiteOpenHelper.getWritableDatabase();
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        return true;
    }

    /**
     * Returns null when the query throws SQLiteException, so callers must check before reading the
     * cursor.
     */
    public static Cursor databaseQuery(String query, String[] args, SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.rawQuery(query, args);
        } catch (SQLiteException e) {
            ErrorHandler.handleException(e);
        }
        return cursor;
    }

    /**
     * Closes the cursor when present and open and then the database; afterwards neither may be
     * used.
     */
    public static void databaseCloseQuery(Cursor cursor, SQLiteDatabase sqLiteDatabase) {

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
    }

    /**
     * Decodes a resource scaled down for the requested size. A first pass reads only the bounds;
     * resources the bitmap decoder cannot read (reported as zero size) are drawn through their
     * Drawable instead.
     */
    public static Bitmap decodeSampledBitmapFromResource(Context context, Resources res, int resId, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // Check if the decoder could not decode the image
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            // Resources such as vectors land here; a null drawable makes the method return null.
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                return drawableToBitmap(drawable);
            } else {
                return null;
            }
        }

        // If not, calculate in sample size and proceed with decoding the bitmap
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // The second pass decodes pixels at the chosen sample size; RGB_565 uses two bytes per
        // pixel instead of four and has no alpha.
        options.inJustDecodeBounds = false;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Deletes the saved profile image and its temporary copy when they exist; a failed delete is
     * ignored.
     */
    public static void deleteProfileImages(Context context) {

        // getStorageFilePath ends with a separator and creates the folder, so the name is appended
        // directly.
        String imageFilePath = AgentAuxHelper.getStorageFilePath(context) + AgentAuxUtils.profileImageName;

        String temporaryImagePath = AgentAuxHelper.getStorageFilePath(context) + AgentAuxUtils.profileTempFileName;

        File file = new File(imageFilePath);
        File tempFile = new File(temporaryImagePath);

        if (file.exists()) {

            file.delete();

        }

        if (tempFile.exists()) {

            tempFile.delete();

        }

    }

    /**
     * Walks the whole view tree and turns off state saving for text input boxes and their layouts,
     * so a recreated screen starts them empty instead of restoring old input.
     */
    public static void disableSaveEnabledForViews(ViewGroup viewGroup) {
        //Disable the onSaveInstanceState for the specified mobile input box views.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childView = viewGroup.getChildAt(i);
            // Only TextInputEditText and TextInputLayout are changed; other views keep saving
            // their state.
            if ((childView instanceof TextInputEditText ||
                    childView instanceof TextInputLayout) && childView.isSaveEnabled()) {
                childView.setSaveEnabled(false);
            }
            // Recursion also visits inside a TextInputLayout, so its inner edit text is switched
            // off too.
            if (childView instanceof ViewGroup) {
                disableSaveEnabledForViews((ViewGroup) childView);
            }
        }
    }

    /**
     * In production builds marks the agent logged out, removes profile images and opens the login
     * screen with isNoDataFound set from isFromLogOut; in development builds it only restarts at
     * the splash screen.
     */
    public static void doLogout(Context context, boolean isFromLogOut) {
        // The development branch touches no stored data, so the user stays logged in.
        if (!AgentAuxUtils.isDevelopment) {

            registrationHelper = new RegistrationHelper(context);

            registrationHelper.updateIsLogged(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null), 0);

            deleteProfileImages(context);

            // No clearing flags are set, so screens underneath stay on the back stack.
            Intent intent = new Intent(context, LoginActivity.class);

            intent.putExtra("isNoDataFound", isFromLogOut);

            context.startActivity(intent);

        } else {

            Intent splashScreenIntent = new Intent(context, SplashScreenActivity.class);
            context.startActivity(splashScreenIntent);

        }
    }

    /**
     * A BitmapDrawable yields its own bitmap; anything else is drawn into a new RGB_565 bitmap at
     * its intrinsic size, so it must have a positive width and height and loses transparency.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // No alpha channel in RGB_565, so transparent areas come out black.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }
    }

    /**
     * Builds a GET URL from serviceAPI plus agentMobileNumber and, when non-empty, agentDeviceID
     * and agentAndroidID, then fetches it with the Context as listener. Example:
     * getSavedPolicy?agentMobileNumber=...&agentDeviceID=...
     */
    public static void fetchAgentData(Context context, String requestType, String serviceAPI) {
        String mUrl = serviceAPI;

        StringBuilder getDataQueryBuilder = new StringBuilder(mUrl);
        // Values are appended without URL encoding, so they are assumed to be plain digits or ids.
        getDataQueryBuilder.append("?")
                .append("agentMobileNumber=")
                .append(AgentRegistrationDataInfo.getInstance().getAgentMobileNo());

        String agentDeviceId = AgentTokenDataInfo.getInstance().getAgentDeviceID();
        String agentAndroidId = AgentTokenDataInfo.getInstance().getAgentAndroidID();


        // Empty or null ids are left out instead of being sent as empty parameters.
        if (agentDeviceId != null && !agentDeviceId.isEmpty()) {
            getDataQueryBuilder.append("&").append("agentDeviceID=").append(agentDeviceId);
        }

        if (agentAndroidId != null && !agentAndroidId.isEmpty()) {
            getDataQueryBuilder.append("&").append("agentAndroidID=").append(agentAndroidId);
        }

        AgentInfo.getInstance().setRequestType(requestType);

        String getDataURL = getDataQueryBuilder.toString();

        // The Context must implement AsyncTaskListener; the cast throws otherwise.
        GetDataHelper.getData(getDataURL, context, (AsyncTaskListener) context);
    }

    /**
     * Returns the numeric src values of img tags in document order; duplicates are kept, and
     * quoted or unquoted sources both match.
     */
    public static ArrayList<String> fetchAllImageSrc(String htmlString) {
        ArrayList<String> imgSrcList = new ArrayList<>();
        // Group 1 captures an optional quote and \1 requires the same closing one; group 2 is the
        // digits; at least one space and more attributes must follow before the tag ends.
        String pattern = "<img\\s+src=([\"']?)(\\d+)\\1\\s+.*?>";
        Pattern regex = Pattern.compile(pattern);
        Matcher matcher = regex.matcher(htmlString);
        while (matcher.find()) {
            // Digits too long for an int make parseInt throw NumberFormatException here.
            String src = matcher.group(2);
            int drawableId = Integer.parseInt(src);
            imgSrcList.add(src);
        }
        return imgSrcList;
    }

    /**
     * Last step before processSubscriptionStatus: looks up the agent's failed purchases and
     * reports "failure" when the newest one is at most seven days old, otherwise an empty status.
     * A non-200 reply also continues with the empty status.
     */
    private static void fetchFailureData(Activity activity, Boolean isFromHomeScreen, CheckSubscriptionStatus subscriptionStatus, int arogyaPolicyTypeID, String subscriptionType, int policyTypeId, Object policyClass, String policyName, boolean isFromHealth, boolean isFromStandardHealth) {
        PostDataHelper.postData("getfailurepurchase", createParams(activity), activity, (response1, isSuccess1) -> {
            String subscribedStatus = "";
            // The callback's second argument is the HTTP status code.
            if (isSuccess1 == 200) {
                try {
                    JSONArray dataArray1 = response1.getJSONArray("data");
                    if (dataArray1.length() > 0) {
                        JSONObject obj = dataArray1.getJSONObject(0);
                        String createdAt = obj.getString("createdAt");
                        // createdAt must follow this English pattern, day-month name-year then
                        // hour and AM/PM; any other form throws ParseException, rethrown below as
                        // RuntimeException.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy, h:mm a", Locale.ENGLISH);
                        Date date = formatter.parse(createdAt);
                        long differenceInTime = new Date().getTime() - date.getTime();
                        // Whole days, rounded down. Example: 7 days 23 hours still counts as 7 and
                        // shows failure; 8 days shows nothing.
                        long days = TimeUnit.DAYS.convert(differenceInTime, TimeUnit.MILLISECONDS);
                        // Only element 0 is checked, so the server's ordering decides which
                        // purchase counts.
                        if (days <= 7)
                            subscribedStatus = activity.getResources().getString(R.string.failure);
                    }
                    processSubscriptionStatus(activity, isFromHomeScreen, isFromHealth, subscriptionStatus, arogyaPolicyTypeID, subscriptionType, policyTypeId, policyClass, policyName, subscribedStatus, isFromStandardHealth);
                } catch (JSONException e) {
                    ErrorHandler.handleException(e);
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            } else {
                processSubscriptionStatus(activity, isFromHomeScreen, isFromHealth, subscriptionStatus, arogyaPolicyTypeID, subscriptionType, policyTypeId, policyClass, policyName, subscribedStatus, isFromStandardHealth);
            }
        });
    }

    /**
     * Runs after a successful agent sync: any pending purchase yields the "pending" status at
     * once; an empty list moves on to fetchFailureData; a non-200 reply continues with an empty
     * status.
     */
    private static void fetchPendingData(Activity activity, Boolean isFromHomeScreen, CheckSubscriptionStatus subscriptionStatus, int arogyaPolicyTypeID, String subscriptionType, int policyTypeId, Object policyClass, String policyName, boolean isFromHealth, boolean isFromStandardHealth) {
        PostDataHelper.postData("getpendingpurchase", createParams(activity), activity, (response, isSuccess) -> {
            if (isSuccess == 200) {
                try {
                    JSONArray dataArray = response.getJSONArray("data");

                    // Only an empty list leads to the failure lookup, so a pending purchase takes
                    // priority over a recent failure.
                    if (dataArray.length() == 0) {
                        fetchFailureData(activity, isFromHomeScreen, subscriptionStatus, arogyaPolicyTypeID, subscriptionType, policyTypeId, policyClass, policyName, isFromHealth, isFromStandardHealth);
                        return;
                    } else {
                        String pendingStatus = "";
                        if (dataArray.length() > 0) {
                            pendingStatus = activity.getResources().getString(R.string.pending);
                        }
                        processSubscriptionStatus(activity, isFromHomeScreen, isFromHealth, subscriptionStatus, arogyaPolicyTypeID, subscriptionType, policyTypeId, policyClass, policyName, pendingStatus, isFromStandardHealth);
                    }
                } catch (JSONException e) {
                    ErrorHandler.handleException(e);
                }
            } else {
                processSubscriptionStatus(activity, isFromHomeScreen, isFromHealth, subscriptionStatus, arogyaPolicyTypeID, subscriptionType, policyTypeId, policyClass, policyName, "", isFromStandardHealth);
            }
        });
    }

    /**
     * Checks a company's subscription; the key becomes the policy type id (it must be numeric) and
     * the third flag from the end lands in isFromHealth as false, so processSubscriptionStatus
     * ends in getSubscription.
     */
    public static void fetchSubscriptionStatus(Activity activity, CheckSubscriptionStatus subscriptionStatus, String subscriptionType, boolean isFromHomeScreen) {
        AsyncTaskListener asyncTaskListener;
        // Arguments are positional: eighth false (home-screen branch off), ninth null, id 0, and
        // the caller's isFromHomeScreen goes to the last slot.
        asyncTaskListener = (response, statusCode) ->
                processSubscriptionResponse(activity, response, statusCode, subscriptionStatus, subscriptionType, null, null, false, null, 0, false, isFromHomeScreen);

        getSubscriptionFromServer(activity, asyncTaskListener);
    }

    /**
     * Health-screen variant: the eighth argument true sends processSubscriptionStatus down the
     * home-screen branch with policyTypeID as the id and a null subscription type.
     */
    public static void fetchSubscriptionStatusHealth(Activity activity, CheckSubscriptionStatus subscriptionStatus, String subscriptionType, int policyTypeID, boolean isFromHomeScreen) {

        AsyncTaskListener asyncTaskListener;

        // subscriptionType is parsed as an int later, so it must be numeric here.
        asyncTaskListener = (response, statusCode) ->
                processSubscriptionResponse(activity, response, statusCode, subscriptionStatus, subscriptionType, null, null, true, null, policyTypeID, true, isFromHomeScreen);

        getSubscriptionFromServer(activity, asyncTaskListener);
    }

    /**
     * Passes "0" as the type to parse and moves the caller's subscriptionType to the flag slot, so
     * getHealthCategorySubscription receives it with policyTypeId.
     */
    public static void fetchSubscriptionStatusforHealthCategory(Activity activity, CheckSubscriptionStatus subscriptionStatus, String subscriptionType, int policyTypeId, boolean isFromHomeScreen) {

        AsyncTaskListener asyncTaskListener;
        asyncTaskListener = (response, statusCode) ->
                processSubscriptionResponse(activity, response, statusCode, subscriptionStatus, "0", null, null, true, subscriptionType, policyTypeId, false, isFromHomeScreen);

        getSubscriptionFromServer(activity, asyncTaskListener);
    }

    /**
     * Sends the policy object and name through so the chain ends in handlePolicySubscription;
     * policyTypeId is turned into a string and parsed back later.
     */
    public static void fetchSubscriptionStatusforPolicy(Activity activity, CheckSubscriptionStatus checkSubscriptionStatus, Integer policyTypeId, Object policyClass, String policyName, boolean isFromHomeScreen) {
        AsyncTaskListener asyncTaskListener;
        // The caller's isFromHomeScreen lands in the last slot and reaches
        // handlePolicySubscription as the claim flag.
        asyncTaskListener = (response, statusCode) ->
                processSubscriptionResponse(activity, response, statusCode, checkSubscriptionStatus, String.valueOf(policyTypeId), policyClass, policyName, false, null, 0, false, isFromHomeScreen);

        getSubscriptionFromServer(activity, asyncTaskListener);
    }

    /**
     * Filters and adds items to a list based on the specified type.
     *
     * @param sourceList The source list of items.
     * @param type       The class type to filter and add.
     * @param destList   The destination list where filtered items will be added.
     * @param <T>        The generic type of items in the destination list.
     */
    public static <T> void filterAndAddItemsToList(Object sourceList, Class<T> type, ArrayList<T> destList) {
        // A non-null sourceList must be an ArrayList, since it is cast; destList is cleared first,
        // so a null source leaves it empty.
        destList.clear(); // Clear existing items in the destination list

        // Check if the source list is not null
        if (sourceList != null) {
            // Iterate through the source list
            for (Object item : (ArrayList<?>) sourceList) {
                // Check if the item is of the specified type
                if (type.isInstance(item)) {
                    // Cast the item to the specified type and add it to the destination list
                    destList.add(type.cast(item));
                }
            }
        }
    }

    /**
     * Multiplies by display density and truncates. Example: 10 at density 2.75 gives 27.
     */
    public static int fixedSize(Context context, float from) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((from * density));
    }

    /**
     * position is ignored; this is the close handler for onCreateDialogForNoItem.
     */
    public static void finishActivity(Activity activity, int value) {

        activity.finish();

    }

    /**
     * Whole years from a date of birth to today in the default time zone.
     */
    public static int getAge(int year, int month, int day) {
        // month is zero-based as Calendar expects, so March is 2.
        Calendar dob = new GregorianCalendar(year, month, day);
        Calendar today = new GregorianCalendar();

        // Example: with the birthday later this year than today, 30 from the year difference
        // becomes 29 below.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        // The birthday has not come yet this year
        if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH)
                || (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    /**
     * Returns the name of the agent's selected state, or an empty string when none is stored (id
     * 0). Creates the static helper if nothing has yet.
     */
    private static String getAgentState(Context context) {

        if (registrationHelper == null) {
            registrationHelper = new RegistrationHelper(context);
        }

        int agentSelectedState = registrationHelper.getAgentSelectedState();

        if (agentSelectedState != 0) {
            return registrationHelper.getState(agentSelectedState);
        }

        return "";
    }

    /**
     * Single OK dialog whose click handler does nothing, so the button only closes it.
     */
    public static void getAlertDialog(Context context, String title, String msg) {

        new AlertDialogHelper.Builder(context)
                .setCustomTitle(title)
                .setCustomMsg(msg)
                .setPositiveCase(context.getResources().getString(R.string.ok))
                .build()
                .applyAlertDialog(position -> onAlertDialogClick(position));

    }

    /**
     * Builds a full-width dialog image, showing the phone permission icon for
     * READ_PHONE_STATE_RESPONSE_CODE and the storage folder icon for any other code.
     */
    public static ImageView getAlertDialogCustomImageView(Context context, int requestCode) {

        // Create and configure the ImageView properly
        ImageView imageView = new ImageView(context, null, R.style.TextViewColor);

        // Set layout parameters for the ImageView
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,  // Width matches parent
                ViewGroup.LayoutParams.WRAP_CONTENT // Height wraps content
        );
        imageView.setLayoutParams(layoutParams);

        // Set padding for the ImageView
        int paddingInPixels = 100; // Padding of 100 pixels
        // Raw pixels, not dp, so the visual padding shrinks on denser screens.
        imageView.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);

        // Load the drawable resource and set it to the ImageView
        Drawable drawable = AppCompatResources.getDrawable(context,
                requestCode == AgentAuxUtils.READ_PHONE_STATE_RESPONSE_CODE
                        ? R.drawable.phone_permission_icon
                        : R.drawable.storage_folder
        );
        imageView.setImageDrawable(drawable);

        // Set background color
        imageView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

        return imageView;
    }

    /**
     * Builds a coloured dialog title row; single-choice dialogs also get a close icon, since the
     * picker built in createSingleChoiceDialog has only a negative button.
     */
    public static View getAlertDialogCustomTitleView(Context context, String title, boolean singleChoice) {

        // Main Layout
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Raw pixel padding, so spacing does not scale with density.
        titleLayout.setPadding(25, 30, 20, 30); // Padding for better spacing
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

        // Title TextView
        TextView titleText = new TextView(context);
        titleText.setText(title);
        titleText.setTextSize(22); // Adjust text size
        titleText.setTextColor(context.getResources().getColor(R.color.white));
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        titleText.setLayoutParams(textParams);

        titleLayout.addView(titleText);
        // Cancel Icon
        if (singleChoice) {
            ImageView cancelIcon = new ImageView(context);
            cancelIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel); // Use a built-in Android icon
            cancelIcon.setPadding(20, 0, 0, 0);
            cancelIcon.setOnClickListener(v -> {
                // Dismisses through AlertDialogHelper's static method rather than a reference to
                // this dialog.
                AlertDialogHelper.dismissTheAlertDialogBox();
            });
            titleLayout.addView(cancelIcon);
        }

        return titleLayout;
    }

    /**
     * Maps ids 1 to 24 to company names for this policy family; the same number can name a
     * different company in getHealthCompanyName or getStandardHealthCompanyName, e.g. id 6.
     */
    public static String getArogyaSanjeevaniCompanyName(int GUID, Context context) {

        switch (GUID) {

            case 1:
                return context.getResources().getString(R.string.new_india_assurance);
            case 2:
                return context.getResources().getString(R.string.national_insurance);
            case 3:
                return context.getResources().getString(R.string.united_india_insurance);
            case 4:
                return context.getResources().getString(R.string.oriental_insurance);
            case 5:
                return context.getResources().getString(R.string.star);
            case 6:
                return context.getResources().getString(R.string.kotak);
            case 7:
                return context.getResources().getString(R.string.tata_aig);
            case 8:
                return context.getResources().getString(R.string.universal_sompo);
            case 9:
                return context.getResources().getString(R.string.future_generali);
            case 10:
                return context.getResources().getString(R.string.sbi_general);
            case 11:
                return context.getResources().getString(R.string.hdfc_ergo);
            case 12:
                return context.getResources().getString(R.string.iffco_tokio);
            case 13:
                return context.getResources().getString(R.string.icici_lombard);
            case 14:
                return context.getResources().getString(R.string.aditya_birla);
            case 15:
                return context.getResources().getString(R.string.navi);
            case 16:
                return context.getResources().getString(R.string.reliance);
            case 17:
                return context.getResources().getString(R.string.chola_ms);
            case 18:
                return context.getResources().getString(R.string.magma_hdi);
            case 19:
                return context.getResources().getString(R.string.zuno);
            case 20:
                return context.getResources().getString(R.string.bajaj);
            case 21:
                return context.getResources().getString(R.string.go_digit);
            case 22:
                return context.getResources().getString(R.string.manipal_cigna);
            case 23:
                return context.getResources().getString(R.string.raheja);
            case 24:
                return context.getResources().getString(R.string.niva_bupa);
            default:
                break;
        }

        // Unknown ids return the id-1 name rather than an empty string, unlike the other two name
        // tables.
        return context.getResources().getString(R.string.new_india_assurance);

    }

    /**
     * Encodes a drawable, or with id 0 the stored profile image file, as PNG and returns base64 in
     * DEFAULT mode, which wraps lines, for use in data URIs by convertImageAsBase64.
     */
    public static String getBase64FromDrawable(Context context, int drawableId) {
        Bitmap bitmap;
        if (drawableId != 0) {
            // The drawable must be a BitmapDrawable; a vector or other type fails the cast.
            bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, drawableId)).getBitmap();
        } else {
            // Id 0 reads the profile photo from the AgentAux folder; a missing file yields a null
            // bitmap.
            bitmap = BitmapFactory.decodeFile(AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator + "/agentProfileImage" + ".jpg");
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return android.util.Base64.encodeToString(byteArray, android.util.Base64.DEFAULT);
    }

    /**
     * Looks up the company's icon name in the database and resolves it to a drawable id;
     * getIdentifier returns 0 when no drawable has that name.
     */
    public static int getCompanyImage(String companyName, Context context) {

        premiumCalculaterHelper = new PremiumCalculaterHelper(context);
        String imageName = premiumCalculaterHelper.getCompanyIconName(companyName);
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());

    }

    /**
     * Same lookup as getCompanyImage but returns the Drawable itself.
     */
    public static Drawable getCompanyPath(String companyName, Context context) {

        premiumCalculaterHelper = new PremiumCalculaterHelper(context);
        String imageName = premiumCalculaterHelper.getCompanyIconName(companyName);
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        return context.getResources().getDrawable(resId);

    }

    /**
     * Refreshes from the server only when the stored status is "Expired" and the device is online;
     * otherwise the stored status goes straight to the callback with an empty purchase status.
     */
    public static void getCompanySubscription(Activity activity, RegistrationHelper registrationHelper, CheckSubscriptionStatus checkSubscriptionStatus, String key) {
        if (registrationHelper.getAgentSubscriptionStatus().equalsIgnoreCase("Expired")
                && new CheckAppPermissionAndNetwork(activity).checkInternetConnection()) // Check here for Permission & Network
        {
            fetchSubscriptionStatus(activity, checkSubscriptionStatus, key, false);
        } else {
            // The key is the company id as a string, passed through unchanged.
            checkSubscriptionStatus.getSubscription(registrationHelper.getAgentSubscriptionStatus(), key, "");
        }
    }

    /**
     * Whole days between now and a yyyy-MM-dd HH:mm:ss timestamp in either direction. Example: 36
     * hours is 129,600,000 ms, which long division turns into 1, so the result is 1.0.
     */
    public static float getDayCount(String timeStamp) {
        float days;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date currentDate = new Date();
        Date newlyAddedDate = null;
        try {
            // A malformed timestamp becomes a RuntimeException, so callers must pass this exact
            // pattern.
            newlyAddedDate = format.parse(timeStamp);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        long diff = Math.abs(currentDate.getTime() - (newlyAddedDate != null ? newlyAddedDate.getTime() : 0));
        // The division is on longs before widening to float, so fractions of a day are dropped.
        days = diff / (24 * 60 * 60 * 1000);
        return days;
    }

    /**
     * Returns a new map with the same keys and every value "NA"; the input is not changed.
     */
    public static Map<String, String> getDefaultNAValues(Map<String, String> arogyaValues) {
        Map<String, String> replacedValues = new HashMap<>();
        for (String key : arogyaValues.keySet()) {
            replacedValues.put(key, "NA");
        }
        return replacedValues;
    }

    /**
     * Fills a new device record from Build fields and only then swaps it into the static
     * agentDeviceInfo, which getSubscriptionFromServer serialises into its request.
     */
    private static void getDeviceInfo() {

        AgentDeviceInfo devInfo = new AgentDeviceInfo();

        devInfo.setId(Build.ID);

        devInfo.setModel(Build.MODEL);

        devInfo.setManufacture(Build.MANUFACTURER);

        devInfo.setBrand(Build.BRAND);

        devInfo.setType(Build.TYPE);

        devInfo.setBoard(Build.BOARD);

        devInfo.setHost(Build.HOST);

        devInfo.setFingerprint(Build.FINGERPRINT);

        // Fixed at 1 rather than read from the device.
        devInfo.setVersion_code_base(1);

        devInfo.setSdk(Build.VERSION.SDK_INT);

        devInfo.setVersion_release(Build.VERSION.RELEASE);

        // BASE_OS exists from API 23; on older versions the field stays unset.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            devInfo.setBase_os(Build.VERSION.BASE_OS);

        }

        devInfo.setIncremental(Build.VERSION.INCREMENTAL);

        agentDeviceInfo = devInfo;

    }

    /**
     * JPEG at quality 80; the Context argument is not used.
     */
    public static byte[] getFileDataFromDrawable(Context context, Bitmap bitmap) {

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);

        return byteArrayOutputStream.toByteArray();

    }

    /**
     * Reads the whole file into memory in 1 KB chunks; returns null when reading fails.
     */
    public static byte[] getFileDataFromFile(File file) {

        try {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of file, and len bytes are copied each pass since the last
            // chunk may be short.
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            inputStream.close();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    // Get the actual size of the file
    public static String getFileSize(File file) {
        if (file != null && file.exists()) {
            return getReadableFileSize(file.length());
        }
        return "0 B";
    }

    /**
     * Maps ids 1 to 30 to names for the main health list; the order matches the logo array in
     * viewGridLayout, and unknown ids give an empty string.
     */
    public static String getHealthCompanyName(int GUID, Context context) {

        switch (GUID) {

            case 1:
                return context.getResources().getString(R.string.new_india_assurance);
            case 2:
                return context.getResources().getString(R.string.national_insurance);
            case 3:
                return context.getResources().getString(R.string.united_india_insurance);
            case 4:
                return context.getResources().getString(R.string.oriental_insurance);
            case 5:
                return context.getResources().getString(R.string.star);
            case 6:
                return context.getResources().getString(R.string.bajaj);
            case 7:
                return context.getResources().getString(R.string.iffco_tokio);
            case 8:
                return context.getResources().getString(R.string.hdfc_ergo);
            case 9:
                return context.getResources().getString(R.string.tata_aig);
            case 10:
                return context.getResources().getString(R.string.future_generali);
            case 11:
                return context.getResources().getString(R.string.sbi_general);
            case 12:
                return context.getResources().getString(R.string.chola_ms);
            case 13:
                return context.getResources().getString(R.string.icici_lombard);
            case 14:
                return context.getResources().getString(R.string.manipal_cigna);
            case 15:
                return context.getResources().getString(R.string.reliance);
            case 16:
                return context.getResources().getString(R.string.universal_sompo);
            case 17:
                return context.getResources().getString(R.string.care);
            case 18:
                return context.getResources().getString(R.string.kotak);
            case 19:
                return context.getResources().getString(R.string.royal_sundaram);
            case 20:
                return context.getResources().getString(R.string.aditya_birla);
            case 21:
                return context.getResources().getString(R.string.niva_bupa);
            case 22:
                return context.getResources().getString(R.string.bharthi_axa);
            case 23:
                return context.getResources().getString(R.string.navi);
            case 24:
                return context.getResources().getString(R.string.liberty);
            case 25:
                return context.getResources().getString(R.string.go_digit);
            case 26:
                return context.getResources().getString(R.string.magma_hdi);
            case 27:
                return context.getResources().getString(R.string.zuno);
            case 28:
                return context.getResources().getString(R.string.shriram);
            case 29:
                return context.getResources().getString(R.string.raheja);
            case 30:
                return context.getResources().getString(R.string.galaxy);
            default:
                break;
        }

        return "";
    }

    /**
     * Returns 0 when no drawable has that name; setImage checks for it.
     */
    public static int getImageIconId(String iconName, Context context) {
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    /**
     * Returns a mutable copy, so callers may add or remove items without touching the resource
     * array.
     */
    public static ArrayList<String> getInsuranceTypes(Context context) {
        String[] insuranceTypes = context.getResources().getStringArray(R.array.insurance_categories);
        return new ArrayList<>(Arrays.asList(insuranceTypes));
    }

    /**
     * Body for the app notification request: the stored mobile number and the screen name.
     */
    public static JSONObject getJsonObject(String screenName, Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Populate the JSON object with key-value pairs
            jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
            jsonObject.put("screenName", screenName);

        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return jsonObject;
    }

    /**
     * Formats now as yyyy-MM-dd HH:mm:ss in Asia/Kolkata whatever the device zone is, the same
     * pattern getDayCount parses.
     */
    public static String getMobileCurrentDate() {

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return dateFormat.format(calendar.getTime());
    }

    /**
     * With no proposer name, returns the policy name's word initials in upper case, else the
     * trimmed proposer name. Example: "Family Health Plan" becomes "FHP".
     */
    public static String getPdfFileName(String policyName, String proposerName) {
        String fileName;
        if (proposerName.equalsIgnoreCase("")) {
            // \B. removes every character that does not start a word and \P{L} removes anything
            // not a letter, leaving the first letter of each word.
            fileName = policyName.replaceAll("\\B.|\\P{L}", "").toUpperCase();
        } else {
            fileName = proposerName.trim();
        }
        return fileName;
    }

    /**
     * An unknown icon name gives id 0, which getDrawable rejects.
     */
    public static Drawable getPolicyIconDrawable(String iconName, Context context) {
        int resourceId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return ResourcesCompat.getDrawable(context.getResources(), resourceId, context.getTheme());
    }

    /**
     * Opens a policy screen when the subscription allows it: if the stored flag marks it expired
     * and the device is online, the server is asked again; otherwise the stored status goes to
     * CheckSubscriptionStatus, with Arogya Sanjeevani and the Covid standard policy using their
     * own method.
     */
    public static void getPolicySubscription(Context context, CheckSubscriptionStatus checkSubscriptionStatus, String policyName, Class<?> cls, Object jsonObject, int id, Boolean isClaimDataSaved) {
        // Absent preference counts as expired, so a fresh install checks with the server first.
        String subscribedStatus = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getBoolean("isSubscriptionExpired", true) ? context.getResources().getString(R.string.expired) : context.getResources().getString(R.string.not_expired);

        // Compares with the literal "Expired", so this works only while the expired string
        // resource has that text; context must be an Activity for the cast.
        if (subscribedStatus.equalsIgnoreCase("Expired") && new CheckAppPermissionAndNetwork(context).checkInternetConnection()) { // Check here for Permission & Network
            fetchSubscriptionStatusforPolicy((Activity) context, checkSubscriptionStatus, id, jsonObject, policyName, isClaimDataSaved);
        } else {
            if (policyName.equalsIgnoreCase(context.getResources().getString(R.string.arogya_sanjeevani)) || policyName.equalsIgnoreCase(context.getResources().getString(R.string.covid_standard_health_policy))) {
                checkSubscriptionStatus.getSubscriptionArogya(context, subscribedStatus, jsonObject, cls, policyName, "");
            } else {
                checkSubscriptionStatus.getSubscriptionforPolicy(context, subscribedStatus, jsonObject, id, cls, policyName, "", isClaimDataSaved);
            }
        }
    }

    /**
     * Returns the individual and floater labels in that order as a mutable list.
     */
    public static ArrayList<String> getPolicyTypes(Context context) {
        String[] policyTypes = {context.getString(R.string.individual_caps), context.getString(R.string.floater_caps)};
        return new ArrayList<>(Arrays.asList(policyTypes));
    }

    /**
     * Collects the ANDROID_ID, the stored device id, the app version name and code, saves them to
     * preferences, asks the messaging service for its token, and rebuilds the static device info.
     */
    @SuppressLint("HardwareIds")
    public static void getPrimaryInfo(Context context) {

        //declare the registration helper
        registrationHelper = new RegistrationHelper(context);

        //get android device id
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is stored as an empty string so the saved value is never null.
        if (androidID == null) {
            androidID = "";
        }

        //get device id
        String deviceID = registrationHelper.getDeviceID();

        //get the firebase token
        AgentAUXFirebaseMessagingService agentAUXFirebaseMessagingService = new AgentAUXFirebaseMessagingService();
        agentAUXFirebaseMessagingService.getCurrentFirebaseToken(context);

        //get the app version
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String appVersion = "";
        String appVersionCode = "";
        try {

            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;

            System.out.println("appVersion" + appVersion);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The long version code is truncated to int; codes above Integer.MAX_VALUE would
                // wrap.
                appVersionCode = String.valueOf((int) packageInfo.getLongVersionCode());
            } else {
                appVersionCode = String.valueOf(packageInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ErrorHandler.handleException(e);
        }

        // If the package lookup failed, empty version strings are stored.
        AgentAuxSharedPreferences.assignPrimaryInfo(context, androidID, deviceID, appVersion, appVersionCode);

        //updated the info
        getDeviceInfo();

    }

    @SuppressLint("DefaultLocale")
    private static String getReadableFileSize(long size) {

        if (size <= 0) {
            return "0 B";
        }

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // Picks the unit from the base-1024 logarithm. Example: 1536 gives 1.06, truncated to 1,
        // so it prints 1536/1024 as "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format("%.1f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    /**
     * Fetches favourites through fetchAgentData, which needs the Context to implement
     * AsyncTaskListener.
     */
    public static void getSavedFavData(Context context) {

        fetchAgentData(context, "getFavourites", "getFavourites");

    }

    /**
     * Carries saved fire inputs from one policy to another by matching descriptions. First the
     * saved states, keyed by the old policy's view ids, are re-keyed by description; then the
     * chosen company's policy views are walked and each matching description (ignoring case) is
     * stored under the new view id. Views with no match are left out, and the re-keyed maps and
     * matched view list are written into savedFirePolicyInfo1, which is returned.
     */
    public static SavedFirePolicyInfo getSavedFirePolicyInfoData(SavedFirePolicyInfo savedFirePolicyInfo, FireCalculatorHelper calculatorHelper,
                                                                 int selectedCompanyGUID, int selectedFirePolicyID, Context context, SavedFirePolicyInfo savedFirePolicyInfo1) {

        LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();
        LinkedHashMap<Integer, String> linkedHashMap0 = new LinkedHashMap<>();
        LinkedHashMap<Integer, String> linkedHashMap1 = new LinkedHashMap<>();
        LinkedHashMap<Integer, String> linkedHashMap2 = new LinkedHashMap<>();

        LinkedHashMap<String, String> linkedHashMap3 = new LinkedHashMap<>();
        LinkedHashMap<String, String> linkedHashMap4 = new LinkedHashMap<>();
        LinkedHashMap<String, String> linkedHashMap5 = new LinkedHashMap<>();
        LinkedHashMap<String, String> linkedHashMap6 = new LinkedHashMap<>();

        // These four maps hold the source policy's values keyed by view or subview id.
        Map<Integer, String> savedViewStates = savedFirePolicyInfo.getSavedViewStates();
        Map<Integer, String> savedSubViewStates = savedFirePolicyInfo.getSavedSubViewStates();
        Map<Integer, String> savedAddOnViewStates = savedFirePolicyInfo.getSavedAddOnViewStates();
        Map<Integer, String> savedAddOnSubViewStates = savedFirePolicyInfo.getSavedAddOnSubViewStates();

        // Views come from the saved policy's own company, type and policy, so the ids in the saved
        // maps line up with them.
        for (FireViewInfo fireViewInfo : calculatorHelper.getViewList(savedFirePolicyInfo.getFirePolicyInfo().getCompanyGUID(), savedFirePolicyInfo.getFirePolicyInfo().getPolicyTypeID(), savedFirePolicyInfo.getFirePolicyInfo().getFirePolicyID())) {

            if (!savedViewStates.isEmpty()) {
                for (Map.Entry<Integer, String> map : savedViewStates.entrySet()) {
                    if (map.getKey() == fireViewInfo.getViewID()) {
                        if (fireViewInfo.isSubviewAvailable()) {
                            // Main subviews are listed by running the view's stored query after
                            // its {placeholders} are filled by convertQueryToNormalizedForm.
                            for (FireViewSubviewInfo subviewInfo : calculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(fireViewInfo.getQueryForSubviews(), context))) {
                                if (!savedSubViewStates.isEmpty()) {
                                    for (Map.Entry<Integer, String> mapSub : savedSubViewStates.entrySet()) {
                                        if (mapSub.getKey() == subviewInfo.getViewSubviewID()) {

                                            linkedHashMap4.put(subviewInfo.getDescription(), mapSub.getValue());

                                        }
                                    }
                                }
                            }
                        }
                        // A repeated description keeps the last value written, since the maps are
                        // keyed by text.
                        linkedHashMap3.put(fireViewInfo.getDescription(), map.getValue());
                    }
                }
            }
        }

        // Same re-keying for add-on views, whose subviews are listed by view id rather than by
        // query.
        for (FireViewInfo fireAddOnViewInfo : calculatorHelper.getAddonViewList(savedFirePolicyInfo.getFirePolicyInfo().getCompanyGUID(), savedFirePolicyInfo.getFirePolicyInfo().getPolicyTypeID(), savedFirePolicyInfo.getFirePolicyInfo().getFirePolicyID())) {

            if (!savedAddOnViewStates.isEmpty()) {
                for (Map.Entry<Integer, String> map : savedAddOnViewStates.entrySet()) {
                    if (map.getKey() == fireAddOnViewInfo.getViewID()) {
                        if (fireAddOnViewInfo.isSubviewAvailable()) {
                            for (FireViewSubviewInfo subviewInfo : calculatorHelper.getAddonSubViewList(fireAddOnViewInfo.getViewID())) {
                                if (!savedAddOnSubViewStates.isEmpty()) {
                                    for (Map.Entry<Integer, String> mapAddOnSub : savedAddOnSubViewStates.entrySet()) {
                                        if (mapAddOnSub.getKey() == subviewInfo.getViewSubviewID()) {

                                            linkedHashMap6.put(subviewInfo.getDescription(), mapAddOnSub.getValue());

                                        }
                                    }
                                }
                            }
                        }
                        linkedHashMap5.put(fireAddOnViewInfo.getDescription(), map.getValue());
                    }
                }
            }
        }
        List<FireViewInfo> fireViewInfoListMain = new ArrayList<>();

        // Second pass uses the target company and policy, looking up the policy type from the
        // selected policy id.
        for (FireViewInfo fireViewInfo : calculatorHelper.getViewList(selectedCompanyGUID, calculatorHelper.getFirePolicyInfo(selectedFirePolicyID).getPolicyTypeID(), selectedFirePolicyID)) {

            if (!linkedHashMap3.isEmpty()) {
                for (Map.Entry<String, String> map : linkedHashMap3.entrySet()) {
                    // Example: saved "Building" valued 500000 under old id 12 matches target
                    // "building" with id 40, giving 40 to 500000.
                    if (map.getKey().equalsIgnoreCase(fireViewInfo.getDescription())) {
                        if (fireViewInfo.isSubviewAvailable()) {
                            for (FireViewSubviewInfo subviewInfo : calculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(fireViewInfo.getQueryForSubviews(), context))) {
                                if (!linkedHashMap4.isEmpty()) {
                                    for (Map.Entry<String, String> mapSub : linkedHashMap4.entrySet()) {
                                        if (mapSub.getKey().equalsIgnoreCase(subviewInfo.getDescription())) {

                                            linkedHashMap1.put(subviewInfo.getViewSubviewID(), mapSub.getValue());

                                        }
                                    }
                                }
                            }
                        }
                        // The view is also kept in the list, in target order, so the calculator
                        // shows only views that carried a value.
                        linkedHashMap.put(fireViewInfo.getViewID(), map.getValue());
                        fireViewInfoListMain.add(fireViewInfo);
                    }
                }
            }
        }

        List<FireViewInfo> fireAddOnViewInfoListMain = new ArrayList<>();

        for (FireViewInfo fireAddOnViewInfo : calculatorHelper.getAddonViewList(selectedCompanyGUID, calculatorHelper.getFirePolicyInfo(selectedFirePolicyID).getPolicyTypeID(), selectedFirePolicyID)) {

            if (!linkedHashMap5.isEmpty()) {

                for (Map.Entry<String, String> map : linkedHashMap5.entrySet()) {
                    if (map.getKey().equalsIgnoreCase(fireAddOnViewInfo.getDescription())) {
                        if (fireAddOnViewInfo.isSubviewAvailable()) {
                            for (FireViewSubviewInfo subviewInfo : calculatorHelper.getAddonSubViewList(fireAddOnViewInfo.getViewID())) {
                                if (!linkedHashMap6.isEmpty()) {
                                    for (Map.Entry<String, String> mapAddOnSub : linkedHashMap6.entrySet()) {
                                        if (mapAddOnSub.getKey().equalsIgnoreCase(subviewInfo.getDescription())) {

                                            linkedHashMap2.put(subviewInfo.getViewSubviewID(), mapAddOnSub.getValue());

                                        }
                                    }
                                }
                            }
                        }
                        linkedHashMap0.put(fireAddOnViewInfo.getViewID(), map.getValue());
                        fireAddOnViewInfoListMain.add(fireAddOnViewInfo);
                    }
                }

            }
        }
        // Main views come first, then add-ons, in the calculator's views list.
        ArrayList<FireViewInfo> finalList = new ArrayList<>(fireViewInfoListMain);
        finalList.addAll(fireAddOnViewInfoListMain);

        savedFirePolicyInfo1.setSavedViewStates(linkedHashMap);
        savedFirePolicyInfo1.setSavedSubViewStates(linkedHashMap1);
        savedFirePolicyInfo1.setSavedAddOnViewStates(linkedHashMap0);
        savedFirePolicyInfo1.setSavedAddOnSubViewStates(linkedHashMap2);
        savedFirePolicyInfo1.getFirePremiumCalculationInfo().setViewsList(finalList);

        return savedFirePolicyInfo1;
    }

    /**
     * Carries motor add-on values to another policy: a value moves only when the target view has
     * the same description (ignoring case), the same view type and the same subview flag; returns
     * target view id to value.
     */
    public static LinkedHashMap<Integer, String> getSavedMotorPolicyInfoData(SavedMotorPolicyInfo savedMotorPolicyInfo, MotorPremiumCalculatorHelper motorPremiumCalculatorHelper, SavedMotorPolicyInfo selectedSavedMotorPolicyInfo) {

        LinkedHashMap<Integer, String> linkedHashMap = new LinkedHashMap<>();

        LinkedHashMap<String, String> linkedHashMap1 = new LinkedHashMap<>();
        LinkedHashMap<String, String> linkedHashMap2 = new LinkedHashMap<>();
        LinkedHashMap<String, Boolean> linkedHashMap3 = new LinkedHashMap<>();

        Map<Integer, String> savedAddOnViewStates = savedMotorPolicyInfo.getSavedAddOnViewStates();

        // Builds three description-keyed maps from the source policy: value, view type, and
        // subview flag.
        for (ViewInfo viewInfo : motorPremiumCalculatorHelper.getAddOnViewsList(savedMotorPolicyInfo.getMotorPolicyTypeID(), savedMotorPolicyInfo.getMotorPolicyInfo().getVehicleTypeID(), savedMotorPolicyInfo.getMotorPolicyInfo().getCompanyGUID())) {

            if (!savedAddOnViewStates.isEmpty()) {
                for (Map.Entry<Integer, String> map : savedAddOnViewStates.entrySet()) {
                    if (map.getKey() == viewInfo.getViewID()) {

                        linkedHashMap1.put(viewInfo.getDescription(), map.getValue());

                        linkedHashMap2.put(viewInfo.getDescription(), viewInfo.getViewType());

                        linkedHashMap3.put(viewInfo.getDescription(), viewInfo.isSubViewAvailable());

                    }
                }

            }
        }

        for (ViewInfo selectedMotorViewInfo : motorPremiumCalculatorHelper.getAddOnViewsList(selectedSavedMotorPolicyInfo.getMotorPolicyTypeID(), selectedSavedMotorPolicyInfo.getMotorPolicyInfo().getVehicleTypeID(), selectedSavedMotorPolicyInfo.getMotorPolicyInfo().getCompanyGUID())) {

            if (!linkedHashMap1.isEmpty()) {
                for (Map.Entry<String, String> map : linkedHashMap1.entrySet()) {
                    if (map.getKey().equalsIgnoreCase(selectedMotorViewInfo.getDescription())) {
                        // The type must match ignoring case; the boolean subview flag must then be
                        // equal too.
                        if (linkedHashMap2.get(map.getKey()).equalsIgnoreCase(selectedMotorViewInfo.getViewType())) {
                            if (linkedHashMap3.get(map.getKey()).equals(selectedMotorViewInfo.isSubViewAvailable())) {
                                linkedHashMap.put(selectedMotorViewInfo.getViewID(), map.getValue());
                            }
                        }
                    }
                }
            }
        }
        // Views with no qualifying match are absent, so the caller gets no value for them.
        return linkedHashMap;
    }

    /**
     * Fetches saved policies as getSavedPolicy; the Context must implement AsyncTaskListener.
     */
    public static void getSavedPolicyData(Context context) {
        fetchAgentData(context, "getSavedPolicy", "getSavedPolicy");
    }

    /**
     * Starts with both share flags false, before the user picks an option.
     */
    public static ShareOptionInfo getShareInfo() {
        ShareOptionInfo shareOptionInfo = new ShareOptionInfo();
        shareOptionInfo.setBenefitOnly(false);
        shareOptionInfo.setQuoteOnly(false);
        return shareOptionInfo;
    }

    /**
     * Plain-text share through the system chooser, using the app's subject and chooser title
     * strings.
     */
    public static void getShareMessage(Context context, String getMessage) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getMessage);
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.insurance_policy_details));
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.insurance_policy)));

    }

    /**
     * Builds a closing with the agent's name, designation if set, +91 mobile number and e-mail if
     * verified, each on its own line. Example: "Thank You," then name, then +91- and the number.
     */
    public static String getShareMessageSignature(Context context) {

        StringBuilder signature = new StringBuilder();

        signature.append("\n\nThank You, ")
                .append("\n")
                .append(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentName", null));

        String agentDesignation = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentDesignation", null);

        // An empty or missing designation adds no line, so there is no blank gap.
        if (agentDesignation != null && !agentDesignation.equalsIgnoreCase("")) {

            signature.append(" ")
                    .append("\n")
                    .append(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentDesignation", null));

        }

        // The +91 prefix is fixed, so the stored number is expected without a country code.
        signature.append(" ").append("\n")
                .append("+91-")
                .append(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));

        // Append the agent e-mail only when it is verified
        if (AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getBoolean("isEmailVerified", false)) {

            signature.append(" ")
                    .append("\n")
                    .append(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentEmail", null));

        }

        return signature.toString();

    }

    /**
     * Indefinite no-connection snackbar; its retry action does nothing beyond the dismissal the
     * snackbar performs on any action click.
     */
    public static Snackbar getSnackBar(View layout) {

        Snackbar snackbar = Snackbar
                .make(layout, "No Internet Connection!", Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", v -> {
                    // No action on retry
                })
                .setActionTextColor(Color.RED);

        View view = snackbar.getView();
        view.setBackgroundColor(Color.DKGRAY);
        TextView tv = view.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.YELLOW);

        return snackbar;

    }

    /**
     * Maps ids 1 to 20 to names for the standard health policy list; unknown ids give an empty
     * string.
     */
    public static String getStandardHealthCompanyName(int GUID, Context context) {

        switch (GUID) {

            case 1:
                return context.getResources().getString(R.string.new_india_assurance);
            case 2:
                return context.getResources().getString(R.string.national_insurance);
            case 3:
                return context.getResources().getString(R.string.united_india_insurance);
            case 4:
                return context.getResources().getString(R.string.oriental_insurance);
            case 5:
                return context.getResources().getString(R.string.star);
            case 6:
                return context.getResources().getString(R.string.universal_sompo);
            case 7:
                return context.getResources().getString(R.string.future_generali);
            case 8:
                return context.getResources().getString(R.string.hdfc_ergo);
            case 9:
                return context.getResources().getString(R.string.iffco_tokio);
            case 10:
                return context.getResources().getString(R.string.chola_ms);
            case 11:
                return context.getResources().getString(R.string.navi);
            case 12:
                return context.getResources().getString(R.string.manipal_cigna);
            case 13:
                return context.getResources().getString(R.string.icici_lombard);
            case 14:
                return context.getResources().getString(R.string.go_digit);
            case 15:
                return context.getResources().getString(R.string.bajaj);
            case 16:
                return context.getResources().getString(R.string.sbi_general);
            case 17:
                return context.getResources().getString(R.string.royal_sundaram);
            case 18:
                return context.getResources().getString(R.string.tata_aig);
            case 19:
                return context.getResources().getString(R.string.aditya_birla);
            case 20:
                return context.getResources().getString(R.string.magma_hdi);
            default:
                break;
        }

        return "";
    }

    /**
     * Creates the AgentAux folder if needed and returns its path ending with a separator, so file
     * names can be appended directly.
     */
    public static String getStorageFilePath(Context context) {

        File file = new File(AgentAuxUtils.getExternalStorageDirectoryPath(context), "AgentAux");
        if (!file.exists()) {
            file.mkdirs();
        }
        return AgentAuxUtils.getExternalStorageDirectoryPath(context) + "/AgentAux" + File.separator;

    }

    /**
     * Posts the agent sync request (agentsyncv2) with identity, app version, messaging token and
     * device info from preferences and static state. The reply is handled by
     * processSubscriptionResponse only while AgentInfo still holds this request type. Nothing is
     * sent offline.
     */
    public static void getSubscriptionFromServer(Context context, AsyncTaskListener asyncTaskListener) {

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
                jsonObject.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentAndroidID", null));
                jsonObject.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentDeviceID", null));
                jsonObject.put("appVersion", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersion", null));
                jsonObject.put("deviceFirebaseRefreshToken", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("firebaseRefreshToken", null));
                jsonObject.put("appVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersionCode", null));

                // Reads the static agentDeviceInfo, so getPrimaryInfo should run first for it to
                // hold this device's fields.
                jsonObject.put("agentDeviceInfo", (agentDeviceInfo.getDeviceInfoJsonObject()).toString());

                //Adding the additional state key

                if (!(getAgentState(context).equalsIgnoreCase(""))) {

                    // getAgentState runs twice, once to test and once to store; the first call
                    // also ensures the static registrationHelper exists for
                    // processSubscriptionStatus.
                    jsonObject.put("agentState", getAgentState(context));

                }

            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }

            // Set last, just before posting, because processSubscriptionResponse checks it.
            AgentInfo.getInstance().setRequestType("agentsyncv2");

            PostDataHelper.postData("agentsyncv2", jsonObject, context, asyncTaskListener);

        }
    }

    /**
     * Returns false when it closed an open start drawer, meaning the back press was used; true
     * lets the caller continue normal back handling.
     */
    public static boolean handleBackPressedCallbackToCloseDrawerLayout(DrawerLayout drawerLayout) {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return false;
        }
        return true;
    }

    /**
     * Finds the calculator screen for a policy name and hands the subscription result to
     * CheckSubscriptionStatus; Arogya Sanjeevani and the Covid standard policy use
     * getSubscriptionArogya, the rest getSubscriptionforPolicy.
     */
    private static void handlePolicySubscription(Context context, CheckSubscriptionStatus checkSubscriptionStatus, RegistrationHelper registrationHelper, Object jsonObject, String policyName, Integer policyTypeId,
                                                 String subscriptionType, boolean isClaimPageSelected) {

        Map<String, Class<?>> classMap = new HashMap<>();

        classMap.put(context.getResources().getString(R.string.health), HealthPremiumCalculatorActivity.class);

        classMap.put(context.getResources().getString(R.string.motor), MotorPremiumCalculatorActivity.class);

        classMap.put(context.getResources().getString(R.string.fire), FirePremiumCalculatorActivity.class);

        classMap.put(context.getResources().getString(R.string.pa), PersonalAccidentPremiumCalculatorActivity.class);

        classMap.put(context.getResources().getString(R.string.arogya_sanjeevani), ArogyaSanjeevaniPremiumCalculatorActivity.class);

        classMap.put(context.getResources().getString(R.string.covid_standard_health_policy), StandardHealthCalculatorActivity.class);

        // Exact, case-sensitive lookup; a name not in the map gives a null class.
        Class<?> policyClass = classMap.get(policyName);

        // These two comparisons ignore case, unlike the map lookup above.
        if (policyName.equalsIgnoreCase(context.getResources().getString(R.string.arogya_sanjeevani)) || policyName.equalsIgnoreCase(context.getResources().getString(R.string.covid_standard_health_policy))) {

            checkSubscriptionStatus.getSubscriptionArogya(context, registrationHelper.getAgentSubscriptionStatus(), jsonObject, policyClass, policyName, subscriptionType);

        } else {

            checkSubscriptionStatus.getSubscriptionforPolicy(context, registrationHelper.getAgentSubscriptionStatus(), jsonObject, policyTypeId, policyClass, policyName, subscriptionType, isClaimPageSelected);

        }

    }

    /**
     * When opened to view a saved policy, greys out and locks every view outside the selected set
     * and shows a notice; otherwise it only sets up the scroll button.
     */
    public static void handleSavedUserPolicy(Activity activity, View selectedLinearLayout, Set<View> linearLayouts, ScrollView clientScrollView, Button scrollButton) {

        // Absent extra means false, so ordinary opens take the scroll branch.
        boolean isSavePolicyInfo = activity.getIntent().getBooleanExtra("isSaveUserPolicy", false);

        if (isSavePolicyInfo) {

            // Locking runs before the dialog appears, so the screen is already read-only when the
            // notice shows.
            AgentAuxHelper.makeViewsNonInteractive(selectedLinearLayout, linearLayouts, activity);

            new AlertDialogHelper.Builder(activity)
                    .setCustomTitle(activity.getString(R.string.saved_policy))
                    .setCustomMsg(activity.getString(R.string.savepolicy_info))
                    .setPositiveCase(activity.getResources().getString(R.string.ok))
                    .setNegativeCase(activity.getString(R.string.cancel))
                    .build()
                    .applyAlertDialog(position -> onSavedPolicyDialogClick(position));

        } else {

            ScrollBtnHelper.setupScrollListener(clientScrollView, scrollButton);

        }
    }

    /**
     * Handles the display of a short note message based on the provided note, timestamp, and message.
     *
     * @param note         The note to check for emptiness.
     * @param timeStamp    The timestamp associated with the note.
     * @param shortNoteMsg The default message to display if the note is empty and the timestamp is newer than a certain threshold.
     * @return The note if it's not empty, an empty string if the timestamp is older than the threshold, or the default message for newly added notes.
     */
    public static String handleShortNoteMessage(String note, String timeStamp, String shortNoteMsg) {
        // Example: empty note stamped 2 days ago with a limit of 7 shows shortNoteMsg; 10 days ago
        // gives an empty string; a non-empty note is returned as is.
        String result = note;
        // Check if the note is empty and the timestamp is not empty
        if (note.isEmpty() && !timeStamp.isEmpty()) {
            // Get the number of days since the timestamp
            float daysCount = getDayCount(timeStamp);

            // If the timestamp is older than the threshold, clear the note
            if (daysCount >= AgentAuxUtils.NEWLY_ADDED_DAY_LIMIT) {
                result = "";
            } else {
                // Otherwise, display the default message for newly added notes
                result = shortNoteMsg;
            }
        }
        return result;
    }

    /**
     * First back press hides the visible preview WebView and restores the menu item; a back press
     * with the preview already hidden finishes the activity.
     */
    public static void handleSummarySheetBackPressed(WebView webView, MenuItem appBarActionMenu, Activity activity) {
        if (webView.getVisibility() == View.VISIBLE) {

            webView.setVisibility(View.GONE);
            appBarActionMenu.setVisible(true);

        } else {

            if (activity != null) {
                activity.finish();
            }

        }
    }

    /**
     * Same as the two-argument version, with a scale-up animation built from the button before
     * finishing.
     */
    public static void handleSummarySheetBackPressed(WebView webView, MenuItem appBarActionMenu, Activity activity, Button button) {
        if (webView.getVisibility() == View.VISIBLE) {

            webView.setVisibility(View.GONE);
            appBarActionMenu.setVisible(true);

        } else {

            if (activity != null) {
                ActivityOptions.makeScaleUpAnimation(button, 0, 0, 800, 990);
                activity.finish();
            }

        }
    }

    /**
     * Hides the keyboard for the window holding focusedView; the view must be attached, since its
     * window token is used.
     */
    public static void hideKeyboard(View focusedView, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Copies a crash record into an ordered string map, adds exception type, mobile number and app
     * version fields from preferences, and stores it for sendCrashIssueData.
     */
    public static void insertCrashReportData(Context context, String exceptionMsg, String insuranceName, String companyName, String policyName, String calculationType, String uncaughtException) {
        Map<String, String> stringMap = new LinkedHashMap<>();

        // Initialize dataStorageHelper
        dataStorageHelper = new DataStorageHelper(context);

        JSONObject crashReportData = null;
        try {
            // JSON or copy errors are rethrown as RuntimeException, so nothing is stored in that
            // case.
            crashReportData = AgentAuxHelper.createCrashReportJson(context, exceptionMsg, insuranceName, companyName, policyName, calculationType);

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // Iterate through the keys
        for (Iterator<String> it = crashReportData.keys(); it.hasNext(); ) {
            // JSONObject keys are not guaranteed to keep insertion order, so the map's order
            // follows the iterator.
            String key = it.next();
            try {
                // Get the value for the current key
                String value = crashReportData.getString(key);
                // Copy the key-value pair into the map
                stringMap.put(key, value);

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // These keys are added after the copy, so they replace any same-named key from the record.
        stringMap.put("ExceptionType", uncaughtException);
        stringMap.put("MobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
        stringMap.put("AppVersionName", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersion", null));
        stringMap.put("AppVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("appVersionCode", null));
        dataStorageHelper.insertCrashIssueReportData(stringMap);
    }

    /**
     * Adds the row and then a 2-pixel divider, so each call adds two children.
     */
    public static void insertView(View layoutView, LinearLayout view_Group_Two, Context mContext) {
        View view = new View(mContext);
        // Change the height to 2 to create a thick line
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        view.setLayoutParams(params);
        view.setBackgroundColor(mContext.getResources().getColor(R.color.black300));

        view_Group_Two.addView(layoutView);
        view_Group_Two.addView(view);
    }

    /**
     * True only when both the profile image and its temporary copy exist.
     */
    public static boolean isProfileImageExist(Context context) {

        String imageFilePath = AgentAuxHelper.getStorageFilePath(context) + AgentAuxUtils.profileImageName;

        String temporaryImagePath = AgentAuxHelper.getStorageFilePath(context) + AgentAuxUtils.profileTempFileName;

        File file = new File(imageFilePath);
        File tempFile = new File(temporaryImagePath);

        return ((file.exists()) && (tempFile.exists()));
    }

    /**
     * Digits only: "35" and "007" pass; null, empty, "-1" and "3.5" fail.
     */
    public static boolean isValidAge(String age) {
        return !(age == null || age.equalsIgnoreCase("") || !age.matches("\\d+"));
    }

    // No action is needed when the error message dialog button is clicked
    public static void onErrorMessageDialogClick(int position) {
    }

    /**
     * Shows the preview WebView, hides the menu item that opened it, and disables long-press so no
     * text menu or haptic response appears on the PDF.
     */
    public static void loadPDFPreviewInWebView(WebView nextPageWebView, Context mContext, String ReportStringURL, MenuItem byPreviewMenu) {

        nextPageWebView.setVisibility(View.VISIBLE);
        byPreviewMenu.setVisible(false);

        // Returning true consumes the long press before the WebView can react.
        nextPageWebView.setOnLongClickListener(view -> true);
        nextPageWebView.setLongClickable(false);
        nextPageWebView.setHapticFeedbackEnabled(false);
        // The overlay loads the report URL into the given WebView.
        new WebViewOverlay(mContext, ReportStringURL, nextPageWebView);
    }

    /**
     * Only opens the confirmation dialog; the logout itself happens in clearUserDataOrLogout after
     * Yes.
     */
    public static void logout(Context context) {
        showLogoutConfirmationDialog(context);
    }

    /**
     * Keys containing the yearly-basis text are shown under the long-term discount label; other
     * keys are used as they are.
     */
    public static String longTermNameChecked(Map.Entry<String, String> item, Context mContext) {
        String policyName;
        if (item.getKey().contains(mContext.getString(R.string.yearly_basis))) {
            policyName = mContext.getString(R.string.long_term_discount_with_persentage);
        } else {
            policyName = item.getKey();
        }
        return policyName;
    }

    // No action is needed when the response pop-up button is clicked
    public static void onResponsePopUpClick(int position) {
    }

    /**
     * Greys and locks leaf views, recursing through groups; any view in selectedViews, with its
     * whole subtree, is left interactive.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void makeViewsNonInteractive(View view, Set<View> selectedViews, Context context) {

        // Check if the current view is in the selectedViews set
        if (!selectedViews.contains(view)) {

            // Groups themselves are not changed; only their leaf children are.
            if (view instanceof ViewGroup) {
                // Recursively apply the function to all child views
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    makeViewsNonInteractive(viewGroup.getChildAt(i), selectedViews, context);
                }
            } else {
                // Make the view non-interactive by disabling user input events (e.g., clicks, touches)
                view.setAlpha(0.6f);
                // Clearing clickable and focus also stops keyboard and accessibility focus, not
                // only touch.
                view.setClickable(false);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                // Returning true from the touch listener consumes every event before the view's
                // own handling runs.
                view.setOnTouchListener((v, event) -> true); // Prevent touch events

                // Additional non-interactive setup for specific view types
                if (view instanceof SeekBar) {
                    ((SeekBar) view).setEnabled(false); // Disable user interaction for SeekBar
                }
            }
        }
    }

    /**
     * True when the query appears in name, company, holder name or mobile, and, for policies only,
     * in number or expiry date. Fields are lower-cased but the query is not, so callers pass it
     * lower-case.
     */
    public static boolean matchFiltersReturn(CommonSavedPolicyInfo item, String query) {

        //Applying here for intended Filter Logic
        // Check if any field contains the query
        if (item.getPolicyName() != null && item.getPolicyName().toLowerCase().contains(query)) {
            return true;
        }
        if (item.getCompanyName() != null && item.getCompanyName().toLowerCase().contains(query)) {
            return true;
        }
        if (item.getPolicyHolderName() != null && item.getPolicyHolderName().toLowerCase().contains(query)) {
            return true;
        }
        if (item.getPolicyHolderMobile() != null && item.getPolicyHolderMobile().toLowerCase().contains(query)) {
            return true;
        }
        // Policy number and expiry are searched only for entries flagged as policies.
        if (item.isPolicy()) {

            if (item.getPolicyNumber() != null && item.getPolicyNumber().toLowerCase().contains(query)) {
                return true;
            }
            if (item.getPolicyExpiryDate() != null && item.getPolicyExpiryDate().toLowerCase().contains(query)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Shares the built quote text through the chooser; the share* instance methods call it.
     */
    private static void messageActivity(Context context, String finalFormat) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, finalFormat);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Insurance Policy Detail");
        context.startActivity(Intent.createChooser(intent, "Insurance Policy"));
    }

    /**
     * Maps a three-letter month to Calendar's zero-based month, ignoring case; anything else
     * returns 13, outside 0 to 11.
     */
    public static int monthSelector(String dateSplitter) {
        if (dateSplitter.equalsIgnoreCase("JAN")) {
            return 0;
        } else if (dateSplitter.equalsIgnoreCase("FEB")) {
            return 1;
        } else if (dateSplitter.equalsIgnoreCase("MAR")) {
            return 2;
        } else if (dateSplitter.equalsIgnoreCase("APR")) {
            return 3;
        } else if (dateSplitter.equalsIgnoreCase("MAY")) {
            return 4;
        } else if (dateSplitter.equalsIgnoreCase("JUN")) {
            return 5;
        } else if (dateSplitter.equalsIgnoreCase("JUL")) {
            return 6;
        } else if (dateSplitter.equalsIgnoreCase("AUG")) {
            return 7;
        } else if (dateSplitter.equalsIgnoreCase("SEP")) {
            return 8;
        } else if (dateSplitter.equalsIgnoreCase("OCT")) {
            return 9;
        } else if (dateSplitter.equalsIgnoreCase("NOV")) {
            return 10;
        } else if (dateSplitter.equalsIgnoreCase("DEC")) {
            return 11;
        } else
            return 13;
    }

    /**
     * Finishes this screen and opens the given activity with the fragment name in the "Fragment"
     * extra.
     */
    public static void navigateSavedPolicy(Activity activity, String fragment, Class<?> activityToLaunch) {

        // finish runs first, but startActivity still works from the finishing activity.
        activity.finish();
        Intent snap = new Intent(activity, activityToLaunch);
        snap.putExtra("Fragment", fragment);
        activity.startActivity(snap);

    }

    /**
     * Navigates to a target activity and finishes the current activity if applicable.
     *
     * @param context           The context from which the navigation is initiated.
     * @param targetActivityName The fully qualified name of the target activity (class name).
     */
    public static void navigateToTargetActivity(Context context, String targetActivityName) {
        // Class.forName needs the fully qualified name, as checkUserLogin stores it with getName.
        try {
            // Load the target activity class using reflection
            Class<?> targetActivityClass = Class.forName(targetActivityName);

            // Create an intent to start the target activity
            Intent intent = new Intent(context, targetActivityClass);

            // Start the target activity
            context.startActivity(intent);

            // Finish the current activity if possible
            if (context instanceof Activity) {
                Activity currentActivity = (Activity) context;
                currentActivity.finish();
            }
        } catch (ClassNotFoundException e) {
            // Handle the case where the target activity class is not found
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Sets margins from the larger of cutout and system-bar insets per side; only sides whose flag
     * is true are changed. The bottom uses the keyboard inset while it shows. Returning CONSUMED
     * stops child views from receiving these insets.
     */
    @NonNull
    public static WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets, boolean navigationBarTop, boolean statusBarBottom, boolean statusBarRight, boolean statusBarLeft) {
        // Obtain the Display Cutout and System Bars insets
        Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());
        // Example: cutout top 80 and status bar top 63 give a top margin of 80.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Calculate the maximum insets to accommodate both cutout and system bars
        Insets maxInsets = Insets.of(
                Math.max(cutout.left, systemBars.left),
                Math.max(cutout.top, systemBars.top),
                Math.max(cutout.right, systemBars.right),
                Math.max(cutout.bottom, systemBars.bottom)
        );
        // Check if the IME (keyboard) is visible
        boolean imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
        // Obtain the IME insets for bottom padding adjustment
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        // Apply the calculated insets as margins
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // Apply top margin
        if (navigationBarTop) {
            // navigationBarTop controls the top margin despite its name, as the other flags
            // control their sides.
            mlp.topMargin = maxInsets.top;
        }
        // Apply bottom margin
        if (statusBarBottom) {
            // Example: keyboard inset 900 with navigation bar 48 gives a bottom margin of 900
            // while typing and 48 after.
            mlp.bottomMargin = imeVisible ? imeInsets.bottom : maxInsets.bottom;
        }
        // Apply right margin
        if (statusBarRight) {
            mlp.rightMargin = maxInsets.right;
        }
        // Apply left margin
        if (statusBarLeft) {
            mlp.leftMargin = maxInsets.left;
        }
        // Apply the updated layout parameters to the view
        v.setLayoutParams(mlp);
        // Mark the insets as consumed to prevent further processing
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * The Close button finishes the activity, so the screen shuts when no similar policy exists.
     */
    public static void onCreateDialogForNoItem(Activity activity) {

        new AlertDialogHelper.Builder(activity)
                .setCustomTitle(activity.getResources().getString(R.string.alert)) // Set the alert title
                .setCustomMsg(activity.getResources().getString(R.string.no_similar_policy)) // Set the alert message
                .setPositiveCase(activity.getResources().getString(R.string.close)) // Set the positive button text
                .build()
                .applyAlertDialog(position -> finishActivity(activity, position));

    }

    /**
     * Sets the date picker's range from the database age minimum and maximum for the selected age
     * value.
     */
    public static void openDatePickerHelper(int selectedMoreAgeValue, PremiumCalculaterHelper premiumCalculaterHelper, DisplayDatePickerHelper displayDatePickerHelper, EditText policyExpiryDateInput, EditText expiryDateInput, Calendar srcCalendar) {
        // Value 0 stands for no selection and is replaced by 101 before the lookup.
        if (selectedMoreAgeValue == 0) {
            selectedMoreAgeValue = 101;
        }
        displayDatePickerHelper.datePickerSetMinAndMaxDate(premiumCalculaterHelper.getAgeMinimum(selectedMoreAgeValue), premiumCalculaterHelper.getAgeMaximum(selectedMoreAgeValue), policyExpiryDateInput, expiryDateInput, srcCalendar);
    }

    // No action is needed when the saved policy dialog button is clicked
    public static void onSavedPolicyDialogClick(int position) {
    }

    /**
     * Exit closes the activity through closeActivity; Cancel only dismisses.
     */
    public static void premiumCalculatorCloseVerificationDialog(Activity activity) {

        new AlertDialogHelper.Builder(activity)
                .setCustomTitle(activity.getResources().getString(R.string.exit_conformation))
                .setCustomMsg(activity.getResources().getString(R.string.clear_data_confirmation))
                .setPositiveCase(activity.getResources().getString(R.string.exit_uppercase))
                .setNegativeCase(activity.getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialog(position -> closeActivity(activity, position));

    }

    /**
     * Handles the agent sync reply: on 200, if the pending request is still agentsyncv2, it stores
     * the returned agent data, refreshes preferences and registration data, then continues to
     * fetchPendingData. On 500 it shows the server's message; other codes are ignored.
     */
    private static void processSubscriptionResponse(Activity activity, JSONObject response, Integer isSuccess, CheckSubscriptionStatus subscriptionStatus, String subscriptionType,
                                                    Object policyClass, String policyName, boolean isFromHomeScreen, String subscriptionFlag, int id, boolean isFromHealth, boolean isClaimPageSelected) {
        try {
            if (isSuccess == 200) {
                // A reply whose request type was overwritten by another request in the meantime is
                // dropped.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("agentsyncv2")) {
                    JSONObject dataObj = response.getJSONObject("data");

                    AgentDataProcessHelper agentDataProcessHelper = new AgentDataProcessHelper(activity); // Update agent info for activate/deactivate
                    agentDataProcessHelper.updateAgentInfo(dataObj);

                    // Runs after updateAgentInfo so preferences copy the data just saved.
                    AgentAuxSharedPreferences.assignDataToSharedPreferencesAgentData(activity);  // Main Assignment Method

                    RegistrationHelper registrationHelper = new RegistrationHelper(activity); // RegHelper update agent info
                    registrationHelper.updateRegistrationData();

                    // subscriptionType is parsed as int here; the flag becomes the subscription
                    // type and id becomes the Arogya type id downstream.
                    fetchPendingData(activity, isFromHomeScreen, subscriptionStatus, id, subscriptionFlag, Integer.parseInt(subscriptionType), policyClass, policyName, isFromHealth, isClaimPageSelected);

                }
            } else if (isSuccess == 500) {
                // A 500 reply must carry a message field, otherwise the JSONException is logged
                // and nothing is shown.
                String errorMsg = response.getString("message");
                showToastInfo(activity, errorMsg, Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Hands the final status to CheckSubscriptionStatus: the home-screen flag uses
     * getHealthCategorySubscription; otherwise health uses getHealthSubscription, a missing policy
     * object uses getSubscription, and a policy object goes through handlePolicySubscription.
     */
    private static void processSubscriptionStatus(Activity activity, Boolean isFromHomeScreen, boolean isFromHealth, CheckSubscriptionStatus subscriptionStatus,
                                                  int arogyaPolicyTypeID, String subscriptionType, int policyTypeId, Object policyClass, String policyName, String subscribedStatus, boolean isFromStandardHealth) {

        // Reads the static registrationHelper, which getSubscriptionFromServer ensures through
        // getAgentState before the request.
        if (isFromHomeScreen) {
            subscriptionStatus.getHealthCategorySubscription(registrationHelper.getAgentSubscriptionStatus(), true, subscriptionType, arogyaPolicyTypeID, subscribedStatus);
        } else {
            if (isFromHealth) {
                subscriptionStatus.getHealthSubscription(registrationHelper.getAgentSubscriptionStatus(), arogyaPolicyTypeID, policyTypeId, subscribedStatus);
            } else {
                // policyClass carries the policy object, not a Class, despite its name; null means
                // a company-level check.
                if (policyClass == null) {
                    subscriptionStatus.getSubscription(registrationHelper.getAgentSubscriptionStatus(), String.valueOf(policyTypeId), subscribedStatus);
                } else {
                    handlePolicySubscription(activity, subscriptionStatus, registrationHelper, policyClass, policyName, policyTypeId, subscribedStatus, isFromStandardHealth);
                }
            }
        }

    }

    /**
     * Returns the saved profile photo, falling back to the default image decoded for about 100x100
     * when the file is missing or cannot be decoded.
     */
    public static Bitmap profileImageBitmap(Activity activity, ProfileStorageHelper profileStorageHelper) {

        Bitmap bitmap = null;

        if (new File(profileStorageHelper.getFilePath(AgentAuxUtils.profileImageName)).exists()) {
            bitmap = BitmapFactory.decodeFile(profileStorageHelper.getFilePath(AgentAuxUtils.profileImageName));
            if (bitmap == null) {
                // Bitmap decoding failed, load default image instead
                bitmap = decodeSampledBitmapFromResource(activity, activity.getResources(), R.drawable.default_profile_image, 100, 100);
            }
        } else {
            // Image file does not exist, load default image
            bitmap = decodeSampledBitmapFromResource(activity, activity.getResources(), R.drawable.default_profile_image, 100, 100);
        }

        return bitmap;

    }

    /**
     * Identity body for a profile sync; offline it returns an empty object instead of null.
     */
    public static JSONObject profileSync(Context context) {

        JSONObject jsonObject = new JSONObject();

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            try {

                jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
                jsonObject.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentAndroidID", null));
                jsonObject.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentDeviceID", null));

            } catch (JSONException e) {

                ErrorHandler.handleException(e);

            }
        }

        return jsonObject;

    }

    /**
     * Context must be a DashBoardActivity; any other type throws ClassCastException.
     */
    static void refreshFragment(Context context) {
        DashBoardActivity dashBoardActivity = (DashBoardActivity) context;
        dashBoardActivity.loadFragment();
    }

    /**
     * Counts occurrences of a relationship. Example: adding "son" twice leaves son mapped to 2.
     */
    public static void relationShipCount(Map<String, Integer> insuredOccurrences, String value) {

        Integer count = insuredOccurrences.get(value);

        if (!insuredOccurrences.containsKey(value) || count == null) {

            insuredOccurrences.put(value, 1);

        } else {

            insuredOccurrences.put(value, count + 1);

        }

    }

    /**
     * Removes the detariff discount line from all three summary sections unless the flag stored
     * under the literal key "true" is set; a missing flag counts as true, so lines stay by
     * default.
     */
    public static void removeDetariffDiscount(SummaryInfo summaryInfo, Context context) {

        // Removal needs the preference to have been written as false.
        Boolean hasDetariffDiscount = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getBoolean(String.valueOf(true), true);

        if (hasDetariffDiscount)
            return;

        String detariffKey = context.getString(R.string.detariff_od_discount);

        // Map removal with an absent key does nothing, so sections without the line are fine.
        summaryInfo.getPrimaryInfo().remove(detariffKey);
        summaryInfo.getOwnDamageInfo().remove(detariffKey);
        summaryInfo.getThirdPartyInfo().remove(detariffKey);

    }

    /**
     * Removes a relationship's menu item when its lookup id equals the given position; "self" is
     * never removed.
     */
    public static void removeRelationShipItem(String value, Map<String, Integer> hashMap, int position, Map<String, Integer> structureMenu, PopupMenu popupmenu) {
        if (!(value.equalsIgnoreCase("self"))) {
            Integer v = hashMap.get(value);
            // Objects.equals also handles a relationship missing from the map, which never
            // matches.
            if (Objects.equals(v, position)) {
                Integer itemId = structureMenu.get(value);
                if (itemId != null) {
                    // The value from structureMenu is passed to removeItem, which takes an item
                    // id.
                    popupmenu.getMenu().removeItem(itemId);
                }
            }
        }
    }

    /**
     * Shows the sixth navigation item only when at least one saved motor, fire or PA policy
     * exists.
     */
    public static void removeSavePolicyMenuItem(Context context, NavigationView navigationView) {
        motorDatumHelper = new MotorDatumHelper(context);
        fireDatumHelper = new FireDatumHelper(context);
        paDatumHelper = new PADatumHelper(context);

        ArrayList<SavedMotorPolicyInfo> motorPolicyInfoArrayList = motorDatumHelper.getSavedMotorPolicy(true);
        ArrayList<SavedFirePolicyInfo> firePolicyInfoArrayList = fireDatumHelper.getSavedFirePolicy(true);
        ArrayList<SavedPAPolicyInfo> paPolicyInfoArrayList = paDatumHelper.getSavedPAPolicy(true);

        // Index 5 is positional, so reordering the drawer menu changes which item this toggles.
        navigationView.getMenu()
                .getItem(5)
                .setVisible(!motorPolicyInfoArrayList.isEmpty() || !firePolicyInfoArrayList.isEmpty() || !paPolicyInfoArrayList.isEmpty());
    }

    /**
     * Adds one checkbox per state view of type "Checkbox" to the activity's StateView_layout; each
     * toggle writes "1" or "0" for that view. Context must be an Activity.
     */
    public static void renderStateViews(int stateID, Context context) {

        registrationHelper = new RegistrationHelper(context);

        for (StateViewInfo stateViewInfo : registrationHelper.getStateViewList(stateID)) {
            String viewType = stateViewInfo.getViewType();
            // Exact, case-sensitive match; other view types are skipped and get no control.
            if ("Checkbox".equals(viewType)) {
                CheckBox checkbox = new CheckBox(context);
                checkbox.setText(stateViewInfo.getDescription());
                checkbox.setTag(stateViewInfo.getStateViewID());
                // The listener is attached before the initial state is set, so a saved "1" also
                // triggers one write of "1".
                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    String status = isChecked ? "1" : "0";
                    // Persist the new checkbox state
                    registrationHelper.updateViewCurrentStatus(status, stateViewInfo.getStateViewID());
                });
                // Set initial state
                String currentStatus = stateViewInfo.getCurrentStatus();
                if (currentStatus.equalsIgnoreCase("1")) {
                    checkbox.setChecked(true);
                }
                ((LinearLayout) ((Activity) context).findViewById(R.id.StateView_layout)).addView(checkbox);

            }
        }
    }

    /**
     * Shows the down arrow while more content lies below, otherwise the up arrow if it can scroll
     * up; with no scrolling either way the icon is left as it was.
     */
    public static void scrollViewChanges(Context context, NestedScrollView clientScrollView, FloatingActionButton scrollButton) {
        if (clientScrollView.canScrollVertically(1)) {
            scrollButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_down, context.getTheme()));
        } else if (clientScrollView.canScrollVertically(-1)) {
            scrollButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_scroll_up, context.getTheme()));
        }
    }

    /**
     * Sends stored crash reports as sendcrashissuesdata, or with none stored falls through to
     * checkServer, which sets its own request type.
     */
    public static void sendCrashIssueData(Context context, AsyncTaskListener asyncTaskListener) {
        // Set before checking for data, but checkServer overwrites it in the empty case.
        AgentInfo.getInstance().setRequestType("sendcrashissuesdata");
        dataStorageHelper = new DataStorageHelper(context);
        ArrayList<Map<String, String>> maps = dataStorageHelper.getCrashIssuesReportData();
        if (!maps.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (int i = 0; i < maps.size(); i++) {
                    Map<String, String> map = maps.get(i);
                    // All rows go into one JSON object, so a key found in several rows keeps the
                    // last row's value.
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        // Convert entry key and value to json key and value
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }

            PostDataHelper.postData("sendcrashissuesdata", jsonObject, context, asyncTaskListener);

        } else {
            checkServer(context, asyncTaskListener);
        }
    }

    /**
     * Online it posts favourites now; offline it records the false value through
     * NeedtoSentSavedFavouriteData.
     */
    public static void sendSavedFavData(Context context) {

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            buildAndPostFavouriteData(context);

        } else {

            AgentAuxSharedPreferences.NeedtoSentSavedFavouriteData(context, false);

        }

    }

    /**
     * Online only: once 10 or more ping records are stored for this agent and device, they go out
     * as appusagedata; with fewer it checks whether saved policy data must be sent.
     */
    public static void sendUserPingInformationDataToServer(Context context, AsyncTaskListener asyncTaskListener) {

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            JSONObject jsonObject = new JSONObject();

            JSONArray jsonArray = new JSONArray();

            dataStorageHelper = new DataStorageHelper(context);

            ArrayList<AgentPingInfo> pingServerDataInfos = dataStorageHelper.getPingServerDetails(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", ""), AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentDeviceID", ""), AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentAndroidID", ""));

            // Below 10 records nothing is posted and the rows stay stored.
            if (pingServerDataInfos.size() >= 10) {

                try {
                    jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentMobile", null));
                    jsonObject.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentAndroidID", null));
                    jsonObject.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("agentDeviceID", null));
                    jsonObject.put("agentExpiryDate", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getString("subscriptionExpiryDate", null));

                    for (AgentPingInfo usageInfo : pingServerDataInfos) {

                        JSONObject jsonObject1 = new JSONObject();

                        jsonObject1.put("DataID", usageInfo.getDataID());
                        jsonObject1.put("insuranceTypeID", usageInfo.getInsuranceTypeID());
                        jsonObject1.put("companyID", usageInfo.getCompanyGUID());
                        jsonObject1.put("policyID", usageInfo.getPolicyTypeGUID());
                        jsonObject1.put("date", usageInfo.getDate());

                        String group = usageInfo.getComparisonGroup();

                        // The comparison field is added only for non-empty groups; a null group
                        // would throw here.
                        if (!group.equalsIgnoreCase("")) {

                            jsonObject1.put("comparison", group);

                        }

                        jsonArray.put(jsonObject1);

                    }

                    jsonObject.put("pingData", jsonArray);

                } catch (JSONException e) {
                    ErrorHandler.handleException(e);
                }
                AgentInfo.getInstance().setRequestType("appusagedata");

                //Send the object to server
                PostDataHelper.postData("appusagedata", jsonObject, context, asyncTaskListener);

            } else {

                // Saved-policy sync runs only when there is no usage batch to send.
                DashBoardActivity.checkAndSendSavedPolicyDataIfRequired(context);

            }

        }

    }

    /**
     * Shows the content and hides the error text.
     */
    public static void setAddViews(ScrollView scrollView, TextView textError) {
        scrollView.setVisibility(View.VISIBLE);
        textError.setVisibility(View.GONE);
    }

    /**
     * Logs the action, then the button click with selectedScreenName and the navigation with
     * buttonName, in that order.
     */
    public static void setBacktrackingLogReport(Context mContext, String title, String discreption, String selectedScreenName, String buttonName) {
        UserActionLogger.logAction(mContext, title, discreption);
        // Log Button Clicks
        UserActionLogger.logButtonClick(mContext, selectedScreenName);
        // Log Screen Navigation
        UserActionLogger.logScreenNavigation(mContext, buttonName);
    }

    /**
     * Bolds only the detail part; the heading stays in the normal style.
     */
    private static void setBoldSpannable(TextView tv, String heading, String detail) {
        SpannableString spannableString = new SpannableString(heading + detail);
        // The span runs from the end of the heading to the end of the text.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), heading.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Puts the icon left of the tab text with 2 dp spacing, and sets text size as the dimension in
     * pixels times density.
     */
    private static void setCompoundForTabs(TextView customTabView, Activity mContext, LinearLayout.LayoutParams params, int id) {
        customTabView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        customTabView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, mContext));
        customTabView.setLayoutParams(params);
        // getDimension is already in pixels, so fixedSize scales it a second time by density.
        customTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(mContext, (mContext.getResources().getDimension(R.dimen.dimes_10px))));
    }

    /**
     * On API 24 and later paragraphs are separated by single line breaks; older versions use the
     * default HTML spacing.
     */
    public static void setDescriptionValue(TextView policyDescription, String description) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            policyDescription.setText(Html.fromHtml(description, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        } else {
            policyDescription.setText(Html.fromHtml(description));
        }
    }

    /**
     * Edge-to-edge is turned on only on API 30 and later; older versions keep the default window.
     */
    public static void setEdgetoEdgeBasedOnSDK(ComponentActivity mContext) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            EdgeToEdge.enable(mContext);
        }
    }

    /**
     * Does nothing for an unknown name, so the view keeps its previous image.
     */
    public static void setImage(ImageView view, String name, Context context) {
        int imageViewIdentifier = getImageIconId(name, context);
        if (imageViewIdentifier != 0) {
            view.setImageBitmap(decodeSampledBitmapFromResource(context, context.getResources(), imageViewIdentifier, 100, 100));
        }
    }

    /**
     * Sets the drawer to 93% of window width on tablets and 89% on phones. Example: a 1080-pixel
     * phone width gives 961.
     */
    public static void setNavigationWidth(NavigationView drawerNavigationView, Context mContext) {
        if (drawerNavigationView != null) {
            // Posting defers the change until the view is attached, when its layout params exist.
            drawerNavigationView.post(() -> {

                WindowManager wm = (WindowManager) drawerNavigationView.getContext().getSystemService(Context.WINDOW_SERVICE);
                boolean isTablet = mContext.getResources().getBoolean(R.bool.isTablet);
                if (wm != null) {

                    DisplayMetrics displayMetrics;
                    int displayWidth;
                    // API 30 and later read the current window bounds; older versions read the
                    // default display's metrics.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        DisplayMetrics displayMetrics1 = new DisplayMetrics();
                        displayMetrics = displayMetrics1;
                        wm.getCurrentWindowMetrics().getBounds();
                        displayWidth = wm.getCurrentWindowMetrics().getBounds().width();

                    } else {
                        Display display = wm.getDefaultDisplay();
                        DisplayMetrics displayMetrics1 = new DisplayMetrics();
                        displayMetrics = displayMetrics1;
                        display.getMetrics(displayMetrics);
                        displayWidth = displayMetrics.widthPixels;
                    }
                    ViewGroup.LayoutParams layoutParams = drawerNavigationView.getLayoutParams();
                    layoutParams.width = isTablet ? (int) (displayWidth * 0.93f) : (int) (displayWidth * 0.89f);
                    drawerNavigationView.setLayoutParams(layoutParams);

                }
            });

        }
    }

    /**
     * Shows the upload hint only the first time, then stores the flag so it is not shown again;
     * tapping the target clicks the text view.
     */
    public static void setPolicyDataShowCase(Activity mContext, TextView slectedTextView) {
        if (!(AgentAuxSharedPreferences.getBoolean(mContext, "isPolicyDocumentExist"))) {
            TapTargetViewHelper.showTapTargetView(mContext, slectedTextView, mContext.getString(R.string.click_here_to_upload_doc), "", 50, slectedTextView::performClick);
            AgentAuxSharedPreferences.putBoolean(mContext, "isPolicyDocumentExist");
        }
    }

    /**
     * Skips a detached fragment, since requireActivity would throw; the activity must be an
     * AppCompatActivity for the cast.
     */
    public static void setPolicyTitleAndSubtitle(Fragment fragment, String title, String persistedString) {
        if (fragment.isAdded()) {
            fragment.requireActivity().setTitle(title);
            ActionBar actionBar = ((AppCompatActivity) fragment.requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(persistedString);
            }
        }
    }

    /**
     * Bolds and colours the first five characters of the purchase notice, so the string must be at
     * least five characters long.
     */
    public static void setSpannableString(TextView textView, Context context) {
        String fullText = context.getResources().getString(R.string.if_your_purchase_is_successful_and_your_subscription_still_not_activated_please_do_logout_and_login);

        // Create a SpannableString from the full text
        SpannableString spannable = new SpannableString(fullText);

        // Style the first five characters
        int startPos = 0;
        int endPos = 5;

        // Apply bold style
        spannable.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Apply accent color
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);


    }

    /**
     * Shows the login toast from the paid flag and stored status: paid users see subscription
     * wording and others trial wording, with active when the stored status is not expired.
     */
    public static void setToastMsg(Context context) {

        registrationHelper = new RegistrationHelper(context);

        int isPaidUser = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context).getInt("isPaidUser", 0);

        String subscriptionType = (isPaidUser == 1) ? context.getResources().getString(R.string.subscription) : context.getResources().getString(R.string.trial_period);

        subscriptionType = subscriptionType.toLowerCase();

        // Example: a paid user with status Expired gets "subscription" and "expired"; any other
        // status becomes "active" and uses the is-success message.
        String subscribedStatus = (isPaidUser == 1) ? context.getResources().getString(R.string.expired) : context.getResources().getString(R.string.ended);

        if (registrationHelper.getAgentSubscriptionStatus().equalsIgnoreCase(context.getResources().getString(R.string.expired))) {

            subscribedStatus = subscribedStatus.toLowerCase();

        } else {

            subscribedStatus = context.getResources().getString(R.string.active).toLowerCase();

        }

        // The active check compares lower-cased strings, matching the value set just above.
        showToastInfo(context, subscribedStatus.equalsIgnoreCase(context.getResources().getString(R.string.active).toLowerCase()) ? context.getResources().getString(R.string.login_is_success, subscriptionType, subscribedStatus) : context.getResources().getString(R.string.login_has_success, subscriptionType, subscribedStatus), Toast.LENGTH_LONG);

    }

    /**
     * Turns on JavaScript and pinch zoom without on-screen zoom buttons, and fits wide pages to
     * the screen.
     */
    public static void setWebViewSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }

    /**
     * Adds a tab only for categories with favourites, in fixed order health, motor, fire, PA, and
     * appends the matching key to value so positions line up with tabs.
     */
    public static void setupFavouriteTabIcons(DataStorageHelper dataStorageHelper, TabLayout tabLayout, ArrayList<String> value, Activity mContext) {
        // Add new tab for first category

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView customTabView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_tab, tabLayout, false);
        customTabView.setText(mContext.getString(R.string.health));
        setCompoundForTabs(customTabView, mContext, params, R.drawable.health_icon);

        // Add new tab for Second category

        TextView customTabViewTwo = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_tab, tabLayout, false);
        customTabViewTwo.setText(mContext.getString(R.string.motor));
        setCompoundForTabs(customTabViewTwo, mContext, params, R.drawable.ic_car_dark);

        // Add new tab for Third category

        TextView customTabViewThree = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_tab, tabLayout, false);
        customTabViewThree.setText(mContext.getString(R.string.fire));
        setCompoundForTabs(customTabViewThree, mContext, params, R.drawable.fire_icon);

        // Add new tab for Fourth category

        TextView customTabViewFour = (TextView) LayoutInflater.from(mContext).inflate(R.layout.custom_tab, tabLayout, false);
        customTabViewFour.setText(mContext.getString(R.string.pa));
        setCompoundForTabs(customTabViewFour, mContext, params, R.drawable.ic_pa_icon);

        // Health Tab
        if (!(dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.HealthInsuranceTypeID).isEmpty() && dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.ASInsuranceTypeID).isEmpty() && dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.SHInsuranceTypeID).isEmpty())) {
            // The health tab appears when any of the three health-type lists has a favourite.
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabView));
            value.add(mContext.getString(R.string.health_lowecase));
        }
        // Motor Tab
        if (!(dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.MotorInsuranceTypeID).isEmpty())) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabViewTwo));
            value.add(mContext.getString(R.string.motor_lowercase));
        }
        // Fire Tab
        if (!(dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.FireInsuranceTypeID).isEmpty())) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabViewThree));
            value.add(mContext.getString(R.string.fire_lowercase));
        }
        // Personal Accident Tab
        if (!(dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.PAInsuranceTypeID).isEmpty())) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabViewFour));
            value.add(mContext.getString(R.string.pa));
        }

    }

    /**
     * Adds calculator and info tabs when requested, plus a third tab when isFromChangeCompany is
     * set without isFromChangeData, then runs the tab intro. Context must be an Activity.
     */
    public static void setupTabIcons(Context context, TabLayout tabLayout, boolean isFrom_Tabs, boolean isFrom_Info, boolean isFromChangeCompany, boolean isFromChangePolicy, boolean isFromChangeData) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView customTabView = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, tabLayout, false);
        customTabView.setText(context.getResources().getString(R.string.calculator));
        customTabView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_calculator, 0, 0, 0);
        customTabView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(10, context));
        customTabView.setLayoutParams(params);
        customTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(context, (context.getResources().getDimension(R.dimen.dimes_10px))));

        TextView customTabViewOne = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, tabLayout, false);
        customTabViewOne.setText(context.getResources().getString(R.string.info));
        customTabViewOne.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(10, context));
        customTabViewOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
        customTabViewOne.setLayoutParams(params);
        customTabViewOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(context, (context.getResources().getDimension(R.dimen.dimes_10px))));

        // Tabs go in this order, so tab positions shift when a flag is off.
        if (isFrom_Tabs)
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabView));

        if (isFrom_Info)
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabViewOne));

        //New Tabs And Related Logic(S)
        if (isFromChangeCompany && !isFromChangeData) {
            TextView customTabViewThree = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_tab, tabLayout, false);
            // isFromChangePolicy chooses the change-company label, otherwise change-policy.
            customTabViewThree.setText(context.getResources().getString(isFromChangePolicy ? R.string.change_company : R.string.change_policy));
            customTabViewThree.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(10, context));
            customTabViewThree.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_change_policy_icon, 0, 0, 0);
            customTabViewThree.setLayoutParams(params);
            customTabViewThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(context, (context.getResources().getDimension(R.dimen.dimes_10px))));
            tabLayout.addTab(tabLayout.newTab().setCustomView(customTabViewThree));
        }

        // The intro runs on every call, after the tabs exist, so the helper can find them.
        TapTargetViewHelper.policyTabLayoutIntro((Activity) context, tabLayout);

        //New Tabs And Related Logic(E)

    }

    /**
     * Shares a file as PDF through the app's FileProvider, with a read grant flag so the receiving
     * app can open the URI.
     */
    public static void shareFile(File file, Context context, String subject) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        // Get the URI for the file using FileProvider
        Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);

        // Grant permission to the URI
        context.grantUriPermission(context.getPackageName(), fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Add the URI permission flag
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Set the type as "application/pdf"
        shareIntent.setType("application/pdf");

        // Put the URI in the extras
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // Set the subject
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        // Start the activity
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));

    }

    /**
     * The only button is the negative one labelled okay, which closes the dialog.
     */
    public static void showAlertDialogErrorMessage(String failureMessage, Activity mContext, String okay, String error) {

        new AlertDialogHelper.Builder(mContext)
                .setCustomTitle(error)
                .setCustomMsg(failureMessage)
                .setNegativeCase(okay)
                .build()
                .applyAlertDialog(position -> onErrorMessageDialogClick(position));
    }

    /**
     * Displays a feature info pop-up based on the provided JSON response.
     *
     * @param response        JSON response containing screen information.
     * @param context         Context of the application or activity.
     * @param displayCount    Number of times the pop-up has already been shown.
     * @param key             Key for shared preferences to store skip information.
     * @throws JSONException If the response JSON is malformed.
     */
    public static void showFeatureInfoPopUp(JSONObject response, Context context, int displayCount, String key) throws JSONException {
        // Skips when there is no context or the activity is finishing, so no dialog is attached to
        // a dying window.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            if (!response.isNull("data")) {
                JSONObject object = response.getJSONObject("data");
                String screenName = object.getString("screenName");
                // Shown only when active and the allowed show count exceeds displayCount. Example:
                // count 3 and displayCount 3 shows nothing.
                if (object.getBoolean(context.getString(R.string.is_active)) &&
                        object.getInt(context.getResources().getString(R.string.no_of_time_showing)) > displayCount) {

                    AlertDialogHelper.Builder alertDialogBuilder = new AlertDialogHelper.Builder(context)
                            .setCustomTitle(object.getString(context.getResources().getString(R.string.notification_heading)))
                            .setCustomMsg(object.getString(context.getResources().getString(R.string.notification_description)))
                            .setPositiveCase(context.getResources().getString(R.string.ok));
                    alertDialogBuilder.setNegativeEventExecuted(true)
                            .setCustomView(true)
                            .build()
                            .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                                @Override
                                public void onPositiveClick(int position) {
                                    // OK stores a skip for this screen and key; the other button
                                    // makes no change.
                                    AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForFeatureInfoSkip(context, 1, screenName, key);
                                }
                            });
                }
            }
        }
    }

    /**
     * Yes calls clearUserDataOrLogout, which in ManageSpaceActivity wipes app data instead of
     * logging out.
     */
    public static void showLogoutConfirmationDialog(Context context) {
        new AlertDialogHelper.Builder(context)
                .setCustomTitle(context.getResources().getString(R.string.logout_conformation))
                .setCustomMsg(context.getResources().getString(R.string.log_out_warning_message))
                .setPositiveCase(context.getResources().getString(R.string.yes))
                .setNegativeCase(context.getResources().getString(R.string.no))
                .build()
                .applyAlertDialog(position -> clearUserDataOrLogout(context, position));
    }

    /**
     * Single OK dialog; the click handler does nothing.
     */
    public static void showResponsePopUpMessage(@NonNull String responseMessage, Context context, String title) {
        new AlertDialogHelper.Builder(context)
                .setCustomTitle(title)
                .setCustomMsg(responseMessage)
                .setPositiveCase(context.getResources().getString(R.string.ok))
                .build()
                .applyAlertDialog(position -> onResponsePopUpClick(position));
    }

    /**
     * Shows the app's custom toast layout with the given text and duration.
     */
    public static void showToastInfo(Context mContext, String info, int time) {

        Toast toast = new Toast(mContext);

        View layout = View.inflate(mContext, R.layout.custom_toast_layout, null);

        // The result is not used; only the text view lookup below matters.
        layout.findViewById(R.id.custom_toast);

        layout.setBackground(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.border_toast_radius, mContext.getTheme()));

        toast.setView(layout);

        TextView textView = layout.findViewById(R.id.text_msg);

        textView.setText(info);
        toast.setDuration(time);
        toast.show();

    }

    /**
     * Loads the usage record into the AgentPingServerDataInfo singleton, then inserts it;
     * insertPingServerData takes no arguments, so the singleton must be filled first.
     */
    public static void storeAgentPingServerData(int insuranceTypeID, int companyGUID, int policyTypeGUID, String group, Context context) {

        // Writes go to a shared singleton, so two calls on different threads could mix fields.
        AgentPingServerDataInfo.getInstance().setInsuranceTypeID(insuranceTypeID);

        AgentPingServerDataInfo.getInstance().setCompanyGUID(companyGUID);

        AgentPingServerDataInfo.getInstance().setPolicyTypeGUID(policyTypeGUID);

        Date c = Calendar.getInstance().getTime();

        String currentDate = String.valueOf(c);

        AgentPingServerDataInfo.getInstance().setDate(currentDate);

        AgentPingServerDataInfo.getInstance().setComparisonGroup(group);

        dataStorageHelper = new DataStorageHelper(context);

        // Each call adds one row; sendUserPingInformationDataToServer posts once 10 or more exist.
        dataStorageHelper.insertPingServerData();

    }

    /**
     * Returns a watcher that, after each edit, clears the rent field when its text is not among
     * the allowed benefit values for the plan matching the typed text.
     */
    public static TextWatcher textWatcher(TextInputEditText rentInMonths_EDT, int endorsementID, int viewID, Context context, boolean value) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // NA
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // NA
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each keystroke opens a new database helper and runs two lookups.
                PremiumCalculaterHelper premiumCalculaterHelper = new PremiumCalculaterHelper(context);
                int planTypeID = premiumCalculaterHelper.getPolicyPlanTypeId(endorsementID, editable.toString());
                List<String> interestRate = premiumCalculaterHelper.getAdditionalBenefitValues(endorsementID, viewID, planTypeID, value ? editable.toString() : String.valueOf(0));
                // Example: allowed values 3, 6 and 12 with "5" typed clears the field; "6" is
                // kept.
                if (!interestRate.contains(Objects.requireNonNull(rentInMonths_EDT.getText()).toString())) {
                    rentInMonths_EDT.getText().clear();
                }
            }
        };
    }

    /**
     * Online it posts saved policies of that type now; offline it records the false value through
     * NeedtoSentSavedPolicyData.
     */
    public static void tryToSendSavedPolicyData(Context context, String savedPolicyDataType) {

        if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

            buildAndPostAllSavedPolicyData(context, savedPolicyDataType);

        } else {

            AgentAuxSharedPreferences.NeedtoSentSavedPolicyData(context, false);

        }

    }

    /**
     * position is ignored; used as the Exit handler of premiumCalculatorCloseVerificationDialog.
     */
    public static void closeActivity(Activity activity, int value) {

        activity.finish();

    }

    /**
     * Checks a numeric entry against a range whose ends are expressions: above max the last typed
     * character is removed and a toast shows; below min the field shows an error and errorInfo
     * marks the index. An empty field removes the entry.
     */
    public static void validateEditText(FragmentActivity fragmentActivity, EditText requestAddressInfoEDT, Map<Integer, Boolean> errorInfo, Editable s, int virtualIndex, String minimum, String maximum, ExpressionCalculator expressionCalculatorCheckRange) {

        // Null bounds skip all checks, leaving errorInfo as it was.
        if (minimum == null || maximum == null) {
            return;
        }

        int min, max;
        // Bounds are evaluated each time, so they may depend on other inputs.
        min = expressionCalculatorCheckRange.processInput(minimum);
        max = expressionCalculatorCheckRange.processInput(maximum);

        if (!requestAddressInfoEDT.getText().toString().equalsIgnoreCase("")) {
            try {
                double spValue = Double.parseDouble(requestAddressInfoEDT.getText().toString());
                // Example: max 50000 and "500001" typed removes the last 1, leaving 50000.
                if (spValue > max) {
                    // spValue still holds the old number, so the min check below uses the value
                    // before deletion.
                    s.delete(s.length() - 1, s.length());
                    AgentAuxHelper.showToastInfo(fragmentActivity, fragmentActivity.getResources().getString(R.string.range_exceeded), Toast.LENGTH_SHORT);
                }
                // Example: min 1000 with "500" flags an error and sets the index to true.
                if (spValue < min) {
                    requestAddressInfoEDT.setError(fragmentActivity.getResources().getString(R.string.range_not_exceeded));
                    errorInfo.put(virtualIndex, true);
                } else {
                    errorInfo.put(virtualIndex, false);
                }
            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }
        } else {
            // Removing rather than storing false lets callers tell an empty field from a valid
            // one.
            errorInfo.remove(virtualIndex);
        }
    }

    /**
     * Rebuilds the dashboard company grid, either all companies or only favourites when the switch
     * is on, as cards with logo, star checkbox and name; tapping a card checks the subscription
     * for that company.
     */
    public static void viewGridLayout(GridLayout gridLayout, DataStorageHelper dataStorageHelper, Activity mContext, PremiumCalculaterHelper premiumCalculaterHelper, RegistrationHelper registrationHelper, CheckSubscriptionStatus checkSubscriptionStatus, SwitchCompat textView, boolean introShowCase) {

        gridLayout.removeAllViews();

        // Same literal "false" key buildAndPostFavouriteData sends as isFavouriteSwitched.
        boolean isChecked = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(mContext).getBoolean(String.valueOf(false), false);
        // Company logos indexed by company id - 1
        int[] policeSubList = {
                R.drawable.new_india, R.drawable.national, R.drawable.united, R.drawable.oriental,
                R.drawable.star, R.drawable.bajaj, R.drawable.iffcotokiologo, R.drawable.hdfclogo, R.drawable.tata_aig,
                R.drawable.featuregeneraliinsurancelogo, R.drawable.sbi_general, R.drawable.chola_ms,
                R.drawable.icici_lomboard, R.drawable.manipal_cigna, R.drawable.reliance_logo, R.drawable.universal,
                R.drawable.care_health_insurance_logo, R.drawable.kotak_logo, R.drawable.royal_sundaram_logo,
                R.drawable.aditya_birla_logo, R.drawable.nivabupa, R.drawable.bharthi_axa_logo,
                R.drawable.navi_insurance_logo, R.drawable.liberty_logo, R.drawable.go_digit, R.drawable.magma_logo,
                R.drawable.zuno_logo, R.drawable.shriram_logo, R.drawable.raheja_logo, R.drawable.galaxy_logo
        };

        // In favourites mode the two special ids 100 and 200 get fixed names; other ids take the
        // company's name from the database.
        Map<Integer, String> companyOptions = new HashMap<>();

        if (isChecked) {
            for (Integer fav : dataStorageHelper.getFavoriteCompaniesLists()) {
                CompanyInfo info = premiumCalculaterHelper.getCompanyInfo(fav);
                // CompanyInfo is fetched before this test, so it is also looked up for the special
                // ids.
                if (fav == 100) {
                    companyOptions.put(100, "Arogya Sanjeevani Policy");
                } else if (fav == 200){
                    companyOptions.put(200, "Covid Standard Health Policy");
                } else {
                    companyOptions.put(fav, info.getName());
                }
            }
        }

        // HashMap order is not defined, so favourites cards may appear in a different order from
        // the full list.
        Map<Integer, String> companyList = isChecked ? companyOptions : premiumCalculaterHelper.getCompanyList();

        for (Map.Entry<Integer, String> item : companyList.entrySet()) {

            // Inactive companies get no card.
            if (premiumCalculaterHelper.checkedIsCompanyActive(item.getKey())) {

                DisplayMetrics displayMetrics = new DisplayMetrics();

                mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                // Example: 1080 pixels wide gives cards of 317 pixels, three per row with margins.
                int cardWidth = (int) (displayMetrics.widthPixels / 3.4);

                LinearLayout customLinear_Layout = new LinearLayout(mContext);
                LinearLayout customLinearLayout = new LinearLayout(mContext);
                // Set the layout parameters for the card view
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(cardWidth, cardWidth);
                // Margins are raw pixels; the second setMargins call sets the same values.
                params.setMargins(8, 8, 8, 8);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 8, 8, 8);

                customLinear_Layout.setLayoutParams(params);
                customLinear_Layout.setOrientation(LinearLayout.VERTICAL);
                customLinearLayout.setGravity(Gravity.END);
                customLinearLayout.setLayoutParams(layoutParams);
                customLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

                // Create the star CheckBox
                CheckBox checkBox = new CheckBox(new ContextThemeWrapper(mContext, R.style.starCheckBox), null, android.R.attr.starStyle);

                // Create LayoutParams and set gravity
                LinearLayout.LayoutParams layoutParams_checkBox = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_checkBox.gravity = Gravity.TOP;
                checkBox.setLayoutParams(layoutParams_checkBox);

                // The box starts ticked when the company is already a favourite.
                checkBox.setChecked(dataStorageHelper.checkCompanyExist(item.getKey()));

                // Calling setChecked inside this listener runs it again with the new state, so its
                // branches can follow one another in one tap.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                    if (isChecked1) {
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        // At the limit the tick is reverted instead of stored.
                        if (dataStorageHelper.getCompaniesCount() >= AgentAuxUtils.fav_companies_MaxLimit) {

                            showToastInfo(mContext, mContext.getResources().getString(R.string.reached_max_limit), Toast.LENGTH_SHORT);
                            // This runs the unchecked branch below through the listener again.
                            checkBox.setChecked(false);

                        } else {

                            dataStorageHelper.insertFavouriteCompany(item.getKey(), item.getValue());
                            sendSavedFavData(mContext);

                        }

                    } else {

                        // In favourites mode the tick is restored until the user confirms removal.
                        checkBox.setChecked(false);
                        // isChecked is the favourites switch read above, not the box state.
                        if (isChecked) {
                            checkBox.setChecked(true);
                            new AlertDialogHelper.Builder(mContext)
                                    .setCustomTitle(mContext.getResources().getString(R.string.remove_favourite_confirmation))
                                    .setCustomMsg(mContext.getResources().getString(R.string.remove_favourite_comapny))
                                    .setPositiveCase(mContext.getResources().getString(R.string.remove_lower))
                                    .setNegativeCase(mContext.getResources().getString(R.string.cancel))
                                    .setNegativeEventExecuted(true)
                                    .build()
                                    .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onPositiveClick(int which) {

                                            // Confirming removes the company, drops its card at
                                            // once, and resets the favourites label when no
                                            // favourites remain.
                                            dataStorageHelper.removeFavouriteCompany(item.getKey());
                                            // The card is removed directly, so the grid updates
                                            // without a rebuild.
                                            gridLayout.removeView(customLinear_Layout);
                                            if (dataStorageHelper.getPoliciesCount() == 0 && dataStorageHelper.getCompaniesCount() == 0) {
                                                textView.setTextColor(mContext.getResources().getColor(R.color.favourite_color));
                                                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                            }
                                            sendSavedFavData(mContext);
                                        }

                                        @Override
                                        public void onNegativeClick(int which) {
                                            checkBox.setChecked(true);
                                        }
                                    });
                        } else {

                            // Outside favourites mode removal is immediate with no dialog.
                            dataStorageHelper.removeFavouriteCompany(item.getKey());
                            checkBox.setChecked(false);
                            if (dataStorageHelper.getCompaniesCount() == 0) {

                                if (dataStorageHelper.getPoliciesCount() == 0) {

                                    textView.setTextColor(mContext.getResources().getColor(R.color.favourite_color));
                                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                                }

                            }

                            sendSavedFavData(mContext);

                        }

                    }
                });

                // Create a new ImageView
                ImageView imageView = new ImageView(mContext);
                // Example: a 317-pixel card gives a 158 by 211-pixel logo.
                ViewGroup.MarginLayoutParams params_imageView = new LinearLayout.LayoutParams(cardWidth / 2, (int) (cardWidth / 1.5)); // Half the card width, two thirds of it in height
                imageView.setLayoutParams(params_imageView);

                // Load the image from the drawable folder using the drawable's resource ID
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {

                    // Below API 27 logos are decoded down to about 100x100 to save memory.
                    imageView.setImageBitmap(AgentAuxHelper.decodeSampledBitmapFromResource(
                            mContext,
                            mContext.getResources(),
                            item.getKey() == AgentAuxUtils.ASInsuranceTypeID ? R.drawable.arogya_sanjeevani_logo
                                    : item.getKey() == AgentAuxUtils.SHInsuranceTypeID ? R.drawable.ic_covidstandard
                                    : policeSubList[item.getKey() - 1],
                            100,
                            100
                    ));

                } else {
                    // Keys other than the two special types index the array at key minus one, so
                    // they must lie between 1 and 30.
                    imageView.setImageBitmap(AgentAuxHelper.drawableToBitmap(ResourcesCompat.getDrawable(
                            mContext.getResources(),
                            item.getKey() == AgentAuxUtils.ASInsuranceTypeID ? R.drawable.arogya_sanjeevani_logo : item.getKey() == AgentAuxUtils.SHInsuranceTypeID ? R.drawable.ic_covidstandard : policeSubList[item.getKey() - 1],
                            mContext.getTheme())));
                }

                params_imageView.setMarginEnd((int) mContext.getResources().getDimension(R.dimen.dimens_0dp)); // Set margin end

                customLinearLayout.addView(imageView); // Add the ImageView to the LinearLayout
                customLinearLayout.addView(checkBox);

                // The intro starts on the first company's card only in the full list, and only
                // while the activity is alive.
                if (item.getKey() == 1 && !isChecked && introShowCase && !mContext.isFinishing() && !mContext.isDestroyed()) {
                    TapTargetViewHelper.startFavouriteIntro(mContext, textView, checkBox, gridLayout);
                }
                // Applies the density override while this card's name is built;
                // applyDefaultConfiguration at the end of the card reverses it.
                applyOverrideConfig(mContext);
                // Create the TextView for the item value
                TextView textViewCompanyName = new TextView(mContext, null, 0, R.style.TextViewColor);
                textViewCompanyName.setText(item.getValue()); // Set the text to the item value
                // The dimension is already in pixels and is scaled again by density.
                textViewCompanyName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.dimes_8_5px) * mContext.getResources().getDisplayMetrics().density); // Scale the text size by the screen density
                textViewCompanyName.setAllCaps(true);
                textViewCompanyName.setGravity(Gravity.CENTER_VERTICAL);
                textViewCompanyName.setTextColor(Color.BLACK);
                textViewCompanyName.setPadding(mContext.getResources().getDimensionPixelSize(R.dimen.dashboard_company_name_padding), 0, mContext.getResources().getDimensionPixelSize(R.dimen.dashboard_company_name_padding), mContext.getResources().getDimensionPixelSize(R.dimen.dashboard_company_name_padding));
                textViewCompanyName.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                customLinear_Layout.addView(customLinearLayout);
                customLinear_Layout.addView(textViewCompanyName);

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.WHITE);
                gradientDrawable.setCornerRadius(mContext.getResources().getDimension(R.dimen.dimen_10dp)); // Set the corner radius
                gradientDrawable.setStroke(2, mContext.getResources().getColor((R.color.black600)));

                customLinear_Layout.setBackground(gradientDrawable);

                // A generated id lets the grid and intro helper refer to the card.
                customLinear_Layout.setId(View.generateViewId());

                // Set a click listener for the card view to handle item clicks
                customLinear_Layout.setOnClickListener(view -> {

                    setBacktrackingLogReport(mContext, "Dashboard Action", "User selected the grid section: " + item.getValue(), "Dashboard grid layout button selected", "Navigating to the Policy List screen");

                    // The company id goes on as a string key to the subscription check.
                    getCompanySubscription(mContext, registrationHelper, checkSubscriptionStatus, String.valueOf(item.getKey()));

                });

                // Add the card view to the GridLayout
                gridLayout.addView(customLinear_Layout);

                // Restores the default configuration after each card is added.
                applyDefaultConfiguration(mContext);
            }
        }
    }

    /**
     * position is ignored. In ManageSpaceActivity all app data is erased and the system stops the
     * app; anywhere else it performs a normal logout.
     */
    public static void clearUserDataOrLogout(Context context, int value) {

        // Clear all app data from the manage space screen, otherwise log out
        if (context instanceof ManageSpaceActivity) {

            // clearApplicationUserData removes databases, preferences and files, not just the
            // logged-in user.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.clearApplicationUserData();

        } else {

            AgentAuxHelper.doLogout(context, false);

        }

    }

    /**
     * Empties the registration, storage and every policy datum table; the static helpers now point
     * at this Context.
     */
    public void deleteSavedCurrentUserData(Context context) {

        registrationHelper = new RegistrationHelper(context);
        dataStorageHelper = new DataStorageHelper(context);

        DatumHelper datumHelper = new DatumHelper(context);
        motorDatumHelper = new MotorDatumHelper(context);
        fireDatumHelper = new FireDatumHelper(context);
        paDatumHelper = new PADatumHelper(context);

        // Registration goes first, so the user no longer counts as registered even if a later
        // delete fails.
        registrationHelper.deleteRegisterTable();
        dataStorageHelper.deleteAllTable();

        datumHelper.deleteAllTable();
        motorDatumHelper.deleteAllTable();
        fireDatumHelper.deleteAllTable();
        paDatumHelper.deleteAllTable();
    }

    /**
     * Adds or removes a favourite policy for the row at position in the list chosen by
     * insuranceTypeID; requires getFavoritesPoliciesObject to have set that list and adapter on
     * this instance.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void favouritesHandlingFunctionality(DataStorageHelper dataStorageHelper, Context mContext, CheckBox checkBox, boolean isItemChecked, int position, int insuranceTypeID) {

        int favPolicyID;

        // Any type id other than the five named ones is treated as fire.
        if (insuranceTypeID == AgentAuxUtils.HealthInsuranceTypeID) {
            favPolicyID = policyInfoArrayList.get(position).getPolicyTypeGUID();
        } else if (insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID) {
            favPolicyID = arogyaSanjeevaniPolicyInfoArrayList.get(position).getPolicyID();
        } else if (insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID) {
            favPolicyID = standardHealthPolicyInfoArrayList.get(position).getPolicyID();
        } else if (insuranceTypeID == AgentAuxUtils.PAInsuranceTypeID) {
            favPolicyID = personalAccidentPolicyInfoArrayList.get(position).getPolicyTypeGUID();
        } else if (insuranceTypeID == AgentAuxUtils.MotorInsuranceTypeID) {
            favPolicyID = motorPolicyInfoArrayList.get(position).getMotorPolicyID();
        } else {
            favPolicyID = firePolicyInfoArrayList.get(position).getFirePolicyID();
        }

        String policyName;

        if (insuranceTypeID == AgentAuxUtils.HealthInsuranceTypeID) {
            policyName = policyInfoArrayList.get(position).getPolicyName();
        } else if (insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID) {
            policyName = arogyaSanjeevaniPolicyInfoArrayList.get(position).getPolicyName();
        } else if (insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID) {
            policyName = standardHealthPolicyInfoArrayList.get(position).getPolicyName();
        } else if (insuranceTypeID == AgentAuxUtils.PAInsuranceTypeID) {
            policyName = personalAccidentPolicyInfoArrayList.get(position).getPolicyName();
        } else if (insuranceTypeID == AgentAuxUtils.MotorInsuranceTypeID) {
            policyName = motorPolicyInfoArrayList.get(position).getPolicyName();
        } else {
            policyName = firePolicyInfoArrayList.get(position).getPolicyName();
        }

        String companyName;

        int companyGUID;

        if (insuranceTypeID == AgentAuxUtils.HealthInsuranceTypeID) {
            companyGUID = policyInfoArrayList.get(position).getCompanyGUID();
        } else if (insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID) {
            companyGUID = arogyaSanjeevaniPolicyInfoArrayList.get(position).getCompanyID();
        } else if (insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID) {
            companyGUID = standardHealthPolicyInfoArrayList.get(position).getCompanyID();
        } else if (insuranceTypeID == AgentAuxUtils.PAInsuranceTypeID) {
            companyGUID = personalAccidentPolicyInfoArrayList.get(position).getCompanyGUID();
        } else if (insuranceTypeID == AgentAuxUtils.MotorInsuranceTypeID) {
            companyGUID = motorPolicyInfoArrayList.get(position).getCompanyGUID();
        } else {
            companyGUID = firePolicyInfoArrayList.get(position).getCompanyGUID();
        }

        // Arogya Sanjeevani and standard health have their own name tables; every other type uses
        // the main health table.
        if (insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID) {
            companyName = AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyGUID, mContext);
        } else if (insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID) {
            companyName = AgentAuxHelper.getStandardHealthCompanyName(companyGUID, mContext);
        } else {
            companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, mContext);
        }

        // The box is already ticked by the user, so this branch adds the favourite.
        if (checkBox.isChecked()) {

            int maxFav;

            // The two standard policy families share a separate, specific maximum.
            if (insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID || insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID) {

                maxFav = AgentAuxUtils.fav_standard_Policy_MaxLimit;

            } else {

                maxFav = AgentAuxUtils.fav_Policy_MaxLimit;

            }

            // The limit counts favourites of this insurance type only.
            if (dataStorageHelper.getInsurancePoliciesCount(insuranceTypeID) >= maxFav) {

                showToastInfo(mContext, mContext.getResources().getString(R.string.reached_max_limit), Toast.LENGTH_SHORT);
                checkBox.setChecked(false);

            } else {

                dataStorageHelper.insertFavouritePolicy(insuranceTypeID, favPolicyID, policyName, companyName);
                sendSavedFavData(mContext);

            }

        } else {
            // isItemChecked says the row was a favourite before this tap, which needs confirmation
            // before removal.
            if (isItemChecked) {
                // Re-ticked until the user confirms, so cancelling leaves the screen unchanged.
                checkBox.setChecked(true);
                new AlertDialogHelper.Builder(mContext)
                        .setCustomTitle(mContext.getResources().getString(R.string.remove_favourite_confirmation))
                        .setCustomMsg(mContext.getResources().getString(R.string.remove_favourite_policy))
                        .setPositiveCase(mContext.getResources().getString(R.string.remove_lower))
                        .setNegativeCase(mContext.getResources().getString(R.string.cancel))
                        .setNegativeEventExecuted(true)
                        .build()
                        .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                            @Override
                            public void onPositiveClick(int which) {

                                // The favourite is removed before the list row, so a later adapter
                                // failure still leaves storage updated.
                                dataStorageHelper.removeFavouritePolicy(insuranceTypeID, favPolicyID);

                                if (insuranceTypeID == AgentAuxUtils.HealthInsuranceTypeID) {

                                    // Removing by position shifts later rows, so position must be
                                    // current when the dialog is confirmed.
                                    policyInfoArrayList.remove(position);
                                    policyListAdapter.notifyDataSetChanged();

                                } else if (insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID) {

                                    arogyaSanjeevaniPolicyInfoArrayList.remove(position);
                                    arogyaSanjeevaniPolicyListAdapter.notifyDataSetChanged();

                                } else if (insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID) {

                                    standardHealthPolicyInfoArrayList.remove(position);
                                    standardHealthPolicyListAdapter.notifyDataSetChanged();


                                } else if (insuranceTypeID == AgentAuxUtils.PAInsuranceTypeID) {

                                    personalAccidentPolicyInfoArrayList.remove(position);
                                    personalAccidentPolicyListAdapter.notifyDataSetChanged();

                                } else if (insuranceTypeID == AgentAuxUtils.MotorInsuranceTypeID) {

                                    motorPolicyInfoArrayList.remove(position);
                                    motorPolicyListAdapter.notifyDataSetChanged();

                                } else {

                                    firePolicyInfoArrayList.remove(position);
                                    firePolicyListAdapter.notifyDataSetChanged();

                                }

                                AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.policy_removed), Toast.LENGTH_SHORT);

                                int policyCount;
                                // Health, Arogya Sanjeevani and standard health share one tab, so
                                // their counts are summed.
                                if ((insuranceTypeID == AgentAuxUtils.ASInsuranceTypeID || insuranceTypeID == AgentAuxUtils.HealthInsuranceTypeID || insuranceTypeID == AgentAuxUtils.SHInsuranceTypeID)) {

                                    policyCount = dataStorageHelper.getInsurancePoliciesCount(AgentAuxUtils.HealthInsuranceTypeID) + dataStorageHelper.getInsurancePoliciesCount(AgentAuxUtils.ASInsuranceTypeID) + dataStorageHelper.getInsurancePoliciesCount(AgentAuxUtils.SHInsuranceTypeID);

                                } else {

                                    policyCount = dataStorageHelper.getInsurancePoliciesCount(insuranceTypeID);

                                }

                                // An empty category or no favourites at all reloads the dashboard
                                // fragment to drop the empty tab.
                                if ((policyCount == 0) || (dataStorageHelper.getPoliciesCount() == 0)) {

                                    // mContext must be the DashBoardActivity for this cast.
                                    AgentAuxHelper.refreshFragment(mContext);

                                }

                                sendSavedFavData(mContext);

                            }

                            @Override
                            public void onNegativeClick(int which) {
                                checkBox.setChecked(true);
                            }
                        });
            } else {

                // No dialog for a row that was not a favourite before; it is removed and synced at
                // once.
                dataStorageHelper.removeFavouritePolicy(insuranceTypeID, favPolicyID);
                sendSavedFavData(mContext);

            }

        }

    }

    /**
     * Stores the adapter on this instance and the list in the matching static field, chosen by
     * adapter type; the first matching instanceof wins, and an unknown adapter stores nothing.
     */
    public <T, U extends RecyclerView.Adapter<?>> void getFavoritesPoliciesObject(U policyListAdapter, ArrayList<T> policyInfoArrayList) {
        // Check the type of adapter and cast the parameters accordingly
        if (policyListAdapter instanceof ArogyaSanjeevaniPolicyListAdapter) {
            this.arogyaSanjeevaniPolicyListAdapter = (ArogyaSanjeevaniPolicyListAdapter) policyListAdapter;
            AgentAuxHelper.arogyaSanjeevaniPolicyInfoArrayList = (ArrayList<ArogyaSanjeevaniPolicyInfo>) policyInfoArrayList;
        } else if (policyListAdapter instanceof StandardHealthPolicyListAdapter) {
            this.standardHealthPolicyListAdapter = (StandardHealthPolicyListAdapter) policyListAdapter;
            AgentAuxHelper.standardHealthPolicyInfoArrayList = (ArrayList<StandardHealthPolicyInfo>) policyInfoArrayList;
        } else if (policyListAdapter instanceof PolicyListAdapter) {
            this.policyListAdapter = (PolicyListAdapter) policyListAdapter;
            AgentAuxHelper.policyInfoArrayList = (ArrayList<PolicyInfo>) policyInfoArrayList;
        } else if (policyListAdapter instanceof MotorPolicyListAdapter) {
            this.motorPolicyListAdapter = (MotorPolicyListAdapter) policyListAdapter;
            AgentAuxHelper.motorPolicyInfoArrayList = (ArrayList<MotorPolicyInfo>) policyInfoArrayList;
        } else if (policyListAdapter instanceof FirePolicyListAdapter) {
            this.firePolicyListAdapter = (FirePolicyListAdapter) policyListAdapter;
            AgentAuxHelper.firePolicyInfoArrayList = (ArrayList<FirePolicyInfo>) policyInfoArrayList;
        } else if (policyListAdapter instanceof PersonalAccidentPolicyListAdapter) {
            this.personalAccidentPolicyListAdapter = (PersonalAccidentPolicyListAdapter) policyListAdapter;
            AgentAuxHelper.personalAccidentPolicyInfoArrayList = (ArrayList<PersonalAccidentPolicyInfo>) policyInfoArrayList;
        }
    }

    /**
     * Joins the policy header with the short or detailed fire quote, finishes the text through
     * messageFinalBind, and shares it.
     */
    public void shareFireMessage(Context mContext, String policyName, String companyName, boolean isShort, FireSummaryInfo fireSummaryInfo) {
        quoteMessageConstruction = new QuoteMessageConstruction(mContext);
        String message = quoteMessageConstruction.getPolicyInfo(policyName, companyName) + (isShort ? quoteMessageConstruction.fireShortMessage(fireSummaryInfo) : quoteMessageConstruction.fireDetailMessage(fireSummaryInfo));
        messageActivity(mContext, quoteMessageConstruction.messageFinalBind(message));
    }

    /**
     * isShort picks the quote-only text; the detailed text also includes benefits and the discount
     * flag.
     */
    public void shareHealthMessage(Context mContext, String policyName, String companyName, boolean isShort, ArrayList<Map<String, String>> quoteDisplayMapList, ArrayList<ArrayList<Map<String, String>>> benefitsDisplayMapListTotal, boolean discountSelected) {
        quoteMessageConstruction = new QuoteMessageConstruction(mContext);
        String message = quoteMessageConstruction.getPolicyInfo(policyName, companyName) + (isShort ? quoteMessageConstruction.healthShortMessage(quoteDisplayMapList) : quoteMessageConstruction.healthDetailMessage(benefitsDisplayMapListTotal, quoteDisplayMapList, discountSelected));
        messageActivity(mContext, quoteMessageConstruction.messageFinalBind(message));
    }

    /**
     * Here share true selects the short motor text and false the detailed one, with
     * primaryDiscountCount passed to both.
     */
    public void shareMotorMessage(Context mContext, String policyName, String companyName, boolean share, SummaryInfo summaryInfo, int primaryDiscountCount) {
        quoteMessageConstruction = new QuoteMessageConstruction(mContext);
        String message = quoteMessageConstruction.getPolicyInfo(policyName, companyName) + (share ? quoteMessageConstruction.motorShortMessage(summaryInfo, primaryDiscountCount) : quoteMessageConstruction.motorDetailMessage(summaryInfo, primaryDiscountCount));
        messageActivity(mContext, quoteMessageConstruction.messageFinalBind(message));
    }

    /**
     * For single-quote policies the quote is one map rather than a list, which picks the
     * special-health builders.
     */
    public void shareSpecialHealthMessage(Context mContext, String policyName, String companyName, boolean isShort, Map<String, String> quoteDisplayMapList, ArrayList<Map<String, String>> benefitsDisplayMapListTotal) {
        quoteMessageConstruction = new QuoteMessageConstruction(mContext);
        String message = quoteMessageConstruction.getPolicyInfo(policyName, companyName) + (isShort ? quoteMessageConstruction.specialHealthShortMessage(quoteDisplayMapList) : quoteMessageConstruction.specialHealthDetailMessage(benefitsDisplayMapListTotal, quoteDisplayMapList));
        messageActivity(mContext, quoteMessageConstruction.messageFinalBind(message));
    }

}
