/*
 * Hosts a personal accident premium calculator as swipeable tabs for one company, whose id comes
 * from the launching intent. setupTabIcons fills the TabLayout first, and its tab count then sizes
 * the ViewPager2 adapter, so that order must hold. A page-change callback and a tab-selected
 * listener keep tabs and pages in step in both directions. Back presses and the toolbar's up arrow
 * both go through AgentAuxHelper.backIntentProcess, and network results arrive in
 * onRequestCompleted.
 */
package com.jalleren.apps.agentaux;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.PersonalAccidentPremiumCalculatorFragmentAdapter;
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

@SuppressWarnings("ConstantConditions")
public class PersonalAccidentPremiumCalculatorActivity extends AppCompatActivity implements AsyncTaskListener {
    // Initializing UI views
    TabLayout premiumTabLayout;
    ViewPager2 premiumPager;
    // Initializing companyGuid
    int companyGuid;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        // Setting default handler for exceptions and handle the error
        ErrorHandler.toCatch(this, "", "", "", "");
        // Setting the view as per the Activity.
        setContentView(R.layout.activity_health_premium_calculator);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, w) -> AgentAuxHelper.onApplyWindowInsets(v, w, false, false, true, true));
        premiumPager = findViewById(R.id.health_calculator_pager);
        ViewCompat.setOnApplyWindowInsetsListener(premiumPager, (v, w) -> AgentAuxHelper.onApplyWindowInsets(v, w, false, true, true, true));
        // Setting companyGuid
        companyGuid = getIntent().getIntExtra("companyGUID", 1);
        premiumTabLayout = findViewById(R.id.health_premium_tab_layout);
        premiumTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Defaults to false when the launching intent does not set it, and is passed on to
        // setupTabIcons with the fixed flags.
        boolean isSaveUserPolicy = getIntent().getBooleanExtra("isSaveUserPolicy", false);
        // Setting tabs
        AgentAuxHelper.setupTabIcons(this, premiumTabLayout, true, true, false, false, isSaveUserPolicy);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setSubtitle(AgentAuxHelper.getHealthCompanyName(companyGuid, this).toUpperCase());
        // Creating PersonalAccidentPremiumCalculatorFragmentAdapter class object to send tab count
        PersonalAccidentPremiumCalculatorFragmentAdapter premiumPagerAdapter = new PersonalAccidentPremiumCalculatorFragmentAdapter(getSupportFragmentManager(),
                premiumTabLayout.getTabCount(), getLifecycle());
        premiumPager.setAdapter(premiumPagerAdapter);
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(premiumTabLayout);
        // Swiping the pager updates the selected tab; the listener below does the reverse when a
        // tab is tapped.
        premiumPager.registerOnPageChangeCallback(tabPageChangeCallback);
        ViewPagerTabSelectedListener tabSelectedListener = new ViewPagerTabSelectedListener(this, premiumPager);
        premiumTabLayout.addOnTabSelectedListener(tabSelectedListener);
        // For handling back press with Dispatcher
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Gives the same handling as the toolbar up arrow in onSupportNavigateUp, using
                // the pager's current state.
                AgentAuxHelper.backIntentProcess(PersonalAccidentPremiumCalculatorActivity
                        .this, premiumPager);
            }
        });
    }

    @Override
    public void onRequestCompleted(JSONObject response, Integer processType) {
        try {
            // Only status 200 and 500 are acted on; any other code is ignored.
            if (processType == 200) {
                // On success only the app-notification request is handled; the skip count stored
                // under "paCalculatorFeatureInfoSkipCount", 0 if absent, is passed together with
                // its key.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    SharedPreferences sharedPreferences = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this);
                    AgentAuxHelper.showFeatureInfoPopUp(response, this, sharedPreferences.getInt("paCalculatorFeatureInfoSkipCount", 0),
                            "paCalculatorFeatureInfoSkipCount");
                }
            } else if (processType == 500) {
                // A 500 response without a "message" field shows nothing.
                if (response.has("message")) {
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException exception) {
            // A response whose fields cannot be read is passed to ErrorHandler instead of ending
            // the activity.
            ErrorHandler.handleException(exception);
        }
    }

    // Override On Support Navigate Up of Activity
    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.backIntentProcess(PersonalAccidentPremiumCalculatorActivity
                .this, premiumPager);
        // Returns false after backIntentProcess has run the same handling as a back press.
        return false;
    }
}
