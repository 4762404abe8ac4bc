/*
 * Turns a premium calculation (a PremiumCalculationInfo, its PolicyInfo and the insured persons)
 * into ordered label-to-value maps for display, and adds small string helpers for ages, subtypes,
 * discount labels and person labels. constructViewRenderInsurerObject builds one insured person's
 * rows. getSummaryHeaderData builds the policy-level rows and, when comparing, calls
 * addComparisonCardData, whose four setters merge Yes/No rows for covers and user-decidable
 * discounts into that same map. Because the maps are LinkedHashMaps, call order decides row order,
 * and a repeated key keeps its first position but takes the last value. Each database-backed
 * method opens its own PremiumCalculaterHelper in try-with-resources and sends exceptions to
 * ErrorHandler, so callers get whatever rows were built before the failure.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyDefinitionInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.ZoneInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HealthPremiumCalculationHelper {

    /**
     * Fills comparison rows in a fixed order: floater discounts, floater covers, per-person
     * covers, then per-person discounts. All four write into objMap, and the setters never turn an
     * existing "Yes" back into "No", so a row ends up "Yes" if any of these sources selected it.
     */
    private static void addComparisonCardData(Map<String, String> objMap, PremiumCalculationInfo objPCI, Context context) {
        setFloaterUserDecidable(objMap, objPCI, context);
        setFloaterCoversData(objMap, objPCI, context);
        setIndividualCovers(objMap, objPCI, context);
        setIndividualUserDecidable(objMap, objPCI, context);
    }

    /**
     * Builds one insured person's display rows: label and name, age and date of birth,
     * relationship, sum insured details (Individual premium type only), additional properties,
     * basic premium with cover, discount and loading rows, and finally the premium amount. Any
     * exception is handled by ErrorHandler and the rows built so far are returned.
     */
    public static Map<String, String> constructViewRenderInsurerObject(InsuredPersonInfo objInsurer, String strInsurerLabel, PolicyInfo objPolicyInfo, Context context, PremiumCalculationInfo objPremiumCalculationInfo) {
        Map<String, String> mapOrderedResults = new LinkedHashMap<>();
        // The helper is closed by try-with-resources even when a later step throws. Exceptions are
        // caught below, so this method never throws to its caller.
        try (PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context)) {
            //local params
            Map<String, String> mapCoverIndividual;
            Map<String, String> mapDiscountIndividual;
            Map<String, String> mapLoadingIndividual;

            mapCoverIndividual = objInsurer.getCoverIndividual();
            mapDiscountIndividual = objInsurer.getDiscountIndividual();
            mapLoadingIndividual = objInsurer.getLoadingCoverIndividualMap();
            //logic begins
            mapOrderedResults.put(strInsurerLabel, objInsurer.getInsurerName());
            // For policy type 13, age and date of birth are shown only for the SELF person. For
            // every other policy type they are shown for each person.
            if (objPolicyInfo.getPolicyTypeGUID() == 13) {
                if (objInsurer.getReltionShip().equalsIgnoreCase("SELF")) {
                    mapOrderedResults.put(context.getResources().getString(R.string.age_lowercase), objInsurer.getInsurerAge());
                    // An empty date of birth string leaves out the row. A null one makes
                    // equalsIgnoreCase throw, which ends the map early through the catch block.
                    if (!objInsurer.getInsurerDOB().equalsIgnoreCase("")) {
                        mapOrderedResults.put(context.getResources().getString(R.string.date_of_birth), objInsurer.getInsurerDOB());
                    }
                }
            } else {
                mapOrderedResults.put(context.getResources().getString(R.string.age_lowercase), objInsurer.getInsurerAge());
                if (!objInsurer.getInsurerDOB().equalsIgnoreCase("")) {
                    mapOrderedResults.put(context.getResources().getString(R.string.date_of_birth), objInsurer.getInsurerDOB());
                }
            }
            // Under policy type 13 a SON relationship is shown as the child label followed by a
            // space. Every other relationship, and every relationship under other policy types, is
            // shown as stored.
            if (objPolicyInfo.getPolicyTypeGUID() == 13) {
                if (objInsurer.getReltionShip().equalsIgnoreCase("SON")) {
                    mapOrderedResults.put(context.getResources().getString(R.string.relationship_lowercase), context.getResources().getString(R.string.child_uppercase) + " ");
                } else {
                    mapOrderedResults.put(context.getResources().getString(R.string.relationship_lowercase), objInsurer.getReltionShip());
                }
            } else {
                mapOrderedResults.put(context.getResources().getString(R.string.relationship_lowercase), objInsurer.getReltionShip());
            }

            // Per-person sum insured, threshold and policy-definition rows appear only for the
            // Individual premium type. For other premium types getSummaryHeaderData writes these
            // rows once, using the first insured person.
            if (objPolicyInfo.getPremiumType().equalsIgnoreCase("Individual")) {
                mapOrderedResults.put(objPolicyInfo.getSumInsuredHint(), AgentAuxHelper.currencySymbol(objPolicyInfo, context) + objInsurer.getSumInsured());
                if (objPolicyInfo.isThresholdApplicable()) {
                    mapOrderedResults.put(objPolicyInfo.getThersholdDescription(), AgentAuxUtils.addRupee + objInsurer.getThreshold());
                }
                if (objPolicyInfo.isPolicyDefinitionAvailable()) {
                    int intPolicyTypeID = objPolicyInfo.getPolicyTypeGUID();
                    // Definitions are loaded for the policy type. Each value is then looked up
                    // with this person's sum insured and age and the calculation's subtype. Rows
                    // are keyed by description, so two definitions with the same description end
                    // up as a single row holding the later value.
                    ArrayList<PolicyDefinitionInfo> allPolicyDefinitionInfo = objPCHelper.getPolicyDefinitionViews(intPolicyTypeID);
                    for (PolicyDefinitionInfo objPolicyDefinitionInfo : allPolicyDefinitionInfo) {
                        String strPolicyDefinitionValue = objPCHelper.getPolicyDefinitionValue(objPolicyDefinitionInfo.getPolicyDefinitionGUID(), objPolicyDefinitionInfo.isPolicySubtypeAvailable(), objPolicyDefinitionInfo.isAgeAvailable(), objInsurer.getSumInsured(), objPremiumCalculationInfo.getPolicySubtypeID(), objInsurer.getInsurerAge(), objPolicyInfo.getPolicyTypeGUID());
                        mapOrderedResults.put(objPolicyDefinitionInfo.getDescription(), AgentAuxUtils.addRupee + strPolicyDefinitionValue);
                    }
                }
            }
            // The key and value lists are treated as parallel and are walked by the key list's
            // size. A value list shorter than the key list throws IndexOutOfBoundsException, which
            // the catch block absorbs, leaving the later rows out.
            if (objPolicyInfo.isAdditionalPropertiesAvaialble()) {
                List<String> lstAdditionalPropertyKey = objInsurer.getAdditionalPropertyKey();
                List<String> lstAdditionalPropertyValue = objInsurer.getAdditionalPropertyValue();
                for (int i = 0; i < lstAdditionalPropertyKey.size(); i++) {
                    mapOrderedResults.put(lstAdditionalPropertyKey.get(i), lstAdditionalPropertyValue.get(i));
                }
            }
            if (mapCoverIndividual != null) {
                for (Map.Entry<String, String> entry : mapCoverIndividual.entrySet()) {
                    // The basic premium row is put just before the first cover row, so it sits
                    // above the cover rows in display order. Re-putting an existing key does not
                    // move it.
                    if (!mapOrderedResults.containsKey("Basic Premium Amount")) {
                        mapOrderedResults.put(context.getResources().getString(R.string.basic_premium_amount), AgentAuxUtils.addRupee + objInsurer.getBasicPremiumRate());
                    }
                    mapOrderedResults.put(entry.getKey(), entry.getValue());
                }
            }

            if (mapDiscountIndividual != null) {
                for (Map.Entry<String, String> entry : mapDiscountIndividual.entrySet()) {
                    // The basic premium row is re-put on every discount entry. A LinkedHashMap
                    // keeps the key's first position, so the row appears once, either above the
                    // covers or above the first discount. Discount labels get the percentage
                    // suffix, and values get the minus marker before the rupee sign.
                    mapOrderedResults.put(context.getResources().getString(R.string.basic_premium_amount), AgentAuxUtils.addRupee + objInsurer.getBasicPremiumRate());
                    mapOrderedResults.put(entry.getKey() + AgentAuxUtils.addPercentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + entry.getValue());
                }
            }
            if (mapLoadingIndividual != null) {
                for (Map.Entry<String, String> entry : mapLoadingIndividual.entrySet()) {
                    if (!mapOrderedResults.containsKey("Basic Premium Amount")) {
                        mapOrderedResults.put(context.getResources().getString(R.string.basic_premium_amount), AgentAuxUtils.addRupee + objInsurer.getBasicPremiumRate());
                    }
                    // Loading rows mirror the discount rows but use the plus marker. The basic
                    // premium row is added first only if nothing before added it.
                    mapOrderedResults.put(entry.getKey() + AgentAuxUtils.addPercentage, AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + entry.getValue());
                }
            }
            // The premium amount is always the last row and uses the policy's own currency prefix
            // rather than the fixed rupee constant.
            mapOrderedResults.put(context.getResources().getString(R.string.premium_amount_lowercase), objPolicyInfo.getPremiumRateCurrency() + objInsurer.getPremiumRate());
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        return mapOrderedResults;
    }

    /**
     * Returns every whole age from the policy type's minimum to its maximum, both included, as
     * strings; for example min 18 and max 65 give 48 entries from "18" to "65". A minimum above
     * the maximum yields an empty array.
     */
    public static String[] getAgeArray(Context context, int intPolicyTypeID) {
        PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context);
        List<String> lstAge = new ArrayList<>();
        int intMinAge = objPCHelper.getAgeMinimum(intPolicyTypeID);
        int intMaxAge = objPCHelper.getAgeMaximum(intPolicyTypeID);
        for (int i = intMinAge; i <= intMaxAge; i++) {
            lstAge.add(String.valueOf(i));
        }
        // toArray fills the presized array and returns it, so the result has exactly lstAge.size()
        // elements.
        String[] strAgeArray = new String[lstAge.size()];
        strAgeArray = lstAge.toArray(strAgeArray);
        return strAgeArray;
    }

    /**
     * Returns the adult/child code found inside the subtype string by plain substring search, or
     * "" if none matches. When several codes match, the last one in array order wins; for example
     * "11A2C" contains "1A2C" and returns it.
     */
    public static String getBasePolicySubtypeSubStr(String strSubtype) {
        String[] basePolicySubtypeArray = {"1A0C", "1A1C", "1A2C", "1A3C", "1A4C", "1A5C", "2A0C", "2A1C", "2A2C", "2A3C", "2A4C", "2A5C"};
        String str = "";
        for (String basePolicySubtypeArray1 : basePolicySubtypeArray) {
            if (strSubtype.contains(basePolicySubtypeArray1)) {
                str = basePolicySubtypeArray1;
            }
        }
        return str;
    }


    /**
     * A serial number of 0 marks the proposer, and any other number marks an insured person. The
     * _semiColon variant of each label is used only when the person has a non-empty name.
     */
    public static String getInsurerPersonName(InsuredPersonInfo objInsurer, Context context) {
        String strMessage = "";
        int intProposer = objInsurer.getSerialNO();
        if (intProposer == 0) {
            if (objInsurer.getInsurerName().equalsIgnoreCase("")) {
                strMessage = context.getResources().getString(R.string.proposer);
            } else {
                strMessage = context.getResources().getString(R.string.proposer_semiColon);
            }
        } else {
            if (objInsurer.getInsurerName().equalsIgnoreCase("")) {
                strMessage = context.getResources().getString(R.string.insured);
            } else {
                strMessage = context.getResources().getString(R.string.insured_semiColon);
            }
        }
        return strMessage;
    }

    /**
     * Takes the last number in the discount key, which may carry a leading minus or a decimal
     * part, and formats it as a save note. For example the key "Long Term 2 Years 7.5" matches "2"
     * and then "7.5", giving " ( Save 7.5 % )". A key with no number gives 0.0, and a whole number
     * such as 10 prints as 10.0 because the value is a float.
     */
    public static String getLongTermDiscountSavePercentage(Map.Entry<String, String> entry) {
        String strDiscountKey = entry.getKey();
        String result = "";
        float fltSavePercentage = 0;
        final String REGEX = "[-]?[0-9]*\\.?[0-9]+";
        final Pattern p = Pattern.compile(REGEX);
        final Matcher m = p.matcher(strDiscountKey);
        while (m.find()) {
            fltSavePercentage = Float.parseFloat(m.group());
        }

        result = "";
        result += " ( Save " + fltSavePercentage + " % )";

        return result;
    }

    /**
     * Extracts the save percentage the same way as getLongTermDiscountSavePercentage, then puts
     * the notice label in front of it.
     */
    public static String getLongTermDiscountYearlyBasisSavePercentage(Map.Entry<String, String> entry, Map<String, String> objSavedPolicyInfoMap, String strQuoteMessageNoticeLabel) {
        String strDiscountKey = entry.getKey();
        String result = "";
        float fltSavePercentage = 0;

        final String REGEX = "[-]?[0-9]*\\.?[0-9]+";
        final Pattern p = Pattern.compile(REGEX);
        final Matcher m = p.matcher(strDiscountKey);
        while (m.find()) {
            fltSavePercentage = Float.parseFloat(m.group());
        }

        // The saved map must hold "Policy Period". Otherwise get returns null and charAt throws,
        // and this method does not catch it. Only the first character is used, so "3 Years" gives
        // 3.
        String yearleyCount = objSavedPolicyInfoMap.get("Policy Period");
        result = strQuoteMessageNoticeLabel;
        result += " ( Save " + fltSavePercentage + "% off on " + yearleyCount.charAt(0) + " years )";

        return result;
    }

    /*  This function compute the string to show adults and children
     *  in policy covers according to maximum relationship member
     */
    public static String getPolicyMemberString(ArrayList<InsuredPersonInfo> lstIPI, PolicyInfo objPolicyInfo, PremiumCalculationInfo objPCI, Context context) {
        //inits
        String strPolicySubtype = objPCI.getPolicySubtypeString();
        // Adult and child counts read from the insured list. A person is a child only if the
        // relationship is SON, DAUGHTER, GRAND SON or GRAND DAUGHTER, ignoring case; every other
        // relationship counts as an adult.
        int intAdultMembers = 0;
        int intChildMembers = 0;
        int intAdults;
        int intChildren;
        int intNoOfMembers = 0;
        //calculations
        for (int i = 0; i < lstIPI.size(); i++) {
            // A null relationship makes equalsIgnoreCase throw. The exception propagates to the
            // caller, which in getSummaryHeaderData is the catch block there.
            if (lstIPI.get(i).getReltionShip().equalsIgnoreCase("SON") || lstIPI.get(i).getReltionShip().equalsIgnoreCase("DAUGHTER") || lstIPI.get(i).getReltionShip().equalsIgnoreCase("GRAND SON") || lstIPI.get(i).getReltionShip().equalsIgnoreCase("GRAND DAUGHTER")) {
                intChildMembers++;
            } else {
                intAdultMembers++;
            }
        }
        try {
            // The subtype string is read positionally: its first character gives the adults and
            // its third the children, so "2A1C" gives 2 and 1. A missing or non-digit character
            // falls back to 0.
            intAdults = Integer.parseInt(String.valueOf(strPolicySubtype.charAt(0)));
        } catch (Exception exception) {
            intAdults = 0;
        }
        try {
            intChildren = Integer.parseInt(String.valueOf(strPolicySubtype.charAt(2)));
        } catch (Exception exception) {
            intChildren = 0;
        }
        // The subtype counts are adjusted when the maximum-relationship text contains "P" or the
        // person limit is not 1. With a limit above 1, the insured adults minus one and the
        // insured children are added; for "2A1C" with SELF, SPOUSE and SON insured this gives
        // 2+2-1=3 adults and 1+1=2 children. Otherwise the children are added to the adults and
        // the fifth character becomes the child count. That read is outside any try, so a shorter
        // string throws to the caller.
        if (objPolicyInfo.getMaximumRelationshipMember().contains("P") || objPolicyInfo.getMaxNoOfPersons() != 1) {
            if (objPolicyInfo.getMaxNoOfPersons() > 1) {
                intAdults = intAdults + intAdultMembers - 1;
                intChildren = intChildren + intChildMembers;
            } else {
                intAdults = intAdults + intChildren;
                intChildren = Integer.parseInt(String.valueOf(strPolicySubtype.charAt(4)));
            }
        }
        try {
            // Every non-digit is stripped and what is left is parsed, so "2A1C" gives 21. A string
            // with no digits, or too many digits for an int, falls back to 0.
            intNoOfMembers = Integer.parseInt(strPolicySubtype.replaceAll("[^0-9]", ""));
        } catch (Exception exception) {
            intNoOfMembers = 0;
        }
        // With "Members" in the maximum-relationship text the result is the
        // proposer-with-N-family-members form. Otherwise it is the adults-and-children form.
        if (objPolicyInfo.getMaximumRelationshipMember().contains("Members")) {
            return context.getResources().getString(R.string.proposer_with) + " " + (intNoOfMembers) + " " + context.getResources().getString(R.string.family_members);
        } else {
            return intAdults + " " + context.getResources().getString(R.string.adult_and) + " " + intChildren + " " + context.getResources().getString(R.string.children);
        }
    }

    /**
     * Returns the selected subtype only if the list holds an equal string, and "" otherwise.
     */
    public static String getSelectedSubtypeSubStr(ArrayList<String> lstSubtypes, String strSelectedSubtype) {
        if (lstSubtypes.contains(strSelectedSubtype)) {
            return strSelectedSubtype;
        } else {
            return "";
        }
    }

    /**
     * Builds the policy-level summary in display order: zone, period, covers, plan, the floater
     * sum insured rows, optional comparison rows, gross total, floater covers and discounts, net
     * premium, state rows, GST and final payable premium. Exceptions are handled by ErrorHandler
     * and the rows built so far are returned.
     */
    public static Map<String, String> getSummaryHeaderData(Context context, PremiumCalculationInfo objPCI, PolicyInfo objPolicyInfo, boolean isPolicyCompared) {
        Map<String, String> mapSummaryResult = new LinkedHashMap<>();
        try (PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context)) {
            //local inits
            int intPolicyTypeGUID = objPolicyInfo.getPolicyTypeGUID();
            ArrayList<InsuredPersonInfo> lstIPI = objPCI.getInsuredPersonList();
            Map<String, String> mapCoverFloater;
            Map<String, String> mapDiscountFloater;
            Map<String, String> mapStateViewPremiumCalculation;

            mapCoverFloater = objPCI.getCoverFloater();
            mapDiscountFloater = objPCI.getDiscountFloater();
            mapStateViewPremiumCalculation = objPCI.getStateViewPremiumCalculationInfo();

            if (objPolicyInfo.isZoneApplicable()) {
                // The zone row label comes from the looked-up ZoneInfo for the calculation's zone
                // GUID.
                ZoneInfo objLocalZoneInfo = objPCHelper.getZoneInfo(objPCI.getZoneGUID());
                mapSummaryResult.put(context.getResources().getString(R.string.zone), objLocalZoneInfo.getZone());
            }
            //logic begins
            if (objPolicyInfo.isPolicyPeriodAvailble()) {
                // Policy category 7 shows the travel period-in-days string as stored. Every other
                // category shows the numeric period with a singular label for exactly 1 and the
                // plural label otherwise.
                if (objPolicyInfo.getPolicyCategoryTypeID() != 7) {
                    if (objPCI.getPolicyPeriod() == 1) {
                        mapSummaryResult.put(context.getResources().getString(R.string.policy_period), objPCI.getPolicyPeriod() + " " + context.getResources().getString(R.string.year_uppercase));
                    } else {
                        mapSummaryResult.put(context.getResources().getString(R.string.policy_period), objPCI.getPolicyPeriod() + " " + context.getResources().getString(R.string.years_camel_case));
                    }
                } else {
                    mapSummaryResult.put(context.getResources().getString(R.string.policy_period), objPCI.getTravelPolicyPeriodDays());
                }
            }
            // The policy covers row is added only when a subtype string is present, because
            // getPolicyMemberString parses that string by position.
            if (!objPCI.getPolicySubtypeString().equalsIgnoreCase("")) {
                String strPolicyMember = getPolicyMemberString(lstIPI, objPolicyInfo, objPCI, context);
                if (objPolicyInfo.getMaximumRelationshipMember().contains("Members")) {
                    mapSummaryResult.put(context.getResources().getString(R.string.policy_covers), strPolicyMember);
                } else {
                    mapSummaryResult.put(context.getResources().getString(R.string.policy_covers), strPolicyMember);
                }
            }

            if (!objPCI.getPolicyPlanString().equalsIgnoreCase("")) {
                String strPolicyPlan = objPCI.getPolicyPlanString();
                mapSummaryResult.put(context.getResources().getString(R.string.policy_plan), strPolicyPlan);
            }

            // Premium types other than Individual show one sum insured, threshold and definition
            // set taken from the first insured person. An empty insured list throws
            // IndexOutOfBoundsException here, which cuts the summary short.
            if (!objPolicyInfo.getPremiumType().equalsIgnoreCase("Individual")) {
                mapSummaryResult.put(objPolicyInfo.getSumInsuredHint(), AgentAuxHelper.currencySymbol(objPolicyInfo, context) + lstIPI.get(0).getSumInsured());
                if (objPolicyInfo.isThresholdApplicable()) {
                    mapSummaryResult.put(objPolicyInfo.getThersholdDescription(), AgentAuxUtils.addRupee + lstIPI.get(0).getThreshold());
                }
                if (objPolicyInfo.isPolicyDefinitionAvailable()) {
                    ArrayList<PolicyDefinitionInfo> allPolicyDefinitionInfo = objPCHelper.getPolicyDefinitionViews(intPolicyTypeGUID);
                    for (PolicyDefinitionInfo objPolicyDefinitionInfo : allPolicyDefinitionInfo) {
                        String strPolicyDefinitionValue = objPCHelper.getPolicyDefinitionValue(objPolicyDefinitionInfo.getPolicyDefinitionGUID(), objPolicyDefinitionInfo.isPolicySubtypeAvailable(), objPolicyDefinitionInfo.isAgeAvailable(), lstIPI.get(0).getSumInsured(), objPCI.getPolicySubtypeID(), lstIPI.get(0).getInsurerAge(), intPolicyTypeGUID);
                        mapSummaryResult.put(objPolicyDefinitionInfo.getDescription(), AgentAuxUtils.addRupee + strPolicyDefinitionValue);
                    }
                }
            }

            // Comparison Yes/No rows are inserted before the gross total, so they appear between
            // the header rows and the premium figures.
            if (isPolicyCompared) {
                addComparisonCardData(mapSummaryResult, objPCI, context);
            }

            mapSummaryResult.put(context.getResources().getString(R.string.gross_total_premium), objPolicyInfo.getPremiumRateCurrency() + objPCI.getGrossTotalPremium());

            if (mapCoverFloater != null) {
                for (Map.Entry<String, String> entry : mapCoverFloater.entrySet()) {
                    // The first " ( " in each floater cover label is preceded by a line break so
                    // the bracketed part wraps; for example "Cover A ( 10% )" becomes "Cover A\n (
                    // 10% )".
                    mapSummaryResult.put(entry.getKey().replace(" ( ", "\n ( "), entry.getValue());
                }
            }
            if (mapDiscountFloater != null) {
                for (Map.Entry<String, String> entry : mapDiscountFloater.entrySet()) {
                    mapSummaryResult.put(entry.getKey() + AgentAuxUtils.addPercentage, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + entry.getValue());
                }
            }
            mapSummaryResult.put(context.getResources().getString(R.string.net_premium), objPolicyInfo.getPremiumRateCurrency() + objPCI.getNetPremium());
            if (mapStateViewPremiumCalculation != null) {
                for (Map.Entry<String, String> entry : mapStateViewPremiumCalculation.entrySet()) {
                    mapSummaryResult.put(entry.getKey(), AgentAuxUtils.addRupee + entry.getValue());
                }
            }
            // The inner format gives "GST 18 " for a tax of 18, and the outer one appends a
            // literal percent sign, giving the label "GST 18 %".
            mapSummaryResult.put(String.format("%s%%", String.format("GST %s ", objPCI.getServiceTax())), objPolicyInfo.getPremiumRateCurrency() + objPCI.getServiceTaxAmount());
            mapSummaryResult.put(context.getResources().getString(R.string.final_payable_premium), objPolicyInfo.getPremiumRateCurrency() + objPCI.getFinalPayablePremium());
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
        return mapSummaryResult;
    }

    /**
     * For each cover, the row keyed by its description becomes "Yes" if any selected id matches
     * its type GUID. Otherwise it is set to "No" only if absent or not already "Yes". This lets
     * repeated calls for several persons merge: one selection anywhere leaves "Yes". Covers
     * sharing a description share one row.
     */
    private static void setAdditionalCoverData(ArrayList<AdditionalBenefitInfo> lstAdditionalCoverDetails, ArrayList<Integer> lstUserAdditionalCovers, Map<String, String> objMap) {
        for (AdditionalBenefitInfo objAdditionalCoverDetails : lstAdditionalCoverDetails) {
            if (!lstUserAdditionalCovers.isEmpty()) {
                for (int intuserCoverId : lstUserAdditionalCovers) {
                    if (intuserCoverId == objAdditionalCoverDetails.getAdditionalBenefitTypeGUID()) {
                        objMap.put(objAdditionalCoverDetails.getDescription(), "Yes");
                    } else if (!objMap.containsKey(objAdditionalCoverDetails.getDescription()) || !objMap.get(objAdditionalCoverDetails.getDescription()).equalsIgnoreCase("Yes")) {
                        objMap.put(objAdditionalCoverDetails.getDescription(), "No");
                    }
                    if (!objMap.containsKey(objAdditionalCoverDetails.getDescription())) {
                        objMap.put(objAdditionalCoverDetails.getDescription(), "No");
                    }
                }
            } else {
                if (!objMap.containsKey(objAdditionalCoverDetails.getDescription()) || !objMap.get(objAdditionalCoverDetails.getDescription()).equalsIgnoreCase("Yes")) {
                    objMap.put(objAdditionalCoverDetails.getDescription(), "No");
                }
                if (!objMap.containsKey(objAdditionalCoverDetails.getDescription())) {
                    objMap.put(objAdditionalCoverDetails.getDescription(), "No");
                }
            }
        }
    }

    /**
     * Floater cover rows are added only when the policy has covers available. The selection comes
     * from the calculation as a whole rather than from any one person.
     */
    private static void setFloaterCoversData(Map<String, String> objMap, PremiumCalculationInfo objPCI, Context context) {
        ArrayList<Integer> lstUserAdditionalCovers = objPCI.getSelectedAdditionalBenefitList();
        try (PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context)) {
            PolicyInfo objPolicyInfo = objPCI.getObjPolicyInfo();
            if (objPolicyInfo.isCoverAvailable()) {
                ArrayList<AdditionalBenefitInfo> lstAdditionalCoverDetails = objPCHelper.getCoverDetails(objPolicyInfo.getPolicyTypeGUID());
                setAdditionalCoverData(lstAdditionalCoverDetails, lstUserAdditionalCovers, objMap);
            }
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Floater discount rows need both the policy-level discount flag and the discount type's
     * user-decidable flag. Otherwise nothing is written.
     */
    private static void setFloaterUserDecidable(Map<String, String> objMap, PremiumCalculationInfo objPCI, Context context) {
        ArrayList<Integer> lstUserDiscountCovers = objPCI.getUserDecidedDiscountList();
        try (PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context)) {
            PolicyInfo objPolicyInfo = objPCI.getObjPolicyInfo();
            if (objPolicyInfo.isDiscountApplicable()) {
                if (objPCHelper.getDiscountTypeDetails(objPolicyInfo.getPolicyTypeGUID()).isUserDecidableDiscountApplicable()) {
                    ArrayList<UserDecidableDiscountInfo> lstUserDecidableDiscount = objPCHelper.getUserDecidableDiscountList(objPolicyInfo.getPolicyTypeGUID());
                    setUserDecidableDiscountData(lstUserDecidableDiscount, lstUserDiscountCovers, objMap);
                }
            }
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Runs the cover merge once per insured person with that person's own selection. The cover
     * list is fetched again on each pass, and no availability flag is checked, so every cover of
     * the policy type gets a row whenever at least one person is insured.
     */
    private static void setIndividualCovers(Map<String, String> objMap, PremiumCalculationInfo objPCI, Context context) {
        ArrayList<InsuredPersonInfo> lstIPI = objPCI.getInsuredPersonList();
        try (PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context)) {
            PolicyInfo objPolicyInfo = objPCI.getObjPolicyInfo();
            for (InsuredPersonInfo objIPI : lstIPI) {
                ArrayList<Integer> lstUserAdditionalCoversIndividualArr = objIPI.getSelectedAdditionalBenefitForIndividual();
                ArrayList<AdditionalBenefitInfo> lstAdditionalCoverDetails = objPCHelper.getCoverDetails(objPolicyInfo.getPolicyTypeGUID());
                setAdditionalCoverData(lstAdditionalCoverDetails, lstUserAdditionalCoversIndividualArr, objMap);
            }
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }

    }

    /**
     * Runs the discount merge once per insured person with that person's selections. Unlike
     * setFloaterUserDecidable, no discount flag is checked, so rows appear whenever the discount
     * list query returns a non-null list.
     */
    private static void setIndividualUserDecidable(Map<String, String> objMap, PremiumCalculationInfo objPCI, Context context) {
        try (PremiumCalculaterHelper objPCHelper = new PremiumCalculaterHelper(context)) {
            PolicyInfo objPolicyInfo = objPCI.getObjPolicyInfo();
            ArrayList<InsuredPersonInfo> lstIPI = objPCI.getInsuredPersonList();
            for (InsuredPersonInfo objIPI : lstIPI) {
                ArrayList<Integer> lstUserDiscountListIndividual = objIPI.getUserDecidedDiscountListForIndividual();
                ArrayList<UserDecidableDiscountInfo> lstUserDecidableDiscount = objPCHelper.getUserDecidableDiscountList(objPolicyInfo.getPolicyTypeGUID());
                setUserDecidableDiscountData(lstUserDecidableDiscount, lstUserDiscountListIndividual, objMap);
            }
        } catch (Exception e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Picks the person's sum insured or threshold, depending on the benefit's sum insured type. It
     * returns "0" for any other type or when the chosen value is empty. A null type makes the
     * string switch throw.
     */
    public static String setOptionalCoverSumInsured(InsuredPersonInfo objInsureredPersonInfo, AdditionalBenefitInfo objAdditionalBenefitInfo) {
        String result = "0";
        switch (objAdditionalBenefitInfo.getSumInsuredType()) {
            case "SumInsured":
                if (!objInsureredPersonInfo.getSumInsured().equalsIgnoreCase("")) {
                    result = objInsureredPersonInfo.getSumInsured();
                }
                break;
            case "Threshold":
                if (!objInsureredPersonInfo.getThreshold().equalsIgnoreCase("")) {
                    result = objInsureredPersonInfo.getThreshold();
                }
                break;
        }
        return result;
    }

    /**
     * Same merge rule as setAdditionalCoverData, keyed by discount description and matched on the
     * discount GUID. A null discount list writes nothing. A null or empty selection marks every
     * discount "No" unless an earlier call already set "Yes".
     */
    private static void setUserDecidableDiscountData(ArrayList<UserDecidableDiscountInfo> lstUserDecidableDiscountInfo, ArrayList<Integer> lstUserDiscountCovers, Map<String, String> objMap) {
        if (lstUserDecidableDiscountInfo != null) {
            for (UserDecidableDiscountInfo objUserDecidableDiscountInfo : lstUserDecidableDiscountInfo) {
                if (lstUserDiscountCovers != null && !lstUserDiscountCovers.isEmpty()) {
                    for (int intuserDecidedDiscount : lstUserDiscountCovers) {
                        if (intuserDecidedDiscount == objUserDecidableDiscountInfo.getUserDecidableDiscountGUID()) {
                            objMap.put(objUserDecidableDiscountInfo.getDescription(), "Yes");
                        } else if (!objMap.containsKey(objUserDecidableDiscountInfo.getDescription()) || !objMap.get(objUserDecidableDiscountInfo.getDescription()).equalsIgnoreCase("Yes")) {
                            objMap.put(objUserDecidableDiscountInfo.getDescription(), "No");
                        }
                        if (!objMap.containsKey(objUserDecidableDiscountInfo.getDescription())) {
                            objMap.put(objUserDecidableDiscountInfo.getDescription(), "No");
                        }
                    }
                } else {
                    if (!objMap.containsKey(objUserDecidableDiscountInfo.getDescription()) || !objMap.get(objUserDecidableDiscountInfo.getDescription()).equalsIgnoreCase("Yes")) {
                        objMap.put(objUserDecidableDiscountInfo.getDescription(), "No");
                    }
                    if (!objMap.containsKey(objUserDecidableDiscountInfo.getDescription())) {
                        objMap.put(objUserDecidableDiscountInfo.getDescription(), "No");
                    }
                }
            }
        }
    }

    /**
     * Copies the period, travel days, benefit and discount selections, subtype and zone from the
     * calculation into the given object and returns that same object. The caller's instance is
     * changed in place.
     */
    public static SavedPolicyInfo setValuesToPolicyInfoFromPremiumCalculationInfo(SavedPolicyInfo objSPI, PremiumCalculationInfo objPremCalculationInfo) {
        objSPI.setPremiumCalculationInfo(objPremCalculationInfo);
        //Save Period
        objSPI.setPolicyPeriod(objPremCalculationInfo.getPolicyPeriod());
        //For travel
        objSPI.setTravelPolicyPeriodDays(objPremCalculationInfo.getTravelPolicyPeriodDays());

        objSPI.setSelectedAdditionalBenefitList(objPremCalculationInfo.getSelectedAdditionalBenefitList());
        objSPI.setSelectedAdditionalBenefitSubtypeList(objPremCalculationInfo.getSelectedAdditionalBenefitSubtypeList());
        //User decidable save or update
        objSPI.setSavedUserDecidableDiscountList(objPremCalculationInfo.getUserDecidedDiscountList());
        objSPI.setSavedUserDecidableDiscountSubtypeList(objPremCalculationInfo.getUserDecidedDiscountSubtypeList());
        //subtype
        objSPI.setPolicySubtypeID(objPremCalculationInfo.getPolicySubtypeID());
        //zone id
        objSPI.setSelectedZone(objPremCalculationInfo.getZoneGUID());
        return objSPI;
    }
}
