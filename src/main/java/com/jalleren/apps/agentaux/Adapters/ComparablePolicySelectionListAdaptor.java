/*
 * Shows policies as checkable cards and lets a search narrow them by policy name or company name.
 * The constructor keeps a fixed copy of the starting list for the filter, while the displayed list
 * is the caller's own list object, which publishResults refills before redrawing every row.
 * Binding hides cards whose company the premium helper does not report as active. Each checkbox
 * change goes to ComparisonPolicySelectionActivity.onPolicySelection, and its boolean answer
 * decides whether the new check state stands. The context must be that activity, because the
 * checkbox listener casts it back to call onPolicySelection.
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
import com.jalleren.apps.agentaux.ComparisonPolicySelectionActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;

import java.util.ArrayList;

public class ComparablePolicySelectionListAdaptor extends RecyclerView.Adapter<ComparisonPolicySelectionListViewHolder> implements Filterable {

    private final Context context;
    /**
     * Policies already chosen; a card starts checked when this list contains its item by equals.
     */
    ArrayList selectedPolicies;
    PremiumCalculaterHelper premiumHelper;
    /**
     * Snapshot taken once in the constructor and read by every search, so typing "ab" and then
     * going back to "a" still finds items that the first query dropped.
     */
    private final ArrayList<PolicyInfo> fullList;
    /**
     * Same list object the caller passed in, so writing filter results into it also changes the
     * caller's list.
     */
    private ArrayList<PolicyInfo> comparablePolicyList;

    public ComparablePolicySelectionListAdaptor(ComparisonPolicySelectionActivity context, ArrayList<PolicyInfo>
            comparablePolicyList, ArrayList<PolicyInfo> selectedPolicies) {
        this.context = context;
        this.comparablePolicyList = comparablePolicyList;
        this.fullList = new ArrayList<>(comparablePolicyList);
        this.selectedPolicies = selectedPolicies;
    }

    private final Filter Searched_Filter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterPattern;
            ArrayList<PolicyInfo> filteredSearchList = new ArrayList<>();
            // A null or empty query keeps every item; a query of only spaces passes this test, but
            // it trims to "", which every name contains, so it also keeps all items.
            if (constraint == null || constraint.length() == 0) {
                filteredSearchList.addAll(fullList);
            } else {
                // Lowercased and trimmed once, so " AbC " matches a policy named "xabcx" or a
                // company whose name contains "abc".
                filterPattern = constraint.toString().toLowerCase().trim();
                for (PolicyInfo policyInfo : fullList) {

                    String policyName = policyInfo.getPolicyName();
                    int companyGUID = policyInfo.getCompanyGUID();
                    // The company name can come back null, so the match below checks it before
                    // lowercasing.
                    String companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, context);

                    if (policyName.toLowerCase().contains(filterPattern) || (companyName != null && companyName.toLowerCase().contains(filterPattern)))
                        filteredSearchList.add(policyInfo);
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filteredSearchList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs after performFiltering: the displayed list is updated from the filtered values
            // through AgentAuxHelper.filterAndAddItemsToList, and then all rows are rebound.
            AgentAuxHelper.filterAndAddItemsToList(results.values, PolicyInfo.class, comparablePolicyList);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    @Override
    public int getItemCount() {
        return comparablePolicyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Drops the adapter's reference to the displayed list once it leaves its RecyclerView.
        comparablePolicyList = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ComparisonPolicySelectionListViewHolder holder, int position) {
        // A holder that is not recycled keeps its hidden card or checked box, so that state cannot
        // show up at another position.
        holder.setIsRecyclable(false);
        premiumHelper = new PremiumCalculaterHelper(context);
        final PolicyInfo info = comparablePolicyList.get(position);
        // An inactive company's card is set to GONE but still counts in getItemCount, so it takes
        // a slot with no visible space.
        if (premiumHelper.checkedIsCompanyActive(info.getCompanyGUID())) {
            holder.checkBox.setText(info.getPolicyName());
            int companyGUID = info.getCompanyGUID();
            String companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, context);
            premiumHelper = new PremiumCalculaterHelper(context);
            String imageName = premiumHelper.getCompanyIconName(companyName);
            AgentAuxHelper.setImage(holder.companyImage, imageName, context);
            holder.companyText.setText(companyName);
            if (selectedPolicies.contains(comparablePolicyList.get(position))) {
                holder.checkBox.setChecked(true);
            }
            // The activity decides whether the change is accepted: on true the box keeps the new
            // state b, and on false it is set back to !b.
            holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
                if (((ComparisonPolicySelectionActivity) context).onPolicySelection(info, holder.checkBox.isChecked())) {
                    holder.checkBox.setChecked(b);
                } else {
                    holder.checkBox.setChecked(!b);
                }
            });
        } else {
            holder.cardView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ComparisonPolicySelectionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.compare_policy_select_card, parent, false);
        return new ComparisonPolicySelectionListViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ComparisonPolicySelectionListViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
