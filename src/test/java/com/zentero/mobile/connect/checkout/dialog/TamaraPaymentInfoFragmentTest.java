/*
 * Runs the Tamara payment info screen inside CheckoutActivity through Start.checkout, giving it
 * either a transaction with a redirect URL through transactionArguments or no transaction. The
 * tests reach the WebView as the first child of webContainer and simulate navigation by calling
 * its client's shouldOverrideUrlLoading. They then idle the main looper so posted work runs, and
 * read the outcome from the activity's result code and result intent.
 */
package com.zentero.mobile.connect.checkout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.Start;
import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.payment.PaymentParams;
import com.zentero.mobile.connect.provider.Transaction;
import com.zentero.mobile.connect.provider.TransactionType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TamaraPaymentInfoFragmentTest {
    private static CheckoutActivity start(String redirectUrl, boolean backDisabled) {
        return Start.checkout(TamaraPaymentInfoFragment.class, "TAMARA", "checkout-1", backDisabled, transactionArguments(redirectUrl)).get();
    }

    /**
     * The transaction goes under the full EXTRA_TRANSACTION key name. It is left out entirely for
     * a null URL, which the error test relies on.
     */
    private static Bundle transactionArguments(String redirectUrl) {
        Bundle more = new Bundle();
        if (redirectUrl != null) {
            Transaction transaction = new Transaction(new PaymentParams("checkout-1", "TAMARA", null));
            transaction.setRedirectUrl(redirectUrl);
            more.putParcelable("com.zentero.mobile.connect.checkout.dialog.EXTRA_TRANSACTION", transaction);
        }
        return more;
    }

    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.webContainer)).getChildAt(0);
    }

    private static boolean navigate(Activity activity, String url) {
        WebView webView = webView(activity);
        boolean taken = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, Start.request(url));
        // Runs whatever the navigation posted to the main thread before the caller reads
        // isFinishing or the result.
        shadowOf(Looper.getMainLooper()).idle();
        return taken;
    }

    @Test
    public void returnFromThePageSubmitsTheTransactionAsSync() {
        CheckoutActivity activity = start("https://checkout.example.com/tamara/1", false);
        assertEquals("https://checkout.example.com/tamara/1", shadowOf(webView(activity)).getLastLoadedUrl());
        // While the page is shown, the screen's payment button row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.payment_button_layout).getVisibility());
        // A page on the checkout host stays in the WebView and keeps the activity open.
        assertFalse(navigate(activity, "https://checkout.example.com/tamara/otp"));
        assertFalse(activity.isFinishing());

        // A URL in the shopper's custom scheme is taken by the app and ends the screen with
        // RESULT_OK.
        assertTrue(navigate(activity, "myshop://tamara?paymentStatus=approved"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Transaction returned = shadowOf(activity).getResultIntent().getParcelableExtra(CheckoutActivity.TRANSACTION_EXTRA_KEY);
        // The returned transaction is marked SYNC and keeps the checkout id, and no error extra is
        // set.
        assertEquals(TransactionType.SYNC, returned.getTransactionType());
        assertEquals("checkout-1", returned.getPaymentParams().getCheckoutId());
        assertNull(shadowOf(activity).getResultIntent().getParcelableExtra(CheckoutActivity.ERROR_EXTRA_KEY));
    }

    @Test
    public void rotationKeepsThePageAndLetsTheOldActivityGo() {
        ActivityController<CheckoutActivity> controller = Start.checkout(TamaraPaymentInfoFragment.class, "TAMARA", "checkout-1", false, transactionArguments("https://checkout.example.com/tamara/1"));
        CheckoutActivity before = controller.get();
        // The page is moved to a second URL before recreation. The check below therefore shows
        // that the WebView state is carried into the new activity rather than reloaded from the
        // start URL.
        webView(before).loadUrl("https://checkout.example.com/tamara/otp");
        CheckoutActivity after = controller.recreate().get();
        assertEquals("https://checkout.example.com/tamara/otp", shadowOf(webView(after)).getLastLoadedUrl());
        Context context = webView(after).getContext();
        // Unwraps ContextWrapper layers until an Activity is found. That activity must be the new
        // one, so the kept WebView no longer points at the destroyed activity.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        assertSame(after, context);
    }

    @Test
    public void returnWithoutTransactionEndsWithError() {
        CheckoutActivity activity = start(null, false);
        // Without a transaction nothing is loaded. A return URL is still handled, and it ends the
        // screen with RESULT_CODE_ERROR and an error message.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
        navigate(activity, "myshop://tamara?paymentStatus=approved");
        assertEquals(CheckoutActivity.RESULT_CODE_ERROR, shadowOf(activity).getResultCode());
        PaymentError error = shadowOf(activity).getResultIntent().getParcelableExtra(CheckoutActivity.ERROR_EXTRA_KEY);
        assertEquals("Transaction is null.", error.getErrorMessage());
    }

    @Test
    public void backButtonReturnsToTheCheckoutUnlessDisabled() {
        CheckoutActivity activity = start("https://checkout.example.com/tamara/1", false);
        activity.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // With back navigation disabled, the same click leaves the activity open.
        CheckoutActivity locked = start("https://checkout.example.com/tamara/1", true);
        locked.findViewById(R.id.back_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(locked.isFinishing());
    }
}
