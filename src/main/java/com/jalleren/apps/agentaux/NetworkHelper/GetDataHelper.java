/*
 * Sends a GET to the root URL plus a method name through the shared Volley queue and shows an
 * indeterminate loading dialog until the request ends. Results reach the AsyncTaskListener as the
 * parsed body with 200, the server's JSON error body with its status code, or an {"error": ...}
 * object with -1. Timeouts and lost connections also raise a toast.
 */
package com.jalleren.apps.agentaux.NetworkHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDataHelper {

	private static final String GET_METHOD_URL = AgentAuxUtils.ROOT_URL;

	/**
	 * mContext must be able to host a dialog, because ProgressDialog.show runs before the request
	 * is queued. The dialog is local to each call.
	 */
	public static void getData(String methodName, Context mContext, final AsyncTaskListener listener) {

		ProgressDialog progressDialog = ProgressDialog.show(mContext, mContext.getResources().getString(R.string.loading), mContext.getResources().getString(R.string.please_wait)+"...", true);
		Request<JSONObject> mRequest = new JsonObjectRequest(Request.Method.GET, GET_METHOD_URL + methodName, null, response -> {
			// Dismissing is skipped for a destroyed Activity, but the listener is still called,
			// and it gets 200 whatever the real success status was.
			if (progressDialog.isShowing() && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())) {
				progressDialog.dismiss();
			}
			listener.onRequestCompleted(response, 200);

		}, error -> {
			Log.e("VolleyError", "Error: " + error.toString());
			if (error.networkResponse != null) {
				Log.e("VolleyError", "Status code: " + error.networkResponse.statusCode);
				Log.e("VolleyError", "Data: " + new String(error.networkResponse.data));
			}
			if (progressDialog.isShowing() && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())) {
				progressDialog.dismiss();
			}
			// Any exception in this block, such as a body that is not JSON or one thrown by the
			// listener, goes to the catch. The catch reports to the listener with -1 and the
			// exception message, and the toasts are then skipped.
			try {
				NetworkResponse networkResponse = error.networkResponse;
				if (networkResponse != null && networkResponse.data != null) {

					String errorData = new String(networkResponse.data);
					JSONObject errorResponse = new JSONObject(errorData);
					listener.onRequestCompleted(errorResponse, networkResponse.statusCode);


				} else {

					JSONObject errorResponse = new JSONObject();
					errorResponse.put("error", "Unknown error occurred");
					listener.onRequestCompleted(errorResponse, -1);
				}
				// The return only skips the connection check. The listener has already been called
				// above.
				if (error.toString().contains("TimeoutError")) {
					AgentAuxHelper.showToastInfo(mContext, mContext.getString(R.string.time_out_error), Toast.LENGTH_LONG);
					return;
				}
				if (error.toString().contains("NoConnectionError")) {
					AgentAuxHelper.showToastInfo(mContext, mContext.getString(R.string.internet_error), Toast.LENGTH_LONG);
				}
			}
			catch (Exception ex) {
				ErrorHandler.handleException(ex);
				try {
					JSONObject errorResponse = new JSONObject();
					errorResponse.put("error", ex.getMessage());
					listener.onRequestCompleted(errorResponse, -1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		// One 20-second attempt with no retries, so a slow server shows up as a timeout after 20
		// seconds.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000,  // базовый таймаут: 20 секунд
				0,  // 0 повторных попыток
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleySingleTon.getInstance(mContext).addToRequestQueue(mRequest);
	}

}
