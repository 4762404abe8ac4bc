/*
 * Lists personal accident policies in one of two ways. Normally it shows the policies of the
 * company given by CompanyGUID, looked up for the device's current date. In favourite mode it
 * shows one policy per stored favourite ID, looked up for the same date and kept only if its
 * company is active. The list goes to a PersonalAccidentPolicyListAdapter that is shared with the
 * search menu. An empty list is swapped for the products-soon text.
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

import com.jalleren.apps.agentaux.Adapters.PersonalAccidentPolicyListAdapter;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PersonalAccidentCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.R;

import java.util.ArrayList;

public class PersonalAccidentFragment extends Fragment {
    ArrayList policies = new ArrayList();
    RecyclerView recyclerView;
    int companyGuid;
    PersonalAccidentPolicyListAdapter adapter;
    TextView productsSoonText;
    LayoutAnimationController layoutAnimation;
    PersonalAccidentCalculatorHelper personalAccidentCalculatorHelper;
    DataStorageHelper dataStorageHelper;
    PremiumCalculaterHelper premiumCalculaterHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.policy_list_fragment, container, false);
        // Arguments must be set before the view is created, because getArguments() is dereferenced
        // directly.
        companyGuid = getArguments().getInt("CompanyGUID");
        boolean isFavourite = getArguments().getBoolean("isFavourite");
        recyclerView = rootView.findViewById(R.id.list_view);
        productsSoonText = rootView.findViewById(R.id.products_soon);
        premiumCalculaterHelper = new PremiumCalculaterHelper(getActivity());
        personalAccidentCalculatorHelper = new PersonalAccidentCalculatorHelper(getActivity());
        dataStorageHelper = new DataStorageHelper(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnimationSet set = new AnimationSet(true);
        Button scrollUp = rootView.findViewById(R.id.scroll_up);
        // Rows start one own width to the left and slide into place over 300 ms.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(300);
        set.addAnimation(animation);
        // The delay fraction 0.5 of 300 ms staggers rows by 150 ms, so the fourth row (index 3)
        // begins at 450 ms.
        layoutAnimation = new LayoutAnimationController(set, 0.5f);

        recyclerView.removeAllViews();

        if (!isFavourite) {
            // The current mobile date is passed, so the list depends on the date the screen is
            // opened.
            policies = personalAccidentCalculatorHelper.getPersonalAccidentPolicyList(companyGuid, AgentAuxHelper.getMobileCurrentDate());
        } else {
            policies = new ArrayList<>();
            ArrayList<Integer> favoritePoliciesList = dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.PAInsuranceTypeID);
            // Each favourite ID is looked up directly, one helper call per ID, unlike the motor
            // screen's scan over all companies. Order follows the stored favourites, and a
            // repeated ID adds its policy twice.
            for (int policyDetails : favoritePoliciesList) {
                PersonalAccidentPolicyInfo personalAccidentPolicyInfo = personalAccidentCalculatorHelper.getPolicyDetails(policyDetails, AgentAuxHelper.getMobileCurrentDate());
                Boolean isCompanyActive = premiumCalculaterHelper.checkedIsCompanyActive(personalAccidentPolicyInfo.getCompanyGUID());
                if (isCompanyActive){
                    policies.add(personalAccidentPolicyInfo);
                }

            }
        }

        // The host activity must be an AppCompatActivity for this cast to succeed.
        adapter = new PersonalAccidentPolicyListAdapter(getActivity(), policies, savedInstanceState, (AppCompatActivity) getActivity(), isFavourite, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(layoutAnimation);

        // When no policy passes the filters, the list is hidden and the products-soon text is
        // shown.
        if (!policies.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            productsSoonText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            productsSoonText.setVisibility(View.VISIBLE);
        }
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUp);

        // The same adapter instance that backs the list is given to the search menu, bound to the
        // view's lifecycle owner.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), adapter, getViewLifecycleOwner());

        return rootView;
    }
}
