package com.jalleren.apps.agentaux;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.jalleren.apps.agentaux.Classes.AgentAUXAppUpdateAsyncTaskListener;
import com.jalleren.apps.agentaux.Classes.AgentAUXAppUpdateManager;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.SavedPolicySyncHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AgentDataProcessHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to provide Login activity view to registered user.
 * If the entered mobile number differs from the registered one, the user is asked
 * to confirm the change before the sign in request is sent.
 * After successful login, user data's are stored in app database and shared preferences,
 * then the user's saved policies and favourites are pulled from server
 * before the app goes to the dash-board activity.
 */

public class LoginActivity extends AppCompatActivity implements AsyncTaskListener, AgentAUXAppUpdateAsyncTaskListener {

    private EditText txtLoginMobileNo;
    Button loginButton, registerButton;
    ImageView logoImage;
    /**
     * Null unless onCreate found a registered user. It is only read while isRegisteredUser is
     * true.
     */
    String registeredMobileNo;
    boolean isRegisteredUser = false;
    RegistrationHelper registrationHelper;
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();
    /**
     * Set by the first back press and cleared 2000 ms later; see onCreate.
     */
    boolean backPressedPending = false;
    private String deepLinkUrl;
    private boolean isNoDataFound = false;
    private AgentAUXAppUpdateManager agentAUXAppUpdateManager;

    private void alertPopupDialogForCompleteUpdate() {
        String msg;
        // The upper-cased resource string is the fallback when the package info lookup fails.
        String appVersion = getString(R.string.app_version).toUpperCase();
        try {
            appVersion = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException exception) {
            ErrorHandler.handleException(exception);
        }
        // The version is shown with a "V" prefix, e.g. versionName "2.4" becomes "V2.4".
        msg = getString(R.string.update_requesting, "V" + appVersion);
        AlertDialogHelper alertDialog = new AlertDialogHelper.Builder(this)
                .setCustomTitle(getResources().getString(R.string.update_downloaded))
                .setCustomMsg(msg)
                .setPositiveCase(getString(R.string.update))
                .build();
        alertDialog.applyAlertDialog(new LoginConfirmCallback(this));
    }

    /**
     * This method will be used to check whether Internet connection available in user's device before
     * calling the API's of app server. If no internet connection available, then it will shows the snack bar
     */
    private void checkInternetConnection() {
        CheckAppPermissionAndNetwork connectivityChecker = new CheckAppPermissionAndNetwork(this);
        if (connectivityChecker.checkInternetConnection()) {
            doLogIn();
        } else {
            // Stays up until dismissed. Retry re-runs this check: it goes on to doLogIn once a
            // connection is found, or shows a fresh snackbar.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.loginRootLayout),
                    getResources().getString(R.string.no_internet_connection),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.retry), view -> checkInternetConnection())
                    .setActionTextColor(Color.RED);

            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(Color.DKGRAY);
            TextView snackBarTextView = snackBarView.findViewById(R.id.snackbar_text);
            snackBarTextView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * This method is used to check whether user details are updated into app database or not
     *
     * @return boolean value based on user details available in app database
     */
    private boolean checkUserDataAvailability() {
        return registrationHelper.checkUserDataAvailability();
    }

    private String constructMobileNoChangeAlertMessage() {
        // The registered number sits between the two resource strings, with a space only before
        // it.
        String mobileNoChangeAlertMsg = getResources().getString(R.string.mobile_number_change_alert1)
                + " " + registeredMobileNo + getResources().getString(R.string.mobile_number_change_alert2);
        return mobileNoChangeAlertMsg;
    }

