/*
 * Shows a personal-accident policy summary and shares it as text, an image or a PDF, or previews
 * it as HTML. onCreate reads the serialized summary from the launching intent's "BUNDLE" extra and
 * renders its primary info, final premium and insured members into layouts. While rendering, it
 * copies the same values into viewRenderHeaderObject and insurerObject, which every share and
 * preview path reads later. Menu choices open a share dialog with code 101, 102 or 103, and
 * onCheckCompleted turns that code into a share action. File output is built on a single
 * background thread, and the quote preview is built on the UI thread; both take the activity's
 * monitor because both rebuild the shared pdfHtmlConstructor and insurerLists fields.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.jalleren.apps.agentaux.DatabaseHelper.PAPolicyDetailsHelper;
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
import com.jalleren.apps.agentaux.Helper.ViewCreationHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PAPolicyDetails;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentInsuredMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentSummaryInfo;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements isEmailVerifiedChecker for the share-dialog round trip and AsyncTaskListener for
 * network replies handled in onRequestCompleted.
 */
public class PersonalAccidentSummarySheetActivity extends AppCompatActivity implements isEmailVerifiedChecker, AsyncTaskListener {

    /**
     * Stays null until onCreateOptionsMenu runs, and the back and up handlers receive it as it is.
     */
    MenuItem quoteViewMenuItem;
    /**
     * Raw list that generatePDFData resets to hold exactly one element: the insurerObject list
     * itself, so later additions to insurerObject show through it.
     */
    ArrayList insurerLists = new ArrayList();
    private PersonalAccidentPolicyInfo policyInfo;
    private PersonalAccidentSummaryInfo summaryInfo;

    /**
     * LinkedHashMap keeps the primary-info entries first and the final-premium entries after them.
     * A premium key equal to a primary key overwrites the value but keeps the earlier position.
     */
    private final Map<String, String> viewRenderHeaderObject = new LinkedHashMap<>();
    /**
     * One ordered map per insured member rendered in onCreate, filled by renderInsurerView.
     */
    private final ArrayList<Map<String, String>> insurerObject = new ArrayList<>();

    private WebView webView;
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();
    /**
     * Replaced on every generatePDFData call, so a completion callback must read its file before
     * another generation starts; the synchronized block in createPdfGenerator keeps both steps
     * together.
     */
    private PdfHtmlConstructor pdfHtmlConstructor;
    private PAPolicyDetailsHelper policyDetailsHelper;
    private PdfToImageConversionHelper pdfToImageConversionHelper;

    /**
     * Runs submitted tasks one at a time in submission order; after onDestroy shuts it down, it
     * accepts no new tasks.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor(); // Single thread executor

    /**
     * Builds a fresh constructor and helper, loads the details for this policy type GUID, and
     * rebuilds insurerLists. Callers hold the activity's lock because these fields are shared
     * between threads.
     */
    private Map<String, String> generatePDFData(String policyNo,ShareOptionInfo shareOptionInfo){
        // The file name is passed in the constructor's policyNo position.
        pdfHtmlConstructor = new PdfHtmlConstructor(this, "Personal Accident", AgentAuxUtils.addRupee,policyNo,getString(R.string.personal_accident),shareOptionInfo);
        policyDetailsHelper = new PAPolicyDetailsHelper(this);
        PAPolicyDetails paPolicyDetails = policyDetailsHelper.getPolicyDetailsList(policyInfo.getPolicyTypeGUID());
        insurerLists.clear();
        insurerLists.add(insurerObject);
        return paPolicyDetails.getLabelsAndValuesMap();
    }

    private void runInBackground(Runnable task) {
        executorService.submit(task);
    }

