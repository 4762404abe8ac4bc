package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.HealthFragment;
import com.jalleren.apps.agentaux.Fragments.HealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health premium calculator (J5, issues 7 and 8): policies of the shipped NICV2.db opened from
 * their company's Health tab, priced, refused, saved and reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthCalculatorTest {

    private PolicyListActivity policyList;

    @Before
    public void startApp() {
        AppHost.prepare();
        AppHost.launchApp();
        policyList = (PolicyListActivity) AppHost.launch(new Intent().setClass(AppHost.application(), PolicyListActivity.class)
                .putExtra("Classname", "1"));
        markSubscriptionPaid(policyList);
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

        fillMember(root, 0, "Ravi Kumar", "40", "500000");
        check(member(root, 0).findViewById(R.id.individual_cover_layout), 1);
        addMember(root, "Spouse");
        fillMember(root, 1, "Asha Kumar", "38", "500000");
        check(member(root, 1).findViewById(R.id.individual_loading_layout), 1);

        assertEquals("8500", digits(member(root, 0).findViewById(R.id.premium_amount)));
        assertEquals("8250", digits(member(root, 1).findViewById(R.id.premium_amount)));
        assertEquals("17995", digits(root.findViewById(R.id.net_premium_value)));

        root.findViewById(R.id.summary_button).performClick();
        AppHost.idle();
        SummarySheetActivity summary = AppHost.follow(SummarySheetActivity.class);
        dismissDialogs();
        assertEquals("17995", digits(summary.findViewById(R.id.net_premium_value)));
        String header = texts(summary.findViewById(R.id.summary_head_layout));
        System.out.println(header);
        String members = texts(summary.findViewById(R.id.summary_cardView_container));
        System.out.println(members);
    }

    /* ---------------------------------------------------------------- steps */

    /**
     * The one allowed test-only step: the local policy-level state that
     * PolicyListAdapter.handleCardClick reads (pref isSubscriptionExpired) is set to not expired.
     */
    private static void markSubscriptionPaid(Activity activity) {
        AgentAuxSharedPreferences.getAgentAuxSharedPreferences(activity).edit()
                .putBoolean("isSubscriptionExpired", false).commit();
    }

    private HealthPremiumCalculatorActivity openPolicy(String policyName) {
        TabLayout tabs = policyList.findViewById(R.id.tab_layout);
        tabs.getTabAt(0).select();
        AppHost.idle();
        HealthFragment healthList = findFragment(policyList, HealthFragment.class);
        RecyclerView recyclerView = healthList.requireView().findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && policyName.contentEquals(holder.text_policyName.getText())) {
                holder.cardView.performClick();
                AppHost.idle();
                HealthPremiumCalculatorActivity calculator = AppHost.follow(HealthPremiumCalculatorActivity.class);
                dismissDialogs();
                return calculator;
            }
        }
        throw new AssertionError("policy " + policyName + " is not listed");
    }

    private static <F extends Fragment> F findFragment(FragmentActivity activity, Class<F> fragmentClass) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        fail("no " + fragmentClass.getSimpleName() + " in " + activity.getClass().getSimpleName());
        return null;
    }

    private static View member(View root, int index) {
        return ((LinearLayout) root.findViewById(R.id.insurer_block)).getChildAt(index);
    }

    private static void addMember(View root, String relationship) {
        root.findViewById(R.id.add).performClick();
        AppHost.idle();
        PopupMenu popupMenu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            if (relationship.contentEquals(popupMenu.getMenu().getItem(i).getTitle())) {
                shadowOf(popupMenu).getOnMenuItemClickListener().onMenuItemClick(popupMenu.getMenu().getItem(i));
                AppHost.idle();
                dismissDialogs();
                return;
            }
        }
        throw new AssertionError("no " + relationship + " in the add menu");
    }

    /** Name typed, age and sum insured picked from their lists. */
    private static void fillMember(View root, int index, String name, String age, String sumInsured) {
        View block = member(root, index);
        ((EditText) block.findViewById(R.id.proposerName)).setText(name);
        if (age != null) {
            block.findViewById(R.id.age).performClick();
            AppHost.idle();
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
        CheckBox checkBox = layout.findViewWithTag(guid);
        assertNotNull("no box tagged " + guid, checkBox);
        checkBox.setChecked(true);
        AppHost.idle();
        dismissDialogs();
    }

    /** Picks the item with this text in the latest single-choice dialog. */
    private static void chooseInLatestDialog(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        ListView listView = ((AlertDialog) dialog).getListView();
        assertNotNull("the latest dialog has no list", listView);
        ListAdapter adapter = listView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(String.valueOf(adapter.getItem(i)))) {
                listView.performItemClick(null, i, adapter.getItemId(i));
                AppHost.idle();
                return;
            }
        }
        fail("no item " + item + " in the latest dialog");
    }

    private static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        AppHost.idle();
    }

    /** The digits of a text view, e.g. " ₹ 17,995" gives "17995". */
    private static String digits(TextView view) {
        return view.getText().toString().replaceAll("[^0-9]", "");
    }

    private static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        collectTexts(view, builder);
        return builder.toString();
    }

    private static void collectTexts(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), builder);
            }
        }
    }
}
