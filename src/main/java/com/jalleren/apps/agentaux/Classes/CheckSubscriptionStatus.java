/*
 * Decides whether the agent may open a policy, health or comparison screen, based on a
 * subscription status string. Each public entry method starts its target activity with extras when
 * the status is anything but "Expired", and otherwise shows a subscription dialog built by
 * createDialogView. From that dialog the agent can submit a coupon key (a validatecouponcode
 * request) or refresh the status (an isSubscriptionExpired request). Both requests go through
 * PostDataHelper with this object as listener. onRequestCompleted routes each response by the
 * request type stored on AgentInfo.getInstance(), so that type must be set before every post.
 */
package com.jalleren.apps.agentaux.Classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalleren.apps.agentaux.ArogyaSanjeevaniPolicyListActivity;
import com.jalleren.apps.agentaux.ComparisonPolicySelectionActivity;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.HealthPremiumCalculatorActivity;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.LoginActivity;
import com.jalleren.apps.agentaux.MotorUtils.MotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.NetworkHelper.AsyncTaskListener;
import com.jalleren.apps.agentaux.NetworkHelper.PostDataHelper;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.SavedPAPolicyInfo;
import com.jalleren.apps.agentaux.PolicyListActivity;
import com.jalleren.apps.agentaux.R;
import com.jalleren.apps.agentaux.SavedPolicyActivity;
import com.jalleren.apps.agentaux.SavedQuotationActivity;
import com.jalleren.apps.agentaux.StandardHealthPolicyListActivity;
import com.jalleren.apps.agentaux.SubscriptionActivity;
import com.jalleren.apps.agentaux.Utils.AgentInfo;
import com.jalleren.apps.agentaux.Utils.ArogyaSanjeevaniPolicyInfo;
import com.jalleren.apps.agentaux.Utils.PolicyInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.StandardHealthPolicyInfo;
import com.jalleren.apps.agentaux.skulist.AcquireFragment;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncTaskListener so that PostDataHelper can hand server responses back through
 * onRequestCompleted.
 */
public class CheckSubscriptionStatus implements AsyncTaskListener {

    /**
     * Used to inflate views, read resources and preferences, and start activities.
     */
    private final Context mContext;
    /**
     * Supplies the fragment manager for the purchase dialog, the toolbar the snackbars anchor to,
     * and the activity that logout finishes.
     */
    private final AppCompatActivity mActivity;
    /**
     * Local store that supplies the device ID, the saved subscription status and the expiry date,
     * records a new token and expiry, and clears the logged-in flag.
     */
    private final RegistrationHelper registrationHelper;
    /**
     * The same tag is used to show the purchase fragment and to find it again after recreation, so
     * both uses must agree.
     */
    private static final String DIALOG_TAG = "dialog";
    /**
     * Stays null until it is restored in the constructor or created lazily in
     * onPurchaseButtonClicked.
     */
    private AcquireFragment mAcquireFragment;

    public CheckSubscriptionStatus(Context mContext, Bundle savedInstanceState, AppCompatActivity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        registrationHelper = new RegistrationHelper(mContext);
        //...............Reattach the existing purchase dialog fragment when the activity is recreated.....................//
        if (savedInstanceState != null) {
            // Returns null when no purchase dialog was showing; onPurchaseButtonClicked then
            // creates a fresh one.
            mAcquireFragment = (AcquireFragment) mActivity.getSupportFragmentManager()
                    .findFragmentByTag(DIALOG_TAG);
        }
    }

