/*
 * Lists saved motor policies as comparison cards, each showing the policy name, the company icon,
 * an optional IDV line, and either the final premium or a non-applicable note. onBindViewHolder
 * resets the parts a reused card may carry over, builds the collapsible summary from
 * MotorPremiumCalculationHelper.getSummaryHeaderData through addObjectToParenLayout, and wires
 * three click handlers. For a non-comparable policy each handler routes to
 * nonApplicableCardResponse, which shows a toast. For a comparable one, the arrow toggles the
 * summary through doExtendCollapse and the edit button opens MotorPremiumCalculatorActivity for a
 * result.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.jalleren.apps.agentaux.Classes.MotorPremiumCalculationHelper;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.MotorPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.ViewInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;
import java.util.Map;

public class ComparedMotorPolicyListAdaptor extends RecyclerView.Adapter<ComparisonViewHolder> {

    /**
     * An Activity rather than a plain Context, because the edit button starts another activity for
     * a result from it.
     */
    private final Activity activity;
    private final ArrayList<SavedMotorPolicyInfo> motorPolicyList;
    public ArrayList<ViewInfo> viewsList = new ArrayList<>();
    private final SavedMotorPolicyInfo basePolicy;
    private final MotorPremiumCalculationInfo motorPremiumCalculationInfo;

    public ComparedMotorPolicyListAdaptor(Activity activity, ArrayList<SavedMotorPolicyInfo> motorPolicyList,
                                          SavedMotorPolicyInfo basePolicy, MotorPremiumCalculationInfo motorPremiumCalculationInfo) {
        this.activity = activity;
        this.motorPolicyList = motorPolicyList;
        this.basePolicy = basePolicy;
        this.motorPremiumCalculationInfo = motorPremiumCalculationInfo;
    }

    /**
     * Appends one title and value row per map entry, in the map's iteration order, to the given
     * layout. The caller clears the layout before calling. The "Final Payable Premium" key,
     * matched ignoring case, takes its title from a string resource and keeps its value.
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
     * Toggles the hidden summary. Expanding runs an AutoTransition on the card and collapsing is
     * instant. The arrow icon tracks the state, with ic_down when hidden and ic_scroll_up when
     * shown.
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
     * An empty reason falls back to the generic not_applicable string, and any other reason is
     * shown as given in a long toast.
     */
    private void nonApplicableCardResponse(SavedMotorPolicyInfo info) {
        if (info.getNotApplicableReason().equalsIgnoreCase("")) {
            AgentAuxHelper.showToastInfo(activity, activity.getResources().getString(R.string.not_applicable), Toast.LENGTH_LONG);
        } else {
            AgentAuxHelper.showToastInfo(activity, info.getNotApplicableReason(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public int getItemCount() {
        return motorPolicyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ComparisonViewHolder holder, final int position) {
        final SavedMotorPolicyInfo info = motorPolicyList.get(position);
        holder.policyName.setText(info.getMotorPremiumCalculationInfo().getMotorPolicyInfo().getPolicyName());
        int companyGUID = info.getMotorPremiumCalculationInfo().getMotorPolicyInfo().getCompanyGUID();
        String companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, activity);
        PremiumCalculaterHelper premiumHelper = new PremiumCalculaterHelper(activity);
        String imageName = premiumHelper.getCompanyIconName(companyName);
        AgentAuxHelper.setImage(holder.companyImage, imageName, activity);
        // Because && binds tighter than ||, policy type 1 always shows the IDV line, while type 3
        // shows it only for vehicle type 2 or lower, 15 or 16. For example, type 3 with vehicle
        // type 5 hides the line, but type 1 with vehicle type 5 shows it.
        if (info.getMotorPremiumCalculationInfo().getMotorPolicyTypeID() == 1 ||
                info.getMotorPremiumCalculationInfo().getMotorPolicyTypeID() == 3
                        && (info.getMotorPremiumCalculationInfo().getVehicleTypeID() <= 2 ||
                info.getMotorPremiumCalculationInfo().getVehicleTypeID() == 15 ||
                info.getMotorPremiumCalculationInfo().getVehicleTypeID() == 16)) {
            // The label comes from the idv_upper resource, and the value is looked up in the
            // primary info map under that same label; if the key is absent, %s prints "null".
            String text = String.format(activity.getResources().getString(R.string.idv_upper) + " : %s",
                    info.getMotorPremiumCalculationInfo().getPrimaryInfo().get(activity.getResources().getString(R.string.idv_upper)));
            SpannableString spannable = new SpannableString(text);
            final int highLitterColor = activity.getResources().getColor(R.color.colorPrimary);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(highLitterColor);
            // Colors only the first five characters of the text, the start of the label, in
            // colorPrimary.
            spannable.setSpan(foregroundSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.sumInsured.setVisibility(View.VISIBLE);
            holder.sumInsured.setText(spannable);
        } else {
            holder.sumInsured.setVisibility(View.GONE);
        }
        // Age is never shown on motor cards. The summary is collapsed and the arrow reset on every
        // bind, because a reused holder may have been left expanded.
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
            // Uses the premium's String.valueOf form as it is, with no cast or rounding here.
            final String premium = String.valueOf(info.getMotorPremiumCalculationInfo().getFinalMotorPremium());
            holder.editButton.setVisibility(View.VISIBLE);
            holder.nonApplicableReason.setVisibility(View.GONE);
            // More than four characters, for example "12345" with length 5, switches the premium
            // and its title to smaller text.
            if (premium.length() > 4) {
                holder.shortNotePremium.setTextSize(16.f);
                holder.shortNotePremiumTitle.setTextSize(10.f);
            }

            holder.shortNotePremium.setTypeface(holder.shortNotePremium.getTypeface(), Typeface.BOLD);
            holder.shortNotePremium.setText(String.format("%s%s", AgentAuxUtils.addRupee, premium));
            holder.shortNotePremium.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        }

        // The handlers read the item at the bind-time position when clicked, so non-comparable
        // cards never expand.
        holder.collapseView.setOnClickListener(v -> {
            final SavedMotorPolicyInfo info1 = motorPolicyList.get(position);
            if (!info1.isComparable()) {
                nonApplicableCardResponse(info1);
            } else {
                doExtendCollapse(holder);
            }


        });

        holder.nonApplicableReason.setOnClickListener(view -> {
            final SavedMotorPolicyInfo info1 = motorPolicyList.get(position);
            if (!info1.isComparable()) {
                nonApplicableCardResponse(info1);
            }
        });

        // The summary is rebuilt on every bind; removeAllViews drops the rows left from the
        // holder's previous binding.
        Map<String, String> headerData = MotorPremiumCalculationHelper.getSummaryHeaderData(activity, info.getMotorPremiumCalculationInfo());
        holder.summaryDataLayout.removeAllViews();
        addObjectToParenLayout(holder.summaryDataLayout, headerData);

        holder.editButton.setOnClickListener(view -> {
            final SavedMotorPolicyInfo info1 = motorPolicyList.get(position);
            if (!info1.isComparable()) {
                nonApplicableCardResponse(info1);
            } else {
                AgentAuxHelper.setBacktrackingLogReport(activity, "Comparison Motor Policy Action", "User selected the " + motorPolicyList.get(position)
                        .getMotorPolicyInfo().getPolicyName() + " in " + companyName, "Edit Comparison Policy Button", "Navigating to the Motor Premium Cal" +
                        "culator Activity");
                Intent fireIntent = new Intent(activity, MotorPremiumCalculatorActivity.class);
                Bundle riderInfo = new Bundle();
                // Both flags are set on the object before it is added to the intent, marking it as
                // coming from the comparison and as saved.
                info1.getMotorPremiumCalculationInfo().setFromComparison(true);
                info1.setSavedPolicy(true);
                fireIntent.putExtra("Class", "Comparison");
                // The saved marker goes under the key "isSaved" here.
                fireIntent.putExtra("isSaved", true);
                fireIntent.putExtra("PolicyInfo", info1);
                fireIntent.putExtra("BUNDLE", riderInfo);
                // The new screen scales up from the edit button's bounds, from (0,0) to its width
                // and height.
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
