/*
 * Binds standard-health policies into the shared policy list layout and reacts to taps. Each row
 * shows the policy name, the company name looked up from its ID, the icon, and a favourite
 * checkbox read from storage under the standard-health insurance type. A card tap logs a
 * backtracking entry and hands the policy to the subscription check that leads to
 * StandardHealthCalculatorActivity. Checkbox taps go through the shared favourites routine, and
 * search matches on the policy name.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.StandardHealthCalculatorActivity;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;

import java.util.ArrayList;

public class StandardHealthPolicyListAdapter extends BasePolicyListAdapter<StandardHealthPolicyInfo> {

    /**
     * Built once per adapter from the bundle and activity given to the constructor, and reused for
     * every card tap.
     */
    private final CheckSubscriptionStatus checkSubscriptionStatus;

    public StandardHealthPolicyListAdapter(
            final Context context, final ArrayList<StandardHealthPolicyInfo> policyList,
            final Bundle bundle, final AppCompatActivity activity,
            final boolean isFavourite, final boolean isSearch
    ) {
        super(context, policyList, isFavourite, isSearch);
        this.checkSubscriptionStatus = new CheckSubscriptionStatus(context, bundle, activity);
    }

    @Override
    protected Class<StandardHealthPolicyInfo> getItemType() {
        return StandardHealthPolicyInfo.class;
    }

    @Override
    protected void bindPolicyData(
            final PolicyListViewHolder holder,
            final StandardHealthPolicyInfo policy,
            final int position
    ) {
        final var policyName = policy.getPolicyName();
        final var policyImageIconName = policy.getPolicyImageIconName();
        final var companyID = policy.getCompanyID();

        holder.text_policyName.setText(policyName);
        holder.company_name.setText(
                AgentAuxHelper.getStandardHealthCompanyName(companyID, context)
        );

        // Favourite state comes from storage keyed by the policy ID plus the standard-health type
        // ID, so the same ID stored under another insurance type does not count.
        final var isFavorite =
                dataStorageHelper.checkPolicyExist(
                    policy.getPolicyID(),  AgentAuxUtils.SHInsuranceTypeID
                );

        holder.policy_fav_checkbox.setChecked(isFavorite);

        AgentAuxHelper.setImage(holder.policyImage, policyImageIconName, context);
    }

    @Override
    protected void handleCardClick(final StandardHealthPolicyInfo policy, final int position) {
        // The label depends on the mode flags, and favourites takes precedence over search, so
        // with both flags true the favourite label is logged.
        final var actionName =
                isFavourite
                        ? "Favourite Standard Health Policy Action"
                        : isSearch
                            ? "Search Standard Health Policy Action"
                            : "Standard Health Policy Action";
        // The name is read from policyList at the clicked position, while the company comes from
        // the policy argument, giving for example "User selected the X in Y".
        final var details =
                "User selected the "
                        + policyList.get(position).getPolicyName()
                        + " in "
                        + AgentAuxHelper.getStandardHealthCompanyName(
                                policy.getCompanyID(), context
                        );

        AgentAuxHelper.setBacktrackingLogReport(
                context,
                actionName,
                details,
                "Standard Health Policy cardView",
                "Navigating to the Standard Health Premium Calculator Activity"
        );

        AgentAuxHelper.getPolicySubscription(
                context,
                checkSubscriptionStatus,
                context.getResources().getString(R.string.covid_standard_health_policy),
                StandardHealthCalculatorActivity.class,
                policy,
                policy.getCompanyID(),
                Boolean.FALSE
        );
    }

    @Override
    protected void handleFavouriteFunctionality(
        final CheckBox favoriteCheckBox,
        final StandardHealthPolicyInfo policy,
        final int position
    ) {
        // The adapter and its list are registered with the helper before the favourites routine
        // runs with the row position and the standard-health type ID.
        agentAuxHelper.getFavoritesPoliciesObject(this, policyList);
        agentAuxHelper.favouritesHandlingFunctionality(
                dataStorageHelper,
                context,
                favoriteCheckBox,
                isFavourite,
                position,
                AgentAuxUtils.SHInsuranceTypeID
        );
    }

    @Override
    protected boolean matchesFilter(
        final StandardHealthPolicyInfo policy,
        final String query
    ) {
        // Only the policy name is lowercased, so "Star Health" matches the query "star" but not
        // "Star". An empty query matches every policy.
        return policy.getPolicyName().toLowerCase().contains(query);
    }
}
