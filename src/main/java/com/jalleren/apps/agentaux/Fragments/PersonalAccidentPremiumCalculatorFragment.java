/*
 * Runs a personal accident premium calculator screen. It builds one block per insured member and
 * fills it with input views described by database rows: radio groups, number fields, checkboxes
 * and dropdowns. Those views go into a shared floater section or into each member's own sections.
 * Every input change leads to assignPersonalAccidentInsuredPersonInfo, which resets the shared
 * numeric fields, walks the member blocks, builds and evaluates each view's premium expression,
 * then totals, discounts, taxes and displays the result. Queries and expressions refer to this
 * fragment's public fields by name, so those fields are shared state read and written by
 * reflection. Saved policies are replayed into the views while isLoading is set, and saving writes
 * the view state back through PADatumHelper.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import com.jalleren.apps.agentaux.CalculationHelpers.PACalculationHelper;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PADatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PersonalAccidentCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DisplayDatePickerHelper;
import com.jalleren.apps.agentaux.Helper.HealthCalculatorServices;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.ToggleButtonGroupTableLayout;
import com.jalleren.apps.agentaux.Helper.ViewCreationHelper;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.PersonalAccidentSummarySheetActivity;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PASumInsuredConstraintsInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentAdditionalPropertyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentDiscountInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentInsuredMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentSummaryInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentViewInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SavedPolicyActivity;
import com.jalleren.apps.agentaux.SavedQuotationActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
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

/**
 * Fragment backing the calculator. Many fields are public because convertQueryToNormalizedForm,
 * assignPremiumValues and ExpressionCalculator reach them by name rather than through getters.
 */
public class PersonalAccidentPremiumCalculatorFragment extends Fragment {

    /**
     * Public int state read by name through {field} placeholders in database queries and possibly
     * written by "field = expression" premium rules. Renaming one silently breaks any stored query
     * or expression that mentions it. relationshipTypeGUID is also repointed at whichever member
     * or view is being processed, so it only holds the current member during a pass.
     */
    public int policyTypeGUID = 1, riskTypeID = 0, incomeTypeID = 0, policyPeriodID = 1;
    public int relationshipTypeGUID = 1, ageSlabID = 1, sumInsuredTagID = 0, table1SumInsuredTagID = 0;
    /**
     * Each table*SumInsuredTagID holds the view ID used as the tag of the matching Table-A to
     * Table-D field. It is recorded by setSumInsuredTagID so that the radio-button branch can find
     * those fields with findViewWithTag. A value of 0 means no such field has been seen yet.
     */
    public int table2SumInsuredTagID = 0, table3SumInsuredTagID = 0, table4SumInsuredTagID = 0, monthlyIncomeTagId = 0;
    /**
     * noOfAdults, noOfChildren and noOfParents are running counters advanced by getMembersCount on
     * every call. They are only meaningful when counted from the zero values that resetAllData
     * sets at the start of each recompute.
     */
    public int policyPlanTypeId = 0, PolicySubTypeGUID = 0, noOfAdults = 0, noOfChildren = 0, noOfParents = 0;
    public int eldestSlabID = 1, sectionGUID = 0, currentViewSubTypeID = 0;
    /**
     * These section layouts are reassigned to the current member block by createInsured and by
     * every pass of assignPersonalAccidentInsuredPersonInfo. getParentLayout and fetchView
     * therefore always work on whichever block was touched last.
     */
    LinearLayout insurerBlockLayout, belowInsurerBlockLayout, defaultSectionLayout, floaterCoverLayout, policyDefinitionLayout, individualCoverViewLayout, individualCoverLayout;
    PopupMenu familyMemberPopupMenu;
    private ArrayList<PersonalAccidentMemberInfo> personalAccidentMemberInfoList;
    /**
     * Raw list of PersonalAccidentInsuredMemberInfo. It is replaced with a new list by
     * resetAllData on every recompute and sorted in place several times, so index positions only
     * hold for the sort applied most recently.
     */
    ArrayList insuredMemberInfoList;
    LinearLayout premiumLayout, footerLayout;
    DisplayDatePickerHelper datePickerHelper;
    private PersonalAccidentCalculatorHelper personalAccidentCalculatorHelper;
    PremiumCalculaterHelper premiumCalculaterHelper;
    private LayoutInflater layoutInflater;
    private ScrollView scrollView;
    private TextView finalPremiumTxt, errorText, addFamilyText;
    private Button add;
    Button scrollUpButton;
    private PersonalAccidentPolicyInfo objPersonalAccidentPolicyInfo;
    private SavedPAPolicyInfo savedPAPolicyInfo;
    private PADatumHelper pADatumHelper;
    /**
     * Summary maps that are rebuilt on every recompute. primaryInfo holds section 1 (floater)
     * entries and finalPremiumInfo holds the gross, discount, add-on, net, tax and payable lines.
     * personalAccidentInsuredPersonInfo is the map of the member being processed; after a pass it
     * is left holding the last member's map.
     */
    private Map<String, String> primaryInfo, personalAccidentInsuredPersonInfo, finalPremiumInfo;
    private PersonalAccidentMemberInfo personalAccidentMemberInfo;
    private boolean isSavedPAPolicy;
    private boolean tabletSize;
    int companyGUID;
    /**
     * Static reference set in onCreateView. Static callbacks such as removeInsuredView and
     * applyDropdownSelection, and the ExpressionCalculator built in the text watcher, reach the
     * live fragment through it.
     */
    private static PersonalAccidentPremiumCalculatorFragment instance;

    /**
     * Public double state that placeholders and expressions read by name.
     * convertQueryToNormalizedForm rounds Double values to an int before substituting them, so a
     * query sees 1500 for 1499.6.
     */
    public double enteredValue = 0, monthlyIncome = 0, policyPeriodRate = 0;
    public double sumInsured = 0, table1SI = 0, table2SI = 0, table3SI = 0, table4SI = 0, proposerSumInsured = 0, table1ProposerSI = 0;
    public double table2ProposerSI = 0, table3ProposerSI = 0, table4ProposerSI = 0, basicPremium = 0, totalPremium = 0, totalBasicPremium = 0, finalPremium = 0;
    public double grossPremium = 0, netPremium = 0, FinalPayablePremium = 0, addOnPremium = 0;
    public String selectedContent = "";
    /**
     * Shared with AgentAuxHelper's popup menu helpers. It records relationships taken out of the
     * add-member menu once their count reaches the allowed maximum, so that removing a member can
     * put the entry back.
     */
    Map removedFamilyMemberMap = new HashMap();
    /**
     * Maps a member's serial number (block index) to true while that member's premium rate is "0"
     * on a non-floater plan. goSummary and onSavePAValidate refuse to continue while any value is
     * true. The map is also passed to validateEditText.
     */
    Map zeroPremiumSerialMap = new HashMap();

    /**
     * View definitions for the policy type. Each entry carries mutable per-pass state such as
     * relationship ID, premium expressions and selected subtype, which is overwritten for every
     * member during a recompute.
     */
    private ArrayList<PersonalAccidentViewInfo> viewsList = new ArrayList<>();

    /**
     * isLoading keeps default values, constraint alerts and text-watcher validation from firing
     * while saved values are being replayed. isError is set by sum-insured range checks and stops
     * a member from being marked calculable. isSavedView makes each recompute also persist view
     * values.
     */
    private boolean isSavedView = false, isRelationshipExceed = false, isLoading = false, isError = false;
    private boolean isSIAgeEmptyError = false, isPremiumErrorExist = false;
    /**
     * Offset added to a member block's index to form the block's view ID and the remove icon's
     * tag. Creating radio buttons increments it. createInsured sets the icon tag after the
     * member's views are rendered, and addInsured computes the block ID right after that, so both
     * use the same value.
     */
    private int id = 1000;
    private String relationExceedError = "";
    /**
     * Maps an add-on description to its rounded premium for add-on views availed as a floater.
     * computeFinalPremium adds these amounts to the net premium after discounts and lists each one
     * as a plus line.
     */
    private Map<String, Integer> floaterAddOnCoverCalculation = new HashMap<>();
    /**
     * Buttons and the premium panel handed to AgentAuxHelper.handleSavedUserPolicy, which adjusts
     * them together with the scroll controls.
     */
    Set<View> saveAndSummaryViews = new HashSet<>();

    /**
     * Builds the whole screen in a fixed order. It reads the policy (and, for a saved policy, its
     * stored members) from the activity intent. It loads relationships and view definitions for
     * the policy type, creates the self block, and renders the floater views. It then replays
     * saved values if any and wires the buttons. The policy info must be in the intent, since its
     * getters are used without a null check.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_personal_accident_premium_calculator, container, false);
        personalAccidentCalculatorHelper = new PersonalAccidentCalculatorHelper(requireActivity());
        datePickerHelper = new DisplayDatePickerHelper(requireActivity());
        premiumCalculaterHelper = new PremiumCalculaterHelper(requireActivity());
        instance = this;
        isSavedPAPolicy = requireActivity().getIntent().getBooleanExtra("isSavedPolicy", false);
        pADatumHelper = new PADatumHelper(getContext());
        savedPAPolicyInfo = new SavedPAPolicyInfo();

        // For a saved policy the deserialized SavedPAPolicyInfo replaces the empty one created
        // just above, so the later setCompanyName and save steps update that stored record.
        if (isSavedPAPolicy) {

            savedPAPolicyInfo = (SavedPAPolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            objPersonalAccidentPolicyInfo = savedPAPolicyInfo.getPAPolicyInfo();
            // This preloaded member list only lives until the first recompute, because
            // resetAllData replaces insuredMemberInfoList with a new list.
            insuredMemberInfoList = (ArrayList<PersonalAccidentInsuredMemberInfo>) pADatumHelper.getSavedPAPolicyPersonInfo(savedPAPolicyInfo.getSavedPAPolicyID());

        } else objPersonalAccidentPolicyInfo = (PersonalAccidentPolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");

        policyTypeGUID = objPersonalAccidentPolicyInfo.getPolicyTypeGUID();
        companyGUID = objPersonalAccidentPolicyInfo.getCompanyGUID();
        // The company name is stored on the save record now so it is present whenever onSave
        // writes it later.
        savedPAPolicyInfo.setCompanyName(AgentAuxHelper.getHealthCompanyName(companyGUID,requireActivity()));
        AgentAuxHelper.storeAgentPingServerData(4, companyGUID, policyTypeGUID, "", getContext());
        ErrorHandler.toCatch(getContext(),AgentAuxHelper.getHealthCompanyName(companyGUID, getContext()),objPersonalAccidentPolicyInfo.getPolicyName(),"PA", isSavedPAPolicy ? "Saved Policy" : "Policy");

        // Only sets the activity title while the fragment is attached, since requireActivity would
        // otherwise throw.
        if (isAdded())
            requireActivity().setTitle(objPersonalAccidentPolicyInfo.getPolicyName());

        tabletSize = getResources().getBoolean(R.bool.isTablet);

        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        personalAccidentCalculatorHelper = new PersonalAccidentCalculatorHelper(requireActivity());

        floaterCoverLayout = rootView.findViewById(R.id.floaterCoverViewSection);
        premiumLayout = rootView.findViewById(R.id.premium_layout);
        finalPremiumTxt = rootView.findViewById(R.id.net_premium_value);
        footerLayout = rootView.findViewById(R.id.footer_layout);
        errorText = rootView.findViewById(R.id.err_text_age_constraints);
        add = rootView.findViewById(R.id.add);
        addFamilyText = rootView.findViewById(R.id.add_insurer_label);
        Button saveButton = rootView.findViewById(R.id.save_icon);
        Button summaryButton = rootView.findViewById(R.id.summary_button);
        insurerBlockLayout = rootView.findViewById(R.id.insurer_block);
        scrollView = rootView.findViewById(R.id.scrollView_dummy);
        scrollUpButton = rootView.findViewById(R.id.scroll_up);
        policyDefinitionLayout = rootView.findViewById(R.id.policyDefinitionIndividualLayout);
        individualCoverLayout = rootView.findViewById(R.id.individual_cover_layout);
        individualCoverViewLayout = rootView.findViewById(R.id.individualCoverView);
        belowInsurerBlockLayout = rootView.findViewById(R.id.layout_below_insurer_block);

        // The themed wrapper styles the family member popup menu, which is anchored to the add
        // button.
        Context wrapper = new ContextThemeWrapper(requireActivity(), R.style.popupMenuStyle);

        saveAndSummaryViews.add(saveButton);
        saveAndSummaryViews.add(summaryButton);
        saveAndSummaryViews.add(premiumLayout);
        familyMemberPopupMenu = new PopupMenu(wrapper, add);

        // Relationship list for this policy type. It fills the add-member menu, lets createInsured
        // and the recompute match a relationship label to its type GUID, and its first element
        // gives the starting relationshipTypeGUID.
        personalAccidentMemberInfoList = personalAccidentCalculatorHelper.getRelationshipArrayList(policyTypeGUID);

        AgentAuxHelper.SetFamilyMemberListPopUpMenu(personalAccidentMemberInfoList, familyMemberPopupMenu, removedFamilyMemberMap);

        // viewsList must be loaded before addInsured, because createInsured renders the self
        // block's views from it.
        viewsList = personalAccidentCalculatorHelper.getViewList(policyTypeGUID);
        // Creates the first block. The self block gets no remove icon, so insuredMemberInfoList
        // always has at least one entry after a recompute.
        addInsured(getResources().getString(R.string.self));

        add.setOnClickListener(this::onClickAddFamilyMember);
        // The list is sorted after the self block's views are built. The floater views rendered
        // next, and every later member block, use the sorted order.
        PACalculationHelper.sort(viewsList);

        relationshipTypeGUID = personalAccidentMemberInfoList.get(0).getRelationshipTypeGUID();

        // isLoading stays true while the floater views are rendered and saved values replayed.
        // This way createView skips defaults and the text watchers skip validation.
        // replaceStateOfView clears it before its final recompute, and the line below clears it
        // for new policies too.
        if (isSavedPAPolicy) isLoading = true;

        // Floater views are rendered once into floaterCoverLayout (section 1), using the first
        // relationship's GUID.
        renderViewsForFloaterView(relationshipTypeGUID);
        summaryButton.setOnClickListener(this::goSummary);
        if (isSavedPAPolicy)
            replaceStateOfView(savedPAPolicyInfo); // for saved Policy
        isLoading = false;

        saveButton.setOnClickListener(this::onSavePAValidate);

        AgentAuxHelper.handleSavedUserPolicy(requireActivity(), rootView, saveAndSummaryViews, scrollView, scrollUpButton);
        return rootView;
    }

    /**
     * Inflates a member block and appends it, then triggers a recompute. The block's tag is its
     * index, and its ID is index plus the id offset. For example, the third block gets tag 2 and
     * ID 1002 while id is still 1000. The scroll is posted so it runs after layout has measured
     * the new block.
     */
    private void addInsured(String relationShip) {

        View view = createInsured(relationShip);

        view.setTag(insurerBlockLayout.getChildCount());
        view.setId(insurerBlockLayout.getChildCount() + id);
        insurerBlockLayout.addView(view, insurerBlockLayout.getChildCount());
        scrollView.post(() -> {
            scrollView.fling(0);
            scrollView.fullScroll(View.FOCUS_DOWN);
        });
        // Recomputes premiums so the new member is included right away, then hides or shows the
        // add button against the policy's maximum number of persons.
        assignPersonalAccidentInsuredPersonInfo();
        HealthCalculatorServices.addButtonVisibilityChecking(add, insurerBlockLayout.getChildCount(), objPersonalAccidentPolicyInfo.getMaxNoOfPersons(), addFamilyText);
    }

