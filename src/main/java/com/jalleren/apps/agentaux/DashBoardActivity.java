/*
 * Runs the main dashboard screen: a timed image slider with dot indicators, a grid of feature
 * tiles, a switch that swaps the grid for tabbed favourite companies and policies, a navigation
 * drawer, and Play in-app update handling. onCreate builds the views and helpers, checks the
 * offline auto-logout limit, starts subscription sync and schedules or cancels the
 * expiry-notification worker. Server replies all come back through onRequestCompleted, which picks
 * a branch by the request type held in the shared AgentInfo singleton. Many branches issue the
 * next request, so one reply leads into the next call. Favourite state lives in DataStorageHelper
 * counts and shared preferences, and loadFragment re-reads both on create, on resume and after
 * favourites are downloaded.
 */
package com.jalleren.apps.agentaux;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.jalleren.apps.agentaux.Adapters.CustomPagerAdapter;
import com.jalleren.apps.agentaux.Adapters.FavoriteFragmentAdapter;
import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.SavedPolicySyncHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AgentDataProcessHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.NotificationHelper.NotificationWorker;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.AppVersionInfo;
import com.jalleren.apps.agentaux.Utils.FileUtils;
import com.jalleren.apps.agentaux.Utils.UserActionLogger;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * A dashboard activity that contains the toolbar, navigation drawer, and viewpager.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AsyncTaskListener, BillingProvider {

    /**
     * Request code for SearchViewActivity; a RESULT_OK reply for this code rebuilds the grid in
     * onActivityResult. The codes 999 and 9999 are used inline for the flexible and immediate
     * update flows.
     */
    private static final int REQUEST_CODE_SEARCH_VIEW = 555;
    /**
     * Static so that the static dismissPd can reach the loading dialog created in onCreate, and
     * other classes can call it without holding this activity.
     */
    static ProgressDialog progressDialog;
    RegistrationHelper registrationHelper;
    ViewPager pager;
    NavigationView dashboardNavView;
    NavigationView headerNavView;
    CheckSubscriptionStatus subscriptionStatus;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;
    MenuHelper menuHelper;
    PremiumCalculaterHelper premiumCalculaterHelper;
    DataStorageHelper dataStorageHelper;
    TabLayout favoriteTabLayout;
    ViewPager2 favViewPager;
    AppUpdateManager appUpdateManager;
    InstallStateUpdatedListener installStateListener;
    private ViewPagerTabSelectedListener tabSelectedListener;
    private SwitchCompat favouriteSwitchButton;
    private TextView searchView;
    /**
     * One indicator per slider image; the selected page's dot gets the checked drawable and every
     * other dot the unchecked one.
     */
    private ImageView[] dots;
    private int dotsCount;
    private TextView liveVersion;
    private LinearLayout favLayout;
    private ArrayList<String> favoriteList;
    private DatumHelper datumHelper;
    private Button pageScrollDown;
    private NestedScrollView scrollView;
    private BillingManager mBillingManager;
    /**
     * Background timer that drives the auto slide; onDestroy cancels it so it stops posting page
     * changes to a dead activity.
     */
    Timer slideTimer;
    // Delay before the first slide
    final long  slideInitialDelay = 500;
    // time between slide, 5 sec
    final long slidePeriod = 5000;
    /**
     * Index of the next slide to show; it wraps to 0 once it reaches dotsCount, so with five
     * images it cycles 0,1,2,3,4,0.
     */
    int currentSlide = 0;

    /**
     * Reset to false 2000 ms after each handled back press, so the double-press window lasts two
     * seconds.
     */
    boolean backPressPending = false;//outside onCreate method it will declare prior to do double click back press to close drawerlayout


    /*
     * function used to check and send saved policy data to server if required
     * */
    public static void checkAndSendSavedPolicyDataIfRequired(Context context) {

        // Uploads at most one kind of saved data per call, policies first: favourites are only
        // sent once the sent_SavedPolicy flag is already true. Nothing is sent, and no flag setter
        // runs, when there is no internet connection, so a later call retries. Example: both flags
        // false and online means only the policy upload runs; the next call with the policy flag
        // set sends favourites.
        SharedPreferences sharedPreferences = context.getSharedPreferences("AgentAuxAgentData", 0);
        boolean isPolicySent = sharedPreferences.getBoolean("sent_SavedPolicy", false);
        boolean isFavDataSent = sharedPreferences.getBoolean("sent_SavedFavData", false);

        if (!isPolicySent) {

            if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

                // The "all" argument is passed through to the helper, which builds and posts the
                // saved-policy payload.
                AgentAuxHelper.buildAndPostAllSavedPolicyData(context, "all");

                // Runs right after the post is started, not after the server confirms it.
                AgentAuxSharedPreferences.NeedtoSentSavedPolicyData(context, true);

            }
        } else {

            if (!isFavDataSent) {

                if (new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {

                    AgentAuxHelper.buildAndPostFavouriteData(context);

                    AgentAuxSharedPreferences.NeedtoSentSavedFavouriteData(context, true);
                }
            }
        }
    }

    /*
     * A method to give param data of the user with json info for that user
     * */
    private JSONObject createParams() {

        // Builds the body for the getappversionsdata request from the agent mobile number and app
        // version code stored in the app's shared preferences.
        JSONObject postData = new JSONObject();

        try {
            // When a stored value is missing, getString returns null and org.json's put with a
            // null value leaves that key out of the body instead of failing.
            postData.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile", null));
            postData.put("appVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("appVersionCode", null));
        } catch (JSONException e) {

            // A JSONException is only passed to the handler, and the partly filled object is still
            // returned.
            ErrorHandler.handleException(e);

        }

        return postData;
    }

    /*
     * A method to dismiss the progress dialog only if it shown
     * */
    public static void dismissPd() {

        // Checks for null and isShowing first, because this can run before onCreate ever built the
        // dialog, or after it was already dismissed.
        if (DashBoardActivity.progressDialog != null && DashBoardActivity.progressDialog.isShowing())

            DashBoardActivity.progressDialog.dismiss();

    }

    /*
     * function to call and show favorite tab layout with adapter
     * */
    private void fav() {

        // Builds a fresh adapter from favoriteList, so setupFavTab must have run first to fill
        // that list in the same order as the tabs it added.
        FavoriteFragmentAdapter favadapter =
                new FavoriteFragmentAdapter(getSupportFragmentManager(),
                        getLifecycle(), favoriteList, getApplicationContext());

        //adding adapter to pager viewpager
        favViewPager.setAdapter(favadapter);
        //registering a callback for page change
        if (tabPageChangeCallback != null) {
            // Removes the callback from the previous call before adding a new one; without this,
            // each toggle of the switch would stack another page-change callback on the pager.
            favViewPager.unregisterOnPageChangeCallback(tabPageChangeCallback);
        }
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(favoriteTabLayout);
        favViewPager.registerOnPageChangeCallback(tabPageChangeCallback);

        //associating tablayout with the viewpager
        if (tabSelectedListener != null) {
            // Same reason as for the pager callback: the old tab listener is removed so that only
            // one listener drives page changes from tab clicks.
            favoriteTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new ViewPagerTabSelectedListener(this, favViewPager);
        favoriteTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /*
     * function to alter layout and set value for visibility
     * */
    private void favouriteViewGone() {

        // Returns to the normal dashboard: hides the favourite tabs and shows the scrolling grid
        // and the search bar again.
        favLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);
    }


    /*
     * function to alter layout and set value for visibility
     * */
    private void favouriteViewVisible() {

        // The scroll-to-top button is hidden together with the scroll view, since it only acts on
        // that view.
        pageScrollDown.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        favLayout.setVisibility(View.VISIBLE);
    }

    private void getCurrentReleaseNotesInfo() {

        // The request type must be set before posting, because onRequestCompleted picks the
        // release-notes branch by reading it back from the AgentInfo singleton.
        AgentInfo.getInstance().setRequestType("getappversionsdata");
        PostDataHelper.postData("getappversionsdata", createParams(), this, this);

    }

    /*
     * function used for complete the app update task
     * */
    public static void completeAppUpdate(DashBoardActivity dashBoardActivity, int RC_APP_UPDATE) {

        // The request-code argument is not used here; completeUpdate applies an update the
        // flexible flow has already downloaded, which restarts the app.
        dashBoardActivity.appUpdateManager.completeUpdate();

    }

    /*
     * function to show alert dialog for complete the update app flexible update
     * */
    private void popupDialogForCompleteUpdate() {

        // Skipped when the activity is finishing. The callback object receives this activity, so
        // its Restart choice can complete the update.
        if (!isFinishing())

            new AlertDialogHelper.Builder(this).setCustomTitle(getResources().getString(R.string.downloaded_confirmation))
                    .setCustomMsg(getString(R.string.update_has_just_downloaded)).setPositiveCase(getString(R.string.restart))
                    .build().applyAlertDialog(new DashBoardDialogCallback(this));

    }

    /*
     * function to set the name & profile pic into the navigation drawer
     * */
    private void setNavigationDrawerHeaderContent() {
        // Ticks the first menu entry and makes this activity handle item clicks; the name and
        // photo come from the header of a second NavigationView.
        dashboardNavView = findViewById(R.id.nav_view_dashboard);
        headerNavView = findViewById(R.id.head_layout1);
        dashboardNavView.getMenu().getItem(0).setChecked(true);
        dashboardNavView.setNavigationItemSelectedListener(DashBoardActivity.this);

        View headerView = headerNavView.getHeaderView(0);

        TextView name = headerView.findViewById(R.id.nav_agent_name);
        // Shows null text when no agent name has been stored in preferences.
        name.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this).getString("agentName", null));
        menuHelper.setAgentProfileImage(DashBoardActivity.this, headerView);
        menuHelper.setAgentData(DashBoardActivity.this, headerView);

    }

    /*
     * function used to add the favourite company and favourite policy tabs
     * */
    private void setupFavTab() {

        // One params object is shared by both tab views; this is harmless because it is never
        // changed after this point.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, favoriteTabLayout, false);
        tabOne.setText(getString(R.string.fav_company));
        tabOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.favourite_star_icon, 0, 0, 0);
        tabOne.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        tabOne.setLayoutParams(layoutParams);
        tabOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));

        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, favoriteTabLayout, false);
        tabTwo.setText(getString(R.string.fav_policy));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.favourite_star_icon, 0, 0, 0);
        tabTwo.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        tabTwo.setLayoutParams(layoutParams);
        tabTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));

        // favoriteList mirrors the tabs added below, one title per tab in the same order. Both
        // counts non-zero gives [company, policy]; only policies gives [policy], so the policy
        // page sits at index 0.
        favoriteList = new ArrayList<>();
        //adding content tabs to the tab layout
        favoriteTabLayout.removeAllTabs();
        if (dataStorageHelper.getCompaniesCount() != 0) {
            favoriteTabLayout.addTab(favoriteTabLayout.newTab().setCustomView(tabOne));
            favoriteList.add(getString(R.string.fav_company));
        }
        if (dataStorageHelper.getPoliciesCount() != 0) {
            favoriteTabLayout.addTab(favoriteTabLayout.newTab().setCustomView(tabTwo));
            favoriteList.add(getString(R.string.fav_policy));
        }
    }

    /*
     * A method used to set up the visual appearance of the favourite switch based on its state.
     * Controls whether the favourite content view is shown or hidden and applies - color/style changes
     * */
    private void setupFavouriteSwitch(boolean shouldShowFavourites, int colorRes, boolean isBold) {

        // getColor(int) on Resources reads the colour without a theme; the colour and bold flag
        // reflect whether any favourites exist.
        favouriteSwitchButton.setTextColor(getResources().getColor(colorRes));
        favouriteSwitchButton.setTypeface(isBold ? android.graphics.Typeface.DEFAULT_BOLD : android.graphics.Typeface.DEFAULT);
        favouriteSwitchButton.setChecked(shouldShowFavourites);

        // Order matters: setupFavTab fills favoriteList before fav builds the adapter from it.
        if (shouldShowFavourites) {

            favouriteViewVisible();
            setupFavTab();
            searchView.setVisibility(View.GONE);
            fav();

        } else {
            favouriteViewGone();
        }

    }

    /*
     * A method to remind user to complete agent profile if not already completed and create AlertDialog box
     * */
    private void showCompleteProfilePopUpInfo() {

        // Offers to open ProfileActivity or skip. onCreate calls this only for the Splash entry,
        // when the stored skip count is below 5, the profile is incomplete and the build is not in
        // development mode.
        if (!this.isFinishing()) {

            new AlertDialogHelper.Builder(this).setCustomTitle(getResources().getString(R.string.profile_incomplete))
                    .setCustomMsg(getString(R.string.complete_profile))
                    .setPositiveCase(getString(R.string.complete))
                    .setNegativeCase(getResources().getString(R.string.skip))
                    .setNegativeEventExecuted(true)
                    .build()
                    .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {

                        @Override
                        public void onNegativeClick(int position) {
                            // The skip choice is sent to the preferences helper with the value 1.
                            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForAgentProfileSkip(DashBoardActivity.this, 1);

                        }

                        @Override
                        public void onPositiveClick(int position) {

                            Intent intent = new Intent(DashBoardActivity.this, ProfileActivity.class);
                            startActivity(intent);
                        }
                    });
        }
    }

    /*
     * A method to inform user about new app release notes and update and build AlertDialog
     * */
    private void showReleaseNotesPopUpInfo(JSONObject dateObject) throws JSONException {

        if (!this.isFinishing()) {

            // The description may be a JSON array of lines or a single string; the two are handled
            // differently below.
            Object data = dateObject.get("description");
            // get throws JSONException when contentTitle is missing, and that exception reaches
            // the caller's catch.
            String releaseNotesTitle = "Release Notes : " + dateObject.get("contentTitle");
            StringBuilder description = new StringBuilder();

            if (data instanceof JSONArray) {

                JSONArray desc = (JSONArray) dateObject.get("description");
                description.append("<ul>");

                // Turns each array entry into an HTML list item, for example ["Faster search","Bug
                // fixes"] becomes <ul><li>Faster search</li><li>Bug fixes</li></ul>. Each entry is
                // cast to String, so a non-string element throws ClassCastException.
                for (int i = 0; i < desc.length(); i++) {

                    description.append("<li>").append((String) desc.get(i)).append("</li>");
                }
                description.append("</ul>");

            } else {
                description.append(dateObject.getString("description"));
            }

            // Only the title, message and button texts are set here; how the message text is shown
            // depends on AlertDialogHelper.
            new AlertDialogHelper.Builder(this)
                    .setCustomTitle(releaseNotesTitle)
                    .setCustomMsg(String.valueOf(description))
                    .setPositiveCase(getResources().getString(R.string.ok_got_it))
                    .setNegativeCase(getResources().getString(R.string.skip))
                    .setCustomView(true)
                    .setNegativeEventExecuted(true)
                    .build()
                    .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {

                        @Override
                        public void onNegativeClick(int position) {
                            // Skipping and accepting are stored as two separate preference values,
                            // which onRequestCompleted later compares with the saved app version.
                            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForReleaseNotesSkip(DashBoardActivity.this, 1);

                        }

                        @Override
                        public void onPositiveClick(int position) {

                            // Accepting records the cancel counter before opening the full release
                            // info screen.
                            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForReleaseNotesCancel(DashBoardActivity.this, 1);
                            Intent intent = new Intent(DashBoardActivity.this, ReleaseInfoActivity.class);
                            ArrayList<AppVersionInfo> versionInfos = new ArrayList<>();
                            AppVersionInfo appVersionInfo = AppVersionInfo.getVersionInfoFromJSON(dateObject);
                            versionInfos.add(appVersionInfo);
                            Bundle bundle = new Bundle();
                            // Only one version entry is built, and it is passed under
                            // "versionInfo" inside a bundle stored as the "BUNDLE" extra.
                            bundle.putSerializable("versionInfo", (Serializable) versionInfos.get(0));
                            intent.putExtra("BUNDLE", bundle);

                            startActivity(intent);
                        }
                    });
        }
    }

    /*
     * function used to check and send saved favourite data if not already sent
     * **/
    public void checkAndSendSavedFavDataIfRequired() {

        // Sends favourites only; unlike the static method it does not look at the saved-policy
        // flag first. Without internet it does nothing and leaves the flag unchanged.
        SharedPreferences sharedPreferences = getSharedPreferences("AgentAuxAgentData", 0);
        boolean isFavDataSent = sharedPreferences.getBoolean("sent_SavedFavData", false);

        if (!isFavDataSent) {

            if (new CheckAppPermissionAndNetwork(this).checkInternetConnection()) {

                AgentAuxHelper.buildAndPostFavouriteData(this);

                AgentAuxSharedPreferences.NeedtoSentSavedFavouriteData(this, true);
            }
        }
    }

    /**
     * returns the billing manager
     * **/
    @Override
    public BillingManager getBillingManager() {
        // Returns the BillingManager created in onCreate; it is null if this is called before that
        // point.
        return mBillingManager;
    }

    /*
     * refer the viewpager here and perform the switch toggle then based on the calculation, hide or show
     * */
    public void loadFragment() {
        // Get the counts of saved policies and companies
        int policiesCount = dataStorageHelper.getPoliciesCount();
        // Both counts are read fresh from the database on each call, so favourites added elsewhere
        // are picked up on resume.
        int companiesCount = dataStorageHelper.getCompaniesCount();

        // Read whether the favourites should be shown
        boolean shouldShowFavourites =
                AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getBoolean(String.valueOf(false), false);

        // With no favourites at all the switch is forced off and the grid shown, but the grey
        // regular style is still applied. Otherwise the switch follows the stored flag in white
        // bold.
        if ((policiesCount == 0) && (companiesCount == 0)) {

            // Unchecking here can fire the switch's change listener when it was checked and the
            // listener is already attached; that listener keeps the switch off when both counts
            // are zero.
            favouriteSwitchButton.setChecked(false);
            setupFavouriteSwitch(shouldShowFavourites, R.color.favourite_color, false);
            favouriteViewGone();

        } else {
            setupFavouriteSwitch(shouldShowFavourites, R.color.white, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 999 is the flexible update flow and 9999 the immediate one, matching the
        // startUpdateFlowForResult calls in onCreate and onResume.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 999) {

            if (resultCode != RESULT_OK) {

                AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.update_calcelled_or_failed), Toast.LENGTH_LONG);

            }
        } else if (requestCode == 9999) {

            // A declined or failed immediate update shows a notice, then queries the update state
            // again and restarts the immediate flow if it is still available and allowed.
            if (resultCode != RESULT_OK) {

                AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.update_notification), Toast.LENGTH_LONG);

                Task<AppUpdateInfo> appUpdateInfoTask
                        = appUpdateManager.getAppUpdateInfo();

                appUpdateInfoTask.addOnSuccessListener(appInfo -> {

                    if (appInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && appInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                        try {
                            appUpdateManager.startUpdateFlowForResult(appInfo, DashBoardActivity.this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 9999);
                        } catch (IntentSender.SendIntentException exception) {
                            ErrorHandler.handleException(exception);
                        }
                    }
                });
            }
        } else if (requestCode == REQUEST_CODE_SEARCH_VIEW) {

            // When search returns RESULT_OK the tile grid is rebuilt, passing false as the final
            // flag that onCreate passes as true.
            if (resultCode == RESULT_OK) {

                GridLayout gridLayout = findViewById(R.id.gridLayout);
                AgentAuxHelper.viewGridLayout(gridLayout, dataStorageHelper, this, premiumCalculaterHelper, registrationHelper, subscriptionStatus, favouriteSwitchButton, false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate so the edge-to-edge window setup is in place before the
        // activity builds its window.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this); //Function call will used for edge to edge by default based on the SDK version

        super.onCreate(savedInstanceState);

        ErrorHandler.toCatch(this,"","","","");//will used for capture crash issue info on production

        // The user action log is cleared on every creation of the dashboard.
        UserActionLogger.clearLogFile(this);

        setContentView(R.layout.activity_dash_board_layout);

        // var used to applay edge to edge based on the per layout view
        View toolbar = findViewById(R.id.toolbar);
        // Each container gets its own insets listener; the four flags choose which edges that view
        // pads, and they differ per view.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, true, false, true, true));

        View searchLayout = findViewById(R.id.search_view);
        ViewCompat.setOnApplyWindowInsetsListener(searchLayout, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, false, true, true));

        View containerLayout = findViewById(R.id.body_of_content);
        ViewCompat.setOnApplyWindowInsetsListener(containerLayout, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true));

        ViewGroup navLayout = findViewById(R.id.navigation_drawer_container);
        ViewCompat.setOnApplyWindowInsetsListener(navLayout, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, true, true, true, true));

        NavigationView navigationView = findViewById(R.id.nav_view_dashboard);
        ViewCompat.setOnApplyWindowInsetsListener(navigationView, (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true));

        // method to get the primary device info
        AgentAuxHelper.getPrimaryInfo(this);

        //class instance to access the subscription status
        subscriptionStatus = new CheckSubscriptionStatus(this, savedInstanceState, this);

        //creating object of registation Helper class;
        registrationHelper = new RegistrationHelper(this);

        //creating a reference to the viewpager
        pager = findViewById(R.id.pager1);

        //tablayout for the favourite tabs
        favoriteTabLayout = findViewById(R.id.favorite_tab_layout);

        // The tab colours and background are set in code, not in the layout.
        favLayout = findViewById(R.id.fav_layout);
        favoriteTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        favoriteTabLayout.setTabTextColors(getResources().getColor(R.color.black100), getResources().getColor(R.color.white));
        favoriteTabLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));

        //viewpager for the favourite tabs
        favViewPager = findViewById(R.id.fav_viewPager);

        LinearLayout sliderDotspanel = findViewById(R.id.SliderDots);

        scrollView = findViewById(R.id.dashboard_scroll);

        pageScrollDown = findViewById(R.id.scroll_up);

        //creating instance of menu helper
        menuHelper = new MenuHelper(this, savedInstanceState, this);

        favouriteSwitchButton = findViewById(R.id.fav_switch);

        TextView title = findViewById(R.id.title);

        searchView = findViewById(R.id.search_view);

        premiumCalculaterHelper = new PremiumCalculaterHelper(this);

        // dataStorageHelper and favouriteSwitchButton must both exist before loadFragment and
        // viewGridLayout run below, since both use them.
        dataStorageHelper = new DataStorageHelper(this);

        favouriteSwitchButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_17px)));

        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_17px)));

        //Sliding effect for dashboard screen starts here
        int[] images = {R.drawable.save_policy, R.drawable.comparison_motor_fire_slide, R.drawable.fire_benefits_slide, R.drawable.motor_benfits_slide, R.drawable.common_search_slide};

        NavigationView navigationDrawer = findViewById(R.id.navigation_drawer_container);
        AgentAuxHelper.setNavigationWidth(navigationDrawer, this);
        // The stored date defaults to today, so if none was saved the difference is zero and no
        // logout happens.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH), month = calendar.get(Calendar.MONTH), year = calendar.get(Calendar.YEAR);
        int date = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("date", day);
        int mon = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("month", month);
        int yer = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("year", year);

        // Both calendars are cleared and set to midnight of their date, so the hours of the day do
        // not count in the difference.
        Calendar cr = Calendar.getInstance();
        Calendar callDate = Calendar.getInstance();
        cr.clear();
        cr.set(year, month, day);
        callDate.clear();
        callDate.set(yer, mon, date);

        // Milliseconds between today and the stored date divided by 86400000 gives days. Example:
        // stored date 1 March and today 11 March gives 864000000 ms, that is 10 days, and logout
        // happens only if the limit is below 10.
        double dis = cr.getTimeInMillis() - callDate.getTimeInMillis();
        double days = dis / (24 * 60 * 60 * 1000.0f);

        if (days > AgentAuxUtils.AUTO_LAGOUT_OFFLINE_DAY_LIMIT) {
            AgentAuxHelper.doLogout(DashBoardActivity.this, false);
            // Finishing makes onRequestCompleted ignore the agentsyncv2 reply sent below, which
            // would otherwise mark the agent logged in again.
            finish();
        }

        // Applies the stored favourite state before the grid is drawn, and before the change
        // listener below is attached.
        loadFragment();

        //method used to view grid layout with icons based cases
        AgentAuxHelper.viewGridLayout((GridLayout) findViewById(R.id.gridLayout), dataStorageHelper, this, premiumCalculaterHelper, registrationHelper, subscriptionStatus, favouriteSwitchButton, true);
        // Whenever the switch changes, the preference is saved, favourite data is synced and the
        // grid is rebuilt, in that order.
        favouriteSwitchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {

                // The switch cannot be turned on with no favourites: it is set back to false,
                // which fires this listener again through the else branch, and a toast explains
                // why.
                if ((dataStorageHelper.getCompaniesCount() == 0) && (dataStorageHelper.getPoliciesCount() == 0)) {

                    favouriteSwitchButton.setChecked(false);
                    AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.select_fav_company_policy), Toast.LENGTH_LONG);

                } else {

                    searchView.setVisibility(View.GONE);
                    favouriteViewVisible();
                    setupFavTab();
                    fav();

                }

            } else {

                searchView.setVisibility(View.VISIBLE);
                favouriteViewGone();
            }
            // Saves isChecked from the switch rather than the callback argument, so a state reset
            // by the guard above is stored as off.
            AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsFavouritesApplicable(this, favouriteSwitchButton.isChecked());//to enable or disable the favourites data
            AgentAuxHelper.sendSavedFavData(this);
            GridLayout gridLayout = findViewById(R.id.gridLayout);
            AgentAuxHelper.viewGridLayout(gridLayout, dataStorageHelper, this, premiumCalculaterHelper, registrationHelper, subscriptionStatus, favouriteSwitchButton, false);
        });

        try {
            // KEEP leaves an already scheduled unique work in place, so recreating the activity
            // does not restart its five-day period.
            if (registrationHelper.getIsInAppSubscriptionExpiryNotificationActive()) {

                // this work runs once every 5 days
                PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(NotificationWorker.class, 5L, TimeUnit.DAYS).build();
                //var to get the instance of workmanager
                WorkManager.getInstance().enqueueUniquePeriodicWork(AgentAuxUtils.ExpiryNotificationWorkName, ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest);

            } else {
                //this code executes if the agent is suddenly un-subscribe the InApp Notification to the app
                WorkManager.getInstance().cancelUniqueWork(AgentAuxUtils.ExpiryNotificationWorkName);

            }
        } catch (Exception exception) {
            // Any exception from WorkManager or the registration lookup is only reported, and
            // onCreate goes on.
            ErrorHandler.handleException(exception);
        }

        //adding the adapter class to the pager
        CustomPagerAdapter adapter = new CustomPagerAdapter(this, images);
        pager.setAdapter(adapter);

        //method used to set up the slider dots
        dotsCount = images.length;
        // One ImageView per slider page, added in order, so dots[i] belongs to page i.
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_radio_button_unchecked_black_24dp));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, because setMargins takes pixel values.
            params.setMargins(8, 0, 8, 0);

            sliderDotspanel.addView(dots[i], params);
        }

        // The first dot starts checked because the pager opens on page 0.
        dots[0].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_radio_button_checked_black_24dp));

        // Created on the main thread, so posted runnables run on the UI thread; the Timer thread
        // itself must not touch views.
        final Handler handler = new Handler();

        // The wrap check comes before the increment. With 5 images the index goes 4 to 5, and on
        // the next tick it is reset to 0 before use, so out-of-range pages are never requested.
        final Runnable definedRunnable = () -> {
            if (currentSlide == dotsCount) {
                currentSlide = 0;
            }

            pager.setCurrentItem(currentSlide++, true);
        };

        // First tick after 500 ms, then every 5000 ms; each tick only posts the runnable to the
        // main-thread handler.
        slideTimer = new Timer();
        slideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(definedRunnable);
            }
        }, slideInitialDelay, slidePeriod);
        // Sliding ends here

        if (!this.isFinishing()) {

            // The dialog is shown while each database refresh runs and cancelled when that refresh
            // returns true. When a refresh returns false the dialog stays up until dismissPd or
            // onDestroy closes it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getResources().getString(R.string.loading) + "...");
            progressDialog.setMessage(getResources().getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            //creating a datumHelper object;
            datumHelper = new DatumHelper(this);
            progressDialog.show();


            if (datumHelper.dataBaseRefresh()) {

                progressDialog.cancel();
            }

            // Replaces the helper made earlier in onCreate after the first refresh has run.
            premiumCalculaterHelper = new PremiumCalculaterHelper(this);
            progressDialog.show();
            if (registrationHelper.dataBaseRefresh()) {
                progressDialog.cancel();
            }
        }

        ImageView nav_bar = findViewById(R.id.imageView_nav_drawer);
        ImageView cw_logo = findViewById(R.id.navigation_drawer_image);
        CardView cw_name = findViewById(R.id.cw_card);
        liveVersion = findViewById(R.id.live_version);

        //Instance of a billing manager
        mBillingManager = new BillingManager(this);//to track the subscription status

        // An entry from OTP skips the subscription fetch. Any other source, including no "From"
        // extra at all, fetches from the server in production builds or assigns local data in
        // development builds.
        if (getIntent().hasExtra("From")) {

            if (!getIntent().getStringExtra("From").equalsIgnoreCase("OTP")) {

                if (!AgentAuxUtils.isDevelopment) {

                    AgentAuxHelper.getSubscriptionFromServer(DashBoardActivity.this, DashBoardActivity.this);//to fetch the actual subscription details from server

                } else {

                    AgentAuxSharedPreferences.assignDataToSharedPreferencesAgentData(DashBoardActivity.this);//assign local subscription details

                }
            }

        } else {

            if (!AgentAuxUtils.isDevelopment) {

                AgentAuxHelper.getSubscriptionFromServer(DashBoardActivity.this, DashBoardActivity.this);//to fetch the actual subscription details from server

            } else {

                AgentAuxSharedPreferences.assignDataToSharedPreferencesAgentData(DashBoardActivity.this);//assign local subscription details

            }
        }

        // A missing isSubscriptionExpired value counts as expired. The result is compared below
        // against the literal "Expired", so the check depends on the text of R.string.expired.
        String isExpirationStatus =
                AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getBoolean("isSubscriptionExpired", true) ?
                        getResources().getString(R.string.expired) : getResources().getString(R.string.not_expired);

        // An expired agent who arrived through a link containing the app's URL is sent straight to
        // SubscriptionActivity.
        if (getIntent().hasExtra("FromURL") && isExpirationStatus.equalsIgnoreCase("Expired")) {

            if (getIntent().getStringExtra("FromURL").contains(AgentAuxUtils.agentAUXUrl)) {

                Intent intent = new Intent(this, SubscriptionActivity.class);
                startActivity(intent);

            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        nav_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The version text is refreshed each time the drawer opens, not when it closes.
                if (!drawer.isDrawerOpen(Gravity.START)) {
                    drawer.openDrawer(Gravity.START);
                    menuHelper.updateLiveVersionText(liveVersion,DashBoardActivity.this);
                } else
                    drawer.closeDrawer(Gravity.START);
            }
        });

        setNavigationDrawerHeaderContent();

        // Fills the drawer menu items; dashboardNavView must already be set, which
        // setNavigationDrawerHeaderContent does just above.
        menuHelper.getAllItem(dashboardNavView, DashBoardActivity.this, menuHelper);
        cw_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The logo and the name card open the same intent from AgentAuxUtils.
                Intent newIntent = AgentAuxUtils.linkToCanwin();
                startActivity(newIntent);
            }
        });
        cw_logo.setOnClickListener(view -> {

            Intent newIntent = AgentAuxUtils.linkToCanwin();
            startActivity(newIntent);
        });

        String from = getIntent().getStringExtra("From");

        if (from != null) {

            // Messages for active agents depend on how the screen was opened; an expired agent
            // arriving from a notification goes straight to the purchase flow instead.
            if (!registrationHelper.getAgentSubscriptionStatus().equalsIgnoreCase("Expired")) {

                if (from.equalsIgnoreCase("OTPActivate")) {

                    Drawable drawables = AppCompatResources.getDrawable(this, R.drawable.subscription);
                    showImage(drawables, false);

                } else if (from.equalsIgnoreCase("Subscription_Success")) {

                    Drawable drawables = AppCompatResources.getDrawable(this, R.drawable.subscription_success);
                    showImage(drawables, false);

                } else if (from.equalsIgnoreCase("Splash")) {

                    // Number of times the profile prompt was skipped; the prompt stops appearing
                    // once this reaches 5.
                    int skipFreq = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("agentProfileSkip", 0);
                    boolean isProfileComplete = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getBoolean("profileComplete", false);

                    if (skipFreq < 5 && !isProfileComplete && !AgentAuxUtils.isDevelopment) {

                        showCompleteProfilePopUpInfo();
                    }
                } else if (from.equalsIgnoreCase("OTP")) {

                    // After OTP login the saved policies are downloaded; the getSavedPolicy reply
                    // then starts the favourites download.
                    AgentAuxHelper.getSavedPolicyData(DashBoardActivity.this);

                }

            } else {

                if (from.equalsIgnoreCase("Notification")) {

                    subscriptionStatus.onPurchaseButtonClicked();
                }
            }
        }

        // Keeps the dots in step with the page, whether it changed by swipe or by the timer.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // All dots are reset before the selected one is checked, so exactly one dot shows
                // as checked.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_radio_button_unchecked_black_24dp));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_radio_button_checked_black_24dp));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Creates instance of the manager.-- in app update initial config and check using IMMEDIATE / FLEXIBLE type

        appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // When the flexible download finishes the restart prompt appears; once installed the
        // listener unregisters itself.
        installStateListener = installStateUpdatedListener -> {
            if (installStateUpdatedListener.installStatus() == InstallStatus.DOWNLOADED) {
                popupDialogForCompleteUpdate();
            } else if (installStateUpdatedListener.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }
        };

        // Checks for an available update and starts the matching update flow
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {

            // Priority 5 and above with immediate allowed starts the blocking flow with code 9999.
            // A lower priority, or immediate not allowed, falls through to the flexible flow if
            // that is allowed.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.updatePriority() >= 5
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, DashBoardActivity.this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 9999);

                } catch (IntentSender.SendIntentException exception) {
                    ErrorHandler.handleException(exception);
                }
            } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                try {
                    // Registered before the flexible flow starts, so the DOWNLOADED state is not
                    // missed; onDestroy unregisters it.
                    appUpdateManager.registerListener(installStateListener);
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, DashBoardActivity.this, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 999);

                } catch (IntentSender.SendIntentException exception) {
                    ErrorHandler.handleException(exception);
                }
            }
        });

        // A single Runnable instance is needed so that removeCallbacks can cancel a pending hide.
        Runnable hidePageScrollDown = () -> pageScrollDown.setVisibility(View.GONE);

        // Any scroll shows the scroll-to-top button and restarts a 2000 ms timer that hides it
        // again, so it stays visible only while scrolling goes on.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            pageScrollDown.setVisibility(View.VISIBLE);

            handler.removeCallbacks(hidePageScrollDown);

            handler.postDelayed(hidePageScrollDown, 2000);

            // At the very top the button is hidden at once and the pending hide is dropped.
            if (scrollY == 0) {
                pageScrollDown.setVisibility(View.GONE);
                handler.removeCallbacks(hidePageScrollDown);
            }

        });

        // Scrolls to the top on the next frame, and only when the view can still scroll up.
        pageScrollDown.setOnClickListener(v ->

                scrollView.post(() -> {
                    if (scrollView.canScrollVertically(-1)) {
                        scrollView.fullScroll(View.FOCUS_UP);
                    }
                })
        );

        // Opened for a result so that REQUEST_CODE_SEARCH_VIEW can trigger a grid refresh in
        // onActivityResult.
        searchView.setOnClickListener(v -> {
            Intent callSearch = new Intent(this, SearchViewActivity.class);
            startActivityForResult(callSearch, REQUEST_CODE_SEARCH_VIEW);
        });

        // The notification runtime permission exists only from Android 13, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new CheckAppRuntimePermission(this).checkAndRequestNotificationPermission("Dashboard");
        }

        // The invoice folder is removed once per install; the AppPrefs flag stops later launches
        // from trying again.
        SharedPreferences sharedPreferences = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        boolean isFolderRemoved = sharedPreferences.getBoolean("isInvoiceFolderRemoved", false);
        if (!isFolderRemoved) {
            FileUtils.removeAppInvoiceFolder(this, getResources().getString(R.string.invoice_downloaded_path));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isInvoiceFolderRemoved", true);
            editor.apply();
        }

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // closes the drawer layout first, otherwise handles the double click on BACK press
                if (AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(findViewById(R.id.drawer_layout))) {
                    // The helper's result is stored as the pending flag, and a delayed reset
                    // clears it after two seconds.
                    backPressPending = AgentAuxHelper.checkBackPressedIntentBasedOnDoubleClick(backPressPending, DashBoardActivity.this, true);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> backPressPending = false, 2000);
                }
            }

        });

    }

    @Override
    protected void onDestroy() {

        // Stops the slide timer and unregisters the update listener so neither calls back into
        // this destroyed activity.
        super.onDestroy();
        if (slideTimer != null) {
            slideTimer.cancel();
        }
        AlertDialogHelper.dismissTheAlertDialogBox();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }

        // Both loading dialogs are dismissed only when the activity is really finishing, not when
        // it is destroyed for a configuration change.
        if (isFinishing()) {
            PostDataHelper.dismissProgressDialog();
            DashBoardActivity.dismissPd();
        }

    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        final int id = item.getItemId();

        // The item id and the current subscription status are passed on to MenuHelper, which
        // carries out the item's action.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, subscriptionStatus, registrationHelper.getAgentSubscriptionStatus());

        return true;

    }

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer status) {

        // Replies that arrive after the activity starts finishing are dropped.
        if (!this.isFinishing()) {

            JSONObject object;

            try {

                // Only status 200 and 500 are handled; any other status is ignored.
                if (status == 200) {
                    // agent sync response: update the stored agent data and the device usage menu item
                    if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("agentsyncv2")) {

                        // Updates the stored agent data and rebuilds registrationHelper, so the
                        // subscription status read below reflects this reply.
                        object = jsonObject.getJSONObject("data");
                        new AgentDataProcessHelper(DashBoardActivity.this).updateAgentInfo(object);
                        AgentAuxSharedPreferences.assignDataToSharedPreferencesAgentData(DashBoardActivity.this);
                        registrationHelper = new RegistrationHelper(DashBoardActivity.this);
                        registrationHelper.updateRegistrationData();
                        // A noOfDeviceUsed value of 1 picks the singular label, any other value
                        // the plural; the number shown is the stored noOfDeviceUsage, which
                        // defaults to 1.
                        int numberOfDeviceUsed = Integer.parseInt(object.getJSONObject("agentData").getString("noOfDeviceUsed"));
                        menuHelper.setUpCustomView(dashboardNavView.getMenu().getItem(4), getString(R.string.device_settings),
                                (numberOfDeviceUsed == 1) ? menuHelper.setSpanableColor
                                        (AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this).getInt("noOfDeviceUsage", 1)
                                                + " " + getString(R.string.device_use)) :
                                        menuHelper.setSpanableColor(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this)
                                                .getInt("noOfDeviceUsage", 1) + " " + getString(R.string.devices_use)));

                        // Opened from Splash by an active agent, the release-notes check may run;
                        // any other source goes straight to the feature-info request.
                        String from = getIntent().getStringExtra("From");

                        if (from != null) {

                            if (!registrationHelper.getAgentSubscriptionStatus().equalsIgnoreCase("Expired")) {

                                if (from.equalsIgnoreCase("Splash")) {
                                    // requireNonNull throws NullPointerException when no app
                                    // version code is stored, and a non-numeric value throws
                                    // NumberFormatException; neither is caught by the
                                    // JSONException handler.
                                    int savedVersion = Integer.parseInt(Objects.requireNonNull(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this).getString("appVersionCode", null)));
                                    int releaseNotesSkip = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this).getInt("releaseNotesSkip", savedVersion);
                                    int releaseNotesCancel = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this).getInt("releaseNotesCancel", savedVersion);

                                    // A stored counter two or more versions behind is reset to the
                                    // current version. Example: savedVersion 42 and skip 40 gives
                                    // a difference of 2, so skip becomes 42; a skip of 41 gives 1
                                    // and stays 41, which blocks the fetch below.
                                    int skipDifference = savedVersion - releaseNotesSkip;
                                    if (skipDifference > 1) {
                                        releaseNotesSkip = savedVersion;
                                        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForReleaseNotesSkip(DashBoardActivity.this, skipDifference);
                                    }

                                    int cancelDifference = savedVersion - releaseNotesCancel;
                                    if (cancelDifference > 1) {
                                        releaseNotesCancel = savedVersion;
                                        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForReleaseNotesCancel(DashBoardActivity.this, cancelDifference);
                                    }
                                    // Release notes are fetched only when both counters equal the
                                    // current version; a missing value counts as equal.
                                    if (releaseNotesSkip == savedVersion && releaseNotesCancel == savedVersion) {
                                        getCurrentReleaseNotesInfo();
                                    }
                                } else {
                                    AgentAuxHelper.callAppNotificationInfo(DashBoardActivity.this, "dashboard");
                                }
                            }
                        }else {
                            AgentAuxHelper.callAppNotificationInfo(DashBoardActivity.this, "dashboard");
                        }

                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getappversionsdata")) {

                        // A reply with a "message" key, or an empty data array, shows nothing and
                        // does not start the feature-info request.
                        if (!jsonObject.has("message") && jsonObject.getJSONArray("data").length() != 0) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            showReleaseNotesPopUpInfo((JSONObject) jsonArray.get(0));
                            // Stores the third whitespace-separated word of contentTitle. For "A B
                            // C" that is "C"; a title with fewer than three words throws
                            // ArrayIndexOutOfBoundsException.
                            AgentAuxSharedPreferences.assignDataToSharedPreferencesAppUpdateVersion(DashBoardActivity.this, ((JSONObject) jsonArray.get(0)).getString("contentTitle").split("\\s+")[2]);
                            AgentAuxHelper.callAppNotificationInfo(this, "dashboard");
                        }

                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {

                        // The skip count is read under the same key that is passed as the last
                        // argument, so the helper can track dashboard skips separately.
                        AgentAuxHelper.showFeatureInfoPopUp(jsonObject, DashBoardActivity.this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(DashBoardActivity.this).getInt("dashboardFeatureInfoSkipCount", 0), "dashboardFeatureInfoSkipCount");
                        AgentAuxHelper.sendCrashIssueData(this, this);


                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("sendcrashissuesdata")) {

                        // Local crash reports are deleted only when the server answers "Ok"; the
                        // server check that follows also depends on that answer.
                        if (jsonObject.get("message").equals("Ok")) {

                            dataStorageHelper = new DataStorageHelper(this);
                            dataStorageHelper.deleteCrashIssuesReportData();
                            AgentAuxHelper.checkServer(this, this);
                        }

                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("checkserver")) {


                        // The ping data is sent only when the server check's message equals
                        // Boolean true.
                        if (jsonObject.get("message").equals(true)) {

                            AgentAuxHelper.sendUserPingInformationDataToServer(this, this);

                        }

                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("appusagedata")) {

                        if (jsonObject.get("message").equals("Ok")) {

                            dataStorageHelper = new DataStorageHelper(this);
                            dataStorageHelper.deletePingUserData();
                        }

                        // Runs whether or not the ping upload succeeded, handing on to the
                        // saved-data upload.
                        checkAndSendSavedPolicyDataIfRequired(this);

                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getSavedPolicy")) {

                        // Each data entry holds a policyDetails array, and each item's details
                        // object is synced into local storage.
                        if (jsonObject.has("data")) {

                            JSONArray dashBoardArray = jsonObject.getJSONArray("data");

                            for (int i = 0; i < dashBoardArray.length(); i++) {

                                JSONArray companyArray = dashBoardArray.getJSONObject(i).getJSONArray("policyDetails");

                                for (int j = 0; j < companyArray.length(); j++) {

                                    SavedPolicySyncHelper.syncSavedPolicyandQuation(companyArray.getJSONObject(j).getJSONObject("details"), this);

                                }
                            }
                        }

                        // Runs even when there was no data, so the favourites download always
                        // follows.
                        AgentAuxHelper.getSavedFavData(this);

                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("savedPolicyUpdate")) {

                        // Favourites are sent after a saved-policy update only while their sent
                        // flag is still false.
                        boolean isFavDataSyned = getSharedPreferences("AgentAuxAgentData", 0).getBoolean("sent_SavedFavData", false);

                        if (!isFavDataSyned) {

                            checkAndSendSavedFavDataIfRequired();

                        }
                    } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getFavourites")) {

                        // After new favourites are stored, loadFragment and the grid are refreshed
                        // so the switch and tiles show the new counts.
                        if (jsonObject.has("data")) {

                            SavedPolicySyncHelper.parseAndInsertFavouriteData(jsonObject, this);
                            loadFragment();
                            GridLayout gridLayout = findViewById(R.id.gridLayout);
                            AgentAuxHelper.viewGridLayout(gridLayout, dataStorageHelper, this, premiumCalculaterHelper, registrationHelper, subscriptionStatus, favouriteSwitchButton, false);

                        }

                        // Both sent flags are set after a download even when it had no data, which
                        // stops the upload methods from re-sending data that came from the server.
                        AgentAuxSharedPreferences.NeedtoSentSavedPolicyData(this, true);
                        AgentAuxSharedPreferences.NeedtoSentSavedFavouriteData(this, true);
                        AgentAuxHelper.getSubscriptionFromServer(this, this);

                    }

                } else if (status == 500) {

                    // A 500 status with "No data found" logs the agent out; any other message is
                    // shown as a toast.
                    String message = jsonObject.getString("message");

                    if (message.equalsIgnoreCase("No data found")) {

                        AgentAuxHelper.doLogout(DashBoardActivity.this, true);

                    } else {

                        AgentAuxHelper.showToastInfo(this, message, Toast.LENGTH_LONG);

                    }
                }

            } catch (JSONException exception) {

                ErrorHandler.handleException(exception);

            }
        }
    }

    @Override
    protected void onResume() {

        // Rebuilds the drawer header on each resume so that name and photo changes made on other
        // screens appear.
        setNavigationDrawerHeaderContent();
        super.onResume();

        //Resumes an update in progress, or asks to complete an already downloaded update with a popup alert dialog

        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // An immediate update already in progress is resumed with the same
                            // code 9999 used in onActivityResult.
                            if (appUpdateInfo.updateAvailability()
                                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                try {
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, DashBoardActivity.this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 9999);
                                } catch (IntentSender.SendIntentException exception) {
                                    ErrorHandler.handleException(exception);
                                }
                            }

                            // A flexible update that finished downloading while the app was in the
                            // background gets its restart prompt here.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupDialogForCompleteUpdate();
                            }

                        });

        // Re-applies favourite state on return, since favourites may have changed in other
        // screens.
        loadFragment();
        // The favourite-tabs intro runs as a callback after the switch intro, and targets the tab
        // layout, the switch and the grid.
        TapTargetViewHelper.checkAndShowAgainFavouriteSwitchIntro(this, favouriteSwitchButton, () -> TapTargetViewHelper.showTapTargetForFavTabs(this, favoriteTabLayout, favouriteSwitchButton, findViewById(R.id.gridLayout)));

    }

    public void showImage(Drawable drawable, boolean isForCloseButtonNeeded) {

        if (!this.isFinishing()) {

            // The same params object is passed to setContentView and later gets margins when a
            // close button is requested.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(getLayoutInflater().inflate(R.layout.intro_image_layout, null), layoutParams);

            ImageView imageView = dialog.findViewById(R.id.dialogImage);
            imageView.setImageDrawable(drawable);

            // A 20 dp side and 150 dp top and bottom margin is set, and the close button appears;
            // without this flag the dialog closes only by an outside touch or back.
            if (isForCloseButtonNeeded) {
                layoutParams.setMargins(AgentAuxUtils.convertDpIntoPixels(20, this), AgentAuxUtils.convertDpIntoPixels(150, this), AgentAuxUtils.convertDpIntoPixels(20, this), AgentAuxUtils.convertDpIntoPixels(150, this));

                ImageButton btnClose = dialog.findViewById(R.id.btnClose);
                btnClose.setVisibility(View.VISIBLE);
                btnClose.setOnClickListener(view -> dialog.dismiss());

            }

            // getWindow can return null, so the transparent background is set only when a window
            // exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            }

            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }
}
