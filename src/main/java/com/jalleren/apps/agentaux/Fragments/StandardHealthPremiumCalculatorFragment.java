/*
 * Runs a health insurance premium calculator screen for one policy, which it reads from the
 * hosting activity's intent. The screen keeps a column of insured-member rows inside insurerBlock,
 * plus a shared floater area. Both the rows and the floater area hold checkboxes for
 * user-decidable loadings, optional covers and discounts. Every input change ends in
 * calculatePremium: the policy type radio, an age or sum insured choice, a checkbox, adding or
 * removing a row, or a policy period pick. calculatePremium clones the loading, discount and cover
 * templates, writes the checkbox states onto the clones, reads each row into a member record, runs
 * StandardHealthPremiumCalculator and paints the result. policyType decides whether sum insured is
 * entered per row or once for all rows, and which extras are listed. goSummary checks the flags
 * left by the latest row scan before sending the latest result to the summary activity.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Classes.StandardHealthPremiumCalculator;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DisplayDatePickerHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.StandardHealthSummarySheetActivity;
import com.jalleren.apps.agentaux.Utils.StandardHealthDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthLoadingInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthMemberInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthOptionalCoverInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyPeriodInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPremiumInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableLoadingInfo;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps the policy's templates and lists loaded through StandardHealthCalculatorHelper and the row
 * counters together with the views. The instance methods and the static entry points used by
 * dialog callbacks all work on the same fields.
 */
public class StandardHealthPremiumCalculatorFragment extends Fragment implements View.OnCreateContextMenuListener {
    View rootView;
    Button addInsurerButton;
    Button saveButton;
    Button summaryButton;
    Button scrollUpButton;

    LinearLayout sumInsuredCard;
    LinearLayout insurerBlock;
    LinearLayout belowInsurerBlockLayout;

    LinearLayout footerLayout;
    LinearLayout footerInfoLayout;
    LinearLayout footerErrorLayout;

    TextView addInsurerLabel;
    TextView netPremiumValue;
    TextView netPremiumLabel;
    TextView ageConstraintErrorText;

    EditText sumInsuredField;
    EditText policyPeriodField;

    RadioGroup policyTypeGroup;
    RadioButton floaterRadioButton;

    DisplayDatePickerHelper datePickerHelper;
    StandardHealthCalculatorHelper healthCalculatorHelper;
    PremiumCalculaterHelper premiumCalculatorHelper;

    /**
     * Read from the "policyInfo" intent extra in onCreateView. Almost every method reads its
     * availability flags and limits.
     */
    StandardHealthPolicyInfo policyInfo;
    /**
     * Result of the most recent calculatePremium run. goSummary puts this object into the summary
     * intent.
     */
    StandardHealthPremiumInfo premiumInfo;
    /**
     * Template loaded in addFloaterExtrasToUI for the current policyType. Each calculation clones
     * it before writing checkbox selections, and the row builders list its user-decidable items.
     */
    StandardHealthLoadingInfo loadingInfo;
    /**
     * Template loaded in addFloaterExtrasToUI for the current policyType. It is cloned per
     * calculation and per row, in the same way as loadingInfo.
     */
    StandardHealthDiscountInfo discountInfo;
    /**
     * Holds StandardHealthOptionalCoverInfo items, cast to that type wherever the list is read. It
     * is reloaded whenever the floater extras are rebuilt.
     */
    List optionalCoverInfoList;
    /**
     * Holds StandardHealthMemberInfo entries for this policy. Rows are matched to an entry by
     * relationship, ignoring case, to pick up age constraints and the member template.
     */
    ArrayList memberInfoList;
    /**
     * Relationships offered in the add-member popup. They are loaded once in onCreateView.
     */
    List relationshipList;
    /**
     * Popup listing the relationships that can still be added. Entries are removed in
     * fetchInsuredMembersList and restored by removeInsuredView.
     */
    PopupMenu familyMemberMenu;

    /**
     * Set by fetchInsuredMembersList when any row has an empty or "0" age or sum insured.
     * goSummary refuses to continue while it is true.
     */
    boolean ageOrSumInsuredMissing = false;
    /**
     * True only while changeViewAndAssignValues rebuilds views. onClickAddFamilyMember does not
     * show the menu during that window.
     */
    boolean isUpdatingViews;
    /**
     * Reset to false on every row scan. When it is true, goSummary shows toastMessage and stops.
     */
    boolean hasInvalidEntry = false;

    LayoutInflater layoutInflater;
    String[] sumInsuredArray;
    String toastMessage;
    /**
     * Gender of the SELF row, updated on each row scan. Spouse rows are set to the opposite value,
     * so a "female" SELF gives a male spouse.
     */
    String selectedGender = "male";

    ScrollView scrollView;
    /**
     * Set at the end of onCreateView and returned by getInstance. It is null before that point.
     */
    private StandardHealthPremiumCalculatorFragment instance;

    /**
     * Filled together with the popup by SetFamilyMemberListPopUpMenu. The helpers that remove and
     * re-add menu entries pass it along with the menu.
     */
    Map familyMemberMap = new HashMap<>();
    // 1 = individual, 2 = floater
    int policyType = 1;
    /**
     * Copied from policyInfo. The value 1 switches on the gender controls in createInsured and
     * fetchInsuredMembersList.
     */
    public int policyId;
    /**
     * Id sent to the calculator. It starts as the first period in the list and changes through
     * onPolicyPeriodSelected.
     */
    int policyPeriodId;
    /**
     * Index of the chosen policy period, preselected when the period dialog opens. It starts at 0,
     * matching the first period that onCreateView shows.
     */
    private int position = 0;
    /**
     * Only ever increases, so each row id of 1000 plus this counter is unique even after rows are
     * removed.
     */
    private int insuredRowCounter = 0;


