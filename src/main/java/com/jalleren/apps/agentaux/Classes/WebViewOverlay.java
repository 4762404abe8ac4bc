/*
 * Prepares a supplied WebView to show one image: it sets JavaScript, zoom, file and content access
 * and viewport settings, installs a plain WebViewClient, and then has
 * AgentAuxHelper.convertImageAsBase64 put imageSource into the view. All of this happens in the
 * constructor, so creating the object starts the load.
 */
package com.jalleren.apps.agentaux.Classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

public class WebViewOverlay {
    private final String imageSource;
    WebView webView;
    private final Context context;


    public WebViewOverlay(Context context, String imageSource, WebView webView) {
        this.imageSource = imageSource;
        this.context = context;
        this.webView = webView;
        // Setup runs from the constructor, so the WebView passed in must be non-null and usable
        // when the overlay is created; nothing else in the class starts a load.
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        // Enable JavaScript before loading the data
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Enable zoom controls
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Disable the default zoom controls
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowContentAccess(true);
        // Set a WebViewClient to avoid launching an external browser
        webView.setWebViewClient(new WebViewClient());

        // Overview mode together with a wide viewport opens the content zoomed out to fit the
        // view's width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The image load comes last so that every setting and the client are in place before any
        // content reaches the view.
        AgentAuxHelper.convertImageAsBase64(imageSource, webView, context);
    }

}
