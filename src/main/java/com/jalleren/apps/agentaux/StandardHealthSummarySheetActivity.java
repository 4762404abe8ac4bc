/*
 * Shows the summary of a computed standard-health premium and shares it. onCreate reads a
 * serialized premium object from the intent bundle. It flattens the policy-level figures into the
 * ordered label/value map viewRenderHeaderObject and each insured member into its own map in
 * insurerObject, then draws both as rows. Later, menu actions either send these maps as text,
 * build a PDF or image on a single-thread executor, or render an HTML preview into the WebView.
 * Share actions pass request codes 101–103 to checkMailVerification, and onCheckCompleted
 * dispatches on the same codes, so both maps must be filled in onCreate before any of them run.
 */
package com.jalleren.apps.agentaux;

import static com.jalleren.apps.agentaux.Constants.AgentAuxUtils.addMsgMinus;
import static com.jalleren.apps.agentaux.Constants.AgentAuxUtils.addMsgPlus;
import static com.jalleren.apps.agentaux.Constants.AgentAuxUtils.addRupee;
import static com.jalleren.apps.agentaux.Helper.AgentAuxHelper.checkStoragePermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthPolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfHtmlHelper;
import com.jalleren.apps.agentaux.Helper.PdfToImageConversionHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SummarySheetHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthDirectDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthLoadingInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthOptionalCoverInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyDetails;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyPeriodInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPremiumInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableLoadingInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the verification and network listener interfaces, so helpers given this activity
 * report back through onCheckCompleted and onRequestCompleted.
 */
public class StandardHealthSummarySheetActivity extends AppCompatActivity implements isEmailVerifiedChecker, AsyncTaskListener {
    /**
     * Hosts the in-app quote preview and is handed to the shared back-navigation helper together
     * with quoteViewMenuItem.
     */
    WebView webView;
    private StandardHealthPremiumInfo standardHealthPremiumInfo;
    private StandardHealthCalculatorHelper standardHealthCalculatorHelper;
    private StandardHealthPolicyInfo standardHealthPolicyInfo;
    private int txtSize;
    private int insurerTextSize;
    /**
     * Holds one label/value map per insured member, in the order loadInsurerInfo was called, so
     * the proposer's map comes first; share messages and PDF pages read it.
     */
    private final ArrayList<Map<String, String>> insurerObject = new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so screen rows, messages and the PDF list figures in
     * the order onCreate adds them. A repeated label overwrites the earlier value but keeps its
     * first position.
     */
    private final Map<String, String> viewRenderHeaderObject = new LinkedHashMap<>();
    private LinearLayout insurer_details_summary_block;
    private LayoutInflater mInflater;
    private StandardHealthPolicyDetailsHelper policyDetailsHelper;
    /**
     * After the first generatingPDFData call, holds insurerObject by reference as its single
     * element, so members added later still appear through it.
     */
    ArrayList insurerSummaryList = new ArrayList<>();
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();
    /**
     * One worker thread, so PDF and image builds run one at a time in submission order; onDestroy
     * shuts it down.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Stays null until onCreateOptionsMenu runs; back handling receives it as is.
     */
    MenuItem quoteViewMenuItem;

