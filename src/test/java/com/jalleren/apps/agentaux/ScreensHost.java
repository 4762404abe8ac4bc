package com.jalleren.apps.agentaux;

import android.content.Intent;

import org.json.JSONObject;

import backendstub.BackendStub;

/**
 * Steps of the screen tests that AppHost has no form for: the app's databases installed by its
 * splash, a registration requested from the stand-in as the registration screen sends it, and the
 * code screen opened as that screen opens it.
 */
final class ScreensHost {

    private ScreensHost() {
    }

    /** The host prepared, permissions granted, and the splash run (it installs the databases). */
    static BackendStub startApp() {
        BackendStub backend = AppHost.prepare();
        AppHost.grantPermissions();
        AppHost.launchApp();
        CalculatorHost.idle();
        return backend;
    }

    /** The registration request; the stand-in then holds a code for the number. */
    static void requestSignUp(String mobile) throws Exception {
        AppHost.post("usersignupv4", new JSONObject().put("agentMobileNumber", mobile)
                .put("agentName", "Test Agent").put("agentEmailId", "agent" + mobile + "@example.com"));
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
