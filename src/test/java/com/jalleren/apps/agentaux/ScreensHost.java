package com.jalleren.apps.agentaux;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test-side steps for the screen tests: the app started through the splash (databases installed),
 * the storage permission the OTP and upload screens ask for granted as a user would, requests to
 * the backend stand-in as another client would send them, and waiting for the app's replies.
 */
final class ScreensHost {

    private static int nextMobile = 0;

    private ScreensHost() {
    }

    static BackendStub startApp() {
        BackendStub backend = AppHost.prepare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        idle();
        return backend;
    }

    /** A number not used by earlier tests in this JVM (the stand-in is shared). */
    static synchronized String newMobile() {
        return String.valueOf(9800000000L + (System.nanoTime() % 1000000L) * 100 + nextMobile++);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until done holds (network replies arrive on Volley's threads). */
    static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** POSTs JSON to the stand-in, as the registration screen does, and returns the reply. */
    static JSONObject post(BackendStub backend, String method, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(method, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The registration request, after which the stand-in holds a code for this number. */
    static void requestSignUp(BackendStub backend, String mobile) throws Exception {
        post(backend, "usersignupv4", new JSONObject().put("agentMobileNumber", mobile)
                .put("agentName", "Test Agent").put("agentEmailId", "agent" + mobile + "@example.com"));
    }

    /** The OTP screen as RegistrationActivity opens it. */
    static Intent otpIntent(String mobile) {
        return new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class)
                .putExtra("Class", "Registration")
                .putExtra("agentName", "Test Agent")
                .putExtra("agentEmail", "agent" + mobile + "@example.com")
                .putExtra("agentMobileNumber", mobile);
    }

    /** Registers a new agent through the OTP screen (code typed in) and returns its number. */
    static String signUp(BackendStub backend) throws Exception {
        String mobile = newMobile();
        requestSignUp(backend, mobile);
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, otpIntent(mobile)).setup().get();
        idle();
        otp.pinView.setPin(backend.lastOtp(mobile));
        otp.confirmButton.performClick();
        awaitStarted(otp, DashBoardActivity.class);
        return mobile;
    }

    /** Waits until the activity has started one of the given class, and returns that intent. */
    static Intent awaitStarted(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(type.getSimpleName() + " started", () -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