    @Override
    public void onRequestCompleted(JSONObject response, Integer requestCode) {
        try {
            if (requestCode == 200) {
                // The branch is chosen by the request type stored on the AgentInfo singleton, not
                // by anything in the response.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // Passes both the stored skip count (0 when the key is absent) and the
                    // preference key name itself to the popup helper.
                    AgentAuxHelper.showFeatureInfoPopUp(response, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("shSummaryFeatureInfoSkipCount", 0), "shSummaryFeatureInfoSkipCount");
                }
            }else if(requestCode == 500){
                // A 500 response without a "message" field shows nothing; a JSONException from
                // reading it is only logged.
                if(response.has("message")) {
                    String errorResponse = response.getString("message");
                    AgentAuxHelper.showToastInfo(this, errorResponse, Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public void checkMailVerification(Integer requestCode, Context context, String pdfFileName, String title) {
        ShareDialogHelper.showShareDialog(this,requestCode,context,pdfFileName,title);
    }

    /**
     * Collects direct discounts first and user-decidable discounts second, skipping any with a
     * zero premium. A discount of 250 becomes description mapped to addMsgMinus + addRupee +
     * "250". If both lists share a description, the user-decidable value replaces the direct one
     * at the direct one's position.
     */
    private Map<String, String> addDiscountToViewRenderObject(StandardHealthDiscountInfo discountInfo) {
        Map<String, String> discountObjectInfo = new LinkedHashMap<>();
        if (discountInfo.isDirectDiscountAvailable()) {
            for(int k = 0; k < discountInfo.getDirectDiscountInfoList().size(); k++){
                StandardHealthDirectDiscountInfo directDiscountInfo = discountInfo.getDirectDiscountInfoList().get(k);
                if(directDiscountInfo.getPremium() != 0) {
                    discountObjectInfo.put(directDiscountInfo.getDescription(), addMsgMinus + addRupee + directDiscountInfo.getPremium());
                }
            }

        }
        // Checked independently of the direct branch, so a policy can contribute rows from both
        // lists.
        if(discountInfo.isUserDecidableDiscountAvailable()) {
            for(int k = 0; k < discountInfo.getUserDecidableDiscountInfoList().size(); k++){
                StandardHealthUserDecidableDiscountInfo userDecidableDiscountInfo = discountInfo.getUserDecidableDiscountInfoList().get(k);
                if(userDecidableDiscountInfo.getPremium() != 0){
                    discountObjectInfo.put(userDecidableDiscountInfo.getDescription(), addMsgMinus + addRupee + userDecidableDiscountInfo.getPremium());
                }
            }
        }
        return discountObjectInfo;
    }

    /**
     * Reads only user-decidable loadings, prefixed with addMsgPlus; the result is empty when that
     * flag is false or every premium is zero.
     */
    private Map<String, String> addLoadingToViewObject(StandardHealthLoadingInfo loadingInfo) {
        Map<String, String > loadingObjectInfo = new LinkedHashMap<>();
        if (loadingInfo.isUserDecidableLoading()) {
            for(int i = 0; i < loadingInfo.getUserDecidableLoadingInfoList().size(); i++){
                StandardHealthUserDecidableLoadingInfo userDecidableLoadingInfo = loadingInfo.getUserDecidableLoadingInfoList().get(i);
                if(userDecidableLoadingInfo.getPremium() != 0) {
                    loadingObjectInfo.put(userDecidableLoadingInfo.getDescription(), addMsgPlus + addRupee + userDecidableLoadingInfo.getPremium());
                }
            }
        }
        return loadingObjectInfo;
    }

    /**
     * An empty list yields an empty map; zero-premium covers are dropped, and later covers with
     * the same description replace earlier ones.
     */
    private Map<String,String> addOptionalCoversToViewObject(List<StandardHealthOptionalCoverInfo> optionalCoverInfoList) {
        Map<String, String> optionalCoverObjectInfo = new LinkedHashMap<>();
        if (!optionalCoverInfoList.isEmpty()) {
            for(int k = 0; k < optionalCoverInfoList.size(); k++){
                StandardHealthOptionalCoverInfo optionalCoverInfo = optionalCoverInfoList.get(k);
                if(optionalCoverInfo.getPremium() != 0) {
                    optionalCoverObjectInfo.put(optionalCoverInfo.getDescription(), addMsgPlus + addRupee + optionalCoverInfo.getPremium());
                }
            }
        }
        return optionalCoverObjectInfo;
    }

    @Override
    public void onCheckCompleted(int requestCode, boolean isVerified, String pdfFileName, ShareOptionInfo shareOptionInfo) {
        if(isVerified){
            String productName;
            switch (requestCode){
                case 101:
                    shareDetailedMessage();
                    break;
                case 102:
                    shareShortMessage();
                    break;
                case 103:
                    try {
                        productName = getResources().getString(R.string.arogya_sanjeevani);
                        // The product name and title come from the arogya_sanjeevani string, and
                        // the same PdfHtmlConstructor is reused by the PDF and image paths.
                        PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(this, productName, addRupee, pdfFileName, getString(R.string.arogya_sanjeevani), shareOptionInfo);
                        // When checkStoragePermission returns false, nothing is shared here.
                        // onRequestPermissionsResult re-enters the 103 flow after the write
                        // permission is granted.
                        if ((checkStoragePermission(getApplicationContext(), this))) {
                            // The image option is tested before the PDF option; if neither flag is
                            // set, nothing is produced.
                            if (shareOptionInfo.isImage()) {
                                shareImage(pdfHtmlConstructor, pdfFileName);
                            } else if (shareOptionInfo.isPDF()) {
                                // The share callback runs on the executor thread, only after
                                // createPDFDocument has returned.
                                createPDFGenerator(pdfHtmlConstructor, () -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), this, getResources().getString(R.string.share_msg_summary_activity)));
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building the constructor or starting the job is
                        // logged, not shown to the user.
                        ErrorHandler.handleException(e);
                    }
                default:
                    //Nothing to Do;
            }
        }
    }

    /**
     * Once onDestroy has shut the executor down, further submissions are rejected by the executor.
     */
    private void runInBackground(Runnable task) {
        executorService.submit(task);
    }

    /**
     * Builds the PDF first, then converts that file to an image and shares it; both steps run on
     * the executor thread.
     */
    private void shareImage(PdfHtmlConstructor pdfHtmlConstructor, String pdfFileName){
        createPDFGenerator(pdfHtmlConstructor,()->{
            PdfToImageConversionHelper pdfToImageConversionHelper = new PdfToImageConversionHelper(this);
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), pdfFileName, getString(R.string.standard_health));
            } catch (IOException e) {
                // An IOException from the conversion is logged, and no image is shared.
                ErrorHandler.handleException(e);
            }
        });
    }

    /**
     * Differs from shareShortMessage only in the false flag; both read the header and member maps
     * built in onCreate.
     */
    private void shareDetailedMessage(){
        agentAuxHelper.shareSpecialHealthMessage(this, standardHealthPremiumInfo.getStandardHealthPolicyInfo().getPolicyName(), AgentAuxHelper.getStandardHealthCompanyName(standardHealthPolicyInfo.getCompanyID(), this), false, viewRenderHeaderObject, insurerObject);
    }


    private void shareShortMessage(){
        // Passes true where shareDetailedMessage passes false.
        agentAuxHelper.shareSpecialHealthMessage(this, standardHealthPremiumInfo.getStandardHealthPolicyInfo().getPolicyName(), AgentAuxHelper.getStandardHealthCompanyName(standardHealthPolicyInfo.getCompanyID(), this), true, viewRenderHeaderObject, insurerObject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_health_summary_sheet);
        this.setTitle(getResources().getString(R.string.summary));
        LinearLayout summaryHeaderLayout = findViewById(R.id.summary_header_layout);
        insurer_details_summary_block = findViewById(R.id.summary_cardView_container);
        TextView policyNameView = findViewById(R.id.policy_name_heading);
        TextView companyNameView = findViewById(R.id.company_name_heading);
        ScrollView scrollView = findViewById(R.id.scroll);
        Button scrollButton = findViewById(R.id.scroll_up);
        webView = findViewById(R.id.pdfWebView);
        //ViewCompat is used to support the edge to edge in the Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));

        // Phone sizes are 15 and 14; tablet sizes, chosen by the isTablet resource, are 20 and 18.
        if(getResources().getBoolean(R.bool.isTablet)){
            txtSize = 20;
            insurerTextSize = 18;
        } else {
            txtSize = 15;
            insurerTextSize = 14;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller must put the data under the "BUNDLE" extra; requireNonNull throws
        // NullPointerException if it is missing.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        Objects.requireNonNull(bundle);

        // The premium object arrives under the key "PremiumCalculationInfo"; its policy info is
        // cached in standardHealthPolicyInfo for every later step.
        standardHealthPremiumInfo = (StandardHealthPremiumInfo) bundle.getSerializable("PremiumCalculationInfo");

        if (standardHealthPremiumInfo != null) {
            policyNameView.setText(standardHealthPremiumInfo.getStandardHealthPolicyInfo().getPolicyName());
            companyNameView.setText(AgentAuxHelper.getStandardHealthCompanyName(standardHealthPremiumInfo.getStandardHealthPolicyInfo().getCompanyID(), this));
            standardHealthPolicyInfo = standardHealthPremiumInfo.getStandardHealthPolicyInfo();
        }

        ErrorHandler.toCatch(this, AgentAuxHelper.getStandardHealthCompanyName(standardHealthPolicyInfo.getCompanyID(), this), standardHealthPolicyInfo.getPolicyName(), "Standard Health", "Summary");

        standardHealthCalculatorHelper = new StandardHealthCalculatorHelper(this);

        // Policy type 1 is labelled individual and 2 floater; any other value adds no policy-type
        // row.
        if(standardHealthPremiumInfo.getPolicyType() == 1){
            viewRenderHeaderObject.put(getResources().getString(R.string.policy_type), getResources().getString(R.string.individual) + " " + getResources().getString(R.string.policy));
        } else if(standardHealthPremiumInfo.getPolicyType() == 2){
            viewRenderHeaderObject.put(getResources().getString(R.string.policy_type), getResources().getString(R.string.floater) + " " + getResources().getString(R.string.policy));
        }

        // For a floater with a non-empty family size, counts members by type: "C"
        // (case-insensitive) is a child, any other type an adult. Members typed A, A and C give
        // "2A+1C".
        if(standardHealthPremiumInfo.getPolicyType() == 2 && !standardHealthPolicyInfo.getFamilySize().equalsIgnoreCase("")){
            int adultCount = 0;
            int childCount = 0;
            for (StandardHealthInsuredMemberInfo memberInfo : standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList()) {
                if (memberInfo.getStandardHealthMemberInfo().getMemberType().equalsIgnoreCase("C")) {
                    childCount++;
                } else {
                    adultCount++;
                }
            }

            viewRenderHeaderObject.put(getResources().getString(R.string.family_size), adultCount + "A+" + childCount + "C");
        }


        // The period description is looked up by its id through the calculator helper.
        StandardHealthPolicyPeriodInfo standardHealthPolicyPeriodInfo = standardHealthCalculatorHelper.getStandardHealthPeriodInfo(standardHealthPremiumInfo.getPolicyPeriodId());
        viewRenderHeaderObject.put(getResources().getString(R.string.policy_period), standardHealthPolicyPeriodInfo.getDescription());

        // A floater has one shared sum insured, taken from the first member; individual policies
        // show it per member in loadInsurerInfo instead.
        if (standardHealthPremiumInfo.getPolicyType() == 2 && !standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList().get(0).getSumInsured().equalsIgnoreCase("")) {
            viewRenderHeaderObject.put(getResources().getString(R.string.sum_insured_lowercase), addRupee + standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList().get(0).getSumInsured());
        }

        // Zero amounts are left out here and in the net, GST and final-premium checks below, so
        // those rows appear only when non-zero.
        if (standardHealthPremiumInfo.getGrossPremiumRate() != 0) {
            viewRenderHeaderObject.put(getResources().getString(R.string.gross_premium), addRupee + standardHealthPremiumInfo.getGrossPremiumRate());
        }


        // The insertion order is loadings, then optional covers, then discounts, then net premium,
        // and the rows show in that order.
        if (standardHealthPolicyInfo.isLoadingAvailable()) {
            Map<String, String> loadingHeaderInfo = addLoadingToViewObject(standardHealthPremiumInfo.getStandardHealthLoadingInfo());
            viewRenderHeaderObject.putAll(loadingHeaderInfo);
        }

        if (standardHealthPolicyInfo.isOptionalCoverAvailable()) {
            Map<String, String> optionalCoverHeaderInfo = addOptionalCoversToViewObject(standardHealthPremiumInfo.getOptionalCoverInfoList());
            viewRenderHeaderObject.putAll(optionalCoverHeaderInfo);
        }

        if (standardHealthPolicyInfo.isDiscountApplicable()) {
            Map<String, String> discountHeaderInfo = addDiscountToViewRenderObject(standardHealthPremiumInfo.getStandardHealthDiscountInfo());
            viewRenderHeaderObject.putAll(discountHeaderInfo);
        }

        if (standardHealthPremiumInfo.getNetPremiumRate() != 0) {
            viewRenderHeaderObject.put(getResources().getString(R.string.net_premium), addRupee + standardHealthPremiumInfo.getNetPremiumRate());
        }

        if (standardHealthPremiumInfo.getGSTvalue() != 0) {
            // The inner format appends the percentage after the GST label, and the outer "%s%%"
            // adds a literal percent sign. A percentage of 18 gives the GST label followed by "
            // 18%".
            viewRenderHeaderObject.put(String.format("%s%%", String.format(getResources().getString(R.string.gst) + " %s", standardHealthPremiumInfo.getGSTPercentage())), addRupee + standardHealthPremiumInfo.getGSTvalue());
        }

        if (standardHealthPremiumInfo.getFinalPaybalePremium() != 0) {
            viewRenderHeaderObject.put(getResources().getString(R.string.final_payable_premium), addRupee + standardHealthPremiumInfo.getFinalPaybalePremium());
        }

        // Called after the last header row has been added, so the premium object receives the full
        // map.
        standardHealthPremiumInfo.setSummaryHeaderObject(viewRenderHeaderObject);

        // Each entry becomes a row followed by a divider line, in the map's insertion order.
        for (Map.Entry<String, String> entry : viewRenderHeaderObject.entrySet()) {
            LinearLayout linearLayout = SummarySheetHelper.createView(entry.getKey(), entry.getValue(), false, this);
            View viewToSummaryHeader = SummarySheetHelper.createLine(this);
            summaryHeaderLayout.addView(linearLayout);
            summaryHeaderLayout.addView(viewToSummaryHeader);
        }

        // Members load in list order; the first one finds the summary block empty and is labelled
        // as proposer.
        for(int i = 0; i < standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList().size(); i++){
            loadInsurerInfo(standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList().get(i));
        }

        ScrollBtnHelper.setupScrollListener(scrollView, scrollButton);
        // System back and toolbar up both go through handleSummarySheetBackPressed with the
        // WebView and quote-view menu item.
        getOnBackPressedDispatcher().addCallback(this,new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.handleSummarySheetBackPressed(webView, quoteViewMenuItem, StandardHealthSummarySheetActivity.this);
            }
        });
    }

