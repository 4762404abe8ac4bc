/*
 * Keeps a health premium quote priced while the user edits an on-screen form. onCreateView reads
 * the intent and builds the policy-level controls, the extras lists and the add menu in a fixed
 * order while isLoading holds back pricing. It then fills the member blocks from a saved policy,
 * or adds a single proposer block. The listeners of the screen funnel into
 * assignInsuredPersonDataToPOJOClass, which reads the blocks back through their view ids and GUID
 * tags, prices them, and passes the result to displayPremium and the shared view model. Saving
 * writes one parent row, then child rows for each member, cover, discount, property and loading,
 * and replaces the children of a reopened record.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.PremiumCalculation;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DisplayDatePickerHelper;
import com.jalleren.apps.agentaux.Helper.HealthCalculatorServices;
import com.jalleren.apps.agentaux.Helper.ToggleButtonGroupTableLayout;
import com.jalleren.apps.agentaux.Helper.ViewCreationHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SavedPolicyActivity;
import com.jalleren.apps.agentaux.SavedQuotationActivity;
import com.jalleren.apps.agentaux.SummarySheetActivity;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalPropertyInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalPropertySubtypeInfo;
import com.jalleren.apps.agentaux.Utils.DiscountInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.LoadingTypeInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.ZoneInfo;
import com.jalleren.apps.agentaux.ViewModel.HealthSharedPremiumViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

/**
 * Premium calculator for one health policy of NICV2.db, page 0 of HealthPremiumCalculatorActivity.
 * It holds one block per insured member (proposer first) and the policy-level choices: zone, plan,
 * period, and for floater policies the shared sum insured, threshold, covers and discounts. Every
 * edit rebuilds the request from the screen in assignInsuredPersonDataToPOJOClass and prices it
 * with PremiumCalculation. The result goes to SummarySheetActivity, to the saved policy tables of
 * DATUMV2.db, or back to ComparisonActivity when the screen was opened from a comparison.
 */
public class HealthPremiumCalculatorFragment extends Fragment {

    /**
     * Subtype fields are tagged with this prefix and the cover or discount GUID, next to the
     * CheckBox tagged with the bare GUID.
     */
    private static final String SUBTYPE_TAG = "subtype_";

    /**
     * The fragment created last. ToggleButtonGroupTableLayout and SummarySheetActivity reach the
     * calculator through getInstance().
     */
    private static HealthPremiumCalculatorFragment instance;

    /**
     * Result of the last calculation. SummarySheetActivity writes its own recalculation back here.
     */
    public PremiumCalculationInfo premiumCalculationInfo1;

    /**
     * Inflated once in onCreateView; the setup methods write into the views found below it.
     */
    View rootView;
    /**
     * insurerBlock has one child view per member, with the proposer at index 0; that child order
     * becomes the serial number used for pricing, display and saving.
     */
    LinearLayout insurerBlock, zoneLayout, floaterCoverLayout, floaterDiscountLayout, footerLayout, premiumLayout;
    EditText policyPlanField, policyPeriodField, sumInsuredField, thresholdField;
    Button addButton, saveButton, summaryButton, scrollUpButton;
    TextView addInsurerLabel, netPremiumValue, errorText;
    ScrollView scrollView;
    /**
     * Stays null when the policy has no zones or no zone rows; readZone and selectZone test for
     * that before touching it.
     */
    ToggleButtonGroupTableLayout zoneToggle;
    /**
     * Its items are the relationships of relationshipArray; buildFamilyMemberMenu fills it and the
     * shown listener adds a block for the chosen title.
     */
    PopupMenu familyMemberMenu;

    /**
     * Source of the lists, GUIDs, constraint texts and rate lookups the screen shows and prices
     * with.
     */
    PremiumCalculaterHelper premiumCalculaterHelper;
    /**
     * Used only when saving, to insert, update, convert and delete the saved policy rows.
     */
    DatumHelper datumHelper;
    DisplayDatePickerHelper datePickerHelper;
    /**
     * Activity-scoped, so other pages of the same activity see the company, policy type and each
     * new premium result.
     */
    HealthSharedPremiumViewModel healthSharedViewModel;
    LayoutInflater layoutInflater;

    /**
     * Comes from the saved calculation or from the policy tables for the current date; its flags
     * decide which controls setup shows.
     */
    PolicyInfo objPolicyInfo;
    /**
     * Replaced by the intent's value when isSaved is true; for a new calculation this empty object
     * is what isSavedRecord and the save dialog read.
     */
    SavedPolicyInfo savedPolicyInfo = new SavedPolicyInfo();
    String companyName = "";
    int policyTypeGUID;
    int companyGUID;
    /**
     * isChangePolicy makes a saved or compared quote behave as a new one: it is saved as a new
     * record and the save button saves instead of returning to the comparison.
     */
    boolean isSaved, isSaveUserPolicy, isFromComparison, isChangePolicy;

    /**
     * The zone the next pricing uses; readZone refreshes it from the toggle before each
     * calculation and each sum insured list.
     */
    int zoneGUID = 1;
    /**
     * The zone of the last pricing; when readZone finds a different zone, sums insured that zone
     * does not offer are cleared once.
     */
    int lastZoneGUID = 1;
    /**
     * 0 when the policy has no subtypes; it filters sums insured, thresholds, relationships,
     * loadings and, for plan-based discounts, discount subtypes.
     */
    int policySubtypeID = 0;
    /**
     * A period ID looked up from the shown description, not an index into policyPeriodList; 1 when
     * the policy has no periods.
     */
    int policyPeriod = 1;
    String policyPlanString = "";
    /**
     * Non-empty only for calculation type 3 with members, where it is the family make-up that
     * names the subtype.
     */
    String policySubtypeString = "";
    String policyPeriodDescription = "";
    /**
     * The dialogs are built from these lists, so a chosen position indexes them directly.
     */
    ArrayList<String> policyPlanList = new ArrayList<>();
    ArrayList<String> policyPeriodList = new ArrayList<>();
    /**
     * Maps each zone radio button's generated view id to its zone GUID, since the ids carry no
     * meaning of their own.
     */
    Map<Integer, Integer> zoneRadioMap = new HashMap<>();
    /**
     * Relationship name to its member limit for the current subtype; buildFamilyMemberMenu
     * replaces the map with the helper's result.
     */
    Map<String, Integer> relationshipArray = new LinkedHashMap<>();
    /**
     * Filled and updated by the AgentAuxHelper menu methods so relationships can be taken out of
     * the menu at their limit and put back on removal.
     */
    Map<String, Integer> familyMemberMap = new HashMap<>();
    /**
     * Handed to AgentAuxHelper.handleSavedUserPolicy together with the scroll view.
     */
    Set<View> saveAndSummaryViews = new HashSet<>();
    /**
     * Blocks restored from saved members whose proposer is not insured; they are priced as not
     * calculatable and saved with proposer flag 0, and must be dropped when their block is
     * removed.
     */
    Set<View> proposerNotInsuredBlocks = new HashSet<>();
    /**
     * These three lists are filled by loadExtras and stay empty when the policy offers none of
     * that kind, so the UI and reading loops simply skip them.
     */
    ArrayList<AdditionalBenefitInfo> coverList = new ArrayList<>();
    ArrayList<UserDecidableDiscountInfo> discountList = new ArrayList<>();
    ArrayList<AdditionalPropertyInfo> additionalPropertyList = new ArrayList<>();

    /**
     * True while views are built or restored; pricing and the notices of checkboxes and the age
     * watcher return early while it is set.
     */
    boolean isLoading = false;
    /**
     * Reset and set inside each pricing by buildInsuredPersonList.
     */
    boolean ageOrSumInsuredMissing = false;
    /**
     * Set by displayPremium on each pricing and read by isReadyForSummaryOrSave to refuse the
     * summary or save with this message.
     */
    boolean isPremiumErrorExist = false;
    String premiumErrorMessage = "";
    /**
     * Gives each member block a distinct view id, starting at 1000 and rising by one per block;
     * the remove button's tag repeats it so the removal dialog can find its block.
     */
    private int blockId = 1000;

