// Stand-in for the renamed in-app browser view that hands its WebViewClient to HyperPayWebClient
// in modes other than 0; only the client it holds is read.
package browser;

import android.webkit.WebViewClient;

public final class WebClientWrapper {
    public WebViewClient client;
}
