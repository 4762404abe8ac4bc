/*
 * Shows the details of one personal accident policy type. The isSavedPolicy extra decides whether
 * the PolicyInfo extra is read as a SavedPAPolicyInfo wrapper or as a plain
 * PersonalAccidentPolicyInfo; either way only its policy type GUID is kept. That GUID loads a
 * label-to-value map, which ConstructPolicyDetailsPage renders into the wrapper layout. Unlike the
 * motor detail page, there is no branch for an empty map.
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
import com.jalleren.apps.agentaux.DatabaseHelper.PAPolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PAPolicyDetails;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyDetailsPage;
import com.jalleren.apps.agentaux.R;

public class PersonalAccidentPolicyInfoFragment extends Fragment {
    PAPolicyDetailsHelper paPolicyDetailsHelper;
    PAPolicyDetails paPolicyDetails;
    /**
     * Details are keyed on the policy type GUID, not on an individual policy ID.
     */
    int policyTypeGuid;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.policy_details_layout, container, false);

        LinearLayout dynamicLayout = rootView.findViewById(R.id.wrapper_layout);
        ScrollView scrollView = rootView.findViewById(R.id.scrollView);
        Button scrollUp = rootView.findViewById(R.id.scroll_up);
        TextView comingSoon = rootView.findViewById(R.id.coming_soon);

        // The flag must match the extra's real type. If isSavedPolicy is true but PolicyInfo holds
        // a plain PersonalAccidentPolicyInfo, the cast throws ClassCastException. A missing flag
        // defaults to false.
        boolean isSaved = requireActivity().getIntent().getBooleanExtra("isSavedPolicy", false);
        if (isSaved) {
            SavedPAPolicyInfo savedPAPolicyInfo = (SavedPAPolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            PersonalAccidentPolicyInfo personalAccidentPolicyInfo = savedPAPolicyInfo.getPAPolicyInfo();
            policyTypeGuid = personalAccidentPolicyInfo.getPolicyTypeGUID();
        } else {
            PersonalAccidentPolicyInfo personalAccidentPolicyInfo = (PersonalAccidentPolicyInfo) requireActivity().getIntent().getSerializableExtra("PolicyInfo");
            policyTypeGuid = personalAccidentPolicyInfo.getPolicyTypeGUID();
        }

        // No company name is available here, so an empty string is passed and the policy type GUID
        // is sent as text.
        ErrorHandler.toCatch(getContext(), "", String.valueOf(policyTypeGuid), getString(R.string.pa), getString(R.string.policy_info));
        paPolicyDetailsHelper = new PAPolicyDetailsHelper(getActivity());
        paPolicyDetails = paPolicyDetailsHelper.getPolicyDetailsList(policyTypeGuid);

        // setAddViews and rendering run whether or not the map has entries.
        AgentAuxHelper.setAddViews(scrollView, comingSoon);
        ConstructPolicyDetailsPage planDetailsFragment = new ConstructPolicyDetailsPage(this.getActivity());
        View addDynamicLayout = planDetailsFragment.construct(paPolicyDetails.getLabelsAndValuesMap());
        dynamicLayout.addView(addDynamicLayout);
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUp);

        return rootView;
    }
}
