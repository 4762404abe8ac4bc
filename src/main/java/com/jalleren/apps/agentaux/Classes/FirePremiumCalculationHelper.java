/*
 * Builds premium summaries and per-policy comparison entries for fire insurance.
 * getSummaryHeaderData copies selected values from a calculation's final-premium map into a new
 * ordered map whose keys are localized labels. initializeComparedPolicyList wraps each policy in a
 * fresh SavedFirePolicyInfo, fills it through AgentAuxHelper with the shared saved-policy input
 * and a FireCalculatorHelper, and then links the calculation info back to its owner. Only that
 * list method uses the stored context; the static methods take their own.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirePremiumCalculationHelper {

    private final Context context;

    public FirePremiumCalculationHelper(Context context) {
        this.context = context;
    }

    /**
     * Keeps insertion order: basic, net, optional add-on, optional final net, GST, final payable.
     * Missing source keys are stored as null values. For example, with no add-on and an empty
     * final net premium, the result has four entries.
     */
    public static Map<String, String> getSummaryHeaderData(Context context, FirePremiumCalculationInfo firePremiumCalculationInfo) {
        Map<String, String> postPremiumCalculationData = new LinkedHashMap<>();
        String basicPremium = firePremiumCalculationInfo.getFinalPremiumInfo().get(context.getResources().getString(R.string.basic_premium));
        String netPremium = firePremiumCalculationInfo.getFinalPremiumInfo().get(context.getResources().getString(R.string.net_premium));
        String finalNetPremium = firePremiumCalculationInfo.getFinalPremiumInfo().get(context.getResources().getString(R.string.final_net_premium));
        String addOnPremium;
        String gst = firePremiumCalculationInfo.getFinalPremiumInfo().get(context.getResources().getString(R.string.gst)+ AgentAuxUtils.serviceTax+AgentAuxUtils.addPercentage);
        String finalPayablePremium = firePremiumCalculationInfo.getFinalPremiumInfo().get(context.getResources().getString(R.string.final_payable_premium));
        postPremiumCalculationData.put(context.getResources().getString(R.string.basic_premium), basicPremium);
        postPremiumCalculationData.put(context.getResources().getString(R.string.net_premium), netPremium);
        // Adds the add-on row only when the policy allows add-on covers and the calculation
        // carries add-on info; both checks must pass.
        if (firePremiumCalculationInfo.getFirePolicyInfo().isAddonCoverApplicable()) {
            if(firePremiumCalculationInfo.getAddOnInfo()!=null) {
                addOnPremium = firePremiumCalculationInfo.getFinalPremiumInfo().get(context.getResources().getString(R.string.add_on_premium));
                postPremiumCalculationData.put(context.getResources().getString(R.string.add_on_premium), addOnPremium);
            }
        }

        // A null or empty final net premium is left out, not stored as a blank row.
        if(finalNetPremium!=null && !finalNetPremium.isEmpty()){
            postPremiumCalculationData.put(context.getResources().getString(R.string.final_net_premium), finalNetPremium);
        }

        postPremiumCalculationData.put(context.getResources().getString(R.string.gst), gst);
        postPremiumCalculationData.put(context.getResources().getString(R.string.final_payable_premium), finalPayablePremium);
        return postPremiumCalculationData;
    }

    /**
     * Mutates the passed object and returns that same instance.
     */
    public static SavedFirePolicyInfo setValuesToPolicyInfoFromFireCalculationInfo(SavedFirePolicyInfo savedFirePolicyInfo, FirePremiumCalculationInfo firePremiumCalculationInfo) {
        savedFirePolicyInfo.setFirePremiumCalculationInfo(firePremiumCalculationInfo);
        return savedFirePolicyInfo;
    }

    /**
     * Returns one entry per input policy in input order; an empty input list gives an empty
     * result.
     */
    public ArrayList<SavedFirePolicyInfo> initializeComparedPolicyList(ArrayList<FirePolicyInfo> firePolicyInfoArrayList, SavedFirePolicyInfo savedFirePolicyInfo) {
        ArrayList<SavedFirePolicyInfo> savedFirePolicyInfoList = new ArrayList<>();
        for (FirePolicyInfo firePolicyInfo : firePolicyInfoArrayList) {
            SavedFirePolicyInfo savedFirePolicyInfoObj = new SavedFirePolicyInfo();
            FirePremiumCalculationInfo firePremiumCalculationInfo = new FirePremiumCalculationInfo();
            // Creates a new FireCalculatorHelper on every pass of the loop.
            FireCalculatorHelper fireCalculatorHelper = new FireCalculatorHelper(context);
            savedFirePolicyInfoObj.setFirePremiumCalculationInfo(firePremiumCalculationInfo);
            savedFirePolicyInfoObj.setFirePolicyInfo(firePolicyInfo);

            // The company GUID is passed as policyID and the fire policy ID as schemeID.
            int policyID = firePolicyInfo.getCompanyGUID();
            int schemeID = firePolicyInfo.getFirePolicyID();
            AgentAuxHelper.getSavedFirePolicyInfoData(savedFirePolicyInfo, fireCalculatorHelper, policyID, schemeID, context, savedFirePolicyInfoObj);

            // Sets these back-links after the helper call, so they hold whatever the helper did to
            // the calculation info.
            savedFirePolicyInfoObj.getFirePremiumCalculationInfo().setSavedFirePolicyInfo(savedFirePolicyInfoObj);
            savedFirePolicyInfoObj.getFirePremiumCalculationInfo().setFirePolicyInfo(firePolicyInfo);

            savedFirePolicyInfoList.add(savedFirePolicyInfoObj);
        }
        return savedFirePolicyInfoList;
    }
}
