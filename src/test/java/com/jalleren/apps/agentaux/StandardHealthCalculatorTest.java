/*
 * End-to-end Robolectric tests of the standard health premium calculator. Before each test the app
 * starts and the standard health policy list opens; openPolicyOfCompany then picks one company's
 * policy from that list. Each test waits for the premium fragment's view, fills member rows
 * through CalculatorHost helpers and checks the net premium field. It then checks the header of
 * the summary sheet or the error footer. Rows are addressed by index, so their order after adds
 * and removals matters.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalleren.apps.agentaux.Fragments.StandardHealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalleren.apps.agentaux.CalculatorHost.addMember;
import static com.jalleren.apps.agentaux.CalculatorHost.awaitFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseAge;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.enterFloaterFamily;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.launch;
import static com.jalleren.apps.agentaux.CalculatorHost.member;
import static com.jalleren.apps.agentaux.CalculatorHost.summaryHeader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Standard health: policy 8 (New India, "Corona Kavach Policy") opened from the
 * standard health list, priced for one member and for a floater family (3.5 months, the first
 * period), and a floater family over the limits refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardHealthCalculatorTest {

    /**
     * Set anew in startApp before every test; openPolicyOfCompany searches this list for the
     * company's policy.
     */
    private StandardHealthPolicyListActivity policyList;

    @Before
    public void startApp() {
        CalculatorHost.startApp();
        // The list the dashboard's card with key 200 opens (CheckSubscriptionStatus.getSubscription).
        policyList = launch(StandardHealthPolicyListActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.jalleren.apps.agentaux", StandardHealthPolicyListActivity.class.getName()).putExtra("Classname", ""));
    }

    /** Self 30, SI 300000, 3.5 months → 1500 + GST 270 = 1770. */
    @Test
    public void individualPremiumOnTheSummary() {
        StandardHealthCalculatorActivity calculator = openPolicyOfCompany(1);
        // awaitFragment waits until the fragment is attached; requireView would throw if it had no
        // view yet.
        View root = awaitFragment(calculator, StandardHealthPremiumCalculatorFragment.class).requireView();

        chooseAge(member(root, 0), "30");
        // The sum-insured tap opens a choice dialog; idle lets it show before chooseInLatestDialog
        // picks the amount.
        member(root, 0).findViewById(R.id.sum_insured_individual).performClick();
        idle();
        chooseInLatestDialog("300000");

        // The net value includes GST and shows the rupee sign, a space and a whole number: 1500
        // plus 18% is 1500 + 270 = 1770.
        assertEquals("₹ 1770", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        String summary = summaryHeader(root, calculator, StandardHealthSummarySheetActivity.class);
        assertTrue(summary, summary.contains("1500"));
        assertTrue(summary, summary.contains("270"));
        assertTrue(summary, summary.contains("1770"));
    }

    /** Floater Self 40, Spouse 35, Son 8, SI 300000, 3.5 months → 4000 + GST 720 = 4720. */
    @Test
    public void floaterFamilyPremiumOnTheSummary() {
        StandardHealthCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, StandardHealthPremiumCalculatorFragment.class).requireView();

        // The helper builds the floater family and adds a third member with the relation and age
        // given here.
        enterFloaterFamily(root, "Son", "8");

        assertEquals("₹ 4720", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        String summary = summaryHeader(root, calculator, StandardHealthSummarySheetActivity.class);
        assertTrue(summary, summary.contains("4000"));
        assertTrue(summary, summary.contains("720"));
        assertTrue(summary, summary.contains("4720"));
    }

    /**
     * Policy 2 (National), the same family, each member rated on its own: 2100 + 1575 + 1050 =
     * 4725, 10% floater discount for three members, GST 18% → 5018.
     */
    @Test
    public void secondPolicyFloaterFamilyPremium() {
        StandardHealthCalculatorActivity calculator = openPolicyOfCompany(2);
        View root = awaitFragment(calculator, StandardHealthPremiumCalculatorFragment.class).requireView();

        enterFloaterFamily(root, "Son", "8");

        // 4725 less the 10% floater discount is 4252.5; 18% GST adds 765.45, giving 5017.95, which
        // shows rounded as 5018.
        assertEquals("₹ 5018", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        String summary = summaryHeader(root, calculator, StandardHealthSummarySheetActivity.class);
        assertTrue(summary, summary.contains("4725"));
        assertTrue(summary, summary.contains("5018"));
    }

    /** Floater Self, Spouse and Father: three adults are more than the family allows. */
    @Test
    public void floaterWithThreeAdultsIsRefused() {
        StandardHealthCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, StandardHealthPremiumCalculatorFragment.class).requireView();

        // Adding Father at 65 beside Self and Spouse makes three adults, one over the limit of
        // two.
        enterFloaterFamily(root, "Father", "65");

        // On refusal the premium footer is hidden and the error footer shown in its place.
        assertEquals(View.GONE, root.findViewById(R.id.footer_info_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.footer_error_layout).getVisibility());
        assertEquals("You should add maximum 2 adults and 3 children only",
                ((TextView) root.findViewById(R.id.err_text_age_constraints)).getText().toString());
    }

    /**
     * Spouse and Son added, Spouse removed, Father added: Father's remove button removes Father,
     * and Son stays.
     */
    @Test
    public void memberAddedAfterARemovalIsTheOneItsButtonRemoves() {
        StandardHealthCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, StandardHealthPremiumCalculatorFragment.class).requireView();

        addMember(root, "Spouse");
        addMember(root, "Son");
        // Rows are Self, Spouse and Son at this point, so row 1 is Spouse; confirmDialog accepts
        // the removal prompt.
        member(root, 1).findViewById(R.id.insurer_remove).performClick();
        idle();
        AppHost.confirmDialog();
        addMember(root, "Father");
        // After the removal the rows are Self, Son and Father, so row 2 is Father; removing it
        // must leave Self and Son.
        member(root, 2).findViewById(R.id.insurer_remove).performClick();
        idle();
        AppHost.confirmDialog();

        assertEquals(2, ((LinearLayout) root.findViewById(R.id.insurer_block)).getChildCount());
        assertEquals("Son", ((EditText) member(root, 1).findViewById(R.id.relationShip)).getText().toString());
    }

    private StandardHealthCalculatorActivity openPolicyOfCompany(int companyId) {
        // The company name is looked up by id, with the policy list as context, and then matched
        // in the list.
        return CalculatorHost.openPolicyOfCompany(policyList, AgentAuxHelper.getStandardHealthCompanyName(companyId, policyList),
                StandardHealthCalculatorActivity.class);
    }
}
