/*
 * Builds a motor premium calculator screen at run time from field descriptions loaded per policy
 * type and vehicle type, recalculates the premium as the user edits, and saves the entries as a
 * quotation or policy. renderViewsToUI turns each ViewInfo into a widget, wraps it in a labelled
 * row and places it in a section layout, tagged with its view id so later lookups find it. Edits
 * and dialog choices call computeMotorPremium, which hands the public fields to
 * MotorPremiumCalculation and shows the totals. saveCurrentStateOfView and replaceStateOfView move
 * widget values to and from string maps in SavedMotorPolicyInfo. isLoading keeps range checks and
 * recalculation quiet while views are rebuilt or restored.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculation;
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorDatumHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DisplayDatePickerHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.ToggleButtonGroupTableLayout;
import com.jalleren.apps.agentaux.Helper.Validation;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.MotorSummarySheetActivity;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SubViewInfo;
import com.jalleren.apps.agentaux.MotorUtils.VehicleTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewValueRange;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SavedPolicyActivity;
import com.jalleren.apps.agentaux.SavedQuotationActivity;
import com.jalleren.apps.agentaux.ViewModel.MotorSharedViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The fragment keeps its calculation inputs in fields rather than passing them around.
 * computeMotorPremium copies them into a MotorPremiumCalculationInfo and copies some results back.
 * convertQueryToNormalizedForm reads the public int fields by name.
 */
public class MotorPremiumCalculatorFragment extends Fragment {
    /**
     * Static handle to the fragment. It is set in onCreateView and again in onResume, so
     * getInstance returns whichever instance was created or resumed most recently.
     */
    @SuppressLint("StaticFieldLeak")
    private static MotorPremiumCalculatorFragment instance;
    /**
     * Passed to AgentAuxHelper.validateEditText for add-on fields that have a value range.
     * onSaveValidate and onSummaryClick refuse to continue while containsValue(true) holds. Each
     * policy-type switch replaces it with an empty map, so flags from the previous type's fields
     * do not block the new one.
     */
    Map rangeExceededMap = new HashMap<>();
    boolean addOnAvailable;
    LinearLayout odSection, tpSection, bodSection, btpSection, addOnSection, finalPremiumLayout, odParentLayout, tpParentLayout, policyBasicsSection, addOnParentLayout;
    /**
     * Passed into every calculation as the OD basic rate. Because it is a double, a {odBasicRate}
     * token in a query is replaced by 0, not by its value.
     */
    public double odBasicRate;
    TextView odPremiumText, tpPremiumText, addOnPremiumText, netPremiumText;
    boolean isTablet;
    public boolean isSavedMPolicy = false;
    /**
     * motorPolicyTypeID takes 1, 2 or 3, matching the package, liability and standalone radio
     * buttons in setPolicyType and policyTypeListener. The per-type saved bundles,
     * visibilityOfLayouts and the view lists are all chosen by this value.
     */
    public int motorPolicyTypeID, vehicleTypeID, companyID, motorPolicyID;
    public boolean isFromComparison;
    Button saveButton, summaryButton, scrollUpButton;
    ScrollView scrollView;
    RadioGroup policyTypeGroup;
    RadioButton standalonePolicyRadio;
    /**
     * viewsList holds every field shown for the current policy type. When add-ons apply, the
     * add-on entries are appended to it, and addOnViewsList keeps them separately.
     */
    public ArrayList<ViewInfo> viewsList = new ArrayList<>(), addOnViewsList = new ArrayList<>();
    public MotorPolicyTypeInfo motorPolicyTypeInfo;
    /**
     * Result of the last computeMotorPremium call. displayPremiumValues, onSummaryClick and the
     * apply-changes path read it. It stays null until the first calculation has run.
     */
    public MotorPremiumCalculationInfo motorPremiumCalculationInfo1;
    /**
     * These public int fields are substituted by name into query templates by
     * convertQueryToNormalizedForm, so renaming one silently turns any {name} token that refers to
     * it into 0. resetAllData zeroes most of them when the policy type changes.
     */
    public int ageID = 0, zoneID = 0, price = 0, engineProtectorBasePremium = 0, policyPeriodTypeID = 0,
            capacityID = 0, ncbPremiumRate = 0, addOnPremiumApplyNoClaimDiscount = 0, noOfPassengers = 0, specialID = 0, kilowattID = 0,
            weightCapacityValue = 0, nilDepreciationPremium = 0, detariffDiscount = 0, currentViewSubTypeID = 0, currentSubViewSubTypeID = 0, virtualSectionID = 0, currentNCB = 0;
    /**
     * Long-valued inputs and outputs of the calculation. After each run, computeMotorPremium
     * overwrites idv's neighbours finalOD, finalTP, basicOD, basicTP, addOnPremium,
     * finalMotorPremium and enteredValue from the result. A {name} token for any of these long
     * fields is replaced by 0.
     */
    public long idv = 0, basicOD = 0, basicTP = 0, finalOD = 0, finalTP = 0, addOnPremium = 0, finalMotorPremium = 0, enteredValue = 0;
    public MotorPolicyInfo motorPolicyInfo;
    public VehicleTypeInfo vehicleTypeInfo;
    /**
     * One bundle per policy type, each holding a clone of savedPolicyInfo taken when the user
     * leaves that type. A non-null bundle for the current type means the type was visited before,
     * and its values are restored instead of defaults.
     */
    Bundle liabilitySavedBundle, packageSavedBundle, standaloneSavedBundle;

    /**
     * Maps from view id, or from sub-view type id, to the widget's value as a string. Add-on
     * section (7) values go in a map of their own. saveCurrentStateOfView rebuilds all three maps
     * on every call.
     */
    LinkedHashMap savedViewStates, savedAddOnViewStates, savedSubViewStates;

    MotorSharedViewModel sharedViewModel;

    /**
     * isLoading is true while views are created or restored. It stops text watchers from running
     * range checks and stops idv sub-checkboxes from recalculating. nameValidate is a single flag
     * written by whichever name field changed last, and onSummaryClick refuses to continue while
     * it is true.
     */
    public boolean isLoading = true, nameValidate = false;

    public MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;
    DisplayDatePickerHelper datePickerHelper;
    public MotorDatumHelper motorDatumHelper;
    public RegistrationHelper registrationHelper;
    /**
     * Shared working record for the screen. onCreateView replaces it with the "PolicyInfo"
     * argument, saveCurrentStateOfView fills its view-state maps, and the save dialog and summary
     * screen read it.
     */
    SavedMotorPolicyInfo savedPolicyInfo = new SavedMotorPolicyInfo();
    RadioGroup.OnCheckedChangeListener policyTypeListener;
    /**
     * Read from the hosting activity's intent. It picks the title label, keeps the save button in
     * normal save mode even when coming from a comparison, and stops the save dialog from
     * prefilling the holder details.
     */
    boolean isChangePolicy = false;

    public static MotorPremiumCalculatorFragment getInstance() {
        return instance;
    }

    /**
     * Dismisses any dialog shown through AlertDialogHelper and drops the database helpers, view
     * lists and state maps. Any callback that arrives after destruction and reaches these fields
     * finds them null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        motorDatumHelper = null;
        registrationHelper = null;
        motorPremiumCalculatorHelper = null;
        viewsList = null;
        addOnViewsList = null;
        savedViewStates = null;
        savedAddOnViewStates = null;
        savedSubViewStates = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        instance = this;
    }

    /**
     * Checks the radio button for type 1, 2 or 3, and any other value leaves the group unchanged.
     * A change in the checked button fires policyTypeListener, which rebuilds the fields for that
     * type.
     */
    private void setPolicyType(int policyTypeID) {
        switch (policyTypeID) {
            case 1:
                policyTypeGroup.check(R.id.packagePolicy_rb);
                break;
            case 2:
                policyTypeGroup.check(R.id.liabilityPolicy_rb);
                break;
            case 3:
                policyTypeGroup.check(R.id.standalonePolicy_rb);
                break;
        }
    }