    /**
     * Shows the relationship menu. The click listener is reattached on every show; choosing an
     * item adds a block for that relationship, and then disableSaveEnabledForViews is applied to
     * the member blocks.
     */
    private void onClickAddFamilyMember(View view) {

        familyMemberPopupMenu.show();
        familyMemberPopupMenu.setOnMenuItemClickListener(item -> {
            CharSequence title = item.getTitle();
            Objects.requireNonNull(title);
            addInsured(title.toString());
            AgentAuxHelper.disableSaveEnabledForViews(insurerBlockLayout);
            return true;
        });
    }


    /**
     * Builds the validating watcher for a numeric field. After each edit it works out the allowed
     * minimum and maximum for the field and passes them to AgentAuxHelper.validateEditText. Limits
     * may be expressions, so they are resolved through ExpressionCalculator.
     */
    @SuppressLint("SuspiciousIndentation")
    private TextWatcher addTextWatcher(PersonalAccidentViewInfo objPersonalAccidentViewInfo, EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Replayed saved values are not validated.
                if (isLoading) return;

                    int minValue, maxValue;
                    ExpressionCalculator expressionCalculator = new ExpressionCalculator(PersonalAccidentPremiumCalculatorFragment.getInstance());
                    PersonalAccidentAdditionalPropertyInfo objPersonalAccidentAdditionalPropertyInfo = personalAccidentCalculatorHelper.getSumInsuredLimitPercentage(relationshipTypeGUID, policyTypeGUID);
                    // The constraint table lookup uses flag 1 only when the view applies
                    // sum-insured constraints and incomeTypeID is not 2; otherwise it uses flag 0.
                    PASumInsuredConstraintsInfo objPASumInsuredConstraintsInfo = personalAccidentCalculatorHelper.getSumInsuredConstraint(objPersonalAccidentViewInfo.getViewID(), objPersonalAccidentViewInfo.isSumInsuredConstraintApplicable() && incomeTypeID != 2 ? 1 : 0);

                    // With constraints applicable, only a "Sum Insured" field gets real limits
                    // from the constraint row. Any other description gets 0 and 0.
                    if (objPersonalAccidentViewInfo.isSumInsuredConstraintApplicable()) {
                        if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured")) {
                            minValue = expressionCalculator.processInput(String.valueOf(objPASumInsuredConstraintsInfo.getMinSumInsured()));
                            maxValue = expressionCalculator.processInput(String.valueOf(objPASumInsuredConstraintsInfo.getMaxSumInsured()));
                        } else {
                            minValue = 0;
                            maxValue = 0;
                        }
                    } else {

                        if (incomeTypeID != 2 && objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured") && objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table")) {
                            minValue = expressionCalculator.processInput(String.valueOf(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMinLimit()));
                        } else {
                            // Without constraints, the view's own minimum is used, or 0 when it
                            // has none. The maximum is the view's own, or the policy property's
                            // sum-insured maximum.
                            minValue = objPersonalAccidentViewInfo.getMinLimit() != null ? expressionCalculator.processInput(objPersonalAccidentViewInfo.getMinLimit()) : 0;
                        }

