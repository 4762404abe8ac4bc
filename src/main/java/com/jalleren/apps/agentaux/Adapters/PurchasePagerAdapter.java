/*
 * Supplies one fragment per tab for a ViewPager2, choosing the fragment type by tab title and
 * handing it the matching ID and purchase lists. The page count is the size of tabNames at
 * construction. Each created fragment is stored in fragmentMap under its tab name, replacing any
 * earlier one for that name.
 */
package com.jalleren.apps.agentaux.Adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.jalleren.apps.agentaux.Fragments.BasePurchaseFragment;
import com.jalleren.apps.agentaux.Fragments.FailureFragment;
import com.jalleren.apps.agentaux.Fragments.PendingFragment;
import com.jalleren.apps.agentaux.Fragments.SuccessFragment;
import com.jalleren.apps.agentaux.PaymentHelper.Utils.PurchaseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PurchasePagerAdapter extends FragmentStateAdapter {

    /**
     * Fixed when the adapter is built, so adding names to tabNames later does not change the page
     * count.
     */
    private final int mNumOfTabs;
    ArrayList successIds;
    ArrayList failureIds;
    ArrayList pendingIds;
    ArrayList successPurchases;
    ArrayList failurePurchases;
    ArrayList pendingPurchases;
    ArrayList tabNames;
    Context mContext;
    /**
     * Public so callers can reach a tab's fragment by name; it holds whichever fragment
     * createFragment produced last for each name.
     */
    public final Map<String, Fragment> fragmentMap = new HashMap<>();

    public PurchasePagerAdapter(Context mContext, FragmentManager fm, @NonNull Lifecycle lifecycle, ArrayList<String> tabNames, ArrayList<Integer> successIds, ArrayList<Integer> failureIds, ArrayList<Integer> pendingIds, ArrayList<PurchaseInfo> successPurchases, ArrayList<PurchaseInfo> failurePurchases, ArrayList<PurchaseInfo> pendingPurchases) {
        super(fm, lifecycle);
        mNumOfTabs = tabNames.size();
        this.successIds = successIds;
        this.failureIds = failureIds;
        this.pendingIds = pendingIds;
        this.successPurchases = successPurchases;
        this.failurePurchases = failurePurchases;
        this.pendingPurchases = pendingPurchases;
        this.tabNames = tabNames;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String tabName = (String) tabNames.get(position);
        BasePurchaseFragment fragment;
        // Matching is exact and case-sensitive, so a name such as "success" or any unknown title
        // falls to the default branch and gets a success fragment.
        switch (tabName) {
            case "Success":
                fragment = SuccessFragment.newInstance(successIds, successPurchases);
                break;
            case "Failure":
                fragment = FailureFragment.newInstance(failureIds, failurePurchases);
                break;
            case "Pending":
                fragment = PendingFragment.newInstance(pendingIds, pendingPurchases);
                break;
            default:
                fragment = SuccessFragment.newInstance(successIds, successPurchases);
                break;
        }

        // Put after the switch so every created fragment, including one from the default branch,
        // is recorded under its own tab name.
        fragmentMap.put(tabName, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {

        return mNumOfTabs;
    }
}
