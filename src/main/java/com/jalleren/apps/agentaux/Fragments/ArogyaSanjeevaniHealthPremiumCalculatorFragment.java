/*
 * A fragment that runs a health insurance premium calculator screen. The user builds a list of
 * insured members, starting with "self" and adding others from a relationship popup menu, and
 * picks each member's age or date of birth, a sum insured and optional discount checkboxes. Every
 * change ends in calculatePremium, which reads the member views back through
 * fetchInsuredMembersList into a fresh premium info object, runs ArogyaSanjeevaniPremiumCalculator
 * on it and shows the result through assignPremiumToUI. Policy type 1 keeps a sum insured and
 * discounts on each member, while type 2 uses one shared sum insured field and one shared discount
 * block. onCreateView must run first, because it sets up the helpers, the member rules and the
 * popup menu that every other method relies on.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalleren.apps.agentaux.ArogyaSanjeevaniSummaryActivity;
import com.jalleren.apps.agentaux.Classes.ArogyaSanjeevaniPremiumCalculator;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DisplayDatePickerHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPremiumInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniUserDecidableDiscountInfo;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Member views are found again by a view id equal to their creation index plus 1000. Most
 * per-screen state lives in fields that the listeners read and change, so the listeners share the
 * current policy type, discount selection and popup contents.
 */
public class ArogyaSanjeevaniHealthPremiumCalculatorFragment extends Fragment implements View.OnCreateContextMenuListener {

    /**
     * Inflated screen layout. The shared floater discount block is looked up from it, not from a
     * member view.
     */
    View rootView;

    /**
     * Used by createInsured to inflate one member layout per insured person.
     */
    private LayoutInflater layoutInflater;
    /**
     * Holds one child view per insured member, in the order they were added. Child i lines up with
     * entry i of the member list that fetchInsuredMembersList builds and that assignPremiumToUI
     * reads back.
     */
    private LinearLayout insuredBlock;
    private Button add;
    private TextView add_label;
    private LinearLayout footer_error_layout;
    private LinearLayout footerInfoLayout;
    private LinearLayout floaterSuminsuredLayout;
    /**
     * Shows the calculator's error message when a calculation result is not valid.
     */
    private TextView err_msg_in_add_layout_for_age_constraints;
    private TextView tv_netPremiumValue;
    /**
     * Opens the date of birth picker and turns a date text into an age for the age watcher.
     */
    DisplayDatePickerHelper datePickerHelper;
    private ScrollView scrollView;
    private ArogyaSanjeevaniPolicyInfo arogyaSanjeevaniPolicyInfo;
    private ArogyaSanjeevaniCalculatorHelper arogyaSanjeevaniCalculatorHelper;
    /**
     * Per-relationship rules (age constraint range and message), loaded once in onCreateView and
     * matched by relationship name in fetchInsuredMembersList and ageRestrictionMessage.
     */
    private ArrayList<ArogyaSanjeevaniMemberInfo> arogyaSanjeevaniMemberInfoList;
    public int policyId;
    private EditText et_sum_insured_floater;
    /**
     * Set at the end of onCreateView, so getInstance returns null before that point.
     */
    private ArogyaSanjeevaniHealthPremiumCalculatorFragment instance;
    /**
     * Lists the relationships that can still be added. Entries are dropped as members are read
     * back, except SON and DAUGHTER, and are put back when a member is removed.
     */
    private PopupMenu popupMenu;
    public int companyID;
    PremiumCalculaterHelper premiumCalculaterHelper;
    /**
     * True only while changeViewAndAssignValues rebuilds the member views. onClickAddFamilyMember
     * does not show the popup during that time.
     */
    boolean isUpdatingViews;
    /**
     * Refilled each time the sum insured dialog opens. applySumInsuredChoice indexes into it, so
     * the dialog has to be opened before a choice is applied.
     */
    String[] sumInsuredValues;
    /**
     * Recomputed by every fetchInsuredMembersList call. It is true when any member has an empty or
     * "0" age or sum insured, and it blocks the summary button.
     */
    boolean hasIncompleteInsuredDetails = false;
    /**
     * Running creation counter that only grows, so an id freed by a removal is never given to a
     * new member.
     */
    private int nextInsuredIndex = 0;
    /**
     * 1 selects individual sums insured and 2 selects floater. It follows the radio group and
     * defaults to individual.
     */
    int policyType = 1;
    /**
     * Shared with the AgentAuxHelper popup-menu routines, which record removed relationships here
     * and restore them to the menu.
     */
    Map removedFamilyMembers = new HashMap();
    List relationshipList;
    /**
     * Ids of the checked shared floater discount boxes. fetchDiscountToUI rebuilds it, and
     * calculatePremium passes it into the premium info.
     */
    ArrayList selectedFloaterDiscounts = new ArrayList<Integer>();
    /**
     * Reloaded from the helper with the current policy type before each use, so it follows policy
     * type switches.
     */
    ArrayList<ArogyaSanjeevaniUserDecidableDiscountInfo> discountInfoList;

