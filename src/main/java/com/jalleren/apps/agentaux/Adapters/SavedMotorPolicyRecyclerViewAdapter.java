/*
 * Specialises BaseSavedPolicyAdapter for saved motor policies by supplying the item class, the
 * type key "motor", deletion through MotorDatumHelper and filter matching through AgentAuxHelper.
 * A card click first loads the saved policy's details, then passes the policy through a
 * subscription check via AgentAuxHelper, with MotorPremiumCalculatorActivity as the target
 * activity, the motor policy's company GUID, and whether the item is a policy or a quote.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.DatabaseHelper.MotorDatumHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class SavedMotorPolicyRecyclerViewAdapter extends BaseSavedPolicyAdapter<SavedMotorPolicyInfo> {

    /**
     * One instance per adapter is used both for deletes and for loading details on click.
     */
    private final MotorDatumHelper motorDatumHelper;

    public SavedMotorPolicyRecyclerViewAdapter(Context context, ArrayList<SavedMotorPolicyInfo> savedMotorPolicyInfos, Bundle bundle, AppCompatActivity activity) {
        super(context, savedMotorPolicyInfos, bundle, activity);
        this.motorDatumHelper = new MotorDatumHelper(context);
    }

    @Override
    protected Class<SavedMotorPolicyInfo> getItemType() {
        return SavedMotorPolicyInfo.class;
    }

    @Override
    protected String getPolicyType() {
        return "motor";
    }

    @Override
    protected void deletePolicy(SavedMotorPolicyInfo policy) {
        motorDatumHelper.deleteSavedMotorPolicy(policy);
    }

    @Override
    protected boolean matchesFilter(SavedMotorPolicyInfo policy, String filter) {
        return AgentAuxHelper.matchFiltersReturn(policy, filter);
    }

    @Override
    protected void onCardClicked(int position, SavedMotorPolicyInfo policy) {
        // Runs before the subscription hand-off, so whatever it loads into the policy object is in
        // place before the calculator is launched.
        motorDatumHelper.getDetailsOfSavedPolicy(policy);
        AgentAuxHelper.getPolicySubscription(context, checkSubscriptionStatus, context.getString(R.string.Saved_Quote_and_Policy), MotorPremiumCalculatorActivity.class, policy, policy.getMotorPolicyInfo().getCompanyGUID(), policy.isPolicy());
    }
}
