package com.jalleren.apps.agentaux;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import backendstub.BackendStub;

/**
 * The host's part for the start example and the tests: the backend stand-in on a loopback port
 * (before any app class reads ROOT_URL), mounted external storage and free space on it.
 */
final class AppHost {

    private AppHost() {
    }

    static BackendStub prepare() {
        try {
            BackendStub backend = BackendStub.shared();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
            return backend;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