    /**
     * Builds the subscription dialog but shows it only when status equals "Expired", ignoring
     * case; for any other status all three sections are hidden and show() is never called. The
     * need-to-activate section is hidden in both branches.
     */
    private void createDialogView(String status, String txnStatus) {
        final Dialog mSubscriptionDialog = new Dialog(mContext);
        mSubscriptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the dialog window's size comes from the setLayout call below
        // instead of from a parent layout.
        View view = inflater.inflate(R.layout.subscription_layout, null, false);
        mSubscriptionDialog.setContentView(view);
        Window window = mSubscriptionDialog.getWindow();
        // getWindow can return null; only when it does not is the dialog made full width and as
        // tall as its content.
        if (window != null)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LinearLayout dialogNeedToActiveLayout = (LinearLayout) view.findViewById(R.id.need_to_active_layout);
        LinearLayout dialogExpiredLayout = (LinearLayout) view.findViewById(R.id.expired_layout);
        LinearLayout dialogTxnStatusLayout = (LinearLayout) view.findViewById(R.id.txn_status_layout);
        TextView txnStatusTitle = (TextView) view.findViewById(R.id.txn_status_title);
        TextView txnStatusMessage = (TextView) view.findViewById(R.id.txn_status_message);
        EditText enterSubscriptionKey = (EditText) view.findViewById(R.id.enter_subscription_key);
        TextView informationTxt = (TextView) view.findViewById(R.id.information_txt);
        Button subscriptionButton = (Button) view.findViewById(R.id.get_subscription);
        TextView subscriptionExpired = (TextView) view.findViewById(R.id.subscription_expired_hint);
        TextView viewDetails = (TextView) view.findViewById(R.id.view_details);
        Button mActionButton = view.findViewById(R.id.btn_action);
        TextView mMobileNumber = view.findViewById(R.id.mobile_number);
        TextView mEmail = view.findViewById(R.id.email_address);
        // Contact fields are pre-filled from preferences and fall back to an empty string when
        // nothing is stored.
        mEmail.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(mContext).getString("agentEmail", ""));
        mMobileNumber.setText(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(mContext).getString("agentMobile", ""));
        // The key field and the dialog are passed along so the handler can read the typed key and
        // close the dialog after sending.
        subscriptionButton.setOnClickListener(view1 -> subscriptionOnClick(enterSubscriptionKey, mSubscriptionDialog));
        viewDetails.setOnClickListener(view12 -> {
            if (mSubscriptionDialog.isShowing()) {
                mSubscriptionDialog.dismiss();
            }
            Intent viewSubscriptionDetailsIntent = new Intent(mContext, SubscriptionActivity.class);
            // The transaction status is forwarded so the details screen can open on the matching
            // tab.
            viewSubscriptionDetailsIntent.putExtra("SELECTED_TAB", txnStatus);
            mContext.startActivity(viewSubscriptionDetailsIntent);
        });
        // Refresh button: it checks connectivity itself, and getSubscriptionFromServer checks
        // again before posting.
        mActionButton.setOnClickListener(view13 -> {
            if (new CheckAppPermissionAndNetwork(mContext).checkInternetConnection()) {
                getSubscriptionFromServer();
                if (mSubscriptionDialog.isShowing()) {
                    mSubscriptionDialog.dismiss();
                }
            } else {
                // The snackbar stays until dismissed (LENGTH_INDEFINITE) and is anchored to
                // R.id.toolbar in mActivity, so that view must exist there. Retry calls
                // getSubscriptionFromServer, which silently does nothing if the device is still
                // offline.
                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.toolbar),
                        mContext.getResources().getString(R.string.no_internet_connection),
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(mContext.getResources().getString(R.string.retry),
                                view2 -> getSubscriptionFromServer())
                        .setActionTextColor(Color.RED);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(Color.DKGRAY);
                TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.YELLOW);
                snackbar.show();
                // The dialog closes in the offline case too, leaving only the snackbar on screen.
                if (mSubscriptionDialog.isShowing()) {
                    mSubscriptionDialog.dismiss();
                }
            }
        });
        // For an expired status, the transaction section appears only when txnStatus matches the
        // pending or failure string resource, ignoring case. Any other txnStatus hides it.
        if (status.equalsIgnoreCase("Expired")) {
            dialogNeedToActiveLayout.setVisibility(View.GONE);
            dialogExpiredLayout.setVisibility(View.VISIBLE);
            if (txnStatus.equalsIgnoreCase(mContext.getResources().getString(R.string.pending))
                    || txnStatus.equalsIgnoreCase(mContext.getResources().getString(R.string.failure))) {
                dialogTxnStatusLayout.setVisibility(View.VISIBLE);
                txnStatusTitle.setText(txnStatus);
                String message;
                Drawable drawable;
                int drawableId;
                // Picks the message and icon for the matched status. Example: a txnStatus equal to
                // R.string.pending gets transaction_pending_message and pending_icon. Anything
                // else reaching this branch must be the failure string, so it gets the failure
                // message and icon.
                if (txnStatus.equalsIgnoreCase(mContext.getResources().getString(R.string.pending))) {
                    message = mContext.getResources().getString(R.string.transaction_pending_message);
                    drawableId = R.drawable.pending_icon;
                } else {
                    message = mContext.getResources().getString(R.string.transaction_failure_message);
                    drawableId = R.drawable.failure_icon;
                }
                // getDrawable may return null, so tinting is skipped in that case. Otherwise the
                // icon is wrapped, tinted with colorAccent and placed left of the title.
                drawable = ContextCompat.getDrawable(mContext, drawableId);
                if (drawable != null) {
                    drawable = DrawableCompat.wrap(drawable);
                    DrawableCompat.setTint(drawable, mContext.getResources().getColor(R.color.colorAccent));
                    txnStatusTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                txnStatusMessage.setText(message);
            } else {
                dialogTxnStatusLayout.setVisibility(View.GONE);
            }
            mSubscriptionDialog.show();
        } else {
            dialogNeedToActiveLayout.setVisibility(View.GONE);
            dialogExpiredLayout.setVisibility(View.GONE);
            dialogTxnStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the agent's mobile number to ask whether the subscription has expired. When offline it
     * does nothing and shows no feedback.
     */
    private void getSubscriptionFromServer() {
        if (new CheckAppPermissionAndNetwork(mContext).checkInternetConnection()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // With the org.json library, putting a null value removes the key, so the body
                // carries no agentMobileNumber when none is stored.
                jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(mContext).getString("agentMobile", null));
            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }
            // The request type must be recorded before posting, because onRequestCompleted reads
            // it back to decide how to parse the response.
            AgentInfo.getInstance().setRequestType("isSubscriptionExpired");
            PostDataHelper.postData("isSubscriptionExpired", jsonObject, mContext, this);
        }
    }

    /**
     * Sends the typed coupon key together with the agent's mobile number and device ID. The text
     * is sent exactly as typed, with no trimming or emptiness check, so an empty field posts an
     * empty token.
     */
    private void subscriptionOnClick(EditText editText, Dialog mSubscriptionDialog) {
        if (new CheckAppPermissionAndNetwork(mContext).checkInternetConnection()) {
            String input = editText.getText().toString();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("agentMobileNumber", AgentAuxSharedPreferences.getAgentAuxSharedPreferences(mContext).getString("agentMobile", null));
                jsonObject.put("agentDeviceID", registrationHelper.getDeviceID());
                jsonObject.put("token", input);
            } catch (JSONException e) {
                ErrorHandler.handleException(e);
            }
            AgentInfo.getInstance().setRequestType("validatecouponcode");
            PostDataHelper.postData("validatecouponcode", jsonObject, mContext, this);
            // The dialog closes right after posting, before any response arrives; the outcome is
            // reported later by a toast in onRequestCompleted.
            mSubscriptionDialog.dismiss();
        } else {
            // Offline path: Retry calls this method again with the same EditText, so the key typed
            // before the dialog was dismissed is still sent.
            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.toolbar),
                    mContext.getResources().getString(R.string.no_internet_connection),
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(mContext.getResources().getString(R.string.retry),
                            view2 -> subscriptionOnClick(editText, mSubscriptionDialog))
                    .setActionTextColor(Color.RED);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(Color.DKGRAY);
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
            mSubscriptionDialog.dismiss();
        }
    }


    /**
     * Opens a list screen when not expired. Example: "Saved_Policy" opens SavedPolicyActivity,
     * "100" opens ArogyaSanjeevaniPolicyListActivity, and any other value such as "X" opens
     * PolicyListActivity. Matching ignores case.
     */
    public void getSubscription(String status, String mPolicyClass, String txnStatus) {
        if (!status.equalsIgnoreCase("Expired")) {
            // Create an intent and start the activity
            Intent listIntent;
            if (mPolicyClass.equalsIgnoreCase("Saved_Policy"))
                listIntent = new Intent(mContext, SavedPolicyActivity.class);
            else if (mPolicyClass.equalsIgnoreCase("Saved_Quotation"))
                listIntent = new Intent(mContext, SavedQuotationActivity.class);
            else if (mPolicyClass.equalsIgnoreCase("100"))
                listIntent = new Intent(mContext, ArogyaSanjeevaniPolicyListActivity.class);
            else if (mPolicyClass.equalsIgnoreCase("200"))
                listIntent = new Intent(mContext, StandardHealthPolicyListActivity.class);
            else
                listIntent = new Intent(mContext, PolicyListActivity.class);
            String className;
            // The four special values get an empty Classname extra; any other value is passed
            // through as the class name for PolicyListActivity. Example: "X" yields Classname "X".
            if (mPolicyClass.equalsIgnoreCase("Saved_Policy") || mPolicyClass.equalsIgnoreCase("Saved_Quotation") || mPolicyClass.equalsIgnoreCase("100") || mPolicyClass.equalsIgnoreCase("200"))
                className = "";
            else
                className = mPolicyClass;
            listIntent.putExtra("Classname", className);
            mContext.startActivity(listIntent);
            // Runs after startActivity, on the current activity rather than the one just started.
            AgentAuxHelper.applyDefaultConfiguration(mActivity);
        } else {
            createDialogView(status, txnStatus);
        }
    }

    /**
     * Opens the health premium calculator for the given policy type and company as a new, unsaved
     * calculation (isSaved false) when not expired.
     */
    public void getHealthSubscription(String status, int policyTypeGUID, int companyGUID, String txnStatus) {
        if (!status.equalsIgnoreCase("Expired")) {
            Intent mHealthIntent = new Intent(mContext, HealthPremiumCalculatorActivity.class);
            mHealthIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mHealthIntent.putExtra("policyTypeGUID", policyTypeGUID);
            mHealthIntent.putExtra("isSaved", false);
            mHealthIntent.putExtra("companyGUID", companyGUID);
            mContext.startActivity(mHealthIntent);
        } else {
            createDialogView(status, txnStatus);
        }
    }

    /**
     * Opens the comparison selection screen for a health category. It passes the category name and
     * type ID, plus an empty Bundle under "BUNDLE".
     */
    public void getHealthCategorySubscription(String status, boolean isFromHealthMainActivity, String categoryName, int policyCategoryTypeId, String txnStatus) {
        if (!status.equalsIgnoreCase("Expired")) {
            Intent fireCompareIntent = new Intent(mContext, ComparisonPolicySelectionActivity.class);
            fireCompareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bun = new Bundle();
            fireCompareIntent.putExtra("isCategory", isFromHealthMainActivity);
            fireCompareIntent.putExtra("Name", categoryName);
            fireCompareIntent.putExtra("PolicyCategoryTypeID", policyCategoryTypeId);
            fireCompareIntent.putExtra("BUNDLE", bun);
            mContext.startActivity(fireCompareIntent);
        } else {
            createDialogView(status, txnStatus);
        }
    }

    /**
     * Opens the details screen given by policyClass under the "PolicyInfo" key when not expired.
     * policyType is matched against localized string resources, and policyInfo must be of the
     * class each branch casts to, or the cast throws ClassCastException.
     */
    public void getSubscriptionforPolicy(Context context, String status, Object policyInfo, int companyGUID, Class<?> policyClass, String policyType, String txnStatus, boolean isSaveUserPolicy) {
        if (!status.equalsIgnoreCase("Expired")) {
            // Create an intent and start the activity
            Intent intentPolicyDetails = new Intent(mContext, policyClass);
            intentPolicyDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The motor branch wraps the info in a SavedMotorPolicyInfo marked as not saved, with
            // motor policy type ID 1, and sends the wrapper. The fire and PA branches send the
            // cast info object itself.
            if (policyType.equalsIgnoreCase(context.getResources().getString(R.string.motor))) {
                SavedMotorPolicyInfo savedMotorPolicyInfo = new SavedMotorPolicyInfo();
                MotorPolicyInfo motorPolicyInfo1 = (MotorPolicyInfo) policyInfo;
                savedMotorPolicyInfo.setMotorPolicyInfo(motorPolicyInfo1);
                savedMotorPolicyInfo.setSavedPolicy(false);
                savedMotorPolicyInfo.setMotorPolicyTypeID(1);
                intentPolicyDetails.putExtra("PolicyInfo", savedMotorPolicyInfo);
            } else if (policyType.equalsIgnoreCase(context.getResources().getString(R.string.fire))) {
                SavedFirePolicyInfo savedFirePolicyInfo = new SavedFirePolicyInfo();
                FirePolicyInfo firePolicyInfo = (FirePolicyInfo) policyInfo;
                savedFirePolicyInfo.setFirePolicyInfo(firePolicyInfo);
                savedFirePolicyInfo.setPolicy(false);
                intentPolicyDetails.putExtra("PolicyInfo", (FirePolicyInfo) policyInfo);
            } else if (policyType.equalsIgnoreCase(context.getResources().getString(R.string.pa))) {
                SavedPAPolicyInfo savedPAPolicyInfo = new SavedPAPolicyInfo();
                PersonalAccidentPolicyInfo personalAccidentPolicyInfo = (PersonalAccidentPolicyInfo) policyInfo;
                savedPAPolicyInfo.setPAPolicyInfo(personalAccidentPolicyInfo);
                savedPAPolicyInfo.setPolicy(false);
                intentPolicyDetails.putExtra("PolicyInfo", (PersonalAccidentPolicyInfo) policyInfo);
            } else if (policyType.equalsIgnoreCase(context.getString(R.string.Saved_Quote_and_Policy))) {
                // The type checks run one after another under the same key, so the last one that
                // matches decides the extra. If none match, no PolicyInfo extra is added, though
                // isSaved is still set to true.
                if (policyInfo instanceof SavedPolicyInfo) {
                    intentPolicyDetails.putExtra("PolicyInfo", (SavedPolicyInfo) policyInfo);
                }
                if (policyInfo instanceof SavedMotorPolicyInfo) {
                    intentPolicyDetails.putExtra("PolicyInfo", (SavedMotorPolicyInfo) policyInfo);
                }
                if (policyInfo instanceof SavedFirePolicyInfo) {
                    intentPolicyDetails.putExtra("PolicyInfo", (SavedFirePolicyInfo) policyInfo);
                }
                if (policyInfo instanceof SavedPAPolicyInfo) {
                    intentPolicyDetails.putExtra("PolicyInfo", (SavedPAPolicyInfo) policyInfo);
                }
                intentPolicyDetails.putExtra("isSaved", true);
                intentPolicyDetails.putExtra("isSaveUserPolicy", isSaveUserPolicy);
            } else {
                // Any other policyType is treated as a plain PolicyInfo.
                intentPolicyDetails.putExtra("PolicyInfo", (PolicyInfo) policyInfo);
            }
            // True only for the saved quote and policy branch, so it agrees with the isSaved flag
            // set there.
            intentPolicyDetails.putExtra("isSavedPolicy", policyType.equalsIgnoreCase(context.getString(R.string.Saved_Quote_and_Policy)));
            intentPolicyDetails.putExtra("companyGUID", companyGUID);
            mContext.startActivity(intentPolicyDetails);
        } else {
            createDialogView(status, txnStatus);
        }
    }

    /**
     * Uses the lowercase key "policyInfo", unlike the "PolicyInfo" key in
     * getSubscriptionforPolicy. A policyType matching neither health string starts the activity
     * with no policy extra.
     */
    public void getSubscriptionArogya(Context context, String status, Object policyInfo, Class<?> policyClass, String policyType, String txnStatus) {
        if (!status.equalsIgnoreCase("Expired")) {
            // Create an intent and start the activity
            Intent intentPolicyDetails = new Intent(mContext, policyClass);
            intentPolicyDetails.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (policyType.equalsIgnoreCase(context.getResources().getString(R.string.arogya_sanjeevani))) {
                intentPolicyDetails.putExtra("policyInfo", (ArogyaSanjeevaniPolicyInfo) policyInfo);
            } else if (policyType.equalsIgnoreCase(context.getResources().getString(R.string.covid_standard_health_policy))) {
                intentPolicyDetails.putExtra("policyInfo", (StandardHealthPolicyInfo) policyInfo);
            }
            mContext.startActivity(intentPolicyDetails);

        } else {
            createDialogView(status, txnStatus);
        }
    }

    /**
     * Shows the purchase dialog fragment and creates it on first use. It returns early if the
     * fragment is already added or the activity is finishing, which avoids showing it twice.
     */
    public void onPurchaseButtonClicked() {

        if (null == mAcquireFragment) {

            mAcquireFragment = new AcquireFragment();
        }

        if (mAcquireFragment.isAdded() || mActivity.isFinishing()) {

            return;
        }

        try {
            // show() throws IllegalStateException when the fragment manager cannot commit, for
            // example after the state has been saved; the exception is passed to ErrorHandler
            // instead of crashing.
            mAcquireFragment.show(mActivity.getSupportFragmentManager(), DIALOG_TAG);

        } catch (IllegalStateException e) {
            ErrorHandler.handleException(e);
        }
    }

    @Override
    public void onRequestCompleted(JSONObject jsonObject, Integer statusCode) {
        try {
            if (statusCode == 200) {
                // Both request-type checks read the shared AgentInfo value, so a response is
                // parsed according to the most recently posted request type.
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("validatecouponcode")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String token = data.getString("token");
                    String expiryDate = data.getString("expiryDate");
                    // Stores the new token and expiry date, then confirms with a toast. A missing
                    // data, token or expiryDate field throws JSONException, which is caught below,
                    // so nothing is stored and no toast appears.
                    registrationHelper.updateAgentSubscriptionDetails(token, expiryDate);
                    AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.subscription_activated_message), Toast.LENGTH_SHORT);
                }
                if (AgentInfo.getInstance().getRequestType().equalsIgnoreCase("isSubscriptionExpired")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    boolean isExpired = data.getBoolean("isSubscriptionExpired");
                    // Reads the locally stored status before the dialog opens; the logout callback
                    // uses this value rather than the server's answer.
                    String status = registrationHelper.getAgentSubscriptionStatus();
                    // If the server still reports expired, the purchase dialog opens. Otherwise a
                    // renewal confirmation with a logout button appears, but only when an expiry
                    // date is stored locally.
                    if (isExpired) {
                        onPurchaseButtonClicked();
                    } else {
                        if (registrationHelper.getExpiryDate() != null) {
                            new AlertDialogHelper.Builder(mContext)
                                    .setCustomTitle(mContext.getString(R.string.renewal_confirmation))
                                    .setCustomMsg(mContext.getResources().getString(R.string.subscription_already_renewed_message))
                                    .setPositiveCase(mContext.getResources().getString(R.string.logout))
                                    .build()
                                    .applyAlertDialog(which -> logoutIfExpired(this, status, which));
                        }
                    }
                }
            } else if (statusCode == 500) {
                // For a 500 response the server's message field is shown as a long toast. Status
                // codes other than 200 and 500 are ignored.
                String message = jsonObject.getString("message");
                AgentAuxHelper.showToastInfo(mContext, message, Toast.LENGTH_LONG);
            }

        } catch (JSONException e) {
            ErrorHandler.handleException(e);
        }
    }

    /**
     * Static but given the instance, so it can reach that instance's private fields. It clears the
     * logged-in flag for the stored mobile number, opens LoginActivity and finishes the current
     * activity. It does this only when status is "Expired", ignoring case, and does nothing
     * otherwise.
     */
    public static void logoutIfExpired(CheckSubscriptionStatus context, String status, int subscriptionStatus) {
        if (status.equalsIgnoreCase("Expired")) {
            context.registrationHelper.updateIsLogged(AgentAuxSharedPreferences.getAgentAuxSharedPreferences(context.mContext).getString("agentMobile", null), 0);
            Intent restartIntent = new Intent(context.mContext, LoginActivity.class);
            context.mContext.startActivity(restartIntent);
            context.mActivity.finish();
        }
    }
}
