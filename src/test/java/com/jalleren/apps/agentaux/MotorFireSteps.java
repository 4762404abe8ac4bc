package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.AdapterViewHolders.PolicyListViewHolder;
import com.jalleren.apps.agentaux.Fragments.FireFragment;
import com.jalleren.apps.agentaux.Fragments.FirePremiumCalculatorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorFragment;
import com.jalleren.apps.agentaux.Fragments.MotorPremiumCalculatorFragment;

import org.robolectric.shadows.ShadowDialog;

import static com.jalleren.apps.agentaux.AppHost.findFragment;
import static com.jalleren.apps.agentaux.CalculatorHost.chooseInLatestDialog;
import static com.jalleren.apps.agentaux.CalculatorHost.dismissDialogs;
import static com.jalleren.apps.agentaux.CalculatorHost.followTo;
import static com.jalleren.apps.agentaux.CalculatorHost.idle;
import static com.jalleren.apps.agentaux.CalculatorHost.launch;
import static com.jalleren.apps.agentaux.CalculatorHost.texts;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the motor and fire tests: a company's policy list, its motor or fire tab, a
 * policy card click through the subscription gate, and filling the calculator's form.
 */
final class MotorFireSteps {

    private MotorFireSteps() {
    }

    private static int agentCount;

    /**
     * The app from its start (the splash installs the shipped databases) with a newly signed-up
     * agent, who is on the dashboard; each call uses a new mobile number.
     */
    static void startAsNewAgent(String mobilePrefix) {
        agentCount++;
        AppHost.signUp(mobilePrefix + String.format("%02d", agentCount));
        idle();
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
            if (custom instanceof TextView && title.contentEquals(((TextView) custom).getText())) {
                tabs.getTabAt(i).select();
                idle();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Clicks the policy's card in the list of the given fragment. */
    static void clickPolicy(Fragment listFragment, String policyName) {
        clickPolicy(listFragment, policyName, false);
    }

    /**
     * Clicks the policy's card in the list of the given fragment. With paid set, the local
     * policy-level state that the gate reads (pref isSubscriptionExpired) is first set to not
     * expired: the one test-only step allowed, as the backend stand-in never grants it.
     */
    static void clickPolicy(Fragment listFragment, String policyName, boolean paid) {
        RecyclerView recyclerView = listFragment.requireView().findViewById(R.id.list_view);
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
            PolicyListViewHolder holder = (PolicyListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null && policyName.contentEquals(holder.text_policyName.getText())) {
                if (paid) {
                    CalculatorHost.markPolicySubscriptionPaid(listFragment.requireActivity());
                }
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
        selectTab(policyList, policyList.getString(R.string.motor));
        clickPolicy(findFragment(policyList, MotorFragment.class), policyName, true);
        return followTo(policyList, MotorPremiumCalculatorActivity.class);
    }

    /** Company → fire tab → card → gate (local state set to paid) → calculator. */
    static FirePremiumCalculatorActivity openFirePolicy(String companyGuid, String policyName) {
        PolicyListActivity policyList = openCompany(companyGuid);
        selectTab(policyList, policyList.getString(R.string.fire));
        clickPolicy(findFragment(policyList, FireFragment.class), policyName, true);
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

    /** Picks an item of a fire form dropdown (found by its view ID tag). */
    static void chooseFire(FirePremiumCalculatorFragment fragment, int viewId, String item) {
        fragment.requireView().findViewWithTag(viewId).performClick();
        idle();
        chooseInLatestDialog(item);
        dismissDialogs();
    }

    /** Picks an item of a fire form search dropdown (the searchable list dialog). */
    static void searchFire(FirePremiumCalculatorFragment fragment, int viewId, String item) {
        fragment.requireView().findViewWithTag(viewId).performClick();
        idle();
        ListView listView = ShadowDialog.getLatestDialog().findViewById(R.id.List);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(listView.getAdapter().getItem(i)))) {
                shadowOf(listView).performItemClick(i);
                idle();
                dismissDialogs();
                return;
            }
        }
        throw new AssertionError("no item " + item + " in the search dialog");
    }

    /** Types a fire form sum insured and presses Done, as the agent does. */
    static void typeFire(FirePremiumCalculatorFragment fragment, int viewId, String value) {
        EditText field = fragment.requireView().findViewWithTag(viewId);
        field.requestFocus();
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        dismissDialogs();
    }

    /** Ticks or unticks a fire form checkbox. */
    static void checkFire(FirePremiumCalculatorFragment fragment, int viewId, boolean checked) {
        CheckBox box = fragment.requireView().findViewWithTag(viewId);
        box.setChecked(checked);
        idle();
        dismissDialogs();
    }

    /**
     * The data authors' worked example for a Sookshma policy whose views are numbered from
     * firstViewId (101 for policy 1, 301 for policy 3): non-industrial shop, building 2000000,
     * stock 1000000, furniture 1000000, STFI (ticked by default), earthquake Zone III,
     * terrorism and escalation ticked.
     */
    static void fillSookshmaShop(FirePremiumCalculatorFragment fragment, int firstViewId) {
        chooseFire(fragment, firstViewId, "Non-industrial risks");
        searchFire(fragment, firstViewId + 1, "Shop");
        typeFire(fragment, firstViewId + 2, "2000000");
        typeFire(fragment, firstViewId + 4, "1000000");
        typeFire(fragment, firstViewId + 5, "1000000");
        chooseFire(fragment, firstViewId + 7, "Zone III");
        checkFire(fragment, firstViewId + 8, true);
        checkFire(fragment, firstViewId + 50, true);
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

    /** Lays the activity's window out at a phone's size, so lists create all their rows. */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** The texts of a list's rows, after laying the list out at a phone's size. */
    static String rowTexts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return texts(list);
    }

    /**
     * Waits (by the wall clock: the gate asks the backend stand-in first) until a showing dialog
     * holds a view with the given id, and returns it.
     */
    static Dialog awaitDialogWith(int viewId) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    return dialog;
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("no dialog with " + viewId + " was shown");
    }

    /** Clicks the saved entry's card in a saved policy or quotation list. */
    static void clickSavedCard(RecyclerView list, int position) {
        rowTexts(list);
        list.getChildAt(position).findViewById(R.id.saved_data_cardView).performClick();
        idle();
    }

    /** The started intent for the activity class, or null when it was not started. */
    static Intent startedOf(Activity from, Class<? extends Activity> activityClass) {
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            if (activityClass.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
