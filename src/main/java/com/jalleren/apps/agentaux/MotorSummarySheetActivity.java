/*
 * Shows a motor insurance premium summary from the serialized objects in the launching intent's
 * "BUNDLE" extra, and offers sharing, an HTML preview and a jump to policy comparison. onCreate
 * copies the summary's label-to-value maps into fields, and renderView/createView turn each map
 * entry into a label/value row inside its card. The same maps, plus a labels map read from the
 * database by generatingPDFData, feed both the in-app WebView preview and PDF or image creation.
 * Share actions go from onOptionsItemSelected through checkMailVerification to onCheckCompleted,
 * keyed by request codes 101, 102 and 103. PDF work runs on a single background thread guarded by
 * pdfLock.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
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
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfHtmlHelper;
import com.jalleren.apps.agentaux.Helper.PdfToImageConversionHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyDetails;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class MotorSummarySheetActivity extends AppCompatActivity implements isEmailVerifiedChecker, AsyncTaskListener {

    /**
     * Set in onCreateOptionsMenu and handed to the back-press helpers together with pdfWebView, so
     * it stays null until the menu has been created.
     */
    MenuItem quoteViewMenuItem;
    private SummaryInfo summaryInfo = new SummaryInfo();
    private MotorPolicyInfo motorPolicyInfo = new MotorPolicyInfo();
    private SavedMotorPolicyInfo savedMotorPolicyInfo = new SavedMotorPolicyInfo();
    private MotorPremiumCalculationInfo motorPremiumCalculationInfo = new MotorPremiumCalculationInfo();
    /**
     * txtSize is the text size of the "Final Payable Premium" value: 20 on tablets, 15 otherwise,
     * chosen in onCreate before any row is rendered.
     */
    private int motorPolicyTypeID, txtSize;
    /**
     * PDF options
     */
    private Map<String, String> primaryInfo = new LinkedHashMap<>();
    /**
     * Each section map starts empty and is replaced in onCreate by the matching map from
     * summaryInfo. If summaryInfo is null they stay empty, and their sections render no rows.
     * addOnInfo is only replaced when the policy has add-ons.
     */
    private Map<String, String> ownDamageInfo = new LinkedHashMap<>();
    private Map<String, String> thirdPartyInfo = new LinkedHashMap<>();
    private Map<String, String> finalPremiumInfo = new LinkedHashMap<>();
    private Map<String, String> ownDamageBasicInfo = new LinkedHashMap<>();
    private Map<String, String> thirdPartyBasicInfo = new LinkedHashMap<>();
    private Map<String, String> addOnInfo = new LinkedHashMap<>();
    private Button compareFab;
    private String className;
    /**
     * Replaced on every generatingPDFData call; the share callbacks read its file, so they must
     * run after the generation that built it.
     */
    private PdfHtmlConstructor pdfHtmlConstructor;
    private PdfToImageConversionHelper pdfToImageConversionHelper;
    WebView pdfWebView;
    /**
     * One worker thread, so PDF jobs run one at a time in submission order. It is shut down in
     * onDestroy, after which it accepts no new tasks.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Guards generatingPDFData and PDF creation, so the UI-thread quote preview and a background
     * share job never rebuild pdfHtmlConstructor at the same time.
     */
    private final Object pdfLock = new Object();
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();

    /**
     * Runs the given {@link Runnable} on a background thread.
     */

    private void runInBackground(Runnable task) {
        // The returned Future is ignored, so exceptions thrown inside the task do not reach the
        // caller; callbacks handle their own errors.
        executorService.submit(task);
    }


    /**
     * Creates the PDF document on a background thread.
     *
     * This method offloads database access and PDF creation to a background thread
     * to keep the UI responsive.
     *
     * @param fileName The name of the PDF file to be saved.
     * @param shareOptionInfo Configuration for sharing options (e.g., image or PDF).
     * @param callback Code to execute after the PDF is created, run on the same background thread.
     */
    private void createPdfGenerator(String fileName, ShareOptionInfo shareOptionInfo, Runnable callback) {
        // All of this runs off the main thread, including the database read in generatingPDFData.
        // The callback runs on the worker thread too, still holding pdfLock.
        runInBackground(() -> {
            synchronized (pdfLock) {
                String insurerName = AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), MotorSummarySheetActivity.this);
                // The title depends only on the company GUID: values up to 4 use motor_lowercase,
                // and larger values use motor_without_benefit. onOptionsItemSelected applies the
                // same rule.
                String title = getString(motorPolicyInfo.getCompanyGUID() <= 4 ? R.string.motor_lowercase : R.string.motor_without_benefit);
                Map<String, String> preparedInfoMap = generatingPDFData(fileName, shareOptionInfo);
                // Uses the pdfHtmlConstructor that generatingPDFData has just built for this
                // fileName and share option.
                pdfHtmlConstructor.createMotorPDFDocument(preparedInfoMap, insurerName, motorPolicyInfo.getPolicyName(), primaryInfo, ownDamageBasicInfo,
                        ownDamageInfo, thirdPartyBasicInfo, thirdPartyInfo, addOnInfo, finalPremiumInfo, motorPolicyInfo, title);
                // Running the callback inside the synchronized block keeps the field from being
                // swapped before the callback reads pdfHtmlConstructor.getFile().
                callback.run();
            }
        });
    }


    /**
     * Creates a row with a label and its value
     *
     * @param labelString - label text
     * @param valueString - value text
     * @param title       - whether label and value share the row equally
     */

    private View createView(String labelString, String valueString, boolean title) {
        // The row's weightSum-like total is 10: normal rows give the label 7 parts and the value
        // 3, so on a 1000px row the label gets about 700px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
        LinearLayout.LayoutParams label_layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 7f);
        LinearLayout.LayoutParams value_layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
        // Title rows, used for primaryInfo, split the width evenly, 5 and 5.
        if (title){
            label_layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5f);
            value_layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5f);
        }

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is 5dp left and right and 2dp top and bottom, converted to pixels for the
        // current display density.
        linearLayout.setPadding(AgentAuxUtils.convertDpIntoPixels(5,this),AgentAuxUtils.convertDpIntoPixels(2,this),
                AgentAuxUtils.convertDpIntoPixels(5,this),AgentAuxUtils.convertDpIntoPixels(2,this));
        TextView label = new TextView(this, null, 0, R.style.TextViewColor);
        label.setLayoutParams(label_layoutParams);
        label.setGravity(Gravity.END);
        label.setPadding(0,0, AgentAuxUtils.convertDpIntoPixels(10,this),0);
        label.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        // Every label gets a " :" suffix by default; some cases in the switch below overwrite this
        // text.
        label.setText(String.format("%s :", labelString));

        TextView value = new TextView(this, null, 0, R.style.TextViewColor);
        value.setLayoutParams(value_layoutParams);
        value.setGravity(Gravity.END);
        value.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        // The value is trimmed, so leading or trailing spaces from the map do not shift the
        // right-aligned text.
        value.setText(String.format("%s", valueString.trim()));

        // Matching is on exact label strings, including case and trailing spaces, so any label
        // that differs even slightly falls through and keeps the plain style.
        switch (labelString) {
            case "Final Net Premium (A + B + C)":
                // Without add-ons, the "(A + B + C)" wording is swapped for the
                // final_net_premium_ab resource text.
                if (!motorPolicyInfo.isAddOnAvailable()){
                    label.setText(String.format("%s :", getResources().getString(R.string.final_net_premium_ab)));
                }
                break;
            case "Final Net Premium (A + C)":
                if (!motorPolicyInfo.isAddOnAvailable()) {
                    label.setText(getResources().getString(R.string.final_net_premium_a));
                }
                break;
            case "Add On Premium":
            case "Final OD":
            case "Final TP":
                // These subtotal rows are bold in both label and value.
                value.setTypeface(null, Typeface.BOLD);
                label.setTypeface(null, Typeface.BOLD);
                break;
            case "Final Payable Premium":
                value.setTypeface(null, Typeface.BOLD);
                // The payable premium row is the most prominent: bold, black, and sized by
                // txtSize.
                value.setTextColor(getResources().getColor(R.color.black));
                value.setTextSize(txtSize);
                label.setTypeface(null, Typeface.BOLD);
                break;
            // Both GST labels end with a space; setSpannableText bolds the rate part of the label.
            case "GST 18% ":
            case "GST 12% ":
                setSpannableText(labelString, label);
        }

        linearLayout.addView(label);
        linearLayout.addView(value);

        return linearLayout;
    }


    private Map<String, String> generatingPDFData(String fileName, ShareOptionInfo shareOptionInfo){
        // A new constructor is created on each call, so every preview or share starts from a fresh
        // document for the given fileName and share option.
        pdfHtmlConstructor = new PdfHtmlConstructor(this, "Motor",
                AgentAuxUtils.addRupee, fileName, getString(R.string.motor_lowercase), shareOptionInfo);
        pdfHtmlConstructor.saveAgentAUXLogoImg(this);
        // try-with-resources closes the database helper as soon as the labels map has been read,
        // including when the read throws.
        try (MotorPolicyDetailsHelper motorPolicyDetailsHelper = new MotorPolicyDetailsHelper(this)){
            MotorPolicyDetails motorPolicyDetailsList = motorPolicyDetailsHelper.getMotorPolicyDetailsList(motorPolicyInfo.getMotorPolicyID());
            // The returned map is the labels/values map for the current motorPolicyID; both PDF
            // creation and the preview pass it on with the section maps.
            return motorPolicyDetailsList.getLabelsAndValuesMap();
        }
    }

    /**
     * Inserting create view into the linear layout
     *
     * @param view         - Create view (view that render the package details)
     * @param linearLayout - linear layout
     */
    private void insertView(View view, LinearLayout linearLayout) {
        // A 2px full-width black300 divider follows every row, including the last one in a
        // section.
        View line = new View(this);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        line.setBackgroundColor(getResources().getColor(R.color.black300));

        linearLayout.addView(view);
        linearLayout.addView(line);
    }

    /**
     * Render a row for each entry of the map
     *
     * @param map          - Map<String,String>
     * @param linearLayout - linear layout
     */
    private void renderView(Map<String, String> map, LinearLayout linearLayout, boolean isTitle) {
        // Rows appear in the map's iteration order; the field defaults are LinkedHashMaps, which
        // keep insertion order.
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            Map.Entry mapElement = (Map.Entry) stringStringEntry;
            String label = mapElement.getKey().toString();
            // toString() is called on both key and value, so every entry needs non-null values.
            String value = mapElement.getValue().toString();
            View view = this.createView(label, value, isTitle);

            insertView(view, linearLayout);
        }
    }

    /***
     *  Share simple package details
     */

    private void shareShortMessage() {
        // The boolean true selects the short message format, and shareDetailedMessage passes
        // false; both use the same summary and policy type.
        agentAuxHelper.shareMotorMessage(this,motorPremiumCalculationInfo.getMotorPolicyInfo().getPolicyName(),AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(),
                this),true,summaryInfo,motorPolicyTypeID);

    }


    private void shareDetailedMessage() {
        agentAuxHelper.shareMotorMessage(this,motorPremiumCalculationInfo.getMotorPolicyInfo().getPolicyName(),AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(),
                this),false, summaryInfo,motorPolicyTypeID);

    }


    /**
     * Passing values to next comparison activity
     */
    public void goComparison(View view) {

        Intent intent = new Intent(this, MotorComparisionPolicySelectionActivity.class);
        Bundle args = new Bundle();
        // savedMotorPolicyInfo is filled from the calculation info before serialization, so the
        // comparison screen receives current values as "BasePolicy".
        MotorPremiumCalculationHelper.setValuesToPolicyInfoFromMotorCalculationInfo(savedMotorPolicyInfo,motorPremiumCalculationInfo);
        args.putSerializable("SummaryInfo", summaryInfo);
        args.putSerializable("BasePolicy",savedMotorPolicyInfo);
        args.putSerializable("MotorPremiumCalculationInfo",motorPremiumCalculationInfo);
        // The extras are nested under "BUNDLE", the same key this activity reads in onCreate.
        intent.putExtra("BUNDLE", args);
        new Handler();
        startActivity(intent);

    }

    @Override
    public void checkMailVerification(Integer requestCode, Context context, String fileName, String motor) {

        // The request code and file name are passed through to ShareDialogHelper; onCheckCompleted
        // handles the same codes that onOptionsItemSelected sends.
        ShareDialogHelper.showShareDialog(this,requestCode,context,fileName,motor);

    }

    /**
     * After checking mail share the motor policy details.
     *  @param requestCode - Share type request code
     * @param isVerified - mail verified or not
     * @param fileName - to get the pdf or image file name
     * @param shareOptionInfo - to set the file name , save file type , save option
     */
    @Override
    public void onCheckCompleted(int requestCode, boolean isVerified, String fileName, ShareOptionInfo shareOptionInfo) {
        // When the mail is not verified, nothing happens here, whatever the request code.
        if (isVerified) {
            switch (requestCode) {
                // 101 comes from the share-text menu item (detailed message), 102 from the
                // short-message item, and 103 from the PDF share item or a granted storage
                // permission.
                case 101:
                    shareDetailedMessage();
                    break;
                case 102:
                    shareShortMessage();
                    break;
                case 103:
                    try {
                        Context context = getApplicationContext();
                        // When this check returns false, nothing is shared in this call. The 103
                        // flow restarts from onRequestPermissionsResult once the write permission
                        // is granted.
                        if (AgentAuxHelper.checkStoragePermission(context,this)){
                            // Image takes precedence over PDF; if neither flag is set, the call
                            // does nothing.
                            if (shareOptionInfo.isImage()) {
                                shareImage(fileName,shareOptionInfo);
                            } else if (shareOptionInfo.isPDF()) {
                                sharePDF(fileName,shareOptionInfo);
                            }
                        }
                    } catch (Exception e) {
                        // This only catches errors raised before the work is handed to the
                        // executor; failures inside the background PDF job are handled in the
                        // share callbacks.
                        ErrorHandler.handleException(e);
                    }
                    break;
            }

        }

    }
    /**
     * Semantic highlighting on GST string in TextView
     *
     * @param sec_text       - String
     * @param secondary_view - TextView
     */
    public void setSpannableText(String sec_text, TextView secondary_view) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // For "GST 18% " the text becomes "GST 18% :". indexOf("1") is 4 and indexOf("%") + 1 is
        // 7, so "18%" is bolded. This relies on the label containing both "1" and "%", with the
        // "1" first.
        sec_text = sec_text + ":";
        Spannable spannable = new SpannableString(sec_text);
        spannable.setSpan(boldSpan, sec_text.indexOf("1"), (sec_text.indexOf("%") + 1), 0);
        // This replaces the " :" text set in createView, so GST labels end with " :" from this
        // appended colon rather than from the format string.
        secondary_view.setText(spannable, TextView.BufferType.SPANNABLE);

    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge setup is applied before super.onCreate and setContentView.
        agentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motor_summary_sheet);
        pdfWebView = findViewById(R.id.pdfWebView);
        Button scrollUpBtn = findViewById(R.id.scroll_up);
        ScrollView scrollView = findViewById(R.id.scroll);
        setTitle(getResources().getString(R.string.summary_and_compare));

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Each view registers its own insets listener, with flags deciding which sides get inset
        // padding: the toolbar, scroll content, footer and preview WebView each use a different
        // combination.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, windowInsets) -> agentAuxHelper.onApplyWindowInsets(v, windowInsets,true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, windowInsets) -> agentAuxHelper.onApplyWindowInsets(v, windowInsets,false, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.add_footer_layout), (v, windowInsets) -> agentAuxHelper.onApplyWindowInsets(v, windowInsets,false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(pdfWebView, (v, windowInsets) -> agentAuxHelper.onApplyWindowInsets(v, windowInsets,false,true,true,true));

        compareFab = findViewById(R.id.fab_compare_button);
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        // className is only read when extras exist; it drives the switch below.
        if (getIntent().getExtras() != null) {
            className = getIntent().getStringExtra("Class");
        }
        pdfToImageConversionHelper = new PdfToImageConversionHelper(this);
        // Fails fast with a NullPointerException when the intent has no "BUNDLE", before any field
        // is read from it.
        Objects.requireNonNull(bundle);
        summaryInfo = (SummaryInfo) bundle.getSerializable("SummaryInfo");
        motorPolicyInfo = (MotorPolicyInfo) bundle.getSerializable("MotorPolicyInfo");
        savedMotorPolicyInfo = (SavedMotorPolicyInfo) bundle.getSerializable("PolicyInfo");
        // getInt returns 0 when the key is absent, which matches neither 2 nor 3 below, so all
        // cards stay visible.
        motorPolicyTypeID = bundle.getInt("MotorPolicyTypeID");
        motorPremiumCalculationInfo = (MotorPremiumCalculationInfo) bundle.getSerializable("MotorPremiumCalculationInfo");

        if (summaryInfo != null) {
            primaryInfo = summaryInfo.getPrimaryInfo();
            ownDamageInfo = summaryInfo.getOwnDamageInfo();
            ownDamageBasicInfo = summaryInfo.getOwnDamageBasicInfo();
            thirdPartyInfo = summaryInfo.getThirdPartyInfo();
            finalPremiumInfo = summaryInfo.getFinalPremiumInfo();
            thirdPartyBasicInfo = summaryInfo.getThirdPartyBasicInfo();
            // addOnInfo is only filled when add-ons are available; otherwise it stays empty and
            // the add-on card is hidden below.
            if (motorPolicyInfo.isAddOnAvailable()){
                addOnInfo = summaryInfo.getAddOnInfo();
            }
        }

        ErrorHandler.toCatch(this, AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), this), motorPolicyInfo.getPolicyName(), "Motor", "Summary");
        // Neither a missing nor an unrecognized value changes visibility here; the assignment a
        // few lines down sets the final state anyway.
        switch (className) {
            case "Comparison":
                compareFab.setVisibility(View.GONE);
                break;
            case "PremiumCalculator":
                compareFab.setVisibility(View.VISIBLE);
                break;

        }

        // invalidateOptionsMenu makes onCreateOptionsMenu run again, where the share-compare item
        // is hidden for this comparison case.
        if (motorPremiumCalculationInfo.isFromComparison()){
            compareFab.setVisibility(View.GONE);
            invalidateOptionsMenu();
        }

        // This runs after the className switch and the comparison check, so isPolicy and the
        // comparison flag decide the final visibility of compareFab.
        compareFab.setVisibility(savedMotorPolicyInfo.isPolicy() || motorPremiumCalculationInfo.isFromComparison() ? View.GONE : View.VISIBLE);
        compareFab.setOnClickListener(this::goComparison);

        LinearLayout primaryInfo_lt = findViewById(R.id.primaryInfoLt);
        LinearLayout ownDamageInfo_lt = findViewById(R.id.ownDamageInfoLt);
        LinearLayout third_party_info_lt = findViewById(R.id.thirdPartyInfoLt);
        LinearLayout ownDamageBasicInfo_lt = findViewById(R.id.ownDamageBasicInfoLt);
        LinearLayout thirdPartyBasicInfo_lt = findViewById(R.id.thirdPartyBasicInfoLt);
        LinearLayout finalPremiumInfo_lt = findViewById(R.id.finalPremiumIfoLt);
        LinearLayout addOnCoverInfo_lt = findViewById(R.id.addOnCoverInfoLt);

        TextView policyNameTv = findViewById(R.id.policyNameTv);
        TextView companyNameTv = findViewById(R.id.companyNameTv);
        TextView ownDamageTv = findViewById(R.id.ownDamageTv);
        TextView thirdPartyTv = findViewById(R.id.thirdPartyTv);
        TextView finalPremiumTv = findViewById(R.id.finalPremiumTv);
        TextView netPremiumLabel = findViewById(R.id.net_premium_label);
        TextView netPremiumValue = findViewById(R.id.net_premium_value);
        CardView ownDamageCard = findViewById(R.id.ownDamageCard);
        CardView addOnCoverCard = findViewById(R.id.addOnCard);
        CardView thirdPartyCard = findViewById(R.id.tpCard);

        // This runs before the policy-type checks, which can hide the add-on card again even when
        // add-ons exist.
        addOnCoverCard.setVisibility(motorPolicyInfo.isAddOnAvailable() ? View.VISIBLE : View.GONE);
        policyNameTv.setText(motorPolicyInfo.getPolicyName());
        companyNameTv.setText(AgentAuxHelper.getHealthCompanyName(motorPremiumCalculationInfo.getCompanyID(), this));
        ownDamageTv.setText(getResources().getString(R.string.od_premium_a));
        thirdPartyTv.setText(getResources().getString(R.string.tp_premium_b));

        if (getResources().getBoolean(R.bool.isTablet)) {
            // Tablets get a text size 5 larger than phones, 20 rather than 15.
            txtSize = 15 + 5;
        } else {
            //smartphones
            txtSize = 15;
        }

        // Only the primary section uses title rows with the even 5:5 split.
        renderView(this.primaryInfo, primaryInfo_lt, true);
        renderView(this.ownDamageInfo, ownDamageInfo_lt, false);
        renderView(this.ownDamageBasicInfo, ownDamageBasicInfo_lt, false);
        renderView(this.addOnInfo, addOnCoverInfo_lt, false);
        renderView(this.thirdPartyBasicInfo, thirdPartyBasicInfo_lt, false);
        renderView(this.thirdPartyInfo, third_party_info_lt, false);
        renderView(this.finalPremiumInfo, finalPremiumInfo_lt, false);

        netPremiumLabel.setText(getApplicationContext().getResources().getString(R.string.final_premium));
        // The header value is looked up by the final_payable_premium resource string. If
        // finalPremiumInfo has no entry with exactly that key, get returns null.
        netPremiumValue.setText(finalPremiumInfo.get(getResources().getString(R.string.final_payable_premium)));

        // Policy type 2 hides the own-damage and add-on cards; type 3 hides the third-party card.
        // Other values leave all cards as set above.
        if (motorPolicyTypeID == 2) {
            ownDamageCard.setVisibility(View.GONE);
            addOnCoverCard.setVisibility(View.GONE);
        } else if (motorPolicyTypeID == 3) {
            thirdPartyCard.setVisibility(View.GONE);
        }
        ScrollBtnHelper.setupScrollListener(scrollView,scrollUpBtn);

        // Handled the onBackPressed event
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The back press goes to the shared summary helper with the preview WebView, the
                // quote menu item and the compare button, rather than finishing the activity
                // directly.
                AgentAuxHelper.handleSummarySheetBackPressed(pdfWebView,quoteViewMenuItem,MotorSummarySheetActivity.this,compareFab);
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);

            // When opened from the comparison screen, the share-compare option is hidden.
            if (motorPremiumCalculationInfo.isFromComparison()){
                MenuItem shareCompareItem = menu.findItem(R.id.action_share_compare);
                shareCompareItem.setVisible(false);
            }
        // Kept so the back handlers can reach the quote-view item later.
        quoteViewMenuItem = menu.findItem(R.id.action_quote_view);
        // The compare button intro is chained after the share-menu intro and shown only for
        // entries that are not saved policies, matching the compareFab visibility rule.
        TapTargetViewHelper.showSummaryShareIntro(this,menu,() -> {
            if (!savedMotorPolicyInfo.isPolicy()) {
                TapTargetViewHelper.showCompareFabIntro(this, compareFab);
            }
        });
       return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog held by AlertDialogHelper before the activity goes away.
        AlertDialogHelper.dismissTheAlertDialogBox();
        summaryInfo = null;
        // shutdown lets an already queued PDF job finish but rejects new ones; that job still
        // refers to this activity.
        executorService.shutdown();
    }

    private void shareImage(String fileName, ShareOptionInfo shareOptionInfo) throws Exception {
        // The image is converted and shared from the worker thread after the PDF has been written.
        // IOException from the conversion is handled inside the callback, because it happens after
        // this method returns.
        createPdfGenerator(fileName, shareOptionInfo, () -> {
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), fileName,getString(R.string.motor_lowercase));
            } catch (IOException e) {
                    ErrorHandler.handleException(e);
                }
        });
    }

    private void sharePDF(String fileName, ShareOptionInfo shareOptionInfo) {
        // The finished PDF file is shared with the summary share message once generation completes
        // on the worker thread.
        createPdfGenerator(fileName, shareOptionInfo, () -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), this, getResources().getString(R.string.share_msg_summary_activity)));
    }

    /**
     * share the allitem details
     * @param item - menu item
     * @return - boolean
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The file name comes from the policy name with an empty suffix; every share path and the
        // preview use this same name.
        String fileName = AgentAuxHelper.getPdfFileName(motorPolicyInfo.getPolicyName(), "");
        if (item.getItemId() == R.id.action_share_text) {
            checkMailVerification(101, this, fileName, getString(R.string.motor_lowercase));
        } else if (item.getItemId() == R.id.action_share_short_message) {
            checkMailVerification(102, this, fileName, getString(R.string.motor_lowercase));
        } else if (item.getItemId() == R.id.action_share_pdf) {
            // The PDF share title follows the same GUID rule as createPdfGenerator: up to 4 uses
            // motor_lowercase, and above that motor_without_benefit.
            String title = motorPolicyInfo.getCompanyGUID() <= 4 ? getString(R.string.motor_lowercase) : getString(R.string.motor_without_benefit);
            checkMailVerification(103, this, fileName, title);
        } else if (item.getItemId() == R.id.action_quote_view) {
            // The preview runs on the UI thread, unlike sharing; taking pdfLock here makes it wait
            // for any background PDF job in progress.
            ShareOptionInfo shareOptionInfo = AgentAuxHelper.getShareInfo();
            Map<String, String> preparedInfoMap;
            synchronized (pdfLock) {
                preparedInfoMap = generatingPDFData(fileName, shareOptionInfo);
            }
            // The header is built with the flag false, and the section HTML is appended to the
            // same StringBuilder by motorPDFDocument before loading.
            StringBuilder htmlString = PdfHtmlConstructor.headerSection(AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), this), motorPolicyInfo.getPolicyName(),false, this);
            String title = motorPolicyInfo.getCompanyGUID() > 4 ?
                    getString(R.string.motor_without_benefit) : getString(R.string.motor_lowercase);
            PdfHtmlHelper.motorPDFDocument(htmlString, preparedInfoMap, AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), this), motorPolicyInfo.getPolicyName(), primaryInfo, ownDamageBasicInfo, ownDamageInfo, thirdPartyBasicInfo, thirdPartyInfo, addOnInfo, finalPremiumInfo, motorPolicyInfo, shareOptionInfo, title, this);
            // The menu item is passed along so the preview helper can work with it together with
            // pdfWebView.
            AgentAuxHelper.loadPDFPreviewInWebView(pdfWebView, this, htmlString.toString(),item);
        }
        // Every selection, handled or not, is also passed to the superclass, which handles the
        // home/up item among others.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Toolbar up navigation goes through the same summary back handler, passing this activity
        // but not compareFab.
        AgentAuxHelper.handleSummarySheetBackPressed(pdfWebView,quoteViewMenuItem,this);
        return true;
    }

    /**
     *
     * @param jsonObject - returns json object
     * @param requestStatus - returns the request status
     */

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer requestStatus) {
        try {
            // Only status 200 and 500 are handled; any other status is ignored silently.
            if (requestStatus == 200) {
                String requestType = AgentInfo.getInstance().getRequestType();
                // The feature popup gets the stored skip count (0 when never saved) and the
                // preference key under which that count is kept.
                if (requestType.equalsIgnoreCase("getAppNotificationInfo")) {
                    AgentAuxHelper.showFeatureInfoPopUp(jsonObject, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this)
                            .getInt("motorSummaryFeatureInfoSkipCount", 0), "motorSummaryFeatureInfoSkipCount");
                }
            } else if (requestStatus == 500) {
                // A 500 response only shows a toast when the JSON has a "message" field; otherwise
                // nothing is shown.
                if (jsonObject.has("message")) {
                    AgentAuxHelper.showToastInfo(this, jsonObject.getString("message"), Toast.LENGTH_LONG);
                }
            }

        } catch (JSONException jsonException) {
            // getString can throw JSONException, which is handled here so a bad response does not
            // crash the activity.
            ErrorHandler.handleException(jsonException);
        }
    }

    /**
     * When the storage permission is granted, the share flow is started again;
     * otherwise the permission alert is shown.
     * @param requestCode  -  request code
     * @param permissions - permissions
     * @param grantResults -grantresult
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The file name is rebuilt because this callback has no access to the one used when the
        // share started.
        String fileName = AgentAuxHelper.getPdfFileName(motorPolicyInfo.getPolicyName(), "");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            // An empty grantResults array, which can happen when the request is interrupted, goes
            // to the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              // On grant, the PDF/image share restarts with code 103, so the user goes back
              // through the share dialog.
              checkMailVerification(103,this,fileName,getString(R.string.motor_lowercase));
            } else {

                // The rationale flag picks the alert text: permission_need_info when Android still
                // allows asking again, otherwise the text pointing to settings.
                boolean show_rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE,
                        "SharePdf", show_rationale, getResources().getString(show_rationale ? R.string.permission_need_info : R.string.permission_need_info_with_setting),
                        getResources().getString(R.string.storage_permission));
            }
        }
    }
}
