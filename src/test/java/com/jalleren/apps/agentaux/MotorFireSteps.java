package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.FireFragment;
import com.jalleren.apps.agentaux.Fragments.MotorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;

import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.dismissDialogs;
import static com.jalleren.apps.agentaux.CalculatorHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.launch;

/**
 * Steps shared by the motor and fire tests: a company's policy list, its motor or fire tab, a
 * policy card click through the subscription gate, and filling the calculator's form.
 */
final class MotorFireSteps {

    private MotorFireSteps() {
    }

    /** PolicyListActivity for the company GUID, as the dashboard's company card opens it. */
    static PolicyListActivity openCompany(String companyGuid) {
        return launch(PolicyListActivity.class, new Intent(Intent.ACTION_VIEW)
                .setClassName("com.jalleren.apps.agentaux", PolicyListActivity.class.getName())
                .putExtra("Classname", companyGuid));
    }

    /** Selects the tab whose title is the given text. */
    static void selectTab(PolicyListActivity policyList, String title) {
        TabLayout tabs = policyList.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View custom = tabs.getTabAt(i).getCustomView();
            if (custom instanceof android.widget.TextView && title.contentEquals(((android.widget.TextView) custom).getText())) {
                tabs.getTabAt(i).select();
                idle();
                return;
            }
        }
        StringBuilder found = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            found.append(((android.widget.TextView) tabs.getTabAt(i).getCustomView()).getText()).append(' ').append(tabs.getTabAt(i).getText()).append(';');
        }
        throw new AssertionError("no tab " + title + " in " + found);
    }

    /** Clicks the policy's card in the list of the given fragment. */
    static void clickPolicy(Fragment listFragment, String policyName) {
        RecyclerView recyclerView = listFragment.requireView().findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && policyName.contentEquals(holder.text_policyName.getText())) {
                holder.cardView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("policy " + policyName + " is not listed");
    }

    /** Company → motor tab → card → gate (local state set to paid) → calculator. */
    static MotorPremiumCalculatorActivity openMotorPolicy(String companyGuid, String policyName) {
        PolicyListActivity policyList = openCompany(companyGuid);
        CalculatorHost.markPolicySubscriptionPaid(policyList);
        selectTab(policyList, policyList.getString(R.string.motor));
        clickPolicy(findFragment(policyList, MotorFragment.class), policyName);
        return followTo(policyList, MotorPremiumCalculatorActivity.class);
    }

    /** Company → fire tab → card → gate (local state set to paid) → calculator. */
    static FirePremiumCalculatorActivity openFirePolicy(String companyGuid, String policyName) {
        PolicyListActivity policyList = openCompany(companyGuid);
        CalculatorHost.markPolicySubscriptionPaid(policyList);
        selectTab(policyList, policyList.getString(R.string.fire));
        clickPolicy(findFragment(policyList, FireFragment.class), policyName);
        return followTo(policyList, FirePremiumCalculatorActivity.class);
    }

    /** Picks an item of a motor form dropdown (found by its view ID tag). */
    static void chooseMotor(MotorPremiumCalculatorFragment fragment, int viewId, String item) {
        fragment.requireView().findViewWithTag(viewId).performClick();
        idle();
        chooseInLatestDialog(item);
        dismissDialogs();
    }

    /** Types a motor form text field and leaves it, as the agent does. */
    static void typeMotor(MotorPremiumCalculatorFragment fragment, int viewId, String value) {
        EditText field = fragment.requireView().findViewWithTag(viewId);
        field.requestFocus();
        field.setText(value);
        field.clearFocus();
        idle();
        dismissDialogs();
    }

    /**
     * The data authors' worked example: Zone A (default), age 1–2 years, 1000–1500 cc, showroom
     * price 600000, NCB 20, no add-ons, IDV box unticked.
     */
    static void fillPrivateCar(MotorPremiumCalculatorFragment fragment) {
        typeMotor(fragment, 6, "600000");
        chooseMotor(fragment, 4, "Exceeding 1 year but not exceeding 2 years");
        chooseMotor(fragment, 5, "Exceeding 1000 cc but not exceeding 1500 cc");
        chooseMotor(fragment, 10, "20");
    }
}
