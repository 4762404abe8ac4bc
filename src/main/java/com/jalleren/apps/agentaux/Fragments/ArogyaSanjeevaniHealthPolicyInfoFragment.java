/*
 * Shows the detail page of one health policy, with the window marked secure before the layout is
 * inflated. It reads the policy info that the hosting activity's intent carries under "policyInfo"
 * and takes its ID. It uses that ID to load the matching details from the local database helper,
 * then builds a label/value view from them inside the wrapper layout. The scroll view and the
 * scroll-up button get the same window-inset handling, and a scroll listener links the two.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.ArogyaSanjeevaniPolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyDetailsPage;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyDetails;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;

import java.util.Objects;

public class ArogyaSanjeevaniHealthPolicyInfoFragment extends Fragment {

    ArogyaSanjeevaniPolicyDetailsHelper mArogyaSanjeevaniPolicyDetailsHelper;
    int mPolicyId;
    ArogyaSanjeevaniPolicyDetails mArogyaSanjeevaniPolicyDetails;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Ensure that we don't capture the screen
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.policy_details_layout, container, false);

        //view
        LinearLayout wLayout = view.findViewById(R.id.wrapper_layout);
        ScrollView scrollView = view.findViewById(R.id.scrollView);
        Button scrollUpButton = view.findViewById(R.id.scroll_up);
        // Both the button and the scroll view get an inset listener with identical flags, so they
        // react the same way when window insets change.
        ViewCompat.setOnApplyWindowInsetsListener(scrollUpButton,   (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(scrollView,   (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true));

        TextView cSoon = view.findViewById(R.id.coming_soon);

        //Intent
        ArogyaSanjeevaniPolicyInfo aSP = (ArogyaSanjeevaniPolicyInfo) requireActivity().getIntent().getSerializableExtra("policyInfo");
        // requireNonNull makes a missing "policyInfo" extra fail here with a NullPointerException;
        // an extra of another type fails at the cast with a ClassCastException.
        mPolicyId = Objects.requireNonNull(aSP).getPolicyID();

        // The policy ID is passed as text (ID 42 becomes "42"), along with the product and screen
        // names taken from resources.
        ErrorHandler.toCatch(getContext(), "", String.valueOf(mPolicyId), getString(R.string.arogya_sanjeevani), getString(R.string.policy_info));
        // DB
        mArogyaSanjeevaniPolicyDetailsHelper = new ArogyaSanjeevaniPolicyDetailsHelper(getActivity());
        // The ID from the intent selects the database row; the result is used at the next step
        // without a null check.
        mArogyaSanjeevaniPolicyDetails = mArogyaSanjeevaniPolicyDetailsHelper.getArogyaSanjeevaniPolicyDetailsList(mPolicyId);

        AgentAuxHelper.setAddViews(scrollView, cSoon);
        // The details object supplies a map of labels to values; ConstructPolicyDetailsPage turns
        // that map into a view, which is appended to the wrapper layout.
        wLayout.addView(new ConstructPolicyDetailsPage(getActivity()).construct(mArogyaSanjeevaniPolicyDetails.getLabelsAndValuesMap()));
        // The listener is wired after the content is added, linking the scroll position to the
        // scroll-up button.
        ScrollBtnHelper.setupScrollListener(scrollView, scrollUpButton);

        return view;
    }
}
