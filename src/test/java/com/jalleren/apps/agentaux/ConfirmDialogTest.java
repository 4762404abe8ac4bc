package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AlertDialogHelper confirm dialogs do what their callbacks say. The drawer's logout
 * confirm: No leaves the agent signed in, Yes logs out to the login screen. The profile's email
 * confirm (its negative callback is executed): "No, edit" unlocks the email field, "Yes, verify"
 * asks the stand-in for a code and opens the code screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    private BackendStub backend;
    private String mobile;
    private DashBoardActivity dashboard;

    @Before
    public void signUp() {
        backend = AppHost.prepare();
        mobile = AppHost.newMobile();
        dashboard = AppHost.signUp(mobile);
        CalculatorHost.dismissDialogs();
    }

    @Test
    public void logoutConfirm() {
        RegistrationHelper registration = new RegistrationHelper(dashboard);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view_dashboard);

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        CalculatorHost.idle();
        AppHost.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull("the dialog is still showing", AppHost.showingDialog());
        assertTrue(registration.getLoggedInDetails(dashboard));
        assertNull(startedScreen(LoginActivity.class));

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        CalculatorHost.idle();
        AppHost.confirmDialog();
        assertFalse(registration.getLoggedInDetails(dashboard));
        assertNotNull(startedScreen(LoginActivity.class));
    }

    @Test
    public void emailConfirm() {
        Activity profile = AppHost.launch(new Intent(AppHost.application(), ProfileActivity.class));
        CalculatorHost.dismissDialogs();
        // Every reply to the screen's own requests (its profile sync) locks the field again.
        AppHost.awaitReplies();
        EditText email = profile.findViewById(R.id.agent_emailID);

        assertFalse(email.isEnabled());
        AppHost.click(profile, R.id.verify_email);
        AppHost.clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue("No, edit unlocks the email field", email.isEnabled());

        AppHost.click(profile, R.id.verify_email);
        AppHost.confirmDialog();
        Intent otp = AppHost.awaitStarted(OTPActivity.class);
        assertEquals(profile.getString(R.string.profile), otp.getStringExtra("Class"));
        assertNotNull("the stand-in issued no email code", backend.lastOtp(mobile));
    }

    /** The screen of this class that the app started since the last look, or null. */
    private static Intent startedScreen(Class<? extends Activity> type) {
        Intent found = null;
        for (Intent next; (next = shadowOf(AppHost.application()).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                found = next;
            }
        }
        return found;
    }
}
