package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.PersonalAccidentPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

/**
 * Personal accident policy list; favourites are stored under PAInsuranceTypeID and keyed by the
 * policy type GUID.
 */
public class PersonalAccidentPolicyListAdapter extends BasePolicyListAdapter<PersonalAccidentPolicyInfo>{

    private Drawable drawable;
    private final CheckSubscriptionStatus checkSubscriptionStatus;

    /***********************************************************************************************
     *
     * @param context
     * @param policyList               list of policy items with personal accident information.
     * @param bundle                   Receives the Bundle data as passed using Intent.
     * @param activity                 activity from where it is called.
     * @param isFavourite              Queries if favourite tab is active or not.
     * ---------------------------------------------------------------------------------------------
     */

    // Constructor...
    public PersonalAccidentPolicyListAdapter(Context context, ArrayList<PersonalAccidentPolicyInfo> policyList,
                                             Bundle bundle, AppCompatActivity activity, boolean isFavourite, boolean isSearch) {
        super(context, policyList, isFavourite, isSearch);
        this.checkSubscriptionStatus = new CheckSubscriptionStatus(context, bundle, activity);
    }

    @Override
    protected Class<PersonalAccidentPolicyInfo> getItemType() {
        return PersonalAccidentPolicyInfo.class;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The drawable reference is cleared before the base class handles the detach.
        drawable = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    protected void bindPolicyData(PolicyListViewHolder holder, PersonalAccidentPolicyInfo policyInfo, int position) {
        String policyName = policyInfo.getPolicyName();
        String policyImageIconName = policyInfo.getPolicyImageIconName();
        int companyGUID = policyInfo.getCompanyGUID();
        String shortNoteMessage = policyInfo.getShortNoteMessage();
        String createdDate = policyInfo.getCreatedDate();

        holder.text_policyName.setText(policyName);
        // Favourite lookup uses the policy type GUID, not the company GUID.
        boolean isPolicyExist = dataStorageHelper.checkPolicyExist(
                policyInfo.getPolicyTypeGUID(), AgentAuxUtils.PAInsuranceTypeID);
        holder.policy_fav_checkbox.setChecked(isPolicyExist);
        AgentAuxHelper.setImage(holder.policyImage, policyImageIconName, context);
        // The text comes from the helper, which also receives the created date and the "newly"
        // string. Visibility depends only on the raw note, so an empty raw note hides the view
        // even if the helper returns text.
        holder.shortNote.setText(AgentAuxHelper.handleShortNoteMessage(shortNoteMessage, createdDate,
                context.getResources().getString(R.string.newlycontent)));
        // getShortNoteMessage must not return null here, or equalsIgnoreCase throws.
        holder.shortNote.setVisibility(shortNoteMessage.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
        // The company name is shown only in favourite or search mode.
        if (isFavourite || isSearch) {
            holder.company_name.setText(AgentAuxHelper.getHealthCompanyName(companyGUID, context));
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
    protected void handleCardClick(PersonalAccidentPolicyInfo policyInfo, int position) {
        int companyGUID = policyInfo.getCompanyGUID();
        String finalTitle;
        // When both flags are set, the favourite title takes precedence.
        if (isFavourite){
            finalTitle = "Favourite PA Health Policy Action";
        } else if (isSearch){
            finalTitle = "Search PA Health Policy Action";
        } else {
            finalTitle = "Health PA Policy Action";
        }
        // position must index policyList; the logged name is read from the list rather than from
        // policyInfo.
        AgentAuxHelper.setBacktrackingLogReport(
                context,
                finalTitle,
                "User selected the " + policyList.get(position).getPolicyName() + " in "  +
                        AgentAuxHelper.getHealthCompanyName(companyGUID, context),
                "PA Health policy cardView",
                "Navigating to the PA Health Premium Calculator Activity");
        // Subscription handling gets the "pa" string, the target activity, the policy and its
        // company GUID.
        AgentAuxHelper.getPolicySubscription(context, checkSubscriptionStatus,
                context.getResources().getString(R.string.pa),
                PersonalAccidentPremiumCalculatorActivity.class, policyInfo, companyGUID,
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
    protected void handleFavouriteFunctionality(CheckBox checkBox, PersonalAccidentPolicyInfo policyInfo, int position) {
        // The helper is given this adapter and the list before the favourite toggle runs.
        agentAuxHelper.getFavoritesPoliciesObject(this, policyList);
        agentAuxHelper.favouritesHandlingFunctionality(dataStorageHelper, context, checkBox, isFavourite, position, AgentAuxUtils.PAInsuranceTypeID);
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
    protected boolean matchesFilter(PersonalAccidentPolicyInfo policyInfo, String query) {
        // Only the name is lowercased; callers must pass a lowercase query.
        return policyInfo.getPolicyName().toLowerCase().contains(query);
    }

    /***************************************************************
     *
     * @param holder       Holding the viewlist element.
     * -------------------------------------------------------------
     * Called when the view holder is recycled.
     */

    @Override
    public void onViewRecycled(@NonNull PolicyListViewHolder holder) {
        super.onViewRecycled(holder);

    }
}