    /**
     * Null until the first onCreateView.
     */
    public static HealthPremiumCalculatorFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_health_premium_calculator, container, false);
        // Set before any pricing so that callers reaching the calculator through getInstance
        // during setup already get this fragment.
        instance = this;
        layoutInflater = inflater;
        premiumCalculaterHelper = new PremiumCalculaterHelper(requireActivity());
        datumHelper = new DatumHelper(requireActivity());
        datePickerHelper = new DisplayDatePickerHelper(requireActivity());

        // A saved quotation, a saved policy, a compared policy and a changed policy all arrive as
        // a SavedPolicyInfo under "PolicyInfo" with isSaved true. A new calculation only carries
        // the policy type GUID.
        Intent intent = requireActivity().getIntent();
        // The three flags default to false, which is the path of a new calculation.
        isSaved = intent.getBooleanExtra("isSaved", false);
        isSaveUserPolicy = intent.getBooleanExtra("isSaveUserPolicy", false);
        isChangePolicy = intent.getBooleanExtra("isChangePolicy", false);
        if (isSaved) {
            savedPolicyInfo = (SavedPolicyInfo) intent.getSerializableExtra("PolicyInfo");
            // Fails at once when isSaved is set without a "PolicyInfo" extra, since every later
            // step reads the policy from it.
            Objects.requireNonNull(savedPolicyInfo);
            objPolicyInfo = savedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo();
            isFromComparison = savedPolicyInfo.getPremiumCalculationInfo().isFromComparison();
            policyTypeGUID = objPolicyInfo.getPolicyTypeGUID();
        } else {
            // A missing extra gives 0, which is then looked up as a policy type like any other.
            policyTypeGUID = intent.getIntExtra("policyTypeGUID", 0);
            objPolicyInfo = premiumCalculaterHelper.getPolicyDetails(policyTypeGUID, AgentAuxHelper.getMobileCurrentDate());
        }
        // An explicit companyGUID extra wins; 0 means none was passed and the policy's own company
        // is used.
        companyGUID = intent.getIntExtra("companyGUID", 0);
        if (companyGUID == 0) {
            companyGUID = objPolicyInfo.getCompanyGUID();
        }
        companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, requireActivity());

        AgentAuxHelper.setPolicyTitleAndSubtitle(this, objPolicyInfo.getPolicyName(), companyName.toUpperCase());
        AgentAuxHelper.storeAgentPingServerData(1, companyGUID, policyTypeGUID, "", getContext());
        ErrorHandler.toCatch(getContext(), companyName, objPolicyInfo.getPolicyName(), "Health", isSaved ? "Saved Policy" : "Policy");

        // ChangePolicyFragment, on a later page of the same activity, reads these three values.
        healthSharedViewModel = new ViewModelProvider(requireActivity()).get(HealthSharedPremiumViewModel.class);
        healthSharedViewModel.setCompanyGUID(companyGUID);
        healthSharedViewModel.setPolicyTypeGUID(policyTypeGUID);

        // Every view is looked up here, before the setup methods, because those methods fill and
        // show these views.
        zoneLayout = rootView.findViewById(R.id.zone_layout);
        policyPlanField = rootView.findViewById(R.id.policy_plan_field);
        policyPeriodField = rootView.findViewById(R.id.et_policy_period);
        sumInsuredField = rootView.findViewById(R.id.sumInsured);
        thresholdField = rootView.findViewById(R.id.threshold_field);
        insurerBlock = rootView.findViewById(R.id.insurer_block);
        addButton = rootView.findViewById(R.id.add);
        addInsurerLabel = rootView.findViewById(R.id.add_insurer_label);
        floaterCoverLayout = rootView.findViewById(R.id.floater_cover_layout);
        floaterDiscountLayout = rootView.findViewById(R.id.floater_discount_layout);
        footerLayout = rootView.findViewById(R.id.footer_layout);
        premiumLayout = rootView.findViewById(R.id.premium_layout);
        netPremiumValue = rootView.findViewById(R.id.net_premium_value);
        errorText = rootView.findViewById(R.id.err_text_age_constraints);
        saveButton = rootView.findViewById(R.id.save_icon);
        summaryButton = rootView.findViewById(R.id.summary_button);
        scrollUpButton = rootView.findViewById(R.id.scroll_up);
        scrollView = rootView.findViewById(R.id.scrollView_dummy);

        // Nothing is priced until every view exists and the saved values are back.
        isLoading = true;

        // The order matters: the plan must be known before the subtype is computed, the subtype
        // before the relationship menu, and loadExtras must run before any block or floater extras
        // are added, because addMemberExtras and addCoversAndDiscountsToUI loop over the lists it
        // loads. At this point there are no members yet, so a family-composition subtype falls
        // back to the plan or the default subtype.
        setupZone();
        setupPolicyPlan();
        computePolicySubtype();
        setupPolicyPeriod();
        setupFloaterSumInsured();
        loadExtras();
        addCoversAndDiscountsToUI(floaterCoverLayout, floaterDiscountLayout, null);

        // The menu is anchored to the add button; it must exist before the proposer block is
        // added, since getSelfRelationship reads relationshipArray filled by
        // buildFamilyMemberMenu.
        familyMemberMenu = new PopupMenu(new ContextThemeWrapper(requireActivity(), R.style.popupMenuStyle), addButton);
        buildFamilyMemberMenu();
        addButton.setOnClickListener(this::onClickAddFamilyMember);

        // A saved quote rebuilds every block from its members; a new one starts with only the
        // proposer, under the policy's own spelling of self.
        if (isSaved) {
            restoreSavedPolicy();
        } else {
            addInsured(getSelfRelationship());
        }
        // Cleared only after the blocks are filled, so the restored values raise no notices and
        // are priced once below instead of once per field.
        isLoading = false;

        summaryButton.setOnClickListener(this::goSummary);
        // Opened from a comparison card, the save button hands the edited quote back to
        // ComparisonActivity instead of saving it.
        if (isFromComparison && !isChangePolicy) {
            saveButton.setText(getString(R.string.apply_changes));
            saveButton.setOnClickListener(this::applyComparisonChanges);
        } else {
            saveButton.setOnClickListener(this::onSaveValidate);
        }

        // The first pricing of the screen, now that isLoading is false and every listener is in
        // place.
        assignInsuredPersonDataToPOJOClass();

        saveAndSummaryViews.add(saveButton);
        saveAndSummaryViews.add(summaryButton);
        saveAndSummaryViews.add(footerLayout);
        AgentAuxHelper.handleSavedUserPolicy(requireActivity(), rootView, saveAndSummaryViews, scrollView, scrollUpButton);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The static instance is cleared only when it still points here, so destroying an older
        // fragment does not drop a newer one's reference.
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Zones are radio buttons, two to a row, in a ToggleButtonGroupTableLayout. Its empty group
     * type sends every click to assignInsuredPersonDataToPOJOClass. The first zone is checked.
     * Without zones the rate tables are read with zone 1.
     */
    private void setupZone() {
        // Reset first, so a policy without zones, or without zone rows, prices with zone 1.
        zoneGUID = 1;
        if (!objPolicyInfo.isZoneApplicable()) {
            return;
        }
        ArrayList<ZoneInfo> zoneList = premiumCalculaterHelper.getZoneDetails(policyTypeGUID);
        if (zoneList.isEmpty()) {
            return;
        }
        zoneLayout.setVisibility(View.VISIBLE);
        TextView zoneLabel = new TextView(requireActivity());
        zoneLabel.setText(getString(R.string.zone));
        zoneLayout.addView(zoneLabel);

        // Example with five zones: i = 0 starts row one, i = 1 closes it, i = 2 starts row two, i
        // = 3 closes it, and i = 4 starts row three, which is added at once as the last zone,
        // giving rows of 2, 2 and 1 buttons.
        zoneToggle = new ToggleButtonGroupTableLayout(requireActivity());
        TableRow tableRow = null;
        RadioButton firstZone = null;
        for (int i = 0; i < zoneList.size(); i++) {
            ZoneInfo zoneInfo = zoneList.get(i);
            if (i % 2 == 0) {
                tableRow = new TableRow(requireActivity());
            }
            RadioButton radioButton = ViewCreationHelper.createRadioButtonView(requireActivity());
            radioButton.setId(View.generateViewId());
            radioButton.setText(zoneInfo.getZone());
            tableRow.addView(radioButton);
            zoneRadioMap.put(radioButton.getId(), zoneInfo.getZoneGUID());
            if (firstZone == null) {
                firstZone = radioButton;
            }
            // A row joins the table only once it holds its buttons, because the table wires the
            // click listener of a row's buttons when the row is added.
            if (i % 2 == 1 || i == zoneList.size() - 1) {
                zoneToggle.addView(tableRow);
            }
        }
        // The first button is checked and its zone taken as current; lastZoneGUID matches it so
        // the first pricing sees no zone change.
        zoneToggle.setChecked(firstZone);
        zoneGUID = zoneList.get(0).getZoneGUID();
        lastZoneGUID = zoneGUID;
        zoneLayout.addView(zoneToggle);
    }

    /**
     * When the checked id is not in zoneRadioMap, for example while nothing is checked, the
     * previous zone is kept.
     */
    private void readZone() {
        if (zoneToggle != null) {
            Integer checkedZone = zoneRadioMap.get(zoneToggle.getCheckedRadioButtonId());
            if (checkedZone != null) {
                zoneGUID = checkedZone;
            }
        }
    }

    /**
     * Used by restoreSavedPolicy; it moves lastZoneGUID too, so the first pricing does not treat
     * the restored zone as a change and clear the restored sums insured. An unknown zone GUID
     * leaves the toggle as it is.
     */
    private void selectZone(int selectedZoneGUID) {
        if (zoneToggle == null) {
            return;
        }
        for (Map.Entry<Integer, Integer> entry : zoneRadioMap.entrySet()) {
            if (entry.getValue() == selectedZoneGUID) {
                View radioButton = zoneToggle.findViewById(entry.getKey());
                if (radioButton != null) {
                    zoneToggle.setChecked(radioButton);
                    zoneGUID = selectedZoneGUID;
                    lastZoneGUID = selectedZoneGUID;
                }
            }
        }
    }

    /**
     * Plans exist only on policies with subtypes. The plan of the default subtype is preselected,
     * or the first plan.
     */
    private void setupPolicyPlan() {
        // Both flags are needed; otherwise policyPlanString stays "" and computePolicySubtype
        // takes its non-plan path.
        if (!(objPolicyInfo.isPolicySubtypeAvailable() && objPolicyInfo.isPolicyPlanAvailable())) {
            return;
        }
        policyPlanList = premiumCalculaterHelper.getPolicyPlanNameList(policyTypeGUID);
        if (policyPlanList.isEmpty()) {
            return;
        }
        String defaultPlan = premiumCalculaterHelper.getSelectedPolicyPlanName(policyTypeGUID, objPolicyInfo.getDefaultPolicySubtypeID());
        // When the default subtype's plan name is not among the plan names, the first plan is
        // shown instead.
        policyPlanString = policyPlanList.contains(defaultPlan) ? defaultPlan : policyPlanList.get(0);
        policyPlanField.setVisibility(View.VISIBLE);
        policyPlanField.setText(policyPlanString);
        policyPlanField.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            String[] items = policyPlanList.toArray(new String[0]);
            // indexOf gives -1 when the current plan is not in the list; the choice comes back
            // through HealthPremiumDialogCallback to confirmDialogSelection and applyPolicyPlan.
            showSingleChoiceDialog(getString(R.string.policy_plan), items, policyPlanList.indexOf(policyPlanString), new HealthPremiumDialogCallback(this));
        });
    }

    /**
     * A new plan can change the subtype, and with it the sum insured list, the loadings and,
     * for plan based relationships, who may be insured; members other than the proposer are then
     * removed.
     */
    private void applyPolicyPlan(int position) {
        // Guards against a position outside the list, so a stale or empty choice changes nothing.
        if (position < 0 || position >= policyPlanList.size()) {
            return;
        }
        policyPlanString = policyPlanList.get(position);
        policyPlanField.setText(policyPlanString);
        // The subtype is computed before the menu and sums insured are refreshed, because both are
        // looked up by the new subtype.
        computePolicySubtype();
        if (objPolicyInfo.isPlanBasedRelationShipApplicable()) {
            new HealthCalculatorServices(requireActivity()).removeMembers(insurerBlock);
            // Only the proposer's block can survive the removal, so the set keeps at most that
            // block.
            proposerNotInsuredBlocks.retainAll(Arrays.asList(insurerBlock.getChildAt(0)));
            buildFamilyMemberMenu();
            updateAddButtonVisibility();
        }
        // Clearing sums insured comes before rebuilding the extras, and pricing comes last so it
        // sees both.
        clearSumInsuredNotOffered();
        resetMemberExtras();
        assignInsuredPersonDataToPOJOClass();
    }

    private void setupPolicyPeriod() {
        // Reset first so a policy without periods, or without period rows, prices with period 1.
        policyPeriod = 1;
        if (!objPolicyInfo.isPolicyPeriodAvailble()) {
            return;
        }
        policyPeriodList = premiumCalculaterHelper.getPolicyPeriodArray(policyTypeGUID);
        if (policyPeriodList.isEmpty()) {
            return;
        }
        setPolicyPeriod(policyPeriodList.get(0));
        policyPeriodField.setVisibility(View.VISIBLE);
        policyPeriodField.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            String[] items = policyPeriodList.toArray(new String[0]);
            // The current description preselects its row; the picked item sets the description,
            // the period ID and the field before pricing.
            showSingleChoiceDialog(getString(R.string.select_policy_period), items, policyPeriodList.indexOf(policyPeriodDescription), position -> {
                setPolicyPeriod(items[position]);
                assignInsuredPersonDataToPOJOClass();
            });
        });
    }

    /**
     * Keeps the description, its period ID and the field text in step; restoreSavedPolicy also
     * uses it to show a saved period.
     */
    private void setPolicyPeriod(String description) {
        policyPeriodDescription = description;
        policyPeriod = premiumCalculaterHelper.getPolicyPeriodID(policyTypeGUID, description);
        policyPeriodField.setText(description);
    }

    /**
     * A floater policy has one sum insured and threshold for the whole family, shown above the
     * members. An individual policy asks for them in each member's block.
     */
    private void setupFloaterSumInsured() {
        // For individual policies createInsured sets up each block's own sum insured and threshold
        // instead.
        if (!isFloater()) {
            return;
        }
        setupSumInsuredAndThreshold(sumInsuredField, thresholdField, null, false);
    }

    /**
     * Shows a sum insured field and, where the policy has thresholds, its threshold field, both
     * as dropdowns. owner is the member block, or null for the floater fields. A sum insured
     * copied from the proposer is shown disabled.
     */
    private void setupSumInsuredAndThreshold(EditText sumInsured, EditText threshold, View owner, boolean isCopiedFromProposer) {
        sumInsured.setVisibility(View.VISIBLE);
        // The policy's hint replaces the layout's only when it is non-empty.
        if (objPolicyInfo.getSumInsuredHint() != null && !objPolicyInfo.getSumInsuredHint().isEmpty()) {
            sumInsured.setHint(objPolicyInfo.getSumInsuredHint());
        }
        if (isCopiedFromProposer) {
            // The member takes the proposer's sum insured, copied on every calculation.
            sumInsured.setEnabled(false);
        } else {
            sumInsured.setOnClickListener(v -> {
                AgentAuxHelper.hideKeyboard(v, requireActivity());
                onCreateSingleChoiceDialogForSumInsured(sumInsured, threshold, owner);
            });
        }
        // The threshold dialog reads the sum insured at click time, so the thresholds always match
        // the amount the field shows then.
        if (objPolicyInfo.isThresholdApplicable()) {
            threshold.setVisibility(View.VISIBLE);
            threshold.setHint(objPolicyInfo.getThersholdDescription());
            threshold.setOnClickListener(v -> {
                AgentAuxHelper.hideKeyboard(v, requireActivity());
                onCreateSingleChoiceDialogForThreshold(threshold, sumInsured.getText().toString());
            });
        }
    }

    /**
     * Covers, user decidable discounts and additional properties the policy offers. Discounts
     * count only when the policy's discount type allows user decidable ones.
     */
    private void loadExtras() {
        // Each list is loaded only when its policy flag allows it; the fields keep their empty
        // lists otherwise.
        if (objPolicyInfo.isCoverAvailable()) {
            coverList = premiumCalculaterHelper.getCoverDetails(policyTypeGUID);
        }
        // Discounts need both the policy flag and a discount type that allows user decidable
        // discounts.
        if (objPolicyInfo.isDiscountApplicable() && premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID).isUserDecidableDiscountApplicable()) {
            discountList = premiumCalculaterHelper.getUserDecidableDiscountList(policyTypeGUID);
        }
        if (objPolicyInfo.isAdditionalPropertiesAvaialble()) {
            additionalPropertyList = premiumCalculaterHelper.getAddtionalProperties(policyTypeGUID);
        }
    }

    /**
     * The proposer's relationship as the policy spells it, so that age ranges and constraints
     * are found by it.
     */
    private String getSelfRelationship() {
        // Matches "SELF" in any case, so the block's relationship text equals the key the age
        // range and constraint lookups use.
        for (String relationship : relationshipArray.keySet()) {
            if (relationship.equalsIgnoreCase("SELF")) {
                return relationship;
            }
        }
        // Falls back to the app's own string when the policy's relationships have no self entry.
        return getString(R.string.self);
    }

    /**
     * Relationships and their member limits can depend on the subtype, so the menu is rebuilt
     * when the plan changes.
     */
    private void buildFamilyMemberMenu() {
        // Menu and map are cleared first, so a rebuild after a plan change does not duplicate
        // items or keep relationships the new subtype lacks.
        familyMemberMenu.getMenu().clear();
        familyMemberMap.clear();
        relationshipArray = premiumCalculaterHelper.getRelationshipArray(policyTypeGUID, policySubtypeID);
        AgentAuxHelper.SetFamilyMemberListPopUpMenu(new ArrayList<>(relationshipArray.keySet()), familyMemberMenu, familyMemberMap);
    }

    private void onClickAddFamilyMember(View view) {
        // The click listener is set on each show; the chosen item's title is used as the
        // relationship of the new block.
        familyMemberMenu.show();
        familyMemberMenu.setOnMenuItemClickListener(item -> {
            addInsured(Objects.requireNonNull(item.getTitle()).toString());
            AgentAuxHelper.disableSaveEnabledForViews(insurerBlock);
            assignInsuredPersonDataToPOJOClass();
            return true;
        });
    }

    /**
     * Appends a member block. Its id is the running block id, which the remove button's tag
     * repeats. Pricing is left to the caller.
     */
    private View addInsured(String relationship) {
        // A block is the proposer only when the container is empty, so the first block added,
        // saved or new, gets no remove button.
        View block = createInsured(relationship, insurerBlock.getChildCount() == 0);
        block.setId(blockId);
        block.findViewById(R.id.insurer_remove).setTag(blockId);
        blockId++;
        // Added at the end, so serial numbers follow the order in which members were added.
        insurerBlock.addView(block, insurerBlock.getChildCount());
        // Posted so the scroll runs after the new block is laid out and the container has its new
        // height.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        updateAddButtonVisibility();
        return block;
    }

    /**
     * The add button hides once the policy's member limit is reached.
     */
    private void updateAddButtonVisibility() {
        // Runs after every add and removal, counting the blocks already in the container.
        HealthCalculatorServices.addButtonVisibilityChecking(addButton, insurerBlock.getChildCount(), objPolicyInfo.getMaxNoOfPersons(), addInsurerLabel);
    }

    private View createInsured(String relationship, boolean isProposer) {
        // Inflated with the container as parent for layout params only; addInsured attaches it.
        View block = layoutInflater.inflate(R.layout.health_insured_member_layout, insurerBlock, false);
        EditText relationshipText = block.findViewById(R.id.relationShip);
        EditText nameText = block.findViewById(R.id.proposerName);
        EditText dateOfBirth = block.findViewById(R.id.dateOfBirth);
        EditText age = block.findViewById(R.id.age);
        EditText sumInsured = block.findViewById(R.id.sum_insured_individual);
        EditText threshold = block.findViewById(R.id.threshold_individual);
        ImageView remove = block.findViewById(R.id.insurer_remove);
        // Long-click is turned off on the name, date of birth and age fields.
        nameText.setLongClickable(false);
        dateOfBirth.setLongClickable(false);
        age.setLongClickable(false);

        relationshipText.setText(relationship);
        // A member's hint is built from the relationship in capitals, for example "SPOUSE NAME".
        nameText.setHint(isProposer ? getString(R.string.proposer) : relationship.toUpperCase() + " NAME");
        // The Done key hides the keyboard and drops focus; other editor actions are left to the
        // default handling.
        nameText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AgentAuxHelper.hideKeyboard(v, requireActivity());
                nameText.clearFocus();
                return true;
            }
            return false;
        });

        // The proposer stays as the first block and cannot be removed.
        if (!isProposer) {
            remove.setVisibility(View.VISIBLE);
            // The dialog's answer goes to HealthPremiumRemoveMemberCallback with the remove button
            // and this block, which ends in onRemoveConfirmed.
            remove.setOnClickListener(v -> new AlertDialogHelper.Builder(requireActivity())
                    .setCustomTitle(getString(R.string.insure_delete_conformation))
                    .setCustomMsg(getString(R.string.remove_insurer_confirmation))
                    .setPositiveCase(getString(R.string.ok))
                    .setNegativeCase(getString(R.string.cancel))
                    .build()
                    .applyAlertDialog(new HealthPremiumRemoveMemberCallback(this, v, block)));
        }

        // One Calendar per block, shared by every date picker opened from it.
        Calendar calendar = Calendar.getInstance();
        dateOfBirth.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            // The date picker is bounded by the relationship's age range and fills both the date
            // of birth and the age field.
            AgentAuxHelper.openDatePickerHelper(premiumCalculaterHelper.getInsurerAgeRangeGUID(policyTypeGUID, relationship), premiumCalculaterHelper, datePickerHelper, dateOfBirth, age, calendar);
        });
        age.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            onCreateSingleChoiceDialogForAge(age, relationship);
        });
        // The watcher keeps the relationship the block was created with, since a block's
        // relationship never changes.
        age.addTextChangedListener(new AgeWatcher(age, dateOfBirth, relationship));

        // Floater policies ask for the sum insured once above the members, so member blocks skip
        // it.
        if (!isFloater()) {
            // Copying applies only to members after the proposer and only when the policy bases
            // member sums insured on the proposer's.
            setupSumInsuredAndThreshold(sumInsured, threshold, block, objPolicyInfo.isInsuredMemberSIBasedOnProposerSI() && !isProposer);
        }
        addMemberExtras(block);
        return block;
    }

    /**
     * Adds the member's own covers, discounts, additional properties and loading.
     */
    private void addMemberExtras(View block) {
        LinearLayout coverLayout = block.findViewById(R.id.individual_cover_layout);
        LinearLayout discountLayout = block.findViewById(R.id.individual_discount_layout);
        LinearLayout propertyLayout = block.findViewById(R.id.individual_property_layout);
        LinearLayout loadingLayout = block.findViewById(R.id.individual_loading_layout);

        // The owner block is passed so each cover and discount subtype dialog later prices with
        // this member's sum insured.
        addCoversAndDiscountsToUI(coverLayout, discountLayout, block);
        for (AdditionalPropertyInfo propertyInfo : additionalPropertyList) {
            addPropertyToUI(propertyLayout, propertyInfo);
        }
        // Only a loading priced per member from LoadingPremiumRates is offered here, as
        // PremiumCalculation.applyLoadingForIndividuals prices no other kind.
        if (objPolicyInfo.isLoadingAvailable()) {
            LoadingTypeInfo loadingTypeInfo = premiumCalculaterHelper.getLoadingTypeInfo(policyTypeGUID);
            // Loadings availed as a floater or with subtypes get no checkbox here.
            if (!loadingTypeInfo.isAvailedAsFloater() && !loadingTypeInfo.isSubTypeAvailable()) {
                LoadingTypeInfo loadingInfo = premiumCalculaterHelper.getLoadingTypeDetailedInfo(policyTypeGUID, policySubtypeID);
                // A rates GUID of 0 means no per-member loading row was found, so no checkbox is
                // offered.
                if (loadingInfo.getLoadingPremiumRatesGUID() != 0) {
                    CheckBox checkBox = ViewCreationHelper.createCheckBoxView(requireActivity());
                    checkBox.setText(loadingInfo.getLoadingName());
                    // The tag is the loading rates GUID; readMemberExtras collects the tags of
                    // checked boxes and restoreSavedPolicy finds the box by the saved GUID.
                    checkBox.setTag(loadingInfo.getLoadingPremiumRatesGUID());
                    checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        // Skipped during restore and rebuild, so restored loadings raise no notice
                        // and trigger no pricing.
                        if (isLoading) {
                            return;
                        }
                        if (isChecked && loadingInfo.getDescription() != null && !loadingInfo.getDescription().isEmpty()) {
                            showNotice(loadingInfo.getDescription(), new HealthPremiumLoadingNoticeCallback());
                        }
                        assignInsuredPersonDataToPOJOClass();
                    });
                    loadingLayout.addView(checkBox);
                }
            }
        }
    }

    /**
     * Member extras depend on the subtype, so they are built again after a plan change. Their
     * earlier choices are dropped.
     */
    private void resetMemberExtras() {
        // The previous state is restored afterwards, so this also works when called while the
        // screen is already loading.
        boolean wasLoading = isLoading;
        isLoading = true;
        for (int i = 0; i < insurerBlock.getChildCount(); i++) {
            View block = insurerBlock.getChildAt(i);
            ((LinearLayout) block.findViewById(R.id.individual_cover_layout)).removeAllViews();
            ((LinearLayout) block.findViewById(R.id.individual_discount_layout)).removeAllViews();
            ((LinearLayout) block.findViewById(R.id.individual_property_layout)).removeAllViews();
            ((LinearLayout) block.findViewById(R.id.individual_loading_layout)).removeAllViews();
            // The layouts are emptied before rebuilding, so each member ends with exactly one set
            // of extras for the new subtype.
            addMemberExtras(block);
        }
        isLoading = wasLoading;
    }

    /**
     * Called from the remove dialog. The member's relationship goes back into the add menu and
     * the rest are priced again.
     */
    public static void onRemoveConfirmed(HealthPremiumCalculatorFragment fragment, View removeButton, View memberBlock, int which) {
        // The block is found by the id stored in the remove button's tag; the block passed in is a
        // fallback when that lookup fails.
        View block = fragment.insurerBlock.findViewById((Integer) removeButton.getTag());
        if (block == null) {
            block = memberBlock;
        }
        // The parent check makes a second confirmation for an already removed block do nothing.
        if (block != null && block.getParent() == fragment.insurerBlock) {
            String relationship = ((EditText) block.findViewById(R.id.relationShip)).getText().toString();
            // The removed relationship is put back into the add menu, so a relationship at its
            // limit becomes selectable again.
            AgentAuxHelper.addingRemovedFamilyMemberInPopUpMenu(fragment.familyMemberMap, relationship, fragment.familyMemberMenu, new HashMap<>());
            fragment.insurerBlock.removeView(block);
            // The block is dropped from the not-insured set too, so the set holds only blocks
            // still on screen.
            fragment.proposerNotInsuredBlocks.remove(block);
            fragment.updateAddButtonVisibility();
            fragment.assignInsuredPersonDataToPOJOClass();
        }
    }

    /**
     * Ages come from the relationship's age range, or range 101 when it has none.
     */
    private String[] getAgeArray(String relationship) {
        // Both the age list and the age check in AgeWatcher use this array, so they agree on which
        // ages are allowed.
        int ageRangeGUID = premiumCalculaterHelper.getInsurerAgeRangeGUID(policyTypeGUID, relationship);
        if (ageRangeGUID == 0) {
            ageRangeGUID = 101;
        }
        return HealthPremiumCalculationHelper.getAgeArray(requireActivity(), ageRangeGUID);
    }

    private void onCreateSingleChoiceDialogForAge(EditText age, String relationship) {
        String[] items = getAgeArray(relationship);
        // The current age preselects its row, or -1 when it is empty or not in the list.
        int checked = Arrays.asList(items).indexOf(age.getText().toString());
        showSingleChoiceDialog(getString(R.string.select_age) + " ", items, checked, position -> {
            // Setting the text fires AgeWatcher, which checks the age and prices, so no pricing
            // call is needed here.
            age.setText(items[position]);
            age.setFocusable(false);
        });
    }

    /**
     * A single choice list with a Cancel button, the way every dropdown of the screen asks.
     */
    private void showSingleChoiceDialog(String title, String[] items, int checked, AlertDialogHelper.AlertDialogCallback callback) {
        // Every dropdown of the screen goes through this builder with single choice on and a
        // Cancel button.
        new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(title)
                .setSingleChoseAvailable(true)
                .setNegativeCase(getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(items, checked, callback);
    }

    /**
     * A single choice for a dropdown field, checked at the field's text. The choice is written
     * into the field, followed up when followUp is given, and priced.
     */
    private void showSingleChoiceDialogForField(EditText field, String title, String[] items, IntConsumer followUp) {
        // The field's own text decides which row is preselected, or -1 when it matches none.
        showSingleChoiceDialog(title, items, Arrays.asList(items).indexOf(field.getText().toString()), position -> {
            field.setText(items[position]);
            // The follow-up runs before pricing, so a threshold it sets is included in the same
            // calculation.
            if (followUp != null) {
                followUp.accept(position);
            }
            assignInsuredPersonDataToPOJOClass();
        });
    }

    /**
     * Keeps age and date of birth in agreement, shows the relationship's age restriction and
     * prices again.
     */
    private class AgeWatcher implements TextWatcher {
        /**
         * The age and date of birth fields of one block, and that block's relationship.
         */
        private final EditText age;
        private final EditText dateOfBirth;
        private final String relationship;

        AgeWatcher(EditText age, EditText dateOfBirth, String relationship) {
            this.age = age;
            this.dateOfBirth = dateOfBirth;
            this.relationship = relationship;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Restored ages set during loading are not checked and raise no restriction notice.
            if (isLoading) {
                return;
            }
            // An empty age skips every check and goes straight to pricing, where the missing age
            // is flagged.
            String selectedAge = age.getText().toString();
            if (!selectedAge.isEmpty()) {
                if (!dateOfBirth.getText().toString().isEmpty()) {
                    // An age outside the relationship's list clears both fields. An age that no
                    // longer matches the date of birth clears the date only.
                    if (!Arrays.asList(getAgeArray(relationship)).contains(selectedAge)) {
                        // Clearing the age runs this watcher again with an empty age, which prices
                        // once; this call then returns without pricing a second time.
                        age.setText("");
                        dateOfBirth.setText("");
                        return;
                    } else if (!selectedAge.equalsIgnoreCase(String.valueOf(datePickerHelper.getSelectedAge(dateOfBirth.getText().toString())))) {
                        dateOfBirth.setText("");
                    }
                }
                // A non-empty constraint for this age and relationship is shown as a notice; the
                // age itself is kept.
                String ageRestriction = premiumCalculaterHelper.getConstraintInfo(selectedAge, relationship, policyTypeGUID);
                if (ageRestriction != null && !ageRestriction.isEmpty()) {
                    showNotice(ageRestriction, new HealthPremiumWarningCallback());
                }
            }
            assignInsuredPersonDataToPOJOClass();
        }
    }

    /**
     * owner is the member block, or null for the floater sum insured. Choosing a sum insured
     * fills the first threshold when the field is empty.
     */
    private void onCreateSingleChoiceDialogForSumInsured(EditText sumInsured, EditText threshold, View owner) {
        // The zone is read first so the offered sums insured match the zone checked at this
        // moment.
        readZone();
        String[] items = premiumCalculaterHelper.getSumInsuredValues(zoneGUID, policyTypeGUID, policySubtypeID).toArray(new String[0]);
        showSingleChoiceDialogForField(sumInsured, getString(R.string.select_sum_insured) + " ", items, position -> {
            if (objPolicyInfo.isThresholdApplicable()) {
                // Thresholds depend on the chosen sum insured and, where the policy says so, on
                // the subtype.
                ArrayList<String> thresholds = premiumCalculaterHelper.getThresholdListValues(policyTypeGUID, items[position], policySubtypeID, objPolicyInfo.isThresholdBasedOnPolicySubtypeID());
                // A threshold still offered for the new amount is kept; otherwise the first one is
                // taken, or "" when none exists.
                if (!thresholds.contains(threshold.getText().toString())) {
                    threshold.setText(thresholds.isEmpty() ? "" : thresholds.get(0));
                }
            }
            // Member blocks also show the relationship's sum insured constraint; the floater field
            // has no relationship and skips it.
            if (owner != null) {
                String relationship = ((EditText) owner.findViewById(R.id.relationShip)).getText().toString();
                String restriction = premiumCalculaterHelper.getSumInsuredConstraintInfo(relationship, policyTypeGUID, policySubtypeID);
                if (restriction != null && !restriction.isEmpty()) {
                    showNotice(restriction, new HealthPremiumSumInsuredNoticeCallback());
                }
            }
        });
    }

    private void onCreateSingleChoiceDialogForThreshold(EditText threshold, String sumInsured) {
        // The list comes from the sum insured the caller passed, read when the field was clicked.
        String[] items = premiumCalculaterHelper.getThresholdListValues(policyTypeGUID, sumInsured, policySubtypeID, objPolicyInfo.isThresholdBasedOnPolicySubtypeID()).toArray(new String[0]);
        showSingleChoiceDialogForField(threshold, objPolicyInfo.getThersholdDescription(), items, null);
    }

    /**
     * A sum insured no longer offered for the zone or subtype is cleared.
     */
    private void clearSumInsuredNotOffered() {
        // An empty field is never in the offered list, so it is set to "" again, which changes
        // nothing.
        List<String> offered = premiumCalculaterHelper.getSumInsuredValues(zoneGUID, policyTypeGUID, policySubtypeID);
        if (isFloater()) {
            if (!offered.contains(sumInsuredField.getText().toString())) {
                sumInsuredField.setText("");
            }
        } else {
            // Each member block is checked, including members whose field copies the proposer's
            // sum insured.
            for (int i = 0; i < insurerBlock.getChildCount(); i++) {
                EditText sumInsured = insurerBlock.getChildAt(i).findViewById(R.id.sum_insured_individual);
                if (!offered.contains(sumInsured.getText().toString())) {
                    sumInsured.setText("");
                }
            }
        }
    }

    /**
     * Adds the covers and discounts of one part of the screen: the floater ones when owner is
     * null, else the own ones of the member block owner.
     */
    private void addCoversAndDiscountsToUI(LinearLayout coverLayout, LinearLayout discountLayout, View owner) {
        // A null owner means the floater part of the screen.
        boolean isFloaterPart = owner == null;
        for (AdditionalBenefitInfo coverInfo : coverList) {
            // Covers split on isAvailedAsFloater: floater covers go above the members, the others
            // into each block.
            if (coverInfo.isAvailedAsFloater() == isFloaterPart) {
                addCheckBoxToUI(coverLayout, coverInfo.getDescription(), coverInfo.getAdditionalBenefitTypeGUID(), coverInfo.isAdditionalBenefitSubTypeAvailable(),
                        subtypeField -> onCreateDialogForCoverSubtype(subtypeField, coverInfo, owner), coverInfo.getConstraints(), new HealthPremiumInfoCallback());
            }
        }
        for (UserDecidableDiscountInfo discountInfo : discountList) {
            // Discounts split on isIndividualDiscount the other way round: individual discounts go
            // into blocks, the rest into the floater part.
            if (discountInfo.isIndividualDiscount() != isFloaterPart) {
                addCheckBoxToUI(discountLayout, discountInfo.getDescription(), discountInfo.getUserDecidableDiscountGUID(), discountInfo.isDiscountSubtypeAvailable(),
                        subtypeField -> onCreateDialogForDiscountSubtype(subtypeField, discountInfo, owner), discountInfo.getConstrains(), new HealthPremiumNoticeCallback());
            }
        }
    }

    /**
     * A cover or discount: a CheckBox tagged with its GUID and, for one with subtypes, a dropdown
     * tagged SUBTYPE_TAG + GUID that shows while the box is checked. Checking the box shows the
     * constraints, when there are any, with noticeCallback.
     */
    private void addCheckBoxToUI(LinearLayout layout, String description, int guid, boolean isSubtypeAvailable, Consumer<EditText> subtypeDialog, String constraints, AlertDialogHelper.AlertDialogCallback noticeCallback) {
        LinearLayout row = new LinearLayout(requireActivity());
        row.setOrientation(LinearLayout.VERTICAL);
        CheckBox checkBox = ViewCreationHelper.createCheckBoxView(requireActivity());
        checkBox.setText(description);
        // The GUID tag is how readCheckBox and restoreCheckBoxes find this box within its layout.
        checkBox.setTag(guid);
        row.addView(checkBox);
        EditText subtypeField = null;
        if (isSubtypeAvailable) {
            subtypeField = ViewCreationHelper.createEditTextView(requireActivity());
            // Not focusable, so a tap opens the subtype dialog instead of a keyboard.
            subtypeField.setFocusable(false);
            subtypeField.setHint(getString(R.string.select));
            subtypeField.setTag(SUBTYPE_TAG + guid);
            subtypeField.setVisibility(View.GONE);
            // Copied into a final local because a lambda needs an effectively final value and
            // subtypeField is reassigned above.
            EditText finalSubtypeField = subtypeField;
            subtypeField.setOnClickListener(v -> subtypeDialog.accept(finalSubtypeField));
            row.addView(subtypeField);
        }
        EditText finalSubtypeField = subtypeField;
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The dropdown's visibility is set before the loading check, so boxes checked during
            // restore also show their dropdown.
            if (finalSubtypeField != null) {
                finalSubtypeField.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
            if (isLoading) {
                return;
            }
            // The constraints are shown only on checking, not on unchecking, and the cover or
            // discount stays checked either way.
            if (isChecked && constraints != null && !constraints.isEmpty()) {
                showNotice(constraints, noticeCallback);
            }
            assignInsuredPersonDataToPOJOClass();
        });
        layout.addView(row);
    }

    private int getPolicyPlanTypeIdForCover(AdditionalBenefitInfo coverInfo) {
        // 0 means the cover's subtypes do not depend on the plan.
        return coverInfo.isSubViewBasedOnPolicyPlan() ? premiumCalculaterHelper.getPolicyPlanTypeId(policyTypeGUID, policyPlanString) : 0;
    }

    private int getSumInsuredForCover(AdditionalBenefitInfo coverInfo, String sumInsured) {
        // 0 when the cover's subtypes do not depend on the sum insured, or when the text is not
        // all digits, for example "" before a sum insured is chosen.
        return coverInfo.isAddOnSubTypesBasedOnSumInsured() && isNumber(sumInsured) ? Integer.parseInt(sumInsured) : 0;
    }

    /**
     * Discount subtypes are filtered by the policy subtype only where the discount's view
     * follows the plan.
     */
    private int getPolicySubtypeIdForDiscount(UserDecidableDiscountInfo discountInfo) {
        // A null discountInfo, possible when restoreDiscounts finds no matching GUID, also gives
        // 0.
        return discountInfo != null && discountInfo.isDiscountSubViewBasedOnPolicyPlan() ? policySubtypeID : 0;
    }

    /**
     * Keeps the list's order, so a position chosen in a dialog indexes the same list.
     */
    private static <T> String[] descriptionsOf(List<T> list, Function<T, String> description) {
        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            items[i] = description.apply(list.get(i));
        }
        return items;
    }

    private void onCreateDialogForCoverSubtype(EditText subtypeField, AdditionalBenefitInfo coverInfo, View owner) {
        // The member's sum insured, or the floater one, filters subtypes that depend on the
        // amount.
        String sumInsured = getSumInsuredOf(owner);
        List<AdditionalBenefitSubtypeInfo> subtypeList = premiumCalculaterHelper.getAdditionalSubTypeBenefitsList(coverInfo.getAdditionalBenefitTypeGUID(), getPolicyPlanTypeIdForCover(coverInfo), getSumInsuredForCover(coverInfo, sumInsured));
        String[] items = descriptionsOf(subtypeList, AdditionalBenefitSubtypeInfo::getDescription);
        showSingleChoiceDialogForField(subtypeField, coverInfo.getDescription(), items, position -> {
            // The chosen position indexes subtypeList, which is also the order the dialog items
            // were built in.
            String constraints = subtypeList.get(position).getConstraints();
            if (constraints != null && !constraints.isEmpty()) {
                showNotice(constraints, new HealthPremiumSubtypeNoticeCallback());
            }
        });
    }

    private void onCreateDialogForDiscountSubtype(EditText subtypeField, UserDecidableDiscountInfo discountInfo, View owner) {
        // Discount subtypes are filtered by the sum insured of the owner, or by the floater field
        // when the owner is null.
        List<UserDecidableDiscountSubtypeInfo> subtypeList = premiumCalculaterHelper.getUserDecidableDiscountSubtype(policyTypeGUID, discountInfo.getUserDecidableDiscountGUID(), getSumInsuredOf(owner));
        showSingleChoiceDialogForField(subtypeField, discountInfo.getDescription(), descriptionsOf(subtypeList, UserDecidableDiscountSubtypeInfo::getDescription), null);
    }

    /**
     * A dropdown tagged with the property ID, starting at the property's default value.
     */
    private void addPropertyToUI(LinearLayout layout, AdditionalPropertyInfo propertyInfo) {
        TextView label = new TextView(requireActivity());
        label.setText(propertyInfo.getDescription());
        EditText propertyField = ViewCreationHelper.createEditTextView(requireActivity());
        // A tap opens the subtype list; the field keeps the default value until a subtype is
        // picked.
        propertyField.setFocusable(false);
        // The tag is the property ID; readMemberExtras and restoreProperties find the field by it.
        propertyField.setTag(propertyInfo.getAdditionalPropertyID());
        propertyField.setText(propertyInfo.getDefaultValue());
        propertyField.setOnClickListener(v -> {
            // The subtype list is read on each tap, not cached.
            List<AdditionalPropertySubtypeInfo> subtypeList = premiumCalculaterHelper.getAdditionalPropertySubtypesList(propertyInfo.getAdditionalPropertyID());
            showSingleChoiceDialogForField(propertyField, propertyInfo.getDescription(), descriptionsOf(subtypeList, AdditionalPropertySubtypeInfo::getDescription), null);
        });
        layout.addView(label);
        layout.addView(propertyField);
    }

    /**
     * The callback receives the OK press; the notice callbacks here only acknowledge it.
     */
    private void showNotice(String message, AlertDialogHelper.AlertDialogCallback callback) {
        new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getString(R.string.allowed_criteria))
                .setCustomMsg(message)
                .setPositiveCase(getString(R.string.ok))
                .build()
                .applyAlertDialog(callback);
    }

    private boolean isFloater() {
        // Any other premium type, or none, counts as an individual policy.
        return "Floater".equalsIgnoreCase(objPolicyInfo.getPremiumType());
    }

    private static boolean isNumber(String value) {
        // Digits only: "" and amounts with separators or decimals are not numbers here.
        return value != null && value.matches("\\d+");
    }

    /**
     * Trimmed, so stray spaces in a name or age do not reach the calculation.
     */
    private static String textOf(View parent, int id) {
        return ((EditText) parent.findViewById(id)).getText().toString().trim();
    }

    /**
     * The sum insured that prices the owner's subtypes: the member's own, or for the floater
     * views the family's.
     */
    private String getSumInsuredOf(View owner) {
        // Floater policies and the floater views always use the family field, even when a member
        // block is passed.
        if (owner == null || isFloater()) {
            return sumInsuredField.getText().toString();
        }
        // Members whose sum insured copies the proposer's use the first block's amount.
        if (objPolicyInfo.isInsuredMemberSIBasedOnProposerSI() && insurerBlock.getChildCount() > 0) {
            return textOf(insurerBlock.getChildAt(0), R.id.sum_insured_individual);
        }
        return textOf(owner, R.id.sum_insured_individual);
    }

    /**
     * Without subtypes the subtype is 0. With plans it is the subtype of the chosen plan, looked
     * up by subtype name for calculation type 3 and by plan name otherwise. Calculation type 3
     * without plans takes the subtype named after the family's make-up, for example "2A1C". When
     * nothing matches, the policy's default subtype is used.
     */
    private void computePolicySubtype() {
        // Cleared first, so the string only holds a value in the family composition case below.
        policySubtypeString = "";
        if (!objPolicyInfo.isPolicySubtypeAvailable()) {
            policySubtypeID = 0;
            return;
        }
        boolean isFamilyComposition = objPolicyInfo.getPremiumCalculationType() == 3;
        // With no member blocks there is no make-up to spell, which is the case in onCreateView
        // before the proposer is added.
        if (isFamilyComposition && insurerBlock != null && insurerBlock.getChildCount() > 0) {
            policySubtypeString = getFamilyCompositionString();
        }
        int subtypeID = 0;
        if (objPolicyInfo.isPolicyPlanAvailable() && !policyPlanString.isEmpty()) {
            // Calculation type 3 looks up the plan by subtype name and the others by plan name,
            // because the two name columns differ.
            subtypeID = premiumCalculaterHelper.getSelectedPolicySubtypeByName(policyTypeGUID, policyPlanString, isFamilyComposition ? "PolicySubTypeName" : "PolicyPlanName");
        } else if (!policySubtypeString.isEmpty()) {
            subtypeID = premiumCalculaterHelper.getPolicySubTypeID(policyTypeGUID, policySubtypeString);
        }
        // A lookup that finds nothing gives 0, and 0 falls back to the default subtype.
        policySubtypeID = subtypeID != 0 ? subtypeID : objPolicyInfo.getDefaultPolicySubtypeID();
    }

    /**
     * Counts adults, children and, when the policy names parents separately, parents, and spells
     * them the way HealthCalculatorServices names subtypes.
     */
    private String getFamilyCompositionString() {
        int adults = 0, children = 0, parents = 0;
        String maximumRelationshipMember = objPolicyInfo.getMaximumRelationshipMember() == null ? "" : objPolicyInfo.getMaximumRelationshipMember();
        // Parents are counted apart only when the policy's maximum relationship member text
        // contains "P".
        boolean isParentSeparate = maximumRelationshipMember.contains("P");
        int members = insurerBlock.getChildCount();
        for (int i = 0; i < members; i++) {
            // Upper-cased so the relationships match the cases below whatever spelling the policy
            // uses.
            String relationship = textOf(insurerBlock.getChildAt(i), R.id.relationShip).toUpperCase();
            switch (relationship) {
                case "SON":
                case "DAUGHTER":
                case "GRAND SON":
                case "GRAND DAUGHTER":
                    children++;
                    break;
                case "FATHER":
                case "MOTHER":
                case "FATHER-IN-LAW":
                case "MOTHER-IN-LAW":
                    if (isParentSeparate) {
                        parents++;
                    } else {
                        adults++;
                    }
                    break;
                default:
                    adults++;
                    break;
            }
        }
        // Example with Self, Spouse, Son and Father and a maximum relationship member text with
        // "C" but no "P": adults 3, children 1, parents 0, so the string is built from 3, 1, 0. If
        // the text has none of "P", "C" or "A", the second number is members - 1, here 3.
        boolean isCountedByAdults = isParentSeparate || maximumRelationshipMember.contains("C") || maximumRelationshipMember.contains("A");
        return new HealthCalculatorServices(requireActivity()).getPolicySubtypeString(objPolicyInfo, String.valueOf(adults),
                String.valueOf(isCountedByAdults ? children : members - 1), String.valueOf(parents), "");
    }

    /**
     * Reads the whole screen into a new PremiumCalculationInfo, prices it with a new
     * PremiumCalculation and shows the result. Every control of the screen ends here.
     */
    public void assignInsuredPersonDataToPOJOClass() {
        // Skipped while loading, before the views exist, and after the fragment is detached, when
        // requireActivity would throw.
        if (isLoading || insurerBlock == null || !isAdded()) {
            return;
        }
        readZone();
        // The subtype is recomputed on each pricing because a family-composition subtype changes
        // as members are added or removed.
        computePolicySubtype();
        // Sums insured are offered per zone, so a new zone drops the ones it does not offer.
        if (zoneGUID != lastZoneGUID) {
            lastZoneGUID = zoneGUID;
            clearSumInsuredNotOffered();
        }
        // Reset here, since buildInsuredPersonList only ever sets it.
        ageOrSumInsuredMissing = false;

        PremiumCalculationInfo request = new PremiumCalculationInfo();
        // Members are built first, because the floater covers and discounts below read the first
        // member's sum insured.
        ArrayList<InsuredPersonInfo> insuredPersonList = buildInsuredPersonList();
        request.setObjPolicyInfo(objPolicyInfo);
        request.setInsuredPersonList(insuredPersonList);
        request.setPolicySubtypeID(policySubtypeID);
        request.setPolicySubtypeString(policySubtypeString);
        request.setPolicyPlanString(policyPlanString);
        request.setZoneGUID(zoneGUID);
        request.setPolicyPeriod(policyPeriod);
        request.setPolicyPeriodDescription(policyPeriodDescription);
        // The comparison flag is dropped for a changed policy.
        request.setFromComparison(isFromComparison && !isChangePolicy);
        SharedPreferences sharedPreferences = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(requireActivity());
        // A missing preference gives 18, stored as text such as "18.0"; savePolicyOrQuotation
        // parses it back as a float.
        request.setServiceTax(String.valueOf(sharedPreferences.getFloat(getString(R.string.service_tax), 18f)));

        // Floater covers and discounts are chosen once for the family. A cover's amount is the
        // chosen subtype's description for dropdown and description covers, and otherwise the
        // first member's sum insured or threshold.
        ArrayList<Integer> selectedCovers = new ArrayList<>();
        ArrayList<Integer> selectedCoverSubtypes = new ArrayList<>();
        Map<Integer, String> coverSumInsured = new LinkedHashMap<>();
        // With no members an empty InsuredPersonInfo stands in, so the floater reads have a person
        // to ask for amounts.
        InsuredPersonInfo firstPerson = insuredPersonList.isEmpty() ? new InsuredPersonInfo() : insuredPersonList.get(0);
        readCovers(floaterCoverLayout, true, firstPerson, selectedCovers, selectedCoverSubtypes, coverSumInsured);
        ArrayList<Integer> selectedDiscounts = new ArrayList<>();
        ArrayList<Integer> selectedDiscountSubtypes = new ArrayList<>();
        readDiscounts(floaterDiscountLayout, true, firstPerson.getSumInsured(), selectedDiscounts, selectedDiscountSubtypes);
        request.setSelectedAdditionalBenefitList(selectedCovers);
        request.setSelectedAdditionalBenefitSubtypeList(selectedCoverSubtypes);
        request.setCoverSumInsured(coverSumInsured);
        request.setUserDecidedDiscountList(selectedDiscounts);
        request.setUserDecidedDiscountSubtypeList(selectedDiscountSubtypes);

        try {
            premiumCalculationInfo1 = new PremiumCalculation(requireActivity(), request).calculatePremium();
        } catch (Exception e) {
            ErrorHandler.handleException(e);
            premiumCalculationInfo1 = request;
        }
        // Shared with the other pages of the activity before the screen shows the result.
        healthSharedViewModel.setPremiumInfo(premiumCalculationInfo1);
        displayPremium();
    }

    /**
     * One InsuredPersonInfo per block, serial numbers in block order. The member limits of the
     * add menu are checked on the way.
     */
    private ArrayList<InsuredPersonInfo> buildInsuredPersonList() {
        ArrayList<InsuredPersonInfo> insuredPersonList = new ArrayList<>();
        Map<String, Integer> relationShipCount = new HashMap<>();
        // The floater fields are read once, outside the loop, and used for every member of a
        // floater policy.
        String floaterSumInsured = sumInsuredField.getText().toString();
        String floaterThreshold = thresholdField.getText().toString();
        String proposerSumInsured = "";
        String proposerThreshold = "";
        int memberCount = insurerBlock.getChildCount();
        for (int i = 0; i < memberCount; i++) {
            View block = insurerBlock.getChildAt(i);
            InsuredPersonInfo insuredPersonInfo = new InsuredPersonInfo();
            // The serial number is the block index, which displayPremium uses to match results
            // back to blocks.
            insuredPersonInfo.setSerialNO(i);
            insuredPersonInfo.setInsurerName(textOf(block, R.id.proposerName));
            insuredPersonInfo.setInsurerDOB(textOf(block, R.id.dateOfBirth));
            insuredPersonInfo.setInsurerAge(textOf(block, R.id.age));
            // The actual age starts as the entered age; getSavedAge prefers it when saving.
            insuredPersonInfo.setInsurerActualAge(insuredPersonInfo.getInsurerAge());
            insuredPersonInfo.setReltionShip(textOf(block, R.id.relationShip));

            String sumInsured;
            String threshold;
            if (isFloater()) {
                sumInsured = floaterSumInsured;
                threshold = floaterThreshold;
            } else {
                EditText sumInsuredText = block.findViewById(R.id.sum_insured_individual);
                // The proposer's values are written into the member's fields before they are read,
                // so the disabled field shows what is priced. Example: a proposer sum insured of
                // 500000 makes every later member's field read 500000.
                if (i > 0 && objPolicyInfo.isInsuredMemberSIBasedOnProposerSI()) {
                    sumInsuredText.setText(proposerSumInsured);
                    ((EditText) block.findViewById(R.id.threshold_individual)).setText(proposerThreshold);
                }
                sumInsured = sumInsuredText.getText().toString();
                threshold = textOf(block, R.id.threshold_individual);
                // Only the first block sets the values copied into later blocks.
                if (i == 0) {
                    proposerSumInsured = sumInsured;
                    proposerThreshold = threshold;
                }
            }
            insuredPersonInfo.setSumInsured(sumInsured);
            // The rate query compares Threshold as a number, so a policy without thresholds, or
            // one not chosen yet, is priced with 0.
            insuredPersonInfo.setThreshold(objPolicyInfo.isThresholdApplicable() && !threshold.isEmpty() ? threshold : "0");

            // A restored member whose proposer is not insured is kept on screen but not priced.
            if (proposerNotInsuredBlocks.contains(block)) {
                insuredPersonInfo.setProposerAsInsurer(false);
                insuredPersonInfo.setCalculatable(false);
            }
            // Spouse and son are not calculated separately for this policy type, the same as
            // SavedPolicyHealthFragment.calculatePremium.
            if (policyTypeGUID == 14 && (insuredPersonInfo.getReltionShip().equalsIgnoreCase("SPOUSE") || insuredPersonInfo.getReltionShip().equalsIgnoreCase("SON"))) {
                insuredPersonInfo.setCalculatable(false);
            }

            // Member extras are read before the relationship discount, which needs the member's
            // chosen properties.
            readMemberExtras(block, insuredPersonInfo);
            setRelationshipDiscount(insuredPersonInfo);

            // Any member without a valid age or sum insured flags the whole quote, which blocks
            // the premium display.
            if (HealthCalculatorServices.insuredAgeRestriction(insuredPersonInfo.getInsurerAge()) || insuredPersonInfo.getSumInsured().isEmpty()) {
                ageOrSumInsuredMissing = true;
            }

            AgentAuxHelper.relationShipCount(relationShipCount, insuredPersonInfo.getReltionShip());
            // Relationships not in the current menu map have no limit to check.
            Integer maxNoOfPerson = relationshipArray.get(insuredPersonInfo.getReltionShip());
            if (maxNoOfPerson != null) {
                AgentAuxHelper.removeRelationShipItem(insuredPersonInfo.getReltionShip(), relationShipCount, maxNoOfPerson, familyMemberMap, familyMemberMenu);
            }
            insuredPersonList.add(insuredPersonInfo);
        }
        return insuredPersonList;
    }

    private void readMemberExtras(View block, InsuredPersonInfo insuredPersonInfo) {
        LinearLayout coverLayout = block.findViewById(R.id.individual_cover_layout);
        LinearLayout discountLayout = block.findViewById(R.id.individual_discount_layout);
        LinearLayout propertyLayout = block.findViewById(R.id.individual_property_layout);
        LinearLayout loadingLayout = block.findViewById(R.id.individual_loading_layout);

        ArrayList<Integer> selectedCovers = new ArrayList<>();
        ArrayList<Integer> selectedCoverSubtypes = new ArrayList<>();
        Map<Integer, String> coverSumInsured = new LinkedHashMap<>();
        // false selects the member's own covers, the ones not availed as a floater.
        readCovers(coverLayout, false, insuredPersonInfo, selectedCovers, selectedCoverSubtypes, coverSumInsured);
        insuredPersonInfo.setSelectedAdditionalBenefitForIndividual(selectedCovers);
        insuredPersonInfo.setSelectedAdditionalBenefitSubTypeForIndividual(selectedCoverSubtypes);
        insuredPersonInfo.setCoverSumInsuredForIndividual(coverSumInsured);

        ArrayList<Integer> selectedDiscounts = new ArrayList<>();
        ArrayList<Integer> selectedDiscountSubtypes = new ArrayList<>();
        readDiscounts(discountLayout, false, insuredPersonInfo.getSumInsured(), selectedDiscounts, selectedDiscountSubtypes);
        insuredPersonInfo.setUserDecidedDiscountListForIndividual(selectedDiscounts);
        insuredPersonInfo.setUserDecidedDiscountSubtypeListForIndividual(selectedDiscountSubtypes);

        // PremiumCalculation joins the chosen property subtypes into the PropertyDenotation of
        // the rate row, so every property needs a subtype.
        ArrayList<Integer> selectedProperties = new ArrayList<>();
        ArrayList<Integer> selectedPropertySubtypes = new ArrayList<>();
        for (AdditionalPropertyInfo propertyInfo : additionalPropertyList) {
            EditText propertyField = propertyLayout.findViewWithTag(propertyInfo.getAdditionalPropertyID());
            if (propertyField == null) {
                continue;
            }
            for (AdditionalPropertySubtypeInfo subtypeInfo : premiumCalculaterHelper.getAdditionalPropertySubtypesList(propertyInfo.getAdditionalPropertyID())) {
                // Matched case-insensitively against the description shown in the field.
                if (subtypeInfo.getDescription().equalsIgnoreCase(propertyField.getText().toString())) {
                    selectedProperties.add(propertyInfo.getAdditionalPropertyID());
                    selectedPropertySubtypes.add(subtypeInfo.getAdditionalPropertySubtypeID());
                    break;
                }
            }
        }
        insuredPersonInfo.setSelectedAdditionalPropertiesForIndividual(selectedProperties);
        insuredPersonInfo.setSelectedAdditionalPropertySubtypesForIndividual(selectedPropertySubtypes);

        ArrayList<Integer> selectedLoadings = new ArrayList<>();
        for (int i = 0; i < loadingLayout.getChildCount(); i++) {
            View child = loadingLayout.getChildAt(i);
            // Only checked CheckBox children count; their tags are the loading rates GUIDs set in
            // addMemberExtras.
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                selectedLoadings.add((Integer) child.getTag());
            }
        }
        insuredPersonInfo.setLoadingCoverIndividual(selectedLoadings);
    }

    /**
     * Reads the floater covers, or a member's own covers, from layout.
     */
    private void readCovers(LinearLayout layout, boolean isFloaterPart, InsuredPersonInfo insuredPersonInfo, ArrayList<Integer> selectedCovers, ArrayList<Integer> selectedCoverSubtypes, Map<Integer, String> coverSumInsured) {
        for (AdditionalBenefitInfo coverInfo : coverList) {
            // The same floater split as addCoversAndDiscountsToUI, so only the covers shown in
            // this layout are looked for.
            if (coverInfo.isAvailedAsFloater() == isFloaterPart) {
                readCover(layout, coverInfo, insuredPersonInfo, selectedCovers, selectedCoverSubtypes, coverSumInsured);
            }
        }
    }

    /**
     * A checked cover is selected; with subtypes only once its subtype is chosen.
     */
    private void readCover(LinearLayout layout, AdditionalBenefitInfo coverInfo, InsuredPersonInfo insuredPersonInfo, ArrayList<Integer> selectedCovers, ArrayList<Integer> selectedCoverSubtypes, Map<Integer, String> coverSumInsured) {
        int coverGUID = coverInfo.getAdditionalBenefitTypeGUID();
        // The subtype GUID is looked up by the dropdown's description, plan type and sum insured,
        // the same filters the subtype dialog used.
        String description = readCheckBox(layout, coverGUID, coverInfo.isAdditionalBenefitSubTypeAvailable(), subtypeDescription -> premiumCalculaterHelper.getAdditionalBenefitSubTypeGUID(policyTypeGUID, coverGUID, subtypeDescription,
                getPolicyPlanTypeIdForCover(coverInfo), getSumInsuredForCover(coverInfo, insuredPersonInfo.getSumInsured())), selectedCovers, selectedCoverSubtypes);
        if (description == null) {
            return;
        }
        // Dropdown covers and description-type amounts store the subtype description as the cover
        // amount; the others use the amount set from the member's sum insured or threshold.
        if (coverInfo.isAdditionalBenefitSubTypeAvailable() && ("Dropdown".equalsIgnoreCase(coverInfo.getCoverView()) || "Description".equalsIgnoreCase(coverInfo.getSumInsuredType()))) {
            coverSumInsured.put(coverGUID, description);
        } else {
            coverSumInsured.put(coverGUID, HealthPremiumCalculationHelper.setOptionalCoverSumInsured(insuredPersonInfo, coverInfo));
        }
    }

    /**
     * Reads the floater discounts, or a member's own discounts, from layout.
     */
    private void readDiscounts(LinearLayout layout, boolean isFloaterPart, String sumInsured, ArrayList<Integer> selectedDiscounts, ArrayList<Integer> selectedDiscountSubtypes) {
        for (UserDecidableDiscountInfo discountInfo : discountList) {
            // The same inverted split as addCoversAndDiscountsToUI: floater reads take the
            // non-individual discounts.
            if (discountInfo.isIndividualDiscount() != isFloaterPart) {
                int discountGUID = discountInfo.getUserDecidableDiscountGUID();
                // The sum insured passed in filters which discount subtype the description
                // resolves to.
                readCheckBox(layout, discountGUID, discountInfo.isDiscountSubtypeAvailable(), subtypeDescription -> premiumCalculaterHelper.getUserDecidableDiscountSubTypeGUID(policyTypeGUID, discountGUID, subtypeDescription, sumInsured,
                        getPolicySubtypeIdForDiscount(discountInfo)), selectedDiscounts, selectedDiscountSubtypes);
            }
        }
    }

    /**
     * A checked cover or discount is selected; with subtypes only once subtypeGUIDOf finds the
     * subtype its dropdown shows. Returns the dropdown's text ("" without one), or null when
     * nothing was selected.
     */
    private static String readCheckBox(LinearLayout layout, int guid, boolean isSubtypeAvailable, Function<String, Integer> subtypeGUIDOf, ArrayList<Integer> selected, ArrayList<Integer> selectedSubtypes) {
        CheckBox checkBox = layout.findViewWithTag(guid);
        // A missing box, for example an extra of the other part of the screen, counts as
        // unselected.
        if (checkBox == null || !checkBox.isChecked()) {
            return null;
        }
        if (!isSubtypeAvailable) {
            selected.add(guid);
            return "";
        }
        EditText subtypeField = layout.findViewWithTag(SUBTYPE_TAG + guid);
        // A missing dropdown is looked up with "", the same as an unchosen subtype.
        String description = subtypeField == null ? "" : subtypeField.getText().toString();
        int subtypeGUID = subtypeGUIDOf.apply(description);
        // A checked item whose subtype is not chosen, or no longer offered, is left out of both
        // lists.
        if (subtypeGUID == 0) {
            return null;
        }
        selected.add(guid);
        // The subtype list gets an entry only for items with subtypes, which is the pairing
        // insertPairs relies on.
        selectedSubtypes.add(subtypeGUID);
        return description;
    }

    /**
     * Marks the relationship discount the same way SavedPolicyHealthFragment does for a saved
     * policy, so both give the summary the same person.
     */
    private void setRelationshipDiscount(InsuredPersonInfo insuredPersonInfo) {
        // Without an age there is no discount row to look up.
        if (insuredPersonInfo.getInsurerAge().isEmpty()) {
            return;
        }
        DiscountInfo discountInfo = new DiscountInfo();
        // With additional properties the lookup needs a property denotation and is skipped while
        // it is empty; otherwise it uses "0".
        if (objPolicyInfo.isAdditionalPropertiesAvaialble()) {
            if (!insuredPersonInfo.getPropertyDenotation().isEmpty()) {
                discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(insuredPersonInfo.getInsurerAge(), insuredPersonInfo.getReltionShip(), policyTypeGUID, insuredPersonInfo.getPropertyDenotation());
            }
        } else {
            discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(insuredPersonInfo.getInsurerAge(), insuredPersonInfo.getReltionShip(), policyTypeGUID, "0");
        }
        // Only a non-zero percentage marks the member, so a discount that was never found leaves
        // the flags as they are.
        if (discountInfo.getDiscountPercentage() != 0) {
            insuredPersonInfo.setDiscountPremiumForRelationship(true);
            insuredPersonInfo.setDiscountForRelationship(discountInfo.getDiscountPercentage());
        }
    }

    /**
     * Shows each member's premium for individual policies and the final premium below. A member
     * with age and sum insured but no rate, or with an error from the calculation, blocks the
     * summary and saving.
     */
    private void displayPremium() {
        // Both error fields are reset so each pricing starts without the last one's error.
        isPremiumErrorExist = false;
        premiumErrorMessage = "";
        ArrayList<InsuredPersonInfo> calculatedList = premiumCalculationInfo1.getInsuredPersonList();
        String currency = objPolicyInfo.getPremiumRateCurrency();
        boolean isIndividual = !isFloater();
        for (int i = 0; i < insurerBlock.getChildCount(); i++) {
            View block = insurerBlock.getChildAt(i);
            TextView memberError = block.findViewById(R.id.error_message_field);
            TextView premiumLabel = block.findViewById(R.id.label_premium_amount);
            TextView premiumAmount = block.findViewById(R.id.premium_amount);
            InsuredPersonInfo person = null;
            if (calculatedList != null) {
                for (InsuredPersonInfo insuredPersonInfo : calculatedList) {
                    // Results are matched to blocks by serial number rather than by list position.
                    if (insuredPersonInfo.getSerialNO() == i) {
                        person = insuredPersonInfo;
                    }
                }
            }
            // A block with no calculated result keeps no message, and its premium views stay as
            // they were.
            String message = "";
            if (person != null) {
                // A rate of "" or "0" means no rate row was found for the member.
                boolean isPriced = !person.getPremiumRate().isEmpty() && !person.getPremiumRate().equalsIgnoreCase("0");
                if (person.getErrorMessage() != null && !person.getErrorMessage().isEmpty()) {
                    message = person.getErrorMessage();
                } else if (isIndividual && person.isCalculatable() && !person.getInsurerAge().isEmpty() && !person.getSumInsured().isEmpty() && !isPriced) {
                    message = getPremiumErrorText();
                }
                if (isIndividual && person.isCalculatable() && isPriced) {
                    premiumLabel.setVisibility(View.VISIBLE);
                    premiumAmount.setVisibility(View.VISIBLE);
                    premiumAmount.setText(String.format("%s%s", currency, person.getPremiumRate()));
                } else {
                    premiumLabel.setVisibility(View.GONE);
                    premiumAmount.setVisibility(View.GONE);
                }
            }
            if (!message.isEmpty()) {
                isPremiumErrorExist = true;
                // With several failing members, the message of the last one is kept for the toast.
                premiumErrorMessage = message;
                memberError.setVisibility(View.VISIBLE);
                memberError.setText(message);
            } else {
                memberError.setVisibility(View.GONE);
            }
        }
        // A calculation that stopped on an exception has no final premium.
        if (premiumCalculationInfo1.getFinalPayablePremium() == null) {
            isPremiumErrorExist = true;
            premiumErrorMessage = getPremiumErrorText();
        }
        // A floater policy has no rate per member to check, only the family's total.
        if (!isIndividual && !ageOrSumInsuredMissing && !isPremiumErrorExist && "0".equals(premiumCalculationInfo1.getGrossTotalPremium())) {
            isPremiumErrorExist = true;
            premiumErrorMessage = getPremiumErrorText();
        }

        if (ageOrSumInsuredMissing || isPremiumErrorExist) {
            premiumLayout.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            // A premium error wins over the missing age or sum insured text when both apply.
            errorText.setText(isPremiumErrorExist ? premiumErrorMessage : getString(R.string.age_and_sum_insured_should_not_be_empty));
        } else {
            errorText.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.VISIBLE);
            updateTextView(premiumCalculationInfo1.getFinalPayablePremium());
        }
    }

    private String getPremiumErrorText() {
        // The policy's own message is used only when the policy enables it and the text is
        // non-empty.
        if (objPolicyInfo.isPremiumErrorMessageApplicable()) {
            String message = premiumCalculaterHelper.getPremiumErrorMessage(policyTypeGUID);
            if (message != null && !message.isEmpty()) {
                return message;
            }
        }
        return getString(R.string.error_constarint);
    }

    /**
     * Shows the final premium. SummarySheetActivity calls this after it recalculates.
     */
    public void updateTextView(String finalPayablePremium) {
        // The guard covers a call from SummarySheetActivity before or without this fragment's
        // view.
        if (netPremiumValue != null) {
            netPremiumValue.setText(String.format("%s%s", objPolicyInfo.getPremiumRateCurrency(), finalPayablePremium));
        }
    }

    /**
     * Refuses the summary, as the other calculators do, while an age or sum insured is missing, a
     * premium could not be found or a name holds other characters.
     */
    private boolean isReadyForSummaryOrSave(boolean isNameChecked) {
        // Prices again first, so the flags reflect the screen as it is now and not the last
        // pricing.
        assignInsuredPersonDataToPOJOClass();
        if (ageOrSumInsuredMissing || isPremiumErrorExist) {
            AgentAuxHelper.showToastInfo(requireActivity(), isPremiumErrorExist ? premiumErrorMessage : getString(R.string.age_and_sum_insured_should_not_be_empty), Toast.LENGTH_SHORT);
            return false;
        }
        // Names are checked only for the summary and comparison paths; saving passes false and
        // skips this check.
        if (isNameChecked && !AgentAuxUtils.NameValidation(insurerBlock, getContext())) {
            AgentAuxHelper.showToastInfo(requireActivity(), getString(R.string.name_should_be_characters), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Opens SummarySheetActivity with "Class" PremiumCalculator and a "BUNDLE" holding
     * "PolicyInfo", "PremiumCalculationInfo" and "InsuredPersonList".
     */
    private void goSummary(View view) {
        // The summary needs a priced quote with valid names, as checked above.
        if (!isReadyForSummaryOrSave(true)) {
            return;
        }
        Intent intent = new Intent(requireActivity(), SummarySheetActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("Class", "PremiumCalculator");
        intent.putExtra("isUserSavedPolicy", isSaveUserPolicy);
        bundle.putSerializable("PolicyInfo", objPolicyInfo);
        bundle.putSerializable("PremiumCalculationInfo", premiumCalculationInfo1);
        // The member list is also passed on its own, next to the calculation that holds it.
        bundle.putSerializable("InsuredPersonList", premiumCalculationInfo1.getInsuredPersonList());
        intent.putExtra("BUNDLE", bundle);
        startActivity(intent);
    }

    /**
     * Returns the edited quote to ComparisonActivity, which replaces the compared policy of the
     * same type and applies the members to the other policies.
     */
    private void applyComparisonChanges(View view) {
        if (!isReadyForSummaryOrSave(true)) {
            return;
        }
        // The edited calculation is copied into the saved info that came from the comparison,
        // before it is sent back.
        HealthPremiumCalculationHelper.setValuesToPolicyInfoFromPremiumCalculationInfo(savedPolicyInfo, premiumCalculationInfo1);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtra("Class", "PremiumCalculatorEdit");
        bundle.putSerializable("PolicyInfo", savedPolicyInfo);
        bundle.putBoolean("isApplyToAll", true);
        intent.putExtra("BUNDLE", bundle);
        // The result goes back to the caller with RESULT_OK and the calculator closes.
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }

    private void onSaveValidate(View view) {
        if (isReadyForSummaryOrSave(false)) {
            onSave();
        }
    }

    private boolean isSavedRecord() {
        // A saved record must carry a positive ID; a changed policy is always saved as a new
        // record.
        return isSaved && !isChangePolicy && savedPolicyInfo.getSavedPolicyID() > 0;
    }

    private void onSave() {
        // The form has no parent; the alert dialog built below hosts it.
        View formElementsView = layoutInflater.inflate(R.layout.save_fragment_layout, null, false);
        EditText userNameTxt = formElementsView.findViewById(R.id.UserName_fragment);
        EditText userMobileTxt = formElementsView.findViewById(R.id.UserMobile_fragment);
        EditText userEmail = formElementsView.findViewById(R.id.UserEmail_fragment);
        EditText policyNumberTxt = formElementsView.findViewById(R.id.policy_number_fragment);
        EditText expiryDateText = formElementsView.findViewById(R.id.expiry_date_fragment);
        for (EditText formEditText : new EditText[]{userNameTxt, userMobileTxt, userEmail, policyNumberTxt, expiryDateText}) {
            formEditText.setLongClickable(false);
        }
        Button saveAsPolicy = formElementsView.findViewById(R.id.btnSaveAsPolicy_fragment);
        Button saveAsQuotation = formElementsView.findViewById(R.id.btn_save_as_quotation_fragment);

        // Each save button validates its own fields, so a quotation needs fewer fields than a
        // policy.
        saveAsQuotation.setOnClickListener(v -> {
            if (AgentAuxUtils.isValidForSaveAsQuotation(userNameTxt, userMobileTxt, userEmail, getContext())) {
                savePolicyOrQuotation(false, userNameTxt.getText().toString().trim(), userMobileTxt.getText().toString(), userEmail.getText().toString(),
                        policyNumberTxt.getText().toString().trim(), expiryDateText.getText().toString());
            }
        });
        saveAsPolicy.setOnClickListener(v -> {
            if (AgentAuxUtils.isValidForSaveAsPolicy(userNameTxt, userMobileTxt, userEmail, policyNumberTxt, expiryDateText, getContext())) {
                savePolicyOrQuotation(true, userNameTxt.getText().toString().trim(), userMobileTxt.getText().toString(), userEmail.getText().toString().trim(),
                        policyNumberTxt.getText().toString().trim(), expiryDateText.getText().toString());
            }
        });

        // The dialog's own callback does nothing; saving happens through the two buttons of the
        // form.
        new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getString(isSavedRecord() && savedPolicyInfo.isPolicy() ? R.string.saved_policy : R.string.save_as_quotation))
                .getCustomLayoutXmlView(formElementsView)
                .saveQut(Boolean.TRUE)
                .setHeaderCancelNeed(true)
                .build()
                .applyAlertDialog(position -> {
                });

        // A saved one opens with its holder filled in. A saved policy can only be updated, not
        // turned back into a quotation.
        if (isSavedRecord()) {
            userNameTxt.setText(savedPolicyInfo.getPolicyHolderName());
            userMobileTxt.setText(savedPolicyInfo.getPolicyHolderMobile());
            userEmail.setText(savedPolicyInfo.getPolicyHolderEmail());
            policyNumberTxt.setText(savedPolicyInfo.getPolicyHolderPolicyNumber());
            expiryDateText.setText(savedPolicyInfo.getPolicyHolderPolicyExpiryDate());
            saveAsQuotation.setText(getString(R.string.updateQuotation));
            if (savedPolicyInfo.isPolicy()) {
                saveAsQuotation.setVisibility(View.GONE);
                saveAsPolicy.setText(getString(R.string.update_policy));
            }
        }

        // The expiry date comes from a date picker rather than typing.
        Calendar calendar = Calendar.getInstance();
        expiryDateText.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            datePickerHelper.showExpiryDatePicker(expiryDateText, calendar);
        });
        userNameTxt.requestFocus();
    }

    /**
     * A new policy or quotation is inserted with DatumHelper.insertSavedPolicyandQut. A reopened
     * one keeps its row, which is updated (and turned into a policy when saved as one), and its
     * member, cover, discount, property and loading rows are written again.
     */
    private void savePolicyOrQuotation(boolean isPolicy, String holderName, String holderMobile, String holderEmail, String policyNumber, String expiryDate) {
        // Prices once more so the rows written match the screen at the moment of saving.
        assignInsuredPersonDataToPOJOClass();
        // Parses the tax text set during pricing; a failed calculation still carries it, because
        // the request itself becomes the result.
        float serviceTax = Float.parseFloat(premiumCalculationInfo1.getServiceTax());
        String policyName = objPolicyInfo.getPolicyName();
        boolean isUpdate = isSavedRecord();
        long savedPolicyID;
        if (isUpdate) {
            savedPolicyID = savedPolicyInfo.getSavedPolicyID();
            // The parent row of a reopened record is updated in place, so its ID stays the same
            // for the child rows.
            datumHelper.updatePolicyToSavedQuotation(savedPolicyInfo.getSavedPolicyID(), policyTypeGUID, zoneGUID, holderName, holderMobile, holderEmail,
                    policySubtypeID, policyPeriod, policyNumber, expiryDate, policyName, companyName);
            // Converting happens only when a quotation is saved as a policy.
            if (isPolicy && !savedPolicyInfo.isPolicy()) {
                datumHelper.convertQuotationToPolicy(savedPolicyInfo.getSavedPolicyID(), policyTypeGUID, zoneGUID, holderName, holderMobile, holderEmail,
                        policyNumber, expiryDate, serviceTax, policySubtypeID, policyPeriod, policyName, companyName);
            }
            // The old child rows are deleted before the new ones are written, so removed members
            // and cleared choices do not remain.
            deleteSavedPolicyChildren(savedPolicyInfo.getSavedPolicyID());
        } else {
            savedPolicyID = datumHelper.insertSavedPolicyandQut(policyTypeGUID, zoneGUID, holderName, holderMobile, holderEmail, policyNumber, expiryDate,
                    serviceTax, policySubtypeID, policyPeriod, isPolicy ? 1 : 0, policyName, companyName);
        }
        insertSavedPolicyChildren(savedPolicyID);

        AgentAuxHelper.tryToSendSavedPolicyData(requireActivity(), "health");
        // A reopened policy stays a policy even when saved through the quotation button's path.
        completeHealthPolicySaving(isPolicy || (isUpdate && savedPolicyInfo.isPolicy()), isUpdate);
    }

    /**
     * The actual age where there is one, else the age the premium was priced with.
     */
    private static String getSavedAge(InsuredPersonInfo person) {
        // A null or empty actual age falls back to the priced age.
        return person.getInsurerActualAge() != null && !person.getInsurerActualAge().isEmpty() ? person.getInsurerActualAge() : person.getInsurerAge();
    }

    /**
     * Covers the same seven kinds of child rows that insertSavedPolicyChildren writes.
     */
    private void deleteSavedPolicyChildren(int savedPolicyID) {
        datumHelper.deletePersonInfoToSavedPolicyPersonInfo(savedPolicyID);
        datumHelper.deleteAdditionalBenefitsToSavedAdditionalBenefits(savedPolicyID);
        datumHelper.deleteIndividualAdditionalBenefitsToSavedAdditionalBenefits(savedPolicyID);
        datumHelper.deleteSavedIndividualAdditionalProperties(savedPolicyID);
        datumHelper.deleteSavedIndividualUserDecidedDiscounts(savedPolicyID);
        datumHelper.deleteSavedUserDecidableDiscounts(savedPolicyID);
        datumHelper.deleteSavedLoadingTypeIndividuals(savedPolicyID);
    }

    /**
     * Writes the rows the saved lists read back: members in serial order, each with its own
     * covers, discounts, properties and loadings, then the floater covers and discounts. A
     * subtype is written next to its cover or discount.
     */
    private void insertSavedPolicyChildren(long savedPolicyID) {
        // The list is copied before sorting, so the calculation's own list keeps its order.
        ArrayList<InsuredPersonInfo> insuredPersonList = new ArrayList<>(premiumCalculationInfo1.getInsuredPersonList());
        Collections.sort(insuredPersonList, new InsuredPersonInfo.SortBySerialNo());
        // Looked up once, so each cover and discount is known to have subtypes or not while
        // pairing.
        Map<Integer, Boolean> coverHasSubtype = coverInfoById();
        Map<Integer, Boolean> discountHasSubtype = discountInfoById();
        for (InsuredPersonInfo person : insuredPersonList) {
            // The returned person ID ties each of this member's cover, discount, property and
            // loading rows to the member.
            long personID = datumHelper.insertPersonInfoToSavedPolicyPersonInfo(savedPolicyID, person.getInsurerName(), person.getInsurerDOB(), getSavedAge(person),
                    person.getReltionShip(), person.getSumInsured(), person.isProposerAsInsurer() ? 1 : 0, person.getThreshold());
            insertPairs(person.getSelectedAdditionalBenefitForIndividual(), person.getSelectedAdditionalBenefitSubTypeForIndividual(), coverHasSubtype, (id, subtype) -> {
                if (subtype != null) {
                    datumHelper.insertIndividualAdditionalBenefitsToSavedIndividualAdditionalBenefitsSubtype(personID, savedPolicyID, id, subtype);
                } else {
                    datumHelper.insertIndividualAdditionalBenefitsToSavedIndividualAdditionalBenefits(personID, savedPolicyID, id);
                }
            });
            insertPairs(person.getUserDecidedDiscountListForIndividual(), person.getUserDecidedDiscountSubtypeListForIndividual(), discountHasSubtype, (id, subtype) -> {
                if (subtype != null) {
                    datumHelper.insertUserDecidedDiscountSubtypesToSavedIndividualUserDecidedDiscounts(personID, savedPolicyID, id, subtype);
                } else {
                    datumHelper.insertUserDecidedDiscountToSavedIndividualUserDecidedDiscounts(personID, savedPolicyID, id);
                }
            });
            ArrayList<Integer> properties = person.getSelectedAdditionalPropertiesForIndividual();
            ArrayList<Integer> propertySubtypes = person.getSelectedAdditionalPropertySubtypesForIndividual();
            // Properties and their subtypes are added together in readMemberExtras, so index i
            // pairs them.
            for (int i = 0; i < properties.size(); i++) {
                datumHelper.saveIndividualAdditionalPropertyWithSubtype(personID, savedPolicyID, properties.get(i), propertySubtypes.get(i));
            }
            for (Integer loadingGUID : person.getLoadingCoverIndividual()) {
                datumHelper.insertLoadingTypeIndividuals(savedPolicyID, personID, loadingGUID);
            }
        }
        // The floater covers and discounts are written last, tied only to the saved policy ID.
        insertPairs(premiumCalculationInfo1.getSelectedAdditionalBenefitList(), premiumCalculationInfo1.getSelectedAdditionalBenefitSubtypeList(), coverHasSubtype, (id, subtype) -> {
            if (subtype != null) {
                datumHelper.insertAdditionalBenefitsToSavedAdditionalBenefitsSubtype(savedPolicyID, id, subtype);
            } else {
                datumHelper.insertAdditionalBenefitsTosavedAdditionalBenefits(savedPolicyID, id);
            }
        });
        insertPairs(premiumCalculationInfo1.getUserDecidedDiscountList(), premiumCalculationInfo1.getUserDecidedDiscountSubtypeList(), discountHasSubtype, (id, subtype) -> {
            if (subtype != null) {
                datumHelper.insertUserDecidedDiscountToSavedUserDecidableDiscountWithSubtype(savedPolicyID, id, subtype);
            } else {
                datumHelper.insertUserDecidedDiscountToSavedUserDecidableDiscount(savedPolicyID, id);
            }
        });
    }

    /**
     * Receives one item's GUID and its subtype, or null when the item has no subtype.
     */
    private interface PairWriter {
        void write(int id, Integer subtype);
    }

    /**
     * The subtype list holds one entry per item that has subtypes, in item order, so the items
     * without subtypes are skipped when pairing.
     */
    private void insertPairs(List<Integer> ids, List<Integer> subtypes, Map<Integer, Boolean> hasSubtype, PairWriter writer) {
        // A null list writes nothing.
        if (ids == null) {
            return;
        }
        int subtypeIndex = 0;
        for (Integer id : ids) {
            Integer subtype = null;
            // Example: ids [5, 7, 9] where 5 and 9 have subtypes and subtypes [51, 91] pair as 5
            // with 51, 7 with null and 9 with 91. A GUID missing from the map counts as having no
            // subtype.
            if (Boolean.TRUE.equals(hasSubtype.get(id)) && subtypes != null && subtypeIndex < subtypes.size()) {
                subtype = subtypes.get(subtypeIndex++);
            }
            writer.write(id, subtype);
        }
    }

    /**
     * Cover GUID to whether that cover has subtypes, for insertPairs.
     */
    private Map<Integer, Boolean> coverInfoById() {
        Map<Integer, Boolean> hasSubtype = new HashMap<>();
        for (AdditionalBenefitInfo coverInfo : coverList) {
            hasSubtype.put(coverInfo.getAdditionalBenefitTypeGUID(), coverInfo.isAdditionalBenefitSubTypeAvailable());
        }
        return hasSubtype;
    }

    /**
     * Discount GUID to whether that discount has subtypes, for insertPairs.
     */
    private Map<Integer, Boolean> discountInfoById() {
        Map<Integer, Boolean> hasSubtype = new HashMap<>();
        for (UserDecidableDiscountInfo discountInfo : discountList) {
            hasSubtype.put(discountInfo.getUserDecidableDiscountGUID(), discountInfo.isDiscountSubtypeAvailable());
        }
        return hasSubtype;
    }

    /**
     * A policy opens the saved policy list. An updated quotation just closes the calculator, and
     * a new one opens the saved quotation list.
     */
    private void completeHealthPolicySaving(boolean isPolicy, boolean isUpdate) {
        // The policy check comes first, so a reopened policy also lands on the saved policy list.
        if (isPolicy) {
            AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.health), SavedPolicyActivity.class);
        } else if (isUpdate) {
            requireActivity().finish();
        } else {
            AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.health), SavedQuotationActivity.class);
        }
    }

    /**
     * Fills the screen from the SavedPolicyInfo: zone, plan and period first, then one block per
     * saved member with its own choices, then the floater sum insured, threshold, covers and
     * discounts.
     */
    private void restoreSavedPolicy() {
        PremiumCalculationInfo savedCalculation = savedPolicyInfo.getPremiumCalculationInfo();
        // The saved info's own values are preferred, and 0 falls back to the value inside its
        // calculation.
        selectZone(savedPolicyInfo.getSelectedZone() != 0 ? savedPolicyInfo.getSelectedZone() : savedCalculation.getZoneGUID());

        int savedSubtypeID = savedPolicyInfo.getPolicySubtypeID() != 0 ? savedPolicyInfo.getPolicySubtypeID() : savedCalculation.getPolicySubtypeID();
        if (!policyPlanList.isEmpty()) {
            String savedPlan = savedCalculation.getPolicyPlanString() != null && !savedCalculation.getPolicyPlanString().isEmpty()
                    ? savedCalculation.getPolicyPlanString() : premiumCalculaterHelper.getSelectedPolicyPlanName(policyTypeGUID, savedSubtypeID);
            // A saved plan no longer offered leaves the plan shown by setupPolicyPlan.
            if (policyPlanList.contains(savedPlan)) {
                policyPlanString = savedPlan;
                policyPlanField.setText(savedPlan);
            }
        }
        // Set directly from the saved value so the relationship menu below is built for the saved
        // subtype.
        policySubtypeID = savedSubtypeID != 0 ? savedSubtypeID : objPolicyInfo.getDefaultPolicySubtypeID();
        buildFamilyMemberMenu();

        int savedPeriod = savedPolicyInfo.getPolicyPeriod() != 0 ? savedPolicyInfo.getPolicyPeriod() : savedCalculation.getPolicyPeriod();
        // A saved period ID that matches no description keeps the first period set by
        // setupPolicyPeriod.
        for (String periodDescription : policyPeriodList) {
            if (premiumCalculaterHelper.getPolicyPeriodID(policyTypeGUID, periodDescription) == savedPeriod) {
                setPolicyPeriod(periodDescription);
            }
        }

        ArrayList<InsuredPersonInfo> savedPersons = savedCalculation.getInsuredPersonList();
        // Without saved members the screen starts like a new calculation, with only the proposer.
        if (savedPersons == null || savedPersons.isEmpty()) {
            addInsured(getSelfRelationship());
            return;
        }
        ArrayList<InsuredPersonInfo> orderedPersons = new ArrayList<>(savedPersons);
        // Sorted by serial number so the first block added, the one treated as proposer, is the
        // saved proposer.
        Collections.sort(orderedPersons, new InsuredPersonInfo.SortBySerialNo());
        for (InsuredPersonInfo person : orderedPersons) {
            // Text set on these fields raises no pricing or notices, because isLoading is still
            // true.
            View block = addInsured(person.getReltionShip());
            ((EditText) block.findViewById(R.id.proposerName)).setText(person.getInsurerName());
            ((EditText) block.findViewById(R.id.dateOfBirth)).setText(person.getInsurerDOB());
            ((EditText) block.findViewById(R.id.age)).setText(getSavedAge(person));
            ((EditText) block.findViewById(R.id.sum_insured_individual)).setText(person.getSumInsured());
            ((EditText) block.findViewById(R.id.threshold_individual)).setText(person.getThreshold());
            if (!person.isProposerAsInsurer()) {
                proposerNotInsuredBlocks.add(block);
            }
            // Each member's extras are restored into that member's own layouts, found inside the
            // block.
            restoreCovers(block.findViewById(R.id.individual_cover_layout), person.getSelectedAdditionalBenefitForIndividual(), person.getSelectedAdditionalBenefitSubTypeForIndividual());
            restoreDiscounts(block.findViewById(R.id.individual_discount_layout), person.getUserDecidedDiscountListForIndividual(), person.getUserDecidedDiscountSubtypeListForIndividual(), person.getSumInsured());
            restoreProperties(block.findViewById(R.id.individual_property_layout), person.getSelectedAdditionalPropertiesForIndividual(), person.getSelectedAdditionalPropertySubtypesForIndividual());
            LinearLayout loadingLayout = block.findViewById(R.id.individual_loading_layout);
            if (person.getLoadingCoverIndividual() != null) {
                for (Integer loadingGUID : person.getLoadingCoverIndividual()) {
                    CheckBox checkBox = loadingLayout.findViewWithTag(loadingGUID);
                    if (checkBox != null) {
                        checkBox.setChecked(true);
                    }
                }
            }
        }

        InsuredPersonInfo firstPerson = orderedPersons.get(0);
        // A floater quote stores the family's sum insured and threshold on each member, so the
        // first member's values fill the floater fields.
        if (isFloater()) {
            sumInsuredField.setText(firstPerson.getSumInsured());
            thresholdField.setText(firstPerson.getThreshold());
        }
        // The floater lists come from the saved info when present, else from its calculation.
        restoreCovers(floaterCoverLayout,
                savedPolicyInfo.getSelectedAdditionalBenefitList() != null ? savedPolicyInfo.getSelectedAdditionalBenefitList() : savedCalculation.getSelectedAdditionalBenefitList(),
                savedPolicyInfo.getSelectedAdditionalBenefitSubtypeList() != null ? savedPolicyInfo.getSelectedAdditionalBenefitSubtypeList() : savedCalculation.getSelectedAdditionalBenefitSubtypeList());
        restoreDiscounts(floaterDiscountLayout,
                savedPolicyInfo.getSavedUserDecidableDiscountList() != null ? savedPolicyInfo.getSavedUserDecidableDiscountList() : savedCalculation.getUserDecidedDiscountList(),
                savedPolicyInfo.getSavedUserDecidableDiscountSubtypeList() != null ? savedPolicyInfo.getSavedUserDecidableDiscountSubtypeList() : savedCalculation.getUserDecidedDiscountSubtypeList(),
                firstPerson.getSumInsured());
    }

    private void restoreCovers(LinearLayout layout, List<Integer> covers, List<Integer> subtypes) {
        // Offered subtypes are checked against the cover's own subtype GUIDs, and the field shows
        // the description of the saved subtype.
        restoreCheckBoxes(layout, covers, subtypes, coverGUID -> premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, coverGUID),
                subtypeGUID -> premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(subtypeGUID).getDescription());
    }

    private void restoreDiscounts(LinearLayout layout, List<Integer> discounts, List<Integer> subtypes, String sumInsured) {
        restoreCheckBoxes(layout, discounts, subtypes, discountGUID -> {
            UserDecidableDiscountInfo discountInfo = null;
            // The last entry with a matching GUID is used; none leaves null, which
            // getPolicySubtypeIdForDiscount treats as 0.
            for (UserDecidableDiscountInfo info : discountList) {
                if (info.getUserDecidableDiscountGUID() == discountGUID) {
                    discountInfo = info;
                }
            }
            return premiumCalculaterHelper.getUserDecidableDiscountSubtypes(policyTypeGUID, discountGUID, sumInsured, getPolicySubtypeIdForDiscount(discountInfo));
        }, premiumCalculaterHelper::getsUserDecidedDiscountSubtypeDescription);
    }

    /**
     * Checks the saved covers or discounts and fills the dropdown of each with the saved subtype
     * it offers.
     */
    private void restoreCheckBoxes(LinearLayout layout, List<Integer> guids, List<Integer> subtypes, Function<Integer, List<Integer>> offeredSubtypes, Function<Integer, String> subtypeDescription) {
        // A null list restores nothing.
        if (guids == null) {
            return;
        }
        for (Integer guid : guids) {
            // A saved GUID with no box in this layout, for example an extra the policy no longer
            // offers, is skipped.
            CheckBox checkBox = layout.findViewWithTag(guid);
            if (checkBox == null) {
                continue;
            }
            // Checking the box shows its dropdown; the pricing and notice of the listener are
            // skipped during loading.
            checkBox.setChecked(true);
            EditText subtypeField = layout.findViewWithTag(SUBTYPE_TAG + guid);
            if (subtypeField != null && subtypes != null) {
                List<Integer> itemSubtypes = offeredSubtypes.apply(guid);
                // The subtypes of all items share one list, so each item takes the saved subtype
                // that it offers itself.
                for (Integer subtypeGUID : subtypes) {
                    if (itemSubtypes.contains(subtypeGUID)) {
                        subtypeField.setText(subtypeDescription.apply(subtypeGUID));
                    }
                }
            }
        }
    }

    private void restoreProperties(LinearLayout layout, List<Integer> properties, List<Integer> subtypes) {
        // Nothing is restored unless both lists are present; the fields keep their default values.
        if (properties == null || subtypes == null) {
            return;
        }
        for (int i = 0; i < properties.size() && i < subtypes.size(); i++) {
            EditText propertyField = layout.findViewWithTag(properties.get(i));
            // A subtype of 0 leaves the default value in the field.
            if (propertyField != null && subtypes.get(i) != 0) {
                propertyField.setText(premiumCalculaterHelper.getPropertySubtypesDescription(subtypes.get(i)));
            }
        }
    }

    /**
     * Single choice of the policy plan (HealthPremiumDialogCallback).
     */
    public static void confirmDialogSelection(HealthPremiumCalculatorFragment fragment, int selectedID) {
        // The chosen index goes straight to applyPolicyPlan, which ignores positions outside the
        // plan list.
        fragment.applyPolicyPlan(selectedID);
    }

    /**
     * OK of a cover subtype's allowed criteria (HealthPremiumSubtypeNoticeCallback). The subtype stays
     * chosen, so there is nothing to undo.
     */
    public static void onChoiceSelected(int which) {
    }

    /**
     * OK of a notice that needs no answer (HealthPremiumDialogCallbackK).
     */
    public static void onChoiceConfirmed(int which) {
    }

    /**
     * OK of a cover's allowed criteria (HealthPremiumInfoCallback). The cover stays checked.
     */
    public static void acknowledgeInfo(int typeID) {
    }

    /**
     * OK of a discount's allowed criteria (HealthPremiumNoticeCallback). The discount stays
     * checked.
     */
    public static void acknowledgeNotice(int typeID) {
    }

    /**
     * OK of the age restriction of a relationship (HealthPremiumWarningCallback). The age stays.
     */
    public static void acknowledgeWarning(int typeID) {
    }
}
