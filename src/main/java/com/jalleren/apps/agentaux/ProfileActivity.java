/*
 * Shows the logged-in agent's profile in an Android screen with a navigation drawer, and lets the
 * agent edit text fields, verify or change the email, opt out of emails and replace the profile
 * picture. onCreate binds the views, fills them from shared preferences through onDataBindViews,
 * snapshots the starting values into the static initialValues map and starts a profile sync. Each
 * server call first stores a request type in AgentInfo.getInstance() and then posts through
 * PostDataHelper; onRequestCompleted reads that stored type to decide which message and follow-up
 * to run. A picked or captured photo goes through setUri to UCrop, then is scaled, saved, shown
 * and uploaded. The Save button is enabled only while some watched field differs from the
 * snapshot.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AgentDataProcessHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.ProfilePicHelper;
import com.jalleren.apps.agentaux.Helper.ProfileStorageHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AsyncTaskListener {

    private EditText agentMobile;
    /**
     * Static so checkForChanges can reach it; onCreate assigns it and onDestroy clears it only
     * when it still points at this instance's view.
     */
    public static Button btnSave;
    public ImageView agentEmailEditIcon;
    /**
     * Maps each watched input to its value at the last snapshot: a trimmed String for an EditText,
     * a Boolean for the CheckBox. Static, recreated in onCreate and nulled in onDestroy, which is
     * why checkForChanges tolerates null.
     */
    private static HashMap<View, Object> initialValues;
    private RegistrationHelper registrationHelper;
    private EditText agentName, agentCity, agentState, agentPinCode, agentGstNumber, agentEmailID, agentAddress, agentDesignation, agentCompany;
    private TextView previewAgentMobile, previewAgentName, previewAgentEmailID, previewAgentDesignation;
    public ShapeableImageView profileImage;
    private ProfilePicHelper profilePicHelper;
    private ProfileStorageHelper profileStorageHelper;
    /**
     * FileProvider URI of the temp image file, set in openCamera just before the camera starts and
     * read back in the camera branch of onActivityResult.
     */
    private Uri cameraPhotoUri;
    /**
     * The same temp file name serves as the camera output, the crop destination and the saved
     * profile image name.
     */
    private String profileTempFileName;
    public ShapeableImageView previewProfileImage;
    /**
     * Holds the drawer whose first header view receives the agent's name and picture, while
     * navigationView holds the menu whose item 1 is marked as this screen.
     */
    private NavigationView viewNavigation;
    MenuHelper menuHelper;
    private TextView emailVerificationStatus;
    private TextView verifyEmail;
    private NestedScrollView scrollView;
    private Button pageScrollDown;
    LinearLayout stateViewLayout;
    /**
     * Raw list from RegistrationHelper.getStatesInfo, handed to the state chooser dialog together
     * with stateViewLayout.
     */
    ArrayList statesInfo;
    private CheckBox unsubscribeEmail;
    public ImageView emailInfo;
    private CheckSubscriptionStatus checkSubscriptionStatus;
    /**
     * Read once in onCreate and forwarded, with checkSubscriptionStatus, to every drawer
     * navigation.
     */
    private String subscriptionStatus;
    private NavigationView navigationView;
    private TextView liveVersion;


    //syncing the agent profile with the server
    private void agentProfileSync() {

        // Sync runs only when a connection is detected; offline it is skipped silently, with no
        // retry snackbar as in the other request methods.
        boolean isInternetConnected = new CheckAppPermissionAndNetwork(this).checkInternetConnection();

        if (isInternetConnected) {
            JSONObject jsonObject = AgentAuxHelper.profileSync(getApplicationContext());
            // The type must be stored before posting, because onRequestCompleted decides which
            // branch to run from the stored type rather than from the response itself.
            AgentInfo.getInstance().setRequestType("agentprofilesyncv2");
            PostDataHelper.postData("agentprofilesyncv2", jsonObject, ProfileActivity.this, ProfileActivity.this);
        }

    }

    /**
     * Need to disable the long click on edit texts
     */
    private void disableLongClickOnEditTexts() {

        // Covers every text input on the form; the null check lets a field absent from the layout
        // pass without a crash.
        EditText[] viewArray = {agentMobile, agentName, agentEmailID, agentDesignation, agentCompany, agentAddress, agentState, agentCity, agentPinCode, agentGstNumber};

        for (View view : viewArray) {
            if (view != null) {
                view.setLongClickable(false);
            }
        }

    }

    /**
     * Created for update a profile with new email-id or same email-id
     */
    public void enableEmailEditOption(View view) {
        // Unlocks the email field, gives it focus and raises the keyboard; the view argument is
        // not used.
        setAttributesForEmailEditText(true);
    }

    /**
     * To Request OTP for Email Verification When Agent Click the Verify Button
     */
    private void createMailVerifyRequest() {

        // The OTP request carries the whole profile as built by createParams, not just the email.
        JSONObject json = createParams();
        AgentInfo.getInstance().setRequestType("mailverifyotp");

        PostDataHelper.postData("mailverifyotp", json, ProfileActivity.this, ProfileActivity.this);

    }

    /**
     * Builds the request parameters from the profile fields
     */
    private JSONObject createParams() {

        // Field values are sent as typed, untrimmed; only the GST number and name are normalised
        // elsewhere before saving.
        JSONObject json = new JSONObject();

        try {

            json.put("agentName", agentName.getText().toString());
            json.put("agentMobileNumber", agentMobile.getText().toString());
            json.put("agentEmailId", agentEmailID.getText().toString());
            json.put("agentAddress", agentAddress.getText().toString());
            json.put("agentState", agentState.getText().toString());
            json.put("agentCity", agentCity.getText().toString());
            json.put("agentPinCode", agentPinCode.getText().toString());
            json.put("agentGstNumber", agentGstNumber.getText().toString());
            json.put("agentDesignation", agentDesignation.getText().toString());
            json.put("agentCompany", agentCompany.getText().toString());
            // A missing device identifier comes back null, and org.json's put with a null value
            // leaves that key out of the object.
            json.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ProfileActivity.this).getString("agentAndroidID", null));
            json.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ProfileActivity.this).getString("agentDeviceID", null));
            // Each call produces a fresh name from the current clock, so a millisecond reading of
            // 1000 gives agentProfile1000.jpg.
            json.put("image", "agentProfile" + System.currentTimeMillis() + ".jpg");
            // Besides producing the flag, isEmailVerified repaints the verified or unverified
            // label on screen.
            json.put("isEmailVerified", isEmailVerified(agentEmailID.getText().toString()));
            json.put("isEmailUnsubscribe", unsubscribeEmail.isChecked());

        } catch (JSONException e) {
            // On a JSONException the object built so far is still returned and sent.
            ErrorHandler.handleException(e);
        }

        return json;
    }

    /**
     * Showing Alert Dialog when agent Highlighting Verify Button To Check Whether it is Verify the Email or Not
     */
    private void showEmailConfirmAlertMessage() {

        // The message quotes the trimmed email so the agent can spot a typo before an OTP is
        // requested.
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper.Builder(ProfileActivity.this)
                .setCustomTitle(getResources().getString(R.string.email_confirmation))
                .setCustomMsg(getString(R.string.is_this_your_email_address) + " " + "\"" + agentEmailID.getText().toString().trim() + "\"")
                .setPositiveCase(getString(R.string.yes) + ", " + getResources().getString(R.string.verify))
                .setNegativeCase(getResources().getString(R.string.no) + ", " + getResources().getString(R.string.edit))
                .setNegativeEventExecuted(true)
                .build();

        // Yes sends the OTP request; No reopens the email field for editing instead of closing
        // quietly.
        alertDialogHelper.applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
            @Override
            public void onPositiveClick(int from) {
                createMailVerifyRequest();
            }

            @Override
            public void onNegativeClick(int from) {
                setAttributesForEmailEditText(true);
            }
        });

    }

    /**
     * Continues the requested action once the runtime permission is granted.
     */
    private void successRuntimePermissionResult() {

        // For open Gallery
        if (AgentInfo.getInstance().getRuntimePermissionRequestType().equalsIgnoreCase("PickImage")) {

            // Reached when the permission request type stored in AgentInfo is PickImage, compared
            // ignoring case; the same stored type picks the two branches below, and any other type
            // makes this method do nothing.
            profilePicHelper.pickImage();

        }

        // For open Profile Image Activity
        else if (AgentInfo.getInstance().getRuntimePermissionRequestType().equalsIgnoreCase("ProfileImageIntent")) {

            Intent intent = new Intent(this, ProfileImageActivity.class);
            startActivity(intent);

        }

        // For Profile Sync Request
        else if (AgentInfo.getInstance().getRuntimePermissionRequestType().equalsIgnoreCase("ProfileSync")) {

            // Same sync as agentProfileSync but without the connectivity check, since it follows a
            // granted permission.
            JSONObject jsonObject = AgentAuxHelper.profileSync(getApplicationContext());
            AgentInfo.getInstance().setRequestType("agentprofilesyncv2");
            PostDataHelper.postData("agentprofilesyncv2", jsonObject, ProfileActivity.this, ProfileActivity.this);

        }

    }

    /**
     * Requests the verification of the entered email id
     */
    private void requestVerifyEmail() {

        // Stops before building a body when the email is empty or malformed; the validator has
        // already put an error on the field.
        if (!emptyEmailIdValidation()) {
            return;
        }

        JSONObject json = new JSONObject();

        try {

            String newEmailId = agentEmailID.getText().toString().trim();
            String existingEmailId = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ProfileActivity.this).getString("agentEmail", null);
            Objects.requireNonNull(existingEmailId);
            boolean isEmailIdChangeRequest = !newEmailId.equalsIgnoreCase(existingEmailId.trim());

            json.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ProfileActivity.this).getString("agentMobile", null));
            json.put("isEmailIdChangeRequest", isEmailIdChangeRequest);
            json.put("requestingEmailId", newEmailId);

        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }

        // The stored type differs in case from the endpoint name, which is harmless because
        // onRequestCompleted compares types ignoring case.
        AgentInfo.getInstance().setRequestType("requestEmailidVerification");
        PostDataHelper.postData("requestemailidverification", json, ProfileActivity.this, ProfileActivity.this);


    }

    // Showing the email verification status and the verify option when unverified
    private void handleEmailVerificationStatus(AgentInfo agentInfo) {

        // Verified hides the Verify link and shows the verified label in the success colour;
        // otherwise an underlined Verify link appears beside an unverified label in the failure
        // colour.
        if (agentInfo.isEmailVerified()) {
            verifyEmail.setVisibility(View.GONE);
            emailVerificationStatus.setText(getResources().getString(R.string.verified));
            emailVerificationStatus.setTextColor(getResources().getColor(R.color.success));
        } else {

            verifyEmail.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString("Verify");
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            verifyEmail.setText(spannableString);
            verifyEmail.setTextColor(getResources().getColor(R.color.success));

            emailVerificationStatus.setText(getResources().getString(R.string.unverified));
            emailVerificationStatus.setTextColor(getResources().getColor(R.color.failure));
        }

    }

    private boolean isEmailVerified(String emailId) {

        AgentInfo agentInfo = AgentAuxSharedPreferences.getAgentAuxSharedPreferencesData(ProfileActivity.this);

        if (agentInfo.getAgentEmailId().equalsIgnoreCase(emailId) && agentInfo.isEmailVerified()) {
            agentInfo.setEmailVerified(true);
            handleEmailVerificationStatus(agentInfo);
        } else {
            agentInfo.setEmailVerified(false);
            handleEmailVerificationStatus(agentInfo);
        }

        return agentInfo.isEmailVerified();

    }

    /**
     * Dismiss the alert and progress dialogs while closing the screen
     */
    @Override
    protected void onDestroy() {
        // Dialogs held by the helpers are dismissed so they do not outlive this screen.
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        PostDataHelper.dismissProgressDialog();
        // Release the static view references only when they belong to this instance
        if (btnSave == findViewById(R.id.btn_save)) {
            btnSave = null;
            initialValues = null;
        }
    }

    /**
     * When Clicking on some other menu options change the current activity page to the clicked option
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        //get item id and use menu helper class to navigate to that particular page
        int id = item.getItemId();
        // All routing lives in MenuHelper; the subscription objects are passed so it can decide on
        // gated pages. Returning true tells the navigation view to show the item as selected.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, checkSubscriptionStatus, subscriptionStatus);
        return true;
    }

    /**
     * Handles the server responses of the profile requests, updating the stored
     * profile data and showing the returned message.
     */
    @Override
    public void onRequestCompleted(JSONObject response, Integer statusCode) {

        try {
            // Only 200 and 500 are handled; any other status code is ignored without a message.
            if (statusCode == 200) {

                //updating the stored profile info, if it has data
                if (response.has("data") && !response.isNull("data")) {
                    JSONObject data = response.getJSONObject("data");
                    new AgentDataProcessHelper(ProfileActivity.this).updateAgentProfileInfo(data);
                    AgentAuxSharedPreferences.assignAgentProfileData(ProfileActivity.this);
                    //updating and binding view calls over here
                    registrationHelper = new RegistrationHelper(ProfileActivity.this);
                    registrationHelper.updateAgentProfileData();
                    onDataBindViews();
                    onBindProfileImageData();
                }

                //showing popup to agent on notice
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // The skip count is read from preferences with a default of 0 and passed with
                    // its key so the helper can update the same counter.
                    AgentAuxHelper.showFeatureInfoPopUp(response, ProfileActivity.this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ProfileActivity.this).getInt("profileFeatureInfoSkipCount", 0), "profileFeatureInfoSkipCount");
                }

                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("mailverifyotp")) {
                    if (response.has("message")) {
                        String message = response.getString("message");
                        AgentAuxHelper.showToastInfo(ProfileActivity.this, message, Toast.LENGTH_LONG);
                        // The OTP screen opens only when the server text matches the otp_sent_msg
                        // resource, ignoring case; its result returns to onActivityResult under
                        // ACTIVITY_RESULT_CODE, which re-syncs and rebinds.
                        if (message.equalsIgnoreCase(getString(R.string.otp_sent_msg))) {
                            Intent intent = new Intent(ProfileActivity.this, com.jalleren.apps.agentaux.OTPActivity.class);
                            intent.putExtra("Class", getString(R.string.profile));
                            intent.putExtra("agentMobileNumber", agentMobile.getText().toString());
                            startActivityForResult(intent, AgentAuxUtils.ACTIVITY_RESULT_CODE);
                        }
                    } else if (response.has("error")) {
                        AgentAuxHelper.showToastInfo(ProfileActivity.this, response.getString("error"), Toast.LENGTH_LONG);
                    }
                }

                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("requestEmailidVerification")) {
                    if (response.has("message")) {
                        AgentAuxHelper.showToastInfo(ProfileActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                    }
                }
                // agentprofilesyncv2 is handled in this block, so a sync response with a message
                // is shown once.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("updateprofilev6") || AgentInfo.getInstance().getRequestType().equalsIgnoreCase("uploadprofileimage") || AgentInfo.getInstance().getRequestType().equalsIgnoreCase("agentprofilesyncv2")) {
                    if (response.has("message")) {
                        AgentAuxHelper.showToastInfo(ProfileActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                    } else if (response.has("error")) {
                        AgentAuxHelper.showToastInfo(ProfileActivity.this, response.getString("error"), Toast.LENGTH_LONG);
                    }
                }

                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("removeprofile")) {
                    if (response.has("message")) {
                        AgentAuxHelper.showToastInfo(ProfileActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                    }
                }

                // When the synced data has no agentImageBase64, cached images are deleted so a
                // picture removed elsewhere disappears here. The notification call then comes back
                // as getAppNotificationInfo and reaches the popup branch above.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("agentprofilesyncv2")) {  //Remove agent profile image cache if profile image not available when profile sync request calls
                    if (response.has("data") && !response.isNull("data")) {
                        JSONObject data = response.getJSONObject("data");
                        if (!data.has("agentImageBase64")) {
                            AgentAuxHelper.deleteProfileImages(ProfileActivity.this);
                        }
                    }
                    AgentAuxHelper.callAppNotificationInfo(this, "profile");
                }

                // Every successful response locks the email field again, including after an email
                // change was saved.
                setAttributesForEmailEditText(false);
            } else if (statusCode == 500) {
                // A 500 response must carry a message; without one getString throws and the catch
                // below handles it.
                AgentAuxHelper.showToastInfo(ProfileActivity.this, response.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Denial branches reopen an explanation dialog: when Android still allows a rationale the
        // plain explanation is used, otherwise a message pointing to the system settings. Each
        // denial branch passes PickImage as the request type, including the camera branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Runs whatever action was stored in AgentInfo before the request, not necessarily
                // a gallery pick.
                successRuntimePermissionResult();

            } else {

                // From Android 13 READ_EXTERNAL_STORAGE is replaced by READ_MEDIA_IMAGES
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);

                    new CheckAppRuntimePermission(ProfileActivity.this).showPermissionAlert(
                            new String[]{Manifest.permission.READ_MEDIA_IMAGES}, AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE, "PickImage", permissionRationale, permissionRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                            getResources().getString(R.string.storage_permission)
                    );

                } else {

                    boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                    new CheckAppRuntimePermission(ProfileActivity.this).showPermissionAlert(
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE, "PickImage", permissionRationale, permissionRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                            getResources().getString(R.string.storage_permission)
                    );

                }

            }
        } else if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                successRuntimePermissionResult();

            } else {
                boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                new CheckAppRuntimePermission(ProfileActivity.this).showPermissionAlert(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "PickImage", permissionRationale, permissionRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                        getResources().getString(R.string.storage_permission)
                );

            }
        } else if (requestCode == AgentAuxUtils.CAMERA_REQUEST_CODE) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Calls openCamera again; this time the permission check inside it passes and the
                // camera starts.
                openCamera(ProfileActivity.this);

            } else {

                boolean permissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

                new CheckAppRuntimePermission(ProfileActivity.this).showPermissionAlert(
                        new String[]{Manifest.permission.CAMERA}, AgentAuxUtils.CAMERA_REQUEST_CODE, "PickImage", permissionRationale, permissionRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_camera_with_setting),
                        getResources().getString(R.string.camera_permission)
                );

            }
        }

    }

    @Override
    protected void onResume() {
        // Item index 1 is the profile entry; it is marked again on each resume so the drawer
        // reflects this screen after returning from another page.
        navigationView.getMenu().getItem(1).setChecked(true);
        menuHelper.setUpCustomView(navigationView.getMenu().getItem(1), getString(R.string.profile), getString(R.string.profile_subtitle));
        super.onResume();
    }

    /**
     * When we change the profile picture we need to crop it and bind it to the view,
     * or after the email verification we need to sync and bind the profile data into the view
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Gallery and camera results feed the cropper through setUri; the crop result is scaled,
        // saved and uploaded; an OTP success triggers a re-sync.
        super.onActivityResult(requestCode, resultCode, data);

        // The bitmap is decoded only to confirm the chosen image can be read; the decoded bitmap
        // is then dropped and the URI is what goes to the cropper.
        if (requestCode == AgentAuxUtils.GALLERY_PICK_RESPONSE_CODE && resultCode == Activity.RESULT_OK && data != null) {

            Bitmap bitmap = null;

            if (data.getData() != null) {
                Uri uri = data.getData();

                try {
                    // Below Android P the MediaStore loader is used; from P on the ImageDecoder
                    // API decodes the same URI.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                        bitmap = MediaStore.Images.Media
                                .getBitmap(getContentResolver(), uri);

                    } else {
                        ImageDecoder.Source source = ImageDecoder
                                .createSource(getContentResolver(), uri);
                        bitmap = ImageDecoder.decodeBitmap(source);
                    }
                } catch (Exception e) {
                    // A decoding failure leaves bitmap null, so the pick is ignored without any
                    // message.
                    e.printStackTrace();
                }

            }

            if (bitmap != null) {
                setUri(data.getData());

            }

        }
        //   Capturing Image Based on Request Code and Result Code
        else if (requestCode == AgentAuxUtils.CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera wrote into the URI supplied in openCamera, so the result intent is not
            // read; the photo is already in the temp file.
            if (cameraPhotoUri != null) {

                setUri(cameraPhotoUri);
            }
        }
        //  After cropping the image it will return the crop response
        else if (requestCode == UCrop.REQUEST_CROP) {

            // The crop branch is chosen by data being present rather than by the result code; the
            // cancel toast is reached only when no data came back.
            if (data != null) {
                Uri uri = UCrop.getOutput(data);
                profilePicHelper.getDataFromImageCropResponse(uri);

                Bitmap imageBitmap = profilePicHelper.getImageBitmap();

                if (imageBitmap != null) {
                    // Scales to a width of 512 keeping the aspect ratio: a 1024 by 768 image
                    // becomes 512 by 384, and a 512 by 512 crop stays unchanged.
                    Bitmap resizeImageBitmap = Bitmap.createScaledBitmap(imageBitmap, 512, (int) (imageBitmap.getHeight() * (512.0 / imageBitmap.getWidth())), true);

                    profileStorageHelper.saveAgentProfileImage(resizeImageBitmap, profileTempFileName);

                    profileImage.setImageBitmap(resizeImageBitmap);
                    previewProfileImage.setImageBitmap(resizeImageBitmap);

                    // Passing true makes sendProfile upload the picture as a multipart request
                    // instead of the text update.
                    updateAgentProfile(true);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AgentAuxHelper.showToastInfo(ProfileActivity.this, getResources().getString(R.string.cancel_edit_profile), Toast.LENGTH_SHORT);
            }
        }
        // For Update Agent Profile
        else if (requestCode == AgentAuxUtils.ACTIVITY_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // The sync is asynchronous, so the fields are first rebound from stored data and bound
            // again when the sync response arrives.
            agentProfileSync();
            AgentAuxSharedPreferences.assignAgentProfileData(ProfileActivity.this);
            onDataBindViews();

        }

    }

    /**
     * Lets the email opt-out checkbox take part in the same change check as the text fields.
     */
    private final CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {
        checkForChanges();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(ProfileActivity.this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this,"","","","");

        // initialize UI components here
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // adjusting the Top App bar
        View topAppBar = findViewById(R.id.toolbar);

        // Each inset listener delegates to AgentAuxHelper.onApplyWindowInsets with its own
        // combination of four flags.
        ViewCompat.setOnApplyWindowInsetsListener(topAppBar, (v, windowInsets) -> {

            return AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, false, true, true);
        });

        // Adjusting the whole Parent scroll in the screen
        View parentScroll = findViewById(R.id.parent_scroll);

        ViewCompat.setOnApplyWindowInsetsListener(parentScroll, (v, windowInsets) -> {

            return AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true);
        });

        // Adjusting the navigation drawer main view Layout
        View navigationDrawerView = findViewById(R.id.navigation_drawer_container);

        ViewCompat.setOnApplyWindowInsetsListener(navigationDrawerView, (v, windowInsets) -> {

            return AgentAuxHelper.onApplyWindowInsets(v, windowInsets, true, true, true, true);
        });

        // Adjusting the navigation drawer bottom space
        View bottomNav = findViewById(R.id.nav_view_profile);

        ViewCompat.setOnApplyWindowInsetsListener(bottomNav, (v, windowInsets) -> {

            return AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true);
        });

        // Created before the menu helper because navigation requests pass it along with the
        // subscription status.
        checkSubscriptionStatus = new CheckSubscriptionStatus(this, savedInstanceState, this);
        // checking whether the agent is logged in
        registrationHelper = new RegistrationHelper(ProfileActivity.this);
        boolean isUserLoggedIn = registrationHelper.getLoggedInDetails(this);
        // The login state is handed to the helper together with this class; onCreate itself
        // continues regardless of the result.
        AgentAuxHelper.checkUserLogin(ProfileActivity.this, isUserLoggedIn, ProfileActivity.class);
        AgentAuxHelper.checkForceUpdateAvailable(ProfileActivity.this);

        subscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        //Initialising the required class here
        menuHelper = new MenuHelper(this, savedInstanceState, this);

        //casting view ids here
        //edit text
        agentMobile = findViewById(R.id.agent_mobile);
        //text view mobile number label
        previewAgentMobile = findViewById(R.id.preview_agent_mobile);

        agentName = findViewById(R.id.agent_name);
        agentCity = findViewById(R.id.agent_city);
        agentState = findViewById(R.id.agent_state);
        agentState.setLongClickable(false);
        stateViewLayout = findViewById(R.id.StateView_layout);
        agentAddress = findViewById(R.id.agent_address);
        agentPinCode = findViewById(R.id.agent_pin_code);
        // AgentPinCode accepts only digits using inputFilter
        agentPinCode.setFilters(new InputFilter[]{Validation.numericFilter});
        agentGstNumber = findViewById(R.id.agent_gst_no);
        //text view label
        previewAgentName = findViewById(R.id.preview_agent_name);
        //edit text
        agentEmailID = findViewById(R.id.agent_emailID);
        //email info
        previewAgentEmailID = findViewById(R.id.preview_agent_emailID);
        agentDesignation = findViewById(R.id.agent_designation);
        agentCompany = findViewById(R.id.agent_company);
        previewAgentDesignation = findViewById(R.id.preview_agent_designation);
        //button view id
        btnSave = findViewById(R.id.btn_save);
        profileImage = findViewById(R.id.profile_image);
        previewProfileImage = findViewById(R.id.preview_profile_image);
        agentEmailEditIcon = findViewById(R.id.agent_email_edit_icon);
        emailInfo = findViewById(R.id.info);
        ImageView editProfileImage = findViewById(R.id.edit_profile_image);

        //setting temp image name for upload  Image in profile
        profileTempFileName = AgentAuxUtils.profileTempFileName;

        //Email Verification
        emailVerificationStatus = findViewById(R.id.email_verification_status);
        verifyEmail = findViewById(R.id.verify_email);

        TextView expiryNote = findViewById(R.id.expiry_note);

        //Scrollview id for set scroll down in particular view
        scrollView = findViewById(R.id.parent_scroll);
        // Bound as the scroll button that ScrollBtnHelper drives from the scroll position later in
        // onCreate.
        pageScrollDown = findViewById(R.id.scroll_up);

        unsubscribeEmail = findViewById(R.id.unsubscribeEmail);
        //live version

        liveVersion = findViewById(R.id.live_version);

        //Disabling the long click event as user should not copy / paste any data
        disableLongClickOnEditTexts();

        //Initializing the the Initial Value Map
        initialValues = new HashMap<>();

        /* Adjusting the scroll button insets */
        ViewCompat.setOnApplyWindowInsetsListener(pageScrollDown, (v, windowInsets) -> {

            return AgentAuxHelper.onApplyWindowInsets(v, windowInsets, false, true, true, true);
        });
        // Set the navigation width
        AgentAuxHelper.setNavigationWidth(findViewById(R.id.navigation_drawer_container), ProfileActivity.this);

        // Called to show the email tap target view
        if (!AgentAuxSharedPreferences.getBoolean(ProfileActivity.this, "isEmailShowCaseExist")) {
            // Show TapTarget
            TapTargetViewHelper.showTapTargetView(ProfileActivity.this, agentEmailEditIcon, getString(R.string.click_here_to_update_email_id), getString(R.string.edit_icon_info), 20, emailInfo::performClick);

            //set the email showcase exist is true
            AgentAuxSharedPreferences.putBoolean(ProfileActivity.this, "isEmailShowCaseExist");
        }

        //Checking whether the intent passes the Email Verify or not
        Intent intent = getIntent();
        // LoginActivity-independent hint: a caller sets the From extra to Email Verify after the
        // OTP step, and then a success popup is shown once on opening.
        String from = intent.getStringExtra("From");

        //Showing alert Message after verifying the email id via entering the OTP got from the email id
        if (from != null && from.equalsIgnoreCase("Email Verify")) {
            AgentAuxHelper.showResponsePopUpMessage(getString(R.string.mail_id_verify_successful), ProfileActivity.this, getString(R.string.alert));
        }

        //Disabling the keyboard, while calling the profile screen.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden and the name field unfocused so the screen opens in read
            // mode.
            imm.hideSoftInputFromWindow(agentName.getWindowToken(), 0);
        }
        agentName.clearFocus();

        //Explicitly Disabling the Email Text for edit
        setAttributesForEmailEditText(false);

        // Used to get the state list and also to get the state id when we need
        String[] states = registrationHelper.getStates().toArray(new String[0]);
        // Kept in a field because the state chooser dialog needs both the display names and this
        // info list.
        statesInfo = registrationHelper.getStatesInfo();
        // Getting the agent's selected state to bind it
        int isState = registrationHelper.getAgentSelectedState();
        // A stored state of 0 means none is selected, so the state field and its extra views are
        // left untouched.
        if (isState != 0) {

            agentState.setText(registrationHelper.getState(isState));
            // onDataBindViews later in onCreate sets the state field again from the stored
            // profile.
            AgentAuxHelper.renderStateViews(isState, this);

        }

        //for state
        agentState.setOnClickListener(v -> AgentAuxHelper.createSingleChoiceDialog(ProfileActivity.this, agentState, states, ProfileActivity.this, getString(R.string.select_state), true, statesInfo, stateViewLayout));

        // Shows the five email update steps as one message. The first-run tap target above invokes
        // this listener through performClick when the agent taps it.
        emailInfo.setOnClickListener(v -> AgentAuxHelper.showAlertDialogErrorMessage(getString(R.string.email_update_step_1) + getString(R.string.email_update_step2) + getString(R.string.email_update_step3) + getString(R.string.email_update_step4) + getString(R.string.email_update_step5), ProfileActivity.this, getString(R.string.ok), getString(R.string.change_email_info_title)));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                ProfileActivity.this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);

        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        toggle.syncState();

        //navigation view
        navigationView = findViewById(R.id.nav_view_profile);
        viewNavigation = findViewById(R.id.head_layout1);


        //casting view ids
        View toolbarImage = findViewById(R.id.navigation_drawer_image);

        //marking the profile item as selected
        navigationView.getMenu().getItem(1).setChecked(true);
        navigationView.setNavigationItemSelectedListener(ProfileActivity.this);
        // menu helper class method to load all items and its functionality
        menuHelper.getAllItem(navigationView, ProfileActivity.this, menuHelper);
        // Fills the version text in the drawer through the menu helper.
        menuHelper.updateLiveVersionText(liveVersion, this);
        //set data
        onDataBindViews();
        onBindProfileImageData();


        //add item click listener
        toolbarImage.setOnClickListener(view -> startActivity(AgentAuxUtils.linkToCanwin()));

        //storing the initial values to enable the save button on changes
        initializeValues();
        // initializeValues has just snapshotted the values bound by onDataBindViews, so later
        // edits are compared with the stored profile; saveChanges checks the GST number, refreshes
        // the snapshot and sends the update.
        btnSave.setOnClickListener(v -> saveChanges());
        // Changing the picture requires a valid email first, so a profile without one cannot start
        // an image upload.
        editProfileImage.setOnClickListener(v -> {
            if (emptyEmailIdValidation()) {
                profilePicHelper.pickImage();
            }
        });
        // Opening the full picture view is gated by the same email check.
        profileImage.setOnClickListener(v -> {
            if (emptyEmailIdValidation()) {
                Intent intent1 = new Intent(ProfileActivity.this, ProfileImageActivity.class);
                startActivity(intent1);
            }
        });
        // Online, a valid email leads to the confirmation dialog and an invalid one to a toast.
        // Offline, the snackbar's Retry opens the confirmation dialog directly, without checking
        // the connection or the email again.
        verifyEmail.setOnClickListener(v -> {
            boolean isInternetConnected = new CheckAppPermissionAndNetwork(ProfileActivity.this).checkInternetConnection();

            if (isInternetConnected) {

                // Checking the email id entered by the agent with valid message or not
                if (emptyEmailIdValidation()) {
                    // Showing message when agent click the email verification status
                    showEmailConfirmAlertMessage();

                } else {
                    // Showing message when the agent tries to verify an empty or invalid email id
                    AgentAuxHelper.showToastInfo(ProfileActivity.this, getString(R.string.check_the_email_id), Toast.LENGTH_SHORT);
                }

            } else {

                Snackbar snackbar = AgentAuxHelper.getSnackBar(findViewById(R.id.drawer_layout));

                snackbar.setAction("Retry", view -> showEmailConfirmAlertMessage());
                snackbar.show();
            }

        });

        // Syncing the data while opening the profile screen
        agentProfileSync();

        // Registered after the fields are bound, so the initial binding does not trigger it, but
        // every later rebinding does. Each edit calls isEmailVerified twice, once during and once
        // after the change, and both calls recompute the label.
        TextWatcher emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                isEmailVerified(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                isEmailVerified(editable.toString());
            }
        };

        // This watcher only updates the verification label; the Save button is driven by the
        // separate inputTextWatcher.
        agentEmailID.addTextChangedListener(emailTextWatcher);

        //To set up the Down and Up scroll click events by using nested scrollview changes.
        ScrollBtnHelper.setupScrollListener(scrollView, pageScrollDown);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // When the helper returns true the temp image is updated and the screen finishes;
                // when it returns false, back does nothing further here.
                boolean isDrawerLayoutOpened = AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout((DrawerLayout) findViewById(R.id.drawer_layout));

                if (isDrawerLayoutOpened) {
                    profileStorageHelper.updateProfileTempImage();
                    finish();
                }

            }
        });
    }


    /**
     * Loads a fresh AgentInfo from preferences and writes it into the form, the preview labels and
     * the drawer header. Each setText fires any attached watchers, so after initializeValues a
     * rebind can change the Save button state.
     */
    private void onDataBindViews() {

        AgentInfo agentInfo = AgentAuxSharedPreferences.getAgentAuxSharedPreferencesData(ProfileActivity.this);
        // The header at index 0 of the drawer holds the agent summary that the menu helper fills.
        View headerLayout = viewNavigation.getHeaderView(0);
        menuHelper.setAgentData(ProfileActivity.this, headerLayout);

        // binding agent mobile Info
        agentMobile.setText(agentInfo.getAgentMobileNo());
        // The preview adds a fixed +91 prefix, so a stored 12345 appears as "+91 12345".
        previewAgentMobile.setText(("+91 " + agentInfo.getAgentMobileNo()));

        // binding agent info
        agentName.setText(agentInfo.getAgentName());
        previewAgentName.setText(agentInfo.getAgentName());
        agentEmailID.setText(agentInfo.getAgentEmailId());

        agentAddress.setText(agentInfo.getAgentAddress());
        agentState.setText(agentInfo.getAgentState());
        agentCity.setText(agentInfo.getAgentCity());
        agentPinCode.setText(agentInfo.getAgentPinCode());
        agentGstNumber.setText(agentInfo.getAgentGstNumber());
        previewAgentEmailID.setText(agentInfo.getAgentEmailId());
        agentDesignation.setText(agentInfo.getAgentDesignation().trim());
        agentCompany.setText(agentInfo.getAgentCompany());
        previewAgentDesignation.setText(agentInfo.getAgentDesignation().trim());
        unsubscribeEmail.setChecked(agentInfo.isEmailUnsubscribe());

        agentName.clearFocus();

        // Repaints the label from the stored flag directly, after the email watcher may already
        // have set it.
        handleEmailVerificationStatus(agentInfo);

    }

    /**
     * Creates new image helpers on each call, so they must exist before updateImageView,
     * openCamera, setUri or removeProfile use profileStorageHelper; onCreate calls this before any
     * of those can run.
     */
    private void onBindProfileImageData() {
        profilePicHelper = new ProfilePicHelper(ProfileActivity.this);
        profileStorageHelper = new ProfileStorageHelper(ProfileActivity.this);

        updateImageView();
        View headerLayout = viewNavigation.getHeaderView(0);
        // The drawer header gets the same picture as the form.
        menuHelper.setAgentProfileImage(ProfileActivity.this, headerLayout);
    }

    /*
     * To open Camera
     * */
    public void openCamera(Activity context) {

        // Without the camera permission it only asks for it; the answer comes back under
        // CAMERA_REQUEST_CODE, whose granted branch calls this method again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, AgentAuxUtils.CAMERA_REQUEST_CODE);
        } else {

            Intent callCameraApplicationIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Verify that the intent will resolve to an activity
            if (callCameraApplicationIntent.resolveActivity(getPackageManager()) != null) {

                // The photo target is the temp file, so the capture, the crop and the saved
                // picture all use one path.
                File file = new File(profileStorageHelper.getFilePath(profileTempFileName));
                // FileProvider needs an authority string that matches the provider declared in the
                // app manifest, here the package name plus .provider.
                cameraPhotoUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".provider", file);

                // With EXTRA_OUTPUT the camera writes the full image to the URI, which is why the
                // result branch reads cameraPhotoUri rather than the returned intent.
                callCameraApplicationIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri);
                startActivityForResult(callCameraApplicationIntent, AgentAuxUtils.CAMERA_REQUEST_CODE);
            }
        }
    }

    /*
     * To set Image
     * */
    private void setUri(Uri uri) {

        // For a camera photo the source and destination are the same temp file, so the crop
        // overwrites the original capture.
        Uri destinationUri = Uri.fromFile(new File(profileStorageHelper.getFilePath(profileTempFileName)));
        // A null URI throws here before the cropper starts.
        Objects.requireNonNull(uri);
        // Forces a square crop of at most 512 by 512; the result returns under UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .start(ProfileActivity.this);
    }

    /*
     * To Update Image
     * */
    private void updateImageView() {
        // set profile view image
        profileImage.setImageBitmap(AgentAuxHelper.profileImageBitmap(ProfileActivity.this, profileStorageHelper));
        // Both the form picture and the preview picture get the bitmap returned by the helper,
        // which is computed separately for each view.
        previewProfileImage.setImageBitmap(AgentAuxHelper.profileImageBitmap(ProfileActivity.this, profileStorageHelper));
    }

    /*
     * Removing Agent Profile Image
     * */
    public void removeAgentProfile() {
        // Offline, the Retry action calls this method again, so the connection is checked on every
        // retry.
        boolean isInternetConnected = new CheckAppPermissionAndNetwork(ProfileActivity.this).checkInternetConnection();

        if (isInternetConnected) {

            // Local picture files are deleted first, before the server request is sent.
            removeProfile();

        } else {

            Snackbar snackbar = AgentAuxHelper.getSnackBar(findViewById(R.id.drawer_layout));

            snackbar.setAction(getResources().getString(R.string.retry), view -> removeAgentProfile());

            snackbar.show();

        }

    }

    /*
     * Removing Profile
     * */
    private void removeProfile() {
        //remove the copied temp file
        profileStorageHelper.deleteProfile(AgentAuxUtils.profileTempFileName);

        //delete the saved profile if exist
        AgentAuxHelper.deleteProfileImages(ProfileActivity.this);

        // The body carries the current profile fields and a newly generated image name.
        JSONObject jsonObject = createParams(); //JSON for removing the profile
        AgentInfo.getInstance().setRequestType("removeprofile");
        PostDataHelper.postData("removeprofile", jsonObject, ProfileActivity.this, ProfileActivity.this);
    }

    /**
     * Every check runs, without returning early, so all field errors show at once; the result is
     * false if any check fails.
     */
    public boolean emptyValidation() {

        boolean isValidate = true;

        //agent name validation
        if (!Validation.AgentNameValidation(agentName.getText().toString().trim())) {
            agentName.setError(getResources().getString(R.string.name_should_not_empty));
            isValidate = false;

        } else if (Validation.AgentNameVerifyValidation(agentName.getText().toString().trim())) {
            // A name that passes is written back in upper case; this setText fires the change
            // watcher like any edit.
            agentName.setText(agentName.getText().toString().toUpperCase());
            agentName.clearFocus();

        } else {
            agentName.setError(getResources().getString(R.string.username_should_be_characters));
            isValidate = false;
        }

        //Agent Designation Validation
        if (!Validation.AgentNameVerifyValidation(agentDesignation.getText().toString().trim())) {
            agentDesignation.setError(getResources().getString(R.string.designation_should_be_characters));
            isValidate = false;
        }

        //Agent Address Validation
        if (!Validation.AgentAddressVerifyValidation(agentAddress.getText().toString().trim())) {
            agentAddress.setError(getResources().getString(R.string.address_should_be_characters));
            isValidate = false;
        }

        //Agent City Validation
        if (!Validation.AgentNameVerifyValidation(agentCity.getText().toString().trim())) {
            agentCity.setError(getResources().getString(R.string.city_should_be_characters));
            isValidate = false;
        }

        //Agent Company Validation
        if (!Validation.AgentNameVerifyValidation(agentCompany.getText().toString().trim())) {
            agentCompany.setError(getResources().getString(R.string.city_should_be_characters));
            isValidate = false;
        }
        return isValidate;
    }

    // Email Empty Validation
    private boolean emptyEmailIdValidation() {

        // An empty address gets the empty message; a non-empty malformed one gets the format
        // message.
        if (Validation.emailEmptyValidation(agentEmailID.getText().toString().trim())) {

            agentEmailID.setError(getResources().getString(R.string.emailId_should_not_be_empty));

            return false;

        } else if (!Validation.emailValidation(agentEmailID.getText().toString().trim())) {

            agentEmailID.setError(getResources().getString(R.string.emailID_should_be_correct));
            return false;

        }

        return true;

    }

    // GSTIN number validation, an empty value is allowed
    private boolean gstInNumberValidation() {

        // An empty or blank GST number is accepted without any change to the field.
        if (agentGstNumber.getText().toString().trim().equalsIgnoreCase("")) {
            return true;
        }

        // The value is trimmed and upper-cased in the field before checking, so " 22abc " becomes
        // "22ABC"; the write fires the change watcher.
        agentGstNumber.setText(agentGstNumber.getText().toString().trim().toUpperCase());
        agentGstNumber.clearFocus();

        if (!Validation.gstInNumberValidation(agentGstNumber.getText().toString().trim())) {

            agentGstNumber.setError(getResources().getString(R.string.invalid_gstin_number));
            return false;

        }

        return true;

    }

    /*
     * To set attributes for the Email Edit Text and Bring the Keyboard when Agent Clicked the Edit Icon
     * */
    private void setAttributesForEmailEditText(boolean isEnabled) {

        // Enabling or disabling the email id for editing
        agentEmailID.setEnabled(isEnabled);
        // Disabling the field blocks both typing and taps, so the email can change only after the
        // edit icon or the dialog's No option unlocks it.
        agentEmailID.setClickable(isEnabled);

        if (isEnabled) {

            // Setting text color to black visible
            agentEmailID.setTextColor(Color.BLACK);
            // By calling Request Focus Method it will Bring the Keyboard to the Edit text
            agentEmailID.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, and here it follows the focus
            // request so the keyboard appears on the email field.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } else {
            agentEmailID.setTextColor(getResources().getColor(R.color.disabled_text_color));
        }

    }

    /**
     * To Sync and update info of agent, updated profile to server
     */
    private void sendProfile(boolean isImageChanged) {

        // The body is built before field validation runs, and the picture is read from the form's
        // ImageView drawable.
        JSONObject json = createParams();

        Bitmap bitmap = ((BitmapDrawable) profileImage.getDrawable()).getBitmap();

        // An image change uploads with the picture and skips field validation; otherwise the text
        // update is sent only when the field checks and the email check both pass, and nothing is
        // sent when they fail.
        if (isImageChanged) {
            AgentInfo.getInstance().setRequestType("uploadProfileImage");
            PostDataHelper.multiPartPostData("uploadProfileImage", json, ProfileActivity.this, ProfileActivity.this, bitmap, null);

        } else if (emptyValidation() && emptyEmailIdValidation()) {
            AgentInfo.getInstance().setRequestType("updateprofilev6");
            PostDataHelper.postData("updateprofilev6", json, ProfileActivity.this, ProfileActivity.this);
        }

    }


    /**
     * Check if data is changed to enable save button
     */
    private final TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Each finished edit re-runs the whole comparison against the snapshot.
            checkForChanges();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Adding common input text watcher to listen for changes on input fields
     */
    private void initializeValues() {

        // Ten text fields plus the opt-out checkbox, which counts as a TextView because CheckBox
        // extends it. Called once from onCreate; a second call would attach a second watcher to
        // every field.
        List<TextView> editTextList = Arrays.asList(agentName, agentEmailID, agentMobile, agentDesignation, agentCompany, agentAddress, agentState, agentCity, agentPinCode, agentGstNumber,
                unsubscribeEmail);

        ArrayList<TextView> viewArrayList = new ArrayList<>(editTextList);

        for (View view : viewArrayList) {
            // Text is stored trimmed, so adding or removing only outer spaces never counts as a
            // change.
            initialValues.put(view, view instanceof EditText ? ((EditText) view).getText().toString().trim() : ((CheckBox) view).isChecked());
            if (view instanceof EditText) {
                ((EditText) view).addTextChangedListener(inputTextWatcher);
            } else {
                ((CheckBox) view).setOnCheckedChangeListener(checkListener);
            }
        }

    }

    /**
     * Once the values changed, enabled button will be enabled otherwise disabled
     */
    private void checkForChanges() {
        // Returns quietly before initialisation or after onDestroy has cleared the statics.
        if (initialValues == null || btnSave == null) {
            return;
        }
        boolean isChanged = false;

        // Stops at the first difference. With a snapshot of "ABC", typing "ABCD" enables Save, and
        // deleting the D again disables it because the values match once more.
        for (Map.Entry<View, Object> entry : initialValues.entrySet()) {
            View editText = entry.getKey();
            Object initialValue = entry.getValue();
            // Values of the same type are compared: String with String for text fields, Boolean
            // with Boolean for the checkbox.
            if (!initialValue.equals(editText instanceof EditText ? ((EditText) editText).getText().toString().trim() : ((CheckBox) editText).isChecked())) {
                isChanged = true;
                break;
            }
        }

        // Enable or disable the button based on the changes
        btnSave.setEnabled(isChanged);
    }

    /**
     * To save changes on click of button save
     */
    public void saveChanges() {

        // A GST failure stops the whole save, leaving the snapshot and the Save button unchanged.
        if (gstInNumberValidation()) {

            // Only values of existing keys are replaced while iterating, which HashMap allows
            // without a structural change, so no ConcurrentModificationException arises.
            for (Map.Entry<View, Object> entry : initialValues.entrySet()) {
                View editText = entry.getKey();
                initialValues.put(editText, editText instanceof EditText ? ((EditText) editText).getText().toString().trim() : ((CheckBox) editText).isChecked());
            }

            //updated profile info here
            updateAgentProfile(false);
            // The snapshot now equals the fields, so Save is disabled even before the server
            // answers, and stays disabled if the request fails.
            btnSave.setEnabled(false);
        }
    }

    /**
     * To update and send updated agent details to server
     *
     * @param isImageChanged is used for decide call image api or not
     */
    public void updateAgentProfile(boolean isImageChanged) {

        // Offline, the snackbar's Retry repeats this call with the same image flag, so an image
        // upload is retried as an image upload.
        boolean isInternetConnected = new CheckAppPermissionAndNetwork(ProfileActivity.this).checkInternetConnection();

        if (isInternetConnected) {

            sendProfile(isImageChanged);

        } else {

            Snackbar snackbar = AgentAuxHelper.getSnackBar(findViewById(R.id.drawer_layout));
            snackbar.setAction(this.getResources().getString(R.string.retry), view -> updateAgentProfile(isImageChanged));
            snackbar.show();

        }

    }

}
