/*
 * Computes a motor insurance premium from a list of configured input views, reading either the
 * live calculator fragment's views or, in comparison mode, saved view states. computeMotorPremium
 * resets all totals and summary maps. It then runs policy basics, primary requirements, basic OD
 * and TP premiums, loadings and discounts, add-ons, no-claim discount and the GST-inclusive total,
 * writing results back into the shared MotorPremiumCalculationInfo. Each view's query is filled
 * from this object's public fields, and the returned expression is evaluated and routed by virtual
 * section into the OD, TP or add-on totals. summaryConstruction then adds labelled totals and GST
 * lines to the same maps, so it must follow computeMotorPremium.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.ToggleButtonGroupTableLayout;
import com.jalleren.apps.agentaux.MotorHelper.ExpressionCalculator;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.OwnDamagePremiumInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SubViewInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.MotorUtils.VehicleTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewValueRange;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.RegistrationUtils.StateViewInfo;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Query placeholders and "name = expr" expressions reach fields by name through Class.getField,
 * which only finds public members. So these public fields can be named that way, while the
 * package-private maps and the private fields cannot.
 */
public class MotorPremiumCalculation {
    private final Context context;
    public MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;
    /**
     * Shared input and output object: the constructor copies its values into the fields below, and
     * computeFinalPremium and gstCalculation write totals and summary maps back into it.
     */
    public MotorPremiumCalculationInfo motorPremiumCalculationInfo;
    public int motorPolicyTypeID;
    public int vehicleTypeID;
    public int policyPeriodTypeID;
    public double odBasicRate;
    /**
     * Each compute step scans this whole list and picks views by field type, so the order of views
     * in the list is the order in which their premiums are applied.
     */
    public ArrayList<ViewInfo> viewsList;
    /**
     * When true, computeMotorPremium skips all computation and returns the info object unchanged.
     */
    public boolean isLoading;
    public int companyID;
    public int zoneID;
    public int currentViewSubTypeID;
    public int ageID;
    public int price;
    public long idv;
    public int engineProtectorBasePremium;
    public int specialID;
    public int kilowattID;
    public int capacityID;
    public int currentSubViewSubTypeID;
    /**
     * Copied from the view before its query is normalized, so a query placeholder naming this
     * field gets the section being evaluated. In assignPremiumValues, 1 is basic OD, 2 basic TP, 4
     * final OD, 5 final TP and 7 add-ons.
     */
    public int virtualSectionID;
    /**
     * Running sum of add-on amounts from views marked as based on a dependent view;
     * longTermPremiumCalculation resets it to 0 at the start of each year.
     */
    public int addOnPremiumApplyNoClaimDiscount;
    /**
     * basicOD and basicTP hold the base premium plus basic-section loadings minus basic-section
     * discounts; finalOD and finalTP start from them and then take final-section adjustments.
     */
    public long basicOD;
    public long basicTP;
    public long finalOD = 0;
    /**
     * No-claim discount amount: replaced by the latest entry for single-period policies, summed
     * within a year for period type 3 and reset at the start of each long-term year.
     */
    public int ncbPremiumRate = 0;
    public long finalTP = 0;
    public long finalMotorPremium = 0;
    /**
     * Latest numeric value read from an edit text or a sub-view edit text; it is set before the
     * premium query is normalized, so the query can use it.
     */
    public long enteredValue;
    public int detariffDiscount;
    public int weightCapacityValue;
    /**
     * Set by computeFinalPremium only when the base premium required by the policy type is
     * non-zero.
     */
    public boolean isDisplayPremiumValues = false;
    public int motorPolicyID;
    public int nilDepreciationPremium;
    public VehicleTypeInfo vehicleTypeInfo;
    public MotorPolicyInfo motorPolicyInfo;
    public SavedMotorPolicyInfo savedMotorPolicyInfo;
    public int currentNCB;
    public int noOfPassengers;
    public long addOnPremium = 0;
    /**
     * Summary maps keyed by display label, holding rupee-formatted strings; resetAllData creates
     * them as LinkedHashMap, so entries keep the order in which they were added, which is the
     * order of the summary.
     */
    Map primaryInfo;
    Map ownDamageBasicInfo;
    Map finalPremiumInfo;
    Map thirdPartyBasicInfo;
    Map ownDamageInfo;
    Map thirdPartyInfo;
    Map addOnInfo;
    private final int ageTagID;
    private final int dateOfRegistrationTagID;
    /**
     * Set by checkViewValueRange when an add-on entry is below its minimum;
     * getPremiumExpressionForView then fetches no expression for that view.
     */
    boolean isEnteredValueBelowRange;
    private final boolean isFromComparison;

    /**
     * Copies every input from the info object into the working fields, then loads the vehicle type
     * record whose GST and long-term settings are read later.
     */
    public MotorPremiumCalculation(Context context, MotorPremiumCalculationInfo motorPremiumCalculationInfo) {
        this.context = context;
        this.motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(context);
        this.motorPremiumCalculationInfo = motorPremiumCalculationInfo;
        this.motorPolicyTypeID = this.motorPremiumCalculationInfo.getMotorPolicyTypeID();
        this.vehicleTypeID = this.motorPremiumCalculationInfo.getVehicleTypeID();
        this.policyPeriodTypeID = this.motorPremiumCalculationInfo.getPolicyPeriodTypeID();
        this.odBasicRate = this.motorPremiumCalculationInfo.getOdBasicRate();
        this.viewsList = this.motorPremiumCalculationInfo.getViewsList();
        this.isLoading = this.motorPremiumCalculationInfo.isLoading();
        this.companyID = this.motorPremiumCalculationInfo.getCompanyID();
        this.zoneID = this.motorPremiumCalculationInfo.getZoneID();
        this.currentViewSubTypeID = this.motorPremiumCalculationInfo.getCurrentViewSubTypeID();
        this.ageID = this.motorPremiumCalculationInfo.getAgeID();
        this.price = this.motorPremiumCalculationInfo.getPrice();
        this.idv = this.motorPremiumCalculationInfo.getIdv();
        this.engineProtectorBasePremium = this.motorPremiumCalculationInfo.getEngineProtectorBasePremium();
        this.kilowattID = this.motorPremiumCalculationInfo.getKilowattID();
        this.capacityID = this.motorPremiumCalculationInfo.getCapacityID();
        this.specialID = this.motorPremiumCalculationInfo.getSpecialID();
        this.weightCapacityValue = this.motorPremiumCalculationInfo.getWeightCapacityValue();
        this.currentSubViewSubTypeID = this.motorPremiumCalculationInfo.getCurrentSubViewSubTypeID();
        this.virtualSectionID = this.motorPremiumCalculationInfo.getVirtualSectionID();
        this.currentNCB = this.motorPremiumCalculationInfo.getCurrentNCB();
        this.enteredValue = this.motorPremiumCalculationInfo.getEnteredValue();
        this.motorPolicyID = this.motorPremiumCalculationInfo.getMotorPolicyID();
        this.addOnPremiumApplyNoClaimDiscount = this.motorPremiumCalculationInfo.getAddOnPremiumApplyNoClaimDiscount();
        this.detariffDiscount = this.motorPremiumCalculationInfo.getDetariffDiscount();
        this.ageTagID = this.motorPremiumCalculationInfo.getAgeTagID();
        this.dateOfRegistrationTagID = this.motorPremiumCalculationInfo.getDateOfRegistrationTagID();
        this.nilDepreciationPremium = this.motorPremiumCalculationInfo.getNilDepreciationPremium();
        this.noOfPassengers = this.motorPremiumCalculationInfo.getNoOfPassengers();
        this.savedMotorPolicyInfo = this.motorPremiumCalculationInfo.getSavedMotorPolicyInfo();
        this.isFromComparison = this.motorPremiumCalculationInfo.isFromComparison();
        this.motorPolicyInfo = this.motorPremiumCalculationInfo.getMotorPolicyInfo();
        this.vehicleTypeInfo = this.motorPremiumCalculatorHelper.getVehicleTypeInfo(this.vehicleTypeID);
    }

