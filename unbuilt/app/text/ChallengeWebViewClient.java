/*
 * A WebView client that answers every resource request with an empty response and handles page
 * navigation itself. When a navigation URL passes isChallengeUrl, it goes to the listener: one
 * path makes the shared MediationAdapter build its bridge and hands that bridge over, and any
 * other path passes the URL query. Other URLs are only logged.
 */
package app.text;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nsoftware.ipworks3ds.sdk.core.ClientWebChallengeListener;

import java.io.ByteArrayInputStream;

public class ChallengeWebViewClient extends WebViewClient {



    public final ClientWebChallengeListener challengeListener;

    public ChallengeWebViewClient(ClientWebChallengeListener challengeListener) {
        super();
        this.challengeListener = challengeListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // This overload receives the request object; it sends the URL through the same
        // blankResponse path as the string overload.
        return blankResponse(request.getUrl());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets WebView load a null URL itself.
        if (url != null)
            return blankResponse(Uri.parse(url));
        else
            return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Null or empty URLs skip all handling but still return true.
        if ((url != null) && (url.length() != 0)) {
            Uri uri = Uri.parse(url);

            if (isChallengeUrl(uri)) {
                if (StringDecoder.xorDecode("", 171, 11, 115).equalsIgnoreCase(uri.getPath())) {
                    MediationAdapter adapter = MediationAdapter.INSTANCE;
                    // initBridge runs before the bridge field is read and handed to the listener.
                    adapter.initBridge();
                    challengeListener.notifyBridge(challengeListener, adapter.bridge);
                }
                else {
                    // react to the response
                    String encCres = uri.getQuery();
                    // The raw query string goes to the listener unchanged, with null and 0 as the
                    // other arguments.
                    challengeListener.handleResponse(encCres, null, challengeListener, 0);
                }
            } else {
                MediationAdapter.INSTANCE.logWarning(StringDecoder.xorDecode("", 182, 34, 5) + url);
            }
        }

        // Returning true stops WebView from loading any URL itself, including challenge URLs.
        return true;
    }

    public final boolean isExpectedPath(Uri uri) {
        // A URI with no path counts as expected.
        return uri.getPath() == null || uri.getPath().equals(StringDecoder.xorDecode("", 159, 12, 54));
    }

    // Every request is answered with an empty body; unexpected URLs are logged first.
    public final WebResourceResponse blankResponse(Uri uri) {
        if (!this.isChallengeUrl(uri) && !isExpectedPath(uri)) {
            MediationAdapter.INSTANCE.logWarning(StringDecoder.xorDecode("", 69, 34, 9) + uri.toString());
        }
        // The body is a zero-length stream, so the page gets nothing.
        return new WebResourceResponse(StringDecoder.xorDecode("", 103, 24, 85), MediationAdapter.UTF8.toString(), new ByteArrayInputStream(new byte[0]));
    }

    public boolean isChallengeUrl(Uri uri) {
        // The host, the scheme and one of two paths must all match, ignoring case; a null host or
        // path fails the match.
        return (StringDecoder.xorDecode("", 127, 6, 81).equalsIgnoreCase(uri.getHost())
                && StringDecoder.xorDecode("", 133, 5, 99).equalsIgnoreCase(uri.getScheme())) &&
                (StringDecoder.xorDecode("", 138, 10, 27).equalsIgnoreCase(uri.getPath()) || StringDecoder.xorDecode("", 148, 11, 81).equalsIgnoreCase(uri.getPath()));
    }
}
