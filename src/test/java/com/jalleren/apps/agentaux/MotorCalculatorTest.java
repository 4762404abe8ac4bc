/*
 * Drives the motor calculator end to end under Robolectric. Each test starts as a newly signed-up
 * agent and opens a policy through the company's motor tab with the MotorFireSteps helpers. It
 * fills the form by view tags, then checks figures on the calculator, the summary sheet, the
 * comparison screens or a reopened quotation. Screens are chained by clicking, running queued work
 * with idle(), and then following the started intent with followTo. The private helpers at the end
 * repeat that path for Settings and the summary, so the state test can price a freshly opened
 * calculator after Settings changes.
 */
package com.jalleren.apps.agentaux;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.Fragments.MotorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.jalleren.apps.agentaux.AppHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.digits;
import static com.jalleren.apps.agentaux.CalculatorHost.findListShowing;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.saveAsQuotation;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static com.jalleren.apps.agentaux.MotorFireSteps.chooseMotor;
import static com.jalleren.apps.agentaux.MotorFireSteps.fillPrivateCar;
import static com.jalleren.apps.agentaux.MotorFireSteps.openMotorPolicy;
import static com.jalleren.apps.agentaux.MotorFireSteps.typeMotor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Motor: the three motor policies of companies 1 and 2, each opened from its
 * company's motor tab through the subscription gate, priced on the summary, refused out of range,
 * compared, and saved as a quotation that reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class MotorCalculatorTest {

    @Before
    public void startApp() {
        // startAsNewAgent appends an incrementing counter to this prefix, so each test signs up a
        // different mobile number instead of reusing one agent.
        MotorFireSteps.startAsNewAgent("91100000");
    }

    /** Policy 1: IDV 600000 − 20% = 480000; OD 3.283% = 15758; NCB 20% → 12606; TP 3221; +18% → 18675. */
    @Test
    public void privateCarOfCompanyOneShowsItsPremiumOnTheSummary() {
        // openMotorPolicy marks the subscription as paid before clicking the card, so the gate
        // lets the calculator open; the fragment is then found inside that activity.
        MotorPremiumCalculatorActivity calculator = openMotorPolicy("1", "Private Car Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        fillPrivateCar(fragment);

        View root = fragment.requireView();
        // Tag 7 holds the derived IDV: the 600000 typed into tag 6, less the 20% in the test's
        // comment, gives 480000.
        assertEquals("480000", ((EditText) root.findViewWithTag(7)).getText().toString());
        // The OD field shows the premium after NCB: 480000 × 3.283% = 15758, less 20% NCB (3152),
        // gives 12606.
        assertEquals("12606", digits(root.findViewById(R.id.txt_view_ODPremium)));
        assertEquals("3221", digits(root.findViewById(R.id.txt_view_TPPremium)));
        // Net premium is OD plus TP, 12606 + 3221 = 15827, and with 18% added the app shows 18675.
        assertEquals("18675", digits(root.findViewById(R.id.net_premium_value)));

        MotorSummarySheetActivity summary = openSummary(calculator, fragment);
        // The summary splits the OD figure: the basic row carries the pre-discount 15758, and the
        // OD rows carry the 3152 discount and the 12606 result.
        assertTrue(texts(summary.findViewById(R.id.ownDamageBasicInfoLt)).contains("15758"));
        String od = texts(summary.findViewById(R.id.ownDamageInfoLt));
        assertTrue(od, od.contains("3152") && od.contains("12606"));
        assertTrue(texts(summary.findViewById(R.id.thirdPartyInfoLt)).contains("3221"));
        assertEquals("18675", digits(summary.findViewById(R.id.net_premium_value)));
    }

    /** Policy 2: 80000 − 20% = 64000; OD 1.708% = 1093; no NCB; TP 714; 1807 + 18% (325) → 2132. */
    @Test
    public void twoWheelerOfCompanyOneShowsItsPremiumOnTheSummary() {
        MotorPremiumCalculatorActivity calculator = openMotorPolicy("1", "Two Wheeler Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        // Tags 26, 24 and 25 are the two-wheeler form's fields, so fillPrivateCar, which uses tags
        // 6, 4, 5 and 10, does not apply here.
        typeMotor(fragment, 26, "80000");
        chooseMotor(fragment, 24, "Exceeding 1 year but not exceeding 2 years");
        chooseMotor(fragment, 25, "Exceeding 75 cc but not exceeding 150 cc");

        MotorSummarySheetActivity summary = openSummary(calculator, fragment);
        assertTrue(texts(summary.findViewById(R.id.ownDamageBasicInfoLt)).contains("1093"));
        assertTrue(texts(summary.findViewById(R.id.thirdPartyInfoLt)).contains("714"));
        // With no NCB chosen the OD stays 1093; 1093 + 714 = 1807, and 18% of that is 325, giving
        // 2132.
        assertEquals("2132", digits(summary.findViewById(R.id.net_premium_value)));
    }

    /** Electrical accessories accept 1000–200000: 500 is flagged and blocks the summary and saving. */
    @Test
    public void accessoriesValueUnderTheRangeIsRefused() {
        MotorPremiumCalculatorActivity calculator = openMotorPolicy("1", "Private Car Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        fillPrivateCar(fragment);
        // Tag 102 is set only after the base form is filled, so the refusal checked below comes
        // from the accessories value.
        typeMotor(fragment, 102, "500");

        EditText accessories = fragment.requireView().findViewWithTag(102);
        // getError() returns a CharSequence that is null when no error is set; String.valueOf
        // turns that into the text "null", so the comparison fails instead of throwing.
        assertEquals(calculator.getString(R.string.range_not_exceeded), String.valueOf(accessories.getError()));
        fragment.requireView().findViewById(R.id.summary_button).performClick();
        idle();
        // The summary click must refuse with a toast that carries the same range message as the
        // field error.
        assertTrue(AppHost.lastToast().contains(calculator.getString(R.string.range_not_exceeded)));
        // No activity was started, so the summary sheet did not open.
        assertNull(shadowOf(calculator).getNextStartedActivity());
        // Clearing the recorded dialogs means the assertNull below only sees a dialog opened by
        // the save click.
        ShadowDialog.reset();
        fragment.requireView().findViewById(R.id.save_icon).performClick();
        idle();
        assertTrue(AppHost.lastToast().contains(calculator.getString(R.string.cant_save)));
        assertNull(ShadowDialog.getLatestDialog());

        // Within the range the value is priced: 4% of 5000 = 200 added on.
        typeMotor(fragment, 102, "5000");
        // Once the value is back in range, the add-on premium field reflects it.
        assertEquals("200", digits(fragment.requireView().findViewById(R.id.txt_view_add_on_premium)));
    }

    /** Company 1's private car against company 2's: both premiums on the comparison and the table. */
    @Test
    public void twoPrivateCarPoliciesCompare() {
        MotorPremiumCalculatorActivity calculator = openMotorPolicy("1", "Private Car Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        fillPrivateCar(fragment);
        MotorSummarySheetActivity summary = openSummary(calculator, fragment);

        summary.findViewById(R.id.fab_compare_button).performClick();
        idle();
        // followTo reads the intent that the summary started, which opens the list of policies it
        // can be compared with.
        MotorComparisionPolicySelectionActivity selection = followTo(summary, MotorComparisionPolicySelectionActivity.class);
        RecyclerView choices = selection.findViewById(R.id.comparable_policies_adapter);
        // Exactly one other policy is offered, so the tick on the row at position 0 below selects
        // it.
        assertEquals(1, choices.getAdapter().getItemCount());
        ((android.widget.CheckBox) choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.Select_chBox)).setChecked(true);
        selection.findViewById(R.id.compare_button).performClick();
        idle();

        MotorComparisonActivity comparison = followTo(selection, MotorComparisonActivity.class);
        String compared = MotorFireSteps.rowTexts(comparison.findViewById(R.id.compare_policy_adapter));
        // Both premiums are accepted with or without a thousands separator: 18675 is company 1's
        // figure and 17847 is company 2's.
        assertTrue(compared, compared.contains("18,675") || compared.contains("18675"));
        assertTrue(compared, compared.contains("17,847") || compared.contains("17847"));

        // The quote-view menu item opens the table screen, whose pdfHtml field holds the HTML that
        // is searched for both premiums.
        shadowOf(comparison).clickMenuItem(R.id.action_quote_view);
        idle();
        MotorComaprisonTableActiviy table = followTo(comparison, MotorComaprisonTableActiviy.class);
        assertTrue(table.pdfHtml, table.pdfHtml.contains("18675") || table.pdfHtml.contains("18,675"));
        assertTrue(table.pdfHtml, table.pdfHtml.contains("17847") || table.pdfHtml.contains("17,847"));
    }

    /** A quotation saved from the calculator is listed and reopens with its values and premium. */
    @Test
    public void savedQuotationReopens() {
        MotorPremiumCalculatorActivity calculator = openMotorPolicy("1", "Private Car Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        fillPrivateCar(fragment);

        fragment.requireView().findViewById(R.id.save_icon).performClick();
        idle();
        // The save icon opened a dialog; saveAsQuotation fills it with a customer name and
        // confirms it, which leads to SavedQuotationActivity.
        saveAsQuotation("Ravi Kumar");

        SavedQuotationActivity saved = followTo(calculator, SavedQuotationActivity.class);
        // Laying the window out at phone size makes the RecyclerView create its rows; without them
        // findListShowing could not find the saved name.
        MotorFireSteps.layOut(saved);
        RecyclerView list = findListShowing(saved.getWindow().getDecorView(), "Ravi Kumar");
        assertNotNull("the saved quotation is not listed", list);
        MotorFireSteps.clickSavedCard(list, 0);

        MotorPremiumCalculatorActivity reopened = followTo(saved, MotorPremiumCalculatorActivity.class);
        View root = findFragment(reopened, MotorPremiumCalculatorFragment.class).requireView();
        // The reopened form must restore the age band in tag 4 and the showroom price in tag 6,
        // and it must reach the same 18675 net premium.
        assertEquals("Exceeding 1 year but not exceeding 2 years", ((EditText) root.findViewWithTag(4)).getText().toString());
        assertEquals("600000", ((EditText) root.findViewWithTag(6)).getText().toString());
        assertEquals("18675", digits(root.findViewById(R.id.net_premium_value)));
    }

    /**
     * Kerala chosen in Settings and its cess ticked are there when Settings opens again,
     * and the summary shows the cess at 1% of the net premium (15827 → 158); Karnataka, which has
     * no views, shows none and adds no row.
     */
    @Test
    public void stateChosenInSettingsIsKeptAndPricesItsCess() {
        SettingsActivity settings = chooseState("Kerala");
        ((CheckBox) ((LinearLayout) settings.findViewById(R.id.StateView_layout)).getChildAt(0)).performClick();
        // A fresh SettingsActivity reads back what was stored, so this checks that the state and
        // its ticked cess persist beyond the first screen.
        SettingsActivity again = CalculatorHost.launch(SettingsActivity.class, new Intent(AppHost.application(), SettingsActivity.class));
        assertEquals("Kerala", ((EditText) again.findViewById(R.id.state_name)).getText().toString());
        assertTrue(((CheckBox) ((LinearLayout) again.findViewById(R.id.StateView_layout)).getChildAt(0)).isChecked());
        // finalPremiumRows opens a new calculator after Settings changed, so the cess comes from
        // the stored state: 1% of 15827 is 158.
        String withCess = finalPremiumRows();
        assertTrue(withCess, withCess.contains("Kerala Flood Cess (1%) :\n158\n"));

        // Choosing Karnataka leaves the state view container empty, so there is no cess box to
        // tick.
        assertEquals(0, ((LinearLayout) chooseState("Karnataka").findViewById(R.id.StateView_layout)).getChildCount());
        String withoutCess = finalPremiumRows();
        assertFalse(withoutCess, withoutCess.contains("Kerala"));
    }

    /** Against the backend stand-in the agent is expired: the card click shows the gate's dialog. */
    @Test
    public void expiredAgentGetsTheSubscriptionDialog() {
        // openMotorPolicy is not used here because it would mark the subscription as paid.
        PolicyListActivity policyList = MotorFireSteps.openCompany("1");
        MotorFireSteps.selectTab(policyList, policyList.getString(R.string.motor));
        // Clearing the recorded dialogs leaves only those opened by the card click for
        // awaitDialogWith to search.
        ShadowDialog.reset();
        MotorFireSteps.clickPolicy(findFragment(policyList, MotorFragment.class), "Private Car Package Policy", false);
        // awaitDialogWith polls for up to 15 seconds of wall time, because the gate waits for a
        // backend reply before it shows its dialog.
        Dialog gate = MotorFireSteps.awaitDialogWith(R.id.expired_layout);

        assertEquals(View.VISIBLE, gate.findViewById(R.id.expired_layout).getVisibility());
        // startedOf drains the started intents; null means the calculator was never launched.
        assertNull(MotorFireSteps.startedOf(policyList, MotorPremiumCalculatorActivity.class));
    }

    /** Settings opened, the state picked from its chooser. */
    private static SettingsActivity chooseState(String state) {
        SettingsActivity settings = CalculatorHost.launch(SettingsActivity.class, new Intent(AppHost.application(), SettingsActivity.class));
        // Clears any dialog that Settings shows on opening, so after the state_name click the
        // latest dialog is the state chooser that chooseInLatestDialog picks from.
        CalculatorHost.dismissDialogs();
        settings.findViewById(R.id.state_name).performClick();
        idle();
        CalculatorHost.chooseInLatestDialog(state);
        return settings;
    }

    /** The final premium rows of the private car's summary (the worked example above). */
    private static String finalPremiumRows() {
        // Uses the same worked private car as the first test, so the net before tax is 15827 and
        // the cess is computed on it.
        MotorPremiumCalculatorActivity calculator = openMotorPolicy("1", "Private Car Package Policy");
        MotorPremiumCalculatorFragment fragment = findFragment(calculator, MotorPremiumCalculatorFragment.class);
        fillPrivateCar(fragment);
        // Reads only the final premium block, which is where a state cess row appears.
        return texts(openSummary(calculator, fragment).findViewById(R.id.finalPremiumIfoLt));
    }

    /**
     * Clicks the summary button, runs the queued work, and returns the MotorSummarySheetActivity
     * built from the intent that the calculator started.
     */
    private static MotorSummarySheetActivity openSummary(MotorPremiumCalculatorActivity calculator, MotorPremiumCalculatorFragment fragment) {
        fragment.requireView().findViewById(R.id.summary_button).performClick();
        idle();
        return followTo(calculator, MotorSummarySheetActivity.class);
    }
}
