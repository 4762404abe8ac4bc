/*
 * Builds and drives the app's navigation drawer: it fills each drawer entry's action view with a
 * title and a status line, fills the header with the agent's details and profile image, and routes
 * item taps to screens or to a feedback, rate and share popup. All navigation and drawer closing
 * go through the activity given to the constructor, so the helper must be created with the
 * activity that hosts the drawer. Subscription status and expiry date come from a
 * RegistrationHelper, while the paid flag, device count and version strings come from shared
 * preferences. getAllItem collects the status texts from the helper methods, wraps some of them in
 * bold black spans and hands each pair to setUpCustomView. NavigationMenuItemFunctionalityHelper
 * closes the drawer after every item except the rate, feedback and share entry, whose popup closes
 * it once an option is picked.
 */
package com.jalleren.apps.agentaux.Helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.ContactUsActivity;
import com.jalleren.apps.agentaux.DashBoardActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.DeviceSettingsActivity;
import com.jalleren.apps.agentaux.PermissionActivity;
import com.jalleren.apps.agentaux.ProfileActivity;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.ReleaseNotesActivity;
import com.jalleren.apps.agentaux.SavedPolicyActivity;
import com.jalleren.apps.agentaux.SavedQuotationActivity;
import com.jalleren.apps.agentaux.SettingsActivity;
import com.jalleren.apps.agentaux.SubscriptionActivity;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.skulist.AcquireFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Method;
import java.util.Objects;

public class MenuHelper {

    /**
     * Fragment tag used to find the AcquireFragment again when the activity is recreated.
     */
    private static final String DIALOG_TAG = "dialog";
    /**
     * Used for every startActivity call and for finding drawer_layout, so it must be the activity
     * whose layout contains the drawer.
     */
    private final AppCompatActivity mActivity;
    private final Context mContext;
    /**
     * Stays null unless the constructor received a saved state and the fragment manager still held
     * a fragment under DIALOG_TAG.
     */
    private AcquireFragment mAcquireFragment;
    /**
     * Created in the constructor, then replaced each time setMenuItemSubMenu runs, so
     * getSubscriptionDetails reads from whichever instance was built last.
     */
    private RegistrationHelper registrationHelper;

    public MenuHelper(Context context, Bundle savedInstanceState, AppCompatActivity appCompatActivity) {
        this.mContext = context;
        this.mActivity = appCompatActivity;

        registrationHelper = new RegistrationHelper(context);
        // A saved state means the activity is being recreated, so a fragment added earlier may
        // already exist; on first creation there is nothing to recover.
        if (savedInstanceState != null) {
            mAcquireFragment = (AcquireFragment) mActivity
                    .getSupportFragmentManager()
                    .findFragmentByTag(DIALOG_TAG);
        }
    }