    /**
     * This saves the logo, loads the policy details and returns their label/value map, for
     * createPDFGenerator and the quote preview. The first call adds the insurerObject list to
     * insurerSummaryList once.
     */
    private synchronized Map<String, String> generatingPDFData(PdfHtmlConstructor pdfHtmlConstructor) {
        // The logo is saved on every call, including repeated previews.
        pdfHtmlConstructor.saveAgentAUXLogoImg(this);
        // A new helper replaces the field on each call.
        policyDetailsHelper = new StandardHealthPolicyDetailsHelper(this);
        StandardHealthPolicyDetails policyDetails = policyDetailsHelper.getStandardHealthPolicyDetailsList(standardHealthPolicyInfo.getPolicyID());
        // The method is synchronized, so this check-and-add cannot interleave between the UI
        // thread (preview) and the executor thread (PDF). The list therefore never holds
        // insurerObject twice.
        if (insurerSummaryList.isEmpty()) {
            insurerSummaryList.add(insurerObject);
        }
        // Returns the label/value pairs of the policy details looked up by the cached policy ID.
        return policyDetails.getLabelsAndValuesMap();
    }

    /**
     * Everything, including the company-name lookup, runs on the executor. If createPDFDocument
     * throws, the callback is skipped.
     */
    private void createPDFGenerator(PdfHtmlConstructor pdfHtmlConstructor, Runnable callback){
        runInBackground(() -> {
            ArrayList<Map<String, String>> premiumInfo = new ArrayList<>();
            String companyName = AgentAuxHelper.getStandardHealthCompanyName(standardHealthPolicyInfo.getCompanyID(), this);

            Map<String, String> policyDetailsMap = generatingPDFData(pdfHtmlConstructor);
            // The header map is wrapped as the single element of premiumInfo, matching the list
            // form createPDFDocument takes.
            premiumInfo.add(viewRenderHeaderObject);
            pdfHtmlConstructor.createPDFDocument(policyDetailsMap,insurerSummaryList,companyName,standardHealthPolicyInfo.getPolicyName(),premiumInfo);
            callback.run();
        });
    }

