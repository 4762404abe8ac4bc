/*
 * Computes a premium for a list of insured members by changing the ArogyaSanjeevaniPremiumInfo
 * given to the constructor, which calculatePremium then returns. calculatePremium first loads the
 * policy's member-case rows, discount rows and user-decidable discount rows through
 * ArogyaSanjeevaniCalculatorHelper. It then gives members additional flags and groups through
 * handleMemberTypeCases, handleMemberPosition and handleFamilyCombinationGrouping, and prices each
 * member with optional loading and base-rate discount. Last, it applies policy discounts and
 * user-chosen discounts to gross and net totals. Discount rows hold query text whose {field}
 * placeholders convertQueryToExecutableForm fills from this object's int fields, so those fields
 * are set just before each query is built.
 */
package com.jalleren.apps.agentaux;

import android.content.Context;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniCalculatorHelper;
import com.jalleren.apps.agentaux.Utils.ArogaySanjeevaniMemberCasesTypeInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniDiscountInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPremiumInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniUserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.BasicPremiumUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Instance fields carry working state between the steps of calculatePremium and are not reset
 * inside it, so counters such as AdultMemberTypeSize and lists such as ungroupedMembers keep
 * growing if calculatePremium runs twice on one instance.
 */
public class ArogyaSanjeevaniService {

    /**
     * Read once from the premium info and passed to every helper lookup;
     * handleFamilyCombinationGrouping acts only when it is 2, and the eldest-member rate is
     * fetched only when it is 1.
     */
    private final int policyType;
    private final ArogyaSanjeevaniCalculatorHelper calculatorHelper;
    /**
     * Set at the start of calculatePremium; the public grouping and position methods pass it to
     * the helper, so they need calculatePremium to have set it first.
     */
    private int policyID;
    /**
     * Filled during calculatePremium with members for whom the helper reports no non-grouping
     * relationship, then sorted and bound into one group by handleFamilyCombinationGrouping.
     */
    ArrayList ungroupedMembers = new ArrayList();
    /**
     * Loaded from the helper for the current policyType and policyID at the start of
     * calculatePremium; handleMemberTypeCases iterates memberCasesTypeInfoList, so it must run
     * after that load.
     */
    ArrayList memberCasesTypeInfoList, discountInfoList, userDecidableDiscountInfoList;
    private final ArogyaSanjeevaniPremiumInfo arogyaSanjeevaniPremiumInfo;
    ArogyaSanjeevaniPolicyInfo policyInfo;
    /**
     * These int fields are looked up by name through reflection in convertQueryToExecutableForm,
     * so a query placeholder such as {age} or {SumInsured} resolves only while a field of exactly
     * that name exists here; eldestMemberPremiumRate is also the base that applyLoading takes its
     * percentage of.
     */
    private int additionalFlag = 0, noOfMembers = 0, age = 0, ageSlabId = 0, SumInsured = 0,
            AdultMemberTypeSize = 0, eldestMemberPremiumRate = 0, ChildMemberTypeSize = 0, SecondaryMemberByAge = 0, MemberPositionByAge = 0;
    /**
     * Running net total; it follows grossPremiumRate during pricing, then is reduced or raised by
     * policy and user discounts before being written to the premium info.
     */
    private int netPremiumRate = 0;
    /**
     * Shared across all floater user-discount rows, mapping "description percentage %" to a signed
     * rupee text; the individual-discount step uses its own local map instead.
     */
    Map discountMap = new HashMap<>();

    ///Arogya Sanjeevani
    public ArogyaSanjeevaniService(Context mContext, ArogyaSanjeevaniPremiumInfo premiumInfo) {
        this.arogyaSanjeevaniPremiumInfo = premiumInfo;
        policyType = premiumInfo.getPolicyType();
        // Every rate, percentage, flag and query evaluation in this class goes through this
        // helper.
        calculatorHelper = new ArogyaSanjeevaniCalculatorHelper(mContext);
    }

    /**
     * Method to apply loading on premium rate
     *
     * @param currentMember insuredMember
     * @param childCounter  child counter
     * @param adultCounter  adult counter
     */
    private void applyLoading(ArogyaSanjeevaniInsuredMemberInfo currentMember, int childCounter, int adultCounter) {
        //GET LOADING PERCENTAGE
        String memberType = currentMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("C") ? "C" : "A";

        // Children are ranked among children and every other type among adults; for example the
        // second child looks up loading with counter 2 and type "C".
        int counter = currentMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("C") ? childCounter : adultCounter;
        // Loading is a percentage of the eldest member's rate, not of this member's own rate. For
        // example, own rate 5000, eldest rate 8000 and loading 25 give 5000 + 25 * 8000 / 100 =
        // 7000, with integer division truncating any fraction.
        int loadingPercentage = calculatorHelper.getLoadingPercentage(policyType,
                this.policyID, counter, memberType);
        //CALCULATE PREMIUM RATE BASED ON PERCENTAGE
        int premiumRate = currentMember.getPremiumRate() + (loadingPercentage * eldestMemberPremiumRate / 100);
        //SET THE MODIFIED PREMIUM RATE
        currentMember.setPremiumRate(premiumRate);

    }