    /**
     * Dispatches a tapped drawer item by id: most ids start one activity, the saved items also log
     * a backtracking report, logout delegates to AgentAuxHelper, and the rate entry opens a popup
     * instead.
     */
    public void NavigationMenuItemFunctionalityHelper(int itemId, MenuItem item, CheckSubscriptionStatus checkSubscriptionStatus,
                                                      String paidUserName) {

        // This check stands apart from the else-if chain below, so a home tap starts
        // DashBoardActivity, matches nothing else in the chain and then reaches the drawer-closing
        // step like any other item.
        if (itemId == R.id.nav_home) {
            Intent intent = new Intent(mContext, DashBoardActivity.class);
            mActivity.startActivity(intent);
        }
        if (itemId == R.id.nav_profile) {
            Intent intent = new Intent(mContext, ProfileActivity.class);
            mActivity.startActivity(intent);
        } else if (itemId == R.id.nav_subscription) {
            Intent intent = new Intent(mContext, SubscriptionActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_setting) {
            Intent intent = new Intent(mContext, SettingsActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_device_setting) {
            Intent intent = new Intent(mContext, DeviceSettingsActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_saved_policy) {
            // The report is written before the screen is started, so the log entry exists even if
            // starting the activity fails.
            AgentAuxHelper.setBacktrackingLogReport(
                    mContext,
                    "Saved Policy Menu Action",
                    "User selected the Saved Policy menu item",
                    "Saved Policy menu item selected",
                    "Navigating to the Saved Policy List screen");
            Intent intent = new Intent(mContext, SavedPolicyActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_saved_quotation) {
            AgentAuxHelper.setBacktrackingLogReport(
                    mContext,
                    "Saved Quotation Menu Action",
                    "User selected the Saved Quotation menu item",
                    "Saved Quotation menu item selected",
                    "Navigating to the Saved Quotation List screen");
            Intent intent = new Intent(mContext, SavedQuotationActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_contact_us) {
            Intent intent = new Intent(mContext, ContactUsActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_permission) {
            Intent intent = new Intent(mContext, PermissionActivity.class);
            mActivity.startActivity(intent);

        } else if (itemId == R.id.nav_logout) {
            // No screen is started here; whatever follows logout is left to AgentAuxHelper, and
            // the drawer is still closed below.
            AgentAuxHelper.logout(mContext);

        } else if (itemId == R.id.release_notes) {
            Intent intent = new Intent(mContext, ReleaseNotesActivity.class);
            mActivity.startActivity(intent);

        } else {
            if (itemId == R.id.nav_rate_us_feedback_share) {
                // setUpCustomView installs its own action view right after this call, so the popup
                // below is anchored to the view that call installs.
                item.setActionView(R.layout.main_drawer_action_view_layout);
                setUpCustomView(item, mContext.getString(R.string.rate_us_feedback_amp_share), mContext.getString(R.string.feedback_subtitle));

                //Create a popup menu
                View menuItemView = item.getActionView();
                PopupMenu popup = new PopupMenu(mContext, menuItemView);
                MenuInflater inflate = popup.getMenuInflater();
                inflate.inflate(R.menu.main_drawer_menu_submenu, popup.getMenu());

                // Use reflection to add icons to menu items
                try {
                    // setOptionalIconsVisible is not public, so it is looked up reflectively on
                    // the menu's runtime class; if the method is missing or the call fails, the
                    // exception is passed to ErrorHandler and the popup still shows, without
                    // icons.
                    Method method = popup.getMenu().getClass().getDeclaredMethod("setOptionalIconsVisible", boolean.class);
                    method.setAccessible(true);
                    method.invoke(popup.getMenu(), true);
                } catch (Exception e) {
                    ErrorHandler.handleException(e);
                }

                // Options are matched by their shown title, ignoring case, so the submenu resource
                // titles must read Feedback, Rate Us and Share; any other title skips every branch
                // but still closes the drawer. A null title throws from requireNonNull.
                popup.setOnMenuItemClickListener(menuItem -> {
                    String title = Objects.requireNonNull(menuItem.getTitle()).toString();

                    if (title.equalsIgnoreCase("Feedback")) {
                        // SENDTO with mailto data lets only email apps handle the intent; the
                        // support address comes from a string resource.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback On agentAUX");
                        Uri uri = Uri.parse("mailto:" + mContext.getResources().getString(R.string.support_agentaux_com));
                        emailIntent.setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(emailIntent);
                    } else if (title.equalsIgnoreCase("Rate Us")) {
                        //to get app uri id
                        Uri appID = Uri.parse("market://details?id=" + mContext.getPackageName());
                        //to prepare to open app store
                        Intent appToStore = new Intent(Intent.ACTION_VIEW, appID);
                        // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT
                        // with MULTIPLE_TASK opens it as a separate task.
                        appToStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        // The market URI is tried first. The toast only follows a successful
                        // launch, because an ActivityNotFoundException skips it and falls back to
                        // the Play Store web page.
                        try {
                            //to open app store on app
                            mActivity.startActivity(appToStore);
                            AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.scroll_down_to_rate), Toast.LENGTH_SHORT);
                        } catch (ActivityNotFoundException e) {
                            //to open play store on browser
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                        }

                    } else if (title.equalsIgnoreCase("Share")) {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The shared text is the store link string resource; the chooser below
                        // lets the user pick the target app.
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, mContext.getResources().getString(R.string.agentAUX_play_store_link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(Intent.createChooser(sharingIntent, "agentAUX"));
                    }
                    ((DrawerLayout) mActivity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                    // Returning true marks the popup click as handled.
                    return true;
                });

                popup.show();
            }
        }
        //close navigation drawer
        DrawerLayout drawer = mActivity.findViewById(R.id.drawer_layout);
        // The rate entry is skipped so the drawer stays open behind its popup; the popup listener
        // closes it after a choice.
        if (itemId != R.id.nav_rate_us_feedback_share) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Labels are assigned by position, indexes 0 to 11, so the drawer menu must hold at least
     * twelve items in this order; reordering the menu resource puts labels on the wrong entries.
     */
    public void getAllItem(NavigationView navigationView, Activity activity, MenuHelper mainDrawerMenuHelper) {

        //Get MenuItem Of Navigation Drawer
        MenuItem navMenuItem1 = navigationView.getMenu().getItem(0);
        MenuItem navMenuItem2 = navigationView.getMenu().getItem(1);
        MenuItem navMenuItem3 = navigationView.getMenu().getItem(2);
        MenuItem navMenuItem4 = navigationView.getMenu().getItem(3);
        MenuItem navMenuItem5 = navigationView.getMenu().getItem(4);
        MenuItem navMenuItem6 = navigationView.getMenu().getItem(5);
        MenuItem navMenuItem7 = navigationView.getMenu().getItem(6);
        MenuItem navMenuItem8 = navigationView.getMenu().getItem(7);
        MenuItem navMenuItem9 = navigationView.getMenu().getItem(8);
        MenuItem navMenuItem10 = navigationView.getMenu().getItem(9);
        MenuItem navMenuItem11 = navigationView.getMenu().getItem(10);
        MenuItem navMenuItem12 = navigationView.getMenu().getItem(11);

        mainDrawerMenuHelper.setUpCustomView(navMenuItem1, activity.getString(R.string.home), activity.getString(R.string.home_subtitle));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem2, activity.getString(R.string.profile), activity.getString(R.string.profile_subtitle));
        // The subscription line is built by setMenuItemSubMenu, which also rebuilds
        // registrationHelper from this activity before reading the expiry date.
        mainDrawerMenuHelper.setUpCustomView(navMenuItem3, activity.getString(R.string.subscription), setSpanableColor(mainDrawerMenuHelper.setMenuItemSubMenu(activity)));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem4, activity.getString(R.string.setting), activity.getString(R.string.setting_subtitle));
        // Device count text is made singular or plural by setDeviceCountData, then shown bold and
        // black.
        mainDrawerMenuHelper.setUpCustomView(navMenuItem5, activity.getString(R.string.device_settings), setSpanableColor(setDeviceCountData(activity)));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem6, activity.getString(R.string.saved_policy), activity.getString(R.string.saved_policy_subtitle));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem7, activity.getString(R.string.saved_data), activity.getString(R.string.saved_subtitle));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem8, activity.getString(R.string.release_notes), activity.getString(R.string.release_subtitle));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem9, activity.getString(R.string.about_us), activity.getString(R.string.about_subtitle));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem10, activity.getString(R.string.rate_us_feedback_amp_share), activity.getString(R.string.feedback_subtitle));

        String storagePermission;
        // From Android 13 (TIRAMISU) image access is granted through READ_MEDIA_IMAGES; older
        // versions check WRITE_EXTERNAL_STORAGE. The permission line therefore reflects whichever
        // permission applies to the running version.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        mainDrawerMenuHelper.setUpCustomView(navMenuItem11, activity.getString(R.string.Permission), setSpanableColor(mainDrawerMenuHelper.setPermission(activity, storagePermission)));
        mainDrawerMenuHelper.setUpCustomView(navMenuItem12, activity.getString(R.string.logout), activity.getString(R.string.logout_subtitle));

    }

