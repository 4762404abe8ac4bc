/*
 * Builds a details page for one policy. It reads the StandardHealthPolicyInfo passed in the
 * activity intent under "policyInfo" and loads the StandardHealthPolicyDetails for its ID.
 * ConstructPolicyDetailsPage then turns the details' label-to-value map into a layout, which is
 * added to the wrapper. The window is marked secure before anything is shown, and the scroll-up
 * button is tied to the scroll view.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.StandardHealthPolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyDetailsPage;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyDetails;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;

import java.util.Map;
import java.util.Objects;

public class StandardHealthPolicyInfoFragment extends Fragment {
    StandardHealthPolicyDetailsHelper detailsHelper;
    StandardHealthPolicyDetails policyDetails;
    int policyId;
    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // FLAG_SECURE applies to the whole activity window, not just this fragment; it blocks
        // screenshots and display on non-secure screens, and nothing here clears it.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View rootView = inflater.inflate(R.layout.policy_details_layout, container, false);
        LinearLayout wrapperLayout = rootView.findViewById(R.id.wrapper_layout);
        ScrollView scrollView = rootView.findViewById(R.id.scrollView);
        Button scrollUpBtn = rootView.findViewById(R.id.scroll_up);
        TextView coming_soon_text = rootView.findViewById(R.id.coming_soon);
        StandardHealthPolicyInfo policyInfo = (StandardHealthPolicyInfo) requireActivity().getIntent().getSerializableExtra("policyInfo");
        // A missing extra fails here with NullPointerException before any lookup; an extra of the
        // wrong type has already failed with ClassCastException on the cast above.
        Objects.requireNonNull(policyInfo);
        this.policyId = policyInfo.getPolicyID();
        // Reports the policy ID, with the standard health and policy info labels, to
        // ErrorHandler.toCatch before the details are loaded.
        ErrorHandler.toCatch(getContext(), "", String.valueOf(policyId), getString(R.string.standard_health), getString(R.string.policy_info));
        detailsHelper = new StandardHealthPolicyDetailsHelper(getActivity());
        policyDetails = detailsHelper.getStandardHealthPolicyDetailsList(policyId);
        AgentAuxHelper.setAddViews(scrollView, coming_soon_text);
        // policyDetails is used without a null check, so the helper must return an object for this
        // ID.
        Map<String, String> labelAndValues = policyDetails.getLabelsAndValuesMap();
        ConstructPolicyDetailsPage constructPolicyDetailsPage = new ConstructPolicyDetailsPage(getActivity());
        // Each entry of the label-to-value map becomes content in the returned layout, which is
        // then added as a child of wrapperLayout.
        LinearLayout constructedContentLayout = constructPolicyDetailsPage.construct(labelAndValues);
        wrapperLayout.addView(constructedContentLayout);
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpBtn);
        return rootView;
    }
}
