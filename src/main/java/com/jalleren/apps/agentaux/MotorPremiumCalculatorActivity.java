/*
 * Hosts the motor premium calculator as swipeable tabbed pages: the tabs are built first, then a
 * fragment adapter is created from the saved policy and saved flag passed in the intent, and the
 * pager and tab bar are kept in step in both directions. Back presses and toolbar up navigation
 * both go through the same helper, which receives the pager. Network replies arrive in
 * onRequestCompleted, where a 200 for the notification-info request opens a feature pop-up and a
 * 500 shows the server's message.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.MotorCalculatorFragmentAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class MotorPremiumCalculatorActivity extends AppCompatActivity implements AsyncTaskListener {

    ViewPager2 viewPager;
    TabLayout tabLayout;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "","","","");
        setContentView(R.layout.activity_health_premium_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.health_calculator_pager);
        ViewCompat.setOnApplyWindowInsetsListener(viewPager, (view, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(view, windowInsets, false, true, true, true));

        tabLayout = findViewById(R.id.health_premium_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Defaults to false when the extra is absent, and only influences which tab icons the
        // helper sets up.
        boolean isSaveUserPolicy = getIntent().getBooleanExtra("isSaveUserPolicy", false);

        AgentAuxHelper.setupTabIcons(this, tabLayout, true, true, true, true, isSaveUserPolicy);
        SavedMotorPolicyInfo savedMotorPolicyInfo = (SavedMotorPolicyInfo) getIntent().getSerializableExtra("PolicyInfo");
        boolean isSaved = getIntent().getBooleanExtra("isSaved", false);
        // The page count is read from the tab layout after setupTabIcons has run, so the adapter
        // gets as many pages as there are tabs at this point.
        MotorCalculatorFragmentAdapter motorCalculatorFragmentAdapter = new MotorCalculatorFragmentAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getLifecycle(), savedMotorPolicyInfo, isSaved);
        viewPager.setAdapter(motorCalculatorFragmentAdapter);
        // Page swipes update the selected tab through this callback, while the listener below
        // moves the pager when a tab is tapped.
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(tabPageChangeCallback);
        ViewPagerTabSelectedListener viewPagerTabSelectedListener = new ViewPagerTabSelectedListener(this, viewPager);
        tabLayout.addOnTabSelectedListener(viewPagerTabSelectedListener);
        // The callback is created enabled, so it replaces the default back behaviour for as long
        // as this activity is alive.
        super.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.backIntentProcess(MotorPremiumCalculatorActivity.this, viewPager);
            }
        });
    }

    @Override
    public void onRequestCompleted(JSONObject response, Integer responseCode) {
        try {
            if (responseCode == 200) {
                // The shared request type decides the action, so other request types that finish
                // with 200 are ignored here. The skip-count key is passed along with its stored
                // value, which defaults to 0.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    AgentAuxHelper.showFeatureInfoPopUp(response, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("motorCalculatorFeatureInfoSkipCount", 0), "motorCalculatorFeatureInfoSkipCount");
                }
            } else if (responseCode == 500) {
                // A 500 without a "message" field gives no feedback, and any response code other
                // than 200 or 500 is ignored.
                if (response.has("message")) {
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.backIntentProcess(this, viewPager);
        // Returns false after handing navigation to the helper, the same path used by the back
        // callback.
        return false;
    }
}
