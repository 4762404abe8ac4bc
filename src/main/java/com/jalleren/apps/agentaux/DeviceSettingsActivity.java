/*
 * Shows the signed-in agent's registered devices in three lists: this device, other active devices
 * and other inactive devices. It also lets a device be removed. onCreate wires the toolbar, the
 * drawer and three RecyclerViews with empty adapters. It then either starts a sync chain, when
 * launched with From set to OTP, or asks for the device list at once. Every network reply arrives
 * in onRequestCompleted, which picks its branch from the request type held in the shared AgentInfo
 * singleton, so each request sets that type just before posting. In the OTP chain the saved-policy
 * reply starts a favourites fetch, and that reply requests the device list.
 */
package com.jalleren.apps.agentaux;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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

import com.jalleren.apps.agentaux.Adapters.DeviceSettingsListAdaptor;
import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.SavedPolicySyncHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.Utils.AgentDeviceSettingsData;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the drawer's item listener, as the AsyncTaskListener that receives PostDataHelper
 * replies, and as the BillingProvider that hands out its BillingManager.
 */
public class DeviceSettingsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, AsyncTaskListener, BillingProvider {
    private RecyclerView thisDeviceRecyclerView;
    private RecyclerView activeRecyclerView;
    private RecyclerView unActiveRecyclerView;
    /**
     * Holds the drawer menu whose item 4 is kept checked; the header views come from a different
     * NavigationView, viewNavigation.
     */
    private NavigationView navigationView;
    LinearLayout otherLayout;
    LinearLayout activeLayout;
    LinearLayout unActiveLayout;
    /**
     * Entries from the last device-list reply that match this device's ID; each reply replaces the
     * list object rather than clearing it, so adapters must be rebuilt to see new data.
     */
    private ArrayList<AgentDeviceSettingsData> agentDeviceSettingsDataList = new ArrayList<>();
    /**
     * Other devices whose deviceActivation flag is true.
     */
    private ArrayList<AgentDeviceSettingsData> activeDeviceSettingsDataList = new ArrayList<>();
    /**
     * Other devices whose deviceActivation flag is false.
     */
    private ArrayList<AgentDeviceSettingsData> unActiveDeviceSettingsDataList = new ArrayList<>();
    private RegistrationHelper registrationHelper;
    private String subscriptionStatus;
    TextView liveVersionText;
    /**
     * Value of the From extra, read by the back handler to choose between opening the dashboard
     * and finishing.
     */
    String launchSource;
    private CheckSubscriptionStatus checkSubscriptionStatus;
    MenuHelper menuHelper;
    private NavigationView viewNavigation;
    private BillingManager mBillingManager;


    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_device_settings);
        mBillingManager = new BillingManager(this);
        menuHelper = new MenuHelper(this, savedInstanceState, this);
        launchSource = getIntent().getStringExtra("From");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false,false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view_device_settings), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        checkSubscriptionStatus = new CheckSubscriptionStatus(this, savedInstanceState, this);
        registrationHelper = new RegistrationHelper(this);
        // Read only here, so the drawer handler always passes the status as it was when the
        // activity was created.
        subscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        thisDeviceRecyclerView = findViewById(R.id.recycler_view_device_settings);
        activeRecyclerView = findViewById(R.id.recycler_view_other_active_device);
        unActiveRecyclerView = findViewById(R.id.recycler_view_other_unactive_device);
        otherLayout = findViewById(R.id.other_layout);
        activeLayout = findViewById(R.id.active_layout);
        unActiveLayout = findViewById(R.id.unactive_layout);
        liveVersionText=findViewById(R.id.live_version);
        Button scroll_up = findViewById(R.id.scroll_up);
        ScrollView scrollview = findViewById(R.id.scroll);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Programmatically change the width of the navigation menu
        NavigationView navigationView = findViewById(R.id.navigation_drawer_container);
        AgentAuxHelper.setNavigationWidth(navigationView, this);
        this.navigationView = findViewById(R.id.nav_view_device_settings);
        viewNavigation = findViewById(R.id.head_layout1);
        this.navigationView.setNavigationItemSelectedListener(this);
        View headerView = viewNavigation.getHeaderView(0);
        // Marks menu position 4 as the current screen; onResume repeats this, and the index must
        // match this screen's place in the drawer menu.
        this.navigationView.getMenu().getItem(4).setChecked(true);
        TextView navAgentName = headerView.findViewById(R.id.nav_agent_name);
        navAgentName.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentName", null));
        menuHelper.setAgentProfileImage(this,headerView);
        menuHelper.setAgentData(this,headerView);
        menuHelper.getAllItem(this.navigationView, this, menuHelper);
        menuHelper.updateLiveVersionText(liveVersionText,this);
        LinearLayoutManager agentLinearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager activelayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager unActiveLayoutManager = new LinearLayoutManager(this);
        thisDeviceRecyclerView.setLayoutManager(agentLinearLayoutManager);
        activeRecyclerView.setLayoutManager(activelayoutManager);
        unActiveRecyclerView.setLayoutManager(unActiveLayoutManager);
        // Attaches adapters over the still-empty lists so each RecyclerView has one before any
        // reply arrives; the reply handler later replaces them, passing true only for the
        // this-device list.
        setUpRecyclerView(thisDeviceRecyclerView,agentDeviceSettingsDataList,false);
        setUpRecyclerView(activeRecyclerView,activeDeviceSettingsDataList,false);
        setUpRecyclerView(unActiveRecyclerView,unActiveDeviceSettingsDataList,false);
        SpannableString spanString0 = new SpannableString(getString(R.string.reached_max_dev_limit));
        // Bold, primary colour and 1.2 times size cover characters 0 to 34; the string resource
        // must be at least 35 characters long, or setSpan throws IndexOutOfBoundsException.
        spanString0.setSpan(
                new StyleSpan(Typeface.BOLD),         // Span to add
                0,                                 // Start of the span (inclusive)
                35,                               // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // Do not extend the span when text add later
        spanString0.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),        // Span to add
                0,                                                     // Start of the span (inclusive)
                35,                                                   // End of the span (exclusive)
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);                     // Do not extend the span when text add later
        spanString0.setSpan(new RelativeSizeSpan(1.2f), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView info =findViewById(R.id.info);
        info.setText(spanString0);
        String from =getIntent().getStringExtra("From");
        // After an OTP launch the notice is shown and the saved-policy sync starts through
        // getSavedPolicyData; the getSavedPolicy and getFavourites branches of onRequestCompleted
        // then lead to getDevicesData. Any other launch asks for the device list at once.
        if(from!=null&&from.equalsIgnoreCase("OTP")){
            info.setVisibility(View.VISIBLE);
            AgentAuxHelper.getSavedPolicyData(this);
        }
        else{
            info.setVisibility(View.GONE);
            getDevicesData();
        }
        ScrollBtnHelper.setupScrollListener(scrollview,scroll_up);
        this.getOnBackPressedDispatcher().addCallback(this ,new OnBackPressedCallback(true) {
            // Set true to be enable the callback by default
            @Override
            public void handleOnBackPressed() {
                {
                    // Leaves the screen only when the helper returns true; after an OTP launch it
                    // opens the dashboard without finishing this activity, otherwise it finishes.
                    if(AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(findViewById(R.id.drawer_layout))){
                        String toast = launchSource;
                        if(toast != null &&toast.equalsIgnoreCase("OTP")) {
                            intentMethod();
                        }else {
                            finish();
                        }
                    }
                }
            }
        });
    }
    /**
     * Sends the agent's mobile number, Android ID and device ID from shared preferences as a
     * getdevicesdata request; a preference that is missing drops its key, since JSONObject.put
     * removes a key given null. When offline, a snackbar offers Retry, which calls this method
     * again.
     */
    private void getDevicesData(){
        if((new CheckAppPermissionAndNetwork(this)).checkInternetConnection()) {
            JSONObject postData = new JSONObject();
            try {
                postData.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile", null));
                postData.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentAndroidID", null));
                postData.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentDeviceID", null));
            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }
            // Set before posting because onRequestCompleted routes the reply by reading this type
            // back from the shared AgentInfo singleton.
            AgentInfo.getInstance().setRequestType("getdevicesdata");
            PostDataHelper.postData("getdevicesdata", postData, this, DeviceSettingsActivity.this);
        }else{
            AgentAuxHelper.getSnackBar(findViewById(R.id.drawer_layout)).setAction(getResources().getString(R.string.retry), view ->  getDevicesData()).show();
        }
    }
    /**
     * Opens the dashboard and leaves this activity running; used by the back handler after an OTP
     * launch.
     */
    private void intentMethod(){
        Intent intent = new Intent(this, DashBoardActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a new DeviceSettingsListAdaptor over the given list and attaches it, passing the
     * thisDevice flag straight to the adaptor. A new adapter is needed because the reply handler
     * swaps in new list objects, which an old adapter would not see.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void setUpRecyclerView(RecyclerView recyclerView, ArrayList<AgentDeviceSettingsData> recyclerDataArrayList, boolean thisDevice){
        @NonNull
        RecyclerView.Adapter<DeviceSettingsListAdaptor.ViewHolder> adapter = new DeviceSettingsListAdaptor(DeviceSettingsActivity.this, recyclerDataArrayList, thisDevice);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog or progress indicator still held by these static helpers when the
        // activity goes away.
        AlertDialogHelper.dismissTheAlertDialogBox();
        PostDataHelper.dismissProgressDialog();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Hands every drawer selection to MenuHelper together with the cached subscription status;
        // returning true shows the item as selected.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, checkSubscriptionStatus, subscriptionStatus);
        return true;
    }

    @Override
    public void onRequestCompleted(JSONObject response, Integer responseCode) {
        try {
            if(responseCode==200){
                if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getdevicesdata")){
                    JSONArray dataArray = response.getJSONArray("data");
                    // If the Android ID preference is missing, requireNonNull below throws a
                    // NullPointerException, which the JSONException catch does not handle.
                    String agentAndroidID=AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentAndroidID", null);
                    String agentDeviceID=AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentDeviceID", null);
                    // New list objects, so entries from an earlier reply never carry over.
                    agentDeviceSettingsDataList = new ArrayList<>();
                    activeDeviceSettingsDataList = new ArrayList<>();
                    unActiveDeviceSettingsDataList= new ArrayList<>();
                    for(int i=0;i<dataArray.length();i++){
                        // An empty stored Android ID switches matching to agentDeviceID; otherwise
                        // agentAndroidID is compared, and both comparisons ignore case. A match
                        // goes to this device's list, and the rest are split by deviceActivation.
                        // For example, three entries with one match, one activated and one not put
                        // one entry in each list.
                        if(Objects.requireNonNull(agentAndroidID).isEmpty()){
                            if(dataArray.getJSONObject(i).getString("agentDeviceID").equalsIgnoreCase(agentDeviceID)){
                                agentDeviceSettingsDataList.add(AgentDeviceSettingsData.assignValueToObject(dataArray.getJSONObject(i)));
                            } else {
                                if(dataArray.getJSONObject(i).getBoolean("deviceActivation")) {
                                    activeDeviceSettingsDataList.add(AgentDeviceSettingsData.assignValueToObject(dataArray.getJSONObject(i)));
                                }else {
                                    unActiveDeviceSettingsDataList.add(AgentDeviceSettingsData.assignValueToObject(dataArray.getJSONObject(i)));
                                }
                            }
                        } else {
                            if(dataArray.getJSONObject(i).getString("agentAndroidID").equalsIgnoreCase(agentAndroidID)){
                                agentDeviceSettingsDataList.add(AgentDeviceSettingsData.assignValueToObject(dataArray.getJSONObject(i)));
                            } else {
                                if(dataArray.getJSONObject(i).getBoolean("deviceActivation")) {
                                    activeDeviceSettingsDataList.add(AgentDeviceSettingsData.assignValueToObject(dataArray.getJSONObject(i)));
                                }else {
                                    unActiveDeviceSettingsDataList.add(AgentDeviceSettingsData.assignValueToObject(dataArray.getJSONObject(i)));
                                }
                            }
                        }
                        // Sections and adapters are refreshed after every entry, so after the last
                        // one they reflect the whole array; with an empty array none of this runs
                        // and the views keep their previous state.
                        otherLayout.setVisibility(activeDeviceSettingsDataList.isEmpty()&&unActiveDeviceSettingsDataList.isEmpty()?View.GONE:View.VISIBLE);
                        activeLayout.setVisibility(activeDeviceSettingsDataList.isEmpty()?View.GONE:View.VISIBLE);
                        unActiveLayout.setVisibility(unActiveDeviceSettingsDataList.isEmpty()?View.GONE:View.VISIBLE);
                        setUpRecyclerView(thisDeviceRecyclerView,agentDeviceSettingsDataList,true);
                        setUpRecyclerView(activeRecyclerView,activeDeviceSettingsDataList,false);
                        setUpRecyclerView(unActiveRecyclerView,unActiveDeviceSettingsDataList,false);
                        // Device usage counts this device plus other active devices and leaves out
                        // inactive ones, so the three-entry example above stores 2.
                        AgentAuxSharedPreferences.assignDataToDeviceUsage(this,agentDeviceSettingsDataList.size()+activeDeviceSettingsDataList.size());
                    }
                    // Logs the agent out when the reply lists no entry for this device, including
                    // when the array is empty.
                    if(agentDeviceSettingsDataList.isEmpty()) {
                        AgentAuxHelper.doLogout(this,true);
                    }
                }
                else if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("deletedevice")){
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_SHORT);
                    getDevicesData();
                }
                else if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getSavedPolicy")){
                    // Each data entry holds a policyDetails array; every details object in it is
                    // synced locally, then the favourites step of the chain starts even when data
                    // is absent.
                    if(response.has("data")) {
                        JSONArray baseDataArray = response.getJSONArray("data");
                        for (int i = 0; i < baseDataArray.length(); i++) {
                            JSONArray policyDetails= baseDataArray.getJSONObject(i).getJSONArray("policyDetails");
                            for(int j = 0;j<policyDetails.length();j++){
                                JSONObject data = policyDetails.getJSONObject(j).getJSONObject("details");
                                SavedPolicySyncHelper.syncSavedPolicyandQuation(data,this);
                            }
                        }
                    }
                    AgentAuxHelper.getSavedFavData(this);
                }
                else if(AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getFavourites")){
                    if(response.has("data")) {
                        SavedPolicySyncHelper.parseAndInsertFavouriteData(response, this);
                    }
                    getDevicesData();
                }
            }
            else if(responseCode==400) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("deletedevice")) {
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }else if(responseCode==404) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("deletedevice")) {
                    String message=response.getString("message");
                    int deviceCount = response.getInt("deviceCount");
                    AgentAuxHelper.showToastInfo(this, message, Toast.LENGTH_LONG);
                    // After a 404 on delete, a deviceCount of 0 logs the agent out and any other
                    // count refreshes the list.
                    if(deviceCount==0){
                        AgentAuxHelper.doLogout(this,true);
                    }else{
                        getDevicesData();
                    }
                }
            }else if(responseCode==500){
                AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }
    /**
     * Sends the given device token with the agent's mobile number as a deletedevice request, and
     * onRequestCompleted handles the reply. When offline, Retry calls this method again with the
     * same token.
     */
    public void deleteDevice(String tokenId){
        if((new CheckAppPermissionAndNetwork(this)).checkInternetConnection()) {
            JSONObject postData = new JSONObject();
            try {
                postData.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile", null));
                postData.put("tokenId", tokenId);
            } catch (JSONException e) {
                ErrorHandler.handleException(e);

            }
            AgentInfo.getInstance().setRequestType("deletedevice");
            PostDataHelper.postData("deletedevice", postData, this, DeviceSettingsActivity.this);
        }else{
            AgentAuxHelper.getSnackBar(findViewById(R.id.drawer_layout)).setAction(getResources().getString(R.string.retry), view ->  deleteDevice(tokenId)).show();
        }
    }

    @Override
    public BillingManager getBillingManager() {
        // Returns the BillingManager created in onCreate.
        return mBillingManager;
    }

    @Override
    protected void onResume() {
        // Checks item 4 again each time the screen returns, so its drawer entry is highlighted
        // again.
        navigationView.getMenu().getItem(4).setChecked(true);
        super.onResume();
    }
}
