/*
 * Shows the health premium calculator as swipeable tabs. onCreate builds the tab strip, sizes the
 * pager adapter from the resulting tab count, and links pager and tabs in both directions. Back
 * presses and the toolbar up arrow both go through backIntentProcess with the pager. Network
 * replies arrive in onRequestCompleted, which reads the pending request type from the shared
 * AgentInfo singleton to decide what to show.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.HealthPremiumCalculatorFragmentAdapter;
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

public class HealthPremiumCalculatorActivity extends AppCompatActivity implements AsyncTaskListener {

    ViewPager2 viewPager;
    TabLayout tabLayout;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_health_premium_calculator);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        viewPager = findViewById(R.id.health_calculator_pager);
        ViewCompat.setOnApplyWindowInsetsListener(viewPager, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));

        tabLayout = findViewById(R.id.health_premium_tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The extra defaults to false when absent and is passed as the last flag to setupTabIcons.
        boolean showFutureTab = getIntent().getBooleanExtra("isSaveUserPolicy", false);
        AgentAuxHelper.setupTabIcons(this, tabLayout, true,
                true, true, false, showFutureTab);

        // The page count comes from tabLayout.getTabCount(), so this must follow setupTabIcons for
        // the adapter to see the final tabs.
        HealthPremiumCalculatorFragmentAdapter adapter = new HealthPremiumCalculatorFragmentAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), getLifecycle());
        viewPager.setAdapter(adapter);

        // Swiping the pager updates the selected tab, and the listener below moves the pager when
        // a tab is tapped.
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(tabPageChangeCallback);
        tabLayout.addOnTabSelectedListener(new ViewPagerTabSelectedListener(this, viewPager));
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.backIntentProcess(HealthPremiumCalculatorActivity.this, viewPager);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onRequestCompleted(JSONObject result, Integer responseCode) {
        try {
            String requestType;
            // The request type is only read on a 200 reply; only getAppNotificationInfo is
            // handled, with the popup getting the stored skip count (0 if never saved) and the key
            // to store it under.
            if (responseCode == 200) {
                requestType = AgentInfo.getInstance().getRequestType();
                if (requestType.equalsIgnoreCase("getAppNotificationInfo")) {
                    AgentAuxHelper.showFeatureInfoPopUp(result, HealthPremiumCalculatorActivity.this,
                            AgentAuxSharedPreferences.getAgentAuxSharedPreferences(HealthPremiumCalculatorActivity.this)
                                    .getInt("healthCalculatorFeatureInfoSkipCount", 0),
                            "healthCalculatorFeatureInfoSkipCount");
                    return;
                }
            } else if (responseCode == 500) {
                // On a 500 reply a toast appears only when the body carries a message, and
                // requestType is reused here to hold that message text.
                if (result.has("message")) {
                    requestType = result.getString("message");
                    AgentAuxHelper.showToastInfo(this, requestType, Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException exception) {
            ErrorHandler.handleException(exception);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.backIntentProcess(this, viewPager);
        // The up action always returns false after handing navigation to backIntentProcess.
        return false;
    }
}
