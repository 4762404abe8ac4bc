/*
 * Shows the insurance products of one company as tabs over a swipeable pager. onCreate reads a
 * numeric company id from the launching Intent and loads that company's info. setupTabIcons then
 * adds one tab per insurance line the company offers and records matching keys in list. The tab
 * count and list are handed to the fragment adapter, so tab building must come before the adapter.
 * Tabs and pager are kept in step through two listeners, and onRequestCompleted reacts to server
 * replies by starting the next request in a fixed chain, picked by the request type stored in
 * AgentInfo.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.PolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.PolicyListFragmentAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.CompanyInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PolicyListActivity extends AppCompatActivity implements AsyncTaskListener {
    ViewPager2 viewPager;
    PolicyListAdapter policyAdapter;
    LayoutAnimationController layoutAnimation;
    PremiumCalculaterHelper premiumCalculator;
    RegistrationHelper registrationHelper;
    String companyName;
    int companyId;
    TextView footerText;
    ArrayList items = new ArrayList();
    /**
     * Keys of the added tabs, in tab order ("Health", "Motor", "Fire", "PA"); index i matches tab
     * i and is filled by setupTabIcons.
     */
    private ArrayList<String> list;
    DataStorageHelper dataStorageHelper;
    CompanyInfo companyInfo;
    TabLayout tabLayout;
    //tab page change listener
    TabLayoutOnPageChangeCallback tabPageChangeCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(PolicyListActivity.this);
        super.onCreate(savedInstanceState);

        //to catch if any error/crash
        ErrorHandler.toCatch(this, "","","","");

        setContentView(R.layout.activity_policy_list);


        Toolbar toolbar = findViewById(R.id.toolbar);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v,windowInsets,true,false,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.pager), (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v,windowInsets,false,false,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.footer_layout), (v, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(v,windowInsets,true,true,true,true));

        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        footerText=findViewById(R.id.footer_text);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        premiumCalculator=new PremiumCalculaterHelper(PolicyListActivity.this);
        registrationHelper = new RegistrationHelper(PolicyListActivity.this);

        viewPager=findViewById(R.id.pager);
        // The "Classname" extra must hold the company id as a numeric string; a missing extra
        // throws NullPointerException and a non-numeric one throws NumberFormatException.
        companyId= Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("Classname")));
        companyInfo=premiumCalculator.getCompanyInfo(companyId);
        //setting company name as title
        companyName=companyInfo.getName();
        setTitle(companyName);
        // Must run before the adapter is built, because it fills list and sets the tab count that
        // the adapter receives.
        setupTabIcons();

        // The policy data showcase on the footer appears only once the stored "finish_fav_shown"
        // flag is true.
        if(AgentAuxSharedPreferences.getBoolean(this,"finish_fav_shown")) {
            AgentAuxHelper.setPolicyDataShowCase(this, footerText);
        }

        //setting up the adapter for the viewpager
        PolicyListFragmentAdapter policyListFragmentAdapter = new PolicyListFragmentAdapter(
                getSupportFragmentManager(),tabLayout.getTabCount(), companyId,list, getLifecycle(),false);
        // The adapter gets one page per added tab and the same key list, so page i shows the
        // product of tab i; for a company offering only motor and fire that is 2 pages keyed
        // "Motor" and "Fire".
        viewPager.setAdapter(policyListFragmentAdapter);
        // Swiping the pager selects the matching tab through this callback, and tapping a tab
        // moves the pager through the listener below, so both stay on the same index.
        tabPageChangeCallback= new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(tabPageChangeCallback);
        ViewPagerTabSelectedListener viewpagerTabSelectedListener = new ViewPagerTabSelectedListener(PolicyListActivity.this,viewPager);
        tabLayout.addOnTabSelectedListener(viewpagerTabSelectedListener);

        //opens the policy data screen when the footer is clicked
        footerText.setOnClickListener(v -> startActivity(new Intent(PolicyListActivity.this, PolicyDataActivity.class)));

        // Skipped entirely when the development flag is set.
        if(!AgentAuxUtils.isDevelopment)
            pingServer();

    }

    /**
     * Does nothing without an internet connection; otherwise builds a JSON object from the company
     * name and the agent device id, Android id and mobile number kept in shared preferences. A
     * preference that is absent yields null, and JSONObject.put with a null value removes that
     * key, so the object simply lacks it.
     */
    private void pingServer() {
        CheckAppPermissionAndNetwork checkAppPermissionAndNetwork = new CheckAppPermissionAndNetwork(this);
        //check for internet connection
        boolean isInternet = checkAppPermissionAndNetwork.checkInternetConnection();

        if (isInternet) {
            JSONObject dataObject = new JSONObject();

            try {
                dataObject.put("companyName", companyName);
                dataObject.put("agentDeviceID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentDeviceID", null));
                dataObject.put("agentAndroidID", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentAndroidID", null));
                dataObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentMobile", null));
            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }

        }
    }

    /**
     * Inflates four styled tab views, but adds a tab only for each product the company offers,
     * always in the order Health, Motor, Fire, Personal Accident.
     */
    private void setupTabIcons() {
        // Set the layout parameters for the tab icons
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Create a TextView for the Health tab
        TextView tabHealth = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, tabLayout, false);
        tabHealth.setText(getString(R.string.health));
        tabHealth.setCompoundDrawablesWithIntrinsicBounds(R.drawable.health_icon, 0, 0, 0);
        // Gap of 2 dp, converted to pixels for this screen, between the icon and the tab label.
        tabHealth.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        tabHealth.setLayoutParams(tabLayoutParams);
        // The size is given in raw pixels because the helper returns an already adjusted pixel
        // value from the dimension.
        tabHealth.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this,
                getResources().getDimension(R.dimen.dimes_10px)));

        // Create a TextView for the Motor tab
        TextView tabMotor = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, tabLayout, false);
        tabMotor.setText(getString(R.string.motor));
        tabMotor.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        tabMotor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_dark, 0, 0, 0);
        tabMotor.setLayoutParams(tabLayoutParams);
        tabMotor.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this,
                getResources().getDimension(R.dimen.dimes_10px)));

        // Create a TextView for the Fire tab
        TextView tabFire = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, tabLayout, false);
        tabFire.setText(getString(R.string.fire));
        tabFire.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fire_icon, 0, 0, 0);
        tabFire.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        tabFire.setLayoutParams(tabLayoutParams);
        tabFire.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this,
                getResources().getDimension(R.dimen.dimes_10px)));

        // Create a TextView for the Personal Accident tab
        TextView tabPA = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, tabLayout, false);
        tabPA.setText(getString(R.string.pa));
        tabPA.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pa_icon, 0, 0, 0);
        tabPA.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        tabPA.setLayoutParams(tabLayoutParams);
        tabPA.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this,
                getResources().getDimension(R.dimen.dimes_10px)));
        //storing the tabs details in a list
        list=new ArrayList<String>();
        // Each check adds the tab and its key together, so list and the tab strip never differ in
        // order or length.
        if(companyInfo.isHealthAvailable())
        {
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabHealth));
            // The tag of the whole tab layout is overwritten by each added tab, so it ends as the
            // key of the last one; with health and motor available it reads "Motor".
            tabLayout.setTag("Health");
            list.add("Health");
        }
        if(companyInfo.isMotorAvailable())
        {
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabMotor));
            tabLayout.setTag("Motor");
            list.add("Motor");
        }
        if(companyInfo.isFireAvailable())
        {
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabFire));
            tabLayout.setTag("Fire");
            list.add("Fire");
        }
        if(companyInfo.isPersonalAccidentAvailable())
        {
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabPA));
            tabLayout.setTag("PA");
            list.add("PA");
        }
    }
    //handles toolbar back navigation
    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through the back dispatcher, so it behaves exactly like the
        // system back action.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    //Override methods
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog the shared helper still shows, then releases the activity's
        // references.
        AlertDialogHelper.dismissTheAlertDialogBox();

        premiumCalculator = null;
        registrationHelper = null;
        policyAdapter = null;
        layoutAnimation = null;
        companyName = null;
        items = null;
    }

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer statusCode) {
        try {
            if (statusCode == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("userpingserverv4")) {
                    // The reply must carry the exact string "Ok"; equals is case-sensitive and
                    // type-sensitive.
                    if (jsonObject.get("message").equals("Ok")) {
                        AgentAuxHelper.checkServer(PolicyListActivity.this, this);
                    }
                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("checkserver")) {
                    // Here "message" must be the Boolean true; a string "true" fails the equals
                    // check and stops the chain.
                    if (jsonObject.get("message").equals(true)) {
                        AgentAuxHelper.callAppNotificationInfo(PolicyListActivity.this, "healthPolicyList");
                    }
                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // The skip count stored under "healthPolicyListFeatureInfoSkipCount" is passed
                    // with its own key, so the helper can read and update how often the popup was
                    // dismissed; 0 is used when none is stored.
                    AgentAuxHelper.showFeatureInfoPopUp(jsonObject,PolicyListActivity.this,AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("healthPolicyListFeatureInfoSkipCount", 0),"healthPolicyListFeatureInfoSkipCount");
                    AgentAuxHelper.sendCrashIssueData(PolicyListActivity.this, this);
                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("sendcrashissuesdata")) {
                    if (jsonObject.get("message").equals("Ok")) {
                        dataStorageHelper = new DataStorageHelper(PolicyListActivity.this);
                        // Local crash reports are deleted only after the server acknowledged them,
                        // and only then is the usage ping data sent.
                        dataStorageHelper.deleteCrashIssuesReportData();
                        AgentAuxHelper.sendUserPingInformationDataToServer(PolicyListActivity.this, this);
                    }
                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("appusagedata")) {
                    if (jsonObject.get("message").equals("Ok")) {
                        dataStorageHelper = new DataStorageHelper(PolicyListActivity.this);
                        // The last step of the chain: stored usage ping data is removed once the
                        // server answers "Ok".
                        dataStorageHelper.deletePingUserData();
                    }
                }
                else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("favouritesUpdate")) {
                    // Unlike the other replies, this one is compared with upper-case "OK".
                    if (jsonObject.get("message").equals("OK")) {
                        Log.d("message",jsonObject.getString("message"));
                    }
                }
            }
            else if (statusCode == 500) {
                jsonObject.getString("message");
            }
        }
        catch (JSONException e) {
            ErrorHandler.handleException(e);
        }

    }
}
