/*
 * Shows the agent's saved quotations as four swipeable pages (Health, Motor, Fire, PA) in a
 * ViewPager2, kept in step with a TabLayout, inside a screen with a navigation drawer. onCreate
 * wires the views, tabs, drawer and helpers, then opens the page named by the "Fragment" intent
 * extra. Drawer item taps go through MenuHelper, using the subscription state read in onCreate.
 * The activity also hands out its BillingManager and receives network callbacks, showing a
 * feature-info pop-up or an error toast.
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

import com.jalleren.apps.agentaux.Adapters.SavedQuotationFragmentAdapter;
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

import java.net.HttpURLConnection;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the drawer's item listener, as the BillingProvider for code that needs the billing
 * manager, and as the AsyncTaskListener whose onRequestCompleted gets network results.
 */
public class SavedQuotationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingProvider, AsyncTaskListener {

    ViewPager2 viewPager;
    TabLayoutOnPageChangeCallback pageChangeCallback;
    TabLayout tabLayout;
    TextView agentNameText;
    TextView liveVersionText;
    NavigationView navView;
    NavigationView headerNavView;
    private BillingManager mBillingManager;
    ImageView drawerImage;
    CheckSubscriptionStatus subscriptionStatus;
    String agentSubscriptionStatus;
    MenuHelper menuHelper;
    RegistrationHelper registrationHelper;
    /**
     * Replaced in onCreate by the intent extra, which can be null when the extra is absent.
     */
    String selectedFragment = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so it runs before any content view is set.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_saved_data);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Each view gets its own mix of the four flags passed to the insets helper; the toolbar's
        // mix differs from those of the pager and drawer views.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.saved_quotation_pager), (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, true, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view), (view, insets) -> AgentAuxHelper.onApplyWindowInsets(view, insets, false, true, true, true));
        registrationHelper = new RegistrationHelper(this);
        subscriptionStatus = new CheckSubscriptionStatus(this, savedInstanceState, this);
        // Read once here and passed to MenuHelper on every drawer item tap, so a status change
        // while this screen is open is not picked up.
        agentSubscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        mBillingManager = new BillingManager(this);
        menuHelper = new MenuHelper(this, savedInstanceState, this);
        AgentAuxHelper.setNavigationWidth((NavigationView) findViewById(R.id.navigation_drawer_container), this);
        tabLayout = findViewById(R.id.quotation_tab_layout);
        // The order of these four tabs fixes the indices 0 to 3 used by setupTabIcons, the
        // adapter's page count and the intent switch below.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.health_lowecase)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.motor_lowercase)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.fire_lowercase)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.pa)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Must run after the four tabs are added, since setupTabIcons looks up tabs 0 to 3 and
        // requireNonNull throws if any is missing.
        setupTabIcons();
        // The action bar is non-null here because setSupportActionBar was called with the toolbar
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        viewPager = findViewById(R.id.saved_quotation_pager);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        selectedFragment = getIntent().getStringExtra("Fragment");
        drawerImage = findViewById(R.id.navigation_drawer_image);
        navView = findViewById(R.id.nav_view);
        headerNavView = findViewById(R.id.head_layout1);
        // Marks the seventh drawer item (index 6) as this screen's entry; the menu must hold at
        // least seven items or getItem throws.
        MenuItem navigationMenuItem = navView.getMenu().getItem(6);
        navigationMenuItem.setChecked(true);
        navView.setNavigationItemSelectedListener(this);
        View headerLayout = headerNavView.getHeaderView(0);
        liveVersionText = findViewById(R.id.live_version);
        agentNameText = headerLayout.findViewById(R.id.nav_agent_name);
        agentNameText.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getString("agentName", null));
        menuHelper.setAgentProfileImage(this, headerLayout);
        menuHelper.setAgentData(this, headerLayout);
        menuHelper.getAllItem(navView, this, menuHelper);
        menuHelper.updateLiveVersionText(liveVersionText, this);
        // The page count is taken from the tab count (4), so pages and tabs line up one to one.
        final SavedQuotationFragmentAdapter adapter = new SavedQuotationFragmentAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), getLifecycle());
        viewPager.setAdapter(adapter);
        // Two listeners keep both widgets in step: swiping a page updates the tab through this
        // callback, and tapping a tab moves the pager through the listener added below.
        pageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        ViewPagerTabSelectedListener onTabSelectedListener = new ViewPagerTabSelectedListener(this, viewPager);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        // Maps the extra to a page index. For example, "Fire" selects page 2. The match is
        // case-sensitive, so "fire", an unknown value or a missing extra leaves the pager on page
        // 0.
        if (selectedFragment != null) {
            switch (selectedFragment) {
                case "Health":
                    viewPager.setCurrentItem(0);
                    break;
                case "Motor":
                    viewPager.setCurrentItem(1);
                    break;
                case "Fire":
                    viewPager.setCurrentItem(2);
                    break;
                case "PA":
                    viewPager.setCurrentItem(3);
                    break;
            }
        }
        // Starts whatever intent AgentAuxUtils.linkToCanwin returns.
        drawerImage.setOnClickListener(view -> {
            startActivity(AgentAuxUtils.linkToCanwin());
        });
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The activity finishes only when the helper returns true; otherwise the back
                // press is consumed and the screen stays open.
                boolean shouldFinishThisActivity = AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(findViewById(R.id.drawer_layout));
                if (shouldFinishThisActivity) {
                    finish();
                }
            }
        });
    }

    /**
     * Replaces each tab's default view with an inflated custom_tab TextView carrying an icon and
     * label. One LayoutParams object is shared by all four views. The text size is set in pixels,
     * using the value AgentAuxHelper.fixedSize derives from the dimes_10px dimension.
     */
    private void setupTabIcons() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textView.setText(getString(R.string.health));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.health_icon, 0, 0, 0);
        textView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        textView.setLayoutParams(p);
        Objects.requireNonNull(tabLayout.getTabAt(0)).setCustomView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));
        textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textView.setText(getString(R.string.motor));
        textView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_car_dark, 0, 0, 0);
        textView.setLayoutParams(p);
        Objects.requireNonNull(tabLayout.getTabAt(1)).setCustomView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));
        textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textView.setText(getString(R.string.fire));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fire_icon, 0, 0, 0);
        textView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        textView.setLayoutParams(p);
        Objects.requireNonNull(tabLayout.getTabAt(2)).setCustomView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));
        textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        textView.setText(getString(R.string.pa));
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pa_icon, 0, 0, 0);
        textView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        textView.setLayoutParams(p);
        Objects.requireNonNull(tabLayout.getTabAt(3)).setCustomView(textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_10px)));
    }

    /**
     * Supplies the BillingManager created in onCreate to code that holds this activity as a
     * BillingProvider.
     */
    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Dismisses any dialog still held by AlertDialogHelper, so it does not outlive this
        // activity.
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // All item handling is delegated to MenuHelper. Returning true shows the tapped item as
        // selected.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, subscriptionStatus, agentSubscriptionStatus);
        return true;
    }

    /**
     * Handles the response of a network request
     * @param response
     * @param responseCode
     */
    @Override
    public void onRequestCompleted(JSONObject response, Integer responseCode) {
        try {
            // Only two codes are handled: 200 and 500; any other response is ignored. A 200
            // response counts only when the shared AgentInfo's current request type is
            // "getAppNotificationInfo".
            if (responseCode == HttpURLConnection.HTTP_OK) {
                AgentInfo agentInfo = AgentInfo.getInstance();
                if (agentInfo.getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // Passes the stored skip count (0 if never saved) and its preference key, so
                    // the helper can read and update how often this screen's feature pop-up was
                    // skipped.
                    AgentAuxHelper.showFeatureInfoPopUp(response, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("savedQuotationFeatureInfoSkipCount", 0), "savedQuotationFeatureInfoSkipCount");
                }
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // The toast is shown only when the 500 response carries a "message" field.
                if (response.has("message")){
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            // Handles the JSONException that getString can throw here, passing it to ErrorHandler
            // rather than letting it escape the callback.
            ErrorHandler.handleException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks this screen's drawer item on each resume, because the checked item may have
        // changed while the drawer was used to leave this screen.
        MenuItem navigationMenuItem = navView.getMenu().getItem(6);
        navigationMenuItem.setChecked(true);
    }
}
