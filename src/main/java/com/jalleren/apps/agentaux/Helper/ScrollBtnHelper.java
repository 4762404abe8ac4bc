/*
 * Shows a scroll-to-top button while a RecyclerView, ScrollView, NestedScrollView or WebView is
 * scrolled away from its top, and hides it two seconds after the last scroll event.
 * setupScrollListener picks a listener by view type and creates one Handler and hide Runnable per
 * setup. That pair is shared by the listener and by the button's click handler, and both restart
 * the timer through resetHideHandler. Any other object gets no scroll listener, but it still gets
 * the click handler.
 */
package com.jalleren.apps.agentaux.Helper;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollBtnHelper {
    /**
     * Only acts when the button sits in a RelativeLayout. It then moves the button above the view
     * with the given id and drops bottom alignment, and any other layout params are left
     * untouched.
     */
    public static void positionScrollBtn(View scrollUpBtn, int textView) {
        if (scrollUpBtn.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollUpBtn.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ABOVE, textView);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scrollUpBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Removing the pending hide before posting keeps exactly one hide queued, so every show pushes
     * hiding back to 2000 ms after the latest event.
     */
    private static void resetHideHandler(Handler hideHandler, Runnable hideRunnable) {
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 2000);
    }

    private static void setupRecyclerViewListener(RecyclerView recyclerView, View scrollButton, Handler hideHandler, Runnable hideRunnable) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The layout manager must be a LinearLayoutManager or a subclass of one, because
                // otherwise this cast throws.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                // The button shows while scrolling down, or whenever the first visible item is
                // past index 0. For example, dy = -10 with the first item at 3 still shows it, but
                // the same dy at item 0 hides it.
                if (layoutManager != null && (dy > 0 || layoutManager.findFirstVisibleItemPosition() > 0)) {
                    showScrollUpButton(scrollButton, hideHandler, hideRunnable);
                } else {
                    scrollButton.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void setupScrollListener(Object scrollableView, View scrollButton) {
        // The no-argument Handler binds to the calling thread's Looper, so this is meant to be
        // called on the UI thread.
        Handler hideHandler = new Handler();
        Runnable hideRunnable = () -> scrollButton.setVisibility(View.GONE);

        if (scrollableView instanceof RecyclerView) {
            setupRecyclerViewListener((RecyclerView) scrollableView, scrollButton, hideHandler, hideRunnable);
        } else if (scrollableView instanceof ScrollView || scrollableView instanceof NestedScrollView) {
            setupScrollViewListener((ViewGroup) scrollableView, scrollButton, hideHandler, hideRunnable);
        } else if (scrollableView instanceof WebView) {
            setupWebViewListener((WebView) scrollableView, scrollButton, hideHandler, hideRunnable);
        }

        scrollButton.setOnClickListener(v -> {
            if (scrollableView instanceof RecyclerView) {
                ((RecyclerView) scrollableView).smoothScrollToPosition(0);
            } else if (scrollableView instanceof ScrollView) {
                ((ScrollView) scrollableView).smoothScrollTo(0, 0);
            } else if (scrollableView instanceof NestedScrollView) {
                ((NestedScrollView) scrollableView).smoothScrollTo(0, 0);
            } else if (scrollableView instanceof WebView) {
                ((WebView) scrollableView).scrollTo(0, 0);
            }

            resetHideHandler(hideHandler, hideRunnable);
        });
    }

    private static void setupScrollViewListener(ViewGroup scrollableView, View scrollButton, Handler hideHandler, Runnable hideRunnable) {
        // This fires for any scroll change in the view tree, so the view's own scrollY decides
        // visibility.
        scrollableView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (scrollableView.getScrollY() > 0) {
                showScrollUpButton(scrollButton, hideHandler, hideRunnable);
            } else {
                scrollButton.setVisibility(View.GONE);
            }
        });
    }

    private static void setupWebViewListener(WebView webView, View scrollButton, Handler hideHandler, Runnable hideRunnable) {
        // setOnScrollChangeListener needs API 23, so below M a WebView never shows the button by
        // scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY > 0) {
                    showScrollUpButton(scrollButton, hideHandler, hideRunnable);
                } else {
                    scrollButton.setVisibility(View.GONE);
                }
            });
        }
    }

    private static void showScrollUpButton(View scrollButton, Handler hideHandler, Runnable hideRunnable) {
        scrollButton.setVisibility(View.VISIBLE);
        resetHideHandler(hideHandler, hideRunnable);
    }
}