    /**
     * Evaluates the view's current premiumExp with an ExpressionCalculator given this object. A
     * "name = expr" form stores the integer result into the public field of that name and records
     * it in primaryInfo. Any other expression is clamped to the view's limits and then added
     * (category Loading) or subtracted (any other category) in the total chosen by the virtual
     * section. Example: "price = 500000" sets price and, when the display name is the IDV or
     * showroom price label, shows it with a rupee prefix.
     */
    private void assignPremiumValues(ViewInfo viewInfo) {
        int finalPremiumValue ;
        String[] expData = new String[0];
        String fieldName;
        int value = 0;
        if (viewInfo.getPremiumExp().contains("=")) {
            // The limit -1 keeps trailing empty parts; only the text before the first = and the
            // text after it, up to any second =, are used.
            expData = viewInfo.getPremiumExp().split("=", -1);
            fieldName = expData[0].trim();
            int result = new ExpressionCalculator(this).processInput(expData[1].trim());
            try {
                // Field.set unboxes the int result and widens it, so int, long and double fields
                // accept it. A missing or non-public name goes to ErrorHandler, and the summary
                // entry below is still written.
                this.getClass().getField(fieldName).set(this, result);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                ErrorHandler.handleException(e);
            }
            // A view with sub-types shows the looked-up description of the selected sub-type
            // instead of the number.
            if (viewInfo.isSubTypeAvailable())
                this.primaryInfo.put(viewInfo.getSummaryDisplayName(), getSubTypeDescription(viewInfo));
            else if (viewInfo.getSummaryDisplayName().equalsIgnoreCase(this.context.getResources().getString(R.string.idv_upper)) || viewInfo.getSummaryDisplayName().equalsIgnoreCase(this.context.getResources().getString(R.string.showroom_price)))
                this.primaryInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addRupee + result);
            else {
                this.primaryInfo.put(viewInfo.getSummaryDisplayName(), String.valueOf(result));
            }
        } else {
            finalPremiumValue = new ExpressionCalculator(this).processInput(viewInfo.getPremiumExp());

            /*Checking Maximum and Minimum value range*/
            if ((viewInfo.getMaximumPremiumExp() != null) && !viewInfo.getMaximumPremiumExp().equalsIgnoreCase("")) {
                // Limits arrive as strings and are compared through Integer.parseInt, so a limit
                // must be a whole number. Example: a value of 1800 with maximum "1500" becomes
                // 1500.
                if (finalPremiumValue > Integer.parseInt(viewInfo.getMaximumPremiumExp()))
                    finalPremiumValue = Math.round(Float.parseFloat(viewInfo.getMaximumPremiumExp()));
            }
            if ((viewInfo.getMinimumPremiumExp() != null) && !viewInfo.getMinimumPremiumExp().equalsIgnoreCase("")) {
                if (finalPremiumValue < Integer.parseInt(viewInfo.getMinimumPremiumExp()))
                    finalPremiumValue = Math.round(Float.parseFloat(viewInfo.getMinimumPremiumExp()));
            }


            // Section 1 adjusts basicOD and then copies it into finalOD, so later section 4
            // adjustments start from the adjusted basic value. Outside period type 3, the first
            // entry also records the current basicOD as Basic Rate before this view's amount is
            // applied.
            if (viewInfo.getVirtualSectionID() == 1) {
                if ((this.policyPeriodTypeID != 3) && !this.ownDamageBasicInfo.containsKey("Basic Rate"))
                    this.ownDamageBasicInfo.put("Basic Rate", AgentAuxUtils.addRupee + this.basicOD);
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    // Period type 3 calls this once per year from longTermPremiumCalculation. The
                    // amount already shown under the same label is parsed back and added, so the
                    // summary shows the multi-year total while basicOD takes only this year's
                    // amount. Example: 400 in year one and 450 in year two shows 850.
                    if (this.policyPeriodTypeID == 3) {
                        if (this.ownDamageBasicInfo.containsKey(viewInfo.getSummaryDisplayName()))
                            value = Integer.parseInt(getValueFromSummaryMap(String.valueOf(this.ownDamageBasicInfo.get(viewInfo.getSummaryDisplayName()))));
                        this.basicOD = this.basicOD + finalPremiumValue;
                        finalPremiumValue = finalPremiumValue + value;
                    } else this.basicOD = this.basicOD + finalPremiumValue;
                    this.ownDamageBasicInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + finalPremiumValue);

                } else {
                    // Discounts mirror loadings: the amount is subtracted from basicOD and shown
                    // with the minus prefix; the parsed previous value is a magnitude because
                    // getValueFromSummaryMap strips the sign.
                    if (this.policyPeriodTypeID == 3) {
                        if (this.ownDamageBasicInfo.containsKey(viewInfo.getSummaryDisplayName()))
                            value = Integer.parseInt(getValueFromSummaryMap(String.valueOf(this.ownDamageBasicInfo.get(viewInfo.getSummaryDisplayName()))));
                        this.basicOD = this.basicOD - finalPremiumValue;
                        finalPremiumValue = finalPremiumValue + value;
                    } else this.basicOD = this.basicOD - finalPremiumValue;
                    this.ownDamageBasicInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + finalPremiumValue);
                }
                this.finalOD = this.basicOD;
            } else if (viewInfo.getVirtualSectionID() == 2) {
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    // Section 2 adjusts basicTP and then sets finalTP equal to it, which replaces
                    // any earlier final TP adjustments; section 2 entries must therefore run
                    // before section 5 entries for the latter to remain in finalTP.
                    this.basicTP = this.basicTP + finalPremiumValue;
                    this.thirdPartyBasicInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + finalPremiumValue);
                } else {
                    this.basicTP = this.basicTP - finalPremiumValue;
                    this.thirdPartyBasicInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + finalPremiumValue);
                }
                this.finalTP = this.basicTP;
            } else if (viewInfo.getVirtualSectionID() == 4) {
                // Section 4 adjusts finalOD only and leaves basicOD unchanged; period type 3 uses
                // the same multi-year display accumulation as section 1.
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    if (this.policyPeriodTypeID == 3) {
                        if (this.ownDamageInfo.containsKey(viewInfo.getSummaryDisplayName()))
                            value = Integer.parseInt(getValueFromSummaryMap(String.valueOf(this.ownDamageInfo.get(viewInfo.getSummaryDisplayName()))));
                        this.finalOD = this.finalOD + finalPremiumValue;
                        finalPremiumValue = finalPremiumValue + value;
                    } else this.finalOD = this.finalOD + finalPremiumValue;
                    this.ownDamageInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + finalPremiumValue);
                } else {
                    if (this.policyPeriodTypeID == 3) {
                        if (this.ownDamageInfo.containsKey(viewInfo.getSummaryDisplayName()))
                            value = Integer.parseInt(getValueFromSummaryMap(String.valueOf(this.ownDamageInfo.get(viewInfo.getSummaryDisplayName()))));
                        this.finalOD = this.finalOD - finalPremiumValue;
                        // The No Claim Bonus entry also records its amount in ncbPremiumRate:
                        // added to the year's sum for period type 3, replaced otherwise.
                        if (viewInfo.getSummaryDisplayName().equalsIgnoreCase("No Claim Bonus"))
                            this.ncbPremiumRate = this.ncbPremiumRate + finalPremiumValue;
                        finalPremiumValue = finalPremiumValue + value;
                    } else {
                        if (viewInfo.getSummaryDisplayName().equalsIgnoreCase("No Claim Bonus"))
                            this.ncbPremiumRate = finalPremiumValue;
                        this.finalOD = this.finalOD - finalPremiumValue;
                    }
                    this.ownDamageInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + finalPremiumValue);

                }
            } else if (viewInfo.getVirtualSectionID() == 5) {
                // Section 5 adjusts finalTP only, without touching basicTP, and shows no
                // multi-year accumulation.
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    this.finalTP = this.finalTP + finalPremiumValue;
                    this.thirdPartyInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + finalPremiumValue);
                } else {
                    this.finalTP = this.finalTP - finalPremiumValue;
                    this.thirdPartyInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + finalPremiumValue);
                }
            } else if (viewInfo.getVirtualSectionID() == 7) {
                // Section 7 handles add-ons. A loading from a view based on a dependent view also
                // becomes engineProtectorBasePremium and nilDepreciationPremium, which later
                // queries can name as placeholders. The same amount is added to
                // addOnPremiumApplyNoClaimDiscount.
                if (viewInfo.getCategory().equalsIgnoreCase("Loading")) {
                    if (viewInfo.isBasedOnDependentView())
                        this.engineProtectorBasePremium = finalPremiumValue;
                    if (viewInfo.isBasedOnDependentView())
                        this.nilDepreciationPremium = finalPremiumValue;
                    if (this.policyPeriodTypeID == 3) {
                        // For period type 3 with a separate long-term premium, a label already
                        // present is not charged again, so only the first year's amount reaches
                        // addOnPremium. Otherwise each year's amount is added and the display
                        // shows the running total.
                        if (viewInfo.isSeperateLongTermPremiumAviailable()) {
                            if (this.addOnInfo.containsKey(viewInfo.getSummaryDisplayName()))
                                value = 0;
                            else {
                                this.addOnPremium = this.addOnPremium + finalPremiumValue;
                                if (viewInfo.isBasedOnDependentView())
                                    value = finalPremiumValue;
                            }
                        } else {
                            int previousValue = 0;
                            if (this.addOnInfo.containsKey(viewInfo.getSummaryDisplayName()))
                                previousValue = Integer.parseInt(getValueFromSummaryMap(String.valueOf(this.addOnInfo.get(viewInfo.getSummaryDisplayName()))));
                            this.addOnPremium = this.addOnPremium + finalPremiumValue;
                            if (viewInfo.isBasedOnDependentView())
                                value = finalPremiumValue;
                            finalPremiumValue = finalPremiumValue + previousValue;
                        }
                        // value stays 0 unless the view is based on a dependent view, so only
                        // those amounts feed the no-claim base.
                        this.addOnPremiumApplyNoClaimDiscount = this.addOnPremiumApplyNoClaimDiscount + value;
                    } else {
                        this.addOnPremium = this.addOnPremium + finalPremiumValue;
                        if (viewInfo.isBasedOnDependentView())
                            value = finalPremiumValue;
                        this.addOnPremiumApplyNoClaimDiscount = this.addOnPremiumApplyNoClaimDiscount + value;
                    }
                    this.addOnInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + finalPremiumValue);
                } else {
                    // Add-on discounts subtract from addOnPremium, with the same multi-year
                    // display accumulation; a no-claim discount that
                    // setVirtualSectionIdAndComputePremium routes to section 7 lands here.
                    if (this.policyPeriodTypeID == 3) {
                        if (this.addOnInfo.containsKey(viewInfo.getSummaryDisplayName()))
                            value = Integer.parseInt(getValueFromSummaryMap(String.valueOf(this.addOnInfo.get(viewInfo.getSummaryDisplayName()))));
                        this.addOnPremium = this.addOnPremium - finalPremiumValue;
                        finalPremiumValue = finalPremiumValue + value;

                    } else {
                        this.addOnPremium = this.addOnPremium - finalPremiumValue;
                    }
                    this.addOnInfo.put(viewInfo.getSummaryDisplayName(), AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + finalPremiumValue);
                }
            }
        }
    }

    /**
     * Only add-on views with a configured value range are checked. Both bounds come from the
     * normalized range query and are evaluated as expressions. An entry above the maximum is
     * cleared, so getPremiumExpressionForView then sees an empty box, and an entry below the
     * minimum sets isEnteredValueBelowRange. Example: with range 1 to 25, an entry of 30 clears
     * the box and 0.5 sets the flag.
     */
    private void checkViewValueRange(ViewInfo viewInfo, EditText view) {
        this.isEnteredValueBelowRange = false;
        if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons")) {
            if (viewInfo.isAddOnViewValueRangeAvailable()) {
                ViewValueRange viewValueRange = this.motorPremiumCalculatorHelper
                        .getAddOnViewValueRange(convertQueryToNormalizedForm(viewInfo.getQueryForAddOnValueRange()));
                ExpressionCalculator expressionCalculator = new ExpressionCalculator(this);
                if ((viewValueRange.getMaxValue() != null) && (viewValueRange.getMinValue() != null)) {
                    // A maximum named detariffDiscount first copies the current enteredValue into
                    // that field, before the maximum expression is evaluated.
                    if (viewValueRange.getMaxValue().equalsIgnoreCase("detariffDiscount"))
                        this.detariffDiscount = (int) this.enteredValue;
                    int maxValue = expressionCalculator.processInput(viewValueRange.getMaxValue());
                    int minValue = expressionCalculator.processInput(viewValueRange.getMinValue());
                    if (!view.getText().toString().equalsIgnoreCase("")) {
                        try {
                            // Parsed as double, so a decimal entry is compared rather than
                            // rejected; non-numeric text goes to ErrorHandler and leaves both the
                            // text and the flag unchanged.
                            double enteredValue = Double.parseDouble(view.getText().toString());
                            if (enteredValue > maxValue)
                                view.setText("");
                            if (enteredValue < minValue) {
                                this.isEnteredValueBelowRange = true;
                            }
                        } catch (Exception e) {
                            ErrorHandler.handleException(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only when the base premium needed by the policy type exists. currentNCB is read first
     * from the first view described as No Claim Bonus (NCB), so add-on queries normalized
     * afterwards see it. Then every add-on view gets its own section as virtual section, is
     * evaluated and is applied.
     */
    private void computeAddOnPremium() {
    /*Check Atleast OD or TP computed*/
        if (this.proceedLoadingAndDiscountsComputation()) {
        /*Get NCB for available viewInfo*/
            for (ViewInfo noClaimDiscountView : this.viewsList) {
                if (noClaimDiscountView.getDescription().equalsIgnoreCase("No Claim Bonus (NCB)")) {
                    String selectedNCB = "";
                    if (!this.motorPremiumCalculationInfo.isFromComparison()) {
                        // Live mode reads the NCB from the fragment's edit text; an empty box
                        // counts as 0, and otherwise the text must be an integer.
                        EditText view = (EditText) MotorPremiumCalculatorFragment.getInstance().getParentLayout(noClaimDiscountView.getSectionID()).findViewWithTag(noClaimDiscountView.getViewID());
                        if (view.getText().toString().equalsIgnoreCase(""))
                            this.currentNCB = 0;
                        else this.currentNCB = Integer.parseInt(view.getText().toString());
                    } else {
                        // Comparison mode looks the NCB up by view ID in the saved states: the
                        // add-on map for add-on fields or section 7, the main map otherwise. A
                        // missing entry gives null and counts as 0.
                        LinkedHashMap<Integer, String> savedViewStateList = this.motorPremiumCalculationInfo.getSavedMotorPolicyInfo().getSavedViewStates();
                        LinkedHashMap<Integer, String> savedAddOnViewsList = this.motorPremiumCalculationInfo.getSavedMotorPolicyInfo().getSavedAddOnViewStates();
                        try {
                            if (noClaimDiscountView.getFieldType().equalsIgnoreCase("Add-ons") || noClaimDiscountView.getSectionID() == 7)
                                selectedNCB = savedAddOnViewsList.get(noClaimDiscountView.getViewID());
                            else
                                selectedNCB = savedViewStateList.get(noClaimDiscountView.getViewID());
                        } catch (Exception e) {
                            ErrorHandler.handleException(e);
                        }

                        if ((selectedNCB == null) || selectedNCB.equalsIgnoreCase(""))
                            this.currentNCB = 0;
                        else this.currentNCB = Integer.parseInt(selectedNCB);
                    }
                    // Only the first matching view is used.
                    break;
                }
            }
        /*Compute add-on premium*/
            for (ViewInfo addonView : this.viewsList) {
                if (addonView.getFieldType().equalsIgnoreCase("Add-ons")) {
                    addonView.setVirtualSectionID(addonView.getSectionID());
                    getPremiumExpressionForView(addonView);
                    updatePremiumValues(addonView);
                }
            }

        }
    }

    /**
     * Resolves the IDV first and stops when it is 0. The OD rate comes from the normalized
     * percentage query, and the base is rate times IDV over 100, e.g. 3.0 × 500000 / 100 = 15000.
     * For period type 3 with a long-term period configured, longTermPremiumCalculation takes the
     * place of that step. A configured additional-premium expression is then evaluated and added
     * to basicOD, and finalOD is set to match.
     */
    private void computeBasicODPremium() {
        this.computeIDVofVehicle();
        if (this.idv != 0) {
            OwnDamagePremiumInfo ownDamagePremiumInfo = new OwnDamagePremiumInfo();
            ownDamagePremiumInfo.setMotorPolicyTypeID(this.motorPolicyTypeID);
            ownDamagePremiumInfo.setVehicleTypeID(this.vehicleTypeID);
            // Fills both query strings into ownDamagePremiumInfo for this policy and vehicle type;
            // an empty string means that part is not configured.
            this.motorPremiumCalculatorHelper.getOwnDamagePremiumQueryInfo(ownDamagePremiumInfo);

         /*First get premium percentage and then additional premium*/
            if (!ownDamagePremiumInfo.getQueryForPremiumPercentage().equalsIgnoreCase("")) {
                this.odBasicRate = this.motorPremiumCalculatorHelper
                        .getOwnDamagePremiumPercentage(convertQueryToNormalizedForm(ownDamagePremiumInfo.getQueryForPremiumPercentage()));
            /*If long term, calculate based on details*/
                if (this.policyPeriodTypeID == 3 && this.vehicleTypeInfo.getLongTermPeriod() > 0)
                    longTermPremiumCalculation(this.vehicleTypeInfo.getLongTermPeriod(), ownDamagePremiumInfo.getQueryForPremiumPercentage());
                else {
                    this.basicOD = Math.round(this.odBasicRate * this.idv / 100);
                    this.finalOD = this.basicOD;
                }
            }
            if (!ownDamagePremiumInfo.getQueryForAdditionalPremium().equalsIgnoreCase("")) {
                ExpressionCalculator expressionCalculator = new ExpressionCalculator(this);
                String finalExpression = this.motorPremiumCalculatorHelper.getOwnDamageAdditionalPremium(convertQueryToNormalizedForm(ownDamagePremiumInfo.getQueryForAdditionalPremium()));
                if (!finalExpression.equalsIgnoreCase("")) {
                    int finalPremiumValue = expressionCalculator.processInput(finalExpression);
                    this.basicOD = this.basicOD + finalPremiumValue;
                    this.finalOD = this.basicOD;
                }

            }
        }
    }

    /**
     * Policy basics run before primary requirements, so any fields they assign are in place before
     * zone, age and capacity queries are normalized. OD is computed for policy types 1 and 3, and
     * TP for every type except 3.
     */
    private void computeBasicPremiums() {
        this.getPolicyBasics();
        this.getPrimaryRequirements();

        if ((this.motorPolicyTypeID == 1) || (this.motorPolicyTypeID == 3))
            this.computeBasicODPremium();
        if (this.motorPolicyTypeID != 3) {
            this.computeBasicTPPremium();
        }
    }

    /**
     * TP comes from a lookup on period, vehicle type, capacity, weight, special and kilowatt
     * values; it is added to finalTP, so amounts already there are kept.
     */
    private void computeBasicTPPremium() {
        this.basicTP = this.motorPremiumCalculatorHelper.getTPPremium(this.policyPeriodTypeID, this.vehicleTypeID, this.capacityID, this.weightCapacityValue, this.specialID, this.kilowattID);
        this.finalTP = this.finalTP + this.basicTP;
    }

    /**
     * Computes the GST-inclusive total and copies all totals, maps and IDs back into the info
     * object. Goods vehicles flagged for variable GST pay 18% on OD, add-ons and the TP above
     * basic, and 12% on basic TP; otherwise 18% applies to the whole net. Example with finalOD
     * 15000, add-ons 2000, basicTP 5000 and finalTP 5200: variable GST is 2700 + 360 + 600 + 36 =
     * 3696, flat GST is 22200 × 18 / 100 = 3996. Integer division truncates each part.
     */
    private void computeFinalPremium() {
        long gstOnODAddonAmount = ((this.finalOD * 18) / 100) + ((this.addOnPremium * 18) / 100) + ((this.basicTP * 12) / 100) + (((this.finalTP - this.basicTP) * 18) / 100);

        this.finalMotorPremium = this.finalOD + this.finalTP + this.addOnPremium;
        if (vehicleTypeInfo.isGstVariableForGoodsVehicle()){
            this.finalMotorPremium = this.finalMotorPremium + gstOnODAddonAmount;
        }
        else{
            long gstOnComprehensiveAmount = ((this.finalOD + this.finalTP + this.addOnPremium) * 18) / 100;
            this.finalMotorPremium = this.finalMotorPremium + gstOnComprehensiveAmount;
        }
        // Values are shown only when the required base premium is non-zero: both OD and TP for
        // type 1, TP for type 2, OD for type 3, and never for any other type.
        switch (this.motorPolicyTypeID) {
            case 1:
                if ((this.basicOD != 0) && (this.basicTP != 0))
                    this.isDisplayPremiumValues = true;
                break;
            case 2:
                if (this.basicTP != 0)
                    this.isDisplayPremiumValues = true;
                break;
            case 3:
                if (this.basicOD != 0)
                    this.isDisplayPremiumValues = true;
                break;
            default:
                this.isDisplayPremiumValues = false;
                break;
        }
        this.motorPremiumCalculationInfo.setDisplayPremiumValues(this.isDisplayPremiumValues);
        this.motorPremiumCalculationInfo.setFinalOD(this.finalOD);
        this.motorPremiumCalculationInfo.setFinalTP(this.finalTP);
        this.motorPremiumCalculationInfo.setBasicTP(this.basicTP);
        this.motorPremiumCalculationInfo.setBasicOD(this.basicOD);
        this.motorPremiumCalculationInfo.setAddOnPremium(this.addOnPremium);
        this.motorPremiumCalculationInfo.setFinalMotorPremium(this.finalMotorPremium);
        this.motorPremiumCalculationInfo.setPrimaryInfo(this.primaryInfo);
        this.motorPremiumCalculationInfo.setOwnDamageInfo(this.ownDamageInfo);
        this.motorPremiumCalculationInfo.setThirdPartyBasicInfo(this.thirdPartyBasicInfo);
        this.motorPremiumCalculationInfo.setOwnDamageBasicInfo(this.ownDamageBasicInfo);
        this.motorPremiumCalculationInfo.setThirdPartyInfo(this.thirdPartyInfo);
        this.motorPremiumCalculationInfo.setAddOnInfo(this.addOnInfo);

        this.motorPremiumCalculationInfo.setCompanyID(this.companyID);
        this.motorPremiumCalculationInfo.setZoneID(this.zoneID);
        this.motorPremiumCalculationInfo.setAgeID(this.ageID);
        this.motorPremiumCalculationInfo.setCapacityID(this.capacityID);
        this.motorPremiumCalculationInfo.setIdv(this.idv);
        this.motorPremiumCalculationInfo.setDetariffDiscount(this.detariffDiscount);
        this.motorPremiumCalculationInfo.setKilowattID(this.kilowattID);
        this.motorPremiumCalculationInfo.setSpecialID(this.specialID);
        this.motorPremiumCalculationInfo.setWeightCapacityValue(this.weightCapacityValue);
        this.motorPremiumCalculationInfo.setVehicleTypeID(this.vehicleTypeID);
        this.motorPremiumCalculationInfo.setCurrentViewSubTypeID(this.currentViewSubTypeID);
        this.motorPremiumCalculationInfo.setCurrentSubViewSubTypeID(this.currentSubViewSubTypeID);
        this.motorPremiumCalculationInfo.setNilDepreciationPremium(this.nilDepreciationPremium);
        this.motorPremiumCalculationInfo.setNoOfPassengers(this.noOfPassengers);
    }

    /**
     * The default IDV is the price less the depreciation for the age and company, e.g. 600000 at
     * 15% gives 510000; without an age or price it is 0. Only the first view of category IDV is
     * used. In live mode, an unchecked or missing checkbox sub-view writes the default into the
     * IDV box and uses it, while a checked one keeps a typed IDV. In comparison mode, a checkbox
     * saved as anything other than true falls back to the default.
     */
    private void computeIDVofVehicle() {
        long DefaultIDV = 0;
        if ((this.ageID != 0) && (this.price != 0)) {
            double depreciationRate = this.motorPremiumCalculatorHelper.getIDVDepreciationPercentage(this.ageID, this.companyID);
            DefaultIDV = Math.round(this.price - ((this.price * depreciationRate) / 100));
        }
        for (ViewInfo idvView : this.viewsList) {
            if (idvView.getCategory().equalsIgnoreCase("IDV")) {
                if (!this.motorPremiumCalculationInfo.isFromComparison()) {
                    EditText view = (EditText) MotorPremiumCalculatorFragment.getInstance().getParentLayout(idvView.getSectionID()).findViewWithTag(idvView.getViewID());
                    // The checkbox sub-views sit in the same parent layout as the IDV edit text,
                    // so they are looked up there by sub-view type ID.
                    LinearLayout subViewsLayout = (LinearLayout) view.getParent();
                    ArrayList<SubViewInfo> subViewsList = this.getSubviewList(idvView);
                    for (SubViewInfo subView : subViewsList) {
                        if (subView.getViewType().equals("Checkbox")) {
                            CheckBox checkBoxView = subViewsLayout.findViewWithTag(subView.getSubViewTypeID());
                            if (checkBoxView != null) {
                                if (!checkBoxView.isChecked()) {
                                    view.setText(String.valueOf(DefaultIDV));
                                    this.idv = DefaultIDV;
                                } else {
                                    String userIDV = view.getText().toString();
                                    if (!userIDV.equalsIgnoreCase(""))
                                        this.idv = Long.parseLong(userIDV);
                                }
                            } else {
                                view.setText(String.valueOf(DefaultIDV));
                                this.idv = DefaultIDV;
                            }

                        }
                    }
                } else {
                    ArrayList<SubViewInfo> subViewsList = this.getSubviewList(idvView);
                    for (SubViewInfo subView : subViewsList) {
                        String selectedCheckBoxState = "";
                        LinkedHashMap<Integer, String> savedSubViewStateList = this.motorPremiumCalculationInfo.getSavedMotorPolicyInfo().getSavedSubViewStates();
                        try {
                            if (!idvView.getFieldType().equalsIgnoreCase("Add-ons"))
                                selectedCheckBoxState = savedSubViewStateList.get(subView.getSubViewTypeID());
                        } catch (Exception e) {
                            ErrorHandler.handleException(e);
                        }
                        if (subView.getViewType().equals("Checkbox")) {
                            if ((selectedCheckBoxState == null) || selectedCheckBoxState.equalsIgnoreCase(""))
                                this.idv = DefaultIDV;
                            else {
                                if (!selectedCheckBoxState.equalsIgnoreCase("true")) {
                                    this.idv = DefaultIDV;
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Every view's virtual section is reset to its own section ID, including views that are not
     * loadings. Each LoadingsAndDiscounts view then goes through
     * setVirtualSectionIdAndComputePremium, which may evaluate it for more than one section.
     */
    private void computeLoadingAndDiscountPremiums() {
    /*Check Atleast OD or TP computed*/
        if (this.proceedLoadingAndDiscountsComputation()) {
            for (ViewInfo loadingAnddiscountView : this.viewsList) {
                loadingAnddiscountView.setVirtualSectionID(loadingAnddiscountView.getSectionID());
                if (loadingAnddiscountView.getFieldType().equalsIgnoreCase("LoadingsAndDiscounts")) {
                    this.setVirtualSectionIdAndComputePremium(loadingAnddiscountView);
                }
            }
        }
    }

    /**
     * Same pattern for NoClaimDiscount views. In computeMotorPremium and in each long-term year it
     * runs after add-ons, so currentNCB and addOnPremiumApplyNoClaimDiscount are already set when
     * its queries are normalized.
     */
    private void computeNoClaimDiscount() {
        /*Compute No Claim Discount*/
        for (ViewInfo noClaimDiscountView : this.viewsList) {
            noClaimDiscountView.setVirtualSectionID(noClaimDiscountView.getSectionID());
            if (noClaimDiscountView.getFieldType().equalsIgnoreCase("NoClaimDiscount")) {
                this.setVirtualSectionIdAndComputePremium(noClaimDiscountView);
            }
        }

    }

    /**
     * Looks the view up by tag in the live fragment's layout for the section; used only outside
     * comparison mode.
     */
    private View fetchView(int sectionID, int viewTagID) {
        return MotorPremiumCalculatorFragment.getInstance().getParentLayout(sectionID).findViewWithTag(viewTagID);
    }

    /**
     * Age bucket for one year of a long-term policy. Year 0 keeps the current ageID; later years
     * step it by 1, or by 2 from bucket 1, capped at 12. Because longTermPremiumCalculation stores
     * the result back into this.ageID, the steps add up: starting at 1, the years get 1, 3, 4, 5.
     */
    private int getAgeIDForLongTerm(int year) {
        int ageID;
        if (year == 0)
            ageID = this.ageID;
        else {
            if (this.ageID == 1) ageID = this.ageID + 2;
            else
                ageID = this.ageID + 1;
        }
        if (ageID > 12)
            ageID = 12;
        return ageID;
    }

    /**
     * Each PolicyBasics view is evaluated once in its own section, before primary requirements and
     * base premiums, so fields they assign are set for the queries that follow.
     */
    private void getPolicyBasics() {
        for (ViewInfo policyBasicView : this.viewsList) {
            if (policyBasicView.getFieldType().equalsIgnoreCase("PolicyBasics")) {
                policyBasicView.setVirtualSectionID(policyBasicView.getSectionID());
                getPremiumExpressionForView(policyBasicView);
                updatePremiumValues(policyBasicView);
            }
        }
    }
  /*Get Premium expression for each view ,if available assign the value to premiumExp
   * Also, for Edit text store the entered value to 'enteredValue' variable*/

    private void getPremiumExpressionForView(ViewInfo viewInfo) {
        // Fetches the premium expression and its limits for one view from its current selection.
        // currentViewSubTypeID is cleared and virtualSectionID set before any query is normalized,
        // so a query naming either field sees the values for this view. The selection comes from
        // the live fragment or, in comparison mode, from saved states. When nothing is selected,
        // checked or entered, the expression stays empty and updatePremiumValues skips the view.
        // The result list holds the expression, maximum and minimum at indexes 0, 1 and 2.
        String premiumExp = "";
        String minimumPremiumValue = "";
        String maximumPremiumValue = "";
        int viewTagID;
        this.currentViewSubTypeID = 0;
        this.virtualSectionID = viewInfo.getVirtualSectionID();
        List<String> premiumExpList;
        viewTagID = viewInfo.getViewID();
        if (!this.motorPremiumCalculationInfo.isFromComparison()) {
            View view = this.fetchView(viewInfo.getSectionID(), viewTagID);
            switch (viewInfo.getViewType()) {
                case "Edittext":
                    EditText editTextView = (EditText) view;
                    // The range check runs first because it may clear the text or set
                    // isEnteredValueBelowRange, and either stops the expression from being fetched
                    // below.
                    checkViewValueRange(viewInfo, editTextView);
                    // Age and Attribute entries only appear in primaryInfo and never produce a
                    // premium expression.
                    if (viewInfo.getCategory().equalsIgnoreCase("Age") || viewInfo.getCategory().equalsIgnoreCase("Attribute")) {
                        if (!editTextView.getText().toString().equalsIgnoreCase(""))
                            this.primaryInfo.put(viewInfo.getSummaryDisplayName(), editTextView.getText().toString());
                    } else {
                        if (!editTextView.getText().toString().equalsIgnoreCase(""))
                            if (Double.parseDouble(editTextView.getText().toString()) != 0 && !isEnteredValueBelowRange) {
                                this.enteredValue = Long.parseLong(editTextView.getText().toString());
                                this.motorPremiumCalculationInfo.setEnteredValue(this.enteredValue);
                                premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                                premiumExp = premiumExpList.get(0);
                                maximumPremiumValue = premiumExpList.get(1);
                                minimumPremiumValue = premiumExpList.get(2);
                            }
                    }
                    break;
                case "Radio button":
                    // The selected radio button's label is mapped to a sub-type ID before the
                    // query is normalized, so the query sees the selection; a radio view always
                    // fetches an expression.
                    ToggleButtonGroupTableLayout radioGroup = (ToggleButtonGroupTableLayout) view;
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = radioGroup.findViewById(selectedId);
                    this.currentViewSubTypeID = this.getSelectedSubTypeID(radioButton.getText().toString(), viewInfo);
                    premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                    premiumExp = premiumExpList.get(0);
                    maximumPremiumValue = premiumExpList.get(1);
                    minimumPremiumValue = premiumExpList.get(2);
                    break;
                case "Dropdown":
                    // A dropdown is an edit text holding the chosen label. Its sub-views are read
                    // first, which can set enteredValue and currentSubViewSubTypeID before the
                    // query is built.
                    EditText dropDownView = (EditText) view;
                    if (!dropDownView.getText().toString().equalsIgnoreCase("")) {
                        if (viewInfo.isSubViewAvailable())
                            this.currentSubViewSubTypeID = this.getSubViewsData(viewInfo);
                        this.currentViewSubTypeID = this.getSelectedSubTypeID(dropDownView.getText().toString(), viewInfo);
                        premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                        premiumExp = premiumExpList.get(0);
                        maximumPremiumValue = premiumExpList.get(1);
                        minimumPremiumValue = premiumExpList.get(2);
                    }
                    break;
                case "Checkbox":
                    // For a checked checkbox with sub-views, the sub-view selection becomes
                    // currentViewSubTypeID in place of a label lookup.
                    CheckBox checkBoxView = (CheckBox) view;
                    if (checkBoxView.isChecked()) {
                        if (viewInfo.isSubViewAvailable())
                            this.currentViewSubTypeID = this.getSubViewsData(viewInfo);

                        premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                        premiumExp = premiumExpList.get(0);
                        maximumPremiumValue = premiumExpList.get(1);
                        minimumPremiumValue = premiumExpList.get(2);
                    }
                    break;
            }
        } else {
            // Saved data comes from the add-on map for add-on fields or section 7, from the info
            // object's IDV for the IDV view, and from the saved view states otherwise. A missing
            // key gives null, which the cases below treat as nothing selected.
            LinkedHashMap<Integer, String> savedViewStateList = this.motorPremiumCalculationInfo.getSavedMotorPolicyInfo().getSavedViewStates();
            LinkedHashMap<Integer, String> savedAddOnViewsList = this.motorPremiumCalculationInfo.getSavedAddOnViewsList();
            String savedViewData = "";
            try {
                if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons") || viewInfo.getSectionID() == 7)
                    savedViewData = savedAddOnViewsList.get(viewInfo.getViewID());
                else {
                    if (viewInfo.getSummaryDisplayName().equalsIgnoreCase("IDV"))
                        savedViewData = String.valueOf(this.motorPremiumCalculationInfo.getIdv());
                    else
                        savedViewData = savedViewStateList.get(viewInfo.getViewID());
                }
            } catch (Exception e) {
                ErrorHandler.handleException(e);
            }
            switch (viewInfo.getViewType()) {
                case "Edittext":
                    // Unlike live mode, Capacity entries are also display-only here.
                    if (viewInfo.getCategory().equalsIgnoreCase("Age") || viewInfo.getCategory().equalsIgnoreCase("Attribute") || viewInfo.getCategory().equalsIgnoreCase("Capacity")) {
                        if ((savedViewData != null) && !savedViewData.equalsIgnoreCase(""))
                            this.primaryInfo.put(viewInfo.getSummaryDisplayName(), savedViewData);
                    } else {

                        if ((savedViewData != null) && !savedViewData.equalsIgnoreCase(""))
                            if (Double.parseDouble(savedViewData) != 0) {
                                this.enteredValue = Long.parseLong(savedViewData);
                                this.motorPremiumCalculationInfo.setEnteredValue(this.enteredValue);
                                premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                                premiumExp = premiumExpList.get(0);
                                maximumPremiumValue = premiumExpList.get(1);
                                minimumPremiumValue = premiumExpList.get(2);
                            }
                    }
                    break;
                case "Radio button":
                    this.currentViewSubTypeID = this.getSelectedSubTypeID(savedViewData, viewInfo);
                    premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                    premiumExp = premiumExpList.get(0);
                    maximumPremiumValue = premiumExpList.get(1);
                    minimumPremiumValue = premiumExpList.get(2);
                    break;
                case "Dropdown":
                    if ((savedViewData != null) && !savedViewData.equalsIgnoreCase("")) {
                        if (viewInfo.isSubViewAvailable())
                            this.currentSubViewSubTypeID = this.getSubViewsData(viewInfo);
                        this.currentViewSubTypeID = this.getSelectedSubTypeID(savedViewData, viewInfo);
                        premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                        premiumExp = premiumExpList.get(0);
                        maximumPremiumValue = premiumExpList.get(1);
                        minimumPremiumValue = premiumExpList.get(2);
                    }
                    break;
                case "Checkbox":
                    // A saved checkbox counts as checked only when its state equals true, ignoring
                    // case.
                    if ((savedViewData != null) && savedViewData.equalsIgnoreCase("true")) {
                        if (viewInfo.isSubViewAvailable())
                            this.currentViewSubTypeID = this.getSubViewsData(viewInfo);

                        premiumExpList = this.motorPremiumCalculatorHelper.getPremiumExpression(convertQueryToNormalizedForm(viewInfo.getQueryForPremiumExp()));
                        premiumExp = premiumExpList.get(0);
                        maximumPremiumValue = premiumExpList.get(1);
                        minimumPremiumValue = premiumExpList.get(2);
                    }
                    break;
            }
        }
        // The view keeps the selected sub-type, expression and limits, which assignPremiumValues
        // and getSubTypeDescription read back from it.
        viewInfo.setSelectedViewSubTypeID(this.currentViewSubTypeID);
        viewInfo.setPremiumExp(premiumExp);
        viewInfo.setMinimumPremiumExp(minimumPremiumValue);
        viewInfo.setMaximumPremiumExp(maximumPremiumValue);
    }

    /**
     * Primary requirement views go through the same section routing as loadings, so a view in a
     * shared section is evaluated once for each section it maps to.
     */
    private void getPrimaryRequirements() {
        for (ViewInfo primaryDataView : this.viewsList) {
            if (primaryDataView.getFieldType().equalsIgnoreCase("PrimaryRequirement")) {
                primaryDataView.setVirtualSectionID(primaryDataView.getSectionID());
                this.setVirtualSectionIdAndComputePremium(primaryDataView);
            }
        }
    }

    /**
     * Maps a selected label to its ID with the lookup for the view's field type and category. The
     * Description category is tested before PrimaryRequirement, so such a view uses the special-ID
     * lookup. Returns 0 when no branch matches.
     */
    private int getSelectedSubTypeID(String selectedText, ViewInfo viewInfo) {
        int subTypeID = 0;
        if (viewInfo.getFieldType().equalsIgnoreCase("LoadingsAndDiscounts")) {
            subTypeID = motorPremiumCalculatorHelper.getSubTypeID(viewInfo.getViewID(), selectedText);
        } else if (viewInfo.getFieldType().equalsIgnoreCase("NoClaimDiscount")) {
            subTypeID = motorPremiumCalculatorHelper.getSubTypeID(viewInfo.getViewID(), selectedText);
        } else if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons")) {
            subTypeID = motorPremiumCalculatorHelper.getAddOnSubTypeID(viewInfo.getViewID(), selectedText);
        } else if (viewInfo.getCategory().equalsIgnoreCase("Description")) {
            subTypeID = motorPremiumCalculatorHelper.getSpecialID(this.vehicleTypeID, selectedText);
        } else if (viewInfo.getFieldType().equalsIgnoreCase("PrimaryRequirement")) {
            if (viewInfo.getCategory().equalsIgnoreCase("Zone")) {
                subTypeID = motorPremiumCalculatorHelper.getZoneID(this.companyID, this.vehicleTypeID, this.motorPolicyTypeID, selectedText);
            } else if (viewInfo.getCategory().equalsIgnoreCase("Age")) {
                subTypeID = motorPremiumCalculatorHelper.getAgeID(this.vehicleTypeID, selectedText);
            } else if (viewInfo.getCategory().equalsIgnoreCase("Capacity")) {
                subTypeID = motorPremiumCalculatorHelper.getCapacityID(this.vehicleTypeID, selectedText);
            } else if (viewInfo.getCategory().equalsIgnoreCase("Vehicle Kilowatt")) {
                subTypeID = motorPremiumCalculatorHelper.getKilowattID(this.vehicleTypeID, selectedText);
            }
        } else if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
            if (viewInfo.getCategory().equalsIgnoreCase("Period")) {
                subTypeID = motorPremiumCalculatorHelper.getPolicyPeriodTypeID(this.motorPolicyTypeID, this.vehicleTypeID, selectedText);
            }
        }
        return subTypeID;
    }

    /**
     * Reverse of getSelectedSubTypeID for display: turns the stored selected sub-type ID back into
     * a description for primaryInfo, or an empty string when no branch matches.
     */
    private String getSubTypeDescription(ViewInfo viewInfo) {
        String description = "";
        if (viewInfo.getFieldType().equalsIgnoreCase("PrimaryRequirement")) {
            if (viewInfo.getCategory().equalsIgnoreCase("Zone")) {
                description = motorPremiumCalculatorHelper.getZoneSubTypeDescription(viewInfo.getSelectedViewSubTypeID(), this.companyID);
            } else if (viewInfo.getCategory().equalsIgnoreCase("Description")) {
                description = motorPremiumCalculatorHelper.getSpecialTypeSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
            } else if (viewInfo.getCategory().equalsIgnoreCase("Age")) {
                description = motorPremiumCalculatorHelper.getAgeSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
            } else if (viewInfo.getCategory().equalsIgnoreCase("Capacity")) {
                description = motorPremiumCalculatorHelper.getCapacitySubTypeDescription(viewInfo.getSelectedViewSubTypeID());
            } else if (viewInfo.getCategory().equalsIgnoreCase("Vehicle Kilowatt")) {
                description = motorPremiumCalculatorHelper.getKilowattSubTypeDescription(viewInfo.getSelectedViewSubTypeID());
            }
        } else if (viewInfo.getFieldType().equalsIgnoreCase("PolicyBasics")) {
            if (viewInfo.getCategory().equalsIgnoreCase("Period")) {
                description = motorPremiumCalculatorHelper.getPolicyPeriodSubTypeDescription(viewInfo.getSelectedViewSubTypeID(), viewInfo.getMotorPolicyTypeID(), viewInfo.getVehicleTypeID());
            }
        }
        return description;
    }

    /**
     * Reads the sub-views next to a view in its parent layout, or their saved states in comparison
     * mode. A dropdown sub-view's label is mapped to a sub-type ID, and the last non-empty one
     * wins. An edit-text sub-view sets enteredValue, or 0 when empty. For add-ons, a dependent
     * dropdown also sets currentSubViewSubTypeID directly. Returns 0 when no dropdown has a value.
     */
    private int getSubViewsData(ViewInfo viewInfo) {
        int viewTagID = viewInfo.getViewID();
        int subViewSubTypeID = 0;
        if (!this.motorPremiumCalculationInfo.isFromComparison()) {
            View view = this.fetchView(viewInfo.getSectionID(), viewTagID);
            LinearLayout subViewsLayout = (LinearLayout) view.getParent();
            ArrayList<SubViewInfo> subViewsList = this.getSubviewList(viewInfo);
            for (SubViewInfo subView : subViewsList) {
                switch (subView.getViewType()) {
                    case "DropdownWithLabel":
                        TextInputEditText dropDownView = subViewsLayout.findViewWithTag(subView.getSubViewTypeID());
                        if (!dropDownView.getText().toString().equalsIgnoreCase("")) {
                            if (!viewInfo.getFieldType().equalsIgnoreCase("Add-ons"))
                                subViewSubTypeID = this.motorPremiumCalculatorHelper.getSubTypeID(viewTagID, dropDownView.getText().toString());
                            else {
                                if (subView.isBasedOnDependentView())
                                    this.currentSubViewSubTypeID = this.motorPremiumCalculatorHelper.getAddOnSubTypeID(viewTagID, dropDownView.getText().toString());
                                subViewSubTypeID = this.motorPremiumCalculatorHelper.getAddOnSubTypeID(viewTagID, dropDownView.getText().toString());
                            }

                        }


                        break;
                    case "EdittextWithLabel":
                        TextInputEditText textView = subViewsLayout.findViewWithTag(subView.getSubViewTypeID());

                        if (!textView.getText().toString().equalsIgnoreCase(""))
                            this.enteredValue = Long.parseLong(textView.getText().toString());
                        else this.enteredValue = 0;
                        break;
                }
            }
        } else {
            ArrayList<SubViewInfo> subViewsList = this.getSubviewList(viewInfo);
            for (SubViewInfo subView : subViewsList) {
                String selectedItem = "";
                try {
                    LinkedHashMap<Integer, String> savedViewStateList = this.motorPremiumCalculationInfo.getSavedMotorPolicyInfo().getSavedSubViewStates();
                    selectedItem = savedViewStateList.get(subView.getSubViewTypeID());
                } catch (Exception e) {
                    ErrorHandler.handleException(e);
                }
                switch (subView.getViewType()) {
                    case "DropdownWithLabel":

                        if ((selectedItem != null) && !selectedItem.equalsIgnoreCase("")) {
                            if (!viewInfo.getFieldType().equalsIgnoreCase("Add-ons"))
                                subViewSubTypeID = this.motorPremiumCalculatorHelper.getSubTypeID(viewTagID, selectedItem);
                            else {
                                if (subView.isBasedOnDependentView())
                                    this.currentSubViewSubTypeID = this.motorPremiumCalculatorHelper.getAddOnSubTypeID(viewTagID, selectedItem);
                                subViewSubTypeID = this.motorPremiumCalculatorHelper.getAddOnSubTypeID(viewTagID, selectedItem);
                            }
                        }
                        break;
                    case "EdittextWithLabel":
                        if ((selectedItem != null) && !selectedItem.equalsIgnoreCase(""))
                            this.enteredValue = Long.parseLong(selectedItem);
                        else this.enteredValue = 0;
                        break;
                }
            }
        }
        return subViewSubTypeID;
    }

    /**
     * Add-on views keep their sub-views in a separate list, chosen by field type.
     */
    private ArrayList<SubViewInfo> getSubviewList(ViewInfo viewInfo) {
        ArrayList<SubViewInfo> list;
        if (viewInfo.getFieldType().equalsIgnoreCase("Add-ons"))
            list = this.motorPremiumCalculatorHelper.getAddOnSubViewsList(viewInfo.getViewID());
        else
            list = this.motorPremiumCalculatorHelper.getSubViewsList(viewInfo.getViewID());
        return list;
    }

    private String getValueFromSummaryMap(String premiumValue) {
        return premiumValue.replace("(", "").replace(")", "").replace("+", "").replace("-", "").replace("\u20B9", "").trim();
    }

    /**
     * Adds tax lines using totals already stored in the info object, so it must run after
     * computeFinalPremium. For the agent's selected state, each checkbox state view with status 1
     * adds either a fixed rate or a percentage of the net premium, e.g. 1% of 22000 gives 220. The
     * GST breakdown follows: one line per part for goods vehicles with variable GST, or a single
     * 18% line on the whole net otherwise.
     */
    private void gstCalculation() {
        RegistrationHelper registrationHelper = new RegistrationHelper(this.context);
        int selectedStateID = registrationHelper.getAgentSelectedState();
        if (selectedStateID != 0) {
            ArrayList<StateViewInfo> viewInfos = registrationHelper.getStateViewList(selectedStateID);
            for (StateViewInfo stateView : viewInfos) {
                if (stateView.getViewType().equals("Checkbox") && stateView.getCurrentStatus().equalsIgnoreCase("1")) {
                    long gst = 0;
                    Map<String, String> premiumRate = registrationHelper.getStateViewPremiumRate(stateView.getStateViewID());
                    if (premiumRate.containsKey("PremiumRate")) {
                        gst = Math.round(Float.parseFloat(premiumRate.get("PremiumRate")));
                    } else if (premiumRate.containsKey("PremiumPercentage")) {
                        // Net premium here is final OD plus add-ons plus final TP, before any GST.
                        long NetPremium = this.motorPremiumCalculationInfo.getFinalOD() + this.motorPremiumCalculationInfo.getAddOnPremium() + this.motorPremiumCalculationInfo.getFinalTP();
                        gst = Math.round((NetPremium * Float.parseFloat(premiumRate.get("PremiumPercentage"))) / 100);
                    }
                    this.finalPremiumInfo.put(stateView.getSummaryDisplayName(), String.valueOf(gst));
                }
            }
        }
        // Each part uses the same 18% and 12% split, on the same totals, as computeFinalPremium,
        // so these lines add up to the GST included in the final payable premium.
        if (vehicleTypeInfo.isGstVariableForGoodsVehicle()) {
            long gstOnOD = (this.motorPremiumCalculationInfo.getFinalOD() * 18) / 100;
            long gstOnAddOns = (this.motorPremiumCalculationInfo.getAddOnPremium() * 18) / 100;
            long gstOnTp = (this.motorPremiumCalculationInfo.getBasicTP() * 12) / 100;
            long gstOnTpDifference = ((this.motorPremiumCalculationInfo.getFinalTP() - this.motorPremiumCalculationInfo.getBasicTP()) * 18) / 100;
            this.ownDamageInfo.put((this.context.getResources().getString(R.string.gst) + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage), AgentAuxUtils.addRupee + gstOnOD);
            this.addOnInfo.put(this.context.getResources().getString(R.string.gst) + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage, AgentAuxUtils.addRupee + gstOnAddOns);
            this.thirdPartyBasicInfo.put(this.context.getResources().getString(R.string.gst_twelve) + " ", AgentAuxUtils.addRupee + gstOnTp);
            this.thirdPartyInfo.put(this.context.getResources().getString(R.string.covers_tp), AgentAuxUtils.addRupee + (this.motorPremiumCalculationInfo.getFinalTP() - this.motorPremiumCalculationInfo.getBasicTP()));
            this.thirdPartyInfo.put(this.context.getResources().getString(R.string.gst_of_tp) + " ", AgentAuxUtils.addRupee + gstOnTpDifference);
            this.finalPremiumInfo.put(this.context.getResources().getString(R.string.gst) + " ", AgentAuxUtils.addRupee + (gstOnOD + gstOnAddOns + gstOnTp + gstOnTpDifference));
            this.thirdPartyInfo.put(this.context.getResources().getString(R.string.final_tp_without_gst), AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getFinalTP());
        } else {
            this.thirdPartyInfo.put(this.context.getResources().getString(R.string.final_tp), AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getFinalTP());

            long netPremium = this.motorPremiumCalculationInfo.getFinalOD() + this.motorPremiumCalculationInfo.getFinalTP() + this.motorPremiumCalculationInfo.getAddOnPremium();
            long gstValue = (netPremium * 18) / 100;
            this.finalPremiumInfo.put(this.context.getResources().getString(R.string.gst) + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage, AgentAuxUtils.addRupee + gstValue);
        }
        this.motorPremiumCalculationInfo.setFinalPremiumInfo(this.finalPremiumInfo);
    }

    /**
     * Builds OD over the configured number of years. Year one's IDV is grossed up by its
     * depreciation to an undepreciated base, e.g. 400000 at 20% gives 400000 × 100 / 80 = 500000.
     * Each later year depreciates that base by its own rate, so 30% gives 350000. Each year sets
     * basicOD from the rate on that IDV, clears finalTP and runs loadings, add-ons and NCB. At the
     * end the summed basicOD and finalOD replace the fields and the original IDV is restored.
     */
    private void longTermPremiumCalculation(int years, String queryForPremiumPercentage) {
        long longTermBasicOD = 0;
        long longTermFinalOD = 0;
        long longTermIdv = 0;
        long IDV = this.idv;
        for (int i = 0; i < years; i++) {
            // The stepped age is written back into this.ageID, so next year's step starts from it
            // and age-based queries in this year's passes see it.
            int ageID = this.ageID = getAgeIDForLongTerm(i);
            // Per-year counters restart at 0, so each year's NCB amount and dependent add-on base
            // are computed afresh.
            addOnPremiumApplyNoClaimDiscount = 0;
            ncbPremiumRate = 0;
            double depreciationPercentage = motorPremiumCalculatorHelper.getIDVDepreciationPercentage(ageID, companyID);
            double odPremiumPercentage = 100 - depreciationPercentage;

            // Year one derives the undepreciated base value; later years depreciate that base by the year's rate
            long yearIdv;
            if (i == 0) {
                yearIdv = idv;
                // The percentage is truncated to int before dividing, so 82.5 counts as 82, and
                // long division then truncates the result.
                longTermIdv = (yearIdv * 100) / (int) odPremiumPercentage;
            } else {
                yearIdv = Math.round(longTermIdv - ((longTermIdv * depreciationPercentage) / 100));
            }
            odBasicRate = motorPremiumCalculatorHelper.getOwnDamagePremiumPercentage(convertQueryToNormalizedForm(queryForPremiumPercentage));
            int basicRate = (int) Math.round((yearIdv * odBasicRate) / 100);
            // At each year, the previous year's basicOD and finalOD, after that year's loadings
            // and discounts, are added to the running totals before being overwritten. finalOD is
            // also added at year 0, picking up whatever it held before the loop, and the last
            // year's values are added after the loop.
            if (i != 0)
                longTermBasicOD = longTermBasicOD + basicOD;

            longTermFinalOD = longTermFinalOD + finalOD;
            basicOD = basicRate;
            finalOD = basicOD;
            // Clearing finalTP each year means TP amounts added during one year's passes do not
            // carry into the next.
            finalTP = 0;
            // The key includes the year number and that year's IDV, so every year gets its own
            // entry.
            ownDamageBasicInfo.put((i + 1) + " " + this.context.getResources().getString(R.string.year) + " " + this.context.getResources().getString(R.string.idv_upper) + " (" + yearIdv + ")", String.valueOf(basicRate));
            // idv holds the year's value while that year's passes run, so IDV-based queries use
            // it.
            idv = yearIdv;


            computeLoadingAndDiscountPremiums();
            computeAddOnPremium();
            computeNoClaimDiscount();
        }
        longTermBasicOD = basicOD + longTermBasicOD;
        longTermFinalOD = finalOD + longTermFinalOD;
        basicOD = longTermBasicOD;
        finalOD = longTermFinalOD;

        // Rebuilds ownDamageBasicInfo with every key containing IDV first, in original order,
        // followed by all other entries.
        Map sourceMap = new LinkedHashMap<>(ownDamageBasicInfo);
        Map nonIdvBasicMap = new LinkedHashMap<>();
        ownDamageBasicInfo.clear();
        for (Object items : sourceMap.entrySet()) {
            Map.Entry<String, String> newbasicData = (Map.Entry<String, String>) items;
            if (newbasicData.getKey().contains("IDV")) {
                ownDamageBasicInfo.put(newbasicData.getKey(), newbasicData.getValue());

            } else {
                nonIdvBasicMap.put(newbasicData.getKey(), newbasicData.getValue());
            }
        }
        if (!nonIdvBasicMap.isEmpty())
            ownDamageBasicInfo.putAll(nonIdvBasicMap);


        this.idv = IDV;
    }

    /**
     * Types 1 and 3 need a non-zero finalOD and all other types a non-zero finalTP; a negative
     * total also passes.
     */
    private boolean proceedLoadingAndDiscountsComputation() {
        switch (this.motorPolicyTypeID) {
            case 1:
            case 3:
                if (this.finalOD != 0)
                    return true;
                return false;
            default:
                if (this.finalTP != 0)
                    return true;
                return false;
        }
    }

    /**
     * Clears totals, lookups and maps before each run, so nothing carries over from an earlier run
     * on the same instance. Fields such as policyPeriodTypeID, companyID, zoneID, currentNCB and
     * detariffDiscount keep their values.
     */
    private void resetAllData() {
        this.primaryInfo = new LinkedHashMap<>();
        this.ownDamageBasicInfo = new LinkedHashMap<>();
        this.finalPremiumInfo = new LinkedHashMap<>();
        this.thirdPartyBasicInfo = new LinkedHashMap<>();
        this.ownDamageInfo = new LinkedHashMap<>();
        this.thirdPartyInfo = new LinkedHashMap<>();
        this.addOnInfo = new LinkedHashMap<>();
        this.ageID = 0;
        this.price = 0;
        this.idv = 0;
        this.engineProtectorBasePremium = 0;
        this.specialID = 0;
        this.kilowattID = 0;
        this.capacityID = 0;
        this.basicOD = 0;
        this.basicTP = 0;
        this.finalOD = 0;
        this.ncbPremiumRate = 0;
        this.finalTP = 0;
        this.addOnPremium = 0;
        this.addOnPremiumApplyNoClaimDiscount = 0;
        this.finalMotorPremium = 0;
        this.enteredValue = 0;
        this.weightCapacityValue = 0;
        this.nilDepreciationPremium = 0;
        this.isDisplayPremiumValues = false;
    }

    /*Computes the premium of the view for each virtual section its section maps to*/
    private void setVirtualSectionIdAndComputePremium(ViewInfo viewInfo) {

        // Section 3 is evaluated as basic OD (1) and then as final TP (5). The expression is
        // fetched again for each pass because the query can name virtualSectionID.
        if (viewInfo.getSectionID() == 3){
            viewInfo.setVirtualSectionID(1);
            getPremiumExpressionForView(viewInfo);
            updatePremiumValues(viewInfo);
            viewInfo.setVirtualSectionID(5);
            getPremiumExpressionForView(viewInfo);
            updatePremiumValues(viewInfo);
        } else if (viewInfo.getSectionID() == 6) {
            // Section 6 is evaluated as section 5 (final TP) and then as section 4 (final OD).
            for (int i = 1; i <= 2; i++) {
                viewInfo.setVirtualSectionID(viewInfo.getSectionID() - i);
                getPremiumExpressionForView(viewInfo);
                updatePremiumValues(viewInfo);
            }
        } else if (viewInfo.getSectionID() == 7) {
            // Section 7 keeps the virtual section set by the caller.
            getPremiumExpressionForView(viewInfo);
            updatePremiumValues(viewInfo);
        }
        else if(viewInfo.getSectionID() == 4){
            viewInfo.setVirtualSectionID(4);
            getPremiumExpressionForView(viewInfo);
            updatePremiumValues(viewInfo);

            // When the policy applies NCB to add-ons, the same view is evaluated again as section
            // 7, where a discount lowers addOnPremium.
            if (motorPolicyInfo.isNoClaimAppliedToAddOn()) {

                viewInfo.setVirtualSectionID(7);
                getPremiumExpressionForView(viewInfo);
                updatePremiumValues(viewInfo);
            }
        }
        else{
            getPremiumExpressionForView(viewInfo);
            updatePremiumValues(viewInfo);
        }

    }

    /*Split '&'-joined expressions and assign each premium value to the respective variables*/
    private void updatePremiumValues(ViewInfo viewInfo) {
        // An empty expression means the view adds nothing. Parts joined by & are applied one at a
        // time, in order, so a field set by an assignment part is in place when later parts run
        // and when later queries are normalized. premiumExp is left holding the last part, and
        // getPremiumExpressionForView sets it again before the next use.
        if (!viewInfo.getPremiumExp().equalsIgnoreCase("")) {
            if (viewInfo.getPremiumExp().contains("&")) {
                String[] premiumExpData = viewInfo.getPremiumExp().split("&");
                for (String premiumData : premiumExpData) {
                    viewInfo.setPremiumExp(premiumData.trim());
                    assignPremiumValues(viewInfo);
                }
            } else
                assignPremiumValues(viewInfo);
        }
    }

    /**
     * Entry point; unless loading, it resets state and records the policy type label (1 package, 2
     * liability, any other value standalone). It then computes basics and base premiums, then
     * loadings, add-ons and NCB in that order, and finally the totals. For period type 3 the three
     * middle steps are skipped here; when longTermPremiumCalculation runs, it performs them once
     * per year. Returns the info object it was given, with results written into it.
     */
    public MotorPremiumCalculationInfo computeMotorPremium() {
        if (!this.isLoading) {
            this.resetAllData();
            this.primaryInfo.put(this.context.getResources().getString(R.string.policy_type),
                    (this.motorPolicyTypeID == 1 ? this.context.getResources().getString(R.string.package_policy) : (this.motorPolicyTypeID == 2 ? this.context.getResources().getString(R.string.liability_policy) : this.context.getResources().getString(R.string.standalone_policy))));
            this.computeBasicPremiums();
            if (this.policyPeriodTypeID != 3) {
                this.computeLoadingAndDiscountPremiums();
                this.computeAddOnPremium();
                this.computeNoClaimDiscount();
            }
            this.computeFinalPremium();
        }
        return this.motorPremiumCalculationInfo;
    }

    /*Convert query to string format*/
    public String convertQueryToNormalizedForm(String query) {
        // Replaces each space-separated token wrapped in braces with the current value of the
        // public field it names, e.g. {ageID} with ageID 4 becomes 4. A placeholder must be a
        // whole token, with nothing attached before or after the braces. int fields are used
        // directly; other fields go through their string form into Integer.parseInt, so they must
        // hold a whole number in int range. An unknown or inaccessible name goes to ErrorHandler
        // and becomes 0. Every token is prefixed with a space, so the result starts with one.
        String[] queryElements = query.split(" ");

        StringBuilder actualSplittedQuery = new StringBuilder();

        /*Get the values by using variable names & then convert to String*/
        for (String queryElement : queryElements) {
            if (queryElement.startsWith("{") && queryElement.endsWith("}")) {
                int mdValue = 0;
                String variableName = queryElement.replace("{", "").replace("}", "");
                try {
                    Field variableField = this.getClass().getField(variableName);
                    Object fieldValue = variableField.get(this);
                    if (fieldValue != null) {
                        mdValue = variableField.getType().getName().equalsIgnoreCase("int") ? (int) fieldValue : Integer.parseInt(String.valueOf(variableField.get(this)));
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                }
                actualSplittedQuery.append(" ").append(mdValue);
            } else
                actualSplittedQuery.append(" ").append(queryElement);

        }
        return String.valueOf(actualSplittedQuery);
    }

    /**
     * Adds labelled totals and GST lines to the maps filled by the last computeMotorPremium and
     * packs them into a SummaryInfo. The maps are created by resetAllData, so a
     * computeMotorPremium call that was not skipped for loading must come first. Repeated calls
     * put under the same labels and replace those entries.
     */
    public SummaryInfo summaryConstruction() {


        this.ownDamageBasicInfo.put("Basic OD", AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getBasicOD());
        this.ownDamageInfo.put("Final OD", AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getFinalOD());
        this.thirdPartyBasicInfo.put("Basic TP", AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getBasicTP());
        this.addOnInfo.put("Add On Premium", AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getAddOnPremium());

        // The net premium line depends on policy type: OD + TP + add-ons for 1, OD + add-ons for
        // 3, and TP only for any other type. The default label sits before case 3, which Java
        // allows, and type 3 still reaches its own case.
        switch (this.motorPolicyTypeID) {
            case 1:
                this.finalPremiumInfo.put("Final Net Premium (A + B + C)", AgentAuxUtils.addRupee + (this.motorPremiumCalculationInfo.getFinalOD() + this.motorPremiumCalculationInfo.getFinalTP() + this.motorPremiumCalculationInfo.getAddOnPremium()));
                break;

            default:
                this.finalPremiumInfo.put("Final Net Premium (B)", AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getFinalTP());
                break;
            case 3:
                this.finalPremiumInfo.put("Final Net Premium (A + C)", AgentAuxUtils.addRupee + (this.motorPremiumCalculationInfo.getFinalOD() + this.motorPremiumCalculationInfo.getAddOnPremium()));
                break;
        }

        // GST lines are put in before the final payable line, so the summary lists them above it.
        this.gstCalculation();
        this.finalPremiumInfo.put("Final Payable Premium", AgentAuxUtils.addRupee + this.motorPremiumCalculationInfo.getFinalMotorPremium());

        SummaryInfo summaryInfo = new SummaryInfo();
        summaryInfo.setFinalPremiumInfo(this.finalPremiumInfo);
        summaryInfo.setPrimaryInfo(this.primaryInfo);
        summaryInfo.setOwnDamageBasicInfo(this.ownDamageBasicInfo);
        summaryInfo.setOwnDamageInfo(this.ownDamageInfo);
        summaryInfo.setThirdPartyBasicInfo(this.thirdPartyBasicInfo);
        summaryInfo.setThirdPartyInfo(this.thirdPartyInfo);
        // The add-on section is attached only when add-ons were charged. The flag is set on the
        // info object's policy info, and cleared on this object's policy info only outside
        // comparison mode.
        if (this.motorPremiumCalculationInfo.getAddOnPremium() != 0) {
            summaryInfo.setAddOnInfo(this.addOnInfo);
            this.motorPremiumCalculationInfo.getMotorPolicyInfo().setAddOnAvailable(true);
        } else {
            if (!this.motorPremiumCalculationInfo.isFromComparison())
                this.motorPolicyInfo.setAddOnAvailable(false);
        }


        return summaryInfo;
    }
}
