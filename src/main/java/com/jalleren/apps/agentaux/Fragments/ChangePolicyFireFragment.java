/*
 * Screen for moving a saved fire policy to the policy with the same name at another company. When
 * the view is created and again on resume, it asks the FirePremiumCalculatorFragment singleton to
 * save its current view state, then reads the SavedFirePolicyInfo from the activity-scoped shared
 * view model. The company field opens a pick list of companies. The apply button maps the chosen
 * name to a company ID, finds the matching fire policy ID, updates the saved info and opens
 * FirePremiumCalculatorActivity for result code 2000. Without saved info, the button opens the
 * calculator fresh in a new task.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.FirePremiumCalculatorActivity;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DialogList;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.ViewModel.FireSharedViewModel;
import com.google.android.material.textfield.TextInputLayout;

public class ChangePolicyFireFragment extends Fragment {

    /**
     * Gives company names and company GUIDs for the company picker and for the apply step.
     */
    PremiumCalculaterHelper premiumCalculatorHelper;
    FireCalculatorHelper fireCalculatorHelper;
    /**
     * This first instance is replaced in onCreateView and onResume by the view model's value,
     * which may be null; onDestroy sets it to null.
     */
    SavedFirePolicyInfo savedPolicyInfo = new SavedFirePolicyInfo();
    FireSharedViewModel sharedViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_policy, container, false);

        // Scoped to the activity, so every fragment of the same activity gets this same view model
        // instance.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(FireSharedViewModel.class);

        //view
        EditText company = view.findViewById(R.id.company_list);
        // Long-press is turned off on both pickers, so the text comes from the dialog list rather
        // than the long-press text menu.
        company.setLongClickable(false);
        Button btn_apply = view.findViewById(R.id.btn_apply_changes);
        TextInputLayout policy_list_view = view.findViewById(R.id.policy_list_view);
        EditText sum_insured_list = view.findViewById(R.id.sum_insured_list);
        sum_insured_list.setLongClickable(false);
        TextInputLayout sum_insured_list_view = view.findViewById(R.id.sum_insured_view);

        //DB
        premiumCalculatorHelper = new PremiumCalculaterHelper(getActivity());
        fireCalculatorHelper = new FireCalculatorHelper(getActivity());

        //saved from previous frag
        FirePremiumCalculatorFragment.getInstance().saveCurrentStateOfView(fireCalculatorHelper);

        //saved policyInfo
        savedPolicyInfo = (SavedFirePolicyInfo) sharedViewModel.getSavedFirePolicyInfo().getValue();

        //hide
        policy_list_view.setVisibility(View.GONE);
        // Only the company picker stays visible; the policy and sum-insured fields are hidden on
        // this screen.
        sum_insured_list.setVisibility(View.GONE);
        sum_insured_list_view.setVisibility(View.GONE);

        //TextWatcher
        TextWatcher companyWatcher = addTextWatcher("Company", company);
        // The watcher sets or clears the "please select company" error each time the company text
        // changes.
        company.addTextChangedListener(companyWatcher);

        // change listener
        company.setOnClickListener(v -> {
            // The list is built from the current policy's company GUID and the companies that
            // offer a policy of the same name; the false flag is passed through unchanged.
            String[] comp_list = premiumCalculatorHelper.getMotorCompanies(savedPolicyInfo.getFirePolicyInfo().getCompanyGUID(), fireCalculatorHelper.getCompanyList(savedPolicyInfo.getFirePolicyInfo().getPolicyName()), false).toArray(new String[0]);

            // An empty list shows the no-item dialog instead of an empty picker.
            if(comp_list.length == 0) AgentAuxHelper.onCreateDialogForNoItem(requireActivity());
            else new DialogList(getContext(), comp_list, company, false, getResources().getString(R.string.select_the_company)).show();
        });

        //btn
        btn_apply.setOnClickListener(v -> {
            // Empty company text only shows an error, and nothing is launched.
            if(company.getText().toString().equalsIgnoreCase("")) company.setError(getResources().getString(R.string.please_select_company));
            else{
                // The chosen display name is turned back into its numeric company ID.
                int companyID = premiumCalculatorHelper.getCompanyGUID(company.getText().toString());

                if(savedPolicyInfo != null){
                    AgentAuxHelper.setBacktrackingLogReport(requireContext(), "Switch Fire Policy Action", "User Switching to " + savedPolicyInfo.getFirePolicyInfo().getPolicyName() + " in " + company.getText().toString(), "Switch Button", "Navigating to the Fire Premium Calculator Activity");
                    // The lookup uses the new company ID with the current policy name, so the
                    // switch keeps the same policy name at the new company.
                    int firePolicyID = fireCalculatorHelper.getFirePolicyID(companyID, savedPolicyInfo.getFirePolicyInfo().getPolicyName());

                    // The order matters: first the held info is updated, then the calculator state
                    // is saved and the info is read again from the view model, so policy info and
                    // ID are set once more afterwards to make sure the reloaded object also
                    // carries the new policy.
                    savedPolicyInfo.setFirePolicyInfo(fireCalculatorHelper.getFirePolicyInfo(firePolicyID));
                    savedPolicyInfo.setFirePolicyID(firePolicyID);

                    //save current View
                    FirePremiumCalculatorFragment.getInstance().saveCurrentStateOfView(fireCalculatorHelper);

                    //savedPolicyInfo
                    savedPolicyInfo = (SavedFirePolicyInfo) sharedViewModel.getSavedFirePolicyInfo().getValue();
                    // The helper fills the saved info for the chosen company and policy ID; the
                    // same object is passed in two argument positions.
                    AgentAuxHelper.getSavedFirePolicyInfoData(savedPolicyInfo,fireCalculatorHelper, companyID, firePolicyID, getActivity(), savedPolicyInfo);

                    savedPolicyInfo.setFirePolicyInfo(fireCalculatorHelper.getFirePolicyInfo(firePolicyID));
                    savedPolicyInfo.setFirePolicyID(firePolicyID);

                    Intent intent = new Intent(requireActivity(), FirePremiumCalculatorActivity.class);
                    // An empty bundle is sent under "BUNDLE" along with flags that mark this as a
                    // saved policy being changed.
                    Bundle bundle = new Bundle();

                    intent.putExtra("isSavedPolicy", true);
                    intent.putExtra("isChangePolicy", true);
                    intent.putExtra("PolicyInfo", savedPolicyInfo);
                    intent.putExtra("BUNDLE", bundle);
                    intent.putExtra("companyGUID", companyID);

                    // The activity scales up from the button's own bounds, from (0,0) to its width
                    // and height.
                    Bundle options = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0,v.getWidth(), v.getHeight()).toBundle();

                    // The launch goes through the activity, so the result for request code 2000
                    // arrives at the activity's onActivityResult.
                    ActivityCompat.startActivityForResult(requireActivity(), intent, 2000, options);
                }
                else{
                    Intent intent = new Intent(requireActivity(), FirePremiumCalculatorActivity.class);
                    // This path opens the calculator in a new task with isSavedPolicy set to false
                    // and no policy extras.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("isSavedPolicy", false);
                    requireActivity().startActivity(intent);

                }
            }
        });

        return view;
    }

    /**
     * Only the "Company" type has logic; any other type gets a watcher that does nothing.
     */
    private TextWatcher addTextWatcher(String type, EditText addView){
        return new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count){
            }

            public void afterTextChanged(Editable s){
                if(type.equalsIgnoreCase("Company")){
                    // Non-empty text clears the error; empty text, such as text cleared after a
                    // pick, shows the error again.
                    if(!s.toString().equalsIgnoreCase("")) addView.setError(null);
                    else addView.setError(getResources().getString(R.string.please_select_company));
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any alert dialog still shown through the static helper is closed together with the
        // fragment.
        AlertDialogHelper.dismissTheAlertDialogBox();
        savedPolicyInfo = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen saves the calculator state again and reads the view model
        // again, so a value that changed while the screen was in the background is used by the
        // next click.
        FirePremiumCalculatorFragment.getInstance().saveCurrentStateOfView(fireCalculatorHelper);
        savedPolicyInfo = (SavedFirePolicyInfo) sharedViewModel.getSavedFirePolicyInfo().getValue();
    }
}
