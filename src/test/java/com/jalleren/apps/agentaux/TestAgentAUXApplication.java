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
     * Robolectric ends each test with onTerminate. The main looper's pending work, frames included,
     * runs now while this application is still in place: the main thread's Choreographer outlives
     * the test, and a frame left over from its screens would otherwise lay them out during the next
     * test's set-up, before that test has an application.
     */
    @Override
    public void onTerminate() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        super.onTerminate();
    }
}
