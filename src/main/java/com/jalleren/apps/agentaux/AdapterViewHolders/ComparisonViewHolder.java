/*
 * Holds the views of one policy comparison card. The card has a summary section and a collapsible
 * hidden section with its expand button. Its text fields show the premium and its title, age, sum
 * insured, an edit action and a reason shown when a policy does not apply. All lookups happen once
 * in the constructor so binding code reuses them.
 */
package com.jalleren.apps.agentaux.AdapterViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.R;

public class ComparisonViewHolder extends RecyclerView.ViewHolder {
    public
    ImageView collapseView,companyImage;
    public CardView cardView;
    public
    LinearLayout summaryDataLayout;
    public
    ConstraintLayout hiddenView;
    public
    TextView policyName;
    public TextView shortNotePremium;
    public TextView age;
    public TextView shortNotePremiumTitle;
    public TextView sumInsured;
    public TextView nonApplicableReason;
    public TextView editButton;

    /**
     * Ids are resolved against the card's own layout, and any id the layout lacks leaves that
     * field null. editButton is a TextView, so click handling is attached to the text view itself.
     */
    public ComparisonViewHolder(View itemView) {
        super(itemView);

        collapseView = itemView.findViewById(R.id.extent_button);
        cardView = itemView.findViewById(R.id.policy_card);
        hiddenView = itemView.findViewById(R.id.hidden_view);
        companyImage = itemView.findViewById(R.id.company_image);
        shortNotePremium = itemView.findViewById(R.id.final_premium);
        policyName = itemView.findViewById(R.id.policy_name);
        summaryDataLayout = itemView.findViewById(R.id.extension_layout);
        sumInsured = itemView.findViewById(R.id.sumInsured);
        age = itemView.findViewById(R.id.age);
        editButton = itemView.findViewById(R.id.editButton);
        shortNotePremiumTitle = itemView.findViewById(R.id.final_premium_title);
        nonApplicableReason = itemView.findViewById(R.id.non_applicable_reason);

    }
}
