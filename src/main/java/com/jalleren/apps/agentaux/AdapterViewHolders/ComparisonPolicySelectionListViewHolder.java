/*
 * Caches the views of one selectable company row, looked up once so binding code can reach the
 * card, checkbox, name text and logo directly.
 */
package com.jalleren.apps.agentaux.AdapterViewHolders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.R;

public class ComparisonPolicySelectionListViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;
    public CheckBox checkBox;
    public TextView companyText;
    public ImageView companyImage;
    /**
     * Each lookup returns null if the inflated layout lacks that id, so the item layout must
     * define all four.
     */
    public ComparisonPolicySelectionListViewHolder(View itemView) {
        super(itemView);

        cardView = itemView.findViewById(R.id.parent_card);
        checkBox = itemView.findViewById(R.id.Select_chBox);
        companyText = itemView.findViewById(R.id.company_text);
        companyImage = itemView.findViewById(R.id.company_img);
    }
}
