package payment.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentero.mobile.connect.checkout.dialog.IPaymentFormListener;
import com.zentero.mobile.connect.checkout.meta.CheckoutValidationResult;
import com.zentero.mobile.connect.payment.card.CardPaymentParams;

import parcels.IndexedCreator;

/**
 * Payment form listener that only adds card holder validation. It writes nothing to a parcel.
 */
public final class CardFormListener implements IPaymentFormListener {
    public static final Parcelable.Creator<CardFormListener> CREATOR = new IndexedCreator(24);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final CheckoutValidationResult onCardHolderValidate(String holderName) {
        // Null and empty names are rejected before the library holder check is reached.
        if (holderName == null) {
            return CheckoutValidationResult.NOT_VALID;
        }

        if (holderName.isEmpty()) {
            return CheckoutValidationResult.NOT_VALID;
        }

        return CardPaymentParams.isHolderValid(holderName) ? CheckoutValidationResult.VALID : CheckoutValidationResult.NOT_VALID;
    }

    // Parcelable
    @Override
    public final void writeToParcel(Parcel dest, int flags) {}
}
