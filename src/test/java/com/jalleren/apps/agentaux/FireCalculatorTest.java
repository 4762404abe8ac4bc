/*
 * Drives the fire premium calculator end to end under Robolectric. Each test opens a Sookshma or
 * Griha Raksha policy through MotorFireSteps, fills its fields by numeric tag, and reads the net
 * premium from the calculator and from the FireSummaryActivity the summary button starts. Every
 * move is the same three steps: click, idle() to run the main looper, then followTo() to get the
 * activity the previous one started. The comparison and saved-quotation tests go on from the
 * summary or the save icon into the selection, comparison, table and saved-list screens, and check
 * that the same premium appears on each.
 */
package com.jalleren.apps.agentaux;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jalleren.apps.agentaux.AppHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.digits;
import static com.jalleren.apps.agentaux.CalculatorHost.findListShowing;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.saveAsQuotation;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static com.jalleren.apps.agentaux.MotorFireSteps.chooseFire;
import static com.jalleren.apps.agentaux.MotorFireSteps.fillSookshmaShop;
import static com.jalleren.apps.agentaux.MotorFireSteps.openFirePolicy;
import static com.jalleren.apps.agentaux.MotorFireSteps.searchFire;
import static com.jalleren.apps.agentaux.MotorFireSteps.typeFire;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Fire: the fire policies of companies 1 and 2, each opened from its company's
 * fire tab through the subscription gate, priced on the summary, capped, compared, and saved as a
 * quotation that reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class FireCalculatorTest {

    /**
     * Passed to openFirePolicy by four of the five tests; only the Griha Raksha test names its
     * policy inline.
     */
    private static final String SOOKSHMA = "Bharat Sookshma Udyam Suraksha";

    @Before
    public void startApp() {
        // Runs before every test, so each one begins from startAsNewAgent's state rather than from
        // where the previous test left the app.
        MotorFireSteps.startAsNewAgent("92200000");
    }

    /**
     * Policy 1, total 4000000: shop 0.3‰ 1200, STFI 0.07‰ 280, EQ Zone III 0.1‰ 400, terrorism
     * 0.15‰ 600, escalation 0.05‰ 200 = 2680; +18% GST (482) → 3162.
     */
    @Test
    public void sookshmaOfCompanyOneShowsItsPremiumOnTheSummary() {
        FirePremiumCalculatorActivity calculator = openFirePolicy("1", SOOKSHMA);
        FirePremiumCalculatorFragment fragment = findFragment(calculator, FirePremiumCalculatorFragment.class);
        // The calculator shows the net premium as soon as the fields are filled, so it is read
        // here before the summary is ever opened.
        fillSookshmaShop(fragment, 101);
        // The calculator's net premium already includes GST, so it reads 3162, while the summary's
        // breakdown below also carries the 2680 before tax.
        assertEquals("3162", digits(fragment.requireView().findViewById(R.id.net_premium_value)));

        FireSummaryActivity summary = openSummary(calculator, fragment);
        String premiums = texts(summary.findViewById(R.id.finalPremiumInfo));
        // Either form is accepted because the pre-GST total may be printed with a thousands
        // separator.
        assertTrue(premiums, premiums.contains("2680") || premiums.contains("2,680"));
        assertEquals("3162", digits(summary.findViewById(R.id.net_premium_value)));
    }

    /**
     * Policy 2 (long term), 1 year, independent house: building 1000000 at 0.1 + 0.11‰ = 210,
     * contents 500000 at 0.15 + 0.11‰ = 130; 340 + 18% → 401.
     */
    @Test
    public void grihaRakshaOfCompanyOneShowsItsPremiumOnTheSummary() {
        FirePremiumCalculatorActivity calculator = openFirePolicy("1", "Bharat Griha Raksha");
        FirePremiumCalculatorFragment fragment = findFragment(calculator, FirePremiumCalculatorFragment.class);
        // Tags 202 to 205 are the Griha Raksha fields in order: the occupancy group, the house
        // type found through search, then the building and contents sums that the documented 401
        // is worked from.
        chooseFire(fragment, 202, "Dwellings");
        searchFire(fragment, 203, "Independent house");
        typeFire(fragment, 204, "1000000");
        typeFire(fragment, 205, "500000");

        FireSummaryActivity summary = openSummary(calculator, fragment);
        // 340 × 1.18 = 401.2, which is shown as 401.
        assertEquals("401", digits(summary.findViewById(R.id.net_premium_value)));
    }

    /** Sookshma covers at most 5 crore in all: above it the restriction message replaces the premium. */
    @Test
    public void sumInsuredAboveTheSookshmaCapIsRestricted() {
        FirePremiumCalculatorActivity calculator = openFirePolicy("1", SOOKSHMA);
        FirePremiumCalculatorFragment fragment = findFragment(calculator, FirePremiumCalculatorFragment.class);
        fillSookshmaShop(fragment, 101);
        // fillSookshmaShop leaves 2000000 in tag 103 (the reopen test reads that value back), so
        // the total is 4000000. Overwriting tag 103 with 49000000 lifts the total to 2000000 +
        // 49000000 = 51000000, which is past the 50000000 cap.
        typeFire(fragment, 103, "49000000");

        View root = fragment.requireView();
        // The error block and the premium block exclude each other: the restriction text shows,
        // and the premium layout is removed (GONE), so no premium is offered for a capped sum.
        assertEquals(View.VISIBLE, root.findViewById(R.id.errorInfoLayout).getVisibility());
        assertEquals(calculator.getString(R.string.FireSookshmaPolicyRestrictionMessage),
                ((TextView) root.findViewById(R.id.errorTxt)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.premiumInfoLayout).getVisibility());
    }

    /** Company 1's Sookshma against company 2's: both premiums on the comparison and the table. */
    @Test
    public void twoSookshmaPoliciesCompare() {
        FirePremiumCalculatorActivity calculator = openFirePolicy("1", SOOKSHMA);
        FirePremiumCalculatorFragment fragment = findFragment(calculator, FirePremiumCalculatorFragment.class);
        fillSookshmaShop(fragment, 101);
        FireSummaryActivity summary = openSummary(calculator, fragment);

        // The compare button sits on the summary, so the first policy enters the selection with
        // its premium already worked out.
        summary.findViewById(R.id.fab_compare_button).performClick();
        idle();
        FireComparisonPolicySelectionActivity selection = followTo(summary, FireComparisonPolicySelectionActivity.class);
        RecyclerView choices = selection.findViewById(R.id.comparable_policies_adapter);
        // Exactly one other Sookshma policy is offered, so the first row is the one that gets
        // checked.
        assertEquals(1, choices.getAdapter().getItemCount());
        MotorFireSteps.rowTexts(choices);
        ((CheckBox) choices.getChildAt(0).findViewById(R.id.Select_chBox)).setChecked(true);
        selection.findViewById(R.id.compare_button).performClick();
        idle();

        FireComparisonActivity comparison = followTo(selection, FireComparisonActivity.class);
        String compared = MotorFireSteps.rowTexts(comparison.findViewById(R.id.compare_policy_adapter));
        // 3162 is this policy's own net premium, and 3257 is the other company's premium for the
        // same shop, priced by the comparison screen.
        assertTrue(compared, compared.contains("3,162") || compared.contains("3162"));
        assertTrue(compared, compared.contains("3,257") || compared.contains("3257"));

        // The quick-view item is clicked through the activity's Robolectric shadow, which hands it
        // to the activity's menu handling the way a tap would.
        org.robolectric.Shadows.shadowOf(comparison).clickMenuItem(R.id.action_quote_view);
        idle();
        FireComaprisonTableActiviy table = followTo(comparison, FireComaprisonTableActiviy.class);
        // The table keeps its generated HTML in a field, so the premiums are checked in that
        // markup rather than in a rendered view.
        assertTrue(table.htmlContent, table.htmlContent.contains("3162") || table.htmlContent.contains("3,162"));
        assertTrue(table.htmlContent, table.htmlContent.contains("3257") || table.htmlContent.contains("3,257"));

        // A compared policy opened for editing offers no comparison from its summary.
        comparison.<RecyclerView>findViewById(R.id.compare_policy_adapter).getChildAt(0).findViewById(R.id.editButton).performClick();
        idle();
        // Editing from the comparison starts a fresh calculator for the compared policy.
        FirePremiumCalculatorActivity edit = followTo(comparison, FirePremiumCalculatorActivity.class);
        FireSummaryActivity editSummary = openSummary(edit, findFragment(edit, FirePremiumCalculatorFragment.class));
        // From an edited policy the flow stops at the summary: its compare button is removed.
        assertEquals(View.GONE, editSummary.findViewById(R.id.fab_compare_button).getVisibility());
    }

    /** A quotation saved from the calculator is listed and reopens with its values and premium. */
    @Test
    public void savedQuotationReopens() {
        FirePremiumCalculatorActivity calculator = openFirePolicy("1", SOOKSHMA);
        FirePremiumCalculatorFragment fragment = findFragment(calculator, FirePremiumCalculatorFragment.class);
        fillSookshmaShop(fragment, 101);

        // The save icon opens the quotation dialog, and saveAsQuotation fills and submits it;
        // submitting then leads the calculator to SavedQuotationActivity.
        fragment.requireView().findViewById(R.id.save_icon).performClick();
        idle();
        saveAsQuotation("Meena Iyer");

        SavedQuotationActivity saved = followTo(calculator, SavedQuotationActivity.class);
        // layOut gives the saved screen a phone-sized layout, so its list rows exist as child
        // views before findListShowing searches them for the customer name.
        MotorFireSteps.layOut(saved);
        RecyclerView list = findListShowing(saved.getWindow().getDecorView(), "Meena Iyer");
        assertNotNull("the saved quotation is not listed", list);
        MotorFireSteps.clickSavedCard(list, 0);

        FirePremiumCalculatorActivity reopened = followTo(saved, FirePremiumCalculatorActivity.class);
        View root = findFragment(reopened, FirePremiumCalculatorFragment.class).requireView();
        // The reopened calculator is filled from the stored quotation: tag 102 holds the occupancy
        // and tag 103 the sum, and the premium is worked out again to the same 3162.
        assertEquals("Shop", ((EditText) root.findViewWithTag(102)).getText().toString());
        assertEquals("2000000", ((EditText) root.findViewWithTag(103)).getText().toString());
        assertEquals("3162", digits(root.findViewById(R.id.net_premium_value)));
    }

    /**
     * Used at four call sites in three tests. It taps summary_button, idles so the start intent is
     * issued, and returns the FireSummaryActivity the calculator started.
     */
    private static FireSummaryActivity openSummary(FirePremiumCalculatorActivity calculator, FirePremiumCalculatorFragment fragment) {
        fragment.requireView().findViewById(R.id.summary_button).performClick();
        idle();
        return followTo(calculator, FireSummaryActivity.class);
    }
}