    /**
     * Builds the screen, wires its listeners and adds the first member. It ends with a calculation
     * through addInsured, so a premium or an error is shown as soon as the view appears.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_arogya_sanjeevani_calculator, null);
        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The fragment needs a serialized policy info under "policyInfo". requireArguments throws
        // if no arguments were set at all.
        arogyaSanjeevaniPolicyInfo = (ArogyaSanjeevaniPolicyInfo) requireArguments().getSerializable("policyInfo");
        datePickerHelper = new DisplayDatePickerHelper(requireActivity());
        premiumCalculaterHelper = new PremiumCalculaterHelper(requireActivity());

        isUpdatingViews = false;

        ArogyaSanjeevaniPremiumInfo arogyaSanjeevaniPremiumInfo = new ArogyaSanjeevaniPremiumInfo();

        AgentAuxHelper.setPolicyTitleAndSubtitle(this,
                arogyaSanjeevaniPolicyInfo.getPolicyName(),
                AgentAuxHelper.getArogyaSanjeevaniCompanyName(arogyaSanjeevaniPolicyInfo.getCompanyID(), requireContext()).toUpperCase());

        floaterSuminsuredLayout = rootView.findViewById(R.id.cardViewSumInsured);
        et_sum_insured_floater = rootView.findViewById(R.id.sumInsured);
        et_sum_insured_floater.setLongClickable(false);

        add = rootView.findViewById(R.id.add);
        add_label = rootView.findViewById(R.id.add_insurer_label);
        Button save_icon = rootView.findViewById(R.id.save_icon);
        Button summaryBtn_icon = rootView.findViewById(R.id.summary_button);
        insuredBlock = rootView.findViewById(R.id.insurer_block);
        LinearLayout layout_below_insurer_block = rootView.findViewById(R.id.layout_below_insurer_block);
        LinearLayout footer_Layout = rootView.findViewById(R.id.footer_layout);
        footerInfoLayout = rootView.findViewById(R.id.footer_info_layout);
        footer_error_layout = rootView.findViewById(R.id.footer_error_layout);
        tv_netPremiumValue = rootView.findViewById(R.id.net_premium_value);
        TextView net_premium_label = rootView.findViewById(R.id.net_premium_label);

        err_msg_in_add_layout_for_age_constraints = rootView.findViewById(R.id.err_text_age_constraints);
        RadioGroup radio_grp = rootView.findViewById(R.id.radio_grp_policy_type);
        scrollView = rootView.findViewById(R.id.scrollView_dummy);
        Button scrollBtn = rootView.findViewById(R.id.scroll_up);

        // Views are switched first, so that the sum insured values are copied and the discount
        // boxes are rebuilt before the add button is rechecked and the premium is recalculated
        // against the new type.
        radio_grp.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_btn_individual) {
                policyType = 1;
            }
            else if (checkedId == R.id.radio_btn_floater) {
                policyType = 2;
            }
            changeViewAndAssignValues();
            addButtonVisibilityChecking();
            calculatePremium();
        });

        // The shared sum insured is only picked from a dialog, never typed, so the keyboard is
        // hidden before the list opens.
        et_sum_insured_floater.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            onCreateSingleChoiceDialougeForSumInsured((EditText) v);
        });
        arogyaSanjeevaniCalculatorHelper = new ArogyaSanjeevaniCalculatorHelper(getActivity());

        Context wrapper = new ContextThemeWrapper(getActivity(), R.style.popupMenuStyle);
        popupMenu = new PopupMenu(wrapper, add);

        // The relationship list fills the add-member popup, and removedFamilyMembers lets the
        // helper track entries later taken out and put back.
        relationshipList =  arogyaSanjeevaniCalculatorHelper.getRelationshipList();
        AgentAuxHelper.SetFamilyMemberListPopUpMenu(relationshipList, popupMenu, removedFamilyMembers);

        policyId = arogyaSanjeevaniPolicyInfo.getPolicyID();

        companyID = arogyaSanjeevaniPolicyInfo.getCompanyID();
        AgentAuxHelper.storeAgentPingServerData(5, companyID, policyId, "", getContext());

        ErrorHandler.toCatch(getContext(), AgentAuxHelper.getArogyaSanjeevaniCompanyName(arogyaSanjeevaniPolicyInfo.getCompanyID(), getContext()), arogyaSanjeevaniPolicyInfo.getPolicyName(), "Arogya Sanjeevani", "Policy");

        discountInfoList = arogyaSanjeevaniCalculatorHelper.getArogyaSanjeevaniUserDecidableDiscountInfoList(policyType, policyId);

        // Member rules are loaded with the policy type in effect at creation, which is individual
        // by default.
        arogyaSanjeevaniMemberInfoList = arogyaSanjeevaniCalculatorHelper.getArogyaSanjeevaniMembersList(policyId, policyType);

        // The first member is always self, and createInsured gives it no remove icon, so it cannot
        // be deleted.
        addInsured(getResources().getString(R.string.self));
        add.setOnClickListener(this::onClickAddFamilyMember);

        // hasIncompleteInsuredDetails reflects the most recent calculatePremium call. When the
        // summary is refused, the name message takes priority over the missing age or sum insured
        // message.
        summaryBtn_icon.setOnClickListener(v12 -> {
            if (!hasIncompleteInsuredDetails && AgentAuxUtils.NameValidation(insuredBlock, getContext())) {
                goSummary(v12);
            } else {
                if (!AgentAuxUtils.NameValidation(insuredBlock, getContext())) {
                    AgentAuxHelper.showToastInfo(getActivity(), getResources().getString(R.string.name_should_be_characters), Toast.LENGTH_SHORT);
                }
                else {
                    AgentAuxHelper.showToastInfo(getActivity(), getResources().getString(R.string.age_and_sum_insured_should_not_be_empty), Toast.LENGTH_SHORT);
                }
            }
        });
        // Ties the scroll-up button to the scroll position of the form.
        ScrollBtnHelper.setupScrollListener(scrollView, scrollBtn);
        instance = this;

        return rootView;
    }

    /**
     * Adds one checkbox per configurable discount to the given layout. Each box is tagged with its
     * discount id so that fetchDiscountToUI can find it again with findViewWithTag. Nothing is
     * added when the policy does not allow user-chosen discounts.
     */
    private void createUserDecidableDiscountView(LinearLayout userDecidableDiscountView) {

        // Text is 14 on phones and 16 where the isTablet resource is true.
        int fontSize = 14;
        if (getResources().getBoolean(R.bool.isTablet)) {
            fontSize = 16;
        }
        if (arogyaSanjeevaniPolicyInfo.isUserDecidableDiscountApplicable()) {
            discountInfoList = arogyaSanjeevaniCalculatorHelper.getArogyaSanjeevaniUserDecidableDiscountInfoList(policyType, policyId);
            for (final ArogyaSanjeevaniUserDecidableDiscountInfo info : discountInfoList) {
                CheckBox checkBox = new CheckBox(getActivity());
                checkBox.setTag(info.getUserDecidableDiscountId());
                checkBox.setText(info.getDescription());
                checkBox.setTextSize(fontSize);
                checkBox.setTextColor(getResources().getColor(R.color.black));
                // Checking a box whose discount has constraint text first shows those constraints,
                // and the premium is recalculated only after OK. Cancel unchecks the box, which
                // fires this listener again through its unchecked branch, and that branch
                // recalculates. A box without constraints, or one being unchecked, recalculates at
                // once.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (checkBox.isChecked()) {
                        if (!info.getConstraints().equalsIgnoreCase("")) {
                            new AlertDialogHelper.Builder(requireActivity())
                                    .setCustomTitle(getString(R.string.allowed_criteria))
                                    .setCustomMsg(info.getConstraints())
                                    .setPositiveCase(getResources().getString(R.string.ok))
                                    .setNegativeCase(getString(R.string.cancel))
                                    .setNegativeEventExecuted(true)
                                    .build().applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                                @Override
                                public void onPositiveClick(int dialogId) {
                                    buttonView.setChecked(true);
                                    calculatePremium();
                                }

                                @Override
                                public void onNegativeClick(int dialogId) {
                                    buttonView.setChecked(false);
                                }
                            });
                        }
                        else {
                            buttonView.setChecked(true);
                            calculatePremium();
                        }
                    }
                    else {
                        buttonView.setChecked(false);
                        calculatePremium();
                    }
                });
                userDecidableDiscountView.addView(checkBox);
            }
        }
    }

    /**
     * Inflates one member view for the given relationship and wires its name, date of birth, age
     * and sum insured fields. The caller (addInsured) assigns the view its tag and id after this
     * returns.
     */
    public View createInsured(final String relationShip) {
        final View insurerView = layoutInflater.inflate(R.layout.insurer_details_layout, null, false);

        final EditText proposerNameEditText = insurerView.findViewById(R.id.proposerName);
        proposerNameEditText.setLongClickable(false);
        TextInputLayout proposerName = insurerView.findViewById(R.id.hintName);
        TextInputLayout hintForSumInsured = insurerView.findViewById(R.id.sumInsured_Indiviual_hint);
        final EditText sumInsuredEditText = insurerView.findViewById(R.id.sum_insured_individual);
        sumInsuredEditText.setLongClickable(false);
        final EditText dateOfBirthEditText = insurerView.findViewById(R.id.dateOfBirth);
        dateOfBirthEditText.setLongClickable(false);
        final EditText ageEditText = insurerView.findViewById(R.id.age);
        ageEditText.setLongClickable(false);
        TextView relationShipTextView = insurerView.findViewById(R.id.relationShip);
        Map removedFamilyMembers = new HashMap();
        ImageView insurerRemoveImageView = insurerView.findViewById(R.id.insurer_remove);
        LinearLayout individualDiscountLayout = insurerView.findViewById(R.id.individual_discount_layout);
        LinearLayout individualDiscountView = insurerView.findViewById(R.id.individualDiscountView);
        TextView individualDiscountText = insurerView.findViewById(R.id.individualDiscountText);
        individualDiscountText.setText(getResources().getString(R.string.optional_covers_title));
        relationShipTextView.setText(relationShip);

        // Only non-self members get a relationship-specific name hint and a visible remove icon,
        // whose confirmed removal goes through removeInsuredView.
        if (!relationShip.equalsIgnoreCase(getResources().getString(R.string.self))) {
            proposerName.setHint(relationShip.toUpperCase() + " NAME");

            // The tag is the running member index before this view is added, which equals the id
            // offset used in addInsured.
            insurerRemoveImageView.setTag(nextInsuredIndex);
            insurerRemoveImageView.setVisibility(View.VISIBLE);
            insurerRemoveImageView.setOnClickListener(v -> {
                new AlertDialogHelper.Builder(requireActivity())
                        .setCustomTitle(getString(R.string.insure_delete_conformation))
                        .setCustomMsg(getResources().getString(R.string.remove_insurer_confirmation))
                        .setPositiveCase(getResources().getString(R.string.ok))
                        .setNegativeCase(getString(R.string.cancel))
                        .build().applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int dialogId) {
                        removeInsuredView(ArogyaSanjeevaniHealthPremiumCalculatorFragment.this, v, removedFamilyMembers, dialogId);
                    }

                    @Override
                    public void onNegativeClick(int dialogId) {

                    }
                });
            });
        }
        // The Done key hides the keyboard and clears focus without moving to another field.
        proposerNameEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                AgentAuxHelper.hideKeyboard(v, requireActivity());
                proposerNameEditText.clearFocus();
                return true;
            }
            return false;
        });
		// One calendar per member view, reused by every date picker opened from this member's date
		// of birth field.
		final Calendar c = Calendar.getInstance();
        dateOfBirthEditText.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            // The allowed age range comes from the member's relationship, so the picker limits
            // dates to ages valid for it and fills both the date and the age fields.
            int age_GUID = arogyaSanjeevaniCalculatorHelper.getInsurerAgeRangeGUID(policyId, relationShip);
            AgentAuxHelper.openDatePickerHelper(age_GUID, premiumCalculaterHelper, datePickerHelper, dateOfBirthEditText, ageEditText, c);
        });

        // Ages are only chosen from a list built for the relationship, and the choice is written
        // back through the dialog callback.
        ageEditText.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            Dialog singleChoiceDialougeForAge = onCreateSingleChoiceDialougeForAge((EditText) v, relationShip);
        });

        ageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Keeps age and date of birth consistent. An age outside the relationship's list
            // clears both fields, and an allowed age that differs from the age computed from the
            // date of birth clears only the date. For example, a date of birth giving 34 followed
            // by picking 40 from the list clears the date and keeps 40. Clearing the age re-enters
            // this watcher with an empty value, which goes straight to the calculation.
            @Override
            public void afterTextChanged(Editable editable) {
                if (!ageEditText.getText().toString().equalsIgnoreCase("")) {
                    if (!ageEditText.getText().toString().equalsIgnoreCase("") && !dateOfBirthEditText.getText().toString().equalsIgnoreCase("")) {
                        String ageText = ageEditText.getText().toString();
                        List<String> temp = Arrays.asList(getAgeArray(relationShip));
                        if (temp.contains(ageText)) {
                            String text = dateOfBirthEditText.getText().toString();
                            int selectedAge = datePickerHelper.getSelectedAge(text);
                            // a date of birth that no longer matches the chosen age is cleared
                            if (!ageEditText.getText().toString().equalsIgnoreCase(String.valueOf(selectedAge))) {
                                dateOfBirthEditText.setText("");
                            }
                        }
                        else {
                            ageEditText.setText("");
                            dateOfBirthEditText.setText("");
                        }
                    }
                    // Reads the age again after the checks above, so an age that was just cleared
                    // is passed on as empty.
                    ageRestrictionMessage(relationShipTextView.getText().toString(), ageEditText.getText().toString());
                }
                // Runs on every change, including one that empties the field, so the footer always
                // matches the current fields.
                calculatePremium();
            }
        });

        // Only individual policies get a sum insured field and discount boxes on each member. For
        // floater policies these come from the shared controls.
        if (policyType == 1) {
            hintForSumInsured.setVisibility(View.VISIBLE);
            sumInsuredEditText.setOnClickListener(v -> {
                AgentAuxHelper.hideKeyboard(v, requireActivity());
                onCreateSingleChoiceDialougeForSumInsured((EditText) v);
            });
            addIndividualUserDecidableDiscountToUI(individualDiscountView, individualDiscountLayout);
        }
        return insurerView;
    }

    /**
     * Shows and fills the member's discount block for individual policies, or hides it when the
     * policy has no user-chosen discounts. Floater mode leaves the block untouched.
     */
    private void addIndividualUserDecidableDiscountToUI(LinearLayout individualDiscountView, LinearLayout individualDiscountLayout) {
        if (policyType == 1) {
            if (arogyaSanjeevaniPolicyInfo.isUserDecidableDiscountApplicable()) {
                individualDiscountView.setVisibility(View.VISIBLE);
                createUserDecidableDiscountView(individualDiscountLayout);
            }
            else {
                individualDiscountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Floater counterpart of addIndividualUserDecidableDiscountToUI, working on the shared
     * discount block in the root layout.
     */
    private void addFloaterUserDecidableDiscountToUI(LinearLayout discount_component, LinearLayout discount_layout) {
        if (policyType == 2) {
            if (arogyaSanjeevaniPolicyInfo.isUserDecidableDiscountApplicable()) {
                discount_component.setVisibility(View.VISIBLE);
                createUserDecidableDiscountView(discount_layout);
            }
            else {
                discount_component.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the checkbox states for one member. For individual policies, the checked discount ids
     * go into that member's selected list. For floater policies, the shared block's checked ids
     * are collected into selectedFloaterDiscounts, the member's rules are marked as not
     * discount-applicable, and the member's own list stays empty.
     */
    private void fetchDiscountToUI(LinearLayout individualDiscountLayout, LinearLayout individualDiscountLayoutForFloater, ArogyaSanjeevaniMemberInfo info, ArogyaSanjeevaniInsuredMemberInfo infoToAdd) {
        ArrayList<Integer> autoSelectedDiscount = new ArrayList<>();
        ArrayList selectedDescription = new ArrayList<String>();
        // Reset on every call. For floater policies each member rereads the same shared block, so
        // all members leave it with the same ids, and for individual policies it ends up empty.
        selectedFloaterDiscounts = new ArrayList<>();

        discountInfoList = arogyaSanjeevaniCalculatorHelper.getArogyaSanjeevaniUserDecidableDiscountInfoList(policyType, policyId);

        for (final ArogyaSanjeevaniUserDecidableDiscountInfo info1 : discountInfoList) {
            CheckBox checkBox;
            if (policyType == 1) {
                // Relies on the tag set in createUserDecidableDiscountView, which is an Integer
                // discount id matched by equals.
                checkBox = individualDiscountLayout.findViewWithTag(info1.getUserDecidableDiscountId());
                if (checkBox.isChecked()) {
                    autoSelectedDiscount.add(info1.getUserDecidableDiscountId());
                    selectedDescription.add(info1.getDescription());
                }
            }
            else {
                info.setUserDecidableDiscountApplicable(false);

                checkBox = individualDiscountLayoutForFloater.findViewWithTag(info1.getUserDecidableDiscountId());
                if (checkBox.isChecked()) {
                    selectedFloaterDiscounts.add(info1.getUserDecidableDiscountId());
                }
            }
        }
        infoToAdd.setSelectedDiscountForIndividual(autoSelectedDiscount);
    }

    /**
     * Rebuilds the member list from the member views in child order, with the serial number set to
     * the child index. The same pass refreshes the discount selections, the popup menu entries and
     * hasIncompleteInsuredDetails, so it has to run before anything reads those.
     */
    private ArrayList<ArogyaSanjeevaniInsuredMemberInfo> fetchInsuredMembersList() {
        int childCount = insuredBlock.getChildCount();
        hasIncompleteInsuredDetails = false;
        ArrayList<ArogyaSanjeevaniInsuredMemberInfo> insuredMembersList = new ArrayList<>();
        HashMap<String, Integer> relationShipHashMap = new HashMap<>();

        for (int i = 0; i < childCount; i++) {
            View childAt = insuredBlock.getChildAt(i);
            EditText proposerNameEt = childAt.findViewById(R.id.proposerName);
            proposerNameEt.setLongClickable(false);
            EditText sumInsuredEt = childAt.findViewById(R.id.sum_insured_individual);
            sumInsuredEt.setLongClickable(false);
            EditText dateOfBirth = childAt.findViewById(R.id.dateOfBirth);
            dateOfBirth.setLongClickable(false);
            EditText age = childAt.findViewById(R.id.age);
            age.setLongClickable(false);
            TextView relationShip = childAt.findViewById(R.id.relationShip);
            TextView error_textView = childAt.findViewById(R.id.error_message_field);
            LinearLayout individualDiscountLayout = childAt.findViewById(R.id.individual_discount_layout);
            // The floater discount block is the same root-level view for every member.
            LinearLayout individualDiscountLayoutForFloater = rootView.findViewById(R.id.discount_layout);

            ArogyaSanjeevaniInsuredMemberInfo insuredMemberInfo = new ArogyaSanjeevaniInsuredMemberInfo();
            insuredMemberInfo.setSerialNo(i);
            insuredMemberInfo.setName(proposerNameEt.getText().toString().trim());
            insuredMemberInfo.setDateOfBirth(dateOfBirth.getText().toString());
            insuredMemberInfo.setAge(age.getText().toString());
            insuredMemberInfo.setRelationship(relationShip.getText().toString());

            // Links the member to the first rule whose relationship matches case-insensitively.
            // Discounts are read only when the policy allows user-chosen discounts.
            for (ArogyaSanjeevaniMemberInfo info : arogyaSanjeevaniMemberInfoList) {
                if (info.getRelationship().equalsIgnoreCase(insuredMemberInfo.getRelationship())) {
                    if (arogyaSanjeevaniPolicyInfo.isUserDecidableDiscountApplicable()) {
                        fetchDiscountToUI(individualDiscountLayout, individualDiscountLayoutForFloater, info, insuredMemberInfo);
                    }
                    insuredMemberInfo.setArogyaSanjeevaniMemberInfo(info);
                    break;
                }
            }

            if (!insuredMemberInfo.getRelationship().equalsIgnoreCase("")) {
                AgentAuxHelper.relationShipCount(relationShipHashMap, insuredMemberInfo.getRelationship());
            }
            // Individual policies take each member's own field, and floater policies give every
            // member the shared value.
            if (policyType == 1) {
                insuredMemberInfo.setSumInsured(sumInsuredEt.getText().toString());
            }
            else {
                insuredMemberInfo.setSumInsured(et_sum_insured_floater.getText().toString());
            }
            // SON and DAUGHTER are never handed to the removal helper, so they stay in the popup
            // and can be added more than once. Other relationships, such as a spouse, are passed
            // in with their running count.
            if (!insuredMemberInfo.getRelationship().equalsIgnoreCase("SON") && !insuredMemberInfo.getRelationship().equalsIgnoreCase("DAUGHTER")) {
                AgentAuxHelper.removeRelationShipItem(insuredMemberInfo.getRelationship(), relationShipHashMap, 1, removedFamilyMembers, popupMenu);
            }
            // An empty age or "0" counts as incomplete, and so does the same condition for the sum
            // insured below.
            if (insuredMemberInfo.getAge() == null || insuredMemberInfo.getAge().equalsIgnoreCase("") || insuredMemberInfo.getAge().equalsIgnoreCase("0")) {
                hasIncompleteInsuredDetails = true;

            }

            if (insuredMemberInfo.getSumInsured() == null || insuredMemberInfo.getSumInsured().equalsIgnoreCase("") || insuredMemberInfo.getSumInsured().equalsIgnoreCase("0")) {
                hasIncompleteInsuredDetails = true;
            }
            insuredMembersList.add(insuredMemberInfo);
        }
        return insuredMembersList;
    }

    /**
     * Builds the list of selectable ages for a relationship. When the helper has no range for it
     * and returns 0, the fixed range id 101 is used instead.
     */
    private String[] getAgeArray(String relationShip) {
        int age_GUID = arogyaSanjeevaniCalculatorHelper.getInsurerAgeRangeGUID(policyId, relationShip);
        if (age_GUID == 0) {
            age_GUID = 101;
        }
        String[] ageArray = HealthPremiumCalculationHelper.getAgeArray(requireActivity(), age_GUID);
        return ageArray;
    }

    /**
     * Applies a sum insured choice from the dialog callback. which indexes the array filled when
     * the dialog opened. Making the field non-focusable keeps the keyboard from opening on it, and
     * the premium is recalculated with the new value.
     */
    public static void applySumInsuredChoice(ArogyaSanjeevaniHealthPremiumCalculatorFragment thisFragment, EditText editText, int which) {
        editText.setText(thisFragment.sumInsuredValues[which]);
        editText.setFocusable(false);

        thisFragment.calculatePremium();
    }

    /**
     * Finds the member view by the remove icon's tag plus 1000, the same offset addInsured used
     * for the view id. It puts the relationship back into the popup menu, removes the view,
     * rechecks the add button and recalculates. Nothing happens if no view has that id.
     */
    public static void removeInsuredView(ArogyaSanjeevaniHealthPremiumCalculatorFragment thisFragment, View insurerRemove, Map removedFamilyMembers, int tag) {
        View view = thisFragment.insuredBlock.findViewById((int) insurerRemove.getTag() + 1000);
        if (view != null) {
            EditText editText = view.findViewById(R.id.relationShip);

            AgentAuxHelper.addingRemovedFamilyMemberInPopUpMenu(thisFragment.removedFamilyMembers, editText.getText().toString(), thisFragment.popupMenu, removedFamilyMembers);
            thisFragment.insuredBlock.removeView(view);
            thisFragment.addButtonVisibilityChecking();
            thisFragment.calculatePremium();

        }
    }

    /**
     * Adapts the member views to a new policy type. Switching to floater copies the first member's
     * sum insured, when present, into the shared field. Switching to individual copies a non-empty
     * shared value into every member. For example, a floater value of 500000 becomes each member's
     * own sum insured. The discount boxes are then rebuilt for the new type.
     */
    private void changeViewAndAssignValues() {

        isUpdatingViews = true;
        if (policyType == 2) {
            floaterSuminsuredLayout.setVisibility(View.VISIBLE);
        }
        else {
            floaterSuminsuredLayout.setVisibility(View.GONE);

        }

        resetFloaterExtras(rootView);

        int childCount = insuredBlock.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = insuredBlock.getChildAt(i);
            TextInputLayout hint = childAt.findViewById(R.id.sumInsured_Indiviual_hint);
            EditText sumInsured = childAt.findViewById(R.id.sum_insured_individual);
            if (policyType == 2) {
                if (i == 0) {
                    if (!sumInsured.getText().toString().equalsIgnoreCase("")) {
                        et_sum_insured_floater.setText(sumInsured.getText().toString());
                    }
                }
                hint.setVisibility(View.GONE);

            }
            else {
                if (!et_sum_insured_floater.getText().toString().equalsIgnoreCase("")) {
                    sumInsured.setText(et_sum_insured_floater.getText().toString());
                }
                hint.setVisibility(View.VISIBLE);
                // The member sum insured field regains its dialog listener because it may have
                // been created while in floater mode, when createInsured left it unwired.
                sumInsured.setOnClickListener(v -> {
                    AgentAuxHelper.hideKeyboard(v, requireActivity());
                    Dialog singleChoiceDialougeForAge = onCreateSingleChoiceDialougeForSumInsured((EditText) v);
                });

            }
            // Rebuilding the boxes drops earlier checks, so the discount selection starts empty
            // after a type switch.
            resetIndividualExtras(childAt);
        }
        isUpdatingViews = false;

    }


    /**
     * Clears and hides the shared discount block, then refills it only when the current type is
     * floater.
     */
    private void resetFloaterExtras(View view) {
        LinearLayout discount_component = view.findViewById(R.id.discount_component);
        LinearLayout discount_layout = view.findViewById(R.id.discount_layout);


        discount_component.setVisibility(View.GONE);
        discount_layout.removeAllViews();

        addFloaterUserDecidableDiscountToUI(discount_component, discount_layout);

    }

    /**
     * Clears and hides one member's discount block, then refills it only when the current type is
     * individual.
     */
    private void resetIndividualExtras(View view) {

        LinearLayout individualDiscountView = view.findViewById(R.id.individualDiscountView);
        LinearLayout individualDiscountLayout = view.findViewById(R.id.individual_discount_layout);

        individualDiscountView.setVisibility(View.GONE);
        individualDiscountLayout.removeAllViews();

        addIndividualUserDecidableDiscountToUI(individualDiscountView, individualDiscountLayout);

    }

    /**
     * Hides both the add button and its label once the member count reaches the policy's maximum
     * for the current type, and shows them again below it. For example, with a maximum of 4 and 4
     * members the controls are hidden, and removing one brings them back.
     */
    private void addButtonVisibilityChecking() {
        int childCount = insuredBlock.getChildCount();
        boolean disableAddButton = false;
        if (policyType == 1) {
            if (arogyaSanjeevaniPolicyInfo.getMaximumNoOfPersonsForIndividual() <= childCount) {
                disableAddButton = true;
            }
        }
        else  {
            if (arogyaSanjeevaniPolicyInfo.getMaximumNoOfPersonsForFloater() <= childCount) {
                disableAddButton = true;
            }
        }
        if (disableAddButton) {
            add_label.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
        }
        else {
            add_label.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses only the first rule matching the relationship. An empty relationship or age always
     * shows that rule's constraint message, and a numeric age shows it only inside the rule's
     * range. An age that is non-empty but not numeric would make parseInt throw.
     */
    private void ageRestrictionMessage(String insured_Relationship, String insured_Age) {
        boolean ageConstraint = false;
        for (ArogyaSanjeevaniMemberInfo memberInfo : arogyaSanjeevaniMemberInfoList) {
            if (memberInfo.getRelationship().equalsIgnoreCase(insured_Relationship)) {
                if (!insured_Relationship.equalsIgnoreCase("") && !insured_Age.equalsIgnoreCase("")) {
                    if (memberInfo.getMinimumAgeForConstraints() <= Integer.parseInt(insured_Age) && memberInfo.getMaximumAgeForConstraints() >= Integer.parseInt(insured_Age)) {
                        ageConstraint = true;
                    }
                    // the constraint message is shown for ages inside the member's constraint range
                    if (ageConstraint) {
                        AgentAuxHelper.showAlertDialogErrorMessage(memberInfo.getConstraintMessage(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                    }
                } else {
                    AgentAuxHelper.showAlertDialogErrorMessage(memberInfo.getConstraintMessage(), requireActivity(), getResources().getString(R.string.ok), getResources().getString(R.string.allowed_criteria));
                }
                break;
            }
        }
    }

    /**
     * Recalculates from the current views and then runs a new calculator on the returned premium
     * info. The result is handed to the summary activity under the "object" extra.
     */
    public void goSummary(View v) {
        ArogyaSanjeevaniPremiumInfo premiumInfo = calculatePremium();
        ArogyaSanjeevaniPremiumCalculator premiumCalculator = new ArogyaSanjeevaniPremiumCalculator(getActivity(), premiumInfo);
        Intent intent = new Intent(getActivity(), ArogyaSanjeevaniSummaryActivity.class);
        intent.putExtra("object", premiumCalculator.calculatePremium());
        startActivity(intent);
    }

    /**
     * Shows the relationship popup unless views are being rebuilt. The item listener is set again
     * on each click, and the chosen item's title becomes the new member's relationship.
     */
    public void onClickAddFamilyMember(View view) {
        if (!isUpdatingViews) {
            popupMenu.show();

        }
        popupMenu.setOnMenuItemClickListener(item -> {

            addInsured(Objects.requireNonNull(item.getTitle()).toString());

            AgentAuxHelper.disableSaveEnabledForViews(insuredBlock);

            return true;
        });
    }

    /**
     * Creates a member view, gives it its index-based tag and id, appends it, and then updates the
     * add button and the premium.
     */
    private void addInsured(String relationShip) {
        View childView = createInsured(relationShip);
        // child views are looked up later by their running index offset by 1000
        childView.setTag(nextInsuredIndex);
        // The id is the running index plus 1000, and removeInsuredView finds a member by its remove
        // icon's tag plus 1000. The icon's tag is taken in createInsured before the index is
        // advanced, so the tag, the view tag and the id all start from the same index, which is
        // never reused after a removal.
        childView.setId(nextInsuredIndex + 1000);
        nextInsuredIndex++;

        insuredBlock.addView(childView, insuredBlock.getChildCount());

        // Posted so that the scroll runs after the new child has been laid out, which brings the
        // new member into view.
        scrollView.post(() -> {
            scrollView.fling(0);
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        });
        addButtonVisibilityChecking();
        calculatePremium();
    }

    /**
     * Shows the calculation result. A valid result shows each member's premium, by child index,
     * only when that member is eligible and its rate is non-zero, and it also shows the net
     * payable amount. An invalid result with a message shows the error footer. An invalid result
     * without a message hides every member's premium line.
     */
    private void assignPremiumToUI(ArogyaSanjeevaniPremiumInfo premiumInfo) {

        if (premiumInfo.isValid()) {
            footerInfoLayout.setVisibility(View.VISIBLE);
            footer_error_layout.setVisibility(View.GONE);


            int childCount = insuredBlock.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View childAt = insuredBlock.getChildAt(i);
                TextView label_premium_amount = childAt.findViewById(R.id.label_premium_amount);
                TextView premium_amount = childAt.findViewById(R.id.premium_amount);

                // Assumes the result list has at least as many entries as there are child views,
                // in the same order that fetchInsuredMembersList produced them.
                ArogyaSanjeevaniInsuredMemberInfo info = premiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(i);
                if (info.isEligibleForCalculation() && info.getPremiumRate() != 0) {
                    label_premium_amount.setVisibility(View.VISIBLE);
                    premium_amount.setVisibility(View.VISIBLE);
                    premium_amount.setText(String.format("₹ %s", info.getPremiumRate()));
                } else {
                    label_premium_amount.setVisibility(View.GONE);
                    premium_amount.setVisibility(View.GONE);
                }
            }
            tv_netPremiumValue.setText(String.format("₹ %s", premiumInfo.getFinalPaybalePremium()));
        } else {
            footerInfoLayout.setVisibility(View.GONE);
            if (!premiumInfo.getErrorMessage().equalsIgnoreCase("")) {
                footer_error_layout.setVisibility(View.VISIBLE);
                err_msg_in_add_layout_for_age_constraints.setText(premiumInfo.getErrorMessage());
            } else {
                int childCount = insuredBlock.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View childAt = insuredBlock.getChildAt(i);
                    TextView label_premium_amount = childAt.findViewById(R.id.label_premium_amount);
                    TextView premium_amount = childAt.findViewById(R.id.premium_amount);

                    label_premium_amount.setVisibility(View.GONE);
                    premium_amount.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Runs one full calculation from the current views and updates the footer. It returns the
     * input premium info rather than the calculator's result, so goSummary computes again.
     */
    public ArogyaSanjeevaniPremiumInfo calculatePremium() {

        ArogyaSanjeevaniPremiumInfo premiumInfo = new ArogyaSanjeevaniPremiumInfo();
        premiumInfo.setPolicyType(policyType);
        premiumInfo.setArogyaSanjeevaniPolicyInfo(arogyaSanjeevaniPolicyInfo);
        // This must come before the floater discounts are set, because reading the members back is
        // what refreshes selectedFloaterDiscounts.
        premiumInfo.setArogyaSanjeevaniInsuredMemberInfoList(fetchInsuredMembersList());
        premiumInfo.setSelectedDiscountForFloater(selectedFloaterDiscounts);
        ArogyaSanjeevaniPremiumCalculator arogyaSanjeevaniPremiumCalculator = new ArogyaSanjeevaniPremiumCalculator(getActivity(), premiumInfo);

        ArogyaSanjeevaniPremiumInfo info = arogyaSanjeevaniPremiumCalculator.calculatePremium();
        assignPremiumToUI(info);
        return premiumInfo;
    }

    public ArogyaSanjeevaniHealthPremiumCalculatorFragment getInstance() {
        return instance;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home button is consumed here without any further action.
        if (item.getItemId() == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the chosen array entry into the field and makes it non-focusable so that the keyboard
     * stays closed.
     */
    public static void applyChoiceToText(EditText editText, String[] modeArray, int which) {
        editText.setText(modeArray[which]);
        editText.setFocusable(false);
    }

    /**
     * Opens the age list for a relationship with the current value preselected. The index stays -1
     * when the field is empty or the value is not in the list, and if the value appears twice the
     * last match wins.
     */
    private Dialog onCreateSingleChoiceDialougeForAge(EditText editText, String relationShip) {
        String[] ageArray = getAgeArray(relationShip);

        int choice = -1;
        for (int i = 0; i < ageArray.length; i++) {
            if (ageArray[i].equalsIgnoreCase(editText.getText().toString())) {
                choice = i;
            }
        }
        Dialog dialog = new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select_age) + " ")
                .setSingleChoseAvailable(true)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(ageArray, choice, new ArogyaSanjeevaniOptionsDialogCallback(editText, ageArray));

        return dialog;
    }

    /**
     * Reloads the sum insured values for the current policy and type into the field read by
     * applySumInsuredChoice, then opens the list with the field's current value preselected, or -1
     * when it is absent.
     */
    private Dialog onCreateSingleChoiceDialougeForSumInsured(EditText editText) {
        List sumInsuredValues = arogyaSanjeevaniCalculatorHelper.getArogyaSanjeevaniSumInsuredValues(policyId, policyType);
        this.sumInsuredValues = (String[]) sumInsuredValues.toArray(new String[0]);

        int choice = -1;
        for (int i = 0; i < this.sumInsuredValues.length; i++) {
            if (this.sumInsuredValues[i].equalsIgnoreCase(editText.getText().toString())) {
                choice = i;
            }
        }

        Dialog dialog = new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select_sum_insured) + " ")
                .setSingleChoseAvailable(true)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(this.sumInsuredValues, choice, new ArogyaSanjeevaniPremiumDialogCallback(this, editText));

        return dialog;
    }

}
