package com.jalleren.apps.agentaux.Classes;

/**
 * Callback for AgentAUXAppUpdateManager.isAppUpdateAvailable, given true when an allowed update
 * exists.
 */
public interface AgentAUXAppUpdateAsyncTaskListener {
	/**
	 * Run when the update check is completed,
	 * it will return the update available or not
	 * @param isAppInForceUpdate
	 */
	void onUpdateCheckCompleted(boolean isAppInForceUpdate);
}
