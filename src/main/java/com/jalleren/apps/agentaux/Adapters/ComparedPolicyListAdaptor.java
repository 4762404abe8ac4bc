/*
 * Binds one comparison card per saved policy. The header shows the policy name, the company icon,
 * and the sum insured and age of the first insured person. It also shows either the final premium
 * or a not-applicable note. Comparable cards expand to show summary rows built from
 * HealthPremiumCalculationHelper's header data, and their edit button reopens the health premium
 * calculator for a result. For cards that are not comparable, a click on the arrow, the reason
 * text or the edit button shows a toast instead. Click handlers read the list again by the bound
 * position.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.HealthPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class ComparedPolicyListAdaptor extends RecyclerView.Adapter<ComparisonViewHolder> {
    /**
     * Serves as context for inflation, resources and toasts. It is also the caller of
     * startActivityForResult, so the calculator's result comes back to this activity.
     */
    private final Activity activity;
    private final ArrayList<SavedPolicyInfo> policyList;

    public ComparedPolicyListAdaptor(Activity activity, ArrayList<SavedPolicyInfo> policyList) {
        this.activity = activity;
        this.policyList = policyList;
    }

    /**
     * Inflates one title/value row per map entry, in the map's iteration order, and appends it to
     * the given layout; the caller must clear the layout first. The title normally comes from
     * AgentAuxHelper.longTermNameChecked, but for the key "Final Payable Premium" (any letter
     * case) it is then replaced by the final_premium_s string.
     */
    private void addObjectToParenLayout(LinearLayout linearLayout, Map<String, String> addDataMap) {
        Set<Map.Entry<String, String>> addObjMapSet = addDataMap.entrySet();
        for (Map.Entry<String, String> entry : addObjMapSet) {
            // With a null root, the row's own layout_ attributes are not applied, and the parent
            // LinearLayout's default params are used when the row is added.
            View layoutObj = LayoutInflater.from(activity).inflate(R.layout.compare_summary_header_card, null, false);
            TextView title = layoutObj.findViewById(R.id.title);
            TextView value = layoutObj.findViewById(R.id.value);
            title.setText(AgentAuxHelper.longTermNameChecked(entry, activity.getApplicationContext()));
            value.setText(entry.getValue());
            if (entry.getKey().equalsIgnoreCase("Final Payable Premium")) {
                title.setText(R.string.final_premium_s);
            }
            linearLayout.addView(layoutObj);
        }
    }

    /**
     * Toggles the hidden detail section and swaps the arrow icon to match the new state.
     */
    private void doExtendCollapse(@NonNull ComparisonViewHolder holder) {
        if (holder.hiddenView.getVisibility() == View.VISIBLE) {
            holder.hiddenView.setVisibility(View.GONE);
            holder.collapseView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_down));
        } else {
            // Only expanding is animated; collapsing hides the section at once.
            TransitionManager.beginDelayedTransition(holder.cardView, new AutoTransition());
            holder.hiddenView.setVisibility(View.VISIBLE);
            holder.collapseView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_scroll_up));
        }
    }

    /**
     * Shows the saved reason as a long toast, or the generic not_applicable text when the reason
     * is an empty string.
     */
    private void nonApplicableCardResponse(SavedPolicyInfo savedPolicyInfo) {
        if (savedPolicyInfo.getNotApplicableReason().equalsIgnoreCase(""))
            AgentAuxHelper.showToastInfo(activity, activity.getResources().getString(R.string.not_applicable), Toast.LENGTH_LONG);
        else AgentAuxHelper.showToastInfo(activity, savedPolicyInfo.getNotApplicableReason(), Toast.LENGTH_LONG);
    }

    @Override
    public int getItemCount() {
        return policyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ComparisonViewHolder holder, int position) {
        SavedPolicyInfo savedPolicyInfo = policyList.get(position);

        holder.policyName.setText(savedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyName());
        String companyName = AgentAuxHelper.getHealthCompanyName(savedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo().getCompanyGUID(), activity);
        String companyIcon = new PremiumCalculaterHelper(activity).getCompanyIconName(companyName);
        AgentAuxHelper.setImage(holder.companyImage, companyIcon, activity);

        // Takes the sum insured of the first insured person only. The list must be non-empty and
        // the value must parse as an int, otherwise get(0) or Integer.parseInt throws during
        // binding. For "500000", the parsed 500000 goes through AgentAuxUtils.doubleFormat and is
        // placed after the label.
        String sumInsured = String.format(activity.getResources().getString(R.string.si) + " : %s", AgentAuxUtils.doubleFormat(Integer.parseInt(((InsuredPersonInfo) savedPolicyInfo.getPremiumCalculationInfo().getInsuredPersonList().get(0)).getSumInsured())));
        Spannable sumInsuredSpannableString = new SpannableString(sumInsured);
        int colorPrimary = activity.getResources().getColor(R.color.colorPrimary);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorPrimary);

        // Colors characters 0 to 3 in the primary color, so the formatted text must be at least
        // four characters long or setSpan throws.
        sumInsuredSpannableString.setSpan(foregroundColorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String age = String.format(activity.getResources().getString(R.string.age_lowercase) + " : %s", ((InsuredPersonInfo) savedPolicyInfo.getPremiumCalculationInfo().getInsuredPersonList().get(0)).getInsurerAge());
        Spannable ageSpannableString = new SpannableString(age);
        colorPrimary = activity.getResources().getColor(R.color.colorPrimary);
        foregroundColorSpan = new ForegroundColorSpan(colorPrimary);
        // The age label gets the same treatment over characters 0 to 4.
        ageSpannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        holder.sumInsured.setText(sumInsuredSpannableString);
        holder.age.setText(ageSpannableString);
        // Every bind starts collapsed, because a holder may come from a card that was left
        // expanded.
        holder.hiddenView.setVisibility(View.GONE);
        holder.collapseView.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_down));
        // For a card that is not comparable, the premium slot shows the non_applicable text in
        // italics, the edit button is hidden and the reason appears in its own view.
        if (!savedPolicyInfo.isComparable()) {
            holder.shortNotePremium.setText(R.string.non_applicable);
            holder.shortNotePremium.setTypeface(holder.shortNotePremium.getTypeface(), Typeface.ITALIC);
            holder.shortNotePremium.setTextSize(16);
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.black600));
            holder.editButton.setVisibility(View.GONE);
            holder.nonApplicableReason.setVisibility(View.VISIBLE);
            holder.nonApplicableReason.setText(savedPolicyInfo.getNotApplicableReason());
        } else {
            String finalPremium = savedPolicyInfo.getPremiumCalculationInfo().getFinalPayablePremium();
            holder.editButton.setVisibility(View.VISIBLE);
            holder.nonApplicableReason.setVisibility(View.GONE);
            // Longer premium strings get smaller text. "12500" has five characters, so the premium
            // drops to 16 and its title to 10, while "9800" keeps the layout's sizes.
            if (finalPremium.length() > 4) {
                holder.shortNotePremium.setTextSize(16);
                holder.shortNotePremiumTitle.setTextSize(10);
            }
            holder.shortNotePremium.setTypeface(holder.shortNotePremium.getTypeface(), Typeface.BOLD);
            // The rupee constant is prefixed to the premium string exactly as stored, without
            // reformatting.
            holder.shortNotePremium.setText(String.format("%s%s", AgentAuxUtils.addRupee, finalPremium));
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }
        // The listeners look the policy up again by the position captured at bind time, rather
        // than reusing savedPolicyInfo.
        holder.collapseView.setOnClickListener(v -> {
            SavedPolicyInfo clickPolicyInfo = policyList.get(position);
            if (!clickPolicyInfo.isComparable()) nonApplicableCardResponse(clickPolicyInfo);
            else doExtendCollapse(holder);
        });
        holder.nonApplicableReason.setOnClickListener(v -> {
            SavedPolicyInfo clickPolicyInfo = policyList.get(position);
            if (!clickPolicyInfo.isComparable()) nonApplicableCardResponse(clickPolicyInfo);
        });

        Map<String, String> summaryHeaderData = HealthPremiumCalculationHelper.getSummaryHeaderData(activity, savedPolicyInfo.getPremiumCalculationInfo(), savedPolicyInfo.getPremiumCalculationInfo().getObjPolicyInfo(), true);
        // Clears the old rows before refilling. Without this, a recycled holder would keep the
        // rows of earlier bindings and add the new ones below them.
        holder.summaryDataLayout.removeAllViews();
        addObjectToParenLayout(holder.summaryDataLayout, summaryHeaderData);

        holder.editButton.setOnClickListener(view -> {
            SavedPolicyInfo clickPolicyInfo = policyList.get(position);
            if (!clickPolicyInfo.isComparable()) nonApplicableCardResponse(clickPolicyInfo);
            else {
                // Logs the selection with the company name resolved at bind time.
                AgentAuxHelper.setBacktrackingLogReport(activity, "Comparison Health Policy Action", "User selected the " + policyList.get(position).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyName() + " in " + companyName, "Edit Health Policy Button", "Navigating to the Health Premium Calculator Activity");

                Intent intent = new Intent(activity, HealthPremiumCalculatorActivity.class);
                Bundle bundle = new Bundle();
                // Marks the calculation as coming from comparison before the policy goes into the
                // intent, so the calculator activity receives it with the flag set.
                clickPolicyInfo.getPremiumCalculationInfo().setFromComparison(true);
                intent.putExtra("Class", "Comparison");
                intent.putExtra("isSaved", true);
                intent.putExtra("PolicyInfo", clickPolicyInfo);
                intent.putExtra("BUNDLE", bundle);
                // The new activity scales up from the edit button's bounds.
                Bundle optionsBundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
                // Request code 2000 identifies this launch when the result reaches the activity's
                // onActivityResult.
                ActivityCompat.startActivityForResult(activity, intent, 2000, optionsBundle);
            }
        });
    }

    @NonNull
    @Override
    public ComparisonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the list itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.compare_info_card, parent, false);
        return new ComparisonViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ComparisonViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
