/*
 * Sends POST requests to the root URL plus a method name through the shared Volley queue. postData
 * sends a JSON body, multiPartPostData sends a multipart form with text fields, an optional image
 * and files, and sendRequestForPerformGlobalAction sends a request with no feedback at all. The
 * first two show a loading dialog only when the context is an Activity that is alive and attached.
 * They keep that dialog in the static progressDialog field and capture its value before queuing,
 * so the callbacks dismiss it through safelyDismissDialog. Results reach the AsyncTaskListener
 * with 200, the server's status code, or -1. Timeouts and lost connections also raise a toast.
 */
package com.jalleren.apps.agentaux.NetworkHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.AgentAuxSharedPreferences;
import com.jalleren.apps.agentaux.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDataHelper {

	private static final String POST_METHOD_URL = AgentAuxUtils.ROOT_URL;
	/**
	 * Shared by every call and overwritten by later calls, which is why each request captures its
	 * own copy before queuing.
	 */
	static ProgressDialog progressDialog = null;

	/**
	 * Clears the field only when the dialog was showing, so a dialog that was never shown stays
	 * referenced.
	 */
	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * imgfile and uploadMultiFileList may be null. When imgfile is set, dataObject must hold an
	 * "image" key that names the avatar part.
	 */
	public static void multiPartPostData(String methodName, final JSONObject dataObject, final Context mContext, final AsyncTaskListener listener, final Bitmap imgfile, List<File> uploadMultiFileList) {
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			if (!activity.isFinishing() && !activity.isDestroyed() && activity.getWindow().getDecorView().isAttachedToWindow()) {
				progressDialog = new ProgressDialog(mContext);
				progressDialog = ProgressDialog.show(mContext, mContext.getResources().getString(R.string.loading), mContext.getResources().getString(R.string.please_wait) + "...", true);
			}
		}
		// When mContext is not a live Activity, no dialog is created and this captures whatever
		// the field already held.
		final ProgressDialog finalProgressDialog = progressDialog;
		VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, POST_METHOD_URL + methodName, response -> {
			// If the body is not JSON, the error is logged and the listener gets an empty object.
			// The finally block still dismisses the dialog.
			String strData = new String(response.data);
			try {
				JSONObject mJsonObject = new JSONObject(strData);
				listener.onRequestCompleted(mJsonObject, 200);

			} catch (JSONException e) {
				ErrorHandler.handleException(e);
				listener.onRequestCompleted(new JSONObject(), response.statusCode);
			} finally {
				if (mContext instanceof Activity) {
					Activity activity = (Activity) mContext;
					if (!activity.isDestroyed() && !activity.isFinishing()) {
						safelyDismissDialog(finalProgressDialog);
					}
				}
			}

		}, error -> {
			if (mContext instanceof Activity) {
				Activity activity = (Activity) mContext;
				if (!activity.isDestroyed() && !activity.isFinishing()) {
					safelyDismissDialog(finalProgressDialog);
				}
			}
			NetworkResponse networkResponse = error.networkResponse;

			// Without a response, or with a body that is not JSON, the listener gets an empty
			// object with -1. The user also sees a toast for a timeout or a lost connection.
			if (networkResponse == null) {
				listener.onRequestCompleted(new JSONObject(), -1);
				if (error instanceof TimeoutError) { // TimeoutError
					AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.time_out_error), Toast.LENGTH_LONG);
				} else if (error instanceof NoConnectionError) {
					AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.internet_error), Toast.LENGTH_LONG);
				}
			} else {
				String errorData = new String(networkResponse.data);
				try {
					JSONObject errorResponse = new JSONObject(errorData);
					listener.onRequestCompleted(errorResponse, networkResponse.statusCode);

				} catch (JSONException jsonException) {
					ErrorHandler.handleException(jsonException);
					listener.onRequestCompleted(new JSONObject(), -1);
				}
			}
			// Every error is also passed to ErrorHandler, after the listener has been called.
			ErrorHandler.handleException(error);
		}) {

			@Override
			protected Map<String, String> getParams() {
				// Each top-level key becomes a text part whose value is read through getString. A
				// key whose value cannot be read is reported and left out.
				Map<String, String> params = new HashMap<>();
				Iterator<String> keys = dataObject.keys();

				while (keys.hasNext()) {
					String key = keys.next();
					try {
						params.put(key, dataObject.getString(key));
					} catch (JSONException e) {
						ErrorHandler.handleException(e);
					}
				}
				return params;
			}

			@Override
			protected Map<String, DataPart> getByteData() {
				Map<String, DataPart> params = new HashMap<>();
				// A missing "image" key throws here and aborts the whole block, so no file parts
				// are added either and the request goes out with text fields only.
				try {

					if (imgfile != null)
						params.put("avatar", new DataPart(dataObject.getString("image"), AgentAuxHelper.getFileDataFromDrawable(mContext, imgfile)));

					if (uploadMultiFileList != null && !uploadMultiFileList.isEmpty()) {
						int i = 0;
						// Keys count only files that exist, so [a, missing, b] yields file0 and
						// file1. A file whose bytes come back null still uses up its index, so [a
						// with null bytes, b] sends only file1.
						for (File file : uploadMultiFileList) {
							if (file != null && file.exists()) {
								String paramKey = "file" + i;
								String fileName = file.getName();
								byte[] fileData = AgentAuxHelper.getFileDataFromFile(file);
								if (fileData != null) {
									params.put(paramKey, new DataPart(fileName, fileData));
								}
								i++;
							}
						}
					}
				} catch (Exception ex) {
					ErrorHandler.handleException(ex);
				}
				return params;
			}
		};

		// A 30-second timeout per attempt, with Volley's default retry count and backoff, unlike
		// the single attempt of postData.
		multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
				30 * 1000, // 30 sec. time
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// Keeps this upload's response out of Volley's cache.
		multipartRequest.setShouldCache(false);
		// Uses the shared singleton queue.
		VolleySingleTon.getInstance(mContext).addToRequestQueue(multipartRequest);
	}

	public static void postData(String methodName, final JSONObject dataObject, final Context mContext, final AsyncTaskListener listener) {
		// Stores today's day, month and year before each send. Calendar.MONTH is zero-based, so
		// January is stored as 0.
		AgentAuxSharedPreferences.assignDataToSharedPreferencesAppOnlineDate(mContext, Calendar.getInstance().get(Calendar.DATE),
				Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.YEAR));

		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			if (!activity.isFinishing() && !activity.isDestroyed() && activity.getWindow().getDecorView().isAttachedToWindow()) {
				progressDialog = new ProgressDialog(mContext);
				// For these three methods, compared ignoring case, the field holds a dialog that
				// is never shown. The later dismiss sees isShowing as false and does nothing.
				if (!(methodName.equalsIgnoreCase("postappregids") || methodName.equalsIgnoreCase("favouritesUpdate") || methodName.equalsIgnoreCase("savedPolicyUpdate")))
					progressDialog = ProgressDialog.show(mContext, mContext.getResources().getString(R.string.loading), mContext.getResources().getString(R.string.please_wait) + "...", true);
			}
		}
		ProgressDialog finalProgressDialog = progressDialog;
		Request<JSONObject> jsonRequest = new JsonObjectRequest(Request.Method.POST, POST_METHOD_URL + methodName, dataObject, response -> {
			// The listener runs before the dialog is dismissed, and it always gets 200 on success.
			listener.onRequestCompleted(response, 200);
			if (mContext instanceof Activity) {
				Activity activity = (Activity) mContext;
				if (!activity.isFinishing() && !activity.isDestroyed()) {
					safelyDismissDialog(finalProgressDialog);
				}
			}
		}, error -> {
			if (mContext instanceof Activity) {
				Activity activity = (Activity) mContext;
				if (!activity.isDestroyed() && !activity.isFinishing()) {
					safelyDismissDialog(finalProgressDialog);
				}
			}
			try {
				NetworkResponse networkResponse = error.networkResponse;
				// Errors without a response, or with a body that is not JSON, reach the listener
				// as an empty object with -1.
				if (networkResponse != null) {
					String errorData = new String(networkResponse.data);
					JSONObject errorResponse = new JSONObject(errorData);
					listener.onRequestCompleted(errorResponse, networkResponse.statusCode);
				} else {
					listener.onRequestCompleted(new JSONObject(), -1);
				}
				// Matching on the error's text works because its toString begins with the Volley
				// error class name. A body that is not JSON jumps to the catch and skips both
				// toasts.
				if (error.toString().contains("TimeoutError")) { // TimeoutError
					AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.time_out_error), Toast.LENGTH_LONG);
				}
				if (error.toString().contains("NoConnectionError")) {
					AgentAuxHelper.showToastInfo(mContext, mContext.getResources().getString(R.string.internet_error), Toast.LENGTH_LONG);
				}
			} catch (JSONException e) {
				ErrorHandler.handleException(e);
				listener.onRequestCompleted(new JSONObject(), -1);
			}
		});
		// One 20-second attempt with no retries.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000,  // базовый таймаут: 20 секунд
				0,  // 0 повторных попыток
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		VolleySingleTon.getInstance(mContext).addToRequestQueue(jsonRequest);
	}

	/**
	 * Dismisses only a dialog that is showing and whose window is still attached, because
	 * dismissing a detached window can throw. Otherwise the dialog is left as it is.
	 */
	private static void safelyDismissDialog(ProgressDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			Window window = dialog.getWindow();
			if (window != null) {
				View decorView = window.getDecorView();
				if (decorView != null && decorView.isAttachedToWindow()) {
					dialog.dismiss();
				}
			}
		}
	}

	/**
	 * Sends a fire-and-forget POST with no dialog. The response and any errors are ignored, and
	 * each call goes through the shared queue.
	 */
	public static void sendRequestForPerformGlobalAction(Context mContext, JSONObject params, String serverMethod) {
		String url = POST_METHOD_URL + serverMethod;

		// Создание запроса
		JsonObjectRequest postRequest = new JsonObjectRequest(
				Request.Method.POST,
				url,
				params,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {

					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}
		);

		// No retry policy is set, so Volley's defaults apply.
		VolleySingleTon.getInstance(mContext).addToRequestQueue(postRequest);
	}

}
