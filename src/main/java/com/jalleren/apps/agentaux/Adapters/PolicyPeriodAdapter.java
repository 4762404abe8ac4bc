/*
 * Shows policy periods as expandable cards, one per map of label to value, inside a RecyclerView
 * hosted by SummarySheetActivity, which the adapter casts its activity to and calls back into.
 * Binding parses the period's digits, pre-checks and locks the card matching the selected period,
 * and reports every row's checked state to the activity. addObjectToParenLayout has the activity
 * build the detail rows, works out a long-term saving suffix from the discount entries, shows it
 * after the premium and writes it back into the row's map. doExtendCollapse opens or closes the
 * hidden detail area and swaps the card styling.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SummarySheetActivity;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class PolicyPeriodAdapter extends RecyclerView.Adapter<PolicyPeriodAdapter.ViewHolder> {
    private final Activity activity;
    public final ArrayList<Map<String, String>> periodList;
    private final int selectedPolicyPeriod;
    /**
     * One field shared by all rows, not kept per row; it holds whatever suffix the most recent
     * addObjectToParenLayout call left in it.
     */
    String longTermSavePercentage = "";


    public PolicyPeriodAdapter(Activity referenceActivity, ArrayList<Map<String, String>> list, int selectedPeriod) {
        this.activity = referenceActivity;
        this.periodList = list;
        this.selectedPolicyPeriod = selectedPeriod;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView periodText, premiumText;
        ImageView companyImage, extentButton;
        CardView periodCard;
        ConstraintLayout hiddenView;
        LinearLayout extensionLayout, listLayout;
        CheckBox periodCheckBox;

        ViewHolder(View view) {
            super(view);
            periodText = view.findViewById(R.id.policy_period);
            premiumText = view.findViewById(R.id.premium);
            extentButton = view.findViewById(R.id.extent_button);
            periodCard = view.findViewById(R.id.policy_period_card);
            hiddenView = view.findViewById(R.id.hidden_view);
            companyImage = view.findViewById(R.id.company_image);
            extensionLayout = view.findViewById(R.id.extension_layout);
            listLayout = view.findViewById(R.id.list_layout);
            periodCheckBox = view.findViewById(R.id.ckb_policy_period);
        }
    }

    @Override
    public int getItemCount() {
        return periodList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        Map<String, String> map = periodList.get(i);
        holder.listLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.border_box_radius, activity.getTheme()));
        String dataPeriod = map.get("Policy Period");
        holder.periodText.setText(dataPeriod);
        // Keeps only the digits of the period label, so "3 Years" becomes 3; a label with no
        // digits makes parseInt throw NumberFormatException.
        int selectedPeriod = Integer.parseInt(Objects.requireNonNull(dataPeriod).replaceAll("[^0-9]", ""));

        // The preselected period is checked, expanded and disabled so the user can't uncheck it.
        if (selectedPeriod == selectedPolicyPeriod) {
            holder.periodCheckBox.setChecked(true);
            doExtendCollapse(holder);
            holder.periodCheckBox.setEnabled(false);
        }
        ((SummarySheetActivity) activity).onPolicyPeriodSelection(map, holder.periodCheckBox.isChecked(), selectedPeriod);

        // Tapping either the card or the arrow button toggles the same detail area.
        holder.periodCard.setOnClickListener(view -> doExtendCollapse(holder));

        holder.extentButton.setOnClickListener(view -> doExtendCollapse(holder));

        addObjectToParenLayout(holder, map);

        // Forwards each checkbox change to the activity with this row's map and parsed period
        // number.
        holder.periodCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            ((SummarySheetActivity) activity).onPolicyPeriodSelection(map, holder.periodCheckBox.isChecked(), selectedPeriod);
            holder.periodCheckBox.setChecked(b);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.policy_period_info_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    private void addObjectToParenLayout(ViewHolder holder, Map<String, String> object) {
        // Detail rows use text size 20 on tablets and 15 otherwise.
        int textSize = activity.getResources().getBoolean(R.bool.isTablet) ? 20 : 15;

        ((SummarySheetActivity) activity).createSummaryHeaderDataLayout(object, holder.extensionLayout, textSize);

        // The yearly-basis helper takes the current suffix as input, so a discount entry reached
        // earlier in the map's iteration order can change its result. The premium text uses
        // whatever suffix is set when the loop reaches "Final payable Premium".
        for (Map.Entry<String, String> entity : object.entrySet()) {

            if (entity.getKey().contains("Long Term Discount")) {
                longTermSavePercentage = HealthPremiumCalculationHelper.getLongTermDiscountSavePercentage(entity);
            }
            if (entity.getKey().contains(activity.getString(R.string.yearly_basis))) {
                longTermSavePercentage = HealthPremiumCalculationHelper.getLongTermDiscountYearlyBasisSavePercentage(entity, object, longTermSavePercentage);
            }
            if (entity.getKey().equalsIgnoreCase("Final payable Premium")) {
                String premiumTxt = entity.getValue() + longTermSavePercentage;
                holder.premiumText.setText(premiumTxt);
            }
        }
        // Writes the suffix back into the map held in periodList, so "3 Years" becomes "3 Years "
        // plus the suffix for any later reader of that map.
        object.put("Policy Period", object.get("Policy Period") + " " + longTermSavePercentage);
    }

    private void doExtendCollapse(@NonNull ViewHolder holder) {
        // An open area collapses to a plain background colour with a down arrow. A closed one
        // expands with the accent border, an up arrow and the extension layout shown.
        if (holder.hiddenView.getVisibility() == View.VISIBLE) {
            holder.listLayout.setBackground(null);
            holder.listLayout.setBackgroundColor(activity.getResources().getColor(R.color.proposer_name_color));
            holder.hiddenView.setVisibility(View.GONE);
            holder.extentButton.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_down));
        } else {
            // The transition has to start before the visibility changes below, so that the card's
            // resize is animated instead of jumping.
            TransitionManager.beginDelayedTransition(holder.periodCard, new AutoTransition());
            holder.listLayout.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.border_box_color_accent, activity.getTheme()));
            holder.hiddenView.setVisibility(View.VISIBLE);
            holder.extentButton.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_scroll_up));
            holder.extensionLayout.setVisibility(View.VISIBLE);
        }
    }
}
