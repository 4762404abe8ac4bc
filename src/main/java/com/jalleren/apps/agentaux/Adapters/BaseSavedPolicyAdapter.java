/*
 * Generic RecyclerView adapter for saved policies that subclasses specialise by item type. It
 * shows the saved entries and keeps a full copy for search. Each card is bound with the holder's
 * details, the policy and company names, a tap routed to onCardClicked, and a delete icon that
 * opens a confirmation dialog. Confirming runs deleteSavedPolicy, which updates both lists and the
 * view, deletes from storage through deletePolicy, then sends saved data for the subclass's policy
 * type. updateList replaces both lists together.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.SavePolicyListViewHolder;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.CommonSavedPolicyInfo;

import java.util.ArrayList;

public abstract class BaseSavedPolicyAdapter<T extends CommonSavedPolicyInfo> extends RecyclerView.Adapter<SavePolicyListViewHolder> implements Filterable {
    /**
     * The rows shown now; filtering and updateList rewrite this list in place.
     */
    protected final ArrayList<T> savedPolicyList;
    /**
     * Every saved item, used as the filter's source. It is locked because the filter reads it on a
     * worker thread while updateList and deleteSavedPolicy change it.
     */
    protected final ArrayList<T> fullList;
    protected final Context context;
    protected final PremiumCalculaterHelper premiumCalculaterHelper;
    protected final CheckSubscriptionStatus checkSubscriptionStatus;
    protected abstract boolean matchesFilter(T item, String constraint);

    protected abstract void onCardClicked(int pos, T savedPolicyInfo);
    protected abstract Class<T> getItemType();
    protected abstract String getPolicyType();
    protected abstract void deletePolicy(T savedPolicyInfo);

    private final Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<T> filterList = new ArrayList<>();
            ArrayList<T> snapshot;
            // Copying under the lock and then iterating the copy lets updates proceed during a
            // filter pass without concurrent modification of the list being read.
            synchronized (fullList) {
                snapshot = new ArrayList<>(fullList);
            }
            // A null or empty query shows every saved item.
            if (constraint == null || constraint.length() == 0) {
                filterList.addAll(snapshot);
            } else {
                // Subclasses compare against the lowercased, trimmed query.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (T item : snapshot) {
                    if (matchesFilter(item, filterPattern)) {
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
            // Clearing first leaves the shown list with only this pass's matches.
            savedPolicyList.clear();
            AgentAuxHelper.filterAndAddItemsToList(results.values, getItemType(), savedPolicyList);
            notifyDataSetChanged();
        }
    };

    public BaseSavedPolicyAdapter(Context context, ArrayList<T> savedPolicyList, Bundle args, AppCompatActivity activity) {
        this.context = context;
        this.savedPolicyList = savedPolicyList;
        this.fullList = new ArrayList<>(savedPolicyList);
        this.premiumCalculaterHelper = new PremiumCalculaterHelper(context);
        this.checkSubscriptionStatus = new CheckSubscriptionStatus(context, args, activity);
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    @Override
    public int getItemCount() {
        return savedPolicyList.size();
    }

    /**
     * Maps null to an empty string, so the binding code always receives a non-null value.
     */
    protected String safeString(String value) {
        return value != null ? value : "";
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateList(ArrayList<T> newList) {
        savedPolicyList.clear();
        savedPolicyList.addAll(newList);
        synchronized (fullList) {
            fullList.clear();
            fullList.addAll(newList);
        }
        notifyDataSetChanged(); // Notify adapter that data has changed
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SavePolicyListViewHolder holder, int position) {
        CommonSavedPolicyInfo savedPolicyInfo = savedPolicyList.get(position);
        AgentAuxHelper.bindPolicyInfo(holder, safeString(savedPolicyInfo.getPolicyHolderName()),
                safeString(savedPolicyInfo.getPolicyHolderMobile()),
                safeString(savedPolicyInfo.getPolicyNumber()),
                safeString(savedPolicyInfo.getPolicyExpiryDate()), holder.savedName,
                holder.savedMobileNo, holder.savedPolicyNumber, holder.policy_expiry_data,
                savedPolicyInfo.isPolicy());
        // Both views carry the bound position as their tag.
        holder.savedCardView.setTag(position);
        holder.im_delete.setTag(position);//stores position data
        holder.savedPolicyName.setText(safeString(savedPolicyInfo.getPolicyName()));
        holder.savedCompanyName.setText(safeString(savedPolicyInfo.getCompanyName()));
        // The cast holds because savedPolicyList contains only T.
        holder.savedCardView.setOnClickListener(view -> onCardClicked(position, (T) savedPolicyInfo));
        // The dialog callback gets this adapter and the holder rather than the position, so the
        // row is found again when the user confirms.
        holder.im_delete.setOnClickListener(v -> new AlertDialogHelper.Builder(context)
                .setCustomTitle(context.getString(R.string.delete_policy_alert))
                .setCustomMsg(context.getResources().getString(R.string.delete_policy_confirmation))
                .setPositiveCase(context.getResources().getString(R.string.ok))
                .setNegativeCase(context.getResources().getString(R.string.cancel))
                .build()
                .applyAlertDialog(new SavedPolicyDialogCallback(BaseSavedPolicyAdapter.this, holder)));
    }

    @NonNull
    @Override
    public SavePolicyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_data_card_view_layout, parent, false);
        return new SavePolicyListViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull SavePolicyListViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * As a static class it has no implicit reference to an outer adapter and carries the adapter
     * and holder explicitly.
     */
    private static class SavedPolicyDialogCallback implements AlertDialogHelper.AlertDialogCallback {
        private final BaseSavedPolicyAdapter<?> adapter;
        private final SavePolicyListViewHolder holder;

        SavedPolicyDialogCallback(BaseSavedPolicyAdapter<?> adapter, SavePolicyListViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onNegativeClick(int pos) {

        }

        @Override
        public void onPositiveClick(int pos) {
            // pos is passed on, but deleteSavedPolicy finds the row from the holder instead.
            deleteSavedPolicy(adapter,holder,pos);
        }
    }

    //delete saved data
    @SuppressWarnings("unchecked")
    public static void deleteSavedPolicy(BaseSavedPolicyAdapter basePolicyPlan, SavePolicyListViewHolder holder, int pos) {
        // The holder's position is read when the user confirms, so rows removed since binding are
        // taken into account. With three rows, deleting the first moves the old second row to
        // position 1, and deleting that row then removes index 1.
        int adapterPosition = holder.getAdapterPosition();
        // A holder that is no longer bound has no position, so nothing is deleted.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        CommonSavedPolicyInfo item = (CommonSavedPolicyInfo) basePolicyPlan.savedPolicyList.get(adapterPosition);
        // Both lists remove by object, so the item leaves the full list even when filtering has
        // given it a different index there.
        basePolicyPlan.savedPolicyList.remove(item);
        synchronized (basePolicyPlan.fullList) {
            basePolicyPlan.fullList.remove(item);
        }
        // The view is updated first, then the item is deleted from storage and the remaining saved
        // data is sent for this policy type.
        basePolicyPlan.notifyItemRemoved(adapterPosition);
        basePolicyPlan.deletePolicy(item);
        AgentAuxHelper.tryToSendSavedPolicyData(basePolicyPlan.context, basePolicyPlan.getPolicyType());
    }
}