    private void loadInsurerInfo(StandardHealthInsuredMemberInfo insuredMemberInfo) {
        // Without an inflater, the member is neither rendered nor added to insurerObject.
        if (mInflater != null) {
            Map<String, String> insurerSummaryObject = new LinkedHashMap<>();
            // The label depends on whether the summary block has children yet, so the first member
            // rendered gets the proposer label and later members the insured label. An empty name
            // uses the label without a colon and an empty value.
            if (insurer_details_summary_block.getChildCount() == 0) {
                if (insuredMemberInfo.getName().equalsIgnoreCase("")) {
                    insurerSummaryObject.put(getResources().getString(R.string.proposer), "");
                } else {
                    insurerSummaryObject.put(getResources().getString(R.string.proposer_semiColon), insuredMemberInfo.getName());
                }
            } else {
                if (insuredMemberInfo.getName().equalsIgnoreCase("")) {
                    insurerSummaryObject.put(getResources().getString(R.string.insured), "");
                } else {
                    insurerSummaryObject.put(getResources().getString(R.string.insured_semiColon), insuredMemberInfo.getName());
                }
            }

            // Relationship and age are stored as given, with no empty-value check.
            insurerSummaryObject.put(getResources().getString(R.string.relationship_lowercase), insuredMemberInfo.getRelationship());
            insurerSummaryObject.put(getResources().getString(R.string.age_lowercase), insuredMemberInfo.getAge());

            // Only individual policies get a per-member sum-insured row; a floater shows its
            // shared figure in the header.
            if (standardHealthPremiumInfo.getPolicyType() == 1) {
                insurerSummaryObject.put(getResources().getString(R.string.sum_insured_small), addRupee + insuredMemberInfo.getSumInsured());
            }

            insurerSummaryObject.put(getResources().getString(R.string.basic_premium_amount), addRupee + insuredMemberInfo.getBasicPremiumRate());

            // Uses the same policy flags as the header but each member's own loading, cover and
            // discount data, so member rows can differ from the policy totals.
            if (standardHealthPolicyInfo.isLoadingAvailable()) {
                insurerSummaryObject.putAll(addLoadingToViewObject(insuredMemberInfo.getStandardHealthLoadingInfo()));
            }

            if (standardHealthPolicyInfo.isOptionalCoverAvailable()) {
                insurerSummaryObject.putAll(addOptionalCoversToViewObject(insuredMemberInfo.getOptionalCoverInfoList()));
            }

            if (standardHealthPolicyInfo.isDiscountApplicable()) {
                insurerSummaryObject.putAll(addDiscountToViewRenderObject(insuredMemberInfo.getStandardHealthDiscountInfo()));
            }

            // Added last so the member's premium closes the block, after any adjustments.
            insurerSummaryObject.put(getResources().getString(R.string.premium_amount_lowercase), addRupee + insuredMemberInfo.getUpdatedPremiumRate());

            // The map is stored on the member, appended to insurerObject for sharing and PDF
            // building, and then drawn.
            insuredMemberInfo.setSummaryInsurerObject(insurerSummaryObject);

            insurerObject.add(insurerSummaryObject);
            SummarySheetHelper.loadInsurerView(insurerSummaryObject, this, insurer_details_summary_block);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);
        // The completion callback of the share intro is empty, so finishing it triggers nothing
        // here.
        TapTargetViewHelper.showSummaryShareIntro(this, menu, () -> {

        });
        // Captured so both back paths can pass the quote-view item to the helper.
        quoteViewMenuItem = menu.findItem(R.id.action_quote_view);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns true after delegating, the same handling as the system back callback.
        AgentAuxHelper.handleSummarySheetBackPressed(webView, quoteViewMenuItem, this);
        return true;
    }

