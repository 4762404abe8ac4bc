/*
 * Prepares the policies picked for comparison so their premiums can be calculated with the same
 * insured persons and choices as a current saved policy. initializeComparedPolicyList wraps each
 * PolicyInfo in a new SavedPolicyInfo that holds the current policy's insured persons.
 * setInsuredPersonListInComparisonPolicies replaces those persons with per-policy clones,
 * remapping thresholds, covers, discounts and additional properties by matching descriptions
 * through PremiumCalculaterHelper. setPolicyData then fixes sum insured, zone, subtype, plan and
 * period and copies them into each PremiumCalculationInfo. It reads the insured person lists and
 * saved benefit lists that the earlier steps leave, so the three are called in that order.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalPropertyInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.ZoneInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComparisonCalculation {
    private final Context context;
    /**
     * Built once in the constructor; every database lookup in this class goes through it.
     */
    PremiumCalculaterHelper premiumCalculaterHelper;

    public ComparisonCalculation(Context context){
        this.context = context;
        premiumCalculaterHelper = new PremiumCalculaterHelper(this.context);
    }

    /**
     * Pairs each additional property of the policy type with the subtype whose value equals the
     * property's default. The result is two parallel lists of the same length and order: index 0
     * holds property ids and index 1 holds subtype ids. For example, properties 4 and 9 with
     * default subtypes 11 and 23 give [[4, 9], [11, 23]].
     */
    private ArrayList<ArrayList<Integer>> getDefaultAdditionalPropertiesIndividual(PolicyInfo objPolicyInfo) {
        ArrayList<AdditionalPropertyInfo> additionalPropertyList = premiumCalculaterHelper.getAddtionalProperties(objPolicyInfo.getPolicyTypeGUID());
        ArrayList<Integer> addtionalPropertySelected = new ArrayList<>();
        ArrayList<Integer> addtionalPropertySubtypeSelected = new ArrayList<>();
        for(AdditionalPropertyInfo objAdditionalPropertyInfo : additionalPropertyList){
            int additionalPropertySubtypeGUID = premiumCalculaterHelper.getAdditionalPropertySubtypeIDByDefaultValue(objPolicyInfo.getPolicyTypeGUID(),objAdditionalPropertyInfo.getAdditionalPropertyID(),objAdditionalPropertyInfo.getDefaultValue());
            addtionalPropertySelected.add(objAdditionalPropertyInfo.getAdditionalPropertyID());
            addtionalPropertySubtypeSelected.add(additionalPropertySubtypeGUID);
        }
        return new ArrayList<>(Arrays.asList(addtionalPropertySelected,addtionalPropertySubtypeSelected));
    }
    /**
     * Returns two empty lists in the same [ids, subtype ids] shape as the additional property
     * defaults, so no user-decided discount is preselected.
     */
    private ArrayList<ArrayList<Integer>> getDefaultUserDecidableDiscountIndividual() {
        ArrayList<Integer> userDecidedDiscountListIndividual = new ArrayList<>();
        ArrayList<Integer> userDecidedDiscountSubtypeIndividual = new ArrayList<>();
        return new ArrayList<>(Arrays.asList(userDecidedDiscountListIndividual,userDecidedDiscountSubtypeIndividual));
    }
    /**
     * Gives the plan type id for the current policy's plan name only when a cover's sub-view
     * depends on the plan. Otherwise it gives 0, which is passed to the subtype lookup as the plan
     * argument.
     */
    private Integer getPolicyPlanId(boolean isPolicyPlanSelected, int policyGuid, String policyPlanName) {
        return isPolicyPlanSelected ?
                premiumCalculaterHelper.getPolicyPlanTypeId(policyGuid, policyPlanName) : 0;
    }

    /**
     * Picks the zone for a compared policy. When zones apply, a non-zero selected zone is kept; a
     * selected zone of 0 falls back to the first zone listed for the policy, so zones [5, 7] give
     * 5, and an empty list makes get(0) throw IndexOutOfBoundsException. When zones do not apply
     * the result is 1, which is also setPolicyData's default.
     */
    private int getZoneGUID(int policyGuid,SavedPolicyInfo objSavedPolicyInfo){
        int zoneGUID = 0;
        if(objSavedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo().isZoneApplicable()){
            ArrayList<ZoneInfo> zoneDetails = premiumCalculaterHelper.getZoneDetails(policyGuid);
            if(objSavedPolicyInfo.getSelectedZone() == 0){
                zoneGUID = zoneDetails.get(0).getZoneGUID();
            }else{
                zoneGUID = objSavedPolicyInfo.getSelectedZone();
            }
        }else{
            zoneGUID = 1;
        }
        return zoneGUID;
    }

    /**
     * Chooses the compared policy's subtype by matching the recommended (current) policy's subtype
     * or plan text against this policy's plan names, and falls back to the policy's default
     * subtype. The chosen id is stored on objSavedPolicyInfo. The method returns the plan name
     * read back for that subtype, or "" when the policy has no plans.
     */
    private String setPolicySubtypeID(SavedPolicyInfo objSavedPolicyInfo, PolicyInfo objPolicyInfo,SavedPolicyInfo objAdviserRecommendedPolicyInfo) {
        int policySubtypeID = 0;
        int defaultPolicySubtypeId = objPolicyInfo.getDefaultPolicySubtypeID();
        String policyPlanName = "";
        int maxNoOfPersons = objPolicyInfo.getMaxNoOfPersons();
        String adviserRecommendedPolicySubtypeSubStr = "";
        String adviserRecommendedPolicySubtypeName = "";
        int premiumCalculationType = objPolicyInfo.getPremiumCalculationType();
        // Calculation type 3 without plans matches on the base part of the current policy's
        // subtype string and looks the name up in the PolicySubTypeName column. A lookup result of
        // 0 means no match, so the default subtype is stored.
        if (premiumCalculationType == 3 && !objPolicyInfo.isPolicyPlanAvailable()) {
            adviserRecommendedPolicySubtypeSubStr = HealthPremiumCalculationHelper.getBasePolicySubtypeSubStr(objAdviserRecommendedPolicyInfo.getPremiumCalculationInfo().getPolicySubtypeString());
            adviserRecommendedPolicySubtypeName = HealthPremiumCalculationHelper.getSelectedSubtypeSubStr(premiumCalculaterHelper.getPolicyPlanNameList(objPolicyInfo.getPolicyTypeGUID()),adviserRecommendedPolicySubtypeSubStr);
            policySubtypeID = premiumCalculaterHelper.getSelectedPolicySubtypeByName(objPolicyInfo.getPolicyTypeGUID(), adviserRecommendedPolicySubtypeName, "PolicySubTypeName");
            objSavedPolicyInfo.setPolicySubtypeID(policySubtypeID != 0 ? policySubtypeID : defaultPolicySubtypeId);
            premiumCalculaterHelper.getDefaultPolicySubtypeName(policySubtypeID);

            if (objPolicyInfo.isPolicyPlanAvailable()) {
                policyPlanName = premiumCalculaterHelper.getSelectedPolicyPlanName(objPolicyInfo.getPolicyTypeGUID(),
                        objSavedPolicyInfo.getPolicySubtypeID());

            }
        } else {
            // With plans, a match is tried only when the current policy also has plans; every
            // other path stores the default subtype.
            if (objPolicyInfo.isPolicyPlanAvailable()) {
                if(objAdviserRecommendedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo().isPolicyPlanAvailable()){
                    adviserRecommendedPolicySubtypeSubStr = objAdviserRecommendedPolicyInfo.getPremiumCalculationInfo().getPolicyPlanString();
                    adviserRecommendedPolicySubtypeName = HealthPremiumCalculationHelper.getSelectedSubtypeSubStr(premiumCalculaterHelper.getPolicyPlanNameList(objPolicyInfo.getPolicyTypeGUID()), adviserRecommendedPolicySubtypeSubStr);
                    // An empty matched name means no plan name of this policy corresponded, so the
                    // default is used without a lookup.
                    if(!adviserRecommendedPolicySubtypeName.equalsIgnoreCase("")){
                        // The PolicySubTypeName column is used only when both policies use
                        // calculation type 3; otherwise the match is looked up as a
                        // PolicyPlanName.
                        policySubtypeID = premiumCalculaterHelper.getSelectedPolicySubtypeByName(objPolicyInfo.getPolicyTypeGUID(), adviserRecommendedPolicySubtypeName,objAdviserRecommendedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPremiumCalculationType() == 3 && objPolicyInfo.getPremiumCalculationType() == 3 ? "PolicySubTypeName" : "PolicyPlanName");
                        objSavedPolicyInfo.setPolicySubtypeID(policySubtypeID != 0 ? policySubtypeID : defaultPolicySubtypeId);
                    }else{
                        objSavedPolicyInfo.setPolicySubtypeID(defaultPolicySubtypeId);
                    }
                    // Type-3 policies with a person limit above zero always end on the default
                    // subtype, even after a successful match.
                    if(maxNoOfPersons > 0 && objPolicyInfo.getPremiumCalculationType() == 3) {
                        objSavedPolicyInfo.setPolicySubtypeID(defaultPolicySubtypeId);
                    }
                }else{
                    objSavedPolicyInfo.setPolicySubtypeID(defaultPolicySubtypeId);
                }
                // The returned plan name comes from the subtype finally stored, so a fallback to
                // the default yields the default's plan name.
                policyPlanName = premiumCalculaterHelper.getSelectedPolicyPlanName(objPolicyInfo.getPolicyTypeGUID(),
                        objSavedPolicyInfo.getPolicySubtypeID());
            } else {
                objSavedPolicyInfo.setPolicySubtypeID(defaultPolicySubtypeId);
            }
        }
        return policyPlanName;
    }

    /**
     * The company-wide sum insured wins when it is non-empty; otherwise the person's own value is
     * used. The threshold list is queried with the subtype id currently stored on the saved
     * policy. Only the first entry is applied, and an empty list leaves the person's existing
     * threshold unchanged.
     */
    private void setThresholdValues(InsuredPersonInfo objInsuredPersonInfo, PolicyInfo objPolicyInfo, String sumInsuredCompany,SavedPolicyInfo objSavedPolicyInfo) {
        String sumInsured = sumInsuredCompany.equalsIgnoreCase("")?objInsuredPersonInfo.getSumInsured():sumInsuredCompany;
        ArrayList<String> thresholdList = premiumCalculaterHelper.getThresholdListValues(objPolicyInfo.getPolicyTypeGUID(),
                sumInsured,
                objSavedPolicyInfo.getPolicySubtypeID(),
                objPolicyInfo.isThresholdBasedOnPolicySubtypeID());
        if (thresholdList.size() != 0) {
            objInsuredPersonInfo.setThreshold(thresholdList.get(0));
        }
    }



    /**
     * Creates one SavedPolicyInfo per policy, in input order; an empty input gives an empty
     * result. Each one gets a new list that holds the same InsuredPersonInfo objects as the
     * current policy, so changes to a person here reach the current policy until
     * setInsuredPersonListInComparisonPolicies swaps in clones.
     */
    public ArrayList<SavedPolicyInfo> initializeComparedPolicyList(ArrayList<PolicyInfo> comparedPoliciesList, SavedPolicyInfo currentPolicy){
        ArrayList<InsuredPersonInfo> insuredPersonList = currentPolicy.getPremiumCalculationInfo().getInsuredPersonList();;
        ArrayList<SavedPolicyInfo> initializedComparedPolicyList = new ArrayList<>();
        for(PolicyInfo objPolicyInfo : comparedPoliciesList){
            SavedPolicyInfo mSavedPolicyInfo = new SavedPolicyInfo();
            PremiumCalculationInfo mPremiumCalculationInfo = new PremiumCalculationInfo();
            mPremiumCalculationInfo.setObjPolicyInfo(objPolicyInfo);
            mPremiumCalculationInfo.setInsuredPersonList(new ArrayList<>(insuredPersonList));
            mSavedPolicyInfo.setPremiumCalculationInfo(mPremiumCalculationInfo);
            initializedComparedPolicyList.add(mSavedPolicyInfo);
        }
        return initializedComparedPolicyList;
    }

    /**
     * For every compared policy, clones each insured person of the current policy and adapts the
     * clone to that policy's features, then replaces the policy's insured person list. Covers and
     * discounts are carried over by matching descriptions, since the current policy's ids are
     * turned into descriptions and then looked up in this policy's own lists. The compared list
     * must not be empty, because its first entry is read.
     */
    public void setInsuredPersonListInComparisonPolicies(ArrayList<SavedPolicyInfo> comparedPoliciesList, SavedPolicyInfo currentPolicy, String sumInsuredCompany) {
        ArrayList<InsuredPersonInfo> insuredPersonListCurrentPolicy = currentPolicy.getPremiumCalculationInfo().getInsuredPersonList();
        String policyPlanNameCurrentPolicy = currentPolicy.getPremiumCalculationInfo().getPolicyPlanString();
        ArrayList<InsuredPersonInfo> insuredPersonList;
        // The cover subtype lookups below use this first policy's type for every compared policy,
        // while the other lookups use each policy's own type.
        int policyTypeId = comparedPoliciesList.get(0).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID();
        for(SavedPolicyInfo objSavedPolicyInfo : comparedPoliciesList){
            PolicyInfo objPolicyInfo = objSavedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo();
            insuredPersonList = new ArrayList<>();
            for(InsuredPersonInfo objCurrentPolicyInsuredPersonInfo : insuredPersonListCurrentPolicy){
                // If cloning throws, the exception goes to ErrorHandler and this blank person is
                // used instead.
                InsuredPersonInfo objInsuredPersonInfo = new InsuredPersonInfo();
                try {
                    objInsuredPersonInfo = (InsuredPersonInfo) objCurrentPolicyInsuredPersonInfo.clone();
                } catch (CloneNotSupportedException e) {
                    ErrorHandler.handleException(e);
                }
                if(objPolicyInfo.isThresholdApplicable()){
                    setThresholdValues(objInsuredPersonInfo,objPolicyInfo,sumInsuredCompany,objSavedPolicyInfo);
                }else{
                    // Policies without thresholds get the string "0".
                    objInsuredPersonInfo.setThreshold("0");
                }
                // The additional member flag copied from the current person is cleared when this
                // policy has no additional member premium.
                if(!objPolicyInfo.isAdditionalMemberPremiumApplicable()){
                    objInsuredPersonInfo.setAdditionalMemberFlag(0);
                }
                // The cover ids selected for this person come from the clone, and the floater ids
                // and subtypes come from the current policy. The results are rebuilt into new
                // individual and floater lists for this policy.
                if(objPolicyInfo.isCoverAvailable()){
                    ArrayList<AdditionalBenefitInfo> benefitList = premiumCalculaterHelper.getCoverDetails(objPolicyInfo.getPolicyTypeGUID());
                    ArrayList<Integer> outPutIdList = objInsuredPersonInfo.getSelectedAdditionalBenefitForIndividual();
                    ArrayList<Integer> outPutIdListFloater = currentPolicy.getPremiumCalculationInfo().getSelectedAdditionalBenefitList();

                    List<Integer> outputSubTypeIdList = objInsuredPersonInfo.getSelectedAdditionalBenefitSubTypeForIndividual();
                    List<Integer> outputSubTypeIdListFloater = currentPolicy.getPremiumCalculationInfo().getSelectedAdditionalBenefitSubtypeList();

                    ArrayList<String> benefitNameList = new ArrayList<>();
                    ArrayList<String> benefitViewList = new ArrayList<>();
                    ArrayList<Integer> finalOutPutIdListIndividual = new ArrayList<>();
                    ArrayList<Integer> finalOutPutIdListFloater = new ArrayList<>();
                    ArrayList<Integer> finalOutPutSubTypeIdListIndividual = new ArrayList<>();
                    ArrayList<Integer> finalOutPutSubTypeIdListFloater = new ArrayList<>();
                    Map<Integer, String> outputCoverAmountMap = new LinkedHashMap<>();
                    Map<String, ArrayList<String>> subTypeBenefitNameMap = new HashMap<>();
                    // Collects the descriptions and cover views of every individual and floater
                    // cover chosen in the current policy, in one pair of lists.
                    for(int i=0;i<outPutIdList.size();i++){
                        AdditionalBenefitInfo objAdditionalBenefit = premiumCalculaterHelper.getCoverDetailsIndividual(outPutIdList.get(i));
                        benefitNameList.add(objAdditionalBenefit.getDescription());
                        benefitViewList.add(objAdditionalBenefit.getCoverView());
                    }
                    for(int i=0;i<outPutIdListFloater.size();i++){
                        AdditionalBenefitInfo objAdditionalBenefit = premiumCalculaterHelper.getCoverDetailsIndividual(outPutIdListFloater.get(i));
                        benefitNameList.add(objAdditionalBenefit.getDescription());
                        benefitViewList.add(objAdditionalBenefit.getCoverView());
                    }
                    // Maps each chosen cover description that has subtypes to the descriptions of
                    // its selected subtypes. Floater covers check the floater subtype selection
                    // and the others check this person's.
                    for(AdditionalBenefitInfo objAdditionalBenefit : premiumCalculaterHelper.getCoverDetails(policyTypeId)){
                        if(benefitNameList.contains(objAdditionalBenefit.getDescription()) && objAdditionalBenefit.isAdditionalBenefitSubTypeAvailable()){
                            List<Integer> coverSubTypesList = premiumCalculaterHelper.getCoverSubTypes(policyTypeId,objAdditionalBenefit.getAdditionalBenefitTypeGUID());
                            ArrayList<String> additionalSubTypeBeneftisList = new ArrayList<>();
                            List<Integer> concernedSubtypeList = objAdditionalBenefit.isAvailedAsFloater() ? outputSubTypeIdListFloater : outputSubTypeIdList;
                            for(Integer subTypeId : coverSubTypesList){
                                if(concernedSubtypeList.contains(subTypeId)){
                                    String description = premiumCalculaterHelper.getAdditionalBenefitSubtypeDescription(subTypeId);
                                    additionalSubTypeBeneftisList.add(description);
                                }
                            }
                            subTypeBenefitNameMap.put(objAdditionalBenefit.getDescription(),additionalSubTypeBeneftisList);
                        }
                    }
                    // A cover of this policy is kept when its description is among the chosen
                    // descriptions. The cover view check is separate, so the view may match any
                    // chosen cover rather than the same one.
                    for(AdditionalBenefitInfo objAdditionalBenefit : benefitList){
                        if(benefitNameList.contains(objAdditionalBenefit.getDescription())){
                            if(benefitViewList.contains(objAdditionalBenefit.getCoverView())){
                                if(objAdditionalBenefit.isAdditionalBenefitSubTypeAvailable()){
                                    // Subtypes are filtered by plan id when the cover's sub-view
                                    // depends on the plan, and by the current person's sum insured
                                    // parsed as an int when subtypes depend on sum insured.
                                    // Otherwise 0 is passed; a non-numeric sum insured makes
                                    // parseInt throw NumberFormatException.
                                    List<AdditionalBenefitSubtypeInfo> additionalBenefitSubtypeList = premiumCalculaterHelper
                                            .getAdditionalSubTypeBenefitsList(objAdditionalBenefit.getAdditionalBenefitTypeGUID(),
                                                    getPolicyPlanId(objAdditionalBenefit.isSubViewBasedOnPolicyPlan(), objPolicyInfo.getPolicyTypeGUID(), policyPlanNameCurrentPolicy),
                                                    objAdditionalBenefit.isAddOnSubTypesBasedOnSumInsured() ? Integer.parseInt(objCurrentPolicyInsuredPersonInfo.getSumInsured()):0);
                                    for(AdditionalBenefitSubtypeInfo objAdditionalBenefitSubtypeInfo : additionalBenefitSubtypeList){
                                        // A subtype is kept when its description was chosen under
                                        // the same cover description in the current policy.
                                        // Whether it goes to the individual or the floater lists
                                        // depends on this policy's cover, not on where it sat in
                                        // the current policy.
                                        if(subTypeBenefitNameMap.get(objAdditionalBenefit.getDescription()).contains(objAdditionalBenefitSubtypeInfo.getDescription())){
                                            if(!objAdditionalBenefit.isAvailedAsFloater()) {
                                                finalOutPutIdListIndividual.add(objAdditionalBenefit.getAdditionalBenefitTypeGUID());
                                                finalOutPutSubTypeIdListIndividual.add(objAdditionalBenefitSubtypeInfo.getAdditionalBenefitSubTypeGUID());
                                            }else{
                                                finalOutPutIdListFloater.add(objAdditionalBenefit.getAdditionalBenefitTypeGUID());
                                                finalOutPutSubTypeIdListFloater.add(objAdditionalBenefitSubtypeInfo.getAdditionalBenefitSubTypeGUID());
                                            }
                                            // For a "Description" sum insured type, the amount map
                                            // holds the subtype text; put overwrites, so the last
                                            // matching subtype wins.
                                            if(objAdditionalBenefit.getSumInsuredType().equalsIgnoreCase("Description")){
                                                outputCoverAmountMap.put(objAdditionalBenefit.getAdditionalBenefitTypeGUID(),objAdditionalBenefitSubtypeInfo.getDescription());
                                            }
                                        }
                                    }
                                }
                            }else{
                                // A cover without subtypes is added by id alone.
                                if(!objAdditionalBenefit.isAvailedAsFloater()){
                                    finalOutPutIdListIndividual.add(objAdditionalBenefit.getAdditionalBenefitTypeGUID());
                                }else{
                                    finalOutPutIdListFloater.add(objAdditionalBenefit.getAdditionalBenefitTypeGUID());
                                }
                            }
                            // Every other sum insured type takes its amount from
                            // HealthPremiumCalculationHelper.setOptionalCoverSumInsured for this
                            // person.
                            if(!objAdditionalBenefit.getSumInsuredType().equalsIgnoreCase("Description")){
                                String sumInsuredValue = HealthPremiumCalculationHelper.setOptionalCoverSumInsured(objInsuredPersonInfo,objAdditionalBenefit);
                                outputCoverAmountMap.put(objAdditionalBenefit.getAdditionalBenefitTypeGUID(),sumInsuredValue);
                            }
                        }
                    }
                    // Individual results belong to this clone only.
                    objInsuredPersonInfo.setCoverSumInsuredForIndividual(outputCoverAmountMap);
                    objInsuredPersonInfo.setSelectedAdditionalBenefitForIndividual(finalOutPutIdListIndividual);
                    objInsuredPersonInfo.setSelectedAdditionalBenefitSubTypeForIndividual(finalOutPutSubTypeIdListIndividual);

                    // Floater lists and the amount map are written once per person, so the values
                    // from the last person processed are the ones that remain. They go both to the
                    // premium info and to the saved policy, which setPolicyData reads back.
                    objSavedPolicyInfo.getPremiumCalculationInfo().setCoverSumInsured(outputCoverAmountMap);
                    objSavedPolicyInfo.getPremiumCalculationInfo().setSelectedAdditionalBenefitList(finalOutPutIdListFloater);
                    objSavedPolicyInfo.getPremiumCalculationInfo().setSelectedAdditionalBenefitSubtypeList(finalOutPutSubTypeIdListFloater);

                    objSavedPolicyInfo.setSelectedAdditionalBenefitList(finalOutPutIdListFloater);
                    objSavedPolicyInfo.setSelectedAdditionalBenefitSubtypeList(finalOutPutSubTypeIdListFloater);

                }
                // Discounts follow the same description matching as covers. This policy's discount
                // alone decides, through isIndividualDiscount, whether the match is individual or
                // floater.
                if(objPolicyInfo.isDiscountApplicable()){
                    ArrayList<Integer> individualUserDecidedDiscountList = objInsuredPersonInfo.getUserDecidedDiscountListForIndividual();
                    ArrayList<Integer> floaterUserDecidedDiscountList = currentPolicy.getPremiumCalculationInfo().getUserDecidedDiscountList();

                    ArrayList<Integer> individualUserDecidedDiscountSubtypeList = objInsuredPersonInfo.getUserDecidedDiscountSubtypeListForIndividual();
                    ArrayList<Integer> floaterUserDecidedDiscountSubtypeList = currentPolicy.getPremiumCalculationInfo().getUserDecidedDiscountSubtypeList();

                    ArrayList<UserDecidableDiscountInfo> policyDiscountList = premiumCalculaterHelper.getUserDecidableDiscountList(objPolicyInfo.getPolicyTypeGUID());
                    ArrayList<String> concernedDiscountNameList = new ArrayList<>();
                    ArrayList<String> concernedDiscounSubtypetNameList = new ArrayList<>();

                    ArrayList<Integer> finalIndividualUserDecidedDiscountList = new ArrayList<>();
                    ArrayList<Integer> finalFloaterUserDecidedDiscountList = new ArrayList<>();

                    ArrayList<Integer> finalIndividualUserDecidedDiscountSubtypeList = new ArrayList<>();
                    ArrayList<Integer> finalFloaterUserDecidedDiscountSubtypeList = new ArrayList<>();

                    for(int i=0;i<individualUserDecidedDiscountList.size();i++){
                        String description = premiumCalculaterHelper.getUserDecidedDiscountDescription(individualUserDecidedDiscountList.get(i));
                        concernedDiscountNameList.add(description);
                    }
                    for(int i=0;i<floaterUserDecidedDiscountList.size();i++){
                        String description = premiumCalculaterHelper.getUserDecidedDiscountDescription(floaterUserDecidedDiscountList.get(i));
                        concernedDiscountNameList.add(description);
                    }
                    for(int subTypeId : individualUserDecidedDiscountSubtypeList){
                        String description = premiumCalculaterHelper.getsUserDecidedDiscountSubtypeDescription(subTypeId);
                        concernedDiscounSubtypetNameList.add(description);
                    }
                    for(int subTypeId : floaterUserDecidedDiscountSubtypeList){
                        String description = premiumCalculaterHelper.getsUserDecidedDiscountSubtypeDescription(subTypeId);
                        concernedDiscounSubtypetNameList.add(description);
                    }
                    for(UserDecidableDiscountInfo objDiscountInfo : policyDiscountList){
                        if(concernedDiscountNameList.contains(objDiscountInfo.getDescription())){
                            if(objDiscountInfo.isDiscountSubtypeAvailable()){
                                // Subtypes here are filtered by the clone's sum insured string,
                                // unlike cover subtypes, which use a parsed int.
                                List<UserDecidableDiscountSubtypeInfo> discountSubTypeList = premiumCalculaterHelper.getUserDecidableDiscountSubtype(
                                        objPolicyInfo.getPolicyTypeGUID(),
                                        objDiscountInfo.getUserDecidableDiscountGUID(),
                                        objInsuredPersonInfo.getSumInsured());
                                for(UserDecidableDiscountSubtypeInfo objDiscountSubtypeInfo : discountSubTypeList){
                                    if(concernedDiscounSubtypetNameList.contains(objDiscountSubtypeInfo.getDescription())){
                                        if(objDiscountInfo.isIndividualDiscount()){
                                            finalIndividualUserDecidedDiscountList.add(objDiscountInfo.getUserDecidableDiscountGUID());
                                            finalIndividualUserDecidedDiscountSubtypeList.add(objDiscountSubtypeInfo.getUserDecidableDiscountSubtypeGUID());
                                        }else{
                                            finalFloaterUserDecidedDiscountList.add(objDiscountInfo.getUserDecidableDiscountGUID());
                                            finalFloaterUserDecidedDiscountSubtypeList.add(objDiscountSubtypeInfo.getUserDecidableDiscountSubtypeGUID());
                                        }
                                    }
                                }
                            }else{
                                if(objDiscountInfo.isIndividualDiscount()){
                                    finalIndividualUserDecidedDiscountList.add(objDiscountInfo.getUserDecidableDiscountGUID());
                                }
                                else finalFloaterUserDecidedDiscountList.add(objDiscountInfo.getUserDecidableDiscountGUID());
                            }
                        }
                    }
                    objInsuredPersonInfo.setUserDecidedDiscountListForIndividual(finalIndividualUserDecidedDiscountList);
                    objInsuredPersonInfo.setUserDecidedDiscountSubtypeListForIndividual(finalIndividualUserDecidedDiscountSubtypeList);

                    // Like the cover lists, the floater discount lists left behind come from the
                    // last person processed.
                    objSavedPolicyInfo.getPremiumCalculationInfo().setUserDecidedDiscountList(finalFloaterUserDecidedDiscountList);
                    objSavedPolicyInfo.getPremiumCalculationInfo().setUserDecidedDiscountSubtypeList(finalFloaterUserDecidedDiscountSubtypeList);

                    objSavedPolicyInfo.setSavedUserDecidableDiscountList(finalFloaterUserDecidedDiscountList);
                    objSavedPolicyInfo.setSavedUserDecidableDiscountSubtypeList(finalFloaterUserDecidedDiscountSubtypeList);
                }
                // Additional properties are not carried over; they are reset to this policy's
                // defaults.
                if (objPolicyInfo.isAdditionalPropertiesAvaialble()) {
                    ArrayList<ArrayList<Integer>> addtionalPropertiesValues = getDefaultAdditionalPropertiesIndividual(objPolicyInfo);
                    objInsuredPersonInfo.setSelectedAdditionalPropertiesForIndividual(addtionalPropertiesValues.get(0));
                    objInsuredPersonInfo.setSelectedAdditionalPropertySubtypesForIndividual(addtionalPropertiesValues.get(1));
                }
                insuredPersonList.add(objInsuredPersonInfo);
                // Calculation type 3 keeps only the first insured person, so three persons in the
                // current policy become one.
                if(objPolicyInfo.getPremiumCalculationType() == 3){
                    break;
                }
            }
            objSavedPolicyInfo.getPremiumCalculationInfo().setInsuredPersonList(insuredPersonList);
        }
    }


    /**
     * Finishes each compared policy once its insured persons are set. Per policy it applies the
     * sum insured, picks zone, subtype and period from the current policy, and copies the results
     * into the PremiumCalculationInfo used for the premium calculation.
     */
    public void setPolicyData(ArrayList<SavedPolicyInfo> comparedPoliciesList,SavedPolicyInfo currentPolicy, String sumInsuredCompany){
        for(SavedPolicyInfo objSavedPolicyInfo : comparedPoliciesList){
            PolicyInfo objPolicyInfo = objSavedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo();
            int policyTypeGUID = objPolicyInfo.getPolicyTypeGUID();
            boolean isZoneApplicable = objPolicyInfo.isZoneApplicable();
            // An empty company sum insured leaves individual policies unchanged. For a floater
            // policy it copies the first person's amount to everyone, so "300000" and "500000"
            // both become "300000", and the list must then be non-empty. A non-empty company value
            // overrides every person.
            if(sumInsuredCompany.equalsIgnoreCase("")){
                if(objPolicyInfo.getPremiumType().equalsIgnoreCase("Floater")){
                    String sumInsuredFloater = objSavedPolicyInfo.getPremiumCalculationInfo().getInsuredPersonList().get(0).getSumInsured();
                    for(InsuredPersonInfo objInsuredPersonInfo : objSavedPolicyInfo.getPremiumCalculationInfo().getInsuredPersonList()){
                        objInsuredPersonInfo.setSumInsured(sumInsuredFloater);
                    }
                }
            }else{
                for (InsuredPersonInfo objInsuredPersonInfo : objSavedPolicyInfo.getPremiumCalculationInfo().getInsuredPersonList()){
                    objInsuredPersonInfo.setSumInsured(sumInsuredCompany);
                }
            }
            // The zone stays 1 unless zones apply to this policy.
            int zoneId = 1;
            if(isZoneApplicable) {
                zoneId = getZoneGUID(policyTypeGUID, objSavedPolicyInfo);
            }
            // Only the non-travel branch stores this value; otherwise the saved policy's existing
            // period is what gets copied below.
            int policyPeriod = 1;
            String policyPlanName ="";
            // Without subtypes the id is 0 and the plan name stays "".
            if (objPolicyInfo.isPolicySubtypeAvailable()) {
                policyPlanName = setPolicySubtypeID(objSavedPolicyInfo, objPolicyInfo,currentPolicy);
            } else {
                objSavedPolicyInfo.setPolicySubtypeID(0);
            }
            if (objPolicyInfo.isPolicyPeriodAvailble()) {
                // Category 7 policies copy the current policy's travel days instead of a period
                // id.
                if (objPolicyInfo.getPolicyCategoryTypeID() == 7) {
                    objSavedPolicyInfo.setTravelPolicyPeriodDays(currentPolicy.getPremiumCalculationInfo().getTravelPolicyPeriodDays());
                } else {
                    // The current policy's period description is looked up in this policy. With no
                    // description, the result is 1 when the current policy has no periods, else 0.
                    // A current policy of category 7 then forces 1.
                    policyPeriod = !currentPolicy.getPremiumCalculationInfo().getPolicyPeriodDescription().equalsIgnoreCase("") ?
                            premiumCalculaterHelper.getPolicyPeriodID(policyTypeGUID, currentPolicy.getPremiumCalculationInfo().getPolicyPeriodDescription()):
                            !currentPolicy.getPremiumCalculationInfo().getObjPolicyInfo().isPolicyPeriodAvailble() ? 1 : 0;
                    policyPeriod = currentPolicy.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID() == 7 ? 1 : policyPeriod;
                    objSavedPolicyInfo.setPolicyPeriod(policyPeriod);
                }
            }
            objSavedPolicyInfo.getPremiumCalculationInfo().setZoneGUID(zoneId);
            objSavedPolicyInfo.getPremiumCalculationInfo().setPolicyPeriod(objSavedPolicyInfo.getPolicyPeriod());

            // Every compared policy gets the same fixed service tax of 18.0.
            objSavedPolicyInfo.getPremiumCalculationInfo().setServiceTax("18.0");
            objSavedPolicyInfo.getPremiumCalculationInfo().setPolicyPlanString(policyPlanName);

            // Copies the floater cover list saved by setInsuredPersonListInComparisonPolicies; a
            // list that is not an ArrayList makes this cast throw ClassCastException.
            objSavedPolicyInfo.getPremiumCalculationInfo().setSelectedAdditionalBenefitList((ArrayList<Integer>) objSavedPolicyInfo.getSelectedAdditionalBenefitList());
            objSavedPolicyInfo.getPremiumCalculationInfo().setPolicySubtypeID(objSavedPolicyInfo.getPolicySubtypeID());
            objSavedPolicyInfo.getPremiumCalculationInfo().setFromComparison(false);
        }
    }


}
