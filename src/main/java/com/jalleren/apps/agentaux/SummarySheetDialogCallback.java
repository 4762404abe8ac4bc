/*
 * Carries the summary sheet's working data into an alert dialog. A positive click calls
 * SummarySheetActivity.applyFloaterDiscountSelection with the activity, both lists, both maps and
 * the button index. A negative click goes to NoOpDialogCallbacks.handleNegativeClick.
 */
package com.jalleren.apps.agentaux;

import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.NoOpDialogCallbacks;

import java.util.ArrayList;
import java.util.Map;

public final class SummarySheetDialogCallback implements AlertDialogHelper.AlertDialogCallback
{
    public final SummarySheetActivity activity;
    /**
     * The raw-typed lists and maps are stored as the references passed in, so the positive handler
     * works on the caller's objects as they are when the button is pressed.
     */
    public final ArrayList items;
    public final Map lookupMap;
    public final Map summaryMap;
    public final ArrayList rowItems;

    public SummarySheetDialogCallback(SummarySheetActivity activity, ArrayList items, Map lookupMap, Map summaryMap, ArrayList rowItems) {
        this.activity = activity;
        this.items = items;
        this.lookupMap = lookupMap;
        this.summaryMap = summaryMap;
        this.rowItems = rowItems;
    }

    @Override
    public void onNegativeClick(int which) {
        NoOpDialogCallbacks.handleNegativeClick(this, which);
    }

    @Override
    public final void onPositiveClick(int which) {
        SummarySheetActivity.applyFloaterDiscountSelection(activity, items, lookupMap, summaryMap, rowItems, which);
    }
}
