package com.zentero.mobile.connect.payment.visainstallment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import com.zentero.mobile.connect.payment.braintree.PaypalPayfastConfig;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallmentPlansParamsTest {
    private static final InstallmentPlansParams PARAMS =
            new InstallmentPlansParams("VISA", "PA", "123", "4200000000000000", "12", "2030", "Jane Doe");

    private static Parcel roundTrip(android.os.Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void requestMapCarriesTheCardAndTheBrand() {
        Map<String, String> expected = new HashMap<>();
        expected.put("card.cvv", "123");
        expected.put("card.number", "4200000000000000");
        expected.put("card.expiryMonth", "12");
        expected.put("card.expiryYear", "2030");
        expected.put("card.holder", "Jane Doe");
        expected.put("paymentBrand", "VISA");
        expected.put("source", "MSDK");
        assertEquals(expected, PARAMS.getParamsForRequest());
    }

    @Test
    public void parcelRoundTripKeepsEveryFieldAndRejectsAMissingCardNumber() {
        InstallmentPlansParams back = InstallmentPlansParams.CREATOR.createFromParcel(roundTrip(PARAMS));
        assertEquals(PARAMS, back);
        assertEquals(PARAMS.hashCode(), back.hashCode());
        assertNotEquals(PARAMS, new InstallmentPlansParams("MASTER", "PA", "123", "4200000000000000", "12", "2030", "Jane Doe"));

        Parcel noNumber = Parcel.obtain();
        noNumber.writeString(null);
        noNumber.writeString("VISA");
        noNumber.writeString("PA");
        noNumber.writeString("123");
        noNumber.writeString(null);
        noNumber.setDataPosition(0);
        assertThrows(IllegalArgumentException.class, () -> InstallmentPlansParams.CREATOR.createFromParcel(noNumber));
    }

    @Test
    public void paypalConfigParcelRoundTrip() {
        PaypalPayfastConfig config = new PaypalPayfastConfig(true, false, "https://shop.example.com/return");
        config.setNonce("nonce-1");
        PaypalPayfastConfig back = PaypalPayfastConfig.CREATOR.createFromParcel(roundTrip(config));
        assertEquals(config, back);
        assertEquals("PAYPAL_PAYFAST", back.getPaymentBrand());
    }
}
