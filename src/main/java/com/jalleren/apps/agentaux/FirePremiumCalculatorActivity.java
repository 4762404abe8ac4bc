/*
 * Hosts the fire premium calculator as tabbed fragments in a ViewPager2 and handles network
 * request results. onCreate sets up the toolbar and insets, reads companyGUID and isSaveUserPolicy
 * from the intent, and builds the tabs. It then sizes the fragment adapter from the tab count and
 * links tabs and pager in both directions. System back and toolbar Up both go through
 * AgentAuxHelper.backIntentProcess with the pager. onRequestCompleted acts only on a 200 for the
 * getAppNotificationInfo request and on a 500 that carries a message.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.FireCalculatorFragmentAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class FirePremiumCalculatorActivity extends AppCompatActivity implements AsyncTaskListener {

    TabLayout tabLayout;
    ViewPager2 viewPager;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;
    int companyGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "","","","");
        setContentView(R.layout.activity_health_premium_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v,insets,  false, false, true, true));
        viewPager = findViewById(R.id.health_calculator_pager);
        ViewCompat.setOnApplyWindowInsetsListener(viewPager, (v, insets) ->AgentAuxHelper.onApplyWindowInsets(v,insets, false, true, true, true));
        // Defaults to 1 when the intent has no "companyGUID" extra.
        companyGuid = getIntent().getIntExtra("companyGUID",1);
        tabLayout = findViewById(R.id.health_premium_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        boolean isSaveUserPolicy = getIntent().getBooleanExtra("isSaveUserPolicy", false);
        AgentAuxHelper.setupTabIcons(this, tabLayout, true, true, true, true, isSaveUserPolicy);
        // The page count is read from the tab layout, so setupTabIcons must run first to keep
        // pages and tabs the same in number.
        FireCalculatorFragmentAdapter percistPagerAdapter = new FireCalculatorFragmentAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getLifecycle());
        viewPager.setAdapter(percistPagerAdapter);
        // The pager-to-tab callback and the tab-to-pager listener together keep the selection in
        // sync both ways.
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(tabPageChangeCallback);
        ViewPagerTabSelectedListener viewPagerTabSelectedListener = new ViewPagerTabSelectedListener(this, viewPager);
        tabLayout.addOnTabSelectedListener(viewPagerTabSelectedListener);
        // Passing true enables the callback, so it intercepts every back press and leaves back
        // navigation wholly to backIntentProcess.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.backIntentProcess(FirePremiumCalculatorActivity.this, viewPager);
            }
        };

        this.getOnBackPressedDispatcher().addCallback(FirePremiumCalculatorActivity.this, callback);

    }

    @Override
    public void onRequestCompleted(JSONObject output, Integer responseCode) {
        try {
            if (responseCode == 200) {
                // The request type stored in the AgentInfo singleton tells which request a 200
                // belongs to; responses for other types are ignored.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // The stored skip count, 0 on first use, is passed along with its preference
                    // key so the popup helper works against the same entry.
                    int count = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(FirePremiumCalculatorActivity.this).getInt("fireCalculatorFeatureInfoSkipCount", 0);
                    AgentAuxHelper.showFeatureInfoPopUp(output,FirePremiumCalculatorActivity.this, count, "fireCalculatorFeatureInfoSkipCount");
                }
            }
            else if (responseCode == 500) {
                // A 500 body without a "message" key is ignored, as is any status code other than
                // 200 and 500.
                if (output.has("message")) {
                    AgentAuxHelper.showToastInfo(FirePremiumCalculatorActivity.this, output.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.backIntentProcess(this, viewPager);
        // super is not called, so Up navigation is handled only by backIntentProcess, the same as
        // the back callback.
        return false;
    }
}
