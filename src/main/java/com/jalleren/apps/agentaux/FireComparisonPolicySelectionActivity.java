/*
 * Lets the user pick at most two comparable fire policies to set against a saved policy, then
 * opens the comparison screen with them. onCreate reads the saved policy, summary and calculation
 * info from the incoming "BUNDLE" extra. It asks FireCalculatorHelper for candidates that match
 * the policy's type ID and company GUID, and binds them to an adapter that holds the same
 * selectedPolicyList that onPolicySelection changes. The compare button repacks the three received
 * objects plus the current selection into a new bundle for FireComparisonActivity.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ComparableFirePolicySelectionListAdaptor;
import com.jalleren.apps.agentaux.DatabaseHelper.FireCalculatorHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePremiumCalculationInfo;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;

import java.util.ArrayList;
import java.util.Objects;

public class FireComparisonPolicySelectionActivity extends AppCompatActivity {
    /**
     * The adapter and the compare click handler share this one list by reference, so whatever
     * onPolicySelection adds or removes is exactly what gets forwarded.
     */
    public ArrayList<FirePolicyInfo> selectedPolicyList = new ArrayList<>();
    ComparableFirePolicySelectionListAdaptor adapter;
    FireCalculatorHelper calculatorHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison_policy_selection);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v,insets,  true, false, true, true));
        View pager =  findViewById(R.id.Pager2);
        ViewCompat.setOnApplyWindowInsetsListener(pager, (v, insets) ->AgentAuxHelper.onApplyWindowInsets(v,insets, false, true, true, true));
        // A named reference to the activity, used inside the click lambda as the Intent context
        // and as the owner of the popup.
        FireComparisonPolicySelectionActivity activity = this;
        RecyclerView recyclerView = findViewById(R.id.comparable_policies_adapter);
        View compareButtonView = findViewById(R.id.compare_button);
        Button scrollUpButton = findViewById(R.id.scroll_up);
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // Throws NullPointerException at once if the launching intent has no "BUNDLE" extra,
        // rather than failing later at getSerializable.
        Objects.requireNonNull(bundle);
        FireSummaryInfo summaryInfo = (FireSummaryInfo) bundle.getSerializable("SummaryInfo");
        SavedFirePolicyInfo savedFirePolicyInfo = (SavedFirePolicyInfo)bundle.getSerializable("PolicyInfo");
        FirePremiumCalculationInfo firePremiumCalculationInfo = (FirePremiumCalculationInfo)bundle.getSerializable("FirePremiumCalculationInfo");
        calculatorHelper = new FireCalculatorHelper(this);
        String selectString = getResources().getString(R.string.select);
        // Only the saved policy is null-checked, because it is dereferenced here; summary and
        // calculation info are just forwarded, so null values pass through unchanged.
        Objects.requireNonNull(savedFirePolicyInfo);
        // The title is the localized "select" string, a space, and the policy name looked up by
        // ID.
        setTitle(selectString + " " + calculatorHelper.getFirePolicyName(savedFirePolicyInfo.getFirePolicyID()));
        // The comparison criteria come from the policy nested inside the saved calculation info,
        // not from the separately passed firePremiumCalculationInfo.
        FirePolicyInfo firePolicyInfo = savedFirePolicyInfo.getFirePremiumCalculationInfo().getFirePolicyInfo();
        ArrayList<FirePolicyInfo> comparePoliciesList =  calculatorHelper.getComparablePolicyList(firePolicyInfo.getPolicyTypeID(),firePolicyInfo.getCompanyGUID());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter =  new ComparableFirePolicySelectionListAdaptor(this, comparePoliciesList,selectedPolicyList);
        recyclerView.setAdapter(adapter);

        // With no candidates only a popup appears and the compare button never gets a click
        // listener, so tapping it does nothing.
        if (comparePoliciesList.isEmpty()) {
            AgentAuxHelper.showResponsePopUpMessage(getResources().getString(R.string.no_similar_policy_compare), this, getResources().getString(R.string.comparison_not_available));
        } else {
            compareButtonView.setOnClickListener(v -> {
                // An empty selection shows a popup instead of launching the comparison screen.
                if (!selectedPolicyList.isEmpty()){
                    Intent intent = new Intent(activity, FireComparisonActivity.class);
                    Bundle intentBundle = new Bundle();
                    intentBundle.putSerializable("PolicyInfo", savedFirePolicyInfo);
                    intentBundle.putSerializable("SummaryInfo", summaryInfo);
                    intentBundle.putSerializable("FirePremiumCalculationInfo", firePremiumCalculationInfo);
                    // Holds one or two policies, as they stand at the moment of the tap.
                    intentBundle.putSerializable("ComparePolicyList", selectedPolicyList);
                    intent.putExtra("BUNDLE", intentBundle);
                    startActivity(intent);
                }
                else {
                    AgentAuxHelper.showResponsePopUpMessage(getResources().getString(R.string.select_one_policy_to_compare), activity, getResources().getString(R.string.no_policies_selected));
                }
            });
        }
        ScrollBtnHelper.setupScrollListener(recyclerView, scrollUpButton);
        SearchMenuProvider.setupSearchMenu(this, this,adapter, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any dialog that AlertDialogHelper still has open when the activity is destroyed.
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    // At most two policies can be selected for comparison.
    public boolean onPolicySelection(FirePolicyInfo firePolicyInfo, boolean isChecked) {
        // The return value says whether the change was accepted; it is false only when a third
        // policy would be checked.
        if (isChecked) {
            // For example, with two entries already present a further check shows the limit popup
            // and adds nothing. No duplicate check is made here.
            if (selectedPolicyList.size()<2) {
                selectedPolicyList.add(firePolicyInfo);
                return true;
            }
            AgentAuxHelper.showResponsePopUpMessage(getResources().getString(R.string.comapre_restriction_message), this,getResources().getString(R.string.Comparison_Limit_alert));
            return false;
        }
        // Removal uses equals(); if the policy is not in the list, the list stays unchanged and
        // the method still returns true.
        selectedPolicyList.remove(firePolicyInfo);
        return true;
    }
}