    /**
     * Scales a member's rate by a percentage looked up for its type and rank. Types containing "P"
     * are ranked by the second argument; all other types are relabelled "A-C" and ranked by the
     * third. A result of 0 leaves the rate unchanged; otherwise the rate becomes rate * percentage
     * / 100, so 90 turns 10000 into 9000.
     */
    private void applyDiscountBasedOnPremiumRate(ArogyaSanjeevaniInsuredMemberInfo currentMember, int adultCounter, int counter) {
        String memberType = null;
        //GET LOADING PERCENTAGE
        if (currentMember.getArogyaSanjeevaniMemberInfo().getMemberType().contains("P")) {
            memberType = "P";
        } else {
            memberType = "A-C";
            // For non-"P" members the lookup rank is replaced by the third argument, which
            // calculatePremium passes as the count of all members priced so far.
            adultCounter = counter;
        }
        // The same helper lookup that applyLoading uses serves here, with "P" or "A-C" as the type
        // key.
        int loadingPercentage = calculatorHelper.getLoadingPercentage(policyType,
                this.policyID, adultCounter, memberType);
        //CALCULATE PREMIUM RATE BASED ON PERCENTAGE
        int premiumRate = loadingPercentage == 0 ? currentMember.getPremiumRate() :
                currentMember.getPremiumRate() * loadingPercentage / 100;
        //SET THE MODIFIED PREMIUM DETAILS
        currentMember.setPremiumRate(premiumRate);
    }

    /**
     * Sorts in place with the member class's own compareTo; callers that need the eldest member
     * read index 0 after this sort.
     */
    private void sortBasedOnAge(ArrayList<ArogyaSanjeevaniInsuredMemberInfo> insuredMemberInfoList) {
        Collections.sort(insuredMemberInfoList);
    }

    /**
     * Restores serial-number order; most steps that sort by age or rate call this afterwards so
     * later steps see members in serial order.
     */
    private void sortBasedOnSerialNo(ArrayList<ArogyaSanjeevaniInsuredMemberInfo> insuredMemberInfoList) {
        Collections.sort(insuredMemberInfoList, new ArogyaSanjeevaniInsuredMemberInfo.SortBySerialNo());
    }

