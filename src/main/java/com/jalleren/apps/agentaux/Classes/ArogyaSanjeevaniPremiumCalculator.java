/*
 * Checks an Arogya Sanjeevani quote's insured members and, when they pass, gets the net premium
 * from ArogyaSanjeevaniService and adds GST. For policy type 2 with a family size set, adults and
 * children are counted and checked against the product's family constraint, and a breach marks the
 * info invalid with a message. Policy type 1 is then held to the individual minimum and maximum
 * member counts, and other types to the floater counts. The returned info is the passed object or,
 * after a successful check, the one produced by the service.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.ArogyaSanjeevaniService;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniFamilyConstraintInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPremiumInfo;

import java.util.ArrayList;

public class ArogyaSanjeevaniPremiumCalculator {
    /**
     * Not final because the service result replaces it during calculatePremium.
     */
    private ArogyaSanjeevaniPremiumInfo arogyaSanjeevaniPremiumInfo;
    private final int policyType;
    RegistrationHelper registrationHelper;
    private final Context context;
    private final ArogyaSanjeevaniCalculatorHelper calculatorHelper;

    public ArogyaSanjeevaniPremiumCalculator(Context context, ArogyaSanjeevaniPremiumInfo arogyaSanjeevaniPremiumInfo) {
        this.arogyaSanjeevaniPremiumInfo = arogyaSanjeevaniPremiumInfo;
        // Read once here, so later changes to the info's policy type are not seen.
        policyType = arogyaSanjeevaniPremiumInfo.getPolicyType();
        registrationHelper = new RegistrationHelper(context);
        this.context = context;
        calculatorHelper = new ArogyaSanjeevaniCalculatorHelper(context);
    }


    private void setInvalidPremiumInfo(ArogyaSanjeevaniPremiumInfo arogyaSanjeevaniPremiumInfo, String errorMessage){
        arogyaSanjeevaniPremiumInfo.setValid(false);
        arogyaSanjeevaniPremiumInfo.setErrorMessage(errorMessage);
    }
    public ArogyaSanjeevaniPremiumInfo calculatePremium() {
        int maximumNoOfPersonsForIndividual, maximumNoOfPersonsForFloater;
        int minimumNoOfPersonsForFloater, minimumNoOfPersonsForIndividual;
        ArogyaSanjeevaniPolicyInfo arogyaSanjeevaniPolicyInfo = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo();
        int productId = arogyaSanjeevaniPolicyInfo.getPolicyID();
        ArrayList<ArogyaSanjeevaniInsuredMemberInfo> arogyaSanjeevaniInsuredMemberInfoArrayList = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList();
        int noOfMembers = arogyaSanjeevaniInsuredMemberInfoArrayList.size();
        int adultSize = 0, childSize = 0;
        // Family checks apply only to policy type 2 with a non-empty family size, and every other
        // case goes straight to the member-count checks.
        if (policyType == 2 && !arogyaSanjeevaniPolicyInfo.getFamilySize().equalsIgnoreCase("")) {
           for(ArogyaSanjeevaniInsuredMemberInfo arogyaSanjeevaniInsuredMemberInfo:arogyaSanjeevaniInsuredMemberInfoArrayList){
                String familySize = arogyaSanjeevaniPolicyInfo.getFamilySize();
                if(!familySize.isEmpty()){
                    // Type "C" counts as a child. When the family size contains "P", only type "A"
                    // counts as an adult and other types are skipped, and otherwise every
                    // non-child counts as an adult. For example, types A, A, X, C give 2 adults
                    // and 1 child with "P", and 3 adults and 1 child without it.
                    if(arogyaSanjeevaniInsuredMemberInfo.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("C")){
                        childSize++;
                    }else if(familySize.contains("P")){
                        if(arogyaSanjeevaniInsuredMemberInfo.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("A")){
                            adultSize++;
                        }
                    }else{
                        adultSize++;
                    }
                }
            }
            ArogyaSanjeevaniFamilyConstraintInfo familyConstraint = calculatorHelper.getFamilyConstraint(productId);
            // With no constraint row for the product, the family check is skipped and validity is
            // unchanged.
            if(familyConstraint != null){
                boolean isFamilySizeNotAllowed = adultSize > familyConstraint.getMaxNoOfAdults() || childSize > familyConstraint.getMaxNoOfChildren();
                boolean exceedsMaxAdult = familyConstraint.isLimitedAdult() && adultSize > familyConstraint.getMaxNoOfAdults();
                // True when the special rule is on and either the adult count equals its adult
                // size while children exceed its child size, or the plain max limits are broken.
                boolean isChildAdultRatioSatisfied = familyConstraint.isSpecialConstraint() && (familyConstraint.getSpecialConstraintAdultSize() == adultSize && childSize > familyConstraint.getSpecialConstraintChildSize() || isFamilySizeNotAllowed);
                // The plain max check rejects only when neither flag is set. With only the
                // limited-adult flag, excess children alone reach the else branch.
                if (isFamilySizeNotAllowed && !familyConstraint.isLimitedAdult() && !familyConstraint.isSpecialConstraint()) {
                    setInvalidPremiumInfo(arogyaSanjeevaniPremiumInfo, familyConstraint.getConstraintMessage());
                } else if (exceedsMaxAdult) {
                    setInvalidPremiumInfo(arogyaSanjeevaniPremiumInfo, familyConstraint.getConstraintMessage());
                } else if (isChildAdultRatioSatisfied) {
                    String errorMessage = familyConstraint.getConstraintMessage();
                    // For example, with a special adult size of 1, child size of 2, and 1 adult
                    // with 3 children, the message reads not_allowed 3 children_while_cover 1
                    // adult_s. Any other breach uses the constraint's own message.
                    if (familyConstraint.isSpecialConstraint() && familyConstraint.getSpecialConstraintAdultSize() == adultSize) {
                        errorMessage = context.getResources().getString(R.string.not_allowed) + " " + childSize + " " +
                                context.getResources().getString(R.string.children_while_cover) + " "
                                + adultSize + " " + context.getResources().getString(R.string.adult_s);
                    }
                    setInvalidPremiumInfo(arogyaSanjeevaniPremiumInfo, errorMessage);
                } else {
                    // For example, 2 adults and 1 child are recorded as "2A+1C".
                    String currentFamilySize = adultSize + "A" + "+" + childSize + "C";
                    arogyaSanjeevaniPremiumInfo.setCurrentFamilySize(currentFamilySize);
                }
            }
        }

        // An info that arrives invalid, or was marked invalid above, is returned without any
        // premium work.
        if (arogyaSanjeevaniPremiumInfo.isValid()) {
            minimumNoOfPersonsForIndividual = arogyaSanjeevaniPolicyInfo.getMinimumNoOfPersonsForIndividual();
            minimumNoOfPersonsForFloater = arogyaSanjeevaniPolicyInfo.getMinimumNoOfPersonsForFloater();
            // True when the member count meets the minimum. For example, a floater minimum of 2
            // with 1 member sets the "add at least 2" error and returns early.
            boolean isMembersSizeExceeded = policyType == 1 ? minimumNoOfPersonsForIndividual <= noOfMembers : minimumNoOfPersonsForFloater <= noOfMembers;
            if (isMembersSizeExceeded) {
                maximumNoOfPersonsForIndividual = arogyaSanjeevaniPolicyInfo.getMaximumNoOfPersonsForIndividual();
                maximumNoOfPersonsForFloater = arogyaSanjeevaniPolicyInfo.getMaximumNoOfPersonsForFloater();
            } else {
                int allowedMembers = policyType == 1 ? minimumNoOfPersonsForIndividual : minimumNoOfPersonsForFloater;
                arogyaSanjeevaniPremiumInfo.setValid(false);
                arogyaSanjeevaniPremiumInfo.setErrorMessage(context.getResources().getString(R.string.you_should_add_atleast)+ " " + allowedMembers + " " + context.getResources().getString(R.string.member_to_calculate_premium));
                return arogyaSanjeevaniPremiumInfo;
            }
            // True when the member count is within the maximum for the policy type.
            boolean isMaximumMembersSizeExceeded = policyType == 1 ? maximumNoOfPersonsForIndividual >= noOfMembers : maximumNoOfPersonsForFloater >= noOfMembers;
            if (isMaximumMembersSizeExceeded) {
                ArogyaSanjeevaniService arogyaSanjeevaniService = new ArogyaSanjeevaniService(context, arogyaSanjeevaniPremiumInfo);
                // From here on, the service's info object is the one updated and returned.
                arogyaSanjeevaniPremiumInfo = arogyaSanjeevaniService.calculatePremium();
                int netPremiumRate = arogyaSanjeevaniPremiumInfo.getNetPremiumRate();
                int serviceTaxPercentage = arogyaSanjeevaniPremiumInfo.getGSTPercentage();
                // Integer division truncates, so a net of 10000 at 18 percent gives 1800 and a
                // total of 11800, while 999 gives 179. The product stays exact only while net
                // premium times percent fits in an int.
                int GSTvalue = netPremiumRate * serviceTaxPercentage / 100;
                int finalPaybalePremium = netPremiumRate + GSTvalue;
                arogyaSanjeevaniPremiumInfo.setGSTvalue(GSTvalue);
                arogyaSanjeevaniPremiumInfo.setFinalPaybalePremium(finalPaybalePremium);
                // A zero total leaves validity and message as the service set them.
                if (finalPaybalePremium != 0) {
                    arogyaSanjeevaniPremiumInfo.setValid(true);
                    arogyaSanjeevaniPremiumInfo.setErrorMessage("");
                }
            } else {
                int allowedMembers = policyType == 1 ? maximumNoOfPersonsForIndividual : maximumNoOfPersonsForFloater;
                arogyaSanjeevaniPremiumInfo.setValid(false);
                arogyaSanjeevaniPremiumInfo.setErrorMessage(context.getResources().getString(R.string.you_should_add_upto) + " " +
                        allowedMembers + " " + context.getResources().getString(R.string.member_to_calculate_premium));
            }
        }
        return arogyaSanjeevaniPremiumInfo;
    }
}
