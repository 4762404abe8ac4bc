/*
 * Shows on a switch whether the app holds the storage permission (media-image access from Android
 * 13 on), inside a navigation-drawer screen, and asks for it when the user turns the switch on.
 * checkPermission is the hub. onCreate and onResume call it with "First", which only syncs the
 * switch. The switch listener calls it with "Second", which may show the system prompt or a dialog
 * pointing to settings. A per-permission flag in the "GENERIC_PREFERENCES" preferences is set once
 * the permission is held or has been requested, and neverAskAgainSelected uses it to tell a first
 * request from a permanent denial.
 */
package com.jalleren.apps.agentaux;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.google.android.material.navigation.NavigationView;

public class PermissionActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code sent with requestPermissions; onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private static final int STORAGE_PERMISSION_CODE = 101;
    /**
     * viewNavigation carries the menu and the item listener, while navigationView only supplies
     * the header that shows the agent's name and photo.
     */
    private NavigationView viewNavigation, navigationView;
    private SwitchCompat switchButton;
    TextView liveVersionView, agentNameView;
    // Initializing Registration Database Helper
    RegistrationHelper registrationHelper;
    CheckSubscriptionStatus subscriptionStatusChecker;
    /**
     * Read once in onCreate and passed along with every drawer item selection.
     */
    String agentSubscriptionStatus;
    // Initializing MenuHelper Class Object
    MenuHelper menuHelper;

    /**
     * Shown when the system prompt can no longer be used to ask for the permission;
     * PermissionDialogCallback handles the two buttons.
     */
    private void displayNeverAskAgainDialog() {
        new AlertDialogHelper.Builder(this)
                .setCustomTitle(getResources().getString(R.string.permission_needed))
                .setCustomMsg(getString(R.string.storage_permission_needed))
                .setPositiveCase(getString(R.string.setting))
                .setNegativeCase(getString(R.string.not_now))
                .build().applyAlertDialog(new PermissionDialogCallback(this));
    }

    /* Returns the stored rationale display flag for the given permission */
    public static boolean getRationaleDisplayStatus(Context context, String permission) {
        // SharedPreferences to access the stored shared preferences data
        SharedPreferences genPrefs = context.getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE);

        // Returns the boolean value based on the key
        return genPrefs.getBoolean(permission, false);
    }

    /* Stores that the given permission has been held or asked for */
    public static void setRationaleDisplayStatus(Context context, String permission) {
        // Only ever writes true; nothing here sets the flag back to false, so once written it
        // stays set.
        context.getSharedPreferences("GENERIC_PREFERENCES", MODE_PRIVATE).edit().putBoolean(permission, true).apply();
    }

    // Checking Android_Version Greater than or Equal to M
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean neverAskAgainSelected(Activity activity, final String permission) {
        // Returns true when the stored flag and the system rationale flag differ. Example: after a
        // denial with "don't ask again", the flag is true and the rationale is false, so the
        // result is true; before any request both are false, so the result is false and a normal
        // prompt is allowed.
        return getRationaleDisplayStatus(activity, permission) != ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Opens the system app-details screen for this package, where a permanently denied permission
     * can still be granted by hand.
     */
    public static void openAppDetailsSettings(PermissionActivity permissionActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", permissionActivity.getPackageName(), null);
        intent.setData(uri);
        permissionActivity.startActivity(intent);
    }

    // Checking permission state
    public void checkPermission(String permission, int requestCode, String callType) {
        // Checking the permission state
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            // Unchecking fires the switch listener when the state actually changes, and that
            // listener makes the switch clickable again so the user can retry.
            switchButton.setChecked(false);
            // Checking Android_Version Greater than or Equal to M
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Picks the permission for the never-ask-again check from the SDK level, the same
                // choice every caller makes for the permission argument.
                String permissionType = "android.permission.WRITE_EXTERNAL_STORAGE";
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionType = "android.permission.READ_MEDIA_IMAGES";
                if (neverAskAgainSelected(this, permissionType)) {
                    // With "First", neither the dialog nor the prompt appears, so opening or
                    // returning to this screen never asks on its own.
                    if (!callType.equalsIgnoreCase("First")) {
                        displayNeverAskAgainDialog();
                    }
                } else if (!callType.equalsIgnoreCase("First")) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{permission},
                            requestCode);
                }
            }
        } else {
            // Checking the switch fires the listener with true, which runs checkPermission again.
            // That nested call lands in this branch too, finds the switch already checked, and
            // goes no further.
            switchButton.setChecked(true);
            // Locks the switch on, since a granted permission cannot be revoked from this screen.
            switchButton.setClickable(false);
            // Marks the permission as seen, so neverAskAgainSelected compares against a true flag
            // from now on.
            setRationaleDisplayStatus(this, permission);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        // Setting default handler for exceptions and handle the error
        ErrorHandler.toCatch(this, "", "", "", "");
        // Setting the view as per the Activity.
        setContentView(R.layout.activity_permission);
        // finding the views for setting their visibility and click listeners
        switchButton = findViewById(R.id.switch1);
        // Setting the toolbar as per its id for toolbar menu.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, w) -> AgentAuxHelper.onApplyWindowInsets(v, w, false, false, true, true));
        // Setting Insets for View where required
        View layoutView = findViewById(R.id.navigation_drawer_container);
        ViewCompat.setOnApplyWindowInsetsListener(layoutView, (v, w) -> AgentAuxHelper.onApplyWindowInsets(v, w, true, true, true, true));
        View navView = findViewById(R.id.nav_view_permission);
        ViewCompat.setOnApplyWindowInsetsListener(navView, (v, w) -> AgentAuxHelper.onApplyWindowInsets(v, w, false, true, true, true));
        subscriptionStatusChecker = new CheckSubscriptionStatus(this, savedInstanceState, this);
        registrationHelper = new RegistrationHelper(this);
        agentSubscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Initializing MenuHelper class object
        menuHelper = new MenuHelper(this, savedInstanceState, this);
        viewNavigation = findViewById(R.id.nav_view_permission);
        navigationView = findViewById(R.id.head_layout1);
        ImageView tabDrawerImage = findViewById(R.id.navigation_drawer_image);
        liveVersionView = findViewById(R.id.live_version);
        viewNavigation.setNavigationItemSelectedListener(this);
        View headerView1 = navigationView.getHeaderView(0);
        // Marks the drawer item at index 10 as checked; onResume does this again each time the
        // screen comes back.
        viewNavigation.getMenu().getItem(10).setChecked(true);
        agentNameView = headerView1.findViewById(R.id.nav_agent_name);
        SharedPreferences prefs = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this);
        agentNameView.setText(prefs.getString("agentName", null));
        // Calling the menuHelper functions
        menuHelper.setAgentProfileImage(this, headerView1);
        menuHelper.setAgentData(this, headerView1);
        menuHelper.getAllItem(viewNavigation, this, menuHelper);
        menuHelper.updateLiveVersionText(liveVersionView, this);
        AgentAuxHelper.setNavigationWidth(findViewById(R.id.navigation_drawer_container), this);
        // Setting storage permission
        String permissionType = "android.permission.WRITE_EXTERNAL_STORAGE";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissionType = "android.permission.READ_MEDIA_IMAGES";
        // Runs before the switch listener is attached below, so changing the switch here cannot
        // trigger a request.
        checkPermission(permissionType, STORAGE_PERMISSION_CODE, "First");
        // Setting on click listener for tabDrawerImage
        tabDrawerImage.setOnClickListener(view -> {
            Intent intent = AgentAuxUtils.linkToCanwin();
            startActivity(intent);
        });
        // Turning the switch on starts a "Second" check, which prompts or shows the settings
        // dialog; turning it off only restores clickability.
        switchButton.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                String permissionType1 = "android.permission.WRITE_EXTERNAL_STORAGE";
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionType1 = "android.permission.READ_MEDIA_IMAGES";
                }
                checkPermission(permissionType1, STORAGE_PERMISSION_CODE, "Second");
            } else {
                switchButton.setClickable(true);
            }
        });
        // Calling on back pressed dispatcher to close the navigation drawer as first action
        // From there the activity finish() will be called
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DrawerLayout tempDrawer = findViewById(R.id.drawer_layout);
                // The helper decides whether this back press only closed an open drawer; finish
                // runs only when it returns true.
                boolean callFinish = AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(tempDrawer);
                // If flag to call finish is true only then we will call the finish() for this activity
                if(callFinish) finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks AlertDialogHelper to dismiss its dialog, such as the one opened by
        // displayNeverAskAgainDialog, once the activity is destroyed.
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    // Setting navigation list selection
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Calling navigation menu item function from MenuHelper class
        menuHelper.NavigationMenuItemFunctionalityHelper(itemId, item, subscriptionStatusChecker, agentSubscriptionStatus);
        return true;
    }

    // Overriding the onRequestPermission method
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calling super function
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {
            // Once asked, a missing rationale means "don't ask again".
            for (String permission : permissions) {
                // Flags every requested permission, whether granted or not, so a later denial
                // without a rationale is read as never-ask-again.
                setRationaleDisplayStatus(this, permission);
            }
            // If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.storage_permission_granted), Toast.LENGTH_SHORT);
                switchButton.setClickable(false);
            } else {
                // Permission not granted, resetting the switch
                switchButton.setChecked(false);
            }
        }
    }

    @Override
    protected void onResume() {
        viewNavigation.getMenu().getItem(10).setChecked(true);
        String permissionType = "android.permission.WRITE_EXTERNAL_STORAGE";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionType = "android.permission.READ_MEDIA_IMAGES";
        }
        // Re-syncs the switch when the user returns, for example from the app settings screen
        // after granting the permission there; the "First" call type means it never prompts.
        checkPermission(permissionType, STORAGE_PERMISSION_CODE, "First");
        super.onResume();
    }
}