    /**
     * Gets the spannable string representation of the subscription details.
     *
     * @param activity The activity context.
     * @return The spannable string representation of the subscription details.
     */
    public SpannableString getSubscriptionDetails(Activity activity) {

        // Builds "<your> <status> <subscription>" from three resource strings joined by single
        // spaces, and styles only the status word: accent colour if the stored status equals the
        // expired string, otherwise the success colour.
        String agentStatus = registrationHelper.getAgentSubscriptionStatus();
        String subStatus;

        // A missing isPaidUser key defaults to 0, so an agent with no stored flag is shown as
        // TRIAL.
        if (AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity).getInt("isPaidUser", 0) == 0) {
            subStatus = activity.getString(R.string.trial_uppercase);
        } else {
            subStatus = activity.getString(R.string.paid_uppercase);
        }
        String mainString = String.format("%s %s %s", activity.getString(R.string.your), subStatus, activity.getString(R.string.subscription_lowercase));

        SpannableString spannableString = new SpannableString(mainString);
        // indexOf finds the first occurrence, which is the status word as long as the leading
        // string does not contain the same text.
        int start = mainString.indexOf(subStatus);
        int end = start + subStatus.length();
        int color;

        if (agentStatus.equalsIgnoreCase(activity.getString(R.string.expired_lowercase))) {
            color = ContextCompat.getColor(activity, R.color.colorAccent);
        } else {
            color = ContextCompat.getColor(activity, R.color.success);
        }

        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The three spans share start and end, so colour, bold and size apply to the same range;
        // true makes 16 a dip size, so it scales with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Sets the agent data in the navigation header view.
     *
     * @param activity     The activity context.
     * @param headerLayout The navigation header layout view.
     */
    @SuppressLint("SetTextI18n")
    public void setAgentData(Activity activity, View headerLayout) {
        // Fills the header views from the agent data stored in preferences; the name and
        // designation are trimmed, the phone number and email are set as stored.
        AgentInfo info = AgentAuxSharedPreferences.getAgentAuxSharedPreferencesData(activity);
        TextView agentName = headerLayout.findViewById(R.id.nav_agent_name);
        TextView agentDesignation = headerLayout.findViewById(R.id.nav_agent_designation);
        TextView agentMobileNumber = headerLayout.findViewById(R.id.nav_agent_mobile_num);
        TextView agentEmail = headerLayout.findViewById(R.id.nav_agent_emailID);
        TextView verifyEmailText = headerLayout.findViewById(R.id.verify_img_email);

        agentName.setText(activity.getString(R.string.hi) + " " + info.getAgentName().trim());
        agentDesignation.setText(info.getAgentDesignation().trim());
        agentMobileNumber.setText(info.getAgentMobileNo());
        agentEmail.setText(info.getAgentEmailId());
        // Checked after trimming, so a designation made only of spaces also hides the view.
        agentDesignation.setVisibility(agentDesignation.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        verifyEmailText.setText(info.isEmailVerified()? R.string.verified : R.string.unverified);
        boolean isEmailVerified = info.isEmailVerified();
        // The verified flag picks both the label and its colour: success colour with the verified
        // string, failure colour with the unverified one.
        verifyEmailText.setTextColor(activity.getResources().getColor(isEmailVerified ? R.color.success : R.color.failure));
    }

    /**
     * Sets the agent profile image in the navigation header view.
     *
     * @param activity     The activity context.
     * @param headerLayout The navigation header layout view.
     */
    public void setAgentProfileImage(Activity activity, View headerLayout) {
        ShapeableImageView profileImageView = headerLayout.findViewById(R.id.profile_ima_preview);
        // The bitmap comes from AgentAuxHelper using the stored profile image; tapping it opens
        // the profile and closes the drawer through the constructor's activity, not the one passed
        // in.
        profileImageView.setImageBitmap(AgentAuxHelper.profileImageBitmap(activity, new ProfileStorageHelper(activity)));
        profileImageView.setOnClickListener(v -> {
            //bring to profile
            activity.startActivity(new Intent(activity, ProfileActivity.class));
            ((DrawerLayout) mActivity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        });
    }

    /**
     * Sets the device count data for the navigation menu item.
     *
     * @param activity The activity context.
     * @return The device count data.
     */
    public String setDeviceCountData(Activity activity) {
        // A missing key counts as 1 device. Example: 1 gives "1 " plus device_use; 3 gives "3 "
        // plus devices_use. Zero also takes the plural string.
        int noOfDeviceUsage = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity).getInt("noOfDeviceUsage", 1);
        if (noOfDeviceUsage == 1) {
            return noOfDeviceUsage + " " + activity.getString(R.string.device_use);
        } else {
            return noOfDeviceUsage + " " + activity.getString(R.string.devices_use);
        }
    }

    /**
     * Sets the menu item submenu text.
     *
     * @param activity The activity context.
     * @return The submenu text.
     */
    public String setMenuItemSubMenu(Activity activity) {
        // Rebuilt from the given activity each call, replacing the instance created in the
        // constructor.
        registrationHelper = new RegistrationHelper(activity);
        int isPaidUser = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity).getInt("isPaidUser", 0);
        String dbExpiryDate = registrationHelper.getExpiryDate();
        // Returns either remaining time or the expired string; the comparison below ignores case
        // to pick the branch.
        String updatedYear_Month = AgentAuxUtils.getYearsOrMonthsFromDate(dbExpiryDate, activity);
        if (updatedYear_Month.equalsIgnoreCase(activity.getString(R.string.expired_without_dot))) {
            // Expired case: the expired prefix followed by the expiry date converted from database
            // format to display format.
            return activity.getString(R.string.expired_on_sub) + " " + AgentAuxUtils.convertDatabaseDateFormatIntoUIDateFormat(dbExpiryDate);
        } else {
            // Active case: trial or paid label, then the remaining time, for example the trial
            // label followed by the remaining months text.
            return String.format("%s %s", isPaidUser == 0 ? activity.getString(R.string.trial) : activity.getString(R.string.paid), updatedYear_Month);
        }
    }

