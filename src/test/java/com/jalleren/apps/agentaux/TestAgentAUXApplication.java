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
}