    @Override
    protected void onDestroy() {
        // shutdown lets already submitted PDF jobs finish but accepts no new ones.
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The file name combines the policy name with the first member's trimmed name, or "" when
        // the member list is null.
        String pdfFileName = AgentAuxHelper.getPdfFileName(standardHealthPolicyInfo.getPolicyName(), standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList() != null ? standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList().get(0).getName().trim() : "");
        int id = item.getItemId();
        if (id == R.id.action_share_text) {
            checkMailVerification(101,this, pdfFileName, getString(R.string.standard_health));
        } else if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.action_share_short_message) {
            checkMailVerification(102, this, pdfFileName, getString(R.string.standard_health));
        } else if(id == R.id.action_quote_view) {
            ShareOptionInfo shareInfo = AgentAuxHelper.getShareInfo();
            PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(this, getResources().getString(R.string.arogya_sanjeevani), addRupee, pdfFileName, getString(R.string.arogya_sanjeevani), shareInfo);
            ArrayList<Map<String, String>> premiumInfo = new ArrayList<>();
            premiumInfo.add(viewRenderHeaderObject);
            // generatingPDFData adds insurerObject to insurerSummaryList once, before the HTML is
            // built from it.
            Map<String, String> policyDetailsMap = generatingPDFData(pdfHtmlConstructor);
            StringBuilder htmlDesign = new StringBuilder();
            PdfHtmlHelper.healthPDFDocument(htmlDesign,policyDetailsMap,insurerSummaryList, AgentAuxHelper.getStandardHealthCompanyName(standardHealthPolicyInfo.getCompanyID(), this), standardHealthPolicyInfo.getPolicyName(), premiumInfo, this, shareInfo, false);
            AgentAuxHelper.loadPDFPreviewInWebView(webView, this, htmlDesign.toString(), item);
        } else if (id == R.id.action_share_pdf) {
            checkMailVerification(103, this, pdfFileName, getString(R.string.standard_health));
        }
        // The return value comes from the superclass for every item, handled or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        String pdfFileName = AgentAuxHelper.getPdfFileName(standardHealthPremiumInfo.getStandardHealthPolicyInfo().getPolicyName(), standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList() != null ? standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList().get(0).getName() : "");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage-write request code is handled; other codes go no further than the
        // superclass.
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            boolean permissionResult;
            // A grant restarts the PDF/image share by calling checkMailVerification with 103, the
            // code onCheckCompleted builds files for.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String title = getString(R.string.standard_health);
                checkMailVerification(103, this, pdfFileName, title);
            } else {
                // The rationale result picks the alert text: true shows permission_need_info,
                // false shows the variant that mentions settings. It is passed along with the
                // "SharePdf" tag and the same request code.
                permissionResult = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                CheckAppRuntimePermission runTimePermission = new CheckAppRuntimePermission(this);
                runTimePermission.showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf", permissionResult, permissionResult ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting), getResources().getString(R.string.storage_permission));
            }
        }
    }
}
