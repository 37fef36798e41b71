package payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import com.zentero.mobile.connect.checkout.dialog.IPaymentFormListener;
import com.zentero.mobile.connect.checkout.meta.CheckoutValidationResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardFormListenerTest {
    @Test
    public void holderCheck() {
        CardFormListener listener = new CardFormListener();
        assertEquals(CheckoutValidationResult.NOT_VALID, listener.onCardHolderValidate(null));
        assertEquals(CheckoutValidationResult.NOT_VALID, listener.onCardHolderValidate(""));
        assertEquals(CheckoutValidationResult.VALID, listener.onCardHolderValidate("Zoë O'Neil-Smith"));
        assertEquals(CheckoutValidationResult.NOT_VALID, listener.onCardHolderValidate("J4ne Doe"));
        assertEquals(CheckoutValidationResult.NOT_VALID, listener.onCardHolderValidate("Jo"));
    }

    @Test
    public void travelsAsParcelableThroughItsCreator() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new CardFormListener(), 0);
        parcel.setDataPosition(0);
        IPaymentFormListener back = parcel.readParcelable(CardFormListener.class.getClassLoader());
        assertTrue(back instanceof CardFormListener);
        assertEquals(CheckoutValidationResult.VALID, back.onCardHolderValidate("Jane Doe"));
        assertEquals(3, CardFormListener.CREATOR.newArray(3).length);
    }
}
