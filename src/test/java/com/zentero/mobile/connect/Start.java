/*
 * The run method dispatches on -Dscreen to one private driver per screen, and an unknown name only
 * prints a hint. The hyperpay, payto and tamara drivers finish in printResult, while fpx,
 * identification, holder and lineheight print their own output. The public static helpers
 * checkout, identify, fragment and request are also called by the tests for these screens, so a
 * change to them affects those tests as well.
 */
package com.zentero.mobile.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.velnonia.payment.HyperPayRedirectWebViewActivity;
import com.zentero.mobile.connect.checkout.dialog.CheckoutActivity;
import com.zentero.mobile.connect.checkout.dialog.FPXPaymentInfoFragment;
import com.zentero.mobile.connect.checkout.dialog.IdentificationPaymentInfoFragment;
import com.zentero.mobile.connect.checkout.dialog.InputLayout;
import com.zentero.mobile.connect.checkout.dialog.PaymentInfoFragment;
import com.zentero.mobile.connect.checkout.dialog.PaymentListAdapter;
import com.zentero.mobile.connect.checkout.dialog.TamaraPaymentInfoFragment;
import com.zentero.mobile.connect.checkout.meta.CheckoutSettings;
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType;
import com.zentero.mobile.connect.payment.PaymentParams;
import com.zentero.mobile.connect.payment.payto.PayToPaymentParams;
import com.zentero.mobile.connect.payment.processor.payto.PayToProcessorActivity;
import com.zentero.mobile.connect.provider.Transaction;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import payment.ui.CardFormListener;
import text.appearance.AutoLineHeightTextView;

