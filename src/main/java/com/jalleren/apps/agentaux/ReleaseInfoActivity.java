/*
 * Shows one app version's title, release date and notes, and whether an in-app update is
 * available. The version data arrives in a Bundle extra named "BUNDLE". When the bundle's "From"
 * value marks a notification launch, the mobile number and version code are also posted to
 * "getappversionsdata", and the screen is redrawn from the first row of the reply. Each call to
 * updateVersionInfoOnUI creates a new AgentAUXAppUpdateManager and starts an update check. The
 * result comes back in onUpdateCheckCompleted, which sets the status text and the button state.
 * onActivityResult, onResume and onDestroy all use that manager, so they rely on onCreate having
 * already run updateVersionInfoOnUI.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.AgentAUXAppUpdateAsyncTaskListener;
import com.jalleren.apps.agentaux.Classes.AgentAUXAppUpdateManager;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.Utils.AppVersionInfo;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseInfoActivity extends AppCompatActivity implements AsyncTaskListener, AgentAUXAppUpdateAsyncTaskListener {
    /**
     * Stays 0 unless the bundle's "From" value matches the notification string; it is sent as
     * appVersionCode.
     */
    private int notificationVersionCode =0;
    /**
     * Becomes null when the bundle has no "From" key, which is why every comparison checks for
     * null first.
     */
    private String from = "";
    private AgentAUXAppUpdateManager agentAUXAppUpdateManager;
    private Button appUpgradeButton;
    private TextView updateStatusTxt,versionTitle,versionDate,versionReleaseNotes;
    private ScrollView parentLayout;

    private JSONObject createParams() {
        JSONObject releaseNotesRequestObject = new JSONObject();
        try {
            // A missing "agentMobile" preference yields null, and org.json's put with a null value
            // removes the key, so the request then has no agentMobileNumber.
            releaseNotesRequestObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile",null));
            releaseNotesRequestObject.put("appVersionCode", notificationVersionCode);
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return releaseNotesRequestObject;
    }

    /**
     * Method to get the details of the release notes
     */
    private void getReleaseNotesData() {
        PostDataHelper.postData("getappversionsdata", createParams(), this, this);
    }

    /**
     * Method to update the version date, version title and the description value on the UI
     *
     * @param versionInfo Object that contains all the data about the particular
     *                    app version key like the data of release, version title and
     *                    the description
     */
    private void updateVersionInfoOnUI(AppVersionInfo versionInfo) {
        // A null versionInfo hides the whole scroll view, but the update check below still starts.
        if (versionInfo != null) {
            parentLayout.setVisibility(View.VISIBLE);
            versionTitle.setText(String.format(getResources().getString(R.string.ap_version) + " %s", versionInfo.getBuildVersion()));
            versionDate.setText(String.format(getResources().getString(R.string.released_on) + " %s", AgentAuxUtils.convertDatabaseDateFormatIntoUIDateFormat(versionInfo.getReleasedDate())));

            StringBuilder releaseNotesDescription = new StringBuilder();

            if (versionInfo.getDescriptionArray() != null) {
                // Each entry becomes a list item, for example ["A","B"] gives "<ul><li> A</li><li>
                // B</li></ul>". Entries are inserted as they are, so any markup in them is
                // interpreted by Html.fromHtml.
                releaseNotesDescription.append("<ul>");

                for (String desc : versionInfo.getDescriptionArray()) {
                    releaseNotesDescription.append("<li> ").append(desc).append("</li>");
                }
                releaseNotesDescription.append("</ul>");

                // The overload that takes flags exists from API 24, and older versions fall back
                // to the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    versionReleaseNotes.setText(Html.fromHtml(releaseNotesDescription.toString(), Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
                } else {
                    versionReleaseNotes.setText(Html.fromHtml(releaseNotesDescription.toString()));
                }

                // Makes links in the notes tappable; long-click and focus are turned off on the
                // same view.
                versionReleaseNotes.setMovementMethod(LinkMovementMethod.getInstance());
                versionReleaseNotes.setLongClickable(false);
                versionReleaseNotes.setFocusable(false);
            } else {
                // Using a plain text description
                AgentAuxHelper.setDescriptionValue(versionReleaseNotes, versionInfo.getDescription());
            }
        } else {
            parentLayout.setVisibility(View.GONE);
        }

        // Runs on every redraw, including the one after a server reply, so each redraw triggers
        // another update check that reports to onUpdateCheckCompleted.
        agentAUXAppUpdateManager = new AgentAUXAppUpdateManager(this);
        agentAUXAppUpdateManager.isAppUpdateAvailable(this,this);
    }

    /**
     * Method to check if the Internet connection is available or not, if available then
     * call the getReleaseNotesData to get the data of the release notes
     */
    public void checkInternetConnection() {
        CheckAppPermissionAndNetwork checkAppPermissionAndNetwork = new CheckAppPermissionAndNetwork(this);
        if (checkAppPermissionAndNetwork.checkInternetConnection()) {
            parentLayout.setVisibility(View.VISIBLE);
            // Notes are fetched only for a notification launch; otherwise the data passed in the
            // intent is shown as is.
            if (from != null && from.equalsIgnoreCase("Notification")) {
                getReleaseNotesData();
            }
        } else {
            parentLayout.setVisibility(View.GONE);
            // The retry action re-enters this method, so it repeats both the network check and the
            // possible fetch.
            AgentAuxHelper.getSnackBar(findViewById(R.id.parent_layout_scroll_view))
                    .setAction(getResources().getString(R.string.retry), view -> checkInternetConnection()).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manager was set in onCreate through updateVersionInfoOnUI, so it is non-null by the
        // time a result arrives.
        agentAUXAppUpdateManager.onActivityResultForAppUpdate(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this,"","","","");
        setContentView(R.layout.activity_release_info);

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        // Throws if the toolbar set just above did not produce an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, inset) -> AgentAuxHelper.onApplyWindowInsets(v, inset, true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.parent_layout_scroll_view), (v, inset) -> AgentAuxHelper.onApplyWindowInsets(v, inset, false, true, true, true));


        Intent receiveIntent = getIntent();
        AppVersionInfo versionInfo = new AppVersionInfo();

        // When any extras are present, a "BUNDLE" extra is needed, because the bundle is
        // dereferenced without a null check. A bundle without "versionInfo" leaves versionInfo
        // null, which later hides the layout.
        if (getIntent().getExtras() != null) {
            Bundle bundle = receiveIntent.getBundleExtra("BUNDLE");
            //noinspection ConstantConditions
            versionInfo = (AppVersionInfo) bundle.getSerializable("versionInfo");
            from = bundle.getString("From");
            if(from!=null && from.equalsIgnoreCase(getResources().getString(R.string.notification))){
             notificationVersionCode  =  bundle.getInt("versionCode");
            }
        }

        versionDate = findViewById(R.id.versionDateInfo);
        versionTitle = findViewById(R.id.versionTitleInfo);
        versionReleaseNotes = findViewById(R.id.release_notes_info);
        updateStatusTxt = findViewById(R.id.currentUpdateStatus);
        parentLayout = findViewById(R.id.parent_layout_scroll_view);
        appUpgradeButton = findViewById(R.id.app_update_btn);
        Button scrollUpBtn = findViewById(R.id.scroll_up);

        // Each tap replaces the manager, starts a new availability check and calls
        // agentAUXAPPUpdate right away, without waiting for the check's callback.
        appUpgradeButton.setOnClickListener(v -> {

            agentAUXAppUpdateManager = new AgentAUXAppUpdateManager(this);
            agentAUXAppUpdateManager.isAppUpdateAvailable(this,this);
            agentAUXAppUpdateManager.agentAUXAPPUpdate();
        });

        appUpgradeButton.setText(getResources().getString(R.string.update));

        // Must run before onResume, since this is where the manager used by onResume and onDestroy
        // is first created.
        updateVersionInfoOnUI(versionInfo);

        // Runs after the intent data is drawn; when offline it hides that content again and offers
        // a retry.
        checkInternetConnection();
        ScrollBtnHelper.setupScrollListener(parentLayout, scrollUpBtn);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A notification launch has no screen behind it to return to, so back opens
                // ReleaseNotesActivity before finishing; other launches just finish.
                if (from != null && from.equalsIgnoreCase("Notification")) {
                    Intent intent = new Intent(ReleaseInfoActivity.this, ReleaseNotesActivity.class);
                    startActivity(intent);
                }
                finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only the current manager instance.
        agentAUXAppUpdateManager.unregisterListenerInAppUpdateManager();
        AlertDialogHelper.dismissTheAlertDialogBox();
        PostDataHelper.dismissProgressDialog();

    }

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer apiCode) {
        try {
            // A "message" key marks a reply without data: it is shown as a toast and the content
            // is hidden. Otherwise "data" must be a JSONArray, and only its first element is used.
            if (!jsonObject.has("message")) {
                JSONArray response = (JSONArray) jsonObject.get("data");
                if (response.length() != 0) {
                    JSONObject resultObject = (JSONObject) response.get(0);
                    parentLayout.setVisibility(View.VISIBLE);
                    AppVersionInfo versionInfo = AppVersionInfo.getVersionInfoFromJSON(resultObject);
                    updateVersionInfoOnUI(versionInfo);
                } else {
                    // Example: "data": [] shows no_data_found and hides the scroll view.
                    AgentAuxHelper.showToastInfo(ReleaseInfoActivity.this, getString(R.string.no_data_found), Toast.LENGTH_LONG);
                    parentLayout.setVisibility(View.GONE);
                }
            } else {
                AgentAuxHelper.showToastInfo(ReleaseInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                parentLayout.setVisibility(View.GONE);
            }
        } catch (JSONException ex) {
            ErrorHandler.handleException(ex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the manager to check, each time the activity resumes, whether an update is still in
        // progress.
        agentAUXAppUpdateManager.checkISAppUpdateIsInProgress(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Dispatching back runs the callback registered in onCreate, which already finishes the
        // activity and may open ReleaseNotesActivity.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
        return true;
    }

    @Override
    public void onUpdateCheckCompleted(boolean isUpdateAvailable) {
        // The update button is usable only while an update is reported as available.
        if(isUpdateAvailable){
            updateStatusTxt.setText(R.string.your_app_update_is_available);
            appUpgradeButton.setEnabled(true);
        }else{
            updateStatusTxt.setText(R.string.your_app_is_up_to_date);
            appUpgradeButton.setEnabled(false);
        }
    }
}
