/*
 * Failed-purchase variant of the purchase list fragment: newInstance stores the years and purchase
 * list in the arguments, and the overrides tell the base class to use the "getfailurepurchase"
 * endpoint with isSuccess false.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;

import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;

import java.util.ArrayList;

public class FailureFragment extends BasePurchaseFragment {

    public static FailureFragment newInstance(ArrayList<Integer> years, ArrayList<PurchaseInfo> list) {
        FailureFragment fragment = new FailureFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("years", years);
        args.putSerializable("data", list);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected String getEndpoint() {
        return "getfailurepurchase";
    }

    @Override
    protected boolean isSuccess() {
        return false;
    }
}
