/*
 * Computes an insurance premium from a configurable set of on-screen inputs (checkboxes,
 * dropdowns, radio groups, number fields) whose pricing rules are stored as expression strings
 * fetched through FireCalculatorHelper. computeFirePremium is the single entry point: it clears
 * all running totals, evaluates policy-basics and NATCAT views, rewires dynamic dropdowns,
 * computes the basic premium and then every other cover, and finishes with net premium, discounts
 * and an 18 percent tax line. Long-term policies get further passes that grow the sums insured and
 * re-apply covers. Expressions of the form "field = expr" write into this object's public fields
 * by reflection, and "{field}" placeholders in stored queries read them back, so public field
 * names are the contract with the stored rules. Results go into three ordered summary maps and
 * onto the FirePremiumCalculationInfo given to the constructor, and UI listeners re-run the whole
 * calculation after each edit.
 */
package com.jalleren.apps.agentaux.Classes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.TextViewCompat;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyTypeInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewSubviewInfo;
import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.DialogList;
import com.jalleren.apps.agentaux.Helper.ToggleButtonGroupTableLayout;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps all intermediate amounts, rates and ids as public fields because stored "name =
 * expression" rules and "{name}" query placeholders reach them by reflection; renaming or
 * narrowing the visibility of such a field silently breaks the rules that mention it.
 */
public class FirePremiumCalculation {
    private final Context context;

    /**
     * Running premium totals; finalPremium collects basic-premium-side loadings and discounts,
     * addOnPremium collects add-on covers, and netPremium and FinalPayablePremium are derived from
     * them in computeFinalPremium.
     */
    public double basicPremium = (double) 0.0;
    public double finalPremium = (double) 0.0;
    public double netPremium = (double) 0.0;
    public double FinalPayablePremium = (double) 0.0;
    public double addOnPremium = (double) 0.0;
    public double standardAddonPremium = (double) 0.0;

    public FirePolicyTypeInfo firePolicyTypeInfo;
    public FirePremiumCalculationInfo firePremiumCalculationInfo;
    public FireCalculatorHelper fireCalculatorHelper;

    /**
     * Rate lines for the summary, such as per-mille rates and chosen subtype descriptions, keyed
     * by display label; a LinkedHashMap, so entries appear in the order they were first put.
     */
    private Map<String, String> primaryInfo;
    /**
     * Add-on summary lines; values carry a plus or minus prefix from AgentAuxUtils, and on
     * long-term passes an existing value is parsed back and added to.
     */
    private Map<String, String> addOnInfo;
    /**
     * Premium breakdown lines as formatted strings; long-term passes parse an existing entry back
     * to a number and add the new pass's amount, so keys must be identical on every pass.
     */
    private Map<String, String> finalPremiumInfo;
    /**
     * Percentages to be taken off the net premium, stored as plain numeric strings (not formatted)
     * because computeFinalPremium parses them with Double.parseDouble.
     */
    private Map<String, String> netPremiumDiscountValue;

    /**
     * Selection state for the view being evaluated; public so stored queries can reference it as a
     * "{currentViewSubTypeID}"-style placeholder while subview lists and expressions are looked
     * up.
     */
    public int sectionGUID = (int) 0;
    public int currentViewSubTypeID = (int) 0;
    public int currentSubViewSubTypeID = (int) 0;
    /**
     * Number typed into the current number field; reset to 0 at the start of each subview
     * evaluation and set only when a non-zero value is present.
     */
    public double enteredValue = (double) 0.0;

    /**
     * Ids that select rate rows; riskSectionID, riskTypeID, EQSubtypeID and TerrorismSubtypeID are
     * zeroed by resetAllData, while PolicyPeriodID and PolicyMethodID keep their constructor
     * values across runs.
     */
    public int EQSubtypeID;
    public int TerrorismSubtypeID;
    public int PolicyPeriodID;
    public int PolicyMethodID;
    public int riskSectionID;
    public int riskTypeID;
    public int policyTypeID;
    /**
     * Sum of terrorism rate times each qualifying add-on's sum insured divided by 1000, added to
     * netPremium alongside addOnPremium.
     */
    public double terrorismAddOnCoverAmount = (double) 0.0;
    public double flexaRatePremium;
    public double basicPremiumWithoutTerrorism;

    public int companyID;
    /**
     * Per-mille rates; stfiRate, eqRate, rsmtdRate, terrorismRate and kutchaRate are filled from
     * NATCAT views during getPolicyBasics and then read by basicPremiumCalculation.
     */
    public double stfiRate = (double) 0.0;
    public double eqRate = (double) 0.0;
    public double rsmtdRate = (double) 0.0;
    public double policyPeriodRate = (double) 0.0;
    public double terrorismRate = (double) 0.0;
    public double kutchaRate = (double) 0.0;
    public double lostCostRate = (double) 0.0;
    public double longTermContentRate = (double) 0.0;
    public double flopRate = (double) 0.0;
    /**
     * Sums insured by category; resetAllData zeroes them, so they hold values only after
     * assignment expressions run during getPolicyBasics.
     */
    public double buildingSumInsured = (double) 0.0;
    public double machinerySumInsured = (double) 0.0;
    public double stocksSumInsured = (double) 0.0;
    public double FIASumInsured = (double) 0.0;
    public double totalSumInsured = (double) 0.0;

    /**
     * isLoading is copied from the calculation info in the constructor and never reset; while it
     * is false, addSubViewsForView may remove an existing subview row.
     */
    private boolean tabletSize, isLoading = true;

    public double basicPremiumWithKutcha = (double) 0.0;

    public FirePolicyInfo firePolicyInfo;
    public ArrayList<FireViewInfo> viewsList;

    /**
     * Copies ids, rates and the view list out of the calculation info; the copied risk ids,
     * subtype ids, flexaRatePremium and basicPremiumWithoutTerrorism last only until
     * computeFirePremium calls resetAllData.
     */
    public FirePremiumCalculation(Context context, FirePremiumCalculationInfo firePremiumCalculationInfo) {
        this.context = context;
        fireCalculatorHelper = new FireCalculatorHelper(context);
        this.firePremiumCalculationInfo = firePremiumCalculationInfo;
        flexaRatePremium = this.firePremiumCalculationInfo.getFlexaRatePremium();
        firePolicyInfo = this.firePremiumCalculationInfo.getFirePolicyInfo();
        viewsList = this.firePremiumCalculationInfo.getViewsList();
        basicPremiumWithoutTerrorism = this.firePremiumCalculationInfo.getBasicPremiumWithoutTerrorism();
        isLoading = this.firePremiumCalculationInfo.isLoading();
        riskSectionID = this.firePremiumCalculationInfo.getRiskSectionID();
        companyID = this.firePremiumCalculationInfo.getFirePolicyInfo().getCompanyGUID();
        riskTypeID = this.firePremiumCalculationInfo.getRiskTypeID();
        EQSubtypeID = this.firePremiumCalculationInfo.getEQSubtypeID();
        TerrorismSubtypeID = this.firePremiumCalculationInfo.getTerrorismSubtypeID();
        PolicyPeriodID = this.firePremiumCalculationInfo.getPolicyPeriodID();
        PolicyMethodID = this.firePremiumCalculationInfo.getPolicyMethodID();
        policyTypeID = this.firePremiumCalculationInfo.getFirePolicyInfo().getPolicyTypeID();

        // Looked up once per instance; its flags (isBasicPremiumDiffer,
        // isTotalBasicPremiumAvailable, isTerrorismAddOnCoverAvailable) steer basic and final
        // premium computation.
        firePolicyTypeInfo = fireCalculatorHelper.getFirePolicyTypeInfo(policyTypeID);
    }

