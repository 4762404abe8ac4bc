/*
 * Fills in the fire-insurance parts of BasePolicyListAdapter: how a row shows a FirePolicyInfo,
 * what a card tap does, how the favourite checkbox is handled and how a search query matches. A
 * card tap logs the selection and hands the policy to AgentAuxHelper.getPolicySubscription,
 * targeting FirePremiumCalculatorActivity. That call uses a CheckSubscriptionStatus made once in
 * the constructor. Stored favourites are keyed by fire policy id together with the fire insurance
 * type id.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.FirePremiumCalculatorActivity;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class FirePolicyListAdapter extends BasePolicyListAdapter<FirePolicyInfo> {

    /**
     * Built from the context, bundle and activity given to the constructor, and reused for every
     * card tap.
     */
    private final CheckSubscriptionStatus checkSubscriptionStatus;

    public FirePolicyListAdapter(Context context,
                                 ArrayList<FirePolicyInfo> policyList,
                                 Bundle policyListBundle,
                                 AppCompatActivity thisObj,
                                 boolean isFavourite,
                                 boolean isSearch) {
        super(context, policyList, isFavourite, isSearch);
        this.checkSubscriptionStatus = new CheckSubscriptionStatus(context, policyListBundle, thisObj);
    }

    @Override
    protected Class<FirePolicyInfo> getItemType() {
        return FirePolicyInfo.class;
    }

    @Override
    protected void bindPolicyData(PolicyListViewHolder holder, FirePolicyInfo policyInfo, int position) {
        String imageName = policyInfo.getPolicyImageIconName();
        holder.text_policyName.setText(policyInfo.getPolicyName());
        AgentAuxHelper.setImage(holder.policyImage, imageName, context);

        // Check policy exist
        boolean isExist = dataStorageHelper.checkPolicyExist(
                policyInfo.getFirePolicyID(),
                AgentAuxUtils.FireInsuranceTypeID
        );
        // The checkbox reflects whether the policy is already stored, and each bind checks again
        // through dataStorageHelper.
        holder.policy_fav_checkbox.setChecked(isExist);

        // Short notes
        if (policyInfo.getReleaseNotes() != null && !policyInfo.getReleaseNotes().isEmpty()) {
            holder.shortNote.setVisibility(View.VISIBLE);
            holder.shortNote.setText(policyInfo.getReleaseNotes());
        } else {
            holder.shortNote.setVisibility(View.GONE);
        }

        // Company name handling
        if (isFavourite || isSearch) {
            holder.company_name.setText(AgentAuxHelper.getHealthCompanyName(
                    policyInfo.getCompanyGUID(), context
            ));
        } else {
            holder.company_name.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleCardClick(FirePolicyInfo policyInfo, int position) {
        int companyId = policyInfo.getCompanyGUID();

        // The log category checks favourite before search, so with both flags true it is
        // "Favourite Fire Policy Action".
        AgentAuxHelper.setBacktrackingLogReport(
                context,
                isFavourite ? "Favourite Fire Policy Action"
                        : isSearch ? "Search Fire Policy Action" : "Fire Policy Action",
                "User selected the " + policyList.get(position).getPolicyName() +
                        " in " + AgentAuxHelper.getHealthCompanyName(companyId, context),
                "Fire Policy cardView",
                "Navigating to the Fire Premium Calculator Activity"
        );

        AgentAuxHelper.getPolicySubscription(
                context,
                checkSubscriptionStatus,
                context.getResources().getString(R.string.fire),
                FirePremiumCalculatorActivity.class,
                policyInfo,
                companyId,
                Boolean.FALSE
        );
    }

    @Override
    protected void handleFavouriteFunctionality(CheckBox checkBox, FirePolicyInfo policyInfo, int position) {
        // Hands this adapter and its list to the helper before the shared favourites handling runs
        // with the fire type id.
        agentAuxHelper.getFavoritesPoliciesObject(this, policyList);
        agentAuxHelper.favouritesHandlingFunctionality(
                dataStorageHelper,
                context,
                checkBox,
                isFavourite,
                position,
                AgentAuxUtils.FireInsuranceTypeID
        );
    }

    @Override
    protected boolean matchesFilter(FirePolicyInfo policyInfo, String query) {
        // Only the policy name is lowercased here, so the query must already be lowercase to
        // match. "Standard Fire" matches "fire" but not "Fire".
        return policyInfo.getPolicyName().toLowerCase().contains(query);
    }
}
