package com.jalleren.apps.agentaux.skulist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.PaymentHelper.Instamojo.InstamojoHelper;
import com.jalleren.apps.agentaux.PaymentHelper.PayTm.PayTmHelper;
import com.jalleren.apps.agentaux.PaymentHelper.RazorPay.RazorPayActivity;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.skulist.row.SkuRowData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plan picker, shown with the tag "dialog". It asks the server for the subscription plans
 * (getpurchaseplans) and lists them as SkuRowData rows. Tapping a row offers the payment ways:
 * Google Play while the activity's BillingManager is connected, then Razorpay, Paytm and
 * Instamojo, each started for the chosen plan's id. With no plans only the error text shows.
 */
public class AcquireFragment extends DialogFragment implements AsyncTaskListener, BillingManager.BillingUpdatesListener {

    private static final String PLANS_METHOD = "getpurchaseplans";

    private static final int WAY_GOOGLE_PLAY = 0;
    private static final int WAY_RAZORPAY = 1;
    private static final int WAY_PAYTM = 2;
    private static final int WAY_INSTAMOJO = 3;

    private final List<SkuRowData> mRows = new ArrayList<>();
    // Same order as mRows, so a row's position also finds its plan.
    private JSONArray mPurchasePlans;
    private BillingManager mBillingManager;
    private ArrayAdapter<SkuRowData> mAdapter;
    private TextView mBillingStatusText;
    private TextView mErrorText;
    private ListView mPlanList;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The same instance can be shown again after a dismiss, so earlier plans are dropped.
        mRows.clear();
        mPurchasePlans = null;
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.acquire_plan_dialog, null, false);
        mBillingStatusText = view.findViewById(R.id.billing_status_text);
        mErrorText = view.findViewById(R.id.plan_error_text);
        mPlanList = view.findViewById(R.id.plan_list);
        mAdapter = new SkuRowsAdapter(requireContext(), mRows);
        mPlanList.setAdapter(mAdapter);
        mPlanList.setOnItemClickListener((parent, rowView, position, id) -> choosePaymentWay(position));

        // Hosts that are not a BillingProvider have no Play billing, as if it were unavailable.
        if (requireActivity() instanceof BillingProvider) {
            mBillingManager = ((BillingProvider) requireActivity()).getBillingManager();
        }
        if (mBillingManager != null) {
            mBillingManager.setBillingUpdatesListener(this);
        }
        showBillingStatus();
        // Until the reply comes the list is empty and the error text hidden: it shows only for a
        // reply without plans.
        requestPurchasePlans();

        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_plan)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public void onDestroy() {
        if (mBillingManager != null) {
            mBillingManager.setBillingUpdatesListener(null);
        }
        super.onDestroy();
    }

    private void requestPurchasePlans() {
        JSONObject params = new JSONObject();
        try {
            params.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(requireContext())
                    .getString("agentMobile", null));
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
        AgentInfo.getInstance().setRequestType(PLANS_METHOD);
        PostDataHelper.postData(PLANS_METHOD, params, requireActivity(), this);
    }

    /**
     * Only a 200 reply with a data array of plans fills the list. Each plan needs id, planName and
     * amount (rupees); a plan without them leaves the whole list empty.
     */
    @Override
    public void onRequestCompleted(JSONObject response, Integer statusCode) {
        if (!isAdded() || mAdapter == null) {
            return;
        }
        mRows.clear();
        mPurchasePlans = null;
        try {
            if (statusCode == 200 && response.has("data")) {
                JSONArray plans = response.getJSONArray("data");
                for (int i = 0; i < plans.length(); i++) {
                    mRows.add(toSkuRow(plans.getJSONObject(i)));
                }
                mPurchasePlans = plans;
            }
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
            mRows.clear();
        }
        mAdapter.notifyDataSetChanged();
        showPlanState();
    }

    /**
     * The plan id is the row's sku id. Plans are priced in rupees, so a 499 plan gives "₹ 499" and
     * 499000000 micros.
     */
    private SkuRowData toSkuRow(JSONObject plan) throws JSONException {
        String sku = String.valueOf(plan.getInt("id"));
        String planName = plan.getString("planName");
        String amount = plan.getString("amount");
        long priceAmountMicros = Math.round(plan.getDouble("amount") * 1000000);
        return new SkuRowData(sku, planName, String.format("₹ %s", amount), "", BillingClient.SkuType.SUBS,
                priceAmountMicros, "INR", "");
    }

    private void showPlanState() {
        if (mRows.isEmpty()) {
            mErrorText.setVisibility(View.VISIBLE);
            mPlanList.setVisibility(View.GONE);
        } else {
            mErrorText.setVisibility(View.GONE);
            mPlanList.setVisibility(View.VISIBLE);
        }
    }

    private boolean isBillingAvailable() {
        return mBillingManager != null
                && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Nothing is said while the connection is still being made.
     */
    private void showBillingStatus() {
        if (mBillingManager != null
                && mBillingManager.getBillingClientResponseCode() == BillingManager.BILLING_MANAGER_NOT_INITIALIZED) {
            mBillingStatusText.setVisibility(View.GONE);
        } else if (isBillingAvailable()) {
            mBillingStatusText.setVisibility(View.GONE);
        } else {
            mBillingStatusText.setVisibility(View.VISIBLE);
        }
    }

    private void choosePaymentWay(int position) {
        final SkuRowData row = mRows.get(position);
        final int selectSUBId;
        try {
            selectSUBId = mPurchasePlans.getJSONObject(position).getInt("id");
        } catch (JSONException e) {
            ErrorHandler.handleException(e);
            return;
        }
        final List<Integer> ways = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        if (isBillingAvailable()) {
            ways.add(WAY_GOOGLE_PLAY);
            labels.add(getString(R.string.payment_way_google_play));
        }
        ways.add(WAY_RAZORPAY);
        labels.add(getString(R.string.payment_way_razorpay));
        ways.add(WAY_PAYTM);
        labels.add(getString(R.string.payment_way_paytm));
        ways.add(WAY_INSTAMOJO);
        labels.add(getString(R.string.payment_way_instamojo));
        new AlertDialog.Builder(requireContext())
                .setTitle(row.getTitle())
                .setItems(labels.toArray(new String[0]), (dialog, which) -> startPurchase(ways.get(which), row, selectSUBId))
                .show();
    }

    /**
     * Google Play keeps the picker open to hear the purchase result. The other ways run on the
     * activity, so the picker is closed once they start.
     */
    private void startPurchase(int way, SkuRowData row, int selectSUBId) {
        if (!isAdded()) {
            return;
        }
        Activity activity = requireActivity();
        switch (way) {
            case WAY_GOOGLE_PLAY:
                SkuDetails skuDetails = row.getSku();
                if (skuDetails != null && mBillingManager != null) {
                    mBillingManager.initiatePurchaseFlow(skuDetails);
                }
                break;
            case WAY_RAZORPAY:
                Intent razorPayIntent = new Intent(activity, RazorPayActivity.class);
                razorPayIntent.putExtra("PurchasePlans", mPurchasePlans.toString());
                razorPayIntent.putExtra("SelectSUBId", selectSUBId);
                dismiss();
                activity.startActivity(razorPayIntent);
                break;
            case WAY_PAYTM:
                dismiss();
                new PayTmHelper(activity, mPurchasePlans, selectSUBId);
                break;
            case WAY_INSTAMOJO:
                dismiss();
                new InstamojoHelper(activity, mPurchasePlans, selectSUBId);
                break;
        }
    }

    @Override
    public void onBillingClientSetupFinished(int responseCode) {
        if (isAdded() && mBillingStatusText != null) {
            showBillingStatus();
        }
    }

    /**
     * Reports Play's answer. A Google purchase is not sent to the server from here, so the
     * subscription only changes when the server says so.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (!isAdded()) {
            return;
        }
        if (responseCode == BillingClient.BillingResponseCode.OK && !purchases.isEmpty()) {
            AgentAuxHelper.showToastInfo(requireContext(), getString(R.string.payment_successful), Toast.LENGTH_LONG);
            dismiss();
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            AgentAuxHelper.showToastInfo(requireContext(), getString(R.string.transaction_cancelled), Toast.LENGTH_LONG);
        } else {
            AgentAuxHelper.showToastInfo(requireContext(), getString(R.string.transaction_failed), Toast.LENGTH_LONG);
        }
    }

    /**
     * Shows each row's title with its price underneath.
     */
    private static class SkuRowsAdapter extends ArrayAdapter<SkuRowData> {

        SkuRowsAdapter(Context context, List<SkuRowData> rows) {
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1, rows);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            SkuRowData row = getItem(position);
            if (row != null) {
                ((TextView) view.findViewById(android.R.id.text1)).setText(row.getTitle());
                ((TextView) view.findViewById(android.R.id.text2)).setText(row.getPrice());
            }
            return view;
        }
    }
}
