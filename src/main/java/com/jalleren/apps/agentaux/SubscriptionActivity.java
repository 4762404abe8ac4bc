/*
 * Shows the signed-in agent's subscription screen: the current status and expiry date, a purchase
 * button, and a three-tab pager of purchase history split into success, failure and pending.
 * onCreate builds the drawer, header and tabs, then getPurchaseYear posts a request. Every server
 * reply comes back through onRequestCompleted, which picks a branch from the request type held in
 * the AgentInfo singleton. A year reply refills the three year lists and rebuilds the pager
 * adapter. Replies tagged with a purchase status replace that status's list and push it into the
 * matching fragment, which is looked up in the adapter's fragmentMap.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jalleren.apps.agentaux.Adapters.PurchasePagerAdapter;
import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Fragments.FailureFragment;
import com.jalleren.apps.agentaux.Fragments.PendingFragment;
import com.jalleren.apps.agentaux.Fragments.SuccessFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.TabLayoutOnPageChangeCallback;
import com.jalleren.apps.agentaux.Helper.ViewPagerTabSelectedListener;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing BillingProvider lets billing code reach mBillingManager. AsyncTaskListener routes
 * PostDataHelper replies into onRequestCompleted. isEmailVerifiedChecker forwards verification
 * results to the share dialog.
 */