    /**
     * Sets the permission text based on the given context and permission.
     *
     * @param context    The context.
     * @param permission The permission to check.
     * @return The permission text.
     */
    public String setPermission(Activity context, String permission) {
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so any
        // value other than -1 selects the enabled text.
        int result = ContextCompat.checkSelfPermission(context, permission);
        return context.getString(result != -1 ? R.string.storage_enable : R.string.storage_disable);
    }

    /**
     * Sets the span color for the given text.
     *
     * @param data The text to apply span color.
     * @return The spannable string with span color applied.
     */
    public SpannableString setSpanableColor(String data) {
        SpannableString spannable = new SpannableString(data);
        // Both spans cover the whole string with flags 0, making the entire status line black and
        // bold.
        spannable.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.black)), 0, spannable.length(), 0);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);
        return spannable;
    }

    /**
     * Sets up the custom view for the MenuItem.
     *
     * @param item         The MenuItem to set up the custom view for.
     * @param title        The title of the custom view.
     * @param endTextTitle The end text title of the custom view.
     */
    public void setUpCustomView(MenuItem item, String title, CharSequence endTextTitle) {
        // Replaces the item's action view with the custom layout, then writes the title and end
        // text into its two TextViews. The layout must contain customtitle and endtitle, or
        // findViewById returns null and setText throws.
        item.setActionView(R.layout.custom_menu_item_layout);
        View menuItemView = item.getActionView();
        PopupMenu popup = new PopupMenu(mContext, menuItemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.activity_main_drawer, popup.getMenu());
        TextView titleTextView = menuItemView.findViewById(R.id.customtitle);
        TextView endTitleTextView = menuItemView.findViewById(R.id.endtitle);
        titleTextView.setText(title);
        endTitleTextView.setText(endTextTitle);
    }

    /**
     * Updates the live version text view with the appropriate version text.
     *
     * @param textView The TextView to update the live version text.
     * @param activity The activity context.
     */
    public void updateLiveVersionText(TextView textView, Activity activity) {
        // Reads both version strings from shared preferences. A missing or empty live version
        // shows only the installed one.
        String appLiveVersion = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity)
                .getString("appUpdateVersion", null);

        String appInstalledVersion = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity)
                .getString("appVersion", null);

        String versionText;
        if (appLiveVersion == null || appLiveVersion.isEmpty()) {
            versionText = String.format("%sV%s", activity.getString(R.string.installed_version), appInstalledVersion);
        } else {
            // Example: live 2.1 and installed 2.0 give "<live label> 2.1    <installed label>
            // V2.0"; an installed version that was never stored is printed as null.
            versionText = String.format("%s %s    %s V%s",
                    activity.getString(R.string.app_live_version),
                    appLiveVersion,
                    activity.getString(R.string.installed_version),
                    appInstalledVersion);
        }

        textView.setText(versionText);
    }
}
