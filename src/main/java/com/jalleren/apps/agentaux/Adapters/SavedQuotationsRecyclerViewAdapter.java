/*
 * Health variant of BaseSavedPolicyAdapter for saved items. It supplies the base class with the
 * item type, a policy type string, filtering, deletion and card-click handling. A card click
 * rebuilds the full saved quotation from its stored rows: the policy details for today's date, the
 * selected benefits and discounts, and each insured person's benefits, properties, discounts and
 * loadings. It then passes the record to AgentAuxHelper.getPolicySubscription with
 * HealthPremiumCalculatorActivity as the target.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.DatumHelper;
import com.jalleren.apps.agentaux.HealthPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.ArrayList;
import java.util.List;

public class SavedQuotationsRecyclerViewAdapter extends BaseSavedPolicyAdapter<SavedPolicyInfo> {

    private final DatumHelper datumHelper;
    /**
     * Passed unchanged to getPolicySubscription on card clicks.
     */
    private final boolean isSavedPolicy;

    public SavedQuotationsRecyclerViewAdapter(Context context, List<SavedPolicyInfo> savedQuotationsList, Bundle bundle, AppCompatActivity activity, boolean isSavedPolicy) {
        // The list is copied into a new ArrayList, so adding or removing items through the adapter
        // does not change the caller's list. The records themselves are still shared.
        super(context, new ArrayList<>(savedQuotationsList), bundle, activity);
        datumHelper = new DatumHelper(context);
        this.isSavedPolicy = isSavedPolicy;
    }

    @Override
    protected Class<SavedPolicyInfo> getItemType() {
        return SavedPolicyInfo.class;
    }

    @Override
    protected String getPolicyType() {
        // The fixed type string this adapter reports to the base class.
        return "health";
    }

    @Override
    protected void deletePolicy(SavedPolicyInfo savedPolicyInfo) {
        // Removes the policy row and then its additional benefits, person info, individual
        // benefits and individual properties, all keyed by the same saved policy ID.
        datumHelper.deleteSavedPolicy(savedPolicyInfo.getSavedPolicyID());
        datumHelper.deleteAdditionalBenefitsToSavedAdditionalBenefits(savedPolicyInfo.getSavedPolicyID());
        datumHelper.deletePersonInfoToSavedPolicyPersonInfo(savedPolicyInfo.getSavedPolicyID());
        datumHelper.deleteIndividualAdditionalBenefitsToSavedAdditionalBenefits(savedPolicyInfo.getSavedPolicyID());
        datumHelper.deleteSavedIndividualAdditionalProperties(savedPolicyInfo.getSavedPolicyID());
    }

    @Override
    protected boolean matchesFilter(SavedPolicyInfo savedPolicyInfo, String filter) {
        // Filtering is delegated entirely to matchFiltersReturn with the record and the filter
        // text.
        return AgentAuxHelper.matchFiltersReturn(savedPolicyInfo, filter);
    }

    @Override
    protected void onCardClicked(int position, SavedPolicyInfo savedQuotationsList) {
        // A local DatumHelper is opened and closed by try-with-resources. It shadows the field of
        // the same name. premiumCalculaterHelper and checkSubscriptionStatus are inherited.
        try (DatumHelper datumHelper = new DatumHelper(context)) {
            PolicyInfo objPolicyInfo = premiumCalculaterHelper.getPolicyDetails(savedQuotationsList.getSavedPolicyPolicyTypeGUID(), AgentAuxHelper.getMobileCurrentDate());
            // The policy-level selections are loaded onto the record itself before the persons are
            // read.
            savedQuotationsList.setSelectedAdditionalBenefitList(datumHelper.getSavedAdditionalBenefits(savedQuotationsList.getSavedPolicyID()));
            savedQuotationsList.setSelectedAdditionalBenefitSubtypeList(datumHelper.getSavedAdditionalBenefitsSubtype(savedQuotationsList.getSavedPolicyID()));
            savedQuotationsList.setSavedUserDecidableDiscountList(datumHelper.getSavedUserDecidedDiscountList(savedQuotationsList.getSavedPolicyID()));
            savedQuotationsList.setSavedUserDecidableDiscountSubtypeList(datumHelper.getSavedUserDecidedDiscountSubtypeList(savedQuotationsList.getSavedPolicyID()));
            final List<InsuredPersonInfo> objInsuredPersonList = datumHelper.getSavedPolicyPersonInfo(savedQuotationsList.getSavedPolicyID());
            // Each person's selections are keyed by both the person ID and the saved policy ID.
            // With no saved persons, the loop is skipped and the premium info gets an empty list.
            for (final InsuredPersonInfo insuredPersonInfo : objInsuredPersonList) {
                insuredPersonInfo.setSelectedAdditionalBenefitForIndividual(datumHelper.getIndividualSavedAdditionalBenefits(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
                insuredPersonInfo.setSelectedAdditionalBenefitSubTypeForIndividual(datumHelper.getIndividualSavedAdditionalBenefitsSubtype(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
                insuredPersonInfo.setSelectedAdditionalPropertiesForIndividual(datumHelper.getSavedIndividualAdditionalProperties(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
                insuredPersonInfo.setSelectedAdditionalPropertySubtypesForIndividual(datumHelper.getSavedIndividualAdditionalPropertySubtypes(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
                insuredPersonInfo.setUserDecidedDiscountListForIndividual(datumHelper.getSavedIndividualUserDecidedDiscounts(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
                insuredPersonInfo.setUserDecidedDiscountSubtypeListForIndividual(datumHelper.getSavedIndividualUserDecidedDiscountSubtypes(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
                insuredPersonInfo.setLoadingCoverIndividual(datumHelper.getSavedLoadingTypeIndividuals(insuredPersonInfo.getInsurerPersonId(), savedQuotationsList.getSavedPolicyID()));
            }
            PremiumCalculationInfo objPremiumCalculationInfo = new PremiumCalculationInfo();
            objPremiumCalculationInfo.setObjPolicyInfo(objPolicyInfo);
            // The persons are copied into a new ArrayList before being stored on the calculation
            // info.
            objPremiumCalculationInfo.setInsuredPersonList(new ArrayList<>(objInsuredPersonList));
            savedQuotationsList.setPremiumCalculationInfo(objPremiumCalculationInfo);
            // The company GUID is read back from the calculation info just attached to the record.
            AgentAuxHelper.getPolicySubscription(context,
                    checkSubscriptionStatus,
                    context.getString(R.string.Saved_Quote_and_Policy),
                    HealthPremiumCalculatorActivity.class,
                    savedQuotationsList, savedQuotationsList.getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID(), isSavedPolicy);
        } catch (Exception ex) {
            // Any failure while loading or in the subscription call is passed to ErrorHandler, and
            // no screen is opened from this method.
            ErrorHandler.handleException(ex);
        }
    }
}
