/*
 * Shows a premium summary for one Arogya Sanjeevani quote passed in through the launching intent
 * and lets the agent share or preview it. onCreate builds two ordered data sets: a header map of
 * premium, discount and tax rows, and one label/value map per eligible insured member. It renders
 * both on screen, and the same maps feed the text shares, the PDF or image export and the in-app
 * HTML preview. Share menu items go through checkMailVerification, and onCheckCompleted then runs
 * the chosen share. PDF and image work runs one task at a time on a single background thread that
 * is shut down in onDestroy.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniPolicyDetailsHelper;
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
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyDetails;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPremiumInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ArogyaSanjeevaniSummaryActivity extends AppCompatActivity implements isEmailVerifiedChecker, AsyncTaskListener {

    /**
     * Policy and company ids are copied from the intent payload in onCreate and later used to load
     * policy details and the company name for exports.
     */
    private int policyId;

    private ArogyaSanjeevaniPremiumInfo arogyaSanjeevaniPremiumInfo;
    private int companyID;
    /**
     * Header rows in insertion order, built once in onCreate; every share and preview path reads
     * it, so it must be filled before any menu action runs.
     */
    private Map<String, String> viewRenderHeaderObject;
    /**
     * One LinkedHashMap per eligible insured member, appended in onCreate in the member list's
     * order; the short and detailed messages and the PDF table all read this list.
     */
    private final ArrayList<Map<String, String>> insurerObject = new ArrayList<>();
    ArogyaSanjeevaniPolicyDetailsHelper policyDetailsHelper;
    /**
     * Raw list that wraps insurerObject as its single element once generatingPDFData has run; the
     * PDF and HTML builders receive it as their member data.
     */
    ArrayList insurerList = new ArrayList();
    /**
     * Single-thread executor, so PDF builds queue and run one after another instead of overlapping
     * on the shared PdfHtmlConstructor file.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    WebView webView;
    /**
     * Assigned in onCreateOptionsMenu and passed to the back handlers, so it stays null until the
     * menu has been inflated.
     */
    MenuItem quoteViewItem;
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();

    //Creating a PDF file to share on another application
    private void createPDFGenerator(PdfHtmlConstructor pdfHtmlConstructor, Runnable onSuccess) {
        // The whole build, including the onSuccess callback, runs on the executor thread rather
        // than the UI thread. onSuccess only runs if createPDFDocument returns without throwing.
        runInBackground(() -> {
            Map<String, String> insurer;
            ArrayList<Map<String, String>> viewObject = new ArrayList<>();
            insurer = generatingPDFData(pdfHtmlConstructor);
            // The header map is wrapped in a one-element list because the document builder takes a
            // list of header sections.
            viewObject.add(viewRenderHeaderObject);
            pdfHtmlConstructor.createPDFDocument(insurer, insurerList, AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyID, this), arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName(), viewObject);
            onSuccess.run();
        });
    }

    /**
     * This saves the logo, loads the policy's label/value map by policyId and returns it. The
     * first call adds the insurerObject list to insurerList once.
     */
    private synchronized Map<String, String> generatingPDFData(PdfHtmlConstructor pdfHtmlConstructor) {
        pdfHtmlConstructor.saveAgentAUXLogoImg(this);
        policyDetailsHelper = new ArogyaSanjeevaniPolicyDetailsHelper(this);
        ArogyaSanjeevaniPolicyDetails arogyaSanjeevaniPolicyDetails = policyDetailsHelper.getArogyaSanjeevaniPolicyDetailsList(policyId);
        // The emptiness check keeps repeated shares or previews from adding the same member list
        // again. Without it, each call would add another copy of every member table to the
        // document.
        if (insurerList.isEmpty()) {
            insurerList.add(insurerObject);
        }
        return arogyaSanjeevaniPolicyDetails.getLabelsAndValuesMap();
    }

    private void runInBackground(Runnable runnable) {
        executorService.submit(runnable);
    }

    private void shareDetailedMessage() {
        String companyName = AgentAuxHelper.getArogyaSanjeevaniCompanyName(arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getCompanyID(), this);
        String policyName = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName();
        // The false flag selects the detailed form of the message; shareShortMessage passes true
        // with the same header and member data.
        agentAuxHelper.shareSpecialHealthMessage(this, policyName, companyName, false, viewRenderHeaderObject, insurerObject);
    }

    private void shareImage(PdfHtmlConstructor pdfHtmlConstructor, String pdfFileName) {
        // The image is made from the PDF file, so the conversion is chained as the onSuccess step
        // and only starts after createPDFDocument has written that file.
        createPDFGenerator(pdfHtmlConstructor, () -> {
            PdfToImageConversionHelper pdfToImageConversionHelper = new PdfToImageConversionHelper(this);
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), pdfFileName, getString(R.string.arogya_sanjeevani));
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        });
    }

    private void shareShortMessage() {
        String companyName = AgentAuxHelper.getArogyaSanjeevaniCompanyName(arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getCompanyID(), this);
        String policyName = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName();
        agentAuxHelper.shareSpecialHealthMessage(this, policyName, companyName, true, viewRenderHeaderObject, insurerObject);
    }

    @Override
    public void checkMailVerification(Integer i, Context context, String pdfFilePath, String fileName) {
        // Share type codes come from onOptionsItemSelected: 101 is the detailed text, 102 the
        // short message and 103 the PDF or image export. The dialog helper reports back through
        // onCheckCompleted with the same code.
        ShareDialogHelper.showShareDialog(this, i, context, pdfFilePath, fileName);
    }

    @Override
    public void onCheckCompleted(int shareType, boolean verified, String pdfFileName, ShareOptionInfo option) {
        // Nothing is shared unless verification succeeded; an unverified result, or a code other
        // than the three cases, falls through silently.
        if (verified) {
            switch (shareType) {
                case 101:
                    shareDetailedMessage();
                    break;
                case 102:
                    shareShortMessage();
                    break;
                case 103:
                    try {
                        // The constructor's agent name and premium slots both get the Arogya
                        // Sanjeevani label, and the product slot gets the rupee prefix. The
                        // quote-preview branch in onOptionsItemSelected passes the same arguments.
                        String agentName = getResources().getString(R.string.arogya_sanjeevani);
                        String productName = AgentAuxUtils.addRupee;
                        String premium = getString(R.string.arogya_sanjeevani);
                        //Creating an object of PDFHtmlConstructor
                        PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(this, agentName, productName, pdfFileName, premium, option);
                        // If storage permission is missing, nothing is shared here.
                        // onRequestPermissionsResult starts the 103 flow again once the permission
                        // is granted.
                        if (AgentAuxHelper.checkStoragePermission(getApplicationContext(), this)) {
                            // An option flagged as image is checked first, so it takes the image
                            // path even if it is also flagged as PDF.
                            if (option.isImage()) {
                                shareImage(pdfHtmlConstructor, pdfFileName);
                            } else if (option.isPDF()) {
                                createPDFGenerator(pdfHtmlConstructor, () -> {
                                    File file = pdfHtmlConstructor.getFile();
                                    String displayName = getResources().getString(R.string.share_msg_summary_activity);
                                    AgentAuxHelper.shareFile(file, this, displayName);
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while building or sharing is rethrown unchecked, which ends
                        // the share attempt with a crash instead of a message.
                        throw new RuntimeException(e);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge mode is set before super.onCreate and setContentView, so the window is
        // configured before any view is laid out.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_health_summary_sheet);
        LinearLayout headerOccupant = findViewById(R.id.summary_header_layout);
        LinearLayout insurerOccupant = findViewById(R.id.summary_cardView_container);
        ScrollView scrollView = findViewById(R.id.scroll);
        Button scroll_up = findViewById(R.id.scroll_up);
        TextView policyNameTextView = findViewById(R.id.policy_name_heading);
        TextView companyNameTextView = findViewById(R.id.company_name_heading);
        webView = findViewById(R.id.pdfWebView);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getResources().getString(R.string.summary));
        // Each listener pads its view for system bars through the shared helper. The four flags
        // differ per view, so only the edges each view touches get padding.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(toolbar, insets, true, false, true, true)
        );
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(scrollView, insets, false, false, true, true)
        );
        ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(webView, insets, false, true, true, true)
        );
        ViewCompat.setOnApplyWindowInsetsListener(scroll_up, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(scroll_up, insets, true, true, true, true)
        );
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.content_layout), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(findViewById(R.id.content_layout), insets, true, true, true, true)
        );
        Intent intent = getIntent();
        // The activity needs this serialized extra under the key "object"; every later step
        // dereferences it without a check.
        arogyaSanjeevaniPremiumInfo = (ArogyaSanjeevaniPremiumInfo) intent.getSerializableExtra("object");
        policyId = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyID();
        companyID = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getCompanyID();
        viewRenderHeaderObject = new LinkedHashMap<>();
        // A policy type of 1 is shown as individual and any other value as floater. The floater
        // discount rows further down are added only for type 2.
        viewRenderHeaderObject.put(getResources().getString(R.string.policy_type), (arogyaSanjeevaniPremiumInfo.getPolicyType() == 1) ? getResources().getString(R.string.individual) : getResources().getString(R.string.floater));
        viewRenderHeaderObject.put(getResources().getString(R.string.gross_total_premium), AgentAuxUtils.addRupee + arogyaSanjeevaniPremiumInfo.getGrossPremiumRate());
        // The direct group discount row appears only when the flag is set and the total discount
        // is non-zero, so a zero discount leaves no empty minus row in the header.
        if (arogyaSanjeevaniPremiumInfo.isDirectGroupFloaterDiscountApplied()) {
            if (arogyaSanjeevaniPremiumInfo.getTotalDiscount() != 0) {
                viewRenderHeaderObject.put(arogyaSanjeevaniPremiumInfo.getDiscountDescription() + " " + arogyaSanjeevaniPremiumInfo.getDiscountPercentage() + " %", AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + arogyaSanjeevaniPremiumInfo.getTotalDiscount());
            }
        }
        if (arogyaSanjeevaniPremiumInfo.isUserChoiceGroupFloaterDiscountApplied()) {
            // User-chosen floater discounts are copied row by row from the premium info's map,
            // keeping its keys as labels. Because the header is a LinkedHashMap, these rows sit
            // between gross premium and net premium in the display.
            if (!arogyaSanjeevaniPremiumInfo.getSelectedDiscountForFloter().isEmpty()) {
                if (arogyaSanjeevaniPremiumInfo.getPolicyType() == 2) {
                    Map<String, String> discountMap = arogyaSanjeevaniPremiumInfo.getDiscountMapForFloater();
                    if ((discountMap != null) && (!discountMap.isEmpty())) {
                        for (Map.Entry<String, String> entry : discountMap.entrySet()) {
                            String key = entry.getKey();
                            String val = entry.getValue();
                            viewRenderHeaderObject.put(key, val);
                        }
                    }
                }
            }
        }
        // Net premium, GST, an optional extra tax and the final payable amount are added last, so
        // they always close the header list in that order.
        viewRenderHeaderObject.put(getResources().getString(R.string.net_premium), AgentAuxUtils.addRupee + arogyaSanjeevaniPremiumInfo.getNetPremiumRate());
        viewRenderHeaderObject.put(getResources().getString(R.string.gst) + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage, AgentAuxUtils.addRupee + arogyaSanjeevaniPremiumInfo.getGSTvalue());
        if (arogyaSanjeevaniPremiumInfo.isOtherTaxApplied()) {
            viewRenderHeaderObject.put(arogyaSanjeevaniPremiumInfo.getTaxName(), AgentAuxUtils.addRupee + arogyaSanjeevaniPremiumInfo.getTaxValue());
        }
        viewRenderHeaderObject.put(getResources().getString(R.string.final_payable_premium), AgentAuxUtils.addRupee + arogyaSanjeevaniPremiumInfo.getFinalPaybalePremium());
        policyNameTextView.setText(arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName());
        companyNameTextView.setText(AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyID, this));
        ErrorHandler.toCatch(this, AgentAuxHelper.getArogyaSanjeevaniCompanyName(arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getCompanyID(), this), arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName(), "Arogya Sanjeevani", "Summary");
        // Each header entry becomes one row followed by a divider line, in the map's insertion
        // order.
        for (Map.Entry<String, String> data : viewRenderHeaderObject.entrySet()) {
            LinearLayout entityLayout = SummarySheetHelper.createView(data.getKey(), data.getValue(), false, this);
            View spacer = SummarySheetHelper.createLine(this);
            headerOccupant.addView(entityLayout);
            headerOccupant.addView(spacer);
        }
        for (ArogyaSanjeevaniInsuredMemberInfo insurer : arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList()
        ) {
            // Members not marked eligible for calculation get no card, no share entry and no PDF
            // row.
            if (insurer.isEligibleForCalculation()) {
                Map<String, String> map = new LinkedHashMap<>();
                // The member handled while the card container is still empty is labelled proposer,
                // and later ones are labelled insured. An empty name uses the label without a
                // colon and an empty value.
                if (insurerOccupant.getChildCount() == 0) {
                    if (insurer.getName().equalsIgnoreCase("")) {
                        map.put(getResources().getString(R.string.proposer), "");
                    } else {
                        map.put(getResources().getString(R.string.proposer_semiColon), insurer.getName());
                    }
                } else {
                    if (insurer.getName().equalsIgnoreCase("")) {
                        map.put(getResources().getString(R.string.insured), "");
                    } else {
                        map.put(getResources().getString(R.string.insured_semiColon), insurer.getName());
                    }
                }
                map.put(getResources().getString(R.string.relationship_lowercase), insurer.getRelationship());
                map.put(getResources().getString(R.string.sum_insured_small), AgentAuxUtils.addRupee + insurer.getSumInsured());
                map.put(getResources().getString(R.string.age_lowercase), insurer.getAge());
                // A premium rate of 0 is shown as "-" instead of an amount. That dash then also
                // drives the final premium text below.
                String basePremium = (insurer.getPremiumRate() != 0) ? String.valueOf(insurer.getPremiumRate()) : "-";
                // When the member has individually selected discounts, the user-choice
                // description, percentage and value are used; otherwise the direct discount's
                // fields are used.
                String userChoiceDescription = (!insurer.getSelectedDiscountForIndividual().isEmpty()) ? arogyaSanjeevaniPremiumInfo.getUserChoiceDescription() : arogyaSanjeevaniPremiumInfo.getDiscountDescription();
                String discountRate = String.valueOf((!insurer.getSelectedDiscountForIndividual().isEmpty()) ? insurer.getUserChoiceDiscountPercentage() : insurer.getDiscountPercentage());
                int commonDiscountValue = (!insurer.getSelectedDiscountForIndividual().isEmpty()) ? insurer.getUserDecidableDiscountValue() : insurer.getDiscountValue();
                if (arogyaSanjeevaniPremiumInfo.isDirectIndividualDiscountApplied() || arogyaSanjeevaniPremiumInfo.isUserChoiceIndividualDiscountApplied()) {
                    // The discount row shows getDiscountValue even when the description and rate
                    // come from the user-choice fields.
                    if (insurer.getDiscountValue() != 0) {
                        map.put(getResources().getString(R.string.basic_premium_amount), AgentAuxUtils.addRupee + basePremium);
                        map.put(userChoiceDescription + " " + discountRate + " %", "\u20b9 ( - ) " + insurer.getDiscountValue());
                    }
                    if (!insurer.getSelectedDiscountForIndividual().isEmpty()) {
                        // Writing the basic premium key again only replaces its value; a
                        // LinkedHashMap keeps the row in its first position, so the card does not
                        // get a duplicate row.
                        map.put(getResources().getString(R.string.basic_premium_amount), AgentAuxUtils.addRupee + basePremium);
                        Map<String, String> individualDiscount = insurer.getDiscountMapForIndividual();
                        if ((individualDiscount != null) && (!individualDiscount.isEmpty())) {
                            for (Map.Entry<String, String> entry : individualDiscount.entrySet()) {
                                map.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }
                String postDiscount = "-";
                // The post-discount amount adds the discount when user-choice individual discounts
                // apply and subtracts it otherwise. For a premium of 5000 and a discount value of
                // 500, that gives 5500 in the first case and 4500 in the second; a zero premium
                // gives "-".
                if (arogyaSanjeevaniPremiumInfo.isUserChoiceIndividualDiscountApplied()) {
                    String discount = (insurer.getPremiumRate() != 0) ? String.valueOf((insurer.getPremiumRate() + commonDiscountValue)) : "-";
                    postDiscount = discount;
                } else {
                    String discount = (insurer.getPremiumRate() != 0) ? String.valueOf((insurer.getPremiumRate() - commonDiscountValue)) : "-";
                    postDiscount = discount;
                }
                String label = getResources().getString(R.string.premium_amount_lowercase);
                // With any individual discount applied, the post-discount figure is shown with the
                // rupee prefix. Otherwise the base premium is shown with the prefix, or a bare "-"
                // when the premium was zero.
                String amount = (arogyaSanjeevaniPremiumInfo.isDirectIndividualDiscountApplied() || arogyaSanjeevaniPremiumInfo.isUserChoiceIndividualDiscountApplied()) ? AgentAuxUtils.addRupee + postDiscount : (!basePremium.equalsIgnoreCase("-")) ? AgentAuxUtils.addRupee + basePremium : basePremium;
                map.put(label, amount);
                insurerObject.add(map);
                // The same map is kept on the member object and also added to insurerObject, so
                // both refer to one set of rows.
                insurer.setPrimaryInfo(map);
                SummarySheetHelper.loadInsurerView(map, this, insurerOccupant);
            }
        }
        ScrollBtnHelper.setupScrollListener(scrollView, scroll_up);
        // The back gesture goes to the same helper as the toolbar up arrow, so an open PDF preview
        // in the WebView is handled the same way from either control.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.handleSummarySheetBackPressed(webView, quoteViewItem, ArogyaSanjeevaniSummaryActivity.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);
        MenuItem compareMenuItem = menu.findItem(R.id.action_share_compare);
        // The compare share entry is hidden or shown by the menu resource, and is forced visible
        // here for this summary.
        compareMenuItem.setVisible(true);
        quoteViewItem = menu.findItem(R.id.action_quote_view);
        // The intro tour is passed an empty completion action, so nothing follows after it
        // finishes.
        TapTargetViewHelper.showSummaryShareIntro(this, menu, () -> {});
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        // shutdown stops new tasks from being accepted but lets a queued PDF build finish.
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The file name is built from the policy name and the first insured member's name, and is
        // worked out for every menu item, including ones handled by the superclass.
        String pdfFileName = AgentAuxHelper.getPdfFileName(arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName(), (arogyaSanjeevaniPremiumInfo != null) ? arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(0).getName() : "");
        if (id == R.id.action_share_text) {
            checkMailVerification(101, this, pdfFileName, getString(R.string.arogya_sanjeevani));
        } else if (id == R.id.action_share_short_message) {
            checkMailVerification(102, this, pdfFileName, getString(R.string.arogya_sanjeevani));
        } else if (id == R.id.action_share_pdf) {
            checkMailVerification(103, this, pdfFileName, getString(R.string.arogya_sanjeevani));
        } else if (id == R.id.action_quote_view) {
            ShareOptionInfo shareOption = AgentAuxHelper.getShareInfo();
            // The preview reuses the PDF data path but builds the HTML on the UI thread and loads
            // it straight into the WebView, with no file written and no background task.
            PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(this, getResources().getString(R.string.arogya_sanjeevani), AgentAuxUtils.addRupee, pdfFileName, getString(R.string.arogya_sanjeevani), shareOption);
            Map<String, String> insurer;
            ArrayList<Map<String, String>> viewObject = new ArrayList<>();
            insurer = generatingPDFData(pdfHtmlConstructor);
            viewObject.add(viewRenderHeaderObject);
            StringBuilder htmlDocument = new StringBuilder();
            //Getting the PDF document in String
            PdfHtmlHelper.healthPDFDocument(htmlDocument, insurer, insurerList, AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyID, this), arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName(), viewObject, this, shareOption, false);
            AgentAuxHelper.loadPDFPreviewInWebView(webView, this, htmlDocument.toString(), item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestCompleted(JSONObject response, Integer requestId) {
        try {
            // Only a 200 result for the notification-info request type shows the feature popup.
            // Its skip count is read from, and stored under, the same preferences key.
            if (requestId == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    //Display the Notification popup
                    AgentAuxHelper.showFeatureInfoPopUp(response, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("asSummaryFeatureInfoSkipCount", 0), "asSummaryFeatureInfoSkipCount");
                }
            } else if (requestId == 500) {
                // A 500 result shows the server's message as a long toast only when the response
                // has a message field.
                if (response.has("message")) {
                    AgentAuxHelper.showToastInfo(this, response.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The file name is worked out before the request code is checked, the same way as in
        // onOptionsItemSelected.
        String pdfFileName = AgentAuxHelper.getPdfFileName(arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo().getPolicyName(), (arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList() != null) ? arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(0).getName() : "");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            // A grant starts the PDF share flow again with code 103. An empty result array, which
            // a cancelled request can produce, is treated as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                checkMailVerification(103, this, pdfFileName, getString(R.string.arogya_sanjeevani));
            } else {
                String dialogMsg;
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                String[] permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // When the system will still show its own rationale, the plain explanation is
                // used. Otherwise the message that points to the settings screen is used, since
                // asking again would not show the system prompt.
                if (showRationale) {
                    dialogMsg = getResources().getString(R.string.permission_need_info);
                } else {
                    dialogMsg = getResources().getString(R.string.permission_need_info_with_setting);
                }
                CheckAppRuntimePermission checkPermission = new CheckAppRuntimePermission(this);
                checkPermission.showPermissionAlert(permissionArray, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf", showRationale, dialogMsg, getResources().getString(R.string.storage_permission));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up action as handled, so the helper decides whether to close
        // the preview or leave the screen.
        AgentAuxHelper.handleSummarySheetBackPressed(webView, quoteViewItem, this);
        return true;
    }

}
