package com.jalleren.apps.agentaux;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.jalleren.apps.agentaux.DatabaseHelper.RegistrationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The OTP screen takes the code from an SMS Retriever broadcast (as Play services
 * delivers it: SMS_RETRIEVED_ACTION with a SUCCESS Status and the message), fills the pin and
 * confirms it, which activates the registration and opens the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpSmsRetrieverTest {

    @Test
    public void deliveredMessageFillsAndConfirmsTheCode() throws Exception {
        BackendStub backend = ScreensHost.startApp();
        String mobile = AppHost.newMobile();
        ScreensHost.requestSignUp(mobile);
        String code = backend.lastOtp(mobile);
        OTPActivity otp = (OTPActivity) AppHost.launch(ScreensHost.otpIntent(mobile));

        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + code + " is your AgentAux code.\nAbCdEfGhIjK");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        CalculatorHost.idle();

        assertEquals(code, otp.pinView.getPin());
        assertNotNull(AppHost.awaitStarted(DashBoardActivity.class));
        assertNotNull("the agent is activated on the backend", backend.agentData(mobile));
        assertTrue("the agent is logged in locally", new RegistrationHelper(otp).getLoggedInDetails(otp));
    }
}
