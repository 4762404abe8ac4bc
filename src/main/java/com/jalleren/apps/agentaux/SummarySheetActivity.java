/*
 * Shows a health-insurance premium summary for one policy and its insured persons, built from the
 * PolicyInfo and PremiumCalculationInfo passed in the intent's "BUNDLE" extra. onCreate calculates
 * premiums, once per policy period when the policy has periods, and lays out header rows and one
 * card per insured person. On a fresh start it may open a discount dialog whose choices go through
 * applyFloaterDiscountSelection, and both that method and resetPremium end in a recalculation and
 * recreate(). Menu actions pass through checkMailVerification to onCheckCompleted, which shares
 * text, a short message, or a PDF or image built on a single background thread under pdfLock. The
 * lists summaryHeaderMaps and selectedPolicyPeriods are shared state: onPolicyPeriodSelection
 * fills them, and the share and preview paths sort and read them.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.PolicyPeriodAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.PremiumCalculation;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfHtmlHelper;
import com.jalleren.apps.agentaux.Helper.PdfToImageConversionHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyDetails;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SummarySheetActivity extends AppCompatActivity implements AsyncTaskListener, isEmailVerifiedChecker {

    /**
     * Target of the quote-view HTML preview; it is also handed to both back-press handlers
     * together with quoteViewMenuItem.
     */
    WebView pdfWebView;
    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the options menu has been
     * created.
     */
    MenuItem quoteViewMenuItem;
    /**
     * Replaced in onCreate by the PolicyInfo from the intent bundle; the initial instance only
     * holds the field until then.
     */
    private PolicyInfo objPolicyInfo = new PolicyInfo();
    /**
     * Replaced in onCreate from the bundle and again by updateSummaryPremiumCalculation. Its
     * policy period is overwritten temporarily while premiums are calculated per period, both in
     * onCreate and in getInsurerObjectYearlyBasisList.
     */
    private PremiumCalculationInfo premiumCalculationInfo = new PremiumCalculationInfo();
    /**
     * Database-backed lookups for the period list, period IDs, cover details and floater discount
     * IDs; created in onCreate before any of them is used.
     */
    private PremiumCalculaterHelper premiumCalculaterHelper;
    /**
     * Copied from objPolicyInfo in onCreate and used as the key for the helper lookups in this
     * class.
     */
    private int policyTypeGUID;
    //ArrayList or List that is used in class
    ArrayList summaryHeaderMaps = new ArrayList();
    /**
     * Integer period values that parallel the maps in summaryHeaderMaps.
     * getInsurerObjectYearlyBasisList adds a default period when the list is empty and sorts it
     * ascending.
     */
    ArrayList selectedPolicyPeriods = new ArrayList();
    /**
     * Starts as the list from premiumCalculationInfo. getInsurerObjectYearlyBasisList replaces it
     * with the list calculated for the last selected period, and that list is what the PDF file
     * name is built from afterwards.
     */
    private ArrayList<InsuredPersonInfo> insuredPersonList = new ArrayList<>();
    /**
     * Holds the latest header map. After the per-period loop in onCreate it is the last period's
     * map; applyFloaterDiscountSelection resets it, and onDestroy clears it.
     */
    private Map<String, String> viewRenderHeaderObject = new LinkedHashMap<>();
    //Recycler view
    private RecyclerView recyclerView;
    //Button to show the comparison Activity
    private Button compareFab;
    /**
     * Read from the "Class" extra and matched in onCreate against "PremiumCalculator" and
     * "Comparison"; any other value leaves the compare button as the layout set it.
     */
    private String className;
    /**
     * Rebuilt on every generatePDFData call. The after-generate callbacks read its file, so they
     * have to run after generation and inside the same locked block.
     */
    private PdfHtmlConstructor pdfHtmlConstructor;
    /**
     * When true, the compare button is hidden, the discount dialog is not offered and the
     * compare-button intro is skipped.
     */
    boolean isUserSavedPolicy;
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();
    private PdfToImageConversionHelper pdfToImageConversionHelper;
    /**
     * One worker thread, so PDF generation tasks run one at a time in the order they were
     * submitted. onDestroy shuts the executor down, and tasks that were already submitted still
     * run.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Shared by the UI-thread preview and the background generation. Both rebuild
     * pdfHtmlConstructor, change the policy period on premiumCalculationInfo and sort
     * summaryHeaderMaps, so they must not interleave.
     */
    private final Object pdfLock = new Object();

    /**
     * Hidden by default in the layout. It is shown when the "isResetButtonLoading" preference is
     * set or after a discount update, and it is hidden again by resetPremium or when the screen is
     * opened from a comparison.
     */
    LinearLayout resetButtonLayout;
    TextView netPremiumValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(SummarySheetActivity.this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_summary_sheet);
        setTitle(getResources().getString(R.string.summary_and_compare));

        premiumCalculaterHelper = new PremiumCalculaterHelper(SummarySheetActivity.this);
        pdfToImageConversionHelper = new PdfToImageConversionHelper(SummarySheetActivity.this);

        LinearLayout linearLayout = findViewById(R.id.summary_cardView_container);
        recyclerView = findViewById(R.id.policy_period_adapter);
        TextView netPremiumLabel = findViewById(R.id.net_premium_label);
        netPremiumValue = findViewById(R.id.net_premium_value);
        Button scrollUpBtn = findViewById(R.id.scroll_up);
        ScrollView scrollView = findViewById(R.id.scroll);
        pdfWebView = findViewById(R.id.pdfWebView);

        // labelTextSize sizes the header rows and insurerTextSize the insured-person cards: 15 and
        // 14 on phones, 20 and 16 when R.bool.isTablet is true.
        int labelTextSize = 15;
        int insurerTextSize = 14;
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet){
            labelTextSize = 20;
            insurerTextSize = 16;
        }

        Toolbar toolbarQuoteView = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbarQuoteView);
        ViewCompat.setOnApplyWindowInsetsListener(toolbarQuoteView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.add_footer_layout), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(pdfWebView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        compareFab = findViewById(R.id.fab_compare_button);
        resetButtonLayout = findViewById(R.id.reset_button_layout);

        // The preference is written true by applyFloaterDiscountSelection and false by
        // resetPremium. Because it is stored, the reset button's state survives the recreate()
        // that follows each of them.
        if (AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SummarySheetActivity.this).getBoolean("isResetButtonLoading", false)){
            resetButtonLayout.setVisibility(View.VISIBLE);
        }
        Button resetBtn = findViewById(R.id.reset_button);

        // The intent must carry a "BUNDLE" extra holding "PolicyInfo" and
        // "PremiumCalculationInfo"; without the bundle, requireNonNull below throws a
        // NullPointerException.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        if (getIntent().getExtras() != null) {
            className = getIntent().getStringExtra("Class");
            isUserSavedPolicy = getIntent().getBooleanExtra("isUserSavedPolicy", false);
        }

        objPolicyInfo = (PolicyInfo) Objects.requireNonNull(bundle).getSerializable("PolicyInfo");
        premiumCalculationInfo = (PremiumCalculationInfo) bundle.getSerializable("PremiumCalculationInfo");

        ErrorHandler.toCatch(SummarySheetActivity.this, AgentAuxHelper.getHealthCompanyName(objPolicyInfo.getCompanyGUID(),SummarySheetActivity.this), objPolicyInfo.getPolicyName(), "Health", "Summary");

        // A first visibility pass for the compare button; the assignment a few lines down
        // overrides it in every case.
        switch (className) {
            case "PremiumCalculator":
                compareFab.setVisibility(View.VISIBLE);
                break;
            case "Comparison":
                compareFab.setVisibility(View.GONE);
                break;
        }

        // Opened from a comparison, the screen hides comparing and resetting.
        // invalidateOptionsMenu makes onCreateOptionsMenu run again so that it can hide the
        // compare share item.
        if (premiumCalculationInfo.isFromComparison()){
            compareFab.setVisibility(View.GONE);
            resetButtonLayout.setVisibility(View.GONE);
            invalidateOptionsMenu();
        }

        //Insured person list
        insuredPersonList = premiumCalculationInfo.getInsuredPersonList();

        // This runs after the className switch and the comparison check, so it decides the
        // button's final visibility: hidden for saved policies and within a comparison, shown
        // otherwise.
        compareFab.setVisibility(isUserSavedPolicy || premiumCalculationInfo.isFromComparison() ? View.GONE : View.VISIBLE);
        compareFab.setOnClickListener(SummarySheetActivity.this::goComparison);

        //Define LinearLayout
        LinearLayout line = findViewById(R.id.summary_head_layout);

        TextView policyName = findViewById(R.id.policy_name_heading);
        TextView companyName = findViewById(R.id.company_name_heading);

        policyName.setText(objPolicyInfo.getPolicyName());
        companyName.setText(AgentAuxHelper.getHealthCompanyName(objPolicyInfo.getCompanyGUID(),SummarySheetActivity.this));

        //Policy Type GUID
        policyTypeGUID = objPolicyInfo.getPolicyTypeGUID();

        //Set the linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The per-period path runs for policies whose category type ID is not 7 and that have
        // policy periods. Every other policy gets a single header built from the current
        // calculation.
        if (objPolicyInfo.getPolicyCategoryTypeID() != 7 && objPolicyInfo.isPolicyPeriodAvailble()){
            if (objPolicyInfo.isPolicyPeriodAvailble()) {
                ArrayList summaryHeaderMapsList = new ArrayList();
                // Period labels for this policy type; each label is turned into an ID with
                // gettingPolicyPeriodID before it is calculated.
                ArrayList<String> arrayList = premiumCalculaterHelper.getPolicyPeriodArray(objPolicyInfo.getPolicyTypeGUID());
                // The user's chosen period ID, saved because the loop overwrites it on the shared
                // premiumCalculationInfo.
                int policyPeriod = premiumCalculationInfo.getPolicyPeriod();

                // Each pass sets one period on the shared object, calculates, and keeps that
                // period's header map. For example, with the user on period ID 2, the net premium
                // label becomes "2 <year_upper> <final_premium>" and the value comes from period
                // 2's final payable premium row.
                for (int i = 0; i < arrayList.size(); i++) {
                    premiumCalculationInfo.setPolicyPeriod(gettingPolicyPeriodID(arrayList.get(i)));
                    PremiumCalculationInfo premiumCalculationInfo1 = new PremiumCalculation(SummarySheetActivity.this, premiumCalculationInfo).calculatePremium();
                    viewRenderHeaderObject = HealthPremiumCalculationHelper.getSummaryHeaderData(SummarySheetActivity.this, premiumCalculationInfo1, objPolicyInfo, false);
                    summaryHeaderMapsList.add(viewRenderHeaderObject);
                    if (premiumCalculationInfo1.getPolicyPeriod() == policyPeriod) {
                        String year_upper = getResources().getString(R.string.year_upper);
                        String final_premium = getResources().getString(R.string.final_premium);
                        netPremiumLabel.setText(String.format("%s %s %s", policyPeriod, year_upper, final_premium));
                        netPremiumValue.setText(viewRenderHeaderObject.get(getResources().getString(R.string.final_payable_premium)));
                    }
                }
                // The adapter receives every period's header map and the user's period ID so that
                // it can mark that entry as selected.
                policyPeriodListAdapter(summaryHeaderMapsList, policyPeriod);
                // Puts the user's period back on the shared object. It then recalculates with it
                // so that anything calculatePremium writes into the object matches that period;
                // the returned result is not kept.
                premiumCalculationInfo.setPolicyPeriod(policyPeriod);
                new PremiumCalculation(SummarySheetActivity.this, premiumCalculationInfo).calculatePremium();
            }
        }else {
            // Single-header path: the header rows go straight into the summary head layout, and
            // the map becomes the only entry of summaryHeaderMaps.
            viewRenderHeaderObject = HealthPremiumCalculationHelper.getSummaryHeaderData(SummarySheetActivity.this, premiumCalculationInfo, objPolicyInfo, false);
            createSummaryHeaderDataLayout(viewRenderHeaderObject, line, labelTextSize);

            netPremiumLabel.setText(getApplicationContext().getResources().getString(R.string.final_premium));
            netPremiumValue.setText(viewRenderHeaderObject.get(getResources().getString(R.string.final_payable_premium)));
            summaryHeaderMaps.add(viewRenderHeaderObject);
        }

        //Create the card view and add it to the linear layout
        if (!insuredPersonList.isEmpty()) {
            for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                String personName = HealthPremiumCalculationHelper.getInsurerPersonName(insuredPersonInfo, SummarySheetActivity.this);
                Map<String, String> viewRenderInsurerObject = HealthPremiumCalculationHelper.constructViewRenderInsurerObject(insuredPersonInfo, personName, objPolicyInfo, SummarySheetActivity.this, premiumCalculationInfo);
                //Set up for cardView
                if (inflater != null) {
                    // A 20 px margin on the left, right and bottom separates stacked cards; there
                    // is no top margin.
                    FrameLayout.LayoutParams CardParam = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    CardParam.setMargins(20,0,20,20);

                    CardView card = new CardView(this);
                    card.setLayoutParams(CardParam);

                    //Set up the parent layout for each card
                    LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    LinearLayout parentLayout = new LinearLayout(this);
                    parentLayout.setLayoutParams(parentLayoutParams);
                    parentLayout.setOrientation(LinearLayout.VERTICAL);

                    for (Map.Entry<String, String> entry : viewRenderInsurerObject.entrySet()) {
                        // The four header keys are compared against resource strings ignoring
                        // case, so a key such as "Insured:" or "insured" is routed to the name
                        // strip.
                        if(!entry.getKey().equalsIgnoreCase(getResources().getString(R.string.proposer)) && !entry.getKey().equalsIgnoreCase(getResources().getString(R.string.proposer_semiColon)) && !entry.getKey().equalsIgnoreCase(getResources().getString(R.string.insured)) && !entry.getKey().equalsIgnoreCase(getResources().getString(R.string.insured_semiColon))){
                            // Set up Linear Layout to display each value inside a cardView
                            LinearLayout.LayoutParams LinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            LinearLayout lineRender = new LinearLayout(this);
                            lineRender.setLayoutParams(LinearParam);
                            lineRender.setOrientation(LinearLayout.HORIZONTAL);
                            lineRender.setPadding(0, AgentAuxUtils.convertDpIntoPixels(3, this),0,AgentAuxUtils.convertDpIntoPixels(2, this));
                            // The label and value weights are 7.3 and 3 out of a sum of 11, so
                            // 10.3 parts are used and the last 0.7 of the row stays empty.
                            lineRender.setWeightSum(11);

                            View viewPort = new View(this);
                            // A 2 px divider placed under each row except "Premium Amount", so
                            // that row closes the card without a line below it.
                            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

                            viewPort.setLayoutParams(viewParam);
                            viewPort.setBackgroundColor(getResources().getColor(R.color.black300));

                            //Set up the layout for label TextView
                            LinearLayout.LayoutParams LabelText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 7.3f);

                            TextView label = new TextView(this, null, 0, R.style.TextViewColor);
                            label.setLayoutParams(LabelText);
                            label.setGravity(Gravity.END);
                            label.setPadding(0, 0, AgentAuxUtils.convertDpIntoPixels(10, this), 0);
                            label.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                            label.setText(String.format("%s :", entry.getKey()));
                            label.setTextSize(insurerTextSize);

                            //Set up the layout for value TextView
                            LinearLayout.LayoutParams ValueText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);

                            TextView value = new TextView(this, null, 0, R.style.TextViewColor);
                            value.setLayoutParams(ValueText);
                            value.setGravity(Gravity.END);
                            value.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                            value.setText(String.format("%s", entry.getValue()));
                            value.setTextSize(insurerTextSize);
                            // Only the "Premium Amount" value is bold, matched ignoring case.
                            if (entry.getKey().equalsIgnoreCase("Premium Amount")){
                                value.setTypeface(null, Typeface.BOLD);
                            }

                            lineRender.addView(label);
                            lineRender.addView(value);

                            parentLayout.addView(lineRender);
                            if (!entry.getKey().equalsIgnoreCase("Premium Amount")){
                                parentLayout.addView(viewPort);
                            }

                        }else {
                            // Set up Linear Layout to display each value inside a cardView
                            LinearLayout.LayoutParams LinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                            LinearLayout lineRender = new LinearLayout(this);
                            lineRender.setLayoutParams(LinearParam);
                            lineRender.setOrientation(LinearLayout.HORIZONTAL);
                            lineRender.setGravity(Gravity.START);
                            lineRender.setPadding(10,10,10, 10);
                            lineRender.setBackgroundColor(getResources().getColor(R.color.proposer_name_color));

                            LinearLayout.LayoutParams parentLayoutParameter = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            parentLayoutParameter.setMargins(10,10,10,10);

                            TextView label = new TextView(this, null, 0, R.style.TextViewColor);
                            label.setLayoutParams(parentLayoutParameter);
                            label.setGravity(Gravity.START);
                            // The ID is the current number of views in the card container, so all
                            // name strips in one card share the same ID.
                            label.setId(linearLayout.getChildCount());
                            label.setTextColor(getResources().getColor(R.color.white));
                            label.setText(personName);
                            label.setTextSize(insurerTextSize);

                            LinearLayout.LayoutParams nameParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            nameParam.setMargins(10, 10,10, 10);

                            TextView value = new TextView(this, null, 0, R.style.TextViewColor);
                            value.setLayoutParams(parentLayoutParameter);
                            value.setGravity(Gravity.START);
                            value.setTextColor(getResources().getColor(R.color.white));
                            value.setText(insuredPersonInfo.getInsurerName());
                            value.setTextSize(insurerTextSize);

                            lineRender.addView(label);
                            lineRender.addView(value);

                            parentLayout.addView(lineRender);
                        }
                    }

                    // The elevation and the maximum elevation are both 9, and compat padding
                    // reserves room for the shadow on older platforms.
                    card.setCardElevation(9f);
                    card.setUseCompatPadding(true);
                    card.setMaxCardElevation(9f);
                    card.setRadius(5f);

                    card.addView(parentLayout);

                    // Add the CardView into the content Linear Layout
                    linearLayout.addView(card);
                }
            }
        }

        // The discount dialog is offered only on a fresh start and never when opened from a
        // comparison. recreate() supplies a saved state, so the dialog does not reappear after an
        // update or a reset.
        if (savedInstanceState ==null && !premiumCalculationInfo.isFromComparison()){
            updatePremium();
        }

        resetBtn.setOnClickListener(SummarySheetActivity.this::resetPremium);

        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpBtn);

        // Back presses go to the shared handler together with compareFab. The toolbar home item
        // reaches this callback through onBackPressed in onOptionsItemSelected.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.handleSummarySheetBackPressed(pdfWebView, quoteViewMenuItem, SummarySheetActivity.this, compareFab);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.quote_share_menu, menu);

        // A summary opened from a comparison offers no compare-share option.
        if (premiumCalculationInfo.isFromComparison()){
            menu.findItem(R.id.action_share_compare).setVisible(false);
        }

        quoteViewMenuItem = menu.findItem(R.id.action_quote_view);

        // The compare-button intro runs as the follow-up of the share intro, and only for policies
        // that are not saved.
        TapTargetViewHelper.showSummaryShareIntro(SummarySheetActivity.this, menu, () -> {
            if (!isUserSavedPolicy){
                TapTargetViewHelper.showCompareFabIntro(SummarySheetActivity.this, compareFab);
            }
        });

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still shown by AlertDialogHelper before the activity goes away.
        AlertDialogHelper.dismissTheAlertDialogBox();
        viewRenderHeaderObject = null;
        // shutdown() accepts no new tasks but lets generation tasks that were already queued
        // finish.
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The file name is built from the first insured person's trimmed name, or "" when the list
        // is null or empty.
        String fileName = AgentAuxHelper.getPdfFileName(objPolicyInfo.getPolicyName(), insuredPersonList != null && !insuredPersonList.isEmpty() ? insuredPersonList.get(0).getInsurerName().trim() : "");
        int id = item.getItemId();
        if (id == R.id.action_share_text) {
            // The action codes 101, 102 and 103 are matched in onCheckCompleted to text sharing,
            // short-message sharing and file sharing.
            checkMailVerification(101, SummarySheetActivity.this, fileName, getString(R.string.health_lowecase));
        }
        else if (id == R.id.action_share_short_message) {
            checkMailVerification(102, SummarySheetActivity.this, fileName, getString(R.string.health_lowecase));
        }
        else if (id == R.id.action_share_pdf) {
            checkMailVerification(103, SummarySheetActivity.this, fileName, getString(R.string.health_lowecase));

        }
        else if (id == android.R.id.home){
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.action_quote_view) {
            // Builds the preview HTML on the UI thread. Holding pdfLock keeps it from interleaving
            // with a background PDF build that uses the same shared state.
            ShareOptionInfo shareOptionInfo = AgentAuxHelper.getShareInfo();

            StringBuilder pdfHtmlBody = new StringBuilder();
            synchronized (pdfLock) {
                // generatePDFData is reused here for the policy-details labels map; it also sorts
                // summaryHeaderMaps before they are rendered.
                Map<String, String> pdfDataMap = generatePDFData(fileName,shareOptionInfo);

                PdfHtmlHelper.healthPDFDocument(pdfHtmlBody,
                        pdfDataMap,
                        getInsurerObjectYearlyBasisList(),
                        AgentAuxHelper.getHealthCompanyName(objPolicyInfo.getCompanyGUID(),SummarySheetActivity.this),
                        objPolicyInfo.getPolicyName(),
                        summaryHeaderMaps,
                        SummarySheetActivity.this,
                        shareOptionInfo, false);
            }

            // The finished HTML is loaded into pdfWebView; the menu item is passed along to the
            // helper.
            AgentAuxHelper.loadPDFPreviewInWebView(pdfWebView, SummarySheetActivity.this, pdfHtmlBody.toString(), item);

        }

        return super.onOptionsItemSelected(item);

    }

    @SuppressLint("ResourceType")
    @SuppressWarnings("unchecked")
    public void createSummaryHeaderDataLayout(Map<String, String> viewRenderHeaderObject, LinearLayout line, int labelTextSize) {
        // Each entry becomes a vertical wrapper holding a horizontal row, with the label at weight
        // 1.3 and the value at 0.7 out of 2, plus a 2 px divider. Each wrapper is appended to the
        // given layout in the map's iteration order.
        for (Map.Entry<String, String> entry : viewRenderHeaderObject.entrySet()) {

            //Define Linear Layout for the add View
            LinearLayout.LayoutParams LinearParamForText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout ln = new LinearLayout(this);
            ln.setLayoutParams(LinearParamForText);
            ln.setOrientation(LinearLayout.VERTICAL);

            //SetUp Linear Layout for each key and value pair from the map
            LinearLayout.LayoutParams LinearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout lineRender = new LinearLayout(this);

            lineRender.setLayoutParams(LinearParam);
            lineRender.setOrientation(LinearLayout.HORIZONTAL);
            lineRender.setPadding(0, AgentAuxUtils.convertDpIntoPixels(3, this), 0, AgentAuxUtils.convertDpIntoPixels(3, this));
            lineRender.setWeightSum(2);

            View viewPort = new View(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);

            viewPort.setLayoutParams(viewParam);
            viewPort.setBackgroundColor(getResources().getColor(R.color.black300));
            viewPort.setPadding(AgentAuxUtils.convertDpIntoPixels(5, this), 5, AgentAuxUtils.convertDpIntoPixels(5, this), 0);


            LinearLayout.LayoutParams LabelText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1.3f);

            TextView label = new TextView(this, null, 0, R.style.TextViewColor);
            label.setLayoutParams(LabelText);
            label.setGravity(Gravity.END);
            label.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            // The label text comes from longTermNameChecked applied to the whole entry, not from
            // the raw key.
            label.setText(String.format("%s :", AgentAuxHelper.longTermNameChecked(entry, getApplicationContext())));
            label.setTextSize(labelTextSize);

            //Set up the layout for value TextView
            LinearLayout.LayoutParams ValueText = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);

            TextView value = new TextView(this, null, 0, R.style.TextViewColor);

            value.setLayoutParams(ValueText);
            value.setGravity(Gravity.END);
            value.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
            value.setText(entry.getValue());
            value.setTextSize(labelTextSize);

            // The final payable premium row gets extra padding (5 dp top, 7 dp bottom) and a black
            // bold value. Matching ignores case, so this key and the one checked below for the
            // divider are the same key.
            if(entry.getKey().equalsIgnoreCase("Final payable Premium")) {
                value.setTextSize(labelTextSize);
                lineRender.setPadding(0, AgentAuxUtils.convertDpIntoPixels(5, this), 0, AgentAuxUtils.convertDpIntoPixels(7, this));
                value.setTextColor(getResources().getColor(R.color.black));
                value.setTypeface(null, Typeface.BOLD);
            }

            // "Sum Insured" and "Threshold" values are bold as well.
            if (entry.getKey().equalsIgnoreCase("Sum Insured") || entry.getKey().equalsIgnoreCase("Threshold")){
                value.setTypeface(null, Typeface.BOLD);
            }

            lineRender.addView(label);
            lineRender.addView(value);

            ln.addView(lineRender);
            // The final payable premium row is the only one without a divider beneath it.
            if (!entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                ln.addView(viewPort);
            }
            line.addView(ln);
        }
    }

    /**
     * Opens the comparison policy selection screen. The current calculation is copied into a
     * SavedPolicyInfo and passed as "BasePolicy" inside a "BUNDLE" extra.
     */
    public void goComparison(View view){
        Intent Comparison = new Intent(SummarySheetActivity.this, ComparisonPolicySelectionActivity.class);

        Bundle bundle2 = new Bundle();
        SavedPolicyInfo savedPolicyInfo = new SavedPolicyInfo();
        HealthPremiumCalculationHelper.setValuesToPolicyInfoFromPremiumCalculationInfo(savedPolicyInfo, premiumCalculationInfo);
        bundle2.putSerializable("BasePolicy", savedPolicyInfo);
        Comparison.putExtra("BUNDLE",bundle2);

        startActivity(Comparison);
    }

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer requestCode) {
        try {
            switch (requestCode) {
                case 200:
                    // update the needed data in the response
                    if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                        AgentAuxHelper.showFeatureInfoPopUp(jsonObject, this, (AgentAuxSharedPreferences.getAgentAuxSharedPreferences(SummarySheetActivity.this).getInt("healthSummaryFeatureInfoSkipCount", 0)), "healthSummaryFeatureInfoSkipCount");
                    }
                    break;

                case 500: // internal server error response code
                    if (jsonObject.has("message")) {
                        AgentAuxHelper.showToastInfo(this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                    }
                    break;
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Turns a period label into its period ID for this policy type; the sort and the per-period
     * loop in onCreate compare and store these IDs.
     */
    private int gettingPolicyPeriodID(String policyPeriodID){
        return premiumCalculaterHelper.getPolicyPeriodID(objPolicyInfo.getPolicyTypeGUID(),policyPeriodID);
    }

    //Get the selected item in Recycler view
    public void onPolicyPeriodSelection(Map<String, String> getSelectedPolicyPeriod, boolean isSelected, int getPolicyPeriodFromPosition) {
        if (isSelected) {
            summaryHeaderMaps.add(getSelectedPolicyPeriod);
            selectedPolicyPeriods.add(getPolicyPeriodFromPosition);
        } else {
            summaryHeaderMaps.remove(getSelectedPolicyPeriod);
            selectedPolicyPeriods.remove((Integer) getPolicyPeriodFromPosition);
        }
    }

    /**
     * A new adapter is created for each call and replaces any earlier one on the recycler view.
     */
    private void policyPeriodListAdapter(ArrayList policyHeaderArrayList, int selectedPolicyPeriodID) {
        PolicyPeriodAdapter policyPeriodAdapter = new PolicyPeriodAdapter(SummarySheetActivity.this, policyHeaderArrayList, selectedPolicyPeriodID);
        recyclerView.setAdapter(policyPeriodAdapter);
    }

    /**
     * Static so that it can be called with the activity instance; it writes the activity's fields
     * directly. Every key in finalFloaterDiscount is mapped to a floater discount ID and set to
     * true if any checkbox in checkBoxStatus is checked. It then shows the reset button, stores
     * the reset flag, recalculates and recreates the screen.
     */
    public static void applyFloaterDiscountSelection(SummarySheetActivity activity, ArrayList additionalBenefitInfoArrayList, Map finalFloaterDiscount, Map floaterDiscountInfoMap, ArrayList checkBoxStatus, int familyCount){

        activity.viewRenderHeaderObject = new LinkedHashMap<>();
        activity.premiumCalculationInfo.setAdditionalBenefitInfoArrayList(additionalBenefitInfoArrayList);
        Iterator<Map.Entry<?, ?>> iterator = finalFloaterDiscount.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            // Digits and dots are stripped before the ID lookup, so a key like "Floater Discount
            // 10.5" is looked up as "Floater Discount". Every entry gets the same flag,
            // checkBoxStatus.contains(true).
            floaterDiscountInfoMap.put(activity.premiumCalculaterHelper.getFloaterDiscountID(activity.policyTypeGUID, entry.getKey().replaceAll("[0-9.]","").trim()), checkBoxStatus.contains(true));
            activity.premiumCalculationInfo.setFloaterDiscountInfoMapList(floaterDiscountInfoMap);
        }
        activity.resetButtonLayout.setVisibility(View.VISIBLE);
        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsResetButtonApplicable(activity.getApplicationContext(), true);
        activity.updateSummaryPremiumCalculation();
        AgentAuxHelper.showToastInfo(activity.getApplicationContext(), activity.getString(R.string.premium_calculation_updated_successfully), Toast.LENGTH_SHORT);
    }

    /**
     * Undoes discount choices. It reloads the cover details for the policy type, empties the
     * floater discount map and clears the stored reset flag, then recalculates, which recreates
     * the screen.
     */
    private void resetPremium(View view){

        ArrayList<AdditionalBenefitInfo> additionalBenefitAdapterArrayList = premiumCalculaterHelper.getCoverDetails(policyTypeGUID);
        premiumCalculationInfo.setAdditionalBenefitInfoArrayList(additionalBenefitAdapterArrayList);
        premiumCalculationInfo.setFloaterDiscountInfoMapList(new HashMap<>());
        AgentAuxSharedPreferences.assignDataToSharedPreferencesOnlyForIsResetButtonApplicable(SummarySheetActivity.this, false);
        resetButtonLayout.setVisibility(View.GONE);
        AgentAuxHelper.showToastInfo(SummarySheetActivity.this, getString(R.string.reset_the_premium_calculation), Toast.LENGTH_SHORT);
        updateSummaryPremiumCalculation();
    }

    /**
     * Builds the discount dialog from a layout inflated without a parent. Its content is a summary
     * of the qualifying discounts plus one checkbox per selected add-on, and it is shown only when
     * there is something to decide.
     */
    private void updatePremium(){

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View linearLayout = layoutInflater.inflate(R.layout.modify_premium_layout, null, false);

        LinearLayout headLayout = linearLayout.findViewById(R.id.head_layout);
        TextView headerTxtView = linearLayout.findViewById(R.id.headerTxtView);
        TextView msgTxtView = linearLayout.findViewById(R.id.msgTxtView);

        LinearLayout ln = new LinearLayout(SummarySheetActivity.this);

        LinearLayout.LayoutParams LinearParamForText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ln.setLayoutParams(LinearParamForText);
        ln.setOrientation(LinearLayout.VERTICAL);
        ln.setPadding(0,5,0,0);

        StringBuilder selectedPremium = new StringBuilder();
        ArrayList<String> selectedDiscountNameList = new ArrayList<>();
        String headerDiscountTxt = "Discount";
        String mainHeaderTxt = "Discount";

        // When this map is null, both header texts keep their default "Discount".
        Map<String, String> floaterDiscountInfoMapList = premiumCalculationInfo.getDiscountFloater();
        int discountCount = 0;
        if (floaterDiscountInfoMapList != null) {
            for (Map.Entry<String, String> stringStringEntry : floaterDiscountInfoMapList.entrySet()) {

                if (!stringStringEntry.getKey().equalsIgnoreCase("")) {

                    // A key qualifies if it contains the long-term, family or floater discount
                    // string or "Yearly basis". Qualifying names are joined with " and " after
                    // digits, dots and the word "Discount" are removed. If "Family Discount 5" and
                    // "Floater Discount 10" both qualify, the message reads "Family and Floater
                    // discounts are applied to the basic premium amount."
                    if (stringStringEntry.getKey().contains(getResources().getString(R.string.long_term_discount)) || stringStringEntry.getKey().contains(getResources().getString(R.string.family_discount)) ||
                            stringStringEntry.getKey().contains(getResources().getString(R.string.floater_discount)) || stringStringEntry.getKey().contains("Yearly basis")){
                        selectedDiscountNameList.add(stringStringEntry.getKey());
                        if (discountCount > 0){
                            selectedPremium.append(" and ");
                        }
                        selectedPremium.append(stringStringEntry.getKey().replaceAll("[0-9.]|Discount","").trim());
                        discountCount++;
                    }
                }
            }
            // The singular wording is used only when exactly one discount qualified; zero or
            // several give the plural.
            headerDiscountTxt = String.format("%s%s applied to the basic premium amount.",selectedPremium, discountCount == 1 ? " discount is" : " discounts are");
            mainHeaderTxt = String.format("%s%s",selectedPremium, discountCount == 1 ? " discount is" : " discounts are");
        }

        // The dialog header has two bold bullets: a green one for add-ons that get the discount
        // and a default-coloured one for add-ons that do not.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableString span1 = createSpannable("\u2022 " + mainHeaderTxt + " applied to the selected add-ons." , R.color.green500);
        int colorText = R.color.green500;
        stringBuilder.append(span1);
        stringBuilder.append("\n").append(createSpannable(("\n\u2022 " + mainHeaderTxt + " not applied to unselected add-ons.\n"), R.color.text_default_color));

        msgTxtView.setText(headerDiscountTxt);
        headerTxtView.setText(stringBuilder);

        // The union of add-on GUIDs selected for any individual person and those selected for the
        // whole policy; the set removes duplicates.
        Set additionalForIndividual = new HashSet<>();
        for (InsuredPersonInfo insuredPersonInfo : premiumCalculationInfo.getInsuredPersonList()){
            additionalForIndividual.addAll(insuredPersonInfo.getSelectedAdditionalBenefitForIndividual());
        }
        additionalForIndividual.addAll(premiumCalculationInfo.getSelectedAdditionalBenefitList());

        ArrayList<AdditionalBenefitInfo> additionalBenefitAdapterArrayList = premiumCalculationInfo.getAdditionalBenefitInfoArrayList();
        int x = 0;
        int count = 0;
        ArrayList checkBoxStatus = new ArrayList<>();

        // Only add-ons present in that union get a checkbox. A box starts checked, and green, when
        // the long-term yearly-basis discount or the floater discount applies to it.
        for (AdditionalBenefitInfo additionalBenefitInfo : additionalBenefitAdapterArrayList) {
            if ((!additionalForIndividual.isEmpty()) && (additionalForIndividual.contains(additionalBenefitInfo.getAdditionalBenefitTypeGUID()))) {
                String getCustomHeaderAditionalBenefitList = additionalBenefitInfo.getDescription();
                if (additionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable() || additionalBenefitInfo.isFloaterDiscountApplicable()) {
                    colorText = R.color.green500;
                } else {
                    colorText = R.color.text_default_color;
                }
                CheckBox checkBox = createCheckBox(getCustomHeaderAditionalBenefitList, colorText);

                if (objPolicyInfo.isCoverAvailableForYearlyBasis()) {
                    checkBox.setChecked((additionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable() || additionalBenefitInfo.isFloaterDiscountApplicable()));
                    // The tag is the box's position in checkBoxStatus, not its index in the
                    // benefit list, because only selected add-ons are counted.
                    checkBox.setTag(count);
                    checkBoxStatus.add(checkBox.isChecked());
                    // A click stores the new state in checkBoxStatus and sets both discount flags
                    // on the add-on to match. The benefit objects in the list change directly,
                    // with no copy.
                    checkBox.setOnClickListener(v -> {
                        checkBoxStatus.set((int) checkBox.getTag(), checkBox.isChecked());
                        additionalBenefitInfo.setLongTermYearlyBasisDiscountApplicable(checkBox.isChecked());
                        additionalBenefitInfo.setFloaterDiscountApplicable(checkBox.isChecked());
                    });

                    // The text colour follows the checked state, green when checked and the
                    // default colour otherwise.
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkBox.setTextColor(isChecked ? getResources().getColor(R.color.green500) : getResources().getColor(R.color.text_default_color)));
                } else {
                    checkBox.setChecked((additionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable() || additionalBenefitInfo.isFloaterDiscountApplicable()));
                    checkBox.setTag(count);
                    checkBoxStatus.add(checkBox.isChecked());
                    checkBox.setOnClickListener(v -> {
                        checkBoxStatus.set((int) checkBox.getTag(), checkBox.isChecked());
                        additionalBenefitInfo.setFloaterDiscountApplicable(checkBox.isChecked());
                        additionalBenefitInfo.setLongTermYearlyBasisDiscountApplicable(checkBox.isChecked());
                    });

                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkBox.setTextColor(isChecked ? getResources().getColor(R.color.green500) : getResources().getColor(R.color.text_default_color)));
                }
                ln.addView(checkBox);
                additionalBenefitAdapterArrayList.set(x, additionalBenefitInfo);
                count++;
            }
            x++;
        }
        headLayout.addView(ln);

        // The dialog needs at least one selected add-on and at least one qualifying discount, and
        // is never shown for a saved policy.
        if (!(additionalForIndividual.isEmpty()) && !(selectedDiscountNameList.isEmpty()) && !isUserSavedPolicy) {

            AlertDialogHelper alertDialogHelper = new AlertDialogHelper.Builder(this)
                    .getCustomLayoutXmlView(linearLayout)
                    .setCustomTitle(getString(R.string.discount_calculation))
                    .setPositiveCase(getResources().getString(R.string.update_upper_Case))
                    .setNegativeCase(getResources().getString(R.string.cancel))
                    .build();

            // The callback receives the add-on list the checkboxes change, the discount map, a
            // fresh empty map and the checkbox states.
            SummarySheetDialogCallback healthSummarySheetDialogCallback = new SummarySheetDialogCallback(this, additionalBenefitAdapterArrayList, floaterDiscountInfoMapList, new HashMap(), checkBoxStatus);
            alertDialogHelper.applyAlertDialog(healthSummarySheetDialogCallback);
        }
    }

    @SuppressLint("ResourceAsColor")
    private CheckBox createCheckBox(String text, int colorText) {
        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(text);
        checkBox.setTextColor(getResources().getColor(colorText));
        checkBox.setTypeface(null, Typeface.BOLD);
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        int[] colors = new int[]{ContextCompat.getColor(this, R.color.green500), ContextCompat.getColor(this, R.color.text_default_color)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        checkBox.setButtonTintList(colorStateList);

        return checkBox;
    }

    /**
     * The whole text gets the colour and bold style; spans are exclusive, so text added at either
     * end is not styled.
     */
    private SpannableString createSpannable(String text, int colorText){

        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(colorText)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Replaces premiumCalculationInfo with a fresh calculation and marks it as a summary
     * calculation. If the calculator fragment instance exists, it gets the new result and final
     * payable premium. recreate() then rebuilds the screen through onCreate.
     */
    private void updateSummaryPremiumCalculation(){
        premiumCalculationInfo = new PremiumCalculation(SummarySheetActivity.this, premiumCalculationInfo).calculatePremium();
        premiumCalculationInfo.setSummaryCalculation(true);
        HealthPremiumCalculatorFragment healthPremiumCalculatorFragment = HealthPremiumCalculatorFragment.getInstance();
        if (healthPremiumCalculatorFragment != null) {
            healthPremiumCalculatorFragment.premiumCalculationInfo1 = premiumCalculationInfo;
            healthPremiumCalculatorFragment.updateTextView(premiumCalculationInfo.getFinalPayablePremium());
        }
        recreate();
    }

    @Override
    public void checkMailVerification(Integer integer, Context context, String fileName, String fileType) {
        ShareDialogHelper.showShareDialog(SummarySheetActivity.this, integer, context, fileName, fileType);
    }

    @Override
    public void onCheckCompleted(int mailAction, boolean isEmailVerified, String fileName, ShareOptionInfo shareOptionInfo) {
        if (isEmailVerified){
            switch (mailAction) {
                case 101:
                    shareHealthText();
                    break;

                case 102:
                    shareShortMessage();
                    break;

                case 103:
                    try {
                        if (AgentAuxHelper.checkStoragePermission(getApplicationContext(), SummarySheetActivity.this)){
                            if (shareOptionInfo.isImage()) {
                                shareImage(fileName, shareOptionInfo);
                            }else if (shareOptionInfo.isPDF()) {
                                sharePDF(fileName, shareOptionInfo);
                            }
                        }
                    } catch (Exception e) {
                        ErrorHandler.handleException(e);
                    }

                    break;
            }
        }
    }

    /**
     * Sorts the header maps by period before the message is built; the boolean argument, false
     * here, distinguishes the full text from the short message.
     */
    void shareHealthText(){
        setSelectedPolicyPeriodList();
        agentAuxHelper.shareHealthMessage(SummarySheetActivity.this, premiumCalculationInfo.getObjPolicyInfo().getPolicyName(), AgentAuxHelper.getHealthCompanyName(objPolicyInfo.getCompanyGUID(),SummarySheetActivity.this), false, summaryHeaderMaps, getInsurerObjectYearlyBasisList(), premiumCalculationInfo.getObjPolicyInfo().isPolicyPeriodAvailble());
    }

    /**
     * Same as shareHealthText except for the true flag passed for the short message form.
     */
    private void shareShortMessage(){
        setSelectedPolicyPeriodList();
        agentAuxHelper.shareHealthMessage(SummarySheetActivity.this, premiumCalculationInfo.getObjPolicyInfo().getPolicyName(), AgentAuxHelper.getHealthCompanyName(objPolicyInfo.getCompanyGUID(),SummarySheetActivity.this),true, summaryHeaderMaps, getInsurerObjectYearlyBasisList(), premiumCalculationInfo.getObjPolicyInfo().isPolicyPeriodAvailble());
    }

    /**
     * Creates a new PDF constructor for the given file name and share options and saves the logo
     * image. The policy-details helper is closed by try-with-resources once the details are read.
     * The header maps are sorted and the per-period insured data is recalculated, with the result
     * discarded; callers rebuild it.
     */
    private Map<String, String> generatePDFData(String fileName, ShareOptionInfo shareOptionInfo){
        pdfHtmlConstructor = new PdfHtmlConstructor(SummarySheetActivity.this, "Health", objPolicyInfo.getPremiumRateCurrency(), fileName, getString(R.string.health_lowecase), shareOptionInfo);
        pdfHtmlConstructor.saveAgentAUXLogoImg(SummarySheetActivity.this);

        PolicyDetails policyDetails;
        try (PolicyDetailsHelper policyDetailsHelper = new PolicyDetailsHelper(SummarySheetActivity.this)){
            policyDetails = policyDetailsHelper.getPolicyDetailsList(policyTypeGUID);
        }

        setSelectedPolicyPeriodList();
        getInsurerObjectYearlyBasisList();

        return policyDetails.getLabelsAndValuesMap();
    }

    /**
     * Runs in the background; once the PDF exists, the file from the current constructor is
     * shared.
     */
    private void sharePDF(String fileName, ShareOptionInfo shareOptionInfo) {
        createPdfGenerator(fileName, shareOptionInfo, () -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), SummarySheetActivity.this, getResources().getString(R.string.share_msg_summary_activity)));
    }

    /**
     * Runs in the background: the generated PDF is converted and shared as an image. IOException
     * is caught inside the task, on the worker thread.
     */
    private void shareImage(String fileName, ShareOptionInfo shareOptionInfo) throws Exception {

        createPdfGenerator(fileName, shareOptionInfo, () -> {
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), fileName, getString(R.string.health_lowecase));
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        });

    }

    /**
     * Generation and the after-generate step both run on the executor thread under pdfLock, so the
     * file read by afterGenerate belongs to this run's constructor.
     */
    private void createPdfGenerator(String fileName, ShareOptionInfo shareOptionInfo, Runnable afterGenerate) {

        runInBackground(() -> {
            synchronized (pdfLock) {
                Map<String, String> pdfDataMap = generatePDFData(fileName, shareOptionInfo);

                pdfHtmlConstructor.createPDFDocument(pdfDataMap, getInsurerObjectYearlyBasisList(), AgentAuxHelper.getHealthCompanyName(objPolicyInfo.getCompanyGUID(),SummarySheetActivity.this), objPolicyInfo.getPolicyName(), summaryHeaderMaps);

                afterGenerate.run();
            }

        });

    }

    private void runInBackground(Runnable task) {
        executorService.submit(task);
    }

    // Sorts the selected summary maps by their policy period ID
    private void setSelectedPolicyPeriodList(){
        for (int i = 0; i < summaryHeaderMaps.size() - 1; i++) {
            for (int j = 0; j < summaryHeaderMaps.size() - i - 1; j++) {
                if (gettingPolicyPeriodID((String) ((Map) summaryHeaderMaps.get(j)).get("Policy Period")) > gettingPolicyPeriodID((String) ((Map) summaryHeaderMaps.get(j + 1)).get("Policy Period"))) {

                    Map temp = (Map) summaryHeaderMaps.get(j);
                    summaryHeaderMaps.set(j, summaryHeaderMaps.get(j + 1));
                    summaryHeaderMaps.set(j + 1, temp);
                }
            }
        }
    }

    /**
     * Builds one list of insured-person maps per selected period, in ascending period order. With
     * no selection, the default is period 1, or the current period for category type ID 7.
     * Selections 3 and 1 give two lists, for 1 then 3.
     */
    private ArrayList<ArrayList<Map<String, String>>> getInsurerObjectYearlyBasisList(){
        int policyPeriod = 1;
        if (premiumCalculationInfo.getObjPolicyInfo().getPolicyCategoryTypeID() == 7){
            policyPeriod = premiumCalculationInfo.getPolicyPeriod();
        }
        if (selectedPolicyPeriods.isEmpty()){
            selectedPolicyPeriods.add(policyPeriod);
        }
        Collections.sort(selectedPolicyPeriods);
        ArrayList<ArrayList<Map<String, String>>> listHealthInsurerObject = new ArrayList<>();
        for (int i = 0; i < selectedPolicyPeriods.size(); i++){
            // Each pass writes its period onto the shared premiumCalculationInfo, so after the
            // loop the object holds the last, largest selected period, and insuredPersonList holds
            // that period's calculated persons.
            premiumCalculationInfo.setPolicyPeriod((Integer) selectedPolicyPeriods.get(i));
            PremiumCalculation premiumCalculation1 = new PremiumCalculation(SummarySheetActivity.this, premiumCalculationInfo);
            insuredPersonList = premiumCalculation1.calculatePremium().getInsuredPersonList();
            ArrayList<Map<String, String>> listHealthInsurerData = new ArrayList<>();
            if (!insuredPersonList.isEmpty()) {
                for (InsuredPersonInfo insuredPersonInfo : insuredPersonList) {
                    listHealthInsurerData.add(HealthPremiumCalculationHelper.constructViewRenderInsurerObject(insuredPersonInfo, HealthPremiumCalculationHelper.getInsurerPersonName(insuredPersonInfo, SummarySheetActivity.this), objPolicyInfo, SummarySheetActivity.this, premiumCalculationInfo));
                }
            }
            listHealthInsurerObject.add(listHealthInsurerData);
        }
        return listHealthInsurerObject;
    }

    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.handleSummarySheetBackPressed(pdfWebView, quoteViewMenuItem,SummarySheetActivity.this);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        String fileName = AgentAuxHelper.getPdfFileName(objPolicyInfo.getPolicyName(), insuredPersonList != null && !insuredPersonList.isEmpty() ? insuredPersonList.get(0).getInsurerName() : "");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkMailVerification(103, SummarySheetActivity.this, fileName, getString(R.string.health_lowecase));
            } else {
                boolean showRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                String[] permissions2 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                CheckAppRuntimePermission checkAppRuntimePermission = new CheckAppRuntimePermission(this);
                checkAppRuntimePermission.showPermissionAlert(permissions2, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf", showRequestPermissionRationale,
                        getResources().getString((showRequestPermissionRationale ? R.string.permission_need_info : R.string.permission_need_info_with_setting)),
                        getResources().getString(R.string.storage_permission));
            }
        }

    }
}
