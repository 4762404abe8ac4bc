/*
 * Lets the user choose up to two motor policies to compare with a base policy, then opens
 * MotorComparisonActivity. onCreate reads the base policy, summary and premium calculation info
 * from the BUNDLE extra. It asks MotorPremiumCalculatorHelper for the policy type, which goes into
 * the title, and for the comparable policies matching the base policy's vehicle type and company
 * GUID, and shows those in a RecyclerView. The adapter is given selectedPolicyList, which
 * onPolicySelection grows and shrinks. The compare button forwards the same three extras plus that
 * list.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ComparableMotorPolicySelectionListAdaptor;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.MotorPremiumCalculatorHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyTypeInfo;
import com.jalleren.apps.agentaux.MotorUtils.MotorPremiumCalculationInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;

import java.util.ArrayList;
import java.util.Objects;

public class MotorComparisionPolicySelectionActivity extends AppCompatActivity {

    MotorPremiumCalculatorHelper premiumCalculatorHelper;
    /**
     * The same list instance is handed to the adapter, edited in place by onPolicySelection and
     * sent on as ComparePolicyList.
     */
    public ArrayList<MotorPolicyInfo> selectedPolicyList = new ArrayList<>();
    ComparableMotorPolicySelectionListAdaptor policyListAdapter;
    SummaryInfo summaryInfo;
    SavedMotorPolicyInfo basePolicy;
    MotorPremiumCalculationInfo premiumCalculationInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison_policy_selection);

// Initialize the ErrorHandler
        ErrorHandler.toCatch(this, "", "", "", "");

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true)
        );

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.Pager2), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
        );
        //Assigning Variables
        RecyclerView userListView = findViewById(R.id.comparable_policies_adapter);
        Button next = findViewById(R.id.compare_button);
        Button scroll = findViewById(R.id.scroll_up);

        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        // Only the bundle is null-checked. basePolicy and premiumCalculationInfo are dereferenced
        // right away for the type lookup, so a missing extra fails inside onCreate.
        basePolicy = (SavedMotorPolicyInfo) Objects.requireNonNull(bundle).getSerializable("BasePolicy");
        summaryInfo = (SummaryInfo) bundle.getSerializable("SummaryInfo");
        premiumCalculationInfo = (MotorPremiumCalculationInfo) bundle.getSerializable("MotorPremiumCalculationInfo");

        premiumCalculatorHelper = new MotorPremiumCalculatorHelper(this);

        // Fetch type information
        MotorPolicyTypeInfo typeInfo = premiumCalculatorHelper.getMotorPolicyType(basePolicy.getMotorPolicyTypeID(), premiumCalculationInfo.getCompanyID());

        // Combine title and type with a space
        setTitle(getResources().getString(R.string.select) + " " + typeInfo.getType());

        // The comparable policies are looked up by this base policy's vehicle type ID and company
        // GUID.
        MotorPolicyInfo motorInfo = basePolicy.getMotorPremiumCalculationInfo().getMotorPolicyInfo();
        // Get The Comparable Policy List
        ArrayList<MotorPolicyInfo> comparablePolicyList = premiumCalculatorHelper.getComparablePolicyList(motorInfo.getVehicleTypeID(), motorInfo.getCompanyGUID());

        // Set up RecyclerView
        userListView.setLayoutManager(new LinearLayoutManager(this));
        policyListAdapter = new ComparableMotorPolicySelectionListAdaptor(this, comparablePolicyList, selectedPolicyList);
        userListView.setAdapter(policyListAdapter);


        next.setOnClickListener(v -> {
            // With nothing selected, the user gets a popup and stays on this screen. Otherwise the
            // four extras are bundled under BUNDLE for MotorComparisonActivity.
            if (!selectedPolicyList.isEmpty()) {
                Intent intent = new Intent(this, MotorComparisonActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("BasePolicy", basePolicy);
                extras.putSerializable("SummaryInfo", summaryInfo);
                extras.putSerializable("MotorPremiumCalculationInfo", premiumCalculationInfo);
                extras.putSerializable("ComparePolicyList", selectedPolicyList);
                intent.putExtra("BUNDLE", extras);

                startActivity(intent);
            } else {
                AgentAuxHelper.showResponsePopUpMessage(getResources().getString(R.string.select_one_policy_to_compare), this,
                        getResources().getString(R.string.no_policies_selected));
            }
        });

        ScrollBtnHelper.setupScrollListener(userListView, scroll);

        // The search setup needs the adapter, so it runs after the adapter is created.
        SearchMenuProvider.setupSearchMenu(this, this, policyListAdapter, this);

    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
    }


    /**
     * Returns whether the check change was accepted. Checking adds the policy while fewer than two
     * are selected. Unchecking removes it and always returns true, even if the policy was not in
     * the list.
     */
    public boolean onPolicySelection(MotorPolicyInfo policyInfo, boolean isChecked) {
        if (isChecked) {
            int maxPolicies = 2;
            // For example, sizes 0 and 1 accept a check, so at most two policies are held. At size
            // 2, a third check shows the limit popup, returns false and leaves the list unchanged.
            if (selectedPolicyList.size() < maxPolicies) {
                selectedPolicyList.add(policyInfo);
                return true;
            } else {
                // Maximum selection reached
                AgentAuxHelper.showResponsePopUpMessage(getResources().getString(R.string.comapre_restriction_message), this,
                        getResources().getString(R.string.Comparison_Limit_alert));
                return false;
            }
        } else {
            // remove compares with equals and drops only the first matching entry.
            selectedPolicyList.remove(policyInfo);
            return true;
        }
    }

}