    /**
     * Views handed to AgentAuxHelper.handleSavedUserPolicy at the end of onCreateView, together
     * with the scroll view and scroll-up button.
     */
    Set savedUserViews = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_motor_premium_calculator, container, false);
        motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(requireActivity());
        datePickerHelper = new DisplayDatePickerHelper(requireActivity());
        motorDatumHelper = new MotorDatumHelper(requireActivity());
        registrationHelper = new RegistrationHelper(requireActivity());
        instance = this;
        sharedViewModel = new ViewModelProvider(requireActivity()).get(MotorSharedViewModel.class);
        // The SavedMotorPolicyInfo passed by the caller under "PolicyInfo" is shared with the
        // activity through the view model. Later lines call methods on it without a null check.
        savedPolicyInfo = (SavedMotorPolicyInfo) requireArguments().getSerializable("PolicyInfo");
        sharedViewModel.setSavedMotorPolicyInfo(savedPolicyInfo);
        // This "isSaved" argument is only a starting value. When policy info is present, the flag
        // stored in that info replaces it on the next lines.
        isSavedMPolicy = requireArguments().getBoolean("isSaved", false);
        String providerBundle;

        if ((savedPolicyInfo != null)) {
            isSavedMPolicy = savedPolicyInfo.isSavedPolicy();
            isFromComparison = savedPolicyInfo.getMotorPremiumCalculationInfo().isFromComparison();
            motorPolicyInfo = savedPolicyInfo.getMotorPolicyInfo();
            sharedViewModel.setMotorPolicyInfo(motorPolicyInfo);
            // A change-policy launch is read from the activity intent, not from the fragment
            // arguments. It also picks the label sent to ErrorHandler.
            isChangePolicy = requireActivity().getIntent().getBooleanExtra("isChangePolicy", false);
            providerBundle = isChangePolicy ? getResources().getString(R.string.change_policy) : getResources().getString(R.string.saved_policy);

        } else {
            motorPolicyInfo = motorPremiumCalculatorHelper.getMotorPolicyInfo(1);
            sharedViewModel.setMotorPolicyInfo(motorPolicyInfo);
            providerBundle = "Policy";
        }

        // The title, back navigation, subtitle and ping record are set only while the fragment is
        // attached and policy info exists. The subtitle is the company name in upper case.
        if (isAdded() && motorPolicyInfo != null) {
            requireActivity().setTitle(motorPolicyInfo.getPolicyName());
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setSubtitle(AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), requireContext()).toUpperCase());
            AgentAuxHelper.storeAgentPingServerData(2, motorPolicyInfo.getCompanyGUID(), motorPolicyInfo.getVehicleTypeID(), "", requireActivity());
        }

        ErrorHandler.toCatch(requireActivity(), AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), requireActivity()),
                motorPolicyInfo.getPolicyName(), "Motor  IsAdded : " + isAdded(), providerBundle);

        // The tablet flag selects larger text sizes for every created widget: 16 instead of 14 for
        // inputs, and 18 instead of 16 for Period headings.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        odSection = view.findViewById(R.id.ODSection);
        tpSection = view.findViewById(R.id.TPSection);
        bodSection = view.findViewById(R.id.BODSection);
        btpSection = view.findViewById(R.id.BTPSection);
        addOnSection = view.findViewById(R.id.AddOnSection);
        odPremiumText = view.findViewById(R.id.txt_view_ODPremium);
        tpPremiumText = view.findViewById(R.id.txt_view_TPPremium);
        addOnPremiumText = view.findViewById(R.id.txt_view_add_on_premium);
        netPremiumText = view.findViewById(R.id.net_premium_value);
        finalPremiumLayout = view.findViewById(R.id.finalPremium_layout);
        policyTypeGroup = view.findViewById(R.id.motorPolicyType);
        odParentLayout = view.findViewById(R.id.odParentLayout);
        addOnParentLayout = view.findViewById(R.id.addOnParentLayout);
        tpParentLayout = view.findViewById(R.id.tpParentLayout);
        policyBasicsSection = view.findViewById(R.id.PolicyBasicsSection);
        standalonePolicyRadio = view.findViewById(R.id.standalonePolicy_rb);
        saveButton = view.findViewById(R.id.save_icon);
        summaryButton = view.findViewById(R.id.summary_button);
        scrollUpButton = view.findViewById(R.id.scroll_up);
        scrollView = view.findViewById(R.id.scrollView);

        savedUserViews.add(saveButton);
        savedUserViews.add(summaryButton);
        savedUserViews.add(finalPremiumLayout);

        // The policy type comes from the saved info even for a fresh calculation. The vehicle
        // type, policy id and company id come from motorPolicyInfo.
        motorPolicyTypeID = savedPolicyInfo.getMotorPolicyTypeID();
        vehicleTypeID = motorPolicyInfo.getVehicleTypeID();
        vehicleTypeInfo = motorPremiumCalculatorHelper.getVehicleTypeInfo(vehicleTypeID);
        motorPolicyID = motorPolicyInfo.getMotorPolicyID();
        companyID = motorPolicyInfo.getCompanyGUID();
        savedPolicyInfo.setCompanyName(AgentAuxHelper.getHealthCompanyName(companyID, requireActivity()));
        addOnAvailable = motorPolicyInfo.isAddOnAvailable();
        // Add-on fields are appended to the main list. The add-on lookup also takes the company
        // id, while the main list depends only on policy type and vehicle type.
        viewsList = motorPremiumCalculatorHelper.getViewsList(motorPolicyTypeID, vehicleTypeID);

        if (addOnAvailable) {
            addOnViewsList = motorPremiumCalculatorHelper.getAddOnViewsList(motorPolicyTypeID, vehicleTypeID, companyID);
            viewsList.addAll(addOnViewsList);
            addOnParentLayout.setVisibility(View.VISIBLE);
        } else
            addOnParentLayout.setVisibility(View.GONE);

        // The standalone option is shown only when the vehicle type offers standalone OD cover, so
        // policyTypeListener's standalone branch can be reached only for such vehicles.
        if (vehicleTypeInfo.isStandaloneODAvailable())
            standalonePolicyRadio.setVisibility(View.VISIBLE);
        else
            standalonePolicyRadio.setVisibility(View.GONE);

        // saveCurrentStateOfView and setSavedDataIntoBundle run before motorPolicyTypeID is
        // reassigned, so the outgoing type's values are stored in the outgoing type's bundle.
        // After the reassignment, getSavedDataFromBundle looks up the incoming type, and its
        // earlier values are restored if the user visited it before.
        policyTypeListener = (radioGroup, i) -> {
            saveCurrentStateOfView();
            setSavedDataIntoBundle();

            if (i == R.id.packagePolicy_rb) {
                motorPolicyTypeID = 1;
                rangeExceededMap = new HashMap<>();
                // The view list is reloaded from the database for the new type instead of reusing
                // the old list, because the set of fields differs between policy types.
                viewsList = motorPremiumCalculatorHelper.getViewsList(motorPolicyTypeID, vehicleTypeID);

                if (addOnAvailable) {
                    addOnViewsList = motorPremiumCalculatorHelper.getAddOnViewsList(motorPolicyTypeID, vehicleTypeID, companyID);
                    viewsList.addAll(addOnViewsList);
                    addOnParentLayout.setVisibility(View.VISIBLE);
                }

                // replaceExistingViews sets isLoading, zeroes the calculation fields and rebuilds
                // every section. isLoading is cleared either by replaceStateOfView or by the else
                // branch below.
                replaceExistingViews();

                if (getSavedDataFromBundle() != null) {
                    SavedMotorPolicyInfo savedPolicy = (SavedMotorPolicyInfo) packageSavedBundle.getSerializable("savedMotorPolicyInfo");
                    replaceStateOfView(Objects.requireNonNull(savedPolicy));
                } else
                    isLoading = false;

                computeMotorPremium();
                return;
            }

            if (i == R.id.liabilityPolicy_rb) {
                rangeExceededMap = new HashMap<>();
                motorPolicyTypeID = 2;
                viewsList = motorPremiumCalculatorHelper.getViewsList(motorPolicyTypeID, vehicleTypeID);

                if (!addOnAvailable)
                    addOnParentLayout.setVisibility(View.GONE);

                // For liability, add-on fields are appended only when the policy-type record
                // allows add-ons for liability, independent of the policy-level addOnAvailable
                // flag used by the other two branches.
                motorPolicyTypeInfo = motorPremiumCalculatorHelper.getMotorPolicyType(motorPolicyTypeID, companyID);

                if (motorPolicyTypeInfo.isAddOnAvailableForLiability()) {
                    addOnViewsList = motorPremiumCalculatorHelper.getAddOnViewsList(motorPolicyTypeID, vehicleTypeID, companyID);
                    viewsList.addAll(addOnViewsList);
                }

                replaceExistingViews();

                if (getSavedDataFromBundle() != null) {
                    SavedMotorPolicyInfo savedPolicy = (SavedMotorPolicyInfo) liabilitySavedBundle.getSerializable("savedMotorPolicyInfo");
                    replaceStateOfView(Objects.requireNonNull(savedPolicy));
                } else
                    isLoading = false;

                computeMotorPremium();
                return;
            }

            if (i == R.id.standalonePolicy_rb) {
                rangeExceededMap = new HashMap<>();
                motorPolicyTypeID = 3;
                viewsList = motorPremiumCalculatorHelper.getViewsList(motorPolicyTypeID, vehicleTypeID);

                if (addOnAvailable) {
                    addOnViewsList = motorPremiumCalculatorHelper.getAddOnViewsList(motorPolicyTypeID, vehicleTypeID, companyID);
                    viewsList.addAll(addOnViewsList);
                    addOnParentLayout.setVisibility(View.VISIBLE);
                }

                replaceExistingViews();

                if (getSavedDataFromBundle() != null) {
                    SavedMotorPolicyInfo savedPolicy = (SavedMotorPolicyInfo) standaloneSavedBundle.getSerializable("savedMotorPolicyInfo");
                    replaceStateOfView(Objects.requireNonNull(savedPolicy));
                } else
                    isLoading = false;

                computeMotorPremium();
            }
        };

        // The listener is registered before the saved type is applied at setPolicyType below, so
        // restoring a saved policy of a different type goes through the same rebuild path as a
        // user tap.
        policyTypeGroup.setOnCheckedChangeListener(policyTypeListener);

        // The first render runs with isLoading still true from its field initialiser. Defaults set
        // while creating widgets therefore skip the text watchers' range checks.
        renderViewsToUI();

        // Saved or change-policy screens have their values written back before the policy type is
        // applied, and the premium is then recalculated so the totals are visible straight away.
        if (isSavedMPolicy || isChangePolicy) {
            replaceStateOfView(savedPolicyInfo);
            setPolicyType(savedPolicyInfo.getMotorPolicyTypeID());
            computeMotorPremium();
        }

        isLoading = false;

        // The policy-basics section stays hidden unless at least one loaded field has field type
        // "PolicyBasics".
        for (ViewInfo viewInfo : viewsList)
            if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics"))
                policyBasicsSection.setVisibility(View.VISIBLE);

        saveButton.setOnClickListener(this::onSaveValidate);
        summaryButton.setOnClickListener(this::onSummaryClick);

        // Coming from a comparison, without a change-policy launch, the save button is relabelled
        // to apply the edits back to the caller instead of opening the save dialog.
        if (isFromComparison && !isChangePolicy)
            saveButton.setText(getResources().getString(R.string.apply_changes));

        // setOnClickListener keeps one listener per view, so this one replaces the onSaveValidate
        // listener set above. In comparison mode it recalculates, captures the widget values,
        // copies the calculation results into the policy info, and returns both to the calling
        // activity with "isApplyToAll" before finishing.
        saveButton.setOnClickListener(v -> {
            if (isFromComparison && !isChangePolicy) {
                computeMotorPremium();
                Intent in = new Intent();
                Bundle b = new Bundle();
                saveCurrentStateOfView();
                MotorPremiumCalculationHelper.setValuesToPolicyInfoFromMotorCalculationInfo(savedPolicyInfo, motorPremiumCalculationInfo1);
                in.putExtra("Class", "PremiumCalculatorEdit");
                b.putSerializable("PolicyInfo", savedPolicyInfo);
                b.putSerializable("MotorPremiumCalculationInfo", motorPremiumCalculationInfo1);
                b.putBoolean("isApplyToAll", true);
                in.putExtra("BUNDLE", b);
                requireActivity().setResult(Activity.RESULT_OK, in);
                requireActivity().finish();
            } else
                onSaveValidate(v);
        });

        AgentAuxHelper.handleSavedUserPolicy(requireActivity(), view, savedUserViews, scrollView, scrollUpButton);
        return view;
    }

    /**
     * Stores a clone of savedPolicyInfo in a new bundle filed under the current motorPolicyTypeID.
     * If cloning throws, the exception is reported and the bundle is kept without the
     * "savedMotorPolicyInfo" entry.
     */
    private void setSavedDataIntoBundle() {
        Bundle data = new Bundle();

        try {
            data.putSerializable("savedMotorPolicyInfo", (SavedMotorPolicyInfo) savedPolicyInfo.clone());
        } catch (CloneNotSupportedException e) {
            ErrorHandler.handleException(e);
        }

        switch (motorPolicyTypeID) {
            case 1:
                packageSavedBundle = data;
                break;
            case 2:
                liabilitySavedBundle = data;
                break;
            case 3:
                standaloneSavedBundle = data;
        }
    }

    /**
     * Returns the bundle stored for the current policy type, or null if that type has not been
     * left yet or the id is not 1 to 3. createView also uses it to skip defaults once a type has
     * saved values.
     */
    private Bundle getSavedDataFromBundle() {
        switch (motorPolicyTypeID) {
            case 1:
                return packageSavedBundle;
            case 2:
                return liabilitySavedBundle;
            case 3:
                return standaloneSavedBundle;
        }
        return null;
    }

    /**
     * For every loaded field, looks up its saved string: in the add-on map when the field type is
     * "Add-ons" or the section is 7, otherwise in the main map. Empty or missing values leave the
     * widget as created. Setting text or checked state fires the widgets' own listeners, and some
     * of those create the sub-views that the later steps fill in.
     */
    private void replaceStateOfView(SavedMotorPolicyInfo savedPolicy) {
        LinkedHashMap savedViewStates1 = savedPolicy.getSavedViewStates(), savedAddOnViewStates1 = savedPolicy.getSavedAddOnViewStates(), savedSubViewStates1 = savedPolicy.getSavedSubViewStates();

        for (ViewInfo viewInfo : viewsList) {
            String viewValue = "";
            try {
                // The cast from the raw map value to String sits in a try block. A failure is
                // reported and the field is skipped, because viewValue is still "" afterwards.
                if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons") || viewInfo.getSectionID() == 7)
                    viewValue = (String) savedAddOnViewStates1.get(viewInfo.getViewID());
                else
                    viewValue = (String) savedViewStates1.get(viewInfo.getViewID());
            } catch (Exception ex) {
                ErrorHandler.handleException(ex);
            }

            if ((viewValue != null) && (!viewValue.equalsIgnoreCase(""))) {
                int viewID = viewInfo.getViewID();
                // The widget is found by its view-id tag inside the layout that getParentLayout
                // maps its section to, the same place insertView put it.
                View v = fetchView(viewInfo.getSectionID(), viewID);

                switch (viewInfo.getViewType()) {
                    case "Edittext":
                        EditText view = (EditText) v;
                        view.setText(viewValue);

                        // Text watchers skip range checks while isLoading is true, so ranged
                        // add-on fields are validated here explicitly. Out-of-range restored
                        // values are then flagged in rangeExceededMap.
                        if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons") && viewInfo.isAddOnViewValueRangeAvailable()) {
                            String queryForAddOnValueRange = convertQueryToNormalizedForm(viewInfo.getQueryForAddOnValueRange());
                            ViewValueRange addOnViewValueRangeObj = motorPremiumCalculatorHelper.getAddOnViewValueRange(queryForAddOnValueRange);
                            ExpressionCalculator expCal = new ExpressionCalculator(this);
                            AgentAuxHelper.validateEditText(requireActivity(), view, rangeExceededMap, view.getEditableText(), viewInfo.getViewID(), addOnViewValueRangeObj.getMinValue(), addOnViewValueRangeObj.getMaxValue(), expCal);
                        }

                        // For text fields, only checkbox sub-views are restored. renderViewsToUI
                        // has already created them during loading, so findViewWithTag finds them
                        // in the wrapper that holds the main widget.
                        if (viewInfo.isSubViewAvailable()) {
                            LinearLayout parentLayout = (LinearLayout) view.getParent();
                            ArrayList<SubViewInfo> subViewsList = getSubviewList(viewInfo);

                            for (SubViewInfo subViewInfo : subViewsList) {
                                String subViewValue = "";
                                try {
                                    subViewValue = (String) savedSubViewStates1.get(subViewInfo.getSubViewTypeID());
                                } catch (Exception ex) {
                                    ErrorHandler.handleException(ex);
                                }

                                if ((subViewValue != null) && (!subViewValue.equalsIgnoreCase("")) && subViewInfo.getViewType().equals("Checkbox")) {
                                    CheckBox view1 = parentLayout.findViewWithTag(subViewInfo.getSubViewTypeID());
                                    view1.setChecked(subViewValue.equalsIgnoreCase("true"));
                                }
                            }
                        }
                        break;
                    // Setting the dropdown's text fires its watcher, which calls
                    // addSubViewsForView and creates the labelled sub-fields. The loop below can
                    // therefore find them by tag and fill them.
                    case "Dropdown":
                        EditText view2 = (EditText) v;
                        view2.setText(viewValue);

                        if (viewInfo.isSubViewAvailable()) {
                            LinearLayout parentLayout = (LinearLayout) v.getParent();
                            ArrayList<SubViewInfo> subViewsList = getSubviewList(viewInfo);

                            for (SubViewInfo subViewInfo : subViewsList) {
                                String subViewValue = "";
                                try {
                                    subViewValue = (String) savedSubViewStates1.get(subViewInfo.getSubViewTypeID());
                                } catch (Exception ex) {
                                    ErrorHandler.handleException(ex);
                                }

                                if ((subViewValue != null) && (!subViewValue.equalsIgnoreCase(""))) {
                                    switch (subViewInfo.getViewType()) {
                                        case "DropdownWithLabel":
                                        case "EdittextWithLabel":
                                            TextInputEditText view3 = parentLayout.findViewWithTag(subViewInfo.getSubViewTypeID());
                                            view3.setText(subViewValue);
                                    }
                                }
                            }
                        }
                        break;
                    // Only "true" and "false" change the checkbox. Checking it fires its listener,
                    // which creates the sub-views when there are any, before their saved texts are
                    // written back below.
                    case "Checkbox":
                        CheckBox view4 = (CheckBox) v;

                        if (viewValue.equalsIgnoreCase("true")) {
                            view4.setChecked(true);

                            if (viewInfo.isSubViewAvailable()) {
                                LinearLayout parentLayout = (LinearLayout) v.getParent();
                                ArrayList<SubViewInfo> subViewInfo = getSubviewList(viewInfo);

                                for (SubViewInfo subViewInfo1 : subViewInfo) {
                                    String subViewValue = "";
                                    try {
                                        subViewValue = (String) savedSubViewStates1.get(subViewInfo1.getSubViewTypeID());
                                    } catch (Exception ex) {
                                        ErrorHandler.handleException(ex);
                                    }

                                    if ((subViewValue != null) && (!subViewValue.equalsIgnoreCase(""))) {
                                        switch (subViewInfo1.getViewType()) {
                                            case "DropdownWithLabel":
                                            case "EdittextWithLabel":
                                                TextInputEditText view3 = parentLayout.findViewWithTag(subViewInfo1.getSubViewTypeID());
                                                view3.setText(subViewValue);
                                        }
                                    }
                                }
                            }
                        } else if (viewValue.equalsIgnoreCase("false"))
                            view4.setChecked(false);
                        break;
                    // The radio buttons are scanned row by row and matched against the saved text,
                    // ignoring case. If several buttons share the text, the last one matched stays
                    // checked.
                    case "Radio button":
                        ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) v;
                        int viewRowCount = radioGroup.getChildCount();

                        for (int index = 0; index < viewRowCount; index++) {
                            TableRow row = (TableRow) radioGroup.getChildAt(index);
                            int viewColumnCount = row.getChildCount();

                            for (int j = 0; j < viewColumnCount; j++) {
                                RadioButton rb = (RadioButton) row.getChildAt(j);
                                if (rb.getText().toString().equalsIgnoreCase(viewValue))
                                    radioGroup.setChecked(rb);
                            }
                        }
                        break;
                }
            }
        }
        // Restoring ends the loading phase, so edits made after this point run range checks and
        // recalculation.
        isLoading = false;
    }

    /**
     * With check true, a missing sub-view is created for each SubViewInfo and appended to the
     * wrapper holding the main widget. When a sub-view with that tag already exists, the child at
     * index 1 is removed instead, unless the owner is a Dropdown, and this happens whatever check
     * is. With n sub-views at positions 1..n, the n removals clear them all because each removal
     * shifts the next one to index 1.
     */
    private void addSubViewsForView(ViewInfo viewInfo, boolean check) {
        int viewID = viewInfo.getViewID();
        View view = fetchView(viewInfo.getSectionID(), viewID);
        LinearLayout parentLayout = (LinearLayout) view.getParent();
        int subViewID;
        ArrayList<SubViewInfo> subViewsList = getSubviewList(viewInfo);

        for (SubViewInfo subViewInfo : subViewsList) {
            subViewID = subViewInfo.getSubViewTypeID();
            CheckBox view1;

            if (parentLayout.findViewWithTag(subViewID) == null) {
                View viewLabel = new View(requireActivity());
                ArrayList<String> subViewSubTypesList = new ArrayList<>();

                // Options for labelled dropdown sub-views come from their sub-type query, which is
                // used here as stored and not passed through convertQueryToNormalizedForm.
                if (subViewInfo.isSubTypeAvailable())
                    subViewSubTypesList = (ArrayList<String>) motorPremiumCalculatorHelper.getViewSubTypes(subViewInfo.getQueryForSubTypes());

                // When check is false, missing sub-views are not created, so unchecking an owner
                // that has none shown adds nothing.
                if (check) {

                    switch (subViewInfo.getViewType()) {

                        case "Checkbox":
                            view1 = new CheckBox(requireActivity());
                            view1.setGravity(Gravity.CENTER_VERTICAL);

                            if (isTablet)
                                view1.setTextSize(16);
                            else
                                view1.setTextSize(14);

                            view1.setText(subViewInfo.getDescription());
                            view1.setTag(subViewInfo.getSubViewTypeID());

                            // For an owner of category "idv", this sub-checkbox makes the main
                            // text field editable or read-only, and the premium is recalculated
                            // unless views are still loading.
                            view1.setOnCheckedChangeListener((button, b) -> {
                                button.setChecked(b);

                                if (viewInfo.getCategory().equalsIgnoreCase("idv")) {
                                    enablingEditableOption(viewInfo.getViewID(), parentLayout, b);
                                    if (!isLoading)
                                        computeMotorPremium();
                                }
                            });

                            viewLabel = view1;
                            break;

                        case "DropdownWithLabel":
                            TextInputLayout textInputLayout = new TextInputLayout(requireActivity());
                            textInputLayout.setHint(subViewInfo.getDescription());
                            // The sub-type list is copied into an array because the dropdown
                            // dialog takes a String array of choices.
                            final String[] subTypesArray = new String[subViewSubTypesList.size()];
                            int i = 0;

                            for (String editable : subViewSubTypesList) {
                                subTypesArray[i] = editable;
                                i = i + 1;
                            }
                            TextInputEditText subViewWithDropdown = new TextInputEditText(requireActivity());
                            // Not focusable, so a tap opens the choice dialog instead of a
                            // keyboard.
                            subViewWithDropdown.setFocusable(false);

                            if (isTablet)
                                subViewWithDropdown.setTextSize(16);
                            else
                                subViewWithDropdown.setTextSize(14);

                            subViewWithDropdown.setLongClickable(false);

                            subViewWithDropdown.setOnClickListener(v -> {
                                AgentAuxHelper.hideKeyboard(v, requireActivity());
                                onCreateDialogForDropdown((EditText) v, subTypesArray, subViewInfo.getDescription());
                            });

                            subViewWithDropdown.setTag(subViewInfo.getSubViewTypeID());
                            textInputLayout.addView(subViewWithDropdown);
                            viewLabel = textInputLayout;
                            break;

                        case "EdittextWithLabel":
                            textInputLayout = new TextInputLayout(requireActivity());
                            textInputLayout.setHint(subViewInfo.getDescription());
                            TextInputEditText subViewWithEditText = new TextInputEditText(requireActivity());
                            subViewWithEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

                            if (isTablet)
                                subViewWithEditText.setTextSize(16);
                            else
                                subViewWithEditText.setTextSize(14);

                            subViewWithEditText.setLongClickable(false);

                            // Here the allowed criteria is read as a maximum number of characters.
                            // In addTextWatcher the same field is read as a maximum numeric value.
                            if (!subViewInfo.getAllowedCriteria().equalsIgnoreCase(""))
                                subViewWithEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(subViewInfo.getAllowedCriteria()))});

                            // Leaving the sub-field recalculates. Pressing Done clears focus
                            // below, and that also triggers this listener.
                            subViewWithEditText.setOnFocusChangeListener((v, hasFocus) -> {
                                if (!hasFocus)
                                    computeMotorPremium();
                            });

                            subViewWithEditText.setTag(subViewInfo.getSubViewTypeID());
                            subViewWithEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                            subViewWithEditText.setOnEditorActionListener((v, actionId, event) -> {
                                if (actionId == EditorInfo.IME_ACTION_DONE) {
                                    AgentAuxHelper.hideKeyboard(v, requireActivity());
                                    subViewWithEditText.clearFocus();
                                    return true;
                                }
                                return false;
                            });

                            // The watcher is built with the owning field's ViewInfo, so the name
                            // check and the range limits applied to this sub-field are those of
                            // its owner.
                            subViewWithEditText.addTextChangedListener(addTextWatcher(viewInfo, subViewWithEditText));
                            textInputLayout.addView(subViewWithEditText);
                            viewLabel = textInputLayout;
                            break;

                        default:
                            break;
                    }
                    // For an unrecognised sub-view type, the blank View created at the top of the
                    // loop is added in its place.
                    parentLayout.addView(viewLabel);
                }
            } else {
                if (!viewInfo.getViewType().equalsIgnoreCase("Dropdown"))
                    parentLayout.removeViewAt(1);
            }
        }
        // After the sub-views of an unchecked owner are removed, the premium is recalculated
        // because the removed inputs no longer count.
        if (!check)
            computeMotorPremium();
    }

    /**
     * The name check runs on every change, even while loading. Range checks run only after
     * loading. A value above the numeric limit has its last character deleted: with a limit of
     * 100, typing "1000" becomes "100", and the deletion re-enters afterTextChanged, where 100
     * passes. Text that is not a number makes parseDouble throw, which is reported.
     */
    private TextWatcher addTextWatcher(ViewInfo viewInfo, EditText editText) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Both "Insured Name" and "Vehicle Registration Number" are checked with
                // AgentNameVerifyValidation, and both write the single nameValidate flag.
                if (viewInfo.getDescription().equalsIgnoreCase("Insured Name") || viewInfo.getDescription().equalsIgnoreCase("Vehicle Registration Number")) {
                    if (!Validation.AgentNameVerifyValidation(editText.getText().toString().trim())) {
                        nameValidate = true;
                        editText.setError(getString(R.string.name_should_be_characters));
                    } else
                        nameValidate = false;
                }

                if (!isLoading) {
                    if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons")) {
                        if (viewInfo.isAddOnViewValueRangeAvailable()) {
                            String queryForAddOnValueRange = convertQueryToNormalizedForm(viewInfo.getQueryForAddOnValueRange());
                            ViewValueRange addOnViewValueRangeObj = motorPremiumCalculatorHelper.getAddOnViewValueRange(queryForAddOnValueRange);
                            ExpressionCalculator expCal = new ExpressionCalculator(MotorPremiumCalculatorFragment.this);
                            // When an add-on's maximum is named "detariffDiscount",
                            // detariffDiscount takes the enteredValue from the last calculation
                            // before validating, not the text just typed.
                            if (addOnViewValueRangeObj.getMaxValue() != null && addOnViewValueRangeObj.getMaxValue().equalsIgnoreCase("detariffDiscount"))
                                detariffDiscount = (int) enteredValue;

                            AgentAuxHelper.validateEditText(requireActivity(), editText, rangeExceededMap, editable, viewInfo.getViewID(), addOnViewValueRangeObj.getMinValue(), addOnViewValueRangeObj.getMaxValue(), expCal);
                        } else if (!viewInfo.getAllowedCriteria().equalsIgnoreCase("")) {
                            if (!editText.getText().toString().isEmpty()) {
                                int addOnAllowedCriteria = Integer.parseInt(viewInfo.getAllowedCriteria());
                                try {
                                    if (Double.parseDouble(editText.getText().toString()) > addOnAllowedCriteria) {
                                        editable.delete(editable.length() - 1, editable.length());
                                        AgentAuxHelper.showToastInfo(requireActivity(), getResources().getString(R.string.range_exceeded), Toast.LENGTH_SHORT);
                                    }
                                } catch (Exception nfe) {
                                    ErrorHandler.handleException(nfe);
                                }
                            }
                        }
                    } else {
                        if (!viewInfo.getAllowedCriteria().isEmpty() && !editText.getText().toString().isEmpty()) {
                            int allowedCriteria = Integer.parseInt(viewInfo.getAllowedCriteria());

                            try {
                                if (Double.parseDouble(editText.getText().toString()) > allowedCriteria) {
                                    editable.delete(editable.length() - 1, editable.length());
                                    AgentAuxHelper.showToastInfo(requireActivity(), getResources().getString(R.string.range_exceeded), Toast.LENGTH_SHORT);
                                }
                            } catch (Exception nfe) {
                                ErrorHandler.handleException(nfe);
                            }
                        }
                    }
                    // Emptying a "PrimaryRequirement" field hides the premium panel at once,
                    // without waiting for a recalculation.
                    if (viewInfo.getFieldType().equalsIgnoreCase("PrimaryRequirement") && editText.getText().toString().trim().isEmpty())
                        displayPremiumValues(false);
                }
            }
        };
    }

    /**
     * Preselects the choice that matches the field's current text, ignoring case. If more than one
     * matches, the last one is preselected, and -1 is passed when none matches.
     */
    private Dialog onCreateDialogForDropdown(final EditText view, final String[] items, String label) {
        int position = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i].equalsIgnoreCase(view.getText().toString()))
                position = i;
        }

        return new AlertDialogHelper.Builder(requireActivity())
                .setCustomTitle(getResources().getString(R.string.select) + " " + label)
                .setSingleChoseAvailable(Boolean.TRUE)
                .setNegativeCase(getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialogForReturn(items, position, new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                        // Setting the text fires the field's watcher, which may add sub-views,
                        // before the premium is recalculated with the new choice.
                        view.setText(items[position]);
                        view.setFocusable(false);
                        computeMotorPremium();
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        NoOpDialogCallbacks.handleNegativeClick(this, position);
                    }
                });
    }

    /**
     * A saved policy opens the saved-policies screen. A quotation either closes the activity, when
     * an existing saved record was being edited, or opens the saved-quotations screen.
     */
    private void completeMotorPolicySaving(SavedMotorPolicyInfo savedPolicyInfo) {
        if (savedPolicyInfo.isPolicy())
            AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.motor_lowercase), SavedPolicyActivity.class);
        else {
            if (isSavedMPolicy) requireActivity().finish();
            else
                AgentAuxHelper.navigateSavedPolicy(requireActivity(), getString(R.string.motor_lowercase), SavedQuotationActivity.class);
        }
    }

    /**
     * Fields are sorted by position number, so their order within each section follows the data
     * and not the query order. Text fields with sub-views get those sub-views at once, but only
     * during loading, so that replaceStateOfView can find and fill them.
     */
    private void renderViewsToUI() {
        visibilityOfLayouts();
        Collections.sort(viewsList, new ViewInfo.SortByPositionNo());

        for (ViewInfo viewInfo : viewsList) {
            View view = createView(viewInfo);
            view = formRowElement(view, viewInfo);
            insertView(viewInfo.getSectionID(), view);
            if (isLoading && viewInfo.getViewType().equalsIgnoreCase("Edittext") && viewInfo.isSubViewAvailable())
                addSubViewsForView(viewInfo, true);
        }
    }

    /**
     * isLoading is set before anything else so that the reset and the defaults applied during
     * rebuilding do not trigger range checks or recalculation.
     */
    private void replaceExistingViews() {
        isLoading = true;
        resetAllData();
        odSection.removeAllViews();
        tpSection.removeAllViews();
        bodSection.removeAllViews();
        btpSection.removeAllViews();
        addOnSection.removeAllViews();
        policyBasicsSection.removeAllViews();
        renderViewsToUI();
    }

    /**
     * Zeroes the calculation inputs and outputs and hides the premium panel. policyPeriodTypeID,
     * currentViewSubTypeID, currentSubViewSubTypeID, virtualSectionID, currentNCB and odBasicRate
     * keep their values across a policy-type switch.
     */
    private void resetAllData() {
        ageID = 0;
        zoneID = 0;
        price = 0;
        idv = 0;
        engineProtectorBasePremium = 0;
        specialID = 0;
        kilowattID = 0;
        capacityID = 0;
        basicOD = 0;
        basicTP = 0;
        finalOD = 0;
        ncbPremiumRate = 0;
        finalTP = 0;
        addOnPremium = 0;
        addOnPremiumApplyNoClaimDiscount = 0;
        finalMotorPremium = 0;
        enteredValue = 0;
        noOfPassengers = 0;
        weightCapacityValue = 0;
        nilDepreciationPremium = 0;
        detariffDiscount = 0;
        displayPremiumValues(false);
    }

    // Replaces each {fieldName} token in the query with the value of the matching public int field
    public String convertQueryToNormalizedForm(String query) {
        // The query is split on single spaces, so a token is replaced only when it begins with {
        // and ends with }. For "a = {zoneID}" with zoneID 3 the result is " a = 3", since every
        // token, including the first, is prefixed with a space. A name with no public field is
        // reported and replaced by 0, as is any field whose type is not int.
        String[] values = query.split(" ");
        StringBuilder sb = new StringBuilder();
        for (String val : values) {
            if (val.startsWith("{") && val.endsWith("}")) {
                String replacedValue = val.replace("{", "");
                replacedValue = replacedValue.replace("}", "");
                int value = 0;
                try {
                    Field field = this.getClass().getField(replacedValue);
                    if (field.get(this) == null) {
                        value = Integer.parseInt(String.valueOf(field.get(this)));
                    } else {
                        if (field.getType().getName().equalsIgnoreCase("int"))
                            value = (int) field.get(this);
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                }
                sb.append(" ");
                sb.append(value);
            } else {
                sb.append(" ");
                sb.append(val);
            }

        }
        return String.valueOf(sb);
    }

    /**
     * Sections 1 and 3 share the BOD section, 2 goes to BTP, 5 to TP, 7 to add-ons and 8 to policy
     * basics. Any other id falls back to the OD section, and fetchView searches the same mapping.
     */
    public LinearLayout getParentLayout(int sectionID) {
        LinearLayout parentLayout = odSection;
        switch (sectionID) {
            case 1:
            case 3:
                parentLayout = bodSection;
                break;
            case 2:
                parentLayout = btpSection;
                break;
            case 5:
                parentLayout = tpSection;
                break;
            case 7:
                parentLayout = addOnSection;
                break;
            case 8:
                parentLayout = policyBasicsSection;
        }
        return parentLayout;
    }

    @SuppressLint("ClickableViewAccessibility")
    private View createView(ViewInfo viewInfo) {
        EditText editText;
        View view = null;
        ArrayList<String> subViewSubTypesList = new ArrayList<>();

        if (viewInfo.isSubTypeAvailable())
            subViewSubTypesList = (ArrayList<String>) motorPremiumCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(viewInfo.getQueryForSubTypes()));

        switch (viewInfo.getViewType()) {
            case "Edittext":
                editText = new EditText(requireActivity());

                // "Attribute" fields accept free text, and every other text field gets a numeric
                // keyboard.
                if (viewInfo.getCategory().equalsIgnoreCase("Attribute"))
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                else
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                if (isTablet)
                    editText.setTextSize(16);
                else
                    editText.setTextSize(14);

                editText.setLongClickable(false);

                // Registration numbers are limited to 20 characters and other fields to 50.
                // setFilters replaces the whole filter array, so the 10-character limit set below
                // wins for numeric fields other than the purchase date.
                if (viewInfo.getCategory().equalsIgnoreCase("Attribute") && viewInfo.getDescription().equalsIgnoreCase("Vehicle Registration Number"))
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                else
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

                if (!viewInfo.getDescription().equalsIgnoreCase("Date Of Purchase") && !viewInfo.getCategory().equalsIgnoreCase("Attribute")) {
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                    editText.setOnFocusChangeListener((view1, hasFocus) -> {
                        if (!hasFocus)
                            computeMotorPremium();
                    });
                }

                // The view-id tag is how fetchView, enablingEditableOption and replaceStateOfView
                // find this field again.
                editText.setTag(viewInfo.getViewID());

                if (!viewInfo.isEditable())
                    editText.setFocusable(false);

                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                // The purchase-date field records its tag for the age dropdown, opens the date
                // picker on touch-up, and returns early without the Done handler or text watcher.
                // The age field is looked up when touched, so it may be created after this field.
                if (viewInfo.getDescription().equalsIgnoreCase("Date Of Purchase")) {
                    dateOfRegistrationTagID = viewInfo.getViewID();
                    Calendar calendar = Calendar.getInstance();
                    editText.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            EditText ageTag = bodSection.findViewWithTag(ageTagID);
                            AgentAuxHelper.hideKeyboard(v, requireActivity());
                            datePickerHelper.showMotorDatePicker((EditText) v, ageTag, calendar);
                            editText.clearFocus();
                            computeMotorPremium();
                            return true;
                        }
                        return false;
                    });
                    return editText;
                }

                editText.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        AgentAuxHelper.hideKeyboard(v, requireActivity());
                        editText.clearFocus();
                        return true;
                    }
                    return false;
                });

                editText.addTextChangedListener(addTextWatcher(viewInfo, editText));

                return editText;

            // Dropdowns are read-only text fields that open a single-choice dialog. Choosing the
            // vehicle-age dropdown first clears the purchase-date field, found by its tag in the
            // BOD section.
            case "Dropdown":
                final String[] subTypesArray = new String[subViewSubTypesList.size()];
                int i = 0;

                for (String editable : subViewSubTypesList) {
                    subTypesArray[i] = editable;
                    i = i + 1;
                }
                EditText dropdownText = new EditText(requireActivity());
                dropdownText.setFocusable(false);
                dropdownText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);
                if (isTablet)
                    dropdownText.setTextSize(16);
                else
                    dropdownText.setTextSize(14);

                dropdownText.setLongClickable(false);

                dropdownText.setOnClickListener(v -> {
                    AgentAuxHelper.hideKeyboard(v, requireActivity());
                    EditText date = bodSection.findViewWithTag(dateOfRegistrationTagID);
                    if (viewInfo.getDescription().equalsIgnoreCase(getResources().getString(R.string.age_of_vehicle)))
                        date.setText("");
                    onCreateDialogForDropdown((EditText) v, subTypesArray, viewInfo.getDescription());
                });

                dropdownText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Any text change, whether from a user choice, a default value or a
                        // restore, adds the field's sub-views when it has them.
                        if (viewInfo.isSubViewAvailable())
                            addSubViewsForView(viewInfo, true);
                    }
                });

                dropdownText.setTag(viewInfo.getViewID());

                if (viewInfo.getDescription().equalsIgnoreCase(getResources().getString(R.string.age_of_vehicle)))
                    ageTagID = viewInfo.getViewID();

                // The default choice is applied only to a fresh calculation whose current policy
                // type has no saved bundle, so restored values are not overwritten by defaults.
                if (!viewInfo.getDefaultValue().equalsIgnoreCase("") && !isSavedMPolicy && getSavedDataFromBundle() == null)
                    dropdownText.setText(viewInfo.getDefaultValue());

                return dropdownText;

            // Buttons are laid out two per TableRow. A row is added once its second button is
            // placed, or after the last button when the count is odd: three options give rows
            // [0,1] and [2]. The first button is checked, so saveCurrentStateOfView always finds a
            // checked button when there is at least one option.
            case "Radio button":
                ToggleButtonGroupTableLayout radioGroup = new ToggleButtonGroupTableLayout(requireActivity(), "Motor");
                radioGroup.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                TableRow.LayoutParams buttonLayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 2f);
                RadioButton rb;
                TableRow tr = null;
                TableRow.LayoutParams layoutParams;
                boolean checkRow = true;
                int i1 = 0;

                // Two radio buttons per table row
                for (String subType : subViewSubTypesList) {
                    if (checkRow) {
                        tr = new TableRow(requireActivity());
                        tr.setLayoutParams(buttonLayout);
                    }
                    layoutParams = new TableRow.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1f);

                    rb = new RadioButton(requireActivity());
                    rb.setText(subType);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(rb, 1, 14, 1, TypedValue.COMPLEX_UNIT_DIP);
                    rb.setLayoutParams(layoutParams);
                    tr.addView(rb);
                    checkRow = !checkRow;

                    if (isTablet)
                        rb.setTextSize(16);
                    else
                        rb.setTextSize(14);

                    rb.setId(View.generateViewId());

                    if (checkRow)
                        radioGroup.addView(tr);

                    if ((i1 == subViewSubTypesList.size() - 1) && (!checkRow))
                        radioGroup.addView(tr);
                    i1++;
                }

                if (radioGroup.getChildCount() > 0) {
                    TableRow firstTableRow = (TableRow) radioGroup.getChildAt(0);
                    if ((firstTableRow != null) && (firstTableRow.getChildCount() > 0)) {
                        RadioButton firstButton = (RadioButton) firstTableRow.getChildAt(0);
                        radioGroup.setChecked(firstButton);
                    }
                }
                radioGroup.setTag(viewInfo.getViewID());
                view = radioGroup;
                break;

            // Toggling a checkbox that has sub-views adds or removes them through
            // addSubViewsForView. Otherwise the premium is recalculated while the activity is
            // neither destroyed nor finishing.
            case "Checkbox":
                CheckBox checkBox = new CheckBox(requireActivity());
                checkBox.setGravity(Gravity.BOTTOM);
                if (isTablet)
                    checkBox.setTextSize(16);
                else
                    checkBox.setTextSize(14);

                checkBox.setTag(viewInfo.getViewID());

                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    if (viewInfo.isSubViewAvailable())
                        addSubViewsForView(viewInfo, isChecked);
                    else {
                        if (!requireActivity().isDestroyed() && !requireActivity().isFinishing())
                            computeMotorPremium();
                    }
                });

                // A "TRUE" default checks the box only for a fresh calculation whose current type
                // has no saved bundle.
                if (viewInfo.getDefaultValue().equalsIgnoreCase("TRUE") && !isSavedMPolicy && getSavedDataFromBundle() == null)
                    checkBox.setChecked(true);

                view = checkBox;
        }
        return view;
    }

    /**
     * Package (1) shows OD and TP, standalone (3) shows only OD, and any other type shows only TP
     * with add-ons hidden. Add-ons are shown for 1 and 3 only when the policy offers them.
     */
    private void visibilityOfLayouts() {
        if (motorPolicyTypeID == 1) {
            odParentLayout.setVisibility(View.VISIBLE);
            tpParentLayout.setVisibility(View.VISIBLE);
            if (addOnAvailable)
                addOnParentLayout.setVisibility(View.VISIBLE);
        } else if (motorPolicyTypeID == 3) {
            odParentLayout.setVisibility(View.VISIBLE);
            tpParentLayout.setVisibility(View.GONE);
            if (addOnAvailable)
                addOnParentLayout.setVisibility(View.VISIBLE);
        } else {
            odParentLayout.setVisibility(View.GONE);
            addOnParentLayout.setVisibility(View.GONE);
            tpParentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finds the main text field by tag inside the wrapper and switches focusability, touch focus
     * and clickability together with the sub-checkbox state, then requests focus for it.
     */
    private void enablingEditableOption(int viewID, LinearLayout parentLayout, boolean b) {
        EditText view = (EditText) parentLayout.findViewWithTag(viewID);
        view.setFocusable(b);
        view.setLongClickable(false);
        view.setFocusableInTouchMode(b);
        view.setClickable(b);
        view.requestFocus();
    }

    /**
     * Each widget row is followed by a 5-pixel dotted divider in the same section, so every
     * section holds two children per field.
     */
    private void insertView(int sectionID, View view) {
        ViewGroup parentLayout = getParentLayout(sectionID);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5);
        View v = new View(requireActivity());
        v.setLayoutParams(params);
        v.setBackgroundResource(R.drawable.dotted_line);
        parentLayout.addView(view);
        parentLayout.addView(v);
    }

    /**
     * findViewWithTag compares tags with equals, so the boxed Integer view id must match the id
     * set in createView. A field is found only inside the layout its section maps to.
     */
    private View fetchView(int sectionID, int viewID) {
        ViewGroup parentLayout = getParentLayout(sectionID);
        return parentLayout.findViewWithTag(viewID);
    }

    /**
     * Returns a horizontal row of label, dotted divider and widget wrapper with equal weights, and
     * mandatory labels end with a red asterisk. "Period" fields get a vertical layout instead,
     * with the bold summary name above a full-width wrapper and no label. The wrapper tagged
     * "ElementWrapper" is the parent that sub-views are added to and that getParent returns.
     */
    private View formRowElement(View view, ViewInfo viewInfo) {
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        ViewGroup.MarginLayoutParams dottedParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT, 0.01f);
        dottedParams.setMargins(5, AgentAuxUtils.convertDpIntoPixels(15, requireActivity()), 5, 0);

        LinearLayout linearLayout = new LinearLayout(requireActivity());
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, (AgentAuxUtils.convertDpIntoPixels(7, requireActivity())));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setWeightSum(2.0f);

        LinearLayout linearLayout1 = new LinearLayout(requireActivity());
        linearLayout1.setLayoutParams(linearLayoutParams);
        linearLayout1.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, requireActivity()), 5, (AgentAuxUtils.convertDpIntoPixels(7, requireActivity())));
        linearLayout1.setOrientation(LinearLayout.VERTICAL);

        TextView label = new TextView(requireActivity(), null, 0, R.style.TextViewColor);
        label.setLayoutParams(labelParams);

        if (viewInfo.isMandatory())
            label.setText(Html.fromHtml(viewInfo.getDescription() + " <font color='#F00000'>*</font>"));
        else
            label.setText(viewInfo.getDescription());

        if (isTablet)
            label.setTextSize(16);
        else
            label.setTextSize(14);

        label.setPadding(5, 10, 5, 10);
        label.setGravity(Gravity.BOTTOM);
        TextView value = new TextView(requireActivity(), null, 0, R.style.TextViewColor);
        value.setLayoutParams(linearLayoutParams);
        value.setText(viewInfo.getSummaryDisplayName());

        if (isTablet)
            value.setTextSize(18);
        else
            value.setTextSize(16);

        value.setTextColor(getResources().getColor(R.color.black));
        value.setTypeface(Typeface.DEFAULT_BOLD);
        view.setLayoutParams(linearLayoutParams);
        LinearLayout tempLayout = new LinearLayout(requireActivity());
        tempLayout.setTag("ElementWrapper");
        tempLayout.setOrientation(LinearLayout.VERTICAL);
        tempLayout.setLayoutParams(labelParams);
        tempLayout.addView(view);

        View dotted = new View(requireActivity());
        dotted.setLayoutParams(dottedParams);
        dotted.setBackgroundResource(R.drawable.dotted_vertical_line);

        if (viewInfo.getCategory().equalsIgnoreCase("Period")) {
            linearLayout1.addView(value);
            tempLayout.setLayoutParams(linearLayoutParams);
            linearLayout1.addView(tempLayout);
            return linearLayout1;
        } else {
            linearLayout.addView(label);
            linearLayout.addView(dotted);
            linearLayout.addView(tempLayout);
        }
        return linearLayout;
    }

    @SuppressLint("UseSparseArrays")
    public void saveCurrentStateOfView() {
        savedViewStates = new LinkedHashMap();
        savedAddOnViewStates = new LinkedHashMap();
        savedSubViewStates = new LinkedHashMap();
        if (viewsList != null) {
            for (ViewInfo viewInfo : viewsList) {
                int viewID = viewInfo.getViewID();
                View view = fetchView(viewInfo.getSectionID(), viewID);
                // A checked checkbox keeps this "true". The other branches replace it with the
                // widget's text or with "" when nothing is entered.
                String viewValue = "true";
                EditText value;

                switch (viewInfo.getViewType()) {
                    case "Edittext":
                        value = (EditText) view;

                        if (!value.getText().toString().equalsIgnoreCase("")) {
                            viewValue = value.getText().toString();

                            if (viewInfo.isSubViewAvailable()) {
                                LinearLayout parentLayout = (LinearLayout) view.getParent();
                                ArrayList<SubViewInfo> subViewInfo = getSubviewList(viewInfo);
                                String subViewValue;

                                for (SubViewInfo subViewInfo1 : subViewInfo) {
                                    switch (subViewInfo1.getViewType()) {
                                        // For text fields, only checkbox sub-views are saved, as
                                        // "true" or "false". Any other sub-view type saves
                                        // nothing.
                                        case "Checkbox":
                                            CheckBox subCheckBox = parentLayout.findViewWithTag(subViewInfo1.getSubViewTypeID());
                                            subViewValue = subCheckBox.isChecked() ? "true" : "false";
                                            break;
                                        default:
                                            subViewValue = "";
                                    }
                                    if (!subViewValue.equalsIgnoreCase(""))
                                        savedSubViewStates.put(subViewInfo1.getSubViewTypeID(), subViewValue);
                                }
                            }
                        } else
                            viewValue = "";
                        break;

                    case "Checkbox":
                        CheckBox checkBox = (CheckBox) view;

                        if (checkBox.isChecked()) {
                            if (viewInfo.isSubViewAvailable()) {
                                LinearLayout parentLayout = (LinearLayout) view.getParent();
                                ArrayList<SubViewInfo> subViewInfo = getSubviewList(viewInfo);
                                String subViewValue;

                                for (SubViewInfo subViewInfo1 : subViewInfo) {
                                    AppCompatEditText subViewValue1;
                                    switch (subViewInfo1.getViewType()) {
                                        case "DropdownWithLabel":
                                        case "EdittextWithLabel":
                                            subViewValue1 = (TextInputEditText) parentLayout.findViewWithTag(subViewInfo1.getSubViewTypeID());
                                            if (!Objects.requireNonNull(subViewValue1.getText()).toString().equalsIgnoreCase(""))
                                                subViewValue = subViewValue1.getText().toString();
                                            else
                                                subViewValue = "";
                                            break;
                                        default:
                                            subViewValue = "";
                                    }
                                    if (!subViewValue.equalsIgnoreCase(""))
                                        savedSubViewStates.put(subViewInfo1.getSubViewTypeID(), subViewValue);
                                }
                            }
                        } else
                            viewValue = "";
                        break;

                    case "Radio button":
                        ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) view;
                        // Saves the text of the checked button, the same text replaceStateOfView
                        // matches against when restoring.
                        viewValue = ((RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getText().toString();
                        break;

                    case "Dropdown":
                        value = (EditText) view;

                        if (!value.getText().toString().equalsIgnoreCase("")) {
                            viewValue = value.getText().toString();

                            if (viewInfo.isSubViewAvailable()) {
                                LinearLayout parentLayout = (LinearLayout) view.getParent();
                                ArrayList<SubViewInfo> subViewInfo = getSubviewList(viewInfo);
                                String subViewValue;

                                for (SubViewInfo subViewInfo1 : subViewInfo) {
                                    AppCompatEditText subViewValue1;
                                    switch (subViewInfo1.getViewType()) {
                                        case "DropdownWithLabel":
                                        case "EdittextWithLabel":
                                            subViewValue1 = (TextInputEditText) parentLayout.findViewWithTag(subViewInfo1.getSubViewTypeID());
                                            if (!Objects.requireNonNull(subViewValue1.getText()).toString().equalsIgnoreCase(""))
                                                subViewValue = subViewValue1.getText().toString();
                                            else
                                                subViewValue = "";
                                            break;
                                        default:
                                            subViewValue = "";
                                    }
                                    if (!subViewValue.equalsIgnoreCase(""))
                                        savedSubViewStates.put(subViewInfo1.getSubViewTypeID(), subViewValue);
                                }
                            }
                        } else
                            viewValue = "";
                        break;

                    default:
                        viewValue = "";
                }

                // Section 7 values go into the add-on map and all others into the main map.
                if (!viewValue.equalsIgnoreCase("")) {
                    if (viewInfo.getSectionID() == 7)
                        savedAddOnViewStates.put(viewInfo.getViewID(), viewValue);
                    else
                        savedViewStates.put(viewInfo.getViewID(), viewValue);
                }
            }

            savedPolicyInfo.setSavedViewStates(savedViewStates);
            savedPolicyInfo.setSavedAddOnViewStates(savedAddOnViewStates);
            savedPolicyInfo.setSavedSubViewStates(savedSubViewStates);
            savedPolicyInfo.setMotorPolicyInfo(motorPolicyInfo);
            savedPolicyInfo.setMotorPolicyTypeID(motorPolicyTypeID);
        }
    }

    /**
     * Tag ids of the purchase-date field and the vehicle-age dropdown, set in createView. The
     * purchase-date listener and the age dropdown's click listener use them to reach each other,
     * and every calculation is given both.
     */
    private int dateOfRegistrationTagID, ageTagID;

    /**
     * Refuses to open the save dialog while any ranged add-on field is flagged as out of range.
     */
    public void onSaveValidate(View v) {
        if (rangeExceededMap.containsValue(true))
            AgentAuxHelper.showToastInfo(requireActivity(), " " + getResources().getString(R.string.cant_save) + " ", Toast.LENGTH_LONG);
        else {
            onSave();
        }
    }

    /**
     * Captures the widget values first, so the stored record matches the screen, then shows the
     * save dialog. "Save as quotation" validates name, mobile and email. "Save as policy" also
     * needs the policy number and expiry date. Either button updates the existing record when
     * editing a saved one, otherwise inserts a new one, then navigates and tries to send the saved
     * data.
     */
    public void onSave() {
        saveCurrentStateOfView();
        LayoutInflater inflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View saveFragmentView = inflater.inflate(R.layout.save_fragment_layout, null, false);
        EditText editTextName = saveFragmentView.findViewById(R.id.UserName_fragment), editTextMobNumber = saveFragmentView.findViewById(R.id.UserMobile_fragment),
                editTextEmailID = saveFragmentView.findViewById(R.id.UserEmail_fragment), editTextPolicyNumber = saveFragmentView.findViewById(R.id.policy_number_fragment);

        EditText editTextPolicyExpiryDate = saveFragmentView.findViewById(R.id.expiry_date_fragment);
        EditText[] texts = {editTextName, editTextMobNumber, editTextEmailID, editTextPolicyNumber, editTextPolicyExpiryDate};

        for (EditText text : texts)
            text.setLongClickable(false);


        Button saveAsPolicy = saveFragmentView.findViewById(R.id.btnSaveAsPolicy_fragment),
                btnSaveAsQuotation = saveFragmentView.findViewById(R.id.btn_save_as_quotation_fragment);

        savedPolicyInfo.setPolicyName(motorPolicyInfo.getPolicyName());

        btnSaveAsQuotation.setOnClickListener(v -> {
            if (AgentAuxUtils.isValidForSaveAsQuotation(editTextName, editTextMobNumber, editTextEmailID, getContext())) {
                savedPolicyInfo.setPolicyHolderName(editTextName.getText().toString().trim());
                savedPolicyInfo.setPolicyHolderMobile(editTextMobNumber.getText().toString());
                savedPolicyInfo.setPolicyHolderEmailID(editTextEmailID.getText().toString().trim());
                savedPolicyInfo.setPolicyNumber(editTextPolicyNumber.getText().toString().trim());
                savedPolicyInfo.setPolicyExpiryDate(editTextPolicyExpiryDate.getText().toString());
                savedPolicyInfo.setPolicy(false);

                if (isSavedMPolicy)
                    motorDatumHelper.updateSavedMotorPolicy(savedPolicyInfo);
                else
                    motorDatumHelper.saveMotorPolicy(savedPolicyInfo);

                completeMotorPolicySaving(savedPolicyInfo);
                AgentAuxHelper.tryToSendSavedPolicyData(requireActivity(), "motor");
            }
        });

        // The title reflects the record's stored kind before either button changes it.
        String title = getString(savedPolicyInfo.isPolicy() ? R.string.saved_policy : R.string.save_as_quotation);

        new AlertDialogHelper.Builder(requireActivity()).setCustomTitle(title).getCustomLayoutXmlView(saveFragmentView).saveQut(Boolean.TRUE).setHeaderCancelNeed(true).build()
                .applyAlertDialog(new AlertDialogHelper.AlertDialogCallback() {
                    @Override
                    public void onPositiveClick(int position) {
                    }

                    @Override
                    public void onNegativeClick(int position) {
                        NoOpDialogCallbacks.handleNegativeClick(this, position);
                    }
                });

        // When an existing saved record is edited, and this is not a change-policy launch, the
        // holder details are prefilled. A record already saved as a policy hides the quotation
        // button, so it can only be updated as a policy.
        if (isSavedMPolicy && !isChangePolicy) {
            editTextName.setText(savedPolicyInfo.getPolicyHolderName().trim());
            editTextMobNumber.setText(savedPolicyInfo.getPolicyHolderMobile());
            editTextEmailID.setText(savedPolicyInfo.getPolicyHolderEmailID().trim());
            editTextPolicyNumber.setText(savedPolicyInfo.getPolicyNumber().trim());
            editTextPolicyExpiryDate.setText(savedPolicyInfo.getPolicyExpiryDate());
            btnSaveAsQuotation.setText(getString(R.string.updateQuotation));

            if (savedPolicyInfo.isPolicy()) {
                btnSaveAsQuotation.setVisibility(View.GONE);
                saveAsPolicy.setText(getString(R.string.update_policy));
            }
        }

        saveAsPolicy.setOnClickListener(v -> {
            if (AgentAuxUtils.isValidForSaveAsPolicy(editTextName, editTextMobNumber, editTextEmailID, editTextPolicyNumber, editTextPolicyExpiryDate, getContext())) {
                savedPolicyInfo.setPolicyHolderName(editTextName.getText().toString().trim());
                savedPolicyInfo.setPolicyHolderMobile(editTextMobNumber.getText().toString());
                savedPolicyInfo.setPolicyHolderEmailID(editTextEmailID.getText().toString().trim());
                savedPolicyInfo.setPolicyNumber(editTextPolicyNumber.getText().toString().trim());
                savedPolicyInfo.setPolicyExpiryDate(editTextPolicyExpiryDate.getText().toString());
                savedPolicyInfo.setPolicy(true);

                if (isSavedMPolicy)
                    motorDatumHelper.updateSavedMotorPolicy(savedPolicyInfo);
                else
                    motorDatumHelper.saveMotorPolicy(savedPolicyInfo);

                completeMotorPolicySaving(savedPolicyInfo);
                AgentAuxHelper.tryToSendSavedPolicyData(requireActivity(), "motor");
            }
        });
        Calendar calendar = Calendar.getInstance();
        // The expiry date is picked from a dialog rather than typed.
        editTextPolicyExpiryDate.setOnClickListener(v -> {
            AgentAuxHelper.hideKeyboard(v, requireActivity());
            datePickerHelper.showExpiryDatePicker(editTextPolicyExpiryDate, calendar);
        });
        editTextName.requestFocus();
    }

    /**
     * Blocked by out-of-range add-on values or an invalid name. Otherwise the values are captured
     * and recalculated, and the summary screen is opened with the summary, policy info and
     * calculation result.
     */
    private void onSummaryClick(View v) {
        if (rangeExceededMap.containsValue(true))
            AgentAuxHelper.showToastInfo(requireActivity(), " " + getResources().getString(R.string.range_not_exceeded) + " ", Toast.LENGTH_LONG);
        else if (nameValidate)
            AgentAuxHelper.showToastInfo(requireActivity(), getResources().getString(R.string.name_should_be_characters), Toast.LENGTH_SHORT);
        else {
            saveCurrentStateOfView();
            computeMotorPremium();
            savedPolicyInfo.setMotorPremiumCalculationInfo(motorPremiumCalculationInfo1);
            savedPolicyInfo.setSummaryInfo(motorPremiumCalculationInfo1.getSummaryInfo());
            Intent in = new Intent(requireActivity(), MotorSummarySheetActivity.class);
            Bundle b = new Bundle();
            in.putExtra("Class", "PremiumCalculator");
            b.putSerializable("SummaryInfo", motorPremiumCalculationInfo1.getSummaryInfo());
            b.putSerializable("MotorPolicyInfo", motorPolicyInfo);
            b.putSerializable("PolicyInfo", savedPolicyInfo);
            // computeMotorPremium always resets this flag to false, so it is set again here before
            // the result is passed on.
            if (isFromComparison)
                motorPremiumCalculationInfo1.setFromComparison(true);
            b.putSerializable("MotorPremiumCalculationInfo", motorPremiumCalculationInfo1);
            b.putInt("MotorPolicyTypeID", motorPolicyTypeID);
            in.putExtra("BUNDLE", b);
            startActivity(in);
        }
    }

    /**
     * Showing reads motorPremiumCalculationInfo1, so it must follow a calculation, and the
     * scroll-up button is placed above the premium panel. Hiding does not touch the result, which
     * is why resetAllData can call it before any calculation, and it pins the button to the
     * bottom.
     */
    private void displayPremiumValues(boolean display) {
        if (display) {
            finalPremiumLayout.setVisibility(View.VISIBLE);
            odPremiumText.setVisibility(View.VISIBLE);
            tpPremiumText.setVisibility(View.VISIBLE);
            addOnPremiumText.setVisibility(View.VISIBLE);
            odPremiumText.setText(MessageFormat.format("{0}{1}", AgentAuxUtils.addRupee, motorPremiumCalculationInfo1.getFinalOD()));
            tpPremiumText.setText(MessageFormat.format("{0}{1}", AgentAuxUtils.addRupee, motorPremiumCalculationInfo1.getFinalTP()));
            addOnPremiumText.setText(MessageFormat.format("{0}{1}", AgentAuxUtils.addRupee, motorPremiumCalculationInfo1.getAddOnPremium()));
            netPremiumText.setText(MessageFormat.format("{0}{1}", AgentAuxUtils.addRupee, motorPremiumCalculationInfo1.getFinalMotorPremium()));

            ScrollBtnHelper.positionScrollBtn(scrollUpButton, R.id.finalPremium_layout);
        } else {
            finalPremiumLayout.setVisibility(View.GONE);
            odPremiumText.setVisibility(View.GONE);
            tpPremiumText.setVisibility(View.GONE);
            addOnPremiumText.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollUpButton.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.removeRule(RelativeLayout.ABOVE);
            scrollUpButton.setLayoutParams(params);
        }
    }

    /**
     * Copies the current field values into a new calculation request and runs
     * MotorPremiumCalculation. Company, age, the OD and TP figures, add-on premium, total and
     * entered value are copied back into the fields. The summary is built only when the result
     * says the premium may be shown, and the panel is then shown or hidden.
     */
    public void computeMotorPremium() {
        MotorPremiumCalculationInfo motorPremiumCalculationInfo = new MotorPremiumCalculationInfo();
        motorPremiumCalculationInfo.setMotorPolicyTypeID(motorPolicyTypeID);
        motorPremiumCalculationInfo.setVehicleTypeID(vehicleTypeID);
        motorPremiumCalculationInfo.setPolicyPeriodTypeID(policyPeriodTypeID);
        motorPremiumCalculationInfo.setMotorPolicyInfo(motorPolicyInfo);
        motorPremiumCalculationInfo.setOdBasicRate(odBasicRate);
        motorPremiumCalculationInfo.setViewsList(viewsList);
        motorPremiumCalculationInfo.setCompanyID(companyID);
        motorPremiumCalculationInfo.setCurrentViewSubTypeID(currentViewSubTypeID);
        motorPremiumCalculationInfo.setLoading(isLoading);
        motorPremiumCalculationInfo.setZoneID(zoneID);
        motorPremiumCalculationInfo.setAgeID(ageID);
        motorPremiumCalculationInfo.setPrice(price);
        motorPremiumCalculationInfo.setIdv(idv);
        motorPremiumCalculationInfo.setKilowattID(kilowattID);
        motorPremiumCalculationInfo.setCapacityID(capacityID);
        motorPremiumCalculationInfo.setSpecialID(specialID);
        motorPremiumCalculationInfo.setWeightCapacityValue(weightCapacityValue);
        motorPremiumCalculationInfo.setCurrentSubViewSubTypeID(currentSubViewSubTypeID);
        motorPremiumCalculationInfo.setVirtualSectionID(virtualSectionID);
        motorPremiumCalculationInfo.setAddOnPremiumApplyNoClaimDiscount(addOnPremiumApplyNoClaimDiscount);
        motorPremiumCalculationInfo.setEngineProtectorBasePremium(engineProtectorBasePremium);
        motorPremiumCalculationInfo.setNilDepreciationPremium(nilDepreciationPremium);
        motorPremiumCalculationInfo.setCurrentNCB(currentNCB);
        motorPremiumCalculationInfo.setEnteredValue(enteredValue);
        motorPremiumCalculationInfo.setMotorPolicyID(motorPolicyID);
        motorPremiumCalculationInfo.setNoOfPassengers(noOfPassengers);
        motorPremiumCalculationInfo.setDetariffDiscount(detariffDiscount);
        motorPremiumCalculationInfo.setAgeTagID(ageTagID);
        motorPremiumCalculationInfo.setDateOfRegistrationTagID(dateOfRegistrationTagID);
        motorPremiumCalculationInfo.setSavedMotorPolicyInfo(savedPolicyInfo);
        // Every new result starts as not coming from a comparison. Callers that need the flag set
        // it afterwards.
        motorPremiumCalculationInfo.setFromComparison(false);

        MotorPremiumCalculation mPC = new MotorPremiumCalculation(requireActivity(), motorPremiumCalculationInfo);
        motorPremiumCalculationInfo1 = mPC.computeMotorPremium();
        companyID = motorPremiumCalculationInfo1.getCompanyID();
        ageID = motorPremiumCalculationInfo1.getAgeID();
        finalOD = motorPremiumCalculationInfo1.getFinalOD();
        finalTP = motorPremiumCalculationInfo1.getFinalTP();
        basicOD = motorPremiumCalculationInfo1.getBasicOD();
        basicTP = motorPremiumCalculationInfo1.getBasicTP();
        addOnPremium = motorPremiumCalculationInfo1.getAddOnPremium();
        finalMotorPremium = motorPremiumCalculationInfo1.getFinalMotorPremium();
        enteredValue = motorPremiumCalculationInfo1.getEnteredValue();

        if (motorPremiumCalculationInfo1.isDisplayPremiumValues())
            motorPremiumCalculationInfo1.setSummaryInfo(mPC.summaryConstruction());

        displayPremiumValues(motorPremiumCalculationInfo.isDisplayPremiumValues());
    }

    /**
     * Add-on fields read their sub-views from the add-on lookup and other fields from the general
     * one, both keyed by view id.
     */
    private ArrayList<SubViewInfo> getSubviewList(ViewInfo viewInfo) {
        ArrayList<SubViewInfo> subViewsList;
        if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons"))
            subViewsList = motorPremiumCalculatorHelper.getAddOnSubViewsList(viewInfo.getViewID());
        else
            subViewsList = motorPremiumCalculatorHelper.getSubViewsList(viewInfo.getViewID());
        return subViewsList;
    }
}
