package com.jalleren.apps.agentaux;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.jalleren.apps.agentaux.PaymentHelper.RazorPay.RazorPayActivity;
import com.jalleren.apps.agentaux.skulist.AcquireFragment;
import com.razorpay.Checkout;
import com.razorpay.CheckoutActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Subscription purchase and purchase history as a new, expired agent: the
 * plan picker from the subscription screen and from the expired-subscription dialog, with Play
 * billing unavailable; each payment way the picker offers ending in the failure the app handles,
 * what the backend stand-in records of it and the tab of SubscriptionActivity that lists it. The
 * agent stays unpaid throughout.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    private static final int HALF_YEARLY = 0;
    private static final int YEARLY = 1;

    private BackendStub backend;
    private String mobile;

    @Before
    public void signUp() {
        backend = AppHost.prepare();
        mobile = AppHost.newMobile();
        AppHost.signUp(mobile);
    }

    @Test
    public void purchaseButtonOpensThePlanPickerWithBillingUnavailable() {
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        AcquireFragment picker = PurchaseSteps.openPicker(subscription);

        Dialog dialog = picker.getDialog();
        TextView billingStatus = dialog.findViewById(R.id.billing_status_text);
        assertEquals(View.VISIBLE, billingStatus.getVisibility());
        assertEquals(subscription.getString(R.string.error_billing_unavailable), billingStatus.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.plan_error_text).getVisibility());
        ListView plans = dialog.findViewById(R.id.plan_list);
        assertEquals(2, plans.getCount());
        String row = PurchaseSteps.texts(plans.getAdapter().getView(YEARLY, null, plans));
        assertTrue(row, row.contains("Yearly") && row.contains("₹ 499"));
        // Without Play billing the Google Play way is not offered.
        assertEquals(Arrays.asList(subscription.getString(R.string.payment_way_razorpay),
                subscription.getString(R.string.payment_way_paytm), subscription.getString(R.string.payment_way_instamojo)),
                PurchaseSteps.choosePlan(picker, YEARLY));
    }

    /**
     * The header's title sits in the toolbar above the status lines and the purchase
     * button, whose texts read on the header; the picker says there are no plans only once the
     * reply has none, not while it waits for it.
     */
    @Test
    public void planPickerSaysNoPlansOnlyAfterAnEmptyReply() {
        backend.withholdPlans(mobile);
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        PurchaseSteps.layout();
        Toolbar toolbar = subscription.findViewById(R.id.toolbar);
        assertEquals(subscription.getString(R.string.subscription), String.valueOf(toolbar.getTitle()));
        assertFalse(((CollapsingToolbarLayout) subscription.findViewById(R.id.collapsing_toolbar)).isTitleEnabled());
        assertTrue(toolbar.getBottom() <= ((View) subscription.findViewById(R.id.purchase_btn).getParent()).getTop());
        int header = ((MaterialShapeDrawable) subscription.findViewById(R.id.app_bar_layout).getBackground()).getFillColor().getDefaultColor();
        int[] lines = {R.id.subscription_status_textview, R.id.expiry_date, R.id.mobile_number, R.id.email_address};
        for (int line : lines) {
            assertTrue(ColorUtils.calculateContrast(((TextView) subscription.findViewById(line)).getCurrentTextColor(), header) >= 4.5);
        }
        assertTrue(ColorUtils.calculateContrast(subscription.getColor(R.color.success), header) >= 4.5);

        subscription.findViewById(R.id.purchase_btn).performClick();
        // One task at a time: the picker's dialog is made before its request can be answered.
        AcquireFragment picker = null;
        for (int i = 0; i < 100 && (picker == null || picker.getDialog() == null); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            picker = (AcquireFragment) subscription.getSupportFragmentManager().findFragmentByTag("dialog");
        }
        View noPlans = picker.getDialog().findViewById(R.id.plan_error_text);
        assertEquals(View.GONE, noPlans.getVisibility());
        PurchaseSteps.await("the empty plan list", () -> noPlans.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) picker.getDialog().findViewById(R.id.plan_list)).getCount());
    }

    /** A plan request that fails with a reply that is not JSON still ends the picker's wait. */
    @Test
    public void planPickerSaysNoPlansWhenThePlanRequestFails() {
        backend.failPlans(mobile);
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        subscription.findViewById(R.id.purchase_btn).performClick();
        PurchaseSteps.await("the no-plans text", () -> {
            AcquireFragment picker = (AcquireFragment) subscription.getSupportFragmentManager().findFragmentByTag("dialog");
            return picker != null && picker.getDialog() != null
                    && picker.getDialog().findViewById(R.id.plan_error_text).getVisibility() == View.VISIBLE;
        });
    }

    /** Dashboard company card → expired dialog → its action asks the server → the plan picker. */
    @Test
    public void expiredSubscriptionDialogLeadsToThePlanPicker() {
        DashBoardActivity dashboard = (DashBoardActivity) AppHost.launch(new Intent(AppHost.application(), DashBoardActivity.class));
        ViewGroup companies = dashboard.findViewById(R.id.gridLayout);
        companies.getChildAt(0).performClick();
        Dialog[] expired = new Dialog[1];
        PurchaseSteps.await("the expired-subscription dialog", () -> {
            expired[0] = AppHost.showingDialog();
            return expired[0] != null && expired[0].findViewById(R.id.expired_layout) != null
                    && expired[0].findViewById(R.id.expired_layout).getVisibility() == View.VISIBLE;
        });
        expired[0].findViewById(R.id.btn_action).performClick();

        AcquireFragment picker = PurchaseSteps.awaitPicker(dashboard);
        assertEquals(View.VISIBLE, picker.getDialog().findViewById(R.id.billing_status_text).getVisibility());
        PurchaseSteps.assertUnpaid(backend.purchases(mobile));
    }

    /**
     * Razorpay's real checkout can't load here: the user backs out of it and confirms the
     * library's cancel question. With no payment made the library's error names no order, so the
     * app shows its failure dialog and reports nothing; the order it created stays pending.
     */
    @Test
    public void razorpayCheckoutClosedEndsInTheFailureDialog() {
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        PurchaseSteps.buy(subscription, YEARLY, R.string.payment_way_razorpay);
        RazorPayActivity razorPay = AppHost.follow(RazorPayActivity.class);
        Intent checkoutIntent = AppHost.awaitStarted(CheckoutActivity.class);

        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, checkoutIntent).setup().get();
        checkout.onBackPressed();
        // The library asks "Do you want to cancel the ongoing payment?": Cancel Payment.
        AppHost.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity checkoutShadow = shadowOf(checkout);
        assertTrue(checkout.isFinishing());
        shadowOf(razorPay).receiveResult(checkoutIntent, checkoutShadow.getResultCode(), checkoutShadow.getResultIntent());

        String alert = PurchaseSteps.awaitAlert(razorPay.getString(R.string.transaction_failed));
        assertTrue(alert, alert.contains(razorPay.getString(R.string.payment_failed)));
        AppHost.confirmDialog();
        SubscriptionActivity after = AppHost.follow(SubscriptionActivity.class);

        JSONArray purchases = backend.purchases(mobile);
        assertEquals(1, purchases.length());
        assertEquals("Razorpay", purchases.optJSONObject(0).optString("paymentGateway"));
        assertEquals("Pending", purchases.optJSONObject(0).optString("status"));
        String rows = PurchaseSteps.purchaseRows(after, PurchaseSteps.PENDING_TAB);
        assertTrue(rows, rows.contains("Razorpay") && rows.contains("Pending"));
        PurchaseSteps.assertUnpaid(purchases);
    }

    /**
     * A payment Razorpay declines: the checkout returns its error with the order's metadata, as
     * the library reports it; the app posts the failure, the stand-in records it and refuses, and
     * the failure tab lists it.
     */
    @Test
    public void razorpayDeclinedPaymentIsRecordedAsFailure() throws Exception {
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        PurchaseSteps.buy(subscription, YEARLY, R.string.payment_way_razorpay);
        RazorPayActivity razorPay = AppHost.follow(RazorPayActivity.class);
        Intent checkoutIntent = AppHost.awaitStarted(CheckoutActivity.class);
        String orderId = new JSONObject(checkoutIntent.getStringExtra("OPTIONS")).getString("order_id");

        JSONObject error = new JSONObject().put("error", new JSONObject()
                .put("code", "BAD_REQUEST_ERROR").put("description", "Payment failed")
                .put("source", "bank").put("step", "payment_authorization").put("reason", "payment_failed")
                .put("metadata", new JSONObject().put("payment_id", "pay_declined0001").put("order_id", orderId)));
        shadowOf(razorPay).receiveResult(checkoutIntent, Checkout.PAYMENT_CANCELED,
                new Intent().putExtra("RESULT", error.toString()));

        String alert = PurchaseSteps.awaitAlert(razorPay.getString(R.string.transaction_failed));
        assertTrue(alert, alert.contains("Your subscription has not been renewed"));
        AppHost.confirmDialog();
        SubscriptionActivity after = AppHost.follow(SubscriptionActivity.class);

        JSONArray purchases = backend.purchases(mobile);
        assertEquals(1, purchases.length());
        assertEquals(orderId, purchases.optJSONObject(0).optString("orderId"));
        assertEquals("Failure", purchases.optJSONObject(0).optString("status"));
        String rows = PurchaseSteps.purchaseRows(after, PurchaseSteps.FAILURE_TAB);
        assertTrue(rows, rows.contains("Razorpay") && rows.contains("Failure") && rows.contains("The payment failed at Razorpay"));
        PurchaseSteps.assertUnpaid(purchases);
    }

    /** Paytm (stand-in SDK: TXN_FAILURE): verified with the server, recorded as failed, listed. */
    @Test
    public void paytmFailureIsRecordedAndListedUnderFailure() {
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        PurchaseSteps.buy(subscription, HALF_YEARLY, R.string.payment_way_paytm);

        PurchaseSteps.awaitAlert(subscription.getString(R.string.transaction_failed));
        AppHost.await("the stand-in to record the failure", () -> backend.purchases(mobile).toString().contains("Failure"));
        AppHost.confirmDialog();
        SubscriptionActivity after = AppHost.follow(SubscriptionActivity.class);

        JSONArray purchases = backend.purchases(mobile);
        assertEquals(1, purchases.length());
        assertEquals("Paytm", purchases.optJSONObject(0).optString("paymentGateway"));
        assertEquals("299", purchases.optJSONObject(0).optString("amount"));
        String rows = PurchaseSteps.purchaseRows(after, PurchaseSteps.FAILURE_TAB);
        assertTrue(rows, rows.contains("Paytm") && rows.contains("Failure") && rows.contains("The payment failed at Paytm"));
        PurchaseSteps.assertUnpaid(purchases);
    }

    /**
     * Instamojo (stand-in SDK: status Failed): the app shows "transaction failed" and reports
     * nothing, so the order the server created stays pending and is listed under Pending.
     */
    @Test
    public void instamojoFailureShowsTransactionFailed() {
        SubscriptionActivity subscription = PurchaseSteps.openSubscription();
        PurchaseSteps.buy(subscription, HALF_YEARLY, R.string.payment_way_instamojo);

        AppHost.await("the failure message", () -> subscription.getString(R.string.transaction_failed).equals(AppHost.lastToast()));
        JSONArray purchases = backend.purchases(mobile);
        assertEquals(1, purchases.length());
        assertEquals("Instamojo", purchases.optJSONObject(0).optString("paymentGateway"));
        assertEquals("Pending", purchases.optJSONObject(0).optString("status"));
        // The screen reopened, as from the drawer, lists the order.
        String rows = PurchaseSteps.purchaseRows(PurchaseSteps.openSubscription(), PurchaseSteps.PENDING_TAB);
        assertTrue(rows, rows.contains("Instamojo") && rows.contains("Half-yearly") && rows.contains("Pending"));
        PurchaseSteps.assertUnpaid(purchases);
    }
}
