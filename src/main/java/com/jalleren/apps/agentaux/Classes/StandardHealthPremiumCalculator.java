/*
 * Computes a premium quote held in a StandardHealthPremiumInfo. calculatePremium checks family
 * composition and member counts, marks primary members, then looks up a rate for each eligible
 * member and adjusts it with that member's loadings, optional covers and discounts before summing
 * into gross and net rates. Policy-level floater items then adjust the net rate, and GST is added
 * to give the final payable amount. Each adjustment is a query whose {field} tokens are replaced
 * by reflection with this object's field values, so the per-member fields must be set before each
 * member's adjustment methods run.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;

import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthCalculatorHelper;
import com.jalleren.apps.agentaux.Utils.BasicPremiumUtil;
import com.jalleren.apps.agentaux.Utils.StandardHealthDirectDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthInsuredMemberInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthLoadingInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthOptionalCoverInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPremiumInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableDiscountInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthUserDecidableLoadingInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class StandardHealthPremiumCalculator {

    /**
     * The premium info is both input and output. Its member list is sorted, flagged and given
     * rates, and its gross, net, GST, validity and message fields are overwritten before the same
     * object is returned.
     */
    private final StandardHealthPremiumInfo standardHealthPremiumInfo;
    /**
     * Policy type and period are copied once at construction. Type 1 selects the individual member
     * limits and any other value the floater limits. Type 2 also enables family grouping and the
     * per-policy floater rules.
     */
    private final int policyType;
    private final int policyPeriodId;
    private final RegistrationHelper registrationHelper;
    /**
     * Provides both the per-member rate lookup and the evaluation of the rewritten loading, cover
     * and discount queries.
     */
    private final StandardHealthCalculatorHelper standardHealthCalculatorHelper;
    /**
     * These fields are query parameters, not results. convertQueryToExecutableForm reads them by
     * name through reflection, so each is assigned from the current member just before that
     * member's adjustments run. During the floater-level passes they still hold the values of the
     * last priced member. Renaming one changes which query tokens resolve.
     */
    private int relationshipId;
    private int ageSlabId;
    private int secondaryMember;
    private int sumInsured;
    /**
     * Assigned at the start of calculatePremium. Every apply method reads its availability flags,
     * so none may run before that assignment.
     */
    private StandardHealthPolicyInfo standardHealthPolicyInfo;
    private int additionalFlagId;
    /**
     * Counts every member, eligible or not. It drives the minimum and maximum checks and the
     * policy 16 flag mapping.
     */
    private int noOfMembers;
    private int memberPositionByAge;

    /**
     * The context is used only to build the two database helpers.
     */
    public StandardHealthPremiumCalculator(Context context, StandardHealthPremiumInfo standardHealthPremiumInfo) {
        this.standardHealthPremiumInfo = standardHealthPremiumInfo;
        this.policyType = standardHealthPremiumInfo.getPolicyType();
        this.policyPeriodId = standardHealthPremiumInfo.getPolicyPeriodId();
        registrationHelper = new RegistrationHelper(context);
        standardHealthCalculatorHelper = new StandardHealthCalculatorHelper(context);
    }


    /**
     * Adds each selected checkbox loading from the member's own list to the member's running
     * updated rate. An evaluated percentage of zero skips the item and leaves its stored premium
     * untouched. Percentages use integer division, so a basic rate of 999 at 5% gives 49 rather
     * than 49.95.
     */
    private void applyLoadingsOnIndividual(StandardHealthInsuredMemberInfo memberInfo) {
        if (standardHealthPolicyInfo.isLoadingAvailable()) {
            StandardHealthLoadingInfo standardHealthLoadingInfo = memberInfo.getStandardHealthLoadingInfo();
            if (standardHealthLoadingInfo.isUserDecidableLoading()) {
                for (StandardHealthUserDecidableLoadingInfo userDecidableLoadingInfo : standardHealthLoadingInfo.getUserDecidableLoadingInfoList()) {
                    // Entries flagged as floater are skipped here. Only the policy-level list is
                    // scanned for floater entries, by applyLoadings.
                    if (!userDecidableLoadingInfo.isAppliedOnFloaterBasis() && "Checkbox".equals(userDecidableLoadingInfo.getView()) && userDecidableLoadingInfo.isSelected()) {
                        String loading = userDecidableLoadingInfo.getQueryForPremium();
                        // The query is rewritten with the current field values, so the per-member
                        // fields must already describe this member.
                        BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(loading));
                        if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                            int premium;
                            // Basic-rate items ignore earlier adjustments, while the others
                            // compound on them. For example, with a basic rate of 10000 already
                            // raised to 11000, a 10% loading adds 1000 on basic but 1100 on
                            // updated.
                            if (userDecidableLoadingInfo.isAppliedOnBasicPremium()) {
                                premium = ((memberInfo.getBasicPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            } else {
                                premium = ((memberInfo.getUpdatedPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            }

                            memberInfo.setUpdatedPremiumRate(memberInfo.getUpdatedPremiumRate() + premium);
                            userDecidableLoadingInfo.setPremium(premium);
                        }
                    }
                }
            }
        }
    }

    /**
     * Floater counterpart of the per-member loading pass. It runs once after all members are
     * summed and adds its result to the net rate. Basic-flagged items use the gross rate as their
     * base and the others use the running net rate.
     */
    private void applyLoadings() {
        if (standardHealthPolicyInfo.isLoadingAvailable()) {
            StandardHealthLoadingInfo standardHealthLoadingInfo = standardHealthPremiumInfo.getStandardHealthLoadingInfo();
            if (standardHealthLoadingInfo.isUserDecidableLoading()) {
                for (StandardHealthUserDecidableLoadingInfo userDecidableLoadingInfo : standardHealthLoadingInfo.getUserDecidableLoadingInfoList()) {
                    if (userDecidableLoadingInfo.isAppliedOnFloaterBasis() && "Checkbox".equals(userDecidableLoadingInfo.getView()) && userDecidableLoadingInfo.isSelected()) {
                        String loading = userDecidableLoadingInfo.getQueryForPremium();
                        BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(loading));
                        if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                            int premium;
                            if (userDecidableLoadingInfo.isAppliedOnBasicPremium()) {
                                premium = ((standardHealthPremiumInfo.getGrossPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            } else {
                                premium = ((standardHealthPremiumInfo.getNetPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            }

                            standardHealthPremiumInfo.setNetPremiumRate(standardHealthPremiumInfo.getNetPremiumRate() + premium);
                            userDecidableLoadingInfo.setPremium(premium);
                        }
                    }
                }
            }
        }
    }

    /**
     * Optional covers differ from loadings: when the evaluated percentage is zero, the flat
     * premiumInAmount is added instead. A cover that evaluates to neither a percentage nor an
     * amount therefore adds 0 but still records a premium of 0.
     */
    private void applyOptionalCoversOnIndividual(StandardHealthInsuredMemberInfo memberInfo) {
        if (standardHealthPolicyInfo.isOptionalCoverAvailable()) {
            for (StandardHealthOptionalCoverInfo standardHealthOptionalCoverInfo : memberInfo.getOptionalCoverInfoList()) {
                if (!standardHealthOptionalCoverInfo.isAppliedOnFloaterBasis() && "Checkbox".equals(standardHealthOptionalCoverInfo.getView()) && standardHealthOptionalCoverInfo.isSelected()) {
                    String optionalCover = standardHealthOptionalCoverInfo.getQueryForPremium();
                    BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(optionalCover));
                    if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                        int premium;
                        if (standardHealthOptionalCoverInfo.isAppliedOnBasicPremium()) {
                            premium = ((memberInfo.getBasicPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                        } else {
                            premium = ((memberInfo.getUpdatedPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                        }

                        memberInfo.setUpdatedPremiumRate(memberInfo.getUpdatedPremiumRate() + premium);
                        standardHealthOptionalCoverInfo.setPremium(premium);
                    } else {
                        memberInfo.setUpdatedPremiumRate(memberInfo.getUpdatedPremiumRate() + basicPremiumUtil.getPremiumInAmount());
                        standardHealthOptionalCoverInfo.setPremium(basicPremiumUtil.getPremiumInAmount());
                    }
                }
            }
        }
    }


    /**
     * Policy-level covers, floater-flagged only, that adjust the net rate. They follow the same
     * percentage-or-amount rule as the per-member pass.
     */
    private void applyOptionalCoversOn() {
        if (standardHealthPolicyInfo.isOptionalCoverAvailable()) {
            for (StandardHealthOptionalCoverInfo standardHealthOptionalCoverInfo : standardHealthPremiumInfo.getOptionalCoverInfoList()) {
                if (standardHealthOptionalCoverInfo.isAppliedOnFloaterBasis() && "Checkbox".equals(standardHealthOptionalCoverInfo.getView()) && standardHealthOptionalCoverInfo.isSelected()) {
                    String optionalCover = standardHealthOptionalCoverInfo.getQueryForPremium();
                    BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(optionalCover));
                    if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                        int premium;
                        if (standardHealthOptionalCoverInfo.isAppliedOnBasicPremium()) {
                            premium = ((standardHealthPremiumInfo.getGrossPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                        } else {
                            premium = ((standardHealthPremiumInfo.getNetPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                        }

                        standardHealthPremiumInfo.setNetPremiumRate(standardHealthPremiumInfo.getNetPremiumRate() + premium);
                        standardHealthOptionalCoverInfo.setPremium(premium);
                    } else {
                        standardHealthPremiumInfo.setNetPremiumRate(standardHealthPremiumInfo.getNetPremiumRate() + basicPremiumUtil.getPremiumInAmount());
                        standardHealthOptionalCoverInfo.setPremium(basicPremiumUtil.getPremiumInAmount());
                    }

                }
            }
        }
    }


    /**
     * Subtracts per-member discounts, selected checkbox ones first and then active direct ones,
     * each from the updated rate as it stands. A direct discount on the updated premium therefore
     * sees the already discounted value. For example, an updated rate of 10000 drops to 9000 after
     * a 10% selected discount, then a 10% direct discount removes 900, leaving 8100.
     */
    private void applyDiscountsOnIndividual(StandardHealthInsuredMemberInfo memberInfo) {
        if (standardHealthPolicyInfo.isDiscountApplicable()) {
            StandardHealthDiscountInfo standardHealthDiscountInfo = memberInfo.getStandardHealthDiscountInfo();

            if (standardHealthDiscountInfo.isUserDecidableDiscountAvailable()) {
                for (StandardHealthUserDecidableDiscountInfo userDecidableDiscountInfo : standardHealthDiscountInfo.getUserDecidableDiscountInfoList()) {
                    if (!userDecidableDiscountInfo.isAppliedOnFloaterBasis() && "Checkbox".equals(userDecidableDiscountInfo.getView()) && userDecidableDiscountInfo.isSelected()) {
                        String discount = userDecidableDiscountInfo.getQueryForPremium();
                        BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(discount));
                        if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                            int premium;
                            if (userDecidableDiscountInfo.isAppliedOnBasicPremium()) {
                                premium = ((memberInfo.getBasicPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            } else {
                                premium = ((memberInfo.getUpdatedPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            }

                            memberInfo.setUpdatedPremiumRate(memberInfo.getUpdatedPremiumRate() - premium);
                            userDecidableDiscountInfo.setPremium(premium);
                        }
                    }
                }
            }

            // Direct discounts need no selection and no checkbox view. Being active and not
            // floater-flagged is enough.
            if (standardHealthDiscountInfo.isDirectDiscountAvailable()) {
                for (StandardHealthDirectDiscountInfo directDiscountInfo : standardHealthDiscountInfo.getDirectDiscountInfoList()) {
                    if (directDiscountInfo.isActive() && !directDiscountInfo.isAppliedOnFloaterBasis()) {
                        String discount = directDiscountInfo.getQueryForPremium();
                        BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(discount));
                        // As with loadings, a zero percentage means no discount and no recorded
                        // premium. There is no flat-amount fallback for discounts.
                        if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                            int premium;
                            if (directDiscountInfo.isAppliedOnBasicPremium()) {
                                premium = ((memberInfo.getBasicPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            } else {
                                premium = ((memberInfo.getUpdatedPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            }

                            memberInfo.setUpdatedPremiumRate(memberInfo.getUpdatedPremiumRate() - premium);
                            directDiscountInfo.setPremium(premium);
                        }
                    }
                }
            }
        }
    }

    /**
     * Floater-level discounts from the policy-level discount info are applied to net after
     * applyLoadings and applyOptionalCoversOn have run. Percentages based on the updated premium
     * therefore include those increases.
     */
    private void applyDiscounts() {
        if (standardHealthPolicyInfo.isDiscountApplicable()) {
            StandardHealthDiscountInfo standardHealthDiscountInfo = standardHealthPremiumInfo.getStandardHealthDiscountInfo();
            if (standardHealthDiscountInfo.isUserDecidableDiscountAvailable()) {
                for (StandardHealthUserDecidableDiscountInfo standardHealthUserDecidableDiscountInfo : standardHealthDiscountInfo.getUserDecidableDiscountInfoList()) {
                    if (standardHealthUserDecidableDiscountInfo.isAppliedOnFloaterBasis() && "Checkbox".equals(standardHealthUserDecidableDiscountInfo.getView()) && standardHealthUserDecidableDiscountInfo.isSelected()) {
                        String discount = standardHealthUserDecidableDiscountInfo.getQueryForPremium();
                        BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(discount));
                        if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                            int premium;
                            if (standardHealthUserDecidableDiscountInfo.isAppliedOnBasicPremium()) {
                                premium = ((standardHealthPremiumInfo.getGrossPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            } else {
                                premium = ((standardHealthPremiumInfo.getNetPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            }

                            standardHealthPremiumInfo.setNetPremiumRate(standardHealthPremiumInfo.getNetPremiumRate() - premium);
                            standardHealthUserDecidableDiscountInfo.setPremium(premium);
                        }
                    }
                }
            }

            if (standardHealthDiscountInfo.isDirectDiscountAvailable()) {
                for (StandardHealthDirectDiscountInfo standardHealthDirectDiscountInfo : standardHealthDiscountInfo.getDirectDiscountInfoList()) {
                    if (standardHealthDirectDiscountInfo.isActive() && standardHealthDirectDiscountInfo.isAppliedOnFloaterBasis()) {
                        String discount = standardHealthDirectDiscountInfo.getQueryForPremium();
                        BasicPremiumUtil basicPremiumUtil = standardHealthCalculatorHelper.getPremiumForExpression(convertQueryToExecutableForm(discount));
                        if (basicPremiumUtil.getPremiumInPercentage() != 0) {
                            int premium;
                            if (standardHealthDirectDiscountInfo.isAppliedOnBasicPremium()) {
                                premium = ((standardHealthPremiumInfo.getGrossPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            } else {
                                premium = ((standardHealthPremiumInfo.getNetPremiumRate() * basicPremiumUtil.getPremiumInPercentage()) / 100);
                            }

                            standardHealthPremiumInfo.setNetPremiumRate(standardHealthPremiumInfo.getNetPremiumRate() - premium);
                            standardHealthDirectDiscountInfo.setPremium(premium);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pricing path for policy 1 and for policy 18 with type 2. It mirrors the general loop in
     * calculatePremium but first sorts into natural order and adds the two rate overrides below.
     * It also feeds the first sorted member's age slab into every member's queries and finally
     * restores serial-number order. grossPremium is a local running total, so the caller passes
     * the starting sum.
     */
    private void specialCasesPremiumCalculation(ArrayList<StandardHealthInsuredMemberInfo> standardHealthInsuredMemberInfoArrayList, int grossPremium) {
        int policyId = standardHealthPolicyInfo.getPolicyID();

        // After this sort, index 0 is the first member in the ordering calculatePremium used when
        // picking the primary.
        Collections.sort(standardHealthInsuredMemberInfoArrayList);
        for (StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo : standardHealthInsuredMemberInfoArrayList) {
            if (standardHealthInsuredMemberInfo.isEligibleForCalcution()) {
                if (standardHealthInsuredMemberInfo.isGrouped()) {
                    // In a group only the primary is priced and added. The other members
                    // contribute nothing to the sum.
                    if (!standardHealthInsuredMemberInfo.isPrimaryOfGroup()) {
                        continue;
                    }
                }
                int ratePerUnit = standardHealthCalculatorHelper.getPremiumRate(
                        standardHealthPolicyInfo.getCompanyID(),
                        standardHealthPolicyInfo.getPolicyID(),
                        policyType,
                        policyPeriodId,

                        standardHealthInsuredMemberInfo
                );
                standardHealthInsuredMemberInfo.setBasicPremiumRate(ratePerUnit);
                standardHealthInsuredMemberInfo.setUpdatedPremiumRate(ratePerUnit);
                // For policy 18 with type 2, a non-primary member discards its own looked-up rate
                // and takes the basic rate already set on the first sorted member. That member,
                // being first, was handled earlier in this loop, so the copied rate is 0 if it was
                // ineligible.
                if (policyId == 18 && policyType == 2) {
                    if (!standardHealthInsuredMemberInfo.isPrimaryOfGroup()) {
                        standardHealthInsuredMemberInfo.setBasicPremiumRate(standardHealthInsuredMemberInfoArrayList.get(0).getBasicPremiumRate());
                        standardHealthInsuredMemberInfo.setUpdatedPremiumRate(standardHealthInsuredMemberInfoArrayList.get(0).getBasicPremiumRate());
                    }
                }
                // Policy 1 female members get 5% off the looked-up rate before any adjustment:
                // 10000 becomes 10000 - 500 = 9500. The gender is dereferenced for this check, so
                // it must be non-null whenever the policy is 1.
                if (policyId == 1 && standardHealthInsuredMemberInfo.getStandardHealthMemberInfo().getGender().equalsIgnoreCase("female")) {
                    ratePerUnit = ratePerUnit - ((ratePerUnit * 5) / 100);
                    standardHealthInsuredMemberInfo.setBasicPremiumRate(ratePerUnit);
                    standardHealthInsuredMemberInfo.setUpdatedPremiumRate(ratePerUnit);
                }

                relationshipId = standardHealthInsuredMemberInfo.getStandardHealthMemberInfo().getRelationshipID();
                // The sum insured is stored as text. A non-numeric value throws
                // NumberFormatException out of calculatePremium.
                sumInsured = Integer.parseInt(standardHealthInsuredMemberInfo.getSumInsured());
                // Unlike the general loop, every member's queries see the first sorted member's
                // age slab, not the member's own.
                ageSlabId = standardHealthInsuredMemberInfoArrayList.get(0).getAgeSlabId();
                // Exposed to queries as 0 for a group primary and 1 for any other member.
                secondaryMember = standardHealthInsuredMemberInfo.isPrimaryOfGroup() ? 0 : 1;
                memberPositionByAge = standardHealthInsuredMemberInfo.getMemberPositionByAge();
                additionalFlagId = standardHealthInsuredMemberInfo.getAdditionalFlag();

                applyLoadingsOnIndividual(standardHealthInsuredMemberInfo);
                applyOptionalCoversOnIndividual(standardHealthInsuredMemberInfo);
                applyDiscountsOnIndividual(standardHealthInsuredMemberInfo);
                // Gross and net are both rewritten after each priced member, so each holds the
                // running sum. The later floater passes change only net. When no member is priced,
                // neither is written here.
                grossPremium = grossPremium + standardHealthInsuredMemberInfo.getUpdatedPremiumRate();
                standardHealthPremiumInfo.setGrossPremiumRate(grossPremium);
                standardHealthPremiumInfo.setNetPremiumRate(grossPremium);
            } else {
                // An ineligible member's basic rate is zeroed and it adds nothing to the sum. Its
                // updated rate is left as it was.
                standardHealthInsuredMemberInfo.setBasicPremiumRate(0);
            }
        }
        // Puts the shared list back into serial-number order before returning to calculatePremium.
        Collections.sort(standardHealthInsuredMemberInfoArrayList, new StandardHealthInsuredMemberInfo.SortBySerialNo());

    }

    /**
     * Entry point. It runs in a fixed order: family composition check, primary and flag assignment
     * in natural order, member-count check, per-member pricing, floater-level loadings, covers and
     * discounts, then GST. A failed check marks the quote invalid with a message, and pricing is
     * skipped.
     */
    public StandardHealthPremiumInfo calculatePremium() {
        int grossPremium;
        int policyId;
        standardHealthPolicyInfo = standardHealthPremiumInfo.getStandardHealthPolicyInfo();
        policyId = standardHealthPolicyInfo.getPolicyID();
        grossPremium = 0;

        // This is the info object's own list, so the sorts and flag changes below modify it in
        // place.
        ArrayList<StandardHealthInsuredMemberInfo> standardHealthInsuredMemberInfoArrayList = standardHealthPremiumInfo.getStandardHealthInsuredMemberInfoArrayList();
        noOfMembers = standardHealthInsuredMemberInfoArrayList.size();

        // The composition check runs only for type 2 policies with a non-empty family size.
        // Otherwise the incoming valid flag is kept as it is.
        if (policyType == 2 && !standardHealthPolicyInfo.getFamilySize().equalsIgnoreCase("")) {
            int adultCount = 0, childCount = 0, maxAdult = 0, maxChild = 0;

            for (StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo : standardHealthInsuredMemberInfoArrayList) {
                // A member type of "C", in any case, counts as a child. Any other value counts as
                // an adult.
                if (standardHealthInsuredMemberInfo.getStandardHealthMemberInfo().getMemberType().equalsIgnoreCase("C")) {
                    childCount++;
                } else {
                    adultCount++;
                }

            }

            // Only these three sizes set limits. Any other family size leaves both maxima at 0, so
            // the quote is marked invalid with a message naming 0 adults and 0 children.
            if (standardHealthPolicyInfo.getFamilySize().equalsIgnoreCase("2A+3C")) {
                maxAdult = 2;
                maxChild = 3;
            }

            if (standardHealthPolicyInfo.getFamilySize().equalsIgnoreCase("6A+4C")) {
                maxAdult = 6;
                maxChild = 4;
            }

            if (standardHealthPolicyInfo.getFamilySize().equalsIgnoreCase("4A+3C")) {
                maxAdult = 4;
                maxChild = 3;
            }

            if (adultCount > maxAdult || childCount > maxChild) {
                standardHealthPremiumInfo.setValid(false);
                standardHealthPremiumInfo.setErrorMessage("You should add maximum " + maxAdult + " adults and " + maxChild + " children only");
            } else {
                // For example, two adults and one child give "2A+1C", a key that
                // getAdditionalFlagId maps to a flag.
                String currentFamilySize = adultCount + "A+" + childCount + "C";
                standardHealthPremiumInfo.setCurrentFamilySize(currentFamilySize);
                standardHealthPremiumInfo.setValid(true);
            }
        }

        // Natural ordering decides which member becomes primary and what position each member
        // receives.
        Collections.sort(standardHealthInsuredMemberInfoArrayList);
        // A valid family-size floater treats all members as one group. The first member in natural
        // order is primary, and every member gets the same flag and the list of serial numbers in
        // that order.
        if (policyType == 2 && !standardHealthPolicyInfo.getFamilySize().equalsIgnoreCase("") && standardHealthPremiumInfo.isValid()) {
            int groupContains[];

            // This is a local variable, not the field. The field is assigned later, per priced
            // member, from that member's own flag.
            int additionalFlagId = getAdditionalFlagId();

            groupContains = new int[standardHealthInsuredMemberInfoArrayList.size()];
            standardHealthInsuredMemberInfoArrayList.get(0).setPrimaryOfGroup(true);
            int x = 0;
            for (StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo : standardHealthInsuredMemberInfoArrayList) {
                groupContains[x] = standardHealthInsuredMemberInfo.getSerialNo();
                x++;
            }

            for (StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo : standardHealthInsuredMemberInfoArrayList) {
                standardHealthInsuredMemberInfo.setAdditionalFlag(additionalFlagId);
                standardHealthInsuredMemberInfo.setGroupContains(groupContains);
                standardHealthInsuredMemberInfo.setGrouped(true);
            }


        } else {
            // Otherwise members stay ungrouped and each eligible member is priced on its own.
            // Eligible members are numbered 1, 2, 3 and so on in natural order, skipping
            // ineligible ones, and the first eligible member becomes primary with flag 0.
            int order = 1;
            for (StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo : standardHealthInsuredMemberInfoArrayList) {
                if (standardHealthInsuredMemberInfo.isEligibleForCalcution()) {
                    if (order == 1) {
                        standardHealthInsuredMemberInfo.setPrimaryOfGroup(true);
                        standardHealthInsuredMemberInfo.setAdditionalFlag(0);

                    } else {
                        // For policy 22 with type 2, each later eligible member gets flag 1. Under
                        // other policies their flag keeps whatever value it already had.
                        if (policyId == 22 && policyType == 2) {
                            standardHealthInsuredMemberInfo.setAdditionalFlag(1);
                        }

                    }
                    standardHealthInsuredMemberInfo.setMemberPositionByAge(order);
                    order++;
                }
            }
        }
        // Restores serial-number order before pricing, so the caller's list keeps that order.
        Collections.sort(standardHealthInsuredMemberInfoArrayList, new StandardHealthInsuredMemberInfo.SortBySerialNo());

        // The count limits include every member, eligible or not. The minimum is checked before
        // the maximum, so at most one message is set.
        if (standardHealthPremiumInfo.isValid()) {
            if (policyType == 1 ? standardHealthPolicyInfo.getMinimumNoOfPersonsForIndividual() > noOfMembers
                    : standardHealthPolicyInfo.getMinimumNoOfPersonsForFloater() > noOfMembers) {
                int minimumPersons = policyType == 1 ? standardHealthPolicyInfo.getMinimumNoOfPersonsForIndividual() : standardHealthPolicyInfo.getMinimumNoOfPersonsForFloater();
                standardHealthPremiumInfo.setValid(false);
                standardHealthPremiumInfo.setErrorMessage("You should add atleast " + minimumPersons + " members(s) to calculate premium");
            } else if (policyType == 1 ? standardHealthPolicyInfo.getMaximumNoOfPersonsForIndividual() < noOfMembers
                    : standardHealthPolicyInfo.getMaximumNoOfPersonsForFloater() < noOfMembers) {
                int maximumPersons = policyType == 1 ? standardHealthPolicyInfo.getMaximumNoOfPersonsForIndividual() : standardHealthPolicyInfo.getMaximumNoOfPersonsForFloater();
                standardHealthPremiumInfo.setValid(false);
                standardHealthPremiumInfo.setErrorMessage("You should add upto " + maximumPersons + " member(s) to calculate premium");
            } else {
                // Policies with special rate rules go through specialCasesPremiumCalculation. All
                // others use the general loop below, which is the same apart from the overrides
                // and uses each member's own age slab.
                if ((policyId == 18 && policyType == 2) || (policyId == 1)) {
                    specialCasesPremiumCalculation(standardHealthInsuredMemberInfoArrayList, 0);
                } else {
                    for (StandardHealthInsuredMemberInfo standardHealthInsuredMemberInfo : standardHealthInsuredMemberInfoArrayList) {
                        if (standardHealthInsuredMemberInfo.isEligibleForCalcution()) {
                            // Ungrouped members always reach pricing. In a group only the primary
                            // is priced.
                            if (standardHealthInsuredMemberInfo.isGrouped()) {
                                if (!standardHealthInsuredMemberInfo.isPrimaryOfGroup()) {
                                    continue;
                                }
                            }


                            int ratePerUnit = standardHealthCalculatorHelper.getPremiumRate(
                                    standardHealthPolicyInfo.getCompanyID(),
                                    standardHealthPolicyInfo.getPolicyID(),
                                    policyType,
                                    policyPeriodId,

                                    standardHealthInsuredMemberInfo
                            );
                            standardHealthInsuredMemberInfo.setBasicPremiumRate(ratePerUnit);
                            standardHealthInsuredMemberInfo.setUpdatedPremiumRate(ratePerUnit);

                            relationshipId = standardHealthInsuredMemberInfo.getStandardHealthMemberInfo().getRelationshipID();
                            // Each member's own age slab is used here, unlike in
                            // specialCasesPremiumCalculation.
                            ageSlabId = standardHealthInsuredMemberInfo.getAgeSlabId();
                            sumInsured = Integer.parseInt(standardHealthInsuredMemberInfo.getSumInsured());
                            secondaryMember = standardHealthInsuredMemberInfo.isPrimaryOfGroup() ? 0 : 1;
                            memberPositionByAge = standardHealthInsuredMemberInfo.getMemberPositionByAge();
                            additionalFlagId = standardHealthInsuredMemberInfo.getAdditionalFlag();

                            applyLoadingsOnIndividual(standardHealthInsuredMemberInfo);
                            applyOptionalCoversOnIndividual(standardHealthInsuredMemberInfo);
                            applyDiscountsOnIndividual(standardHealthInsuredMemberInfo);
                            grossPremium = grossPremium + standardHealthInsuredMemberInfo.getUpdatedPremiumRate();
                            standardHealthPremiumInfo.setGrossPremiumRate(grossPremium);
                            standardHealthPremiumInfo.setNetPremiumRate(grossPremium);
                        } else {
                            standardHealthInsuredMemberInfo.setBasicPremiumRate(0);
                        }
                    }
                }

                // Floater-level items run once every member has been summed, in a fixed order:
                // loadings, then covers, then discounts.
                applyLoadings();
                applyOptionalCoversOn();
                applyDiscounts();

                // GST is an integer percentage of net, truncated. For example, a net of 10450 at
                // 18% gives 188100 / 100 = 1881, so the final amount is 12331.
                int premiumGSTinPercentage = standardHealthPremiumInfo.getGSTPercentage();
                int premiumGST = (standardHealthPremiumInfo.getNetPremiumRate() * premiumGSTinPercentage) / 100;
                int finalPayablePremium = standardHealthPremiumInfo.getNetPremiumRate() + premiumGST;

                standardHealthPremiumInfo.setGSTvalue(premiumGST);
                standardHealthPremiumInfo.setFinalPaybalePremium(finalPayablePremium);

                // A non-zero final amount marks the quote valid and clears any message. A zero
                // amount leaves the validity and message as they were.
                if (finalPayablePremium != 0) {
                    standardHealthPremiumInfo.setValid(true);
                    standardHealthPremiumInfo.setErrorMessage("");
                }
            }

        }

        return standardHealthPremiumInfo;

    }

    /**
     * Maps the current quote to a rate flag. For policies 8, 17, 21 and 28, the adult-plus-child
     * composition string picks a value from 1 to 15. For policy 16, a member count from 2 to 10
     * gives the count minus one. Anything else, including an unlisted composition, gives 0.
     */
    private int getAdditionalFlagId() {
        int policyId = standardHealthPremiumInfo.getStandardHealthPolicyInfo().getPolicyID();

        if (policyId == 8 || policyId == 17 || policyId == 21 || policyId == 28) {
            // Read from the info object, where the composition check in calculatePremium stored
            // it. This method is reached only after that check passed.
            String currentFamilySize = standardHealthPremiumInfo.getCurrentFamilySize();
            switch (currentFamilySize) {
                // For example, "2A+2C" gives 3, while "1A+0C" is not listed and falls through to
                // 0.
                case "2A+0C":
                    return 1;
                case "2A+1C":
                    return 2;
                case "2A+2C":
                    return 3;
                case "2A+3C":
                    return 4;
                case "1A+1C":
                    return 5;
                case "1A+2C":
                    return 6;
                case "1A+3C":
                    return 7;
                case "3A+0C":
                    return 8;
                case "3A+1C":
                    return 9;
                case "3A+2C":
                    return 10;
                case "3A+3C":
                    return 11;
                case "4A+0C":
                    return 12;
                case "4A+1C":
                    return 13;
                case "4A+2C":
                    return 14;
                case "4A+3C":
                    return 15;
            }
        } else if (policyId == 16) {
            // For example, 5 members give 4, while one member or more than 10 gives 0.
            if (noOfMembers == 2) {
                return 1;
            } else if (noOfMembers == 3) {
                return 2;
            } else if (noOfMembers == 4) {
                return 3;
            } else if (noOfMembers == 5) {
                return 4;
            } else if (noOfMembers == 6) {
                return 5;
            } else if (noOfMembers == 7) {
                return 6;
            } else if (noOfMembers == 8) {
                return 7;
            } else if (noOfMembers == 9) {
                return 8;
            } else if (noOfMembers == 10) {
                return 9;
            }
        }

        return 0;

    }

    // Replaces each {fieldName} token with the value of the matching field of this calculator.
    public String convertQueryToExecutableForm(String query) {
        // Splits on single spaces and rejoins with single spaces. A token is replaced only when it
        // is exactly {name}, so "{sumInsured})" stays as written. For example, "rate {sumInsured}
        // base" with sumInsured 500000 becomes "rate 500000 base".
        String[] queryComponents = query.split(" ");
        StringBuilder stringBuilder = new StringBuilder();
        for (String component : queryComponents) {
            if (component.startsWith("{") && component.endsWith("}")) {
                String constant = component;
                // Removes every brace, so the remaining text is taken as the field name.
                constant = constant.replace("{", "");
                constant = constant.replace("}", "");

                Field field;
                int constantValue = 0;

                try {
                    // Looks the name up among this class's declared fields, so private ones such
                    // as policyType, noOfMembers or the per-member values all resolve. An unknown
                    // name goes to ErrorHandler and 0 is substituted.
                    field = getClass().getDeclaredField(constant);
                    Object object = field.get(this);

                    if (object != null) {
                        // An int field is unboxed directly. Any other field is parsed from its
                        // text, and a non-numeric value throws a NumberFormatException that is not
                        // caught here.
                        if (field.getType().equals(int.class)) {
                            constantValue = (Integer) object;
                        } else {
                            constantValue = Integer.parseInt(object.toString());
                        }
                    }

                } catch (NoSuchFieldException | IllegalAccessException e) {
                    ErrorHandler.handleException(e);
                }


                // A replaced token becomes its integer value, or 0 when the lookup failed or the
                // field was null.
                stringBuilder.append(" ").append(constantValue);
            } else {
                stringBuilder.append(" ").append(component);
            }
        }

        // The trim drops the leading space added before the first token.
        return stringBuilder.toString().trim();
    }


}