                        if (objPersonalAccidentViewInfo.getMaxLimit() != null) {
                            maxValue = expressionCalculator.processInput(objPersonalAccidentViewInfo.getMaxLimit());
                        } else {
                            maxValue = expressionCalculator.processInput(String.valueOf(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit()));
                        }
                        // Calculating MaxLimit Based on Income
                        if (objPersonalAccidentPolicyInfo.isMaxLimitBasedOnIncome() && objPersonalAccidentViewInfo.getMaxLimitMultiplyFactor() != 0) {
                            // An income-based maximum replaces the other maximum only once a
                            // monthly income is known. For example, a monthly income of 20000 with
                            // factor 60 gives a maximum of 1200000.
                            if (monthlyIncome != 0) {
                                double maxValueUpdated = monthlyIncome * objPersonalAccidentViewInfo.getMaxLimitMultiplyFactor();
                                maxValue = expressionCalculator.processInput(String.valueOf(maxValueUpdated));
                            }
                        }
                    }
                    // Clearing a basic premium field hides the footer and pins the scroll-up
                    // button to the bottom, the same layout displayPremium uses when there is no
                    // premium.
                    if (objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("BasicPremium") && editText.getText().toString().trim().isEmpty()) {
                        footerLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollUpButton.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.ABOVE);
                        scrollUpButton.setLayoutParams(layoutParams);
                    }
                    // The field is validated against the limits worked out above, passed as
                    // strings.
                    AgentAuxHelper.validateEditText(getActivity(), editText, zeroPremiumSerialMap, editText.getEditableText(), objPersonalAccidentViewInfo.getViewID(), String.valueOf(minValue), String.valueOf(maxValue), expressionCalculator);
            }
        };
    }

    /**
     * Inflates one member block, renders the member's views into it, and wires its name, date of
     * birth, age and remove controls. The block is inflated without a parent; addInsured attaches
     * it.
     */
    private View createInsured(String relationShip) {

        View view = layoutInflater.inflate(R.layout.insurer_details_layout, null, false);
        EditText name = view.findViewById(R.id.proposerName);
        name.setLongClickable(false);
        TextInputLayout hintName = view.findViewById(R.id.hintName);
        EditText dateOfBirth = view.findViewById(R.id.dateOfBirth);
        dateOfBirth.setLongClickable(false);
        EditText age = view.findViewById(R.id.age);
        age.setLongClickable(false);
        TextView relationShipText = view.findViewById(R.id.relationShip);
        Map removedMap = new HashMap();
        // The section fields are repointed to this new block before rendering, because
        // getParentLayout places views for sections 2 and 3 into whatever these fields hold.
        policyDefinitionLayout = view.findViewById(R.id.policyDefinitionIndividualLayout);
        individualCoverLayout = view.findViewById(R.id.individual_cover_layout);
        individualCoverViewLayout = view.findViewById(R.id.individualCoverView);
        ImageView insureRemove = view.findViewById(R.id.insurer_remove);

        // Every relationship whose label matches renders the per-member views, and
        // relationshipTypeGUID is left holding that relationship's GUID.
        for (PersonalAccidentMemberInfo objPersonalAccidentMemberInfo : personalAccidentMemberInfoList) {
            if (objPersonalAccidentMemberInfo.getRelationship().equalsIgnoreCase(relationShip))
                renderViews(relationshipTypeGUID = objPersonalAccidentMemberInfo.getRelationshipTypeGUID());
        }

        relationShipText.setText(relationShip);

        // Every member except self gets a named hint and a remove icon. The icon's tag equals the
        // block ID that addInsured assigns next, which is how removeInsuredView finds the block.
        if (!relationShip.equalsIgnoreCase(getResources().getString(R.string.self))) {
            hintName.setHint(relationShip.toUpperCase() + " NAME");

            insureRemove.setTag(insurerBlockLayout.getChildCount() + id);
            insureRemove.setVisibility(View.VISIBLE);
            insureRemove.setOnClickListener(v -> new AlertDialogHelper.Builder(requireContext())
                    .setCustomTitle(getString(R.string.insure_delete_conformation))
                    .setCustomMsg(getResources().getString(R.string.remove_insurer_confirmation))
                    .setPositiveCase(getResources().getString(R.string.ok))
                    .setNegativeCase(getString(R.string.cancel))
                    .build().applyAlertDialog(new PersonalAccidentDialogCallback(this, v, removedMap)));
        }
        // Done on the keyboard closes it and drops focus from the name field.
        name.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                PACalculationHelper.hideKeyboard(v, requireActivity());
                name.clearFocus();
                return true;
            }
            return false;
        });

        // Each block keeps its own Calendar for the date picker.
        final Calendar myCalender = Calendar.getInstance();

        dateOfBirth.setOnClickListener(v -> {
            PACalculationHelper.hideKeyboard(v, requireActivity());
            // The date picker is bounded by the age range found for this policy type and
            // relationship, and fills both the date and the age fields.
            AgentAuxHelper.openDatePickerHelper(personalAccidentCalculatorHelper.getInsurerAgeRangeGUID(policyTypeGUID, relationShip), premiumCalculaterHelper, datePickerHelper, dateOfBirth, age, myCalender);
        });

        // Age is chosen from a dialog rather than typed.
        age.setOnClickListener(v -> {
            PACalculationHelper.hideKeyboard(v, requireActivity());
            onCreateSingleChoiceDialogForAge((EditText) v, relationShip);
        });

        // Keeps age and date of birth consistent, then recomputes. If the age is not in the
        // allowed list for the relationship, both fields are cleared. If the date gives a
        // different age, only the date is cleared; for example, a date giving 34 with age 35 shown
        // clears the date.
        age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the age returns before recomputing. The setText("") on the age just
                // below re-enters this watcher and stops here, and the outer call still
                // recomputes.
                if (age.getText().toString().equalsIgnoreCase("")) {
                    return;
                }
                if (!dateOfBirth.getText().toString().equalsIgnoreCase("")) {
                    String selectedAgeText = age.getText().toString();
                    if (!Arrays.asList(getAgeArray(relationShip)).contains(selectedAgeText)) {
                        age.setText("");
                        dateOfBirth.setText("");
                    } else {

                        String selectedDate = dateOfBirth.getText().toString();
                        int selectedAge = datePickerHelper.getSelectedAge(selectedDate);
                        if (!age.getText().toString().equalsIgnoreCase(String.valueOf(selectedAge))) {
                            dateOfBirth.setText("");
                        }
                    }
                }
                assignPersonalAccidentInsuredPersonInfo();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        return view;
    }

    /**
     * Adds a created row to its section for the view's section GUID, wrapped in a full-width
     * vertical LinearLayout and followed by a 5-pixel-high separator view.
     */
    private void insertView(PersonalAccidentViewInfo objPersonalAccidentViewInfo, View view) {

        LinearLayout parentLayout = getParentLayout(objPersonalAccidentViewInfo.getSectionGUID());
        LinearLayout.LayoutParams separatorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        View separator = new View(requireActivity());
        separator.setLayoutParams(separatorLayoutParams);
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(requireActivity());

        linearLayout.setLayoutParams(viewLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(view);

        parentLayout.addView(linearLayout);
        parentLayout.addView(separator);
    }

    /**
     * Wraps a created view in a row container. For a "Horizontal" category only the element
     * wrapper is added, with no label. Any other value stacks the description label above the
     * element.
     */
    private View formRowElement(View view, String orientation, String viewType) {

        LinearLayout.LayoutParams wholeLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams wrapLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams layoutParamsWeighted = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);
        LinearLayout horizontalLayout = new LinearLayout(requireActivity());
        horizontalLayout.setLayoutParams(wholeLayoutParam);
        horizontalLayout.setOrientation(orientation.equalsIgnoreCase("Horizontal") ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        horizontalLayout.setWeightSum(2);

        LinearLayout labelLayout = new LinearLayout(requireActivity());
        labelLayout.setLayoutParams(wholeLayoutParam);
        labelLayout.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()));
        labelLayout.setOrientation(LinearLayout.VERTICAL);
        TextView label = new TextView(requireActivity(), null, 0, R.style.TextViewColor);
        label.setLayoutParams(orientation.equalsIgnoreCase("Horizontal") ? wrapLayoutParam : wholeLayoutParam);
        label.setText(viewType);
        label.setTextSize(tabletSize ? 16.0F : 14.0F);
        label.setPadding(5, 10, 5, 10);
        label.setGravity(Gravity.BOTTOM);

        TextView cat = new TextView(requireActivity(), null, 0, R.style.TextViewColor);
        cat.setLayoutParams(wholeLayoutParam);
        cat.setText(viewType);
        cat.setTextSize(tabletSize ? 18.0F : 16.0F);
        cat.setTextColor(getResources().getColor(R.color.black));
        cat.setTypeface(Typeface.DEFAULT_BOLD);
        view.setLayoutParams(wholeLayoutParam);
        LinearLayout em = new LinearLayout(requireActivity());
        // The "ElementWrapper" tag marks the container that holds the actual input view.
        em.setTag("ElementWrapper");
        em.setOrientation(LinearLayout.VERTICAL);
        em.setLayoutParams(orientation.equalsIgnoreCase("Horizontal") ? wrapLayoutParam : wholeLayoutParam);
        em.addView(view);

        if (orientation.equalsIgnoreCase("Horizontal")) {
            horizontalLayout.addView(em);
        } else {
            horizontalLayout.addView(label);
            horizontalLayout.addView(em);
        }
        return horizontalLayout;
    }

    /**
     * Static entry point for the remove dialog callback. It finds the block by the icon's tag,
     * puts its relationship back into the add menu, removes the block, and recomputes premiums.
     */
    public static void removeInsuredView(PersonalAccidentPremiumCalculatorFragment instance, View view, Map insuredMemberRemove, int position) {

        // Looks the block up by ID rather than index, because indices of later blocks shift down
        // as earlier ones are removed.
        View insureLayoutView = instance.insurerBlockLayout.findViewById((Integer) view.getTag());

        if (insureLayoutView != null) {
            EditText insurerFamilyMember = insureLayoutView.findViewById(R.id.relationShip);
            AgentAuxHelper.addingRemovedFamilyMemberInPopUpMenu(instance.removedFamilyMemberMap, insurerFamilyMember.getText().toString(), instance.familyMemberPopupMenu, insuredMemberRemove);
            instance.insurerBlockLayout.removeView(insureLayoutView);
            HealthCalculatorServices.addButtonVisibilityChecking(instance.add, instance.insurerBlockLayout.getChildCount(), instance.objPersonalAccidentPolicyInfo.getMaxNoOfPersons(), instance.addFamilyText);
            // The relationship-exceeded flag is cleared so the recompute reassesses counts from
            // the remaining blocks.
            instance.isRelationshipExceed = false;
            instance.assignPersonalAccidentInsuredPersonInfo();
            // The recompute has already rewritten entries for the remaining serials 0 to count-1.
            // This drops the leftover entry at the old last serial. For example, removing the
            // middle of 3 members rewrites keys 0 and 1, and key 2 is removed here.
            if (!instance.zeroPremiumSerialMap.isEmpty())
                instance.zeroPremiumSerialMap.remove(instance.insurerBlockLayout.getChildCount());
        }
    }

    /**
     * Creates one input view from its definition according to the view type string: "Radio
     * button", "Edittext", "Checkbox" or "Dropdown". Any other type leaves the result null. Each
     * view is tagged with its view ID so fetchView can find it.
     */
    private View createView(PersonalAccidentViewInfo objPersonalAccidentViewInfo, int relationshipTypeGUID) {
        View returnView = null;
        View.OnClickListener dropdownListener;
        List<String> subTypes = new ArrayList<>();

        // Subtype labels are only fetched when the definition declares subtypes. Radio and
        // dropdown views need a non-empty list, since they read its first entry.
        if (objPersonalAccidentViewInfo.isSubTypeAvailable())
            subTypes = getSubTypeList(objPersonalAccidentViewInfo);

        switch (objPersonalAccidentViewInfo.getViewType()) {

            case "Radio button":

                // Radio buttons go into a table layout two per row, each taking equal weight. For
                // example, 5 subtypes give rows of 2, 2 and 1.
                ToggleButtonGroupTableLayout radioToggle = new ToggleButtonGroupTableLayout(requireActivity(), getResources().getString(R.string.personal_accident), objPersonalAccidentViewInfo, relationshipTypeGUID);
                radioToggle.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                int i = 0;
                TableRow tableRow = null;
                boolean isForNewRow = true;
                TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 2f);
                for (String objRadio : subTypes) {
                    if (isForNewRow) {
                        tableRow = new TableRow(requireActivity());
                        tableRow.setLayoutParams(layoutParams);
                    }
                    TableRow.LayoutParams layoutParamsWeighted = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                    RadioButton radioButton = ViewCreationHelper.createRadioButtonView(requireActivity());
                    radioButton.setText(objRadio);
                    // Text auto-sizes between 1 and 14 sp in steps of 1 so long labels fit half a
                    // row.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(radioButton, 1, 14, 1, 1);
                    radioButton.setLayoutParams(layoutParamsWeighted);
                    assert tableRow != null;
                    tableRow.addView(radioButton);
                    radioButton.setId(View.generateViewId());
                    // Two buttons per row: a row is added once it holds its second button, or when the list ends
                    if (!isForNewRow) radioToggle.addView(tableRow);
                    if (i == subTypes.size() - 1 && isForNewRow) radioToggle.addView(tableRow);
                    isForNewRow = !isForNewRow;
                    id++;
                    i++;
                }

                // The first button of the first row is checked by default.
                RadioButton defaultSelected = (RadioButton) ((TableRow) radioToggle.getChildAt(0)).getChildAt(0);
                radioToggle.setChecked(defaultSelected);
                // incomeTypeID becomes 1 when that default check took effect, and 2 otherwise.
                incomeTypeID = defaultSelected.isChecked() ? 1 : 2;
                radioToggle.setTag(objPersonalAccidentViewInfo.getViewID());
                returnView = radioToggle;
                break;

            case "Edittext":

                // Number fields accept digits only, up to 10 characters.
                EditText editText = ViewCreationHelper.createEditTextView(requireActivity());
                editText.setLongClickable(false);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(10);
                editText.setFilters(FilterArray);
                // Losing focus pins the view to this member's relationship and recomputes
                // premiums.
                editText.setOnFocusChangeListener((v, hasFocus) -> {

                    if (!hasFocus) {
                        isError = false;
                        objPersonalAccidentViewInfo.setViewRelationshipID(relationshipTypeGUID);
                        assignPersonalAccidentInsuredPersonInfo();
                    }
                });
                editText.setTag(objPersonalAccidentViewInfo.getViewID());

                if (!objPersonalAccidentViewInfo.getDefaultValue().equalsIgnoreCase("") && !isLoading)
                    editText.setText(objPersonalAccidentViewInfo.getDefaultValue());

                // Sum-insured style fields (Sum Insured and Table-A to Table-D) get their value
                // from the relationship. Relationship type 1, or incomeTypeID 1, uses the
                // definition's default. Other members on a sum-insured-variant policy get a share
                // of the proposer's amount from setSumInsuredEditText.
                if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured") || objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-A") || objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-B") || objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-C") || objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-D")) {

                    // Skipped while loading or before any radio view has set incomeTypeID, so
                    // replayed values are not overwritten.
                    if (incomeTypeID != 0 && !isLoading) {
                        setSumInsuredTagID(objPersonalAccidentViewInfo);
                            if (relationshipTypeGUID == 1 || incomeTypeID == 1) {
                                editText.setText(objPersonalAccidentViewInfo.getDefaultValue());
                                sumInsured = Double.parseDouble(editText.getText().toString());
                            } else {
                                if (objPersonalAccidentPolicyInfo.isSumInsuredVariant())
                                    editText.setText(String.valueOf(setSumInsuredEditText(relationshipTypeGUID, objPersonalAccidentViewInfo.getDescription())));
                                    sumInsured = Double.parseDouble(editText.getText().toString());
                            }
                        // A dependent member's derived sum insured is read-only on variant
                        // policies; lines below make the field unfocusable.
                        objPersonalAccidentViewInfo.setEditable(relationshipTypeGUID == 1 || incomeTypeID == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant());
                    }

                } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Monthly Income") && !isLoading) {
                    // Records the monthly income field's tag so the radio branch can enable or
                    // disable it, and seeds monthlyIncome from the text just set.
                    monthlyIncomeTagId = objPersonalAccidentViewInfo.getViewID();
                    monthlyIncome = Double.parseDouble(editText.getText().toString());
                }

                if (!objPersonalAccidentViewInfo.isEditable()) {
                    editText.setFocusable(false);
                }
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // Done closes the keyboard, shows the view's constraint text as an "allowed
                // criteria" dialog when it has one, and recomputes for this member.
                editText.setOnEditorActionListener((v, actionId, event) -> {

                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        PACalculationHelper.hideKeyboard(v, requireActivity());
                        editText.clearFocus();

                        if (!objPersonalAccidentViewInfo.getConstraints().equalsIgnoreCase("")) {
                            AgentAuxHelper.showAlertDialogErrorMessage(objPersonalAccidentViewInfo.getConstraints(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                        }
                        objPersonalAccidentViewInfo.setViewRelationshipID(relationshipTypeGUID);
                        assignPersonalAccidentInsuredPersonInfo();
                        return true;
                    }

                    return false;
                });
                // Only enabled fields get the validating watcher.
                if (editText.isEnabled())
                    editText.addTextChangedListener(addTextWatcher(objPersonalAccidentViewInfo, editText));
                returnView = editText;
                break;

            case "Checkbox":

                CheckBox checkBox = ViewCreationHelper.createCheckBoxView(requireActivity());
                if (!objPersonalAccidentViewInfo.isEditable()) checkBox.setEnabled(false);
                checkBox.setTag(objPersonalAccidentViewInfo.getViewID());
                checkBox.setText(objPersonalAccidentViewInfo.getDescription());
                checkBox.setTextSize(tabletSize ? 16.0F : 14.0F);
                checkBox.setGravity(Gravity.CENTER_VERTICAL);
                returnView = checkBox;
                // The listener is attached before the default is applied. Checking a default box
                // therefore already fires a recompute during view creation.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    objPersonalAccidentViewInfo.setViewRelationshipID(relationshipTypeGUID);
                    // The constraint alert appears only when the box is being checked and not
                    // during replay.
                    if (!objPersonalAccidentViewInfo.getConstraints().equalsIgnoreCase("") && checkBox.isChecked() && !isLoading) {
                        AgentAuxHelper.showAlertDialogErrorMessage(objPersonalAccidentViewInfo.getConstraints(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                    }
                    assignPersonalAccidentInsuredPersonInfo();
                });

                if (objPersonalAccidentViewInfo.getDefaultValue().equalsIgnoreCase("TRUE") && !isLoading) {
                    checkBox.setChecked(true);
                }

                break;

            case "Dropdown":

                // Dropdowns are non-focusable edit texts that open a single-choice dialog on tap.
                // The hint text is then replaced by the first subtype label, and again by a
                // non-empty default when not loading.
                editText = ViewCreationHelper.createEditTextView(requireActivity());
                if (!objPersonalAccidentViewInfo.getDisplayName().equalsIgnoreCase("Risk Group"))
                    editText.setText(getResources().getString(R.string.select_hint));
                editText.setFocusable(false);

                setSumInsuredTagID(objPersonalAccidentViewInfo);

                editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);

                dropdownListener = v -> {

                    // Reopening a floater dropdown discards the collected floater add-ons; the
                    // next recompute rebuilds them.
                    if (objPersonalAccidentViewInfo.isAvailedAsAFloater())
                        floaterAddOnCoverCalculation = new HashMap<>();

                    PACalculationHelper.hideKeyboard(v, requireActivity());
                    objPersonalAccidentViewInfo.setViewRelationshipID(relationshipTypeGUID);
                    onCreateDialogForDropdown((EditText) v, objPersonalAccidentViewInfo, objPersonalAccidentViewInfo.getDisplayName());
                };

                editText.setOnClickListener(dropdownListener);
                returnView = editText;
                editText.setText(subTypes.get(0));
                editText.setTag(objPersonalAccidentViewInfo.getViewID());
                if (!objPersonalAccidentViewInfo.isEditable()) {
                    editText.setEnabled(false);
                }
                if (!objPersonalAccidentViewInfo.getDefaultValue().equalsIgnoreCase("") && !isLoading)
                    editText.setText(objPersonalAccidentViewInfo.getDefaultValue());

                break;
        }
        return returnView;
    }

    /**
     * Static dialog callback: writes the chosen label into the dropdown field and recomputes
     * premiums for all members.
     */
    public static void applyDropdownSelection(PersonalAccidentPremiumCalculatorFragment instance, EditText editText, String[] selectedItems, PersonalAccidentViewInfo objPersonalAccidentViewInfo, int pos) {

        editText.setText(selectedItems[pos]);
        editText.setFocusable(false);
        objPersonalAccidentViewInfo.setViewRelationshipID(objPersonalAccidentViewInfo.getViewRelationshipID());
        instance.assignPersonalAccidentInsuredPersonInfo();
    }

    /**
     * Picks the description lookup that matches the view's display name (Risk Group, Policy
     * Period, Income, or the generic subtype table) for the selected subtype ID.
     */
    private String getSubTypeDescription(PersonalAccidentViewInfo objPersonalAccidentViewInfo) {

        String subTypeDescription;

        if (objPersonalAccidentViewInfo.getDisplayName().equalsIgnoreCase("Risk Group")) {
            subTypeDescription = personalAccidentCalculatorHelper.getSectionSubTypeDescription(objPersonalAccidentViewInfo.getSelectedViewSubTypeID());
        } else if (objPersonalAccidentViewInfo.getDisplayName().equalsIgnoreCase("Policy Period")) {
            subTypeDescription = personalAccidentCalculatorHelper.getPolicyPeriodSubTypeDescription(objPersonalAccidentViewInfo.getSelectedViewSubTypeID());
        } else if (objPersonalAccidentViewInfo.getDisplayName().equalsIgnoreCase("Income")) {
            subTypeDescription = personalAccidentCalculatorHelper.getIncomeSubTypeDescription(objPersonalAccidentViewInfo.getSelectedViewSubTypeID());
        } else
            subTypeDescription = personalAccidentCalculatorHelper.getSubTypeDescription(objPersonalAccidentViewInfo.getSelectedViewSubTypeID());

        return subTypeDescription;
    }

    /**
     * For a dependent member on a sum-insured-variant policy with a known proposer amount, the
     * only option is the derived amount. For example, proposer 500000 at 50 percent gives
     * "250000". Otherwise the subtype query is run after its placeholders are filled from the
     * current fields.
     */
    private List<String> getSubTypeList(PersonalAccidentViewInfo objPersonalAccidentViewInfo) {
        List<String> subTypes = new ArrayList<>();

        if (proposerSumInsured != 0 && relationshipTypeGUID != 1 && objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured") && objPersonalAccidentPolicyInfo.isSumInsuredVariant() && !objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Income")) {
            subTypes.add(String.valueOf(setSumInsuredEditText(relationshipTypeGUID, objPersonalAccidentViewInfo.getDescription())));
            return subTypes;
        } else
            subTypes = personalAccidentCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForSubTypes()));

        return subTypes;
    }

    private String getSubTypePremiumExpression(int subTypeID, PersonalAccidentViewInfo objPersonalAccidentViewInfo) {

        return personalAccidentCalculatorHelper.getSubTypePremiumExp(subTypeID, objPersonalAccidentViewInfo.getViewID());
    }

    private boolean isFloaterView(PersonalAccidentViewInfo objPersonalAccidentViewInfo) {

        // Floater-basis views belong only to relationship type 1. renderViews skips them for every
        // other member, so they appear only in that member's block.
        return objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("PolicyFloaterBasis") && relationshipTypeGUID == 1;

    }

    /**
     * Renders one member's non-floater views into the current block's sections, stamping each
     * definition with the member's relationship GUID.
     */
    private void renderViews(int relationshipTypeGUID) {

        for (PersonalAccidentViewInfo objPersonalAccidentViewInfo : viewsList) {

            if (!objPersonalAccidentViewInfo.isAvailedAsAFloater()) {
                objPersonalAccidentViewInfo.setViewRelationshipID(relationshipTypeGUID);
                if (!isFloaterView(objPersonalAccidentViewInfo) && objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("PolicyFloaterBasis"))
                    continue;
                View view = formRowElement(createView(objPersonalAccidentViewInfo, relationshipTypeGUID), objPersonalAccidentViewInfo.getViewCategory(), objPersonalAccidentViewInfo.getDescription());
                insertView(objPersonalAccidentViewInfo, view);
            }
        }
    }

    /**
     * Renders only the views availed as a floater, which all go into the shared floater section.
     */
    private void renderViewsForFloaterView(int relationshipTypeGUID) {
        for (PersonalAccidentViewInfo objPersonalAccidentViewInfo : viewsList) {

            if (objPersonalAccidentViewInfo.isAvailedAsAFloater()) {
                objPersonalAccidentViewInfo.setViewRelationshipID(relationshipTypeGUID);
                View view = formRowElement(createView(objPersonalAccidentViewInfo, relationshipTypeGUID), objPersonalAccidentViewInfo.getViewCategory(), objPersonalAccidentViewInfo.getDescription());
                insertView(objPersonalAccidentViewInfo, view);
            }
        }
    }

    /**
     * Central recompute. It clears all derived state, rebuilds one
     * PersonalAccidentInsuredMemberInfo per block in block order, and evaluates each view's
     * premium for that member. It handles floater grouping and zero-premium tracking, then calls
     * computePersonalAccidentPremium. Almost every input listener ends here, so it must tolerate
     * partly filled blocks.
     */
    public void assignPersonalAccidentInsuredPersonInfo() {

        this.isSIAgeEmptyError = false;
        this.isRelationshipExceed = false;
        this.relationExceedError = "";
        this.isPremiumErrorExist = false;
        // The reset must run first. getMembersCount and computeFinalPremium accumulate into fields
        // that would otherwise carry totals over from the previous pass.
        resetAllData();
        int membersCount = insurerBlockLayout.getChildCount();
        HashMap relationShipCount = new HashMap();

        for (int i = 0; i < membersCount; i++) {

            // A new summary map for each member. After the loop the field is left holding the last
            // member's map, which goSummary sends as the add-on info.
            personalAccidentInsuredPersonInfo = new LinkedHashMap<>();

            View linearLayout = insurerBlockLayout.getChildAt(i);
            EditText proposerName = linearLayout.findViewById(R.id.proposerName);
            EditText dateOfBirth = linearLayout.findViewById(R.id.dateOfBirth);
            dateOfBirth.setLongClickable(false);
            EditText age = linearLayout.findViewById(R.id.age);
            age.setLongClickable(false);
            EditText relief = linearLayout.findViewById(R.id.relationShip);
            TextView errorText = linearLayout.findViewById(R.id.error_message_field);
            // Repointing the section fields to this block makes fetchView and getParentLayout find
            // this member's views during its premium pass.
            policyDefinitionLayout = linearLayout.findViewById(R.id.policyDefinitionIndividualLayout);
            individualCoverLayout = linearLayout.findViewById(R.id.individual_cover_layout);
            individualCoverViewLayout = linearLayout.findViewById(R.id.individualCoverView);

            // The serial number is the block index. Later sorts reorder the list, but serials
            // still identify the block.
            PersonalAccidentInsuredMemberInfo personalAccidentInsuredPersonInfo = new PersonalAccidentInsuredMemberInfo();
            personalAccidentInsuredPersonInfo.setSerialNo(i);
            personalAccidentInsuredPersonInfo.setName(proposerName.getText().toString().trim());

            if (personalAccidentInsuredPersonInfo.getName().equalsIgnoreCase(""))
                this.personalAccidentInsuredPersonInfo.put("Name ", i == 0 ? "Proposer" : "Insurer");
            else
                this.personalAccidentInsuredPersonInfo.put("Name", personalAccidentInsuredPersonInfo.getName());

            personalAccidentInsuredPersonInfo.setDateOfBirth(dateOfBirth.getText().toString());
            this.personalAccidentInsuredPersonInfo.put("Date Of Birth", personalAccidentInsuredPersonInfo.getDateOfBirth());

            personalAccidentInsuredPersonInfo.setAge(age.getText().toString());
            this.personalAccidentInsuredPersonInfo.put("Age", personalAccidentInsuredPersonInfo.getAge());

            // ageSlabID is a public field that premium queries can read, so it is refreshed for
            // every member that has an age.
            if (!personalAccidentInsuredPersonInfo.getAge().equalsIgnoreCase("")) {
                ageSlabID = personalAccidentCalculatorHelper.getAgeSlabID(personalAccidentInsuredPersonInfo.getAge(), policyTypeGUID);
            }
            personalAccidentInsuredPersonInfo.setRelationship(relief.getText().toString());
            this.personalAccidentInsuredPersonInfo.put("Relationship", personalAccidentInsuredPersonInfo.getRelationship());

            // The first relationship whose label matches supplies the type GUID and the
            // per-relationship maximum count.
            for (PersonalAccidentMemberInfo member : personalAccidentMemberInfoList) {

                if (member.getRelationship().equalsIgnoreCase(personalAccidentInsuredPersonInfo.getRelationship())) {
                    personalAccidentInsuredPersonInfo.setRelationshipTypeGUID(member.getRelationshipTypeGUID());
                    personalAccidentInsuredPersonInfo.setMaxNoOfPerSON(member.getMaxNoOfPerSON());
                    break;
                }
            }
            if (!personalAccidentInsuredPersonInfo.getRelationship().equalsIgnoreCase(""))
                AgentAuxHelper.relationShipCount(relationShipCount, personalAccidentInsuredPersonInfo.getRelationship());
            // Resetting RelationshipTypeGUIDs of all the Views
            for (PersonalAccidentViewInfo personalAccidentViewInfo : viewsList) {
                personalAccidentViewInfo.setViewRelationshipID(personalAccidentInsuredPersonInfo.getRelationshipTypeGUID());
            }

            // A member whose age fails the shared age restriction sets the error that blocks
            // summary and save.
            if (HealthCalculatorServices.insuredAgeRestriction(personalAccidentInsuredPersonInfo.getAge()))
                isSIAgeEmptyError = true;

            // Once a relationship's count reaches its maximum, it is taken out of the add menu.
            AgentAuxHelper.removeRelationShipItem(personalAccidentInsuredPersonInfo.getRelationship(), relationShipCount, personalAccidentInsuredPersonInfo.getMaxNoOfPerSON(), removedFamilyMemberMap, familyMemberPopupMenu);

            relationshipTypeGUID = personalAccidentInsuredPersonInfo.getRelationshipTypeGUID();
            // On individual plans the family combination is derived from the running member
            // counts. For example, members SELF, SPOUSE and SON on a plan without parents give
            // "1A+0C", then "2A+0C", then "2A+1C".
            if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Individual")) {

                PolicySubTypeGUID = personalAccidentCalculatorHelper.getFamilyCombination(policyTypeGUID, getMembersCount(personalAccidentInsuredPersonInfo.getRelationship()));
            }

            computeBasicPremiums(personalAccidentInsuredPersonInfo);

            // The constraint error shows only when there is no error, the age is set, the sum
            // insured is non-zero, and the premium still comes out as "0" on an individual plan.
            // Otherwise the message stays visible only if a relationship limit was exceeded.
            if (isError || personalAccidentInsuredPersonInfo.getAge().equalsIgnoreCase("") || !personalAccidentInsuredPersonInfo.getPremiumRate().equalsIgnoreCase("0") || sumInsured == 0) {
                errorText.setVisibility(isRelationshipExceed ? View.VISIBLE : View.GONE);
            } else {
                if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Individual")) {
                    errorText.setVisibility(View.VISIBLE);
                    String errorMsg = getResources().getString(R.string.error_constarint);
                    isPremiumErrorExist = true;
                    errorText.setText(errorMsg);
                }
            }
            // Only calculable members, those with an age and no error after the premium pass, get
            // premium lines in their summary map and, while isSavedView is set, have their view
            // values persisted.
            if (personalAccidentInsuredPersonInfo.isCalculable()) {
                if (isSavedView) {
                    saveCurrentStateOfView(personalAccidentInsuredPersonInfo);
                }
                this.personalAccidentInsuredPersonInfo.put("Basic Premium", AgentAuxUtils.doubleFormat(Double.parseDouble(personalAccidentInsuredPersonInfo.getBasicPremiumRate())));
                this.personalAccidentInsuredPersonInfo.put("Premium Amount", AgentAuxUtils.doubleFormat(Double.parseDouble(personalAccidentInsuredPersonInfo.getPremiumRate())));
                personalAccidentInsuredPersonInfo.setSummaryInfo(this.personalAccidentInsuredPersonInfo);
            }
            insuredMemberInfoList.add(personalAccidentInsuredPersonInfo);
            // Floater plans charge one premium for the group. After sorting, entry 0 receives this
            // member's rates and is marked as grouping, while entry i is zeroed. The premium label
            // is then shown only on the block of the member at entry 0.
            if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater") && !insuredMemberInfoList.isEmpty()) {

                linearLayout.findViewById(R.id.label_premium_amount).setVisibility(View.GONE);
                linearLayout.findViewById(R.id.premium_amount).setVisibility(View.GONE);

                Collections.sort(insuredMemberInfoList);

                setPremiumRatesBasedOnPosition(0, personalAccidentInsuredPersonInfo.getBasicPremiumRate(), personalAccidentInsuredPersonInfo.getPremiumRate(), true);
                if (i > 0) setPremiumRatesBasedOnPosition(i, "0", "0", false);

                View premiumLayout = insurerBlockLayout.getChildAt(((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(0)).getSerialNo());

                TextView label_premium = premiumLayout.findViewById(R.id.label_premium_amount);
                TextView premiumAmount = premiumLayout.findViewById(R.id.premium_amount);

                // This member's own summary is rewritten with zero premiums, since on a floater
                // plan the amount is carried by entry 0.
                setPremiumRatesToSummaryInfo(personalAccidentInsuredPersonInfo, this.personalAccidentInsuredPersonInfo, "0", "0");

                PersonalAccidentInsuredMemberInfo eldestMember = ((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(0));
                // The premium is displayed and entry 0's summary rewritten with its rates only
                // when that member is calculable, grouped, and has a non-zero rate.
                if (!eldestMember.getPremiumRate().equalsIgnoreCase("0") && eldestMember.isCalculable() && eldestMember.isGrouping()) {

                    label_premium.setVisibility(View.VISIBLE);
                    premiumAmount.setVisibility(View.VISIBLE);
                    premiumAmount.setText(String.format("₹ %s", eldestMember.getPremiumRate()));

                    Map memberInfo = eldestMember.getSummaryInfo();

                    if (!(memberInfo == null || memberInfo.isEmpty())) {
                        setPremiumRatesToSummaryInfo(eldestMember, memberInfo, eldestMember.getBasicPremiumRate(), eldestMember.getPremiumRate());
                    }
                }
            }
            // On non-floater plans each member's zero or non-zero premium updates the flag map
            // that blocks summary and save.
            if (!objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater")) {

                if (personalAccidentInsuredPersonInfo.getPremiumRate().equalsIgnoreCase("0")) {
                    zeroPremiumSerialMap.put(personalAccidentInsuredPersonInfo.getSerialNo(), true);
                } else {
                    zeroPremiumSerialMap.remove(personalAccidentInsuredPersonInfo.getSerialNo());
                }
            }
        }
        // Entry 0 exists because the self block always does. When it has an age, the list's
        // natural sort picks the member whose age slab becomes eldestSlabID, and the list is then
        // re-sorted by relationship ID for display and saving.
        if (!((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(0)).getAge().isEmpty()) {
            Collections.sort(insuredMemberInfoList);
            eldestSlabID = personalAccidentCalculatorHelper.getAgeSlabID(((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(0)).getAge(), policyTypeGUID);
            Collections.sort(insuredMemberInfoList, new PersonalAccidentInsuredMemberInfo.SortByRelationShipId());
        }
        computePersonalAccidentPremium();
    }

    /**
     * Totals and shows the premium only when a member list exists.
     */
    public void computePersonalAccidentPremium() {

        if (null != insuredMemberInfoList) {
            computeFinalPremium();
            displayPremium();
        }
    }

    /**
     * Opens the summary sheet. It refuses while an age or sum-insured error, a premium constraint
     * error, or any zero-premium member exists, and while a name fails validation. It recomputes
     * first so the maps it sends reflect the current inputs.
     */
    public void goSummary(View view) {

        if (isSIAgeEmptyError || isPremiumErrorExist || zeroPremiumSerialMap.containsValue(true)) {
            AgentAuxHelper.showToastInfo(requireActivity(), isPremiumErrorExist ? getResources().getString(R.string.error_constarint) : getResources().getString(R.string.age_and_sum_insured_should_not_be_empty), Toast.LENGTH_SHORT);
            return;
        }

        if (!AgentAuxUtils.NameValidation(insurerBlockLayout, getContext())) {
            AgentAuxHelper.showToastInfo(requireActivity(), getResources().getString(R.string.name_should_be_characters), Toast.LENGTH_SHORT);
            return;
        }

        assignPersonalAccidentInsuredPersonInfo();
        PersonalAccidentSummaryInfo objPersonalAccidentSummaryInfo = new PersonalAccidentSummaryInfo();

        // The summary is passed as a Serializable inside a Bundle under "BUNDLE", so every object
        // it holds must be serializable.
        objPersonalAccidentSummaryInfo.setPrimaryInfo(primaryInfo);
        objPersonalAccidentSummaryInfo.setFinalPremiumInfo(finalPremiumInfo);
        objPersonalAccidentSummaryInfo.setAddOnInfo(personalAccidentInsuredPersonInfo);
        objPersonalAccidentSummaryInfo.setPersonalAccidentPolicyInfo(objPersonalAccidentPolicyInfo);
        objPersonalAccidentSummaryInfo.setPersonalAccidentInsuredMemberInfo(insuredMemberInfoList);

        Intent intent = new Intent(requireActivity(), PersonalAccidentSummarySheetActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("SummaryInfo", objPersonalAccidentSummaryInfo);
        intent.putExtra("BUNDLE", args);
        startActivity(intent);
    }

    /**
     * Runs the same error checks as goSummary, without the name check, before opening the save
     * dialog.
     */
    public void onSavePAValidate(View view) {

        if (isSIAgeEmptyError || isPremiumErrorExist || zeroPremiumSerialMap.containsValue(true)) {
            AgentAuxHelper.showToastInfo(requireActivity(), isPremiumErrorExist ? getResources().getString(R.string.error_constarint) : getResources().getString(R.string.age_and_sum_insured_should_not_be_empty), Toast.LENGTH_SHORT);
            return;
        } else
            onSave(view);
    }

    /**
     * Shows the save dialog with holder, policy number and expiry fields and two actions, save as
     * quotation or save as policy. Each action validates its required fields, writes or updates
     * the record, then recomputes with isSavedView set so each calculable member's view values are
     * stored, and finally navigates away.
     */
    private void onSave(View view) {

        savedPAPolicyInfo.setPAPolicyInfo(objPersonalAccidentPolicyInfo);

        if (null != insuredMemberInfoList) {
            // Members are sorted by relationship ID before being attached, so they are stored in a
            // stable order.
            Collections.sort(insuredMemberInfoList, new PersonalAccidentInsuredMemberInfo.SortByRelationShipId());
            savedPAPolicyInfo.setSavedPAInsuredPersonInfo(insuredMemberInfoList);
        }

        LayoutInflater layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View formElementsView = layoutInflater.inflate(R.layout.save_fragment_layout, null, false);

        EditText userNameTxt = formElementsView.findViewById(R.id.UserName_fragment);
        EditText userMobileTxt = formElementsView.findViewById(R.id.UserMobile_fragment);
        EditText userEmail = formElementsView.findViewById(R.id.UserEmail_fragment);
        EditText policyNumberTxt = formElementsView.findViewById(R.id.policy_number_fragment);
        EditText expiryDateText = formElementsView.findViewById(R.id.expiry_date_fragment);

        EditText[] editTip = new EditText[]{userNameTxt, userMobileTxt, userEmail, policyNumberTxt, expiryDateText};
        for (EditText formEditText : editTip) {
            formEditText.setLongClickable(false);
        }

        Button saveAsPolicy = formElementsView.findViewById(R.id.btnSaveAsPolicy_fragment);
        Button saveAsQuotation = formElementsView.findViewById(R.id.btn_save_as_quotation_fragment);

        savedPAPolicyInfo.setPolicyName(objPersonalAccidentPolicyInfo.getPolicyName());

        saveAsQuotation.setOnClickListener(v -> {

            // A quotation only needs name, mobile and email to pass validation; the policy number
            // and expiry date are stored as typed.
            if (AgentAuxUtils.isValidForSaveAsQuotation(userNameTxt, userMobileTxt, userEmail, getContext())) {

                savedPAPolicyInfo.setPolicyHolderName(userNameTxt.getText().toString().trim());
                savedPAPolicyInfo.setPolicyHolderMobile(userMobileTxt.getText().toString());
                savedPAPolicyInfo.setPolicyHolderEmailID(userEmail.getText().toString());
                savedPAPolicyInfo.setPolicyNumber(policyNumberTxt.getText().toString().trim());
                savedPAPolicyInfo.setPolicyExpiryDate(expiryDateText.getText().toString());
                savedPAPolicyInfo.setPolicy(false);

                // An opened saved record is updated in place; otherwise a new record is inserted.
                if (isSavedPAPolicy) pADatumHelper.updateSavedPAPolicy(savedPAPolicyInfo);
                else {
                    pADatumHelper.savePAPolicy(savedPAPolicyInfo);
                }
                // Setting isSavedView before the recompute makes each calculable member's pass
                // call saveCurrentStateOfView. The record has already been written at that point.
                isSavedView = true;
                assignPersonalAccidentInsuredPersonInfo();
                completePAPolicySaving(savedPAPolicyInfo);

                AgentAuxHelper.tryToSendSavedPolicyData(requireActivity(), "pa");
            }
        });

        // The dialog title depends on whether the current record is a policy.
        String Text = getString(savedPAPolicyInfo.isPolicy() ? R.string.saved_policy : R.string.save_as_quotation);
        new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(Text)
                .getCustomLayoutXmlView(formElementsView)
                .saveQut(Boolean.TRUE)
                .setHeaderCancelNeed(true)
                .build().applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        AlertDialogHelper.AlertDialogCallback.super.onNegativeClick(position);
                    }
                });

        // Editing a saved record prefills its holder details. A saved policy hides the quotation
        // action, so it can only be updated as a policy.
        if (isSavedPAPolicy) {
            userNameTxt.setText(savedPAPolicyInfo.getPolicyHolderName());
            userMobileTxt.setText(savedPAPolicyInfo.getPolicyHolderMobile());
            userEmail.setText(savedPAPolicyInfo.getPolicyHolderEmailID());
            policyNumberTxt.setText(savedPAPolicyInfo.getPolicyNumber());
            expiryDateText.setText(savedPAPolicyInfo.getPolicyExpiryDate());
            saveAsQuotation.setText(getString(R.string.updateQuotation));
            if (savedPAPolicyInfo.isPolicy()) {
                saveAsQuotation.setVisibility(View.GONE);
                saveAsPolicy.setText(getString(R.string.update_policy));
            }
        }

        saveAsPolicy.setOnClickListener(v -> {

            // Saving as a policy also requires a valid policy number and expiry date.
            if (AgentAuxUtils.isValidForSaveAsPolicy(userNameTxt, userMobileTxt, userEmail, policyNumberTxt, expiryDateText, getContext())) {

                savedPAPolicyInfo.setPolicyHolderName(userNameTxt.getText().toString().trim());
                savedPAPolicyInfo.setPolicyHolderMobile(userMobileTxt.getText().toString());
                savedPAPolicyInfo.setPolicyHolderEmailID(userEmail.getText().toString().trim());
                savedPAPolicyInfo.setPolicyNumber(policyNumberTxt.getText().toString().trim());
                savedPAPolicyInfo.setPolicyExpiryDate(expiryDateText.getText().toString());
                savedPAPolicyInfo.setPolicy(true);

                if (isSavedPAPolicy) pADatumHelper.updateSavedPAPolicy(savedPAPolicyInfo);
                else {
                    pADatumHelper.savePAPolicy(savedPAPolicyInfo);
                }
                isSavedView = true;
                assignPersonalAccidentInsuredPersonInfo();
                completePAPolicySaving(savedPAPolicyInfo);

                AgentAuxHelper.tryToSendSavedPolicyData(requireActivity(), "pa");
            }
        });

        final Calendar c = Calendar.getInstance();

        // The expiry date is picked from a calendar dialog rather than typed.
        expiryDateText.setOnClickListener(v -> {
            PACalculationHelper.hideKeyboard(v, requireActivity());
            datePickerHelper.showExpiryDatePicker(expiryDateText, c);
        });
        userNameTxt.requestFocus();
    }

    /**
     * After saving, a policy goes to the saved policy list. A new quotation goes to the saved
     * quotation list, and an updated quotation just closes the current activity.
     */
    private void completePAPolicySaving(SavedPAPolicyInfo savedPAPolicyInfo) {

        if (savedPAPolicyInfo.isPolicy()) {
            AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.pa), SavedPolicyActivity.class);
        } else {
            if (isSavedPAPolicy) requireActivity().finish();
            else
                AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.pa), SavedQuotationActivity.class);
        }
    }

    /**
     * Runs every view definition for one member. Views stamped with this member's relationship,
     * while the current summary map shows the same relationship, get their premium expression
     * rebuilt. Every view is then evaluated as long as the member has an age and no error has been
     * raised. The calculable flag ends up reflecting the check on the last view.
     */
    private void computeBasicPremiums(PersonalAccidentInsuredMemberInfo insuredMemberInfo) {

        for (PersonalAccidentViewInfo objPersonalAccidentViewInfo : viewsList) {

            if (objPersonalAccidentViewInfo.getViewRelationshipID() == insuredMemberInfo.getRelationshipTypeGUID() && personalAccidentInsuredPersonInfo.get("Relationship").equalsIgnoreCase(insuredMemberInfo.getRelationship())) {
                getPremiumExpressionForView(objPersonalAccidentViewInfo, insuredMemberInfo);
            }

            if (!insuredMemberInfo.getAge().equalsIgnoreCase("") && !isError) {
                insuredMemberInfo.setCalculable(true);
                updatePremiumValues(objPersonalAccidentViewInfo, insuredMemberInfo);
            } else
                insuredMemberInfo.setCalculable(false);
        }
    }

    /**
     * Reads the view's current input, updates the shared fields it feeds (selected content,
     * subtype IDs, sum insured amounts, income), and stores the premium and maximum premium
     * expressions for that input on the definition. The premium query returns the expression first
     * and the maximum second.
     */
    private void getPremiumExpressionForView(PersonalAccidentViewInfo objPersonalAccidentViewInfo, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {

        View view = fetchView(objPersonalAccidentViewInfo, objPersonalAccidentViewInfo.getViewID());
        // Sum-insured limits depend on the relationship currently in relationshipTypeGUID and on
        // the policy type.
        PersonalAccidentAdditionalPropertyInfo objPersonalAccidentAdditionalPropertyInfo = personalAccidentCalculatorHelper.getSumInsuredLimitPercentage(relationshipTypeGUID, policyTypeGUID);
        String premiumExp = "";
        String maximumPremiumExp = "";

        switch (objPersonalAccidentViewInfo.getViewType()) {

            case "Radio button":

                // Takes the text of the checked radio button
                ToggleButtonGroupTableLayout toggleButtonGroupTaleLayout = (ToggleButtonGroupTableLayout) view;
                int selectedId = toggleButtonGroupTaleLayout.getCheckedRadioButtonId();
                RadioButton radioButton = toggleButtonGroupTaleLayout.findViewById(selectedId);

                selectedContent = radioButton.getText().toString();

                // Sets the shared subtype ID that matches this view's description, so later
                // queries can read it through placeholders.
                assignSelectedSubTypeDescriptionID(objPersonalAccidentViewInfo);

                // The sum-insured fields are looked up in the current member's policy definition
                // section by the tags recorded by setSumInsuredTagID. Fields not present come back
                // null and are skipped.
                EditText sumInsuredEditText = policyDefinitionLayout.findViewWithTag(sumInsuredTagID);
                EditText table1SIEditText = policyDefinitionLayout.findViewWithTag(table1SumInsuredTagID);
                EditText table2SIEditText = policyDefinitionLayout.findViewWithTag(table2SumInsuredTagID);
                EditText table3SIEditText = policyDefinitionLayout.findViewWithTag(table3SumInsuredTagID);
                EditText table4SIEditText = policyDefinitionLayout.findViewWithTag(table4SumInsuredTagID);

                PASumInsuredConstraintsInfo objPASumInsuredConstraintsInfo = personalAccidentCalculatorHelper.getSumInsuredConstraint(objPersonalAccidentViewInfo.getViewID(), incomeTypeID == 2 ? 0 : 1);

                // Range checks run when incomeTypeID is 1 on an Income view of a policy without
                // income-based maxima, or whenever the view applies sum-insured constraints. For
                // example, with limits 100000 to 1000000, an entry of 50000 gets the below-range
                // error.
                if ((incomeTypeID == 1 && objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Income") && !objPersonalAccidentPolicyInfo.isMaxLimitBasedOnIncome()) || objPersonalAccidentViewInfo.isSumInsuredConstraintApplicable()) {

                    if (sumInsuredEditText != null && !sumInsuredEditText.getText().toString().equalsIgnoreCase("")) {

                        if (objPersonalAccidentViewInfo.isSumInsuredConstraintApplicable()) {
                            sumInsuredEditText.setError(objPASumInsuredConstraintsInfo.getMinSumInsured() > Double.parseDouble(sumInsuredEditText.getText().toString()) ? getResources().getString(R.string.range_not_exceeded) : objPASumInsuredConstraintsInfo.getMaxSumInsured() < Double.parseDouble(sumInsuredEditText.getText().toString()) ? getResources().getString(R.string.range_exceeded) : null);
                        } else {
                            sumInsuredEditText.setError(Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMinLimit()) > Double.parseDouble(sumInsuredEditText.getText().toString()) ? getResources().getString(R.string.range_not_exceeded) : Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit()) < Double.parseDouble(sumInsuredEditText.getText().toString()) ? getResources().getString(R.string.range_exceeded) : null);
                        }
                        // Each non-empty field checked assigns isError, so the flag reflects the
                        // last field checked.
                        isError = sumInsuredEditText.getError() != null;
                    }
                    if (table1SIEditText != null && !table1SIEditText.getText().toString().equalsIgnoreCase("")) {

                        table1SIEditText.setError(Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMinLimit()) > Double.parseDouble(table1SIEditText.getText().toString()) ? getResources().getString(R.string.range_not_exceeded) : Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit()) < Double.parseDouble(table1SIEditText.getText().toString()) ? getResources().getString(R.string.range_exceeded) : null);

                        isError = table1SIEditText.getError() != null;

                    }

                    if (table2SIEditText != null && !table2SIEditText.getText().toString().equalsIgnoreCase("")) {

                        table2SIEditText.setError(Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMinLimit()) > Double.parseDouble(table2SIEditText.getText().toString()) ? getResources().getString(R.string.range_not_exceeded) : Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit()) < Double.parseDouble(table2SIEditText.getText().toString()) ? getResources().getString(R.string.range_exceeded) : null);

                        isError = table2SIEditText.getError() != null;

                    }
                    if (table3SIEditText != null && !table3SIEditText.getText().toString().equalsIgnoreCase("")) {

                        table3SIEditText.setError(Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMinLimit()) > Double.parseDouble(table3SIEditText.getText().toString()) ? getResources().getString(R.string.range_not_exceeded) : Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit()) < Double.parseDouble(table3SIEditText.getText().toString()) ? getResources().getString(R.string.range_exceeded) : null);

                        isError = table3SIEditText.getError() != null;

                    }
                    if (table4SIEditText != null && !table4SIEditText.getText().toString().equalsIgnoreCase("")) {

                        table4SIEditText.setError(Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMinLimit()) > Double.parseDouble(table4SIEditText.getText().toString()) ? getResources().getString(R.string.range_not_exceeded) : Math.round(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit()) < Double.parseDouble(table4SIEditText.getText().toString()) ? getResources().getString(R.string.range_exceeded) : null);

                        isError = table4SIEditText.getError() != null;

                    }
                }

                // An Income selection re-derives every non-empty sum-insured field for this
                // member, because dependent amounts may switch between typed and derived.
                if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Income")) {

                    if (sumInsuredEditText != null && !sumInsuredEditText.getText().toString().equalsIgnoreCase("")) {
                        assignDependentMemberSI(sumInsuredEditText, insuredMemberInfo);

                    }
                    if (table1SIEditText != null && !table1SIEditText.getText().toString().equalsIgnoreCase("")) {
                        assignDependentMemberTable1SI(table1SIEditText, insuredMemberInfo);
                    }
                    if (table2SIEditText != null && !table2SIEditText.getText().toString().equalsIgnoreCase("")) {
                        assignDependentMemberTable2SI(table2SIEditText, insuredMemberInfo);
                    }
                    if (table3SIEditText != null && !table3SIEditText.getText().toString().equalsIgnoreCase("")) {
                        assignDependentMemberTable3SI(table3SIEditText, insuredMemberInfo);
                    }
                    if (table4SIEditText != null && !table4SIEditText.getText().toString().equalsIgnoreCase("")) {
                        assignDependentMemberTable4SI(table4SIEditText, insuredMemberInfo);
                    }
                }

                View monthlyIncomeEditText = policyDefinitionLayout.findViewWithTag(monthlyIncomeTagId);
                if (monthlyIncomeEditText != null) {
                    // Monthly income is editable only when incomeTypeID is 1.
                    monthlyIncomeEditText.setEnabled(incomeTypeID == 1);
                }

                // A subtype's own premium expression is applied to the fragment's fields before
                // the view's premium query runs.
                if (objPersonalAccidentViewInfo.isSubTypeAvailable()) {

                    String insuredPlanPremiumExp = getSubTypePremiumExpression(currentViewSubTypeID, objPersonalAccidentViewInfo);

                    if (null != insuredPlanPremiumExp && !insuredPlanPremiumExp.equalsIgnoreCase("")) {
                        PACalculationHelper.assignPremiumValuesForExpression(requireActivity(), insuredPlanPremiumExp);
                    }
                }
                if (!objPersonalAccidentViewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {

                    String[] output = personalAccidentCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForPremiumExp())).toArray(new String[0]);
                    premiumExp = output[0];
                    maximumPremiumExp = output[1];
                }
                break;

            case "Edittext":

                EditText inputEditText = (EditText) view;
                if (inputEditText != null) {
                    // A field counts as entered only when it has text, is not the select hint, and
                    // carries no error, and no earlier error exists. Entered sum-insured fields
                    // route to the matching dependent-member assignment.
                    if (!((EditText) view).getText().toString().equalsIgnoreCase("") && !((EditText) view).getText().toString().equalsIgnoreCase("-- Select --") && ((EditText) view).getError() == null && !isError) {

                        selectedContent = ((EditText) view).getText().toString();

                        if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured")) {
                            assignDependentMemberSI((EditText) view, insuredMemberInfo);

                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-A")) {
                            assignDependentMemberTable1SI((EditText) view, insuredMemberInfo);

                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-B")) {
                            assignDependentMemberTable2SI((EditText) view, insuredMemberInfo);

                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-C")) {
                            assignDependentMemberTable3SI((EditText) view, insuredMemberInfo);

                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-D")) {
                            assignDependentMemberTable4SI((EditText) view, insuredMemberInfo);

                        }
                        enteredValue = Double.parseDouble(((EditText) view).getText().toString());
                        // Monthly income is taken only from an enabled field that belongs to the
                        // relationship being processed.
                        if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Monthly Income") && ((EditText) view).isEnabled() && relationshipTypeGUID == objPersonalAccidentViewInfo.getViewRelationshipID())
                            monthlyIncome = Double.parseDouble("" + ((EditText) view).getText().toString());
                    } else {

                        // A missing Sum Insured or Table-A value zeroes its amount and raises the
                        // error that blocks summary and save. Tables B to D are just zeroed.
                        selectedContent = "";

                        if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured")) {
                            sumInsured = 0.0;
                            this.isSIAgeEmptyError = true;
                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-A")) {
                            table1SI = 0.0;
                            this.isSIAgeEmptyError = true;
                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-B")) {
                            table2SI = 0.0;
                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-C")) {
                            table3SI = 0.0;
                        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Table-D")) {
                            table4SI = 0.0;
                        }
                        enteredValue = 0.0;
                    }
                }
                if (!objPersonalAccidentViewInfo.getQueryForPremiumExp().equalsIgnoreCase("")) {

                    String[] output = personalAccidentCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForPremiumExp())).toArray(new String[0]);
                    premiumExp = output[0];
                    maximumPremiumExp = output[1];
                }
                break;

            case "Checkbox":

                // An unchecked box leaves both expressions empty, so the add-on contributes
                // nothing.
                CheckBox policyCheckbox = (CheckBox) view;

                if (policyCheckbox != null && policyCheckbox.isChecked()) {

                    if (!objPersonalAccidentViewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("") && !objPersonalAccidentViewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {

                        String[] output = personalAccidentCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForPremiumExp())).toArray(new String[0]);
                        premiumExp = output[0];
                        maximumPremiumExp = output[1];
                    }
                }
                break;

            case "Dropdown":

                sumInsuredEditText = (EditText) view;

                // Dropdowns still showing the select hint contribute nothing.
                if (sumInsuredEditText != null && !sumInsuredEditText.getText().toString().equalsIgnoreCase("") && !sumInsuredEditText.getText().toString().equalsIgnoreCase("-- Select --")) {

                    selectedContent = sumInsuredEditText.getText().toString();
                    assignSelectedSubTypeDescriptionID(objPersonalAccidentViewInfo);

                    if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured")) {

                        assignDependentMemberSI(sumInsuredEditText, insuredMemberInfo);
                        // On floater plans the sum insured used for pricing is the proposer's
                        // amount.
                        if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater"))
                            sumInsured = proposerSumInsured;
                    }
                    if (objPersonalAccidentViewInfo.isSubTypeAvailable()) {

                        String insuredPlanPremiumExp = getSubTypePremiumExpression(currentViewSubTypeID, objPersonalAccidentViewInfo);

                        if (null != insuredPlanPremiumExp && !insuredPlanPremiumExp.equalsIgnoreCase("")) {
                            PACalculationHelper.assignPremiumValuesForExpression(requireActivity(), insuredPlanPremiumExp);
                        }
                    }
                    if (!objPersonalAccidentViewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {

                        String[] output = personalAccidentCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForPremiumExp())).toArray(new String[0]);
                        premiumExp = output[0];
                        maximumPremiumExp = output[1];
                    }
                }
                break;
        }
        // Empty expressions are stored too. This clears whatever an earlier pass left, so a view
        // whose input is now empty prices at zero.
        objPersonalAccidentViewInfo.setPremiumExp(premiumExp);
        objPersonalAccidentViewInfo.setMaximumPremiumExp(maximumPremiumExp);
    }

    private View fetchView(PersonalAccidentViewInfo objPersonalAccidentViewInfo, int viewID) {

        // Finds a view by its view ID tag inside the section layout that getParentLayout currently
        // resolves, meaning the last member block touched or the floater section.
        return getParentLayout(objPersonalAccidentViewInfo.getSectionGUID()).findViewWithTag(viewID);
    }

    /**
     * Single-choice age dialog for the relationship's allowed ages, preselecting the current age
     * when it is in the list. Choosing an age sets the field, whose watcher recomputes, and may
     * show the relationship's constraint message.
     */
    private Dialog onCreateSingleChoiceDialogForAge(EditText age, String relation) {

        String[] mAgeList;
        mAgeList = getAgeArray(relation);
        int selectedIndex = -1;

        for (int i = 0; i < mAgeList.length; i++) {

            if (mAgeList[i].equalsIgnoreCase(age.getText().toString())) {
                selectedIndex = i;
            }
        }

        return new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select_age) + " ")
                .setSingleChoseAvailable(Boolean.TRUE)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build().applyAlertDialogForReturn(mAgeList, selectedIndex, new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                        age.setText(mAgeList[position]);
                        age.setFocusable(false);
                        ageRestrictionMessage(relation, mAgeList[position]);
                    }
                });
    }

    /**
     * Finds the first relationship with this label. Its constraint message is shown when the label
     * or age is empty, or when the age lies within the relationship's restriction range. For
     * example, with a range of 18 to 65, age 30 shows the message and age 70 does not.
     */
    private void ageRestrictionMessage(String relation, String age) {

        for (PersonalAccidentMemberInfo insureInfo : this.personalAccidentMemberInfoList) {
            if (insureInfo.getRelationship().equalsIgnoreCase(relation)) {
                if (relation.equalsIgnoreCase("") || age.equalsIgnoreCase("")) {
                    AgentAuxHelper.showAlertDialogErrorMessage(insureInfo.getConstraintMessage(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                    return;
                }
                int enteredAge = Integer.parseInt(age);
                if (insureInfo.getAgeRestrictionMinimum() <= enteredAge && insureInfo.getAgeRestrictionMaximum() >= enteredAge) {
                    AgentAuxHelper.showAlertDialogErrorMessage(insureInfo.getConstraintMessage(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));

                }
                return;
            }
        }
    }

    public static PersonalAccidentPremiumCalculatorFragment getInstance() {

        return instance;
    }

    /**
     * Allowed ages for a relationship. When the range lookup returns 0, range ID 101 is used
     * instead.
     */
    private String[] getAgeArray(String relationship) {
        int insurerAgeRangeGUID = personalAccidentCalculatorHelper.getInsurerAgeRangeGUID(policyTypeGUID, relationship);
        return HealthPremiumCalculationHelper.getAgeArray(requireActivity(), insurerAgeRangeGUID == 0 ? 101 : insurerAgeRangeGUID);
    }

    /**
     * Replaces each whole-token {name} placeholder in a query with the value of this fragment's
     * public field of that name. Int and Double fields become bare numbers, with a Double rounded,
     * and String fields become quoted text. For example, "id = {policyTypeGUID}" with value 3
     * becomes " id = 3". Every token gets a leading space.
     */
    private String convertQueryToNormalizedForm(String query) {

        StringBuilder normalizedForm = new StringBuilder();
        // Tokens are split on single spaces, so a placeholder must stand alone; something like
        // "({riskTypeID})" is left as literal text.
        String[] textArray = query.split(" ");

        for (String ch : textArray) {
            String value = "";
            int intend = 0;

            if (ch.startsWith("{") && ch.endsWith("}")) {

                String param = ch.replace("{", "").replace("}", "");

                // Placeholders name public fields of this fragment, read by reflection
                try {
                    Field field = getClass().getField(param);

                    if (field.getType().getName().equalsIgnoreCase("int")) {
                        intend = (int) field.get(this);
                    } else if (field.get(this).getClass().getSimpleName().equalsIgnoreCase("String")) {
                        value = String.valueOf(field.get(this));
                    } else if (field.get(this).getClass().getSimpleName().equalsIgnoreCase("Double")) {
                        // A Double field is rounded to the nearest int, so 2.5 becomes 3.
                        intend = (int) Math.round(Double.parseDouble(String.valueOf(field.get(this))));
                    } else {
                        intend = Integer.parseInt(String.valueOf(field.get(this)));
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // A name that matches no public field is logged. The token then goes through
                    // the quoted branch with an empty value.
                    ErrorHandler.handleException(e);
                }
                // A numeric field equal to 0 is not written as 0; it falls through to the quoted
                // branch and becomes a pair of quotes around the empty value.
                if (intend != 0) {
                    normalizedForm.append(" ")
                            .append(intend);
                } else {
                    normalizedForm.append(" ")
                            .append("'")
                            .append(value)
                            .append("'");
                }
            } else {
                normalizedForm.append(" ")
                        .append(ch);
            }
        }
        return String.valueOf(normalizedForm);
    }

    /**
     * Opens the single-choice dialog for a dropdown. It first sets relationshipTypeGUID to the
     * view's relationship, so the subtype list and any derived sum insured are computed for that
     * member. The current text is preselected when it matches an option.
     */
    private Dialog onCreateDialogForDropdown(EditText editText, PersonalAccidentViewInfo objPersonalAccidentViewInfo, String titleText) {

        relationshipTypeGUID = objPersonalAccidentViewInfo.getViewRelationshipID();
        List<String> subTypes = new ArrayList<>();
        int selectedIndex = -1;

        if (objPersonalAccidentViewInfo.isSubTypeAvailable()) {
            subTypes = getSubTypeList(objPersonalAccidentViewInfo);
        }
        String[] mStringList = new String[subTypes.size()];

        int i = 0;

        for (String text : subTypes) {
            mStringList[i] = text;
            i++;
        }

        for (int j = 0; j < mStringList.length; j++) {
            if (mStringList[j].equalsIgnoreCase(editText.getText().toString()))
                selectedIndex = j;
        }

        return new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select) + " " + titleText)
                .setSingleChoseAvailable(Boolean.TRUE)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build().applyAlertDialogForReturn(mStringList, selectedIndex, new PersonalAccidentPremiumDialogCallback(this, editText, mStringList, objPersonalAccidentViewInfo));

    }

    /**
     * Counts one more member of the given relationship and returns the family combination key.
     * Sons, daughters and grandchildren count as children. On plans whose family size mentions
     * "P", parents and in-laws count as parents; everyone else counts as an adult. An empty
     * relationship returns "" and counts nothing.
     */
    private String getMembersCount(String relationship) {

        if (!relationship.isEmpty()) {

            if (relationship.equalsIgnoreCase("SON") || relationship.equalsIgnoreCase("DAUGHTER") || relationship.equalsIgnoreCase("GRAND SON") || relationship.equalsIgnoreCase("GRAND DAUGHTER"))
                noOfChildren++;
            else if (objPersonalAccidentPolicyInfo.getFamilySize().contains("P")) {

                if (relationship.equalsIgnoreCase("FATHER") || relationship.equalsIgnoreCase("MOTHER") || relationship.equalsIgnoreCase("FATHER IN LAW") || relationship.equalsIgnoreCase("MOTHER IN LAW"))
                    noOfParents++;
                else
                    noOfAdults++;
            } else
                noOfAdults++;

            // The key format follows the plan. For example, 2 adults, 1 parent and 1 child give
            // "2A+1P+1C" on a "P" plan, and 2 adults with 1 child give "2A+1C" otherwise.
            return objPersonalAccidentPolicyInfo.getFamilySize().contains("P") ? String.valueOf(noOfAdults) + "A" + "+" + String.valueOf(noOfParents) + "P+" + String.valueOf(noOfChildren) + "C" : String.valueOf(noOfAdults) + "A+" + String.valueOf(noOfChildren) + "C";
        }
        return "";
    }

    /**
     * Maps a section GUID to its container: 1 is the shared floater section, 2 the current
     * member's policy definition, and 3 the current member's individual cover, whose wrapper is
     * made visible. Any other value falls back to defaultSectionLayout.
     */
    private LinearLayout getParentLayout(int sectionGUID) {

        LinearLayout parentLayout = defaultSectionLayout;

        switch (sectionGUID) {
            case 2:
                parentLayout = policyDefinitionLayout;
                break;
            case 3:
                individualCoverViewLayout.setVisibility(View.VISIBLE);
                parentLayout = individualCoverLayout;
                break;
            case 1:
                parentLayout = floaterCoverLayout;
                break;
        }

        return parentLayout;
    }

    /**
     * Runs the view's selected-description query. Depending on the description, the result goes
     * into riskTypeID, policyPeriodID, incomeTypeID, policyPlanTypeId or currentViewSubTypeID, so
     * later queries and expressions can read it through placeholders.
     */
    private void assignSelectedSubTypeDescriptionID(PersonalAccidentViewInfo objPersonalAccidentViewInfo) {
        if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Risk Group"))
            objPersonalAccidentViewInfo.setSelectedViewSubTypeID(riskTypeID = personalAccidentCalculatorHelper.getSubTypeIDExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForSelectedDescriptionID())));
        else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Policy Period"))
            objPersonalAccidentViewInfo.setSelectedViewSubTypeID(policyPeriodID = personalAccidentCalculatorHelper.getSubTypeIDExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForSelectedDescriptionID())));
        else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Income"))
            objPersonalAccidentViewInfo.setSelectedViewSubTypeID(incomeTypeID = personalAccidentCalculatorHelper.getSubTypeIDExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForSelectedDescriptionID())));
        else if (objPersonalAccidentViewInfo.isPolicyPlanSubtypesAvailable())
            objPersonalAccidentViewInfo.setSelectedViewSubTypeID(policyPlanTypeId = personalAccidentCalculatorHelper.getSubTypeIDExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForSelectedDescriptionID())));
        else
            currentViewSubTypeID = personalAccidentCalculatorHelper.getViewSubTypeIDExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForSelectedDescriptionID()));

        objPersonalAccidentViewInfo.setSelectedViewSubTypeID(currentViewSubTypeID);
    }

    /**
     * Sums premium rates over members that have an age and a non-zero rate, then rounds the total.
     * For example, 1200.4 and 1145.2 give 2346 as gross, net and final premium. Discounts and
     * floater add-ons then adjust the net premium before tax.
     */
    private void computeFinalPremium() {
        double roundedIndividualPremiumAmount;
        int memberCount = 0;

        for (PersonalAccidentInsuredMemberInfo insuredMemberInfo : (ArrayList<PersonalAccidentInsuredMemberInfo>) insuredMemberInfoList) {
            if (!insuredMemberInfo.getAge().equalsIgnoreCase("") && (!insuredMemberInfo.getPremiumRate().equalsIgnoreCase("0"))) {
                finalPremium += Double.parseDouble(insuredMemberInfo.getPremiumRate());
                memberCount++;
            }
        }
        roundedIndividualPremiumAmount = (int) Math.round(finalPremium);
        finalPremium = roundedIndividualPremiumAmount;
        netPremium = roundedIndividualPremiumAmount;
        grossPremium = roundedIndividualPremiumAmount;
        finalPremiumInfo.put(getResources().getString(R.string.gross_premium), AgentAuxUtils.doubleFormat(grossPremium));

        if (objPersonalAccidentPolicyInfo.isDiscountApplicable())
            calculateFloaterDiscount(memberCount);
        if (!floaterAddOnCoverCalculation.isEmpty()) {

            for (Map.Entry m : floaterAddOnCoverCalculation.entrySet()) {

                netPremium += (int) m.getValue();
                finalPremiumInfo.put((String) m.getKey(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.doubleFormat((Integer) m.getValue()));
            }
        }
        finalPremiumInfo.put(getResources().getString(R.string.net_premium), AgentAuxUtils.doubleFormat(netPremium));
        // Tax is 18 percent of the net premium. For example, net 2346 gives 422.28 tax and a
        // payable premium of 2768 after rounding.
        double serviceTaxAmount = 18.0 * netPremium / 100.0;
        FinalPayablePremium = (int) Math.round(netPremium + serviceTaxAmount);
        finalPremiumInfo.put(getResources().getString(R.string.gst) + " " + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage, AgentAuxUtils.doubleFormat(serviceTaxAmount));
        finalPremiumInfo.put(getResources().getString(R.string.final_payable_premium), AgentAuxUtils.doubleFormat(FinalPayablePremium));
    }

    /**
     * Applies each available discount type for the member count and policy period. The percentage
     * is taken of the gross premium when the discount applies to covers, otherwise of
     * basicPremium, which holds the rounded basic premium of the member processed last. For
     * example, 10 percent of 2346 subtracts 235. Only non-zero percentages are listed.
     */
    private void calculateFloaterDiscount(int memberCount) {

        for (Integer floaterDiscountType : personalAccidentCalculatorHelper.getAvailableFloaterDiscountType(policyTypeGUID)) {

            PersonalAccidentDiscountInfo objPersonalAccidentDiscountInfo = personalAccidentCalculatorHelper.getDiscountPercentage(policyTypeGUID, floaterDiscountType, memberCount, policyPeriodID);

            float discountPercentage = objPersonalAccidentDiscountInfo.getDiscountPercentage();
            boolean isApplicableForBasis = objPersonalAccidentDiscountInfo.isApplicableForCovers();
            String discountDescription = objPersonalAccidentDiscountInfo.getDiscountDescription();

            double discountAmount = (float) (isApplicableForBasis ? discountPercentage * grossPremium / 100 : discountPercentage * basicPremium / 100);
            netPremium -= Math.round(discountAmount);

            if (discountPercentage != 0)
                finalPremiumInfo.put(discountDescription + " " + discountPercentage + AgentAuxUtils.addPercentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(discountAmount));
        }
    }

    /**
     * Records which view ID tags the sum insured and Table-A to Table-D fields, based on the
     * view's description.
     */
    private void setSumInsuredTagID(PersonalAccidentViewInfo objPersonalAccidentViewInfo) {
        switch (objPersonalAccidentViewInfo.getDescription()) {
            case "Sum Insured":
                sumInsuredTagID = objPersonalAccidentViewInfo.getViewID();
                break;
            case "Table-A":
                table1SumInsuredTagID = objPersonalAccidentViewInfo.getViewID();
                break;
            case "Table-B":
                table2SumInsuredTagID = objPersonalAccidentViewInfo.getViewID();
                break;
            case "Table-C":
                table3SumInsuredTagID = objPersonalAccidentViewInfo.getViewID();
                break;
            case "Table-D":
                table4SumInsuredTagID = objPersonalAccidentViewInfo.getViewID();
                break;
        }
    }

    /**
     * Works out a dependent member's sum insured as the proposer's amount times the relationship's
     * dependent percentage, capped at the sum-insured maximum and rounded. For example, proposer
     * 800000 at 50 percent gives 400000, or 300000 with a 300000 maximum. The matching shared
     * field keeps the uncapped amount until the caller re-reads the field.
     */
    private long setSumInsuredEditText(int relationshipGUID, String text) {

        PersonalAccidentAdditionalPropertyInfo objPersonalAccidentAdditionalPropertyInfo = personalAccidentCalculatorHelper.getSumInsuredLimitPercentage(relationshipGUID, policyTypeGUID);
        double dependentSIAmount;
        switch (text) {

            case "Table-A":

                table1SI = table1ProposerSI * (objPersonalAccidentAdditionalPropertyInfo.getDependentSIPercentage()) / 100;
                dependentSIAmount = table1SI;

                break;
            case "Table-B":

                table2SI = table2ProposerSI * (objPersonalAccidentAdditionalPropertyInfo.getDependentSIPercentage()) / 100;
                dependentSIAmount = table2SI;

                break;
            case "Table-C":
                table3SI = table3ProposerSI * (objPersonalAccidentAdditionalPropertyInfo.getDependentSIPercentage()) / 100;
                dependentSIAmount = table3SI;
                break;

            case "Table-D":

                table4SI = table4ProposerSI * (objPersonalAccidentAdditionalPropertyInfo.getDependentSIPercentage()) / 100;
                dependentSIAmount = table4SI;
                break;

            default:

                sumInsured = proposerSumInsured * (objPersonalAccidentAdditionalPropertyInfo.getDependentSIPercentage()) / 100;
                dependentSIAmount = sumInsured;
                break;
        }
        dependentSIAmount = Math.min(Double.parseDouble(String.valueOf(objPersonalAccidentAdditionalPropertyInfo.getSumInsuredMaxLimit())), dependentSIAmount);
        return Math.round(dependentSIAmount);
    }

    /**
     * Sets sum-insured state from a member's field. Relationship type 1 records the proposer's
     * amount. For other members with incomeTypeID 1 the typed amount is used; otherwise, on
     * variant policies, the derived share is written into the field, which also fires the field's
     * watcher. The field stays editable only for type 1, incomeTypeID 1, or non-variant policies.
     */
    private void assignDependentMemberSI(EditText editText, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {
        if (insuredMemberInfo.getRelationshipTypeGUID() == 1) {
            proposerSumInsured = Double.parseDouble(editText.getText().toString());
        } else {
            if (incomeTypeID == 1) {
                sumInsured = Double.parseDouble(editText.getText().toString());
            } else if (incomeTypeID == 2 && objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Sum Insured")));
            } else if (objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Sum Insured")));
            }
        }
        editText.setEnabled(incomeTypeID == 1 || insuredMemberInfo.getRelationshipTypeGUID() == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant());
        // Outside the editable case any error on the field is cleared and isError reset, so a
        // derived amount is not blocked by its range check.
        if (editText.isEnabled() && incomeTypeID == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {

        } else {
            editText.setError(null);
            isError = false;
        }
        // sumInsured always ends up holding the field's final text, so the text must be numeric at
        // this point.
        sumInsured = Double.parseDouble(editText.getText().toString());
    }

    /**
     * Same rules as assignDependentMemberSI for the Table-A amount, except that incomeTypeID 2
     * derives the share regardless of whether the policy is a sum-insured variant.
     */
    private void assignDependentMemberTable1SI(EditText editText, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {
        if (insuredMemberInfo.getRelationshipTypeGUID() == 1) {
            table1ProposerSI = Double.parseDouble(editText.getText().toString());
        } else {
            if (incomeTypeID == 1) {
                table1SI = Double.parseDouble(editText.getText().toString());
            } else if (incomeTypeID == 2) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-A")));
            } else if (objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-A")));
            }
        }
        editText.setEnabled(incomeTypeID == 1 || insuredMemberInfo.getRelationshipTypeGUID() == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant());
        if (editText.isEnabled() && incomeTypeID == 1) {

        } else {
            editText.setError(null);
            isError = false;
        }
        table1SI = Double.parseDouble(editText.getText().toString());
    }

    /**
     * Table-B version of the dependent sum-insured rules, writing table2ProposerSI or table2SI.
     */
    private void assignDependentMemberTable2SI(EditText editText, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {
        if (insuredMemberInfo.getRelationshipTypeGUID() == 1) {
            table2ProposerSI = Double.parseDouble(editText.getText().toString());
        } else {
            if (incomeTypeID == 1) {
                table2SI = Double.parseDouble(editText.getText().toString());
            } else if (incomeTypeID == 2) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-B")));
            } else if (objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-B")));
            }
        }
        editText.setEnabled(incomeTypeID == 1 || insuredMemberInfo.getRelationshipTypeGUID() == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant());
        if (editText.isEnabled() && incomeTypeID == 1) {

        } else {
        editText.setError(null);
        isError = false;
}

        table2SI = Double.parseDouble(editText.getText().toString());
    }

    /**
     * Table-C version of the dependent sum-insured rules, writing table3ProposerSI or table3SI.
     */
    private void assignDependentMemberTable3SI(EditText editText, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {
        if (insuredMemberInfo.getRelationshipTypeGUID() == 1) {
            table3ProposerSI = Double.parseDouble(editText.getText().toString());
        } else {
            if (incomeTypeID == 1) {
                table3SI = Double.parseDouble(editText.getText().toString());
            } else if (incomeTypeID == 2) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-C")));
            } else if (objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {
                editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-C")));
            }
        }
        editText.setEnabled(incomeTypeID == 1 || insuredMemberInfo.getRelationshipTypeGUID() == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant());
        if (editText.isEnabled() && incomeTypeID == 1) {

} else {
        editText.setError(null);
        isError = false;
        }
        table3SI = Double.parseDouble(editText.getText().toString());
        }

/**
 * Table-D version of the dependent sum-insured rules, writing table4ProposerSI or table4SI.
 */
private void assignDependentMemberTable4SI(EditText editText, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {
        if (insuredMemberInfo.getRelationshipTypeGUID() == 1) {
        table4ProposerSI = Double.parseDouble(editText.getText().toString());
        } else {
        if (incomeTypeID == 1) {
        table4SI = Double.parseDouble(editText.getText().toString());
        } else if (incomeTypeID == 2) {
        editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-D")));
        } else if (objPersonalAccidentPolicyInfo.isSumInsuredVariant()) {
        editText.setText(String.valueOf(setSumInsuredEditText(insuredMemberInfo.getRelationshipTypeGUID(), "Table-D")));
        }
        }
        editText.setEnabled(incomeTypeID == 1 || insuredMemberInfo.getRelationshipTypeGUID() == 1 || !objPersonalAccidentPolicyInfo.isSumInsuredVariant());
        if (editText.isEnabled() && incomeTypeID == 1) {

        } else {
        editText.setError(null);
        isError = false;
        }
        table4SI = Double.parseDouble(editText.getText().toString());
        }

/**
 * Shows the member's premium on its own block only when the member is calculable and the rate is
 * non-zero; otherwise the label and amount are hidden.
 */
private void assignInsuredPersonPremiumUI(PersonalAccidentInsuredMemberInfo insuredMemberInfo) {

        View view = insurerBlockLayout.getChildAt(insuredMemberInfo.getSerialNo());

        TextView label_premium_amount = view.findViewById(R.id.label_premium_amount);
        TextView premium_amount = view.findViewById(R.id.premium_amount);

        if (!insuredMemberInfo.getPremiumRate().equalsIgnoreCase("0") && insuredMemberInfo.isCalculable()) {

        label_premium_amount.setVisibility(View.VISIBLE);
        premium_amount.setVisibility(View.VISIBLE);
        premium_amount.setText(String.format("₹ %s", insuredMemberInfo.getPremiumRate()));
        } else {

        label_premium_amount.setVisibility(View.GONE);
        premium_amount.setVisibility(View.GONE);
        }
        }

/**
 * Evaluates one premium expression for a member. A "field = expression" rule stores an integer
 * result into a public field. Any other expression is priced, capped by the maximum expression,
 * and routed by field type into the basic premium, a loading, a discount, or a floater add-on. The
 * member's premium rate is then rebuilt as basic plus add-ons minus discounts.
 */
private void assignPremiumValues(PersonalAccidentViewInfo objPersonalAccidentViewInfo, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {

    ExpressionCalculator expressionCalculator;
    int premiumRate;
    double premiumAmount;
    // Collects rounded amounts by description for this one call.
    Map<String, Long> mapBasicPremium = new LinkedHashMap<>();

    if (objPersonalAccidentViewInfo.getPremiumExp().contains("=")) {

        // "field = expression": the result is stored in the public field of that name
        String[] expArray = objPersonalAccidentViewInfo.getPremiumExp().split("=", -1);

        String expressionInternalInt = expArray[0].trim();
        String expression = expArray[1].trim();

        expressionCalculator = new ExpressionCalculator(this);
        // The result must fit a public numeric field on this fragment. A name matching no field is
        // logged and the value is dropped.
        premiumRate = expressionCalculator.processInput(expression);

        Class<?> aClazz = this.getClass();

        try {
            Field aClsField = aClazz.getField(expressionInternalInt);
            aClsField.set(this, premiumRate);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            ErrorHandler.handleException(e);
        }

        // The summary shows the subtype description for subtype views and the formatted value
        // otherwise, going to the shared map for section 1 and to the member's map otherwise.
        if (objPersonalAccidentViewInfo.isSubTypeAvailable()) {

            if (objPersonalAccidentViewInfo.getSectionGUID() == 1)
                this.primaryInfo.put(objPersonalAccidentViewInfo.getDescription(), getSubTypeDescription(objPersonalAccidentViewInfo));
            else
                this.personalAccidentInsuredPersonInfo.put(objPersonalAccidentViewInfo.getDescription(), getSubTypeDescription(objPersonalAccidentViewInfo));
        } else {
            if (objPersonalAccidentViewInfo.getSectionGUID() == 1) {
                this.primaryInfo.put(objPersonalAccidentViewInfo.getDescription(), AgentAuxUtils.doubleFormat(premiumRate));
            } else
                this.personalAccidentInsuredPersonInfo.put(objPersonalAccidentViewInfo.getDescription(), AgentAuxUtils.doubleFormat(premiumRate));
        }
    } else {
        // On floater plans the family combination and the expression are rebuilt from the query
        // before pricing. getMembersCount advances the shared counters on this call too.
        if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater") && !objPersonalAccidentViewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {

            PolicySubTypeGUID = personalAccidentCalculatorHelper.getFamilyCombination(policyTypeGUID, getMembersCount(insuredMemberInfo.getRelationship()));
            String[] output = personalAccidentCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(objPersonalAccidentViewInfo.getQueryForPremiumExp())).toArray(new String[0]);
            objPersonalAccidentViewInfo.setPremiumExp(output[0]);
            objPersonalAccidentViewInfo.setMaximumPremiumExp(output[1]);
        }

        expressionCalculator = new ExpressionCalculator(this);
        premiumAmount = !objPersonalAccidentViewInfo.getPremiumExp().equalsIgnoreCase("") ? expressionCalculator.processInputDouble(objPersonalAccidentViewInfo.getPremiumExp()) : 0.0;

        // An amount above the maximum expression is capped. For example, 1250.4 with a maximum of
        // "1000" becomes 1000.
        if (objPersonalAccidentViewInfo.getMaximumPremiumExp() != null && !objPersonalAccidentViewInfo.getMaximumPremiumExp().equalsIgnoreCase("") && premiumAmount > Integer.parseInt(objPersonalAccidentViewInfo.getMaximumPremiumExp())) {
            premiumAmount = Math.round(Float.parseFloat(objPersonalAccidentViewInfo.getMaximumPremiumExp()));
        }

        // Floater-basis and individual-basis views record their selection in the summary, with
        // Policy Period also setting policyPeriodRate. Their amount goes into the basic premium
        // only on floater plans.
        if (objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("PolicyFloaterBasis") || objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("PolicyIndividualBasis")) {

            if (objPersonalAccidentViewInfo.isSubTypeAvailable()) {

                if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Policy Period")) {
                    policyPeriodRate = premiumAmount;
                }

                if (objPersonalAccidentViewInfo.getSectionGUID() == 1)
                    this.primaryInfo.put(objPersonalAccidentViewInfo.getDescription(), selectedContent);

                else
                    this.personalAccidentInsuredPersonInfo.put(objPersonalAccidentViewInfo.getDescription(), selectedContent);
            } else {
                if (objPersonalAccidentViewInfo.getSectionGUID() == 1)
                    this.primaryInfo.put(objPersonalAccidentViewInfo.getDescription(), getSubTypeDescription(objPersonalAccidentViewInfo));
                else
                    this.personalAccidentInsuredPersonInfo.put(objPersonalAccidentViewInfo.getDescription(), getSubTypeDescription(objPersonalAccidentViewInfo));
            }

            if (premiumAmount > 0 || objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured")) {

                if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater"))
                    handleSICalculation(objPersonalAccidentViewInfo, mapBasicPremium, premiumAmount, insuredMemberInfo);
            }
        } else if (objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("BasicPremium") && ((premiumAmount > 0) || objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured"))) {
            // Add-ons count only once the member has a non-zero basic premium.
            handleSICalculation(objPersonalAccidentViewInfo, mapBasicPremium, premiumAmount, insuredMemberInfo);
        } else if (objPersonalAccidentViewInfo.getFieldType().equalsIgnoreCase("AddOnPremium") && !insuredMemberInfo.getBasicPremiumRate().equalsIgnoreCase("0")) {

            // Checking the Additional Premiums
            if (objPersonalAccidentViewInfo.isAvailedAsAFloater()) {
                floaterAddOnCoverCalculation.put(objPersonalAccidentViewInfo.getDescription(), (int) premiumAmount);
            } else if (objPersonalAccidentViewInfo.getCategory().equalsIgnoreCase("Loading")) {

                mapBasicPremium.put(objPersonalAccidentViewInfo.getDescription(), Math.round(premiumAmount));
                this.personalAccidentInsuredPersonInfo.put(objPersonalAccidentViewInfo.getDescription(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.doubleFormat(Math.round(premiumAmount)));
                // Loadings add to the member's add-on total and discounts to its discount total.
                // Both are rounded to whole units first.
                insuredMemberInfo.setAddOnPremiumRate(String.valueOf(Integer.parseInt(insuredMemberInfo.getAddOnPremiumRate()) + Math.round(premiumAmount)));
            } else if (objPersonalAccidentViewInfo.getCategory().equalsIgnoreCase("Discount")) {

                mapBasicPremium.put(objPersonalAccidentViewInfo.getDescription(), Math.round(premiumAmount));
                this.personalAccidentInsuredPersonInfo.put(objPersonalAccidentViewInfo.getDescription(), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(Math.round(premiumAmount)));
                insuredMemberInfo.setDiscountValue((int) (insuredMemberInfo.getDiscountValue() + Math.round(premiumAmount)));
            }
        }

        if (!insuredMemberInfo.getBasicPremiumRate().equalsIgnoreCase("0")) {

            // The member's rate is rebuilt from its running parts. For example, basic 1000,
            // add-ons 150 and discount 100 give "1050". basicPremium keeps the last member's
            // rounded basic amount for calculateFloaterDiscount.
            basicPremium = (int) Math.round(Double.parseDouble(insuredMemberInfo.getBasicPremiumRate()));
            insuredMemberInfo.setPremiumRate(String.valueOf(Integer.parseInt(insuredMemberInfo.getBasicPremiumRate()) + Integer.parseInt(insuredMemberInfo.getAddOnPremiumRate()) - insuredMemberInfo.getDiscountValue()));
            totalPremium = Double.parseDouble(insuredMemberInfo.getPremiumRate());
        }
    }

    // On floater plans the per-block premium display is left to the grouping step in
    // assignPersonalAccidentInsuredPersonInfo.
    if (!objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater")) {
        assignInsuredPersonPremiumUI(insuredMemberInfo);
    }
}

    /**
     * Adds a "Loading" category amount to the member's basic premium and records a summary line.
     * Sum Insured and Policy Plan show the selected content. Table and sum-insured variants show
     * "description(selection)" with a plus amount, and anything else shows the plain amount.
     */
    private void handleSICalculation(PersonalAccidentViewInfo objPersonalAccidentViewInfo, Map<String, Long> mapBasicPremium, double premiumAmount, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {

        String viewDescription;

        if (objPersonalAccidentViewInfo.getCategory().equalsIgnoreCase("Loading")) {
            long roundedPremium = Math.round(premiumAmount);
            mapBasicPremium.put(objPersonalAccidentViewInfo.getDescription(), roundedPremium);
            insuredMemberInfo.setBasicPremiumRate(String.valueOf(Integer.parseInt(insuredMemberInfo.getBasicPremiumRate()) + (int) roundedPremium));

            viewDescription = objPersonalAccidentViewInfo.getDescription();

            if (viewDescription.equalsIgnoreCase("Sum Insured") || viewDescription.equalsIgnoreCase("Policy Plan"))
                this.personalAccidentInsuredPersonInfo.put(viewDescription, selectedContent);
            else {
                if (viewDescription.contains("Table") || viewDescription.contains("Sum Insured"))
                    this.personalAccidentInsuredPersonInfo.put(viewDescription + "(" + selectedContent + ")", AgentAuxUtils.addMsgPlus + AgentAuxUtils.doubleFormat(roundedPremium));
                else
                    this.personalAccidentInsuredPersonInfo.put(viewDescription, AgentAuxUtils.doubleFormat(roundedPremium));
            }
        }

        totalBasicPremium = Double.parseDouble(insuredMemberInfo.getBasicPremiumRate());

        // A running basic premium line is added when the definition at this view's position index
        // is not a basic premium field and this view priced at zero.
        if (null != viewsList && objPersonalAccidentViewInfo.getPositionIndex() < viewsList.size() && !viewsList.get(objPersonalAccidentViewInfo.getPositionIndex()).getFieldType().equalsIgnoreCase("BasicPremium") && premiumAmount == 0.0) {

            this.personalAccidentInsuredPersonInfo.put(getResources().getString(R.string.basic_premium), AgentAuxUtils.doubleFormat(totalBasicPremium));
        }
    }

    /**
     * Evaluates a view's stored premium expression for the member. Several expressions joined by
     * "&" are evaluated one after another. Each part is written back onto the definition first, so
     * the definition keeps the last part until it is rebuilt. An empty expression is still
     * processed for Sum Insured so its summary line appears.
     */
    private void updatePremiumValues(@NonNull PersonalAccidentViewInfo objPersonalAccidentViewInfo, PersonalAccidentInsuredMemberInfo insuredMemberInfo) {

        if (!objPersonalAccidentViewInfo.getPremiumExp().equalsIgnoreCase("")) {

            if (!objPersonalAccidentViewInfo.getPremiumExp().contains("&")) {
                assignPremiumValues(objPersonalAccidentViewInfo, insuredMemberInfo);
                return;
            }
            String[] premiumExpArray = objPersonalAccidentViewInfo.getPremiumExp().split("&");
            for (String premiumExpression : premiumExpArray) {
                objPersonalAccidentViewInfo.setPremiumExp(premiumExpression.trim());
                assignPremiumValues(objPersonalAccidentViewInfo, insuredMemberInfo);
            }
        } else if (objPersonalAccidentViewInfo.getDescription().equalsIgnoreCase("Sum Insured"))
            assignPremiumValues(objPersonalAccidentViewInfo, insuredMemberInfo);
    }

    /**
     * Clears every derived value before a recompute. Sums such as finalPremium and the family
     * counters accumulate, and the summary maps are rebuilt from scratch. Subtype IDs restart at
     * 1, and incomeTypeID and the tag IDs are kept.
     */
    private void resetAllData() {
        primaryInfo = new LinkedHashMap<>();
        personalAccidentInsuredPersonInfo = new LinkedHashMap<>();
        finalPremiumInfo = new LinkedHashMap<>();
        riskTypeID = 1;
        policyPlanTypeId = 1;
        PolicySubTypeGUID = 0;
        policyPeriodID = 1;
        sectionGUID = 0;
        sumInsured = 0;
        table1SI = 0;
        table2SI = 0;
        table3SI = 0;
        table4SI = 0;
        selectedContent = "";
        currentViewSubTypeID = 0;
        insuredMemberInfoList = new ArrayList();
        floaterAddOnCoverCalculation = new HashMap<>();
        enteredValue = 0;
        monthlyIncome = 0;
        finalPremium = 0;
        totalPremium = 0;
        totalBasicPremium = 0;
        basicPremium = 0;
        netPremium = 0;
        addOnPremium = 0;
        grossPremium = 0;
        FinalPayablePremium = 0;
        noOfAdults = 0;
        noOfChildren = 0;
        noOfParents = 0;
    }

    private void displayPremium() {

        // No payable premium, or an error, hides the premium and footer and pins the scroll button
        // to the bottom. A relationship limit message likewise hides them and shows the message.
        if (FinalPayablePremium == 0 || isError) {
            footerLayout.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollUpButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            scrollUpButton.setLayoutParams(layoutParams);
            return;
        } else if (relationExceedError.equalsIgnoreCase("")) {

            footerLayout.setVisibility(View.VISIBLE);
            premiumLayout.setVisibility(View.VISIBLE);
            finalPremiumTxt.setText(AgentAuxUtils.doubleFormat(FinalPayablePremium));

            ScrollBtnHelper.positionScrollBtn(scrollUpButton, R.id.footer_layout);
        } else {
            footerLayout.setVisibility(View.GONE);
            premiumLayout.setVisibility(View.GONE);
            errorText.setText(relationExceedError);
        }
    }

    /**
     * Rebuilds a saved policy's screen. For each stored member it adds a block (self already
     * exists), fills the block by serial number, and writes each stored view value back. Floater
     * views are keyed by relationship 1, and other views by the member's relationship. A final
     * recompute then prices the restored inputs.
     */
    private void replaceStateOfView(SavedPAPolicyInfo objSavedPAPolicyInfo) {

        List<PersonalAccidentInsuredMemberInfo> objPersonalAccidentInsuredMemberInfo = pADatumHelper.getSavedPAPolicyPersonInfo(objSavedPAPolicyInfo.getSavedPAPolicyID());

        if (objPersonalAccidentInsuredMemberInfo != null) {
            for (PersonalAccidentInsuredMemberInfo memberInfo : objPersonalAccidentInsuredMemberInfo) {

                // The self block was created in onCreateView, so only other relationships need new
                // blocks. The stored label is compared with "SELF".
                if (!memberInfo.getRelationship().equalsIgnoreCase("SELF")) {
                    addInsured(memberInfo.getRelationship());
                }
                // Serial numbers match block indices because members are added in stored order.
                View view = insurerBlockLayout.getChildAt(memberInfo.getSerialNo());

                if (view != null) {
                    EditText name = view.findViewById(R.id.proposerName);
                    EditText edittext_DOB = view.findViewById(R.id.dateOfBirth);
                    EditText edittext_Age = view.findViewById(R.id.age);
                    EditText edittext_Relationship = view.findViewById(R.id.relationShip);
                    name.setText(memberInfo.getName());
                    edittext_DOB.setText(memberInfo.getDateOfBirth());
                    edittext_Age.setText(memberInfo.getAge());
                    edittext_Relationship.setText(memberInfo.getRelationship());

                    for (PersonalAccidentViewInfo objPersonalAccidentViewInfo : viewsList) {

                        String userEnteredValue = "";
                        try {
                            // A failed lookup is logged and treated as no stored value.
                            userEnteredValue = pADatumHelper.getUserEnteredValue(objPersonalAccidentViewInfo.isAvailedAsAFloater() ? 1 : memberInfo.getRelationshipTypeGUID(), objPersonalAccidentViewInfo.getViewID(), objSavedPAPolicyInfo);

                        } catch (Exception e) {
                            ErrorHandler.handleException(e);
                        }
                        if (null != userEnteredValue && !userEnteredValue.equalsIgnoreCase("")) {

                            // addInsured's recompute leaves the section fields on the last block,
                            // so views are looked up there.
                            View returnView = fetchView(objPersonalAccidentViewInfo, objPersonalAccidentViewInfo.getViewID());

                            switch (objPersonalAccidentViewInfo.getViewType()) {

                                case "Edittext":
                                case "Dropdown":

                                    EditText editText = (EditText) returnView;

                                    if (null != editText && !userEnteredValue.isEmpty())
                                        editText.setText(userEnteredValue);

                                    break;

                                case "Radio button":
                                    ToggleButtonGroupTableLayout toggleButtonGroupTableLayout = (ToggleButtonGroupTableLayout) returnView;

                                    for (int i = 0; i < toggleButtonGroupTableLayout.getChildCount(); i++) {
                                        TableRow row = (TableRow) toggleButtonGroupTableLayout.getChildAt(i);

                                        for (int j = 0; j < row.getChildCount(); j++) {
                                            RadioButton btn = (RadioButton) row.getChildAt(j);

                                            // Every button whose text matches the stored value is
                                            // checked in turn.
                                            if (btn.getText().toString().equalsIgnoreCase(userEnteredValue)) {
                                                toggleButtonGroupTableLayout.setChecked(btn);
                                            }
                                        }
                                    }
                                    break;

                                case "Checkbox":

                                    CheckBox policyCheckbox = (CheckBox) returnView;
                                    if (userEnteredValue.equalsIgnoreCase("true")) {
                                        policyCheckbox.setChecked(true);
                                    } else if (userEnteredValue.equalsIgnoreCase("false")) {
                                        policyCheckbox.setChecked(false);
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // Loading ends before the final recompute so it behaves like a normal edit.
        isLoading = false;
        assignPersonalAccidentInsuredPersonInfo(); // refreshing Data
    }

    /**
     * Writes the current value of every view for a member under the saved record's ID. Filled text
     * and dropdown values, the checked radio label, and "true" for a checked box are stored.
     * Floater plans store only non-empty values, under relationship 1; other plans store every
     * view, empty ones included, under the member's relationship.
     */
    private void saveCurrentStateOfView(PersonalAccidentInsuredMemberInfo objPersonalAccidentInsuredMemberInfo) {

        String userEnteredValue;

        savedPAPolicyInfo.setPAPolicyInfo(objPersonalAccidentPolicyInfo);

        if (null != objPersonalAccidentInsuredMemberInfo) {

            for (PersonalAccidentViewInfo objPersonalAccidentViewInfo : viewsList) {

                // Views are read from the section fields, which the recompute has just pointed at
                // this member's block.
                View returnView = fetchView(objPersonalAccidentViewInfo, objPersonalAccidentViewInfo.getViewID());
                userEnteredValue = "";

                switch (objPersonalAccidentViewInfo.getViewType()) {

                    case "Edittext":
                    case "Dropdown":

                        EditText editText = (EditText) returnView;

                        if (editText != null && !editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("-- Select --"))
                            userEnteredValue = editText.getText().toString();
                        break;

                    case "Radio button":
                        ToggleButtonGroupTableLayout toggle = (ToggleButtonGroupTableLayout) returnView;
                        int selectedId = toggle.getCheckedRadioButtonId();
                        RadioButton radioButton1 = toggle.findViewById(selectedId);
                        userEnteredValue = radioButton1.getText().toString();

                        break;

                    case "Checkbox":
                        CheckBox policyCheckbox = (CheckBox) returnView;
                        if (null != policyCheckbox && policyCheckbox.isChecked())
                            userEnteredValue = "true";
                        break;
                }
                if (objPersonalAccidentPolicyInfo.getPremiumType().equalsIgnoreCase("Floater")) {
                    if (!userEnteredValue.isEmpty())
                        pADatumHelper.savePAViews(savedPAPolicyInfo.getSavedPAPolicyID(), objPersonalAccidentViewInfo.getViewID(), 1, userEnteredValue);
                } else
                    pADatumHelper.savePAViews(savedPAPolicyInfo.getSavedPAPolicyID(), objPersonalAccidentViewInfo.getViewID(), objPersonalAccidentInsuredMemberInfo.getRelationshipTypeGUID(), userEnteredValue);
            }
        }
    }

    /**
     * Overwrites basic rate, premium rate and grouping flag on the list entry at a position of the
     * current sort.
     */
    private void setPremiumRatesBasedOnPosition(int position, String basicPremiumRate, String premiumRate, boolean isGrouping) {
        ((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(position)).setBasicPremiumRate(basicPremiumRate);
        ((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(position)).setPremiumRate(premiumRate);
        ((PersonalAccidentInsuredMemberInfo) insuredMemberInfoList.get(position)).setGrouping(isGrouping);
    }

    /**
     * Rewrites a member's two premium lines in its summary map and reattaches the map. The keys
     * are removed first so that, in an insertion-ordered map, the lines move to the end after any
     * other entries.
     */
    private void setPremiumRatesToSummaryInfo(PersonalAccidentInsuredMemberInfo objPersonalAccidentInsuredMemberInfo, Map personalAccidentInsuredPersonInfo, String basicPremiumRate, String premiumRate) {
        personalAccidentInsuredPersonInfo.remove("Basic Premium");
        personalAccidentInsuredPersonInfo.remove("Premium Amount");
        personalAccidentInsuredPersonInfo.put("Basic Premium", AgentAuxUtils.doubleFormat(Double.parseDouble(basicPremiumRate)));
        personalAccidentInsuredPersonInfo.put("Premium Amount", AgentAuxUtils.doubleFormat(Double.parseDouble(premiumRate)));
        objPersonalAccidentInsuredMemberInfo.setSummaryInfo(personalAccidentInsuredPersonInfo);
    }
}
