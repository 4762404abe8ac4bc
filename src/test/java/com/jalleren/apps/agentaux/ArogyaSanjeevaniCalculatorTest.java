package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.ArogyaSanjeevaniHealthPremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import static com.jalleren.apps.agentaux.CalculatorHost.awaitFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.dismissDialogs;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.launch;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Arogya Sanjeevani (J9, issue 12): policy 1 (New India) opened from the Arogya Sanjeevani list,
 * priced for one member and for a floater family, and a floater family over the limits refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ArogyaSanjeevaniCalculatorTest {

    private ArogyaSanjeevaniPolicyListActivity policyList;

    @Before
    public void startApp() {
        CalculatorHost.startApp();
        // The list the dashboard's card with key 100 opens (CheckSubscriptionStatus.getSubscription).
        policyList = launch(ArogyaSanjeevaniPolicyListActivity.class,
                new Intent(Intent.ACTION_VIEW).setClassName("com.jalleren.apps.agentaux", ArogyaSanjeevaniPolicyListActivity.class.getName()).putExtra("Classname", ""));
    }

    /** Self 30, SI 300000 → 5760 + GST 1036 = 6796. */
    @Test
    public void individualPremiumOnTheSummary() {
        ArogyaSanjeevaniPremiumCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, ArogyaSanjeevaniHealthPremiumCalculatorFragment.class).requireView();

        chooseAge(member(root, 0), "30");
        member(root, 0).findViewById(R.id.sum_insured_individual).performClick();
        idle();
        chooseInLatestDialog("300000");

        assertEquals("₹ 6796", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        String summary = summaryHeader(root, calculator);
        assertTrue(summary, summary.contains("5760"));
        assertTrue(summary, summary.contains("1036"));
        assertTrue(summary, summary.contains("6796"));
    }

    /** Floater Self 40, Spouse 35, Son 8, SI 300000 → "2A+1C" → 16320 + 2937 = 19257. */
    @Test
    public void floaterFamilyPremiumOnTheSummary() {
        ArogyaSanjeevaniPremiumCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, ArogyaSanjeevaniHealthPremiumCalculatorFragment.class).requireView();

        enterFloaterFamily(root);

        assertEquals("₹ 19257", ((TextView) root.findViewById(R.id.net_premium_value)).getText().toString());
        String summary = summaryHeader(root, calculator);
        assertTrue(summary, summary.contains("16320"));
        assertTrue(summary, summary.contains("2937"));
        assertTrue(summary, summary.contains("19257"));
    }

    /** Floater Self, Spouse and Father: three adults are more than the family allows. */
    @Test
    public void floaterWithThreeAdultsIsRefused() {
        ArogyaSanjeevaniPremiumCalculatorActivity calculator = openPolicyOfCompany(1);
        View root = awaitFragment(calculator, ArogyaSanjeevaniHealthPremiumCalculatorFragment.class).requireView();

        root.findViewById(R.id.radio_btn_floater).performClick();
        idle();
        root.findViewById(R.id.sumInsured).performClick();
        idle();
        chooseInLatestDialog("300000");
        chooseAge(member(root, 0), "40");
        addMember(root, "Spouse");
        chooseAge(member(root, 1), "35");
        addMember(root, "Father");
        chooseAge(member(root, 2), "65");

        assertEquals(View.GONE, root.findViewById(R.id.footer_info_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.footer_error_layout).getVisibility());
        assertEquals("Family floater covers at most 2 adults and 3 children",
                ((TextView) root.findViewById(R.id.err_text_age_constraints)).getText().toString());
    }

    private ArogyaSanjeevaniPremiumCalculatorActivity openPolicyOfCompany(int companyId) {
        String companyName = AgentAuxHelper.getArogyaSanjeevaniCompanyName(companyId, policyList);
        RecyclerView recyclerView = policyList.findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && companyName.contentEquals(holder.company_name.getText())) {
                CalculatorHost.markPolicySubscriptionPaid(policyList);
                holder.cardView.performClick();
                idle();
                return followTo(policyList, ArogyaSanjeevaniPremiumCalculatorActivity.class);
            }
        }
        throw new AssertionError("no Arogya Sanjeevani policy of " + companyName + " is listed");
    }

    private static String summaryHeader(View root, ArogyaSanjeevaniPremiumCalculatorActivity calculator) {
        root.findViewById(R.id.summary_button).performClick();
        idle();
        ArogyaSanjeevaniSummaryActivity summary = followTo(calculator, ArogyaSanjeevaniSummaryActivity.class);
        return texts(summary.findViewById(R.id.summary_header_layout));
    }

    /** Floater, sum insured 300000, Self 40, Spouse 35, Son 8. */
    private static void enterFloaterFamily(View root) {
        root.findViewById(R.id.radio_btn_floater).performClick();
        idle();
        root.findViewById(R.id.sumInsured).performClick();
        idle();
        chooseInLatestDialog("300000");
        chooseAge(member(root, 0), "40");
        addMember(root, "Spouse");
        chooseAge(member(root, 1), "35");
        addMember(root, "Son");
        chooseAge(member(root, 2), "8");
    }

    private static View member(View root, int index) {
        return ((LinearLayout) root.findViewById(R.id.insurer_block)).getChildAt(index);
    }

    private static void chooseAge(View member, String age) {
        member.findViewById(R.id.age).performClick();
        idle();
        chooseInLatestDialog(age);
        dismissDialogs();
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
}