    // create the pdf document and get the details for needed for html pdf creation
    private void createPdfGenerator(final String pdfFileName,final ShareOptionInfo shareOptionInfo, final Runnable onGenerationComplete) {
        // Locks on the activity, the same monitor the quote-view branch uses, so a preview on the
        // UI thread waits for a running generation to finish.
        runInBackground(() -> {
            synchronized (this) {
            Map<String, String> policyDetailListData;
            final ArrayList<Map<String, String>> viewRenderInsurerBody = new ArrayList<>();
            policyDetailListData = generatePDFData(pdfFileName, shareOptionInfo);
            // The body list is a one-element wrapper around the shared header map, not a copy.
            viewRenderInsurerBody.add(viewRenderHeaderObject);
            pdfHtmlConstructor.createPDFDocument(policyDetailListData,insurerLists, AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(),this),policyInfo.getPolicyName(),viewRenderInsurerBody);

            // Run the final callback on the background thread once the document is created
            onGenerationComplete.run();
            }

        });
    }

    /**
     * Differs from shareShortMessage only in passing false for the fourth argument.
     */
    private void shareDetailedMessage() {
        agentAuxHelper.shareSpecialHealthMessage(this, policyInfo.getPolicyName(), AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(),this), false, viewRenderHeaderObject, insurerObject);
    }

    private void shareShortMessage() {
        agentAuxHelper.shareSpecialHealthMessage(this, policyInfo.getPolicyName(), AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(),this), true, viewRenderHeaderObject, insurerObject);
    }

    /**
     * An IOException from the conversion is caught inside the callback on the background thread,
     * so it never reaches the caller's catch.
     */
    private void shareImage(final String fileName,final ShareOptionInfo shareOptionInfo) throws Exception {
        createPdfGenerator(fileName,shareOptionInfo,()->{
            try {
                // pdfToImageConversionHelper is created in onCreate before any share can run.
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(),fileName,getString(R.string.personal_accident));
            } catch (IOException e) { ErrorHandler.handleException(e); }
        });
    }

    private void sharePAPdf(final String pdfFileName, final ShareOptionInfo shareOptionInfo) {
        // Called from the background thread once createPDFDocument has written the file.
        createPdfGenerator(pdfFileName,shareOptionInfo,() -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(),this,getResources().getString(R.string.share_msg_summary_activity)));
    }

    /**
     * The option code passes through unchanged, and the file name and header are forwarded for
     * later use.
     */
    @Override
    public void checkMailVerification(final Integer shareOption,final Context shareIntent,final String pdfFileName,final String pdfHeader) { ShareDialogHelper.showShareDialog(this,shareOption,shareIntent,pdfFileName,pdfHeader); }

    @Override
    public void onCheckCompleted(final int isVerified,final boolean isFromCache,final String pdfFileName,final ShareOptionInfo shareOptionInfo) {
        // Nothing happens when isFromCache is false.
        if(isFromCache) {
            // The codes match onOptionsItemSelected: 101 shares detailed text, 102 shares short
            // text, 103 shares a file.
            switch (isVerified) {
                case 101:
                    shareDetailedMessage();
                    break;
                case 102:
                    shareShortMessage();
                    break;
                case 103:
                    try {
                        // If this returns false, nothing is shared here. A grant that later
                        // reaches onRequestPermissionsResult reopens the dialog with 103.
                        if(AgentAuxHelper.checkStoragePermission(getApplicationContext(),this)){
                            // If shareOptionInfo is neither an image nor a PDF, nothing is shared.
                            if(shareOptionInfo.isImage()) {
                                shareImage(pdfFileName,shareOptionInfo);
                            }
                            else if (shareOptionInfo.isPDF()){
                                sharePAPdf(pdfFileName,shareOptionInfo);
                            }
                        }
                    } catch (Exception e) { ErrorHandler.handleException(e); }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs first, before super.onCreate and before the layout is set.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

        super.onCreate(savedInstanceState);

        pdfToImageConversionHelper = new PdfToImageConversionHelper(this);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_personal_accident_summary);

        webView = findViewById(R.id.pdfWebView);

        Toolbar myToolbar = findViewById(R.id.toolbar_id);

        setSupportActionBar(myToolbar);

        ViewCompat.setOnApplyWindowInsetsListener(myToolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v,insets,true,false,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.fireScrollView), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v,insets,false,true,true,true));
        ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v,insets,false,true,true,true));

        // Make the title in the action bar same as Title of our current activity. (Optional Code)
        setTitle(getResources().getString(R.string.summary));
        // This code will enable the Navigation up arrow.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        //Get the bundle from the launching intent.
        Bundle apexBundle = getIntent().getBundleExtra("BUNDLE");

        //From the existing bundle,get the Summary info object.
        summaryInfo = (PersonalAccidentSummaryInfo) apexBundle.getSerializable("SummaryInfo");

        //Get the policy object from the Summary info.
        if(summaryInfo!=null) {
            // policyInfo is set only from a non-null summary; every later step reads it.
            policyInfo = summaryInfo.getPersonalAccidentPolicyInfo();
        }

        // Passes the company name, policy name and the literal tags "PA" and "Summary" to the
        // error handler.
        ErrorHandler.toCatch(this, AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(), this), policyInfo.getPolicyName(), "PA", "Summary");

        TextView policyNameTv = findViewById(R.id.policyName);
        TextView policyCompanyTv = findViewById(R.id.companyName);
        LinearLayout primaryInfo = findViewById(R.id.primaryInfo);
        LinearLayout finalPremiumInfo = findViewById(R.id.finalPremiumInfo);
        ScrollView scrollView = findViewById(R.id.fireScrollView);
        Button scrollButton = findViewById(R.id.scroll_up);

        ViewCompat.setOnApplyWindowInsetsListener(scrollButton,(v,insets)-> AgentAuxHelper.onApplyWindowInsets(v,insets,false,true,true,true));
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout cardViewLayout = findViewById(R.id.summary_cardView_container);

        // The company name comes from the company GUID, as it does in every share path.
        policyNameTv.setText(policyInfo.getPolicyName());
        policyCompanyTv.setText(AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(),this));

        ArrayList<PersonalAccidentInsuredMemberInfo> insurerNames = summaryInfo.getPersonalAccidentInsuredMemberInfo();

        Map<String, String> primaryInfoMap = summaryInfo.getPrimaryInfo();
        if (primaryInfoMap != null) {
            for (Map.Entry<String, String> entry : primaryInfoMap.entrySet()) {
                // Splits each label before its bracket, for example "Premium ( Yearly )" becomes
                // "Premium\n ( Yearly )"; the value is stored unchanged.
                viewRenderHeaderObject.put(entry.getKey().replace(" ( ","\n ( "), entry.getValue());
            }
        }

        // Final-premium entries go into the same header map after the primary ones.
        Map<String, String> finalPremiumMap = summaryInfo.getFinalPremiumInfo();
        if (finalPremiumMap != null) {
            for (Map.Entry<String, String> entry : finalPremiumMap.entrySet()) {
                viewRenderHeaderObject.put(entry.getKey().replace(" ( ","\n ( "), entry.getValue());
            }
        }

        // The loops above skip a null map, but a null map fails here with NullPointerException
        // before anything is rendered.
        Objects.requireNonNull(primaryInfoMap);
        // Rendering uses the original keys, not the ones split with a newline.
        ViewCreationHelper.renderView(this,primaryInfoMap,primaryInfo,true);
        Objects.requireNonNull(finalPremiumMap);
        ViewCreationHelper.renderView(this,finalPremiumMap,finalPremiumInfo,false);

        // A member gets a map only when its summary info, the inflater and the card container are
        // all non-null, so insurerObject can hold fewer entries than insurerNames.
        if (!insurerNames.isEmpty()) {
            // Loop through the ArrayList
            for (PersonalAccidentInsuredMemberInfo insurerName : insurerNames) {
                LinkedHashMap<String,String> membersMapObject = new LinkedHashMap<>();
                if (insurerName.getSummaryInfo()!=null && inflater!=null && cardViewLayout!=null) {
                    ViewCreationHelper.renderInsurerView(this, insurerName.getSummaryInfo(), cardViewLayout,membersMapObject);
                    // Each member's map is added after renderInsurerView has filled it.
                    insurerObject.add(membersMapObject);
                }
            }
        }

        // Enabled from the start, so hardware back always goes through the summary-sheet handler
        // instead of finishing the activity directly.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.handleSummarySheetBackPressed(webView, quoteViewMenuItem,PersonalAccidentSummarySheetActivity.this);
            }
        });

        // Links the scroll position to the scroll-up button.
        ScrollBtnHelper.setupScrollListener(scrollView,scrollButton);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handle toolbar's back/up arrow click
        AgentAuxHelper.handleSummarySheetBackPressed(webView, quoteViewMenuItem,PersonalAccidentSummarySheetActivity.this);
        // Returns false, so the handler alone decides what the up arrow does.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // The file name uses the first insured member, or an empty name when there is none or
        // once onDestroy has cleared summaryInfo.
        final String pdfFileName = AgentAuxHelper.getPdfFileName(policyInfo.getPolicyName(), summaryInfo != null && !summaryInfo.getPersonalAccidentInsuredMemberInfo().isEmpty() ? summaryInfo.getPersonalAccidentInsuredMemberInfo().get(0).getName() : "");

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the write-storage request code is handled here.
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            // An empty grant result, as from a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant, the dialog reopens with 103 so the file share can continue.
                checkMailVerification(103,this,pdfFileName,getString(R.string.personal_accident));
            } else {
                // The rationale flag picks the message: when it is true, the plain explanation is
                // shown; when it is false, the text that points to settings is shown.
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                CheckAppRuntimePermission runtimePermission = new CheckAppRuntimePermission(this);
                runtimePermission.showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf", shouldShowRequestPermissionRationale, shouldShowRequestPermissionRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting), getResources().getString(R.string.storage_permission));
            }
        }
    }

    @Override
    public void onRequestCompleted(JSONObject response,Integer requestCode) {
        try {
            // Handles only 200 and 500; any other request code is ignored.
            if (requestCode == 200) {
                // The request type is read from the AgentInfo singleton, not from the response.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    // The skip count is read from shared preferences under
                    // "paSummaryFeatureInfoSkipCount", defaulting to 0, and the same key is passed
                    // so the helper can update it.
                    AgentAuxHelper.showFeatureInfoPopUp(response,this,AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this).getInt("paSummaryFeatureInfoSkipCount",0),"paSummaryFeatureInfoSkipCount");
                }
            } else if (requestCode == 500) {
                // A 500 response without a "message" field is ignored.
                if (response.has("message"))
                    AgentAuxHelper.showToastInfo(this,response.getString("message"),Toast.LENGTH_LONG);
            }
        } catch (JSONException e) { ErrorHandler.handleException(e); }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.quote_share_menu, menu);
        // Passes an empty completion callback, so nothing runs after the intro finishes.
        TapTargetViewHelper.showSummaryShareIntro(this,menu,()->{});
        // The back and up handlers use this item, so it must be found after the menu is inflated.
        quoteViewMenuItem = menu.findItem(R.id.action_quote_view);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clearing summaryInfo makes later file names fall back to an empty member name; the
        // executor is then shut down.
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        summaryInfo = null;
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same file-name rule as onRequestPermissionsResult: first member's name, or an empty
        // string when there is none or summaryInfo is cleared.
        final String pdfFileName = AgentAuxHelper.getPdfFileName(policyInfo.getPolicyName(), summaryInfo != null && !summaryInfo.getPersonalAccidentInsuredMemberInfo().isEmpty() ? summaryInfo.getPersonalAccidentInsuredMemberInfo().get(0).getName() : "");
        // The first member's name makes up part of the file name used by every share branch.
        int id = item.getItemId();
        if (id == R.id.action_share_text) {
            // Code 101 leads to the detailed text share in onCheckCompleted.
            checkMailVerification(101,this,pdfFileName,getString(R.string.personal_accident));
        }
        else if (id == R.id.action_share_short_message) {
            // Code 102 leads to the short text share.
            checkMailVerification(102,this,pdfFileName,getString(R.string.personal_accident));
        }
        else if (id == R.id.action_share_pdf) {
            // Code 103 leads to the storage check and then the image or PDF share.
            checkMailVerification(103,this,pdfFileName,getString(R.string.personal_accident));
        }
        else if(id == R.id.action_quote_view) {
            // The preview is built synchronously on the UI thread, unlike file shares, which use
            // the executor.
            final ArrayList<Map<String, String>> viewRenderInsurerBody = new ArrayList<>();
            ShareOptionInfo shareOptionInfo = AgentAuxHelper.getShareInfo();
            StringBuilder htmlContent = new StringBuilder();
            // Same lock as the background generation, so pdfHtmlConstructor and insurerLists are
            // not rebuilt by both threads at once.
            synchronized (this) {
            Map<String, String> policyDetailListData = generatePDFData(pdfFileName, shareOptionInfo);
            viewRenderInsurerBody.add(viewRenderHeaderObject);
            // Passes false as the last argument, unlike the file path, which uses
            // createPDFDocument.
            PdfHtmlHelper.healthPDFDocument(htmlContent,policyDetailListData,insurerLists,AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(),this),policyInfo.getPolicyName(),viewRenderInsurerBody,this,shareOptionInfo,false);
            }
            // The HTML is built completely before the WebView loads it; the menu item is passed
            // along with it.
            AgentAuxHelper.loadPDFPreviewInWebView(webView,this,htmlContent.toString(),item);
        }
        // Every branch still falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
