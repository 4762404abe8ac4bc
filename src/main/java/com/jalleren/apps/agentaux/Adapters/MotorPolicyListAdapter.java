package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

/**
 * Motor policy list; favourites are stored under MotorInsuranceTypeID and keyed by the motor
 * policy ID.
 */
public class MotorPolicyListAdapter extends BasePolicyListAdapter<MotorPolicyInfo> {

    private final CheckSubscriptionStatus checkSubscriptionStatus;

    /***********************************************************************************************
     *
     * @param context
     * @param policyList               list of policy items with motor information.
     * @param bundle                   Receives the Bundle data as passed using Intent.
     * @param activity                 activity from where it is called.
     * @param isFavourite              Queries if favourite tab is active or not.
     * ---------------------------------------------------------------------------------------------
     */

    // Constructor...
    public MotorPolicyListAdapter(Context context, ArrayList<MotorPolicyInfo> policyList,
                                  Bundle bundle, AppCompatActivity activity, boolean isFavourite, boolean isSearch) {
        super(context, policyList, isFavourite, isSearch);
        this.checkSubscriptionStatus = new CheckSubscriptionStatus(context, bundle, activity);
    }

    @Override
    protected Class<MotorPolicyInfo> getItemType() {
        return MotorPolicyInfo.class;
    }

    @Override
    protected void bindPolicyData(PolicyListViewHolder holder, MotorPolicyInfo policyInfo, int position) {
        String policyImageIconName = policyInfo.getPolicyImageIconName();
        // Holders are not reused, so a bold span or a hidden company name set during this bind
        // never carries over to another row.
        holder.setIsRecyclable(false);
        holder.text_policyName.setText(policyInfo.getPolicyName());
        // This must follow setText, because it may replace the plain text with a styled copy;
        // reversing the two would drop the bold.
        stylePolicyName(holder.text_policyName, policyInfo.getPolicyName(),
                policyInfo.getVehicleTypeID());
        AgentAuxHelper.setImage(holder.policyImage, policyImageIconName, context);
        // The checkbox is taken from local storage on every bind, so it always reflects the stored
        // favourite state.
        boolean isPolicyExist = dataStorageHelper.checkPolicyExist(policyInfo.getMotorPolicyID(),
                AgentAuxUtils.MotorInsuranceTypeID);
        holder.policy_fav_checkbox.setChecked(isPolicyExist);
        // A null or empty note hides the note view.
        if (policyInfo.getShortNoteMessages() != null && !policyInfo.getShortNoteMessages().isEmpty()) {
            holder.shortNote.setVisibility(View.VISIBLE);
            holder.shortNote.setText(policyInfo.getShortNoteMessages());
        } else {
            holder.shortNote.setVisibility(View.GONE);
        }
        // The company name shows only in favourite or search mode and is hidden otherwise.
        if (isFavourite || isSearch) {
            holder.company_name.setText(AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(), context));
        } else {
            holder.company_name.setVisibility(View.GONE);
        }
    }

    /***********************************************************************************************
     *
     * @param policyInfo               Query for the seleted policy information.
     * ---------------------------------------------------------------------------------------------
     * This method checks and redirects certain activity when user pressess it.
     */

    // Function to handle click events on the cards...
    @Override
    protected void handleCardClick(MotorPolicyInfo policyInfo, int position) {
        // When both flags are set, the favourite title wins over the search title.
        String finalTitle;
        if (isFavourite){
            finalTitle = "Favourite Motor Policy Action";
        } else if (isSearch){
            finalTitle = "Search Motor Policy Action";
        } else {
            finalTitle = "Motor Policy Action";
        }
        // The name comes from policyList at this position, so position must be a valid index into
        // that list.
        AgentAuxHelper.setBacktrackingLogReport(
                context,
                finalTitle,
                "User selected the " + policyList.get(position).getPolicyName() + " in "  +
                        AgentAuxHelper.getHealthCompanyName(policyInfo.getCompanyGUID(), context),
                "Motor Policy cardView",
                "Navigating to the Motor Premium Calculator Activity");
        AgentAuxHelper.getPolicySubscription(context, checkSubscriptionStatus,
                context.getResources().getString(R.string.motor),
                MotorPremiumCalculatorActivity.class, policyInfo, policyInfo.getCompanyGUID(),
                false);
    }

    /***********************************************************************************************
     *
     * @param checkBox                 View of the element present in the layout file.
     * @param policyInfo               Query for the seleted policy information.
     * @param position                 position of the cardview.
     * ---------------------------------------------------------------------------------------------
     * Handling the functionality for favourites.
     */

    @Override
    protected void handleFavouriteFunctionality(CheckBox checkBox, MotorPolicyInfo policyInfo, int position) {
        // The helper is given this adapter and the list before the toggle runs.
        agentAuxHelper.getFavoritesPoliciesObject(this, policyList);
        agentAuxHelper.favouritesHandlingFunctionality(dataStorageHelper,
                context, checkBox, isFavourite, position, AgentAuxUtils.MotorInsuranceTypeID);
    }

    /***********************************************************************************************
     *
     * @param textView                 The text to make it style.
     * @param policyName               Name for the policy to be displayed.
     * @param vehicleTypeID
     * ---------------------------------------------------------------------------------------------
     * This method sets the font style of particular keywords specified.
     */

    // Private method...
    private void stylePolicyName(TextView textView, String policyName, int vehicleTypeID) {
        // The keywords are read from resources before the vehicle type check, so they are loaded
        // even when no styling follows.
        String[] keywords = {context.getResources().getString(R.string.exceeding_six_passengers),
                            context.getResources().getString(R.string.not_exceeding_six_passengers),
                            context.getResources().getString(R.string.exceeding_seventeen_passengers),
                            context.getResources().getString(R.string.exceeding_six_passengers_but_not_exceeding_seventeen_passengers),
                            context.getResources().getString(R.string.public_keyword),
                            context.getResources().getString(R.string.private_keyword)};
        // Vehicle type IDs 1 and 2 keep the plain, unstyled name.
        if ((vehicleTypeID == 1 || vehicleTypeID == 2)) {
            return;
        }

        // Each match starts a fresh SpannableString from the plain name. Only the last matching
        // keyword in array order ends up bold; for example, if the first and fifth keywords both
        // match, only the fifth is bold.
        for(String keyword : keywords){
            if (policyName.contains(keyword)) {
                SpannableString spannableString = new SpannableString(policyName);
                // Only the first occurrence of the keyword is bolded.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), policyName.indexOf(keyword),
                        policyName.indexOf(keyword) + keyword.length(), 0);
                textView.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /***************************************************************
     *
     * @param policyInfo       The information of the policies.
     * @param query            The keyword that user has query for.
     * @return                 Whether the policy name contains the query.
     * -------------------------------------------------------------
     * This method is used for filtering the arraylist with the
     * search query.
     */

    @Override
    protected boolean matchesFilter(MotorPolicyInfo policyInfo, String query) {
        // Only the name is lowercased, so the query must already be lowercase to match without
        // regard to case.
        return policyInfo.getPolicyName().toLowerCase().contains(query);
    }
}