    /**
     * Runs the whole calculation in fixed stages: load policy rows, classify and group members,
     * price each member, apply policy discounts, apply user-decidable discounts, then store gross
     * and net totals. Each stage reads state the earlier ones leave behind (sort order, grouped
     * and primary flags, premium rates, counters), so reordering stages changes the result. The
     * returned object is the same one given to the constructor.
     */
    public ArogyaSanjeevaniPremiumInfo calculatePremium() {
        //GET POLICY INFO
        policyInfo = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniPolicyInfo();
        // Must be set before any helper lookup below and before handleMemberTypeCases or
        // handleFamilyCombinationGrouping run, since all of them pass this field.
        policyID = policyInfo.getPolicyID();

        //FETCHING MEMBER CASES INFO
        memberCasesTypeInfoList = calculatorHelper.getArogaySanjeevaniMemberCasesTypeInfoList(policyType, policyID);

        // Rows that drive the policy-discount stage; an empty list skips that stage's loop even
        // when discounts are applicable.
        discountInfoList = calculatorHelper.getArogyaSanjeevaniDiscountInfoList(policyType, policyID);

        // Rows that drive the user-decidable discount stage, matched against discount ids the user
        // selected.
        userDecidableDiscountInfoList = calculatorHelper.getArogyaSanjeevaniUserDecidableDiscountInfoList(policyType, policyID);

        //FETCHING INSURED MEMBER INFO
        ArrayList<ArogyaSanjeevaniInsuredMemberInfo> insuredMemberInfoList = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList();

        // Locally create all member type wise list.
        ArrayList adultMemberList = new ArrayList();
        // One list per member type; a member is added before its own list is passed on, so list
        // sizes include the current member.
        ArrayList adultPMemberList = new ArrayList();
        ArrayList adultPLMemberList = new ArrayList();
        ArrayList childMemberList = new ArrayList();
        ArrayList<ArogyaSanjeevaniInsuredMemberInfo> familyMemberList = new ArrayList<>();
        // eachMemberPositionCount counts every member seen so far and is 1 for the first;
        // indivisualCalculateMemberCount counts only members whose type the helper reports as
        // existing for this policy.
        int eachMemberPositionCount = 0, indivisualCalculateMemberCount = 0;

        // Check if loading is applicable
        if (policyInfo.isLoadingApplicableOrDiscountApplied() || policyInfo.isBasedOnMemberType()) {
            // Sorting here makes member positions count in age order; serial order is restored
            // before pricing.
            sortBasedOnAge(insuredMemberInfoList);
        }

        for (ArogyaSanjeevaniInsuredMemberInfo insuredMember : insuredMemberInfoList) {

            // SEPARATE MEMBER TYPE LIST CREATION
            switch (insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType()) {
                // The switch compares exactly, so any type other than "A", "A-P" or "A-PL",
                // including "C", lands in the child list.
                case "A":
                    adultMemberList.add(insuredMember);
                    AdultMemberTypeSize++;
                    break;
                case "A-P":
                    adultPMemberList.add(insuredMember);
                    AdultMemberTypeSize++;
                    break;
                case "A-PL":
                    adultPLMemberList.add(insuredMember);
                    AdultMemberTypeSize++;
                    break;
                default:
                    childMemberList.add(insuredMember);
                    ChildMemberTypeSize++;
                    break;
            }

            // Incremented before use, so positions passed on are 1-based.
            eachMemberPositionCount++;
            // Only member types the helper knows for this policy raise the relationship-based
            // count.
            if (calculatorHelper.checkMemberExist(policyType, policyID, insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType())) {
                indivisualCalculateMemberCount++;
            }

            // Picks again the list the member was just added to; for example the second "A" adult
            // gives a list of size 2, which the helper uses to decide grouping.
            ArrayList currentList;
            if (insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("A")) {
                currentList = adultMemberList;
            } else if (insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("A-P")) {
                currentList = adultPMemberList;
            } else if (insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("A-PL")) {
                currentList = adultPLMemberList;
            } else {
                currentList = childMemberList;
            }

            //1. CASE 1 Based on MemberType
            if (policyInfo.isBasedOnMemberType()) {
                // Sets additional flags and possibly same-type groups for this member, using both
                // running counts.
                handleMemberTypeCases(currentList, insuredMember, eachMemberPositionCount, indivisualCalculateMemberCount);
            }

            //2. CASE 2 Grouping
            if (policyInfo.isFamilyCombinationGrouping()) { //FAMILY COMBINATION METHOD
                // Members with a non-grouping relationship are priced individually through
                // familyMemberList; the rest are kept in ungroupedMembers and later bound into a
                // single group.
                if (calculatorHelper.isNonGroupingRelationshipAvailable(policyType, policyID, insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType(), currentList.size())) {
                    familyMemberList.add(insuredMember);
                    handleMemberTypeCases(familyMemberList, insuredMember, eachMemberPositionCount, indivisualCalculateMemberCount);
                } else {
                    ungroupedMembers.add(insuredMember);
                }
            }

        }

        // Runs after the loop so every ungrouped member is collected before the group is formed.
        if (policyInfo.isFamilyCombinationGrouping()) {
            //GET FAMILY COMBINATIONS IF CASEID == 2
            handleFamilyCombinationGrouping();
        }

        //FETCH ELDEST MEMBER INFO
        int grossPremiumRate = 0;
        if (policyInfo.isLoadingApplicableOrDiscountApplied() || policyInfo.isBasedOnMemberType()) {

            // The eldest-member rate is fetched only for policyType 1; for other types
            // eldestMemberPremiumRate keeps its earlier value, 0 on a fresh instance.
            if (policyType == 1) {
                // The list is still in age order here, so index 0 is the first member in that
                // order; if that member is not eligible the rate is 0 and loading adds nothing.
                eldestMemberPremiumRate = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(0).isEligibleForCalculation()
                        ? calculatorHelper.getPremiumRate(policyInfo.getPolicyID(), policyType, arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(0)) : 0;
            }
            // Pricing and counters below run in serial order.
            sortBasedOnSerialNo(insuredMemberInfoList);
        }

        //1. Retrieve the Discount based On Premium List
        int counter = 0, countWithOutBay = 0;
        // Running counts used as ranks by applyLoading and applyDiscountBasedOnPremiumRate; each
        // is incremented before the call, so the first matching member gets rank 1.
        int childMemberCount = 0, adultCounter = 0;
        boolean basePremiumRate = false, secondaryMemberBasedOnAge = false;
        // Each discount row overwrites both flags, so the last row in discountInfoList decides
        // them.
        if (policyInfo.isDiscountApplicable()) {
            for (ArogyaSanjeevaniDiscountInfo discountInfo : (ArrayList<ArogyaSanjeevaniDiscountInfo>) discountInfoList) {
                basePremiumRate = discountInfo.isDiscountAppliedOnBasePremiumRate();
                secondaryMemberBasedOnAge = discountInfo.isSecondaryMemberBasedOnAge();
            }
        }
        // When secondary members are chosen by age, pricing runs in age order so the base-rate
        // discount ranks follow age.
        if (secondaryMemberBasedOnAge) {
            sortBasedOnAge(insuredMemberInfoList);
        }

        //FOR CALCULATING PREMIUM RATE MEMBER WISE
        for (ArogyaSanjeevaniInsuredMemberInfo insuredMember : insuredMemberInfoList) {

            // Ineligible members are given rate 0 and add nothing to the totals.
            if (insuredMember.isEligibleForCalculation()) { // Check if member is eligible for calculation

                // In a group, only the primary member gets a rate and adds to the gross; other
                // group members keep their current rate and add nothing.
                if (insuredMember.isGrouped()) { //GROUPING LOGIC BASED

                    if (insuredMember.isPrimaryOfGroup()) { // Check if member is primary of group
                        int gmcPremium = calculatorHelper.getPremiumRate(policyInfo.getPolicyID(), policyType, insuredMember); // Get premium rate for primary member
                        insuredMember.setPremiumRate(gmcPremium); // Set premium rate for primary member
                        grossPremiumRate = grossPremiumRate + gmcPremium;
                    }

                } else { //RELATIONSHIP MEMBERS OR NON-GROUPING MEMBERS

                    // Non-grouped members get their own table rate first; loading and base-rate
                    // discount then adjust it in that order.
                    int premiumRate = calculatorHelper.getPremiumRate(policyInfo.getPolicyID(), policyType, insuredMember); // Get premium rate for the member
                    insuredMember.setPremiumRate(premiumRate); // Set premium rate for the member

                    // Apply loading when loading is applicable
                    if (policyInfo.isLoadingApplicableOrDiscountApplied()) {
                        // Any type other than "C" counts as an adult here, so "A-P" and "A-PL"
                        // raise adultCounter.
                        childMemberCount = insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("C") ? childMemberCount + 1 : childMemberCount;
                        adultCounter = !insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase("C") ? adultCounter + 1 : adultCounter;
                        applyLoading(insuredMember, childMemberCount, adultCounter);
                    }
                    if (basePremiumRate) {
                        // counter counts members whose type contains "P"; countWithOutBay counts
                        // every non-grouped eligible member reaching this step.
                        counter = insuredMember.getArogyaSanjeevaniMemberInfo().getMemberType().contains("P") ? counter + 1 : counter;
                        countWithOutBay++;
                        applyDiscountBasedOnPremiumRate(insuredMember, counter, countWithOutBay);
                    }
                    // The gross uses the rate after loading and base discount; netPremiumRate is
                    // then copied from the gross for each member, so after the loop both hold the
                    // same sum.
                    grossPremiumRate = grossPremiumRate + insuredMember.getPremiumRate();
                }
            } else {
                // An ineligible member's rate is zeroed so later per-member discounts computed
                // from it come to 0.
                insuredMember.setPremiumRate(0);
            }
            //SET FINAL TOTAL PREMIUM RATE
            netPremiumRate = grossPremiumRate;
        }

        // Returns to serial order after the age-ordered pricing pass.
        if (secondaryMemberBasedOnAge) {
            sortBasedOnSerialNo(insuredMemberInfoList);
        }

        // Sum of policy discounts in rupees; floater rows replace it with a whole-premium figure.
        int totalDiscount = 0;
        double discountPercentage = 0.0;

        // Both flags take the value from the last discount row processed.
        boolean isSecondaryMemberBasedOnAge = false, isDiscountAppliedAsFloater = false;

        //Retrieve the Discount
        if (policyInfo.isDiscountApplicable()) {
            for (ArogyaSanjeevaniDiscountInfo discountInfo : (ArrayList<ArogyaSanjeevaniDiscountInfo>) discountInfoList) {
                isDiscountAppliedAsFloater = discountInfo.isDiscountAppliedAsFloater();

                // && binds tighter than ||, so this is true for age-based rows, or for
                // sum-insured-based rows that are not floater.
                if (discountInfo.isSecondaryMemberBasedOnAge() || discountInfo.isSecondaryMemberBasedOnSumInsured() && !discountInfo.isDiscountAppliedAsFloater()) {
                    isSecondaryMemberBasedOnAge = true;
                } else {
                    isSecondaryMemberBasedOnAge = false;
                }

                //1. secondaryMemberBasedOnAge
                if (discountInfo.isSecondaryMemberBasedOnAge()) {
                    // Age order makes index 0 the eldest, who is marked primary below.
                    sortBasedOnAge(insuredMemberInfoList);
                }
                //2. secondaryMemberBasedOnSumInsured
                else if (discountInfo.isSecondaryMemberBasedOnSumInsured()) {
                    // For sum-insured-based rows members are ranked by premium rate, so index 0 is
                    // the member sorted first by that comparator.
                    Collections.sort(insuredMemberInfoList, new ArogyaSanjeevaniInsuredMemberInfo.SortByPremiumRate());
                }

                for (ArogyaSanjeevaniInsuredMemberInfo empMemberInfo : insuredMemberInfoList) {

                    // Sets the placeholder fields that the discount query reads, for this member.
                    if (empMemberInfo.isEligibleForCalculation()) {
                        //1. Set the Primary
                        insuredMemberInfoList.get(0).setPrimary(true);

                        //2. NoOfInsuredMembers
                        noOfMembers = insuredMemberInfoList.size();

                        //3. Get present member Age
                        age = Integer.parseInt(empMemberInfo.getAge());

                        //4. Get Member Position BASED ON AGE
                        MemberPositionByAge = insuredMemberInfoList.indexOf(empMemberInfo);
                        // MemberPositionByAge is the 0-based index in the current sort;
                        // SecondaryMemberByAge is 0 for a primary member and 1 for every other
                        // member.
                        SecondaryMemberByAge = empMemberInfo.isPrimary() ? 0 : 1;
                    }

                    //CALCULATE DISCOUNT
                    if (!discountInfo.isDiscountAppliedAsFloater() && !discountInfo.isDiscountAppliedOnBasePremiumRate()) {


                        //1. Get Query For Premium
                        String query = discountInfo.getQueryForPremium();

                        //2. Convert Query Into Executable Form
                        query = convertQueryToExecutableForm(query);

                        //3. calculate discount for the given Query
                        BasicPremiumUtil basicPremiumUtil = calculatorHelper.getPremiumForExpression(query);
                        // A null result from the helper leaves the percentage at 0, so this member
                        // gets no discount.
                        double discountValue = 0.0;
                        if (basicPremiumUtil != null) {
                            discountValue = basicPremiumUtil.getArogyaDiscountPercentage();
                        }

                        // Rounded to the nearest rupee; for example rate 12345 at 10 gives 1234.5,
                        // which rounds to 1235.
                        int empDiscountValue = (int) Math.round(empMemberInfo.getPremiumRate() * discountValue / 100);
                        totalDiscount = totalDiscount + empDiscountValue;

                        empMemberInfo.setDiscountPercentage(discountValue);

                        // The per-member amount is stored only for individual-style rows;
                        // group-style rows leave it unset.
                        if (isSecondaryMemberBasedOnAge) {
                            empMemberInfo.setDiscountValue(empDiscountValue);
                        }
                        //4. Set the Discount Based on Premium
                        arogyaSanjeevaniPremiumInfo.setDiscountPercentage(String.valueOf(discountValue));
                        // These premium-info values are overwritten for each member, so the last
                        // member processed decides them.
                        arogyaSanjeevaniPremiumInfo.setDirectIndividualDiscountApplied(isSecondaryMemberBasedOnAge);
                        arogyaSanjeevaniPremiumInfo.setDirectGroupFloaterDiscountApplied(!isSecondaryMemberBasedOnAge);
                    }
                }

                // Fills the {ageSlabId} and {SumInsured} placeholders from the first member in the
                // current sort before the floater query below; SumInsured is parsed from text, so
                // non-numeric text throws NumberFormatException.
                ageSlabId = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(0).isEligibleForCalculation()
                        ? calculatorHelper.getAgeSlabId(policyID, insuredMemberInfoList.get(0)) : 0;
                SumInsured = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList().get(0).isEligibleForCalculation()
                        ? Integer.parseInt(insuredMemberInfoList.get(0).getSumInsured()) : 0;

                // Floater percentages add up across floater rows, and totalDiscount is recomputed
                // from the whole net premium each time, replacing any per-member sum. For example,
                // net 20000 with rows of 5 and 2.5 gives 7.5 percent and a discount of 1500.
                if (discountInfo.isDiscountAppliedAsFloater()) {
                    //1. GET ADDITIONAL FLAG BASED ON POLICY TYPE
                    additionalFlag = calculatorHelper.getAdditionFlagId(policyType, policyID, arogyaSanjeevaniPremiumInfo.getCurrentFamilySize());
                    //2. Get Query For Premium
                    String query = discountInfo.getQueryForPremium();
                    BasicPremiumUtil basicPremiumUtil = calculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(query));
                    discountPercentage = discountPercentage + basicPremiumUtil.getArogyaDiscountPercentage();
                    totalDiscount = (int) Math.round(netPremiumRate * discountPercentage / 100);
                    arogyaSanjeevaniPremiumInfo.setDirectIndividualDiscountApplied(false);
                    arogyaSanjeevaniPremiumInfo.setDirectGroupFloaterDiscountApplied(true);
                }

                // Each row overwrites the description, so the last row's text is kept.
                arogyaSanjeevaniPremiumInfo.setDiscountDescription(discountInfo.getDescription());

                // Each row leaves the list in serial order, so the next row starts from the same
                // order.
                sortBasedOnSerialNo(insuredMemberInfoList);
            }
            // Stores the final policy discount, which the net total then subtracts.
            arogyaSanjeevaniPremiumInfo.setTotalDiscount(totalDiscount);
            if (isSecondaryMemberBasedOnAge) {
                // The gross is reduced only when the last row was individual-style; the net below
                // is always reduced. For example, gross 20000 and discount 1500 give net 18500.
                grossPremiumRate = grossPremiumRate - totalDiscount;
            }
            netPremiumRate = netPremiumRate - arogyaSanjeevaniPremiumInfo.getTotalDiscount();
            if (isDiscountAppliedAsFloater) {
                // For floater discounts the shown percentage is the summed floater percentage, not
                // a single member's.
                arogyaSanjeevaniPremiumInfo.setDiscountPercentage(String.valueOf(discountPercentage));
            }
        }

