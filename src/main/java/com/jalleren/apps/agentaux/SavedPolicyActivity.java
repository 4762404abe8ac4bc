/*
 * Shows the agent's saved policies as four swipeable pages (health, motor, fire, PA), using a
 * ViewPager2 and a TabLayout kept in step by two listeners: a page-change callback moves the tab
 * and a tab-selected listener moves the page. onCreate builds the toolbar, the navigation drawer
 * and its header, and the tabs and adapter, then picks the starting page from a string intent
 * extra. Back presses and the toolbar home button both go through one back callback, which closes
 * the drawer or finishes. Network replies arrive through onRequestCompleted, which shows a
 * feature-info popup or a server error message.
 */
package com.jalleren.apps.agentaux;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.SavedPolicyFragmentAdapter;
import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SavedPolicyActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, BillingProvider, AsyncTaskListener {
    ViewPager2 viewPager;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;
    TabLayout tabLayout;
    TextView agentNameView;
    TextView liveVersionView;
    NavigationView navView, headerNavView;
    private BillingManager mBillingManager;
    ImageView drawerImage;
    CheckSubscriptionStatus subscriptionStatusChecker;
    String agentSubscriptionStatus;
    MenuHelper menuHelper;
    private RegistrationHelper registrationHelper;
    /**
     * Replaced in onCreate by the intent extra, which may be null when the extra is absent; the
     * switch that reads it checks for null first.
     */
    String fragmentExtra = "";

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the up arrow through the back dispatcher so it gets the same drawer-or-finish
        // handling as the system back button; super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);

        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_saved_policy);
        Toolbar mToolBar = findViewById(R.id.toolbar);

        // Each view gets its own inset listener with a different set of four flags for
        // AgentAuxHelper, for example false, false, true, true for the toolbar and all true for
        // the drawer container.
        ViewCompat.setOnApplyWindowInsetsListener(mToolBar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets,
                false,
                false,
                true,
                true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.saved_policy_pager), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets,
                false,
                true,
                true,
                true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets,
                true,
                true,
                true,
                true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets,
                false,
                true,
                true,
                true));

        // Must come before getSupportActionBar below, or that call returns null and requireNonNull
        // throws.
        setSupportActionBar(mToolBar);
        registrationHelper = new RegistrationHelper(this);
        subscriptionStatusChecker = new CheckSubscriptionStatus(this, savedInstanceState, this);
        // Read once here and reused by every later navigation selection; nothing in this class
        // refreshes it.
        agentSubscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        mBillingManager = new BillingManager(this);
        menuHelper = new MenuHelper(this, savedInstanceState, this);
        AgentAuxHelper.setNavigationWidth(findViewById(R.id.navigation_drawer_container), this);

        tabLayout = findViewById(R.id.policy_tab_layout);
        // Tab order here (health, motor, fire, PA) fixes the page indices 0 to 3 that the intent
        // switch further down relies on.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.health_lowecase)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.motor_lowercase)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.fire_lowercase)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.pa)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // First colour is for unselected tabs, second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.black100), getResources().getColor(R.color.white));
        // Must run after the four addTab calls, because it reaches tabs 0 to 3 by index and
        // requireNonNull throws on a missing tab.
        setupTabIcons();

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        viewPager = findViewById(R.id.saved_policy_pager);
        liveVersionView = findViewById(R.id.live_version);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        fragmentExtra = getIntent().getStringExtra(getResources().getString(R.string.fragment));

        navView = findViewById(R.id.nav_view);
        headerNavView = findViewById(R.id.head_layout1);
        drawerImage = findViewById(R.id.navigation_drawer_image);

        // Marks the sixth drawer item (index 5) as checked; onResume repeats this so the mark is
        // restored each time the activity comes back to the front.
        navView.getMenu().getItem(5).setChecked(true);
        navView.setNavigationItemSelectedListener(this);

        // The header comes from headerNavView, a second NavigationView, not from navView, whose
        // menu is used above.
        View view = headerNavView.getHeaderView(0);
        agentNameView = view.findViewById(R.id.nav_agent_name);
        // Shows null text when no agent name has been stored.
        agentNameView.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentName", null));
        menuHelper.setAgentProfileImage(this, view);
        menuHelper.setAgentData(this, view);

        menuHelper.getAllItem(navView, this, menuHelper);
        menuHelper.updateLiveVersionText(liveVersionView, this);

        // The page count comes from the tab count, so with four tabs the adapter serves four
        // pages.
        SavedPolicyFragmentAdapter savedPolicyFragmentAdapter = new SavedPolicyFragmentAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getLifecycle());
        viewPager.setAdapter(savedPolicyFragmentAdapter);

        // Keeps the selected tab in sync with the visible page
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(tabPageChangeCallback);

        // Covers the other direction from the callback above: tapping a tab moves the pager.
        ViewPagerTabSelectedListener viewPagerTabSelectedListener = new ViewPagerTabSelectedListener(this, viewPager);
        tabLayout.addOnTabSelectedListener(viewPagerTabSelectedListener);

        // A null extra skips the switch and leaves the pager on page 0. "Health" sets page 0 and
        // falls through into the empty default, and any unknown value also leaves page 0.
        if (fragmentExtra != null) {
            switch (fragmentExtra) {
                case "Motor":
                    viewPager.setCurrentItem(1);
                    break;
                case "Fire":
                    viewPager.setCurrentItem(2);
                    break;
                case "PA":
                    viewPager.setCurrentItem(3);
                    break;
                case "Health":
                    viewPager.setCurrentItem(0);
                default:
            }
        }
        drawerImage.setOnClickListener(view1 -> startActivity(AgentAuxUtils.linkToCanwin()));
        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                // Finishes only when the helper returns true; otherwise the press is consumed here
                // and the activity stays open.
                if (AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(drawerLayout)) {
                    finish();
                }
            }
        });
    }

    /**
     * Gives each of the four tabs a custom view with a label, a left-hand icon, 2 dp between icon
     * and text, and a text size taken from a dimension. The custom view is what the tab shows, so
     * its label replaces the lowercase text set when the tab was added. All four views share one
     * LayoutParams object, and they are inflated with a null parent, so the params are set by
     * hand.
     */
    private void setupTabIcons() {
        LinearLayout.LayoutParams iconTextLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView t1 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        t1.setText(getString(R.string.health));
        t1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.health_icon, 0, 0, 0);
        t1.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        t1.setLayoutParams(iconTextLayout);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(t1);
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));

        TextView t2 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        t2.setText(getString(R.string.motor));
        t2.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        t2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_dark, 0, 0, 0);
        t2.setLayoutParams(iconTextLayout);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(t2);
        t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));

        TextView t3 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        t3.setText(getString(R.string.fire));
        t3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fire_icon, 0, 0, 0);
        t3.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        t3.setLayoutParams(iconTextLayout);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(t3);
        t3.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));

        TextView t4 = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        t4.setText(getString(R.string.pa));
        t4.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pa_icon, 0, 0, 0);
        t4.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        t4.setLayoutParams(iconTextLayout);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(t4);
        t4.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // All behaviour for the chosen item, including any check against the subscription status,
        // is handed to MenuHelper; returning true shows the item as selected.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, subscriptionStatusChecker, agentSubscriptionStatus);
        return true;
    }

    @Override
    public BillingManager getBillingManager() {
        // Returns the manager created in onCreate, so this is null if called before onCreate has
        // run.
        return this.mBillingManager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog held by AlertDialogHelper when this activity is torn down.
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navView.getMenu().getItem(5).setChecked(true);
    }

    /**
     * Callback invoked when a request completes {@link AsyncTaskListener}
     */
    @Override
    public void onRequestCompleted(JSONObject response, Integer statusCode) {
        // statusCode is unboxed by the comparisons, so a null code throws a NullPointerException
        // here, and no JSONException catch covers that.
        try {
            if (statusCode == 200) {
                // The request type is read from the shared AgentInfo singleton rather than from
                // the response; on a 200, any type other than this one is ignored.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // Passes the stored skip count, or 0 when none is stored, together with the
                    // preference key it was read from.
                    AgentAuxHelper.showFeatureInfoPopUp(response, this, AgentAuxSharedPreferences
                                    .getAgentAuxSharedPreferences(this)
                                    .getInt("savedPolicyFeatureInfoSkipCount", 0),
                            "savedPolicyFeatureInfoSkipCount");
                }
            } else if (statusCode == 500) {
                // Only 200 and 500 are handled. A 500 without a "message" field, or any other
                // status code, does nothing visible.
                if (response.has("message")) {
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            // Catches errors from reading the response, either getString here or JSON access
            // inside the popup helper.
            ErrorHandler.handleException(e);
        }
    }
}
