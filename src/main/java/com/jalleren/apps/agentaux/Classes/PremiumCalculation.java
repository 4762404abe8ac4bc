package com.jalleren.apps.agentaux.Classes;

import android.content.Context;
import android.database.DatabaseUtils;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalBenefitSubtypeInfo;
import com.jalleren.apps.agentaux.Utils.AdditionalMemberPremiumInfo;
import com.jalleren.apps.agentaux.Utils.DiscountInfo;
import com.jalleren.apps.agentaux.Utils.DiscountTypeInfo;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.LoadingTypeInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.UserDecidableDiscountSubtypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/*
* Call this class by passing insuredPersonList (Updated) to get the Final Amount with Loading,Discount.
* */
public class PremiumCalculation {
    /**
     * Used to build both database helpers and to read the discount description string resources
     * that calculateFloaterDiscount and calculateFloaterDiscountYearlyBasis compare against.
     */
    public Context context;
    /**
     * calculatePremium copies this and the next two flags from PolicyInfo before it looks up any
     * rate, and setBasePremiumRate reads them while it builds its query, so any value set from
     * outside is overwritten.
     */
    public boolean isColumnWisePremiumApplicable;
    public boolean isAdditionalMemberPremiumApplicable;
    public boolean isLongTermBasedOnAge;

    /**
     * Service tax as a percentage, parsed once in the constructor; the text from the info object
     * must parse as a float. It is applied only to the final net premium.
     */
    private final float serviceTax;
    /**
     * Goes into every rate table query as ZoneGUID, and into cover lookups only for covers marked
     * zone-applicable (other covers pass 0).
     */
    private final int zoneGUID;
    private final PolicyInfo policyInfo;
    /**
     * Policy-level (floater) cover type IDs in the order they were selected. Null is treated as an
     * empty selection by the floater cover methods.
     */
    private final ArrayList<Integer> selectedAdditionalBenefitLists;
    private final ArrayList<Integer> userDecidedDiscountList;
    private final ArrayList<Integer> userDecidedDiscountSubtypeList;
    /**
     * When this list is non-empty, calculatePremium uses it as the cover catalogue instead of
     * loading one from the database.
     */
    private final ArrayList<AdditionalBenefitInfo> updatedAdditionalBenefitList;
    private final PremiumCalculationInfo premiumCalculationInfo;
    private final PremiumCalculaterHelper premiumCalculaterHelper;
    private final RegistrationHelper registrationHelper;

    /**
     * Resolved from the policy's rate table ID at the start of calculatePremium and pasted into
     * the FROM clause of every base rate query, so it must be set before getBasicPremiumRateValue
     * runs.
     */
    private String premiumRateTableName;
    /**
     * Starts as the caller's subtype, but the additional-member branch of calculatePremium can
     * replace it for each member, and every lookup after that uses the last value written.
     */
    private int policySubtypeID;

    /**
     * Maps a floater cover label to its signed amount text (plus or minus sign, rupee prefix,
     * amount). It is set to null when the policy has no covers, and
     * applyCoversForFloaterYearlyBasis replaces it with a new map.
     */
    private Map<String,String> coverFloaterMap = new LinkedHashMap<>();
    /**
     * Maps a floater cover label to an array of per-year amounts.
     * calculateFloaterDiscountYearlyBasis reads it for the long-term discount of non-individual
     * policies.
     */
    private final Map<String, int[]> coverFloaterMapYearlyBasis = new LinkedHashMap<>();
    /**
     * Maps "description percentage" to a rounded rupee amount. Floater discounts and policy-level
     * user discounts add entries to the same map, so an entry with the same key overwrites the
     * earlier one.
     */
    private final Map<String, String> discountFloaterMap = new LinkedHashMap<>();
    private final Map<String, String> stateViewPremiumCalculationInfo = new LinkedHashMap<>();

    /**
     * Set from PolicyInfo in calculatePremium; every helper lookup uses it, so it is 0 until that
     * call.
     */
    private int policyTypeGUID;
    /**
     * Maps a cover description to the last amount computed for it. Dependent covers read these
     * amounts to build their own base. Entries are overwritten per description and never cleared,
     * so values carry over from one member to the next.
     */
    private final Map<String, Double> dependentCoverLists = new LinkedHashMap<>();
    /**
     * Yearly form of dependentCoverLists. The stored array is the same object the caller passed in
     * as dependentAmount, so it fills in further as later years are priced.
     */
    private final Map<String, double[]> dependentCoverListsForYearlyBasis = new LinkedHashMap<>();
    private final ArrayList<Integer> selectedAdditionalBenefitSupTypeLists;
    private final String subTypeString;
    private final String policySubTypeString;
    /**
     * Number of policy years. It sizes every per-year array and limits every yearly loop; the
     * non-yearly lookups pass it as PolicyPeriod.
     */
    private final int policyPeriod;
    private ArrayList<InsuredPersonInfo> insuredPersonInfoList;
    /**
     * Set only when the policy has covers; every cover method loops over it to match selected
     * cover IDs.
     */
    private ArrayList<AdditionalBenefitInfo> additionalBenefitList;

    /**
     * Scratch list that each subtype-aware cover step overwrites with the subtypes the database
     * has for the current cover.
     */
    private ArrayList<Integer> additionalBenefitSubTypeList;
    /**
     * Sum of all members' premium rates after individual covers, loadings and individual
     * discounts, recomputed by calculateGrossTotalPremium.
     */
    private long grossPremiumRate = 0;
    /**
     * Sum of members' premiums after relationship or individual discounts but before any cover. It
     * is replaced by the user-decidable individual total when that total is non-zero. It is the
     * base for percentage floater covers and for discounts that do not apply to covers.
     */
    private long grossPremiumRateBeforeCoverAdd = 0;
    /**
     * Signed running total of every cover flagged as floater-discount-applicable, whether
     * individual or floater. calculateFloaterDiscount adds it to the base when a discount applies
     * to covers.
     */
    private long coverValueForApplyingDiscount = 0;
    /**
     * Running net premium: it starts at grossPremiumRate, floater covers add to or subtract from
     * it, and each discount subtracts its rounded amount.
     */
    private long netPremiumRate;
    /**
     * Snapshot of netPremiumRate taken after floater covers and before any discount. It stays 0
     * when the policy has no covers, so cover-inclusive user discounts then have a base of 0.
     */
    private long netPremiumRateBeforeDiscountAdd = 0;

    /**
     * Copies the request inputs into fields. The policy inputs are read later, in
     * calculatePremium, so building an instance does no database work beyond creating the two
     * helpers.
     */
    public PremiumCalculation(Context context, PremiumCalculationInfo premiumCalculationInfo) {

        this.context = context;
        premiumCalculaterHelper = new PremiumCalculaterHelper(this.context);
        registrationHelper = new RegistrationHelper(this.context);
        this.premiumCalculationInfo = premiumCalculationInfo;
        serviceTax = Float.parseFloat(premiumCalculationInfo.getServiceTax());
        zoneGUID = premiumCalculationInfo.getZoneGUID();
        policyInfo = premiumCalculationInfo.getObjPolicyInfo();
        insuredPersonInfoList = premiumCalculationInfo.getInsuredPersonList();
        selectedAdditionalBenefitLists = premiumCalculationInfo.getSelectedAdditionalBenefitList();
        selectedAdditionalBenefitSupTypeLists = premiumCalculationInfo.getSelectedAdditionalBenefitSubtypeList();
        policySubtypeID = premiumCalculationInfo.getPolicySubtypeID();
        subTypeString = premiumCalculationInfo.getPolicyPlanString();
        policySubTypeString = premiumCalculationInfo.getPolicySubtypeString();
        policyPeriod = premiumCalculationInfo.getPolicyPeriod();
        insuredPersonInfoList = premiumCalculationInfo.getInsuredPersonList();
        userDecidedDiscountList = premiumCalculationInfo.getUserDecidedDiscountList();
        userDecidedDiscountSubtypeList = premiumCalculationInfo.getUserDecidedDiscountSubtypeList();
        updatedAdditionalBenefitList = premiumCalculationInfo.getAdditionalBenefitInfoArrayList();
    }

    /**
     * Builds the member's property denotation by joining the selected property subtype IDs with
     * underscores; for example, [3, 7] gives "3_7". The rate query matches this string against
     * PropertyDenotation, so calculatePremium calls this before it looks up the member's base
     * rate.
     */
    private void applyAdditionalPropertyForIndividual(InsuredPersonInfo objInsuredPersonInfo) {
        ArrayList<Integer> AdditionalPropertyTypeList = objInsuredPersonInfo.getSelectedAdditionalPropertySubtypesForIndividual();
        StringBuilder summedProperty = new StringBuilder();
        for (Integer id : AdditionalPropertyTypeList) {
            summedProperty.append(id).append("_");
        }
        // Removes the underscore left after the last ID.
        summedProperty.delete(summedProperty.length() - 1, summedProperty.length());
        objInsuredPersonInfo.setPropertyDenotation(summedProperty.toString());
    }

