/*
 * Helpers for the health premium calculator screen. They show or hide the add-insured controls
 * against a person limit, check whether an age value is missing, build a policy subtype label from
 * a relationship code, remove member rows from a layout, and pick a member cap by subtype. The
 * instance methods need the host to be a HealthPremiumCalculatorActivity, because the constructor
 * casts to it.
 */
package com.jalleren.apps.agentaux.Helper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalleren.apps.agentaux.HealthPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;

public class HealthCalculatorServices {
    private final HealthPremiumCalculatorActivity activity;


    public HealthCalculatorServices(Activity context){
        // The cast throws ClassCastException for any other Activity.
        this.activity = (HealthPremiumCalculatorActivity)context;
    }


    public static void addButtonVisibilityChecking(View addInsuredBtn, int currentInsuredPersonTotal, int insuredPersonLimit, TextView addInsuredText){

        // Example: limit 6 with 6 insured hides both views; with 5 insured both show.
        boolean canAddMore = insuredPersonLimit > currentInsuredPersonTotal;

        // add insured btn visibility checking
        addInsuredBtn.setVisibility(canAddMore ? View.VISIBLE : View.GONE);
        addInsuredText.setVisibility(canAddMore ? View.VISIBLE : View.GONE);

    }

    public static boolean insuredAgeRestriction(String currentAge){
        // True means no usable age: null, empty or "0".
        return (currentAge == null || currentAge.equalsIgnoreCase("") || currentAge.equalsIgnoreCase("0"));
    }

    public String getPolicySubtypeString(PolicyInfo policyInfo, String corporateOrDigiratePrefix,
                                         String englishPrefix, String commaSign, String voucherDigitCount){
        String policySubtypeString;
        // The checks run in the order P, C, A, so a code containing P takes the first branch even
        // if it also holds C or A. The voucher digit count is appended only when a plan is
        // available.
        if(policyInfo.getMaximumRelationshipMember().contains("P")) {
            policySubtypeString = corporateOrDigiratePrefix + "A" +  commaSign + "P" +  englishPrefix + ("C") + ((policyInfo.isPolicyPlanAvailable()) ? voucherDigitCount : "") ;
        }
        else if(policyInfo.getMaximumRelationshipMember().contains("C")) {
            policySubtypeString = corporateOrDigiratePrefix + "A" +  englishPrefix +"C" + ((policyInfo.isPolicyPlanAvailable()) ? voucherDigitCount : "") ;
        }else if(policyInfo.getMaximumRelationshipMember().contains("A")) {
            policySubtypeString = corporateOrDigiratePrefix + "A" + ((policyInfo.isPolicyPlanAvailable()) ? voucherDigitCount : "") ;
        }else{
            policySubtypeString = englishPrefix  + " " +  activity.getResources().getString(R.string.family_members_uppercase) + ((policyInfo.isPolicyPlanAvailable()) ? voucherDigitCount : "") ;
        }

        return policySubtypeString;
    }

    public int removeMembers(LinearLayout linearLayout){
        int childCount = linearLayout.getChildCount();

        if(childCount > 1) {
            // Removes childCount-1 views, each time at index 1, so only the first child stays.
            // Example: 4 children give three removals and leave one. The method returns 1 whatever
            // was removed.
            for(int i=2; i<= childCount; i++){

                linearLayout.removeViewAt(1);
            }
        }
        return 1;
    }


    public int getMaximumPersonByPolicySubtype(int policySubtype){
        // Subtypes 48 and 50 allow 2 persons; every other value allows 6.
        return ((policySubtype == 48) || (policySubtype == 50)) ? 2 : 6;
    }

}
