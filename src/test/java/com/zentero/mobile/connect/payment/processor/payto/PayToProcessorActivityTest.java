package com.zentero.mobile.connect.payment.processor.payto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.zentero.mobile.connect.exception.PaymentError;
import com.zentero.mobile.connect.payment.payto.PayToPaymentParams;
import com.zentero.mobile.connect.provider.Transaction;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.PayToStatusServer;

@RunWith(RobolectricTestRunner.class)
public class PayToProcessorActivityTest {
    private PayToStatusServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = new PayToStatusServer(0);
        base = "http://localhost:" + server.http.getAddress().getPort() + "/payto/";
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    private Transaction transaction(String txnId) {
        Transaction transaction = new Transaction(new PayToPaymentParams("checkout-1", "0412345678", null, null, null));
        Map<String, String> info = new HashMap<>();
        info.put("payToStatusUrl", base + "status?checkoutId=checkout-1");
        info.put("txnId", txnId);
        info.put("validUntil", "2030-01-01T00:00");
        transaction.setBrandSpecificInfo(info);
        return transaction;
    }

    private static PayToProcessorActivity start(Transaction transaction) {
        return controller(transaction).get();
    }

    private static ActivityController<PayToProcessorActivity> controller(Transaction transaction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayToProcessorActivity.class);
        if (transaction != null) {
            intent.putExtra(PayToProcessorActivity.TRANSACTION_EXTRA_KEY, transaction);
        }
        return Robolectric.buildActivity(PayToProcessorActivity.class, intent).setup();
    }

    /** Runs poll rounds of 5 s on the main looper, giving the IO thread time to answer. */
    private static void poll(Activity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds * 20 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private void settle(String txId, String status) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "settle?txId=" + txId + "&status=" + status).openConnection();
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static PaymentError error(Activity activity) {
        return shadowOf(activity).getResultIntent().getParcelableExtra(PayToProcessorActivity.ERROR_EXTRA_KEY);
    }

    @Test
    public void pendingThenApprovedGivesOkWithTheTransaction() throws Exception {
        PayToProcessorActivity activity = start(transaction("tx-ok"));
        poll(activity, 2);
        assertFalse(activity.isFinishing());
        settle("tx-ok", "SUCCESS");
        poll(activity, 3);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Transaction returned = shadowOf(activity).getResultIntent().getParcelableExtra(PayToProcessorActivity.TRANSACTION_EXTRA_KEY);
        assertEquals("tx-ok", returned.getBrandSpecificInfo().get("txnId"));
        assertNull(error(activity));
    }

    @Test
    public void declinedStatusGivesErrorResult() throws Exception {
        settle("tx-no", "DECLINED");
        PayToProcessorActivity activity = start(transaction("tx-no"));
        poll(activity, 2);
        assertEquals(PayToProcessorActivity.RESULT_CODE_ERROR, shadowOf(activity).getResultCode());
        assertEquals("Status: DECLINED, request payment status to get the actual state.", error(activity).getErrorMessage());
    }

    @Test
    public void unreachableServerGivesErrorResult() throws Exception {
        server.http.stop(0);
        PayToProcessorActivity activity = start(transaction("tx-gone"));
        poll(activity, 2);
        assertEquals(PayToProcessorActivity.RESULT_CODE_ERROR, shadowOf(activity).getResultCode());
        assertTrue(error(activity).getErrorMessage().startsWith("Status: java.net.ConnectException"));
    }

    @Test
    public void missingTransactionGivesError() {
        PayToProcessorActivity activity = start(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(PayToProcessorActivity.RESULT_CODE_ERROR, shadowOf(activity).getResultCode());
        assertEquals("Transaction is null.", error(activity).getErrorMessage());
    }

    @Test
    public void backGivesErrorAndStopsPolling() {
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        int observers = process.getObserverCount();
        ActivityController<PayToProcessorActivity> controller = controller(transaction("tx-back"));
        PayToProcessorActivity activity = controller.get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(PayToProcessorActivity.RESULT_CODE_ERROR, shadowOf(activity).getResultCode());
        assertTrue(error(activity).getErrorMessage().startsWith("Transaction state is unknown"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(observers, process.getObserverCount());
    }
}
