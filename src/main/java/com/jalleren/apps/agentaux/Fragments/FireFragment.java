/*
 * Lists fire insurance policies in a RecyclerView, either every policy of one company or, in
 * favourite mode, the user's saved fire favourites whose company is still active. The mode and
 * company come from the fragment arguments. The list is loaded through the fire calculator helper,
 * filtered by the premium helper's company-active check, and handed to a FirePolicyListAdapter
 * that also backs the activity's search menu. An empty result swaps the list for the products-soon
 * text. Rows slide in from the left with a staggered layout animation, and a scroll-up button is
 * wired to the list.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.FirePolicyListAdapter;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class FireFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Company whose policies are listed outside favourite mode; stays 0 when the fragment has no
     * arguments.
     */
    int CompanyGUID;
    TextView productsSoonText;
    FireCalculatorHelper fireCalculatorHelper;
    FirePolicyListAdapter adapter;
    PremiumCalculaterHelper premiumCalculatorHelper;
    ArrayList policyList = new ArrayList();
    LayoutAnimationController layoutAnimation;
    DataStorageHelper dataStorageHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.policy_list_fragment, container, false);
        // Without arguments the fragment falls back to company 0 and non-favourite mode.
        if (getArguments() != null) {
            CompanyGUID = getArguments().getInt("CompanyGUID");
        }
        boolean favourite=false;
        if(getArguments()!=null) {
            favourite = getArguments().getBoolean("isFavourite");
        }
        recyclerView = view.findViewById(R.id.list_view);
        productsSoonText = view.findViewById(R.id.products_soon);
        fireCalculatorHelper = new FireCalculatorHelper(getActivity());
        premiumCalculatorHelper = new PremiumCalculaterHelper(getActivity());
        dataStorageHelper = new DataStorageHelper(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnimationSet set = new AnimationSet(true);
        Button scrollUpBtn = view.findViewById(R.id.scroll_up);
        // Each row starts one full row width to its left and slides into place over 300 ms. With a
        // delay factor of 0.5, each next row starts 150 ms after the previous one.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        set.addAnimation(animation);
        layoutAnimation = new LayoutAnimationController(set, 0.5f);
        recyclerView.removeAllViews();
        if (!favourite) {
            policyList = fireCalculatorHelper.getFirePolicyList(CompanyGUID);
        } else {
            policyList=new ArrayList();
            ArrayList favouriteIDs;
            // Favourite IDs are stored per insurance type, so only fire favourites are read here.
            // Each ID is cast to Integer, so the stored list has to hold Integer values.
            favouriteIDs=dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.FireInsuranceTypeID);
            for(Object PolicyID : favouriteIDs) {
                FirePolicyInfo firePolicyInfo = fireCalculatorHelper.getFirePolicyInfo((Integer) PolicyID);
                // A favourite is dropped when its company is no longer active. For example,
                // favourites [5, 9], where 9 belongs to an inactive company, yield a one-item
                // list.
                boolean isPolicyActive=premiumCalculatorHelper.checkedIsCompanyActive(firePolicyInfo.getCompanyGUID());
                if (isPolicyActive) {
                    policyList.add(firePolicyInfo);
                }
            }
        }
        adapter = new FirePolicyListAdapter(getActivity(), policyList, savedInstanceState, ((AppCompatActivity) getActivity()), favourite, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(layoutAnimation);
        // Either the list or the products-soon text is shown, never both, depending only on
        // whether any policy survived loading and filtering.
        if (!policyList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            productsSoonText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            productsSoonText.setVisibility(View.VISIBLE);
        }
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUpBtn);
        // Search works through this same adapter, and the helper is given the view's lifecycle
        // owner rather than the fragment itself.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), adapter, getViewLifecycleOwner());
        return view;
    }
}
