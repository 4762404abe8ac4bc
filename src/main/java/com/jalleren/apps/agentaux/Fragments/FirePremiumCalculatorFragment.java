/*
 * Builds a fire insurance premium calculator screen from view definitions loaded through
 * FireCalculatorHelper. Each control goes into one of five section layouts, and the premium is
 * recomputed through FirePremiumCalculation as inputs change. onCreateView loads and sorts the
 * main and add-on view lists, renders them, restores saved states for saved or changed policies,
 * and wires the save and summary buttons. Listeners send user edits into addSubViewsForView, which
 * adds or removes dependent subviews, and into computeFirePremium, which copies results back into
 * the public ID and amount fields and updates the bottom premium bar. Those public fields also
 * supply values for brace tokens in stored queries, resolved by reflection in
 * convertQueryToNormalizedForm, so the order of selection and recomputation affects which options
 * later controls offer.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.FirePremiumCalculation;
import com.jalleren.apps.agentaux.Classes.FirePremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.FireDatumHelper;
import com.jalleren.apps.agentaux.FireSummaryActivity;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyTypeInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewSubviewInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DialogList;
import com.jalleren.apps.agentaux.Helper.DisplayDatePickerHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.ToggleButtonGroupTableLayout;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SavedPolicyActivity;
import com.jalleren.apps.agentaux.SavedQuotationActivity;
import com.jalleren.apps.agentaux.ViewModel.FireSharedViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirePremiumCalculatorFragment extends Fragment {

    /**
     * Static handle returned by getInstance. It is assigned in onCreateView and again in onResume,
     * so it points at the fragment that most recently did either.
     */
    @SuppressLint("StaticFieldLeak")
    private static FirePremiumCalculatorFragment instance;

    /**
     * Scoped to the host activity through ViewModelProvider(requireActivity()), so anything that
     * obtains FireSharedViewModel from the same activity sees the SavedFirePolicyInfo set in
     * onCreateView.
     */
    FireSharedViewModel sharedViewModel;
    /**
     * Starts as a fresh instance and is replaced by the intent's saved policy when one is opened.
     * saveCurrentStateOfView fills its view-state maps before any summary, save or apply-changes
     * result is sent.
     */
    SavedFirePolicyInfo savedFirePolicyInfo;

    private FirePolicyInfo firePolicyInfo;
    private FirePolicyTypeInfo firePolicyTypeInfo;
    private FireDatumHelper fireDatumHelper;
    public FireCalculatorHelper fireCalculatorHelper;
    /**
     * Result of the latest computeFirePremium call. It stays null until the first calculation, and
     * the apply-changes and summary paths read it right after calling computeFirePremium.
     */
    public FirePremiumCalculationInfo firePremiumCalculationInfo1;
    DisplayDatePickerHelper datePickerHelper;

    private LinearLayout policyBasicsSection;
    private LinearLayout natCatSection;
    private LinearLayout basicPremiumSection;
    private LinearLayout addOnSection;
    private LinearLayout finalPremiumSection;

    private TextView finalPremiumTxt;
    private LinearLayout premiumInfoLayout;
    private TextView errorText;
    private LinearLayout errorInfoLayout;
    private LinearLayout bottomLayout;

    Button saveButton;
    Button summaryButton;
    Button scrollUpButton;

    /**
     * These int fields must stay public. convertQueryToNormalizedForm resolves brace tokens with
     * Class.getField, which finds public fields only, so a renamed or non-public field makes its
     * token quietly become 0. riskSectionID through PolicyMethodID are also passed into each
     * calculation and overwritten from its result.
     */
    public int policyTypeID = 0;
    public int riskSectionID = 0;
    public int riskTypeID = 0;
    public int EQSubtypeID = 0;
    public int TerrorismSubtypeID = 0;
    public int PolicyPeriodID = 0;
    public int PolicyMethodID = 0;
    public int sectionGUID = 0;
    /**
     * Sub type ID of the current selection of the main view whose subviews are being built.
     * addSubViewsForView sets it just before it normalizes the subview query.
     */
    public int currentViewSubTypeID = 0;
    public int currentSubViewSubTypeID = 0;


    public double enteredValue = 0.0;
    public double terrorismAddOnCoverAmount = 0.0;
    public double stfiRate = 0.0;
    public double eqRate = 0.0;
    public double rsmtdRate = 0.0;
    public double policyPeriodRate = 0.0;
    public double terrorismRate = 0.0;
    public double kutchaRate = 0.0;
    public double lostCostRate = 0.0;
    public double longTermContentRate = 0.0;
    public double flopRate = 0.0;
    /**
     * Overwritten from every calculation result. A totalSumInsured of 0 makes displayPremium hide
     * the premium bar.
     */
    public double buildingSumInsured = 0.0;
    public double machinerySumInsured = 0.0;
    public double stocksSumInsured = 0.0;
    public double FIASumInsured = 0.0;
    public double totalSumInsured = 0.0;

    /**
     * Premium amounts copied from every calculation result. FinalPayablePremium is the value
     * formatted into the bottom bar when no policy constraint fails.
     */
    public double basicPremium = 0.0;
    public double flexaRatePremium = 0.0;
    public double basicPremiumWithoutTerrorism = 0.0;
    public double finalPremium = 0.0;
    public double FinalPayablePremium = 0.0;
    public double addOnPremium = 0.0;
    public double basicPremiumWithKutcha = 0.0;

    /**
     * Main views sorted by position index, followed by add-on views sorted the same way. This one
     * list drives rendering, state capture, state restore and the calculation input.
     */
    public ArrayList<FireViewInfo> viewsList = new ArrayList<>();

    private boolean isSavedFPolicy;
    /**
     * Read from the intent only on the saved-policy branch. When true, saving inserts a new record
     * instead of updating the opened one, and the apply-changes shortcut is disabled.
     */
    boolean isChangePolicy = false;
    boolean isEdited = false;
    private boolean isFromComparison;

    /**
     * Summary maps taken from the latest calculation result and handed to the summary screen in
     * onSummaryClick.
     */
    private Map<String, String> primaryInfo;
    private Map<String, String> addOnInfo;
    private Map<String, String> finalPremiumInfo;

    /**
     * Captured control values, keyed by view ID or subview ID. Values from views whose field type
     * is "Add-on" go into the add-on maps, and all others go into the plain maps. The fields are
     * rebuilt from scratch on every saveCurrentStateOfView call.
     */
    private LinkedHashMap<Integer, String> savedViewStates;
    private LinkedHashMap<Integer, String> savedAddOnViewStates;
    private LinkedHashMap<Integer, String> savedSubViewStates;
    private LinkedHashMap<Integer, String> savedAddOnSubViewStates;

    private boolean tabletSize;

    /**
     * Filled by AgentAuxHelper.validateEditText as numeric fields change. onSummaryClick refuses
     * to continue while any value equals true.
     */
    Map rangeErrors =new HashMap<> ();
    /**
     * True while controls are built and saved states are replayed. While it holds, listeners skip
     * range validation, premium recomputation and the removal of existing subviews, so default and
     * restored values do not cascade.
     */
    private boolean isLoading = true;
    /**
     * Starts true, and computeFirePremium sets it to false. As a result onSaveValidate shows the
     * cannot-save toast until at least one calculation has run.
     */
    private boolean hasError = true;

    /**
     * Save button, summary button and final premium section, handed to
     * AgentAuxHelper.handleSavedUserPolicy together with the scroll view.
     */
    Set actionViews = new HashSet<> ();

    /**
     * Returns null if no fragment of this class has created its view yet in the process.
     */
    public static FirePremiumCalculatorFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fire_premium_calculator, container, false);

        // The view model and the fresh holder are created before the intent is read, so the view
        // model always receives some SavedFirePolicyInfo even for a new policy.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FireSharedViewModel.class);
        savedFirePolicyInfo = new SavedFirePolicyInfo();
        instance = this;
        String mode = "Policy";

        // For a saved policy, the intent's PolicyInfo extra is a SavedFirePolicyInfo that carries
        // earlier view states and the wrapped FirePolicyInfo. Otherwise the extra is a plain
        // FirePolicyInfo and the empty holder is kept.
        isSavedFPolicy = requireActivity().getIntent().getBooleanExtra("isSavedPolicy", false);
        if (isSavedFPolicy) {
            savedFirePolicyInfo = (SavedFirePolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            sharedViewModel.setSavedFirePolicyInfo(savedFirePolicyInfo);
            Objects.requireNonNull(savedFirePolicyInfo);
            // The comparison flag stored with the saved calculation decides later whether the save
            // button returns results to the caller instead of opening the save dialog.
            isFromComparison = savedFirePolicyInfo.getFirePremiumCalculationInfo().isFromComparison();
            Objects.requireNonNull(savedFirePolicyInfo);
            firePolicyInfo = savedFirePolicyInfo.getFirePolicyInfo();
            isChangePolicy = requireActivity().getIntent().getBooleanExtra("isChangePolicy", false);
            // mode labels the session passed to ErrorHandler.toCatch. It is "Policy" for a new
            // calculation, and the change-policy or saved-policy string otherwise.
            mode = isChangePolicy ? getResources().getString(R.string.change_policy) : getResources().getString(R.string.saved_policy);
        } else {
            firePolicyInfo = (FirePolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            sharedViewModel.setSavedFirePolicyInfo(savedFirePolicyInfo);  // Set initially as a new instance
        }

        Objects.requireNonNull(firePolicyInfo);
        AgentAuxHelper.storeAgentPingServerData(3, firePolicyInfo.getCompanyGUID(), firePolicyInfo.getPolicyTypeID(), "", getActivity());
        String companyName = AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), getActivity());
        ErrorHandler.toCatch(getActivity(), companyName, firePolicyInfo.getPolicyName(), "Fire", mode);

        // The action bar title shows the policy name, and the subtitle shows the upper-cased
        // company name looked up by company GUID.
        if (isAdded()) {
            requireActivity().setTitle(firePolicyInfo.getPolicyName());
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setSubtitle(AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), requireContext()).toUpperCase());
        }

        // Chooses the larger text sizes used throughout, 16 for controls on tablets and 14
        // elsewhere.
        tabletSize = getResources().getBoolean(R.bool.isTablet);
        fireCalculatorHelper = new FireCalculatorHelper(getActivity());
        fireDatumHelper = new FireDatumHelper(getActivity());
        datePickerHelper = new DisplayDatePickerHelper(getActivity());

        policyBasicsSection = view.findViewById(R.id.policyBasicsLayout);
        natCatSection = view.findViewById(R.id.natCatLayout);
        basicPremiumSection = view.findViewById(R.id.basicPremiumLayout);
        addOnSection = view.findViewById(R.id.addOnPremiumLayout);
        finalPremiumSection = view.findViewById(R.id.finalPremiumLayout);

        premiumInfoLayout = view.findViewById(R.id.premiumInfoLayout);
        finalPremiumTxt = view.findViewById(R.id.net_premium_value);
        TextView addOnHeading = view.findViewById(R.id.addOn_heading);

        errorInfoLayout = view.findViewById(R.id.errorInfoLayout);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        errorText = view.findViewById(R.id.errorTxt);
        saveButton = view.findViewById(R.id.save_icon);
        summaryButton = view.findViewById(R.id.summary_button);
        scrollUpButton = view.findViewById(R.id.scroll_up);
        ScrollView scrollView = view.findViewById(R.id.scrollView_dummy);

        actionViews.add(saveButton);
        actionViews.add(summaryButton);
        actionViews.add (finalPremiumSection);

        // The company GUID, policy type ID and fire policy ID together select which view
        // definitions and add-ons this screen shows.
        int companyGUID = firePolicyInfo.getCompanyGUID();
        savedFirePolicyInfo.setCompanyName(AgentAuxHelper.getHealthCompanyName(companyGUID, requireActivity()));
        policyTypeID = firePolicyInfo.getPolicyTypeID();
        int firePolicyID = firePolicyInfo.getFirePolicyID();

        // The main and add-on lists are sorted separately and then concatenated. All main views
        // therefore come before all add-ons, whatever their position indexes.
        firePolicyTypeInfo = fireCalculatorHelper.getFirePolicyTypeInfo(policyTypeID);
        viewsList = fireCalculatorHelper.getViewList(companyGUID, firePolicyInfo.getPolicyTypeID(), firePolicyInfo.getFirePolicyID());
        sort(viewsList);

        ArrayList<FireViewInfo> addonViewList = fireCalculatorHelper.getAddonViewList(companyGUID, policyTypeID, firePolicyID);
        sort(addonViewList);

        // The add-on heading is hidden when the add-on query returns no views. The add-on section
        // itself is still filled by insertView for any add-on views that exist.
        if (addonViewList.isEmpty()) {
            addOnHeading.setVisibility(View.GONE);
        }
        viewsList.addAll(addonViewList);

        // Runs while isLoading is still true, so defaults applied during creation, such as checked
        // boxes or typed-in values, do not trigger validation or a calculation.
        renderViews();

        // Saved states are replayed only after every control exists, because restoring looks
        // controls up by tag in their section layouts.
        if (isSavedFPolicy || isChangePolicy) {
            replaceStateOfView(savedFirePolicyInfo);
        }
        // Cleared here as well as at the end of replaceStateOfView, so new policies, which skip
        // the restore, also get live listeners.
        isLoading = false;

        // A view keeps a single click listener. The lambda registered below therefore becomes the
        // save handler, and it falls back to onSaveValidate outside the comparison flow.
        saveButton.setOnClickListener(this::onSaveValidate);
        summaryButton.setOnClickListener(this::onSummaryClick);
        if (isFromComparison && !isChangePolicy) {
            saveButton.setText(getResources().getString(R.string.apply_changes));
        }

        saveButton.setOnClickListener(v -> {

            // Comparison flow: compute first so firePremiumCalculationInfo1 exists, capture
            // control states, copy the calculation into the saved info, and return it with
            // isApplyToAll set to true as RESULT_OK before finishing. Reordering these steps would
            // hand stale or null data to setValuesToPolicyInfoFromFireCalculationInfo.
            if (isFromComparison && !isChangePolicy) {
                computeFirePremium ();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                saveCurrentStateOfView(fireCalculatorHelper);
                FirePremiumCalculationHelper.setValuesToPolicyInfoFromFireCalculationInfo(savedFirePolicyInfo, firePremiumCalculationInfo1);
                intent.putExtra("Class", "PremiumCalculatorEdit");
                bundle.putSerializable("PolicyInfo", savedFirePolicyInfo);
                bundle.putBoolean("isApplyToAll", true);
                intent.putExtra("BUNDLE", bundle);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();

            } else {
                onSaveValidate(v);
            }
        });

        // Handed the action views, the scroll view and the scroll-up button after all listeners
        // are wired.
        AgentAuxHelper.handleSavedUserPolicy(requireActivity(), view, actionViews, scrollView, scrollUpButton);

        return view;
    }

    private void renderViews() {
        // The screen order within each section follows viewsList, because each control is wrapped
        // in its label row and appended to its section in turn.
        for (FireViewInfo viewInfo : viewsList) {
            View view = createView(viewInfo);
            view = formRowElement(view, viewInfo.getViewCategory(), viewInfo.getDescription());
            insertView(viewInfo, view);
        }
    }

    // handling the listeners...
    private View createView(FireViewInfo viewInfo) {

        // Builds one control by matching the view type string exactly. It tags the control with
        // its Integer view ID so fetchView can find it, attaches listeners, and returns null for
        // any other type string.
        EditText dropdown;
        CheckBox checkbox;
        EditText edittext;
        ToggleButtonGroupTableLayout radiogroup;

        // Options come from the stored subtype query after brace tokens are filled from the
        // current field values. When no subtypes are defined, the list stays empty and the
        // dropdown opens with no items.
        ArrayList<String> tempList = new ArrayList<>();
        if (viewInfo.isSubTypeAvailable()) {
            tempList = (ArrayList<String>) fireCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(viewInfo.getQueryForSubTypes()));
        }
        switch (viewInfo.getViewType()) {
            case "Dropdown":
                String[] itemsDropdown = new String[tempList.size()];
                int itemIdx = 0;
                for (String item : tempList) {
                    itemsDropdown[itemIdx] = item;
                    itemIdx++;
                }
                dropdown = new EditText(requireActivity());

                // Every dropdown except "Risk Section" starts with the select placeholder. A
                // default value only replaces it for new policies, because saved policies get
                // their text from replaceStateOfView.
                if (!viewInfo.getDisplayName().equalsIgnoreCase("Risk Section")) {
                    dropdown.setText(getResources().getString(R.string.select_hint));
                }
                // The field is not focusable and long click is off, so it cannot be typed into. A
                // click hides the keyboard and opens the single-choice dialog, whose choice goes
                // through selectDropdownItem.
                dropdown.setFocusable(false);
                dropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);

                if (tabletSize) {
                    dropdown.setTextSize(16);
                } else {
                    dropdown.setTextSize(14);
                }

                dropdown.setLongClickable(false);
                dropdown.setGravity(Gravity.BOTTOM);
                dropdown.setOnClickListener(view -> {
                    AgentAuxHelper.hideKeyboard(view, requireActivity());
                    onCreateDialogForDropdown((EditText) view, itemsDropdown, viewInfo, viewInfo.getDisplayName());
                });
                // Main controls carry Integer tags, while subviews carry String tags ending in
                // "s". findViewWithTag compares with equals, so a view ID 5 and a subview tagged
                // "5s" never collide.
                dropdown.setTag(viewInfo.getViewID());
                if (!viewInfo.isEditable()) {
                    dropdown.setEnabled(false);
                }
                if (!viewInfo.getDefaultValue().equalsIgnoreCase("") && !isSavedFPolicy) {
                    dropdown.setText(viewInfo.getDefaultValue());
                }
                return dropdown;

            case "SearchDropdown":
                // The search dropdown hands its items and the field to DialogList. This code wires
                // no premium recomputation or subview handling for it, and it ignores editable and
                // default-value settings.
                String[] dialogItems = new String[tempList.size()];
                int itemIdx1 = 0;
                for (String item : tempList) {
                    dialogItems[itemIdx1] = item;
                    itemIdx1++;
                }
                EditText searchDropdown = new EditText(requireActivity());
                searchDropdown.setFocusable(false);
                searchDropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);
                if (tabletSize) {
                    searchDropdown.setTextSize(16);
                } else {
                    searchDropdown.setTextSize(14);
                }
                searchDropdown.setLongClickable(false);
                searchDropdown.setOnClickListener(view -> {
                    AgentAuxHelper.hideKeyboard(view, requireActivity());
                    searchDialogDropdown((EditText) view, dialogItems);
                });
                searchDropdown.setTag(viewInfo.getViewID());
                return searchDropdown;

            case "Checkbox":
                checkbox = new CheckBox(requireActivity());
                checkbox.setGravity(Gravity.BOTTOM);
                if (tabletSize) {
                    checkbox.setTextSize(16);
                } else {
                    checkbox.setTextSize(14);
                }
                if (!viewInfo.isEditable()) {
                    checkbox.setEnabled(false);
                }
                checkbox.setTag(viewInfo.getViewID());

                // Ignored while loading. For a view with subviews, addSubViewsForView adds or
                // removes them and recomputes only on uncheck; otherwise the premium is recomputed
                // on every toggle.
                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (!isLoading) {
                        if (viewInfo.isSubviewAvailable()) {
                            addSubViewsForView(viewInfo, isChecked);
                        } else {
                            computeFirePremium();
                        }
                    }
                });

                // The default is compared case-insensitively with "TRUE" and applies to new
                // policies only. The listener is already attached, but isLoading keeps it from
                // reacting.
                if (viewInfo.getDefaultValue().equalsIgnoreCase("TRUE") && !isSavedFPolicy) {
                    checkbox.setChecked(true);
                }
                return (checkbox);

            case "Edittext":
                edittext = new EditText(requireActivity());
                // The number input class allows digits only, with no decimal point or sign, and
                // the length filter caps the entry at 10 characters.
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                if (tabletSize) {
                    edittext.setTextSize(16);
                } else {
                    edittext.setTextSize(14);
                }
                edittext.setLongClickable(false);
                edittext.setGravity(Gravity.BOTTOM);
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                // On losing focus the premium is recomputed. Subviews are added only for non-empty
                // text, and the text watcher removes them again when the field is cleared.
                edittext.setOnFocusChangeListener((v, hasFocus) -> {
                    if (!hasFocus) {
                        computeFirePremium();
                        if (viewInfo.isSubviewAvailable()) {
                            if (!edittext.getText().toString().equalsIgnoreCase("")) {
                                addSubViewsForView(viewInfo, true);
                            }
                        }
                    }
                });

                if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
                    edittext.setHint(getResources().getString(R.string.sum_insured_small));
                } else if (viewInfo.getDisplayName().equalsIgnoreCase("Personal Accident")) {
                    edittext.setHint(getResources().getString(R.string.no_of_persons));
                }

                edittext.setTag(viewInfo.getViewID());
                // A non-editable field stays enabled but cannot take focus, so it shows its value
                // without accepting input.
                if (!viewInfo.isEditable()) {
                    edittext.setFocusable(false);
                }

                edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // The Done action hides the keyboard and clears focus, which also runs the focus
                // listener above, and then recomputes the premium.
                edittext.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        AgentAuxHelper.hideKeyboard(v, requireActivity());
                        edittext.clearFocus();
                        computeFirePremium();
                        return true;
                    }
                    return false;
                });

                // Each field gets its own watcher bound to its view definition, so range limits
                // and subview handling follow that definition.
                edittext.addTextChangedListener(addTextWatcher(viewInfo, edittext));
                return edittext;

            case "Radio button":
                radiogroup = new ToggleButtonGroupTableLayout(requireActivity(), "Fire");
                radiogroup.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                TableRow tableRow = null;
                // Builds rows of two buttons each by flipping fullwrap after every button. For
                // items A, B and C: A opens row 1; B joins it and row 1 is attached; C opens row
                // 2, which is attached because it is the last index with fullwrap false. The
                // result is rows [A,B] and [C].
                TableRow.LayoutParams trParam = (TableRow.LayoutParams) new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 2);

                int index = 0;
                boolean fullwrap = true;
                for (String item : tempList) {
                    int lastIdx = tempList.size() - 1;
                    if (fullwrap) {
                        tableRow = new TableRow(requireActivity());
                        tableRow.setLayoutParams(trParam);
                    }
                    // A zero width with weight 1 under the row weight sum of 2 splits each row
                    // into two equal columns. A lone last button takes one column.
                    TableRow.LayoutParams tblRowP = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
                    RadioButton button = new RadioButton(requireActivity());
                    button.setText(item);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button, 1, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
                    button.setLayoutParams(tblRowP);

                    tableRow.addView(button);
                    fullwrap = !fullwrap;
                    boolean isTablet = tabletSize;

                    if (isTablet) {
                        button.setTextSize(16);
                    } else {
                        button.setTextSize(14);
                    }
                    // Generated IDs let getCheckedRadioButtonId be resolved with findViewById when
                    // the selected text is read later.
                    button.setId(View.generateViewId());
                    if (fullwrap) {
                        radiogroup.addView(tableRow);
                    }
                    if (index == lastIdx && !fullwrap) {
                        radiogroup.addView(tableRow);
                    }
                    index++;
                }
                // The first button of the first row is preselected, so the group needs at least
                // one option and always has a selection to read.
                TableRow row = (TableRow) radiogroup.getChildAt(0);
                RadioButton rdButton = (RadioButton) row.getChildAt(0);
                radiogroup.setChecked(rdButton);

                radiogroup.setTag(viewInfo.getViewID());
                return radiogroup;
        }
        return null;
    }

    /**
     * Only afterTextChanged acts. Outside loading it validates the value against the view's
     * minimum and maximum with an ExpressionCalculator built on this fragment, and it refreshes
     * subviews on every change, including restored text.
     */
    private TextWatcher addTextWatcher(FireViewInfo viewInfo, EditText edittext) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isLoading) {
                    ExpressionCalculator calculator = new ExpressionCalculator(FirePremiumCalculatorFragment.this);
                    AgentAuxHelper.validateEditText (getActivity (), edittext, rangeErrors, edittext.getEditableText(), viewInfo.getViewID(), viewInfo.getMinLimit(), viewInfo.getMaxLimit(), calculator);
                }

                if (viewInfo.isSubviewAvailable()) {
                    addSubViewsForView(viewInfo, true);
                }

                // An empty sum-insured field under PolicyBasics hides the premium bar and pins the
                // scroll button to the parent bottom, matching the early return in displayPremium.
                if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
                    if (edittext.getText().toString().trim().isEmpty()) {
                        bottomLayout.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollUpButton.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        layoutParams.removeRule(RelativeLayout.ABOVE);
                        scrollUpButton.setLayoutParams(layoutParams);
                    }
                }
            }
        };
    }

    private void addSubViewsForView(FireViewInfo viewInfo, boolean isChecked) {
        // Subviews are placed beside the main control in the wrapper built by insertView. The
        // method relies on the nesting that formRowElement and insertView produce.
        int viewID = viewInfo.getViewID();
        View view = fetchView(viewInfo.getSectionGUID(), viewID);

        // The walk goes from the control to its ElementWrapper, then to the row from
        // formRowElement, then to the insertView wrapper. Index 0 of that wrapper is the row and
        // subviews are appended after it, so index 1 is always the first subview.
        LinearLayout dynamicSection = (LinearLayout) ((LinearLayout) view.getParent()).getParent();
        dynamicSection = (LinearLayout) dynamicSection.getParent();

        switch (viewInfo.getViewType()) {
            case "Dropdown":
            case "SearchDropdown":
            case "Edittext":
                EditText dropdown = (EditText) view;
                // Empty text and the "-- Select --" text count as no choice and leave the previous
                // ID in place. A checkbox never changes currentViewSubTypeID.
                if (!dropdown.getText().toString().equalsIgnoreCase("") && !dropdown.getText().toString().equalsIgnoreCase("-- Select --")) {
                    currentViewSubTypeID = getSelectedSubTypeID(dropdown.getText().toString(), viewInfo);
                }
                break;
            case "Radio button":
                ToggleButtonGroupTableLayout radioBtn = (ToggleButtonGroupTableLayout) view;
                RadioButton selectedBtn = radioBtn.findViewById(radioBtn.getCheckedRadioButtonId());
                String selectedText = selectedBtn.getText().toString();
                int subTypeID = getSelectedSubTypeID(selectedText, viewInfo);
                currentViewSubTypeID = subTypeID;
                break;
        }

        // The query is normalized after currentViewSubTypeID is updated, so a
        // {currentViewSubTypeID} token in it sees the current selection.
        String sqlQuery = convertQueryToNormalizedForm(viewInfo.getQueryForSubviews());
        ArrayList<FireViewSubviewInfo> viewSubviewInfo = fireCalculatorHelper.getViewSubViewList(sqlQuery);

        for (FireViewSubviewInfo info : viewSubviewInfo) {

            // A subview is created only if no view with its String tag exists yet in this wrapper.
            // Repeated calls, such as one per keystroke, do not add duplicates.
            if (dynamicSection.findViewWithTag(info.getViewSubviewID() + "s") == null) {

                View subView = new View(requireActivity());

                ArrayList<String> tempList = new ArrayList<>();

                if (info.isSubviewSubtypeAvailable()) {
                    String sqlQuery2 = convertQueryToNormalizedForm(info.getQueryForSubTypes());
                    tempList = (ArrayList<String>) fireCalculatorHelper.getViewSubTypes(sqlQuery2);
                }

                // Nothing is created when isChecked is false, so unchecking with no subview
                // present only leads to the recomputation at the end.
                if (isChecked) {
                    switch (info.getViewType()) {
                        case "Dropdown":
                            String[] itemsDropdown = new String[tempList.size()];
                            int itemIdx = 0;
                            for (String item : tempList) {
                                itemsDropdown[itemIdx] = item;
                                itemIdx++;
                            }

                            EditText dropdown = new EditText(requireActivity());
                            dropdown.setText(getResources().getString(R.string.select_hint));
                            dropdown.setFocusable(false);
                            dropdown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);
                            if (tabletSize) {
                                dropdown.setTextSize(16);
                            } else {
                                dropdown.setTextSize(14);
                            }
                            dropdown.setLongClickable(false);
                            subView = dropdown;
                            subView.setOnClickListener(view1 -> {
                                AgentAuxHelper.hideKeyboard(view1, requireActivity());
                                // The subview's dialog receives the parent's view definition. A
                                // pick therefore runs selectDropdownItem for the parent, which
                                // calls this method again and recomputes the premium.
                                onCreateDialogForDropdown((EditText) view1, itemsDropdown, viewInfo, info.getDescription());
                            });
                            subView.setTag(info.getViewSubviewID() + "s");
                            break;
                        case "Checkbox":
                            CheckBox checkbox = new CheckBox(requireActivity());
                            checkbox.setGravity(Gravity.CENTER_VERTICAL);
                            if (tabletSize) {
                                checkbox.setTextSize(16);
                            } else {
                                checkbox.setTextSize(14);
                            }
                            checkbox.setText(info.getDescription());
                            subView = checkbox;

                            subView.setTag(info.getViewSubviewID() + "s");
                            checkbox.setOnCheckedChangeListener((buttonView, isChecked1) -> {
                                buttonView.setChecked(isChecked1);
                            });
                            break;
                        case "Edittext":
                            // The hint sits on the TextInputLayout, but the tag goes on the inner
                            // field, so later lookups find the editable child. Only the Done
                            // action recomputes for these fields.
                            TextInputLayout linearLayouts = new TextInputLayout(requireActivity());
                            linearLayouts.setHint(info.getDescription());
                            TextInputEditText edittext = new TextInputEditText(requireActivity());
                            if (!info.isEditable()) {
                                edittext.setFocusable(false);
                            }
                            if (tabletSize) {
                                edittext.setTextSize(16);
                            } else {
                                edittext.setTextSize(14);
                            }
                            edittext.setLongClickable(false);
                            edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                            edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
                            edittext.setOnEditorActionListener((v, actionId, event) -> {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    AgentAuxHelper.hideKeyboard(v, requireActivity());
                                    edittext.clearFocus();
                                    computeFirePremium();
                                    return true;
                                }
                                return false;
                            });

                            subView = linearLayouts;
                            edittext.setTag(info.getViewSubviewID() + "s");
                            linearLayouts.addView(edittext);

                            break;
                        // Subview radio groups match "Radiobutton" without a space, while main
                        // views use "Radio button". Subview definitions must use this spelling or
                        // no control is built.
                        case "Radiobutton":
                            ToggleButtonGroupTableLayout radioGroup = new ToggleButtonGroupTableLayout(requireActivity(), "Fire");
                            radioGroup.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                            TableRow tableRow = null;
                            TableRow.LayoutParams trParam = (TableRow.LayoutParams) new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 2);

                            int index = 0;
                            boolean fullwrap = true;
                            for (String item : tempList) {
                                int lastIdx = tempList.size() - 1;
                                if (fullwrap) {
                                    tableRow = new TableRow(requireActivity());
                                    tableRow.setLayoutParams(trParam);
                                }
                                TableRow.LayoutParams tblRowP = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
                                RadioButton button = new RadioButton(requireActivity());
                                button.setText(item);
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button, 1, 14, 1, TypedValue.COMPLEX_UNIT_DIP);

                                button.setLayoutParams(tblRowP);

                                tableRow.addView(button);
                                fullwrap = !fullwrap;
                                boolean isTablet = tabletSize;

                                if (isTablet) {
                                    button.setTextSize(16);
                                } else {
                                    button.setTextSize(14);
                                }
                                button.setId(View.generateViewId());
                                if (fullwrap) {
                                    radioGroup.addView(tableRow);
                                }
                                if (index == lastIdx && !fullwrap) {
                                    radioGroup.addView(tableRow);
                                }
                                index++;
                            }
                            TableRow row = (TableRow) radioGroup.getChildAt(0);
                            RadioButton rdButton = (RadioButton) row.getChildAt(0);
                            radioGroup.setChecked(rdButton);
                            subView = radioGroup;
                            subView.setTag(info.getViewSubviewID() + "s");
                            break;
                    }
                    // Horizontal subviews get a labelled row from formRowElement. Any other
                    // category gets a plain vertical wrapper without a label.
                    if(info.getViewCategory().equalsIgnoreCase("Horizontal")) {
                        subView = formRowElement(subView, info.getViewCategory(), info.getDescription());
                        dynamicSection.addView((LinearLayout) subView);
                    } else dynamicSection.addView ((LinearLayout) formRowElementVertically (subView));
                }
            } else {
                // The subview already exists and loading is over. For a checkbox parent each
                // existing subview removes index 1 in turn, so two subviews are both removed. For
                // dropdown and text parents removal happens only when the parent's text is empty.
                if (!isLoading) {
                    if(viewInfo.getViewType().equalsIgnoreCase("Checkbox")) {
                        dynamicSection.removeViewAt(1);
                    } else if (viewInfo.getViewType().equalsIgnoreCase("Dropdown") || viewInfo.getViewType().equalsIgnoreCase("Edittext")) {
                        if (((EditText) view).getText().toString().equalsIgnoreCase("")) {
                            dynamicSection.removeViewAt(1);
                        }
                    }
                }
            }
        }
        // When isChecked is true the premium is not recomputed here. Callers such as
        // selectDropdownItem and the focus listener run computeFirePremium themselves.
        if (!isChecked) {
            computeFirePremium();
        }
    }

    public void computeFirePremium() {
        // Clearing hasError here is what allows onSaveValidate to proceed.
        hasError = false;
        // The input carries the full views list and the current ID fields, so the calculation
        // reads control values itself. The returned IDs are written back because the calculation
        // can change them.
        FirePremiumCalculationInfo firePremiumCalculationInfo = new FirePremiumCalculationInfo();
        firePremiumCalculationInfo.setFirePolicyInfo(firePolicyInfo);
        firePremiumCalculationInfo.setViewsList(viewsList);
        firePremiumCalculationInfo.setRiskSectionID(riskSectionID);
        firePremiumCalculationInfo.setRiskTypeID(riskTypeID);
        firePremiumCalculationInfo.setEQSubtypeID(EQSubtypeID);
        firePremiumCalculationInfo.setTerrorismSubtypeID(TerrorismSubtypeID);
        firePremiumCalculationInfo.setPolicyPeriodID(PolicyPeriodID);
        firePremiumCalculationInfo.setPolicyMethodID(PolicyMethodID);
        // The comparison flag is reset on the policy info before every run. onSummaryClick sets it
        // again on the result when this screen came from a comparison.
        firePremiumCalculationInfo.getFirePolicyInfo().setFromComparison(false);
        firePremiumCalculationInfo1 = new FirePremiumCalculation(getActivity(), firePremiumCalculationInfo).computeFirePremium();

        basicPremium = firePremiumCalculationInfo1.getBasicPremium();
        finalPremium = firePremiumCalculationInfo1.getFinalPremium();
        addOnPremium = firePremiumCalculationInfo1.getAddOnPremium();
        FinalPayablePremium = firePremiumCalculationInfo1.getFinalPayablePremium();

        primaryInfo = firePremiumCalculationInfo1.getPrimaryInfo();
        addOnInfo = firePremiumCalculationInfo1.getAddOnInfo();
        finalPremiumInfo = firePremiumCalculationInfo1.getFinalPremiumInfo();
        riskSectionID = firePremiumCalculationInfo1.getRiskSectionID();
        riskTypeID = firePremiumCalculationInfo1.getRiskTypeID();
        EQSubtypeID = firePremiumCalculationInfo1.getEQSubtypeID();
        TerrorismSubtypeID = firePremiumCalculationInfo1.getTerrorismSubtypeID();
        PolicyPeriodID = firePremiumCalculationInfo1.getPolicyPeriodID();
        PolicyMethodID = firePremiumCalculationInfo1.getPolicyMethodID();
        totalSumInsured = firePremiumCalculationInfo1.getTotalSumInsured();
        buildingSumInsured = firePremiumCalculationInfo1.getBuildingSumInsured();
        machinerySumInsured = firePremiumCalculationInfo1.getMachinerySumInsured();
        stocksSumInsured = firePremiumCalculationInfo1.getStocksSumInsured();
        FIASumInsured = firePremiumCalculationInfo1.getFIASumInsured();
        lostCostRate = firePremiumCalculationInfo1.getLostCostRate();
        longTermContentRate = firePremiumCalculationInfo1.getLongTermContentRate();
        // Display runs last, after every field it reads has been copied from the result.
        displayPremium();
    }

    public void displayPremium() {
        // No premium is shown until both a sum insured and a risk type have been resolved. The bar
        // is hidden and the scroll button is pinned to the parent bottom.
        if (totalSumInsured == 0 || riskTypeID == 0) {
            bottomLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollUpButton.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            scrollUpButton.setLayoutParams(layoutParams);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        // An empty string means no constraint failed. Otherwise the message replaces the premium
        // figure.
        String errorString = policyConstraintsValidation();

        if (errorString.equalsIgnoreCase("")) {
            premiumInfoLayout.setVisibility(View.VISIBLE);
            errorInfoLayout.setVisibility(View.GONE);
            finalPremiumTxt.setText(AgentAuxUtils.doubleFormat(FinalPayablePremium));
        } else {
            premiumInfoLayout.setVisibility(View.GONE);
            errorInfoLayout.setVisibility(View.VISIBLE);
            errorText.setText(errorString);
        }
        // After the bar becomes visible, the scroll button is repositioned relative to
        // bottomLayout.
        ScrollBtnHelper.positionScrollBtn(scrollUpButton, R.id.bottomLayout);
    }

    private String policyConstraintsValidation() {
        // Applies only when the policy type has constraints. For example, with a minimum of
        // 500000, a total of 300000 returns the lower-bound message, and a total above the maximum
        // returns the upper-bound message.
        if (firePolicyTypeInfo.isConstraintAvailable()) {
            if (totalSumInsured < firePolicyInfo.getMinSumInsured()) {
                return getResources().getString(R.string.FireLaghuPolicyRestrictionMessage);
            } else if (totalSumInsured > firePolicyInfo.getMaxSumInsured()) {
                return getResources().getString(R.string.FireSookshmaPolicyRestrictionMessage);
            }
        }
        return "";
    }

    /**
     * Section GUIDs 1 to 5 map to policy basics, natural catastrophe, basic premium, add-on and
     * final premium layouts. Any other value falls back to the basic premium layout.
     */
    public LinearLayout getParentLayout(int sectionGUID) {
        LinearLayout linearLayout = basicPremiumSection;
        switch (sectionGUID) {
            case 1:
                return policyBasicsSection;
            case 2:
                return natCatSection;
            case 3:
                return basicPremiumSection;
            case 4:
                return addOnSection;
            case 5:
                return finalPremiumSection;
        }
        return linearLayout;
    }

    private void insertView(FireViewInfo viewInfo, View inflatedLayout) {
        // Each control row gets a vertical wrapper padded by 7dp above and below, followed by a
        // 5px dotted separator in its section. This wrapper is the layout that addSubViewsForView
        // appends subviews to.
        LinearLayout.LayoutParams params;
        LinearLayout parentLayout = getParentLayout(viewInfo.getSectionGUID());
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 5);
        View lineView = new View(requireActivity());
        lineView.setLayoutParams(params);
        lineView.setBackgroundResource(R.drawable.dotted_line);

        LinearLayout linearLayout1 = new LinearLayout(requireActivity());
        LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(linearParams1);
        linearLayout1.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.addView(inflatedLayout);

        parentLayout.addView(linearLayout1);
        parentLayout.addView(lineView);
    }

    private View formRowElement(View createdView, String viewCategory, String description) {

        // With a Horizontal category the row is label | divider | control, where the label and
        // control wrapper each take weight 1 of a weight sum of 2 and the 2px divider takes 0.01.
        // Otherwise the label sits above the control.
        LinearLayout.LayoutParams parentLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams desParentLayoutParam = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams childLayoutParam = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT, 0.01f);
        childLayoutParam.setMargins(5, AgentAuxUtils.convertDpIntoPixels(15, requireActivity()), 5, 0);

        LinearLayout parentLayout = new LinearLayout(requireActivity());
        parentLayout.setLayoutParams(parentLayoutParam);
        parentLayout.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()));
        if (viewCategory.equalsIgnoreCase("Horizontal")) {
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            parentLayout.setOrientation(LinearLayout.VERTICAL);
        }
        parentLayout.setWeightSum(2);

        LinearLayout descriptionLayout = new LinearLayout(requireActivity());
        descriptionLayout.setLayoutParams(parentLayoutParam);
        descriptionLayout.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()));
        descriptionLayout.setOrientation(LinearLayout.VERTICAL);
        TextView leftTextView = new TextView(requireActivity(), null, 0, R.style.TextViewColor);

        if (viewCategory.equalsIgnoreCase("Horizontal")) {
            leftTextView.setLayoutParams(desParentLayoutParam);
        } else {
            leftTextView.setLayoutParams(parentLayoutParam);
        }

        leftTextView.setText(description);
        if (tabletSize) {
            leftTextView.setTextSize(16);
        } else {
            leftTextView.setTextSize(14);
        }
        leftTextView.setPadding(5, 10, 5, 10);
        leftTextView.setGravity(Gravity.BOTTOM);
        TextView rightTextView = new TextView(requireActivity(), null, 0, R.style.TextViewColor);
        rightTextView.setLayoutParams(parentLayoutParam);
        rightTextView.setText(description);
        if (tabletSize) {
            rightTextView.setTextSize(18);
        } else {
            rightTextView.setTextSize(16);
        }
        rightTextView.setTextColor(getResources().getColor(R.color.black));
        rightTextView.setTypeface(Typeface.DEFAULT_BOLD);

        createdView.setLayoutParams(parentLayoutParam);
        LinearLayout createdViewParent = new LinearLayout(requireActivity());
        // The control's direct parent is tagged "ElementWrapper". addSubViewsForView and the state
        // methods climb two parents from the control to reach the insertView wrapper.
        createdViewParent.setTag("ElementWrapper");
        createdViewParent.setOrientation(LinearLayout.VERTICAL);
        if (viewCategory.equalsIgnoreCase("Horizontal")) {
            createdViewParent.setLayoutParams(desParentLayoutParam);
        } else {
            createdViewParent.setLayoutParams(parentLayoutParam);
        }
        createdViewParent.addView(createdView);
        View lineView = new View(requireActivity());
        lineView.setLayoutParams(childLayoutParam);
        lineView.setBackgroundResource(R.drawable.dotted_vertical_line);
        if (viewCategory.equalsIgnoreCase("Horizontal")) {
            parentLayout.addView(leftTextView);
            parentLayout.addView(lineView);
            parentLayout.addView(createdViewParent);
        } else {
            parentLayout.addView(leftTextView);
            parentLayout.addView(createdViewParent);
        }
        return parentLayout;
    }

    /**
     * Used for non-horizontal subviews. It adds padding only, with no label or divider.
     */
    private View formRowElementVertically(View createdView) {
        LinearLayout parentLayout = new LinearLayout(requireActivity());
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parentLayout.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()));
        parentLayout.setOrientation(LinearLayout.VERTICAL);

        parentLayout.addView(createdView);

        return parentLayout;
    }


    public void onSaveValidate(View view) {
        // hasError is the only gate here. Range errors in rangeErrors are not checked before
        // saving.
        if (hasError)
            AgentAuxHelper.showToastInfo(requireActivity(), " " + getResources().getString(R.string.cant_save) + " ", Toast.LENGTH_LONG);
        else
            onSave();
    }

    public void onSummaryClick(View view) {
        // Any Boolean true left by range validation blocks the summary with a toast.
        if (rangeErrors.containsValue(true)) {
            AgentAuxHelper.showToastInfo(getActivity(), " " + getResources().getString(R.string.range_not_exceeded) + " ", Toast.LENGTH_LONG);
        } else {
            // States are captured before computing, so the saved info sent with the summary
            // reflects the controls as they are now.
            saveCurrentStateOfView(fireCalculatorHelper);
            computeFirePremium();

            FireSummaryInfo fireSummaryInfo = new FireSummaryInfo();
            fireSummaryInfo.setPrimaryInfo(primaryInfo);
            fireSummaryInfo.setFinalPremiumInfo(finalPremiumInfo);
            fireSummaryInfo.setAddOnInfo(addOnInfo);
            fireSummaryInfo.setFirePolicyInfo(firePolicyInfo);

            Intent summaryIntent = new Intent(requireActivity(), FireSummaryActivity.class);
            Bundle bundle = new Bundle();
            summaryIntent.putExtra("Class", "Calculator");
            bundle.putSerializable("SummaryInfo", fireSummaryInfo);
            bundle.putSerializable("FirePolicyInfo", firePolicyInfo);
            bundle.putSerializable("PolicyInfo", savedFirePolicyInfo);
            // computeFirePremium clears the comparison flag on the policy info, so it is set again
            // on the result before that result is sent.
            if (isFromComparison) {
                firePremiumCalculationInfo1.setFromComparison (true);
            }
            bundle.putSerializable("FirePremiumCalculationInfo", firePremiumCalculationInfo1);
            summaryIntent.putExtra("BUNDLE", bundle);
            startActivity(summaryIntent);
        }
    }

    private void sort(ArrayList<FireViewInfo> viewsList) {
        // Orders by position index ascending. Below API 24 the comparator subtracts the two
        // indexes, which gives the same order for ordinary index values.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(viewsList, Comparator.comparingInt(FireViewInfo::getPositionIndex));
        } else {
            Collections.sort(viewsList, (obj1, obj2) -> obj1.getPositionIndex() - obj2.getPositionIndex());
        }
    }

    private View fetchView(int sectionGUID, int viewID) {
        // Searches only the layout of the view's own section. The Integer view ID is autoboxed, so
        // it matches the Integer tags set in createView.
        LinearLayout sectionLayout = getParentLayout(sectionGUID);
        View createdView2 = sectionLayout.findViewWithTag ( viewID);
        return createdView2;
    }

    private int getSelectedSubTypeID(String selectedValue, FireViewInfo viewInfo) {
        // Add-ons, "Risk Section", "Risk Description", other policy basics and everything else
        // each use a different helper lookup. The risk description lookup also depends on the
        // current riskSectionID and PolicyPeriodID.
        String fieldType = viewInfo.getFieldType();
        if (fieldType.equalsIgnoreCase("Add-on")) {
            return fireCalculatorHelper.getAddOnSubTypeID(viewInfo.getViewID(), selectedValue);
        } else if (fieldType.equalsIgnoreCase("PolicyBasics")) {
            if (viewInfo.getDisplayName().equalsIgnoreCase("Risk Section")) {
                return fireCalculatorHelper.getSectionID(selectedValue);
            } else if (viewInfo.getDisplayName().equalsIgnoreCase("Risk Description")) {
                return fireCalculatorHelper.getRiskTypeID(riskSectionID, selectedValue, firePolicyInfo, PolicyPeriodID);
            } else {
                return fireCalculatorHelper.getViewSubtypeID(viewInfo.getViewID(), selectedValue);
            }
        } else {
            return fireCalculatorHelper.getSubTypeID(viewInfo.getViewID(), selectedValue);
        }
    }

    public void saveCurrentStateOfView(FireCalculatorHelper fireCalculatorHelper) {
        // All four maps are recreated on every call, so values removed from the screen do not
        // survive into the next save.
        savedViewStates = new LinkedHashMap<>();
        savedAddOnViewStates = new LinkedHashMap<>();
        savedSubViewStates = new LinkedHashMap<>();
        savedAddOnSubViewStates = new LinkedHashMap<>();

        for (FireViewInfo viewInfo : viewsList) {
            int viewID = viewInfo.getViewID();
            View view = fetchView(viewInfo.getSectionGUID(), viewID);
            String getValue;

            switch (viewInfo.getViewType()) {
                case "Dropdown":
                case "SearchDropdown":
                case "Edittext":
                    EditText editText = (EditText) view;
                    // The same empty and placeholder rules as in addSubViewsForView apply. Subview
                    // values are collected only when the main control has a value.
                    if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("-- Select --")) {
                        getValue = editText.getText().toString();
                        getSubviewStates(viewInfo, view, fireCalculatorHelper);
                    } else getValue = "";
                    break;
                case "Checkbox":
                    CheckBox checkBox = (CheckBox) view;
                    // Only checked boxes are stored, as "true". An unchecked box leaves no entry.
                    if (checkBox.isChecked()) {
                        getValue = "true";
                        getSubviewStates(viewInfo, view, fireCalculatorHelper);
                    } else {
                        getValue = "";
                    }
                    break;
                // Radio groups always have a selection, so their text and subviews are always
                // captured.
                case "Radio button":
                    ToggleButtonGroupTableLayout radioBtn = (ToggleButtonGroupTableLayout) view;
                    RadioButton selectedBtn = radioBtn.findViewById(radioBtn.getCheckedRadioButtonId());
                    getValue = selectedBtn.getText().toString();
                    getSubviewStates(viewInfo, view, fireCalculatorHelper);
                    break;
                default:
                    getValue = "";
            }

            if (!getValue.equalsIgnoreCase("")) {
                if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
                    savedAddOnViewStates.put(viewInfo.getViewID(), getValue);
                } else {
                    savedViewStates.put(viewInfo.getViewID(), getValue);
                }
            }
        }
        // The maps and the current policy info are pushed into savedFirePolicyInfo, which the
        // save, summary and apply-changes paths then send.
        savedFirePolicyInfo.setSavedViewStates(savedViewStates);
        savedFirePolicyInfo.setSavedSubViewStates(savedSubViewStates);
        savedFirePolicyInfo.setSavedAddOnViewStates(savedAddOnViewStates);
        savedFirePolicyInfo.setSavedAddOnSubViewStates(savedAddOnSubViewStates);
        savedFirePolicyInfo.setFirePolicyInfo(firePolicyInfo);
    }


    // fetching subview states...
    private void getSubviewStates(FireViewInfo viewInfo, View view, FireCalculatorHelper fireCalcHelper) {
        // Climbs from the main control to its insertView wrapper and reads each subview found
        // there by String tag. The parent's field type decides which map receives the values.
        if (viewInfo.isSubviewAvailable()) {
            LinearLayout dynamicSection = (LinearLayout) ((LinearLayout) view.getParent()).getParent();
            dynamicSection = (LinearLayout) dynamicSection.getParent();
            String sqlQuery = convertQueryToNormalizedForm(viewInfo.getQueryForSubviews());
            ArrayList<FireViewSubviewInfo> viewSubviewInfo = fireCalcHelper.getViewSubViewList(sqlQuery);

            for (FireViewSubviewInfo info : viewSubviewInfo) {
                String getValue;

                switch (info.getViewType()) {
                    case "Dropdown":
                    case "SearchDropdown":
                        // A dropdown or text subview missing from the wrapper, for example one
                        // that was never created, is stored as empty and skipped.
                        EditText dropdown = (EditText) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        if (dropdown != null && !dropdown.getText().toString().equalsIgnoreCase("")) {
                            getValue = dropdown.getText().toString();
                        } else getValue = "";
                        break;

                    case "Checkbox":
                        CheckBox checkBox = (CheckBox) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        if (checkBox.isChecked()) {
                            getValue = "true";
                        } else getValue = "";
                        break;

                    case "Edittext":
                        TextInputEditText edittext = (TextInputEditText) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        // For text subviews the tag sits on the inner field of the
                        // TextInputLayout, so the lookup returns the editable field itself.
                        if (edittext != null && !Objects.requireNonNull(edittext.getText()).toString().equalsIgnoreCase("") && !edittext.getText().toString().equalsIgnoreCase("-- Select --")) {
                            getValue = edittext.getText().toString();
                        } else getValue = "";
                        break;
                    case "Radiobutton":
                        ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        RadioButton selectedBtn = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                        getValue = selectedBtn.getText().toString();
                        break;
                    default:
                        getValue = "";
                        break;
                }

                if (!getValue.equalsIgnoreCase("")) {
                    if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
                        savedAddOnSubViewStates.put(info.getViewSubviewID(), getValue);
                    } else {
                        savedSubViewStates.put(info.getViewSubviewID(), getValue);
                    }
                }
            }
        }
    }

    // Repopulating subview Components States...
    private void setSubViewStates(FireViewInfo viewInfo, View view, SavedFirePolicyInfo savedFirePolicyInfo) {
        // Recreates the subviews of one main control and writes saved values into them. The
        // subview definitions come from the same normalized query that addSubViewsForView uses.
        LinkedHashMap<Integer, String> savedSubViewStates = savedFirePolicyInfo.getSavedSubViewStates();
        LinkedHashMap<Integer, String> savedAddOnSubViewStates = savedFirePolicyInfo.getSavedAddOnSubViewStates();
        EditText dropdown;
        CheckBox checkBox;
        TextInputEditText edittext;
        TableRow tableRow;
        ToggleButtonGroupTableLayout toggleButtonGroupTableLayout;

        if (viewInfo.isSubviewAvailable()) {
            LinearLayout dynamicSection = (LinearLayout) ((LinearLayout) view.getParent()).getParent();
            dynamicSection = (LinearLayout) dynamicSection.getParent();
            String sqlQuery = convertQueryToNormalizedForm(viewInfo.getQueryForSubviews());
            ArrayList<FireViewSubviewInfo> viewSubviewInfo = fireCalculatorHelper.getViewSubViewList(sqlQuery);

            for (FireViewSubviewInfo info : viewSubviewInfo) {
                // Runs once per subview definition before reading. The first call creates any
                // missing subviews, and later calls find the tags already present. Because
                // replaceStateOfView keeps isLoading true, no existing subview is removed.
                addSubViewsForView(viewInfo, true);
                String getValue;

                try {
                    if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
                        getValue = savedAddOnSubViewStates.get(info.getViewSubviewID());
                    } else {
                        getValue = savedSubViewStates.get(info.getViewSubviewID());
                    }
                } catch (Exception e) {
                    ErrorHandler.handleException(e);
                    getValue = "";
                }

                // Subviews without a saved value keep the defaults they were created with, such as
                // the placeholder text or the first radio button.
                if (getValue == null || getValue.equalsIgnoreCase("")) continue;

                switch (info.getViewType()) {

                    case "Dropdown":
                    case "SearchDropdown":
                        dropdown = (EditText) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        dropdown.setText(getValue);

                        break;
                    case "Checkbox":
                        checkBox = (CheckBox) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        checkBox.setChecked(getValue.equalsIgnoreCase("true"));

                        break;
                    case "Edittext":
                        edittext = (TextInputEditText) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        edittext.setText(getValue);

                        break;
                    case "Radiobutton":
                        toggleButtonGroupTableLayout = (ToggleButtonGroupTableLayout) dynamicSection.findViewWithTag(info.getViewSubviewID() + "s");
                        // Buttons are matched by case-insensitive text across all rows. If several
                        // buttons share the text, the last match stays selected.
                        for (int i = 0; i < toggleButtonGroupTableLayout.getChildCount(); i++) {
                            tableRow = (TableRow) toggleButtonGroupTableLayout.getChildAt(i);
                            for (int j = 0; j < tableRow.getChildCount(); j++) {
                                RadioButton button = (RadioButton) tableRow.getChildAt(j);
                                String buttonValue = button.getText().toString();
                                if (buttonValue.equalsIgnoreCase(getValue)) {
                                    toggleButtonGroupTableLayout.setChecked(button);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    // Restores the saved states of the main views and their subviews.
    private void replaceStateOfView(SavedFirePolicyInfo savedFirePolicyInfo) {
        // Replays the saved maps onto the controls in viewsList order, so earlier selections
        // update the ID fields before later queries are normalized. Listeners stay quiet because
        // isLoading is true until the end.
        LinkedHashMap<Integer, String> savedViewStates = savedFirePolicyInfo.getSavedViewStates();
        LinkedHashMap<Integer, String> savedAddOnViewStates = savedFirePolicyInfo.getSavedAddOnViewStates();
        EditText dropdown;
        CheckBox checkBox;
        EditText edittext;
        ToggleButtonGroupTableLayout toggleButtonGroupTableLayout;
        TableRow tableRow;

        for (FireViewInfo viewInfo : viewsList) {
            String getValue;

            try {
                // A view with no saved value is skipped and keeps its creation default. For saved
                // policies, dropdown and checkbox defaults were not applied in createView.
                if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
                    getValue = savedAddOnViewStates.get(viewInfo.getViewID());
                } else {
                    getValue = savedViewStates.get(viewInfo.getViewID());
                }
            } catch (Exception e) {
                ErrorHandler.handleException(e);
                getValue = "";
            }

            if (getValue == null || getValue.equalsIgnoreCase("")) continue;
            int viewID = viewInfo.getViewID();
            View view = fetchView(viewInfo.getSectionGUID(), viewID);

            switch (viewInfo.getViewType()) {
                case "Dropdown":
                case "SearchDropdown":
                    // Setting the text is enough for dropdowns. For text fields it also fires the
                    // watcher, which adds subviews before setSubViewStates fills them.
                    dropdown = (EditText) view;
                    dropdown.setText(getValue);

                    setSubViewStates(viewInfo, view, savedFirePolicyInfo);
                    break;
                case "Checkbox":
                    checkBox = (CheckBox) view;
                    // Only "true" and "false" change the box, and only "true" restores its
                    // subviews.
                    if (getValue.equalsIgnoreCase("true")) {
                        checkBox.setChecked(true);
                        setSubViewStates(viewInfo, view, savedFirePolicyInfo);
                    } else if (getValue.equalsIgnoreCase("false")) {
                        checkBox.setChecked(false);
                    }
                    break;
                case "Edittext":
                    edittext = (EditText) view;
                    edittext.setText(getValue);
                    setSubViewStates(viewInfo, view, savedFirePolicyInfo);
                    break;
                case "Radio button":
                    toggleButtonGroupTableLayout = (ToggleButtonGroupTableLayout) view;
                    for (int i = 0; i < toggleButtonGroupTableLayout.getChildCount(); i++) {
                        tableRow = (TableRow) toggleButtonGroupTableLayout.getChildAt(i);
                        for (int j = 0; j < tableRow.getChildCount(); j++) {
                            RadioButton button = (RadioButton) tableRow.getChildAt(j);
                            String buttonValue = button.getText().toString();
                            if (buttonValue.equalsIgnoreCase(getValue)) {
                                toggleButtonGroupTableLayout.setChecked(button);
                            }
                        }
                    }
                    setSubViewStates(viewInfo, view, savedFirePolicyInfo);
            }

            // For views whose category is "Section", a calculation first refreshes the ID fields.
            // The subviews are then restored again so that queries depending on those IDs are
            // rebuilt.
            if (viewInfo.getCategory().equalsIgnoreCase("Section")) {
                computeFirePremium();
                setSubViewStates(viewInfo, view, savedFirePolicyInfo);
            }
        }
        // Listeners become live before the final calculation, which then reflects every restored
        // value.
        isLoading = false;
        computeFirePremium ();

        // Saved long-term policies get one more calculation pass after the one above.
        if (isSavedFPolicy && firePolicyInfo.isLongTermPolicy()) {
            computeFirePremium();
        }
    }

    private Dialog onCreateDialogForDropdown(EditText dropdown, final String[] items, FireViewInfo viewInfo, String viewName) {
        // Finds the current text among the items case-insensitively so the dialog can preselect
        // it. The result stays -1 when nothing matches, such as for the placeholder.
        int itemIndex = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equalsIgnoreCase(dropdown.getText().toString())) {
                itemIndex = i;
            }
        }
        // The fragment is captured for the static selectDropdownItem, because this inside the
        // callback refers to the callback object.
        FirePremiumCalculatorFragment fragment = this;
        Dialog dialog = new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select) + " " + viewName)
                .setSingleChoseAvailable(true)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build().applyAlertDialogForReturn(items, itemIndex, new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int which) {
                        selectDropdownItem(fragment, dropdown, items, viewInfo, which);
                    }

                    @Override
                    public void onNegativeClick(int which) {
                        NoOpDialogCallbacks.handleNegativeClick(this, which);
                    }
                });
        return dialog;
    }

    /**
     * Writes the chosen item, rebuilds subviews when the view has any, and recomputes. Being
     * static and public, it can be called with any fragment of this class and a view definition
     * belonging to it.
     */
    public static void selectDropdownItem(FirePremiumCalculatorFragment firePremiumCalculatorFragment, EditText dropdown, final String[] items, FireViewInfo viewInfo, int itemIndex) {
        dropdown.setText(items[itemIndex]);
        dropdown.setFocusable(false);
        if (viewInfo.isSubviewAvailable()) {
            firePremiumCalculatorFragment.addSubViewsForView(viewInfo, true);
        }
        firePremiumCalculatorFragment.computeFirePremium();
    }

    private void onSave() {

        // States are captured before the dialog opens, so the record saved reflects the screen at
        // the moment Save was pressed.
        saveCurrentStateOfView(fireCalculatorHelper);
        /*************************** Show Input Dialog ***************************/
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.save_fragment_layout, null, false);
        EditText enterName = dialogView.findViewById(R.id.UserName_fragment);
        EditText enterMobile = dialogView.findViewById(R.id.UserMobile_fragment);
        EditText enterEmail = dialogView.findViewById(R.id.UserEmail_fragment);
        EditText enterPolicyNumber = dialogView.findViewById(R.id.policy_number_fragment);
        EditText enterExpiryDate = dialogView.findViewById(R.id.expiry_date_fragment);
        final EditText[] textList = new EditText[]{enterName, enterMobile, enterEmail, enterPolicyNumber, enterExpiryDate};
        for (EditText editText : textList) {
            editText.setLongClickable(false);
        }

        Button saveAsPolicy = dialogView.findViewById(R.id.btnSaveAsPolicy_fragment);
        Button saveAsQuotation = dialogView.findViewById(R.id.btn_save_as_quotation_fragment);
        savedFirePolicyInfo.setPolicyName(firePolicyInfo.getPolicyName());

        // Saving as a quotation validates name, mobile and email, and then marks the record as not
        // a policy. An opened saved policy is updated in place unless it is being changed, in
        // which case a new record is inserted.
        saveAsQuotation.setOnClickListener(view -> {

            if (AgentAuxUtils.isValidForSaveAsQuotation(enterName, enterMobile, enterEmail, getContext())) {
                savedFirePolicyInfo.setPolicyHolderName(enterName.getText().toString().trim());
                savedFirePolicyInfo.setPolicyHolderMobile(enterMobile.getText().toString());
                savedFirePolicyInfo.setPolicyHolderEmailID(enterEmail.getText().toString().trim());
                savedFirePolicyInfo.setPolicyNumber(enterPolicyNumber.getText().toString().trim());
                savedFirePolicyInfo.setPolicyExpiryDate(enterExpiryDate.getText().toString());
                savedFirePolicyInfo.setPolicy(false);
                if (isSavedFPolicy && !isChangePolicy) {
                    fireDatumHelper.updateSavedFirePolicy(savedFirePolicyInfo);
                } else {
                    fireDatumHelper.saveFirePolicy(savedFirePolicyInfo);
                }
                completeFirePolicySaving(savedFirePolicyInfo);
                AgentAuxHelper.tryToSendSavedPolicyData(requireActivity (), "fire");
            }
        });
        String title;
        // The title depends on the isPolicy flag already stored on the holder. A record opened as
        // a policy is titled as a saved policy.
        if (savedFirePolicyInfo.isPolicy()) {
            title = getString(R.string.saved_policy);
        } else {
            title = getString(R.string.save_as_quotation);
        }

        // The dialog's positive callback does nothing. Saving happens only through the two buttons
        // inside the inflated layout.
        new AlertDialogHelper.Builder(requireActivity()).setCustomTitle(title).getCustomLayoutXmlView(dialogView).saveQut(true).setHeaderCancelNeed(true).build().applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
            @Override
            public void onPositiveClick(int which) {

            }

            @Override
            public void onNegativeClick(int which) {
                NoOpDialogCallbacks.handleNegativeClick(this, which);
            }
        });

        // When an existing record is edited, its holder details are prefilled and the button
        // labels switch to update. A record that is a policy hides the quotation button, so it
        // cannot be turned back into a quotation here.
        if (isSavedFPolicy && !isChangePolicy) {

            enterName.setText(savedFirePolicyInfo.getPolicyHolderName());
            enterMobile.setText(savedFirePolicyInfo.getPolicyHolderMobile());
            enterEmail.setText(savedFirePolicyInfo.getPolicyHolderEmailID());
            enterPolicyNumber.setText(savedFirePolicyInfo.getPolicyNumber());
            enterExpiryDate.setText(savedFirePolicyInfo.getPolicyExpiryDate());

            saveAsQuotation.setText(getString(R.string.updateQuotation));
            if (savedFirePolicyInfo.isPolicy()) {
                saveAsQuotation.setVisibility(View.GONE);
                saveAsPolicy.setText(getString(R.string.update_policy));
            }
        }
        // Saving as a policy additionally needs a policy number and an expiry date to pass
        // validation, and then marks the record as a policy.
        saveAsPolicy.setOnClickListener(v -> {

            if (AgentAuxUtils.isValidForSaveAsPolicy(enterName, enterMobile, enterEmail, enterPolicyNumber, enterExpiryDate, getContext())) {
                savedFirePolicyInfo.setPolicyHolderName(enterName.getText().toString().trim());
                savedFirePolicyInfo.setPolicyHolderMobile(enterMobile.getText().toString());
                savedFirePolicyInfo.setPolicyHolderEmailID(enterEmail.getText().toString().trim());
                savedFirePolicyInfo.setPolicyNumber(enterPolicyNumber.getText().toString().trim());
                savedFirePolicyInfo.setPolicyExpiryDate(enterExpiryDate.getText().toString());
                savedFirePolicyInfo.setPolicy(true);
                if (isSavedFPolicy && !isChangePolicy) {
                    fireDatumHelper.updateSavedFirePolicy(savedFirePolicyInfo);
                } else {
                    fireDatumHelper.saveFirePolicy(savedFirePolicyInfo);
                }
                completeFirePolicySaving(savedFirePolicyInfo);
                AgentAuxHelper.tryToSendSavedPolicyData(requireActivity (), "fire");
            }
        });

        // One Calendar serves every opening of the expiry picker in this dialog.
        final Calendar calendar = Calendar.getInstance();
        enterExpiryDate.setOnClickListener(view -> {
            AgentAuxHelper.hideKeyboard(view, requireActivity());
            datePickerHelper.showExpiryDatePicker(enterExpiryDate, calendar);
        });

        enterName.requestFocus();
    }

    private void completeFirePolicySaving(SavedFirePolicyInfo savedPolicy) {
        // Policies go to the saved policies list. A reopened quotation just finishes this
        // activity, and a new quotation goes to the saved quotations list.
        if (savedPolicy.isPolicy()) {
            AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.fire_lowercase), SavedPolicyActivity.class);
        } else if (isSavedFPolicy) {
            requireActivity().finish();
        } else {
            AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.fire_lowercase), SavedQuotationActivity.class);
        }
    }

    // Replaces each {fieldName} token in the query with the value of the public field of that name.
    private String convertQueryToNormalizedForm(String query) {
        // Tokens must be whole space-separated words, so "({riskSectionID})" is copied unchanged.
        // For example, "WHERE id = {riskSectionID}" with riskSectionID 4 gives " WHERE id = 4",
        // and the output always starts with a space.
        String[] split = query.split(" ");
        Class aClass = FirePremiumCalculatorFragment.this.getClass();
        Field field = null;
        int value;
        StringBuilder formedValue = new StringBuilder();
        for (String spl : split) {
            if (spl.startsWith("{") && spl.endsWith("}")) {
                spl = spl.replace("{", "").replace("}", "");
                try {
                    field = aClass.getField(spl);
                    // An int field is read and unboxed directly. Other field types are read
                    // through their string form and parsed as an int.
                    if (!field.getType().getName().equalsIgnoreCase("int")) {
                        value = Integer.parseInt(String.valueOf(field.get((Object) this)));
                    } else {
                        Object classVariable = field.get((Object) this);
                        if (classVariable != null) {
                            value = (Integer) classVariable;
                        } else {
                            value = 0;
                        }
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                    value = 0;
                }
                formedValue.append(" ").append(value);
            } else formedValue.append(" ").append(spl);
        }
        return String.valueOf(formedValue);
    }

    private void searchDialogDropdown(EditText dropdown, final String[] items) {
        // With no options, for example before a risk section has been chosen, a toast asks for the
        // risk section and no dialog is shown.
        if (items == null || items.length == 0) {
            AgentAuxHelper.showToastInfo(requireActivity(), getResources().getString(R.string.select_risk_section), Toast.LENGTH_LONG);
            return;
        }

        String title = getResources().getString(R.string.select);
        DialogList dialogList = new DialogList(requireActivity(), items, dropdown, true, title);
        Window window = dialogList.getWindow();
        // The dialog window is stretched to full width before it is shown.
        Objects.requireNonNull(window).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogList.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repoints the static handle at this fragment whenever it returns to the foreground.
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open helper dialog and drops helpers and captured maps once the fragment
        // is destroyed. Callbacks that still run afterwards would find these references null.
        AlertDialogHelper.dismissTheAlertDialogBox();
        fireCalculatorHelper = null;
        fireDatumHelper = null;
        datePickerHelper = null;
        primaryInfo = null;
        addOnInfo = null;
        finalPremiumInfo = null;
        savedViewStates = null;
        savedAddOnViewStates = null;
        savedSubViewStates = null;
        savedAddOnSubViewStates = null;
    }
}
