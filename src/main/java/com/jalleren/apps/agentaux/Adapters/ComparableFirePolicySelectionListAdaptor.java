/*
 * Lists fire policies that can be picked for comparison. Each row is a check box labelled with the
 * policy name, plus the company's logo and name. Search matches the query against either the
 * policy name or the company name resolved from the GUID, always starting from a snapshot taken at
 * construction. Each check box change is sent to
 * FireComparisonPolicySelectionActivity.onPolicySelection, and its boolean answer decides whether
 * the new state stays or is reversed. Rows are bound non-recyclable, so a holder is not reused for
 * another policy.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.ComparisonPolicySelectionListViewHolder;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.FireComparisonPolicySelectionActivity;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class ComparableFirePolicySelectionListAdaptor extends RecyclerView.Adapter<ComparisonPolicySelectionListViewHolder> implements Filterable {

    private ArrayList<FirePolicyInfo> comparablePolicyList;
    private final ArrayList<FirePolicyInfo> fullList;

    /**
     * Raw list checked with contains, which relies on FirePolicyInfo.equals. Unless equals is
     * overridden, that means object identity.
     */
    ArrayList selectedPolicyList;
    private final Context context;

    /**
     * The activity is stored as a plain Context and cast back to
     * FireComparisonPolicySelectionActivity in the check box listener.
     */
    public ComparableFirePolicySelectionListAdaptor(FireComparisonPolicySelectionActivity context, ArrayList<FirePolicyInfo> comparablePolicyList, ArrayList<FirePolicyInfo> selectedPolicyList) {
        this.context = context;
        this.comparablePolicyList = comparablePolicyList;
        this.fullList = new ArrayList<>(comparablePolicyList);
        this.selectedPolicyList = selectedPolicyList;
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    private final Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<FirePolicyInfo> filteredNames = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredNames.addAll(fullList);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (FirePolicyInfo item : fullList) {
                    String companyName = AgentAuxHelper.getHealthCompanyName(item.getCompanyGUID(), context);

                    // The null check covers GUIDs that resolve to no company name. Those items can
                    // still match on the policy name.
                    if (item.getPolicyName().toLowerCase().contains(filterPattern) || (companyName != null && companyName.toLowerCase().contains(filterPattern))) {
                        filteredNames.add(item);
                    }
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredNames;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Applies the matches to the displayed list and then redraws every row.
            AgentAuxHelper.filterAndAddItemsToList(results.values, FirePolicyInfo.class, comparablePolicyList);
            notifyDataSetChanged();
        }
    };


    @Override
    public int getItemCount() {
        return comparablePolicyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only the displayed list is released here. The snapshot in fullList stays.
        comparablePolicyList = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ComparisonPolicySelectionListViewHolder holder, int position) {
        // Keeps this holder tied to this position, so its listener and checked state are never
        // carried over to another policy.
        holder.setIsRecyclable(false);

        FirePolicyInfo addOnInfo = comparablePolicyList.get(position);

        holder.checkBox.setText(addOnInfo.getPolicyName());

        String companyName = AgentAuxHelper.getHealthCompanyName(addOnInfo.getCompanyGUID(), context);
        // A new helper is created on every bind to map the resolved company name to an icon name.
        PremiumCalculaterHelper calculaterHelper = new PremiumCalculaterHelper(context);
        String iconName = calculaterHelper.getCompanyIconName(companyName);
        AgentAuxHelper.setImage(holder.companyImage, iconName, context);
        holder.companyText.setText(companyName);

        // Only ever sets the box to checked. Because holders are not reused, an unselected policy
        // keeps the box's initial state.
        if (selectedPolicyList.contains(comparablePolicyList.get(position))) {
            holder.checkBox.setChecked(true);
        }

        // The listener is attached after the initial setChecked, so restoring the state above does
        // not call onPolicySelection.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            // isChecked already equals b here. If the answer is yes, setChecked(b) changes nothing
            // and fires nothing. If it is no, setChecked(!b) reverts the box, and that re-enters
            // this listener with the reverted value.
            boolean canChangeSelection = ((FireComparisonPolicySelectionActivity) context).onPolicySelection(addOnInfo, holder.checkBox.isChecked());
            if (canChangeSelection) {
                holder.checkBox.setChecked(b);
            } else {
                holder.checkBox.setChecked(!b);
            }
        });
    }

    @Override
    @NonNull
    public ComparisonPolicySelectionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the adapter's stored context rather than from the parent's context.
        View v = LayoutInflater.from(context).inflate(R.layout.compare_policy_select_card, parent, false);
        return new ComparisonPolicySelectionListViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull ComparisonPolicySelectionListViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
