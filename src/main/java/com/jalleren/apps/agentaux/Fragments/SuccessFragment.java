/*
 * A purchase fragment for the success case. newInstance stores the years list under "years" and
 * the purchase list under "data" in the fragment arguments. The overrides give the base class the
 * "getsuccesspurchase" endpoint and a success flag of true.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;

import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;

import java.util.ArrayList;

public class SuccessFragment extends BasePurchaseFragment {

    public static SuccessFragment newInstance(ArrayList<Integer> years, ArrayList<PurchaseInfo> filteredArrayList) {
        SuccessFragment fragment = new SuccessFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("years", years);
        args.putSerializable("data", filteredArrayList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getEndpoint() {
        return "getsuccesspurchase";
    }

    @Override
    protected boolean isSuccess() {
        return true;
    }

}
