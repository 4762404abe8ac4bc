/*
 * Builds an HTML comparison of fire-insurance policies, shows it in a landscape WebView and offers
 * a share action. onCreate reads a summary, the compared policy list and a share message from the
 * Intent's BUNDLE extra. It appends the comparison to a header built by PdfHtmlConstructor and
 * hands the converted HTML to AgentAuxHelper with the WebView. Sharing goes through
 * checkMailVerification, and the result comes back in onCheckCompleted. Only a verified result
 * with request code 101 builds the share message.
 */
package com.jalleren.apps.agentaux;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.FireUtils.FireSummaryInfo;
import com.jalleren.apps.agentaux.FireUtils.SavedFirePolicyInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfHtmlHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.util.ArrayList;
import java.util.Objects;

public class FireComaprisonTableActiviy extends AppCompatActivity implements isEmailVerifiedChecker {

    private ArrayList<SavedFirePolicyInfo> comparedPolicyList1;
    /**
     * Text from the launching Intent, passed unchanged to getShareMessage once sharing is
     * verified.
     */
    private String shareMessage;
    String htmlContent;

    @Override
    public void checkMailVerification(Integer requestCode, Context context, String fromEmailID, String launchSource) {
        ShareDialogHelper.showShareDialog(this, requestCode, context, fromEmailID,launchSource);
    }

    @Override
    public void onCheckCompleted(int requestCode, boolean isVerified, String email, ShareOptionInfo selectedShareOption) {
        // Unverified results and request codes other than 101 do nothing; 101 is the code the
        // share menu item sends.
        if (isVerified) {
            if (requestCode == 101)
                AgentAuxHelper.getShareMessage(this, shareMessage);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_info);
        // Locks the screen to landscape whatever the device orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true,false, true, true));
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.webview), (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true));
        this.setTitle(getResources().getString(R.string.comparison_quick_view));
        ErrorHandler.toCatch(this, "", "", "", "");
        Bundle details = this.getIntent().getBundleExtra("BUNDLE");
        // The BUNDLE extra is required, or requireNonNull throws. The list cast below is
        // unchecked, so the sender must store an ArrayList of SavedFirePolicyInfo under
        // comparedPolicyList.
        FireSummaryInfo summaryInfo = (FireSummaryInfo) Objects.requireNonNull(details).getSerializable("SummaryInfo");
        comparedPolicyList1 = (ArrayList<SavedFirePolicyInfo>) details.getSerializable("comparedPolicyList");
        shareMessage=details.getString("shareMessage");
        WebView mWebView = findViewById(R.id.webview);
        Button scroll_up = findViewById(R.id.scroll_up);
        ViewCompat.setOnApplyWindowInsetsListener(scroll_up, (v, insets) -> AgentAuxHelper.onApplyWindowInsets(v, insets, false,false, true, true));
        WebSettings webSettings = mWebView.getSettings();
        AgentAuxHelper.setWebViewSettings(webSettings);
        mWebView.setWebViewClient(new WebViewClient());
        // Order matters: the header is built first, fireComparePDF appends the comparison to the
        // same builder, and only then is the builder converted to the HTML string.
        StringBuilder pdfDocument = PdfHtmlConstructor.compareHeaderSection(this);
        PdfHtmlHelper.fireComparePDF(pdfDocument, comparedPolicyList1,summaryInfo, this);
        htmlContent = PdfHtmlConstructor.xmlConversion(pdfDocument);
        AgentAuxHelper.convertImageAsBase64(htmlContent, mWebView, this);
        ScrollBtnHelper.setupScrollListener(mWebView,scroll_up);
        this.getOnBackPressedDispatcher().addCallback(this ,new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.premium_info_menu, menu);
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlertDialogHelper.dismissTheAlertDialogBox();
        comparedPolicyList1 = null;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share_text) {
            // Sends an empty sender address and the fire label as launch source; code 101 links
            // this request to the check in onCheckCompleted.
            checkMailVerification(101, this,"",this.getString(R.string.fire_lowercase));
        }
        // Sends the home button through the back dispatcher so the callback registered in onCreate
        // finishes the activity; the item then still goes on to the superclass.
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Takes the same path as the back button, so up-navigation also ends in finish().
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
