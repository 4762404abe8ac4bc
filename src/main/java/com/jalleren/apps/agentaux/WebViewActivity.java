/*
 * Shows the page named by the "UrlPath" intent extra in a WebView with JavaScript and zoom
 * enabled, behind a loading dialog. onCreate installs a base WebViewClient, kept in pageClient,
 * and then calls checkInternetConnection. When the network check passes, that method swaps in a
 * wrapper client that forwards link handling and main-frame errors to pageClient, then loads the
 * URL. A failed check, a main-frame load error or an SSL error calls showNoInternetSnackbar, which
 * dismisses the dialog and shows an indefinite snackbar whose Retry action runs
 * checkInternetConnection again. progressBar and pageClient must be set before
 * checkInternetConnection runs.
 */
package com.jalleren.apps.agentaux;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.jalleren.apps.agentaux.Classes.ErrorHandler;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.Helper.CheckAppPermissionAndNetwork;
import com.jalleren.apps.agentaux.Helper.ScrollBtnHelper;
import com.google.android.material.snackbar.Snackbar;

public class WebViewActivity extends AppCompatActivity
{
	WebView			webView;
	String urlPath;
	/**
	 * Created and shown in onCreate and shown again on each retry; both clients and the snackbar
	 * path dismiss it.
	 */
	private ProgressDialog progressBar;
	/**
	 * Holds the first client so the wrapper set in checkInternetConnection can keep delegating to
	 * it after replacing it on the WebView.
	 */
	private WebViewClient pageClient;

	private void checkInternetConnection()
	{
		// On failure nothing is loaded and the snackbar appears instead.
		if (new CheckAppPermissionAndNetwork(this).checkInternetConnection())
		{
			// Shows the dialog again, because an earlier page finish or error already dismissed
			// it.
			progressBar.show();

			// Add a custom client that reports loading errors
			webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageFinished(WebView view, String url)
				{
					// The isShowing guard avoids dismissing a dialog that an error path has
					// already closed.
					if (progressBar.isShowing())
					{
						progressBar.dismiss();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Delegates to pageClient so mailto and in-view link handling stay in one
					// place.
					return pageClient.shouldOverrideUrlLoading(view, url);
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
				{
					// This fires for any failed resource, so only a main-page failure is reported.
					if (request.isForMainFrame())
					{
						showNoInternetSnackbar();
						// Converts the request-based error into the older four-argument form, so
						// pageClient's toast and alert show the description.
						pageClient.onReceivedError(view, error.getErrorCode(),
								String.valueOf(error.getDescription()), request.getUrl().toString());
					}
				}

				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
				{
					// Cancelling refuses the page with the certificate problem, and the user sees
					// the same no-internet snackbar as for a connection failure.
					handler.cancel();
					showNoInternetSnackbar();
				}
			});

			webView.loadUrl(urlPath);
		}
		else
			showNoInternetSnackbar();
	}

	private void showNoInternetSnackbar()
	{
		// Dismisses the loading dialog first so it does not stay up behind an indefinite snackbar.
		if (progressBar.isShowing())
		{
			progressBar.dismiss();
		}
		// No internet connection, show a Snackbar
		Snackbar snackbar = Snackbar.make(
						findViewById(R.id.web_view_root_layout),
						getResources().getString(R.string.no_internet_connection),
						Snackbar.LENGTH_INDEFINITE)
				.setAction(
						getResources().getString(R.string.retry), v ->
						{
							// Retry loading the URL
							checkInternetConnection();
						}).setActionTextColor(Color.RED);

		// Change the Snackbar background color
		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(Color.DKGRAY);

		// Change text color for better visibility
		TextView snackbarTextView = snackbarView.findViewById(
				R.id.snackbar_text);
		// R.id.snackbar_text is the message TextView inside the Material snackbar layout.
		snackbarTextView.setTextColor(Color.YELLOW);

		// LENGTH_INDEFINITE keeps the snackbar visible until it is dismissed or Retry is tapped.
		snackbar.show();
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		AgentAuxHelper.setEdgetoEdgeBasedOnSDK(this);

		super.onCreate(savedInstanceState);
		ErrorHandler.toCatch (this, "", "", "", "");
		setContentView(R.layout.activity_web_view);

		// Set Custom Toolbar
		Toolbar myToolbar = findViewById(R.id.toolbar_id);
		setSupportActionBar (myToolbar);

		setTitle(R.string.app_name);

		webView = findViewById(R.id.web1);
		ViewCompat.setOnApplyWindowInsetsListener(myToolbar, (v, insets) ->
			AgentAuxHelper.onApplyWindowInsets(v, insets, true, false, true, true)
		);

		ViewCompat.setOnApplyWindowInsetsListener(webView, (v, insets) ->
				AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
		);

		ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.scroll_up), (v, insets) ->
				AgentAuxHelper.onApplyWindowInsets(v, insets, false, true, true, true)
		);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().supportZoom();

		final Button scrollup = findViewById(R.id.scroll_up);
		Intent intent = getIntent();
		// Read once and reused by every retry; getStringExtra returns null when the extra is
		// absent.
		urlPath = intent.getStringExtra("UrlPath");

		// View.SCROLLBARS_OUTSIDE_OVERLAY
		webView.setScrollBarStyle(0x02000000);

		new AlertDialog.Builder(this).create();
		// show a waiting dialog when opening a webpage
		progressBar = ProgressDialog.show(WebViewActivity.this, "", getResources().getString(R.string.loading)+ "..." );

		// pageClient is assigned in the same expression that installs it, so it exists before
		// checkInternetConnection builds the wrapper that delegates to it.
		webView.setWebViewClient(pageClient = new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				if ( ( progressBar != null ) && (progressBar.isShowing()) )
					progressBar.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				// Receives the description forwarded by the wrapper for a main-frame failure and
				// shows it as a short toast and as an alert titled with the error string.
				AgentAuxHelper.showToastInfo(
					WebViewActivity.this, getResources().getString(R.string.oh_no) + " " + description, Toast.LENGTH_SHORT);

				AgentAuxHelper.getAlertDialog(
					WebViewActivity.this, getResources().getString(R.string.error), description);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// mailto links become an ACTION_SENDTO intent; resolveActivity returns null when
				// no installed app can handle it.
				if ( url.startsWith("mailto:") )
				{
					// Handle email link
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					intent.setData(Uri.parse(url));

					// Check if there's an app that can handle this intent
					if ( intent.resolveActivity(getPackageManager()) != null )
						startActivity(intent);
					else
						Toast.makeText(WebViewActivity.this, "No email app found", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Handle other URLs (open in WebView)
					view.loadUrl(url);
				}
				// Returning true tells the WebView the URL was handled here, including non-mailto
				// links that were loaded explicitly through view.loadUrl.
				return true;
			}

		});

		// Runs after progressBar and pageClient exist, because the connection check and its
		// wrapper client use both.
		checkInternetConnection();
		ScrollBtnHelper.setupScrollListener(webView, scrollup);
	}
}
