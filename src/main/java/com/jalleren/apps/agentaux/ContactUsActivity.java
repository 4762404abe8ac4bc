/*
 * Builds a contact and support screen that sits inside the app's navigation drawer. onCreate wires
 * the toolbar, drawer toggle and inset handling, then fills the support text with styled spans and
 * sets click handlers that open mail, web pages or an in-app web view. Navigation selections go to
 * MenuHelper along with the subscription checker and a status read once at creation. The ninth
 * drawer item is marked checked in both onCreate and onResume.
 */
package com.jalleren.apps.agentaux;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalleren.apps.agentaux.Billing.BillingManager;
import com.jalleren.apps.agentaux.Billing.BillingProvider;
import com.jalleren.apps.agentaux.Classes.CheckSubscriptionStatus;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.Helper.AlertDialogHelper;
import com.jalleren.apps.agentaux.Helper.MenuHelper;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.google.android.material.navigation.NavigationView;

public class ContactUsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BillingProvider {
    ImageView whatsAppIconView, facebookIconView, drawerImageView;
    TextView contactEmailView, agentNameView, supportTextView, agentAuxLinkView, paymentHelpView, privacyPolicyView, refundPolicyView, termsConditionsView, agentAuxLogoView, contactMobileView,liveVersionView;
    NavigationView navigationView,contactUsNavView;
    private NestedScrollView scrollView;
     CheckSubscriptionStatus subscriptionStatusChecker;
    /**
     * Created in onCreate, so getBillingManager returns null if it is called before then.
     */
    private BillingManager mBillingManager;

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    MenuHelper menuHelper;
    private RegistrationHelper registrationHelper;
    /**
     * Read once in onCreate and passed unchanged to every navigation selection, so a later status
     * change is not seen until the activity is recreated.
     */
    String agentSubscriptionStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so the edge-to-edge setup is in place before the window
        // content is set.
        AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