    /**
     * Prices the policy-level covers that are availed as floaters. For each selected cover ID, in
     * selection order, it finds the matching catalogue entry, works out the sum insured, the age
     * and the relationship counts, and asks the helper for the rate. A flat rate is used as it is,
     * and a percentage is taken of grossPremiumRateBeforeCoverAdd or, for cover-applicable covers
     * without subtypes, of the current netPremiumRate. The amount is added to or subtracted from
     * netPremiumRate, recorded as a signed label in coverFloaterMap, and passed on to the floater
     * discount base. Because netPremiumRate moves as each cover is applied, a cover-applicable
     * cover later in the selection includes the earlier ones in its base.
     */
    private void applyCoversForFloater() {
        Map<Integer, String> coverSumInsuredLists = premiumCalculationInfo.getCoverSumInsured();
        int additionalBenefitTypeGUID;
        String coverName;
        // A null selection list counts as zero entries, so the loop does not run.
        int insLength = selectedAdditionalBenefitLists != null ? selectedAdditionalBenefitLists.size() : 0;
        int insurerSubTypeLength = selectedAdditionalBenefitSupTypeLists != null ? selectedAdditionalBenefitSupTypeLists.size() : 0;
        for (int i = 0; i < insLength; i++) {

            for (AdditionalBenefitInfo objAdditionalBenefitInfo : additionalBenefitList) {
                if (selectedAdditionalBenefitLists.get(i) == objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID()) {
                    additionalBenefitTypeGUID = objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID();
                    // Sum insured chosen for this cover; it can be null, and then "0" is sent to
                    // the rate lookup.
                    String sumInsured = coverSumInsuredLists.get(objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                    String insurerAge = "0";
                    String threshold;
                    // For deductible-based covers, the sum insured becomes the first member's sum
                    // insured plus their threshold; for example, 500000 and 100000 give 600000.
                    // This applies only when both values are present.
                    if (objAdditionalBenefitInfo.isAddedDeductibleAmount()) {
                        if ((!(insuredPersonInfoList.get(0).getSumInsured()).equalsIgnoreCase("")) && (!(insuredPersonInfoList.get(0).getThreshold()).equalsIgnoreCase(""))) {
                            threshold = insuredPersonInfoList.get(0).getThreshold();
                            sumInsured = String.valueOf(Integer.parseInt(insuredPersonInfoList.get(0).getSumInsured()) + Integer.parseInt(threshold));
                        }
                    }

                    // Age-applicable covers sort the shared list into natural order and price on
                    // the first member's age; otherwise the age stays "0".
                    if (objAdditionalBenefitInfo.isAgeApplicable()) {
                        Collections.sort(insuredPersonInfoList);
                        if (!(insuredPersonInfoList.get(0).getInsurerAge()).equalsIgnoreCase("")) {
                            insurerAge = insuredPersonInfoList.get(0).getInsurerAge();
                        }
                    }
                    if (objAdditionalBenefitInfo.isAvailedAsFloater()) {
                        int childrenCount, adultCount, parentsCount;
                        // getRelationshipsCounts always puts all three keys into its map, so the
                        // zero fallbacks only guard the unboxing. Each get call recomputes the
                        // counts from the current list.
                        if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults") != null) {
                            adultCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults");
                        } else {
                            adultCount = 0;
                        }
                        if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children") != null) {
                            childrenCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children");
                        } else {
                            childrenCount = 0;
                        }
                        if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents") != null) {
                            parentsCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents");
                        } else {
                            parentsCount = 0;
                        }
                        if (objAdditionalBenefitInfo.isAdditionalBenefitSubTypeAvailable()) {
                            // Each selected subtype ID that is also a database subtype of this
                            // cover is priced once per appearance in the selection, so a duplicate
                            // selection is priced twice.
                            additionalBenefitSubTypeList = premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                            for (int j = 0; j < insurerSubTypeLength; j++) {
                                for (Integer ABSubTypeID : additionalBenefitSubTypeList) {
                                    if (ABSubTypeID.equals(selectedAdditionalBenefitSupTypeLists.get(j))) {
                                        Map<String, String> listMap = premiumCalculaterHelper.getAdditionalSubTypePremiumAmount(policyTypeGUID,
                                                objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(), insurerAge, (sumInsured != null) ? sumInsured : "0",
                                                ABSubTypeID, policyPeriod, policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0,
                                                objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount);
                                        // The subtype's calculation type decides the sign below:
                                        // only "Loading" on an additionable cover adds to the
                                        // premium.
                                        String coverCalculationType = premiumCalculaterHelper.getCoverCalculationType(ABSubTypeID);
                                        int rateInPercentage;
                                        rateInPercentage = 0;
                                        coverName = updateCoverDescription(ABSubTypeID, objAdditionalBenefitInfo);

                                        // A flat rate must be whole-number text for
                                        // Integer.parseInt. A percentage is taken of the premium
                                        // before covers; for example, 5 percent of 20000 gives
                                        // 1000.
                                        if (listMap.containsKey("AdditionalPremiumRate")) {
                                            //FlatRate
                                            rateInPercentage = Integer.parseInt(Objects.requireNonNull(listMap.get("AdditionalPremiumRate")));
                                        } else if (listMap.containsKey("RateInPercentage")) {
                                            //RateInPercentage
                                            rateInPercentage = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * grossPremiumRateBeforeCoverAdd / 100);
                                        }
                                        if (coverFloaterMap == null) {
                                            coverFloaterMap = new LinkedHashMap<>();
                                        }
                                        // Any calculation type other than "Loading", or a
                                        // non-additionable cover, is subtracted and labelled with
                                        // a minus sign.
                                        if (objAdditionalBenefitInfo.isAdditionable() && coverCalculationType.equalsIgnoreCase("Loading")) {
                                            netPremiumRate += (long) rateInPercentage;
                                            coverFloaterMap.put(coverName, AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + rateInPercentage);
                                        } else {
                                            netPremiumRate -= (long) rateInPercentage;
                                            coverFloaterMap.put(coverName, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + rateInPercentage);
                                        }

                                        // Adjusts the floater discount base by the same signed
                                        // amount, but only for covers flagged as
                                        // floater-discount-applicable.
                                        handleCoverCalculationForApplyingFloaterDiscount(objAdditionalBenefitInfo.isAdditionable(), rateInPercentage, objAdditionalBenefitInfo.isFloaterDiscountApplicable());
                                        premiumCalculationInfo.setCoverFloater(coverFloaterMap);
                                    }
                                }
                            }
                        } else {
                            // Without subtypes, the list is sorted only for elder-age covers; the
                            // first member's age in the current order is used either way.
                            if (objAdditionalBenefitInfo.isBasedOnElderAge()) {
                                Collections.sort(insuredPersonInfoList);
                            }
                            if (!(insuredPersonInfoList.get(0).getInsurerAge()).equalsIgnoreCase("")) {
                                insurerAge = insuredPersonInfoList.get(0).getInsurerAge();
                            }
                            // A threshold is passed only for threshold-based add-ons, and it is
                            // parsed from the first member, so that member's threshold must then
                            // be numeric text.
                            Map<String, String> listMap = premiumCalculaterHelper.getAdditionalPremiumAmount(policyTypeGUID, additionalBenefitTypeGUID,
                                    insurerAge, (sumInsured != null) ? sumInsured : "0", policyPeriod, policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0,
                                    objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount, objAdditionalBenefitInfo.isAddonBasedOnThreshold() ? Integer.parseInt(insuredPersonInfoList.get(0).getThreshold()) : 0);
                            int rateInPercentage;
                            rateInPercentage = 0;
                            coverName = updateCoverDescription(0, objAdditionalBenefitInfo);
                            if (listMap.containsKey("AdditionalPremiumRate")) {
                                rateInPercentage = Integer.parseInt(Objects.requireNonNull(listMap.get("AdditionalPremiumRate")));
                            } else if (listMap.containsKey("RateInPercentage")) {
                                // A cover-applicable percentage uses the current net, which
                                // already holds gross plus earlier covers; for example, 10 percent
                                // of 21000 gives 2100. Otherwise the base is the premium before
                                // covers.
                                if (objAdditionalBenefitInfo.isApplicableForCover()) {
                                    rateInPercentage = java.lang.Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * netPremiumRate / 100);
                                } else {
                                    rateInPercentage = java.lang.Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * grossPremiumRateBeforeCoverAdd / 100);
                                }
                            }
                            if (coverFloaterMap == null) {
                                coverFloaterMap = new LinkedHashMap<>();
                            }
                            if (objAdditionalBenefitInfo.isAdditionable()) {
                                netPremiumRate += (long) rateInPercentage;
                                coverFloaterMap.put(coverName, AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + rateInPercentage);
                            } else {
                                netPremiumRate -= (long) rateInPercentage;
                                coverFloaterMap.put(coverName, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + rateInPercentage);
                            }
                            handleCoverCalculationForApplyingFloaterDiscount(objAdditionalBenefitInfo.isAdditionable(), rateInPercentage, objAdditionalBenefitInfo.isFloaterDiscountApplicable());
                            premiumCalculationInfo.setCoverFloater(coverFloaterMap);
                            // Puts the shared list back in serial-number order after the elder-age
                            // sort, so later steps see members in their original order.
                            if (objAdditionalBenefitInfo.isBasedOnElderAge()) {
                                Collections.sort(insuredPersonInfoList, new InsuredPersonInfo.SortBySerialNo());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prices floater covers year by year. It first builds a base premium for each year. Then, for
     * each selected floater cover, it prices every year y with PolicyPeriod y + 1 and, when the
     * cover is yearly-basis applicable, with the age moved forward by y. It keeps the per-year
     * amounts in coverFloaterMapYearlyBasis and applies the sum of all years to netPremiumRate
     * once. coverFloaterMap is recreated here, so floater labels from before this call are
     * dropped.
     */
    private void applyCoversForFloaterYearlyBasis() {
        Map<Integer, String> coverSumInsuredLists = premiumCalculationInfo.getCoverSumInsured();
        String coverName = "";
        String insurerAge = "0", sumInsured;
        int insuranceLength = selectedAdditionalBenefitLists != null ? selectedAdditionalBenefitLists.size() : 0;
        int insuranceSubTypeLength = selectedAdditionalBenefitSupTypeLists != null ? selectedAdditionalBenefitSupTypeLists.size() : 0;
        coverFloaterMap = new LinkedHashMap<>();
        // One base amount per policy year, each from a single-year rate lookup (period argument
        // 1).
        int[] baseAmount = new int[policyPeriod];
        for (int i = 0; i <= policyPeriod - 1; i++) {
            // When the policy's premium calculation type is 3, year i uses the first member's rate
            // at their age plus i; for example, age 45 gives rates at 45, 46 and 47 for a
            // three-year term. Any other type sums every member's rate at their starting age, so
            // all years hold the same total.
            if (policyInfo.getPremiumCalculationType() == 3) {
                if (!(insuredPersonInfoList.get(0).getInsurerAge()).equalsIgnoreCase("")) {
                    insurerAge = insuredPersonInfoList.get(0).getInsurerAge();
                }
                if (!(insuredPersonInfoList.get(0).getSumInsured()).equalsIgnoreCase("")) {
                    baseAmount[i] = Integer.parseInt(getBasicPremiumRateValue(insuredPersonInfoList.get(0), 1, String.valueOf(getInsurerAge(insurerAge, i))));
                }
            } else {
                for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
                    // A member with a blank age is priced on the age of the member processed
                    // before them; a blank sum insured adds nothing.
                    if (!(objInsuredPersonInfo.getInsurerAge()).equalsIgnoreCase("")) {
                        insurerAge = objInsuredPersonInfo.getInsurerAge();
                    }
                    if (!(objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("")) {
                        baseAmount[i] += Integer.parseInt(getBasicPremiumRateValue(objInsuredPersonInfo, 1, String.valueOf(getInsurerAge(insurerAge, 0))));
                    }
                }
            }
        }
        for (int i = 0; i < insuranceLength; i++) {
            for (AdditionalBenefitInfo objAdditionalBenefitInfo : additionalBenefitList) {
                if (selectedAdditionalBenefitLists.get(i) == objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID()) {
                    int threshold;
                    int[] coverAmount = new int[policyPeriod];
                    double[] dependentAmount = new double[policyPeriod];
                    int totalFlatRate = 0;
                    // The label is reset for each cover; with subtypes it ends up as the last
                    // matching subtype's label.
                    coverName = "";
                    for (int y = 0; y <= policyPeriod - 1; y++) {
                        // An empty sum-insured map sends "0"; otherwise the lookup for this cover
                        // can return null.
                        sumInsured = !coverSumInsuredLists.isEmpty() ? coverSumInsuredLists.get(objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID()) : "0";
                        if (objAdditionalBenefitInfo.isAddedDeductibleAmount()) {
                            if ((!(insuredPersonInfoList.get(0).getSumInsured()).equalsIgnoreCase("")) && (!(insuredPersonInfoList.get(0).getThreshold()).equalsIgnoreCase(""))) {
                                threshold = Integer.parseInt(insuredPersonInfoList.get(0).getThreshold());
                                sumInsured = String.valueOf(Integer.parseInt(insuredPersonInfoList.get(0).getSumInsured()) + Integer.parseInt(String.valueOf(threshold)));
                            }
                        }
                        if (objAdditionalBenefitInfo.isAvailedAsFloater()) {
                            int childrenCount, adultCount, parentsCount;
                            if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults") != null) {
                                adultCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults");
                            } else {
                                adultCount = 0;
                            }
                            if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children") != null) {
                                childrenCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children");
                            } else {
                                childrenCount = 0;
                            }
                            if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents") != null) {
                                parentsCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents");
                            } else {
                                parentsCount = 0;
                            }
                            if (objAdditionalBenefitInfo.isAdditionalBenefitSubTypeAvailable()) {
                                additionalBenefitSubTypeList = premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                                for (int j = 0; j < insuranceSubTypeLength; j++) {
                                    for (Integer ABSubTypeID : additionalBenefitSubTypeList) {
                                        if (ABSubTypeID.equals(selectedAdditionalBenefitSupTypeLists.get(j))) {
                                            if (!(insuredPersonInfoList.get(0).getInsurerAge()).equalsIgnoreCase("")) {
                                                insurerAge = insuredPersonInfoList.get(0).getInsurerAge();
                                            }
                                            // The rate lookup uses PolicyPeriod y + 1, so years 1,
                                            // 2 and 3 are priced separately, and the age moves
                                            // forward only for covers priced on a yearly basis.
                                            Map<String, String> listMap = premiumCalculaterHelper.getAdditionalSubTypePremiumAmount(policyTypeGUID,
                                                    objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(), String.valueOf(getInsurerAge(insurerAge, objAdditionalBenefitInfo.isCoverApplicableForYearlyBasis() ? y : 0)), sumInsured,
                                                    ABSubTypeID, y + 1, policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0, objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount);
                                            coverName = updateCoverDescription(ABSubTypeID, objAdditionalBenefitInfo);
                                            // The running total, the discount base and this year's
                                            // slot each take the amount from a separate call with
                                            // the same arguments. Each call also rewrites
                                            // dependentAmount[y].
                                            totalFlatRate += getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount);
                                            handleCoverCalculationForApplyingFloaterDiscount(objAdditionalBenefitInfo.isAdditionable(), getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount), objAdditionalBenefitInfo.isFloaterDiscountApplicable());
                                            coverAmount[y] = getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount);
                                            // When the long-term yearly discount applies to this
                                            // cover, all its subtypes share the cover description
                                            // as their key. The stored array is coverAmount
                                            // itself, so the map shows each year as it is filled
                                            // in.
                                            coverFloaterMapYearlyBasis.put(objAdditionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable() ? objAdditionalBenefitInfo.getDescription() : coverName, coverAmount);
                                        }
                                    }
                                }
                            } else {
                                if (!(insuredPersonInfoList.get(0).getInsurerAge()).equalsIgnoreCase("")) {
                                    insurerAge = insuredPersonInfoList.get(0).getInsurerAge();
                                }
                                Map<String, String> listMap = premiumCalculaterHelper.getAdditionalPremiumAmount(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(),
                                        String.valueOf(getInsurerAge(insurerAge, objAdditionalBenefitInfo.isCoverApplicableForYearlyBasis() ? y : 0)),
                                        sumInsured, (y + 1), policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0,
                                        objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount, objAdditionalBenefitInfo.isAddonBasedOnThreshold() ? Integer.parseInt(insuredPersonInfoList.get(0).getThreshold()) : 0);
                                coverName = updateCoverDescription(0, objAdditionalBenefitInfo);
                                totalFlatRate += getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount);
                                handleCoverCalculationForApplyingFloaterDiscount(objAdditionalBenefitInfo.isAdditionable(), getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount), objAdditionalBenefitInfo.isFloaterDiscountApplicable());
                                coverAmount[y] = getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount);
                                coverFloaterMapYearlyBasis.put(coverName, coverAmount);
                            }
                            // Written once per priced year and cover, so the flag of the last
                            // cover processed is what getYearlyBasisDiscountValue reads.
                            premiumCalculationInfo.setLongTermYearlyBasisDiscountApplicableForAddOnCovers(objAdditionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable());
                        }
                    }
                    // Applies the total of all years in one step; for example, 1200, 1300 and 1400
                    // add 3900 to netPremiumRate and produce a single plus label.
                    if (objAdditionalBenefitInfo.isAdditionable()) {
                        netPremiumRate += (long) totalFlatRate;
                        coverFloaterMap.put(coverName, AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + totalFlatRate);
                    } else {
                        netPremiumRate -= (long) totalFlatRate;
                        coverFloaterMap.put(coverName, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + totalFlatRate);
                    }
                    premiumCalculationInfo.setCoverFloater(coverFloaterMap);
                    premiumCalculationInfo.setCoverFloaterYearlyBasis(coverFloaterMapYearlyBasis);
                }
            }
        }
    }

    /**
     * Prices the non-floater covers selected for one member. For each selected cover index, it
     * runs covers without dependents first and covers with dependents second. This lets a
     * dependent cover's percentage base include the amounts that dependentCoverLists already holds
     * for this member's earlier covers. The multi-cover discount is then taken off, and the label
     * map is stored on the member.
     */
    private void applyCoversForIndividuals(InsuredPersonInfo objInsuredPersonInfo) {
        ArrayList<Integer> selectedAdditionalBenefitLists = objInsuredPersonInfo.getSelectedAdditionalBenefitForIndividual();
        ArrayList<Integer> selectedAdditionalBenefitSubTypeLists = objInsuredPersonInfo.getSelectedAdditionalBenefitSubTypeForIndividual();
        Map<Integer, String> coverSumInsured = objInsuredPersonInfo.getCoverSumInsuredForIndividual();
        Map<String, String> coverListsForIndividual = new LinkedHashMap<>();
        int coverDependLength = selectedAdditionalBenefitLists.size();

        String coverName;
        // Sorts the shared catalogue by serial number; later steps that loop over it see the same
        // order.
        Collections.sort(additionalBenefitList, new AdditionalBenefitInfo.SortBySerialNo());
        for (int i = 0; i < coverDependLength; i++) {

            for (AdditionalBenefitInfo objAdditionalBenefitInfo : additionalBenefitList) {
                if (!objAdditionalBenefitInfo.isDependentAvailable()) {
                    handlingAddOnCoverCalculation(selectedAdditionalBenefitLists, i, objAdditionalBenefitInfo, coverSumInsured, objInsuredPersonInfo, selectedAdditionalBenefitSubTypeLists, 0, coverListsForIndividual);
                }
            }

            for (AdditionalBenefitInfo objAdditionalBenefitInfo : additionalBenefitList) {
                if (objAdditionalBenefitInfo.isDependentAvailable()) {
                    handlingAddOnCoverCalculation(selectedAdditionalBenefitLists, i, objAdditionalBenefitInfo, coverSumInsured, objInsuredPersonInfo, selectedAdditionalBenefitSubTypeLists, 0, coverListsForIndividual);
                }
            }
        }

        // The percentage comes from updateIndividualPremium, where the last "Loading" cover priced
        // for this member sets it. It is taken off the premium after all covers; for example, 5
        // percent of 10000 leaves 9500 and records a minus 500 label.
        if (objInsuredPersonInfo.getDependentDescriptionPercentage() != 0) {
            double additionalPremiumRate = ((float) Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) * objInsuredPersonInfo.getDependentDescriptionPercentage()) / 100;
            objInsuredPersonInfo.setPremiumRate(String.valueOf(java.lang.Math.round(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - additionalPremiumRate)));
            if (additionalPremiumRate != 0) {
                coverName = "Multi Cover Discount";
                coverListsForIndividual.put(coverName, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + (java.lang.Math.round(additionalPremiumRate)));
            }
        }
        objInsuredPersonInfo.setCoverIndividual(coverListsForIndividual);
    }

    /**
     * Year-by-year version of the per-member cover pricing. It builds the member's base for each
     * year at their age plus the year, prices each selected non-floater cover for each year, adds
     * or subtracts the sum of all years from the member's premium text, and stores both the signed
     * labels and the per-year arrays on the member. The long-term discount later reads those
     * arrays.
     */
    private void applyCoversForIndividualsYearlyBasis(InsuredPersonInfo objInsuredPersonInfo) {
        ArrayList<Integer> selectedAdditionalBenefitLists = objInsuredPersonInfo.getSelectedAdditionalBenefitForIndividual();
        ArrayList<Integer> selectedAdditionalBenefitSubTypeLists = objInsuredPersonInfo.getSelectedAdditionalBenefitSubTypeForIndividual();
        Map<Integer, String> coverSumInsured = objInsuredPersonInfo.getCoverSumInsuredForIndividual();
        Map<String, String> coverListsForIndividual = new LinkedHashMap<>();
        Map<String, int[]> coverListsForIndividualYearlyBasis = new LinkedHashMap<>();
        int[] baseAmount = new int[policyPeriod];

        String coverName = "";
        String sumInsured;
        int coverDependLength = selectedAdditionalBenefitLists.size();
        for (int y = 0; y <= policyPeriod - 1; y++) {
            // calculatePremium skips members with a blank age before it calls this, so
            // getInsurerAge always gets a value to parse. A blank sum insured leaves that year's
            // base at 0.
            if (!(objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("")) {
                baseAmount[y] = Integer.parseInt(getBasicPremiumRateValue(objInsuredPersonInfo, 1, String.valueOf(getInsurerAge(objInsuredPersonInfo.getInsurerAge(), y))));
            }
        }

        for (int i = 0; i < coverDependLength; i++) {
            for (AdditionalBenefitInfo objAdditionalBenefitInfo : additionalBenefitList) {
                if (selectedAdditionalBenefitLists.get(i) == objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID()) {
                    int[] coverAmount = new int[policyPeriod];
                    double[] dependentAmount = new double[policyPeriod];
                    int totalFlatRate = 0;
                    int threshold;
                    for (int y = 0; y <= policyPeriod - 1; y++) {
                        // Sum insured comes from the member's own per-cover map, and the
                        // deductible adjustment below can replace it.
                        sumInsured = coverSumInsured.get(objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                        if (objAdditionalBenefitInfo.isAddedDeductibleAmount()) {
                            if ((!(objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("")) && (!(objInsuredPersonInfo.getThreshold()).equalsIgnoreCase(""))) {
                                threshold = Integer.parseInt(objInsuredPersonInfo.getThreshold());
                                sumInsured = String.valueOf(Integer.parseInt(objInsuredPersonInfo.getSumInsured()) + Integer.parseInt(String.valueOf(threshold)));
                            }
                        }
                        if (!objAdditionalBenefitInfo.isAvailedAsFloater()) {
                            int childrenCount, adultCount, parentsCount;
                            if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults") != null) {
                                adultCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults");
                            } else {
                                adultCount = 0;
                            }
                            if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children") != null) {
                                childrenCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children");
                            } else {
                                childrenCount = 0;
                            }
                            if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents") != null) {
                                parentsCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents");
                            } else {
                                parentsCount = 0;
                            }

                            if (objAdditionalBenefitInfo.isAdditionalBenefitSubTypeAvailable()) {
                                int insurerSubTypeLength = selectedAdditionalBenefitSubTypeLists.size();
                                additionalBenefitSubTypeList = premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                                for (int j = 0; j < insurerSubTypeLength; j++) {
                                    for (Integer ABSubTypeID : additionalBenefitSubTypeList) {
                                        if (ABSubTypeID.equals(selectedAdditionalBenefitSubTypeLists.get(j))) {
                                            Map<String, String> listMap = premiumCalculaterHelper.getAdditionalSubTypePremiumAmount(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(),
                                                    String.valueOf(getInsurerAge(objInsuredPersonInfo.getInsurerAge(), objAdditionalBenefitInfo.isCoverApplicableForYearlyBasis() ? y : 0)), sumInsured,
                                                    ABSubTypeID, y + 1, policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0, objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount);
                                            coverName = updateCoverDescription(ABSubTypeID, objAdditionalBenefitInfo);
                                            totalFlatRate += getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, objInsuredPersonInfo, y, dependentAmount);
                                            handleCoverCalculationForApplyingFloaterDiscount(objAdditionalBenefitInfo.isAdditionable(), getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount), objAdditionalBenefitInfo.isFloaterDiscountApplicable());
                                            coverAmount[y] = getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, objInsuredPersonInfo, y, dependentAmount);
                                            // Same keying rule as the floater version: the cover
                                            // description is used when the long-term yearly
                                            // discount applies, otherwise the subtype label.
                                            coverListsForIndividualYearlyBasis.put(objAdditionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable() ? objAdditionalBenefitInfo.getDescription() : coverName, coverAmount);
                                        }
                                    }
                                }
                            } else {
                                Map<String, String> listMap = premiumCalculaterHelper.getAdditionalPremiumAmount(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(),
                                        String.valueOf(getInsurerAge(objInsuredPersonInfo.getInsurerAge(), objAdditionalBenefitInfo.isCoverApplicableForYearlyBasis() ? y : 0)), sumInsured, (y + 1), policySubtypeID,
                                        objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0, objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount, objAdditionalBenefitInfo.isAddonBasedOnThreshold() ? Integer.parseInt(objInsuredPersonInfo.getThreshold()) : 0);
                                coverName = updateCoverDescription(0, objAdditionalBenefitInfo);
                                totalFlatRate += getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, objInsuredPersonInfo, y, dependentAmount);
                                handleCoverCalculationForApplyingFloaterDiscount(objAdditionalBenefitInfo.isAdditionable(), getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, insuredPersonInfoList.get(0), y, dependentAmount), objAdditionalBenefitInfo.isFloaterDiscountApplicable());
                                coverAmount[y] = getAdditionalPremiumRateYearlyBasis(listMap, baseAmount[y], objAdditionalBenefitInfo, objInsuredPersonInfo, y, dependentAmount);
                                coverListsForIndividualYearlyBasis.put(coverName, coverAmount);
                            }
                            premiumCalculationInfo.setLongTermYearlyBasisDiscountApplicableForAddOnCovers(objAdditionalBenefitInfo.isLongTermYearlyBasisDiscountApplicable());
                        }
                    }

                    // Applies the total of all years for this cover in one step and records one
                    // signed label for it.
                    if (objAdditionalBenefitInfo.isAdditionable()) {
                        objInsuredPersonInfo.setPremiumRate(String.valueOf(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) + totalFlatRate));
                        coverListsForIndividual.put(coverName, AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + (totalFlatRate));
                    } else {
                        objInsuredPersonInfo.setPremiumRate(String.valueOf(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - totalFlatRate));
                        coverListsForIndividual.put(coverName, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + (totalFlatRate));
                    }
                    // Both maps are the same objects each time, so setting them on every matching
                    // cover only refreshes the reference.
                    objInsuredPersonInfo.setCoverIndividualYearlyBasis(coverListsForIndividualYearlyBasis);
                    objInsuredPersonInfo.setCoverIndividual(coverListsForIndividual);
                }
            }
        }
    }

    /**
     * Applies the user-decidable discounts selected for one member, taking only those flagged as
     * individual. The percentage comes from the discount itself or from each selected subtype that
     * the database lists for this discount. The base is the premium as it stood on entry, which
     * includes covers only if the caller runs this after covers, or else the basic rate. For
     * example, basic 8000, entry premium 9000 and 10 percent applicable-for-covers take 900 off,
     * leaving 8100, and record basic minus discount as 7100. With several discounts each subtracts
     * in turn, but the recorded basic-minus-discount value keeps only the last one.
     */
    private void applyDiscountForIndividual(InsuredPersonInfo objInsuredPersonInfo) {
        ArrayList<Integer> selectedDiscounts_Individual = objInsuredPersonInfo.getUserDecidedDiscountListForIndividual();
        ArrayList<Integer> selectedDiscountsSubType_Individual = objInsuredPersonInfo.getUserDecidedDiscountSubtypeListForIndividual();
        // Captured before any discount is taken, so every discount in this call uses the same base
        // and they do not compound.
        int premiumRateIndividual_BeforeDiscount = Integer.parseInt(objInsuredPersonInfo.getPremiumRate());

        DiscountTypeInfo discountTypeInfo = premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID);
        if (discountTypeInfo.isUserDecidableDiscountApplicable() && !selectedDiscounts_Individual.isEmpty()) {
            for (Integer userDecidedDiscountTypeGUID : selectedDiscounts_Individual) {
                UserDecidableDiscountInfo userDecidableDiscountInfo = premiumCalculaterHelper.getUserDecidedDiscountDetails(userDecidedDiscountTypeGUID, policySubtypeID);
                if (userDecidableDiscountInfo.isIndividualDiscount()) {
                    if (!userDecidableDiscountInfo.isDiscountSubtypeAvailable()) {

                        float discountPercentage = Float.parseFloat(userDecidableDiscountInfo.getDiscountPercentage());
                        int amountToCalculate;
                        float finalAmountToCalculate;
                        if (userDecidableDiscountInfo.isApplicableForCovers()) {
                            amountToCalculate = premiumRateIndividual_BeforeDiscount;
                        } else {
                            amountToCalculate = Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate());
                        }
                        finalAmountToCalculate = amountToCalculate * discountPercentage / 100;
                        objInsuredPersonInfo.getDiscountIndividual().put(userDecidableDiscountInfo.getDescription() + " " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                        objInsuredPersonInfo.setPremiumRate(String.valueOf(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - java.lang.Math.round(finalAmountToCalculate)));
                        objInsuredPersonInfo.setIndividualUserDecidablePremiumAmount(Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()) - java.lang.Math.round(finalAmountToCalculate));
                    } else {
                        // Subtypes are filtered by the member's sum insured and, when the
                        // discount's view is based on the policy plan, by the current subtype.
                        ArrayList<Integer> UserDecidedDiscountSubtypeLists = premiumCalculaterHelper.getUserDecidableDiscountSubtypes(policyTypeGUID,
                                userDecidableDiscountInfo.getUserDecidableDiscountGUID(), objInsuredPersonInfo.getSumInsured(), userDecidableDiscountInfo.isDiscountSubViewBasedOnPolicyPlan() ? policySubtypeID : 0);
                        for (int i = 0; i < selectedDiscountsSubType_Individual.size(); i++) {
                            for (int j = 0; j < UserDecidedDiscountSubtypeLists.size(); j++) {
                                if (selectedDiscountsSubType_Individual.get(i).equals(UserDecidedDiscountSubtypeLists.get(j))) {
                                    float discountPercentage = premiumCalculaterHelper.getUserDecidableIndividualDiscountPercentage(selectedDiscountsSubType_Individual.get(i));
                                    int amountToCalculate;
                                    float finalAmountToCalculate;
                                    if (userDecidableDiscountInfo.isApplicableForCovers()) {
                                        amountToCalculate = premiumRateIndividual_BeforeDiscount;
                                    } else {
                                        amountToCalculate = Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate());
                                    }
                                    finalAmountToCalculate = amountToCalculate * discountPercentage / 100;
                                    objInsuredPersonInfo.getDiscountIndividual().put(userDecidableDiscountInfo.getDescription() + " " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                                    objInsuredPersonInfo.setPremiumRate(String.valueOf(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - java.lang.Math.round(finalAmountToCalculate)));
                                    objInsuredPersonInfo.setIndividualUserDecidablePremiumAmount(Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()) - java.lang.Math.round(finalAmountToCalculate));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no discount type enabled or nothing selected, the recorded individual amount is
            // simply the basic rate.
            objInsuredPersonInfo.setIndividualUserDecidablePremiumAmount(Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()));
        }
    }

    /**
     * For each loading ID selected for the member, it adds a loading percentage of the member's
     * basic rate when the policy's loading is neither floater nor subtype-based and the ID matches
     * the policy's loading rate. For example, 15 percent of 10000 adds 1500. The label map is
     * rebuilt for each matching ID, so the member keeps only the last one.
     */
    private void applyLoadingForIndividuals(InsuredPersonInfo objInsuredPersonInfo) {
        ArrayList<Integer> selectedLoadingsIndividual = objInsuredPersonInfo.getLoadingCoverIndividual();
        int selectedLoadingLength = selectedLoadingsIndividual != null ? selectedLoadingsIndividual.size() : 0;
        for (int k = 0; k < selectedLoadingLength; k++) {
            // The lookups depend only on the policy and the subtype, so every iteration gets the
            // same loading info.
            LoadingTypeInfo loadingTypeInfo_Outer = premiumCalculaterHelper.getLoadingTypeInfo(policyTypeGUID);

            if (!loadingTypeInfo_Outer.isAvailedAsFloater() && !loadingTypeInfo_Outer.isSubTypeAvailable()) {
                LoadingTypeInfo loadingTypeInfo_Inner = premiumCalculaterHelper.getLoadingTypeDetailedInfo(policyTypeGUID, policySubtypeID);

                Map<String, String> selectedLoadings = new LinkedHashMap<>();
                if (selectedLoadingsIndividual.get(k) == loadingTypeInfo_Inner.getLoadingPremiumRatesGUID()) {
                    float discountPercentage = loadingTypeInfo_Inner.getDiscountPercentage();

                    int amountToCalculate = Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate());
                    float finalAmountToCalculate = amountToCalculate * discountPercentage / 100;
                    selectedLoadings.put(loadingTypeInfo_Inner.getLoadingName() + " " + loadingTypeInfo_Inner.getDiscountPercentage(), String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                    objInsuredPersonInfo.setPremiumRate(String.valueOf(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) + java.lang.Math.round(finalAmountToCalculate)));
                    objInsuredPersonInfo.setLoadingCoverIndividualMap(selectedLoadings);
                }
            }

        }
    }

    /**
     * Applies each floater discount type available for the policy. For each type, it takes age and
     * sum insured from the first member when the type uses them, counts relationships, looks up
     * the percentage, and works out a base. The base is either the premium before covers plus the
     * cover discount base minus the previous type's discount, or the premium before covers alone.
     * The rounded amount comes off netPremiumRate, and a label is added when the percentage is not
     * zero. A type whose description is not empty and matches none of the three named discount
     * strings is instead worked out from the members' individual cover entries.
     */
    private void calculateFloaterDiscount(int membersCount, ArrayList<InsuredPersonInfo> insuredPersonInfoList) {
        float discountToCalculatePrev = 0;
        float discountPercentage;
        ArrayList<Integer> availableFloaterDiscountTypeLists = premiumCalculaterHelper.getAvailableFloaterDiscountType(policyTypeGUID);
        // The natural-order sort happens once, but the reorder inside the loop restores serial
        // order, so from the second discount type on, the "first member" is the first by serial
        // number.
        Collections.sort(insuredPersonInfoList);
        DiscountInfo discountInfo = new DiscountInfo();
        for (Integer discountTypeGUID : availableFloaterDiscountTypeLists) {

            int adultCount;
            int insurerAge = 0;
            String sumInsured = "0";
            String threshold = "0";
            if (premiumCalculaterHelper.IsElderAgeApplicableForFloaterDiscount(policyTypeGUID, discountTypeGUID) && !insuredPersonInfoList.get(0).getInsurerAge().equalsIgnoreCase("")) {
                insurerAge = Integer.parseInt(insuredPersonInfoList.get(0).getInsurerAge());
            }
            if (premiumCalculaterHelper.IsSumInsuredApplicable(policyTypeGUID, discountTypeGUID) && !insuredPersonInfoList.get(0).getSumInsured().equalsIgnoreCase("")) {
                sumInsured = insuredPersonInfoList.get(0).getSumInsured();
            }

            int childrenCount = getFloaterDiscountRelationShipCount(insuredPersonInfoList, discountTypeGUID).get("children");
            adultCount = getFloaterDiscountRelationShipCount(insuredPersonInfoList, discountTypeGUID).get("adults");
            int parentCount = getFloaterDiscountRelationShipCount(insuredPersonInfoList, discountTypeGUID).get("parents");
            reOrderInsuredMembersForSpecialUseCases(insuredPersonInfoList);
            int amountToCalculate;

            if (premiumCalculaterHelper.IsSumInsuredApplicable(policyTypeGUID, discountTypeGUID)) {
                discountInfo = new DiscountInfo();
                float totalDiscountPercentage = 0;
                // Members missing a sum insured, threshold or age keep the values carried over
                // from the previous member or from the defaults above.
                for (InsuredPersonInfo obj : insuredPersonInfoList) {
                    if ((!obj.getSumInsured().equalsIgnoreCase("")) && (!obj.getThreshold().equalsIgnoreCase("")) && (!obj.getInsurerAge().equalsIgnoreCase(""))) {
                        sumInsured = obj.getSumInsured();
                        threshold = obj.getThreshold();
                        insurerAge = Integer.parseInt(obj.getInsurerAge());
                    }
                    sumInsured = String.valueOf(Integer.parseInt(sumInsured) + Integer.parseInt(threshold));
                    discountInfo = premiumCalculaterHelper.getDiscountPercentage(policyTypeGUID, discountTypeGUID, membersCount, policyPeriod, policySubtypeID, insurerAge, sumInsured, adultCount, childrenCount, parentCount);
                    // Per-member percentages are summed up to a ceiling of 40; for example, 15, 15
                    // and 15 give 30 and then 40, because 45 would pass it.
                    if (discountInfo.getDiscountPercentage() + totalDiscountPercentage <= 40) {
                        totalDiscountPercentage += discountInfo.getDiscountPercentage();
                    } else {
                        totalDiscountPercentage = 40;
                    }
                }
                discountPercentage = totalDiscountPercentage;
            } else {
                discountInfo = premiumCalculaterHelper.getDiscountPercentage(policyTypeGUID, discountTypeGUID, membersCount, policyPeriod, policySubtypeID, insurerAge, sumInsured, adultCount, childrenCount, parentCount);
                discountPercentage = discountInfo.getDiscountPercentage();
            }

            boolean isApplicableForCover = discountInfo.isApplicableForCovers();
            // A per-type entry in the info object's map overrides the database's
            // applicable-for-covers flag.
            if (!(premiumCalculationInfo.getFloaterDiscountInfoMapList().isEmpty())) {
                if (premiumCalculationInfo.getFloaterDiscountInfoMapList().get(discountTypeGUID) != null) {
                    isApplicableForCover = premiumCalculationInfo.getFloaterDiscountInfoMapList().get(discountTypeGUID);
                }
            }
            String discountDescription = discountInfo.getDiscountDescription();
            if (isApplicableForCover) {
                // Only the immediately previous type's discount is subtracted; for example, gross
                // 20000 and covers 2000 give 2200 at 10 percent, and the next type at 5 percent
                // then uses 19800, giving 990.
                amountToCalculate = (int) (coverValueForApplyingDiscount + grossPremiumRateBeforeCoverAdd - discountToCalculatePrev);
            } else {
                amountToCalculate = (int) (grossPremiumRateBeforeCoverAdd);
            }
            float finalAmountToCalculate = amountToCalculate * discountPercentage / 100;
            discountToCalculatePrev = finalAmountToCalculate;

            // Descriptions other than the long-term, family and floater discounts are recalculated
            // from the matching individual cover labels and relabelled with the family discount
            // resource string.
            if ((!discountDescription.equalsIgnoreCase("")) && (!discountDescription.equalsIgnoreCase(context.getResources().getString(R.string.long_term_discount))) && (!discountDescription.equalsIgnoreCase(context.getResources().getString(R.string.family_discount))) && (!discountDescription.equalsIgnoreCase(context.getResources().getString(R.string.floater_discount)))) {
                int userDecidedDiscountAmount = 0;
                int userDecidedDiscountMembers = 0;
                for (InsuredPersonInfo insuredPersonInfo : this.insuredPersonInfoList) {
                    Map<String, String> coverIndividual = insuredPersonInfo.getCoverIndividual();
                    if (coverIndividual != null && !coverIndividual.isEmpty()) {
                        for (Map.Entry<String, String> entry : coverIndividual.entrySet()) {
                            String coverName = entry.getKey();
                            String flatRateInMinus = entry.getValue();

                            if (coverName.contains(discountDescription)) {
                                // The amount is the text after the rupee prefix in a cover label
                                // such as minus, rupee prefix, 500, and entries of either sign are
                                // counted.
                                userDecidedDiscountAmount += Integer.parseInt(flatRateInMinus.split(AgentAuxUtils.addRupee)[1]);
                                userDecidedDiscountMembers += 1;
                            }
                        }
                    }
                }
                // The percentage is looked up again with the number of matching cover entries as
                // the member count.
                discountPercentage = premiumCalculaterHelper.getDiscountPercentage(policyTypeGUID, discountTypeGUID, userDecidedDiscountMembers, policyPeriod, policySubtypeID, insurerAge, sumInsured, adultCount, childrenCount, parentCount).getDiscountPercentage();
                finalAmountToCalculate = userDecidedDiscountAmount * discountPercentage / 100;
                discountToCalculatePrev = finalAmountToCalculate;
                discountDescription = context.getResources().getString(R.string.pa_family_Discount);
            }
            netPremiumRate = netPremiumRate - java.lang.Math.round(finalAmountToCalculate);
            // A zero percentage subtracts nothing and adds no label.
            if (discountPercentage != 0) {
                discountFloaterMap.put(discountDescription + " " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
            }
            premiumCalculationInfo.setDiscountFloater(discountFloaterMap);
        }
    }

    /**
     * Year-by-year floater discounts. For each discount type and each year, it looks up the
     * percentage with PolicyPeriod y + 1. For individual policies, the "Long Term Discount" is
     * summed over years and members from each member's base and yearly cover amounts; any other
     * description is a percentage of the current net or of the premium before covers, and each
     * year's value replaces the previous one. For other policies it sums the discount for the
     * first member by serial number, using the floater yearly cover amounts. The total comes off
     * netPremiumRate once per type.
     */
    private void calculateFloaterDiscountYearlyBasis(int membersCount, ArrayList<InsuredPersonInfo> insuredPersonInfoList) {

        ArrayList<Integer> availableFloaterDiscountTypeLists = premiumCalculaterHelper.getAvailableFloaterDiscountType(policyTypeGUID);
        int[] baseAmount = new int[policyPeriod];
        for (Integer discountTypeGUID : availableFloaterDiscountTypeLists) {
            Collections.sort(insuredPersonInfoList);
            String discountDescription = "";
            int adultCount;
            int insurerAge = 0;
            String sumInsured = "0";
            if (premiumCalculaterHelper.IsElderAgeApplicableForFloaterDiscount(policyTypeGUID, discountTypeGUID) && !insuredPersonInfoList.get(0).getInsurerAge().equalsIgnoreCase("")) {
                insurerAge = Integer.parseInt(insuredPersonInfoList.get(0).getInsurerAge());
            }
            // When the type uses sum insured, the first member's threshold is added to it when
            // present; for example, 300000 and 50000 give 350000.
            if (premiumCalculaterHelper.IsSumInsuredApplicable(policyTypeGUID, discountTypeGUID)) {
                if (!insuredPersonInfoList.get(0).getSumInsured().equalsIgnoreCase("")) {
                    sumInsured = insuredPersonInfoList.get(0).getSumInsured();
                }
                if (!insuredPersonInfoList.get(0).getThreshold().equalsIgnoreCase("")) {
                    String threshold = insuredPersonInfoList.get(0).getThreshold();
                    sumInsured = String.valueOf(Integer.parseInt(sumInsured) + Integer.parseInt(threshold));
                }
            }
            int childrenCount = getFloaterDiscountRelationShipCount(insuredPersonInfoList, discountTypeGUID).get("children");
            adultCount = getFloaterDiscountRelationShipCount(insuredPersonInfoList, discountTypeGUID).get("adults");
            int parentCount = getFloaterDiscountRelationShipCount(insuredPersonInfoList, discountTypeGUID).get("parents");
            reOrderInsuredMembersForSpecialUseCases(insuredPersonInfoList);
            DiscountInfo discountInfo;
            boolean isApplicableForCover;
            float discountPercentage = 0f;
            float discountAmount = 0f;
            // Running total of the long term discount over the years
            float longTermDiscountAmount = 0f;

            for (int y = 0; y < policyPeriod; y++) {
                discountInfo = premiumCalculaterHelper.getDiscountPercentage(policyTypeGUID, discountTypeGUID, membersCount, y + 1, policySubtypeID, insurerAge, sumInsured, adultCount, childrenCount, parentCount);
                discountPercentage = discountInfo.getDiscountPercentage();
                isApplicableForCover = discountInfo.isApplicableForCovers();
                if (!(premiumCalculationInfo.getFloaterDiscountInfoMapList().isEmpty())) {
                    if (premiumCalculationInfo.getFloaterDiscountInfoMapList().get(discountTypeGUID) != null) {
                        isApplicableForCover = premiumCalculationInfo.getFloaterDiscountInfoMapList().get(discountTypeGUID);
                    }
                }
                discountDescription = discountInfo.getDiscountDescription();
                if (discountDescription != null) {
                    if (policyInfo.getPremiumType().equalsIgnoreCase("Individual")) {
                        if (discountDescription.equalsIgnoreCase("Long Term Discount")) {
                            // Starts from the total carried over from earlier years, so by the
                            // last year discountAmount holds the sum over all years and members.
                            discountAmount = longTermDiscountAmount;
                            for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
                                if (objInsuredPersonInfo.isCalculatable()) {
                                    Map<String, int[]> coverAmounts = objInsuredPersonInfo.getCoverIndividualYearlyBasis();
                                    baseAmount[y] = Integer.parseInt(getBasicPremiumRateValue(objInsuredPersonInfo, 1, String.valueOf(getInsurerAge(objInsuredPersonInfo.getInsurerAge(), y))));
                                    discountAmount += getYearlyBasisDiscountValue(baseAmount, y, coverAmounts, isApplicableForCover, discountPercentage);
                                }
                            }
                            longTermDiscountAmount = discountAmount;
                        } else {
                            long amountToCalculate;
                            if (isApplicableForCover) {
                                // This works out to the current netPremiumRate; for example, 25000
                                // − (25000 − 23000) gives 23000.
                                amountToCalculate = netPremiumRateBeforeDiscountAdd - (netPremiumRateBeforeDiscountAdd - netPremiumRate);
                            } else {
                                amountToCalculate = grossPremiumRateBeforeCoverAdd;
                            }
                            discountAmount = amountToCalculate * discountPercentage / 100;
                        }
                    } else if (this.insuredPersonInfoList.get(0).isCalculatable()) {
                        // Uses the field, which calculatePremium passes in as the parameter, so
                        // both names refer to the same list now in serial order.
                        baseAmount[y] = Integer.parseInt(getBasicPremiumRateValue(this.insuredPersonInfoList.get(0), 1, String.valueOf(getInsurerAge(this.insuredPersonInfoList.get(0).getInsurerAge(), y))));
                        discountAmount += getYearlyBasisDiscountValue(baseAmount, y, coverFloaterMapYearlyBasis, isApplicableForCover, discountPercentage);
                    }
                }
            }
            netPremiumRate = netPremiumRate - java.lang.Math.round(discountAmount);
            // The percentage in the label is the one looked up for the last year.
            if (discountPercentage != 0) {
                Objects.requireNonNull(discountDescription);
                // The long-term label is replaced by the yearly-basis string followed by that
                // percentage.
                if (discountDescription.equalsIgnoreCase(context.getString(R.string.long_term_discount))) {
                    discountDescription = context.getString(R.string.yearly_basis) + " " + discountPercentage;
                }
                discountFloaterMap.put(discountDescription, String.valueOf(java.lang.Math.round(discountAmount)));
            }
            premiumCalculationInfo.setDiscountFloater(discountFloaterMap);
        }
    }

    /**
     * Sums the premium rate text of every member, including members that were not priced (they
     * hold "0"), into a long, and stores the sum as text.
     */
    private void calculateGrossTotalPremium(ArrayList<InsuredPersonInfo> insuredPersonInfoList) {

        grossPremiumRate = 0;
        for (InsuredPersonInfo obj : insuredPersonInfoList) {
            grossPremiumRate += Integer.parseInt(obj.getPremiumRate());
        }
        premiumCalculationInfo.setGrossTotalPremium(String.valueOf(grossPremiumRate));
    }

    /**
     * Applies one policy-level user discount. The base is the cover-inclusive snapshot or the
     * premium before covers, never the running net, so successive discounts do not compound; for
     * example, 10 percent of 24000 takes 2400 off netPremiumRate.
     */
    private void calculateUserDecidableDiscount(boolean isApplicableForCovers, float discountPercentage, String discountDescription) {

        long amountToCalculate;
        float finalAmountToCalculate;

        if (isApplicableForCovers) {
            amountToCalculate = netPremiumRateBeforeDiscountAdd;
        } else {
            amountToCalculate = grossPremiumRateBeforeCoverAdd;
        }
        finalAmountToCalculate = amountToCalculate * discountPercentage / 100;
        netPremiumRate = netPremiumRate - java.lang.Math.round(finalAmountToCalculate);
        if (discountPercentage != 0) {
            discountFloaterMap.put(discountDescription + " " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
        }
        premiumCalculationInfo.setDiscountFloater(discountFloaterMap);
    }

    /**
     * Works out one member cover's amount from the helper's rate map. A flat rate can include a
     * dependent rate times the policy period and can have the individual discount taken off. A
     * percentage is taken of the member's current premium, of the basic rate, or of the basic rate
     * plus dependent covers' recorded amounts. The result is recorded under the cover description
     * so that covers processed later can use it as a dependent amount.
     */
    private double getAdditionalPremiumRate(InsuredPersonInfo objInsuredPersonInfo, Map<String, String> listMap, AdditionalBenefitInfo objAdditionalBenefitInfo) {
        double additionalPremiumRate = 0;
        if (listMap.containsKey("AdditionalPremiumRate")) {
            //FlatRate
            if (objAdditionalBenefitInfo.isDependentAvailable()) {
                int flatRate = 0;
                ArrayList<String> dependentList = premiumCalculaterHelper.getDependentBasedOnAdditionalBenefitCalculationArray(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                // flatRate keeps the value found for the last dependent present in
                // dependentCoverLists, and the result is the base flat rate plus that single
                // value.
                for (int dependent = 0; dependent < dependentList.size(); dependent++) {
                    if (!(dependentCoverLists.isEmpty()) && dependentCoverLists.containsKey(dependentList.get(dependent))) {
                        flatRate = premiumCalculaterHelper.getDependentRate(policyTypeGUID, objAdditionalBenefitInfo, dependentList.get(dependent)) * policyPeriod;
                    }
                    additionalPremiumRate = Double.parseDouble(Objects.requireNonNull(listMap.get("AdditionalPremiumRate"))) + flatRate;
                }
            } else {
                additionalPremiumRate = Double.parseDouble(Objects.requireNonNull(listMap.get("AdditionalPremiumRate")));
            }
            // The individual discount is rounded to a whole number before it is taken off; for
            // example, 1200 at 10 percent gives 1080.
            if (objAdditionalBenefitInfo.isIndividualDiscountApplicable()) {
                float individualDiscountPercentage = getIndividualDiscountPercentage(objInsuredPersonInfo);
                double individualDiscount = (individualDiscountPercentage * additionalPremiumRate) / 100;
                additionalPremiumRate = additionalPremiumRate - ((int) Math.round(individualDiscount));
            }
        } else if (listMap.containsKey("RateInPercentage")) {
            //RateInPercentage
            int rateInPercentage = 0;
            // A cover-applicable percentage uses the member's premium as it stands, which includes
            // covers already added for this member.
            if (objAdditionalBenefitInfo.isApplicableForCover()) {
                rateInPercentage = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) / 100);
            } else {
                if (objAdditionalBenefitInfo.isDependentAvailable()) {
                    int dependentFlatPremium = 0;
                    ArrayList<String> dependentList = premiumCalculaterHelper.getDependentBasedOnAdditionalBenefitCalculationArray(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                    for (int dependent = 0; dependent < dependentList.size(); dependent++) {
                        String currentCoverName = dependentList.get(dependent);
                        Double currentFlatRate  = dependentCoverLists.get(currentCoverName);
                        if (!(dependentCoverLists.isEmpty()) && (currentFlatRate != null)) {
                            dependentFlatPremium += currentFlatRate;
                        }
                    }
                    // For example, basic 10000 plus 1500 of dependent covers gives 11500, and 2
                    // percent of that gives 230.
                    int flatPremiumCoverWithoutCurrentCover = Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()) + dependentFlatPremium;
                    rateInPercentage = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * flatPremiumCoverWithoutCurrentCover / 100);
                } else {
                    rateInPercentage = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()) / 100);
                }
            }
            additionalPremiumRate = rateInPercentage;
        }

        double percentage = additionalPremiumRate;
        dependentCoverLists.put(objAdditionalBenefitInfo.getDescription(), percentage);
        return additionalPremiumRate;
    }

    /**
     * Works out one cover's amount for year y. A flat rate is truncated to an int and can have the
     * individual discount taken off. A percentage is taken of the year's base plus dependent
     * covers' year-y amounts, or, when the cover applies to covers, of netPremiumRate for floaters
     * or of the member's premium otherwise. The result goes into dependentAmount[y], and that
     * array is stored under the cover description.
     */
    private int getAdditionalPremiumRateYearlyBasis(Map<String, String> listMap, int flatRateBasePremium, AdditionalBenefitInfo objAdditionalBenefitInfo, InsuredPersonInfo objInsuredPersonInfo, int y, double[] dependentAmount) {
        int additionalPremiumRate = 0;
        double individualDiscount;
        if (listMap.containsKey("AdditionalPremiumRate")) {
            //FlatRate
            additionalPremiumRate = additionalPremiumRate + (int) (Double.parseDouble(Objects.requireNonNull(listMap.get("AdditionalPremiumRate"))));
            if (objAdditionalBenefitInfo.isIndividualDiscountApplicable()) {
                float individualDiscountPercentage = getIndividualDiscountPercentage(objInsuredPersonInfo);
                individualDiscount = (individualDiscountPercentage * additionalPremiumRate) / 100;
                additionalPremiumRate = additionalPremiumRate - ((int) Math.round(individualDiscount));
            }
        } else if (listMap.containsKey("RateInPercentage")) {
            //RateInPercentage
            if (!objAdditionalBenefitInfo.isApplicableForCover()) {
                if (objAdditionalBenefitInfo.isDependentAvailable()) {
                    int dependentFlatPremium = 0;
                    ArrayList<String> dependentList = premiumCalculaterHelper.getDependentBasedOnAdditionalBenefitCalculationArray(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                    for (int dependent = 0; dependent < dependentList.size(); dependent++) {
                        if (!(dependentCoverListsForYearlyBasis.isEmpty()) && dependentCoverListsForYearlyBasis.containsKey(dependentList.get(dependent))) {
                            double[] dependentCoverAmount = dependentCoverListsForYearlyBasis.get(dependentList.get(dependent));
                            dependentFlatPremium = dependentFlatPremium + (int) dependentCoverAmount[y];
                        }
                    }
                    additionalPremiumRate = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * (flatRateBasePremium + dependentFlatPremium) / 100);
                } else {
                    additionalPremiumRate = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * flatRateBasePremium / 100);
                }
            } else {
                if (objAdditionalBenefitInfo.isAvailedAsFloater()) {
                    additionalPremiumRate = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * netPremiumRate / 100);
                } else {
                    additionalPremiumRate = Math.round(Float.parseFloat(Objects.requireNonNull(listMap.get("RateInPercentage"))) * Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) / 100);
                }
            }
        }
        // The same array object serves every year of this cover, so the map entry fills in as
        // later years are priced.
        dependentAmount[y] = additionalPremiumRate;
        dependentCoverListsForYearlyBasis.put(objAdditionalBenefitInfo.getDescription(), dependentAmount);
        return additionalPremiumRate;
    }

    /**
     * Returns the member's base premium rate as text, not the query. It builds a SELECT that
     * repeats member details as columns and names the rate table; setBasePremiumRate then adds the
     * WHERE clause and runs it. Members other than SELF on a policy with non-grouping available
     * are rated with PolicySubtypeID 0.
     */
    private String getBasicPremiumRateValue(InsuredPersonInfo objInsuredPersonInfo, int policyPeriod, String insurerAge) {
        String getPremiumRateQuery = "";

        getPremiumRateQuery = getPremiumRateQuery + "SELECT PremiumAmount,SecondYearPremiumAmount,ThirdYearPremiumAmount,";
        // Text values go through sqlText and numeric values through sqlNumber, so quotes in names
        // or dates are escaped.
        getPremiumRateQuery = getPremiumRateQuery + sqlText(AgentAuxUtils.getStringOnlyForInsurerName(objInsuredPersonInfo.getInsurerName())) + " as InsurerName,";
        getPremiumRateQuery = getPremiumRateQuery + sqlText(objInsuredPersonInfo.getInsurerDOB()) + " as InsurerDOB,";
        getPremiumRateQuery = getPremiumRateQuery + sqlNumber(insurerAge) + " as InsurerAge,";
        getPremiumRateQuery = getPremiumRateQuery + sqlText(objInsuredPersonInfo.getReltionShip()) + " as Relationship,";
        getPremiumRateQuery = getPremiumRateQuery + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " as SumInsured";
        getPremiumRateQuery = getPremiumRateQuery + " FROM " + premiumRateTableName;
        if (!(objInsuredPersonInfo.getReltionShip().equalsIgnoreCase("SELF")) && policyInfo.isNonGroupingAvailable()) {
            getPremiumRateQuery = setBasePremiumRate(getPremiumRateQuery, 0, objInsuredPersonInfo, insurerAge, policyPeriod);
        } else {
            getPremiumRateQuery = setBasePremiumRate(getPremiumRateQuery, policySubtypeID, objInsuredPersonInfo, insurerAge, policyPeriod);
        }
        return getPremiumRateQuery;
    }

    /**
     * Counts calculatable members by relationship for one floater discount type, and only when
     * that type uses relationship counts; otherwise all three counts are 0. The switch compares
     * exact strings, so only upper-case names match. FATHER and MOTHER count as parents only when
     * the type counts parents apart; otherwise they fall through to adults, as in-laws and
     * everyone else do. For example, SELF, SPOUSE, SON and MOTHER give 3 adults and 1 child when
     * parents are not counted apart.
     */
    private HashMap<String, Integer> getFloaterDiscountRelationShipCount(ArrayList<InsuredPersonInfo> insuredPersonInfoList, Integer discountTypeGUID) {
        HashMap<String, Integer> relationShipCountList = new HashMap<>();
        int adultCount = 0;
        int childrenCount = 0;
        int parentCount = 0;

        if (premiumCalculaterHelper.IsRelationshipCountApplicable(policyTypeGUID, discountTypeGUID)) {
            for (int i = 0; i < insuredPersonInfoList.size(); i++) {
                if (insuredPersonInfoList.get(i).isCalculatable()) {
                    switch (insuredPersonInfoList.get(i).getReltionShip()) {
                        case "SON"://Children
                        case "DAUGHTER":
                        case "GRAND DAUGHTER":
                        case "GRAND SON":
                            childrenCount = childrenCount + 1;
                            break;
                        case "FATHER":
                        case "MOTHER":
                            if (premiumCalculaterHelper.IsAdultCountApplicableWithParents(policyTypeGUID, discountTypeGUID)) {
                                parentCount = parentCount + 1;
                                break;
                            }
                            // otherwise counted as an adult
                        default:
                            adultCount = adultCount + 1;
                            break;
                    }
                }
            }
        }
        relationShipCountList.put("adults", adultCount);
        relationShipCountList.put("children", childrenCount);
        relationShipCountList.put("parents", parentCount);
        return relationShipCountList;
    }

    /**
     * Asks the helper for the member's individual discount percentage under the current policy and
     * subtype.
     */
    private float getIndividualDiscountPercentage(InsuredPersonInfo objInsuredPersonInfo) {

        return premiumCalculaterHelper.getIndividualDiscountPercentage(policyTypeGUID, objInsuredPersonInfo, policySubtypeID);
    }

    /**
     * Moves the age forward by the year index: index 1 adds 1 and index 2 adds 2, so age 40
     * becomes 41 and 42. Any other index, including 0, leaves the age unchanged. The text must
     * parse as an int.
     */
    private int getInsurerAge(String insurerAgeStr, int i) {

        int insurerAge = 0;
        switch (i + 1) {
            case 2:
                insurerAge = Integer.parseInt(insurerAgeStr) + 1;
                break;
            case 3:
                insurerAge = Integer.parseInt(insurerAgeStr) + 2;
                break;
            default:
                insurerAge = Integer.parseInt(insurerAgeStr);
                break;
        }
        return insurerAge;
    }

    /**
     * Chooses the rate column for a policy year: 2 and 3 have their own columns, and any other
     * value reads PremiumAmount.
     */
    private String getPremiumTableName(int y) {
        String premiumName = "";
        switch (y) {
            case 2:
                premiumName = "SecondYearPremiumAmount";
                break;
            case 3:
                premiumName = "ThirdYearPremiumAmount";
                break;
            default:
                premiumName = "PremiumAmount";
                break;
        }
        return premiumName;
    }

    /**
     * Counts calculatable members for a cover's rate lookup, after upper-casing the relationship.
     * Unlike the floater discount counter, this one counts in-laws as parents. It returns zeros
     * when the cover does not use relationship counts. For example, SELF, FATHER IN LAW and
     * DAUGHTER give 1 adult, 1 parent and 1 child.
     */
    private HashMap<String, Integer> getRelationshipsCounts(ArrayList<InsuredPersonInfo> insuredPersonInfoList, AdditionalBenefitInfo objAdditionalBenefitInfo) {
        String relation;
        int adultRelationCount = 0;
        int childrenRelationCount = 0;
        int parentRelationCount = 0;
        HashMap<String, Integer> relations = new HashMap<>();
        if (objAdditionalBenefitInfo.isRelationshipCountApplicable()) {
            for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
                if (objInsuredPersonInfo.isCalculatable()) {
                    relation = objInsuredPersonInfo.getReltionShip().toUpperCase();
                    if (relation.equals("SON") || relation.equals("DAUGHTER") || relation.equals("GRAND SON") || relation.equals("GRAND DAUGHTER")) {
                        childrenRelationCount += 1;
                    } else if (relation.equals("FATHER") || relation.equals("MOTHER") || relation.equals("FATHER IN LAW") || relation.equals("MOTHER IN LAW")) {
                        parentRelationCount += 1;
                    } else {
                        adultRelationCount += 1;
                    }
                }
            }
        }
        relations.put("adults", adultRelationCount);
        relations.put("children", childrenRelationCount);
        relations.put("parents", parentRelationCount);
        return relations;
    }

    /**
     * Works out one year's discount for a base-amount array. When the discount applies to covers,
     * it takes the percentage of that year's base and, when the add-on flag is set, of each
     * cover's amount for that year; otherwise it takes the percentage of the base only. For
     * example, base 10000 with covers of 1000 and 500 at 10 percent gives 1150. A year index past
     * the end of the array gives 0.
     */
    private float getYearlyBasisDiscountValue(int[] baseAmount, int y, Map<String, int[]> coverAmounts, boolean isApplicableForCover, float discountPercentage) {
        float finalAmountToCalculate;
        float discountAmountToSubtract = 0;
        float coverAmountToCalculate = 0;

        boolean isApplicableForAddOnCoversDiscount = premiumCalculationInfo.isLongTermYearlyBasisDiscountApplicableForAddOnCovers();
        if (baseAmount.length > y) {
            if (isApplicableForCover) {
                finalAmountToCalculate = baseAmount[y] * discountPercentage / 100;
                if (coverAmounts != null && !coverAmounts.isEmpty()) {
                    for (Map.Entry<String, int[]> entry : coverAmounts.entrySet()) {
                        if (isApplicableForAddOnCoversDiscount) {
                            coverAmountToCalculate = entry.getValue()[y] * discountPercentage / 100;
                        }
                        discountAmountToSubtract += coverAmountToCalculate;
                    }
                }
            } else {
                finalAmountToCalculate = discountPercentage * baseAmount[y] / 100;
            }
            discountAmountToSubtract += finalAmountToCalculate;
        }

        return discountAmountToSubtract;
    }

    /**
     * Keeps the floater discount base in step with covers flagged as floater-discount-applicable:
     * it adds or subtracts the amount according to the cover's sign and ignores all other covers.
     */
    private void handleCoverCalculationForApplyingFloaterDiscount(boolean additionable, int premiumRate, boolean floaterDiscountApplicable) {
        if (floaterDiscountApplicable) {
            if (additionable) {
                coverValueForApplyingDiscount += premiumRate;
            } else {
                coverValueForApplyingDiscount -= premiumRate;
            }
        }
    }

    /**
     * Numbers members from 1 in list order and marks primary members. When the policy ties the
     * primary member to the relationship, SELF is marked primary and its age recorded, and its
     * position is reset to 0 along with every other member's. If members must be younger than the
     * proposer, each other member with an age keeps it as their actual age and is rated at SELF's
     * age. A member reached before SELF has been seen is marked not calculatable with an error
     * message. Otherwise the first member in the list is primary. For example, SELF 45 then SPOUSE
     * 40 rates the spouse at 45, and reOrderInsuredMembersForSpecialUseCases puts 40 back later.
     */
    private void handleInsuredMembers(ArrayList<InsuredPersonInfo> insuredPersonInfoList) {
        int insurerAgeSELF = 0;
        int count = 1;

        for (InsuredPersonInfo obj : insuredPersonInfoList) {
            obj.setMemberPosition(count);
            if (premiumCalculaterHelper.isPrimaryMemberForIndividualRelationShip(policyTypeGUID)) {
                if (obj.getReltionShip().equalsIgnoreCase("SELF")) {
                    obj.setPrimaryMember(true);
                    if (!(obj.getInsurerAge()).equalsIgnoreCase("")) {
                        insurerAgeSELF = Integer.parseInt(obj.getInsurerAge());
                    }
                } else if (policyInfo.isInsuredMemberAgeLessThanProposerAge()) {
                    if (!(obj.getInsurerAge()).equalsIgnoreCase("")) {
                        obj.setInsurerActualAge(obj.getInsurerAge());
                        if (insurerAgeSELF == 0) {
                            obj.setErrorMessage(obj.getReltionShip() + " age should be lesser than the PROPOSER age");
                            obj.setCalculatable(false);
                        }
                        obj.setInsurerAge(String.valueOf(insurerAgeSELF));
                    }
                }
                obj.setMemberPosition(0);
            } else if (count == 1) {
                obj.setPrimaryMember(true);
            }
            count = count + 1;
        }
    }

    /**
     * Prices one non-floater cover for one member when it matches the selection at index i. The
     * sum insured comes from the member's per-cover map, adjusted for deductibles. With subtypes,
     * each selected subtype is priced and signed by that subtype's calculation type. Without
     * subtypes, the cover is treated as "Loading", so its sign depends only on whether it is
     * additionable. updateIndividualPremium applies each amount.
     */
    private void handlingAddOnCoverCalculation(ArrayList<Integer> selectedAdditionalBenefitLists, int i, AdditionalBenefitInfo objAdditionalBenefitInfo, Map<Integer, String> coverSumInsured, InsuredPersonInfo objInsuredPersonInfo, ArrayList<Integer> selectedAdditionalBenefitSubTypeLists, int additionalPremiumRate, Map<String, String> coverListsForIndividual) {
        String coverName;
        String sumInsured;
        int threshold;
        if (selectedAdditionalBenefitLists.get(i) == objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID()) {
            sumInsured = coverSumInsured.get(objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
            if (objAdditionalBenefitInfo.isAddedDeductibleAmount()) {
                if ((!(objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("")) && (!(objInsuredPersonInfo.getThreshold()).equalsIgnoreCase(""))) {
                    threshold = Integer.parseInt(objInsuredPersonInfo.getThreshold());
                    sumInsured = String.valueOf(Integer.parseInt(objInsuredPersonInfo.getSumInsured()) + Integer.parseInt(String.valueOf(threshold)));
                }
            }

            if (!objAdditionalBenefitInfo.isAvailedAsFloater()) {
                int childrenCount, adultCount, parentsCount;
                if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults") != null) {
                    adultCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("adults");
                } else {
                    adultCount = 0;
                }
                if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children") != null) {
                    childrenCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("children");
                } else {
                    childrenCount = 0;
                }
                if (getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents") != null) {
                    parentsCount = getRelationshipsCounts(insuredPersonInfoList, objAdditionalBenefitInfo).get("parents");
                } else {
                    parentsCount = 0;
                }
                if (objAdditionalBenefitInfo.isAdditionalBenefitSubTypeAvailable()) {
                    additionalBenefitSubTypeList = premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                    int insurerSubTypeLength = selectedAdditionalBenefitSubTypeLists.size();
                    for (int j = 0; j < insurerSubTypeLength; j++) {
                        for (Integer ABSubTypeID : additionalBenefitSubTypeList) {
                            if (ABSubTypeID.equals(selectedAdditionalBenefitSubTypeLists.get(j))) {
                                AdditionalBenefitSubtypeInfo objAdditionalBenefitSubtypeInfo = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(ABSubTypeID);

                                Map<String, String> listMap = premiumCalculaterHelper.getAdditionalSubTypePremiumAmount(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(),
                                        objInsuredPersonInfo.getInsurerAge(), sumInsured,
                                        ABSubTypeID, policyPeriod, policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0, objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount);
                                coverName = updateCoverDescription(ABSubTypeID, objAdditionalBenefitInfo);
                                String coverCalculationType = objAdditionalBenefitSubtypeInfo.getPremiumCalculationType();
                                updateIndividualPremium(objInsuredPersonInfo, listMap, objAdditionalBenefitInfo.isAdditionable(), coverCalculationType, objAdditionalBenefitInfo, coverListsForIndividual, coverName);
                            }
                        }
                    }
                } else {
                    Map<String, String> listMap = premiumCalculaterHelper.getAdditionalPremiumAmount(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID(),
                            objInsuredPersonInfo.getInsurerAge(), sumInsured, policyPeriod, policySubtypeID, objAdditionalBenefitInfo.isZoneApplicable() ? zoneGUID : 0,
                            objAdditionalBenefitInfo.isAgeVariantForCover(), adultCount, childrenCount, parentsCount,
                            objAdditionalBenefitInfo.isAddonBasedOnThreshold() ? Integer.parseInt(objInsuredPersonInfo.getThreshold()) : 0);
                    coverName = updateCoverDescription(0, objAdditionalBenefitInfo);
                    String coverCalculationType = "Loading";
                    updateIndividualPremium(objInsuredPersonInfo, listMap, objAdditionalBenefitInfo.isAdditionable(), coverCalculationType, objAdditionalBenefitInfo, coverListsForIndividual, coverName);
                }
            }

        }
    }

    /**
     * Sorts members into natural order before handleInsuredMembers, so positions and the SELF age
     * rule follow that order.
     */
    private void orderInsuredMembersForSpecialUseCases(ArrayList<InsuredPersonInfo> insuredPersonInfoList) {
        Collections.sort(insuredPersonInfoList);
        handleInsuredMembers(insuredPersonInfoList);
    }

    /**
     * Puts members back in serial-number order and gives each member other than SELF their actual
     * age again, undoing the proposer-age substitution once rating is done.
     */
    private void reOrderInsuredMembersForSpecialUseCases(ArrayList<InsuredPersonInfo> insuredPersonInfoList) {
        Collections.sort(insuredPersonInfoList, new InsuredPersonInfo.SortBySerialNo());
        for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
            if (policyInfo.isInsuredMemberAgeLessThanProposerAge() && (!(objInsuredPersonInfo.getReltionShip()).equalsIgnoreCase("SELF"))) {
                objInsuredPersonInfo.setInsurerAge(objInsuredPersonInfo.getInsurerActualAge());
            }
        }
    }

    /**
     * Adds the WHERE clause (zone, age slab, policy, additional-member flag, subtype, sum insured,
     * period, threshold, property denotation) and runs the query. In long-term-by-age mode, it
     * queries a one-year rate at each age from the start age onward and sums them; for example,
     * age 40 over three years adds the rates at 40, 41 and 42. Otherwise it makes one query:
     * column-wise policies use a one-year row and read the column for the period, and the rest
     * read PremiumAmount from the row for the full period.
     */
    private String setBasePremiumRate(String getPremiumRateQuery, int policySubtypeID, InsuredPersonInfo objInsuredPersonInfo, String insurerAge, int policyPeriod) {
        if (isLongTermBasedOnAge) {
            int ageToCalculatePremiumRate;
            int premiumRateTillYearRenewal = 0;
            for (int y = 0; y < policyPeriod; y++) {
                // The age text must parse as an int here, unlike the non-long-term path, which
                // passes it through sqlNumber.
                ageToCalculatePremiumRate = Integer.parseInt(insurerAge) + y;
                String premiumRateQuery;
                if (!isColumnWisePremiumApplicable) {
                    premiumRateQuery = getPremiumRateQuery + " WHERE ZoneGUID = " + zoneGUID + " and ifnull (premiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= " + ageToCalculatePremiumRate +
                            "  and ToAge >= " + ageToCalculatePremiumRate + " and policyTypeGUID = " + policyTypeGUID + " ))" +
                            " and policyTypeGUID = " + policyTypeGUID + " and AdditionalMemberFlag = " + objInsuredPersonInfo.getAdditionalMemberFlag() + " and PolicySubtypeID =" + policySubtypeID + " and SumInsured =" + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " and PolicyPeriod =1 and Threshold =" + sqlNumber(objInsuredPersonInfo.getThreshold()) + " and PropertyDenotation =" + sqlText(objInsuredPersonInfo.getPropertyDenotation());
                    String premiumRateTillYearRenewalString = premiumCalculaterHelper.getPremiumRate(premiumRateQuery, "PremiumAmount");
                    premiumRateTillYearRenewal = premiumRateTillYearRenewal + Integer.parseInt(premiumRateTillYearRenewalString);

                } else {
                    premiumRateQuery = getPremiumRateQuery + " WHERE ZoneGUID = " + zoneGUID + " and ifnull (premiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= " + ageToCalculatePremiumRate +
                            "  and ToAge >= " + ageToCalculatePremiumRate + " and policyTypeGUID = " + policyTypeGUID + " ))" +
                            " and policyTypeGUID = " + policyTypeGUID + " and AdditionalMemberFlag = " + objInsuredPersonInfo.getAdditionalMemberFlag() + " and PolicySubtypeID =" + policySubtypeID + " and SumInsured =" + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " and PolicyPeriod =1 and Threshold =" + sqlNumber(objInsuredPersonInfo.getThreshold()) + " and PropertyDenotation =" + sqlText(objInsuredPersonInfo.getPropertyDenotation());
                    premiumRateTillYearRenewal = premiumRateTillYearRenewal + Integer.parseInt(premiumCalculaterHelper.getPremiumRate(premiumRateQuery, getPremiumTableName(1)));
                }
            }
            return String.valueOf(premiumRateTillYearRenewal);
        } else {
            if (!isColumnWisePremiumApplicable) {
                getPremiumRateQuery = getPremiumRateQuery + " WHERE ZoneGUID = " + (zoneGUID + "") + " and ifnull (premiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= " + sqlNumber(insurerAge) +
                        "  and ToAge >= " + sqlNumber(insurerAge) + " and policyTypeGUID = " + policyTypeGUID + " ))" +
                        " and policyTypeGUID = " + policyTypeGUID + " and AdditionalMemberFlag = " + objInsuredPersonInfo.getAdditionalMemberFlag() + " and PolicySubtypeID =" + policySubtypeID + " and SumInsured =" + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " and PolicyPeriod =" + policyPeriod + " and Threshold =" + sqlNumber(objInsuredPersonInfo.getThreshold()) + " and PropertyDenotation =" + sqlText(objInsuredPersonInfo.getPropertyDenotation());

                String premiumRate = premiumCalculaterHelper.getPremiumRate(getPremiumRateQuery, "PremiumAmount");
                return premiumRate;
            } else {
                getPremiumRateQuery = getPremiumRateQuery + " WHERE ZoneGUID = " + (zoneGUID + "") + " and ifnull (premiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= " + sqlNumber(insurerAge) +
                        "  and ToAge >= " + sqlNumber(insurerAge) + " and policyTypeGUID = " + policyTypeGUID + " ))" +
                        " and policyTypeGUID = " + policyTypeGUID + " and AdditionalMemberFlag = " + objInsuredPersonInfo.getAdditionalMemberFlag() + " and PolicySubtypeID =" + policySubtypeID + " and SumInsured =" + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " and PolicyPeriod =1 and Threshold =" + sqlNumber(objInsuredPersonInfo.getThreshold()) + " and PropertyDenotation =" + sqlText(objInsuredPersonInfo.getPropertyDenotation());
                String premiumRate = premiumCalculaterHelper.getPremiumRate(getPremiumRateQuery, getPremiumTableName(policyPeriod));
                return premiumRate;
            }
        }
    }

    /**
     * Quotes and escapes a value for SQL with the Android helper; null becomes the quoted text
     * null.
     */
    private static String sqlText(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Numeric text such as "42" or "-3.5" is inserted unquoted; any other non-empty text is quoted
     * and escaped.
     */
    private static String sqlNumber(String value) {
        if (value == null || value.isEmpty() || value.matches("-?\\d+(\\.\\d+)?")) {
            return String.valueOf(value);
        }
        return DatabaseUtils.sqlEscapeString(value);
    }

    /**
     * Builds the label shown for a cover, based on how the cover is shown. Dropdown covers use the
     * cover description followed by the subtype in brackets, with a rupee prefix for INR subtypes
     * and a percent suffix for PERCENTAGE subtypes. Radio box covers use the subtype description,
     * except that a subtype described as "Both" lists the cover's other subtypes. Any other view
     * uses the subtype or cover description. ABSubTypeID 0 means no subtype.
     */
    private String updateCoverDescription(int ABSubTypeID, AdditionalBenefitInfo objAdditionalBenefitInfo) {
        String subTypeDescription = "";
        String coverDescription = "";
        String coverDescriptionType = "TEXT";
        if (ABSubTypeID != 0) {
            AdditionalBenefitSubtypeInfo additionalBenefitSubtypeInfo = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(ABSubTypeID);
            subTypeDescription = additionalBenefitSubtypeInfo.getDescription();
            coverDescriptionType = additionalBenefitSubtypeInfo.getDescriptionType();
        }
        if (objAdditionalBenefitInfo.getCoverView().equalsIgnoreCase("Dropdown")) {
            coverDescription = coverDescription + objAdditionalBenefitInfo.getDescription();
            if (!subTypeDescription.equalsIgnoreCase("")) {
                if (coverDescriptionType.equalsIgnoreCase("INR")) {
                    coverDescription = coverDescription + " (" + AgentAuxUtils.addRupee + subTypeDescription + ")";
                } else if (coverDescriptionType.equalsIgnoreCase("PERCENTAGE")) {
                    coverDescription = coverDescription + " (" + subTypeDescription + AgentAuxUtils.addPercentage + ")";
                } else {
                    coverDescription = coverDescription + " (" + subTypeDescription + ")";
                }
            }
        } else if (objAdditionalBenefitInfo.getCoverView().equalsIgnoreCase("Radio box")) {
            if (ABSubTypeID != 0) {
                AdditionalBenefitSubtypeInfo additionalBenefitSubtypeInfo = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(ABSubTypeID);
                ArrayList<Integer> additionalBenefitSubTypeLists = premiumCalculaterHelper.getCoverSubTypes(policyTypeGUID, objAdditionalBenefitInfo.getAdditionalBenefitTypeGUID());
                if (additionalBenefitSubtypeInfo.getDescription().equalsIgnoreCase("Both")) {
                    int subTypeSize = additionalBenefitSubTypeLists.size();
                    StringBuilder subTypeNameBuilder = new StringBuilder();
                    for (int i = 0; i < subTypeSize; i++) {
                        if (!(additionalBenefitSubtypeInfo.getAdditionalBenefitSubTypeGUID() == additionalBenefitSubTypeLists.get(i))) {
                            String subTypeNameConcat = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(additionalBenefitSubTypeLists.get(i)).getDescription();
                            subTypeNameBuilder.append(subTypeNameConcat);
                            // " and " goes after every listed name except the one at the
                            // second-to-last index; for example, subtypes A, B and Both, in that
                            // order, give "A and B".
                            if (!(i == subTypeSize - 2)) {
                                subTypeNameBuilder.append(" and ");
                            }
                        }
                    }
                    coverDescription = subTypeNameBuilder.toString();

                } else {
                    coverDescription = additionalBenefitSubtypeInfo.getDescription();
                }
            } else {
                coverDescription = objAdditionalBenefitInfo.getDescription();
            }
        } else {
            if (ABSubTypeID != 0) {
                AdditionalBenefitSubtypeInfo additionalBenefitSubtypeInfo = premiumCalculaterHelper.getSubTypeCoverDetailsIndividual(ABSubTypeID);
                coverDescription = additionalBenefitSubtypeInfo.getDescription();
            } else {
                coverDescription = objAdditionalBenefitInfo.getDescription();
            }
        }
        return coverDescription;
    }

    private void updateFloaterPremium(InsuredPersonInfo objInsuredPersonInfo, Map<String, String> listMap, boolean additionable, AdditionalBenefitInfo objAdditionalBenefitInfo) {
        double additionalPremiumRate = getAdditionalPremiumRate(objInsuredPersonInfo, listMap, objAdditionalBenefitInfo);
        if (additionable) {
            netPremiumRate = (int) (netPremiumRate + additionalPremiumRate);
            if (additionalPremiumRate != 0) {
                if (coverFloaterMap.containsKey(objAdditionalBenefitInfo.getDescription())) {
                    String coverName = objAdditionalBenefitInfo.getDescription();
                    int updatedAdditionalPremiumRate = (int) (Integer.parseInt(Objects.requireNonNull(coverFloaterMap.get(coverName))) + additionalPremiumRate);
                    coverFloaterMap.put(coverName, String.valueOf(updatedAdditionalPremiumRate));
                } else {
                    String coverName = objAdditionalBenefitInfo.getDescription();
                    coverFloaterMap.put(coverName, String.valueOf(java.lang.Math.round(additionalPremiumRate)));
                }
            }
        } else {
            netPremiumRate = (int) (netPremiumRate - additionalPremiumRate);
            if (additionalPremiumRate != 0) {
                if (coverFloaterMap.containsKey(objAdditionalBenefitInfo.getDescription())) {
                    String coverName = objAdditionalBenefitInfo.getDescription();
                    int updatedAdditionalPremiumRate = (int) (Integer.parseInt(Objects.requireNonNull(coverFloaterMap.get(coverName))) + additionalPremiumRate);
                    coverFloaterMap.put(coverName, String.valueOf(updatedAdditionalPremiumRate));
                } else {
                    String coverName = objAdditionalBenefitInfo.getDescription();
                    coverFloaterMap.put(coverName, String.valueOf(java.lang.Math.round(additionalPremiumRate)));
                }
            }
        }
        premiumCalculationInfo.setCoverFloater(coverFloaterMap);
    }

    /**
     * Adds or subtracts one cover amount on a member's premium text. Only an additionable
     * "Loading" cover adds. A premium of "0" marks a member that was not priced, so the rate stays
     * unchanged, but a non-zero amount is still labelled. Each added "Loading" cover also sets the
     * member's multi-cover discount percentage from the cover description, so the last such cover
     * decides it. For example, a premium of 10000 with a 750 cover becomes 10750.
     */
    private void updateIndividualPremium(InsuredPersonInfo objInsuredPersonInfo, Map<String, String> listMap, boolean additionable, String coverCalculationType, AdditionalBenefitInfo objAdditionalBenefitInfo, Map<String, String> coverListsForIndividual, String coverName) {
        double additionalPremiumRate;
        if (additionable && (coverCalculationType.equalsIgnoreCase("Loading"))) {
            additionalPremiumRate = getAdditionalPremiumRate(objInsuredPersonInfo, listMap, objAdditionalBenefitInfo);
            // An added cover goes into the floater discount base only when the member has a
            // non-zero premium.
            if (!(objInsuredPersonInfo.getPremiumRate()).equalsIgnoreCase("0")) {
                if (objAdditionalBenefitInfo.isFloaterDiscountApplicable()) {
                    coverValueForApplyingDiscount += additionalPremiumRate;
                }
                objInsuredPersonInfo.setPremiumRate(String.valueOf(java.lang.Math.round(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) + additionalPremiumRate)));
            }
            if (additionalPremiumRate != 0) {
                coverListsForIndividual.put(coverName, AgentAuxUtils.addMsgPlus + AgentAuxUtils.addRupee + (java.lang.Math.round(additionalPremiumRate)));
            }
            objInsuredPersonInfo.setDependentDescriptionPercentage(premiumCalculaterHelper.getAdditionalInBuildDiscountPercentage(policyTypeGUID, objAdditionalBenefitInfo.getDescription()));

        } else {
            additionalPremiumRate = getAdditionalPremiumRate(objInsuredPersonInfo, listMap, objAdditionalBenefitInfo);
            if (!(objInsuredPersonInfo.getPremiumRate()).equalsIgnoreCase("0")) {
                objInsuredPersonInfo.setPremiumRate(String.valueOf(java.lang.Math.round(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - additionalPremiumRate)));
            }
            if (additionalPremiumRate != 0) {
                coverListsForIndividual.put(coverName, AgentAuxUtils.addMsgMinus + AgentAuxUtils.addRupee + (java.lang.Math.round(additionalPremiumRate)));
                if (objAdditionalBenefitInfo.isFloaterDiscountApplicable()) {
                    coverValueForApplyingDiscount -= additionalPremiumRate;
                }
            }
        }
    }

    /**
     * Runs the whole calculation and returns the filled-in info object. In order, it sets each
     * member's base premium with either the additional-member rules or the grouping rules, applies
     * the relationship discount, chooses the cover catalogue, and runs per-member user discounts,
     * covers and loadings. It then totals the gross premium, applies floater covers, subtracts
     * floater and policy-level user discounts, and adds service tax. Each later step depends on
     * totals left by the earlier ones, so the order should not change.
     */
    public PremiumCalculationInfo calculatePremium() {
        isAdditionalMemberPremiumApplicable = policyInfo.isAdditionalMemberPremiumApplicable();
        isColumnWisePremiumApplicable = policyInfo.isColumnWisePremiumApplicable();
        isLongTermBasedOnAge = policyInfo.isLongTermBasedOnAge();
        boolean isAdditionalProperties, isCoverAvailable, isDiscountApplicable, isDiscountApplicableForYearlyBasis, isCoverAvailableForYearlyBasis;
        isCoverAvailable = policyInfo.isCoverAvailable();

        isDiscountApplicable = policyInfo.isDiscountApplicable();

        isDiscountApplicableForYearlyBasis = policyInfo.isDiscountApplicableForYearlyBasis();
        isCoverAvailableForYearlyBasis = policyInfo.isCoverAvailableForYearlyBasis();
        boolean isLoadingAvailable = policyInfo.isLoadingAvailable();
        isAdditionalProperties = policyInfo.isAdditionalPropertiesAvaialble();
        policyTypeGUID = policyInfo.getPolicyTypeGUID();
        int premiumRateTableGUID = policyInfo.getPremiumRateTableID();
        premiumRateTableName = premiumCalculaterHelper.getPremiumRateTableName(premiumRateTableGUID);
        int userDecidableIndividualPremiumAmount;
        // Additional-member pricing: members are taken in natural order, each gets an
        // AdditionalMemberFlag for the rate query, and the list goes back to serial order at the
        // end.
        if (isAdditionalMemberPremiumApplicable) {
            Collections.sort(insuredPersonInfoList);
            int memberPosition = 1, childrenCount = 0;
            int additionalMemberFlag;
            for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
                Map<String, String> DiscountIndividualMap = new LinkedHashMap<>();
                if (objInsuredPersonInfo.isCalculatable()) {
                    if (premiumCalculaterHelper.isPolicyAlreadyExist(policyTypeGUID)) {
                        // The child count goes up before the lookup, so the first son or daughter
                        // is looked up with 1, the second with 2.
                        if (policyInfo.getIsChildrenPositionApplicable() && (objInsuredPersonInfo.getReltionShip().equalsIgnoreCase("SON") || objInsuredPersonInfo.getReltionShip().equalsIgnoreCase("DAUGHTER"))) {
                            childrenCount = childrenCount + 1;
                        }
                        AdditionalMemberPremiumInfo objAdditionalMemberPremiumInfo = premiumCalculaterHelper.getAdditionalMemberPremiumInfo(policyTypeGUID, objInsuredPersonInfo.getReltionShip(), childrenCount);
                        if (objAdditionalMemberPremiumInfo.isBasedOnPolicySubTypeID()) {
                            additionalMemberFlag = objAdditionalMemberPremiumInfo.getAdditionalMemberPremiumID();
                            if (objAdditionalMemberPremiumInfo.isBasedOnPolicyPlan()) {
                                // Replacing the subtype here changes it for every later member and
                                // every later step.
                                policySubtypeID = premiumCalculaterHelper.getPolicySubTypeID(policyTypeGUID, subTypeString);
                            } else {
                                policySubtypeID = premiumCalculaterHelper.getPolicySubTypeID(policyTypeGUID, policySubTypeString);
                            }
                        } else {
                            additionalMemberFlag = objAdditionalMemberPremiumInfo.getAdditionalMemberPremiumID();
                        }
                    } else {
                        // Without a stored policy, the first member in order gets flag 0 and every
                        // later one gets 1. memberPosition also counts members that were not
                        // calculatable.
                        if (memberPosition == 1) {
                            additionalMemberFlag = 0;
                        } else {
                            additionalMemberFlag = 1;
                        }
                    }
                    objInsuredPersonInfo.setAdditionalMemberFlag(additionalMemberFlag);

                    // A blank sum insured or age gives the member a zero premium rather than a
                    // query.
                    if ((objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("") || (objInsuredPersonInfo.getInsurerAge()).equalsIgnoreCase("")) {
                        objInsuredPersonInfo.setBasicPremiumRate("0");
                        objInsuredPersonInfo.setPremiumRate("0");
                    } else {
                        String getPremiumRateQuery = "";

                        getPremiumRateQuery = getPremiumRateQuery + "SELECT PremiumAmount,SecondYearPremiumAmount,ThirdYearPremiumAmount,";
                        getPremiumRateQuery = getPremiumRateQuery + sqlText(AgentAuxUtils.getStringOnlyForInsurerName(objInsuredPersonInfo.getInsurerName())) + " as InsurerName,";
                        getPremiumRateQuery = getPremiumRateQuery + sqlText(objInsuredPersonInfo.getInsurerDOB()) + " as InsurerDOB,";
                        getPremiumRateQuery = getPremiumRateQuery + sqlNumber(objInsuredPersonInfo.getInsurerAge()) + " as InsurerAge,";
                        getPremiumRateQuery = getPremiumRateQuery + sqlText(objInsuredPersonInfo.getReltionShip()) + " as Relationship,";
                        getPremiumRateQuery = getPremiumRateQuery + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " as SumInsured";
                        getPremiumRateQuery = getPremiumRateQuery + " FROM " + premiumRateTableName;
                        String premiumRate;
                        // Same choice as setBasePremiumRate's single-lookup path: a row for the
                        // full period read from PremiumAmount, or a one-year row read from the
                        // column for the period.
                        if (!isColumnWisePremiumApplicable) {
                            getPremiumRateQuery = getPremiumRateQuery + " WHERE ZoneGUID = " + (zoneGUID + "") + " and ifnull (premiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= " + sqlNumber(objInsuredPersonInfo.getInsurerAge()) +
                                    "  and ToAge >= " + sqlNumber(objInsuredPersonInfo.getInsurerAge()) + " and policyTypeGUID = " + policyTypeGUID + " ))" +
                                    " and policyTypeGUID = " + policyTypeGUID + " and AdditionalMemberFlag = " + additionalMemberFlag + " and PolicySubtypeID =" + policySubtypeID + " and SumInsured =" + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " and PolicyPeriod =" + policyPeriod + " and Threshold =" + sqlNumber(objInsuredPersonInfo.getThreshold()) + " and PropertyDenotation =" + sqlText(objInsuredPersonInfo.getPropertyDenotation());
                            premiumRate = premiumCalculaterHelper.getPremiumRate(getPremiumRateQuery, "PremiumAmount");
                        } else {
                            getPremiumRateQuery = getPremiumRateQuery + " WHERE ZoneGUID = " + (zoneGUID + "") + " and ifnull (premiumAgeSlabGUID,0) IN (0,(SELECT PremiumAgeSlabGUID FROM PremiumAgeSlab WHERE FromAge <= " + sqlNumber(objInsuredPersonInfo.getInsurerAge()) +
                                    "  and ToAge >= " + sqlNumber(objInsuredPersonInfo.getInsurerAge()) + " and policyTypeGUID = " + policyTypeGUID + " ))" +
                                    " and policyTypeGUID = " + policyTypeGUID + " and AdditionalMemberFlag = " + additionalMemberFlag + " and PolicySubtypeID =" + policySubtypeID + " and SumInsured =" + sqlNumber(objInsuredPersonInfo.getSumInsured()) + " and PolicyPeriod =1 and Threshold =" + sqlNumber(objInsuredPersonInfo.getThreshold()) + " and PropertyDenotation =" + sqlText(objInsuredPersonInfo.getPropertyDenotation());
                            premiumRate = premiumCalculaterHelper.getPremiumRate(getPremiumRateQuery, getPremiumTableName(policyPeriod));
                        }
                        objInsuredPersonInfo.setBasicPremiumRate(premiumRate);
                        objInsuredPersonInfo.setPremiumRate(premiumRate);
                    }
                } else {
                    objInsuredPersonInfo.setBasicPremiumRate("0");
                    objInsuredPersonInfo.setPremiumRate("0");
                }
                // The relationship discount needs an age. Under additional properties it also
                // needs a property denotation; otherwise it looks up with "0".
                if (!(objInsuredPersonInfo.getInsurerAge()).equalsIgnoreCase("")) {
                    DiscountInfo discountInfo = new DiscountInfo();
                    if (policyInfo.isAdditionalPropertiesAvaialble()) {
                        if (!(objInsuredPersonInfo.getPropertyDenotation()).equalsIgnoreCase("")) {
                            discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(objInsuredPersonInfo.getInsurerAge(), objInsuredPersonInfo.getReltionShip(), policyTypeGUID, objInsuredPersonInfo.getPropertyDenotation());
                        }
                    } else {
                        discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(objInsuredPersonInfo.getInsurerAge(), objInsuredPersonInfo.getReltionShip(), policyTypeGUID, "0");
                    }
                    float discountPercentage = discountInfo.getDiscountPercentage();
                    String discountDescription = discountInfo.getDiscountDescription();
                    if (discountPercentage != 0) {
                        // The percentage is taken of the basic rate and subtracted from the
                        // current premium; for example, 5 percent of 12000 leaves 11400. An empty
                        // description gives a label such as "Discount 5.0", because the float is
                        // concatenated.
                        float amountToCalculate = Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()), finalAmountToCalculate = amountToCalculate * discountPercentage / 100;
                        objInsuredPersonInfo.setPremiumRate(String.valueOf(java.lang.Math.round(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - finalAmountToCalculate)));
                        if (finalAmountToCalculate != 0) {
                            if (discountDescription.equalsIgnoreCase("")) {
                                DiscountIndividualMap.put("Discount " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                            } else {
                                DiscountIndividualMap.put(discountDescription + " " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                            }
                            objInsuredPersonInfo.setDiscountIndividual(DiscountIndividualMap);
                        }
                    }
                }
                // Every member ends with a map, which stays empty when no discount applied.
                objInsuredPersonInfo.setDiscountIndividual(DiscountIndividualMap);
                // Adds this member's premium after discount to the before-cover total that later
                // percentages use.
                grossPremiumRateBeforeCoverAdd += Integer.parseInt(objInsuredPersonInfo.getPremiumRate());
                memberPosition = memberPosition + 1;
            }
            Collections.sort(insuredPersonInfoList, new InsuredPersonInfo.SortBySerialNo());
        } else {
            // Grouping pricing: natural order plus handleInsuredMembers may mark members as not
            // calculatable and substitute the proposer's age before rating.
            orderInsuredMembersForSpecialUseCases(insuredPersonInfoList);
            for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {

                DiscountTypeInfo discountTypeInfo = premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID);
                if (isAdditionalProperties) {
                    if (objInsuredPersonInfo.getSelectedAdditionalPropertiesForIndividual() != null) {
                        // Must run before the base rate lookup, because the query filters on the
                        // property denotation it sets.
                        applyAdditionalPropertyForIndividual(objInsuredPersonInfo);
                    }
                }
                Map<String, String> IndividualDiscountList = new LinkedHashMap<>();
                if (objInsuredPersonInfo.isCalculatable()) {
                    if ((objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("") || (objInsuredPersonInfo.getInsurerAge()).equalsIgnoreCase("")) {
                        objInsuredPersonInfo.setBasicPremiumRate("0");
                        objInsuredPersonInfo.setPremiumRate("0");
                    } else {
                        if (discountTypeInfo.isIndividualDiscountApplicable()) {

                            // For example, a base of 10000 with a 7.5 percent individual discount
                            // becomes 10000 − 750 = 9250.
                            int basePremium = Integer.parseInt(getBasicPremiumRateValue(objInsuredPersonInfo, policyPeriod, objInsuredPersonInfo.getInsurerAge()));
                            float individualDiscountPercentage = getIndividualDiscountPercentage(objInsuredPersonInfo);
                            int individualDiscount = (int) Math.round((individualDiscountPercentage * basePremium) / 100);
                            String IndividualPremiumRate = String.valueOf(basePremium - individualDiscount);
                            objInsuredPersonInfo.setBasicPremiumRate(IndividualPremiumRate);
                            objInsuredPersonInfo.setPremiumRate(IndividualPremiumRate);
                        } else {
                            objInsuredPersonInfo.setBasicPremiumRate(getBasicPremiumRateValue(objInsuredPersonInfo, policyPeriod, objInsuredPersonInfo.getInsurerAge()));
                            objInsuredPersonInfo.setPremiumRate(getBasicPremiumRateValue(objInsuredPersonInfo, policyPeriod, objInsuredPersonInfo.getInsurerAge()));
                        }
                    }
                } else {
                    objInsuredPersonInfo.setBasicPremiumRate("0");
                    objInsuredPersonInfo.setPremiumRate("0");
                }
                if (!(objInsuredPersonInfo.getInsurerAge()).equalsIgnoreCase("")) {

                    DiscountInfo discountInfo;
                    if (policyInfo.isAdditionalPropertiesAvaialble()) {
                        if (!(objInsuredPersonInfo.getPropertyDenotation()).equalsIgnoreCase("")) {
                            discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(objInsuredPersonInfo.getInsurerAge(), objInsuredPersonInfo.getReltionShip(), policyTypeGUID, objInsuredPersonInfo.getPropertyDenotation());
                        } else {
                            discountInfo = new DiscountInfo();
                        }
                    } else {
                        discountInfo = premiumCalculaterHelper.getDiscountPremiumForRelationship(objInsuredPersonInfo.getInsurerAge(), objInsuredPersonInfo.getReltionShip(), policyTypeGUID, "0");
                    }
                    float discountPercentage = discountInfo.getDiscountPercentage();
                    String discountDescription = discountInfo.getDiscountDescription();

                    if (discountPercentage != 0) {
                        float amountToCalculate = Integer.parseInt(objInsuredPersonInfo.getBasicPremiumRate()), finalAmountToCalculate = (amountToCalculate * discountPercentage) / 100;
                        objInsuredPersonInfo.setPremiumRate(String.valueOf(java.lang.Math.round(Integer.parseInt(objInsuredPersonInfo.getPremiumRate()) - finalAmountToCalculate)));
                        if (finalAmountToCalculate != 0) {
                            if (discountDescription.equalsIgnoreCase("")) {
                                IndividualDiscountList.put("Discount " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                            } else {

                                IndividualDiscountList.put(discountDescription + " " + discountPercentage, String.valueOf(java.lang.Math.round(finalAmountToCalculate)));
                            }
                            objInsuredPersonInfo.setDiscountIndividual(IndividualDiscountList);
                        }
                    }
                }
                objInsuredPersonInfo.setDiscountIndividual(IndividualDiscountList);
                grossPremiumRateBeforeCoverAdd += Integer.parseInt(objInsuredPersonInfo.getPremiumRate());

            }
            // Restores serial order and actual ages once the rates have been worked out.
            reOrderInsuredMembersForSpecialUseCases(insuredPersonInfoList);
        }

        // The cover catalogue is loaded only when the policy has covers; the cover steps below run
        // only under that same flag.
        if (policyInfo.isCoverAvailable()) {
            if (!updatedAdditionalBenefitList.isEmpty()) {
                additionalBenefitList = updatedAdditionalBenefitList;
            } else {
                additionalBenefitList = premiumCalculaterHelper.getCoverDetails(policyTypeGUID);
            }

        }

        // Per-member pass over calculatable members with a sum insured and an age. User discounts
        // run before covers unless the policy applies them to add-on covers, in which case they
        // run after covers and loadings and so include them in their base.
        int FinalCalculatedUserDecidableIndividualAmount = 0;
        for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
            if (!((objInsuredPersonInfo.isCalculatable())) || (objInsuredPersonInfo.getSumInsured()).equalsIgnoreCase("") || (objInsuredPersonInfo.getInsurerAge()).equalsIgnoreCase("")) {
                continue;
            }
            DiscountTypeInfo discountTypeInfo = premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID);
            if (!((discountTypeInfo.isUserDecidableDiscountApplicableForAddOnCovers())) && isDiscountApplicable) {
                if (objInsuredPersonInfo.getUserDecidedDiscountListForIndividual() != null) {
                    applyDiscountForIndividual(objInsuredPersonInfo);
                    userDecidableIndividualPremiumAmount = Integer.parseInt(objInsuredPersonInfo.getPremiumRate());
                    // Before covers, the member's discounted premium is added to the
                    // user-decidable total.
                    FinalCalculatedUserDecidableIndividualAmount += userDecidableIndividualPremiumAmount;
                }
            }
            if (isCoverAvailable && objInsuredPersonInfo.getSelectedAdditionalBenefitForIndividual() != null) {
                if (isCoverAvailableForYearlyBasis) {
                    applyCoversForIndividualsYearlyBasis(objInsuredPersonInfo);
                } else {
                    applyCoversForIndividuals(objInsuredPersonInfo);
                }
            } else {
                Map<String, String> coverListsForIndividual;
                coverListsForIndividual = new LinkedHashMap<>();
                objInsuredPersonInfo.setCoverIndividual(coverListsForIndividual);
            }
            if (isLoadingAvailable) {
                applyLoadingForIndividuals(objInsuredPersonInfo);
            }
            int userDecidableIndividualPremiumAmountWithoutFloaterDiscount;
            if (discountTypeInfo.isUserDecidableDiscountApplicableForAddOnCovers()) {
                if (isDiscountApplicable) {
                    if (objInsuredPersonInfo.getUserDecidedDiscountListForIndividual() != null) {
                        applyDiscountForIndividual(objInsuredPersonInfo);
                        userDecidableIndividualPremiumAmountWithoutFloaterDiscount = objInsuredPersonInfo.getIndividualUserDecidablePremiumAmount();
                        // After covers, the basic-minus-discount figure recorded by
                        // applyDiscountForIndividual is added instead of the premium.
                        FinalCalculatedUserDecidableIndividualAmount += userDecidableIndividualPremiumAmountWithoutFloaterDiscount;
                    }
                }
            }
        }

        // A non-zero user-decidable total replaces the before-cover premium, so floater cover
        // percentages and non-cover discounts use it as their base.
        if (FinalCalculatedUserDecidableIndividualAmount != 0) {
            grossPremiumRateBeforeCoverAdd = FinalCalculatedUserDecidableIndividualAmount;
        }

        // The net starts at the gross after per-member adjustments. Floater covers then move it,
        // and the snapshot taken next is the base for cover-inclusive user discounts.
        if (isCoverAvailable) {
            calculateGrossTotalPremium(insuredPersonInfoList);
            netPremiumRate = grossPremiumRate;
            if (isCoverAvailableForYearlyBasis) {
                applyCoversForFloaterYearlyBasis();
            } else {
                applyCoversForFloater();
            }
            netPremiumRateBeforeDiscountAdd = netPremiumRate;

        } else {
            // Without covers, the floater cover map is dropped and the cover-inclusive snapshot
            // stays 0.
            coverFloaterMap = null;
            premiumCalculationInfo.setCoverFloater(null);
            calculateGrossTotalPremium(insuredPersonInfoList);
            netPremiumRate = grossPremiumRate;
        }

        // Only calculatable members count toward discount member counts and the min/max member
        // range.
        int MembersCount = 0;
        float selectedUserDecidableDiscountValue = 0;
        for (InsuredPersonInfo objInsuredPersonInfo : insuredPersonInfoList) {
            if ((objInsuredPersonInfo.isCalculatable())) {
                MembersCount += 1;
            }
        }
        if (isDiscountApplicable) {
            DiscountTypeInfo objDiscountTypeInfo = premiumCalculaterHelper.getDiscountTypeDetails(policyTypeGUID);
            if ((objDiscountTypeInfo.isFloaterDiscountApplicable())) {
                if (isDiscountApplicableForYearlyBasis) {
                    calculateFloaterDiscountYearlyBasis(MembersCount, insuredPersonInfoList);
                } else {
                    calculateFloaterDiscount(MembersCount, insuredPersonInfoList);
                }
            }
            // Policy-level user discounts are skipped when flagged as individual (those were
            // applied per member) and apply only when the member count lies within the inclusive
            // range; for example, min 2 and max 4 cover 3 members.
            if (objDiscountTypeInfo.isUserDecidableDiscountApplicable()) {
                if (userDecidedDiscountList != null) {
                    for (Integer selectedDiscount : userDecidedDiscountList) {
                        UserDecidableDiscountInfo objUserDecidableDiscountInfo = premiumCalculaterHelper.getUserDecidedDiscountDetails(selectedDiscount, policySubtypeID);
                        if (objUserDecidableDiscountInfo.isIndividualDiscount())
                            continue;
                        if ((objUserDecidableDiscountInfo.getMinMember() <= MembersCount) && (objUserDecidableDiscountInfo.getMaxMember() >= MembersCount)) {
                            if (!(objUserDecidableDiscountInfo.isDiscountSubtypeAvailable())) {
                                if (objUserDecidableDiscountInfo.isApplicableForCovers()) {
                                    selectedUserDecidableDiscountValue = Float.parseFloat(objUserDecidableDiscountInfo.getDiscountPercentage());
                                    calculateUserDecidableDiscount(true, selectedUserDecidableDiscountValue, objUserDecidableDiscountInfo.getDescription());
                                } else {
                                    selectedUserDecidableDiscountValue = Float.parseFloat(objUserDecidableDiscountInfo.getDiscountPercentage());
                                    calculateUserDecidableDiscount(false, selectedUserDecidableDiscountValue, objUserDecidableDiscountInfo.getDescription());
                                }
                            } else {
                                // Subtypes are filtered with the first member's sum insured and
                                // are applied for each selected subtype ID that matches.
                                ArrayList<Integer> selectedUserDecidedDiscountSubTypeIdLists = premiumCalculaterHelper.getUserDecidableDiscountSubtypes(policyTypeGUID, objUserDecidableDiscountInfo.getUserDecidableDiscountGUID(), insuredPersonInfoList.get(0).getSumInsured(), objUserDecidableDiscountInfo.isDiscountSubViewBasedOnPolicyPlan() ? policySubtypeID : 0);
                                int selectedUserDecidableDiscountSubtypeSize, selectedUDDiscountListLength;
                                selectedUserDecidableDiscountSubtypeSize = userDecidedDiscountSubtypeList != null ? userDecidedDiscountSubtypeList.size() : 0;
                                selectedUDDiscountListLength = selectedUserDecidedDiscountSubTypeIdLists.size();
                                for (int Incr = 0; Incr < selectedUserDecidableDiscountSubtypeSize; Incr++) {
                                    for (int subtypeIncr = 0; subtypeIncr < selectedUDDiscountListLength; subtypeIncr++) {
                                        if (userDecidedDiscountSubtypeList.get(Incr).equals(selectedUserDecidedDiscountSubTypeIdLists.get(subtypeIncr))) {
                                            UserDecidableDiscountSubtypeInfo objUserDecidableDiscountSubtypeInfo = premiumCalculaterHelper.getUserDecidableDiscountSubtypeInfo(userDecidedDiscountSubtypeList.get(Incr));
                                            if (objUserDecidableDiscountInfo.isApplicableForCovers()) {
                                                selectedUserDecidableDiscountValue = Float.parseFloat(objUserDecidableDiscountSubtypeInfo.getDiscountPercentage());
                                                calculateUserDecidableDiscount(true, selectedUserDecidableDiscountValue, objUserDecidableDiscountInfo.getDescription());
                                            } else {
                                                selectedUserDecidableDiscountValue = Float.parseFloat(objUserDecidableDiscountSubtypeInfo.getDiscountPercentage());
                                                calculateUserDecidableDiscount(false, selectedUserDecidableDiscountValue, objUserDecidableDiscountInfo.getDescription());
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

        netPremiumRate = java.lang.Math.round(this.netPremiumRate);
        premiumCalculationInfo.setNetPremium(String.valueOf(netPremiumRate));
        // Service tax is added to the net and rounded; for example, a net of 20000 at 18 percent
        // gives 23600. The tax amount stored below is rounded on its own, giving 3600.
        int finalPayablePremium = java.lang.Math.round((float) netPremiumRate + (netPremiumRate * serviceTax / 100));
        premiumCalculationInfo.setFinalPayablePremium(String.valueOf(finalPayablePremium));
        premiumCalculationInfo.setStateViewPremiumCalculationInfo(stateViewPremiumCalculationInfo);
        premiumCalculationInfo.setGrossTotalPremium(String.valueOf(grossPremiumRate));
        premiumCalculationInfo.setServiceTaxAmount(String.valueOf(java.lang.Math.round((float) netPremiumRate * serviceTax / 100)));
        // Reports the last user-decidable percentage applied, or 0 when none was.
        premiumCalculationInfo.setDiscountPercentage(String.valueOf(selectedUserDecidableDiscountValue));
        premiumCalculationInfo.setInsuredPersonList(insuredPersonInfoList);
        premiumCalculationInfo.setObjPolicyInfo(policyInfo);
        premiumCalculationInfo.setZoneGUID(zoneGUID);
        premiumCalculationInfo.setCoverFloater(coverFloaterMap);
        premiumCalculationInfo.setCoverFloaterYearlyBasis(coverFloaterMapYearlyBasis);
        premiumCalculationInfo.setSelectedAdditionalBenefitList(selectedAdditionalBenefitLists);
        premiumCalculationInfo.setSelectedAdditionalBenefitSubtypeList(selectedAdditionalBenefitSupTypeLists);
        return premiumCalculationInfo;
    }
}
