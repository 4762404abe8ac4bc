/*
 * Shows purchase records under collapsible year headers, with at most one year open at a time.
 * onBindViewHolder works out the open state from expandedPosition and gives the holder the single
 * shared purchaseDataList, which it shows in a nested, non-scrolling list through
 * PurchaseOrdersListAdapter. Clicking a header moves expandedPosition, reports a newly opened year
 * to the listener so the caller can load its records and pass them to updatePurchaseList, and
 * redraws both the old and the new row. A null or empty year list produces a single placeholder
 * row instead.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchaseYearAdapter extends RecyclerView.Adapter<PurchaseYearAdapter.YearViewHolder> {

    private Context context;
    /**
     * One list instance is handed to every row's bind, so whichever year is open shows the records
     * loaded most recently.
     */
    private ArrayList<PurchaseInfo> purchaseDataList = new ArrayList<>();
    private List<Integer> yearList; // List of years
    private OnYearClickListener listener; // Interface for expand/collapse events
    private String endPoint;
    private boolean isSuccessPurchase;
    /**
     * Holds one index, so opening a year implicitly closes the one opened before; -1 means none is
     * open.
     */
    private int expandedPosition = -1; // Track which position is expanded

    public PurchaseYearAdapter(Context context, List<Integer> yearList, String endPoint, boolean isSuccessPurchase, OnYearClickListener listener) {
        this.context = context;
        this.yearList = yearList;
        this.endPoint = endPoint;
        this.listener = listener;
        this.isSuccessPurchase = isSuccessPurchase;
    }

    @NonNull
    @Override
    public YearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collapse_year, parent, false);
        return new YearViewHolder( view );
    }

    @Override
    public void onBindViewHolder(@NonNull YearViewHolder holder, int position) {

        // Matches getItemCount returning 1 for this case, so position 0 shows the placeholder
        // instead of calling yearList.get on an empty list.
        if(yearList == null || yearList.isEmpty()){
            holder.bindNoDataFound();
            return;
        }

        int year = yearList.get(position);
        boolean isExpanded = position == expandedPosition;

        holder.bind(year,purchaseDataList, endPoint, listener, isExpanded, position);

    }

    @Override
    public int getItemCount() {
        // The extra row exists only to carry the "data not found" placeholder.
        return (yearList == null || yearList.isEmpty()) ? 1 : yearList.size(); // Always return at least 1
    }

    /**
     * Acts only when the context is SubscriptionActivity, asking it to resize its pager for the
     * current tab; the click handler calls this when a year collapses and its content shrinks.
     */
    public void notifyHeightChange() {
        Context context = this.context;
        if (context instanceof SubscriptionActivity) {
            int currentPosition = ((SubscriptionActivity) context).getCurrentTabIndex();
            ((SubscriptionActivity) context).adjustViewPagerHeightFromFragment(currentPosition);
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list have
     * no effect, then rebinds every row so the open year picks up the new data.
     */
    public void updatePurchaseList(ArrayList<PurchaseInfo> purchaseDataList) {
        this.purchaseDataList.clear();
        this.purchaseDataList.addAll(purchaseDataList);
        notifyDataSetChanged();
    }

    class YearViewHolder extends RecyclerView.ViewHolder {
        TextView yearTitle;
        LinearLayout expandableLayout;
        RecyclerView yearDataRecycler;

        boolean expanded = false;

        public YearViewHolder(@NonNull View itemView) {
            super(itemView);
            yearTitle = itemView.findViewById(R.id.year_title);
            expandableLayout = itemView.findViewById(R.id.expandable_layout);
            yearDataRecycler = itemView.findViewById(R.id.year_data_recycler);
        }

        /**
         * Builds a fresh layout manager and PurchaseOrdersListAdapter on every bind, including for
         * collapsed rows.
         */
        public void bind(int year, ArrayList<PurchaseInfo> purchaseDataList, String endPoint, OnYearClickListener listener, boolean isExpanded, int position) {


            // Set text and arrow icon
            yearTitle.setText(String.valueOf(year));

            int arrowIcon = isExpanded ? R.drawable.ic_scroll_up : R.drawable.ic_down;
            yearTitle.setCompoundDrawablesWithIntrinsicBounds(0,0, arrowIcon, 0);

            // Visibility of expandable layout
            expandableLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            yearDataRecycler.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

            // Set RecyclerView inside expandableLayout
            LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false; // Disable vertical scrolling
                }
            };
            yearDataRecycler.setLayoutManager(layoutManager);


            PurchaseOrdersListAdapter adapter = new PurchaseOrdersListAdapter(context, purchaseDataList,isSuccessPurchase);
            yearDataRecycler.setAdapter(adapter);

            // Handle expand/collapse
            yearTitle.setOnClickListener(view -> {
                // Captured before expandedPosition changes so the previously open row can be
                // redrawn collapsed. For example, with row 0 open, clicking row 2 sets it to 2,
                // calls the listener, and refreshes rows 0 and 2. Clicking row 2 again sets it to
                // -1 and readjusts the height.
                int previousExpanded = expandedPosition;
               if(expandedPosition == position) {
                   expandedPosition = -1;
                   notifyHeightChange();
               } else{
                    expandedPosition = position;
                    // The listener is told only when a year opens, never when it closes.
                    if (listener != null) {
                        listener.onYearClicked(year, endPoint);
                    }
               }

               if(previousExpanded != -1) {
                   notifyItemChanged(previousExpanded);
               }

               notifyItemChanged(position);
            });
        }

        /**
         * Turns the header into a centred message with a white background and 50 px of top
         * padding, and removes the arrow and the nested list.
         */
        public void bindNoDataFound() {

            // Set a generic "No Data Found" message
            yearTitle.setText(context.getResources().getString(R.string.data_not_found));
            yearTitle.setBackgroundColor(context.getResources().getColor(R.color.white));
            yearTitle.setGravity(Gravity.CENTER);
            yearTitle.setTypeface(null, Typeface.NORMAL);
            yearTitle.setPadding(0, 50, 0, 0);

            yearTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0); // Hide arrow icon
            expandableLayout.setVisibility(View.GONE); // Hide expandable layout
            yearDataRecycler.setVisibility(View.GONE); // Hide recycler view
        }
    }

    /**
     * Receives the opened year together with the endPoint the adapter was built with.
     */
    public interface OnYearClickListener {
        void onYearClicked(int year, String endPoint);
    }
}
