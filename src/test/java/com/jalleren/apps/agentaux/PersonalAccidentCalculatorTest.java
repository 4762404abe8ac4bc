/*
 * Drives the personal accident premium calculator end to end under Robolectric. Each test opens
 * company 1's policy list, picks a policy by name from the list's last tab, and fills member
 * blocks by choosing an age, picking a risk class in a dialog and typing a sum insured. It then
 * checks the premium on the calculator, on the summary sheet or on a reopened saved quotation. The
 * policyList field links openCompanyList to openPolicy, so openCompanyList must run before
 * openPolicy. After each click, idle() runs the pending main-looper work, and dismissDialogs()
 * closes any dialog a pick leaves open.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentFragment;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalleren.apps.agentaux.CalculatorHost.addMember;
import static com.jalleren.apps.agentaux.CalculatorHost.awaitFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseAge;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.dismissDialogs;
import static com.jalleren.apps.agentaux.CalculatorHost.findListShowing;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.launch;
import static com.jalleren.apps.agentaux.CalculatorHost.member;
import static com.jalleren.apps.agentaux.CalculatorHost.saveAsQuotation;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal accident: company 1's "Individual Personal Accident Policy" opened from
 * the company's PA tab, priced, refused and saved as a quotation that reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccidentCalculatorTest {

    /**
     * Set only by openCompanyList and read by openPolicy, which would hit a NullPointerException
     * if openCompanyList had not run first.
     */
    private PolicyListActivity policyList;

    /** Company 1's policy list, as the dashboard's company card opens it (extra Classname = GUID). */
    private void openCompanyList() {
        // The intent names the activity by package and class name and passes the "Classname" extra
        // as the string "1", which selects company 1's list.
        policyList = launch(PolicyListActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.jalleren.apps.agentaux", PolicyListActivity.class.getName()).putExtra("Classname", "1"));
    }

    /** Self 40 earning Class II 1000000 → 750; spouse 35 earning Class I 500000 → 250; −10%, +18%. */
    @Test
    public void twoMembersGiveTheRatesPremiumOnTheSummary() {
        CalculatorHost.startApp();
        openCompanyList();
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Individual Personal Accident Policy");
        PersonalAccidentPremiumCalculatorFragment fragment = awaitFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class);
        View root = fragment.requireView();

        // Tags 102 and 103 are this policy's risk-group view and sum-insured field. The Plus
        // policy uses 203 and 204 instead.
        fillMember(root, 0, "40", "Class II", "1000000", 102, 103);
        addMember(root, "Spouse");
        fillMember(root, 1, "35", "Class I", "500000", 102, 103);

        // Per-member premiums of 750 and 250 give a gross of 1000. A 10% discount of 100 leaves
        // 900, and 18% GST on that is 162, so the field shows the final payable amount: 900 + 162
        // = 1062.
        assertEquals("₹1,062", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());

        root.findViewById(R.id.summary_button).performClick();
        idle();
        PersonalAccidentSummarySheetActivity summary = followTo(calculator, PersonalAccidentSummarySheetActivity.class);
        // Each expected amount ends with "\n", which anchors its end so that a shorter amount
        // can't match the start of a longer one in the joined text.
        String premiums = texts(summary.findViewById(R.id.finalPremiumInfo));
        assertTrue(premiums, premiums.contains("₹1,000\n"));
        assertTrue(premiums, premiums.contains("₹100\n"));
        assertTrue(premiums, premiums.contains("₹900\n"));
        assertTrue(premiums, premiums.contains("₹162\n"));
        assertTrue(premiums, premiums.contains("₹1,062\n"));
        // The member cards carry each member's own premium rather than the totals.
        String members = texts(summary.findViewById(R.id.summary_cardView_container));
        assertTrue(members, members.contains("₹750\n"));
        assertTrue(members, members.contains("₹250\n"));
    }

    /**
     * Policy 2, 2 years: Self 30 earning Class I 500000 → 0.45‰ × 2 = 450; a non-earning spouse 28
     * Class I gets 50% of it, 250000 → 225; gross 675, long term discount 5% −34, net 641, GST 115,
     * final payable 756.
     */
    @Test
    public void plusPolicyCoversANonEarningSpouseOnHalfTheSumInsured() {
        CalculatorHost.startApp();
        openCompanyList();
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Personal Accident Plus Policy");
        View root = awaitFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class).requireView();

        // The view tagged 201 opens the policy-term list. Choosing "2 Years" doubles Self's
        // premium: 0.45‰ of 500000 is 225 a year, and two years give 450.
        root.findViewById(R.id.floaterCoverViewSection).findViewWithTag(201).performClick();
        idle();
        chooseInLatestDialog("2 Years");
        dismissDialogs();
        fillMember(root, 0, "30", "Class I", "500000", 203, 204);
        addMember(root, "Spouse");
        // Income is switched to Non-Earning before the member is filled. fillMember then gets a
        // null sum insured and types nothing, and the assertion below shows the app itself put
        // half of Self's 500000 into the field.
        chooseIncome(member(root, 1), 202, "Non-Earning");
        fillMember(root, 1, "28", "Class I", null, 203, 204);

        assertEquals("250000", ((EditText) member(root, 1).findViewWithTag(204)).getText().toString());
        // Member 1 on 250000 gives 225, so the gross is 450 + 225 = 675. The 5% long term discount
        // is 33.75, shown as 34, leaving 641. GST is 18% of 641 = 115.38, shown as 115, so the
        // payable is 641 + 115 = 756.
        assertEquals("₹756", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        root.findViewById(R.id.summary_button).performClick();
        idle();
        PersonalAccidentSummarySheetActivity summary = followTo(calculator, PersonalAccidentSummarySheetActivity.class);
        String premiums = texts(summary.findViewById(R.id.finalPremiumInfo));
        assertTrue(premiums, premiums.contains("₹675\n"));
        assertTrue(premiums, premiums.contains("₹34\n"));
        assertTrue(premiums, premiums.contains("₹641\n"));
        assertTrue(premiums, premiums.contains("₹756\n"));
    }

    /** An earning member's sum insured of 50000 is under the 100000 minimum. */
    @Test
    public void sumInsuredUnderTheMinimumIsRefused() {
        CalculatorHost.startApp();
        openCompanyList();
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Individual Personal Accident Policy");
        PersonalAccidentPremiumCalculatorFragment fragment = awaitFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class);
        View root = fragment.requireView();

        // 50000 is below the 100000 minimum for an earning member, so the field gets the range
        // error instead of a premium.
        fillMember(root, 0, "40", "Class II", "50000", 102, 103);

        EditText sumInsured = member(root, 0).findViewWithTag(103);
        // String.valueOf turns a missing error into "null", so the check fails on a mismatch
        // instead of a NullPointerException.
        assertEquals(calculator.getString(R.string.range_not_exceeded), String.valueOf(sumInsured.getError()));
        CalculatorHost.clearStartedActivities();
        root.findViewById(R.id.summary_button).performClick();
        idle();
        assertEquals(calculator.getString(R.string.age_and_sum_insured_should_not_be_empty), CalculatorHost.latestToastText());
        // No next started activity means the summary click did not open the summary sheet.
        assertNull(shadowOf(calculator).getNextStartedActivity());
        // The save click shows the same text as the summary click. Without clearing the shown
        // toasts, the earlier toast alone would pass the check below.
        ShadowToast.reset();
        // The dialog count taken before the save click must be unchanged afterwards, which shows
        // no save dialog was shown.
        int dialogs = ShadowDialog.getShownDialogs().size();
        root.findViewById(R.id.save_icon).performClick();
        idle();
        assertEquals(calculator.getString(R.string.age_and_sum_insured_should_not_be_empty), CalculatorHost.latestToastText());
        assertEquals("the save dialog opened", dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** A quotation saved from the calculator is listed and reopens with its members. */
    @Test
    public void savedQuotationReopens() {
        // The saved lists show the agent, so this one starts with a signed-up agent.
        AppHost.signUp("9876500411");
        CalculatorHost.clearStartedActivities();
        openCompanyList();
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Individual Personal Accident Policy");
        PersonalAccidentPremiumCalculatorFragment fragment = awaitFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class);
        View root = fragment.requireView();
        fillMember(root, 0, "40", "Class II", "1000000", 102, 103);
        addMember(root, "Spouse");
        fillMember(root, 1, "35", "Class I", "500000", 102, 103);

        root.findViewById(R.id.save_icon).performClick();
        idle();
        // The quotation is saved under this customer name, and the list below is found by that
        // name.
        saveAsQuotation("Ravi Kumar");

        SavedQuotationActivity saved = followTo(calculator, SavedQuotationActivity.class);
        // The save opens the list on its PA tab (the "Fragment" extra is R.string.pa).
        assertEquals(3, ((androidx.viewpager2.widget.ViewPager2) saved.findViewById(R.id.saved_quotation_pager)).getCurrentItem());
        // The saved list is found by the row text instead of by a fixed view id.
        RecyclerView list = findListShowing(saved.getWindow().getDecorView(), "Ravi Kumar");
        assertNotNull("the saved quotation is not listed", list);
        // As in openPolicy, the subscription is marked paid before clicking through to a
        // calculator.
        CalculatorHost.markPolicySubscriptionPaid(saved);
        // Position 0 is taken as the new quotation's row. findViewHolderForAdapterPosition returns
        // null for a row not laid out, which would end the test with a NullPointerException.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saved_data_cardView).performClick();
        idle();

        PersonalAccidentPremiumCalculatorActivity reopened = followTo(saved, PersonalAccidentPremiumCalculatorActivity.class);
        View reopenedRoot = awaitFragment(reopened, PersonalAccidentPremiumCalculatorFragment.class).requireView();
        // Two children in the insurer block show that both saved members came back, and the
        // restored premium matches the first test's 1062.
        assertEquals(2, ((LinearLayout) reopenedRoot.findViewById(R.id.insurer_block)).getChildCount());
        assertEquals("₹1,062", ((TextView) reopenedRoot.findViewById(R.id.net_premium_value)).getText().toString());
    }

    private PersonalAccidentPremiumCalculatorActivity openPolicy(String policyName) {
        TabLayout tabs = policyList.findViewById(R.id.tab_layout);
        // The PA list is expected on the last tab, which is why the PersonalAccidentFragment is
        // awaited on this activity afterwards.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle();
        // The tab's listener smooth-scrolls the pager; under Robolectric that animation now and
        // then stops on its first frame, leaving the pager settling on the old page. The move is
        // then finished without the animation, to the page the app already set as current.
        androidx.viewpager2.widget.ViewPager2 pager = policyList.findViewById(R.id.pager);
        if (pager.getScrollState() != androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE) {
            pager.setCurrentItem(pager.getCurrentItem(), false);
            idle();
        }
        PersonalAccidentFragment paList = awaitFragment(policyList, PersonalAccidentFragment.class);
        RecyclerView recyclerView = paList.requireView().findViewById(R.id.list_view);
        // Only rows with a bound view holder can match, because unbound positions return null and
        // are skipped. A policy that is not laid out ends in the AssertionError below, just like a
        // policy that is not listed.
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // contentEquals compares against the CharSequence the TextView returns, without
            // converting it to a String first.
            if (holder != null && policyName.contentEquals(holder.text_policyName.getText())) {
                // The subscription is marked paid just before the card click that opens the
                // calculator.
                CalculatorHost.markPolicySubscriptionPaid(policyList);
                holder.cardView.performClick();
                idle();
                return followTo(policyList, PersonalAccidentPremiumCalculatorActivity.class);
            }
        }
        throw new AssertionError("policy " + policyName + " is not listed");
    }

    /**
     * Age from the age list, risk class from the Risk Group list (view riskTag), sum insured typed
     * into view sumInsuredTag (income stays as it is, Earning by default).
     */
    private static void fillMember(View root, int index, String age, String riskClass, String sumInsured, int riskTag, int sumInsuredTag) {
        // member(root, index) returns the index-th member block, so index 1 needs addMember to
        // have run first.
        View block = member(root, index);
        chooseAge(block, age);
        // The click opens the risk-class list as a dialog. The class is picked from the newest
        // dialog, and any dialog left open is then closed so it can't catch the next pick.
        block.findViewWithTag(riskTag).performClick();
        idle();
        chooseInLatestDialog(riskClass);
        dismissDialogs();
        // A null sum insured leaves the field untouched, which is used for a non-earning member
        // whose value the app fills itself.
        if (sumInsured != null) {
            EditText sumInsuredField = block.findViewWithTag(sumInsuredTag);
            sumInsuredField.setText(sumInsured);
            // The keyboard's Done action is sent as well as the text. The refusal test reads the
            // minimum-range error after this step, and the following dismissDialogs closes any
            // dialog that the submission leaves open.
            sumInsuredField.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idle();
            dismissDialogs();
        }
    }

    /** Picks the member's income option (a radio button in the view tagged incomeTag). */
    private static void chooseIncome(View member, int incomeTag, String income) {
        // getTouchables collects the touchable descendants of the tagged view, and the first
        // RadioButton whose label equals the income text is clicked.
        for (View view : member.findViewWithTag(incomeTag).getTouchables()) {
            if (view instanceof android.widget.RadioButton && income.contentEquals(((android.widget.RadioButton) view).getText())) {
                view.performClick();
                idle();
                dismissDialogs();
                return;
            }
        }
        // This is reached when no radio button in the tagged view carries the requested label.
        throw new AssertionError("no income option " + income);
    }
}