        super.onCreate(savedInstanceState);
        ErrorHandler.toCatch(this,"","","","");
        setContentView(R.layout.activity_contact_us);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        registrationHelper = new RegistrationHelper(this);
        // The activity is passed both as the context and as the BillingProvider whose
        // getBillingManager the checker may call.
        subscriptionStatusChecker = new CheckSubscriptionStatus(this, savedInstanceState, this);
        agentSubscriptionStatus = registrationHelper.getAgentSubscriptionStatus();
        mBillingManager = new BillingManager(this);
        menuHelper = new MenuHelper(this,savedInstanceState,this);
        liveVersionView = findViewById(R.id.live_version);
        Button scrollup = findViewById(R.id.scroll_up);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true)
        );

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scrollAction), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, false, true, true)
        );

        ViewCompat.setOnApplyWindowInsetsListener(scrollup, (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
        );

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.navigation_drawer_container), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, true, true, true, true)
        );
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.nav_view_contact_us), (v, insets) ->
                AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
        );
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        contactUsNavView = findViewById(R.id.nav_view_contact_us);
        navigationView = findViewById(R.id.head_layout1);
        drawerImageView = findViewById(R.id.navigation_drawer_image);
        contactUsNavView.setNavigationItemSelectedListener(this);
        // getItem takes a zero-based position, so the drawer menu must hold at least nine items
        // for index 8 to exist.
        contactUsNavView.getMenu().getItem(8).setChecked(true);
        View headerView = navigationView.getHeaderView(0);
        agentNameView = headerView.findViewById(R.id.nav_agent_name);
        SharedPreferences agentPref = AgentAuxSharedPreferences.getAgentAuxSharedPreferences(this);
        // Falls back to null, which clears the header name when no agentName is stored.
        agentNameView.setText(agentPref.getString("agentName", null));
        menuHelper.setAgentProfileImage(this, headerView);
        menuHelper.setAgentData(this, headerView);
        menuHelper.getAllItem(contactUsNavView,this,menuHelper);
        menuHelper.updateLiveVersionText(liveVersionView,this);
        contactEmailView = findViewById(R.id.contact_email_id1);
        agentAuxLinkView = findViewById(R.id.agent_aux_link);
        paymentHelpView = findViewById(R.id.payment_help);
        privacyPolicyView = findViewById(R.id.privacy_policy);
        refundPolicyView = findViewById(R.id.refund_policy);
        termsConditionsView = findViewById(R.id.terms_conditions);
        agentAuxLogoView = findViewById(R.id.agentAUX);
        whatsAppIconView = findViewById(R.id.whatsApp_icon);
        facebookIconView = findViewById(R.id.facebook_icon);
        supportTextView = findViewById(R.id.tvSupport);
        scrollView = findViewById(R.id.scrollAction);
        contactMobileView = findViewById(R.id.contact_mobile_num);
        AgentAuxHelper.setNavigationWidth(findViewById(R.id.navigation_drawer_container), this);
        // Joins the contact number and timing strings with no separator between them.
        contactMobileView.setText(String.format("%s%s", getString(R.string.Contact_Number),getString(R.string.timing_and_date)));

        SpannableString spannableLogo = new SpannableString("agentAUX");
        SpannableString spannableSupport = new SpannableString(getString(R.string.support_number_and_mail));
        // Only characters 50 to 70 of the support text are tappable and open a mail draft to the
        // support address, so the resource must be at least 70 characters long or setSpan throws.
        spannableSupport.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                sendEmail(getString(R.string.support_agentaux_com));
            }
        }, 50, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String[] lines = {
                getResources().getString(R.string.working_timing),
                getResources().getString(R.string.working_days),
                getResources().getString(R.string.holiday_details)
        };

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Each pass appends a bullet, a space, the line and a newline, adding line.length() plus 3
        // characters. The bullet span starts after the bullet and space and covers the line and
        // its newline. For a 10-character first line, the length becomes 13 and the span covers 2
        // to 13.
        for (String line : lines) {
            spannableStringBuilder.append("●").append(" ").append(line).append("\n");
            spannableStringBuilder.setSpan(new BulletSpan(20), spannableStringBuilder.length() - line.length() - 1, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // These bold and colour ranges use fixed offsets into the joined bullet text, which must
        // be at least 80 characters long or setSpan throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 2, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 49, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 21, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 71, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Needs the support string to be at least 97 characters long.
        spannableSupport.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 86, 97, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The order of these appends fixes the reading order: header, bullet list, support text
        // with its link, reply note, thanks.
        supportTextView.append(getResources().getString(R.string.header_content));
        supportTextView.append(spannableStringBuilder);
        supportTextView.append(spannableSupport);
        supportTextView.append(getResources().getString(R.string.replay_content));
        supportTextView.append(getResources().getString(R.string.thanks_content));
        // Without LinkMovementMethod the ClickableSpan never receives taps. Disabling long click
        // keeps a long press from starting text selection on the linked text.
        supportTextView.setMovementMethod(LinkMovementMethod.getInstance());
        supportTextView.setLongClickable(false);

        // Colours characters 0 to 5 of the logo text with the logo colour and the rest with the
        // primary colour.
        spannableLogo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.agentAUX_logo_black)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableLogo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 5, spannableLogo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agentAuxLogoView.setText(spannableLogo);

        agentAuxLogoView.setText(spannableLogo);
        // Sends to whatever text the view shows at tap time, not a fixed address.
        contactEmailView.setOnClickListener(v -> sendEmail(contactEmailView.getText().toString()));
        agentAuxLinkView.setOnClickListener(v -> {
            Intent Website = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.agent_aux_com)));
            startActivity(Website);
        });

        drawerImageView.setOnClickListener(view -> startActivity(AgentAuxUtils.linkToCanwin()));
        paymentHelpView.setOnClickListener(v -> {
            // Each policy and help link opens the same WebViewActivity, and only the URL passed
            // under the UrlPath extra changes.
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("UrlPath", AgentAuxUtils.PaymentHelpUrl);
            startActivity(i);
        });
        privacyPolicyView.setOnClickListener(v -> {
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("UrlPath", AgentAuxUtils.PrivacyPolicyUrl);
            startActivity(i);
        });

        refundPolicyView.setOnClickListener(v -> {
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("UrlPath", AgentAuxUtils.RefundPolicyUrl);
            startActivity(i);
        });
        termsConditionsView.setOnClickListener(v -> {
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("UrlPath", AgentAuxUtils.TermsConditionsUrl);
            startActivity(i);
        });
        // ACTION_VIEW on a parsed URL lets the system pick any app that can handle that link.
        whatsAppIconView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AgentAuxUtils.WhatsAppUrl))));
        facebookIconView.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AgentAuxUtils.FacebookUrl))));
        // Ties the scroll-up button's behaviour to this scroll view's scroll events.
        ScrollBtnHelper.setupScrollListener(scrollView, scrollup);

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The activity finishes only when the helper returns true for the drawer layout.
                // Otherwise the back press is used up without leaving.
                if (AgentAuxHelper.handleBackPressedCallbackToCloseDrawerLayout(findViewById(R.id.drawer_layout)))
                    finish();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared dialog helper to dismiss its dialog after this activity is destroyed.
        AlertDialogHelper.dismissTheAlertDialogBox();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The id, item, subscription checker and cached status all go to MenuHelper, which decides
        // what the selection does.
        menuHelper.NavigationMenuItemFunctionalityHelper(id, item, subscriptionStatusChecker , agentSubscriptionStatus);
        // Returning true tells the NavigationView to show the item as selected, whatever the
        // helper did.
        return true;
    }

    @Override
    protected void onResume() {
        // Sets the same ninth item as checked each time the activity comes back to the foreground,
        // which again needs at least nine menu items.
        contactUsNavView.getMenu().getItem(8).setChecked(true);
        super.onResume();
    }

    /**
     * ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle that scheme.
     * startActivity throws ActivityNotFoundException if there is none.
     */
    public void sendEmail(String recipient) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + recipient)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(emailIntent);
    }
}
