/*
 * Shows release notes fetched page by page from the server and reports whether an app update is
 * available. onCreate wires the drawer, toolbar and two lists, then calls checkInternetConnection,
 * which posts a request whose skip offset is the number of records already held.
 * onRequestCompleted puts the first record received in the top list and every later record in the
 * lower list. The endless scroll listener on the lower list asks for the next page. The update
 * manager's result arrives in onUpdateCheckCompleted, which sets the upgrade button's state and
 * label from the first stored record.
 */
package com.jalleren.apps.agentaux;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ReleaseNoteListAdapter;
import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.AgentAUXAppUpdateAsyncTaskListener;
import com.jalleren.apps.agentaux.Classes.AgentAUXAppUpdateManager;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.EndlessRecyclerViewScrollListener;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.Utils.AppVersionInfo;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity will display fetched data from API.
 * This page will also show the current version or updated version of the AgentAuX app.
 */
public class ReleaseNotesActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, AsyncTaskListener, BillingProvider, AgentAUXAppUpdateAsyncTaskListener {

    /**
     * Supplies the logged-in details for the login check and the subscription status passed to
     * menu handling.
     */
    private RegistrationHelper registrationHelper;
    // Views
    private NavigationView navigationView;
    /**
     * Separate from navigationView: this one supplies the header view that shows the agent's name,
     * picture and data.
     */
    private NavigationView viewNavigation;
    private RecyclerView update_RecyclerView;
    private RecyclerView previous_RecyclerView;
    private ReleaseNoteListAdapter listAdapter;
    /**
     * Kept as a field because the endless scroll listener on the lower list is built on it.
     */
    private LinearLayoutManager mLayoutManager1;
    private BillingManager mBillingManager;
    private TextView updateStatusTxt;
    MenuHelper menuHelper;
    private TextView liveVersion;
    private RelativeLayout parentLayout;
    /**
     * Every record received so far, in arrival order. Its size is the next skip offset, and index
     * 0 feeds the top card and the upgrade button label.
     */
    private final ArrayList<AppVersionInfo> infoArrayList = new ArrayList<>();
    /**
     * Every received record except the very first one, backing the lower list.
     */
    private final ArrayList<AppVersionInfo> previousArrayList = new ArrayList<>();
    /**
     * Holds only the first record received, backing the top list.
     */
    private final ArrayList<AppVersionInfo> updatedArrayList = new ArrayList<>();
    private CheckSubscriptionStatus checkSubscriptionStatus;
    private String subscriptionStatus;
    private AgentAUXAppUpdateManager agentAUXAppUpdateManager;
    private Button appUpgradeButton;
    /**
     * Stays true until the first non-empty page has been processed, so the two lists are attached
     * only once.
     */
    private boolean isLoading = true;

