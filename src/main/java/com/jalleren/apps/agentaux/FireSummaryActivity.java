/*
 * Shows a calculated fire insurance premium summary as label and value rows, and lets the user
 * share it as text, PDF or image, preview it as HTML, or go on to a comparison. onCreate reads the
 * summary, policy and calculation objects from the "BUNDLE" extra, fills three layouts through
 * renderView, insertView and createView, and decides whether the compare button shows. Menu
 * actions call checkMailVerification with codes 101 to 103, and onCheckCompleted maps the same
 * codes to the share methods. File sharing builds the document on one background thread under
 * pdfLock, which also guards the pdfHtmlConstructor field that generatingPDFData replaces on every
 * call, so the quote preview on the UI thread takes the same lock.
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
import com.jalleren.apps.agentaux.Classes.FirePremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.FirePolicyDetailsHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyDetailsInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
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
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class FireSummaryActivity extends AppCompatActivity implements isEmailVerifiedChecker, AsyncTaskListener {
    private FireSummaryInfo summaryInfo;
    private FirePolicyInfo firePolicyInfo;
    private String className;
    /**
     * Text size for the final payable premium value: 20 on tablets and 15 otherwise. It is set in
     * onCreate before any rows are built.
     */
    private int txtSize;
    private Button compareFab;
    /**
     * Replaced in onCreate by the bundle's value, which is null if that key is absent.
     */
    private FirePremiumCalculationInfo firePremiumCalculationInfo = new FirePremiumCalculationInfo();
    private SavedFirePolicyInfo savedFirePolicyInfo;
    private PdfToImageConversionHelper pdfToImageConversionHelper;
    AgentAuxHelper agentAuxHelper = new AgentAuxHelper();
    /**
     * A single thread, so PDF jobs run one at a time in the order they were submitted. It is shut
     * down in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Shared by the background PDF job and the quote preview, so only one of them creates and uses
     * pdfHtmlConstructor at a time.
     */
    private final Object pdfLock = new Object();
    /**
     * Rebuilt by each generatingPDFData call. The share callbacks read its file after generation,
     * so it must not be replaced in between.
     */
    private PdfHtmlConstructor pdfHtmlConstructor;
    WebView pdfWebView;
    /**
     * Captured in onCreateOptionsMenu and passed, with the web view, to the back and Up handling.
     */
    MenuItem quoteViewMenuItem;

    @Override
    public void checkMailVerification(Integer sharingOptions, Context mContext, String fileName, String planName) {
        ShareDialogHelper.showShareDialog(this, sharingOptions, mContext, fileName, planName);
    }

    /**
     * The helper gets both objects before they go into the bundle, so any change it makes is
     * carried into the serialised copies. All three objects travel under the same keys that
     * onCreate reads.
     */
    public void goComparison(View view) {
        Intent comparison = new Intent(this, FireComparisonPolicySelectionActivity.class);
        Bundle bundle = new Bundle();
        FirePremiumCalculationHelper.setValuesToPolicyInfoFromFireCalculationInfo(savedFirePolicyInfo, firePremiumCalculationInfo);
        bundle.putSerializable("SummaryInfo", summaryInfo);
        bundle.putSerializable("PolicyInfo", savedFirePolicyInfo);
        bundle.putSerializable("FirePremiumCalculationInfo", firePremiumCalculationInfo);
        comparison.putExtra("BUNDLE", bundle);
        Handler handler = new Handler();
        startActivity(comparison);
    }

    @Override
    public void onCheckCompleted(int requestId, boolean isVerified, String location, ShareOptionInfo shareOptionInfo) {
        // Nothing happens unless verification succeeded. The request IDs match the codes that
        // onOptionsItemSelected passes to checkMailVerification: 101 and 102 send text, 103 shares
        // a file.
        if (isVerified) {
            switch (requestId) {
                case 101:
                    shareDetailedMessage();
                    break;
                case 102:
                    shareShortMessage();
                    break;
                case 103:
                    try {
                        // When this returns false nothing is shared here. A grant reported to
                        // onRequestPermissionsResult restarts the share with code 103.
                        boolean checkTablePermission = AgentAuxHelper.checkStoragePermission(getApplicationContext(), this);
                        if (checkTablePermission) {
                            // If both flags are set, the image wins. If neither is set, nothing is
                            // shared.
                            if (shareOptionInfo.isImage()) {
                                shareImage(location, shareOptionInfo);
                            } else if (shareOptionInfo.isPDF())
                                shareFirePdf(location, shareOptionInfo);
                        }
                    } catch (Exception e) {
                        ErrorHandler.handleException(e);
                    }
            }
        }
    }

    /**
     * Converts the PDF and shares it as an image from the executor thread. An IOException is
     * reported to ErrorHandler instead of being thrown.
     */
    private void shareImage(String fileName, ShareOptionInfo shareOptionInfo) throws Exception {
        createPdfGenerator(fileName, shareOptionInfo, () -> {
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), fileName, getString(R.string.fire_lowercase));
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        });
    }

    /**
     * Same generation path as shareImage, but the PDF file itself is shared once it exists.
     */
    private void shareFirePdf(String fileName, ShareOptionInfo shareOptionInfo) {
        createPdfGenerator(fileName, shareOptionInfo, () -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), this, getResources().getString(R.string.share_msg_summary_activity)));
    }

    /**
     * The completion callback runs on the executor thread while pdfLock is still held, so it sees
     * the pdfHtmlConstructor that this job created.
     */
    private void createPdfGenerator(String fileName, ShareOptionInfo shareOptionInfo, Runnable completionCallback) {
        // Copied on the calling thread, so the job keeps its summary even after onDestroy sets the
        // field to null.
        FireSummaryInfo summary = summaryInfo;
        runInBackground(() -> {
            synchronized (pdfLock) {
                // Picks the same benefit-dependent text that onOptionsItemSelected uses for the
                // PDF share.
                String firePartText = getString(firePolicyInfo.isBenefitsApplicable() ? R.string.fire_lowercase : R.string.fire_without_benefit);
                String companyName = AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), FireSummaryActivity.this);
                Map<String, String> labelsAndValuesMap = generatingPDFData(fileName, shareOptionInfo);
                pdfHtmlConstructor.createFirePDFDocument(labelsAndValuesMap, companyName, firePolicyInfo.getPolicyName(), summary, firePartText);
                completionCallback.run();
            }
        });
    }

    /**
     * After onDestroy has shut the executor down, a submit here throws RejectedExecutionException.
     */
    private void runInBackground(Runnable r) {
        executorService.submit(r);
    }

    /**
     * Side effects: replaces the pdfHtmlConstructor field and saves the logo image before reading
     * details, so callers hold pdfLock. Try-with-resources closes the details helper even if the
     * lookup throws. The map returned holds the labels and values for the current policy ID.
     */
    private Map<String, String> generatingPDFData(String file, ShareOptionInfo shareOptionInfo) {
        pdfHtmlConstructor = new PdfHtmlConstructor(this, getResources().getString(R.string.fire_lowercase), AgentAuxUtils.addRupee, file, getString(R.string.fire_lowercase), shareOptionInfo);
        pdfHtmlConstructor.saveAgentAUXLogoImg(this);
        try (FirePolicyDetailsHelper firePolicyDetailsHelper = new FirePolicyDetailsHelper(this)) {
            FirePolicyDetailsInfo firePolicyDetailsInfo = firePolicyDetailsHelper.getFirePolicyDetailsList(firePolicyInfo.getFirePolicyID());
            return firePolicyDetailsInfo.getLabelsAndValuesMap();
        }
    }

    /**
     * The detailed and short messages differ only in the boolean: false here, true in
     * shareShortMessage.
     */
    private void shareDetailedMessage() {
        agentAuxHelper.shareFireMessage(this, firePolicyInfo.getPolicyName(), AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), FireSummaryActivity.this), false, summaryInfo);
    }

    private void shareShortMessage() {
        agentAuxHelper.shareFireMessage(this, firePolicyInfo.getPolicyName(), AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), FireSummaryActivity.this), true, summaryInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window is set up before any
        // content is attached.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_summary);

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        // Enable the Up button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        ScrollView fireScrollView = findViewById(R.id.fireScrollView);
        View footerLayout = findViewById(R.id.add_footer_layout);

        // Insets are handled per view. The toolbar, the scroll view and the bottom views each pass
        // a different flag combination to onApplyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true);
        });
        ViewCompat.setOnApplyWindowInsetsListener(fireScrollView, (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true);
        });
        ViewCompat.setOnApplyWindowInsetsListener(footerLayout, (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true);
        });

        setTitle(getResources().getString(R.string.summary_and_compare));
        pdfToImageConversionHelper = new PdfToImageConversionHelper(this);
        pdfWebView = findViewById(R.id.pdfWebView);

        ViewCompat.setOnApplyWindowInsetsListener(pdfWebView, (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true);
        });
        // setTextSize later reads this number as sp.
        if (getResources().getBoolean(R.bool.isTablet)) {
            txtSize = 20;
        } else {
            txtSize = 15;
        }
        compareFab = findViewById(R.id.fab_compare_button);

        ViewCompat.setOnApplyWindowInsetsListener(compareFab, (v, insets) -> {
            return AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true);
        });

        Button scrollUpBtn = findViewById(R.id.scroll_up);
        ScrollView scrollView = findViewById(R.id.fireScrollView);

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        if (getIntent().getExtras() != null) {
            className = getIntent().getStringExtra("Class");
        }

        // Throws NullPointerException when the activity is started without the "BUNDLE" extra.
        Objects.requireNonNull(bundle);
        summaryInfo = (FireSummaryInfo) bundle.getSerializable("SummaryInfo");
        firePolicyInfo = (FirePolicyInfo) bundle.getSerializable("FirePolicyInfo");
        savedFirePolicyInfo = (SavedFirePolicyInfo) bundle.getSerializable("PolicyInfo");
        firePremiumCalculationInfo = (FirePremiumCalculationInfo) bundle.getSerializable("FirePremiumCalculationInfo");
        // The policy stored inside the summary takes precedence over the FirePolicyInfo passed on
        // its own.
        if (summaryInfo != null)
            firePolicyInfo = summaryInfo.getFirePolicyInfo();
        ErrorHandler.toCatch(this, AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), this), firePolicyInfo.getPolicyName(), "Fire", "Summary");
        // A className other than these two leaves the button's visibility unchanged at this point.
        switch (className) {
            case "Calculator":
                compareFab.setVisibility(View.VISIBLE);
                break;
            case "Comparison":
                compareFab.setVisibility(View.GONE);
                break;
        }
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, and there the comparison
        // share item is hidden on the same condition.
        if (firePremiumCalculationInfo.isFromComparison()) {
            compareFab.setVisibility(View.GONE);
            invalidateOptionsMenu();
        }
        // This overrides the visibility set above: the button is hidden for saved policies and
        // within a comparison, and shown for everything else.
        compareFab.setVisibility(savedFirePolicyInfo.isPolicy() || firePremiumCalculationInfo.isFromComparison() ? View.GONE : View.VISIBLE);
        compareFab.setOnClickListener(this::goComparison);

        TextView policyNameTextView = findViewById(R.id.policyName);
        TextView companyNameTextView = findViewById(R.id.companyName);
        LinearLayout primaryLayout = findViewById(R.id.primaryInfo);
        LinearLayout finalPremLayout = findViewById(R.id.finalPremiumInfo);
        LinearLayout addOnInfoLayout = findViewById(R.id.addOnInfoLayout);
        CardView addOnInfoCard = findViewById(R.id.addOnInfoCard);
        TextView netPremLabel = findViewById(R.id.net_premium_label);
        TextView netPremValue = findViewById(R.id.net_premium_value);

        policyNameTextView.setText(firePolicyInfo.getPolicyName());
        companyNameTextView.setText(AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), this));
        // summaryInfo must be non-null from here on. Its three maps fill the primary, final
        // premium and add-on sections.
        Map<String, String> addOnInfo = summaryInfo.getAddOnInfo();
        Map<String, String> primaryInfo = summaryInfo.getPrimaryInfo();
        Map<String, String> finalPremiumInfo = summaryInfo.getFinalPremiumInfo();

        netPremLabel.setText(getApplicationContext().getResources().getString(R.string.final_premium));
        // The header value is looked up by the localised label string. If the map uses another
        // key, get returns null and the view shows empty.
        netPremValue.setText(finalPremiumInfo.get(getResources().getString(R.string.final_payable_premium)));

        renderView(primaryInfo, primaryLayout, true);
        renderView(finalPremiumInfo, finalPremLayout, false);
        renderView(addOnInfo, addOnInfoLayout, false);
        // An empty add-on map renders no rows, so its card is hidden rather than shown as an empty
        // box.
        if (addOnInfo.isEmpty()) {
            addOnInfoCard.setVisibility(View.GONE);
        }

        // Scroll-based show/hide for scroll-up button
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpBtn);

        // Back goes to the summary-sheet handler together with the compare button. The Up path in
        // onSupportNavigateUp calls it without the button.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AgentAuxHelper.handleSummarySheetBackPressed(pdfWebView, quoteViewMenuItem, FireSummaryActivity.this, compareFab);
            }
        });
    }

    /**
     * Rows appear in the map's own iteration order, and insertView puts a separator after each
     * one.
     */
    private void renderView(Map<String, String> valueMap, LinearLayout linearLayout, boolean isPrimaryLayout) {
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            insertView(createView(entry.getKey(), entry.getValue(), isPrimaryLayout), linearLayout);
        }
    }

    /**
     * The separator is 2 pixels rather than dp, and it is added after its row, so every row, the
     * last one included, ends with a line.
     */
    private void insertView(View view, LinearLayout parentLayout) {
        View lineSeparator = new View(FireSummaryActivity.this);
        lineSeparator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        lineSeparator.setBackgroundColor(getResources().getColor(R.color.black300));
        parentLayout.addView(view);
        parentLayout.addView(lineSeparator);
    }

    /**
     * All row widths are set by weight out of 10. Primary rows split label and value 5:5, and
     * other rows 7:3, which gives long labels more room. Both texts are end-aligned, and the label
     * gets a " :" suffix, so "Tax" shows as "Tax :".
     */
    private View createView(String label, String value, boolean isPrimaryLayout) {
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 10);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, isPrimaryLayout ? 5 : 7);
        LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, isPrimaryLayout ? 5 : 3);
        LinearLayout insideLinearLayout = new LinearLayout(FireSummaryActivity.this);
        insideLinearLayout.setLayoutParams(linearLayoutParams);
        insideLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        insideLinearLayout.setPadding(AgentAuxUtils.convertDpIntoPixels(5, FireSummaryActivity.this), AgentAuxUtils.convertDpIntoPixels(2, FireSummaryActivity.this),
                AgentAuxUtils.convertDpIntoPixels(5, FireSummaryActivity.this), AgentAuxUtils.convertDpIntoPixels(2, FireSummaryActivity.this));
        TextView labelTextView = new TextView(FireSummaryActivity.this, null, 0, R.style.TextViewColor);
        labelTextView.setLayoutParams(labelLayoutParams);
        labelTextView.setGravity(Gravity.END);
        labelTextView.setPadding(0, 0, AgentAuxUtils.convertDpIntoPixels(10, FireSummaryActivity.this), 0);
        labelTextView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        labelTextView.setText(String.format("%s :", label));
        TextView valueTextView = new TextView(FireSummaryActivity.this, null, 0, R.style.TextViewColor);
        valueTextView.setLayoutParams(valueLayoutParams);
        valueTextView.setGravity(Gravity.END);
        valueTextView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        valueTextView.setText(String.format("%s", value));
        // Styling matches the exact label text, including the trailing space in the GST label. Any
        // other label keeps the default style.
        switch (label) {
            case "Add On Premium":
                valueTextView.setTypeface(null, Typeface.BOLD);
                labelTextView.setTypeface(null, Typeface.BOLD);
                break;
            case "GST 18% ":
                setSpannableText(label, labelTextView);
                break;
            case "Final Payable Premium":
                valueTextView.setTypeface(null, Typeface.BOLD);
                valueTextView.setTextColor(getResources().getColor(R.color.black));
                // Only the final payable value is enlarged, to the txtSize chosen in onCreate.
                valueTextView.setTextSize(txtSize);
                labelTextView.setTypeface(null, Typeface.BOLD);
                break;
            default:
                break;
        }
        insideLinearLayout.addView(labelTextView);
        insideLinearLayout.addView(valueTextView);
        return insideLinearLayout;
    }

    /**
     * Bolds the text from the first '1' through the '%'. For "GST 18% " that is indexes 4 up to 7
     * (end exclusive), so "18%" is bold and the label reads "GST 18% :". It is only called for
     * that label, which contains both characters.
     */
    private void setSpannableText(String label, TextView labelTextView) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString resultString = new SpannableString(label + ":");
        resultString.setSpan(boldSpan, label.indexOf("1"), label.indexOf("%") + 1, 0);
        labelTextView.setText(resultString, TextView.BufferType.SPANNABLE);
    }

    /**
     * Hides comparison sharing when the summary was opened from a comparison. The share tour runs
     * first, and its completion callback shows the compare button tour, but only for policies that
     * are not saved.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);
        if (firePremiumCalculationInfo.isFromComparison()) {
            menu.findItem(R.id.action_share_compare).setVisible(false);
        }
        quoteViewMenuItem = menu.findItem(R.id.action_quote_view);
        TapTargetViewHelper.showSummaryShareIntro(this, menu, () -> {
            if (!savedFirePolicyInfo.isPolicy()) {
                TapTargetViewHelper.showCompareFabIntro(this, compareFab);
            }
        });
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The file name comes from the policy name with an empty suffix. Only the PDF share picks
        // its plan text by whether benefits apply.
        String fileName = AgentAuxHelper.getPdfFileName(firePolicyInfo.getPolicyName(), "");
        int itemId = item.getItemId();
        if (itemId == R.id.action_share_text) {
            checkMailVerification(101, this, fileName, getString(R.string.fire_lowercase));
        } else if (itemId == R.id.action_share_short_message) {
            checkMailVerification(102, this, fileName, getString(R.string.fire_lowercase));
        } else if (itemId == R.id.action_share_pdf) {
            String firePartText = firePolicyInfo.isBenefitsApplicable() ? getString(R.string.fire_lowercase) : getString(R.string.fire_without_benefit);
            checkMailVerification(103, this, fileName, firePartText);
        } else if (itemId == R.id.action_quote_view) {
            ShareOptionInfo shareOptionInfo = AgentAuxHelper.getShareInfo();
            Map<String, String> labelsAndValuesMap;
            // The quote preview builds its HTML synchronously on the UI thread. The lock makes it
            // wait for any running background job, because both replace pdfHtmlConstructor.
            synchronized (pdfLock) {
                labelsAndValuesMap = generatingPDFData(fileName, shareOptionInfo);
            }
            StringBuilder htmlString = PdfHtmlConstructor.headerSection(AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), FireSummaryActivity.this), firePolicyInfo.getPolicyName(), false, FireSummaryActivity.this);
            PdfHtmlHelper.firePDFDocument(htmlString, labelsAndValuesMap, AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), FireSummaryActivity.this), firePolicyInfo.getPolicyName(), summaryInfo, shareOptionInfo, firePolicyInfo.isBenefitsApplicable() ? getString(R.string.fire_lowercase) : getString(R.string.fire_without_benefit), this);
            AgentAuxHelper.loadPDFPreviewInWebView(pdfWebView, this, htmlString.toString(), item);
        }
        // Every item, handled or not, also goes to super, so items not handled here keep their
        // default behaviour.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing summaryInfo here is why createPdfGenerator copies it first. shutdown lets queued
     * jobs finish but accepts no new ones.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        summaryInfo = null;
        executorService.shutdown();
    }

    @Override
    public void onRequestCompleted(JSONObject result, Integer responseCode) {
        try {
            if (responseCode == 200) {
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("getAppNotificationInfo")) {
                    AgentAuxHelper.showFeatureInfoPopUp(result, this, AgentAuxSharedPreferences.getAgentAuxSharedPreferences(FireSummaryActivity.this).getInt("fireSummaryFeatureInfoSkipCount", 0), "fireSummaryFeatureInfoSkipCount");
                }
            } else if (responseCode == 500) {
                if (result.has("message")) {
                    AgentAuxHelper.showToastInfo(this, result.getString("message"), Toast.LENGTH_LONG);
                }
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String fileName = AgentAuxHelper.getPdfFileName(firePolicyInfo.getPolicyName(), "");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                checkMailVerification(103, this, fileName, getString(R.string.fire_lowercase));
            else {
                boolean
                        showRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf",
                        showRationale,
                        getResources().getString(
                                showRationale ?

                                        R.string.permission_need_info : R.string.permission_need_info_with_setting),
                        getResources().getString(R.string.storage_permission));
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        AgentAuxHelper.handleSummarySheetBackPressed(pdfWebView, quoteViewMenuItem, FireSummaryActivity.this);
        return true;
    }
}