/**
 * The start: plays the host, which calls the screens. Runs the screen named by -Dscreen in
 * Robolectric with the input given as -D properties and prints what it shows or returns. Run only
 * when asked (see the README); it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // An unset -Dscreen falls to the default branch.
        String screen = System.getProperty("screen", "");
        switch (screen) {
            case "hyperpay":
                hyperPay();
                break;
            case "payto":
                payTo();
                break;
            case "tamara":
                tamara();
                break;
            case "fpx":
                fpx();
                break;
            case "identification":
                identification();
                break;
            case "holder":
                // Prints whatever onCardHolderValidate returns for -Dname. The raw property is
                // passed, so an unset name arrives as null.
                System.out.println(new CardFormListener().onCardHolderValidate(System.getProperty("name")));
                break;
            case "lineheight":
                lineHeight();
                break;
            default:
                System.out.println("unknown screen '" + screen + "'; see the README");
        }
    }

    /**
     * Treats an unset property and an empty one alike and returns null for both, so -Dx= means the
     * same as leaving x out.
     */
    private static String arg(String name) {
        String value = System.getProperty(name);
        return value == null || value.isEmpty() ? null : value;
    }

    private void hyperPay() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HyperPayRedirectWebViewActivity.class)
                .putExtra("redirect_url", arg("redirect_url"))
                .putExtra("shopper_scheme", arg("shopper_scheme"));
        ActivityController<HyperPayRedirectWebViewActivity> controller =
                Robolectric.buildActivity(HyperPayRedirectWebViewActivity.class, intent).setup();
        HyperPayRedirectWebViewActivity activity = controller.get();
        // webView stays null when the activity ends during setup, as it does without a redirect
        // URL. In that case only the result is printed.
        if (activity.webView != null) {
            System.out.println("WebView loads: " + shadowOf(activity.webView).getLastLoadedUrl());
            String next = arg("navigate");
            if (next != null) {
                // Robolectric's WebView loads nothing; hand the navigation to its client as the
                // WebView would.
                boolean handled = shadowOf(activity.webView).getWebViewClient()
                        .shouldOverrideUrlLoading(activity.webView, request(next));
                System.out.println("navigation to " + next + (handled ? ": taken by the app" : ": left to the page"));
            }
        }
        printResult(activity);
    }

    /** Polls as the app would, every 5 s of real time, until the screen finishes or wait_seconds pass. */
    private void payTo() throws InterruptedException {
        Map<String, String> info = new HashMap<>();
        // Each key is put even when its property is unset, so the map then holds a null value for
        // that key.
        for (String key : new String[] {"payToStatusUrl", "txnId", "validUntil"}) {
            info.put(key, arg(key));
        }
        // String.valueOf turns an unset checkout_id into the text "null" rather than a null id.
        // Only the mobile number is passed beside it, and the other three params are null.
        Transaction transaction = new Transaction(new PayToPaymentParams(String.valueOf(arg("checkout_id")), arg("mobile"), null, null, null));
        transaction.setBrandSpecificInfo(info);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayToProcessorActivity.class)
                .putExtra(PayToProcessorActivity.TRANSACTION_EXTRA_KEY, transaction);
        PayToProcessorActivity activity = Robolectric.buildActivity(PayToProcessorActivity.class, intent).setup().get();
        // The deadline counts real milliseconds. wait_seconds defaults to 120, so the loop gives
        // up after about 120000 ms, and a non-numeric value throws NumberFormatException.
        long end = System.currentTimeMillis() + 1000L * Integer.parseInt(System.getProperty("wait_seconds", "120"));
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            // Each pass sleeps 100 ms of wall time and then advances the main looper's clock by
            // the same 100 ms, so delayed messages posted by the activity come due as real time
            // passes.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        printResult(activity);
    }

    /** Starts the checkout host with a payment info screen and the arguments it reads. */
    public static ActivityController<CheckoutActivity> checkout(Class<?> fragment, String brand, String checkoutId, boolean backDisabled, Bundle more) {
        // The three fixed arguments are put first, so a key in more with the same name replaces
        // them through putAll.
        Bundle arguments = new Bundle();
        arguments.putParcelable(PaymentInfoFragment.EXTRA_CHECKOUT_SETTINGS, new CheckoutSettings(checkoutId));
        arguments.putString(PaymentInfoFragment.EXTRA_PAYMENT_BRAND, brand);
        arguments.putBoolean(PaymentInfoFragment.EXTRA_BACK_NAVIGATION_DISABLED, backDisabled);
        arguments.putAll(more);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra(CheckoutActivity.EXTRA_FRAGMENT, fragment.getName())
                .putExtra(CheckoutActivity.EXTRA_ARGUMENTS, arguments);
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup();
    }

    /** The Tamara screen for a transaction with -Dredirect_url (none without it); -Dnavigate, -Dpress=back, -Dback_disabled. */
    private void tamara() {
        Bundle more = new Bundle();
        if (arg("redirect_url") != null) {
            Transaction transaction = new Transaction(new PaymentParams(String.valueOf(arg("checkout_id")), "TAMARA", null));
            transaction.setRedirectUrl(arg("redirect_url"));
            more.putParcelable("com.zentero.mobile.connect.checkout.dialog.EXTRA_TRANSACTION", transaction);
        }
        // Boolean.getBoolean reads the system property back_disabled and is true only for the text
        // true, ignoring case.
        CheckoutActivity activity = checkout(TamaraPaymentInfoFragment.class, "TAMARA", String.valueOf(arg("checkout_id")),
                Boolean.getBoolean("back_disabled"), more).get();
        // The WebView is taken as the first child of webContainer, so this relies on the fragment
        // adding it there at index 0.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.webContainer)).getChildAt(0);
        System.out.println("WebView loads: " + shadowOf(webView).getLastLoadedUrl());
        if (arg("navigate") != null) {
            // The return value is ignored here. The effect of the navigation shows up in
            // printResult after the looper idles.
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request(arg("navigate")));
        }
        if ("back".equals(arg("press"))) {
            activity.findViewById(R.id.back_button).performClick();
        }
        // Running the pending main-looper tasks lets work posted by the click or the navigation
        // finish before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        printResult(activity);
    }

    /** The FPX bank list for -Dcheckout_id; -Dbank=CODE taps that bank. Prints the list and the params. */
    private void fpx() {
        // FPX is started with back navigation enabled and no extra arguments. An unset checkout_id
        // is passed as null.
        CheckoutActivity activity = checkout(FPXPaymentInfoFragment.class, "FPX", arg("checkout_id"), false, new Bundle()).get();
        ListView list = activity.findViewById(R.id.list_view);
        System.out.println(((TextView) activity.findViewById(R.id.list_header)).getText());
        // Every row is printed, and a row whose key equals -Dbank is clicked as it is reached.
        // With no -Dbank no row matches, because equals against null is false.
        for (int i = 0; i < list.getCount(); i++) {
            PaymentListAdapter.BankItem bank = (PaymentListAdapter.BankItem) list.getItemAtPosition(i);
            System.out.println("  " + bank.getKey() + "  " + bank.getValue());
            if (bank.getKey().equals(arg("bank"))) {
                // performItemClick, with a null view and the position as the id, reaches the
                // list's item click listener as a tap would.
                list.performItemClick(null, i, i);
            }
        }
        // getPaymentParams stays null until a bank is picked, as the FPX tests expect.
        System.out.println("params: " + fragment(activity).getPaymentParams());
    }

    /** The identification screen for -Dbrand, -Dcheckout_id; picks -Ddoc_type and types -Dnumber. */
    private void identification() {
        CheckoutActivity activity = checkout(IdentificationPaymentInfoFragment.class, arg("brand"), arg("checkout_id"), false, new Bundle()).get();
        // valueOf throws IllegalArgumentException for an unknown doc_type and NullPointerException
        // when doc_type is unset. An unset number becomes the text null.
        PaymentParams params = identify(activity, IdentificationDocType.valueOf(arg("doc_type")), String.valueOf(arg("number")));
        System.out.println(params != null ? "params: " + params : "the field is invalid");
    }

    /** Picks the document type in the spinner and types the number into its field, as the shopper would. */
    public static PaymentParams identify(CheckoutActivity activity, IdentificationDocType type, String number) {
        ((Spinner) activity.findViewById(R.id.doc_type_spinner)).setSelection(type.ordinal());
        // Idling the looper lets the spinner selection take effect before the number is typed.
        shadowOf(Looper.getMainLooper()).idle();
        // The array is indexed by the enum ordinal, the same ordinal that picks the spinner entry
        // above. Its order therefore has to follow the order of the IdentificationDocType
        // constants.
        int[] fields = {R.id.passport_input_layout, R.id.tax_statement_input_layout, R.id.id_card_input_layout};
        ((InputLayout) activity.findViewById(fields[type.ordinal()])).getEditText().setText(number);
        return fragment(activity).getPaymentParams();
    }

    /** Applies the text appearance -Dstyle (a style name) under the theme -Dtheme, if given, and prints the line height. */
    private void lineHeight() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        if (arg("theme") != null) {
            // Only the wrapped context carries -Dtheme, and the view below is built on it, so
            // theme attributes resolve through that theme.
            context = new ContextThemeWrapper(context, style(context, arg("theme")));
        }
        AutoLineHeightTextView view = new AutoLineHeightTextView(context, null, 0);
        System.out.println("line height before: " + view.getLineHeight() + " px");
        view.setTextAppearance(context, style(context, arg("style")));
        System.out.println("line height after " + arg("style") + ": " + view.getLineHeight() + " px");
    }

    /**
     * Looks a style up by name in the app's package. getIdentifier returns 0 when no such style
     * exists.
     */
    private static int style(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    public static PaymentInfoFragment fragment(CheckoutActivity activity) {
        // Looks the screen up in the activity's content container and casts it. A fragment of
        // another type there throws ClassCastException, and the method returns null when the
        // container holds no fragment.
        return (PaymentInfoFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * A finishing activity is reported by its result code, which is printed by name only for
     * RESULT_OK, and then by each extra of its result intent. If there is no result intent, or it
     * has no extras, only the code is printed.
     */
    static void printResult(Activity activity) {
        if (!activity.isFinishing()) {
            System.out.println("still showing");
            return;
        }
        int code = shadowOf(activity).getResultCode();
        System.out.println("result: " + (code == Activity.RESULT_OK ? "RESULT_OK" : String.valueOf(code)));
        Intent data = shadowOf(activity).getResultIntent();
        Bundle extras = data == null ? null : data.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                System.out.println("  " + key + " = " + extras.get(key));
            }
        }
    }

    /**
     * Builds a minimal main-frame GET request for the URL, which is enough for
     * shouldOverrideUrlLoading to read the URL. It sets no redirect or gesture flag and carries no
     * headers.
     */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