    /**
     * With 23 records held, this asks for skip 23 and take 10. If put throws, the error is handled
     * and the partly filled object is still sent.
     */
    private JSONObject createParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile", null));
            jsonObject.put("skip",infoArrayList.size());
            jsonObject.put("take",10);
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return jsonObject;
    }

    private void getReleaseNotesData() {
        // The activity is passed as the AsyncTaskListener, so the response is handled in
        // onRequestCompleted.
        PostDataHelper.postData("getappversionsdata", createParams(), this, this);
    }

    //RecyclerView Method
    private void setRecyclerView(RecyclerView recyclerView, ArrayList<AppVersionInfo> arrayList) {
        // Overwrites the listAdapter field each time. After the first page it points to the lower
        // list's adapter when more than one record arrived, otherwise to the top list's adapter.
        listAdapter = new ReleaseNoteListAdapter(this, arrayList);
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    private void updateVersionCardTitle() {
        // The activity is passed as the update listener, so the result is handled in
        // onUpdateCheckCompleted.
        agentAUXAppUpdateManager.isAppUpdateAvailable(this, this);
    }

    public void checkInternetConnection() {
        CheckAppPermissionAndNetwork checkAppPermissionAndNetwork = new CheckAppPermissionAndNetwork(this);
        // When online, the layout is shown and the next page is requested.
        if (checkAppPermissionAndNetwork.checkInternetConnection()) {
            parentLayout.setVisibility(View.VISIBLE);
            getReleaseNotesData();
        } else {
            // When offline, the layout is hidden only if nothing has loaded yet, so notes already
            // on screen stay visible. The snackbar's Retry action reruns this method.
            if(infoArrayList != null){
                if(infoArrayList.isEmpty()){
                    parentLayout.setVisibility(View.GONE);
                }
            }
            AgentAuxHelper.getSnackBar(findViewById(R.id.parentLayout)).setAction("Retry", view -> checkInternetConnection()).show();
        }
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the update manager after the default handling.
        agentAUXAppUpdateManager.onActivityResultForAppUpdate(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge setup runs before super.onCreate.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);

        ErrorHandler.toCatch(this, "", "", "", "");

        setContentView(R.layout.activity_release_notes);
        menuHelper = new MenuHelper(this, savedInstanceState, this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each view gets its own inset handling; the four flags passed to the helper differ per
        // view.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.pre_notes_recycler), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, false, false));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view_release_notes), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        registrationHelper = new RegistrationHelper(this);
        // The login check is given this class and the stored login details.
        AgentAuxHelper.checkUserLogin(this, registrationHelper.getLoggedInDetails(this), ReleaseNotesActivity.class);
        AgentAuxHelper.checkForceUpdateAvailable(this);

        checkSubscriptionStatus = new CheckSubscriptionStatus(this, savedInstanceState, this);
        subscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        mBillingManager = new BillingManager(this);

        //Initialization//
        NavigationView nv = findViewById(R.id.navigation_drawer_container);
        AgentAuxHelper.setNavigationWidth(nv, this);
        navigationView = findViewById(R.id.nav_view_release_notes);
        viewNavigation = findViewById(R.id.head_layout1);
        ImageView image = findViewById(R.id.navigation_drawer_image);
        updateStatusTxt = findViewById(R.id.currentUpdateStatus);
        parentLayout = findViewById(R.id.parentLayout);
        liveVersion = findViewById(R.id.live_version);
        Button scrollBtn = findViewById(R.id.scroll_up);
        ViewCompat.setOnApplyWindowInsetsListener(scrollBtn, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        appUpgradeButton = findViewById(R.id.upgrade);
        navigationView.setNavigationItemSelectedListener(this);
        View headerLayout = viewNavigation.getHeaderView(0);
        // Menu item index 7 is marked as the current screen. onResume repeats this.
        navigationView.getMenu().getItem(7).setChecked(true);
        TextView nav_agent_name = headerLayout.findViewById(R.id.nav_agent_name);
        String agentName = AgentAuxSharedPreferences
                .getAgentAuxSharedPreferences(this)
                .getString("agentName", null);
        nav_agent_name.setText(agentName);
        menuHelper.setAgentProfileImage(this, headerLayout);

        //text of agentData//
        menuHelper.setAgentData(this, headerLayout);
        //Assigning the data to the visible Menu Items//
        menuHelper.getAllItem(
                navigationView,
                this,
                menuHelper
        );

        //for updating->current version//
        menuHelper.updateLiveVersionText(
                liveVersion,
                this
        );
        // This adapter is attached to no RecyclerView. setRecyclerView replaces it once the first
        // page arrives.
        listAdapter = new ReleaseNoteListAdapter(this, infoArrayList);
        update_RecyclerView = findViewById(R.id.update_notes_recycler);
        previous_RecyclerView = findViewById(R.id.pre_notes_recycler);
        //Layout Manager for Updated title(Top one)//
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        //Layout Manager for not updated title(2nd one)//
        mLayoutManager1 = new LinearLayoutManager(this);
        update_RecyclerView.setLayoutManager(mLayoutManager);
        previous_RecyclerView.setLayoutManager(mLayoutManager1);

        // The first page is requested here, before the scroll listener and the update manager are
        // created.
        checkInternetConnection();
        // The page and count arguments are ignored. The offset comes from infoArrayList's size in
        // createParams.
        EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager1, this) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                ReleaseNotesActivity.this.checkInternetConnection();
            }
        };

        previous_RecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);

        image.setOnClickListener(v -> this.startActivity(AgentAuxUtils.linkToCanwin()));

        agentAUXAppUpdateManager = new AgentAUXAppUpdateManager(this);

        // A click re-runs the availability check and then starts the update flow.
        appUpgradeButton.setOnClickListener(v -> {
            agentAUXAppUpdateManager.isAppUpdateAvailable(this, this);
            agentAUXAppUpdateManager.agentAUXAPPUpdate();
        });

        // This first check may finish before any record is loaded. In that case the button label
        // keeps its layout text until the check repeats after the first page.
        updateVersionCardTitle();
        ScrollBtnHelper.setupScrollListener(previous_RecyclerView, scrollBtn);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The activity finishes only when the helper returns true; otherwise the back
                // press is used to close the drawer.
                if (AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout((DrawerLayout) ReleaseNotesActivity.this.findViewById(R.id.drawer_layout))) {
                    ReleaseNotesActivity.this.finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any open dialog, the update manager's listener and the request progress dialog.
        AlertDialogHelper.dismissTheAlertDialogBox();
        agentAUXAppUpdateManager.unregisterListenerInAppUpdateManager();
        PostDataHelper.dismissProgressDialog();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Uses the subscription status read in onCreate, not a fresh one.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, checkSubscriptionStatus, subscriptionStatus);
        return true;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestCompleted(JSONObject output, Integer methodNumber) {
        try {
            // A response carrying "message" holds no data. Otherwise its "data" array holds the
            // records.
            if (!output.has("message")) {
                JSONArray jsonArray = (JSONArray) output.get("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    infoArrayList.add(AppVersionInfo.getVersionInfoFromJSON((JSONObject) jsonArray.get(i)));
                    // While the lower list is empty, index 0 is skipped; once it has entries,
                    // every record is added. Example: a first page of 10 gives 10 stored and 9 in
                    // the lower list (indices 1 to 9), and a second page of 10 gives 20 and 19.
                    if (previousArrayList.isEmpty() && i > 0) {
                        previousArrayList.add(AppVersionInfo.getVersionInfoFromJSON((JSONObject) jsonArray.get(i)));
                    } else if (!previousArrayList.isEmpty()) {
                        previousArrayList.add(AppVersionInfo.getVersionInfoFromJSON((JSONObject) jsonArray.get(i)));
                    }
                }

                // Only the first non-empty page reaches this branch. Record 0 goes to the top
                // list, the lower list is attached only if a second record exists, and the update
                // check runs again so the button label can use record 0.
                if(isLoading && !infoArrayList.isEmpty()) {
                    isLoading = false;
                    updatedArrayList.add(infoArrayList.get(0));
                    setRecyclerView(update_RecyclerView, updatedArrayList);
                    if(infoArrayList.size() > 1) {
                        setRecyclerView(previous_RecyclerView, previousArrayList);
                        listAdapter.notifyDataSetChanged();
                    }
                    updateVersionCardTitle();
                } else if(!isLoading && infoArrayList.isEmpty()){
                    parentLayout.setVisibility(View.GONE);
                }else {
                    // On later pages the same list objects grow in place, and the notify below
                    // refreshes whichever adapter setRecyclerView set last.
                    parentLayout.setVisibility(View.VISIBLE);
                }

                listAdapter.notifyDataSetChanged();
            } else {
                String message = output.getString("message");
                // The message is shown, and the layout hidden, only when nothing has loaded yet.
                // Once records are on screen, it is ignored.
                if (infoArrayList.isEmpty()) {
                    parentLayout.setVisibility(View.GONE);
                    AgentAuxHelper.showToastInfo(this, message, Toast.LENGTH_LONG);
                }
            }

        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    protected void onResume() {
        // Restores the screen's menu selection and has the update manager check for an update
        // already in progress.
        navigationView.getMenu().getItem(7).setChecked(true);
        agentAUXAppUpdateManager.checkISAppUpdateIsInProgress(this);
        super.onResume();
    }

    @Override
    public void onUpdateCheckCompleted(boolean isUpdateAvailable) {
        if (isUpdateAvailable) {
            // The button is enabled even when no record is loaded. Its label and the stored update
            // version are set only once infoArrayList has a first record.
            updateStatusTxt.setText(R.string.your_app_update_is_available);
            appUpgradeButton.setEnabled(true);
            if (infoArrayList != null) {
                if (!infoArrayList.isEmpty()) {
                    // The label is the update_version string, a space, then the first record's
                    // build version.
                    String updateString = String.format(this.getResources().getString(R.string.update_version) + " %s", infoArrayList.get(0).getBuildVersion());
                    appUpgradeButton.setText(updateString);
                    AgentAuxSharedPreferences.assignDataToSharedPreferencesAppUpdateVersion(this, infoArrayList.get(0).getBuildVersion());
                }
            }
        } else {
            // With no update, the button is disabled and its label reset to the plain update text.
            updateStatusTxt.setText(R.string.your_app_is_up_to_date);
            appUpgradeButton.setEnabled(false);
            appUpgradeButton.setText(this.getResources().getString(R.string.update));
        }
    }
}
