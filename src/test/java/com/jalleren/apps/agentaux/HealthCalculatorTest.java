/*
 * Exercises the health premium calculator the way an agent would. Each test signs up, marks the
 * subscription paid, opens a company from the dashboard grid and picks a policy from that
 * company's Health tab. Members are then filled through the age and sum-insured pickers and the
 * tagged cover, loading and discount boxes. Every tap is followed by AppHost.idle(), then
 * AppHost.follow() for a started activity, and dismissDialogs() so notices don't cover the next
 * step. Premiums are asserted as digit strings on the calculator, summary, comparison and
 * saved-quotation screens.
 */
package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.AdapterViewHolders.ComparisonPolicySelectionListViewHolder;
import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.AdapterViewHolders.SavePolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.HealthFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPolicyInfoFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static com.jalleren.apps.agentaux.AppHost.dismissDialogs;
import static com.jalleren.apps.agentaux.AppHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.digits;
import static com.jalleren.apps.agentaux.CalculatorHost.findListShowing;
import static com.jalleren.apps.agentaux.CalculatorHost.member;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health premium calculator: policies of the shipped NICV2.db opened from
 * their company's Health tab, priced, refused, saved and reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCalculatorTest {

    /**
     * Static, so it survives the new test instance JUnit creates for each test. Each sign-up
     * therefore gets a different number: the first is 9877040800 + 1 = 9877040801, the next ends
     * in 802.
     */
    private static int mobileCounter;

    /**
     * The dashboard is kept so openCompany can return to its grid when a test switches company.
     */
    private DashBoardActivity dashboard;
    /**
     * The list that openPolicy reads. A test reassigns it after opening another company, so later
     * openPolicy calls search that company's Health tab.
     */
    private PolicyListActivity policyList;

    /**
     * A signed-up agent on the dashboard, with the local subscription state set to paid (the one
     * allowed test-only step), then company 1 opened from the dashboard's grid.
     */
    @Before
    public void startApp() {
        // The pre-increment runs before the addition, so no test ever signs up with the bare base
        // number.
        dashboard = AppHost.signUp(String.valueOf(9877040800L + ++mobileCounter));
        dismissDialogs();
        // Without this, the calculators tested here would be behind the subscription gate.
        AppHost.markSubscriptionPaid(dashboard);
        // Each test starts on this company's policy list, which is where openPolicy looks unless a
        // test switches company.
        policyList = openCompany("New india assurance");
    }

    /**
     * The dashboard's grid lists the companies of NICV2.db, and each company's Health tab
     * lists its own health policies.
     */
    @Test
    public void dashboardListsCompaniesAndTheirHealthPolicies() {
        // The grid prints company names in capitals, which is why openCompany compares names
        // ignoring case.
        String grid = texts(dashboard.findViewById(R.id.gridLayout));
        assertTrue(grid, grid.contains("NEW INDIA ASSURANCE"));
        assertTrue(grid, grid.contains("NATIONAL INSURANCE"));

        String newIndia = healthPolicyNames(policyList);
        // healthPolicyNames ends every name with a newline, so the expected strings end with one
        // too.
        assertEquals("Individual Mediclaim Policy\nFamily Floater Policy\n", newIndia);
        PolicyListActivity national = openCompany("National insurance");
        assertEquals("Health Shield Plan\n", healthPolicyNames(national));
    }

    /**
     * The data author's example: Self 40 and Spouse 38, 500000, Zone A, 1 year; Critical Illness
     * on Self (+1000), pre-existing disease loading on Spouse (+10%): 8500 + 8250 = 16750, family
     * discount 10% of 15000 = -1500, net 15250, GST 18% 2745, final 17995.
     */
    @Test
    public void twoMembersGiveTheRatesPremiumOnTheSummary() {
        HealthPremiumCalculatorActivity calculator = openPolicy("Individual Mediclaim Policy");
        View root = findFragment(calculator, HealthPremiumCalculatorFragment.class).requireView();

        fillTheExampleFamily(root);

        // Both members have a base of 7500 at 500000. Self adds Critical Illness: 7500 + 1000 =
        // 8500. Spouse adds a 10% loading: 7500 + 750 = 8250.
        assertEquals("8500", digits(member(root, 0).findViewById(R.id.premium_amount)));
        assertEquals("8250", digits(member(root, 1).findViewById(R.id.premium_amount)));
        // The net premium already includes GST: 15250 + 2745 = 17995.
        assertEquals("17995", digits(root.findViewById(R.id.net_premium_value)));

        root.findViewById(R.id.summary_button).performClick();
        AppHost.idle();
        // follow() returns the activity the calculator started; the notices it raises are cleared
        // before anything is read.
        SummarySheetActivity summary = AppHost.follow(SummarySheetActivity.class);
        dismissDialogs();
        assertEquals("17995", digits(summary.findViewById(R.id.net_premium_value)));
        // The 1 year row of the period list: gross, family discount, net, GST.
        String periods = texts(summary.findViewById(R.id.policy_period_adapter)).replace(",", "");
        assertTrue(periods, periods.contains("16750"));
        // The family discount is 10% of the two bases before covers and loadings: 10% of (7500 +
        // 7500) = 1500.
        assertTrue(periods, periods.contains("1500"));
        assertTrue(periods, periods.contains("15250"));
        assertTrue(periods, periods.contains("2745"));
        String members = texts(summary.findViewById(R.id.summary_cardView_container)).replace(",", "");
        assertTrue(members, members.contains("₹ 8500"));
        assertTrue(members, members.contains("₹ 8250"));
        // The loading shows on the spouse's card as a separate plus line: 10% of the 7500 base =
        // 750.
        assertTrue(members, members.contains("( + )  ₹ 750"));
    }

    /**
     * The other rate paths. Health Shield Plan (plan Gold, rates in PremiumRates):
     * Self 40, 500000, Hospital Cash 2000, co-payment 10%: 7800 - 780 + 1000 = 8020, GST 18%
     * gives 9464. Family Floater Policy (floater, PremiumRates2): Self 40, family sum insured
     * 500000, 2A0C: 11000, GST 18% gives 12980.
     */
    @Test
    public void planCoverDiscountAndFloaterPathsPriceFromTheirRates() {
        // The floater is priced first, from the starting company; policyList is switched only
        // afterwards.
        HealthPremiumCalculatorActivity floater = openPolicy("Family Floater Policy");
        View floaterRoot = findFragment(floater, HealthPremiumCalculatorFragment.class).requireView();
        fillMember(floaterRoot, 0, "Ravi Kumar", "40", null);
        // A floater takes one family sum insured from its own picker instead of a per-member sum,
        // which is why fillMember is given null for it.
        floaterRoot.findViewById(R.id.sumInsured).performClick();
        AppHost.idle();
        chooseInLatestDialog("500000");
        dismissDialogs();
        // 11000 × 1.18 = 12980.
        assertEquals("12980", digits(floaterRoot.findViewById(R.id.net_premium_value)));

        policyList = openCompany("National insurance");
        HealthPremiumCalculatorActivity calculator = openPolicy("Health Shield Plan");
        View root = findFragment(calculator, HealthPremiumCalculatorFragment.class).requireView();
        // The plan has to be chosen before the member is filled, because the rates depend on the
        // plan.
        root.findViewById(R.id.policy_plan_field).performClick();
        AppHost.idle();
        chooseInLatestDialog("Gold");
        dismissDialogs();
        fillMember(root, 0, "Ravi Kumar", "40", "500000");
        View covers = member(root, 0).findViewById(R.id.individual_cover_layout);
        // Box 3 is the Hospital Cash cover. Its amount is then picked from the dialog opened by
        // the view tagged subtype_3.
        check(covers, 3);
        covers.findViewWithTag("subtype_3").performClick();
        AppHost.idle();
        chooseInLatestDialog("2000");
        dismissDialogs();
        // Box 2 in the discount layout is the 10% co-payment, which takes 780 off the 7800 base.
        check(member(root, 0).findViewById(R.id.individual_discount_layout), 2);

        assertEquals("8020", digits(member(root, 0).findViewById(R.id.premium_amount)));
        // 8020 × 1.18 = 9463.6, shown as 9464.
        assertEquals("9464", digits(root.findViewById(R.id.net_premium_value)));
    }

    /**
     * A member without an age is refused with age_and_sum_insured_should_not_be_empty; a name with
     * other characters than Validation.AgentNameVerifyValidation allows (an empty name passes)
     * with name_should_be_characters. Neither opens the summary.
     */
    @Test
    public void memberWithoutAnAgeOrNameIsRefused() {
        HealthPremiumCalculatorActivity calculator = openPolicy("Individual Mediclaim Policy");
        View root = findFragment(calculator, HealthPremiumCalculatorFragment.class).requireView();
        fillMember(root, 0, "Ravi Kumar", "40", "500000");
        // The second member is added through the add menu, so the spouse's block exists before
        // fillMember addresses index 1.
        addMember(root, "Spouse");
        // A null age skips the age picker and leaves the spouse without an age. The calculator
        // flags that right away in err_text_age_constraints, before the summary is tried.
        fillMember(root, 1, "Asha Kumar", null, "500000");

        TextView error = root.findViewById(R.id.err_text_age_constraints);
        assertEquals(calculator.getString(R.string.age_and_sum_insured_should_not_be_empty), error.getText().toString());
        root.findViewById(R.id.summary_button).performClick();
        AppHost.idle();
        // Tapping summary repeats the same message as a toast instead of navigating.
        assertEquals(calculator.getString(R.string.age_and_sum_insured_should_not_be_empty), AppHost.lastToast());
        // startedActivity pops every intent started so far, so this check, and the one at the end
        // of the test, sees only what the latest tap started.
        assertNull(startedActivity(SummarySheetActivity.class));

        // The name is set again with a character the name check rejects; the age is picked now,
        // and null keeps the sum already chosen.
        fillMember(root, 1, "Asha@Kumar", "38", null);
        // With the age present the premium is computed and shown, because the name is checked only
        // when the summary is requested.
        assertEquals(View.VISIBLE, root.findViewById(R.id.premium_layout).getVisibility());
        root.findViewById(R.id.summary_button).performClick();
        AppHost.idle();
        assertEquals(calculator.getString(R.string.name_should_be_characters), AppHost.lastToast());
        // The rejected name is flagged on its own field as well as by the toast.
        assertNotNull(((EditText) member(root, 1).findViewById(R.id.proposerName)).getError());
        assertNull(startedActivity(SummarySheetActivity.class));
    }

    /** A quotation saved from the calculator is listed and reopens with its members and premium. */
    @Test
    public void savedQuotationReopensFilledIn() {
        HealthPremiumCalculatorActivity calculator = openPolicy("Individual Mediclaim Policy");
        View root = findFragment(calculator, HealthPremiumCalculatorFragment.class).requireView();
        fillTheExampleFamily(root);

        root.findViewById(R.id.save_icon).performClick();
        AppHost.idle();
        // The save dialog is the latest one shown after the tap; its three fields are filled
        // before the save button is pressed.
        AlertDialog saveDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) saveDialog.findViewById(R.id.UserName_fragment)).setText("Ravi Kumar");
        ((EditText) saveDialog.findViewById(R.id.UserMobile_fragment)).setText("9876543210");
        ((EditText) saveDialog.findViewById(R.id.UserEmail_fragment)).setText("ravi@example.com");
        saveDialog.findViewById(R.id.btn_save_as_quotation_fragment).performClick();
        AppHost.idle();

        // Saving leads to SavedQuotationActivity, where the new quotation is found by its customer
        // name.
        SavedQuotationActivity saved = AppHost.follow(SavedQuotationActivity.class);
        dismissDialogs();
        RecyclerView list = findListShowing(saved.getWindow().getDecorView(), "Ravi Kumar");
        assertNotNull("the saved quotation is not listed", list);
        String listed = texts(list);
        assertTrue(listed, listed.contains("Individual Mediclaim Policy"));
        // Position 0 is the newly saved card; its card view is tapped to reopen the quotation.
        SavePolicyListViewHolder holder = (SavePolicyListViewHolder) list.findViewHolderForAdapterPosition(0);
        holder.savedCardView.performClick();
        AppHost.idle();

        HealthPremiumCalculatorActivity reopened = AppHost.follow(HealthPremiumCalculatorActivity.class);
        dismissDialogs();
        View reopenedRoot = findFragment(reopened, HealthPremiumCalculatorFragment.class).requireView();
        // One block per member, so two blocks means the spouse was restored along with self.
        assertEquals(2, ((LinearLayout) reopenedRoot.findViewById(R.id.insurer_block)).getChildCount());
        assertEquals("Asha Kumar", ((EditText) member(reopenedRoot, 1).findViewById(R.id.proposerName)).getText().toString());
        assertEquals("38", ((EditText) member(reopenedRoot, 1).findViewById(R.id.age)).getText().toString());
        // Tag 1 is the Critical Illness box on self and the loading box on the spouse, the same
        // boxes fillTheExampleFamily checked.
        assertTrue(((CheckBox) member(reopenedRoot, 0).findViewById(R.id.individual_cover_layout).findViewWithTag(1)).isChecked());
        assertTrue(((CheckBox) member(reopenedRoot, 1).findViewById(R.id.individual_loading_layout).findViewWithTag(1)).isChecked());
        // The premium is computed again from the restored members and comes back to the same
        // 17995.
        assertEquals("17995", digits(reopenedRoot.findViewById(R.id.net_premium_value)));
    }

    /**
     * Policy 3 on its policy info tab, then compared from the summary of policy 1 with policy 3:
     * ComparisonActivity prices both, and its quick view (ComparisonTableActivity) holds the
     * comparison rows of both policies.
     */
    @Test
    public void policyInfoTabAndComparisonShowTheirRows() {
        HealthPremiumCalculatorActivity calculator = openPolicy("Individual Mediclaim Policy");
        TabLayout tabs = calculator.findViewById(R.id.health_premium_tab_layout);
        // Tab 1 holds the policy info, which is rendered into a WebView.
        tabs.getTabAt(1).select();
        AppHost.idle();
        HealthPolicyInfoFragment info = findFragment(calculator, HealthPolicyInfoFragment.class);
        WebView details = findWebView(info.requireView());
        // The page is loaded as data with a base URL, so its HTML is read from the shadow's last
        // such load.
        String page = shadowOf(details).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Policy Description"));
        assertTrue(page, page.contains("individual sum insured basis"));
        assertTrue(page, page.contains("Zone A: Delhi NCR"));
        // Tab 0 is reselected so the calculator form is the one on screen before it is filled.
        tabs.getTabAt(0).select();
        AppHost.idle();

        View root = findFragment(calculator, HealthPremiumCalculatorFragment.class).requireView();
        fillMember(root, 0, "Ravi Kumar", "40", "500000");
        root.findViewById(R.id.summary_button).performClick();
        AppHost.idle();
        SummarySheetActivity summary = AppHost.follow(SummarySheetActivity.class);
        dismissDialogs();
        summary.findViewById(R.id.fab_compare_button).performClick();
        AppHost.idle();
        ComparisonPolicySelectionActivity selection = AppHost.follow(ComparisonPolicySelectionActivity.class);
        RecyclerView comparable = selection.findViewById(R.id.comparable_policies_adapter);
        ComparisonPolicySelectionListViewHolder shield = null;
        // Every adapter position is scanned. findViewHolderForAdapterPosition gives null for rows
        // that have no view, hence the null check, and if two rows matched the later one would be
        // kept.
        for (int i = 0; i < comparable.getAdapter().getItemCount(); i++) {
            ComparisonPolicySelectionListViewHolder holder = (ComparisonPolicySelectionListViewHolder) comparable.findViewHolderForAdapterPosition(i);
            if (holder != null && "Health Shield Plan".contentEquals(holder.checkBox.getText())) {
                shield = holder;
            }
        }
        assertNotNull("Health Shield Plan is not offered for comparison", shield);
        shield.checkBox.setChecked(true);
        selection.findViewById(R.id.compare_button).performClick();
        AppHost.idle();

        ComparisonActivity comparison = AppHost.follow(ComparisonActivity.class);
        dismissDialogs();
        String compared = texts(comparison.findViewById(R.id.compare_policy_adapter)).replace(",", "");
        // Self 40, 500000: 7500 + 18% = 8850 here; Silver (the default plan) 6500 + 18% = 7670.
        assertTrue(compared, compared.contains("Individual Mediclaim Policy"));
        // Self 40 with no covers: 7500 × 1.18 = 8850.
        assertTrue(compared, compared.contains("₹ 8850"));
        assertTrue(compared, compared.contains("Health Shield Plan"));
        // 6500 × 1.18 = 7670. The comparison prices the other policy on its default plan, Silver,
        // not the Gold chosen in another test.
        assertTrue(compared, compared.contains("₹ 7670"));

        shadowOf(comparison).clickMenuItem(R.id.action_quote_view);
        AppHost.idle();
        ComparisonTableActivity table = AppHost.follow(ComparisonTableActivity.class);
        // The quick-view table exposes its HTML as a field, so the rows of both policies are
        // checked in that markup.
        String html = table.htmlContent;
        assertTrue(html, html.contains("Room Rent"));
        assertTrue(html, html.contains("Up to 1% of sum insured per day"));
        // This row belongs to the compared plan and lists both plan tiers in one cell.
        assertTrue(html, html.contains("Silver: up to 1% of sum insured per day, Gold: no limit"));
    }

    /* ---------------------------------------------------------------- steps */

    /** Taps the company's card on the dashboard's grid and opens the policy list it starts. */
    private PolicyListActivity openCompany(String companyName) {
        // Cards are matched on all their text, trimmed and ignoring case, against the name the
        // caller gives.
        ViewGroup grid = dashboard.findViewById(R.id.gridLayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (texts(card).trim().equalsIgnoreCase(companyName)) {
                card.performClick();
                AppHost.idle();
                // A matching card's tap starts the policy list, which is returned once its notices
                // are closed.
                PolicyListActivity list = AppHost.follow(PolicyListActivity.class);
                dismissDialogs();
                return list;
            }
        }
        // Reached only when no card on the grid carries the name.
        throw new AssertionError("company " + companyName + " is not on the dashboard");
    }

    /** The names on the policy list's Health tab, one a line. */
    private static String healthPolicyNames(PolicyListActivity list) {
        // Tab 0 is the Health tab; it is selected and idled so the Health fragment's list is
        // populated before it is read.
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        AppHost.idle();
        RecyclerView recyclerView = findFragment(list, HealthFragment.class).requireView().findViewById(R.id.list_view);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // Each name is followed by a newline, including the last one.
            names.append(holder.text_policyName.getText()).append('\n');
        }
        return names.toString();
    }

    /**
     * Opens the named policy from the current policyList's Health tab and returns the calculator
     * it starts, with its opening notices closed.
     */
    private HealthPremiumCalculatorActivity openPolicy(String policyName) {
        TabLayout tabs = policyList.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        AppHost.idle();
        HealthFragment healthList = findFragment(policyList, HealthFragment.class);
        RecyclerView recyclerView = healthList.requireView().findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // Rows that have no view holder are passed over, and the first matching name is the
            // one opened.
            if (holder != null && policyName.contentEquals(holder.text_policyName.getText())) {
                holder.cardView.performClick();
                AppHost.idle();
                HealthPremiumCalculatorActivity calculator = AppHost.follow(HealthPremiumCalculatorActivity.class);
                dismissDialogs();
                return calculator;
            }
        }
        // Thrown when no row on the Health tab carries the name.
        throw new AssertionError("policy " + policyName + " is not listed");
    }

    private static void addMember(View root, String relationship) {
        // The add button shows a popup menu of relationships.
        root.findViewById(R.id.add).performClick();
        AppHost.idle();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            if (relationship.contentEquals(popupMenu.getMenu().getItem(i).getTitle())) {
                // The menu's listener is called directly with the matching item, which adds a
                // member block the same way a tap on that item would.
                shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(i));
                AppHost.idle();
                dismissDialogs();
                return;
            }
        }
        // Thrown when the menu has no item with that relationship title.
        throw new AssertionError("no " + relationship + " in the add menu");
    }

    /**
     * The data author's example family: Self 40 with Critical Illness, Spouse 38 with the
     * pre-existing disease loading, 500000 each.
     */
    private static void fillTheExampleFamily(View root) {
        // Self takes the first block, and the spouse's block is added before fillMember addresses
        // index 1.
        fillMember(root, 0, "Ravi Kumar", "40", "500000");
        check(member(root, 0).findViewById(R.id.individual_cover_layout), 1);
        addMember(root, "Spouse");
        fillMember(root, 1, "Asha Kumar", "38", "500000");
        check(member(root, 1).findViewById(R.id.individual_loading_layout), 1);
    }

    /** Name typed, age and sum insured picked from their lists. */
    private static void fillMember(View root, int index, String name, String age, String sumInsured) {
        // The name is always typed. A null age or sum insured skips that picker, leaving whatever
        // the field already holds, and the tests rely on that to leave a field empty or to keep an
        // earlier choice.
        View block = member(root, index);
        ((EditText) block.findViewById(R.id.proposerName)).setText(name);
        if (age != null) {
            block.findViewById(R.id.age).performClick();
            AppHost.idle();
            // The picker is a dialog, and the value is chosen from the latest one shown.
            chooseInLatestDialog(age);
            dismissDialogs();
        }
        if (sumInsured != null) {
            block.findViewById(R.id.sum_insured_individual).performClick();
            AppHost.idle();
            chooseInLatestDialog(sumInsured);
            dismissDialogs();
        }
    }

    /** Checks the box tagged with this GUID (a cover, discount or loading) and closes its notice. */
    private static void check(View layout, int guid) {
        // The int is boxed to an Integer, so only a view whose tag is an equal Integer matches.
        CheckBox checkBox = layout.findViewWithTag(guid);
        assertNotNull("no box tagged " + guid, checkBox);
        // Checking fires the box's listener, which may price the change and show a notice; the
        // idle and dismiss that follow let it run and close that notice.
        checkBox.setChecked(true);
        AppHost.idle();
        dismissDialogs();
    }

    /** The intent of an activity of this class started since the last look, or null. */
    private static Intent startedActivity(Class<? extends Activity> activityClass) {
        // Each call to getNextStartedActivity removes one intent from the queue, so intents of
        // other activities are dropped while searching.
        Intent next;
        while ((next = shadowOf(AppHost.application()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && activityClass.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Null means no activity of that class was started since the queue was last drained.
        return null;
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null when the tree has
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