    /**
     * Re-evaluates only NATCAT views, using the same steps as otherCoversCalculation;
     * longTermPremiumCalculation calls it once per extra pass for policies whose long-term premium
     * is based on the terrorism rate.
     */
    private void NatCatCoverCalculation() {
        for (FireViewInfo viewInfo : viewsList) {
            if (viewInfo.getFieldType().equalsIgnoreCase("NATCAT")) {

                //Check for Premium Expression
                getPremiumExpressionForView(viewInfo);

                // Runs only the "field = expr" parts of the view expression first, so any fields
                // they set are in place before the subview query's placeholders are substituted.
                if (viewInfo.isSubviewAvailable()) {

                    //Update Premium With Re-Calculated Data
                    updatePremiumValuesExpressionsOnly(viewInfo);

                    // Each getPremiumExpressionForSubView call starts by zeroing
                    // currentSubViewSubTypeID, so after the loop it holds the last subview's id;
                    // subViewID keeps the first one. For example, subviews yielding 5 then 0 leave
                    // 0, and the restore below puts 5 back.
                    int subViewID = -1;
                    ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));
                    int index = 0;
                    for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {
                        //Check for Premium Expression
                        getPremiumExpressionForSubView(fireViewSubviewInfo, viewInfo);

                        if (index == 0)
                            subViewID = currentSubViewSubTypeID;
                        index++;
                    }

                    //if more than one then id must be of the first subview
                    if (fireViewSubviewInfoArrayList.size() > 1)
                        currentSubViewSubTypeID = subViewID;

                    //Recheck Premium Expression
                    getPremiumExpressionForView(viewInfo);

                    //Update Premium With Re-Calculated Data
                    updatePremiumValues(viewInfo);
                } else
                    updatePremiumValues(viewInfo);
            }
        }
    }

    /**
     * Builds the missing subview widgets for a view when fromClick is true, or removes one when a
     * selection is cleared; the subview list comes from the view's stored query with placeholders
     * filled from current fields.
     */
    private void addSubViewsForView(FireViewInfo viewInfo, boolean fromClick) {
        int viewGUID = viewInfo.getViewID();

        View viewToFind = fetchView(viewInfo.getSectionGUID(), viewGUID);
        // The row container is three parents above the tagged input, so the layout built by the
        // fragment must keep that exact nesting or the casts fail.
        LinearLayout rowView = (LinearLayout) ((LinearLayout) ((LinearLayout) viewToFind.getParent()).getParent()).getParent();

        switch (viewInfo.getViewType()) {
            case "Dropdown":
            case "SearchDropdown":
            case "Edittext":
                EditText editText = (EditText) viewToFind;

                // Both an empty text and the "-- Select --" hint count as no selection and leave
                // currentViewSubTypeID as it was.
                if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("-- Select --")) {
                    //Get the Selected SubType ID
                    currentViewSubTypeID = getSelectedSubTypeID(editText.getText().toString(), viewInfo);
                }
                break;

            case "Radio button":
                // Main views use the type string "Radio button" with a space, while subviews use
                // "Radiobutton"; each switch matches its own spelling. The lookup assumes one
                // button is checked.
                ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) viewToFind;
                RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                //Get the Selected SubType ID
                currentViewSubTypeID = getSelectedSubTypeID(radioButton.getText().toString(), viewInfo);
                break;

            default:
        }

        // Queried after currentViewSubTypeID is set, so placeholders that refer to it give the
        // subviews for the chosen option.
        ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));

        for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {

            //check if already exists
            if (rowView.findViewWithTag(fireViewSubviewInfo.getViewSubviewID() + "s") == null) {
                // Stays a bare empty View if the subview type matches none of the cases below, and
                // that bare view is still wrapped and added to the row.
                View dynamicView = new View(context);

                //Get the data for Subview subtypes
                ArrayList<String> viewSubTypes = new ArrayList<>();
                if (fireViewSubviewInfo.isSubviewSubtypeAvailable())
                    viewSubTypes = (ArrayList<String>) fireCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(fireViewSubviewInfo.getQueryForSubTypes()));

                // On load (fromClick false) no widgets are created here; only clicks from a
                // dropdown dialog build subviews.
                if (fromClick) {
                    switch (fireViewSubviewInfo.getViewType()) {

                        case "Checkbox":
                            //Created Checkbox Programmatically
                            CheckBox checkBox = new CheckBox(context);
                            checkBox.setGravity(Gravity.CENTER_VERTICAL);

                            //Check the screen size inches
                            if (tabletSize) {
                                checkBox.setTextSize(16);
                            } else {
                                checkBox.setTextSize(14);
                            }

                            //Set Text to Created Checkbox
                            checkBox.setText(fireViewSubviewInfo.getDescription());

                            //Setting Tag to Created Checkbox
                            checkBox.setTag(fireViewSubviewInfo.getViewSubviewID() + "s");

                            //Adding Listener to Created CheckBox
                            checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                                // Only re-applies the new checked state; the premium is not
                                // recomputed, so the change counts from the next
                                // computeFirePremium run.
                                buttonView.setChecked(isChecked);
                            }));

                            dynamicView = checkBox;
                            break;

                        case "Dropdown":
                            //Created Edittext Programmatically for Dropdown as we use edittext to show Dialog for Search Dropdown
                            EditText editText = new EditText(context);

                            //Set Default Hint Text to Edittext
                            editText.setText(context.getResources().getString(R.string.select_hint));
                            // Not focusable, so a tap opens the choice dialog instead of the
                            // keyboard; the hint text from R.string.select_hint is stored as real
                            // text.
                            editText.setFocusable(false);

                            //Set Dropdown Icon to Right of Edittext
                            editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dropdown, 0);

                            //Check the screen size inches
                            if (tabletSize) {
                                editText.setTextSize(16);
                            } else {
                                editText.setTextSize(14);
                            }
                            editText.setLongClickable(false);

                            //Datastructure for SubType Choices
                            String[] data = new String[viewSubTypes.size()];

                            int i = 0;
                            for (Iterator<String> it = viewSubTypes.iterator(); it.hasNext(); i++) {
                                data[i] = it.next();
                            }

                            //Show the Dialog with SubType Choices on click of Edittext
                            editText.setOnClickListener((view) -> {
                                //Hiding Keyboard on click of Edittext for Dropdown
                                AgentAuxHelper.hideKeyboard(view, context);

                                //Creating Dailog for List of Choices
                                Dialog dialog = this.onCreateDialogForDropdown((EditText) view, data, viewInfo);
                                // The dialog receives the parent viewInfo, so a choice here
                                // re-runs addSubViewsForView for the parent view.
                                dialog.show();
                            });

                            //Setting Tag to Created Edittext
                            editText.setTag(fireViewSubviewInfo.getViewSubviewID() + "s");
                            dynamicView = editText;
                            break;

                        case "Radiobutton":

                            //Setting Dynamic View to Created Radiobutton Programmatically
                            ToggleButtonGroupTableLayout toggleTableRadioButton = new ToggleButtonGroupTableLayout(context, "Fire");
                            dynamicView = toggleTableRadioButton;
                            dynamicView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                            TableRow tableRowFlag = null;
                            TableRow.LayoutParams rowLP = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
                            // rowjugadu flips after each button; when true, a new TableRow is
                            // started, and when it flips back to true the filled row is added.
                            // With three choices: A starts row 1, B fills it and row 1 is added, C
                            // starts row 2 and, being last with the flag false, row 2 is added,
                            // giving rows [A,B] and [C].
                            boolean rowjugadu = true;
                            int radioButtonIndex = 0;
                            RadioButton radioButton;

                            for (String choiceString : viewSubTypes) {
                                if (rowjugadu) {
                                    //Creating Row on RadioGroup
                                    tableRowFlag = new TableRow(context);
                                    tableRowFlag.setLayoutParams(rowLP);
                                }

                                //Creating New Layout Params For Each Radiobutton on the Row
                                TableRow.LayoutParams layoutParamsRadio = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);

                                //Programmatically Add Radiobutton in the Radiogroup
                                radioButton = new RadioButton(context);
                                radioButton.setText(choiceString);

                                //Autosize Text so it wont cut out in middle
                                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(radioButton, 1, 14, 1, 1);

                                //Set Layouts Params for Radiobutton
                                radioButton.setLayoutParams(layoutParamsRadio);

                                //Sets the radiobutton in the row
                                tableRowFlag.addView(radioButton);
                                rowjugadu = !rowjugadu; //Making True and False Alternatively to Match it with Datastructure

                                //Check the screen size inches
                                if (tabletSize) {
                                    radioButton.setTextSize(16);
                                } else {
                                    radioButton.setTextSize(14);
                                }
                                // Generated ids let the group's getCheckedRadioButtonId and
                                // findViewById locate the chosen button later.
                                radioButton.setId(View.generateViewId());

                                //Add Row to the RadioGroup once it holds two RadioButtons
                                if (rowjugadu)
                                    toggleTableRadioButton.addView(tableRowFlag);

                                /* Add Row at last element if there is odd number of Choices
                                 *  Handle what when odd no. of row comes at last
                                 */
                                if (radioButtonIndex == (viewSubTypes.size() - 1) && !rowjugadu)
                                    toggleTableRadioButton.addView(tableRowFlag);

                                radioButtonIndex++;
                            }

                            //Select the First Radiobutton
                            toggleTableRadioButton.setChecked((RadioButton) ((TableRow) toggleTableRadioButton.getChildAt(0)).getChildAt(0));

                            //Setting Tag to created Radiobutton
                            dynamicView.setTag(fireViewSubviewInfo.getViewSubviewID() + "s");
                            break;

                        case "Edittext":
                            TextInputLayout dynamicViewEditText = new TextInputLayout(context);
                            dynamicViewEditText.setHint(fireViewSubviewInfo.getDescription());
                            TextInputEditText textInputEditText = new TextInputEditText(context);

                            // Read-only subviews still show a value but cannot be focused; their
                            // value is also not copied into enteredValue during evaluation.
                            if (!fireViewSubviewInfo.isEditable()) {
                                textInputEditText.setFocusable(false);
                            }

                            if (tabletSize) {
                                textInputEditText.setTextSize(16);
                            } else {
                                textInputEditText.setTextSize(14);
                            }
                            textInputEditText.setLongClickable(false);
                            // TYPE_CLASS_NUMBER without a decimal flag accepts whole numbers only.
                            textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            textInputEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

                            // Pressing Done hides the keyboard, drops focus and re-runs the whole
                            // calculation; other editor actions return false and are left to the
                            // default handling.
                            textInputEditText.setOnEditorActionListener((view, actionID, keyEvent) -> {
                                if (actionID == EditorInfo.IME_ACTION_DONE) {
                                    //Hiding Keyboard on click of Edittext for Done
                                    AgentAuxHelper.hideKeyboard(view, context);
                                    textInputEditText.clearFocus();
                                    computeFirePremium();
                                    return true;
                                }
                                return false;
                            });

                            textInputEditText.setTag(fireViewSubviewInfo.getViewSubviewID() + "s");
                            dynamicViewEditText.addView(textInputEditText);
                            dynamicView = dynamicViewEditText;
                            break;
                    }

                    //Add Subviews to Left,Center Layouts of ViewGroup if available
                    if (fireViewSubviewInfo.getViewCategory().equalsIgnoreCase("Horizontal"))
                        rowView.addView(formRowElement(dynamicView, fireViewSubviewInfo.getViewCategory(), fireViewSubviewInfo.getDescription()));

                    else
                        rowView.addView(formRowElementVertically(dynamicView));
                }
            } else {
                // Reached for a subview that already exists; each such subview in the loop removes
                // the row child at index 1, the slot just after the main view's wrapper. A
                // Checkbox parent always removes, and a Dropdown or Edittext parent removes only
                // when its text is empty.
                if (!isLoading) {
                    if (viewInfo.getViewType().equalsIgnoreCase("Checkbox")) {
                        rowView.removeViewAt(1);
                    } else {
                        if (viewInfo.getViewType().equalsIgnoreCase("Dropdown") || viewInfo.getViewType().equalsIgnoreCase("Edittext")) {
                            EditText editText = (EditText) viewToFind;
                            if (editText.getText().toString().equalsIgnoreCase(""))
                                rowView.removeViewAt(1);
                        }
                    }
                }
            }
        }

        // When called outside a dialog click the premium is refreshed here; the click path
        // recomputes in onCreateDialogForDropdown instead.
        if (!fromClick)
            computeFirePremium();
    }

    /**
     * Applies one evaluated expression of a view. The "field = expr" form stores an int result
     * into a public field and writes a summary line; any other form is evaluated as a double and
     * booked into totals and maps according to the view's field type and category.
     */
    private void assignPremiumValues(FireViewInfo viewInfo) {

        if (viewInfo.getPremiumExp().contains("=")) {
            // With a limit of -1, all parts are kept; only the text between the first and second
            // "=" is evaluated.
            String[] temp = viewInfo.getPremiumExp().split("=", -1);
            String fieldName = temp[0].trim();
            String expression = temp[1].trim();

            // processInput returns an int; Field.set widens it when the target is a double field,
            // so such fields receive whole numbers.
            int value = new ExpressionCalculator(this).processInput(expression);
            Class<?> classWithInformation = this.getClass();
            try {
                Field field = classWithInformation.getField(fieldName);
                field.set(this, value);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // An unknown or inaccessible field name is only reported; the summary line below
                // is still written.
                ErrorHandler.handleException(e);
            }

            if (viewInfo.isSubTypeAvailable()) {
                primaryInfo.put(viewInfo.getDescription(), getSubTypeDescription(viewInfo));
            } else {
                primaryInfo.put(viewInfo.getDescription(), AgentAuxUtils.doubleFormat(value));
            }
        } else {
            // For non-assignment expressions the numeric result is the amount or rate that the
            // branches below add, subtract or record.
            double value = new ExpressionCalculator(this).processInputDouble(viewInfo.getPremiumExp());

            //Set Maximum Premium Value For View if available
            if (viewInfo.getMaximumPremiumExp() != null && !viewInfo.getMaximumPremiumExp().equalsIgnoreCase("") && value > Integer.parseInt(viewInfo.getMaximumPremiumExp())) {
                value = Math.round(Float.parseFloat(viewInfo.getMaximumPremiumExp()));  //Cap the premium value at the rounded maximum
            }

            // NATCAT results are per-mille rates; the named ones are kept in their rate fields for
            // basicPremiumCalculation, which runs after getPolicyBasics.
            if (viewInfo.getFieldType().equalsIgnoreCase("NATCAT")) {
                if (viewInfo.getDisplayName().equalsIgnoreCase("STFI")) {
                    stfiRate = value;
                } else if (viewInfo.getDisplayName().equalsIgnoreCase("Earthquake")) {
                    eqRate = value;
                } else if (viewInfo.getDisplayName().equalsIgnoreCase("RSMTD")) {
                    rsmtdRate = value;
                } else if (viewInfo.getDisplayName().equalsIgnoreCase("Terrorism Risk")) {
                    terrorismRate = value;
                }

                // Premium from a per-mille rate, e.g. a rate of 0.5 on a total of 2,000,000 gives
                // 0.5 × 2,000,000 / 1000 = 1000.
                double premiumAmount = (value * totalSumInsured) / 1000;

                // Kutcha Construction is the only NATCAT entry added into finalPremium here; the
                // other rates reach the premium through basicPremiumCalculation.
                if (viewInfo.getDisplayName().equalsIgnoreCase("Kutcha Construction")) {
                    finalPremium += premiumAmount;
                    kutchaRate = value;
                }

                primaryInfo.put(getViewDescription(viewInfo) + AgentAuxUtils.addMille, "Rs. " + value);

                // On a later long-term pass the earlier stored amount is parsed back and added, so
                // the summary line shows the running total across passes.
                if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                    String str = finalPremiumInfo.get(getViewDescription(viewInfo));

                    // A long-term discount on the Terrorism Risk line is a percentage of this
                    // pass's amount, taken off finalPremium and accumulated under the description
                    // plus " discount".
                    if (firePolicyInfo.isLongTermDiscountAvailable() && viewInfo.getDisplayName().equalsIgnoreCase("Terrorism Risk")) {
                        double discount = fireCalculatorHelper.getPolicyLongtermDiscount(firePolicyInfo.getFirePolicyID(), PolicyPeriodID, viewInfo.getViewID());
                        double discountAmount = (discount * (premiumAmount)) / 100;
                        finalPremium -= discountAmount;

                        if (finalPremiumInfo.containsKey(getViewDescription(viewInfo) + " discount")) {
                            String str2 = finalPremiumInfo.get(getViewDescription(viewInfo) + " discount");
                            Objects.requireNonNull(str2);
                            discountAmount += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str2));
                        }
                        finalPremiumInfo.put(getViewDescription(viewInfo) + " discount", AgentAuxUtils.doubleFormat(Math.round(discountAmount)));
                    }

                    if (str != null)
                        premiumAmount += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                }

                // Stored rounded to a whole number; the running finalPremium is not rounded until
                // computeFinalPremium.
                finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(premiumAmount)));
            } else if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
                if (viewInfo.isSubTypeAvailable()) {

                    //Put the Data to the map for showing on Summary Page
                    if (firePolicyInfo.isLongTermPolicy()) {
                        // With PolicyMethodID 2, a NetPremiumDiscount view's value is kept in
                        // netPremiumDiscountValue under its description, and computeFinalPremium
                        // applies it as a percentage of the premium total.
                        if (viewInfo.getCategory().equalsIgnoreCase("NetPremiumDiscount") && PolicyMethodID == 2) {
                            if (netPremiumDiscountValue.containsKey(getViewDescription(viewInfo))) {
                                String discount = netPremiumDiscountValue.get(viewInfo.getDescription());
                                Objects.requireNonNull(discount);
                                value += Double.parseDouble(discount);
                            }
                            netPremiumDiscountValue.put(viewInfo.getDescription(), String.valueOf(value));
                        }
                        // The Policy Period value becomes policyPeriodRate, which sets how many
                        // extra passes longTermPremiumCalculation makes (policyPeriodRate - 1).
                        if (viewInfo.getDescription().equalsIgnoreCase("Policy Period"))
                            policyPeriodRate = value;

                        primaryInfo.put(viewInfo.getDescription(), getSubTypeDescription(viewInfo));
                    } else
                        primaryInfo.put(viewInfo.getDescription(), getSubTypeDescription(viewInfo));
                } else {
                    // A PolicyBasics view without subtypes contributes its value directly as an
                    // amount.
                    finalPremium += value;
                    finalPremiumInfo.put(viewInfo.getDescription(), AgentAuxUtils.doubleFormat(value));
                }
            } else if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    // An empty capping amount means the loading applies unconditionally; otherwise
                    // the add-on's sum insured must exceed the capping amount.
                    if (viewInfo.getCappingAmount().equalsIgnoreCase("")) {
                        if (viewInfo.isTerrorismCoverApplicable()) {
                            // The add-on's sum insured was set by getPremiumExpressionForView: the
                            // total sum insured for a Checkbox, or the typed amount for an
                            // Edittext.
                            int sumInsured = (int) Math.round(Double.parseDouble(viewInfo.getSumInsured()));
                            double terrorismRate = fireCalculatorHelper.getTerrorismRateByID(TerrorismSubtypeID);
                            // Terrorism premium on the add-on's own sum insured, e.g. a rate of
                            // 0.2 on 500,000 gives 100, which is added to
                            // terrorismAddOnCoverAmount.
                            double terrorismPremium = (terrorismRate * sumInsured) / 1000;

                            terrorismAddOnCoverAmount += terrorismPremium;
                        }

                        // Add-on amounts are rounded one by one before they are summed, so the
                        // total equals the sum of the displayed lines.
                        addOnPremium += Math.round(value);

                        if (firePolicyInfo.isLongTermPolicy() && addOnInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = addOnInfo.get(getViewDescription(viewInfo));

                            if (str != null)
                                value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }

                        addOnInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgPlus + AgentAuxUtils.doubleFormat(Math.round(value)));
                    } else {
                        int sumInsured = (int) Math.round(Double.parseDouble(viewInfo.getSumInsured()));
                        int capping = (int) Math.round(Double.parseDouble(viewInfo.getCappingAmount()));

                        if (sumInsured > capping) {
                            addOnPremium += Math.round(value);

                            addOnInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(value)));

                            if (viewInfo.isTerrorismCoverApplicable()) {
                                double terrorismRate = fireCalculatorHelper.getTerrorismRateByID(TerrorismSubtypeID);
                                double terrorismPremium = (terrorismRate * sumInsured) / 1000;

                                terrorismAddOnCoverAmount += terrorismPremium;
                            }
                        } else {
                            addOnPremium += 0.0;

                            addOnInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(0.0)));
                        }

                    }
                } else if (viewInfo.getCategory().equalsIgnoreCase("Discount")) {
                    addOnPremium -= Math.round(value);

                    if (firePolicyInfo.isLongTermPolicy() && addOnInfo.containsKey(getViewDescription(viewInfo))) {
                        String str = addOnInfo.get(getViewDescription(viewInfo));

                        if (str != null)
                            value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                    }
                    addOnInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(Math.round(value)));
                } else if (viewInfo.getCategory().equalsIgnoreCase("LoadingOrDiscount")) {
                    // The helper decides the direction from the selected view and subview
                    // subtypes; "Loading" adds and any other answer subtracts.
                    if (fireCalculatorHelper.getSubTypePremiumCalculationType(viewInfo.getViewID(), viewInfo.getSelectedSubViewSubTypeID(), viewInfo.getSelectedViewSubTypeID(), viewInfo.isSubviewAvailable()).equalsIgnoreCase("Loading")) {
                        addOnPremium += Math.round(value);
                        if (firePolicyInfo.isLongTermPolicy() && addOnInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = addOnInfo.get(getViewDescription(viewInfo));

                            if (str != null)
                                value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }
                        addOnInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgPlus + AgentAuxUtils.doubleFormat(Math.round(value)));
                    } else {
                        addOnPremium -= Math.round(value);
                        if (firePolicyInfo.isLongTermPolicy() && addOnInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = addOnInfo.get(getViewDescription(viewInfo));
                            Objects.requireNonNull(str);
                            value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }
                        addOnInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(Math.round(value)));
                    }
                }
            } else if (viewInfo.getFieldType().equalsIgnoreCase("BasicPremium") || viewInfo.getFieldType().equalsIgnoreCase("FlexaRatePremium")) {
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    // The terrorism cover ignores the expression result and recomputes from
                    // TerrorismSubtypeID's rate × totalSumInsured / 1000, e.g. 0.25 on 4,000,000
                    // gives 1000.
                    if (viewInfo.getDisplayName().equalsIgnoreCase("Terrorism Risk Cover")) {
                        terrorismRate = fireCalculatorHelper.getTerrorismRateByID(TerrorismSubtypeID);
                        value = (terrorismRate * totalSumInsured) / 1000;
                        finalPremium += Math.round(value);

                        if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = finalPremiumInfo.get(getViewDescription(viewInfo));

                            Objects.requireNonNull(str);
                            value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }

                        primaryInfo.put(getViewDescription(viewInfo) + AgentAuxUtils.addMille, "Rs. " + terrorismRate);
                        finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(value)));
                        // Set back to 0 after use, so formulas that read terrorismRate later in
                        // the same run, such as the per-pass premium in
                        // longTermPremiumCalculation, see 0.
                        terrorismRate = 0.0;
                    } else if (viewInfo.getDisplayName().equalsIgnoreCase("FLOP")) {
                        // FLOP is only shown in the breakdown and is not added to finalPremium;
                        // MLOP below is both shown and added.
                        finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(value)));
                    } else if (viewInfo.getDisplayName().equalsIgnoreCase("MLOP")) {
                        finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(value)));
                        finalPremium += Math.round(value);
                    } else {
                        finalPremium += Math.round(value);

                        if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = finalPremiumInfo.get(getViewDescription(viewInfo));
                            Objects.requireNonNull(str);
                            value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }

                        finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(value)));
                    }
                } else if (viewInfo.getCategory().equalsIgnoreCase("Discount")) {
                    finalPremium -= Math.round(value);

                    if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                        String str = finalPremiumInfo.get(getViewDescription(viewInfo));
                        Objects.requireNonNull(str);
                        value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                    }

                    finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(Math.round(value)));
                } else if (viewInfo.getCategory().equalsIgnoreCase("LoadingOrDiscount")) {
                    // Uses the view-level premium calculation type helper, whereas the add-on
                    // branch uses getSubTypePremiumCalculationType.
                    if (fireCalculatorHelper.getViewSubTypePremiumCalculationType(viewInfo.getViewID(), viewInfo.getSelectedSubViewSubTypeID(), viewInfo.getSelectedViewSubTypeID(), viewInfo.isSubviewAvailable()).equalsIgnoreCase("Loading")) {
                        finalPremium += Math.round(value);

                        if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = finalPremiumInfo.get(getViewDescription(viewInfo));
                            Objects.requireNonNull(str);
                            value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }

                        finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgPlus + AgentAuxUtils.doubleFormat(Math.round(value)));
                    } else {
                        finalPremium -= Math.round(value);

                        if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                            String str = finalPremiumInfo.get(getViewDescription(viewInfo));
                            Objects.requireNonNull(str);
                            value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                        }

                        finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(Math.round(value)));
                    }
                }
            } else if (viewInfo.getFieldType().equalsIgnoreCase("StandardAddOnPremium") && viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                finalPremium += Math.round(value);
                standardAddonPremium += value;

                if (firePolicyInfo.isLongTermPolicy() && finalPremiumInfo.containsKey(getViewDescription(viewInfo))) {
                    String str = finalPremiumInfo.get(getViewDescription(viewInfo));
                    Objects.requireNonNull(str);
                    value += Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                }

                finalPremiumInfo.put(getViewDescription(viewInfo), AgentAuxUtils.doubleFormat(Math.round(value)));
            }
        }
    }

    /**
     * Handles only the "field = expr" form: it evaluates the right side as an int and stores it in
     * the named public field, leaving all totals and maps untouched; any text without "=" is
     * ignored. For example, if "buildingSumInsured = X" evaluates X to 500000, the field becomes
     * 500000.0.
     */
    private void assignPremiumValuesForExpression(String inputExpression) {
        if (inputExpression.contains("=")) {
            String[] temp = inputExpression.split("=", -1);
            int value = new ExpressionCalculator(this).processInput(temp[1].trim());
            Class<?> classWithInformation = this.getClass();
            try {
                Field field = classWithInformation.getField(temp[0].trim());
                field.set(this, value);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                ErrorHandler.handleException(e);
            }
        }
    }

    /**
     * Derives the basic premium from the per-mille risk rate plus the NATCAT rates already
     * gathered, then fills the rate and basic-premium summary lines; finalPremium starts from
     * basicPremium here, and otherCoversCalculation builds on it.
     */
    private void basicPremiumCalculation() {
        double riskRate = 0.0, riskRatePerMille = 0.0;

        // Stocks and FIA count toward the total here, but the long-term formulas below price only
        // building and machinery.
        totalSumInsured = buildingSumInsured + machinerySumInsured + FIASumInsured + stocksSumInsured;

        if (firePolicyInfo.isLongTermPolicy()) {
            riskRate = fireCalculatorHelper.getRiskContentRate(riskSectionID, riskTypeID, firePolicyInfo, PolicyPeriodID);

            // Only the StandardFireRiskTypes table looks up the per-mille rate by policy period;
            // other long-term tables use period 0.
            if (firePolicyInfo.getPremiumTableName().equalsIgnoreCase("StandardFireRiskTypes"))
                riskRatePerMille = fireCalculatorHelper.getRiskPerMilleRate(riskSectionID, riskTypeID, firePolicyInfo, PolicyPeriodID);
            else
                riskRatePerMille = fireCalculatorHelper.getRiskPerMilleRate(riskSectionID, riskTypeID, firePolicyInfo, 0);
        } else {
            riskRatePerMille = fireCalculatorHelper.getRiskPerMilleRate(riskSectionID, riskTypeID, firePolicyInfo, PolicyPeriodID);
        }

        // Reference premiums kept for expressions: flexa covers the risk rate only,
        // basicPremiumWithoutTerrorism adds EQ and STFI, and basicPremiumWithKutcha also adds
        // terrorism and kutcha rates.
        flexaRatePremium = (totalSumInsured * riskRatePerMille) / 1000;
        basicPremiumWithoutTerrorism = (totalSumInsured * (riskRatePerMille + eqRate + stfiRate)) / 1000;
        basicPremiumWithKutcha = (totalSumInsured * (riskRatePerMille + eqRate + stfiRate + terrorismRate + kutchaRate)) / 1000;

        lostCostRate = riskRatePerMille + eqRate + stfiRate + terrorismRate;

        // When the policy type marks the basic premium as different, flopRate doubles the combined
        // rate. For example, risk 1.0, EQ 0.1, STFI 0.2 and terrorism 0 give 1.3, so flopRate is
        // 2.6 and a 1,000,000 total yields 2600; otherwise the premium is 1300.
        if (firePolicyTypeInfo.isBasicPremiumDiffer()) {
            flopRate = (riskRatePerMille + eqRate + stfiRate + terrorismRate) * 2;
            lostCostRate = riskRatePerMille + eqRate + stfiRate + terrorismRate;
            basicPremium = (flopRate * totalSumInsured) / 1000;
        } else {
            lostCostRate = riskRatePerMille + eqRate + stfiRate + terrorismRate;
            basicPremium = (lostCostRate * totalSumInsured) / 1000;
            flopRate = 0.0;
        }

        // Long-term policies replace the premium above: the building is priced at the per-mille
        // rate and the machinery at the content rate, and RSMTD plus, when based on the terrorism
        // rate, the policy's extra rate are added.
        if (firePolicyInfo.isLongTermPolicy()) {
            if (firePolicyInfo.isLongtermPolicyBasedOnTerrorismRate()) {
                double firePolicy_stfi_eq_TerrorismRate = fireCalculatorHelper.getFirePolicySTFI_EQ_TerrorismRate(firePolicyInfo.getFirePolicyID(), PolicyPeriodID);
                lostCostRate = riskRatePerMille + eqRate + stfiRate + rsmtdRate + terrorismRate + firePolicy_stfi_eq_TerrorismRate;

                basicPremium = ((riskRatePerMille + eqRate + stfiRate + rsmtdRate + terrorismRate + firePolicy_stfi_eq_TerrorismRate) * buildingSumInsured) / 1000;
                basicPremium += ((riskRate + eqRate + stfiRate + rsmtdRate + terrorismRate + firePolicy_stfi_eq_TerrorismRate) * machinerySumInsured) / 1000;
            } else {
                lostCostRate = riskRatePerMille + eqRate + stfiRate + rsmtdRate + terrorismRate;

                basicPremium = ((riskRatePerMille + eqRate + stfiRate + rsmtdRate + terrorismRate) * buildingSumInsured) / 1000;
                basicPremium += ((riskRate + eqRate + stfiRate + rsmtdRate + terrorismRate) * machinerySumInsured) / 1000;
            }
        }

        finalPremium = basicPremium;

        primaryInfo.put(context.getResources().getString(R.string.basic_lost_cost) + AgentAuxUtils.addMille, context.getResources().getString(R.string.rupees) + " " + riskRatePerMille);
        // The combined rate is shown with up to three decimals through the ##.### pattern.
        primaryInfo.put(context.getResources().getString(R.string.total_policy_rate) + AgentAuxUtils.addMille, context.getResources().getString(R.string.rupees) + " " + new DecimalFormat("##.###").format(lostCostRate));

        if (firePolicyInfo.isLongTermPolicy()) {

            if (firePolicyInfo.getPremiumTableName().equalsIgnoreCase("RiskTypes"))
                primaryInfo.put(context.getResources().getString(R.string.content_rate) + AgentAuxUtils.addMille, context.getResources().getString(R.string.rupees) + " " + riskRate);

            // Long-term basic premium excludes the NATCAT rates: e.g. 1.0 on 1,000,000 building
            // plus 0.8 on 500,000 machinery gives 1000 + 400 = 1400.
            finalPremiumInfo.put(context.getResources().getString(R.string.basic_premium), AgentAuxUtils.doubleFormat((int) Math.round((riskRatePerMille * buildingSumInsured) / 1000 + (riskRate * machinerySumInsured) / 1000)));
        } else
            finalPremiumInfo.put(context.getResources().getString(R.string.basic_premium), AgentAuxUtils.doubleFormat((int) Math.round((totalSumInsured * (riskRatePerMille)) / 1000)));

        if (firePolicyTypeInfo.isTotalBasicPremiumAvailable())
            finalPremiumInfo.put(context.getResources().getString(R.string.total_basic_premium), AgentAuxUtils.doubleFormat((int) Math.round((totalSumInsured * (lostCostRate)) / 1000)));

        // Puts "0" now, and longTermPremiumCalculation later overwrites the value; a LinkedHashMap
        // keeps a key's first insertion position when its value is replaced.
        if (firePolicyInfo.isLongTermPolicy() && firePolicyInfo.getPremiumTableName().equalsIgnoreCase("StandardFireRiskTypes")) {

            if(firePolicyInfo.isCompanyVariantForTerrorism())
                finalPremiumInfo.put(context.getResources().getString(R.string.total_basic_premium_stfi_eq_terrorism), "0");
            else
                finalPremiumInfo.put(context.getResources().getString(R.string.total_basic_premium), "0");
        }
    }

    /**
     * Takes a percentage of the accumulated standard add-on premium off finalPremium, e.g. 10
     * percent of 3000 removes 300; a zero discount removes the summary line instead of showing 0.
     */
    private void calculateStandardAddonDiscountCalculation() {
        if (firePolicyInfo.isStandardAddOnDiscountAvailable()) {
            double discount = fireCalculatorHelper.getStandardAddonDiscountPercentage(firePolicyInfo.getFirePolicyID(), PolicyPeriodID);
            double discountAmount = (discount * standardAddonPremium) / 100;
            finalPremium -= discountAmount;

            if (discountAmount > 0)
                finalPremiumInfo.put(context.getResources().getString(R.string.standard_addon_premium), AgentAuxUtils.doubleFormat(Math.round(discountAmount)));
            else
                finalPremiumInfo.remove(context.getResources().getString(R.string.standard_addon_premium));
        }
    }

    /**
     * Order matters: the basic premium resets finalPremium, and only then do the other covers add
     * their loadings and discounts to it.
     */
    private void computeBasicPremiums() {
        basicPremiumCalculation();

        otherCoversCalculation();
    }

    /**
     * Builds the net and payable premium and copies every result onto firePremiumCalculationInfo;
     * netPremium is derived afresh from the totals, so a second call for long-term policies does
     * not subtract discounts twice.
     */
    private void computeFinalPremium(double premiumTotal) {
        finalPremium = (int) Math.round(finalPremium);
        addOnPremium = (int) Math.round(addOnPremium);
        terrorismAddOnCoverAmount = (int) Math.round(terrorismAddOnCoverAmount);
        netPremium = (int) Math.round(netPremium);

        // For example, finalPremium 2600, addOnPremium 150 and terrorism add-on 50 give a
        // netPremium of 2800.
        netPremium = finalPremium + addOnPremium + terrorismAddOnCoverAmount;

        if(firePolicyInfo.isStandardAddOnDiscountAvailable()) {
            // Shows a standard add-on line of "0" when a standard add-on was charged but no
            // discount line was recorded.
            if(!finalPremiumInfo.containsKey(context.getResources().getString(R.string.standard_addon_premium)) && standardAddonPremium != 0.0) {
                finalPremiumInfo.put(context.getResources().getString(R.string.standard_addon_premium), "0");
            }
        }

        finalPremiumInfo.put(context.getResources().getString(R.string.net_premium), AgentAuxUtils.doubleFormat(finalPremium));

        if (firePolicyInfo.isAddonCoverApplicable()) {
            // A negative add-on total is displayed with " ( - ) " in place of its minus sign.
            finalPremiumInfo.put(context.getResources().getString(R.string.add_on_premium), AgentAuxUtils.doubleFormat(addOnPremium).replace("-", " ( - ) "));

            if (firePolicyTypeInfo.isTerrorismAddOnCoverAvailable())
                finalPremiumInfo.put(context.getResources().getString(R.string.terrorism_premium_on_addon), AgentAuxUtils.doubleFormat(terrorismAddOnCoverAmount));
        }

        finalPremiumInfo.put(context.getResources().getString(R.string.final_net_premium), AgentAuxUtils.doubleFormat(netPremium));

        // Explicit net-premium discounts take precedence over the long-term discount; each
        // percentage is taken of premiumTotal, not of netPremium, e.g. 5 percent of a 2600 total
        // removes 130 and the final net line is rewritten after each entry.
        if (!netPremiumDiscountValue.isEmpty()) {
            for (Map.Entry<String, String> entry : netPremiumDiscountValue.entrySet()) {
                double discount = Double.parseDouble(entry.getValue());
                double discountAmount = (discount * premiumTotal) / 100;

                finalPremiumInfo.put(entry.getKey() + " " + context.getResources().getString(R.string.discount), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(discountAmount));
                netPremium -= discountAmount;
                finalPremiumInfo.put(context.getResources().getString(R.string.final_net_premium), AgentAuxUtils.doubleFormat(netPremium));
            }
        } else if (firePolicyInfo.isLongTermDiscountAvailable() && PolicyPeriodID != 24) {
            double discount = fireCalculatorHelper.getPolicyLongtermDiscount(firePolicyInfo.getFirePolicyID(), PolicyPeriodID, 0);
            double discountAmount;
            double netPremiumValue = netPremium;

            // The literal key checked here must equal the text of
            // R.string.terrorism_risk_cover_residential_risk used for the lookup, or
            // requireNonNull throws; when present, that cover is excluded from the discount base.
            if (finalPremiumInfo.containsKey("Terrorism Risk Cover(Residential risk)")) {

                String str = finalPremiumInfo.get(context.getResources().getString(R.string.terrorism_risk_cover_residential_risk));
                Objects.requireNonNull(str);
                double terrorismPremium = Double.parseDouble(AgentAuxUtils.getValueFromDoubleFormatString(str));
                netPremiumValue = netPremium - terrorismPremium;
            }

            discountAmount = (discount * netPremiumValue) / 100;

            finalPremiumInfo.put(context.getResources().getString(R.string.long_term_discount), AgentAuxUtils.addMsgMinus + AgentAuxUtils.doubleFormat(discountAmount));
            netPremium -= discountAmount;
            finalPremiumInfo.put(context.getResources().getString(R.string.final_net_premium), AgentAuxUtils.doubleFormat(netPremium));
        }

        // For example, a netPremium of 2800 gives 504 at 18 percent, and the payable premium is
        // rounded to 3304.
        double serviceTax = (netPremium * 18) / 100;
        FinalPayablePremium = (int) Math.round(netPremium + (serviceTax));

        finalPremiumInfo.put(context.getResources().getString(R.string.gst) + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage, AgentAuxUtils.doubleFormat(serviceTax));
        finalPremiumInfo.put(context.getResources().getString(R.string.final_payable_premium), AgentAuxUtils.doubleFormat(FinalPayablePremium));

        firePremiumCalculationInfo.setBasicPremium(basicPremium);
        firePremiumCalculationInfo.setAddOnPremium(addOnPremium);
        firePremiumCalculationInfo.setFinalPremium(finalPremium);
        firePremiumCalculationInfo.setStandardAddonPremium(standardAddonPremium);
        firePremiumCalculationInfo.setFinalPayablePremium(FinalPayablePremium);

        // resetAllData creates new maps on each run, so maps handed over here are not cleared by a
        // later calculation.
        firePremiumCalculationInfo.setPrimaryInfo(primaryInfo);
        firePremiumCalculationInfo.setAddOnInfo(addOnInfo);
        firePremiumCalculationInfo.setFinalPremiumInfo(finalPremiumInfo);

        firePremiumCalculationInfo.setBuildingSumInsured(buildingSumInsured);
        firePremiumCalculationInfo.setMachinerySumInsured(machinerySumInsured);
        firePremiumCalculationInfo.setStocksSumInsured(stocksSumInsured);
        firePremiumCalculationInfo.setFIASumInsured(FIASumInsured);
        firePremiumCalculationInfo.setTotalSumInsured(totalSumInsured);
        firePremiumCalculationInfo.setRiskSectionID(riskSectionID);
        firePremiumCalculationInfo.setRiskTypeID(riskTypeID);
        firePremiumCalculationInfo.setEQSubtypeID(EQSubtypeID);
        firePremiumCalculationInfo.setTerrorismSubtypeID(TerrorismSubtypeID);
        firePremiumCalculationInfo.setPolicyPeriodID(PolicyPeriodID);
        firePremiumCalculationInfo.setPolicyMethodID(PolicyMethodID);
        firePremiumCalculationInfo.setBuildingSumInsured(buildingSumInsured);
        firePremiumCalculationInfo.setMachinerySumInsured(machinerySumInsured);
        firePremiumCalculationInfo.setStocksSumInsured(stocksSumInsured);
        firePremiumCalculationInfo.setFIASumInsured(FIASumInsured);
        firePremiumCalculationInfo.setLostCostRate(lostCostRate);
        firePremiumCalculationInfo.setLongTermContentRate(longTermContentRate);
    }

    /**
     * Replaces each space-separated token written as "{name}" with the int value of the public
     * field of that name; every token gets a leading space. For example, "a {riskSectionID} b"
     * with riskSectionID 3 becomes " a 3 b", while a token such as "({x})" is left as it is.
     */
    private String convertQueryToNormalizedForm(String orignalQuery) {
        String stringArray[] = orignalQuery.split(" ");
        StringBuilder newQuery = new StringBuilder();

        for (String s : stringArray) {
            if (s.startsWith("{") && s.endsWith("}")) {
                int value = 0;

                //remove '{' and '}' from the stringArray[i]
                String sTrimmed = s.replace("{", "");
                sTrimmed = sTrimmed.replace("}", "");

                //Retrieve Field Values Programmatically
                Class<?> classWithInformation = this.getClass();
                try {
                    Field field = classWithInformation.getField(sTrimmed);
                    // A non-int field goes through Integer.parseInt of its text, so a double field
                    // such as one holding 2.0 fails with a NumberFormatException that this catch
                    // does not handle; an unknown name is reported and replaced by 0.
                    if (!field.getType().getName().equalsIgnoreCase("int"))  // If Type is not int
                        value = Integer.parseInt(String.valueOf(field.get(this)));
                    else {
                        Object o = field.get(this);
                        if (o != null)
                            value = (int) o;
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                }

                newQuery.append(" ").append(value);
            } else
                newQuery.append(" ").append(s);
        }

        return String.valueOf(newQuery);
    }

    /**
     * Searches the section's layout from the fragment instance by Integer view-id tag; it returns
     * null when no such view is present.
     */
    private View fetchView(int sectionID, int viewID) {
        return FirePremiumCalculatorFragment.getInstance().getParentLayout(sectionID).findViewWithTag(viewID);
    }

    /**
     * Wraps a subview as a full-width row; for "Horizontal" the label and the input each take
     * weight 1 of a weight sum of 2, with a 2-pixel dotted divider between them.
     */
    private View formRowElement(View viewToAdd, String viewCategory, String viewName) {

        LinearLayout.LayoutParams layoutMatch = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams layoutMatchwrap = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        LinearLayout.LayoutParams layoutDotted = new LinearLayout.LayoutParams(
                2,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0.01f);
        layoutDotted.setMargins(5, AgentAuxUtils.convertDpIntoPixels(15, context), 5, 0);

        //Created LinearLayout for the View so it occupies On Full Row
        LinearLayout linearLayoutViewWrapper = new LinearLayout(context);
        linearLayoutViewWrapper.setLayoutParams(layoutMatch);
        linearLayoutViewWrapper.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, context), 5, AgentAuxUtils.convertDpIntoPixels(7, context));

        if (viewCategory.equalsIgnoreCase("Horizontal"))
            linearLayoutViewWrapper.setOrientation(LinearLayout.HORIZONTAL);
        else
            linearLayoutViewWrapper.setOrientation(LinearLayout.VERTICAL);

        linearLayoutViewWrapper.setWeightSum(2);

        LinearLayout linearLayoutViewWrapperLabel = new LinearLayout(context);
        linearLayoutViewWrapperLabel.setLayoutParams(layoutMatch);
        linearLayoutViewWrapperLabel.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, context), 5, AgentAuxUtils.convertDpIntoPixels(7, context));
        linearLayoutViewWrapperLabel.setOrientation(LinearLayout.VERTICAL);

        //Making Label for the view caption
        TextView labelProductFor = new TextView(context, null, 0, R.style.TextViewColor);

        if (viewCategory.equalsIgnoreCase("Horizontal"))
            labelProductFor.setLayoutParams(layoutMatchwrap);
        else
            labelProductFor.setLayoutParams(layoutMatch);

        labelProductFor.setText(viewName);
        if (tabletSize) {
            labelProductFor.setTextSize(16);
        } else {
            labelProductFor.setTextSize(14);
        }
        labelProductFor.setPadding(5, 10, 5, 10);
        labelProductFor.setGravity(Gravity.BOTTOM);

        TextView caption = new TextView(context, null, 0, R.style.TextViewColor);
        caption.setLayoutParams(layoutMatch);
        caption.setText(viewName);
        if (tabletSize) {
            caption.setTextSize(18);
        } else {
            caption.setTextSize(16);
        }
        caption.setTextColor(context.getResources().getColor(R.color.black));
        caption.setTypeface(Typeface.DEFAULT_BOLD);

        viewToAdd.setLayoutParams(layoutMatch);

        LinearLayout layout = new LinearLayout(context);
        // The "ElementWrapper" tag marks the container that holds the input itself.
        layout.setTag("ElementWrapper");
        layout.setOrientation(LinearLayout.VERTICAL);
        if (viewCategory.equalsIgnoreCase("Horizontal"))
            layout.setLayoutParams(layoutMatchwrap);
        else
            layout.setLayoutParams(layoutMatch);
        layout.addView(viewToAdd);

        View rowBackground1 = new View(context);
        rowBackground1.setLayoutParams(layoutDotted);
        rowBackground1.setBackgroundResource(R.drawable.dotted_vertical_line);

        //Add Label and View to the outer LinearLayout
        if (viewCategory.equalsIgnoreCase("Horizontal")) {
            linearLayoutViewWrapper.addView(labelProductFor);
            linearLayoutViewWrapper.addView(rowBackground1);
            linearLayoutViewWrapper.addView(layout);
        } else {
            linearLayoutViewWrapper.addView(labelProductFor);
            linearLayoutViewWrapper.addView(layout);
        }
        return linearLayoutViewWrapper;
    }

    /**
     * Plain full-width, wrap-height wrapper with vertical padding and no label.
     */
    private View formRowElementVertically(View viewToAdd) {

        LinearLayout.LayoutParams layoutMatch = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout linearLayoutViewWrapper = new LinearLayout(context);
        linearLayoutViewWrapper.setLayoutParams(layoutMatch);
        linearLayoutViewWrapper.setPadding(5, AgentAuxUtils.convertDpIntoPixels(7, context), 5, AgentAuxUtils.convertDpIntoPixels(7, context));
        linearLayoutViewWrapper.setOrientation(LinearLayout.VERTICAL);

        linearLayoutViewWrapper.addView(viewToAdd);

        return linearLayoutViewWrapper;
    }

    /**
     * Evaluates PolicyBasics and NATCAT views before the basic premium, because resetAllData has
     * zeroed the sums insured, ids and NATCAT rates and only assignment expressions run here can
     * set them again; NATCAT views are evaluated once more in otherCoversCalculation, which covers
     * every non-PolicyBasics type.
     */
    private void getPolicyBasics() {

        for (FireViewInfo viewInfo : viewsList) {
            if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics") || viewInfo.getFieldType().equalsIgnoreCase("NATCAT")) {
                getPremiumExpressionForView(viewInfo);

                if (viewInfo.isSubviewAvailable()) {

                    //Update Premium With Re-Calculated Data
                    updatePremiumValuesExpressionsOnly(viewInfo);

                    ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));
                    for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {

                        //Check for Premium Expression
                        getPremiumExpressionForSubView(fireViewSubviewInfo, viewInfo);
                    }

                    //Update Premium With Re-Calculated Data
                    updatePremiumValues(viewInfo);
                } else
                    updatePremiumValues(viewInfo);
            }
        }
    }

    /**
     * Evaluates one subview of a view: it reads its current input, applies its premium-rate rule
     * as an assignment only, and records the chosen subview subtype on the parent view, or 0 if
     * nothing is chosen or the views are not found.
     */
    private void getPremiumExpressionForSubView(FireViewSubviewInfo fireViewSubviewInfo, FireViewInfo fireViewInfo) {
        currentSubViewSubTypeID = 0;
        enteredValue = 0.0;
        int viewId = fireViewInfo.getViewID();

        View viewToFind = fetchView(fireViewInfo.getSectionGUID(), viewId);
        if (viewToFind != null) {
            LinearLayout rowView = (LinearLayout) ((LinearLayout) ((LinearLayout) viewToFind.getParent()).getParent()).getParent();

            View viewSubviewToFind = rowView.findViewWithTag(fireViewSubviewInfo.getViewSubviewID() + "s");

            if (viewSubviewToFind != null) {
                double value;
                String expression;

                switch (fireViewSubviewInfo.getViewType()) {

                    case "Checkbox":
                        CheckBox checkBox = (CheckBox) viewSubviewToFind;

                        // A rate rule is applied only when the box is checked and a rate is
                        // configured.
                        if (checkBox.isChecked() && fireViewSubviewInfo.getPremiumRate() != null && !fireViewSubviewInfo.getPremiumRate().equalsIgnoreCase("")) {

                            //Set the Premium Expression
                            expression = convertQueryToNormalizedForm(fireViewSubviewInfo.getPremiumRate());
                            assignPremiumValuesForExpression(expression);
                        }
                        break;

                    case "Dropdown":
                    case "SearchDropdown":
                        EditText editText = (EditText) viewSubviewToFind;

                        if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("-- Select --")) {

                            //Get the Selected SubType ID
                            currentSubViewSubTypeID = getSubViewSelectedSubTypeID(editText.getText().toString(), fireViewInfo, fireViewSubviewInfo);

                            if (fireViewSubviewInfo.getPremiumRate() != null && !fireViewSubviewInfo.getPremiumRate().equalsIgnoreCase("")) {
                                //Set the Premium Value
                                expression = convertQueryToNormalizedForm(fireViewSubviewInfo.getPremiumRate());

                                assignPremiumValuesForExpression(expression);
                            }

                            // A Capping dropdown's chosen text is parsed as a percentage of the
                            // total sum insured, e.g. "10" with 2,000,000 gives a capping amount
                            // of 200,000; clearing the choice sets the capping to 0.0.
                            if (fireViewSubviewInfo.getFieldType().equalsIgnoreCase("Capping")) {
                                value = Double.parseDouble(editText.getText().toString());
                                double cappingAmount = (value * totalSumInsured) / 100;
                                fireViewInfo.setCappingAmount(String.valueOf(cappingAmount));
                            }
                        } else {
                            if (fireViewSubviewInfo.getFieldType().equalsIgnoreCase("Capping"))
                                fireViewInfo.setCappingAmount(String.valueOf(0.0));
                        }
                        break;

                    case "Radiobutton":
                        ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) viewSubviewToFind;
                        RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                        //Get the Selected SubType ID
                        currentSubViewSubTypeID = getSubViewSelectedSubTypeID(radioButton.getText().toString(), fireViewInfo, fireViewSubviewInfo);

                        if (fireViewSubviewInfo.getPremiumRate() != null && !fireViewSubviewInfo.getPremiumRate().equalsIgnoreCase("")) {
                            //Set the Premium Value
                            expression = convertQueryToNormalizedForm(fireViewSubviewInfo.getPremiumRate());

                            assignPremiumValuesForExpression(expression);
                        }
                        break;

                    case "Edittext":
                        EditText inputEditText = (EditText) viewSubviewToFind;

                        // Empty, hint or zero input skips the rule; the typed value becomes
                        // enteredValue only for editable subviews, so a read-only field's rule
                        // sees 0.
                        if (!inputEditText.getText().toString().equalsIgnoreCase("") && !inputEditText.getText().toString().equalsIgnoreCase("-- Select --") && Double.parseDouble(inputEditText.getText().toString()) != 0.0) {
                            if (fireViewSubviewInfo.getPremiumRate() != null && !fireViewSubviewInfo.getPremiumRate().equalsIgnoreCase("")) {
                                //Get the User Entered Value from Editext
                                if (fireViewSubviewInfo.isEditable())
                                    enteredValue = Double.parseDouble(inputEditText.getText().toString());

                                expression = convertQueryToNormalizedForm(fireViewSubviewInfo.getPremiumRate());

                                assignPremiumValuesForExpression(expression);
                            }
                        }
                        break;
                }
            }
        }

        // Written even when no subview was found, so a stale id is replaced by 0.
        fireViewInfo.setSelectedSubViewSubTypeID(currentSubViewSubTypeID);
    }

    /**
     * Finds a view's current selection and stores the matching premium expression and maximum on
     * the view, both left empty when there is no selection. It reads the live widgets normally,
     * or, when the policy comes from a comparison, saved selection text keyed by view id.
     */
    private void getPremiumExpressionForView(FireViewInfo viewInfo) {
        int viewID = viewInfo.getViewID();

        String premiumExpression = "";

        String maximumPremiumExpression = "";

        if (!firePremiumCalculationInfo.getFirePolicyInfo().isFromComparison()) {
            View viewToFind = fetchView(viewInfo.getSectionGUID(), viewID);

            String expression;

            switch (viewInfo.getViewType()) {
                case "Checkbox":
                    CheckBox checkBox = (CheckBox) viewToFind;

                    if (checkBox.isChecked() && !viewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {
                        //Set the Premium Value
                        expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                        // The helper's result is expected to hold the expression first and the
                        // maximum second; fewer than two elements would fail on the index.
                        String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                        premiumExpression = premiumExpressionMaximumPremium[0];
                        maximumPremiumExpression = premiumExpressionMaximumPremium[1];

                        //For Checkbox you need Technical Sum Insured
                        viewInfo.setSumInsured(String.valueOf(totalSumInsured));
                    }
                    break;

                case "Dropdown":
                case "SearchDropdown":
                    EditText editText = (EditText) viewToFind;

                    if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("-- Select --")) {
                        //Get the Selected SubType ID
                        currentViewSubTypeID = getSelectedSubTypeID(editText.getText().toString(), viewInfo);

                        //Check if Subtype premium is to be calculated
                        if (viewInfo.isSubTypeAvailable()) {
                            expression = getSubTypePremiumExpression(currentViewSubTypeID, viewInfo);

                            //Update Premium Expression if to be calculated
                            if (expression != null && !expression.equalsIgnoreCase("")) {
                                assignPremiumValuesForExpression(expression);
                            }
                        }

                        //Update Main View Premium Expression
                        if (!viewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {
                            expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                            String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                            premiumExpression = premiumExpressionMaximumPremium[0];
                            maximumPremiumExpression = premiumExpressionMaximumPremium[1];
                        }
                    }
                    break;

                case "Radio button": {
                    ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) viewToFind;
                    RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());

                    //Get the Selected SubType ID
                    currentViewSubTypeID = getSelectedSubTypeID(radioButton.getText().toString(), viewInfo);

                    if (viewInfo.isSubTypeAvailable()) {
                        expression = getSubTypePremiumExpression(currentViewSubTypeID, viewInfo);

                        if (expression != null && !expression.equalsIgnoreCase(""))
                            assignPremiumValuesForExpression(expression);
                    }

                    //Update Main View Premium Expression
                    expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                    String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                    premiumExpression = premiumExpressionMaximumPremium[0];
                    maximumPremiumExpression = premiumExpressionMaximumPremium[1];
                    break;
                }

                case "Edittext":
                    EditText inputEditText = (EditText) viewToFind;

                    if (!inputEditText.getText().toString().equalsIgnoreCase("") && !inputEditText.getText().toString().equalsIgnoreCase("-- Select --") && Double.parseDouble(inputEditText.getText().toString()) != 0.0) {
                        //Get the User Entered Value from Editext
                        enteredValue = Double.parseDouble(inputEditText.getText().toString());

                        //Update Entered Value Premium Expression
                        if (!viewInfo.getQueryForPremiumExp().equalsIgnoreCase("")) {
                            expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                            String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                            premiumExpression = premiumExpressionMaximumPremium[0];
                            maximumPremiumExpression = premiumExpressionMaximumPremium[1];
                        }

                        //For Edittext you need User Entered Amount Calculate the Premium Value
                        viewInfo.setSumInsured(String.valueOf(enteredValue));
                    }
                    break;
            }
        } else {
            LinkedHashMap<Integer, String> selectedViews = firePremiumCalculationInfo.getSavedFirePolicyInfo().getSavedViewStates();
            LinkedHashMap<Integer, String> selectedAddOnViews = firePremiumCalculationInfo.getSavedFirePolicyInfo().getSavedAddOnViewStates();

            String expression;
            String stringToProcess = "";

            // If the saved-state maps are missing, the exception is reported and stringToProcess
            // stays empty, so dropdown and number views contribute nothing.
            try {

                if (viewInfo.getFieldType().equalsIgnoreCase("Add-on"))
                    stringToProcess = selectedAddOnViews.get(viewInfo.getViewID());
                else
                    stringToProcess = selectedViews.get(viewInfo.getViewID());

            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }

            switch (viewInfo.getViewType()) {
                case "Checkbox":
                    //Set the Premium Value
                    if (!viewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {
                        expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                        String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                        premiumExpression = premiumExpressionMaximumPremium[0];
                        maximumPremiumExpression = premiumExpressionMaximumPremium[1];

                        //For Checkbox you need Technical Sum Insured
                        viewInfo.setSumInsured(String.valueOf(totalSumInsured));
                    }
                    break;

                case "Dropdown":
                case "SearchDropdown":
                    if (stringToProcess != null && !stringToProcess.isEmpty()) {

                        //Get the Selected SubType ID
                        currentViewSubTypeID = getSelectedSubTypeID(stringToProcess, viewInfo);

                        //Check if Subtype premium is to be calculated
                        if (viewInfo.isSubTypeAvailable()) {
                            expression = getSubTypePremiumExpression(currentViewSubTypeID, viewInfo);

                            //Update Premium Expression if to be calculated
                            if (expression != null && !expression.equalsIgnoreCase("")) {
                                assignPremiumValuesForExpression(expression);
                            }
                        }

                        //Update Main View Premium Expression
                        if (!viewInfo.getQueryForPremiumExp().trim().equalsIgnoreCase("")) {
                            expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                            String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                            premiumExpression = premiumExpressionMaximumPremium[0];
                            maximumPremiumExpression = premiumExpressionMaximumPremium[1];
                        }
                    }
                    break;

                case "Radio button": {

                    //Get the Selected SubType ID
                    currentViewSubTypeID = getSelectedSubTypeID(stringToProcess, viewInfo);

                    if (viewInfo.isSubTypeAvailable()) {
                        expression = getSubTypePremiumExpression(currentViewSubTypeID, viewInfo);

                        if (expression != null && !expression.equalsIgnoreCase(""))
                            assignPremiumValuesForExpression(expression);
                    }

                    //Update Main View Premium Expression
                    expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                    String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                    premiumExpression = premiumExpressionMaximumPremium[0];
                    maximumPremiumExpression = premiumExpressionMaximumPremium[1];
                    break;
                }

                case "Edittext":
                    if (stringToProcess != null && !stringToProcess.isEmpty()) {

                        //Get the User Entered Value from Editext
                        enteredValue = Double.parseDouble(stringToProcess);

                        //Update Entered Value Premium Expression
                        if (!viewInfo.getQueryForPremiumExp().equalsIgnoreCase("")) {
                            expression = convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp());

                            String[] premiumExpressionMaximumPremium = fireCalculatorHelper.getPremiumExpression(expression).toArray(new String[0]);
                            premiumExpression = premiumExpressionMaximumPremium[0];
                            maximumPremiumExpression = premiumExpressionMaximumPremium[1];
                        }

                        //For Edittext you need User Entered Amount Calculate the Premium Value
                        viewInfo.setSumInsured(String.valueOf(enteredValue));
                    }
                    break;
            }
        }

        // Always written, so a view whose selection was cleared loses its previous expression;
        // currentViewSubTypeID itself is not cleared here and keeps the last id set during this
        // run when this view sets none.
        viewInfo.setSelectedViewSubTypeID(currentViewSubTypeID);
        viewInfo.setPremiumExp(premiumExpression);
        viewInfo.setMaximumPremiumExp(maximumPremiumExpression);
    }

    /**
     * Maps a selected choice's text to its subtype id in the table that matches the view's field
     * type; the Risk Description lookup uses the current riskSectionID and PolicyPeriodID.
     */
    private int getSelectedSubTypeID(String stringtofind, FireViewInfo viewInfo) {
        int ID;

        if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
            ID = fireCalculatorHelper.getAddOnSubTypeID(viewInfo.getViewID(), stringtofind);
        } else if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
            if (viewInfo.getDisplayName().equalsIgnoreCase("Risk Section")) {
                ID = fireCalculatorHelper.getSectionID(stringtofind);
            } else if (viewInfo.getDisplayName().equalsIgnoreCase("Risk Description")) {
                ID = fireCalculatorHelper.getRiskTypeID(riskSectionID, stringtofind, firePolicyInfo, PolicyPeriodID);
            } else {
                ID = fireCalculatorHelper.getViewSubtypeID(viewInfo.getViewID(), stringtofind);
            }
        } else {
            ID = fireCalculatorHelper.getSubTypeID(viewInfo.getViewID(), stringtofind);

        }

        return ID;
    }

    /**
     * Reverse of getSelectedSubTypeID, reading the id stored on the view by
     * getPremiumExpressionForView rather than the widget text.
     */
    private String getSubTypeDescription(FireViewInfo viewInfo) {
        String description = "";

        if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
            description = fireCalculatorHelper.getAddOnSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
        } else if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
            if (viewInfo.getDisplayName().equalsIgnoreCase("Risk Section")) {
                description = fireCalculatorHelper.getSectionSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
            } else if (viewInfo.getDisplayName().equalsIgnoreCase("Risk Description")) {
                description = fireCalculatorHelper.getRiskTypeSubTypeDescription(riskSectionID, viewInfo.getSelectedViewSubTypeID(), firePolicyInfo);
            } else {
                description = fireCalculatorHelper.getSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
            }
        } else {
            description = fireCalculatorHelper.getSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
        }
        return description;
    }

    private String getSubTypePremiumExpression(int subTypeID, FireViewInfo viewInfo) {
        String expression;

        if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
            expression = fireCalculatorHelper.getAddOnSubTypePremiumExp(subTypeID, viewInfo.getViewID());
        } else
            expression = fireCalculatorHelper.getSubTypeSubTypePremiumExp(subTypeID, viewInfo.getViewID());

        return expression;
    }

    /**
     * A subview choice is scoped by the parent's selected subtype when the parent has subtypes,
     * and by 0 otherwise.
     */
    private int getSubViewSelectedSubTypeID(String stringtofind, FireViewInfo viewInfo, FireViewSubviewInfo fireViewSubviewInfo) {
        int ID;

        if (viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
            if (viewInfo.isSubTypeAvailable())
                ID = fireCalculatorHelper.getAddOnSubViewSubTypeID(fireViewSubviewInfo.getViewID(), stringtofind, viewInfo.getSelectedViewSubTypeID());
            else
                ID = fireCalculatorHelper.getAddOnSubViewSubTypeID(fireViewSubviewInfo.getViewID(), stringtofind, 0);
        } else {
            if (viewInfo.isSubTypeAvailable())
                ID = fireCalculatorHelper.getSubViewSubTypeID(fireViewSubviewInfo.getViewID(), stringtofind, viewInfo.getSelectedViewSubTypeID());
            else
                ID = fireCalculatorHelper.getSubViewSubTypeID(fireViewSubviewInfo.getViewID(), stringtofind, 0);
        }
        return ID;
    }

    private String getSubViewSubTypeDescription(int subTypeID, boolean isAddOn) {
        String description;

        if (isAddOn) {
            description = fireCalculatorHelper.getAddOnSubViewSubTypeDescription(subTypeID);
        } else {
            description = fireCalculatorHelper.getSubViewSubTypeDescription(subTypeID);
        }
        return description;
    }

    /**
     * Builds the summary key for a non-add-on view from its description, its subtype and its
     * subview choices, e.g. description D with subtype S and subview choice V gives "D(S - V)";
     * add-on keys are the bare description. Long-term passes depend on these keys staying
     * identical.
     */
    private String getViewDescription(FireViewInfo viewInfo) {
        StringBuilder description = new StringBuilder();

        description.append(viewInfo.getDescription());

        if (!viewInfo.getFieldType().equalsIgnoreCase("Add-on")) {
            if (viewInfo.isSubTypeAvailable()) {
                description.append("(").append(this.getSubTypeDescription(viewInfo));

                if (viewInfo.isSubviewAvailable()) {
                    ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));
                    for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {

                        if (fireViewSubviewInfo.isSubviewSubtypeAvailable())
                            if (viewInfo.getFieldType().equalsIgnoreCase("Add-on"))
                                description.append(" - ").append(this.getSubViewSubTypeDescription(viewInfo.getSelectedSubViewSubTypeID(), true)).append(")");
                            else
                                description.append(" - ").append(this.getSubViewSubTypeDescription(viewInfo.getSelectedSubViewSubTypeID(), false)).append(")");
                        else
                            description.append(")");
                    }
                } else {
                    description.append(")");
                }
            } else {
                if (viewInfo.isSubviewAvailable()) {
                    ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));
                    for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {
                        if (fireViewSubviewInfo.isSubviewSubtypeAvailable()) {

                            if (viewInfo.getFieldType().equalsIgnoreCase("Add-on"))
                                description.append("(").append(this.getSubViewSubTypeDescription(viewInfo.getSelectedSubViewSubTypeID(), true)).append(")");
                            else
                                description.append("(").append(this.getSubViewSubTypeDescription(viewInfo.getSelectedSubViewSubTypeID(), false)).append(")");
                        }
                    }
                }
            }
        }
        return description.toString();
    }

    /**
     * Adds the extra passes of a long-term policy, repeating the covers once per extra pass and
     * then redoing the final premium with a long-term basic premium as the discount base.
     */
    private void longTermPremiumCalculation() {
        double total_basic_premium = basicPremium;

        // Despite their names, these hold the per-mille risk rate and the content rate, not sums
        // insured.
        double currentBuildingSumInsured = fireCalculatorHelper.getRiskPerMilleRate(riskSectionID, riskTypeID, firePolicyInfo, PolicyPeriodID);
        double currentMachinerySumInsured = fireCalculatorHelper.getRiskContentRate(riskSectionID, riskTypeID, firePolicyInfo, PolicyPeriodID);

        //Sum Insured accumulated over all the years of the policy
        double totalBuildingSumInsured = buildingSumInsured;
        double totalMachinerySumInsured = machinerySumInsured;

        if (!firePolicyInfo.isLongtermPolicyBasedOnTerrorismRate()) {
            // Makes policyPeriodRate - 1 passes; with PolicyMethodID 1 both sums grow by 10
            // percent per pass, e.g. a building of 1,000,000 and a period of 3 give passes at
            // 1,100,000 and 1,210,000.
            for (int i = 0; i < policyPeriodRate - 1; i++) {
                if (PolicyMethodID == 1) {
                    buildingSumInsured = buildingSumInsured + (buildingSumInsured * 10 / 100);
                    machinerySumInsured = machinerySumInsured + (machinerySumInsured * 10 / 100);
                }

                // Per-pass premium at the grown sums; terrorismRate may already be 0 here if the
                // terrorism cover branch reset it.
                double premium = ((currentBuildingSumInsured + eqRate + stfiRate + rsmtdRate + terrorismRate) * buildingSumInsured) / 1000;
                premium += ((currentMachinerySumInsured + eqRate + stfiRate + rsmtdRate + terrorismRate) * machinerySumInsured) / 1000;

                basicPremium = premium;
                finalPremium = finalPremium + basicPremium;
                total_basic_premium = total_basic_premium + basicPremium;

                // From here on the total counts only building and machinery, so the covers
                // re-evaluated in this pass use that total.
                totalSumInsured = buildingSumInsured + machinerySumInsured;

                totalBuildingSumInsured += buildingSumInsured;
                totalMachinerySumInsured += machinerySumInsured;

                // Re-runs every cover, and their summary entries add to the values stored on
                // earlier passes through the long-term containsKey branches.
                otherCoversCalculation();

                // Applied only on the last pass, once standardAddonPremium holds the amounts from
                // all passes.
                if (policyPeriodRate - 2 == i) {
                    calculateStandardAddonDiscountCalculation();
                }
            }
        } else {
            for (int i = 0; i < policyPeriodRate - 1; i++) {
                //calculate NatCat Cover
                NatCatCoverCalculation();
            }
        }

        // Basic premium over all passes, e.g. rate 1.0 on a building total of 1,000,000 +
        // 1,100,000 + 1,210,000 = 3,310,000 gives 3310 when there is no machinery.
        double long_term_basic_premium = Math.round(currentBuildingSumInsured * totalBuildingSumInsured / 1000 +
                currentMachinerySumInsured * totalMachinerySumInsured / 1000);

        finalPremiumInfo.put(context.getResources().getString(R.string.basic_premium), AgentAuxUtils.doubleFormat((int) long_term_basic_premium));

        if (firePolicyInfo.isCompanyVariantForTerrorism()) {
            finalPremiumInfo.put(context.getResources().getString(R.string.total_basic_premium_stfi_eq_terrorism), AgentAuxUtils.doubleFormat((int) total_basic_premium));
        } else
            finalPremiumInfo.put(context.getResources().getString(R.string.total_basic_premium), AgentAuxUtils.doubleFormat((int) total_basic_premium));

        // Second call in the run; it overwrites the summary and results from the first call and
        // uses this long-term basic premium as the base for the percentage discounts.
        computeFinalPremium(long_term_basic_premium);
    }

    /**
     * Builds a single-choice dialog with the entry equal to the field's text preselected (-1 if
     * none, the last match if several); choosing writes the text and re-runs the calculation.
     */
    private Dialog onCreateDialogForDropdown(EditText trigger, String[] data, FireViewInfo viewInfo) {
        int itemSelected = -1;

        for (int i = 0; i < data.length; i++) {
            if (data[i].equalsIgnoreCase(trigger.getText().toString()))
                itemSelected = i;
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.select) + " ")
                .setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, id) -> dialog.dismiss())
                .setSingleChoiceItems(data, itemSelected, (dialog, which) -> {
                    trigger.setText(data[which]);
                    dialog.dismiss();
                    trigger.setFocusable(false);
                    // Recomputes before adding subviews so that the ids used by the subview query
                    // placeholders reflect the new choice, then recomputes again so the newly
                    // built subviews' defaults are counted; addSubViewsForView with fromClick true
                    // does not recompute itself.
                    computeFirePremium();
                    if (viewInfo.isSubviewAvailable())
                        addSubViewsForView(viewInfo, true);
                    computeFirePremium();
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Evaluates every view except PolicyBasics after the basic premium is known, so expressions
     * can read totalSumInsured and the basic-premium fields; each view follows the
     * expressions-only, subviews, recheck, then apply sequence.
     */
    private void otherCoversCalculation() {
        for (FireViewInfo viewInfo : viewsList) {
            if (!viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {

                //Check for Premium Expression
                getPremiumExpressionForView(viewInfo);

                if (viewInfo.isSubviewAvailable()) {

                    //Update Premium With Re-Calculated Data
                    updatePremiumValuesExpressionsOnly(viewInfo);

                    int subViewID = -1;
                    ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));
                    int index = 0;
                    for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {
                        //Check for Premium Expression
                        getPremiumExpressionForSubView(fireViewSubviewInfo, viewInfo);

                        if (index == 0)
                            subViewID = currentSubViewSubTypeID;
                        index++;
                    }

                    //if more than one then id must be of the first subview
                    if (fireViewSubviewInfoArrayList.size() > 1)
                        currentSubViewSubTypeID = subViewID;

                    //Recheck Premium Expression
                    getPremiumExpressionForView(viewInfo);

                    //Update Premium With Re-Calculated Data
                    updatePremiumValues(viewInfo);
                } else
                    updatePremiumValues(viewInfo);
            }
        }
    }

    /**
     * Starts a run from scratch with new maps and zeroed totals, rates, sums and ids;
     * PolicyPeriodID, PolicyMethodID, policyPeriodRate, companyID, policyTypeID and isLoading are
     * not reset.
     */
    private void resetAllData() {
        primaryInfo = new LinkedHashMap<>();
        addOnInfo = new LinkedHashMap<>();
        finalPremiumInfo = new LinkedHashMap<>();
        netPremiumDiscountValue = new LinkedHashMap<>();

        flopRate = 0.0;
        lostCostRate = 0.0;
        stfiRate = 0.0;
        eqRate = 0.0;
        rsmtdRate = 0.0;
        longTermContentRate = 0.0;
        terrorismRate = 0.0;

        riskSectionID = 0;
        EQSubtypeID = 0;
        TerrorismSubtypeID = 0;

        totalSumInsured = 0.0;
        buildingSumInsured = 0.0;
        stocksSumInsured = 0.0;
        FIASumInsured = 0.0;
        machinerySumInsured = 0.0;

        riskTypeID = 0;
        sectionGUID = 0;
        currentViewSubTypeID = 0;
        currentSubViewSubTypeID = 0;
        enteredValue = 0.0;

        finalPremium = (double) 0.0;
        basicPremium = (double) 0.0;
        netPremium = (double) 0.0;
        addOnPremium = (double) 0.0;
        FinalPayablePremium = (double) 0.0;
        terrorismAddOnCoverAmount = (double) 0.0;
        standardAddonPremium = (double) 0.0;
        flexaRatePremium = (double) 0.0;
        basicPremiumWithoutTerrorism = (double) 0.0;

        kutchaRate = 0.0;
        basicPremiumWithKutcha = (double) 0.0;
    }

    /**
     * Opens the searchable list over the given choices; with no choices it shows the
     * R.string.select_risk_section message instead.
     */
    private void searchDialogDropdown(EditText text, String[] premiumValues) {
        if (premiumValues != null && premiumValues.length != 0) {
            DialogList dialogList = new DialogList(context, premiumValues, text, true, context.getString(R.string.select));
            Objects.requireNonNull(dialogList.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialogList.show();
        } else {
            AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.select_risk_section), Toast.LENGTH_LONG);
        }
    }

    /**
     * Rewires the click handlers of views marked "Dynamic" on every run, so their choice lists are
     * requeried with current field values; setOnClickListener replaces the previous handler each
     * time.
     */
    private void setDynamicViews() {

        for (FireViewInfo viewInfo : viewsList) {
            if (viewInfo.getViewLoadingType().equalsIgnoreCase("Dynamic")) {
                if (viewInfo.getViewType().equalsIgnoreCase("Dropdown")) {
                    View viewToFind = fetchView(viewInfo.getSectionGUID(), viewInfo.getViewID());
                    EditText editText = (EditText) viewToFind;

                    //Set the Data for viewSubtypes
                    ArrayList<String> viewSubTypes = new ArrayList<>();
                    if (viewInfo.isSubTypeAvailable())
                        viewSubTypes = (ArrayList<String>) fireCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(viewInfo.getQueryForSubTypes()));

                    //Add the datalist to Datastructure for Dropdown
                    String[] data = new String[viewSubTypes.size()];

                    int i = 0;

                    for (Iterator<String> it = viewSubTypes.iterator(); it.hasNext(); i++) {
                        data[i] = it.next();
                    }

                    // Recomputes before opening the dialog so the choices and dependent fields
                    // reflect the latest inputs.
                    editText.setOnClickListener((view) -> {
                        computeFirePremium();

                        //Hiding Keyboard on click of Edittext for Dropdown
                        AgentAuxHelper.hideKeyboard(view, context);

                        Dialog dialog = this.onCreateDialogForDropdown((EditText) view, data, viewInfo);
                        dialog.show();
                    });
                } else if (viewInfo.getViewType().equalsIgnoreCase("SearchDropdown")) {
                    View viewToFind = fetchView(viewInfo.getSectionGUID(), viewInfo.getViewID());
                    EditText editText = (EditText) viewToFind;

                    //Set the Data for viewSubtypes
                    ArrayList<String> viewSubTypes = new ArrayList<>();
                    if (viewInfo.isSubTypeAvailable())
                        viewSubTypes = (ArrayList<String>) fireCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(viewInfo.getQueryForSubTypes()));

                    //Add the datalist to Datastructure for Dropdown
                    String[] data = new String[viewSubTypes.size()];

                    int i = 0;

                    for (Iterator<String> it = viewSubTypes.iterator(); it.hasNext(); i++) {
                        data[i] = it.next();
                    }

                    int itemSelected = -1;

                    for (int j = 0; j < data.length; j++) {
                        if (data[j].equalsIgnoreCase(editText.getText().toString()))
                            itemSelected = j;
                    }

                    // A search-dropdown text that is not among the current choices is cleared, so
                    // a choice that is no longer offered is not used in the next calculation.
                    if (itemSelected == -1) {
                        editText.setText("");
                    }

                    editText.setOnClickListener((view) -> {
                        computeFirePremium();

                        //Hiding Keyboard on click of Edittext for Dropdown
                        AgentAuxHelper.hideKeyboard(view, context);

                        searchDialogDropdown((EditText) view, data);
                    });
                }
            }
            // Dynamic subview dropdowns are rewired only when the parent is a Dropdown with a
            // selection and the subview widget already exists in the row.
            if (viewInfo.isSubviewAvailable()) {
                ArrayList<FireViewSubviewInfo> fireViewSubviewInfoArrayList = fireCalculatorHelper.getViewSubViewList(convertQueryToNormalizedForm(viewInfo.getQueryForSubviews()));
                for (FireViewSubviewInfo fireViewSubviewInfo : fireViewSubviewInfoArrayList) {
                    if (fireViewSubviewInfo.getViewLoadingType().equalsIgnoreCase("Dynamic")) {
                        int viewId = viewInfo.getViewID();
                        if (viewInfo.getViewType().equalsIgnoreCase("Dropdown")) {
                            View viewToFind = fetchView(viewInfo.getSectionGUID(), viewId);
                            EditText editText = (EditText) viewToFind;

                            if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("-- Select --")) {
                                LinearLayout rowView = (LinearLayout) ((LinearLayout) ((LinearLayout) editText.getParent()).getParent()).getParent();
                                currentViewSubTypeID = getSelectedSubTypeID(editText.getText().toString(), viewInfo);

                                if (fireViewSubviewInfo.getViewType().equalsIgnoreCase("Dropdown")) {
                                    View viewSubviewToFind = rowView.findViewWithTag(fireViewSubviewInfo.getViewSubviewID() + "s");
                                    if (viewSubviewToFind != null) {
                                        //Get the data for Subview subtypes
                                        ArrayList<String> viewSubTypes = new ArrayList<>();
                                        if (fireViewSubviewInfo.isSubviewSubtypeAvailable())
                                            viewSubTypes = (ArrayList<String>) fireCalculatorHelper.getViewSubTypes(convertQueryToNormalizedForm(fireViewSubviewInfo.getQueryForSubTypes()));

                                        String[] data = new String[viewSubTypes.size()];

                                        int i = 0;

                                        for (Iterator<String> it = viewSubTypes.iterator(); it.hasNext(); i++) {
                                            data[i] = it.next();
                                        }

                                        viewSubviewToFind.setOnClickListener((view) -> {

                                            computeFirePremium();

                                            //Hiding Keyboard on click of Edittext for Dropdown
                                            AgentAuxHelper.hideKeyboard(view, context);

                                            // The dialog receives the parent viewInfo, so a choice
                                            // in the subview can add or remove subviews for the
                                            // parent.
                                            Dialog dialog = this.onCreateDialogForDropdown((EditText) view, data, viewInfo);
                                            dialog.show();
                                        });
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a view's premium expression through assignPremiumValues; "&" separates several
     * parts, e.g. "a = 1 & 2.5" first sets field a and then books 2.5. Each part overwrites the
     * view's stored expression, so afterward it holds only the last part until
     * getPremiumExpressionForView sets it again.
     */
    private void updatePremiumValues(@NonNull FireViewInfo viewInfo) {
        if (!viewInfo.getPremiumExp().equalsIgnoreCase("")) {
            if (viewInfo.getPremiumExp().contains("&")) {
                String[] expressions = viewInfo.getPremiumExp().split("&");
                for (String expression : expressions) {
                    viewInfo.setPremiumExp(expression.trim());
                    assignPremiumValues(viewInfo);
                }
            } else {
                assignPremiumValues(viewInfo);
            }
        }
    }

    /**
     * Same splitting as updatePremiumValues, but only assignment parts take effect and no totals
     * change; the stored expression is likewise left as its last part.
     */
    private void updatePremiumValuesExpressionsOnly(@NonNull FireViewInfo viewInfo) {
        if (!viewInfo.getPremiumExp().equalsIgnoreCase("")) {
            if (viewInfo.getPremiumExp().contains("&")) {
                String[] expressions = viewInfo.getPremiumExp().split("&");
                for (String expression : expressions) {
                    viewInfo.setPremiumExp(expression.trim());
                    assignPremiumValuesForExpression(viewInfo.getPremiumExp());
                }
            } else {
                assignPremiumValuesForExpression(viewInfo.getPremiumExp());
            }
        }
    }

    /**
     * Runs a complete calculation from the current inputs and returns the same info object passed
     * to the constructor, now updated; the UI listeners call it again after edits.
     */
    public FirePremiumCalculationInfo computeFirePremium() {
        resetAllData();

        //Policy Basics and NatCat Calculation
        getPolicyBasics();

        // Comparison runs have no live widgets to wire, so dynamic views are skipped.
        if (!firePremiumCalculationInfo.getFirePolicyInfo().isFromComparison())
            setDynamicViews();

        //Basic Premium and Other Covers Calculation
        computeBasicPremiums();

        // Short-term policies end here with basicPremium as the base for percentage discounts;
        // long-term policies repeat the final step after their extra passes.
        computeFinalPremium(basicPremium);

        if (firePolicyInfo.isLongTermPolicy())
            longTermPremiumCalculation();

        return firePremiumCalculationInfo;
    }
}
