/*
 * Loads the intent's "redirect_url" in a full-screen WebView whose navigation goes to a
 * HyperPayWebClient given this activity and the "shopper_scheme" extra. A missing or empty URL, or
 * a back press, ends it with RESULT_CANCELED, and finish and onPause first hide the keyboard and
 * clear WebView focus.
 */
package com.velnonia.payment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import app.dispatch.MixedDispatcher;

import payment.ui.HyperPayWebClient;

public class HyperPayRedirectWebViewActivity extends Activity {
    public static final int RESULT_CANCELED = 0;
    /**
     * Null until onCreate passes the URL check, and it stays null when onCreate exits early, so
     * code that uses it must null-check it first.
     */
    public WebView webView;

    /**
     * Closes the keyboard through the focused view's window token. With no focused view nothing is
     * hidden, but WebView focus is still cleared.
     */
    public final void hideKeyboardAndClearFocus() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        WebView webView = this.webView;
        if (webView != null) {
            webView.clearFocus();
        }
    }

    @Override // android.app.Activity
    public final void finish() {
        // Runs first so the keyboard is not left open after the activity closes.
        hideKeyboardAndClearFocus();
        super.finish();
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        // Default back handling is replaced rather than called, so the cancel result is set before
        // finishing.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        String redirectUrl = getIntent().getStringExtra("redirect_url");
        // A missing scheme becomes an empty string, so the web client never receives null.
        String shopperScheme = getIntent().getStringExtra("shopper_scheme") != null ? getIntent().getStringExtra("shopper_scheme") : "";
        if (redirectUrl == null || redirectUrl.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.webView = new WebView(this);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
        this.webView.setWebViewClient(new HyperPayWebClient(0, this, shopperScheme));
        ViewGroup frameLayout = new FrameLayout(this);
        // Because the decor no longer fits system windows, window insets for the frame are handled
        // by this listener.
        MixedDispatcher mixedDispatcher = new MixedDispatcher(10);
        ViewCompat.setOnApplyWindowInsetsListener(frameLayout, mixedDispatcher);
        // MATCH_PARENT for both width and height, so the WebView fills the frame.
        frameLayout.addView(this.webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
        // Loading comes last, after the client and layout are in place, so the first navigation
        // already goes through the client.
        this.webView.loadUrl(redirectUrl);
    }

    @Override // android.app.Activity
    public final void onPause() {
        hideKeyboardAndClearFocus();
        super.onPause();
    }
}
