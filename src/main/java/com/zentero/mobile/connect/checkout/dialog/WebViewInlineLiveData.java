package com.zentero.mobile.connect.checkout.dialog;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

/**
 * Owns one WebView that shows a payment page inline. When the page navigates to a URL that is not
 * http(s), the app's return scheme, the page is done: the navigation is kept from the WebView and
 * the URL's query parameters are posted as a Bundle.
 */
public class WebViewInlineLiveData extends LiveData<Bundle> {

    private final WebView webView;

    public WebViewInlineLiveData(@NonNull Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String scheme = uri.getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    return false;
                }
                Bundle result = new Bundle();
                for (String name : uri.getQueryParameterNames()) {
                    result.putString(name, uri.getQueryParameter(name));
                }
                setValue(result);
                return true;
            }
        });
    }

    @NonNull
    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(@NonNull String url) {
        webView.loadUrl(url);
    }
}