    /**
     * Setup order matters. addFloaterExtrasToUI must run before addInsured, because createInsured
     * builds row extras from the loadingInfo, discountInfo and optionalCoverInfoList it loads.
     * memberInfoList must also be loaded before addInsured, because addInsured ends in
     * calculatePremium, which walks that list.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent. The fragment returns this view as its content.
        rootView = inflater.inflate(R.layout.activity_standard_health_calculator, null);

        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        policyInfo = (StandardHealthPolicyInfo) requireActivity().getIntent().getSerializableExtra("policyInfo");
        premiumCalculatorHelper = new PremiumCalculaterHelper(requireActivity());

        isUpdatingViews = false;

        // The title comes from the policy name, and the subtitle is the company name upper-cased.
        AgentAuxHelper.setPolicyTitleAndSubtitle(this, policyInfo.getPolicyName(), AgentAuxHelper.getStandardHealthCompanyName(policyInfo.getCompanyID(), requireContext()).toUpperCase());
        AgentAuxHelper.storeAgentPingServerData(6, Objects.requireNonNull(policyInfo).getCompanyID(), policyInfo.getPolicyID(), "", getContext());
        ErrorHandler.toCatch(getContext(), AgentAuxHelper.getStandardHealthCompanyName(policyInfo.getCompanyID(), getContext()), policyInfo.getPolicyName(), "Standard Health", "Policy");

        sumInsuredCard = rootView.findViewById(R.id.cardViewSumInsured);
        sumInsuredField = rootView.findViewById(R.id.sumInsured);
        sumInsuredField.setLongClickable(false);
        addInsurerButton = rootView.findViewById(R.id.add);
        addInsurerLabel = rootView.findViewById(R.id.add_insurer_label);
        saveButton = rootView.findViewById(R.id.save_icon);
        summaryButton = rootView.findViewById(R.id.summary_button);
        insurerBlock = rootView.findViewById(R.id.insurer_block);
        belowInsurerBlockLayout = rootView.findViewById(R.id.layout_below_insurer_block);
        footerLayout = rootView.findViewById(R.id.footer_layout);
        footerInfoLayout = rootView.findViewById(R.id.footer_info_layout);
        footerErrorLayout = rootView.findViewById(R.id.footer_error_layout);
        netPremiumValue = rootView.findViewById(R.id.net_premium_value);
        netPremiumLabel = rootView.findViewById(R.id.net_premium_label);
        ageConstraintErrorText = rootView.findViewById(R.id.err_text_age_constraints);
        scrollView = rootView.findViewById(R.id.scrollView_dummy);
        scrollUpButton = rootView.findViewById(R.id.scroll_up);
        policyTypeGroup = rootView.findViewById(R.id.radio_grp_policy_type);
        floaterRadioButton = rootView.findViewById(R.id.radio_btn_floater);

        //Check if Floater is available
        if (!policyInfo.isFloaterTypeApplicable())
            floaterRadioButton.setVisibility(View.GONE);

        //Radio group check change listener
        policyTypeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.radio_btn_individual) {
                policyType = 1;
            } else if (checkedId == R.id.radio_btn_floater) {
                policyType = 2;
            }

            changeViewAndAssignValues();
            addButtonVisibilityChecking();
            calculatePremium();

        });

        healthCalculatorHelper = new StandardHealthCalculatorHelper(getActivity());
        datePickerHelper = new DisplayDatePickerHelper(requireActivity());

        policyPeriodField = rootView.findViewById(R.id.et_policy_period);
        policyPeriodField.setLongClickable(false);

        // The first period is the default. The list must have at least one entry, or get(0)
        // throws.
        final List policyPeriodList = healthCalculatorHelper.getPolicyPeriodList();
        policyPeriodId = ((StandardHealthPolicyPeriodInfo) policyPeriodList.get(0)).getPolicyPeriodId();
        policyPeriodField.setText(((StandardHealthPolicyPeriodInfo) policyPeriodList.get(0)).getDescription());

        // Opens the period chooser, which keeps the choice through onPolicyPeriodSelected.
        policyPeriodField.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            EditText clickedPolicyPeriodField = (EditText) v;
            createPolicyPeriodPopup(clickedPolicyPeriodField, policyPeriodList);
        });

        // The shared sum insured field is filled only from the fixed choice dialog. The listener
        // is attached here once.
        sumInsuredField.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v,requireActivity());
            EditText clickedSumInsuredField = (EditText) v;
            onCreateSingleChoiceDialougeForSumInsured(clickedSumInsuredField);
        });

        // Wraps the activity with popupMenuStyle so the family-member popup uses that theme.
        final ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.popupMenuStyle);

        familyMemberMenu = new PopupMenu(ctw, addInsurerButton);
        relationshipList = healthCalculatorHelper.getRelationshipList();
        // Fills the popup and familyMemberMap together, keeping the two in step for later removals
        // and restorations.
        AgentAuxHelper.SetFamilyMemberListPopUpMenu(relationshipList, familyMemberMenu, familyMemberMap);

        policyId = policyInfo.getPolicyID();

        // Loads the templates for the starting policyType of 1 and builds the floater-basis
        // checkboxes.
        addFloaterExtrasToUI(rootView);

        memberInfoList = healthCalculatorHelper.getStandardHealthPolicyMemberInfo(policyId);

        // The first row is the proposer, labelled with the self string. That row gets no remove
        // button, so it stays at index 0.
        addInsured(getResources().getString(R.string.self));

        addInsurerButton.setOnClickListener(this::onClickAddFamilyMember);

        // Loaded after the first row, which is safe because calculatePremium does not read the sum
        // insured choices.
        sumInsuredArray = healthCalculatorHelper.getSumInsuredArray(policyId);

        summaryButton.setOnClickListener(this::goSummary);
        instance = this;
        ScrollBtnHelper.setupScrollListener(scrollView,scrollUpButton);
        return rootView;
    }



    /*
    Set the visibility of Add Button depending on policy type and max no of persons
    allowed in individual or family floater policy
     */
    private void addButtonVisibilityChecking() {
        int noOfChildren = insurerBlock.getChildCount();
        if ((policyType == 1 && policyInfo.getMaximumNoOfPersonsForIndividual() > noOfChildren)
                || (policyType == 2 && policyInfo.getMaximumNoOfPersonsForFloater() > noOfChildren)) {
            addInsurerLabel.setVisibility(View.VISIBLE);
            addInsurerButton.setVisibility(View.VISIBLE);
        } else {
            addInsurerLabel.setVisibility(View.GONE);
            addInsurerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one detached row for the given relation and wires its listeners. addInsured sets the
     * row's tag and id and attaches it.
     */
    public View createInsured(final String relation) {
        View subview = layoutInflater.inflate(R.layout.insurer_details_layout, null, false);
        EditText name_input = subview.findViewById(R.id.proposerName);
        name_input.setLongClickable(false);
        TextInputLayout hintName = subview.findViewById(R.id.hintName);
        TextInputLayout sumInsuredHint = subview.findViewById(R.id.sumInsured_Indiviual_hint);
        final EditText indiviualSumInsured = subview.findViewById(R.id.sum_insured_individual);
        indiviualSumInsured.setLongClickable(false);
        final EditText dateOfBirth = subview.findViewById(R.id.dateOfBirth);
        dateOfBirth.setLongClickable(false);
        final EditText age = subview.findViewById(R.id.age);
        age.setLongClickable(false);
        final TextView relationShip = subview.findViewById(R.id.relationShip);
        // Starts empty and is handed to the delete dialog callback for this row.
        final Map<String, Integer> relationShipCount = new HashMap<>();
        ImageView remove_insurer_details = subview.findViewById(R.id.insurer_remove);
        LinearLayout gender = subview.findViewById(R.id.gender_layout);
        // Gender selection only applies to policy 1
        if (policyId == 1) {
            // Rows other than SELF get disabled gender buttons, preset from the relation, so only
            // the SELF choice can be changed by hand.
            gender.setVisibility(View.VISIBLE);
            RadioGroup genderRadioGroup = subview.findViewById(R.id.radio_grp_gender);

            if (relation.equalsIgnoreCase("SELF")) {
                // A change in the SELF gender recalculates. The row scan then copies it into
                // selectedGender and flips spouse rows to match.
                genderRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                    calculatePremium();
                });
            } else {
                RadioButton rb_male = genderRadioGroup.findViewById(R.id.radio_btn_male);
                RadioButton rb_female = genderRadioGroup.findViewById(R.id.radio_btn_female);
                rb_male.setEnabled(false);
                rb_female.setEnabled(false);

                if (relation.equalsIgnoreCase("SPOUSE")) {
                    // The spouse gender is preset from selectedGender as it stands when the row is
                    // built. The row scan corrects it later if SELF changes.
                    if (selectedGender.equalsIgnoreCase("male")) {
                        rb_female.setChecked(true);
                    } else {
                        rb_male.setChecked(true);
                    }
                } else if (relation.equalsIgnoreCase("SON")
                        || relation.equalsIgnoreCase("FATHER")
                        || relation.equalsIgnoreCase("FATHER-IN-LAW")) {
                    rb_male.setChecked(true);
                } else {
                    rb_female.setChecked(true);
                }


            }

        }
        relationShip.setText(relation);
        // Only rows that are not the self row get a remove button and a relation-specific name
        // hint, such as "SPOUSE NAME".
        if (!relation.equalsIgnoreCase(getResources().getString(R.string.self))) {
            hintName.setHint(relation.toUpperCase() + " NAME");
            // This equals the id addInsured gives the row minus 1000, because both read
            // insuredRowCounter before it advances. removeInsuredView adds 1000 to find the row.
            remove_insurer_details.setTag(insuredRowCounter);
            remove_insurer_details.setVisibility(View.VISIBLE);
            // The confirmation dialog passes the clicked button to the callback, so its tag can
            // later find the row.
            remove_insurer_details.setOnClickListener(v -> new AlertDialogHelper.Builder(requireActivity())
                    .setCustomTitle(getString(R.string.insure_delete_conformation))
                    .setCustomMsg(getString(R.string.remove_insurer_confirmation))
                    .setPositiveCase(getResources().getString(R.string.ok))
                    .setNegativeCase(getString(R.string.cancel))
                    .build()
                    .applyAlertDialog(new StandardHealthPremiumDialogCallback(StandardHealthPremiumCalculatorFragment.this, v,relationShipCount)));
        }
        // The Done key hides the keyboard, clears focus and consumes the event. Other actions
        // return false, so default handling runs.
        name_input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AgentAuxHelper.hideKeyboard(v,requireActivity());
                name_input.clearFocus();
                return true;
            }
            return false;
        });

        // One Calendar per row, reused by every date pick on that row.
        final Calendar calendar = Calendar.getInstance();
        dateOfBirth.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v,requireActivity());
            // The picker gets the age range id for this policy and relation, and fills both the
            // birth date and the age field.
            AgentAuxHelper.openDatePickerHelper(healthCalculatorHelper.getInsurerAgeRangeGUID(policyId,relation), premiumCalculatorHelper, datePickerHelper, dateOfBirth, age, calendar);
        });

        age.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v,requireActivity());
            EditText clickedAge = (EditText) v;
            onCreateSingleChoiceDialougeForAge(clickedAge,relation);
        });

        // Every age change passes through here, whether it comes from the age dialog or the date
        // picker, so both sources share one consistency check and one recalculation.
        age.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                if (!age.getText().toString().equalsIgnoreCase("")) {
                    // Runs only when both fields are filled. An age outside the relation's list
                    // clears both fields. An allowed age that differs from the one computed from
                    // the birth date clears only the date, so a dialog choice of 35 against a
                    // birth date giving 30 keeps 35.
                    if (!age.getText().toString().equalsIgnoreCase("") && !dateOfBirth.getText().toString().equalsIgnoreCase("")){
                        String ageResult = age.getText().toString();
                        String[] ageArrayList = getAgeArray(relation);

                        List ageItems = Arrays.asList(ageArrayList);
                        if(ageItems.contains(ageResult)){
                            String dobDate = dateOfBirth.getText().toString();
                            int getAge = datePickerHelper.getSelectedAge(dobDate);
                            if (!age.getText().toString().equalsIgnoreCase(String.valueOf(getAge))){
                                dateOfBirth.setText("");
                            }
                        }else{
                            // Clearing the age fires this watcher again with empty text. That
                            // nested pass only recalculates, and the outer pass then continues
                            // below.
                            age.setText("");
                            dateOfBirth.setText("");
                        }
                    }
                    // Checks the age left after any clearing. If the age was just cleared,
                    // ageRestrictionMessage receives an empty age and shows the relation's
                    // constraint message.
                    ageRestrictionMessage(relationShip.getText().toString(), age.getText().toString());
                }
                // Runs on every change, including the clearing passes, so the footer always
                // reflects the current fields.
                calculatePremium();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        //Visibility of Sum Insured field depending on type of policy
        if (policyType == 1) {
            // The per-row sum insured gets its chooser only in individual mode. Under floater no
            // listener is attached here, and changeViewAndAssignValues attaches one when the type
            // switches back.
            sumInsuredHint.setVisibility(View.VISIBLE);
            indiviualSumInsured.setOnClickListener(v -> {
                AgentAuxHelper.hideKeyboard(v,requireActivity());
                onCreateSingleChoiceDialougeForSumInsured((EditText) v);
            });
        }

        //add Extras of individual plans in the UI
        addIndividualExtrasToUI(subview);

        return subview;
    }


    /**
     * Appends a new row for the relation, scrolls to it, then updates the add button and the
     * premium for the new row count.
     */
    private void addInsured(final String relation) {
        View dummyView = createInsured(relation);
        // The row tag comes from the child count before the row is added. The id is 1000 plus
        // insuredRowCounter, which never repeats, so the first row gets id 1000 and the third
        // gets id 1002. removeInsuredView relies on this id.
        dummyView.setTag(insurerBlock.getChildCount());
        dummyView.setId(1000 + insuredRowCounter++);
        insurerBlock.addView(dummyView, insurerBlock.getChildCount());
        // Posted so the scroll runs after the layout has measured the new row. fling(0) stops any
        // fling in progress before jumping to the bottom.
        scrollView.post(() -> {
            scrollView.fling(0);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        addButtonVisibilityChecking();
        calculatePremium();
    }

    /**
     * Paints a calculation result. Row i is paired with member record i, which holds because
     * fetchInsuredMembersList builds records in child order.
     */
    private void assignPremiumToUI(StandardHealthPremiumInfo premiumInfo) {
        if (premiumInfo.isValid()) {
            footerInfoLayout.setVisibility(View.VISIBLE);
            footerErrorLayout.setVisibility(View.GONE);
            int count = insurerBlock.getChildCount();
            for (int i = 0; i < count; i++) {
                View insurerRow = insurerBlock.getChildAt(i);
                TextView premiumLabel = insurerRow.findViewById(R.id.label_premium_amount);
                TextView premiumAmount = insurerRow.findViewById(R.id.premium_amount);
                StandardHealthInsuredMemberInfo insuredMemberInfo = (StandardHealthInsuredMemberInfo) premiumInfo.getStandardHealthInsuredMemberInfoArrayList().get(i);
                // A row's amount shows only when the member was calculated and the rate is not
                // zero. Other rows hide both label and amount.
                if (insuredMemberInfo.isEligibleForCalcution() && insuredMemberInfo.getUpdatedPremiumRate() != 0) {
                    premiumLabel.setVisibility(View.VISIBLE);
                    premiumAmount.setVisibility(View.VISIBLE);
                    premiumAmount.setText(String.format("₹ %s", insuredMemberInfo.getUpdatedPremiumRate()));
                } else {
                    premiumLabel.setVisibility(View.GONE);
                    premiumAmount.setVisibility(View.GONE);
                }
            }
            netPremiumValue.setText(String.format("₹ %s", premiumInfo.getFinalPaybalePremium()));

        } else {
            footerInfoLayout.setVisibility(View.GONE);
            // A non-empty message shows the error footer. With an empty message the error footer
            // is left as it was and only the row amounts are hidden.
            if (!premiumInfo.getErrorMessage().equalsIgnoreCase("")) {
                footerErrorLayout.setVisibility(View.VISIBLE);
                ageConstraintErrorText.setText(premiumInfo.getErrorMessage());
            } else {
                int count = insurerBlock.getChildCount();
                for (int i = 0; i < count; i++) {
                    View insurerRow = insurerBlock.getChildAt(i);
                    TextView premiumLabel = insurerRow.findViewById(R.id.label_premium_amount);
                    TextView premiumAmount = insurerRow.findViewById(R.id.premium_amount);
                    premiumLabel.setVisibility(View.GONE);
                    premiumAmount.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a fresh request from the current type, period, policy and screen state, runs the
     * calculator and shows the result.
     */
    private void calculatePremium() {
        StandardHealthPremiumInfo standardHealthPremiumInfo = new StandardHealthPremiumInfo();
        standardHealthPremiumInfo.setPolicyType(policyType);
        standardHealthPremiumInfo.setPolicyPeriodId(policyPeriodId);
        standardHealthPremiumInfo.setStandardHealthPolicyInfo(policyInfo);

        // The fetch helpers only ever set selected to true, so the selections are written onto the
        // objects returned by clone rather than onto the stored templates.
        try {
            if (policyInfo.isDiscountApplicable())
                standardHealthPremiumInfo.setStandardHealthDiscountInfo((StandardHealthDiscountInfo) discountInfo.clone());

            if (policyInfo.isLoadingAvailable())
                standardHealthPremiumInfo.setStandardHealthLoadingInfo((StandardHealthLoadingInfo) loadingInfo.clone());

            if (policyInfo.isOptionalCoverAvailable()) {
                List<StandardHealthOptionalCoverInfo> cloneList = new ArrayList<>();
                for (Object o : optionalCoverInfoList)
                    cloneList.add((StandardHealthOptionalCoverInfo) ((StandardHealthOptionalCoverInfo) o).clone());
                standardHealthPremiumInfo.setOptionalCoverInfoList(cloneList);
            }
        } catch (CloneNotSupportedException e) {
            ErrorHandler.handleException(e);
        }

        LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
        LinearLayout optionalCoverLayout = rootView.findViewById(R.id.optional_cover_layout);
        LinearLayout discountLayout = rootView.findViewById(R.id.discount_layout);

        //Checking for the Floater Extras
        if (policyInfo.isLoadingAvailable()) {
            StandardHealthLoadingInfo standardHealthLoadingInfo = standardHealthPremiumInfo.getStandardHealthLoadingInfo();
            if (standardHealthLoadingInfo.isUserDecidableLoading())
                for (StandardHealthUserDecidableLoadingInfo object : standardHealthLoadingInfo.getUserDecidableLoadingInfoList()) {
                    if (object.isAppliedOnFloaterBasis())
                        fetchLoadingToUI(loadingLayout, object);
                }
        }

        if (policyInfo.isOptionalCoverAvailable()) {
            for (StandardHealthOptionalCoverInfo object : standardHealthPremiumInfo.getOptionalCoverInfoList()) {
                if (object.isAppliedOnFloaterBasis())
                    fetchOptionalCoverToUI(optionalCoverLayout, object);
            }
        }

        if (policyInfo.isDiscountApplicable()) {
            StandardHealthDiscountInfo standardHealthDiscountInfo = standardHealthPremiumInfo.getStandardHealthDiscountInfo();
            if (standardHealthDiscountInfo.isUserDecidableDiscountAvailable())
                for (StandardHealthUserDecidableDiscountInfo object : standardHealthDiscountInfo.getUserDecidableDiscountInfoList()) {
                    if (object.isAppliedOnFloaterBasis())
                        fetchDiscountToUI(discountLayout, object);
                }
        }

        // The rows are read last. That pass also sets the missing-value flags that goSummary
        // checks.
        standardHealthPremiumInfo.setStandardHealthInsuredMemberInfoArrayList(fetchInsuredMembersList());

        // premiumInfo keeps the result of the first call for goSummary. The screen is painted from
        // a second call on the same request.
        StandardHealthPremiumCalculator standardHealthPremiumCalculator = new StandardHealthPremiumCalculator(getActivity(), standardHealthPremiumInfo);
        premiumInfo = standardHealthPremiumCalculator.calculatePremium();
        assignPremiumToUI(standardHealthPremiumCalculator.calculatePremium());
    }

    /**
     * Reads every row in display order into a member record, with serial numbers from 0. Along the
     * way it resets and sets the missing-value flags, keeps gender and the add menu in step, and
     * copies checkbox states.
     */
    private ArrayList<StandardHealthInsuredMemberInfo> fetchInsuredMembersList() {
        hasInvalidEntry = false;
        ageOrSumInsuredMissing = false;
        int count = insurerBlock.getChildCount();

        ArrayList<StandardHealthInsuredMemberInfo> standardHealthInsuredMemberInfos = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            View insurerRow = insurerBlock.getChildAt(i);

            EditText proposerName = insurerRow.findViewById(R.id.proposerName);
            proposerName.setLongClickable(false);

            EditText sumInsured_edit = insurerRow.findViewById(R.id.sum_insured_individual);
            sumInsured_edit.setLongClickable(false);

            EditText dob = insurerRow.findViewById(R.id.dateOfBirth);
            dob.setLongClickable(false);

            EditText selectedAge = insurerRow.findViewById(R.id.age);
            selectedAge.setLongClickable(false);

            TextView relationship = insurerRow.findViewById(R.id.relationShip);
            // A new map per row, so it only ever holds this row's relationship.
            HashMap<String, Integer> relationShipCount = new HashMap<>();

            StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo = new StandardHealthInsuredMemberInfo();
            standardHealthInsuredMemberInfo.setSerialNo(i);
            standardHealthInsuredMemberInfo.setName(proposerName.getText().toString().trim());
            standardHealthInsuredMemberInfo.setDateOfBirth(dob.getText().toString());
            standardHealthInsuredMemberInfo.setAge(selectedAge.getText().toString());
            standardHealthInsuredMemberInfo.setRelationship(relationship.getText().toString());

            // Attaches the first member template whose relationship matches this row's, ignoring
            // case.
            for (StandardHealthMemberInfo memberInfo : (ArrayList<StandardHealthMemberInfo>) memberInfoList) {
                if (memberInfo.getRelationship().equalsIgnoreCase(standardHealthInsuredMemberInfo.getRelationship())) {
                    standardHealthInsuredMemberInfo.setStandardHealthMemberInfo(memberInfo);
                    break;
                }
            }

            if (!standardHealthInsuredMemberInfo.getRelationship().equalsIgnoreCase(""))
                AgentAuxHelper.relationShipCount(relationShipCount, standardHealthInsuredMemberInfo.getRelationship());

            // Because SELF is always row 0, selectedGender is refreshed before any spouse row in
            // the same pass is flipped to the opposite gender.
            if (policyId == 1) {
                RadioGroup genderRadioGroup = insurerRow.findViewById(R.id.radio_grp_gender);
                if (standardHealthInsuredMemberInfo.getRelationship().equalsIgnoreCase("SELF")) {
                    if (genderRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_male) {
                        selectedGender = "male";
                    } else {
                        selectedGender = "female";
                    }

                } else if (standardHealthInsuredMemberInfo.getRelationship().equalsIgnoreCase("SPOUSE")) {
                    if (selectedGender.equalsIgnoreCase("male")) {
                        ((RadioButton) genderRadioGroup.findViewById(R.id.radio_btn_female)).setChecked(true);
                    } else {
                        ((RadioButton) genderRadioGroup.findViewById(R.id.radio_btn_male)).setChecked(true);
                    }

                }

                // The row's checked gender is written onto the matched member template, which the
                // calculator receives through this record.
                standardHealthInsuredMemberInfo.getStandardHealthMemberInfo().setGender(genderRadioGroup.getCheckedRadioButtonId() == R.id.radio_btn_male ? "male" : "female");
            }

            // Individual mode takes each row's own sum insured. Floater mode gives every row the
            // single shared value.
            if (policyType == 1)
                standardHealthInsuredMemberInfo.setSumInsured(sumInsured_edit.getText().toString());
            else
                standardHealthInsuredMemberInfo.setSumInsured(sumInsuredField.getText().toString());

            // Sons and daughters stay in the add menu so several can be added. Every other
            // relation present on screen is removed from the menu.
            if (!standardHealthInsuredMemberInfo.getRelationship().equalsIgnoreCase("SON") && !standardHealthInsuredMemberInfo.getRelationship().equalsIgnoreCase("DAUGHTER"))
            AgentAuxHelper.removeRelationShipItem(standardHealthInsuredMemberInfo.getRelationship(), relationShipCount, 1, familyMemberMap, familyMemberMenu);

            // Each member gets its own clones, so one row's checkboxes do not mark another row's
            // extras.
            try {
                if (policyInfo.isDiscountApplicable())
                    standardHealthInsuredMemberInfo.setStandardHealthDiscountInfo((StandardHealthDiscountInfo) discountInfo.clone());

                if (policyInfo.isLoadingAvailable())
                    standardHealthInsuredMemberInfo.setStandardHealthLoadingInfo((StandardHealthLoadingInfo) loadingInfo.clone());

                if (policyInfo.isOptionalCoverAvailable()) {
                    List<StandardHealthOptionalCoverInfo> cloneList = new ArrayList<>();
                    for (Object o : optionalCoverInfoList)
                        cloneList.add((StandardHealthOptionalCoverInfo) ((StandardHealthOptionalCoverInfo) o).clone());
                    standardHealthInsuredMemberInfo.setOptionalCoverInfoList(cloneList);
                }
            } catch (CloneNotSupportedException e) {
                ErrorHandler.handleException(e);
            }

            LinearLayout loadingLayout = insurerRow.findViewById(R.id.individual_loading_layout);
            LinearLayout optionalCoverLayout = insurerRow.findViewById(R.id.individual_cover_layout);
            LinearLayout discountLayout = insurerRow.findViewById(R.id.individual_discount_layout);

            // Only individual-basis items are read from this row's layouts. Floater-basis items
            // were read from the shared area.
            if (policyInfo.isLoadingAvailable()) {
                StandardHealthLoadingInfo standardHealthLoadingInfo = standardHealthInsuredMemberInfo.getStandardHealthLoadingInfo();
                if (standardHealthInsuredMemberInfo.getStandardHealthLoadingInfo().isUserDecidableLoading())
                    for (StandardHealthUserDecidableLoadingInfo object : standardHealthLoadingInfo.getUserDecidableLoadingInfoList()) {
                        if (!object.isAppliedOnFloaterBasis())
                            fetchLoadingToUI(loadingLayout, object);
                    }
            }

            if (policyInfo.isOptionalCoverAvailable()) {
                for (StandardHealthOptionalCoverInfo object : standardHealthInsuredMemberInfo.getOptionalCoverInfoList()) {
                    if (!object.isAppliedOnFloaterBasis())
                        fetchOptionalCoverToUI(optionalCoverLayout, object);
                }
            }

            if (policyInfo.isDiscountApplicable()) {
                StandardHealthDiscountInfo standardHealthDiscountInfo = standardHealthInsuredMemberInfo.getStandardHealthDiscountInfo();
                if (standardHealthDiscountInfo.isUserDecidableDiscountAvailable())
                    for (StandardHealthUserDecidableDiscountInfo object : standardHealthDiscountInfo.getUserDecidableDiscountInfoList()) {
                        if (!object.isAppliedOnFloaterBasis())
                            fetchDiscountToUI(discountLayout, object);
                    }
            }

            // An empty or "0" age, or an empty or "0" sum insured, on any row sets the flag. In
            // floater mode an empty shared field flags every row.
            if (standardHealthInsuredMemberInfo.getAge() == null || standardHealthInsuredMemberInfo.getAge().equalsIgnoreCase("") || standardHealthInsuredMemberInfo.getAge().equalsIgnoreCase("0"))
                ageOrSumInsuredMissing = true;

            if (standardHealthInsuredMemberInfo.getSumInsured() == null || standardHealthInsuredMemberInfo.getSumInsured().equalsIgnoreCase("") || standardHealthInsuredMemberInfo.getSumInsured().equalsIgnoreCase("0"))
                ageOrSumInsuredMissing = true;


            standardHealthInsuredMemberInfos.add(standardHealthInsuredMemberInfo);

        }
        return standardHealthInsuredMemberInfos;
    }

    /**
     * Only "Checkbox" items are read. The box is found by the discount id tag set in
     * addDiscountToUI, and a checked box marks the item selected. An unchecked box leaves the flag
     * untouched.
     */
    private void fetchDiscountToUI(LinearLayout discountLayout, StandardHealthUserDecidableDiscountInfo object) {
        if (object.getView().equalsIgnoreCase("Checkbox")) {
            CheckBox checkBox = discountLayout.findViewWithTag(object.getUserDecidableDiscountId());
            if (checkBox.isChecked())
                object.setSelected(true);
        }
    }

    /**
     * Same lookup as fetchDiscountToUI, using the optional cover id tag set in
     * addOptionalCoverToUI.
     */
    private void fetchOptionalCoverToUI(LinearLayout optionalCoverLayout, StandardHealthOptionalCoverInfo object) {
        if (object.getView().equalsIgnoreCase("Checkbox")) {
            CheckBox checkBox = optionalCoverLayout.findViewWithTag(object.getOptionalCoverId());
            if (checkBox.isChecked())
                object.setSelected(true);
        }
    }

    /**
     * Same lookup as fetchDiscountToUI, using the loading id tag set in addLoadingToUI.
     */
    private void fetchLoadingToUI(LinearLayout loadingLayout, StandardHealthUserDecidableLoadingInfo object) {
        if (object.getView().equalsIgnoreCase("Checkbox")) {
            CheckBox checkBox = loadingLayout.findViewWithTag(object.getUserDecidableLoadingId());
            if (checkBox.isChecked())
                object.setSelected(true);
        }
    }

    /**
     * Only "Checkbox" items get a view. The tag is the discount id, which fetchDiscountToUI uses
     * to find the box. Checking the box shows its constraints when they are not empty, and any
     * toggle recalculates.
     */
    private void addDiscountToUI(LinearLayout discountLayout, StandardHealthUserDecidableDiscountInfo discountInfo) {
        if (discountInfo.getView().equalsIgnoreCase("Checkbox")) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(discountInfo.getDescription());
            checkBox.setTag(discountInfo.getUserDecidableDiscountId());
            checkBox.setOnCheckedChangeListener((view, aBoolean) -> {
                if (aBoolean) {
                    if (!discountInfo.getConstraints().equalsIgnoreCase("")) {
                        AgentAuxHelper.addAlertToUI(requireActivity(), discountInfo.getConstraints(), view);
                    }
                }
                calculatePremium();
            });
            discountLayout.addView(checkBox);
        }
    }

    /**
     * Builds the optional cover checkbox the same way as addDiscountToUI, tagged with the cover
     * id.
     */
    private void addOptionalCoverToUI(LinearLayout optionalCoverLayout, StandardHealthOptionalCoverInfo optionalCoverInfo) {
        if (optionalCoverInfo.getView().equalsIgnoreCase("Checkbox")) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(optionalCoverInfo.getDescription());
            checkBox.setTag(optionalCoverInfo.getOptionalCoverId());
            checkBox.setOnCheckedChangeListener((view, aBoolean) -> {
                if (aBoolean) {
                    if (!optionalCoverInfo.getConstraints().equalsIgnoreCase("")) {
                        AgentAuxHelper.addAlertToUI(requireActivity(), optionalCoverInfo.getConstraints(), view);
                    }
                }
                calculatePremium();
            });
            optionalCoverLayout.addView(checkBox);
        }
    }

    /**
     * Builds the loading checkbox the same way as addDiscountToUI, tagged with the loading id.
     */
    private void addLoadingToUI(LinearLayout loadingLayout, StandardHealthUserDecidableLoadingInfo loadingInfo) {
        if (loadingInfo.getView().equalsIgnoreCase("Checkbox")) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(loadingInfo.getDescription());
            checkBox.setTag(loadingInfo.getUserDecidableLoadingId());
            checkBox.setOnCheckedChangeListener((view, aBoolean) -> {
                if (aBoolean) {
                    if (!loadingInfo.getConstraints().equalsIgnoreCase("")) {
                        AgentAuxHelper.addAlertToUI(requireActivity(), loadingInfo.getConstraints(), view);
                    }
                }
                calculatePremium();
            });
            loadingLayout.addView(checkBox);
        }
    }

    /**
     * Fills a row with the individual-basis items of each template. A section's wrapper becomes
     * visible only if at least one item is added. Loadings and discounts also need their
     * user-decidable flag, while optional covers are listed whenever the policy has them.
     */
    private void addIndividualExtrasToUI(View subview) {
        LinearLayout individualLoadingLayout = subview.findViewById(R.id.individual_loading_layout);
        LinearLayout individualCoverLayout = subview.findViewById(R.id.individual_cover_layout);
        LinearLayout individualDiscountLayout = subview.findViewById(R.id.individual_discount_layout);

        LinearLayout individualLoadingView = subview.findViewById(R.id.individualLoadingView);
        LinearLayout individualCoverView = subview.findViewById(R.id.individualCoverView);
        LinearLayout individualDiscountView = subview.findViewById(R.id.individualDiscountView);

        if (policyInfo.isLoadingAvailable() && loadingInfo.isUserDecidableLoading())
            for (StandardHealthUserDecidableLoadingInfo object : loadingInfo.getUserDecidableLoadingInfoList()) {
                if (!object.isAppliedOnFloaterBasis()) {
                    individualLoadingView.setVisibility(View.VISIBLE);
                    addLoadingToUI(individualLoadingLayout, object);
                }
            }
        if (policyInfo.isOptionalCoverAvailable())
            for (StandardHealthOptionalCoverInfo object : (List<StandardHealthOptionalCoverInfo>) optionalCoverInfoList)
                if (!object.isAppliedOnFloaterBasis()) {
                    individualCoverView.setVisibility(View.VISIBLE);
                    addOptionalCoverToUI(individualCoverLayout, object);
                }
        if (policyInfo.isDiscountApplicable() && discountInfo.isUserDecidableDiscountAvailable())
            for (StandardHealthUserDecidableDiscountInfo object : discountInfo.getUserDecidableDiscountInfoList()) {
                if (!object.isAppliedOnFloaterBasis()) {
                    individualDiscountView.setVisibility(View.VISIBLE);
                    addDiscountToUI(individualDiscountLayout, object);
                }
            }
    }

    /**
     * Reloads the loading, cover and discount templates for the current policyType and lists their
     * floater-basis items in the shared area. Because it replaces the templates, it must run
     * before any row extras are rebuilt.
     */
    private void addFloaterExtrasToUI(View rootView) {
        LinearLayout loadingView = rootView.findViewById(R.id.Loading_component);
        LinearLayout optionalCoverView = rootView.findViewById(R.id.optional_cover_component);
        LinearLayout discountView = rootView.findViewById(R.id.discount_component);

        LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
        LinearLayout optionalCoverLayout = rootView.findViewById(R.id.optional_cover_layout);
        LinearLayout discountLayout = rootView.findViewById(R.id.discount_layout);

        //Floater listing for Loading
        if (policyInfo.isLoadingAvailable()) {
            loadingInfo = healthCalculatorHelper.getStandardHealthLoadingInfo(policyInfo.getPolicyID(), policyType);
            if (loadingInfo.isUserDecidableLoading()) {
                for (StandardHealthUserDecidableLoadingInfo object : loadingInfo.getUserDecidableLoadingInfoList()) {
                    if (object.isAppliedOnFloaterBasis()) {
                        loadingView.setVisibility(View.VISIBLE);
                        addLoadingToUI(loadingLayout, object);
                    }
                }
            }
        }

        //Floater Listing for Optional Cover
        if (policyInfo.isOptionalCoverAvailable()) {
            optionalCoverInfoList = healthCalculatorHelper.getStandardHealthOptionalCoverInfoList(policyInfo.getPolicyID(), policyType);
            for (StandardHealthOptionalCoverInfo object : (List<StandardHealthOptionalCoverInfo>) optionalCoverInfoList) {
                if (object.isAppliedOnFloaterBasis()) {
                    optionalCoverView.setVisibility(View.VISIBLE);
                    addOptionalCoverToUI(optionalCoverLayout, object);
                }
            }
        }

        //Floater listing for Discount
        if (policyInfo.isDiscountApplicable()) {
            discountInfo = healthCalculatorHelper.getStandardHealthDiscountInfo(policyInfo.getPolicyID(), policyType);
            if (discountInfo.isUserDecidableDiscountAvailable()) {
                for (StandardHealthUserDecidableDiscountInfo object : discountInfo.getUserDecidableDiscountInfoList()) {
                    if (object.isAppliedOnFloaterBasis()) {
                        discountView.setVisibility(View.VISIBLE);
                        addDiscountToUI(discountLayout, object);
                    }
                }
            }
        }
    }

    /**
     * Switches the screen between individual and floater layouts after a type change. It rebuilds
     * the shared extras with templates for the new type, then rebuilds every row's extras and
     * moves the sum insured value between the shared field and the rows.
     */
    private void changeViewAndAssignValues() {
        isUpdatingViews = true;

        if (policyType == 2) {
            sumInsuredCard.setVisibility(View.VISIBLE);
        } else {
            sumInsuredCard.setVisibility(View.GONE);
        }

        // Must come before the row loop, so that rows are rebuilt from the templates just reloaded
        // for the new type.
        resetFloaterExtras(rootView);

        int count = insurerBlock.getChildCount();
        for (int i = 0; i < count; i++) {
            View insurerRow = insurerBlock.getChildAt(i);
            final TextInputLayout sum_insured_hint = insurerRow.findViewById(R.id.sumInsured_Indiviual_hint);
            final EditText sumInsured = insurerRow.findViewById(R.id.sum_insured_individual);
            if (policyType == 2) {
                // Switching to floater copies row 0's sum insured into the shared field if it is
                // set. Switching back copies the shared value into every row, so a shared value
                // fills all three rows of a three-row screen.
                if (i == 0 && !sumInsured.getText().toString().equalsIgnoreCase(""))
                    sumInsuredField.setText(sumInsured.getText().toString());
                sum_insured_hint.setVisibility(View.GONE);
            } else {
                if (!sumInsuredField.getText().toString().equalsIgnoreCase(""))
                    sumInsured.setText(sumInsuredField.getText().toString());
                sum_insured_hint.setVisibility(View.VISIBLE);
                // The chooser is attached again on every switch to individual. Rows created under
                // floater had no listener.
                sumInsured.setOnClickListener(v -> {
                    AgentAuxHelper.hideKeyboard(v,requireActivity());
                    onCreateSingleChoiceDialougeForSumInsured((EditText) v);
                });
            }
            resetIndividualExtras(insurerRow);
        }
        isUpdatingViews = false;
    }

    /**
     * Clears and rebuilds one row's extras from the current templates. Fresh checkboxes are
     * created, so earlier ticks in the row are lost.
     */
    private void resetIndividualExtras(View insurerRow) {
        LinearLayout individualLoadingView = insurerRow.findViewById(R.id.individualLoadingView);
        LinearLayout individualCoverView = insurerRow.findViewById(R.id.individualCoverView);
        LinearLayout individualDiscountView = insurerRow.findViewById(R.id.individualDiscountView);

        LinearLayout individualLoadingLayout = insurerRow.findViewById(R.id.individual_loading_layout);
        LinearLayout individualCoverLayout = insurerRow.findViewById(R.id.individual_cover_layout);
        LinearLayout individualDiscountLayout = insurerRow.findViewById(R.id.individual_discount_layout);

        individualLoadingView.setVisibility(View.GONE);
        individualCoverView.setVisibility(View.GONE);
        individualDiscountView.setVisibility(View.GONE);

        individualLoadingLayout.removeAllViews();
        individualCoverLayout.removeAllViews();
        individualDiscountLayout.removeAllViews();

        addIndividualExtrasToUI(insurerRow);
    }


    /**
     * Clears and rebuilds the shared extras, which also reloads the templates through
     * addFloaterExtrasToUI. Earlier ticks in the shared area are lost.
     */
    private void resetFloaterExtras(View rootView) {
        LinearLayout loadingView = rootView.findViewById(R.id.Loading_component);
        LinearLayout optionalCoverView = rootView.findViewById(R.id.optional_cover_component);
        LinearLayout discountView = rootView.findViewById(R.id.discount_component);

        LinearLayout loadingLayout = rootView.findViewById(R.id.loading_layout);
        LinearLayout optionalCoverLayout = rootView.findViewById(R.id.optional_cover_layout);
        LinearLayout discountLayout = rootView.findViewById(R.id.discount_layout);

        loadingView.setVisibility(View.GONE);
        optionalCoverView.setVisibility(View.GONE);
        discountView.setVisibility(View.GONE);

        loadingLayout.removeAllViews();
        optionalCoverLayout.removeAllViews();
        discountLayout.removeAllViews();

        addFloaterExtrasToUI(rootView);
    }

    /**
     * The checks use the flags from the last row scan. Once they pass, a final calculation
     * refreshes premiumInfo, which is sent under "PremiumCalculationInfo" inside the "BUNDLE"
     * extra, with "Class" set to "PremiumCalculator".
     */
    private void goSummary(View view) {
        if (hasInvalidEntry) {
            AgentAuxHelper.showToastInfo(getActivity(), toastMessage, Toast.LENGTH_SHORT);
            return;
        }
        if (ageOrSumInsuredMissing) {
            AgentAuxHelper.showToastInfo(getActivity(), getResources().getString(R.string.age_and_sum_insured_should_not_be_empty), Toast.LENGTH_SHORT);
            return;
        }

        if(!AgentAuxUtils.NameValidation(insurerBlock,getContext())){
            AgentAuxHelper.showToastInfo(getActivity(), getResources().getString(R.string.name_should_be_characters), Toast.LENGTH_SHORT);
            return;
        }


        // Recalculates after the checks, so the summary gets the current state. The flags set by
        // this run are not checked again.
        calculatePremium();

        Intent intent = new Intent(getActivity(), StandardHealthSummarySheetActivity.class);
        Bundle dataBundle = new Bundle();
        intent.putExtra("Class", "PremiumCalculator");

        dataBundle.putSerializable("PremiumCalculationInfo", premiumInfo);

        intent.putExtra("BUNDLE", dataBundle);

        this.startActivity(intent);
    }


    /**
     * Shows the ages allowed for the relation, preselecting the entry equal to the current text,
     * or -1 when none matches. Picking one sets the age text, which fires the row's watcher to
     * check it and recalculate.
     */
    private Dialog onCreateSingleChoiceDialougeForAge(final EditText age, String relationName) {
        String[] items = getAgeArray(relationName);
        int checked = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equalsIgnoreCase(age.getText().toString())) {
                checked = i;
            }
        }

        return new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select_age) + " ")
                .setSingleChoseAvailable(true)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(items, checked ,new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                        age.setText(items[position]);
                        // Stops the field from taking keyboard focus, so it keeps to the listed
                        // values.
                        age.setFocusable(false);
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        NoOpDialogCallbacks.handleNegativeClick(this, position);
                    }
                });
    }

    /**
     * Gets the relation's age range id for this policy and turns it into displayable ages. When
     * the helper returns 0, the range id 101 is used instead.
     */
    private String[] getAgeArray(String relationName){
        String[] items;
        int ageRangeGUID = healthCalculatorHelper.getInsurerAgeRangeGUID(policyId, relationName);
        if(ageRangeGUID == 0){
            ageRangeGUID = 101;
        }
        items = HealthPremiumCalculationHelper.getAgeArray(requireActivity(), ageRangeGUID);
        return items;
    }

    /**
     * Uses the first member entry whose relationship matches. A filled age inside that entry's
     * minimum to maximum, bounds included, shows its constraint message: with 18 to 25, age 20
     * shows it and 30 does not. An empty age shows the message whatever the range.
     */
    private void ageRestrictionMessage(String relationShip, String age) {
        for (StandardHealthMemberInfo object : (ArrayList<StandardHealthMemberInfo>) memberInfoList) {
            if (object.getRelationship().equalsIgnoreCase(relationShip)) {
                if (!relationShip.equalsIgnoreCase("") && !age.equalsIgnoreCase("")) {
                    int checkAge = Integer.parseInt(age);
                    if (object.getMinimumAgeForConstraints() <= checkAge && object.getMaximumAgeForConstraints() >= checkAge) {
                        AgentAuxHelper.showAlertDialogErrorMessage(object.getConstraintMessage(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                    }
                } else {
                    AgentAuxHelper.showAlertDialogErrorMessage(object.getConstraintMessage(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                }
                break;
            }
        }
    }


    /**
     * Shows the policy's sum insured choices with the current value preselected, or -1 when it is
     * not in the list. These fields have no text watcher, so a pick recalculates directly.
     */
    private Dialog onCreateSingleChoiceDialougeForSumInsured(EditText sumInsured) {

        int index = -1;

        for (int i = 0; i < sumInsuredArray.length; i++) {
            if (sumInsuredArray[i].equalsIgnoreCase(sumInsured.getText().toString())) {
                index = i;
            }
        }

        return new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select_sum_insured) + " ")
                .setSingleChoseAvailable(true)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(sumInsuredArray, index ,new AlertDialogHelper.AlertDialogCallback() {

                    @Override
                    public void onPositiveClick(int position) {
                        sumInsured.setText(sumInsuredArray[position]);
                        sumInsured.setFocusable(false);
                        calculatePremium();
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        NoOpDialogCallbacks.handleNegativeClick(this, position);
                    }
                });
    }


    /**
     * Shows the relationship menu unless views are being rebuilt. The item listener is set again
     * on each click, and a pick adds a row with that relationship as its title.
     */
    public void onClickAddFamilyMember(View view) {
        if (!isUpdatingViews) {
            familyMemberMenu.show();
        }

        familyMemberMenu.setOnMenuItemClickListener(menuItem -> {
            addInsured(Objects.requireNonNull(menuItem.getTitle()).toString());
            AgentAuxHelper.disableSaveEnabledForViews(insurerBlock);
            return true;
        });
    }

    public static void removeInsuredView(StandardHealthPremiumCalculatorFragment fragment, View removeButton, Map familyMember, int id) {
        // This relies on the ids set in addInsured, which are 1000 plus this button's tag. For a
        // remove button tagged 2, the row with id 1002 is looked up. If nothing has that id,
        // nothing happens.
        final int index = 1000 + (int) removeButton.getTag();
        View view = fragment.insurerBlock.findViewById(index);
        if (view != null) {
            // Puts the removed row's relationship back into the add menu, undoing the removal made
            // during the row scan.
            AgentAuxHelper.addingRemovedFamilyMemberInPopUpMenu(fragment.familyMemberMap, ((EditText) view.findViewById(R.id.relationShip)).getText().toString(), fragment.familyMemberMenu, familyMember);
            fragment.insurerBlock.removeView(view);
            // Runs after the row is removed, so the add button and the premium reflect the smaller
            // row count.
            fragment.addButtonVisibilityChecking();
            fragment.calculatePremium();
        }
    }

    /**
     * Static entry used by the period dialog callback. The display list and the period list share
     * one order, so position picks both the text and the id. The stored position preselects the
     * choice next time.
     */
    public static void onPolicyPeriodSelected(StandardHealthPremiumCalculatorFragment standardHealthPremiumCalculatorFragment, String[] items , EditText policy_period, List policyPeriodList, int position) {
        policy_period.setText(items[position]);
        standardHealthPremiumCalculatorFragment.position = position;
        standardHealthPremiumCalculatorFragment.policyPeriodId = ((StandardHealthPolicyPeriodInfo) policyPeriodList.get(position)).getPolicyPeriodId();
        standardHealthPremiumCalculatorFragment.calculatePremium();
    }


    /**
     * Builds the display names in list order, which onPolicyPeriodSelected relies on. The dialog
     * has no cancel button and opens at the last chosen position.
     */
    private void createPolicyPeriodPopup(EditText policy_period, List policyPeriodList) {
        final String[] items = new String[policyPeriodList.size()];

        for (int i = 0; i < policyPeriodList.size(); i++) {
            items[i] = ((StandardHealthPolicyPeriodInfo) policyPeriodList.get(i)).getDescription();
        }

        new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getString(R.string.select_policy_period))
                .setSingleChoseAvailable(true)
                .build()
                .applyAlertDialogForReturn(items, position, new StandardHealthPremiumPolicyPeriodCallback(StandardHealthPremiumCalculatorFragment.this, items, policy_period, policyPeriodList));
    }

    /**
     * Returns the reference stored at the end of onCreateView, or null if that has not run.
     */
    public StandardHealthPremiumCalculatorFragment getInstance()
    {
        return instance;
    }


}
