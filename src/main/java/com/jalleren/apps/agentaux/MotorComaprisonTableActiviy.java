/*
 * Shows a landscape, read-only HTML comparison of a base motor policy against a list of compared
 * policies, all taken from the "BUNDLE" extra. onCreate builds the HTML in steps.
 * compareHeaderSection starts a StringBuilder, motorComparePDF appends the comparison to it, and
 * xmlConversion turns it into a string, which convertImageAsBase64 receives together with the
 * WebView. The share menu item calls checkMailVerification with request code 101, which opens a
 * share dialog. onCheckCompleted passes shareMessage to getShareMessage only for a verified email
 * with that code. Back, home and navigate-up all end in finish().
 */
package com.jalleren.apps.agentaux;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TableLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.ShareDialogHelper;
import com.jalleren.apps.agentaux.Helper.PdfHtmlConstructor;
import com.jalleren.apps.agentaux.Helper.PdfHtmlHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.jalleren.apps.agentaux.Helper.isEmailVerifiedChecker;
import com.jalleren.apps.agentaux.MotorUtils.SavedMotorPolicyInfo;
import com.jalleren.apps.agentaux.MotorUtils.SummaryInfo;
import com.jalleren.apps.agentaux.Utils.ShareOptionInfo;

import java.util.ArrayList;
import java.util.Objects;

public class MotorComaprisonTableActiviy extends AppCompatActivity
        implements isEmailVerifiedChecker {

    private TableLayout tl;
    private SummaryInfo summaryInfo;
    private SavedMotorPolicyInfo basePolicy;
    /**
     * Holds the compared policies read from the BUNDLE extra; it is set to null in onDestroy.
     */
    private ArrayList<SavedMotorPolicyInfo> comparedPolicyList1;
    String pdfHtml;
    /**
     * Holds the text from the shareMessage extra. It is used only once a share request passes
     * email verification, and it is null if the extra was absent.
     */
    private String shareMessage;

    /**
     * Opens the share dialog with this activity, which is the isEmailVerifiedChecker, and the
     * given request code. onCheckCompleted acts only when the request code it receives is 101.
     */
    @Override
    public void checkMailVerification(Integer requestCode, Context context, String title,
                                      String message) {
        ShareDialogHelper.showShareDialog(this, requestCode, context, title,
                message);
    }

    @Override
    public void onCheckCompleted(int requestCode, boolean isEmailVerified,
                                 String userEmail, ShareOptionInfo shareOptionInfo) {

        // An unverified email or any other request code leaves the call with no effect.
        if (isEmailVerified && requestCode == 101) {
            AgentAuxHelper.getShareMessage(this, shareMessage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_premium_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Toolbar toolbar = findViewById(R.id.toolbar_id);
        setSupportActionBar(toolbar);

        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true)
        );


        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.webview), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true)
        );

        setTitle(getResources().getString(R.string.comparison_quick_view));

        ErrorHandler.toCatch(this, "", "", "", "");
        // Only the bundle itself is null-checked. A missing key gives null from getSerializable,
        // and the cast to a list is unchecked.
        Bundle intent = getIntent().getBundleExtra("BUNDLE");

        summaryInfo = (SummaryInfo) Objects.requireNonNull(intent).getSerializable("SummaryInfo");
        basePolicy = (SavedMotorPolicyInfo) intent.getSerializable("SavedMotorPolicyInfo");
        comparedPolicyList1 = (ArrayList<SavedMotorPolicyInfo>) intent.getSerializable(
                "comparedPolicyList");
        shareMessage = intent.getString("shareMessage");

        WebView webView = findViewById(R.id.webview);
        Button scrollUpButton = findViewById(R.id.scroll_up);
        ViewCompat.setOnApplyWindowInsetsListener(scrollUpButton, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true)
        );
        AgentAuxHelper.setWebViewSettings(webView.getSettings());
        webView.setWebViewClient(new WebViewClient());
        // Order matters here. The header section starts the StringBuilder, motorComparePDF appends
        // the comparison into that same builder, and only then is the builder converted into the
        // HTML handed to the WebView.
        StringBuilder questions = PdfHtmlConstructor.compareHeaderSection(this);
        PdfHtmlHelper.motorComparePDF(questions, comparedPolicyList1, true, summaryInfo, basePolicy, this);
        String premiumContent = PdfHtmlConstructor.xmlConversion(questions);
        pdfHtml = premiumContent;
        AgentAuxHelper.convertImageAsBase64(premiumContent, webView, this);
        ScrollBtnHelper.setupScrollListener(webView,scrollUpButton);

        // Back simply finishes the activity. The home and navigate-up handlers both go through
        // this dispatcher, so they close the screen the same way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.premium_info_menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Any open helper dialog is dismissed when the activity goes away, and the compared-list
        // reference is released.
        AlertDialogHelper.dismissTheAlertDialogBox();
        comparedPolicyList1 = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        // The share and home ids are checked with separate ifs, and the super call runs for every
        // item, including after share or home.
        if (id == R.id.action_share_text) {

            checkMailVerification(101, this, "", getString(R.string.motor_lowercase));
        }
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
