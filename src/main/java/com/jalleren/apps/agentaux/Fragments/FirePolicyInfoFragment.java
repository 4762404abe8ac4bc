/*
 * Shows the detail page of one fire policy, taken from the hosting activity's intent. The intent
 * carries either a saved-policy wrapper or a bare FirePolicyInfo under the same PolicyInfo key,
 * and a boolean flag says which. The policy's ID then loads a label-to-value map from
 * FirePolicyDetailsHelper, and ConstructPolicyDetailsPage turns that map into a view added to the
 * wrapper layout. When the map is empty, the coming-soon text replaces the scroll view.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.FirePolicyDetailsHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyDetailsInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyDetailsPage;
import com.jalleren.apps.agentaux.R;

import java.util.Objects;

public class FirePolicyInfoFragment extends Fragment {
    public FirePolicyInfo firePolicyInfo;
    public FireCalculatorHelper fireCalculatorHelper;
    FirePolicyDetailsInfo policyDetails;
    FirePolicyDetailsHelper detailsHelper;
    /**
     * Starts as an empty wrapper and is replaced only when the intent marks the policy as saved.
     */
    SavedFirePolicyInfo savedPolicyInfo=new SavedFirePolicyInfo();
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.policy_details_layout, container, false);
        LinearLayout wrapperLayout = view.findViewById(R.id.wrapper_layout);
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        Button scrollUpBtn = view.findViewById(R.id.scroll_up);
        TextView comingSoonText = view.findViewById(R.id.coming_soon);
        fireCalculatorHelper = new FireCalculatorHelper(getActivity());
        // The flag decides how the PolicyInfo extra is cast; if the flag and the extra's actual
        // type disagree, the cast throws ClassCastException.
        if ((requireActivity().getIntent().getBooleanExtra("isSavedPolicy", false))) {
            savedPolicyInfo = (SavedFirePolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            // requireNonNull fails fast with a NullPointerException when a saved-policy intent has
            // no PolicyInfo extra.
            firePolicyInfo = Objects.requireNonNull(savedPolicyInfo).getFirePolicyInfo();
        } else {
            firePolicyInfo = (FirePolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
        }
       // Runs only after firePolicyInfo is set, since both the company name lookup and the policy
       // name come from it. A missing extra in the non-saved path fails here.
       ErrorHandler.toCatch(getActivity(),
                AgentAuxHelper.getHealthCompanyName(firePolicyInfo.getCompanyGUID(), getActivity()), firePolicyInfo.getPolicyName(),
                getString(R.string.fire_lowercase), getString(R.string.policy_info));
        detailsHelper = new FirePolicyDetailsHelper((getActivity()));
        policyDetails = detailsHelper.getFirePolicyDetailsList(firePolicyInfo.getFirePolicyID());
        // Only a non-empty map gets a page. A policy with no stored details keeps the scroll view
        // hidden and the coming-soon text visible.
        if (!policyDetails.getLabelsAndValuesMap().isEmpty()) {
            AgentAuxHelper.setAddViews(scrollView, comingSoonText);
            wrapperLayout.addView(new ConstructPolicyDetailsPage(getActivity()).construct(policyDetails.getLabelsAndValuesMap()));
        } else {
            comingSoonText.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpBtn);
        return view;
    }
}
