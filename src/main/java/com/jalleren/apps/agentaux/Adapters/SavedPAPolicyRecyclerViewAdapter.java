/*
 * Specialises BaseSavedPolicyAdapter for saved personal accident policies by supplying the item
 * class, the type key "pa", deletion through PADatumHelper and filter matching through
 * AgentAuxHelper. Unlike the fire and motor adapters, a card click loads no extra details: it
 * passes the policy directly to the subscription check, with
 * PersonalAccidentPremiumCalculatorActivity as the target activity and the PA policy's company
 * GUID.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.DatabaseHelper.PADatumHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.PersonalAccidentPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedPAPolicyRecyclerViewAdapter extends BaseSavedPolicyAdapter<SavedPAPolicyInfo> {
    /**
     * Used only by deletePolicy in this adapter.
     */
    private final PADatumHelper paDatumHelper;

    public SavedPAPolicyRecyclerViewAdapter(Context context, ArrayList<SavedPAPolicyInfo> savedPAPolicyInfos, Bundle bundle, AppCompatActivity activity) {
        super(context, savedPAPolicyInfos, bundle, activity);
        this.paDatumHelper = new PADatumHelper(context);
    }

    @Override
    protected Class<SavedPAPolicyInfo> getItemType() {
        return SavedPAPolicyInfo.class;
    }

    @Override
    protected String getPolicyType() {
        return "pa";
    }

    @Override
    protected void deletePolicy(SavedPAPolicyInfo policy) {
        paDatumHelper.deleteSavedPAPolicy(policy);
    }

    @Override
    protected boolean matchesFilter(SavedPAPolicyInfo policy, String filter) {
        return AgentAuxHelper.matchFiltersReturn(policy, filter);
    }

    @Override
    protected void onCardClicked(int position, SavedPAPolicyInfo policy) {
        // The policy goes on exactly as held by the list, together with its company GUID and
        // whether it is a policy or a quote.
        AgentAuxHelper.getPolicySubscription(context, checkSubscriptionStatus, context.getString(R.string.Saved_Quote_and_Policy), PersonalAccidentPremiumCalculatorActivity.class, policy, policy.getPAPolicyInfo().getCompanyGUID(), policy.isPolicy());
    }
}
