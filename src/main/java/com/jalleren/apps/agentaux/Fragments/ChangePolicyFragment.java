/*
 * Lets the user move a health premium calculation to another company and policy. The company
 * choice limits the policy list, the policy choice decides whether a sum-insured picker is needed,
 * and the apply button rebuilds the insured-person list for the new policy before opening the
 * calculator activity with it. The current calculation, company and policy type come from the
 * activity-scoped shared view model, and the calculation is reloaded on each resume. Text watchers
 * on the three fields set or clear their errors and reset dependent fields: a new company empties
 * the policy, and a new policy empties the sum insured.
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
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jalleren.apps.agentaux.Classes.ComparisonCalculation;
import com.jalleren.apps.agentaux.Classes.HealthPremiumCalculationHelper;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.HealthPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.DialogList;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.InsuredPersonInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.PremiumCalculationInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ZoneInfo;
import com.jalleren.apps.agentaux.ViewModel.HealthSharedPremiumViewModel;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class ChangePolicyFragment extends Fragment {
    /**
     * Scoped to the activity, so it holds the same calculation, company GUID and policy type GUID
     * as the calculator screen that hosts this fragment.
     */
    HealthSharedPremiumViewModel healthSharedViewModel;
    /**
     * Calculation being switched. It is read from the view model in onCreateView and onResume and
     * set to null in onDestroy; when null, apply opens a fresh calculator instead of carrying
     * people over.
     */
    PremiumCalculationInfo premiumInfo = new PremiumCalculationInfo();

    /**
     * One watcher factory for all three fields: type "Policy" or "Company" picks those branches,
     * and any other value (here "SumInsured") gets the sum-insured branch. The premiumInfo used
     * inside is the reference passed in when the watcher is built, not the field.
     */
    private TextWatcher addTextWatcher(String type, PremiumCalculaterHelper premiumHelper, PremiumCalculationInfo premiumInfo, EditText policyList, EditText companyList, EditText sumInsuredList, TextInputLayout sumInsuredView) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (type.equalsIgnoreCase("Policy")) {
                    if (!editable.toString().equalsIgnoreCase("")) {
                        policyList.setError(null);
                        // Options are looked up for the new policy name under whatever company is
                        // in the company field at this moment.
                        ArrayList<String> sumInsuredValues = getSumInsuredList(editable.toString(), companyList, premiumHelper);
                        String beforeSelected = "";
                        // The first insured person's sum insured is the value chosen before the
                        // switch; get(0) needs at least one person, and with no calculation the
                        // value stays empty.
                        if (premiumInfo != null) {
                            beforeSelected = premiumInfo.getInsuredPersonList().get(0).getSumInsured();
                        }
                        // The picker is shown only when there was a previous value and the new
                        // policy does not offer it. For example, a previous "500000" against
                        // options ["300000", "1000000"] shows it, while a previous value that is
                        // still offered hides it.
                        if (!sumInsuredValues.contains(beforeSelected) && !beforeSelected.equalsIgnoreCase("")) {
                            sumInsuredView.setVisibility(View.VISIBLE);
                        } else {
                            sumInsuredView.setVisibility(View.GONE);
                        }
                        // Any earlier sum-insured pick belonged to the previous policy, so it is
                        // cleared; this fires the sum-insured watcher, which then marks that field
                        // as empty.
                        sumInsuredList.setText("");
                    } else {
                        sumInsuredView.setVisibility(View.GONE);
                        // An emptied policy hides the sum-insured field and puts the select-policy
                        // message on the company field.
                        companyList.setError(getResources().getString(R.string.please_select_policy));

                    }

                } else if (type.equalsIgnoreCase("Company")) {
                    if (!editable.toString().equalsIgnoreCase("")) {
                        // Emptying the policy runs the policy watcher's empty branch, which puts a
                        // message on the company field; clearing the company error on the next
                        // line, after that, is what leaves the company field without an error.
                        policyList.setText("");
                        companyList.setError(null);
                    } else {
                        companyList.setError(getResources().getString(R.string.please_select_company));

                    }
                } else {

                    // Reads the field itself rather than editable; both hold the same text when
                    // this runs.
                    if (!sumInsuredList.getText().toString().equalsIgnoreCase("")) {
                        sumInsuredList.setError(null);
                    } else {
                        sumInsuredList.setError(getResources().getString(R.string.please_select_sum_insured));
                    }
                }
            }
        };
    }

    /**
     * Resolves the sum-insured options for a policy name as of the device's current date: company
     * text to company GUID, policy name to policy type GUID, then the policy's details and its
     * default subtype. The zone is 1 unless the policy uses zones, in which case the first zone
     * listed for the policy type is used.
     */
    private ArrayList<String> getSumInsuredList(String policyType, EditText companyList, PremiumCalculaterHelper premiumHelper) {
        int companyGUID = premiumHelper.getCompanyGUID(companyList.getText().toString());
        int policyTypeGUID;
        // A policy type GUID of 309 is replaced by 49, and 310 by 50, for every lookup below; any
        // other GUID is used as returned. The same lookup runs again on each branch with the same
        // arguments.
        if (premiumHelper.getPolicyTypeGUID(policyType, companyGUID, AgentAuxHelper.getMobileCurrentDate()) == 309) {
            policyTypeGUID = 49;
        } else if (premiumHelper.getPolicyTypeGUID(policyType, companyGUID, AgentAuxHelper.getMobileCurrentDate()) == 310) {
            policyTypeGUID = 50;
        } else {
            policyTypeGUID = premiumHelper.getPolicyTypeGUID(policyType, companyGUID, AgentAuxHelper.getMobileCurrentDate());
        }
        PolicyInfo policyInfo = premiumHelper.getPolicyDetails(policyTypeGUID, AgentAuxHelper.getMobileCurrentDate());
        int policySubtype = premiumHelper.getDefaultPolicySubtypeID(policyTypeGUID);
        int zoneGUID = 1;
        if (policyInfo.isZoneApplicable()) {
            ArrayList<ZoneInfo> zonesList = premiumHelper.getZoneDetails(policyTypeGUID);
            // get(0) needs the zone list to be non-empty whenever the policy uses zones.
            zoneGUID = zonesList.get(0).getZoneGUID();
        }
        return new ArrayList<>(premiumHelper.getSumInsuredValues(zoneGUID, policyTypeGUID, policySubtype));
    }

    /**
     * Wires the pickers and the apply button. The company dialog offers every company, minus the
     * current one when it has no policies of the current type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_policy, container, false);

        healthSharedViewModel = new ViewModelProvider(requireActivity()).get(HealthSharedPremiumViewModel.class);
        EditText companyList = rootView.findViewById(R.id.company_list);
        // Long-press is turned off on each picker field, so the text selection menu does not open
        // on them.
        companyList.setLongClickable(false);
        EditText policyList = rootView.findViewById(R.id.policy_list);
        policyList.setLongClickable(false);
        EditText sumInsuredList = rootView.findViewById(R.id.sum_insured_list);
        sumInsuredList.setLongClickable(false);

        TextInputLayout sumInsuredView = rootView.findViewById(R.id.sum_insured_view);

        Button switchToPage = rootView.findViewById(R.id.btn_apply_changes);
        PremiumCalculaterHelper premiumHelper = new PremiumCalculaterHelper(getActivity());
        ArrayList<String> companies = premiumHelper.getCompanies();
        premiumInfo = healthSharedViewModel.getPremiumInfo().getValue();

        // Both values are unboxed to int, so the view model must already hold them when this view
        // is created.
        int companyGUID = healthSharedViewModel.getCompanyGUID().getValue();
        int policyTypeGuid = healthSharedViewModel.getPolicyTypeGUID().getValue();

        String companyName = AgentAuxHelper.getHealthCompanyName(companyGUID, requireActivity());
        ArrayList<String> policiesList = premiumHelper.getPolicies(companyGUID, policyTypeGuid, AgentAuxHelper.getMobileCurrentDate());
        // The removal compares the upper-cased company name, so it only takes effect when the
        // company list holds the name in that form.
        if (policiesList.isEmpty()) {
            companies.remove(companyName.toUpperCase());
        }


        companyList.setOnClickListener(v -> {
            DialogList dialogList = new DialogList(getContext(), companies.toArray(new String[0]), companyList, false, getResources().getString(R.string.select_the_company));
            dialogList.show();
        });

        // Policies are always listed for the original policy type GUID under the company in the
        // field; with no company chosen, an error is shown instead of a dialog.
        policyList.setOnClickListener(view -> {
            int companyID = premiumHelper.getCompanyGUID(companyList.getText().toString());
            if (!companyList.getText().toString().equalsIgnoreCase("")) {
                ArrayList<String> policies = premiumHelper.getPolicies(companyID, policyTypeGuid, AgentAuxHelper.getMobileCurrentDate());
                DialogList dialogList = new DialogList(getContext(), policies.toArray(new String[0]), policyList, false, getResources().getString(R.string.select_the_policy));
                dialogList.show();

            } else {
                companyList.setError(getResources().getString(R.string.please_select_company));
            }


        });
        // All three watchers share the same helper, calculation reference and views, so each can
        // reset the others' fields.
        companyList.addTextChangedListener(addTextWatcher("Company", premiumHelper, premiumInfo, policyList, companyList, sumInsuredList, sumInsuredView));
        policyList.addTextChangedListener(addTextWatcher("Policy", premiumHelper, premiumInfo, policyList, companyList, sumInsuredList, sumInsuredView));
        sumInsuredList.addTextChangedListener(addTextWatcher("SumInsured", premiumHelper, premiumInfo, policyList, companyList, sumInsuredList, sumInsuredView));
        // The options are recomputed on every click from the current company and policy text.
        sumInsuredList.setOnClickListener(v -> {
            ArrayList<String> insuredList = getSumInsuredList(policyList.getText().toString(), companyList, premiumHelper);

            String[] sumInsuredArray = insuredList.toArray(new String[0]);
            AgentAuxHelper.createSingleChoiceDialog(getContext(), sumInsuredList, sumInsuredArray, requireActivity(), getResources().getString(R.string.select_sum_insured), false, new ArrayList<>(), new LinearLayout(requireActivity()));

        });


        // With no policy chosen, errors mark the policy field and, if empty, the company field.
        // With a calculation present, people are carried over to the new policy; without one, a
        // fresh calculator opens for the new policy type.
        switchToPage.setOnClickListener(view -> {
            String selectedPolicy = policyList.getText().toString();
            if (!selectedPolicy.equalsIgnoreCase("")) {
                int mCompanyGUID = premiumHelper.getCompanyGUID(companyList.getText().toString());
                int mPolicyTypeGuid = premiumHelper.getPolicyTypeGUID(policyList.getText().toString(), mCompanyGUID, AgentAuxHelper.getMobileCurrentDate());
                if (premiumInfo != null) {
                    AgentAuxHelper.setBacktrackingLogReport(requireContext(), "Switch Health Policy Action", "User Switching to " + policyList.getText().toString() + " in " + companyList.getText().toString(), "Switch Button", "Navigating to the Health Premium Calculator Activity");
                    // && binds tighter than ||, so this reads as (picker visible and filled) or
                    // picker hidden; a visible empty picker falls to the error below.
                    if (sumInsuredView.getVisibility() == View.VISIBLE && !sumInsuredList.getText().toString().equalsIgnoreCase("") || sumInsuredView.getVisibility() == View.GONE) {
                        String sumInsuredValue = "";
                        if (sumInsuredList.getText() != null) {
                            sumInsuredValue = sumInsuredList.getText().toString();
                        }
                        ArrayList<PolicyInfo> newPolicies = new ArrayList<>();
                        PolicyInfo newPolicy = premiumHelper.getPolicyDetails(mPolicyTypeGuid, AgentAuxHelper.getMobileCurrentDate());
                        ArrayList<InsuredPersonInfo> insuredPersonList = premiumInfo.getInsuredPersonList();
                        ArrayList<InsuredPersonInfo> newList = new ArrayList<>();
                        ArrayList<String> relation = premiumHelper.getRelationshipList(mPolicyTypeGuid);
                        // Calculation type 3 keeps only the first insured person.
                        if (newPolicy.getPremiumCalculationType() == 3) {
                            newList.add(insuredPersonList.get(0));
                            premiumInfo.setInsuredPersonList(newList);
                        } else {
                            // Otherwise people are kept, in order, when their relationship is in
                            // the new policy's relationship list. If there are more people than
                            // the new policy allows, only the first maximum entries are checked: a
                            // maximum of 2 with 4 people checks persons 0 and 1. The list is
                            // replaced only when at least one person matches, so with no match the
                            // calculation keeps its old list.
                            if (newPolicy.getMaxNoOfPersons() < premiumInfo.getInsuredPersonList().size()) {
                                for (int i = 0; i < newPolicy.getMaxNoOfPersons(); i++) {
                                    if (relation.contains(insuredPersonList.get(i).getReltionShip())) {
                                        newList.add(insuredPersonList.get(i));
                                        premiumInfo.setInsuredPersonList(newList);
                                    }
                                }
                            } else {
                                for (int i = 0; i < insuredPersonList.size(); i++) {
                                    if (relation.contains(insuredPersonList.get(i).getReltionShip())) {
                                        newList.add(insuredPersonList.get(i));
                                        premiumInfo.setInsuredPersonList(newList);
                                    }
                                }
                            }
                        }
                        newPolicies.add(newPolicy);
                        SavedPolicyInfo policyInfo = new SavedPolicyInfo();

                        // The current calculation is copied into a saved-policy object that the
                        // comparison helpers use as the base.
                        HealthPremiumCalculationHelper.setValuesToPolicyInfoFromPremiumCalculationInfo(policyInfo, premiumInfo);
                        ComparisonCalculation comparisonCalculation = new ComparisonCalculation(requireActivity());
                        // Builds comparison entries for the single new policy, then fills their
                        // insured people and policy data with the chosen sum insured, which is
                        // empty when the picker stayed hidden.
                        ArrayList<SavedPolicyInfo> comparedList = comparisonCalculation.initializeComparedPolicyList(newPolicies, policyInfo);
                        comparisonCalculation.setInsuredPersonListInComparisonPolicies(comparedList, policyInfo, sumInsuredValue);
                        comparisonCalculation.setPolicyData(comparedList, policyInfo, sumInsuredValue);
                        // With the base at index 0, index 1 is the entry for the new policy, and
                        // that entry is what the calculator receives.
                        comparedList.add(0, policyInfo);
                        SavedPolicyInfo selectedPolicyInfo = comparedList.get(1);
                        Intent intent = new Intent(requireActivity(), HealthPremiumCalculatorActivity.class);
                        Bundle bundle = new Bundle();
                        selectedPolicyInfo.getPremiumCalculationInfo().setFromComparison(false);
                        intent.putExtra("Class", "Comparison");
                        intent.putExtra("isSaved", true);
                        intent.putExtra("isChangePolicy", true);
                        intent.putExtra("PolicyInfo", selectedPolicyInfo);
                        intent.putExtra("BUNDLE", bundle);
                        intent.putExtra("companyGUID", mCompanyGUID);
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
                        Bundle animationBundle = options.toBundle();

                        // Started on the hosting activity with request code 2000, so the result
                        // goes to that activity, with a scale-up animation from the pressed
                        // button.
                        ActivityCompat.startActivityForResult(requireActivity(), intent, 2000, animationBundle);

                    } else {
                        sumInsuredList.setError(getResources().getString(R.string.please_select_sum_insured));
                    }
                } else {
                    // Without a calculation, only the new policy type GUID and isSaved false are
                    // passed, and the calculator is started without waiting for a result.
                    Intent intent = new Intent(requireActivity(), HealthPremiumCalculatorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("policyTypeGUID", mPolicyTypeGuid);
                    intent.putExtra("isSaved", false);
                    requireActivity().startActivity(intent);
                }
            } else {
                policyList.setError(getResources().getString(R.string.please_select_policy));
                if (companyList.getText().toString().isEmpty()) {
                    companyList.setError(getResources().getString(R.string.please_select_company));
                }
            }
        });


        return rootView;
    }

    /**
     * Dismisses any dialog held by the alert dialog helper and drops the calculation reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        premiumInfo = null;
    }

    /**
     * Refreshes the field from the view model on return; the watchers keep the reference they were
     * built with.
     */
    @Override
    public void onResume() {
        super.onResume();
        premiumInfo = healthSharedViewModel.getPremiumInfo().getValue();
    }
}