        // Retrieve the User Discount Info
        if (policyInfo.isUserDecidableDiscountApplicable()) {
            // Floater-style user discounts apply to the whole premium and only when the user
            // selected that row's id; other rows record 0.
            for (ArogyaSanjeevaniUserDecidableDiscountInfo userDiscountInfo : (ArrayList<ArogyaSanjeevaniUserDecidableDiscountInfo>) userDecidableDiscountInfoList) {
                // Reset for each row, so a row that is not selected stores 0 and leaves the net
                // unchanged.
                double userDiscountPercentage = 0.0;
                int userDiscount = 0;
                //1. CALCULATE DISCOUNT FOR SELECTED FLOATER DISCOUNT
                if (userDiscountInfo.isDiscountAppliedAsFloater()
                        && !arogyaSanjeevaniPremiumInfo.getSelectedDiscountForFloter().isEmpty()
                        && arogyaSanjeevaniPremiumInfo.getSelectedDiscountForFloter().contains(userDiscountInfo.getUserDecidableDiscountId())) {


                    // Sorted by age to fill the {age} placeholder with the eldest member's age,
                    // then put back in serial order.
                    ArrayList<ArogyaSanjeevaniInsuredMemberInfo> empMemberInfoList = arogyaSanjeevaniPremiumInfo.getArogyaSanjeevaniInsuredMemberInfoList();

                    //Retrieve Eldest Member Age
                    sortBasedOnAge(empMemberInfoList);
                    age = Integer.parseInt(empMemberInfoList.get(0).getAge());

                    //fetch Primary member For Further Calculation
                    sortBasedOnSerialNo(empMemberInfoList);

                    //Get Premium user Percentage
                    //Get Query For Premium
                    String query = userDiscountInfo.getQueryForPremium();
                    BasicPremiumUtil basicPremiumUtil = calculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(query));
                    userDiscountPercentage = basicPremiumUtil.getArogyaDiscountPercentage();
                    // Cast truncates instead of rounding; for example a gross of 18500 at 2.5
                    // gives 462.5, stored as 462.
                    userDiscount = (int) (grossPremiumRate * userDiscountPercentage / 100);

                    arogyaSanjeevaniPremiumInfo.setUserChoiceGroupFloaterDiscountApplied(true);
                    arogyaSanjeevaniPremiumInfo.setUserChoiceIndividualDiscountApplied(false);
                    arogyaSanjeevaniPremiumInfo.setUserChoiceDiscountPercentage(String.valueOf(userDiscountPercentage));

                    // Adds a line of display text only for a non-zero percentage, prefixed with
                    // the plus or minus message constant that matches whether the row adds or
                    // subtracts.
                    if (userDiscountPercentage != 0.0) {
                        discountMap.put(userDiscountInfo.getDescription() + " " + userDiscountPercentage + " %",
                                (userDiscountInfo.isAdditionable() ? AgentAuxUtils.addMsgPlus : AgentAuxUtils.addMsgMinus) + " " + AgentAuxUtils.addRupee + userDiscount);
                    }
                    arogyaSanjeevaniPremiumInfo.setDiscountMapForFloater(discountMap);
                }

                // Written for every row, selected or not, so the premium info keeps the last row's
                // values.
                arogyaSanjeevaniPremiumInfo.setUserChoiceDiscountPercentage(String.valueOf(userDiscountPercentage));
                arogyaSanjeevaniPremiumInfo.setUserDecidableDiscount(userDiscount);
                arogyaSanjeevaniPremiumInfo.setUserChoiceDescription(userDiscountInfo.getDescription());


                // Additionable rows raise the net by their amount and others lower it; a row that
                // is not selected changes nothing because its amount is 0.
                if (userDiscountInfo.isAdditionable()) {
                    netPremiumRate = netPremiumRate + arogyaSanjeevaniPremiumInfo.getUserDecidableDiscount();
                } else {
                    netPremiumRate = netPremiumRate - arogyaSanjeevaniPremiumInfo.getUserDecidableDiscount();
                }
            }
            //CALCULATE DISCOUNT FOR SELECTED Individual DISCOUNT
            for (ArogyaSanjeevaniInsuredMemberInfo empMemberInfo : insuredMemberInfoList) {

                // Only eligible members with at least one selected individual discount id are
                // processed.
                if (empMemberInfo.isEligibleForCalculation() &&
                        !empMemberInfo.getSelectedDiscountForIndividual().isEmpty()) {

                    // actualDiscountValue is this member's signed net change; the local map
                    // shadows the field so each member gets its own display map.
                    int actualDiscountValue = 0;
                    Map discountMap = new HashMap<>();
                    for (ArogyaSanjeevaniUserDecidableDiscountInfo userDiscountInfo : (ArrayList<ArogyaSanjeevaniUserDecidableDiscountInfo>) userDecidableDiscountInfoList) {
                        double userDiscountPercentage = 0.0;
                        int userDiscount = 0;
                        //1. INDIVISUAL DISCOUNT(IS_DISCOUNT_APPLIED_AS_FLOATER = FALSE)
                        if (!userDiscountInfo.isDiscountAppliedAsFloater()) {
                            if (empMemberInfo.getSelectedDiscountForIndividual().contains(userDiscountInfo.getUserDecidableDiscountId())) {
                                // Fills the {age} placeholder with this member's age before the
                                // query is built.
                                age = Integer.parseInt(empMemberInfo.getAge());


                                //Get Query For Premium
                                String query = userDiscountInfo.getQueryForPremium();
                                BasicPremiumUtil basicPremiumUtil = calculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(query));
                                userDiscountPercentage = basicPremiumUtil.getArogyaDiscountPercentage();
                                // Rounded from this member's current rate, which already includes
                                // loading and base-rate discount.
                                userDiscount = (int) Math.round(empMemberInfo.getPremiumRate() * userDiscountPercentage / 100);

                                empMemberInfo.setDiscountPercentage(userDiscountPercentage);

                                empMemberInfo.setUserChoiceDiscountPercentage(userDiscountPercentage);

                                if (userDiscountPercentage != 0.0) {
                                    discountMap.put(userDiscountInfo.getDescription() + " " + userDiscountPercentage + " %",
                                            (userDiscountInfo.isAdditionable() ? AgentAuxUtils.addMsgPlus : AgentAuxUtils.addMsgMinus) + " " + AgentAuxUtils.addRupee + userDiscount);
                                }
                                // Replaced after each selected row with the same growing map, so
                                // the member ends with all its non-zero discounts.
                                empMemberInfo.setDiscountMapForIndividual(discountMap);
                            }

                            // Set for any non-floater row once a member has selections, even if
                            // this row was not selected for that member.
                            arogyaSanjeevaniPremiumInfo.setUserChoiceIndividualDiscountApplied(true);

                            // Changes the gross and the member's running value by the signed
                            // amount; an unselected row has amount 0, so only the flag and the
                            // stored row values change.
                            if (userDiscountInfo.isAdditionable()) {
                                grossPremiumRate = grossPremiumRate + userDiscount;
                                actualDiscountValue = actualDiscountValue + userDiscount;
                                empMemberInfo.setAdditionable(true);
                            } else {
                                grossPremiumRate = grossPremiumRate - userDiscount;
                                actualDiscountValue = actualDiscountValue - userDiscount;
                            }

                            // Overwritten per row and per member, so the premium info keeps the
                            // last combination processed.
                            arogyaSanjeevaniPremiumInfo.setUserChoiceDiscountPercentage(String.valueOf(userDiscountPercentage));
                            arogyaSanjeevaniPremiumInfo.setUserDecidableDiscount(userDiscount);
                            arogyaSanjeevaniPremiumInfo.setUserChoiceDescription(userDiscountInfo.getDescription());

                            // The net is adjusted by the same signed amount as the gross, so both
                            // change together during this loop.
                            if (userDiscountInfo.isAdditionable()) {
                                netPremiumRate = netPremiumRate + arogyaSanjeevaniPremiumInfo.getUserDecidableDiscount();
                            } else {
                                netPremiumRate = netPremiumRate - arogyaSanjeevaniPremiumInfo.getUserDecidableDiscount();
                            }
                        }
                    }
                    // Stores the member's summed user discount, positive for additions and
                    // negative for reductions.
                    empMemberInfo.setUserDecidableDiscountValue(actualDiscountValue);
                }

            }
        }

        // Gross and net may differ here: policy discounts always reduce the net, but reduce the
        // gross only for individual-style rows.
        arogyaSanjeevaniPremiumInfo.setGrossPremiumRate(grossPremiumRate);
        arogyaSanjeevaniPremiumInfo.setNetPremiumRate(netPremiumRate);

        return arogyaSanjeevaniPremiumInfo;
    }

    /**
     * Method to convert Query to Executable form by replacing {field} placeholders with field values
     *
     * @param finalQuery query with {field} placeholders
     */
    public String convertQueryToExecutableForm(String finalQuery) {
        // Tokens are split on single spaces, so a placeholder is replaced only when it stands
        // alone as a token starting with "{" and ending with "}"; for example "({age})" stays as
        // written.
        String[] parts = finalQuery.split(" ");
        StringBuilder value = new StringBuilder();
        for (String part : parts) {
            int val = 0;
            // Each placeholder becomes the int value of the field of that name; for example, with
            // age 45, "{age} * 2" becomes " 45 * 2".
            if (part.startsWith("{") && part.endsWith("}")) {
                String fieldName = part.replace("{", "").replace("}", "");
                // Only fields declared by this class are found, so a placeholder names a field
                // here, not in the helper.
                Class<?> cls = this.getClass();
                Field field;
                try {
                    // A name with no such field is passed to ErrorHandler, and the placeholder
                    // becomes 0.
                    field = cls.getDeclaredField(fieldName);
                    Object fieldValue = field.get(this);
                    if (fieldValue != null) {
                        if (field.getType().getName().equalsIgnoreCase("int")) {
                            val = (int) fieldValue;
                        } else {
                            // Fields that are not int are converted through their string form, so
                            // the string must parse as an integer.
                            val = Integer.parseInt(String.valueOf(field.get(this)));
                        }
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                }

                // Every token, replaced or not, is preceded by a space, so the result starts with
                // a space.
                value.append(" ").append(val);
            } else {
                value.append(" ").append(part);
            }
        }
        return String.valueOf(value);
    }

    /**
     * Method to handle all family combination grouping
     */
    public void handleFamilyCombinationGrouping() {
        // Acts only when policyType is 2; for other types ungroupedMembers is left as collected.
        int currentCaseId = policyType;
        //SET THE ADDITIONAL FLAG BASED ON ADDITION POLICY TYPES
        if (currentCaseId == 2) { //CASE 2
            //1. DECIDE ADDITION FLAG
            int addFlag = calculatorHelper.getAdditionFlagId(policyType, policyID, arogyaSanjeevaniPremiumInfo.getCurrentFamilySize());

            //2. SORT BASED ON AGE
            sortBasedOnAge(ungroupedMembers);

            // With no collected members there is nothing to group.
            if (ungroupedMembers.isEmpty()) {
                // Returns before the primary is set, since index 0 would not exist.
                return;
            }
            // Sized to hold the serial numbers of all collected members.
            int[] groupinfo = new int[ungroupedMembers.size()];
            ((ArogyaSanjeevaniInsuredMemberInfo) ungroupedMembers.get(0)).setPrimaryOfGroup(true);

            //3. SET THE ADDITION FLAG
            int counter = 0;
            for (ArogyaSanjeevaniInsuredMemberInfo memberInfo : (ArrayList<ArogyaSanjeevaniInsuredMemberInfo>) ungroupedMembers) {
                // The array fills one slot per member, and each member is given the same array
                // object.
                groupinfo[counter] = memberInfo.getSerialNo();
                counter++;
                memberInfo.setAdditionalFlag(addFlag);
                memberInfo.setGroupContains(groupinfo);
                memberInfo.setGrouped(true);
            }

            // Leaves the collected list back in serial order after the age sort.
            sortBasedOnSerialNo(ungroupedMembers);
        }
    }

    /**
     * Method to handle member position counts
     *
     * @param userDecidableDiscountInfo member case info
     * @param memberInfo                memberInfo
     * @param countWithOutBay           indivisualCalculateMemberCount
     * @param positionMemberCount       eachMemberPositionCount
     */
    public void handleMemberPosition(ArogaySanjeevaniMemberCasesTypeInfo userDecidableDiscountInfo, ArogyaSanjeevaniInsuredMemberInfo memberInfo, int countWithOutBay, int positionMemberCount) {
        // Position-based rows compare against the overall position, relationship-position rows
        // against the relationship count, and any other row against 0; for example, the third
        // member on a position-based row uses 3.
        int compareCount = userDecidableDiscountInfo.isMemberPositionBased() ? positionMemberCount
                : userDecidableDiscountInfo.isRelationShipMemberPositionBased() ? countWithOutBay : 0;

        // Ineligible members keep their flag; eligible ones also update the additionalFlag field
        // that queries can read as {additionalFlag}.
        if (memberInfo.isEligibleForCalculation()) {
            //GET ADDITIONAL FLAG FROM QUERY
            additionalFlag = calculatorHelper.getMemberPosition(policyType, policyID,
                    compareCount, userDecidableDiscountInfo, memberInfo.getArogyaSanjeevaniMemberInfo().getMemberType());

            memberInfo.setAdditionalFlag(additionalFlag);
        }
    }

    /**
     * Method to handle member type wise grouping and set member-position on members for given policy
     *
     * @param memberList  current List
     * @param empMember   single member Info
     * @param memberCount current member positionCount
     * @param countWithOutBay IndivisualCalculate MemberCount
     */
    public void handleMemberTypeCases(ArrayList<ArogyaSanjeevaniInsuredMemberInfo> memberList, ArogyaSanjeevaniInsuredMemberInfo empMember,
                                      int memberCount, int countWithOutBay) {
        // The helper decides from member type and list size whether same-type members are grouped
        // in pairs.
        boolean subGrouped = calculatorHelper.getMemberTypeGrouping(policyID, policyType, empMember.getArogyaSanjeevaniMemberInfo().getMemberType(), memberList.size());

        // Declared outside the row loop, so members gathered for one member-type row stay in the
        // list for later rows.
        ArrayList<ArogyaSanjeevaniInsuredMemberInfo> groupingList = new ArrayList<>();
        // Each member-case row can set the flag again, so the last matching row decides it.
        for (ArogaySanjeevaniMemberCasesTypeInfo info : (ArrayList<ArogaySanjeevaniMemberCasesTypeInfo>) memberCasesTypeInfoList) {
            //CASE 1 : MED
            if (info.isMemberTypeBased()) {
                //HANDLE EXISTANCE
                if (calculatorHelper.checkMemberExist(policyType, policyID, empMember.getArogyaSanjeevaniMemberInfo().getMemberType())) {
                    // Types the helper reports as existing take a position-based flag instead of a
                    // type-based one.
                    handleMemberPosition(info, empMember, countWithOutBay, memberCount);
                } else {
                    for (ArogyaSanjeevaniInsuredMemberInfo memberInfo : memberList) {
                        //GET ADDITIONAL FLAG FROM QUERY
                        additionalFlag = calculatorHelper.getMemberTypeCases(policyType, policyID, memberList, empMember.getArogyaSanjeevaniMemberInfo().getMemberType());

                        // Only members of the current member's type in the list are flagged or
                        // grouped.
                        if (memberInfo.getArogyaSanjeevaniMemberInfo().getMemberType().equalsIgnoreCase(empMember.getArogyaSanjeevaniMemberInfo().getMemberType())) {

                            //grouping case for same member type
                            if (subGrouped) { //GROUP BY GOING SORT

                                // Adds each matching member in turn, so a list holding two
                                // matching members first gives one entry, then two.
                                groupingList.add(memberInfo);

                                // The first member in age order becomes the primary. The group
                                // pair is taken from the first two entries of groupingList.
                                if (groupingList.size() > 1) {
                                    //Secondary
                                    sortBasedOnAge(groupingList);

                                    // After sorting, the first two entries form the pair, with the
                                    // first as primary carrying the flag; a third member of the
                                    // same type is sorted in but is not added to the pair.
                                    groupingList.get(0).setPrimaryOfGroup(true);
                                    groupingList.get(0).setAdditionalFlag(additionalFlag);

                                    int[] groupinfo = new int[]{groupingList.get(0).getSerialNo(), groupingList.get(1).getSerialNo()};
                                    groupingList.get(0).setGroupContains(groupinfo);
                                    groupingList.get(1).setGroupContains(groupinfo);

                                    groupingList.get(0).setGrouped(true);
                                    groupingList.get(1).setGrouped(true);
                                } else {
                                    // A single member stays ungrouped with an empty group and
                                    // still gets the flag.
                                    int[] groupinfo = new int[0];
                                    groupingList.get(0).setGrouped(false);
                                    groupingList.get(0).setGroupContains(groupinfo);
                                    groupingList.get(0).setAdditionalFlag(additionalFlag);
                                }
                            } else {
                                // Without sub-grouping, each member of the same type just takes
                                // the flag.
                                memberInfo.setAdditionalFlag(additionalFlag);
                            }
                        }
                    }
                }
            } else if (info.isMemberPositionBased()) {
                // Position-based rows set the flag from the member's position alone.
                handleMemberPosition(info, empMember, countWithOutBay, memberCount);
            }
        }
    }
}
