/*
 * Shows policy categories as cards in a RecyclerView, with a name search and a card click that
 * starts the subscription check for the chosen category. The constructor keeps the caller's list
 * as the displayed list and copies it into a snapshot, which the filter searches every time. The
 * filter's matches are passed to AgentAuxHelper.filterAndAddItemsToList together with the
 * displayed list, and then the whole view is redrawn. Each bind reads the stored
 * subscription-expired flag, and the click handler uses it to choose between an online refresh and
 * the stored state.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.PolicyCategoryTypeInfo;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    /**
     * Same list object the caller passed in, not a copy; getItemCount and onBindViewHolder read
     * positions from it.
     */
    private final ArrayList<PolicyCategoryTypeInfo> categoryList;
    /**
     * Snapshot taken once at construction. Searches always start from it, so items added to the
     * caller's list later are never matched.
     */
    private final ArrayList<PolicyCategoryTypeInfo> categoryListFull;
    private LayoutInflater inflater;
    /**
     * Built once per adapter and shared by the click handler of every card.
     */
    CheckSubscriptionStatus subscriptionStatus;

    public CategoryListAdapter(Context context, ArrayList<PolicyCategoryTypeInfo> categoryList, Bundle TAG, AppCompatActivity appActivity) {
        this.context = context;
        this.categoryList = categoryList;
        this.categoryListFull = new ArrayList<>(categoryList);
        subscriptionStatus = new CheckSubscriptionStatus(context, TAG, appActivity);
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    private final Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<PolicyCategoryTypeInfo> filterdNames = new ArrayList<>();

            // A null or empty query brings back every item from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filterdNames.addAll(categoryListFull);
            } else {
                // Matching is case-insensitive substring matching on a trimmed query. For example,
                // " Heal " becomes "heal" and matches a category named "Health".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (PolicyCategoryTypeInfo item : categoryListFull) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filterdNames.add(item);
                    }
                }
            }
            results.values = filterdNames;
            results.count = filterdNames.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering. Nothing is diffed, so the whole list
            // is redrawn.
            AgentAuxHelper.filterAndAddItemsToList(results.values, PolicyCategoryTypeInfo.class, categoryList);
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cleared on detach so that, if the adapter is attached again, onCreateViewHolder builds a
        // new inflater from the new parent's context.
        inflater = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PolicyCategoryTypeInfo categoryTypeInfo = categoryList.get(position);
        holder.nameText.setText(categoryTypeInfo.getName());
        // The cast assumes the name text sits inside a LinearLayout. The top margin is set in
        // pixels, not dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.nameText.getLayoutParams();
        params.topMargin=50;
        holder.nameText.setLayoutParams(params);

        Drawable imgDrawable = AgentAuxHelper.getPolicyIconDrawable(categoryList.get(position).getImageName(), context);
        holder.policyImage.setImageDrawable(imgDrawable);

        // Builds a line such as "<category_desc_one> health <category_desc_two>" from two string
        // resources around the lowercased category name.
        holder.descriptionText.setText(String.format("%s %s %s", context.getResources().getString(R.string.category_desc_one),
                categoryTypeInfo.getName().toLowerCase(), context.getResources().getString(R.string.category_desc_two)));
        holder.descriptionText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) holder.descriptionText.getLayoutParams();
        // Right-aligns the description inside its LinearLayout parent.
        tempParams.gravity = Gravity.END;
        holder.descriptionText.setLayoutParams(tempParams);

        SharedPreferences preferences = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context);
        // A missing preference defaults to true, so a user with no stored flag is treated as
        // expired.
        String isHealthSubscribed = (preferences.getBoolean("isSubscriptionExpired", true) ? context.getResources().getString(R.string.expired) : context.getResources().getString(R.string.not_expired));

        // The label is compared with the literal "Expired", ignoring case. The online refresh path
        // is taken only when R.string.expired resolves to that text.
        holder.cardView.setOnClickListener(view -> {
            // Expired and online: refresh the subscription status; otherwise go on with the stored state
            if (isHealthSubscribed.equalsIgnoreCase("Expired") && new CheckAppPermissionAndNetwork(context).checkInternetConnection()) {
                // The cast requires the adapter to be built with an Activity context.
                AgentAuxHelper.fetchSubscriptionStatusforHealthCategory((Activity) context, subscriptionStatus, categoryTypeInfo.getName(), categoryTypeInfo.getPolicyCategoryTypeID(), false);
            } else {
                // Passes the stored label on, together with the category name, its ID and an empty
                // final string.
                subscriptionStatus.getHealthCategorySubscription(isHealthSubscribed, true, categoryTypeInfo.getName(), categoryTypeInfo.getPolicyCategoryTypeID(), "");
            }
        });
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is cached across calls and reset in onDetachedFromRecyclerView.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View v = inflater.inflate(R.layout.layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Looks up the views of one inflated card once, so that later binds only set values on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView policyImage;
        TextView nameText;
        CardView cardView;
        LinearLayout favoriteContainer;
        TextView descriptionText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.policyImage = itemView.findViewById(R.id.policy_image);
            this.nameText = itemView.findViewById(R.id.text_animate1);
            this.descriptionText = itemView.findViewById(R.id.company_name_policy_view);
            cardView = itemView.findViewById(R.id.dashboard_cardView);
            this.favoriteContainer = itemView.findViewById(R.id.item_card_check_favorite);
        }
    }
}
