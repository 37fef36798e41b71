/*
 * Opens the FPX payment info screen through Start.checkout. It checks the bank list, the params
 * built from a picked bank, the cases that give no params, and that a pick outlives activity
 * recreation. tap picks a bank by its code by clicking the matching list row.
 */
package com.zentero.mobile.connect.checkout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.ListView;
import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.Start;
import com.zentero.mobile.connect.payment.PaymentParams;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FPXPaymentInfoFragmentTest {
    private static ActivityController<CheckoutActivity> start(String checkoutId) {
        return Start.checkout(FPXPaymentInfoFragment.class, "FPX", checkoutId, false, new Bundle());
    }

    private static void tap(CheckoutActivity activity, String code) {
        ListView list = activity.findViewById(R.id.list_view);
        // Clicks each row whose key matches. An unknown code clicks nothing and leaves the params
        // null.
        for (int i = 0; i < list.getCount(); i++) {
            if (((PaymentListAdapter.BankItem) list.getItemAtPosition(i)).getKey().equals(code)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void pickedBankGivesFpxParams() {
        CheckoutActivity activity = start("checkout-1").get();
        ListView list = activity.findViewById(R.id.list_view);
        // The list holds 18 banks, and position 11 holds the value checked next.
        assertEquals(18, list.getCount());
        assertEquals("Maybank2U", ((PaymentListAdapter.BankItem) list.getItemAtPosition(11)).getValue());
        tap(activity, "MB2U0227");
        PaymentParams params = Start.fragment(activity).getPaymentParams();
        assertEquals("checkout-1", params.getCheckoutId());
        Map<String, String> expected = new HashMap<>();
        expected.put("paymentBrand", "FPX");
        expected.put("bankAccount.bankCode", "MB2U0227");
        // The request map has exactly two entries: the brand, and the picked bank code under
        // bankAccount.bankCode.
        assertEquals(expected, params.getParamsForRequest());
    }

    @Test
    public void noBankOrNoCheckoutGivesNoParams() {
        // A screen with no bank picked gives null. So does one started with an empty checkout id,
        // even after a bank is picked.
        assertNull(Start.fragment(start("checkout-1").get()).getPaymentParams());
        CheckoutActivity noCheckout = start("").get();
        tap(noCheckout, "MB2U0227");
        assertNull(Start.fragment(noCheckout).getPaymentParams());
    }

    @Test
    public void pickSurvivesRecreation() {
        ActivityController<CheckoutActivity> controller = start("checkout-1");
        tap(controller.get(), "RHB0218");
        // recreate destroys and rebuilds the activity, so the picked bank code has to come back in
        // the new fragment.
        controller.recreate();
        PaymentParams params = Start.fragment(controller.get()).getPaymentParams();
        assertEquals("RHB0218", params.getParamsForRequest().get("bankAccount.bankCode"));
    }
}
