/*
 * Builds and shows a comparison of one base health policy against other policies passed in the
 * launching intent: it recalculates every premium, marks policies that cannot be compared, and
 * lets the user open a table view or share the result as text, PDF or image. Intent data goes
 * through initializeComparePolicies, which runs compare, validation and compare again, renders the
 * list and stores it in comparedPolicyList. The menu, share and PDF paths all read that field.
 * onActivityResult re-runs the same sequence with an edited quote, and share requests pass through
 * checkMailVerification to onCheckCompleted, keyed by request code 101 for text or 103 for a file.
 */
package com.jalleren.apps.agentaux;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ComparedPolicyListAdaptor;
import com.jalleren.apps.agentaux.Classes.ComparisonCalculation;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.PremiumCalculation;
import com.jalleren.apps.agentaux.Classes.QuoteMessageConstruction;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppRuntimePermission;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfToImageConversionHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.Utils.ComparisonBenefitInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyCategoryTypeInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ComparisonActivity extends AppCompatActivity implements isEmailVerifiedChecker {

    private TextView category, policyType;
    /**
     * Reassigned for every policy inside compare, so after a compare run it holds the calculator
     * of the last policy in the list.
     */
    PremiumCalculation premiumCalculation;
    /**
     * After initializeComparePolicies the base policy sits at index 0, and compare,
     * onCheckCompleted and the ID string sent to the server rely on that position.
     */
    private ArrayList<SavedPolicyInfo> comparedPolicyList = new ArrayList<>();
    /**
     * Holds the PolicyInfo objects other than the edited one; onActivityResult rebuilds it and
     * uses it as the compare list when an edit applies to all.
     */
    private ArrayList<PolicyInfo> selectedPolicyList = new ArrayList<>();
    private PdfToImageConversionHelper pdfToImageConversionHelper;
    /**
     * Set by the back-press callback and cleared again 2000 ms later, so a second back press
     * counts only inside that window.
     */
    boolean doubleBackToExitPressedOnce = false;

    /**
     * A single worker thread, so PDF jobs run one at a time in the order they were submitted.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private RecyclerView recyclerView;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Strips the colon from the title text, so " : Family Policy" becomes "Family Policy",
        // which then serves as the share file name.
        String fileName = category.getText().toString().replace(":", "").trim();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With the write permission granted, restarts the file-share flow under code 103,
                // the same code the PDF menu item uses.
                checkMailVerification(103, this, fileName, getString(R.string.health_lowecase));
            } else {
                // If the system will still show a rationale, the alert explains the need;
                // otherwise the alert message points the user to settings.
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                new CheckAppRuntimePermission(this).showPermissionAlert(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        AgentAuxUtils.WRITE_PERMISSION_RESPONSE_CODE, "SharePdf", showRationale, showRationale ? getResources().getString(R.string.permission_need_info) : getResources().getString(R.string.permission_need_info_with_setting), getResources().getString(R.string.storage_permission));
            }
        }
    }

    /**
     * Rebuilds the list with comparable policies first, then the rest, keeping relative order in
     * each group, so [A no, B yes, C no] becomes [B, A, C]. Only the displayed copy is reordered;
     * the list passed in keeps its order.
     */
    private void UIRender(ArrayList<SavedPolicyInfo> comparedPolicyList) {
        ArrayList<SavedPolicyInfo> newList = new ArrayList<SavedPolicyInfo>();

        for (int i = 0; i < comparedPolicyList.size(); i++) {
            if (comparedPolicyList.get(i).isComparable()) {
                newList.add(comparedPolicyList.get(i));
            }
        }
        for (int i = 0; i < comparedPolicyList.size(); i++) {
            if (!(comparedPolicyList.get(i).isComparable())) {
                newList.add(comparedPolicyList.get(i));
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter is attached on every render instead of updating the old one.
        ComparedPolicyListAdaptor listAdaptor = new ComparedPolicyListAdaptor(this, newList);
        recyclerView.setAdapter(listAdaptor);
    }

    /**
     * Handles the edited quote that comes back under request code 2000: the policy with the same
     * policy type GUID is replaced by it, and every other policy's PolicyInfo is collected as a
     * compare target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra("BUNDLE");
            SavedPolicyInfo quoteData = bundle != null ? (SavedPolicyInfo) bundle.getSerializable("PolicyInfo") : null;
            // A missing bundle counts as apply-to-all, but quoteData is then null and
            // initializeComparePolicies returns at once, so the screen stays as it was.
            boolean isApplyToAll = bundle == null || bundle.getBoolean("isApplyToAll");
            selectedPolicyList = new ArrayList<>();
            if (quoteData != null) {
                int comparedPolicyListSize = comparedPolicyList.size();
                for (int i = 0; i < comparedPolicyListSize; i++) {
                    // Policy type GUIDs are ints here, so == compares values, and every entry with
                    // a matching type is replaced.
                    if (comparedPolicyList.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID() == quoteData.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID()) {
                        comparedPolicyList.set(i, quoteData);
                    } else {
                        selectedPolicyList.add(comparedPolicyList.get(i).getPremiumCalculationInfo().getObjPolicyInfo());
                    }
                }
            }
            // Apply-to-all rebuilds the whole comparison around the edited quote as the new base.
            // Otherwise the current list is recalculated in place with the same compare, validate,
            // compare order as initializeComparePolicies.
            if (isApplyToAll) {
                initializeComparePolicies(quoteData, selectedPolicyList, true);
            } else {
                compare(comparedPolicyList, false);
                validation(comparedPolicyList);
                compare(comparedPolicyList, true);
                UIRender(comparedPolicyList);
            }
        }
    }

    /**
     * Recalculates and stores each policy's premium, then reports the set to the server. Passing
     * isApplicable as true also marks any policy whose final payable premium is "0" as not
     * comparable. The flag is never set back to true. The list must not be empty, because get(0)
     * is read first.
     */
    private void compare(ArrayList<SavedPolicyInfo> comparedList, boolean isApplicable) {
        StringBuilder applicablePolicyIds = new StringBuilder();
        // The server string starts with the base policy's category type ID, and each policy, base
        // included, adds ",company~type". For example, category 2 with policies (10,5) and (11,7)
        // gives "2,10~5,11~7".
        String basePolicyId = String.valueOf(comparedList.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());
        for (SavedPolicyInfo policy : comparedList) {
            premiumCalculation = new PremiumCalculation(this, policy.getPremiumCalculationInfo());
            policy.setPremiumCalculationInfo(premiumCalculation.calculatePremium());
            int companyId = policy.getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID();
            int policyTypeId = policy.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID();
            applicablePolicyIds.append(",").append(companyId + "~" + policyTypeId);
            // The zero check is a string comparison on the formatted premium, so only the exact
            // text "0" matches.
            if (isApplicable && policy.getPremiumCalculationInfo().getFinalPayablePremium().equalsIgnoreCase("0")) {
                policy.setComparable(false);
            }
        }
        AgentAuxHelper.storeAgentPingServerData(1, comparedList.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID(), comparedList.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), basePolicyId + applicablePolicyIds, this);
    }

    /**
     * Checks on the calling thread that at least one policy is comparable and shows a toast if
     * none is. The HTML and PDF work then runs on the executor, and onComplete runs on that same
     * background thread, not the UI thread.
     */
    private void createPDFGenerator(PdfHtmlConstructor pdfHtmlConstructor, Runnable onComplete) {
        if (getComparableApplicablePolicyList(comparedPolicyList).isEmpty()) {
            AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.comparison_not_available), Toast.LENGTH_SHORT);
            return;
        }
        runInBackground(() -> {
            pdfHtmlConstructor.saveAgentAUXLogoImg(this);

            PolicyDetailsHelper policyDetailsHelper = new PolicyDetailsHelper(this);

            ArrayList<SavedPolicyInfo> applicablePolicy = getComparableApplicablePolicyList(comparedPolicyList);

            // The benefit layout comes from the first comparable policy in stored list order. That
            // is the base when the base is comparable, not the first row shown on screen.
            ComparisonBenefitInfo basePolicyCompareBenefitList = policyDetailsHelper.getComparisonBenefitsInfo(applicablePolicy.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());

            pdfHtmlConstructor.createHealthComparePDFDocument(policyDetailsHelper, applicablePolicy, basePolicyCompareBenefitList);

            onComplete.run();
        });
    }

    /**
     * Linear scan for the value nearest to target. Because the test is strict, ties keep the
     * earlier entry: for ["100000","300000"] and target 200000, both differences are 100000 and
     * "100000" is returned. An empty list or a non-numeric entry throws.
     */
    public static String findClosest(List<String> arr, int target) {
        int closestDiff = Math.abs(Integer.parseInt(arr.get(0)) - target);
        int closestIndex = 0;
        for (int i = 1; i < arr.size(); i++) {
            int diff = Math.abs(Integer.parseInt(arr.get(i)) - target);
            if (diff < closestDiff) {
                closestDiff = diff;
                closestIndex = i;
            }
        }
        return arr.get(closestIndex);
    }

    private ArrayList<SavedPolicyInfo> getComparableApplicablePolicyList(ArrayList<SavedPolicyInfo> comparedPolicyList) {
        // Works on a copy, so the caller's list is never changed.
        ArrayList<SavedPolicyInfo> applicablePolicy = new ArrayList<>(comparedPolicyList);
        // Iterates over a clone because removing from the list being iterated would throw
        // ConcurrentModificationException.
        for (SavedPolicyInfo policyInfo : (ArrayList<SavedPolicyInfo>) applicablePolicy.clone()) {
            if (!policyInfo.isComparable()) {
                applicablePolicy.remove(policyInfo);
            }
        }
        return applicablePolicy;
    }

    /**
     * Builds a new comparison around basePolicy. The first compare gives premiums to every policy.
     * validation can then mark policies and snap sums insured to allowed values, so the second
     * compare recalculates with those values and also excludes zero-premium policies.
     */
    private void initializeComparePolicies(SavedPolicyInfo basePolicy, ArrayList<PolicyInfo> comparePolicies, boolean isApplyToAll) {
        if (comparePolicies == null || basePolicy == null) {
            return;
        }
        ComparisonCalculation comparisonCalculation = new ComparisonCalculation(this);
        ArrayList<SavedPolicyInfo> comparedPolicyList = comparisonCalculation.initializeComparedPolicyList(comparePolicies, basePolicy);
        // Puts the base first so that compare and the PDF code, which read index 0, treat it as
        // the base.
        comparedPolicyList.add(0, basePolicy);
        comparisonCalculation.setInsuredPersonListInComparisonPolicies(comparedPolicyList, basePolicy, "");
        comparisonCalculation.setPolicyData(comparedPolicyList, basePolicy, "");
        compare(comparedPolicyList, false);
        validation(comparedPolicyList);
        compare(comparedPolicyList, true);
        UIRender(comparedPolicyList);
        // The field is replaced only after the whole sequence has run, so any throw before this
        // line leaves the previous list in place.
        this.comparedPolicyList = comparedPolicyList;
    }

    private void runInBackground(Runnable task) {
        executorService.submit(task);
    }

    /**
     * Sets the two header labels from the base policy. Category type 6 shows the special-or-other
     * string instead of its stored name. Any premium type other than the localised "individual"
     * text is labelled as a floater.
     */
    @SuppressLint("SetTextI18n")
    private void seComparisonTitleCard(SavedPolicyInfo policy) {
        // try-with-resources closes the database helper even when a lookup throws. The exception
        // goes to ErrorHandler and the labels keep whatever they held before.
        try (PremiumCalculaterHelper premiumCalculaterHelper = new PremiumCalculaterHelper(this)) {
            PolicyCategoryTypeInfo policyCategoryTypeInfo = premiumCalculaterHelper.getPolicyCategoryTypeInfo(policy.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());
            category.setText(String.format(" : %s Policy", policyCategoryTypeInfo.getPolicyCategoryTypeID() != 6 ? policyCategoryTypeInfo.getName() : getResources().getString(R.string.special_or_other)));
            boolean isIndividualSubType = policy.getPremiumCalculationInfo().getObjPolicyInfo().getPremiumType().equalsIgnoreCase(getResources().getString(R.string.individual));
            if (isIndividualSubType) {
                policyType.setText(String.format(" : %s ", getResources().getString(R.string.individual_basis_policy)));
            } else {
                policyType.setText(String.format(" : %s ", getResources().getString(R.string.floater_basis_policy)));
            }
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Builds the PDF first; conversion to an image and the share then run inside the completion
     * callback on the background thread, and an IOException there is passed to ErrorHandler.
     */
    private void shareImage(PdfHtmlConstructor pdfHtmlConstructor) throws IOException {
        createPDFGenerator(pdfHtmlConstructor, () -> {
            try {
                pdfToImageConversionHelper.shareImageFile(pdfHtmlConstructor.getFile(), pdfHtmlConstructor.toString(), getString(R.string.health_lowecase));
            } catch (IOException exception) {
                ErrorHandler.handleException(exception);
            }
        });
    }

    /**
     * Checks every insured person against the limits for their policy and marks the policy not
     * comparable on any breach. Out-of-range sums insured are corrected instead of rejected. The
     * helper is closed only after the loop finishes.
     */
    private void validation(ArrayList<SavedPolicyInfo> policyList) {
        PremiumCalculaterHelper helper = new PremiumCalculaterHelper(this);
        for (SavedPolicyInfo policyInfo : policyList) {
            // Counts insured persons per relationship within this policy only, starting fresh for
            // each policy.
            Map<String, Integer> planeRelation = new HashMap<>();
            Map<String, Integer> relationshipArray = helper.getRelationshipArray(policyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), policyInfo.getPremiumCalculationInfo().getPolicySubtypeID());
            List<String> sumInsuredValues = helper.getSumInsuredValues(policyInfo.getPremiumCalculationInfo().getZoneGUID(), policyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), policyInfo.getPolicySubtypeID());
            int index = 0;
            for (InsuredPersonInfo insuredPersonInfo : policyInfo.getPremiumCalculationInfo().getInsuredPersonList()) {
                String relationship = insuredPersonInfo.getReltionShip();
                if (relationshipArray.containsKey(relationship)) {
                    if (planeRelation.containsKey(relationship)) {
                        planeRelation.put(relationship, planeRelation.get(relationship) + 1);
                    } else {
                        planeRelation.put(relationship, 1);
                    }
                    // relationshipArray gives the most persons allowed for a relationship. With a
                    // limit of 2 for a relationship, the third such person brings the count to 3,
                    // which exceeds 2 and disqualifies the policy.
                    if (Objects.requireNonNull(relationshipArray.get(relationship)) < planeRelation.get(relationship)) {
                        policyInfo.setNotApplicableReason(getResources().getString(R.string.relationship_not_available));
                        policyInfo.setComparable(false);
                    }
                } else {
                    // An unknown relationship disqualifies the policy unless its premium
                    // calculation type is 3, and in that case no reason text is set.
                    if (policyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPremiumCalculationType() != 3) {
                        policyInfo.setComparable(false);
                    }
                }
                // An empty allowed list skips the check. Otherwise an unlisted sum insured is
                // replaced by the nearest allowed value: with allowed "300000" and "500000", an
                // entered 350000 becomes "300000".
                if (!sumInsuredValues.isEmpty() && !sumInsuredValues.contains(insuredPersonInfo.getSumInsured())) {
                    // index follows the loop, so this fetches the same person object being
                    // checked.
                    InsuredPersonInfo sumInsuredData = policyInfo.getPremiumCalculationInfo().getInsuredPersonList().get(index);
                    int enteredSumInsured = Integer.parseInt(insuredPersonInfo.getSumInsured());
                    String closestValue = findClosest(sumInsuredValues, enteredSumInsured);
                    sumInsuredData.setSumInsured(closestValue);
                }
                String[] insurerAgeArray = HealthPremiumCalculationHelper.getAgeArray(this, helper.getInsurerAgeRangeGUID(policyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID(), relationship));
                // An age missing from the allowed age list disqualifies the policy, and the reason
                // reused is the relationship one.
                if (!Arrays.asList(insurerAgeArray).contains(insuredPersonInfo.getInsurerAge())) {
                    policyInfo.setNotApplicableReason(getResources().getString(R.string.relationship_not_available));
                    policyInfo.setComparable(false);
                }
                index++;
            }
        }
        helper.close();
    }

    @Override
    public void checkMailVerification(Integer requestCode, Context context, String category, String url) {
        // Passes the request code through unchanged, so the later callback can tell a text share
        // (101) from a file share (103).
        ShareDialogHelper.showShareDialog(this, requestCode, context, category, url);
    }

    @Override
    public void onCheckCompleted(int requestStatus, boolean isMailVerified, String category, ShareOptionInfo shareOptionInfo) {
        // Nothing is shared unless the mail check reports verified.
        if (isMailVerified) {
            if (requestStatus == 101) {
                AgentAuxHelper.getShareMessage(this, shareMessage());
            } else if (requestStatus == 103) {
                // The currency comes from the first policy in the list, which is the base after
                // initializeComparePolicies.
                PdfHtmlConstructor pdfHtmlConstructor = new PdfHtmlConstructor(this, getResources().getString(R.string.health_lowecase), comparedPolicyList.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPremiumRateCurrency(), category, getString(R.string.health_lowecase), shareOptionInfo);
                try {
                    // If this check returns false, nothing is shared at this point;
                    // onRequestPermissionsResult restarts the 103 flow once write permission is
                    // granted.
                    if (AgentAuxHelper.checkStoragePermission(getApplicationContext(), this)) {
                        if (shareOptionInfo.isImage()) {
                            shareImage(pdfHtmlConstructor);
                        } else if (shareOptionInfo.isPDF()) {
                            createPDFGenerator(pdfHtmlConstructor, () -> AgentAuxHelper.shareFile(pdfHtmlConstructor.getFile(), this, getResources().getString(R.string.share_msg_compare_activity)));
                        }
                    }
                } catch (Exception exception) {
                    ErrorHandler.handleException(exception);
                }
            }
        }
    }

    /**
     * Edge-to-edge setup runs before super.onCreate. The toolbar, the scroll view and the
     * scroll-up button each get their own inset listener with different edge flags.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this, "", "", "", "");
        setContentView(R.layout.activity_comparison);

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true));
        View scrollView = findViewById(R.id.scroll);
        ViewCompat.setOnApplyWindowInsetsListener(scrollView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        View scrollViewUpBtn = findViewById(R.id.scroll_up);
        ViewCompat.setOnApplyWindowInsetsListener(scrollViewUpBtn, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));

        category = findViewById(R.id.category_txt);
        policyType = findViewById(R.id.policy_type_txt);
        recyclerView = findViewById(R.id.compare_policy_adapter);
        pdfToImageConversionHelper = new PdfToImageConversionHelper(this);

        Button scrollUP = findViewById(R.id.scroll_up);
        ScrollView scroll = findViewById(R.id.scroll);

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // Without a bundle, an empty SavedPolicyInfo is used as the base so that the title card
        // code still gets an object.
        SavedPolicyInfo basePolicy = bundle != null ? (SavedPolicyInfo) bundle.getSerializable("BasePolicy") : new SavedPolicyInfo();
        seComparisonTitleCard(Objects.requireNonNull(basePolicy));
        ArrayList<PolicyInfo> comparePolicies = new ArrayList<>();
        if (bundle != null) {
            Object serializable = bundle.getSerializable("ComparePolicyList");
            // Keeps only the elements that are really PolicyInfo, which avoids an unchecked cast
            // of the serialized list.
            if (serializable instanceof ArrayList<?>) {
                for (Object item : (ArrayList<?>) serializable) {
                    if (item instanceof PolicyInfo) {
                        comparePolicies.add((PolicyInfo) item);
                    }
                }
            }
        }
        selectedPolicyList = comparePolicies;
        initializeComparePolicies(basePolicy, comparePolicies, false);

        ScrollBtnHelper.setupScrollListener(scroll, scrollUP);

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The helper gets the current flag and returns the new one; the delayed post below
                // clears it after 2000 ms whatever happened.
                doubleBackToExitPressedOnce = AgentAuxHelper.checkBackPressedIntentBasedOnDoubleClick(doubleBackToExitPressedOnce, ComparisonActivity.this, false);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.quote_share_menu, menu);
        TapTargetViewHelper.showMenuIntros(this, menu);
        MenuItem short_msg = menu.findItem(R.id.action_share_short_message);
        // The shared menu layout includes a short-message item, and this screen hides it.
        short_msg.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        // shutdown stops new PDF jobs from being accepted but does not cancel one that is already
        // queued or running.
        executorService.shutdown();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The same colon-stripped title used for file names, for example "Family Policy".
        String category = this.category.getText().toString().replace(":", "").trim();
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.action_quote_view) {
            ArrayList<SavedPolicyInfo> applicablePolicy = getComparableApplicablePolicyList(comparedPolicyList);
            if (applicablePolicy.isEmpty()) {
                AgentAuxHelper.showToastInfo(this, getResources().getString(R.string.comparison_not_available), Toast.LENGTH_SHORT);
            } else {
                Intent intent = new Intent(this, ComparisonTableActivity.class);
                Bundle bundle = new Bundle();
                // The table screen gets the full list, non-comparable policies included, even
                // though the empty check only counted comparable ones.
                bundle.putSerializable("comparedPolicyList", comparedPolicyList);
                bundle.putString("shareMessage", shareMessage());
                bundle.putString("fileName", category);
                intent.putExtra("BUNDLE", bundle);
                startActivity(intent);
            }
        } else if (id == R.id.action_share_pdf) {
            checkMailVerification(103, this, category, getString(R.string.health_lowecase));
        } else if (id == R.id.action_share_text) {
            checkMailVerification(101, this, "", getString(R.string.health_lowecase));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }

    /**
     * Builds the text quote from comparable policies only, in list order. Each block gives the
     * policy name and company, then the per-insured details and the summary header. A blank line
     * separates blocks, with none after the last, and the result is passed to messageFinalBind for
     * the final form.
     */
    public String shareMessage() {
        ArrayList<SavedPolicyInfo> applicablePolicy = getComparableApplicablePolicyList(comparedPolicyList);
        QuoteMessageConstruction quoteMessageConstruction = new QuoteMessageConstruction(this);
        StringBuilder shareMessage = new StringBuilder();
        for (int i = 0; i < applicablePolicy.size(); i++) {
            ArrayList<Map<String, String>> insurerInfo = new ArrayList<>();
            // A policy with no insured persons still gets its name and summary, with an empty
            // details list.
            if (!applicablePolicy.get(i).getPremiumCalculationInfo().getInsuredPersonList().isEmpty()) {
                for (InsuredPersonInfo ob : applicablePolicy.get(i).getPremiumCalculationInfo().getInsuredPersonList()) {
                    String key = HealthPremiumCalculationHelper.getInsurerPersonName(ob, this);
                    insurerInfo.add(HealthPremiumCalculationHelper.constructViewRenderInsurerObject(ob, key, applicablePolicy.get(i).getPremiumCalculationInfo().getObjPolicyInfo(), this, applicablePolicy.get(i).getPremiumCalculationInfo()));
                }
            }
            Map<String, String> policyDetailMap = HealthPremiumCalculationHelper.getSummaryHeaderData(this, applicablePolicy.get(i).getPremiumCalculationInfo(), applicablePolicy.get(i).getPremiumCalculationInfo().getObjPolicyInfo(), true);

            shareMessage.append(quoteMessageConstruction.getPolicyInfo(applicablePolicy.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyName(), AgentAuxHelper.getHealthCompanyName(applicablePolicy.get(i).getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID(), this)));

            shareMessage.append(quoteMessageConstruction.specialHealthDetailMessage(insurerInfo, policyDetailMap));
            if (i != applicablePolicy.size() - 1) {
                shareMessage.append("\n\n");
            }
        }
        return quoteMessageConstruction.messageFinalBind(String.valueOf(shareMessage));
    }
}
