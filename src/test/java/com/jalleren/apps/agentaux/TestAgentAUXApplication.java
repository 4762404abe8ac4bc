package com.jalleren.apps.agentaux;

/**
 * Robolectric uses this class (Test + the manifest's application name, same package) in place of
 * AgentAUXApplication. It prepares the host before the app's own onCreate runs, so the backend
 * stand-in's address is set before AgentAuxUtils reads ROOT_URL and external storage is mounted
 * when the application backs up its databases, as on a device.
 */
public class TestAgentAUXApplication extends AgentAUXApplication {

    @Override
    public void onCreate() {
        AppHost.startProcess(this);
        super.onCreate();
    }

    /**
     * Robolectric ends each test with onTerminate. The windows the test's screens left open are
     * removed now, as when a process ends: Robolectric keeps them, and an old window (an animated
     * tap target, say) would otherwise be laid out during the next test's set-up, before that test
     * has an application.
     */
    @Override
    public void onTerminate() {
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        super.onTerminate();
    }
}
