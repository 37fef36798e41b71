/*
 * Drives HyperPayRedirectWebViewActivity under Robolectric through its redirect_url and
 * shopper_scheme extras. It checks which URLs the activity's WebViewClient takes over, what result
 * code the activity finishes with, how back and a missing URL end it, and how its frame takes the
 * system bar insets. Navigation is simulated by calling the client's shouldOverrideUrlLoading
 * directly, with a request built by Start.request.
 */
package com.velnonia.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.zentero.mobile.connect.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HyperPayRedirectWebViewActivityTest {
    /**
     * Puts both extras and runs the activity to resumed with setup(). A null url or scheme is put
     * as a null extra.
     */
    private static HyperPayRedirectWebViewActivity start(String url, String scheme) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HyperPayRedirectWebViewActivity.class)
                .putExtra("redirect_url", url).putExtra("shopper_scheme", scheme);
        return Robolectric.buildActivity(HyperPayRedirectWebViewActivity.class, intent).setup().get();
    }

    /**
     * Returns true when the client takes the navigation for the app, and false when it leaves the
     * load to the WebView.
     */
    private static boolean navigate(HyperPayRedirectWebViewActivity activity, String url) {
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        return client.shouldOverrideUrlLoading(activity.webView, Start.request(url));
    }

    @Test
    public void returnToShopperSchemeOrCallbackPathGivesOk() {
        HyperPayRedirectWebViewActivity activity = start("https://pay.example.com/checkout", "myshop");
        assertEquals("https://pay.example.com/checkout", shadowOf(activity.webView).getLastLoadedUrl());
        // A page on the payment host is left to the WebView and does not end the screen.
        assertFalse(navigate(activity, "https://pay.example.com/3ds/step"));
        assertFalse(activity.isFinishing());
        // The scheme matches even though the case differs: MyShop against myshop.
        assertTrue(navigate(activity, "MyShop://result?id=1"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Without a shopper scheme, a custom scheme URL is left to the page. A URL whose path is
        // /HyperPay/Callback, on another host, still returns RESULT_OK.
        HyperPayRedirectWebViewActivity noScheme = start("https://pay.example.com/checkout", null);
        assertFalse(navigate(noScheme, "myshop://result"));
        assertTrue(navigate(noScheme, "https://shop.example.com/HyperPay/Callback?id=2"));
        assertEquals(Activity.RESULT_OK, shadowOf(noScheme).getResultCode());
    }

    @Test
    public void backCancels() {
        HyperPayRedirectWebViewActivity activity = start("https://pay.example.com/checkout", "myshop");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void missingUrlFinishesAtOnceWithoutWebView() {
        // With no redirect URL, the activity cancels during setup and never creates its WebView,
        // so webView stays null.
        HyperPayRedirectWebViewActivity activity = start(null, "myshop");
        assertTrue(activity.isFinishing());
        assertNull(activity.webView);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void frameIsPaddedByTheWindowInsets() {
        HyperPayRedirectWebViewActivity activity = start("https://pay.example.com/checkout", "myshop");
        View frame = (View) activity.webView.getParent();
        // System bar insets of 10, 20, 30 and 40 should come back as the frame's left, top, right
        // and bottom padding.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40)).build();
        frame.dispatchApplyWindowInsets(insets.toWindowInsets());
        assertEquals(10, frame.getPaddingLeft());
        assertEquals(20, frame.getPaddingTop());
        assertEquals(30, frame.getPaddingRight());
        assertEquals(40, frame.getPaddingBottom());
    }
}
