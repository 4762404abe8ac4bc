/*
 * Pending-purchase variant of BasePurchaseFragment: isSuccess returns false and the endpoint name
 * is getpendingpurchase. newInstance stores the year list and the purchase list in the arguments
 * under "years" and "data".
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;

import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;

import java.util.ArrayList;

public class PendingFragment extends BasePurchaseFragment {
    @Override
    protected boolean isSuccess() {
        return false;
    }

    @Override
    protected String getEndpoint() {
        return "getpendingpurchase";
    }

    public static PendingFragment newInstance(ArrayList<Integer> years, ArrayList<PurchaseInfo> data) {
        PendingFragment pendingFragment = new PendingFragment();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("years", years);
        // ArrayList is Serializable, so the whole purchase list is stored in the bundle.
        bundle.putSerializable("data", data);
        pendingFragment.setArguments(bundle);
        return pendingFragment;
    }
}
