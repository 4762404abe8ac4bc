/*
 * Holds the views of one policy list card and builds its favourite star at runtime. The
 * constructor finds the text, image and layout views. It then creates a checkbox and appends it to
 * the favourite container, so adapters bind through the public fields.
 */
package com.jalleren.apps.agentaux.AdapterViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.R;

public class PolicyListViewHolder extends RecyclerView.ViewHolder {
    public
    TextView text_policyName,shortNote,company_name;
    LinearLayout policyNameLayout,favoriteCheckLayout;
    public
    CheckBox policy_fav_checkbox;
    public
    CardView cardView;
    public
    ImageView policyImage;

    public PolicyListViewHolder(View itemView) {
        super(itemView);

        text_policyName = itemView.findViewById(R.id.text_animate1);
        policyNameLayout = itemView.findViewById(R.id.rv_policy_name);
        cardView = itemView.findViewById(R.id.dashboard_cardView);
        policyImage = itemView.findViewById(R.id.policy_image);
        shortNote = itemView.findViewById(R.id.shortNote);
        company_name = itemView.findViewById(R.id.company_name_policy_view);
        favoriteCheckLayout = itemView.findViewById(R.id.item_card_check_favorite);
        // The star is made in code with a theme wrapper around the container's context and the
        // platform star style, so it takes the starCheckBox theme. The container must exist in the
        // layout, or this line throws.
        policy_fav_checkbox = new CheckBox(new ContextThemeWrapper(favoriteCheckLayout.getContext(), R.style.starCheckBox), null, android.R.attr.starStyle);
        // The star is as wide as its content and fills the container's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        policy_fav_checkbox.setLayoutParams(layoutParams);
        favoriteCheckLayout.addView(policy_fav_checkbox);
    }
}
