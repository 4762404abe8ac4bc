package com.jalleren.apps.agentaux;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backendstub.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the screen tests that AppHost has no form for: the app's databases installed by its
 * splash, a registration requested from the stand-in as the registration screen sends it, and the
 * code screen opened as that screen opens it.
 */
final class ScreensHost {

    private static int counter;

    private ScreensHost() {
    }

    /** The host prepared, permissions granted, and the splash run (it installs the databases). */
    static BackendStub startApp() {
        BackendStub backend = AppHost.prepare();
        AppHost.grantPermissions();
        AppHost.launchApp();
        idle();
        return backend;
    }

    /** Runs the main looper, with its clock, past what the screens post on the way. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Closes every dialog still showing (notices the screens open on the way). */
    static void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        idle();
    }

    /** A number no earlier test in this JVM used (the stand-in is shared). */
    static synchronized String newMobile() {
        return String.valueOf(9700000000L + (System.currentTimeMillis() % 100000L) * 1000 + ++counter);
    }

    /** The registration request; the stand-in then holds a code for the number. */
    static void requestSignUp(BackendStub backend, String mobile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "usersignupv4").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        JSONObject body = new JSONObject().put("agentMobileNumber", mobile)
                .put("agentName", "Test Agent").put("agentEmailId", "agent" + mobile + "@example.com");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** The code screen as RegistrationActivity opens it. */
    static Intent otpIntent(String mobile) {
        return new Intent(AppHost.application(), OTPActivity.class)
                .putExtra("Class", "Registration")
                .putExtra("agentName", "Test Agent")
                .putExtra("agentEmail", "agent" + mobile + "@example.com")
                .putExtra("agentMobileNumber", mobile);
    }
}
