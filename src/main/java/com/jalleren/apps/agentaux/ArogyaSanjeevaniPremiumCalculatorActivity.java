/*
 * Hosts the Arogya Sanjeevani premium calculator as tabbed pages in a ViewPager2 and hands the
 * policy from the launching intent to the fragment adapter. A page-change callback and a
 * tab-selected listener keep the tab strip and the pager in step in both directions. Back presses
 * and the toolbar up arrow both go through AgentAuxHelper.backIntentProcess with the pager. As an
 * AsyncTaskListener, the activity shows a feature popup for notification-info replies and a toast
 * for error replies.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.ArogyaSanjeevaniPremiumCalculatorFragmentAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ArogyaSanjeevaniPremiumCalculatorActivity extends AppCompatActivity implements AsyncTaskListener {

    /**
     * Both fields are assigned in onCreate; viewPager is read again later by the back and up
     * handlers.
     */
    TabLayout tabLayout;
    ViewPager2 viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_premium_calculator);
        ErrorHandler.toCatch(this, "", "", "", "");
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.health_calculator_pager);
        ViewCompat.setOnApplyWindowInsetsListener(viewPager, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        tabLayout = findViewById(R.id.health_premium_tab_layout);
        setSupportActionBar(toolbar);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The adapter below is built from tabLayout.getTabCount(), read after this call, so the
        // tabs as set up here fix the count the adapter receives.
        AgentAuxHelper.setupTabIcons(this, tabLayout, true, true, false, false, false);
        // requireNonNull fails at once if no action bar was installed; the unchecked
        // getSupportActionBar call on the next line relies on this.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The policy arrives as a Serializable extra named policyInfo; if the extra is missing,
        // data is null and goes to the adapter as it is.
        ArogyaSanjeevaniPolicyInfo data = (ArogyaSanjeevaniPolicyInfo) getIntent().getSerializableExtra("policyInfo");
        final ArogyaSanjeevaniPremiumCalculatorFragmentAdapter adapter = new ArogyaSanjeevaniPremiumCalculatorFragmentAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount(), getLifecycle(), data);
        viewPager.setAdapter(adapter);
        // The page callback moves the tab selection when the user swipes, and the tab listener
        // below moves the pager when a tab is tapped.
        TabLayoutOnPageChangeCallback tabLayoutOnPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(tabLayoutOnPageChangeCallback);
        ViewPagerTabSelectedListener viewPagerTabSelectedListener = new ViewPagerTabSelectedListener(this, viewPager);
        tabLayout.addOnTabSelectedListener(viewPagerTabSelectedListener);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.backIntentProcess(ArogyaSanjeevaniPremiumCalculatorActivity.this, viewPager);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation shares backIntentProcess with the back press and returns false instead of
        // letting the superclass navigate up.
        AgentAuxHelper.backIntentProcess(ArogyaSanjeevaniPremiumCalculatorActivity.this, viewPager);
        return false;
    }

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer integerRequestId) {
        // Code 200 with request type getAppNotificationInfo shows the feature popup with the
        // stored asCalculatorFeatureInfoSkipCount, or 0 if that was never stored. Code 500 shows
        // the server's message as a long toast when the reply has one. All other codes and types
        // are ignored.
        try {
            if (integerRequestId == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    AgentAuxHelper.showFeatureInfoPopUp(jsonObject, ArogyaSanjeevaniPremiumCalculatorActivity.this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(ArogyaSanjeevaniPremiumCalculatorActivity.this).getInt("asCalculatorFeatureInfoSkipCount", 0), "asCalculatorFeatureInfoSkipCount");
                }
            } else  if (integerRequestId == 500) {
                if (jsonObject.has("message")) {
                    AgentAuxHelper.showToastInfo(this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }

    }
}
