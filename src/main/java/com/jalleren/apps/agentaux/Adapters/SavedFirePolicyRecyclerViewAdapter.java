/*
 * Specialises BaseSavedPolicyAdapter for saved fire policies by supplying the item class, the type
 * key "fire", deletion through FireDatumHelper and filter matching through AgentAuxHelper. A card
 * click first loads the policy's details through the helper, then passes it through a subscription
 * check via AgentAuxHelper, with FirePremiumCalculatorActivity as the target activity, the
 * policy's company GUID, and whether it is a policy or a quote.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.DatabaseHelper.FireDatumHelper;
import com.jalleren.apps.agentaux.FirePremiumCalculatorActivity;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedFirePolicyRecyclerViewAdapter extends BaseSavedPolicyAdapter<SavedFirePolicyInfo> {
    /**
     * One instance per adapter is used both for deletes and for loading details on click.
     */
    private final FireDatumHelper fireDatumHelper;

    public SavedFirePolicyRecyclerViewAdapter(Context context, ArrayList<SavedFirePolicyInfo> savedFirePolicyInfos, Bundle bundle, AppCompatActivity activity) {
        super(context, savedFirePolicyInfos, bundle, activity);
        this.fireDatumHelper = new FireDatumHelper(context);
    }

    @Override
    protected Class<SavedFirePolicyInfo> getItemType() {
        return SavedFirePolicyInfo.class;
    }

    @Override
    protected String getPolicyType() {
        return "fire";
    }

    @Override
    protected void deletePolicy(SavedFirePolicyInfo policy) {
        fireDatumHelper.deleteSavedFirePolicy(policy);
    }

    @Override
    protected boolean matchesFilter(SavedFirePolicyInfo policy, String filter) {
        return AgentAuxHelper.matchFiltersReturn(policy, filter);
    }

    @Override
    protected void onCardClicked(int position, SavedFirePolicyInfo policy) {
        // Runs before the subscription hand-off, so whatever it loads into the policy object is in
        // place before the calculator is launched.
        fireDatumHelper.getDetailsOfSavedFirePolicy(policy);
        AgentAuxHelper.getPolicySubscription(context, checkSubscriptionStatus, context.getString(R.string.Saved_Quote_and_Policy), FirePremiumCalculatorActivity.class, policy, policy.getFirePolicyInfo().getCompanyGUID(), policy.isPolicy());
    }
}
