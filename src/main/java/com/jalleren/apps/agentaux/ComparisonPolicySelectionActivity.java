/*
 * Lists insurance policies for the user to pick from, in one of two modes chosen by the
 * "isCategory" intent extra. In category mode it shows a category's policies for the current
 * premium type, and an individual/floater switch re-queries that list and swaps in a new
 * PolicyListAdapter with a rebound search menu. The compare button is hidden in this mode.
 * Otherwise it shows the policies comparable to the base policy from the "BUNDLE" extra, gathers
 * picks into selectedPolicyList through onPolicySelection, and the compare button sends the base
 * policy and picks to ComparisonActivity. premiumTypeId and the current adapter are fields because
 * the switch listener changes them after onCreate returns.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Adapters.ComparablePolicySelectionListAdaptor;
import com.jalleren.apps.agentaux.Adapters.PolicyListAdapter;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.PremiumCalculaterHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.SearchMenuProvider;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.Utils.PolicyCategoryTypeInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class ComparisonPolicySelectionActivity extends AppCompatActivity implements  AsyncTaskListener {
    PremiumCalculaterHelper premiumCalculator;
    /**
     * Shared with ComparablePolicySelectionListAdaptor, which receives this same list instance. It
     * is also what the compare button sends on, so selections seen by the adapter and by the
     * comparison screen stay in step.
     */
    public ArrayList<PolicyInfo> selectedPolicyList = new ArrayList<>();
    PolicyListAdapter policyAdapter;
    ComparablePolicySelectionListAdaptor comparableAdapter;
    boolean categoryMode;
    /**
     * Starts as the individual premium type in category mode and is flipped by the floater switch.
     * Every category list query reads it, so it must be updated before re-querying.
     */
    int premiumTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comparison_policy_selection);

        ErrorHandler.toCatch(this, "", "", "", "");

        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true));

        View premiumLayout = findViewById(R.id.Pager2);
        ViewCompat.setOnApplyWindowInsetsListener(premiumLayout, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false,
                true, true, true));

        RecyclerView comparablePoliciesListRecyclerView = findViewById(R.id.comparable_policies_adapter);
        ViewCompat.setOnApplyWindowInsetsListener(comparablePoliciesListRecyclerView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets,
                false, true, true, true));

        Button compareButton = findViewById(R.id.compare_button);

        Button scroll_up = findViewById(R.id.scroll_up);

        Intent i = getIntent();

        Bundle bundle = i.getBundleExtra("BUNDLE");

        // The bundle must be present in both modes, or requireNonNull throws. The base policy
        // inside it may be null in category mode, because only the comparison branch requires it.
        SavedPolicyInfo objCurrentInfo = (SavedPolicyInfo) Objects.requireNonNull(bundle).getSerializable("BasePolicy");
        categoryMode = i.getBooleanExtra("isCategory", false);

        if (categoryMode) {
            ViewCompat.setOnApplyWindowInsetsListener(scroll_up, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false,
                    true, true, true));
        }

        premiumCalculator = new PremiumCalculaterHelper(this);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) comparablePoliciesListRecyclerView.getLayoutParams();

        // Comparison mode keeps the compare button visible and reserves 45dp below the list.
        // Category mode hides that button and removes the margin.
        if (categoryMode) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_45dp));
        }

        comparablePoliciesListRecyclerView.setLayoutParams(lp);

        if (categoryMode) {
            SwitchCompat floater_toggle = findViewById(R.id.category_toggle);
            TextView individual = findViewById(R.id.category_individual);
            TextView floater = findViewById(R.id.category_floater);

            floater_toggle.setVisibility(View.VISIBLE);
            individual.setVisibility(View.VISIBLE);
            floater.setVisibility(View.VISIBLE);

            individual.setTextColor(getResources().getColor(R.color.colorAccent));
            individual.setTypeface(Typeface.DEFAULT_BOLD);
            individual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_person_accent_24, 0, 0, 0);
            premiumTypeId = AgentAuxUtils.HealthIndividualpremiumTypeID;

            String categoryName = i.getStringExtra("Name");
            int categoryId = i.getIntExtra("PolicyCategoryTypeID", -1);

            setTitle(categoryName);

            // Computed once and captured by the switch listener, so later re-queries reuse this
            // group code while taking a fresh current date each time.
            String groupCode = premiumCalculator.disActiveCompany();

            String mobileCurrentDate = AgentAuxHelper.getMobileCurrentDate();

            ArrayList<PolicyInfo> polList = premiumCalculator.getCategoryPolicyList(categoryId, groupCode, premiumTypeId, mobileCurrentDate);

            comparablePoliciesListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            policyAdapter = new PolicyListAdapter(this, polList, savedInstanceState, this, false, true);
            comparablePoliciesListRecyclerView.setAdapter(policyAdapter);
            compareButton.setVisibility(View.GONE);

            // Tapping a label only changes the switch when it is not already on that side. Tapping
            // the active label therefore does nothing, and the checked-change listener below does
            // all the restyling and reloading.
            floater.setOnClickListener((View.OnClickListener) view -> {
                if (!(floater_toggle.isChecked())) {
                    floater_toggle.setChecked(true);
                }
            });

            individual.setOnClickListener((View.OnClickListener) view -> {
                if (floater_toggle.isChecked()) {
                    floater_toggle.setChecked(false);
                }
            });

            // Checked means floater and unchecked means individual. Each branch sets premiumTypeId
            // first, because the shared re-query after the if/else depends on it.
            floater_toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    premiumTypeId = AgentAuxUtils.HealthFloaterpremiumTypeID;
                    floater.setTextColor(getResources().getColor(R.color.colorAccent));
                    floater.setTypeface(Typeface.DEFAULT_BOLD);
                    individual.setTextColor(getResources().getColor(R.color.disabled_text_color));
                    individual.setTypeface(Typeface.DEFAULT);

                    individual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_person_disable24, 0, 0, 0);
                    floater.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_supervisor_account_accent_24, 0);

                } else {
                    premiumTypeId = AgentAuxUtils.HealthIndividualpremiumTypeID;

                    individual.setTextColor(getResources().getColor(R.color.colorAccent));
                    individual.setTypeface(Typeface.DEFAULT_BOLD);
                    floater.setTextColor(getResources().getColor(R.color.disabled_text_color));
                    floater.setTypeface(Typeface.DEFAULT);

                    individual.setCompoundDrawablesWithIntrinsicBounds(R.drawable.baseline_person_accent_24, 0, 0, 0);
                    floater.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.baseline_supervisor_disable_24, 0);
                }

                // Builds a brand-new adapter rather than updating the old one. The search menu is
                // then re-attached to that adapter and the options menu invalidated, so searches
                // filter the list now on screen rather than the discarded one.
                ArrayList<PolicyInfo> polList1 = premiumCalculator.getCategoryPolicyList(categoryId, groupCode, premiumTypeId, AgentAuxHelper.getMobileCurrentDate());

                policyAdapter = new PolicyListAdapter(this, polList1, savedInstanceState, this, false, true);
                comparablePoliciesListRecyclerView.setAdapter(policyAdapter);
                SearchMenuProvider.setupSearchMenu(this, this, policyAdapter, this);
                invalidateOptionsMenu();

            });

            // With no compare button in category mode, the scroll-up button is pinned to the
            // parent's bottom edge.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scroll_up.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scroll_up.setLayoutParams(params);

        } else {

            // Comparison mode cannot work without a base policy, since its category and type GUID
            // drive both the title and the comparable-policy query.
            Objects.requireNonNull(objCurrentInfo);

            PolicyCategoryTypeInfo policyCategoryInfo = premiumCalculator.getPolicyCategoryTypeInfo(objCurrentInfo.getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());

            setTitle(getResources().getString(R.string.select) + " " + policyCategoryInfo.getName() + " " +
                    getResources().getString(R.string.policies));

            PolicyInfo objPolicyInfo = objCurrentInfo.getPremiumCalculationInfo().getObjPolicyInfo();

            String mobileCurrentDate = AgentAuxHelper.getMobileCurrentDate();

            ArrayList<PolicyInfo> polList = premiumCalculator.getComparablePolicyList(objPolicyInfo.getPolicyTypeGUID(),
                    objPolicyInfo.getPolicyCategoryTypeID(), mobileCurrentDate);

            comparablePoliciesListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            comparableAdapter = new ComparablePolicySelectionListAdaptor(this, polList, selectedPolicyList);
            comparablePoliciesListRecyclerView.setAdapter(comparableAdapter);

            // An empty selection shows a "no policies selected" popup instead of opening the
            // comparison. Otherwise the selection list is passed as a serializable extra alongside
            // the base policy.
            compareButton.setOnClickListener((View.OnClickListener) view -> {
                if (!(selectedPolicyList.isEmpty())) {
                    Intent intent = new Intent(this, ComparisonActivity.class);
                    Bundle bundleData = new Bundle();

                    bundleData.putSerializable("BasePolicy", objCurrentInfo);
                    bundleData.putSerializable("ComparePolicyList", selectedPolicyList);
                    intent.putExtra("BUNDLE", bundleData);

                    startActivity(intent);

                } else {
                    String message = getResources().getString(R.string.select_one_policy_to_compare);
                    AgentAuxHelper.showResponsePopUpMessage(message, this, getResources().getString(R.string.no_policies_selected));
                }
            });
        }

        ScrollBtnHelper.setupScrollListener(comparablePoliciesListRecyclerView, scroll_up);

        // policyAdapter is always assigned in category mode, so this picks the category adapter
        // there and comparableAdapter in comparison mode.
        if (categoryMode && policyAdapter != null) {
            SearchMenuProvider.setupSearchMenu(this, this, policyAdapter, this);
        } else {
            SearchMenuProvider.setupSearchMenu(this, this, comparableAdapter, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    /**
     * Returns whether the requested check state was recorded. A check is accepted only while fewer
     * than two policies are selected. For example, with two already chosen, a third check shows
     * the limit popup and returns false, leaving the list at two.
     */
    public boolean onPolicySelection(PolicyInfo objPolicyInfo, boolean isChecked) {
        if (isChecked) {
            if (selectedPolicyList.size() < 2) {
                selectedPolicyList.add(objPolicyInfo);
                return true;
            } else {
                AgentAuxHelper.showResponsePopUpMessage(getResources().getString(R.string.comapre_restriction_message), this,
                        getResources().getString(R.string.Comparison_Limit_alert));
                return false;
            }
        } else {
            // Unchecking removes the first matching entry by equals and still returns true when
            // the policy was not in the list.
            selectedPolicyList.remove(objPolicyInfo);
            return true;
        }
    }

    /**
     * The async callback is implemented with an empty body, so completed requests have no effect
     * on this screen.
     */
    @Override
    public void onRequestCompleted(JSONObject results, Integer requestcode) {

    }
}
