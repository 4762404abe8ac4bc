/*
 * Holds the views of one saved-policy card: holder name, mobile number, policy name and number,
 * company, expiry date and a delete icon. The fields are set once in the constructor.
 * savedDataLayout is package-private, so adapters in other packages can reach only the public
 * fields.
 */
package com.jalleren.apps.agentaux.AdapterViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.R;

public class SavePolicyListViewHolder extends RecyclerView.ViewHolder {
    LinearLayout savedDataLayout;
    public
    TextView savedName, savedMobileNo, savedPolicyName, savedCompanyName,savedPolicyNumber,policy_expiry_data;
    public
    CardView savedCardView;
    public
    ImageView im_delete;

    public SavePolicyListViewHolder(View itemView) {
        super(itemView);

        savedName = itemView.findViewById(R.id.saved_name);
        savedMobileNo = itemView.findViewById(R.id.saved_mobile_no);
        savedDataLayout = itemView.findViewById(R.id.saved_data_linear_layout);
        savedCardView = itemView.findViewById(R.id.saved_data_cardView);
        // BaseSavedPolicyAdapter tags this icon with the row position and opens a delete
        // confirmation from it.
        im_delete = itemView.findViewById(R.id.saved_data_delete);
        savedPolicyName = itemView.findViewById(R.id.saved_data_policy_name);
        savedCompanyName = itemView.findViewById(R.id.saved_data_company_name);
        savedPolicyNumber = itemView.findViewById(R.id.saved_policy_no);
        policy_expiry_data = itemView.findViewById(R.id.policy_expiry_date);


    }
}
