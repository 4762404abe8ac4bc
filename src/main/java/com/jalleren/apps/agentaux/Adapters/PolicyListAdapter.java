package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.TapTargetViewHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;

import java.util.ArrayList;

/**
 * Health policy list; favourites are stored under HealthInsuranceTypeID and keyed by the policy
 * type GUID.
 */
public class PolicyListAdapter extends BasePolicyListAdapter<PolicyInfo> {

    private final CheckSubscriptionStatus checkSubscriptionStatus;

    /**
     * ---------------------------------------------------------------------------------------------
     * Constructor for PolicyListAdapter...
     * Initializes the adapter with context, policy list, and subscription status checker.
     * ---------------------------------------------------------------------------------------------
     * @param context       The context from which the adapter is created.
     * @param policyList    The list of health policies to display.
     * @param bundle        The bundle containing additional arguments.
     * @param activity      The activity from which the adapter is created.
     */

    public PolicyListAdapter(Context context, ArrayList<PolicyInfo> policyList,
                             Bundle bundle, AppCompatActivity activity, boolean isFavourite, boolean isSearch) {
        super(context, policyList, isFavourite, isSearch);
        this.checkSubscriptionStatus = new CheckSubscriptionStatus(context, bundle, activity);
    }

    @Override
    protected Class<PolicyInfo> getItemType() {
        return PolicyInfo.class;
    }

    /***********************************************************************************************
     * Helper method to bind each health policy to its card view.
     * Sets the policy name, short note, company name, favourite state and image.
     *
     * @param holder The view holder for the current policy card.
     * ---------------------------------------------------------------------------------------------
     */

    @Override
    protected void bindPolicyData(final PolicyListViewHolder holder, PolicyInfo policyInfo, int position) {
        String policyName = policyInfo.getPolicyName();
        String policyImageIconName = policyInfo.getPolicyImageIconName();
        String shortNoteMessage = policyInfo.getShortNoteMessage();
        String createdDate = policyInfo.getCreatedDate();
        int companyGUID = policyInfo.getCompanyGUID();

        holder.text_policyName.setText(policyName);
        // Rows are not recycled, so a company name hidden here never carries over to another
        // policy.
        holder.setIsRecyclable(false);
        holder.shortNote.setText(AgentAuxHelper.handleShortNoteMessage(shortNoteMessage, createdDate,
                context.getResources().getString(R.string.newlycontent)));
        // Visibility follows the helper's output, not the raw note: an empty helper result hides
        // the view. The helper is called twice with the same arguments.
        holder.shortNote.setVisibility(AgentAuxHelper.handleShortNoteMessage(shortNoteMessage, createdDate,
                context.getResources().getString(R.string.newlycontent)).equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        if (isFavourite || isSearch) {
            holder.company_name.setText(AgentAuxHelper.getHealthCompanyName(companyGUID, context));
        } else {
            holder.company_name.setVisibility(View.GONE);
        }

        boolean isPolicyExist = dataStorageHelper.checkPolicyExist(policyInfo.getPolicyTypeGUID(),
                AgentAuxUtils.HealthInsuranceTypeID);
        holder.policy_fav_checkbox.setChecked(isPolicyExist);
        AgentAuxHelper.setImage(holder.policyImage, policyImageIconName, context);
        // Runs on every bind of position 0 outside favourites; context must be an Activity or the
        // cast throws ClassCastException.
        if (position == 0 && !isFavourite) {
            // Show the introduction for the policy favourite checkbox.
            TapTargetViewHelper.showPolicyFavCheckboxIntro((Activity) context, holder.policy_fav_checkbox);
        }
    }

    @Override
    protected void handleCardClick(PolicyInfo policyInfo, int position) {
        int companyGUID = policyInfo.getCompanyGUID();
        String finalTitle;
        if (isFavourite){
            finalTitle = "Favourite Health Policy Action";
        } else if (isSearch){
            finalTitle = "Search Health Policy Action";
        } else {
            finalTitle = "Health Policy Action";
        }
        AgentAuxHelper.setBacktrackingLogReport(
                context,
                finalTitle,
                "User selected the " + policyList.get(position).getPolicyName() + " in "  +
                        AgentAuxHelper.getHealthCompanyName(companyGUID, context),
                "Health policy cardView",
                "Navigating to the Health Premium Calculator Activity");
        // A missing preference counts as expired, because the default is true.
        String status = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context)
                .getBoolean("isSubscriptionExpired", true) ?
                context.getResources().getString(R.string.expired) :
                context.getResources().getString(R.string.not_expired);
        // The refresh path is taken only when the expired resource string reads "Expired" (any
        // case) and a connection is available. Otherwise the local check runs with the status
        // string and an empty last argument.
        if (status.equalsIgnoreCase("Expired") && new CheckAppPermissionAndNetwork(context).checkInternetConnection()){
            // Here, if the current subscription period is expired, then fetch the subscription status of the current user.
            AgentAuxHelper.fetchSubscriptionStatusHealth((Activity) context, checkSubscriptionStatus,
                    String.valueOf(companyGUID), policyInfo.getPolicyTypeGUID(), false);
        } else {
            checkSubscriptionStatus.getHealthSubscription(status,
                    policyInfo.getPolicyTypeGUID(), companyGUID, "");
        }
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
    protected void handleFavouriteFunctionality(CheckBox checkBox, PolicyInfo policyInfo, int position) {
        // The adapter and list are handed to the helper before the toggle runs.
        agentAuxHelper.getFavoritesPoliciesObject(this, policyList);
        agentAuxHelper.favouritesHandlingFunctionality(dataStorageHelper, context,
                checkBox, isFavourite, position, AgentAuxUtils.HealthInsuranceTypeID);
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
    protected boolean matchesFilter(PolicyInfo policyInfo, String query) {
        // Callers must pass a lowercase query, since only the name is lowercased.
        return policyInfo.getPolicyName().toLowerCase().contains(query);
    }
}
