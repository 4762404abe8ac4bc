/*
 * Lists health policies in a RecyclerView in one of two modes, chosen by the isFavourite argument.
 * Normally it shows one company's policies for the device's current date through a single
 * PolicyListAdapter. In favourite mode it gathers the user's favourites of three kinds: regular
 * health, Arogya Sanjeevani and standard health. Each kind comes from its own calculator helper
 * and is filtered to active entries. Three adapters are chained in a ConcatAdapter so the kinds
 * appear in that order in one list. Both modes share the slide-in animation, the scroll-up button
 * and the search menu.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ArogyaSanjeevaniPolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.PolicyListAdapter;
import com.jalleren.apps.agentaux.Adapters.StandardHealthPolicyListAdapter;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;

import java.util.ArrayList;

public class HealthFragment extends Fragment {
    RecyclerView recyclerView;
    TextView productsSoonText;
    PremiumCalculaterHelper premiumCalculatorHelper;
    ArogyaSanjeevaniCalculatorHelper arogyaCalculatorHelper;
    StandardHealthCalculatorHelper standardHealthCalculatorHelper;
    PolicyListAdapter adapter;
    int CompanyGUID;
    /**
     * Starts empty when the fragment is created; in favourite mode the matching entries are
     * appended to it.
     */
    ArrayList healthPolicies = new ArrayList();
    ArrayList arogyaPolicies = new ArrayList();
    ArrayList standardHealthPolicies = new ArrayList();
    LayoutAnimationController layoutAnimation;
    DataStorageHelper dataStorageHelper;
    /**
     * Favourite IDs read from storage, one list per insurance type; each entry is cast to Integer
     * when it is used.
     */
    ArrayList favouriteHealthIds,favouriteArogyaIds,favouriteStandardIds;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.policy_list_fragment, container, false);
        dataStorageHelper = new DataStorageHelper(getActivity());
        // requireArguments throws IllegalStateException when the fragment has no arguments, so
        // CompanyGUID and isFavourite have to be supplied by whoever creates it.
        CompanyGUID = requireArguments().getInt("CompanyGUID");
        boolean favourite = requireArguments().getBoolean("isFavourite");
        recyclerView = view.findViewById(R.id.list_view);
        productsSoonText = view.findViewById(R.id.products_soon);
        premiumCalculatorHelper = new PremiumCalculaterHelper(getActivity());
        arogyaCalculatorHelper = new ArogyaSanjeevaniCalculatorHelper(getActivity());
        standardHealthCalculatorHelper = new StandardHealthCalculatorHelper(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Button scrollUpBtn = view.findViewById(R.id.scroll_up);
        AnimationSet set = new AnimationSet(true);
        // Same slide-in as the fire list: rows start one width to the left and take 300 ms, and
        // each next row starts 150 ms after the previous.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        set.addAnimation(animation);
        layoutAnimation = new LayoutAnimationController(set, 0.5f);
        if (!favourite) {
            // The company's policies are looked up as of the device's current date.
            healthPolicies = premiumCalculatorHelper.getPolicyList(CompanyGUID,
                    AgentAuxHelper.getMobileCurrentDate());
            adapter = new PolicyListAdapter(getActivity(), healthPolicies, savedInstanceState,
                    (AppCompatActivity) getActivity(), favourite, false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutAnimation(layoutAnimation);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            ConcatAdapter concatAdapter;
            favouriteHealthIds = dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.HealthInsuranceTypeID);
            for (Object PolicyID : favouriteHealthIds) {
                // Regular health favourites are fetched one at a time and kept only while their
                // company is active; the check is on the company, not on the policy.
                PolicyInfo policyInfo = premiumCalculatorHelper.getPolicyDetails((Integer) PolicyID, AgentAuxHelper.getMobileCurrentDate());
                boolean isPolicyActive = premiumCalculatorHelper.checkedIsCompanyActive(policyInfo.getCompanyGUID());
                if (isPolicyActive) {
                    healthPolicies.add(policyInfo);
                }
            }
            favouriteArogyaIds = dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.ASInsuranceTypeID);
            for (Object PolicyID : favouriteArogyaIds) {
                // For each favourite ID, the whole Arogya Sanjeevani list for today is loaded and
                // scanned, and every active entry with that ID is added. For example, favourites
                // [3, 7] add both policies when both are active, and skip either one that is
                // inactive.
                ArrayList<ArogyaSanjeevaniPolicyInfo> ArogyaPoliciesList = arogyaCalculatorHelper.getPolicyList(AgentAuxHelper.getMobileCurrentDate());
                for(ArogyaSanjeevaniPolicyInfo policyInfo : ArogyaPoliciesList) {
                    if (policyInfo.getPolicyID() == (Integer) PolicyID && policyInfo.isActive()) {
                        arogyaPolicies.add(policyInfo);
                    }
                }
            }
            favouriteStandardIds = dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.SHInsuranceTypeID);
            for (Object PolicyID : favouriteStandardIds) {
                // Standard health favourites are matched the same way, except that their list is
                // loaded without a date.
                ArrayList<StandardHealthPolicyInfo> StandardHealthPoliciesList = standardHealthCalculatorHelper.getPolicyList();
                for(StandardHealthPolicyInfo policyInfo : StandardHealthPoliciesList) {
                    if (policyInfo.getPolicyID() == (Integer) PolicyID && policyInfo.isActive()) {
                        standardHealthPolicies.add(policyInfo);
                    }
                }
            }
            // ConcatAdapter shows its sub-adapters back to back in the order they are added:
            // health rows first, then Arogya Sanjeevani, then standard health. An empty sub-list
            // simply contributes no rows.
            concatAdapter = new ConcatAdapter();
            adapter = new PolicyListAdapter(getActivity(), healthPolicies, savedInstanceState,
                    (AppCompatActivity) getActivity(), favourite, false);
            ArogyaSanjeevaniPolicyListAdapter arogyaAdapter = new ArogyaSanjeevaniPolicyListAdapter(getActivity(),
                    arogyaPolicies, savedInstanceState, (AppCompatActivity) getActivity(), favourite, false);
            StandardHealthPolicyListAdapter standardAdapter = new StandardHealthPolicyListAdapter(getActivity(),
                    standardHealthPolicies, savedInstanceState, (AppCompatActivity) getActivity(), favourite, false);
            concatAdapter.addAdapter(adapter);
            concatAdapter.addAdapter(arogyaAdapter);
            concatAdapter.addAdapter(standardAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(concatAdapter);
            recyclerView.setLayoutAnimation(layoutAnimation);
        }
        // The products-soon text is hidden in both modes, so an empty result shows as an empty
        // RecyclerView.
        productsSoonText.setVisibility(View.GONE);
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUpBtn);
        // Receives only the regular health PolicyListAdapter, never the ConcatAdapter or the two
        // other section adapters.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), adapter, getViewLifecycleOwner());
        return view;
    }
}
