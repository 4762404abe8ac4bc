/*
 * Shows the detail page of one health policy type, identified by a policy type GUID read from the
 * hosting activity's intent. When the isSaved flag is set, the GUID comes from the policy nested
 * in a SavedPolicyInfo wrapper's premium calculation info. Otherwise it is read directly as an int
 * extra. The GUID selects a label-to-value map from PolicyDetailsHelper, and
 * ConstructPolicyDetailsPage renders that map into the wrapper layout.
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
import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyDetailsPage;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.PolicyDetails;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.Objects;

public class HealthPolicyInfoFragment extends Fragment {
    /**
     * Identifies a policy type rather than a single policy; the details are looked up by this
     * value.
     */
    int policyTypeGuid;
    PolicyDetails policyDetails;
    PolicyDetailsHelper detailsHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.policy_details_layout, container, false);
        LinearLayout wrapperLayout = view.findViewById(R.id.wrapper_layout);
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        Button scrollUpBtn = view.findViewById(R.id.scroll_up);
        TextView comingSoonText = view.findViewById(R.id.coming_soon);
        if(requireActivity().getIntent().getBooleanExtra("isSaved",false)) {
            SavedPolicyInfo savedPolicyInfo = (SavedPolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            // requireNonNull throws NullPointerException when a saved intent lacks the PolicyInfo
            // extra.
            policyTypeGuid = Objects.requireNonNull(savedPolicyInfo).getPremiumCalculationInfo().getObjPolicyInfo().getPolicyTypeGUID();
        }else {
            // Falls back to type 1 when the intent carries no policyTypeGUID extra.
            policyTypeGuid = requireActivity().getIntent().getIntExtra("policyTypeGUID", 1);
        }
        // The GUID is passed as text in the policy-name slot, and the company-name argument is an
        // empty string.
        ErrorHandler.toCatch(getContext(), "", String.valueOf(policyTypeGuid), getString(R.string.health_lowecase), getString(R.string.policy_info));
        detailsHelper = new PolicyDetailsHelper((getActivity()));
        policyDetails = detailsHelper.getPolicyDetailsList(policyTypeGuid);
        AgentAuxHelper.setAddViews(scrollView, comingSoonText);
        wrapperLayout.addView(new ConstructPolicyDetailsPage(getActivity()).construct(policyDetails.getLabelsAndValuesMap()));
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpBtn);
       return view;
    }
}