    /**
     * This method is used to construct params and pass into server via API
     *
     * @return JSON object into API call with the agent's mobile number, device and app details
     */
    private JSONObject createParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a preference not yet stored is left out
            // of the request rather than sent as null.
            jsonObject.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentDeviceID", null));
            jsonObject.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentAndroidID", null));
            jsonObject.put("agentMobileNumber", txtLoginMobileNo.getText().toString());
            // Device info is sent as a JSON string, not as a nested object.
            jsonObject.put("agentDeviceInfo", AgentAuxHelper.agentDeviceInfo.getDeviceInfoJsonObject().toString());
            /*
             * Adding refresh token and app version code to sync the current app version and firebase refresh token
             */
            jsonObject.put("deviceFirebaseRefreshToken", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("firebaseRefreshToken", null));
            jsonObject.put("appVersion", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("appVersion", null));
            jsonObject.put("appVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("appVersionCode", null));
        } catch (JSONException exception) {
            // On a JSONException, the keys added so far are still returned and sent.
            ErrorHandler.handleException(exception);
        }
        return jsonObject;
    }

    private void createSignInRequest() {
        JSONObject params = createParams();
        // Must be set before posting, because onRequestCompleted routes the response by this
        // request type.
        AgentInfo.getInstance().setRequestType("usersigninv4");
        PostDataHelper.postData("usersigninv4",
                params, this, LoginActivity.this);
    }

    /**
     * This method is used to call the sign in API (usersigninv4).
     * If the agent is already registered with another mobile number, a confirmation
     * alert is shown before the sign in request is sent.
     */

    private void doLogIn() {
        /*
         * If condition will check whether an agent registered or not
         * If a agent is already registered with a different mobile number then app shows an alert dialog
         * to confirm the change of mobile number
         */
        if (isRegisteredUser) {
            // Only a different number needs confirmation. The same number signs in directly.
            if (registeredMobileNo.equalsIgnoreCase(txtLoginMobileNo.getText().toString())) {
                createSignInRequest();
            } else {
                AlertDialogHelper alertDialog = new AlertDialogHelper.Builder(this)
                        .setCustomTitle(getResources().getString(R.string.another_login_conformation))
                        .setCustomMsg(constructMobileNoChangeAlertMessage())
                        .setPositiveCase(getString(R.string.yes))
                        .setNegativeCase(getString(R.string.no))
                        .build();
                alertDialog.applyAlertDialog(new LoginOptionCallback(this));
            }
        } else {
            createSignInRequest();
        }
    }

    /**
     * This method is used to validate user mobile number, this will check whether user inputed
     * mobile number is empty or not ten digits. Based on this validation corresponding message will be updated
     * into app UI
     *
     * @return boolean value based on mobile number validation result
     */
    private boolean emptyValidation() {
        // Both checks use the trimmed text. The first failing check sets the field error and stops
        // validation.
        if (Validation.mobileNumberEmptyValidation(txtLoginMobileNo.getText().toString().trim())) {
            txtLoginMobileNo.setError(getResources().getString(R.string.mobile_number_should_not_be_empty));
            return false;
        } else if (!Validation.mobileNumberValidation(txtLoginMobileNo.getText().toString().trim())) {
            txtLoginMobileNo.setError(getResources().getString(R.string.mobile_number_should_be_ten_digits));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the update manager, which is created in onCreate.
        agentAUXAppUpdateManager.onActivityResultForAppUpdate(requestCode, resultCode, data);
    }

    public static void checkForAppUpdate(LoginActivity loginActivity, int requestCode) {
        // Registers this activity as the update listener before starting the update check.
        loginActivity.agentAUXAppUpdateManager.isAppUpdateAvailable(loginActivity, loginActivity);
        loginActivity.agentAUXAppUpdateManager.agentAUXAPPUpdate();
    }

    /**
     * TARGET_ACTIVITY takes precedence over the dashboard. Only the dashboard branch finishes this
     * activity and sets the first-time flag. The deep link is forwarded only when this activity
     * was started with FromURL.
     */
    private void launchPostLoginActivity(String targetActivity) {
        AgentAuxHelper.setToastMsg(this);
        if (targetActivity != null && !targetActivity.isEmpty()) {
            AgentAuxHelper.navigateToTargetActivity(this, targetActivity);
        } else {
            Intent intent = new Intent(LoginActivity.this, DashBoardActivity.class);
            intent.putExtra("From", "Login");
            if (getIntent().hasExtra("FromURL")) {
                intent.putExtra("FromURL", deepLinkUrl);
            }
            startActivity(intent);
            finish();
            AgentAuxSharedPreferences.assignFirstTimeIntoapp(this, true);
        }
    }

    /**
     * Sends the request directly, without the mobile number change confirmation done in doLogIn.
     */
    public static void startSignIn(LoginActivity loginActivity, int requestCode) {
        loginActivity.createSignInRequest();
    }

    /**
     * This method is used to handle the login button click. Before calling server API, mobile number should be valid
     * and the required runtime permissions should be granted. Then the primary info is collected
     * and the internet connection is checked before signing in.
     */
    private void onClickLogin(boolean isAndroid13AndAbove) {
        // A check returns false while its permission is still pending. The flow then resumes from
        // onRequestPermissionsResult, which calls back here via successRuntimePermission. Passing
        // true for isAndroid13AndAbove skips the storage checks; the login button passes false.
        if (emptyValidation()) {
            // From Android 13 the notification permission is also required, and only read storage
            // is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (new CheckAppRuntimePermission(this).checkReadPhoneStatePermission("Login")) {
                    if (new CheckAppRuntimePermission(this).checkAndRequestNotificationPermission("Login")) {
                        if (isAndroid13AndAbove || new CheckAppRuntimePermission(this).checkReadStoragePermission("Login")) {
                            AgentAuxHelper.getPrimaryInfo(this);
                            checkInternetConnection();
                        }
                    }
                }
            } else {
                /*
                 * Below android 13 storage WRITE and READ permissions are also checked
                 */
                if (new CheckAppRuntimePermission(this).checkReadPhoneStatePermission("Login")) {
                    // Below Android 13, both write and read storage are needed unless the flag
                    // skips them.
                    if (isAndroid13AndAbove ||
                        (new CheckAppRuntimePermission(this).checkWriteStoragePermission("Login")
                                && new CheckAppRuntimePermission(this).checkReadStoragePermission("Login"))) {
                        AgentAuxHelper.getPrimaryInfo(this);
                        checkInternetConnection();
                    }
                }
            }
        }
    }

    private void successRuntimePermission(boolean isAndroid13AndAbove) {
        // Permission results raised for anything other than the login flow are ignored.
        if (AgentInfo.getInstance().getRuntimePermissionRequestType().equalsIgnoreCase(getResources().getString(R.string.login))) {
            onClickLogin(isAndroid13AndAbove);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_login);
        registrationHelper = new RegistrationHelper(this);
        isNoDataFound = getIntent().getBooleanExtra("isNoDataFound", false);
        String appDefaultVersion = getString(R.string.app_version).toUpperCase();
        deepLinkUrl = getIntent().getStringExtra("FromURL");
        String appUpdateVersion = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this)
                .getString("appUpdateVersion", "");
        txtLoginMobileNo = findViewById(R.id.UserMobile_Login);
        logoImage = findViewById(R.id.imageView1_Login);
        loginButton = findViewById(R.id.btnLogin);
        registerButton = findViewById(R.id.register);
        agentAUXAppUpdateManager = new AgentAUXAppUpdateManager(this);
        // The update prompt shows only when the caller flagged no data and the stored update
        // version is empty or differs from the upper-cased app_version resource. The comparison is
        // case-sensitive, so a stored "v2" does not match "V2".
        if (isNoDataFound && (!appDefaultVersion.equals(appUpdateVersion) || appUpdateVersion.isEmpty())) {
            alertPopupDialogForCompleteUpdate();
        }
        // Passing false makes onClickLogin run the storage permission checks.
        loginButton.setOnClickListener(view -> onClickLogin(false));

        /*
         * Used to handle the OnClick event for register,
         * it opens the registration screen
         */
        registerButton.setOnClickListener(view -> {
            startActivity(new Intent(LoginActivity.this, RegistrationActivity.class));
        });
        /*
         * If user is a registered user the registered mobile number is filled in
         */
        if (checkUserDataAvailability()) {
            isRegisteredUser = true;
            registeredMobileNo = registrationHelper.getAgentDetails().getAgentMobileNo();
            txtLoginMobileNo.setText(registeredMobileNo);
        }
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The helper returns the new pending state. A second press within 2000 ms of the
                // first counts as a double press.
                backPressedPending = AgentAuxHelper.checkBackPressedIntentBasedOnDoubleClick(backPressedPending,
                        LoginActivity.this, true);
                new Handler().postDelayed(() -> backPressedPending = false, 2000);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static dialogs are dismissed and the update listener removed so none of them outlive
        // this activity. The null check covers a manager that was never created.
        AlertDialogHelper.dismissTheAlertDialogBox();
        if (agentAUXAppUpdateManager != null) {
            agentAUXAppUpdateManager.unregisterListenerInAppUpdateManager();
        }
        PostDataHelper.dismissProgressDialog();
    }

    @Override
    public void onRequestCompleted(JSONObject result, Integer responseCode) {
        JSONArray policyArray, jsonArray;
        JSONObject policyArrayObj, jsonObject, policyWholeObj;
        String typeOfRequest, toastMsg, targetActivity =
                getIntent().getStringExtra("TARGET_ACTIVITY");
        try {
            if (responseCode == 200) {
                typeOfRequest = AgentInfo.getInstance().getRequestType();
                if (typeOfRequest.equalsIgnoreCase("usersigninv4")) {
                    // A message means an OTP step. Only the two known OTP messages open
                    // OTPActivity; any other message is just shown. This activity stays on the
                    // back stack.
                    if (result.has("message")) {
                        toastMsg = result.getString("message");
                        AgentAuxHelper.showToastInfo(this, toastMsg, Toast.LENGTH_SHORT);
                        if (toastMsg.equalsIgnoreCase(getResources().getString(R.string.otp_sent_via_mobilenumber))
                                || toastMsg.equalsIgnoreCase(getResources().getString(R.string.default_otp_msg))) {
                            Intent otpIntent = new Intent(LoginActivity.this, OTPActivity.class);
                            otpIntent.putExtra("Class", "Login");
                            otpIntent.putExtra("agentMobileNumber", txtLoginMobileNo.getText().toString());
                            otpIntent.putExtra("TARGET_ACTIVITY", targetActivity);
                            if (getIntent().hasExtra("FromURL")) {
                                otpIntent.putExtra("FromURL", deepLinkUrl);
                            }
                            startActivity(otpIntent);
                        }
                    } else {
                        // Without a message the response must carry data. A missing data key
                        // throws and is handled below.
                        jsonObject = result.getJSONObject("data");
                        AgentDataProcessHelper agentDataProcessHelper = new AgentDataProcessHelper(LoginActivity.this);
                        agentDataProcessHelper.updateAgentInfo(jsonObject);
                        AgentAuxSharedPreferences.assignDataToSharedPreferencesAgentData(LoginActivity.this);
                        // try-with-resources closes this helper after the branch. Catching
                        // Exception also covers a failure on close.
                        try (RegistrationHelper registrationHelper1 = new RegistrationHelper(LoginActivity.this)) {
                            if (isRegisteredUser) {
                                if (registeredMobileNo.equalsIgnoreCase(txtLoginMobileNo.getText().toString())) {
                                    registrationHelper1.updateRegistrationData();
                                    launchPostLoginActivity(targetActivity);
                                } else {
                                    // A different number clears the previous user's locally saved
                                    // data before the new registration is inserted.
                                    agentAuxHelper.deleteSavedCurrentUserData(this);
                                    registrationHelper1.insertRegistrationData();
                                    AgentAuxHelper.getSavedPolicyData(this);
                                }
                            } else {
                                registrationHelper1.insertRegistrationData();
                                AgentInfo.getInstance().setRequestType("getSavedPolicy");
                                AgentAuxHelper.getSavedPolicyData(this);
                            }
                        } catch (Exception exception) {
                            ErrorHandler.handleException(exception);
                        }
                    }
                } else if (typeOfRequest.equalsIgnoreCase("getSavedPolicy")) {
                    // Missing data skips the sync but still sets both upload flags and fetches
                    // favourites. Each item in an entry's policyDetails is synced from its details
                    // object.
                    if (result.has("data")) {
                        jsonArray = result.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            policyArray = jsonObject.getJSONArray("policyDetails");

                            for (int j = 0; j < policyArray.length(); j++) {
                                policyWholeObj = policyArray.getJSONObject(j);
                                policyArrayObj = policyWholeObj.getJSONObject("details");
                                SavedPolicySyncHelper.syncSavedPolicyandQuation(policyArrayObj, LoginActivity.this);
                            }
                        }
                    }
                    AgentAuxSharedPreferences.NeedtoSentSavedPolicyData(this, true);
                    AgentAuxSharedPreferences.NeedtoSentSavedFavouriteData(this, true);
                    AgentAuxHelper.getSavedFavData(this);
                } else if (typeOfRequest.equalsIgnoreCase("getFavourites")) {
                    if (result.has("data")) {
                        SavedPolicySyncHelper.parseAndInsertFavouriteData(result, LoginActivity.this);
                    }
                    // Last step of the chain. It runs even when no favourites came back.
                    launchPostLoginActivity(targetActivity);
                }
            } else if (responseCode == 500) {
                // A 500 response without a message throws JSONException, which is handled below.
                AgentAuxHelper.showToastInfo(this, result.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException exception) {
            ErrorHandler.handleException(exception);
        }
    }

    /**
     * This method handles the runtime permission results. Once a permission is granted the
     * login flow continues. If the phone state or notification permission is denied,
     * a permission alert is shown to the user.
     *
     * @param requestCode  The request code of the permission request
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either {@link PackageManager#PERMISSION_GRANTED}
     *                     or {@link PackageManager#PERMISSION_DENIED}. Never null.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isRationaleEnabled;
        if (requestCode == AgentAuxUtils.READ_PHONE_STATE_RESPONSE_CODE) {
            // On Android 13 and above, a granted phone permission resumes with the storage checks
            // skipped. Below that, the storage checks run again.
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    successRuntimePermission(true);
                } else {
                    successRuntimePermission(false);
                }
            } else {
                isRationaleEnabled = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_PHONE_STATE);
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.READ_PHONE_STATE},
                        AgentAuxUtils.READ_PHONE_STATE_RESPONSE_CODE, "Login", isRationaleEnabled,
                        getResources().getString(isRationaleEnabled ? R.string.read_phone_state_permision
                                : R.string.read_phone_state_permission_message),
                        getResources().getString(R.string.phone_permission));
            }
        } else if (requestCode == AgentAuxUtils.NOTIFICATION_PERMISSION_RESPONSE_CODE) {
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes with false, so the read storage check still runs.
                successRuntimePermission(false);
            } else {
                isRationaleEnabled = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.POST_NOTIFICATIONS);
                new CheckAppRuntimePermission(this).showPermissionAlert(new
                        String[]{Manifest.permission.POST_NOTIFICATIONS},
                        AgentAuxUtils.NOTIFICATION_PERMISSION_RESPONSE_CODE, "Login",
                        isRationaleEnabled, getResources().getString(isRationaleEnabled
                        ? R.string.post_notification_permission : R.string.post_notification_permission_message),
                        getResources().getString(R.string.notification_permission));
            }
        } else if (requestCode == AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE) {
            // Both branches resume login with the storage checks skipped, so a denied storage
            // permission does not block sign-in.
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                successRuntimePermission(true);
            } else {
                successRuntimePermission(true);
            }
        } else if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                successRuntimePermission(true);
            } else {
                successRuntimePermission(true);
            }
        }
    }

    @Override
    public void onUpdateCheckCompleted(boolean isUpdateAvailable) {
    }
}
