/*
 * Shows the detail page of one motor policy. The policy is taken from a SavedMotorPolicyInfo held
 * in the host intent's PolicyInfo extra; when that extra is absent, the helper's policy with ID 1
 * is used instead. The policy's motor ID loads a label-to-value map, which
 * ConstructPolicyDetailsPage turns into a view added to the wrapper layout. An empty map shows the
 * coming-soon text instead.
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
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPolicyDetailsHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyDetails;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyDetailsPage;
import com.jalleren.apps.agentaux.R;

public class MotorPolicyInfoFragment extends Fragment {

    public MotorPolicyInfo motorPolicyInfo;
    public MotorPremiumCalculatorHelper motorPremiumCalculatorHelper;
    MotorPolicyDetailsHelper motorPolicyDetailsHelper;
    MotorPolicyDetails motorPolicyDetails;
    /**
     * This initial instance is replaced in onCreateView by the intent extra, which may be null.
     */
    SavedMotorPolicyInfo savedMotorPolicyInfo = new SavedMotorPolicyInfo();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.policy_details_layout, container, false);

        LinearLayout dynamicLayout = rootView.findViewById(R.id.wrapper_layout);

        ScrollView scrollView = rootView.findViewById(R.id.scrollView);
        Button scrollUp = rootView.findViewById(R.id.scroll_up);
        TextView comingSoon = rootView.findViewById(R.id.coming_soon);

        motorPremiumCalculatorHelper = new MotorPremiumCalculatorHelper(this.getActivity());

        // The cast requires PolicyInfo to hold a SavedMotorPolicyInfo; any other serializable type
        // makes it throw ClassCastException.
        savedMotorPolicyInfo = (SavedMotorPolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
        boolean isSaved = requireActivity().getIntent().getBooleanExtra("isSaved", false);
        if (savedMotorPolicyInfo != null) {
            isSaved = savedMotorPolicyInfo.isSavedPolicy();
            motorPolicyInfo = savedMotorPolicyInfo.getMotorPolicyInfo();
        } else {
            // Fallback when no saved policy was passed: the helper is asked for policy ID 1.
            motorPolicyInfo = motorPremiumCalculatorHelper.getMotorPolicyInfo(1);
        }

        // The company name comes from the policy's company GUID. It is passed, with the policy
        // name and two string resources, to ErrorHandler.toCatch before the details are loaded.
        String companyName = AgentAuxHelper.getHealthCompanyName(motorPolicyInfo.getCompanyGUID(), getActivity());

        ErrorHandler.toCatch(getActivity(), companyName, motorPolicyInfo.getPolicyName(), getString(R.string.motor_lowercase), getString(R.string.policy_info));

        motorPolicyDetailsHelper = new MotorPolicyDetailsHelper(this.getActivity());

        motorPolicyDetails = motorPolicyDetailsHelper.getMotorPolicyDetailsList(motorPolicyInfo.getMotorPolicyID());

        // With entries, the map is rendered and added to the wrapper layout. With none, the else
        // branch itself shows coming-soon and hides the scroll view.
        if (!motorPolicyDetails.getLabelsAndValuesMap().isEmpty()) {

            AgentAuxHelper.setAddViews(scrollView, comingSoon);

            ConstructPolicyDetailsPage planDetailsFragment = new ConstructPolicyDetailsPage(this.getActivity());

            View addDynamicLayout = planDetailsFragment.construct(motorPolicyDetails.getLabelsAndValuesMap());

            dynamicLayout.addView(addDynamicLayout);

        } else {
            comingSoon.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
        // The scroll-to-top listener is attached in both branches, including when the scroll view
        // is hidden.
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUp);

        return rootView;
    }
}
