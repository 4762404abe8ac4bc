/*
 * Drives the Arogya Sanjeevani premium calculator under Robolectric as a user would. Before each
 * test the app is started and the policy list is launched. Each test then taps the company 1 card
 * to reach the calculator and fills the form through CalculatorHost steps. Finally it checks the
 * net premium field and, for priced cases, the summary screen's header. The list must exist before
 * openPolicyOfCompany can search its cards.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalleren.apps.agentaux.Fragments.ArogyaSanjeevaniHealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
 * Arogya Sanjeevani: policy 1 (New India) opened from the Arogya Sanjeevani list,
 * priced for one member and for a floater family, and a floater family over the limits refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ArogyaSanjeevaniCalculatorTest {

    /**
     * Launched fresh before every test; openPolicyOfCompany reads its cards and its
     * started-activity queue.
     */
    private ArogyaSanjeevaniPolicyListActivity policyList;

    @Before
    public void startApp() {
        // The splash installs the databases the list queries, and the started-activity queue is
        // cleared here so that followTo later finds only the screens these tests open.
        CalculatorHost.startApp();
        // The list the dashboard's card with key 100 opens (CheckSubscriptionStatus.getSubscription).
        policyList = launch(ArogyaSanjeevaniPolicyListActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.jalleren.apps.agentaux", ArogyaSanjeevaniPolicyListActivity.class.getName()).putExtra("Classname", ""));
    }

    /** Self 30, SI 300000 → 5760 + GST 1036 = 6796. */
    @Test
    public void individualPremiumOnTheSummary() {
        ArogyaSanjeevaniPremiumCalculatorActivity calculator = openPolicyOfCompany(1);
        // The fragment lives in a pager and gets its view on a later layout pass, so awaitFragment
        // idles until that view exists.
        View root = awaitFragment(calculator, ArogyaSanjeevaniHealthPremiumCalculatorFragment.class).requireView();

        chooseAge(member(root, 0), "30");
        member(root, 0).findViewById(R.id.sum_insured_individual).performClick();
        // The sum-insured tap opens a single-choice dialog; idling lets it show so
        // chooseInLatestDialog finds it as the latest dialog.
        idle();
        chooseInLatestDialog("300000");

        assertEquals("₹ 6796", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        // The header comes back as every visible text joined by newlines, so the contains checks
        // below find base, GST and total wherever the layout puts them.
        String summary = summaryHeader(root, calculator, ArogyaSanjeevaniSummaryActivity.class);
        assertTrue(summary, summary.contains("5760"));
        assertTrue(summary, summary.contains("1036"));
        assertTrue(summary, summary.contains("6796"));
    }

    /** Floater Self 40, Spouse 35, Son 8, SI 300000 → "2A+1C" → 16320 + 2937 = 19257. */
    @Test
    public void floaterFamilyPremiumOnTheSummary() {
        ArogyaSanjeevaniPremiumCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, ArogyaSanjeevaniHealthPremiumCalculatorFragment.class).requireView();

        // A son of 8 as the third member makes two adults and one child.
        enterFloaterFamily(root, "Son", "8");

        assertEquals("₹ 19257", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        String summary = summaryHeader(root, calculator, ArogyaSanjeevaniSummaryActivity.class);
        assertTrue(summary, summary.contains("16320"));
        assertTrue(summary, summary.contains("2937"));
        assertTrue(summary, summary.contains("19257"));
    }

    /** Floater Self, Spouse and Father: three adults are more than the family allows. */
    @Test
    public void floaterWithThreeAdultsIsRefused() {
        ArogyaSanjeevaniPremiumCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, ArogyaSanjeevaniHealthPremiumCalculatorFragment.class).requireView();

        // A father as the third member makes three adults, one over the floater's limit.
        enterFloaterFamily(root, "Father", "65");

        // A refusal swaps the footers: the premium info is hidden and the error block with its
        // message is shown.
        assertEquals(View.GONE, root.findViewById(R.id.footer_info_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.footer_error_layout).getVisibility());
        assertEquals("Family floater covers at most 2 adults and 3 children",
                ((TextView) root.findViewById(R.id.err_text_age_constraints)).getText().toString());
    }

    private ArogyaSanjeevaniPremiumCalculatorActivity openPolicyOfCompany(int companyId) {
        // The id becomes the company name that a card's company_name text must match exactly, or
        // openPolicyOfCompany fails the test.
        return CalculatorHost.openPolicyOfCompany(policyList, AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyId, policyList),
                ArogyaSanjeevaniPremiumCalculatorActivity.class);
    }
}