public class SubscriptionActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingProvider, AsyncTaskListener, isEmailVerifiedChecker {
    /**
     * navigationView is the drawer menu whose third item marks this screen. viewNavigation only
     * supplies the header view that shows the agent's name, photo and data.
     */
    private NavigationView navigationView, viewNavigation;
    private Button scrollFab;
    private NestedScrollView scrollView;
    private RegistrationHelper registrationHelper;
    /**
     * expiry_note shows the status line built by expireNoteSetting and is written only through
     * setSpannableText.
     */
    private TextView liveVersion, expiry_note, subscription_status;
    private BillingManager mBillingManager;
    private CheckSubscriptionStatus checkSubscriptionStatus;
    /**
     * Compared case-insensitively with "Expired" to choose labels and colours, and handed to
     * MenuHelper when a drawer item is picked.
     */
    private String subscriptionStatus;
    /**
     * Replaced on every year reply. The status branches of onRequestCompleted read
     * adapter.fragmentMap, so they depend on getAdapter having run at least once.
     */
    private PurchasePagerAdapter adapter;
    /**
     * Each status reply assigns a brand-new list here rather than clearing the old one, so an
     * adapter built earlier still holds the previous list objects. New rows reach the pages only
     * through the fragments' updateData calls.
     */
    private ArrayList<PurchaseInfo> successpurchaseDataList = new ArrayList<>(),
            failurepurchaseDataList = new ArrayList<>(),
            pendingpurchaseDataList = new ArrayList<>();
    /**
     * The year lists are cleared and refilled in place, so any adapter that was handed these same
     * list objects sees the new contents.
     */
    private ArrayList<Integer> successYearList = new ArrayList<>(),
            failureYearList = new ArrayList<>(),
            pendingYearList = new ArrayList<>();
    TabLayout subTabLayout;
    /**
     * The file sent by sharePDF once onCheckCompleted reports that permission was granted.
     */
    File pdfFile;
    ViewPager2 subPager;
    MenuHelper menuHelper;
    TabLayoutOnPageChangeCallback tabPageChangeCallback;
    /**
     * Both callbacks are kept in fields so getAdapter can unregister the old ones before
     * registering new ones. Without that, each rebuild would stack another listener on the pager.
     */
    ViewPager2.OnPageChangeCallback heightPageChangeCallback;
    ViewPagerTabSelectedListener tabSelectedListener;
    LinearLayout purchaseDetailsLayout, purchaseDataLayout;
    /**
     * Tab titles in the order they were added; the same list is passed to PurchasePagerAdapter to
     * build its pages.
     */
    private ArrayList<String> subTabList = new ArrayList<>();
    /**
     * Counts the calls to addTabs; three after onCreate.
     */
    int tabCount = 0;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRequestCompleted(JSONObject response, Integer statusCode) {
        try {
            if (statusCode == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getPurchaseYear")) {
                    try {
                        // The lists are cleared first so a refresh replaces the years instead of
                        // appending to the previous ones.
                        successYearList.clear();
                        failureYearList.clear();
                        pendingYearList.clear();
                        // Extract arrays from the response
                        JSONArray successArray = response.optJSONArray("success");
                        JSONArray failureArray = response.optJSONArray("failure");
                        JSONArray pendingArray = response.optJSONArray("pending");

                        // Populate lists for success
                        if (successArray != null) {
                            for (int i = 0; i < successArray.length(); i++) {
                                // getInt throws if an entry is not numeric. The surrounding catch
                                // then stops reading the remaining arrays but keeps the entries
                                // already added, and execution still continues to the visibility
                                // check and the adapter rebuild.
                                successYearList.add(successArray.getInt(i));
                            }
                        }
                        // Populate lists for failure
                        if (failureArray != null) {
                            for (int i = 0; i < failureArray.length(); i++) {
                                failureYearList.add(failureArray.getInt(i));
                            }
                        }

                        // Populate lists for pending
                        if (pendingArray != null) {
                            for (int i = 0; i < pendingArray.length(); i++) {
                                pendingYearList.add(pendingArray.getInt(i));
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The visibility check runs before the adapter is rebuilt, and the pager is
                    // rebuilt even when all three lists are empty.
                    checkAndSetPurchaseDetailsVisibility();
                    getAdapter();
                } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getsuccesspurchase")) {
                    // The response returns a JSON array under the key "data"
                    JSONArray jsonArray = response.getJSONArray("data");
                    // The top-level status is copied into every row before parsing, so each
                    // PurchaseInfo carries it; when the key is absent the copied value is "".
                    String status = response.optString("status", "");
                    successpurchaseDataList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.put("status", status);
                        successpurchaseDataList.add(PurchaseInfo.getPurchaseInfoFromJSON(jsonObject));
                    }
                    // The map is keyed by the literal "Success" rather than the localized tab
                    // title. When no fragment is stored under the key, the instanceof test is
                    // false and the update is skipped.
                    Fragment fragment = adapter.fragmentMap.get("Success");
                    if (fragment instanceof SuccessFragment) {
                        ((SuccessFragment) fragment).updateData(successYearList, successpurchaseDataList);
                    }
                    // Scroll
                    scrollView.smoothScrollTo(0, 0);
                } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getfailurepurchase")) {
                    // This failure branch mirrors the success branch: it parses "data", stamps
                    // each row with the status, and updates the fragment stored under "Failure".
                    JSONArray jsonArray = response.getJSONArray("data");
                    String status = response.optString("status", "");
                    failurepurchaseDataList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.put("status", status);
                        failurepurchaseDataList.add(PurchaseInfo.getPurchaseInfoFromJSON(jsonObject));
                    }
                    Fragment fragment = adapter.fragmentMap.get("Failure");
                    if (fragment instanceof FailureFragment) {
                        ((FailureFragment) fragment).updateData(failureYearList, failurepurchaseDataList);
                    }
                    // Scroll
                    scrollView.smoothScrollTo(0, 0);
                } else if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getpendingpurchase")) {
                    // This pending branch follows the same steps, using the "Pending" key and
                    // PendingFragment.
                    JSONArray jsonArray = response.getJSONArray("data");
                    String status = response.optString("status", "");
                    pendingpurchaseDataList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        jsonObject.put("status", status);
                        pendingpurchaseDataList.add(PurchaseInfo.getPurchaseInfoFromJSON(jsonObject));
                    }
                    Fragment fragment = adapter.fragmentMap.get("Pending");
                    if (fragment instanceof PendingFragment) {
                        ((PendingFragment) fragment).updateData(pendingYearList, pendingpurchaseDataList);
                    }
                    // Scroll
                    scrollView.smoothScrollTo(0, 0);
                }
            } else if (statusCode == 500) {
                // The server's "message" is shown as a toast. If that key is missing, getString
                // throws and the outer catch handles it.
                AgentAuxHelper.showToastInfo(SubscriptionActivity.this, response.getString("message"), 1);
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Runs only when the success, failure and pending year lists are all empty. It hides the
     * history header, the pager container and the scroll view, and sets the collapsing toolbar's
     * scroll flags to 0 so the app bar stops collapsing. Nothing in this class makes these views
     * visible again.
     */
    private void checkAndSetPurchaseDetailsVisibility() {
        if (successYearList.isEmpty() && failureYearList.isEmpty() && pendingYearList.isEmpty()) {
            purchaseDetailsLayout.setVisibility(View.GONE);
            purchaseDataLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
            params.setScrollFlags(0);
            collapsingToolbar.setLayoutParams(params);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(SubscriptionActivity.this, "", "", "", "");
        setContentView(R.layout.activity_subscription);
        setTitle(getResources().getString(R.string.subscription));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true));
        // Each root container receives its own inset handling through the shared helper, with the
        // boolean arguments chosen per view.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_subscription), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view_subscription), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        // Initialize check SubscriptionStatus
        checkSubscriptionStatus = new CheckSubscriptionStatus(SubscriptionActivity.this, savedInstanceState, SubscriptionActivity.this);
        registrationHelper = new RegistrationHelper(SubscriptionActivity.this);
        // The login check receives the stored login details along with this activity's class.
        AgentAuxHelper.checkUserLogin(SubscriptionActivity.this, registrationHelper.getLoggedInDetails(SubscriptionActivity.this), SubscriptionActivity.class);
        AgentAuxHelper.checkForceUpdateAvailable(this);
        subscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        // Initialize BillingManager
        mBillingManager = new BillingManager(this);
        menuHelper = new MenuHelper(SubscriptionActivity.this, savedInstanceState, this);
        LinearLayout  expiryDateLayout = findViewById(R.id.subscription_expiry_date_layout);
        Button Purchase_btn = findViewById(R.id.purchase_btn);
        ImageView info = findViewById(R.id.info);
        TextView note_desc = findViewById(R.id.note_desc);
        expiry_note = findViewById(R.id.expiry_note);
        TextView expiry_date = findViewById(R.id.expiry_date);
        TextView mobile = findViewById(R.id.mobile_number);
        TextView email = findViewById(R.id.email_address);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        subPager = findViewById(R.id.sub_pager);
        subTabLayout = findViewById(R.id.sub_tab_layout);
        purchaseDetailsLayout = findViewById(R.id.purchase_details);
        TextView refreshBtn = findViewById(R.id.refresh_purchase);
        purchaseDataLayout = findViewById(R.id.purchase_data);
        subscription_status = findViewById(R.id.subscription_status_textview);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view_subscription);
        viewNavigation = findViewById(R.id.head_layout1);
        // Item index 2 is checked to mark this screen. onResume repeats the call so the mark is
        // restored whenever the activity returns to the foreground.
        navigationView.getMenu().getItem(2).setChecked(true);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = viewNavigation.getHeaderView(0);
        TextView navAgentName = headerView.findViewById(R.id.nav_agent_name);
        ImageView drawerImage = findViewById(R.id.navigation_drawer_image);
        NavigationView navigationView2 = findViewById(R.id.navigation_drawer_container);
        drawerImage.setOnClickListener(v -> startActivity(AgentAuxUtils.linkToCanwin()));
        AgentAuxHelper.setNavigationWidth(navigationView2, SubscriptionActivity.this);
        scrollView = findViewById(R.id.viewpager_scroll);
        scrollFab = findViewById(R.id.scroll_up);
        liveVersion = findViewById(R.id.live_version);
        // Each preference read defaults to "", so a missing name, email or mobile number shows as
        // blank text.
        navAgentName.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SubscriptionActivity.this).getString("agentName",""));
        email.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SubscriptionActivity.this).getString("agentEmail",""));
        mobile.setText((AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SubscriptionActivity.this)).getString("agentMobile",""));
        // Set agent profile image
        menuHelper.setAgentProfileImage(this, headerView);
        // Set agent data
        menuHelper.setAgentData(this, headerView);
        // Get all item
        menuHelper.getAllItem(navigationView, this, menuHelper);
        // Update live version text
        menuHelper.updateLiveVersionText(liveVersion, this);
        // Connectivity is checked first. When offline, only a toast is shown and
        // checkSubscriptionStatus is never called.
        Purchase_btn.setOnClickListener(v -> {
            if (new CheckAppPermissionAndNetwork(SubscriptionActivity.this).checkInternetConnection()) {
                checkSubscriptionStatus.onPurchaseButtonClicked();
            } else {
                AgentAuxHelper.showToastInfo(SubscriptionActivity.this, getResources().getString(R.string.internet_error), 1);
            }
        });
        info.setOnClickListener(v -> {
            AgentAuxHelper.showAlertDialogErrorMessage(getString(R.string.purchase_note), SubscriptionActivity.this, getString(R.string.ok), getString(R.string.purchase_information));
        });
        AgentAuxHelper.setSpannableString(note_desc, SubscriptionActivity.this);
        subscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        subscription_status.setText(menuHelper.getSubscriptionDetails(this));
        String expiryDate = registrationHelper.getExpiryDate();
        // A null or empty expiry date hides the whole expiry row. Otherwise the date is converted
        // to UI format and placed after a label chosen by status: "expired on" when the status is
        // Expired, "expires in" otherwise.
        if (expiryDate != null && !expiryDate.equalsIgnoreCase("")) {
            expiryDate = AgentAuxUtils.convertDatabaseDateFormatIntoUIDateFormat(expiryDate);
            expiryDateLayout.setVisibility(View.VISIBLE);
            String expiryLabel;
            if(subscriptionStatus.equalsIgnoreCase("Expired")){
                expiryLabel = SubscriptionActivity.this.getString(R.string.expired_on_sub);
            }else {
                expiryLabel = SubscriptionActivity.this.getString(R.string.expires_in_sub);
            }
            // Only the date itself is coloured
            SpannableStringBuilder spannable = new SpannableStringBuilder(expiryLabel);
            // append with a span colours only the appended date characters. For a label of length
            // 10, the span covers positions 10 to the end, and the label keeps the default colour.
            spannable.append(expiryDate, new ForegroundColorSpan(ContextCompat.getColor(SubscriptionActivity.this, R.color.success)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            expiry_date.setText(spannable);
        } else {
            expiryDateLayout.setVisibility(View.GONE);
        }

        // Scroll
        ScrollBtnHelper.setupScrollListener(scrollView, scrollFab);
        // Expire note setting
        expireNoteSetting();
        // Add tabs
        addTabs(returnTab(getString(R.string.success), R.drawable.success_icon), subTabLayout, subTabList, getString(R.string.success));
        addTabs(returnTab(getString(R.string.failure), R.drawable.failure_icon), subTabLayout, subTabList, getString(R.string.failure));
        addTabs(returnTab(getString(R.string.pending), R.drawable.pending_icon), subTabLayout, subTabList, getString(R.string.pending));
        // Get purchase year
        getPurchaseYear();
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPurchaseYear();
            }
        });
        // The helper's return value decides the outcome. When it returns true the activity
        // finishes; when it returns false, the back press ends inside the helper.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(findViewById(R.id.drawer_layout))){
                    finish();
                }
            }
        });
    }

    /**
     * Builds the text "<status label> (<submenu text>)" and highlights the parenthesised part. For
     * example, with the label "Active" and the submenu text "Monthly", the text is "Active
     * (Monthly)", with start 7 and end 16. Expired uses the accent colour; every other status uses
     * the success colour.
     */
    private void expireNoteSetting() {
        subscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        String menuItemSubMenu = "("+menuHelper.setMenuItemSubMenu(this)+")";
        if (subscriptionStatus.equalsIgnoreCase("Expired")) {
            String expiredNote = getResources().getString(R.string.expired_without_dot) + " "+ menuItemSubMenu;
            int start = expiredNote.indexOf(menuItemSubMenu);
            int end = expiredNote.indexOf(menuItemSubMenu)+menuItemSubMenu.length();
            setSpannableText(expiredNote, start, end, getResources().getColor(R.color.colorAccent));
        } else {
            String expiredNote = getResources().getString(R.string.active) + " "+ menuItemSubMenu;
            int start = expiredNote.indexOf(menuItemSubMenu);
            int end = expiredNote.indexOf(menuItemSubMenu)+menuItemSubMenu.length();
            setSpannableText(expiredNote, start, end, getResources().getColor(R.color.success));
        }
    }

    /**
     * The request type is stored before posting because onRequestCompleted branches on it. When
     * offline, a snackbar offers Retry, which calls this method again.
     */
    private void getPurchaseYear() {
        if (new CheckAppPermissionAndNetwork(this).checkInternetConnection()) {
            @SuppressLint("NotifyDataSetChanged") JSONObject params = createParams();
            AgentInfo.getInstance().setRequestType("getPurchaseYear");
            PostDataHelper.postData("getPurchaseYear", params, SubscriptionActivity.this, this);
        } else {
            AgentAuxHelper.getSnackBar(findViewById(R.id.drawer_layout)).setAction("Retry", v -> getPurchaseYear()).show();
        }
    }

    /**
     * Adds the custom tab view, records its title and increments tabCount, so titles and tab
     * positions stay in the same order.
     */
    private void addTabs(TextView tabView, TabLayout subTabLayout, ArrayList<String> subTabList, String tabString) {
        subTabLayout.addTab(subTabLayout.newTab().setCustomView(tabView));
        subTabList.add(tabString);
        tabCount++;
    }

    private void getAdapter() {
        // The selected tab is read before the adapter is replaced, so a refresh keeps the user on
        // the tab they were viewing.
        int selectItemPosition = subTabLayout.getSelectedTabPosition();
        adapter = new PurchasePagerAdapter(SubscriptionActivity.this, getSupportFragmentManager(), getLifecycle(), subTabList,
                successYearList, failureYearList, pendingYearList, successpurchaseDataList, failurepurchaseDataList, pendingpurchaseDataList);
        subPager.setAdapter(adapter);

        // Keep the neighbouring pages loaded
        subPager.setOffscreenPageLimit(2);
        if (tabPageChangeCallback != null) {
            subPager.unregisterOnPageChangeCallback(tabPageChangeCallback);
        }
        tabPageChangeCallback = new TabLayoutOnPageChangeCallback(subTabLayout);
        subPager.registerOnPageChangeCallback(tabPageChangeCallback);

        if (heightPageChangeCallback != null) {
            subPager.unregisterOnPageChangeCallback(heightPageChangeCallback);
        }
        // Each time a page is selected, the pager is re-measured to that page's content height.
        heightPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                adjustViewPagerHeight(subPager, position);
            }
        };
        subPager.registerOnPageChangeCallback(heightPageChangeCallback);
        if (tabSelectedListener != null) {
            subTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        ViewPagerTabSelectedListener selectedListeners = new ViewPagerTabSelectedListener(SubscriptionActivity.this, subPager);
        tabSelectedListener = selectedListeners;
        subTabLayout.addOnTabSelectedListener(selectedListeners);
        // notifyDataSetChanged is applied to the adapter that was just attached.
        adapter.notifyDataSetChanged();
        // The SELECTED_TAB extra is matched against the localized titles, and only while the
        // remembered position is 0. Pending maps to 2, Failure maps to 1, and any other value
        // leaves position 0.
        String tabString = getIntent().getStringExtra("SELECTED_TAB");
        if (tabString != null) {
            if (selectItemPosition == 0) {
                if (getResources().getString(R.string.pending).equals(tabString)) {
                    selectItemPosition = 2;
                } else if (getResources().getString(R.string.failure).equals(tabString)) {
                    selectItemPosition = 1;
                }
            }
        }
        if (subTabLayout.getTabAt(selectItemPosition) != null) {
            subTabLayout.getTabAt(selectItemPosition).select();
            // Passing false jumps straight to the page without the scroll animation.
            subPager.setCurrentItem(selectItemPosition, false); // Prevent animation and show item directly
        }
    }

    /**
     * Public entry point that lets a page re-measure the pager after its own content changes size.
     */
    public void adjustViewPagerHeightFromFragment(int selectedTabPosition) {
        adjustViewPagerHeight(subPager, selectedTabPosition);
    }

    /**
     * Posting the work delays it until the pager has been laid out and has a width. The pager's
     * first child is its internal RecyclerView, and the child at the page's index is measured with
     * the exact pager width and an unspecified height to get its full content height. If the count
     * check fails, the resize is skipped. For example, a child measuring 1200 px against a current
     * height of 800 sets the height to 1200 so the enclosing NestedScrollView can scroll the whole
     * page. Layout params are written only when the height changes.
     */
    private void adjustViewPagerHeight(ViewPager2 viewPager, int viewPagerChildViewPosition) {
        viewPager.post(() -> {
            ViewGroup recyclerView = (ViewGroup) viewPager.getChildAt(0);
            if (recyclerView != null && recyclerView.getChildCount() > viewPagerChildViewPosition) {
                View childView = recyclerView.getChildAt(viewPagerChildViewPosition);
                if (childView != null) {
                    int wSpec = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);
                    int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    childView.measure(wSpec, hSpec);
                    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                    int newHeight = childView.getMeasuredHeight();
                    if (params.height != newHeight) {
                        params.height = newHeight;
                        viewPager.setLayoutParams(params);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying AgentAuxUtils.paymentStartCode and a non-null Intent is handled.
        // Missing STATUS or RESPMSG extras appear as "null" in the toast.
        if (requestCode == AgentAuxUtils.paymentStartCode && data != null) {
            String resStatus = data.getStringExtra("STATUS");
            String rMessage = data.getStringExtra("RESPMSG");
            String s1 = "PaymentSuccess: " + resStatus + "\n" + rMessage;
            Toast.makeText(this, s1, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public BillingManager getBillingManager() {
        // Returns the manager created in onCreate.
        return this.mBillingManager;
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, checkSubscriptionStatus, subscriptionStatus);
        return true;
    }

    @Override
    public void checkMailVerification(Integer verifyCode, Context context, String textMessage, String selectedEmail) {
        // Forwards the verification result to the share dialog, using this activity as its host.
        ShareDialogHelper.showShareDialog(SubscriptionActivity.this, verifyCode, context, textMessage, selectedEmail);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCheckCompleted(int requestCode, boolean granted, String permissionData, ShareOptionInfo shareOptionInfo) {
        try {
            if (granted) {
                // Granted all permissions
                switch (requestCode) {
                    // Share the PDF file
                    case 103, 104:
                        if (AgentAuxHelper.checkStoragePermission(getApplicationContext(),this)) {
                            sharePDF();
                        }
                        break;
                }
            }
        } catch (Exception ex) {
            ErrorHandler.handleException(ex);
        }
    }

    /**
     * Returns -1 when no tab is selected; otherwise 0, 1 or 2 in the order the tabs were added.
     */
    public int getCurrentTabIndex() {
        return subTabLayout.getSelectedTabPosition();
    }

    /**
     * custom_tab is inflated against subTabLayout without attaching, so addTabs can set it as the
     * tab's custom view. The icon sits to the left of the text with 2 dp of padding, and the text
     * size is set in pixels from the dimension after passing through fixedSize.
     */
    private TextView returnTab(String tabName, int icon) {
        TextView textView;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, subTabLayout, false);
        textView.setText(tabName);
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        textView.setCompoundDrawablePadding(AgentAuxUtils.convertDpIntoPixels(2, this));
        textView.setLayoutParams(params);
        // Set text size in pixels
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                AgentAuxHelper.fixedSize(this, getResources().getDimension(R.dimen.dimes_20px)));
        return textView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request leaves grantResults empty, and the length check skips it. On a
        // denial, the alert is shown again for the permission that applies to the device:
        // READ_MEDIA_IMAGES from API level 33, READ_EXTERNAL_STORAGE below it.
        if (requestCode == AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    boolean permissionRequireRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES);
                    new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE, "InvoiceDownload",
                            permissionRequireRationale,permissionRequireRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                            getResources().getString(R.string.storage_permission));
                } else {
                    boolean permissionRequireRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, AgentAuxUtils.READ_PERMISSION_RESPONSE_CODE, "InvoiceDownload",
                            permissionRequireRationale,permissionRequireRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                            getResources().getString(R.string.storage_permission));
                }
            }
        } else if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                boolean permissionRequireRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "InvoiceDownload",
                        permissionRequireRationale,permissionRequireRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting),
                        getResources().getString(R.string.storage_permission));
            }
        }
    }

    @Override
    protected void onResume() {
        // The check mark is restored before super.onResume, after another screen may have changed
        // it.
        navigationView.getMenu().getItem(2).setChecked(true);
        super.onResume();
    }

    private void sharePDF() {
        shareFile(pdfFile);
    }

    /**
     * The authority "<package>.provider" must match the FileProvider declared for the app, or
     * getUriForFile throws. FLAG_GRANT_READ_URI_PERMISSION on the intent lets the receiving app
     * open the content URI.
     */
    private void shareFile(File file) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
        grantUriPermission(getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("application/pdf");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Insurance Policy Quotation");
        // On API level 24 (N) or lower, the intent is wrapped in a chooser titled "Share via"; on
        // newer levels it is started directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {
            startActivity(shareIntent);
        }
    }

    private JSONObject createParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The mobile number defaults to null, and JSONObject.put with a null value removes the
            // key. So when no number is stored, the request body is {}.
            jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SubscriptionActivity.this).getString("agentMobile", null));
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        return jsonObject;
    }

    @Override
    protected void onDestroy() {
        // The shared alert and progress dialogs are dismissed before the activity is torn down, so
        // they do not outlive the window they were shown in.
        AlertDialogHelper.dismissTheAlertDialogBox();
        PostDataHelper.dismissProgressDialog();
        super.onDestroy();
    }

    public void refreshActivity(){
        // recreate runs onCreate again, which reloads the status, the expiry date and the purchase
        // years.
        SubscriptionActivity.this.recreate();
    }

    /**
     * The span paints the range from start to end black, while setTextColor colours all the other
     * text. In expireNoteSetting, this leaves the parenthesised part black and the status label in
     * the passed colour.
     */
    public void setSpannableText(String message, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        expiry_note.setText(spannableString);
        expiry_note.setTextColor(color);
    }
}
