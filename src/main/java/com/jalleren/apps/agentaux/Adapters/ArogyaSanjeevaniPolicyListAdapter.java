/*
 * Binds Arogya Sanjeevani policies into the shared policy list cards and routes taps on them. The
 * base adapter's filter calls matchesFilter, and onBindViewHolder calls bindPolicyData. The
 * listeners it installs call handleCardClick and handleFavouriteFunctionality with the item and
 * the bound position. Favourite state is read from local storage by policy id and the Arogya
 * Sanjeevani insurance type id. Card taps log the action and hand over to a subscription check
 * that opens the premium calculator.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.ArogyaSanjeevaniPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;

import java.util.ArrayList;

/**
 * Manages a list of Arogya Sanjeevani policies, supporting filtering and setting
 * favorites for each item.
 */
public class ArogyaSanjeevaniPolicyListAdapter extends BasePolicyListAdapter<ArogyaSanjeevaniPolicyInfo> {
    /**
     * Built once per adapter from the caller's arguments and activity, then reused by every
     * card-tap subscription check.
     */
    private final CheckSubscriptionStatus checkSubscriptionStatus;
    public ArogyaSanjeevaniPolicyListAdapter(Context context, ArrayList<ArogyaSanjeevaniPolicyInfo> policyList, Bundle args, AppCompatActivity activity, boolean isFavourite, boolean isSearch) {
        super(context, policyList, isFavourite, isSearch);
        checkSubscriptionStatus = new CheckSubscriptionStatus(context, args, activity);
    }
    @Override
    protected boolean matchesFilter(ArogyaSanjeevaniPolicyInfo item, String query) {
        // The query arrives lowercased and trimmed from the base filter, so lowercasing the name
        // makes the match case-insensitive: the query "care" matches a name containing "Care".
        return item.getPolicyName().toLowerCase().contains(query);
    }
    @Override
    protected void bindPolicyData(PolicyListViewHolder holder, ArogyaSanjeevaniPolicyInfo item, int position) {
        String policyName= item.getPolicyName(), policyImageIconName= item.getPolicyImageIconName();
        int companyID= item.getCompanyID();
        holder.text_policyName.setText(policyName);
        // With recycling off, this holder stays with the position it was bound to, so its star
        // state and listeners are not reused for another policy. The cost is one holder per bound
        // row.
        holder.setIsRecyclable(false);
        // Favourite state is read from storage on every bind, so it shows the stored value at the
        // time the row is drawn.
        boolean isFavourite = this.dataStorageHelper.checkPolicyExist(item.getPolicyID(), AgentAuxUtils.ASInsuranceTypeID);
        holder.policy_fav_checkbox.setChecked(isFavourite);
        String shortNoteMessage = item.getShortNoteMessage();
        String createdDate = item.getCreatedDate();
        holder.shortNote.setText(AgentAuxHelper.handleShortNoteMessage(shortNoteMessage, createdDate,
                context.getResources().getString(R.string.newlycontent)));
        // The same helper call is repeated to decide visibility; an empty message hides the note
        // so it takes no space.
        holder.shortNote.setVisibility(AgentAuxHelper.handleShortNoteMessage(shortNoteMessage, createdDate,
                context.getResources().getString(R.string.newlycontent)).isEmpty() ? View.GONE : View.VISIBLE);
        holder.company_name.setText(AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyID, context));
        AgentAuxHelper.setImage(holder.policyImage, policyImageIconName, context);
    }
    @Override
    protected void handleCardClick(ArogyaSanjeevaniPolicyInfo agentAuxPolicyInfo, int position) {
        int companyId = agentAuxPolicyInfo.getCompanyID();
        // The label prefers isFavourite over isSearch, so with both true the favourite label is
        // logged. The policy name is read from the current list at the bound position.
        AgentAuxHelper.setBacktrackingLogReport(context, isFavourite ? "Favourite Arogya Sanjeevani Policy Action" : isSearch? "Search Arogya Sanjeevani Policy Action" : "Arogya Sanjeevani Policy Action",
                "User selected the "+ policyList.get(position).getPolicyName()+" in "+ AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyId, context),"Arogya Sanjeevani Policy cardView",
                "Navigating to the Arogya Sanjeevani Premium Calculator Activity");
        AgentAuxHelper.getPolicySubscription(context,checkSubscriptionStatus,context.getResources().getString(R.string.arogya_sanjeevani), ArogyaSanjeevaniPremiumCalculatorActivity.class,agentAuxPolicyInfo,
                companyId,false);
    }
    @Override
    protected void handleFavouriteFunctionality(CheckBox checkBox, ArogyaSanjeevaniPolicyInfo agentAuxPolicyInfo, int position) {
        // The helper receives this adapter and its live list before the toggle runs. The toggle
        // then uses isFavourite, the position and the Arogya Sanjeevani type id.
        this.agentAuxHelper.getFavoritesPoliciesObject(this, policyList);
        agentAuxHelper.favouritesHandlingFunctionality(dataStorageHelper, context, checkBox, isFavourite, position, AgentAuxUtils.ASInsuranceTypeID);
    }

    @Override
    protected Class<ArogyaSanjeevaniPolicyInfo> getItemType() {
        // The base filter passes this class to the helper that copies filter results into the
        // shown list.
        return ArogyaSanjeevaniPolicyInfo.class;
    }
}
