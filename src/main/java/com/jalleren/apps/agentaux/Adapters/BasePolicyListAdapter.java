/*
 * Generic RecyclerView adapter for policy lists that subclasses specialise by item type. It owns
 * the shown list and keeps a copy of the full list for filtering. It inflates a
 * PolicyListViewHolder for each row. On each bind it hands drawing to bindPolicyData and wires the
 * star and card clicks to the subclass handlers. The search filter narrows the shown list by
 * calling matchesFilter on each stored item.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public abstract class BasePolicyListAdapter<T> extends RecyclerView.Adapter<PolicyListViewHolder> implements Filterable {
    /**
     * This is the caller's own list object: getItemCount and onBindViewHolder read it, and the
     * filter rewrites it. fullList is a copy taken at construction, so items added to the caller's
     * list later never take part in filtering.
     */
    public final ArrayList<T> policyList;
    protected final ArrayList<T> fullList;
    protected final Context context;
    protected Drawable drawable;
    protected LayoutInflater inflater;
    protected final boolean isFavourite;
    protected final boolean isSearch;
    protected final DataStorageHelper dataStorageHelper;
    protected AgentAuxHelper agentAuxHelper = new AgentAuxHelper();

    protected abstract boolean matchesFilter(T item, String constraint);

    protected abstract Class<T> getItemType();

    protected abstract void bindPolicyData(PolicyListViewHolder holder, T item, int position);

    protected abstract void handleCardClick(T item, int position);

    protected abstract void handleFavouriteFunctionality(CheckBox checkBox, T item, int position);

    private final Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<T> filterList = new ArrayList<>();
            // A null or empty query restores every item from fullList.
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(fullList);
            } else {
                // Subclasses get the query lowercased and trimmed, so "  Plan " arrives as "plan".
                // A query of only spaces reaches matchesFilter as an empty pattern.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (T item : fullList) {
                    if (matchesFilter(item, filterPattern)) {//check if the item matches the filter pattern
                        filterList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The helper copies the results into policyList by the subclass's item type, then the
            // whole list is redrawn.
            AgentAuxHelper.filterAndAddItemsToList(results.values, getItemType(), policyList);
            notifyDataSetChanged();
        }
    };

    public BasePolicyListAdapter(Context context, ArrayList<T> policyList,
                                 boolean isFavourite, boolean isSearch) {
        this.context = context;
        this.policyList = policyList;
        this.fullList = new ArrayList<>(policyList);
        this.isFavourite = isFavourite;
        this.isSearch = isSearch;
        // Opens local storage once per adapter; subclasses use it to look up favourites.
        dataStorageHelper = new DataStorageHelper(context);
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    @Override
    public int getItemCount() {
        return policyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Drops the drawable and inflater references when the adapter leaves its RecyclerView.
        drawable = null;
        inflater = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull PolicyListViewHolder holder, int position) {
        T item = policyList.get(position);
        bindPolicyData(holder, item, position);
        // Both listeners capture the item and its position at bind time and are replaced on each
        // bind.
        holder.policy_fav_checkbox.setOnClickListener(v -> handleFavouriteFunctionality(holder.policy_fav_checkbox, item, position));
        holder.cardView.setOnClickListener(v -> handleCardClick(item, position));
    }

    @NonNull
    @Override
    public PolicyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, which must contain the ids that
        // PolicyListViewHolder looks up.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout, parent, false);
        return new PolicyListViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull PolicyListViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
