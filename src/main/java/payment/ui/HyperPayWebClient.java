package payment.ui;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import browser.WebClientWrapper;

import com.velnonia.payment.HyperPayRedirectWebViewActivity;

/**
 * Mode 0 handles the payment redirect for the owning activity, with extra as the callback scheme.
 * In other modes owner is a WebClientWrapper and extra the target WebView.
 */
public final class HyperPayWebClient extends WebViewClient {
    public final int mode;
    public final Object owner;
    public final Object extra;

    public HyperPayWebClient(int mode, Object owner, Object extra) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
    }

    // HyperPay specific
    public boolean handleCallbackUrl(Uri uri, String scheme) {
        HyperPayRedirectWebViewActivity activity = (HyperPayRedirectWebViewActivity) owner;
        if (uri == null) {
            return false;
        }

        String uriScheme = uri.getScheme();
        if (scheme != null && !scheme.isEmpty() && uriScheme != null && uriScheme.equalsIgnoreCase(scheme)) {
            activity.setResult(HyperPayRedirectWebViewActivity.RESULT_OK);
            activity.finish();
            return true;
        }

        String path = uri.getPath();
        // A null path becomes empty and never matches. Lowercasing makes the path check ignore
        // case.
        String p = path != null ? path.toLowerCase() : "";
        if (p.contains("hyperpay/callback")) {
            activity.setResult(HyperPayRedirectWebViewActivity.RESULT_OK);
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (mode) {
            case 0:
                // In mode 0 the error is only logged, and default handling is skipped.
                Log.e("HyperPayWebView", "Page error: " + error.getDescription() + " url=" + request.getUrl());
                return;
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0:
                return handleCallbackUrl(Uri.parse(url), (String) extra);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 0:
                return handleCallbackUrl(request.getUrl(), (String) extra);
            default:
                WebClientWrapper browser = (WebClientWrapper) owner;
                WebView targetView = (WebView) extra;
                // If the wrapped client does not take the URL, it is loaded into the wrapped view.
                // Always returning true keeps this WebView from loading it.
                if (!browser.client.shouldOverrideUrlLoading(targetView, request)) {
                    targetView.loadUrl(request.getUrl().toString());
                }
                return true;
        }
    }
}
