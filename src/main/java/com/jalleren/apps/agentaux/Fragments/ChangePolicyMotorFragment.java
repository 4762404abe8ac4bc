/*
 * Lets the user move a motor premium calculation to another company while keeping its policy name.
 * Only the company field of the shared layout is used; the policy and sum-insured fields are
 * hidden. On creation and on each resume it calls the calculator fragment's
 * saveCurrentStateOfView, then reads the saved policy from the activity-scoped view model.
 * Applying either updates that saved policy with the new company and opens the calculator for a
 * result or, when no saved policy exists, opens a fresh calculator built from the view model's
 * motor policy info.
 */
package com.jalleren.apps.agentaux.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DialogList;
import com.jalleren.apps.agentaux.MotorPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.ViewModel.MotorSharedViewModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class ChangePolicyMotorFragment extends Fragment {
    MotorSharedViewModel motorSharedViewModel;
    PremiumCalculaterHelper premiumHelper;
    MotorPremiumCalculatorHelper motorPremiumHelper;
    /**
     * Policy being switched; read from the view model in onCreateView and onResume and null after
     * onDestroy.
     */
    SavedMotorPolicyInfo savedMotorPolicyInfo = new SavedMotorPolicyInfo();

    /**
     * Only emptiness matters: any text clears the company error and empty text sets it.
     */
    private TextWatcher addTextWatcher(EditText companyList) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().isEmpty()) {
                    companyList.setError(null);
                } else {
                    companyList.setError(getResources().getString(R.string.please_select_company));

                }
            }
        };
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_policy, container, false);

        motorSharedViewModel = new ViewModelProvider(requireActivity()).get(MotorSharedViewModel.class);
        EditText companyList = rootView.findViewById(R.id.company_list);
        companyList.setLongClickable(false);
        Button switchToPage = rootView.findViewById(R.id.btn_apply_changes);
        TextInputLayout policyListView = rootView.findViewById(R.id.policy_list_view);
        EditText sumInsuredList = rootView.findViewById(R.id.sum_insured_list);
        sumInsuredList.setLongClickable(false);

        TextInputLayout sumInsuredView = rootView.findViewById(R.id.sum_insured_view);

        premiumHelper = new PremiumCalculaterHelper(getActivity());
        motorPremiumHelper = new MotorPremiumCalculatorHelper(getActivity());
        


        // The calculator fragment saves its current view state before the saved policy is read two
        // lines below; onResume keeps the same order.
        MotorPremiumCalculatorFragment.getInstance().saveCurrentStateOfView();
        
        savedMotorPolicyInfo = motorSharedViewModel.getSavedMotorPolicyInfo().getValue();
        policyListView.setVisibility(View.GONE);
        sumInsuredList.setVisibility(View.GONE);
        sumInsuredView.setVisibility(View.GONE);
        companyList.addTextChangedListener(addTextWatcher(companyList));


        companyList.setOnClickListener(v -> {
            // Choices depend on the saved policy's current company GUID and are rebuilt on each
            // click; unlike the apply handler, this does not check the saved policy for null.
            ArrayList<String> companies = premiumHelper.getMotorCompanies(savedMotorPolicyInfo.getMotorPolicyInfo().getCompanyGUID(), new ArrayList<>(), true);
            DialogList dialogList = new DialogList(getContext(), companies.toArray(new String[0]), companyList, false, getResources().getString(R.string.select_the_company));

            dialogList.show();
        });

        switchToPage.setOnClickListener(v -> {
            // Holds the company text, the only choice made on this screen.
            String selectedPolicy = companyList.getText().toString();
            if (!selectedPolicy.equalsIgnoreCase("")) {
                int companyGUID = premiumHelper.getCompanyGUID(companyList.getText().toString());
                if (savedMotorPolicyInfo != null) {
                    // Add-ons are marked available when the chosen company's GUID is 4 or less,
                    // e.g. GUID 3 gives true and GUID 7 gives false.
                    savedMotorPolicyInfo.getMotorPolicyInfo().setAddOnAvailable(companyGUID <= 4);
                    AgentAuxHelper.setBacktrackingLogReport(requireContext(), "Switch Motor Policy Action", "User Switching to " + savedMotorPolicyInfo.getMotorPolicyInfo().getPolicyName() + " in " + companyList.getText().toString(), "Switch Button", "Navigating to the Motor Premium Calculator Activity");
                    savedMotorPolicyInfo.getMotorPolicyInfo().setCompanyGUID(companyGUID);
                    // The policy ID is looked up for the new company GUID and the existing policy
                    // name, so the same policy name is carried to the new company.
                    savedMotorPolicyInfo.getMotorPolicyInfo().setMotorPolicyID(motorPremiumHelper.getMotorPolicyID(companyGUID, savedMotorPolicyInfo.getMotorPolicyInfo().getPolicyName()));
                    savedMotorPolicyInfo.setSavedPolicy(false);
                    Intent intent = new Intent(requireActivity(), MotorPremiumCalculatorActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("isSaved", true);
                    intent.putExtra("isChangePolicy", true);
                    intent.putExtra("PolicyInfo", savedMotorPolicyInfo);
                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("companyGUID", companyGUID);
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
                    Bundle animationBundle = options.toBundle();

                    // Started on the hosting activity with request code 2000 and a scale-up
                    // animation from the pressed button, like the health switch.
                    ActivityCompat.startActivityForResult(requireActivity(), intent, 2000, animationBundle);


                } else {
                    Intent intent = new Intent(requireActivity(), MotorPremiumCalculatorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Without a saved policy, one is built from the view model's motor policy info
                    // with motor policy type ID 1; the company GUID sent is the one in that info,
                    // not the company just picked.
                    SavedMotorPolicyInfo policyInfo = new SavedMotorPolicyInfo();
                    policyInfo.setMotorPolicyInfo(motorSharedViewModel.getMotorPolicyInfo().getValue());
                    policyInfo.setSavedPolicy(false);
                    policyInfo.setMotorPolicyTypeID(1);
                    intent.putExtra("PolicyInfo", policyInfo);
                    intent.putExtra("isSaved", false);
                    intent.putExtra("companyGUID", policyInfo.getMotorPolicyInfo().getCompanyGUID());
                    requireActivity().startActivity(intent);
                }
            } else {
                companyList.setError(getResources().getString(R.string.please_select_company));
            }
        });


        return rootView;
    }

    /**
     * Dismisses any dialog held by the alert dialog helper and drops the saved policy reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        savedMotorPolicyInfo = null;
    }

    /**
     * Saves the calculator's view state again before reloading the saved policy, so returning here
     * re-reads it from the view model.
     */
    @Override
    public void onResume() {
        super.onResume();
        MotorPremiumCalculatorFragment.getInstance().saveCurrentStateOfView();
        savedMotorPolicyInfo = motorSharedViewModel.getSavedMotorPolicyInfo().getValue();
    }
}
