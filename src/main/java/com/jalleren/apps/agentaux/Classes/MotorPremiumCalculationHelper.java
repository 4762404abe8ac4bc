/*
 * Builds display rows and setup data for the motor premium screens. getSummaryHeaderData turns one
 * finished calculation into an ordered map of localized row titles to premium strings. The rows it
 * picks depend on the policy type ID and on whether add-ons are both offered and recorded.
 * initializeComparedPolicyList takes the saved policy and a list of other policies and builds a
 * new SavedMotorPolicyInfo for each one. Each entry gets calculation inputs copied from the saved
 * one, a view list from the database helper made in the constructor, and a comparison flag. The
 * static setter only attaches a calculation to a saved policy.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MotorPremiumCalculationHelper {

    private final Context context;
    /**
     * Database helper that initializeComparedPolicyList queries for view lists and saved add-on
     * states; it is built from the constructor's Context.
     */
    MotorPremiumCalculatorHelper premiumCalculatorHelper;
    /**
     * Static, so each new helper instance replaces the object seen by all instances.
     */
    private static MotorPolicyInfo motorPolicyInfo;

    public MotorPremiumCalculationHelper(Context context) {
        premiumCalculatorHelper = new MotorPremiumCalculatorHelper(context);
        motorPolicyInfo = new MotorPolicyInfo();
        this.context = context;


    }

    /**
     * Returns a LinkedHashMap so rows keep insertion order: premium parts come first, then the GST
     * and total payable rows, which are added for every policy type. Keys are localized titles
     * from string resources, so the map's order is the order a caller iterates for display.
     */
    public static Map<String, String> getSummaryHeaderData(Context context, MotorPremiumCalculationInfo savedMotorPolicyInfo) {
        Map<String, String> headers = new LinkedHashMap<>();
        String odTitle;
        String tpTitle;
        String addOnTitle;
        String netPremiumTitle;
        String odValue;
        String tpValue;
        String addOnValue;
        String netPremiumValue;
        String gstValue;
        String totalPayableValue;
        String gstTitle;
        String totalPayableTitle;

        // Type 1 shows OD and TP rows, type 2 only TP, and any other ID only OD. Add-on and
        // labelled net rows follow for types other than 2.
        switch (savedMotorPolicyInfo.getMotorPolicyTypeID()) {

            case 1:

                odValue = String.valueOf(savedMotorPolicyInfo.getFinalOD());
                odTitle = context.getResources().getString(R.string.od_premium_a);

                tpValue = String.valueOf(savedMotorPolicyInfo.getFinalTP());
                tpTitle = context.getResources().getString(R.string.tp_premium_b);

                headers.put(odTitle, odValue);
                headers.put(tpTitle, tpValue);

                // Both checks are needed: a policy can offer add-ons while its add-on info is
                // empty, and then the add-on row is dropped and the net row gets a shorter title.
                if (savedMotorPolicyInfo.getMotorPolicyInfo().isAddOnAvailable() && !savedMotorPolicyInfo.getAddOnInfo().isEmpty()) {

                    addOnValue = String.valueOf(savedMotorPolicyInfo.getAddOnPremium());
                    addOnTitle = context.getResources().getString(R.string.addon_premium_c);

                    netPremiumTitle = context.getResources().getString(R.string.final_net_premium_abc);
                    netPremiumValue = String.valueOf(savedMotorPolicyInfo.getSummaryInfo().getFinalPremiumInfo().get(context.getResources().getString(R.string.final_net_premium_abc)));

                    headers.put(addOnTitle, addOnValue);
                    headers.put(netPremiumTitle, netPremiumValue);

                } else {
                    // Without add-ons the value is still looked up under the final_net_premium_abc
                    // title but shown under final_net_premium_ab. A missing entry becomes the text
                    // "null" through String.valueOf.
                    netPremiumValue = String.valueOf(savedMotorPolicyInfo.getSummaryInfo().getFinalPremiumInfo().get(context.getResources().getString(R.string.final_net_premium_abc)));
                    headers.put(context.getResources().getString(R.string.final_net_premium_ab), netPremiumValue);
                }


                break;
            case 2:

                tpValue = String.valueOf(savedMotorPolicyInfo.getFinalTP());
                tpTitle = context.getResources().getString(R.string.tp_premium_b);
                netPremiumTitle = context.getResources().getString(R.string.final_net_premium_b);
                netPremiumValue = String.valueOf(savedMotorPolicyInfo.getSummaryInfo().getFinalPremiumInfo().get(context.getResources().getString(R.string.final_net_premium_b)));
                headers.put(tpTitle, tpValue);
                headers.put(netPremiumTitle, netPremiumValue);


                break;
            default:

                odValue = String.valueOf(savedMotorPolicyInfo.getFinalOD());
                odTitle = context.getResources().getString(R.string.od_premium_a);

                netPremiumTitle = context.getResources().getString(R.string.final_net_premium_ac);

                // Read before the branch so both branches share it. The value always comes from
                // the final_net_premium_ac entry, even when the row is titled final_net_premium_a.
                netPremiumValue = String.valueOf(savedMotorPolicyInfo.getSummaryInfo().getFinalPremiumInfo().get(context.getResources().getString(R.string.final_net_premium_ac)));


                headers.put(odTitle, odValue);

                if (savedMotorPolicyInfo.getMotorPolicyInfo().isAddOnAvailable() && !savedMotorPolicyInfo.getAddOnInfo().isEmpty()) {

                    addOnValue = String.valueOf(savedMotorPolicyInfo.getAddOnPremium());
                    addOnTitle = context.getResources().getString(R.string.addon_premium_c);

                    headers.put(addOnTitle, addOnValue);
                    headers.put(netPremiumTitle, netPremiumValue);


                } else {
                    headers.put(context.getResources().getString(R.string.final_net_premium_a), netPremiumValue);
                }

                break;
        }


        // The GST entry is keyed by the GST title joined with AgentAuxUtils.serviceTax and
        // addPercentage. The stored value must be a String or the cast throws ClassCastException;
        // if the key is absent, null is stored under the GST title.
        gstValue = (String) savedMotorPolicyInfo.getSummaryInfo().getFinalPremiumInfo().get(context.getResources().getString(R.string.gst) + AgentAuxUtils.serviceTax + AgentAuxUtils.addPercentage);

        gstTitle = context.getResources().getString(R.string.gst);
        // The total comes from getFinalMotorPremium, not from the summary map used for the net and
        // GST rows.
        totalPayableValue = String.valueOf(savedMotorPolicyInfo.getFinalMotorPremium());

        totalPayableTitle = context.getResources().getString(R.string.final_payable_premium);

        headers.put(gstTitle, gstValue);
        headers.put(totalPayableTitle, totalPayableValue);


        return headers;
    }

    /**
     * Only links the calculation to the saved policy; no individual fields are copied.
     */
    public static void setValuesToPolicyInfoFromMotorCalculationInfo(SavedMotorPolicyInfo savedMotorPolicyInfo, MotorPremiumCalculationInfo motorPremiumCalculationInfo) {

        savedMotorPolicyInfo.setMotorPremiumCalculationInfo(motorPremiumCalculationInfo);


    }

    /**
     * Returns one entry per compared policy in input order, and an empty input gives an empty
     * list. Every entry reuses the saved policy's view states and calculation inputs. Its policy
     * info, company ID, view list and add-on states come from the compared policy.
     */
    public ArrayList<SavedMotorPolicyInfo> initializeComparedPolicyList(ArrayList<MotorPolicyInfo> comparedInfos, SavedMotorPolicyInfo savedMotorPolicyInfo) {
        ArrayList<SavedMotorPolicyInfo> comparedPolicyList = new ArrayList<>();


        for (MotorPolicyInfo comparedInfo : comparedInfos) {
            SavedMotorPolicyInfo policyInfo = new SavedMotorPolicyInfo();
            // A fresh calculation object per entry, so the company, views and add-on data set
            // below belong to that entry alone.
            MotorPremiumCalculationInfo fragmentInfo = new MotorPremiumCalculationInfo();


            policyInfo.setMotorPolicyInfo(comparedInfo);

            policyInfo.setMotorPolicyTypeID(savedMotorPolicyInfo.getMotorPolicyTypeID());

            // Runs after the compared policy and type ID are set on policyInfo, which it receives.
            // The returned integer-keyed map is used both as the saved add-on view states and as
            // the saved add-on views list.
            LinkedHashMap<Integer, String> savedAddOnData = AgentAuxHelper.getSavedMotorPolicyInfoData(savedMotorPolicyInfo, premiumCalculatorHelper, policyInfo);


            policyInfo.setSavedViewStates(savedMotorPolicyInfo.getSavedViewStates());

            policyInfo.setSavedSubViewStates(savedMotorPolicyInfo.getSavedSubViewStates());
            policyInfo.setSavedAddOnViewStates(savedAddOnData);
            // Must precede every getMotorPremiumCalculationInfo() call below, since they all write
            // into fragmentInfo.
            policyInfo.setMotorPremiumCalculationInfo(fragmentInfo);
            // The nested SavedMotorPolicyInfo is taken from the source calculation, and the next
            // three calls write view states onto it, so it must be non-null.
            policyInfo.getMotorPremiumCalculationInfo().setSavedMotorPolicyInfo(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSavedMotorPolicyInfo());
            policyInfo.getMotorPremiumCalculationInfo().getSavedMotorPolicyInfo().setSavedViewStates(savedMotorPolicyInfo.getSavedViewStates());
            policyInfo.getMotorPremiumCalculationInfo().getSavedMotorPolicyInfo().setSavedSubViewStates(savedMotorPolicyInfo.getSavedSubViewStates());
            policyInfo.getMotorPremiumCalculationInfo().getSavedMotorPolicyInfo().setSavedAddOnViewStates(savedAddOnData);
            policyInfo.getMotorPremiumCalculationInfo().setMotorPolicyInfo(comparedInfo);

            policyInfo.getMotorPremiumCalculationInfo().setZoneID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getZoneID());
            policyInfo.getMotorPremiumCalculationInfo().setPolicyPeriodTypeID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getPolicyPeriodTypeID());
            policyInfo.getMotorPremiumCalculationInfo().setMotorPolicyTypeID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getMotorPolicyTypeID());
            // The company ID comes from the compared policy's GUID rather than from the source
            // calculation.
            policyInfo.getMotorPremiumCalculationInfo().setCompanyID(policyInfo.getMotorPolicyInfo().getCompanyGUID());
            policyInfo.getMotorPremiumCalculationInfo().setOdBasicRate(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getOdBasicRate());

            // Base views depend on policy type and vehicle type, while add-on views also depend on
            // the company. So two compared policies of the same vehicle type share base views but
            // may get different add-on rows.
            ArrayList<ViewInfo> viewInfos = premiumCalculatorHelper.getViewsList(policyInfo.getMotorPolicyTypeID(), comparedInfo.getVehicleTypeID());

            if (comparedInfo.isAddOnAvailable()) {

                ArrayList<ViewInfo> addOnViewsList = premiumCalculatorHelper.getAddOnViewsList(policyInfo.getMotorPolicyTypeID(), comparedInfo.getVehicleTypeID(), comparedInfo.getCompanyGUID());

                viewInfos.addAll(addOnViewsList);
            }

            policyInfo.getMotorPremiumCalculationInfo().setViewsList(viewInfos);

            policyInfo.getMotorPremiumCalculationInfo().setSavedAddOnViewsList(savedAddOnData);

            // From here the entered details, such as age, price, IDV, capacity, NCB, passengers
            // and discounts, are copied unchanged, so each compared entry starts from the same
            // inputs as the saved one.
            policyInfo.getMotorPremiumCalculationInfo().setLoading(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().isLoading());
            policyInfo.getMotorPremiumCalculationInfo().setCurrentViewSubTypeID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getCurrentViewSubTypeID());
            policyInfo.getMotorPremiumCalculationInfo().setAgeID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getAgeID());
            policyInfo.getMotorPremiumCalculationInfo().setPrice(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getPrice());
            policyInfo.getMotorPremiumCalculationInfo().setIdv(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getIdv());
            policyInfo.getMotorPremiumCalculationInfo().setVehicleTypeID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getVehicleTypeID());
            policyInfo.getMotorPremiumCalculationInfo().setKilowattID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getKilowattID());
            policyInfo.getMotorPremiumCalculationInfo().setCapacityID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getCapacityID());

            policyInfo.getMotorPremiumCalculationInfo().setSpecialID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getSpecialID());

            policyInfo.getMotorPremiumCalculationInfo().setWeightCapacityValue(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getWeightCapacityValue());
            policyInfo.getMotorPremiumCalculationInfo().setCurrentSubViewSubTypeID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getCurrentSubViewSubTypeID());


            policyInfo.getMotorPremiumCalculationInfo().setVirtualSectionID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getVirtualSectionID());
            policyInfo.getMotorPremiumCalculationInfo().setAddOnPremiumApplyNoClaimDiscount(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getAddOnPremiumApplyNoClaimDiscount());
            policyInfo.getMotorPremiumCalculationInfo().setEngineProtectorBasePremium(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getEngineProtectorBasePremium());
            policyInfo.getMotorPremiumCalculationInfo().setNilDepreciationPremium(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getNilDepreciationPremium());
            policyInfo.getMotorPremiumCalculationInfo().setCurrentNCB(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getCurrentNCB());
            policyInfo.getMotorPremiumCalculationInfo().setEnteredValue(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getEnteredValue());
            policyInfo.getMotorPremiumCalculationInfo().setMotorPolicyID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getMotorPolicyID());
            policyInfo.getMotorPremiumCalculationInfo().setNoOfPassengers(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getNoOfPassengers());
            policyInfo.getMotorPremiumCalculationInfo().setDetariffDiscount(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getDetariffDiscount());
            policyInfo.getMotorPremiumCalculationInfo().setAgeTagID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getAgeTagID());
            policyInfo.getMotorPremiumCalculationInfo().setDateOfRegistrationTagID(savedMotorPolicyInfo.getMotorPremiumCalculationInfo().getDateOfRegistrationTagID());
            // Set on every entry built here, marking it as produced by the comparison path.
            policyInfo.getMotorPremiumCalculationInfo().setFromComparison(true);
            comparedPolicyList.add(policyInfo);


        }


        return comparedPolicyList;
    }

}
