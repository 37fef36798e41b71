/*
 * Exercises the identification payment info screen through Start.checkout and Start.identify. It
 * covers valid numbers for each document type, the error shown for invalid or empty input, and the
 * input filter that drops chunks with symbols. It also covers the secure window flag and the brand
 * logo. identify picks the type in the spinner and types into the matching field, so these checks
 * run through the same path as the manual harness.
 */
package com.zentero.mobile.connect.checkout.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.zentero.mobile.connect.R;
import com.zentero.mobile.connect.Start;
import com.zentero.mobile.connect.checkout.meta.IdentificationDocType;
import com.zentero.mobile.connect.payment.PaymentParams;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IdentificationPaymentInfoFragmentTest {
    private static ActivityController<CheckoutActivity> start(String brand) {
        return Start.checkout(IdentificationPaymentInfoFragment.class, brand, "checkout-1", false, new Bundle());
    }

    @Test
    public void validNumberOfEachTypeGivesParamsWithThatType() {
        CheckoutActivity activity = start("PIX").get();
        // Like the containers, the numbers are indexed by the doc type ordinal, with one valid
        // sample per type.
        String[] numbers = {"AB123456", "12345678901", "RG12345"};
        int[] containers = {R.id.passport_container, R.id.tax_container, R.id.id_card_container};
        for (IdentificationDocType type : IdentificationDocType.values()) {
            PaymentParams params = Start.identify(activity, type, numbers[type.ordinal()]);
            Map<String, String> request = params.getParamsForRequest();
            assertEquals("checkout-1", params.getCheckoutId());
            assertEquals("PIX", request.get("paymentBrand"));
            assertEquals(type.name(), request.get("customer.identificationDocType"));
            assertEquals(numbers[type.ordinal()], request.get("customer.identificationDocId"));
            // Only the container of the chosen type is visible, and the other two are GONE.
            for (int i = 0; i < containers.length; i++) {
                assertEquals(i == type.ordinal() ? View.VISIBLE : View.GONE, activity.findViewById(containers[i]).getVisibility());
            }
        }
    }

    @Test
    public void invalidOrEmptyNumberGivesNoParamsAndShowsTheError() {
        CheckoutActivity activity = start("PIX").get();
        InputLayout tax = activity.findViewById(R.id.tax_statement_input_layout);
        // The error text is taken as the second child of the InputLayout.
        TextView error = (TextView) tax.getChildAt(1);
        // Four digits are rejected for a tax statement: identify returns null and the error
        // appears.
        assertNull(Start.identify(activity, IdentificationDocType.TAXSTATEMENT, "1234"));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Enter a valid document number", error.getText().toString());
        // Focusing the field again hides the error, and an empty number then shows it again.
        tax.getEditText().requestFocus();
        assertEquals(View.GONE, error.getVisibility());
        assertNull(Start.identify(activity, IdentificationDocType.TAXSTATEMENT, ""));
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void chunkWithANonAlphanumericCharacterIsDropped() {
        CheckoutActivity activity = start("PIX").get();
        EditText field = ((InputLayout) activity.findViewById(R.id.passport_input_layout)).getEditText();
        // Input is filtered per inserted chunk. AB-12 holds a dash, so the whole chunk is dropped
        // and the field stays empty. Appending AB12 is kept, and then 3 4 is dropped for its
        // space.
        field.setText("AB-12");
        assertEquals("", field.getText().toString());
        field.append("AB12");
        field.append("3 4");
        assertEquals("AB12", field.getText().toString());
    }

    @Test
    public void screenIsSecureWhileShownAndBrandLogoShown() {
        ActivityController<CheckoutActivity> controller = start("PIX");
        CheckoutActivity activity = controller.get();
        // FLAG_SECURE is set while the screen is up and is cleared once the activity runs through
        // pause, stop and destroy.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertNotNull(((ImageView) activity.findViewById(R.id.pix_logo)).getDrawable());
        controller.pause().stop().destroy();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);

        // The logo gets a drawable for PIX, while BOLETO leaves it empty.
        assertNull(((ImageView) start("BOLETO").get().findViewById(R.id.pix_logo)).getDrawable());
    }
}
