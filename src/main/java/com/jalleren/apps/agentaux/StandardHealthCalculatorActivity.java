/*
 * Shows the standard health premium calculator as tabbed pages in a ViewPager2. Tabs are created
 * first and their count sizes the fragment adapter. A page-change callback and a tab-selected
 * listener then keep the pager and tabs moving together. Both the system back action and the
 * toolbar up arrow go through AgentAuxHelper.backIntentProcess with the pager. Network replies
 * open a feature popup or show the server's error message.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.StandardHealthCalculatorFragmentAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class StandardHealthCalculatorActivity extends AppCompatActivity implements AsyncTaskListener {

    ViewPager2 healthCalculatorPager;
    TabLayoutOnPageChangeCallback pageChangeCallback;
    TabLayout premiumTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(StandardHealthCalculatorActivity.this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(StandardHealthCalculatorActivity.this, "", "", "", "");
        setContentView(R.layout.activity_health_premium_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, windowInsets) ->AgentAuxHelper.onApplyWindowInsets(view,windowInsets,false,false,true,true));

        healthCalculatorPager = findViewById(R.id.health_calculator_pager);
        ViewCompat.setOnApplyWindowInsetsListener(healthCalculatorPager, (view, windowInsets) -> AgentAuxHelper.onApplyWindowInsets(view,windowInsets,false,true,true,true));

        premiumTabLayout = findViewById(R.id.health_premium_tab_layout);
        premiumTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Must run before the adapter is built, because the adapter is sized by
        // premiumTabLayout.getTabCount().
        AgentAuxHelper.setupTabIcons(this, premiumTabLayout,true, true, false, false,false);

        // requireNonNull throws if no action bar is set. setSupportActionBar above provides one,
        // so this order must stay.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final StandardHealthCalculatorFragmentAdapter adapter = new StandardHealthCalculatorFragmentAdapter(getSupportFragmentManager(), premiumTabLayout.getTabCount(), getLifecycle());
        healthCalculatorPager.setAdapter(adapter);
        // The callback moves the selected tab when the pager is swiped, and the listener below
        // moves the pager when a tab is tapped, keeping the two in step.
        pageChangeCallback = new TabLayoutOnPageChangeCallback(premiumTabLayout);
        healthCalculatorPager.registerOnPageChangeCallback(pageChangeCallback);
        ViewPagerTabSelectedListener listener = new ViewPagerTabSelectedListener(StandardHealthCalculatorActivity.this, healthCalculatorPager);
        premiumTabLayout.addOnTabSelectedListener(listener);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Uses the same helper and pager as onSupportNavigateUp, so the back gesture and
                // the up arrow behave alike.
                AgentAuxHelper.backIntentProcess(StandardHealthCalculatorActivity.this, healthCalculatorPager);

            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

    }

    /**
     * Only a 200 reply for "getAppNotificationInfo" is acted on, by showing the feature popup
     * under the "shCalculatorFeatureInfoSkipCount" key. A 500 reply with "message" is shown as a
     * long toast, and anything else is ignored.
     */
    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer statusCode) {
        try {
            if (statusCode == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    AgentAuxHelper.showFeatureInfoPopUp(jsonObject, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("shCalculatorFeatureInfoSkipCount", 0), "shCalculatorFeatureInfoSkipCount");
                }
            } else if (statusCode == 500) {
                if (jsonObject.has("message")) {
                    AgentAuxHelper.showToastInfo(this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Leaving the screen is left to backIntentProcess. Returning false tells AppCompat that this
     * method did not complete up navigation itself.
     */
    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.backIntentProcess(StandardHealthCalculatorActivity.this, healthCalculatorPager);
        return false;
    }
}
