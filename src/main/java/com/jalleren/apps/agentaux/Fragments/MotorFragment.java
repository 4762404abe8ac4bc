/*
 * Builds a list of motor policies in one of two ways. Without the isFavourite argument it shows
 * every policy of the company whose GUID arrives in the arguments. With it, it shows the
 * favourited motor policies of active companies, gathered across all companies. The list feeds a
 * MotorPolicyListAdapter, which also gets the favourite flag, and that same adapter is handed to
 * the activity's search menu. An empty result hides the list and shows the products-soon text
 * instead. Rows slide in from the left through a layout animation.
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

import com.jalleren.apps.agentaux.Adapters.MotorPolicyListAdapter;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.DataStorageHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.CompanyInfo;

import java.util.ArrayList;

public class MotorFragment extends Fragment {

    MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;
    DataStorageHelper dataStorageHelper;
    MotorPolicyListAdapter adapter;
    /**
     * Raw list so it can hold either the helper's motor list or the favourites list built here; it
     * is replaced on every onCreateView.
     */
    ArrayList policies = new ArrayList();

    RecyclerView recyclerView;
    TextView productsSoonText;
    int companyGuid;
    LayoutAnimationController layoutAnimation;
    PremiumCalculaterHelper premiumCalculaterHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.policy_list_fragment, container, false);
        dataStorageHelper = new DataStorageHelper(getActivity());
        // requireArguments() throws if the fragment was created without arguments; CompanyGUID is
        // only used when isFavourite is false.
        companyGuid = requireArguments().getInt("CompanyGUID");
        boolean isFavourite = requireArguments().getBoolean("isFavourite");
        recyclerView = rootView.findViewById(R.id.list_view);
        productsSoonText = rootView.findViewById(R.id.products_soon);
        motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(getActivity());
        premiumCalculaterHelper = new PremiumCalculaterHelper(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        AnimationSet set = new AnimationSet(true);
        Button scrollUp = rootView.findViewById(R.id.scroll_up);

        // Each row starts one full width of itself to the left (-1.0 relative to self) and slides
        // horizontally to its place over 300 ms.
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


        // The 0.5 delay is a fraction of the 300 ms duration, so row n starts at n × 150 ms; the
        // third row (index 2) starts at 300 ms.
        layoutAnimation = new LayoutAnimationController(set, 0.5f);

        recyclerView.removeAllViews();

        if (!isFavourite) {
            policies = motorPremiumCalculatorHelper.getMotorPolicyList(companyGuid);
        } else {
            policies = new ArrayList<>();
            // Favourite IDs are matched against the policies of every company. Each company's
            // policy list is fetched once per favourite ID, so 5 companies and 3 favourites mean
            // 15 helper queries. The result is ordered by company, then by favourite order, and an
            // ID stored twice adds its policy twice.
            ArrayList<Integer> favoritePoliciesList = dataStorageHelper.getFavoritePoliciesList(AgentAuxUtils.MotorInsuranceTypeID);
            ArrayList<CompanyInfo> companyInfoList = premiumCalculaterHelper.getCompanyInfoList();
            for (CompanyInfo companyInfo : companyInfoList) {
                for (int motorPolicy : favoritePoliciesList) {
                    ArrayList<MotorPolicyInfo> motorPolicyInfo = motorPremiumCalculatorHelper.getMotorPolicyList(companyInfo.getCompanyGUID());
                    for (MotorPolicyInfo policyDetails : motorPolicyInfo) {
                        if (policyDetails.getMotorPolicyID() == motorPolicy) {
                            // A favourite whose company is not active is dropped, even though its
                            // ID matched.
                            Boolean isCompanyActive = premiumCalculaterHelper.checkedIsCompanyActive(policyDetails.getCompanyGUID());
                            if (isCompanyActive){
                                policies.add(policyDetails);
                            }
                        }
                    }
                }
            }
        }

        // The host activity is cast to AppCompatActivity, so this fragment must live in one; the
        // favourite flag is passed so the adapter knows which mode built the list.
        adapter = new MotorPolicyListAdapter(getActivity(), policies, savedInstanceState, (AppCompatActivity) getActivity(), isFavourite, false);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutAnimation(layoutAnimation);

        // An empty list, including no favourites or only inactive ones, swaps the list for the
        // products-soon text.
        if (!policies.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            productsSoonText.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            productsSoonText.setVisibility(View.VISIBLE);
        }
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUp);

        // The adapter must already be set here, because it is the object handed to the search
        // menu.
        SearchMenuProvider.setupSearchMenu(requireActivity(), requireActivity(), adapter, getViewLifecycleOwner());
        return rootView;
    }
}
