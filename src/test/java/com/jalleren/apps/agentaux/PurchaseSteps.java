package com.jalleren.apps.agentaux;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Fragments.BasePurchaseFragment;
import com.jalleren.apps.agentaux.skulist.AcquireFragment;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the purchase tests that AppHost has no form for: the subscription screen, its
 * purchase button and the plan picker, the payment-way choice, the app's alerts, and the
 * purchase lists under the screen's Success / Failure / Pending tabs.
 */
final class PurchaseSteps {

    static final int SUCCESS_TAB = 0;
    static final int FAILURE_TAB = 1;
    static final int PENDING_TAB = 2;

    private PurchaseSteps() {
    }

    /** SubscriptionActivity as the drawer opens it (no extras). */
    static SubscriptionActivity openSubscription() {
        return (SubscriptionActivity) AppHost.launch(new Intent(AppHost.application(), SubscriptionActivity.class));
    }

    /** Taps the purchase button and waits until the picker lists the stand-in's plans. */
    static AcquireFragment openPicker(SubscriptionActivity subscription) {
        AppHost.click(subscription, R.id.purchase_btn);
        return awaitPicker(subscription);
    }

    /** The picker shown with the tag "dialog", once its plans are listed. */
    static AcquireFragment awaitPicker(FragmentActivity activity) {
        AcquireFragment[] picker = new AcquireFragment[1];
        await("the plan picker with plans", () -> {
            picker[0] = (AcquireFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            if (picker[0] == null || picker[0].getDialog() == null || !picker[0].getDialog().isShowing()) {
                return false;
            }
            ListView plans = picker[0].getDialog().findViewById(R.id.plan_list);
            return plans.getVisibility() == View.VISIBLE && plans.getCount() > 0;
        });
        return picker[0];
    }

    /** Taps the plan's row; returns the labels of the payment ways the picker then offers. */
    static List<String> choosePlan(AcquireFragment picker, int row) {
        ListView plans = picker.getDialog().findViewById(R.id.plan_list);
        plans.performItemClick(plans.getAdapter().getView(row, null, plans), row, plans.getItemIdAtPosition(row));
        AppHost.idle();
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < ways.getCount(); i++) {
            labels.add(String.valueOf(ways.getItemAtPosition(i)));
        }
        return labels;
    }

    /** Picker → plan row → payment way, as a user buys the plan in that row. */
    static void buy(SubscriptionActivity subscription, int planRow, int wayLabel) {
        AcquireFragment picker = openPicker(subscription);
        choosePlan(picker, planRow);
        chooseWay(subscription.getString(wayLabel));
    }

    /** Taps the payment way with this label in the ways dialog showing last. */
    static void chooseWay(String label) {
        ListView ways = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < ways.getCount(); i++) {
            if (label.equals(String.valueOf(ways.getItemAtPosition(i)))) {
                ways.performItemClick(ways.getAdapter().getView(i, null, ways), i, ways.getItemIdAtPosition(i));
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("no payment way " + label);
    }

    /** Waits for the app's alert with this title and returns the texts it shows. */
    static String awaitAlert(String title) {
        String[] shown = new String[1];
        await("the alert " + title, () -> {
            Dialog dialog = AppHost.showingDialog();
            shown[0] = dialog == null ? "" : texts(dialog.getWindow().getDecorView());
            return dialog instanceof AlertDialog && shown[0].contains(title);
        });
        return shown[0];
    }

    /**
     * Selects the tab, taps the first year row of its purchase list and returns the texts of the
     * purchases listed under it.
     */
    static String purchaseRows(SubscriptionActivity subscription, int tab) {
        TabLayout tabs = subscription.findViewById(R.id.sub_tab_layout);
        tabs.getTabAt(tab).select();
        await("the page of tab " + tab, () -> pageOf(subscription, tab) != null);
        RecyclerView years = pageOf(subscription, tab).requireView().findViewById(R.id.purchases_recycler);
        await("a year row", () -> years.findViewHolderForAdapterPosition(0) != null);
        View yearRow = years.findViewHolderForAdapterPosition(0).itemView;
        yearRow.findViewById(R.id.year_title).performClick();
        await("the purchases of the year", () -> {
            RecyclerView rows = years.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.year_data_recycler);
            return rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0;
        });
        return texts(years.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.year_data_recycler));
    }

    /** The agent as the app sees it stays expired, and the stand-in holds no paid purchase. */
    static void assertUnpaid(JSONArray purchases) {
        assertEquals("Expired", new RegistrationHelper(AppHost.application()).getAgentSubscriptionStatus());
        for (int i = 0; i < purchases.length(); i++) {
            assertTrue(purchases.toString(), !"Success".equals(purchases.optJSONObject(i).optString("status")));
        }
    }

    /** The tab's page: the purchase fragment of the class the pager makes for that tab. */
    private static Fragment pageOf(SubscriptionActivity subscription, int tab) {
        String[] classes = {"SuccessFragment", "FailureFragment", "PendingFragment"};
        for (Fragment fragment : subscription.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasePurchaseFragment && fragment.getClass().getSimpleName().equals(classes[tab])
                    && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /** Runs the main looper with its clock, so posted layout passes and frames happen. */
    static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** As AppHost.await, with the looper's clock moving so layouts and delayed posts run. */
    static void await(String what, BooleanSupplier condition) {
        AppHost.await(what, () -> {
            layout();
            return condition.getAsBoolean();
        });
    }

    /** The texts AppHost.texts finds in the view, one per line. */
    static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        for (String text : AppHost.texts(view)) {
            builder.append(text).append('\n');
        }
        return builder.toString();
    }
}
