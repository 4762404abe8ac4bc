/*
 * Lists saved fire policies as comparison cards, each showing the policy name, the company icon,
 * and either the final payable premium or a non-applicable note. onBindViewHolder resets the parts
 * a reused card may carry over, fills the collapsible summary from
 * FirePremiumCalculationHelper.getSummaryHeaderData through addObjectToParenLayout, and wires
 * three click handlers. For a non-comparable policy each handler routes to
 * nonApplicableCardResponse, which shows a toast. For a comparable one, the arrow toggles the
 * summary through doExtendCollapse and the edit button opens FirePremiumCalculatorActivity for a
 * result.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.ComparisonViewHolder;
import com.jalleren.apps.agentaux.Classes.FirePremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.FirePremiumCalculatorActivity;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.Map;

public class ComparedFirePolicyListAdaptor extends RecyclerView.Adapter<ComparisonViewHolder> {

    /**
     * An Activity rather than a plain Context, because the edit button starts another activity for
     * a result from it.
     */
    private final Activity activity;
    private final ArrayList<SavedFirePolicyInfo> firePolicyList;
    private final SavedFirePolicyInfo basePolicy;
    private final FirePremiumCalculationInfo firePremiumCalculationInfo;

    public ComparedFirePolicyListAdaptor(Activity activity, ArrayList<SavedFirePolicyInfo> firePolicyList,
                                         SavedFirePolicyInfo basePolicy, FirePremiumCalculationInfo firePremiumCalculationInfo) {
        this.activity = activity;
        this.firePolicyList = firePolicyList;
        this.basePolicy = basePolicy;
        this.firePremiumCalculationInfo = firePremiumCalculationInfo;
    }

    /**
     * Appends one title and value row per map entry, in the map's iteration order. Rows are
     * inflated without a parent and then added, so the caller must clear the layout first, as
     * onBindViewHolder does. The "Final Payable Premium" key, matched ignoring case, gets its
     * title from a string resource, and its value is kept.
     */
    private void addObjectToParenLayout(LinearLayout Parent_Layout, Map<String, String> data) {

        for (Map.Entry<String, String> entry : data.entrySet()) {
            View child = LayoutInflater.from(activity).inflate(R.layout.compare_summary_header_card, null, false);
            TextView title = child.findViewById(R.id.title);
            TextView value = child.findViewById(R.id.value);
            title.setText(entry.getKey());
            value.setText(entry.getValue());
            if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                title.setText(R.string.final_premium_s);
            }
            Parent_Layout.addView(child);
        }
    }

    /**
     * Toggles the hidden summary, animating only the expand; collapsing is instant. The arrow
     * shows ic_down while the summary is hidden and ic_scroll_up while it is shown.
     */
    private void doExtendCollapse(@NonNull ComparisonViewHolder holder) {
        if (holder.hiddenView.getVisibility() == View.VISIBLE) {
            holder.hiddenView.setVisibility(View.GONE);
            holder.collapseView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_down));
        } else {
            TransitionManager.beginDelayedTransition(holder.cardView, new AutoTransition());
            holder.hiddenView.setVisibility(View.VISIBLE);
            holder.collapseView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_scroll_up));
        }
    }

    /**
     * An empty reason shows the generic not_applicable string, and any other reason is shown as
     * given; both use a long toast.
     */
    private void nonApplicableCardResponse(SavedFirePolicyInfo info) {
        if (info.getNotApplicableReason().equalsIgnoreCase("")) {
            AgentAuxHelper.showToastInfo(activity, activity.getResources().getString(R.string.not_applicable), Toast.LENGTH_LONG);
        } else {
            AgentAuxHelper.showToastInfo(activity, info.getNotApplicableReason(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getItemCount() {
        return firePolicyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ComparisonViewHolder holder, final int position) {
        final SavedFirePolicyInfo info = firePolicyList.get(position);
        holder.policyName.setText(info.getFirePremiumCalculationInfo().getFirePolicyInfo().getPolicyName());
        int companyGUID = info.getFirePremiumCalculationInfo().getFirePolicyInfo().getCompanyGUID();
        String companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, activity);
        PremiumCalculaterHelper premiumHelper = new PremiumCalculaterHelper(activity);
        String imageName = premiumHelper.getCompanyIconName(companyName);
        AgentAuxHelper.setImage(holder.companyImage, imageName, activity);
        // Fire cards never show sum insured or age. The summary is collapsed and the arrow reset
        // on every bind, because a reused holder may have been left expanded.
        holder.sumInsured.setVisibility(View.GONE);
        holder.age.setVisibility(View.GONE);
        holder.hiddenView.setVisibility(View.GONE);
        holder.collapseView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_down));
        // A non-comparable policy gets an italic label, no edit button and a visible reason text.
        if (!info.isComparable()) {
            holder.shortNotePremium.setText(R.string.non_applicable);
            holder.shortNotePremium.setTypeface(holder.shortNotePremium.getTypeface(), Typeface.ITALIC);
            holder.shortNotePremium.setTextSize(16.f);
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.black600));
            holder.editButton.setVisibility(View.GONE);
            holder.nonApplicableReason.setVisibility(View.VISIBLE);
            holder.nonApplicableReason.setText(info.getNotApplicableReason());
        } else {
            // The cast to long drops any fraction, so 12345.67 is shown as "12345".
            final String premium = Long.toString((long) info.getFirePremiumCalculationInfo().getFinalPayablePremium());
            holder.editButton.setVisibility(View.VISIBLE);
            holder.nonApplicableReason.setVisibility(View.GONE);
            // More than four digits, for example "12345" with length 5, switches the premium and
            // its title to smaller text.
            if (premium.length() > 4) {
                holder.shortNotePremium.setTextSize(16.f);
                holder.shortNotePremiumTitle.setTextSize(10.f);
            }
            holder.shortNotePremium.setTypeface(holder.shortNotePremium.getTypeface(), Typeface.BOLD);
            // The premium is shown after the rupee prefix from AgentAuxUtils.
            holder.shortNotePremium.setText(String.format("%s%s", AgentAuxUtils.addRupee, premium));
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }


        // Each handler looks up the item by the position captured at bind time, at the moment of
        // the click.
        holder.collapseView.setOnClickListener(v -> {
            final SavedFirePolicyInfo info1 = firePolicyList.get(position);
            if (!info1.isComparable()) {
                nonApplicableCardResponse(info1);
            } else {
                doExtendCollapse(holder);
            }

        });

        holder.nonApplicableReason.setOnClickListener(view -> {
            final SavedFirePolicyInfo info1 = firePolicyList.get(position);
            if (!info1.isComparable()) {
                nonApplicableCardResponse(info1);
            }
        });

        // The summary is rebuilt on every bind; removeAllViews clears the rows from the holder's
        // previous binding, which would otherwise pile up.
        Map<String, String> headerData = FirePremiumCalculationHelper.getSummaryHeaderData(activity, info.getFirePremiumCalculationInfo());
        holder.summaryDataLayout.removeAllViews();
        addObjectToParenLayout(holder.summaryDataLayout, headerData);

        holder.editButton.setOnClickListener(view -> {
            final SavedFirePolicyInfo info1 = firePolicyList.get(position);
            if (!info1.isComparable()) {
                nonApplicableCardResponse(info1);
            } else {
                AgentAuxHelper.setBacktrackingLogReport(activity, "Comparison Fire Policy Action", "User selected the " + firePolicyList.get(position)
                        .getFirePolicyInfo().getPolicyName() + " in " + companyName, "Edit Fire Policy Button", "Navigating to the Fire Premium Calculato" +
                        "r Activity");
                Intent fireIntent = new Intent(activity, FirePremiumCalculatorActivity.class);
                Bundle riderInfo = new Bundle();
                // The flag is set on the object before it goes into the intent, so it is already
                // on when the intent is sent.
                info1.getFirePremiumCalculationInfo().setFromComparison(true);
                fireIntent.putExtra("Class", "Comparison");
                fireIntent.putExtra("isSavedPolicy",true);
                fireIntent.putExtra("PolicyInfo", info1);
                fireIntent.putExtra("BUNDLE", riderInfo);
                // The new screen scales up from the edit button's own bounds, from (0,0) to its
                // width and height.
                Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(view,
                        0, 0,
                        view.getWidth(), view.getHeight()).toBundle();
                // Request code 2000 identifies this launch when the result comes back to the
                // activity.
                ActivityCompat.startActivityForResult(activity, fireIntent, 2000, bundle);
            }
        });

    }

    @NonNull
    @Override
    public ComparisonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.compare_info_card, parent, false);
        return new ComparisonViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ComparisonViewHolder holder) {
        super.onViewRecycled(holder);
    }

}
