package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentFragment;
import com.jalleren.apps.agentaux.Fragments.PersonalAccidentPremiumCalculatorFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.dismissDialogs;
import static com.jalleren.apps.agentaux.CalculatorHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.launch;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal accident (J8, issue 11): company 1's "Individual Personal Accident Policy" opened from
 * the company's PA tab, priced, refused and saved as a quotation that reopens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccidentCalculatorTest {

    private PolicyListActivity policyList;

    @Before
    public void startApp() {
        CalculatorHost.startApp();
        policyList = launch(PolicyListActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.jalleren.apps.agentaux", PolicyListActivity.class.getName()).putExtra("Classname", "1"));
        CalculatorHost.markPolicySubscriptionPaid(policyList);
    }

    /** Self 40 earning Class II 1000000 → 750; spouse 35 earning Class I 500000 → 250; −10%, +18%. */
    @Test
    public void twoMembersGiveTheRatesPremiumOnTheSummary() {
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Individual Personal Accident Policy");
        PersonalAccidentPremiumCalculatorFragment fragment = findFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class);
        View root = fragment.requireView();

        fillMember(root, 0, "40", "Class II", "1000000");
        addMember(root, "Spouse");
        fillMember(root, 1, "35", "Class I", "500000");

        assertEquals("₹1,062", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());

        root.findViewById(R.id.summary_button).performClick();
        idle();
        PersonalAccidentSummarySheetActivity summary = followTo(calculator, PersonalAccidentSummarySheetActivity.class);
        String premiums = texts(summary.findViewById(R.id.finalPremiumInfo));
        assertTrue(premiums, premiums.contains("1,000"));
        assertTrue(premiums, premiums.contains("100"));
        assertTrue(premiums, premiums.contains("900"));
        assertTrue(premiums, premiums.contains("162"));
        assertTrue(premiums, premiums.contains("1,062"));
        String members = texts(summary.findViewById(R.id.summary_cardView_container));
        assertTrue(members, members.contains("750"));
        assertTrue(members, members.contains("250"));
    }

    /** An earning member's sum insured of 50000 is under the 100000 minimum. */
    @Test
    public void sumInsuredUnderTheMinimumIsRefused() {
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Individual Personal Accident Policy");
        PersonalAccidentPremiumCalculatorFragment fragment = findFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class);
        View root = fragment.requireView();

        fillMember(root, 0, "40", "Class II", "50000");

        EditText sumInsured = member(root, 0).findViewWithTag(103);
        assertEquals(calculator.getString(R.string.range_not_exceeded), String.valueOf(sumInsured.getError()));
        root.findViewById(R.id.summary_button).performClick();
        idle();
        assertEquals(calculator.getString(R.string.age_and_sum_insured_should_not_be_empty), CalculatorHost.latestToastText());
        assertNull(shadowOf(calculator).getNextStartedActivity());
        ShadowToast.reset();
        int dialogs = ShadowDialog.getShownDialogs().size();
        root.findViewById(R.id.save_icon).performClick();
        idle();
        assertEquals(calculator.getString(R.string.age_and_sum_insured_should_not_be_empty), CalculatorHost.latestToastText());
        assertEquals("the save dialog opened", dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** A quotation saved from the calculator is listed and reopens with its members. */
    @Test
    public void savedQuotationReopens() {
        PersonalAccidentPremiumCalculatorActivity calculator = openPolicy("Individual Personal Accident Policy");
        PersonalAccidentPremiumCalculatorFragment fragment = findFragment(calculator, PersonalAccidentPremiumCalculatorFragment.class);
        View root = fragment.requireView();
        fillMember(root, 0, "40", "Class II", "1000000");
        addMember(root, "Spouse");
        fillMember(root, 1, "35", "Class I", "500000");

        root.findViewById(R.id.save_icon).performClick();
        idle();
        androidx.appcompat.app.AlertDialog saveDialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) saveDialog.findViewById(R.id.UserName_fragment)).setText("Ravi Kumar");
        ((EditText) saveDialog.findViewById(R.id.UserMobile_fragment)).setText("9876543210");
        ((EditText) saveDialog.findViewById(R.id.UserEmail_fragment)).setText("ravi@example.com");
        saveDialog.findViewById(R.id.btn_save_as_quotation_fragment).performClick();
        idle();

        SavedQuotationActivity saved = followTo(calculator, SavedQuotationActivity.class);
        // The save opens the list on its PA tab.
        RecyclerView list = findListShowing(saved.getWindow().getDecorView(), "Ravi Kumar");
        assertNotNull("the saved quotation is not listed", list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        holder.itemView.performClick();
        idle();

        PersonalAccidentPremiumCalculatorActivity reopened = followTo(saved, PersonalAccidentPremiumCalculatorActivity.class);
        View reopenedRoot = findFragment(reopened, PersonalAccidentPremiumCalculatorFragment.class).requireView();
        assertEquals(2, ((LinearLayout) reopenedRoot.findViewById(R.id.insurer_block)).getChildCount());
        assertEquals("₹1,062", ((TextView) reopenedRoot.findViewById(R.id.net_premium_value)).getText().toString());
    }

    private PersonalAccidentPremiumCalculatorActivity openPolicy(String policyName) {
        TabLayout tabs = policyList.findViewById(R.id.tab_layout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle();
        PersonalAccidentFragment paList = findFragment(policyList, PersonalAccidentFragment.class);
        RecyclerView recyclerView = paList.requireView().findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && policyName.contentEquals(holder.text_policyName.getText())) {
                holder.cardView.performClick();
                idle();
                return followTo(policyList, PersonalAccidentPremiumCalculatorActivity.class);
            }
        }
        throw new AssertionError("policy " + policyName + " is not listed");
    }

    private static View member(View root, int index) {
        return ((LinearLayout) root.findViewById(R.id.insurer_block)).getChildAt(index);
    }

    private static void addMember(View root, String relationship) {
        root.findViewById(R.id.add).performClick();
        idle();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            if (relationship.contentEquals(popupMenu.getMenu().getItem(i).getTitle())) {
                shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no " + relationship + " in the add menu");
    }

    /** Age from the age list, risk class from the Risk Group list, sum insured typed (income stays Earning). */
    private static void fillMember(View root, int index, String age, String riskClass, String sumInsured) {
        View block = member(root, index);
        block.findViewById(R.id.age).performClick();
        idle();
        chooseInLatestDialog(age);
        dismissDialogs();
        block.findViewWithTag(102).performClick();
        idle();
        chooseInLatestDialog(riskClass);
        dismissDialogs();
        EditText sumInsuredField = block.findViewWithTag(103);
        sumInsuredField.setText(sumInsured);
        sumInsuredField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        dismissDialogs();
    }

    private static RecyclerView findListShowing(View view, String text) {
        if (view instanceof RecyclerView && texts(view).contains(text)) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findListShowing(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
