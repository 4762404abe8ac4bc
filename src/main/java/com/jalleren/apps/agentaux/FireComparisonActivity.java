/*
 * Shows a base fire policy next to other selected fire policies, recomputes each premium, and
 * shares the result as text, a PDF or an image. onCreate reads the base policy, summary,
 * calculation info and compare list from the "BUNDLE" extra. It renders the title card, then
 * initializeComparePolicies runs compare twice and passes the list, with the base at index 0, to
 * UIRender. A result for request code 2000 swaps in the edited policy and either rebuilds
 * everything or re-runs compare on the current list. Share actions go through
 * checkMailVerification, and onCheckCompleted builds a message or a document on a single
 * background executor that onDestroy shuts down.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ComparedFirePolicyListAdaptor;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.FirePremiumCalculation;
import com.jalleren.apps.agentaux.Classes.FirePremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.QuoteMessageConstruction;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfToImageConversionHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FireComparisonActivity extends AppCompatActivity implements isEmailVerifiedChecker {
    /**
     * A single thread, so PDF and image builds run one at a time in the order they were submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private PdfToImageConversionHelper pdfToImageConversionHelper;
    /**
     * Package-private so DoubleBackExitCallback can read and write it. It is true between a first
     * back press and the 2-second reset.
     */
    boolean doubleBackToExitPressedOnce = false;

    private TextView motorPolicyType;
    private LinearLayout primaryCard;
    /**
     * After initializeComparePolicies this holds the base policy at index 0, followed by the
     * compared policies. The share message, the PDF and the table view all read it.
     */
    private ArrayList<SavedFirePolicyInfo> comparedPolicyList = new ArrayList<>();
    /**
     * FirePolicyInfo of each non-base policy. onActivityResult rebuilds it from
     * comparedPolicyList.
     */
    private ArrayList<FirePolicyInfo> selectedPolicyList = new ArrayList<>();
    private RecyclerView recyclerView;
    private SavedFirePolicyInfo basePolicy;
    private FireSummaryInfo summaryInfo;
    private FirePremiumCalculationInfo firePremiumCalculationInfo;

    /**
     * Only the write-storage request code is handled. A grant resumes the PDF share with type 103,
     * and a denial shows an alert that can ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Depends on basePolicy, set in onCreate and after an edit. Colons are stripped and the ends trimmed for the
        // file name, so "Fire: Plan " becomes "Fire Plan".
        String subMotorPolicyName = basePolicy.getFirePolicyInfo().getPolicyName().replace(":", "").trim();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            // An empty result array is treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Storage permission granted, continue with the PDF share.
                checkMailVerification(103, FireComparisonActivity.this, subMotorPolicyName, getString(R.string.fire_lowercase));
            } else {
                //Permission not granted
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When the system no longer offers a rationale, the message variant that points to
                // settings is chosen.
                int message = showRationale ? R.string.permission_need_info : R.string.permission_need_info_with_setting;
                CheckAppRuntimePermission card = new CheckAppRuntimePermission(FireComparisonActivity.this);
                card.showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf", showRationale, getResources().getString(message), getResources().getString(R.string.storage_permission));
            }
        }
    }

    /**
     * Recomputes every policy in place: each one is flagged as coming from comparison, and its
     * calculation info is replaced by the output of FirePremiumCalculation. A ",GUID~ID" pair is
     * collected for each policy. When fromTotalPayable is true, a policy whose final payable
     * premium is 0 is marked non-comparable. This method only ever clears that flag and never sets
     * it back to true.
     */
    private void compare(ArrayList<SavedFirePolicyInfo> comparePolicyList, boolean fromTotalPayable) {
        StringBuilder premiumIDString = new StringBuilder();
        for (SavedFirePolicyInfo selectedPolicy : comparePolicyList) {
            selectedPolicy.getFirePremiumCalculationInfo().getFirePolicyInfo().setFromComparison(true);
            FirePremiumCalculation fireQuoteCalculationProcess = new FirePremiumCalculation(FireComparisonActivity.this, selectedPolicy.getFirePremiumCalculationInfo());
            selectedPolicy.setFirePremiumCalculationInfo(fireQuoteCalculationProcess.computeFirePremium());
            int companyGUID = selectedPolicy.getFirePolicyInfo().getCompanyGUID();
            int vehicleID = selectedPolicy.getFirePolicyID();
            // For example, policies with GUID 5 / ID 10 and GUID 7 / ID 12 build ",5~10,7~12".
            premiumIDString.append(",").append(companyGUID).append("~").append(vehicleID);
            if (fromTotalPayable && selectedPolicy.getFirePremiumCalculationInfo().getFinalPayablePremium() == 0)
                selectedPolicy.setComparable(false);
        }
        // Needs a non-empty list, because entry 0 supplies the company and policy IDs. The pair
        // string is prefixed with "1", so the example above is sent as "1,5~10,7~12".
        AgentAuxHelper.storeAgentPingServerData(3, comparePolicyList.get(0).getFirePolicyInfo().getCompanyGUID(), comparePolicyList.get(0).getFirePolicyInfo().getFirePolicyID(), "1" + premiumIDString, this);
    }

    /**
     * Runs entirely on the executor thread. The logo is saved first, then the document is built
     * from the comparable policies, and only after that does runnable run, on the same background
     * thread.
     */
    private void createPDFGenerator(PdfHtmlConstructor pdfHtmlConstructor, Runnable runnable) {
        runInBackground(() -> {
            pdfHtmlConstructor.saveAgentAUXLogoImg(FireComparisonActivity.this);
            // comparedPolicyList and summaryInfo are read when the task runs, not when it is
            // submitted.
            pdfHtmlConstructor.createFireComparePDfDocument(getComparableApplicablePolicyList(comparedPolicyList), summaryInfo);
            runnable.run();
        });
    }

    private ArrayList<SavedFirePolicyInfo> getComparableApplicablePolicyList(ArrayList<SavedFirePolicyInfo> comparePolicyList) {
        // Works on a copy, so the caller's list keeps its non-comparable entries.
        ArrayList<SavedFirePolicyInfo> applicableComparePolicyInfoList = new ArrayList<>(comparePolicyList);
        // Iterates over a second copy because removing from the list being iterated would throw
        // ConcurrentModificationException. Order is kept, and an empty input gives an empty list.
        ArrayList<SavedFirePolicyInfo> tempList = (ArrayList<SavedFirePolicyInfo>) applicableComparePolicyInfoList.clone();
        for (SavedFirePolicyInfo savedFirePolicyInfo : tempList) {
            if (!savedFirePolicyInfo.isComparable()) {
                applicableComparePolicyInfoList.remove(savedFirePolicyInfo);
            }
        }
        return applicableComparePolicyInfoList;
    }

    /**
     * Does nothing if either argument is null.
     */
    private void initializeComparePolicies(SavedFirePolicyInfo basePolicyInfo, ArrayList<FirePolicyInfo> selectedPolicyList) {
        if (selectedPolicyList != null && basePolicyInfo != null) {
            // The base is linked back into its own calculation info before the helper builds the
            // compared list from it.
            basePolicyInfo.getFirePremiumCalculationInfo().setSavedFirePolicyInfo(basePolicyInfo);
            FirePremiumCalculationHelper comparePolicyBenefitList = new FirePremiumCalculationHelper(this);
            ArrayList<SavedFirePolicyInfo> comparablePolicyList = comparePolicyBenefitList.initializeComparedPolicyList(selectedPolicyList, basePolicyInfo);
            // The first pass recomputes premiums. The second pass recomputes again and marks
            // zero-payable policies as non-comparable, checking the value just computed in that
            // pass.
            compare(comparablePolicyList, false);
            compare(comparablePolicyList, true);
            // The base is inserted only after both passes, so here it is neither recomputed nor
            // flagged, and it always sits first.
            comparablePolicyList.add(0, basePolicyInfo);
            UIRender(comparablePolicyList);
            comparedPolicyList = comparablePolicyList;
        }
    }

    /**
     * Handles only request code 2000 with RESULT_OK, which carries an edited policy under
     * "PolicyInfo".
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK) {
            Bundle primaryBundle = intent.getBundleExtra("BUNDLE");
            SavedFirePolicyInfo recalculatedBasePolicyInfo = (SavedFirePolicyInfo) (primaryBundle != null ? primaryBundle.getSerializable("PolicyInfo") : null);
            // isRefreshToAll is false only when the bundle exists and "isApplyToAll" is false. For
            // example, isApplyToAll=true rebuilds everything, while false recomputes the current
            // list in place.
            boolean isRefreshToAll = !(primaryBundle != null && !primaryBundle.getBoolean("isApplyToAll"));
            selectedPolicyList = new ArrayList<>();
            if (recalculatedBasePolicyInfo !=null) {
                // Matches entries by firePolicyID. The match is replaced by the edited policy and
                // every other entry's info goes into selectedPolicyList. If no policy came back,
                // the list stays empty.
                for (int i = 0; i < comparedPolicyList.size(); i++) {
                    if (comparedPolicyList.get(i).getFirePolicyInfo().getFirePolicyID() == recalculatedBasePolicyInfo.getFirePolicyInfo().getFirePolicyID())
                        comparedPolicyList.set(i , recalculatedBasePolicyInfo);
                    else
                        selectedPolicyList.add(comparedPolicyList.get(i).getFirePolicyInfo());
                }
            }

            if (isRefreshToAll) {
                // renderView appends to primaryCard, so the old rows must be cleared or they would
                // appear twice.
                primaryCard.removeAllViews();
                setComparisonTitleCard(Objects.requireNonNull(recalculatedBasePolicyInfo));
                // basePolicy has to be updated before initializeComparePolicies, because UIRender
                // passes that field to the adapter.
                basePolicy = recalculatedBasePolicyInfo;
                initializeComparePolicies(recalculatedBasePolicyInfo, selectedPolicyList );
            } else {
                // This path also recomputes the entry at index 0, so the base can be marked
                // non-comparable here, unlike in initializeComparePolicies.
                compare(comparedPolicyList, false);
                compare(comparedPolicyList, true);
                UIRender(comparedPolicyList);
            }
        }
    }

    /**
     * Opens the share dialog. Type 101 means text and 103 means PDF or image, as onCheckCompleted
     * dispatches them.
     */
    @Override
    public void checkMailVerification(Integer shareType, Context context, String file, String title) {
        ShareDialogHelper.showShareDialog(this, shareType, context, file, title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);
        // The short-message share option is hidden on this screen.
        menu.findItem(R.id.action_share_short_message).setVisible(false);
        TapTargetViewHelper.showMenuIntros(this, menu);
        return true;
    }

    /**
     * A stable partition: comparable policies come first in their original order, then the
     * non-comparable ones. For example, [A ok, B not, C ok] shows as [A, C, B]. A new layout
     * manager and adapter are set on every call.
     */
    private void UIRender(ArrayList<SavedFirePolicyInfo> allPolicyList) {
        ArrayList<SavedFirePolicyInfo> applicableComparedPolicyList = new ArrayList<>();
        for (int loop = 0; loop < allPolicyList.size(); loop++) {
            if (allPolicyList.get(loop).isComparable())
                applicableComparedPolicyList.add(allPolicyList.get(loop));
        }
        for (int loop = 0; loop < allPolicyList.size(); loop++) {
            if (!allPolicyList.get(loop).isComparable())
                applicableComparedPolicyList.add(allPolicyList.get(loop));
        }
        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(MyLayoutManager);
        ComparedFirePolicyListAdaptor mAdapter = new ComparedFirePolicyListAdaptor(this, applicableComparedPolicyList, basePolicy, firePremiumCalculationInfo);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so that edge-to-edge setup happens before the window
        // content is created.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this,"","", "", "");
        setContentView(R.layout.activity_motor_comparison);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        boolean isPaddingInclude = true;
        boolean isMarginInclude = false;
        // The toolbar takes insets as padding, while the scroll view and scroll-up button below
        // take them as margins.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, isPaddingInclude, isMarginInclude, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll_up), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        motorPolicyType = findViewById(R.id.motor_policy_type);
        primaryCard = findViewById(R.id.primaryInfoLt);
        TextView noteMessage = findViewById(R.id.note_mes);
        recyclerView = findViewById(R.id.compare_policy_adapter);
        pdfToImageConversionHelper = new PdfToImageConversionHelper(this);
        ScrollView scroll = findViewById(R.id.scroll);
        Button scroll_up = findViewById(R.id.scroll_up);

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        // When the bundle is present, a missing "PolicyInfo" gives null, which the requireNonNull
        // call below rejects.
        basePolicy = (bundle != null ? (SavedFirePolicyInfo) bundle.getSerializable("PolicyInfo") : new SavedFirePolicyInfo());

        // The bundle is mandatory: this throws before any other extra is read.
        Objects.requireNonNull(bundle);
        summaryInfo = (FireSummaryInfo) bundle.getSerializable("SummaryInfo");
        firePremiumCalculationInfo = (FirePremiumCalculationInfo) bundle.getSerializable("FirePremiumCalculationInfo");

        setComparisonTitleCard(Objects.requireNonNull(basePolicy));
        ArrayList<FirePolicyInfo> comparePolicyList = new ArrayList<>();
        // Only FirePolicyInfo elements are kept. A missing value or one that is not an ArrayList
        // leaves the compare list empty.
        Object object = bundle.getSerializable("ComparePolicyList");
        if (object instanceof ArrayList<?>) {
            for (Object obj : (ArrayList<?>) object) {
                if (obj instanceof FirePolicyInfo) {
                    FirePolicyInfo selectedPolicy = (FirePolicyInfo) obj;
                    comparePolicyList.add(selectedPolicy);
                }
            }
        }
        selectedPolicyList = comparePolicyList;
        noteMessage.setText(getResources().getString(R.string.fire_comparison_note_message));

        initializeComparePolicies(basePolicy, selectedPolicyList);

        ScrollBtnHelper.setupScrollListener(scroll,scroll_up);
        // Registered with this activity as the lifecycle owner, so the dispatcher removes the
        // callback when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new DoubleBackExitCallback(this,true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        // shutdown lets tasks already queued finish but refuses new submissions.
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The file name comes from the hidden motorPolicyType text, with colons removed and ends
        // trimmed, so "Fire: Plan " becomes "Fire Plan".
        String subMotorPolicyName = motorPolicyType.getText().toString().replace(":", "").trim();

        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.action_quote_view) {
            // The table screen receives the whole comparedPolicyList, including non-comparable
            // entries, together with a share message built now.
            Intent detailIntent = new Intent(FireComparisonActivity.this, FireComaprisonTableActiviy.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("SummaryInfo", summaryInfo);
            bundle.putSerializable("comparedPolicyList", comparedPolicyList);
            bundle.putString("shareMessage", shareMessage());
            bundle.putString("fileName", subMotorPolicyName);
            detailIntent.putExtra("BUNDLE", bundle);
            startActivity(detailIntent);
        } else if (id == R.id.action_share_pdf) {
            // A PDF/image share needs a file name, while the text share below passes an empty one.
            checkMailVerification(103, FireComparisonActivity.this, subMotorPolicyName, getString(R.string.fire_without_benefit));
        } else if (id == R.id.action_share_text) {
            checkMailVerification(101, FireComparisonActivity.this, "", getString(R.string.fire_without_benefit));
        }
        // super is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    private void runInBackground(Runnable runnable) {
        // The returned Future is not kept, so a submitted task cannot be cancelled or awaited from
        // here.
        executorService.submit(runnable);
    }

    /**
     * Adds a row only for entries whose key contains one of nine label strings, such as risk
     * section, building value or policy period, in the map's iteration order. Views are appended,
     * and existing ones are never removed.
     */
    private void renderView(Map<String, String> points, LinearLayout linearLayout, boolean isBold) {
        for (Map.Entry<String, String> header : points.entrySet()) {
            if (header.getKey().contains(getString(R.string.risk_section)) || header.getKey().contains(getString(R.string.risk_description)) || header.getKey().contains(getString(R.string.building_value))
             || header.getKey().contains(getString(R.string.machineries_plant_value)) || header.getKey().contains(getString(R.string.stock_value)) || header.getKey().contains(getString(R.string.furniture_value))
            || header.getKey().contains(getString(R.string.policy_period)) || header.getKey().contains(getString(R.string.policy_method)) || header.getKey().contains(getString(R.string.contents_value))) {
                View textView = AgentAuxHelper.createView(header.getKey(), header.getValue(), isBold, FireComparisonActivity.this);
                AgentAuxHelper.insertView(textView, linearLayout, FireComparisonActivity.this);
            }
        }
    }

    /**
     * Builds one block per comparable policy: the policy name with its company name, then the
     * summary header lines. Blocks are separated by a blank line, with none after the last, so
     * three policies give two "\n\n" separators. The joined text is passed to messageFinalBind,
     * and an empty list passes "".
     */
    public String shareMessage() {
        ArrayList<SavedFirePolicyInfo> applicableComparePolicyInfoList = getComparableApplicablePolicyList(comparedPolicyList);
        QuoteMessageConstruction quoteMessageConstruction = new QuoteMessageConstruction(this);
        StringBuilder allVehicleMessage = new StringBuilder();
        for (int policy = 0; policy < applicableComparePolicyInfoList.size(); policy++) {
            Map<String, String> primaryInfo = FirePremiumCalculationHelper.getSummaryHeaderData(this, applicableComparePolicyInfoList.get(policy).getFirePremiumCalculationInfo());
            allVehicleMessage.append(quoteMessageConstruction.getPolicyInfo(applicableComparePolicyInfoList.get(policy).getFirePremiumCalculationInfo().getFirePolicyInfo().getPolicyName(),AgentAuxHelper.getHealthCompanyName(applicableComparePolicyInfoList.get(policy).getFirePremiumCalculationInfo().getFirePolicyInfo().getCompanyGUID(), this)));
            allVehicleMessage.append(quoteMessageConstruction.specialMotorFireMessage(primaryInfo));
            if (policy != applicableComparePolicyInfoList.size() - 1)
                allVehicleMessage.append("\n\n");
        }
        return quoteMessageConstruction.messageFinalBind(String.valueOf(allVehicleMessage));
    }

    private void setComparisonTitleCard(SavedFirePolicyInfo fireInfo) {
        motorPolicyType.setText(fireInfo.getFirePolicyInfo().getPolicyName());
        // The name is kept in a hidden view because onOptionsItemSelected reads the file name from
        // it.
        motorPolicyType.setVisibility(View.GONE);
        // Appends to primaryCard, so callers that re-render must clear it first.
        renderView(fireInfo.getFirePremiumCalculationInfo().getPrimaryInfo(), primaryCard, true);
        primaryCard.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing happens unless isVerified is true. Type 101 shares the text message, and type 103
     * builds a document and shares it as an image or a PDF.
     */
    @Override
    public void onCheckCompleted(int shareType, boolean isVerified, String fileName, ShareOptionInfo shareOptionInfo) {
        if (isVerified) {
            if (shareType == 101) {
                AgentAuxHelper.getShareMessage(this, shareMessage());
            } else if (shareType == 103) {
                PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(FireComparisonActivity.this, getResources().getString(R.string.fire), AgentAuxUtils.addRupee, fileName, getString(R.string.fire_lowercase), shareOptionInfo);
                try {
                    // When this returns false nothing is shared here. The write-permission result
                    // handler later re-enters checkMailVerification with type 103.
                    if (AgentAuxHelper.checkStoragePermission(getApplicationContext(), this)) {
                        // Image is checked before PDF, and if neither option is set nothing is
                        // shared.
                        if (shareOptionInfo.isImage()) {
                            shareImage(pdfHtmlConstructor);
                        } else if (shareOptionInfo.isPDF()) {
                            // shareFile runs on the background thread after the document has been
                            // written.
                            createPDFGenerator(pdfHtmlConstructor, () -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), FireComparisonActivity.this, getResources().getString(R.string.share_msg_compare_activity)));
                        }
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(e);
                }
            }
        }
    }

    /**
     * The PDF is built first, then converted and shared as an image on the same background thread.
     * An IOException from the conversion is handled inside the task.
     */
    private void shareImage(PdfHtmlConstructor pdfHtmlConstructor) throws IOException {
        createPDFGenerator(pdfHtmlConstructor, () -> {
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), pdfHtmlConstructor.toString(), getString(R.string.fire_lowercase));
            } catch (IOException e) {
                ErrorHandler.handleException(e);
            }
        });
    }
}
