package com.zentero.mobile.connect.payment.visainstallment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentero.mobile.connect.payment.PaymentParams;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

/**
 * Contains required parameters needed to build the request to get the available installment plans.
 */
public class InstallmentPlansParams extends PaymentParams {

    private final String cvv;
    private final String cardNumber;
    private final String expiryMonth;
    private final String expiryYear;
    private final String cardHolderName;

    /**
     * Creates a new {@code InstallmentPlansParams} object with all required parameters.
     *
     * @param brand          The payment brand.
     * @param paymentType    The payment type.
     * @param cvv            The code that validates the card.
     * @param cardNumber     The card number.
     * @param expiryMonth    The card expiry month.
     * @param expiryYear     The card expiry year.
     * @param cardHolderName The name of the card holder.
     */
    public InstallmentPlansParams(@NonNull final String brand,
                                  @NonNull final String paymentType,
                                  @NonNull final String cvv,
                                  @NonNull final String cardNumber,
                                  @NonNull final String expiryMonth,
                                  @NonNull final String expiryYear,
                                  @NonNull final String cardHolderName) {
        // Brand and payment type are held by the base class and read back through it, as
        // getPaymentBrand does in the request map.
        super(brand, paymentType);
        this.cvv = cvv;
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardHolderName = cardHolderName;
    }

    /**
     * The code that validates the card.
     *
     * @return The card cvv.
     */
    @NonNull
    public String getCvv() {
        return cvv;
    }

    /**
     * Gets the card number.
     *
     * @return The card number.
     */
    @NonNull
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The card expiry month.
     *
     * @return The card expiry month.
     */
    @NonNull
    public String getExpiryMonth() {
        return expiryMonth;
    }

    /**
     * The card expiry year.
     *
     * @return The card expiry year.
     */
    @NonNull
    public String getExpiryYear() {
        return expiryYear;
    }

    /**
     * Returns the name of the card holder.
     *
     * @return The name of the card holder.
     */
    @NonNull
    public String getCardHolderName() {
        return cardHolderName;
    }

    /**
     * Builds a new map on every call, so callers may change it freely. The "source" entry is
     * always "MSDK".
     */
    @Override
    @NonNull
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("card.cvv", cvv);
        params.put("card.number", cardNumber);
        params.put("card.expiryMonth", expiryMonth);
        params.put("card.expiryYear", expiryYear);
        params.put("card.holder", cardHolderName);
        params.put("paymentBrand", getPaymentBrand());
        params.put("source", "MSDK");
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance is never equal to this
        // class even with matching fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        InstallmentPlansParams that = (InstallmentPlansParams) o;
        return Objects.equals(cvv, that.cvv) &&
                Objects.equals(cardNumber, that.cardNumber) &&
                Objects.equals(expiryMonth, that.expiryMonth) &&
                Objects.equals(expiryYear, that.expiryYear) &&
                Objects.equals(cardHolderName, that.cardHolderName);
    }

    @Override
    public int hashCode() {
        // Mixes in the base hash because equals also compares the base fields, keeping equal
        // objects' hashes alike.
        return Objects.hash(super.hashCode(), cvv, cardNumber, expiryMonth, expiryYear, cardHolderName);
    }

    /**
     * Write order must match the read order in the Parcel constructor below, with base fields
     * first in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(cvv);
        dest.writeString(cardNumber);
        dest.writeString(expiryMonth);
        dest.writeString(expiryYear);
        dest.writeString(cardHolderName);
    }

    public static final Parcelable.Creator<InstallmentPlansParams> CREATOR =
            new Parcelable.Creator<InstallmentPlansParams>() {

                @Override
                public InstallmentPlansParams createFromParcel(Parcel source) {
                    return new InstallmentPlansParams(source);
                }

                @Override
                public InstallmentPlansParams[] newArray(int size) {
                    return new InstallmentPlansParams[size];
                }
            };

    /**
     * Reads in exactly the order writeToParcel wrote. Reordering either side shifts values into
     * the wrong fields.
     */
    public InstallmentPlansParams(Parcel source) {
        super(source);
        cvv = source.readString();
        // Only the card number is checked, and a null read throws IllegalArgumentException. The
        // other four fields may end up null despite the @NonNull getters.
        cardNumber = Optional.ofNullable(source.readString())
                .orElseThrow(InstallmentPlansParams::createNullCardNumberException);
        expiryMonth = source.readString();
        expiryYear = source.readString();
        cardHolderName = source.readString();
    }

    @NonNull
    private static IllegalArgumentException createNullCardNumberException() {
        return new IllegalArgumentException("cardNumber must not be null");
    }

    /**
     * Returns a new exception on each call without throwing it.
     */
    public static IllegalArgumentException supplyNullCardNumberException() {
        return createNullCardNumberException();
    }
}
