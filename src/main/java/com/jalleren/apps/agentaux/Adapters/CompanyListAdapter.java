/*
 * Shows companies as cards with a logo, a name and a star check box that adds the company to or
 * removes it from locally stored favourites, plus a name search. The constructor keeps the
 * caller's list for display and a snapshot for searching. The filter passes its matches to
 * AgentAuxHelper.filterAndAddItemsToList with the displayed list and then redraws. Each bind
 * resolves the company name from its GUID, loads the logo, wires a card click that logs the action
 * and starts the company subscription check, and syncs the star with the favourites store.
 * Favourites are capped at AgentAuxUtils.fav_companies_MaxLimit, and
 * AgentAuxHelper.sendSavedFavData follows each accepted change.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.CompanyInfo;

import java.util.ArrayList;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ViewHolder> implements Filterable {

    private final Context context;
    private final ArrayList<CompanyInfo> companyList;
    private LayoutInflater inflater;
    private final ArrayList<CompanyInfo> companyListFull;
    /**
     * Holds only the logo from the latest bind. Each bind overwrites it, and detach clears it.
     */
    private Drawable companyDrawable;

    CheckSubscriptionStatus subscriptionStatus;

    /**
     * Reassigned on every bind. The click handlers read this field at click time, so they use
     * whichever instance the latest bind created.
     */
    DataStorageHelper dataStorageHelper;

    RegistrationHelper registrationHelper;
    PremiumCalculaterHelper premiumCalculaterHelper;

    /**
     * The caller's list becomes the displayed list, and a copy of it becomes the search snapshot.
     */
    public CompanyListAdapter(Context context, ArrayList<CompanyInfo> companyList, Bundle TAG, AppCompatActivity appActivity) {
        this.context = context;
        this.companyList = companyList;
        subscriptionStatus = new CheckSubscriptionStatus(context, TAG, appActivity);
        companyListFull = new ArrayList<>(companyList);
    }

    @Override
    public Filter getFilter() {
        return Searched_Filter;
    }

    private final Filter Searched_Filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<CompanyInfo> filteredNames = new ArrayList<>();

            // A null or empty query restores the full snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredNames.addAll(companyListFull);
            } else {
                // Case-insensitive substring match on the company name. Only the query is trimmed,
                // not the name.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (CompanyInfo item : companyListFull) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredNames.add(item);
                    }
                }
            }
            results.values = filteredNames;
            results.count = filteredNames.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Redraws everything, because no per-item change is computed.
            AgentAuxHelper.filterAndAddItemsToList(results.values, CompanyInfo.class, companyList);
            notifyDataSetChanged();
        }
    };


    @Override
    public int getItemCount() {
        return companyList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inflater = null;
        // Drops the cached inflater and logo reference together when the adapter leaves its
        // RecyclerView.
        companyDrawable = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Creates a fresh set of database helpers on every bind and stores them in the shared
        // fields.
        premiumCalculaterHelper = new PremiumCalculaterHelper(context);
        registrationHelper = new RegistrationHelper(context);
        dataStorageHelper = new DataStorageHelper(context);

        CompanyInfo companyInfo = companyList.get(position);
        holder.nameText.setText(companyInfo.getName());

        // The name is resolved from the GUID, not taken from the displayed name. It feeds both the
        // logo lookup and the log message below.
        String companyName = AgentAuxHelper.getHealthCompanyName(companyInfo.getCompanyGUID(), context);

        this.companyDrawable = AgentAuxHelper.getCompanyPath(companyName, context);

        holder.policyImage.setImageDrawable(this.companyDrawable);

        holder.cardView.setOnClickListener(view -> {
            AgentAuxHelper.setBacktrackingLogReport(context, "Favorite Company Action",
                    "User selected the company: " + companyName,
                    "User chose an item from the favorite company list", "Navigating to the Policy List screen");

            // The cast requires an Activity context. The GUID is passed as a string.
            AgentAuxHelper.getCompanySubscription((Activity) context, registrationHelper, subscriptionStatus, String.valueOf(companyInfo.getCompanyGUID()));
        });

        // The star is re-read from storage on every bind, so a reused holder shows the correct
        // state for its new company.
        boolean isCompanyExists = dataStorageHelper.checkCompanyExist(companyInfo.getCompanyGUID());
        holder.favoriteCheckBox.setChecked(isCompanyExists);

        holder.favoriteCheckBox.setOnClickListener(view -> {
            // By this point isChecked already reflects the tap. At the limit the tap is undone and
            // a toast is shown: if the limit were 5 and 5 were stored, checking a sixth star would
            // uncheck it again.
            if (holder.favoriteCheckBox.isChecked()) {
                if (dataStorageHelper.getCompaniesCount() < AgentAuxUtils.fav_companies_MaxLimit) {
                    holder.favoriteCheckBox.setChecked(true);
                    dataStorageHelper.insertFavouriteCompany(companyInfo.getCompanyGUID(), companyInfo.getName());
                    AgentAuxHelper.sendSavedFavData(context);
                } else {
                    AgentAuxHelper.showToastInfo(context, context.getResources().getString(R.string.reached_max_limit), Toast.LENGTH_SHORT);
                    holder.favoriteCheckBox.setChecked(false);
                }
            } else {
                // Unchecking always succeeds. The favourite row is removed and the saved list is
                // sent again.
                holder.favoriteCheckBox.setChecked(false);
                dataStorageHelper.removeFavouriteCompany(companyInfo.getCompanyGUID());
                AgentAuxHelper.sendSavedFavData(context);
            }
        });

        // The description line is hidden for every company card.
        holder.descriptionText.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater is cached and reset on detach, the same as in the category adapter.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        View v = inflater.inflate(R.layout.layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView policyImage;
        TextView nameText;
        CardView cardView;
        LinearLayout favoriteContainer;
        TextView descriptionText;
        CheckBox favoriteCheckBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.policyImage = itemView.findViewById(R.id.policy_image);
            this.nameText = itemView.findViewById(R.id.text_animate1);
            this.cardView = itemView.findViewById(R.id.dashboard_cardView);
            this.favoriteContainer = itemView.findViewById(R.id.item_card_check_favorite);
            this.descriptionText = itemView.findViewById(R.id.company_name_policy_view);

            // The star is built in code, using the starCheckBox theme over the platform star
            // style, and appended to favoriteContainer. Each freshly inflated card therefore gets
            // exactly one star.
            this.favoriteCheckBox = new CheckBox(new ContextThemeWrapper(favoriteContainer.getContext(), R.style.starCheckBox), null, android.R.attr.starStyle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            favoriteCheckBox.setLayoutParams(params);
            favoriteContainer.addView(favoriteCheckBox);
        }
    }
}
