/*
 * Callback that receives a request's JSON result with its status code, or -1.
 */
package com.jalleren.apps.agentaux.NetworkHelper;

import org.json.JSONObject;

public interface AsyncTaskListener {

	void onRequestCompleted(JSONObject Object, Integer statusCode);

}
