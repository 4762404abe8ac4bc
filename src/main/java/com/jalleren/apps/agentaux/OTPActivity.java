/*
 * Verifies a one-time password for one of three flows chosen by the "Class" extra: login,
 * registration, or the profile e-mail check. The pin is typed in, or it is filled in by an SMS
 * retriever receiver that also presses confirm. Confirming checks storage permissions according to
 * the SDK level, validates the pin, stores it as the token and posts a flow-specific request. Each
 * flow's request type is written to the shared AgentInfo before the post, and onRequestCompleted
 * uses it to pick the follow-up: device settings or the dashboard, the dashboard after activation,
 * or returning RESULT_OK. The receiver is registered in onCreate and onResume and unregistered
 * before navigating and in onDestroy.
 */
package com.jalleren.apps.agentaux;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.Classes.BroadCastReceiverListener;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.PinView;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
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
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class OTPActivity extends AppCompatActivity implements AsyncTaskListener {

    PinView pinView;
    Button confirmButton;
    /**
     * Name and e-mail default to empty, so createParams leaves them out unless the registration
     * flow sets them from the intent.
     */
    String mobileNumber, otpToken, agentEmail = "", agentName = "";
    /**
     * Comes from the "Class" extra and is compared against "Login", "Registration" and the profile
     * string; if it is null, mobileNumber is never set.
     */
    String flowType;
    private String deepLinkUrl;
    RegistrationHelper registrationHelper;
    AgentAuxHelper auxHelper = new AgentAuxHelper();
    private BroadCastReceiverListener smsBroadcastReceiver;
    /**
     * Tracks the receiver so that register and unregister calls, which happen from several places,
     * run at most once each.
     */
    private boolean isReceiverRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        AgentAuxHelper.applyOverrideConfig(this);
        ErrorHandler.toCatch(this,"","","","");
        setContentView(R.layout.activity_otp);
        registrationHelper = new RegistrationHelper(this);
        pinView=findViewById(R.id.pinView);
        confirmButton=findViewById(R.id.btnConfirm_otp);
        // Only forwarded to the next screen after a login, and only when the launching intent
        // carried "FromURL".
        deepLinkUrl = getIntent().getStringExtra("FromURL");
        Intent getIntent = getIntent();
        flowType=getIntent.getStringExtra("Class");
        if(flowType!=null) {
            if (flowType.equalsIgnoreCase("Registration")) {
                agentName = getIntent.getStringExtra("agentName");
                agentEmail = getIntent.getStringExtra("agentEmail");
            }
            mobileNumber = getIntent.getStringExtra("agentMobileNumber");
        }
        confirmButton.setOnClickListener(view -> otpVerification(false));
        SmsRetriever.getClient(this).startSmsRetriever();
        smsBroadcastReceiver = new BroadCastReceiverListener();
        // An auto-retrieved code fills the pin and clicks confirm, so it goes through the same
        // otpVerification(false) path as a manual tap.
        smsBroadcastReceiver.initListener(otp -> {
            pinView.setPin(otp);
            confirmButton.performClick();
        });
        setRegisterReceiver();
        AgentAuxHelper.applyDefaultConfiguration(this);

        super.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * The request type is set on AgentInfo before posting because onRequestCompleted reads it to
     * decide what to do. If flowType matches none of the three flows, nothing is sent.
     */
    private void checkInternetConnection(){
        if(new CheckAppPermissionAndNetwork(OTPActivity.this).checkInternetConnection()){
            JSONObject jsonObjectParams=createParams();
            if (flowType.equalsIgnoreCase("Login")) {
                AgentInfo.getInstance().setRequestType("validateotpv4");
                PostDataHelper.postData("validateotpv4",jsonObjectParams,this,this);
            }else if (flowType.equalsIgnoreCase("Registration")) {
                AgentInfo.getInstance().setRequestType("validateotpforagentaccountacticatev4");
                PostDataHelper.postData("validateotpforagentaccountacticatev4",jsonObjectParams,this,this);
            }else if(flowType.equalsIgnoreCase(getString(R.string.profile))){
                AgentInfo.getInstance().setRequestType("validateotpformailverify");
                PostDataHelper.postData("validateotpformailverify",jsonObjectParams,this,this);
            }
        } else {
            // While offline, an indefinite snackbar is shown, and its retry action calls this
            // method again, so the request goes out once a connection is found.
            final Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.otp_activity_layout),
                            getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.retry), view -> checkInternetConnection())
                    .setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * otpToken is set by otpVerification before this runs. Preference values default to null, and
     * org.json's put with a null value removes the key, so missing settings are left out of the
     * body.
     */
    private JSONObject createParams() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("otpToken",otpToken);
            jsonObject.put("agentDeviceID",AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentDeviceID",null));
            jsonObject.put("agentMobileNumber",mobileNumber);
            jsonObject.put("agentAndroidID",AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentAndroidID",null));
            if(!agentName.equalsIgnoreCase("")) {
                jsonObject.put("agentName", agentName);
            }
            if(!agentEmail.equalsIgnoreCase("")) {
                jsonObject.put("agentEmailId", agentEmail);
            }
            jsonObject.put("agentDeviceInfo", AgentAuxHelper.agentDeviceInfo.getDeviceInfoJsonObject().toString());
            jsonObject.put("deviceFirebaseRefreshToken", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("firebaseRefreshToken",null));
            jsonObject.put("appVersion", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("appVersion",null));
            jsonObject.put("appVersionCode", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("appVersionCode",null));
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return jsonObject;
    }

    /**
     * The empty check is done with the mobile-number helper applied to the pin. A non-empty pin
     * must then pass otpValidation, and its failure message refers to six digits.
     */
    private boolean emptyValidation(){
        if(Validation.mobileNumberEmptyValidation(pinView.getPin())){
            AgentAuxHelper.showToastInfo(OTPActivity.this,getResources().getString(R.string.otp_should_not_be_empty),Toast.LENGTH_LONG);
            return false;
        }else if(!Validation.otpValidation(pinView.getPin())){
            AgentAuxHelper.showToastInfo(OTPActivity.this,getResources().getString(R.string.otp_should_be_six_digits),Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * On API 33 and above only the read permission is checked; below that, write and then read are
     * checked, and the read check runs only if write passes. Passing true skips every permission
     * check, and the pin is validated only after the permissions pass.
     */
    private void otpVerification(boolean isPermissionAlreadyChecked){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if ((isPermissionAlreadyChecked || new CheckAppRuntimePermission(OTPActivity.this).checkReadStoragePermission("OTP")) && emptyValidation()) {
                otpToken = pinView.getPin();

                AgentAuxHelper.getPrimaryInfo(this);

                checkInternetConnection();
            }
        } else {
            if ((isPermissionAlreadyChecked || new CheckAppRuntimePermission(OTPActivity.this).checkWriteStoragePermission("OTP") && new CheckAppRuntimePermission(OTPActivity.this).checkReadStoragePermission("OTP")) && emptyValidation()) {
                otpToken = pinView.getPin();

                AgentAuxHelper.getPrimaryInfo(this);

                checkInternetConnection();
            }
        }
    }

    /**
     * Reached from the permission result, so verification resumes without requesting permissions
     * again.
     */
    private void successRuntimePermissionResult(){
        otpVerification(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leftover dialogs are dismissed and the SMS receiver is released when the activity is
        // destroyed.
        AlertDialogHelper.dismissTheAlertDialogBox();
        PostDataHelper.dismissProgressDialog();
        setUnregisterReceiver();

    }
    @Override
    public void onRequestCompleted(JSONObject response, Integer responseCode) {
        try {
            if (responseCode == 200) {
                // On sign-in and registration the previously saved user data is cleared before the
                // new agent data is applied; the e-mail verification keeps the agent's saved items
                // and updates its registration row. Order: update AgentInfo, copy it to
                // preferences, then store the registration row.
                boolean isMailVerify = AgentInfo.getInstance().getRequestType().equalsIgnoreCase("validateotpformailverify");
                if (!isMailVerify) auxHelper.deleteSavedCurrentUserData(this);
                JSONObject jsonObjectData = response.getJSONObject("data");
                AgentDataProcessHelper agentDataProcessHelper = new AgentDataProcessHelper(this);
                agentDataProcessHelper.updateAgentInfo(jsonObjectData);
                AgentAuxSharedPreferences.assignDataToSharedPreferencesAgentData(this);
                if (isMailVerify) registrationHelper.updateRegistrationData();
                else registrationHelper.insertRegistrationData();
                // Only login responses carry device handling here: exactly 3 devices used (for
                // example noOfDeviceUsed = 3) opens DeviceSettingsActivity, while 2 or 4 continue
                // to the target activity or the dashboard.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("validateotpv4")) {
                    //Handle device count management
                    JSONObject jsonObjectAgentData=jsonObjectData.getJSONObject("agentData");
                    int noOfDeviceUsed = jsonObjectAgentData.getInt("noOfDeviceUsed");
                    AgentAuxHelper.setToastMsg(this);
                    if(noOfDeviceUsed==3){
                        Intent auxIntent = new Intent(this, DeviceSettingsActivity.class);
                        auxIntent.putExtra("From","OTP");
                        if(getIntent().hasExtra("FromURL")){
                            auxIntent.putExtra("FromURL",deepLinkUrl);
                        }
                        // Unregistering before leaving stops a late SMS from auto-submitting on
                        // this screen; onResume registers it again if the user comes back.
                        setUnregisterReceiver();
                        startActivity(auxIntent);
                    }else{
                        // Go to the requested target activity if one was passed
                        String targetActivity = getIntent().getStringExtra("TARGET_ACTIVITY");
                        if (targetActivity != null) {
                            // The receiver is not unregistered on this path, so it stays
                            // registered until onStop-driven destruction reaches onDestroy.
                            AgentAuxHelper.navigateToTargetActivity(this,targetActivity);
                        } else {
                            Intent auxIntent = new Intent(this, DashBoardActivity.class);
                            auxIntent.putExtra("From","OTP");
                            if(getIntent().hasExtra("FromURL")){
                                auxIntent.putExtra("FromURL",deepLinkUrl);
                            }
                            setUnregisterReceiver();
                            startActivity(auxIntent);
                        }
                    }
                } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("validateotpforagentaccountacticatev4")) {
                    AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.register_successful), Toast.LENGTH_LONG);
                    Intent auxIntent = new Intent(this, DashBoardActivity.class);
                    auxIntent.putExtra("From","OTPActivate");
                    setUnregisterReceiver();
                    startActivity(auxIntent);
                }else if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("validateotpformailverify")){
                    AgentAuxHelper.showToastInfo(OTPActivity.this,getResources().getString(R.string.mail_id_verify_successful),Toast.LENGTH_LONG);
                    Intent intent = new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                // Runs after every 200 response that reaches this point, including request types
                // that match none of the branches above.
                AgentAuxSharedPreferences.assignFirstTimeIntoapp(this,true);
            }
            else if (responseCode == 500) {
                if (response.has("message")) {
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whether the permission is granted or denied, the same follow-up runs and re-enters
        // otpVerification with the permission checks skipped. Request codes other than these two
        // are ignored.
        if (requestCode == AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                successRuntimePermissionResult();
            }else{
                successRuntimePermissionResult();
            }
        }else if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                successRuntimePermissionResult();
            }else{
                successRuntimePermissionResult();
            }
        }
    }

    /**
     * On API 33 and above the receiver must be registered with an export flag; RECEIVER_EXPORTED
     * lets the retriever's broadcast reach it. Below API 26 nothing is registered and the flag
     * stays false, so auto-fill does not happen there.
     */
    private void setRegisterReceiver() {
        if (!isReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(smsBroadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
                isReceiverRegistered = true;

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(smsBroadcastReceiver, intentFilter);
                isReceiverRegistered = true;
            }
        }
    }

    private void setUnregisterReceiver() {
        // Without this guard, unregisterReceiver would throw IllegalArgumentException for a
        // receiver that is not registered.
        if (isReceiverRegistered) {
            unregisterReceiver(smsBroadcastReceiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers after a navigation has unregistered the receiver; on the first resume, the
        // flag makes this a no-op because onCreate has already registered it.
        setRegisterReceiver();
    }
}
