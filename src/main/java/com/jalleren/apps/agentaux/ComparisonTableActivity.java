/*
 * Shows a landscape quick-view table comparing the saved policies passed in the "BUNDLE" extra,
 * and offers to share a message. onCreate filters out non-comparable policies and loads benefit
 * metadata for the first remaining policy's category. It then builds HTML through
 * PdfHtmlConstructor and PdfHtmlHelper and renders it in a WebView. Sharing runs from the menu
 * item through checkMailVerification to ShareDialogHelper. onCheckCompleted sends shareMessage
 * only for a verified mail with status 101.
 */
package com.jalleren.apps.agentaux;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.DatabaseHelper.PolicyDetailsHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfHtmlHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.PolicyDetailsHelper.ConstructPolicyBenefitComparisonPage;
import com.jalleren.apps.agentaux.Utils.ComparisonBenefitInfo;
import com.jalleren.apps.agentaux.Utils.SavedPolicyInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.util.ArrayList;

public class ComparisonTableActivity extends AppCompatActivity implements isEmailVerifiedChecker {
    WebView webView;
    ConstructPolicyBenefitComparisonPage policyBenefitPage;
    String htmlContent;
    private ArrayList<SavedPolicyInfo> comparedPolicyList1;
    private String shareMessage;

    /**
     * Returns a new list holding only the policies whose isComparable() is true, leaving the
     * caller's list untouched. Removal iterates over a clone so the list being modified is never
     * the one being looped over. For example, [A comparable, B not, C comparable] yields [A, C].
     */
    private ArrayList<SavedPolicyInfo> getComparableApplicablePolicyList(ArrayList<SavedPolicyInfo> comparablePolicyList) {
        ArrayList<SavedPolicyInfo> optedComparisonPolicyList = new ArrayList<>(comparablePolicyList);
        ArrayList<SavedPolicyInfo> tempComparisonList = (ArrayList<SavedPolicyInfo>) optedComparisonPolicyList.clone();

        for (SavedPolicyInfo savedPolicyInfo : tempComparisonList) {
            if (!(savedPolicyInfo.isComparable())) {
                optedComparisonPolicyList.remove(savedPolicyInfo); // remove the policy which cannot be compared.
            }
        }

        return optedComparisonPolicyList;
    }

    @Override
    public void checkMailVerification(Integer requestID, Context context, String caseType, String productName) {
        ShareDialogHelper.showShareDialog(this, requestID, context, caseType, productName);
    }

    @Override
    public void onCheckCompleted(int verificationStatus, boolean isMailVerified, String productName, ShareOptionInfo shareOptionInfo) {
        // Both conditions must hold. An unverified mail or any other status code sends nothing.
        if (isMailVerified && verificationStatus == 101) {
            AgentAuxHelper.getShareMessage(this, shareMessage);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);

        policyBenefitPage = new ConstructPolicyBenefitComparisonPage(this);

        setContentView(R.layout.activity_premium_info);

        // The comparison table is always shown in landscape, whatever the device orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // toolbar instantiation
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true,
                false, true, true));

        setTitle(getResources().getString(R.string.comparison_quick_view));

        ErrorHandler.toCatch(this, "", "",
                "", "");
        Intent i = getIntent();

        Bundle bundle = i.getBundleExtra("BUNDLE");

        // The intent must carry a "BUNDLE" extra holding "comparedPolicyList". The unchecked cast
        // assumes the serialized value is an ArrayList of SavedPolicyInfo.
        comparedPolicyList1 = (ArrayList<SavedPolicyInfo>) bundle.getSerializable("comparedPolicyList");

        shareMessage = bundle.getString("shareMessage");

        webView = findViewById(R.id.webview);

        ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false,
                false, true, true));

        AgentAuxHelper.setWebViewSettings(webView.getSettings());

        Button scrollUpButton = findViewById(R.id.scroll_up);
        ViewCompat.setOnApplyWindowInsetsListener(scrollUpButton, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false,
                true, true, true));

        webView.setWebViewClient(new WebViewClient());

        PolicyDetailsHelper objPolicyDetailsHelper = new PolicyDetailsHelper(this);
        ShareOptionInfo shareOptionInfo = new ShareOptionInfo();

        // At least one compared policy must be comparable, because get(0) on an empty filtered
        // list throws. The first policy's category decides which benefit rows are used for every
        // column.
        ArrayList<SavedPolicyInfo> comparablePolicyList = getComparableApplicablePolicyList(comparedPolicyList1);
        ComparisonBenefitInfo comparisonBenefitsInfo = objPolicyDetailsHelper.getComparisonBenefitsInfo(comparablePolicyList.get(0)
                .getPremiumCalculationInfo().getObjPolicyInfo().getPolicyCategoryTypeID());

        // Order matters here. The header starts the builder, healthComparePDF appends the
        // comparison body to that same builder, and only then is the whole document converted and
        // loaded into the WebView.
        StringBuilder htmlData = PdfHtmlConstructor.compareHeaderSection(this);

        PdfHtmlHelper.healthComparePDF(htmlData, objPolicyDetailsHelper, comparablePolicyList, comparisonBenefitsInfo, shareOptionInfo, this);

        htmlContent = PdfHtmlConstructor.xmlConversion(htmlData);

        AgentAuxHelper.convertImageAsBase64(htmlContent, webView, this);

        ScrollBtnHelper.setupScrollListener(webView, scrollUpButton);

        // Back simply finishes this screen, so no WebView history is walked back first.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.premium_info_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        // Drops the reference to the passed-in policy list once the screen is gone.
        comparedPolicyList1 = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Uses request ID 101 with an empty case type and the lowercase health product name.
        // Verification then continues in onCheckCompleted.
        if (id == R.id.action_share_text) {
            checkMailVerification(101, this, "", getString(R.string.health_lowecase));
        }

        // Both the up button here and onSupportNavigateUp go through the back dispatcher, so they
        // end in the same finish() callback as the system back action.
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
