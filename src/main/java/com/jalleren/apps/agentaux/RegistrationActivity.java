/*
 * Collects an agent's name, mobile number and email, validates them, and after a confirmation
 * dialog posts them to "usersignupv4". On a 200 reply it opens OTPActivity with the same values.
 * Confirming the dialog starts a chain of steps: READ_PHONE_STATE permission, then the
 * notification permission on Android 13+, then a network check, then the post. When a permission
 * has to be requested, the chain stops and onRequestPermissionsResult resumes it at the next step.
 * The three input fields are read again when the reply arrives, so OTPActivity gets whatever they
 * hold at that moment.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends AppCompatActivity implements AsyncTaskListener {

    /**
     * Bound in onCreate after setContentView; every other method reads them, so none of them may
     * run before onCreate.
     */
    private EditText txtAgentName,txtAgentEmailID,txtAgentMobileNo;

    /**
     * Check the user's network connection.
     * If the network is available, proceed to perform the signup API call
     * Otherwise, set up a Snackbar with "No Internet Connection" message and a retry action
     */

    private void checkInternetConnection(){

        CheckAppPermissionAndNetwork checkNetwork = new CheckAppPermissionAndNetwork(this);

        if (checkNetwork.checkInternetConnection()){
            // This activity is passed as both context and listener, so the server reply comes back
            // through onRequestCompleted.
            PostDataHelper.postData("usersignupv4", createParams(), this, this);

        }else {
            // LENGTH_INDEFINITE keeps the bar until it is dismissed; the retry action re-enters
            // this method, so each retry re-checks the network and, once online, posts the current
            // field values.
            Snackbar snackbar =  Snackbar
                    .make(findViewById(R.id.registrationRootLayout), getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getResources().getString(R.string.retry), view -> checkInternetConnection()).setActionTextColor(Color.RED);

            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(Color.DKGRAY);
            TextView textView = snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * Check notification permission for Android 13+ before proceeding with the network call
     */
    final void checkNotificationPermission() {
        // Below API 33 there is no runtime notification permission, so the chain goes straight to
        // the network step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            checkInternetConnection();
            return;
        }

        CheckAppRuntimePermission checkAppRuntimePermission = new CheckAppRuntimePermission(RegistrationActivity.this);
        boolean isNotificationPermissionEnabled = checkAppRuntimePermission.checkAndRequestNotificationPermission("Registration");
        // When this returns false the chain stops here; it resumes in onRequestPermissionsResult
        // once a NOTIFICATION_PERMISSION_RESPONSE_CODE result arrives.
        if (isNotificationPermissionEnabled) { checkInternetConnection(); }

    }

    /**
     * Create the JSON parameters for the signup API call
     * @return A JSON object containing the user's name, mobile number, and email ID
     */
    private JSONObject createParams(){
        JSONObject object = new JSONObject();
        // Values are sent as typed, without the trim applied in emptyValidation; on JSONException
        // the object is returned with whatever keys were already added.
        try {
            object.put("agentName", txtAgentName.getText().toString());
            object.put("agentMobileNumber", txtAgentMobileNo.getText().toString());
            object.put("agentEmailId", txtAgentEmailID.getText().toString());
        }
        catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return object;
    }

    /**
     * Check the user's input data for any errors or missing information
     * Show error messages and prevent API call if any data is missing or invalid
     * @return true or false, depending on whether all the necessary information is provided
     */
    //Empty Validation
    private boolean emptyValidation() {
        // The name and mobile checks only clear this flag and do not return, so both fields can
        // show their error markers after one click; for example, an empty name and an empty mobile
        // number mark both fields and return false.
        boolean Validation_Result = true;

        String user=txtAgentName.getText().toString().trim();
        // Failing the first check shows name_should_not_empty; passing it but failing
        // AgentNameVerifyValidation shows username_should_be_characters.
        if(Validation.AgentNameValidation(user)) {
            if(Validation.AgentNameVerifyValidation(user)) {
                Validation_Result = true;
            }
            else{
                txtAgentName.setError(getResources().getString(R.string.username_should_be_characters));
                Validation_Result = false;
            }
        }
        else{
            txtAgentName.setError(getResources().getString(R.string.name_should_not_empty));
            Validation_Result = false;
        }

        String AgentMobile_No=txtAgentMobileNo.getText().toString().trim();
        // A true result here means the field fails the empty check; only a non-empty number
        // reaches the format check.
        if(Validation.mobileNumberEmptyValidation(AgentMobile_No)) {
            txtAgentMobileNo.setError(getResources().getString(R.string.mobile_number_should_not_be_empty));
            Validation_Result =  false;
        }
        else if(!Validation.mobileNumberValidation(AgentMobile_No)) {
            txtAgentMobileNo.setError(getResources().getString(R.string.mobile_number_should_be_ten_digits));
            Validation_Result = false;
        }

        String emailID=txtAgentEmailID.getText().toString().trim();
        // The email check comes last, so returning early skips no other field; it still yields
        // false even when the name and mobile number passed.
        if(Validation.emailEmptyValidation(emailID)) {
            txtAgentEmailID.setError(getResources().getString(R.string.emailId_should_not_be_empty));
            return false;
        }

        else if(!Validation.emailValidation(emailID)) {
            txtAgentEmailID.setError(getResources().getString(R.string.emailID_should_be_correct));
            return false;
        }

        return Validation_Result;
    }

    /**
     * Initializes the activity, sets up the UI components, and defines the click listener
     * for the signup button to display a confirmation dialog
     * @param savedInstanceState A Bundle containing the activity's previously saved state, if any
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this,"","","","");
        setContentView(R.layout.activity_registration);

        txtAgentName=findViewById(R.id.UserName_Registration);
        txtAgentEmailID=findViewById(R.id.UserEmail_Registration);
        txtAgentMobileNo=findViewById(R.id.UserMobile_Registration);

        Button btnRegister=findViewById(R.id.btnRegister_Registration);
        btnRegister.setOnClickListener(view -> {

                // The dialog, and with it the whole registration chain, is reached only when every
                // field passes.
                if(emptyValidation()){

                    // Built with <br/> and <b> tags, with the field text inserted untrimmed and as
                    // typed.
                    String ConfirmationMsg=
                            "Dear "+ txtAgentName.getText().toString()
                        +",<br/><br/> Please confirm the below details:-"
                        +"<br/><br/> Mobile No : "+"<b>"+ txtAgentMobileNo.getText().toString()+"</b>"
                        +"<br/> Email : "+"<b>"+ txtAgentEmailID.getText().toString()+"</b>";

                    new AlertDialogHelper.Builder(this)
                        .setCustomTitle(getResources().getString(R.string.confirmation))
                        .setCustomMsg(ConfirmationMsg)
                        .setPositiveCase(getString(R.string.confirm))/*Button names*/
                        .setNegativeCase(getString(R.string.cancel))
                        .setCustomView(Boolean.TRUE)
                        .build().applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                            @Override
                            public void onNegativeClick(int consumerChoice) {
                                // Cancelling never starts the permission and network chain, so
                                // nothing is posted.
                                NoOpDialogCallbacks.handleNegativeClick(this, consumerChoice);
                            }

                            @Override
                            public void onPositiveClick(int consumerChoice) {
                                // Check for the READ_PHONE_STATE permission
                                CheckAppRuntimePermission checkAppPermission = new CheckAppRuntimePermission(RegistrationActivity.this);
                                // A false result stops here; the chain continues from
                                // onRequestPermissionsResult with READ_PHONE_STATE_RESPONSE_CODE.
                                boolean isPhoneStatePermissionEnabled = checkAppPermission.checkReadPhoneStatePermission("Registration");
                                if (isPhoneStatePermissionEnabled) {
                                    checkNotificationPermission();
                                }
                            }
                        });

                }
            });
    }

    /**
     * Dismiss the alert and progress dialogs
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Dismisses whatever dialog or progress indicator the static helpers still show, so
        // neither is left attached to a destroyed activity.
        AlertDialogHelper.dismissTheAlertDialogBox();
        PostDataHelper.dismissProgressDialog();
    }

    /**
     * Method to handle the API response and display a toast with its message
     */
    @Override
    public void onRequestCompleted(JSONObject result, Integer statusCode) {
        try {
            // Only 200 and 500 are handled; any other status code produces no feedback here.
            if (statusCode == 200) {
                // The toast comes first, so a 200 reply without a "message" key throws before the
                // OTP screen is opened.
                AgentAuxHelper.showToastInfo(RegistrationActivity.this,result.getString("message"), Toast.LENGTH_LONG);

                // Read at reply time rather than from the request, so edits made while waiting are
                // passed on.
                final String agentName = txtAgentName.getText().toString();
                final String agentMobileNumber = txtAgentMobileNo.getText().toString();
                final String agentEmail = txtAgentEmailID.getText().toString();

                Intent i = new Intent(RegistrationActivity.this, OTPActivity.class);
                //passing agent data to OTP activity
                i.putExtra("Class","Registration");
                i.putExtra("agentName",agentName);
                i.putExtra("agentMobileNumber",agentMobileNumber);
                i.putExtra("agentEmail",agentEmail);
                startActivity(i);
            } else if (statusCode == 500){
                AgentAuxHelper.showToastInfo(RegistrationActivity.this,result.getString("message"), Toast.LENGTH_LONG);
            }
        }
        catch (JSONException e){
            ErrorHandler.handleException(e);
        }
    }

    /**
     * @param grantResults the data
     *
     * Permission allow/Deny
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, such as after an interrupted request, is treated the same as a
        // denial.
        if (requestCode == AgentAuxUtils.READ_PHONE_STATE_RESPONSE_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission Granted for READ_PHONE_STATE
                checkNotificationPermission();
            }

            else {
                // permission is denied, you can ask for permission again, if you want
                //  ask READ_PHONE_STATE permission using the following function.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE");
                // shouldShowRequestPermissionRationale picks the text: true shows
                // read_phone_state_permision, false shows read_phone_state_permission_message. The
                // same request code is used, so a later grant lands back in the branch above.
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{"android.permission.READ_PHONE_STATE"},AgentAuxUtils.READ_PHONE_STATE_RESPONSE_CODE,"Registration", showRationale,( showRationale ? getResources().getString(R.string.read_phone_state_permision) :getResources().getString(R.string.read_phone_state_permission_message)), getResources().getString(R.string.phone_permission));

            }
        }
        else if (requestCode == AgentAuxUtils.NOTIFICATION_PERMISSION_RESPONSE_CODE) {
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission is granted
                checkInternetConnection();
            } else {
                // Permission is denied: explain why it is needed and offer to request it again
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS");
                // Mirrors the phone-state branch: the rationale flag picks between the two
                // post_notification texts, and a later grant continues to checkInternetConnection.
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{"android.permission.POST_NOTIFICATIONS"}, AgentAuxUtils.NOTIFICATION_PERMISSION_RESPONSE_CODE, "Login", showRationale, (showRationale ? getResources().getString(R.string.post_notification_permission) : getResources().getString(R.string.post_notification_permission_message)), getResources().getString(R.string.notification_permission));

            }
        }
    }
}
