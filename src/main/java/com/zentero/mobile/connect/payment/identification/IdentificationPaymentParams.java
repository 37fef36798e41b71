/*
 * Carries an identity document's type and number as extra request params on top of a checkout's
 * base params, with no payment type set. The public constructor stores all four values as given,
 * without checks. getParamsForRequest adds customer.identificationDocType and
 * customer.identificationDocId to the base map, which here holds only the brand. Parceling writes
 * the two document fields after the base fields, and the Parcel constructor reads them in the same
 * order. equals and hashCode extend the base ones with both fields.
 */
package com.zentero.mobile.connect.payment.identification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentero.mobile.connect.payment.PaymentParams;

import java.util.Map;
import java.util.Objects;

/**
 * The params of a payment that needs the shopper's identification document: its type and number.
 */
public class IdentificationPaymentParams extends PaymentParams {

    private final String documentType;
    private final String documentNumber;

    public IdentificationPaymentParams(@NonNull String checkoutId, @NonNull String paymentBrand,
                                       @NonNull String documentType, @NonNull String documentNumber) {
        super(checkoutId, paymentBrand, null);
        this.documentType = documentType;
        this.documentNumber = documentNumber;
    }

    private IdentificationPaymentParams(Parcel source) {
        super(source);
        // documentType is read before documentNumber because writeToParcel writes them in that
        // order. Swapping these two reads would silently swap the values.
        documentType = source.readString();
        documentNumber = source.readString();
    }

    /**
     * The base entries plus the document type and number.
     */
    @NonNull
    @Override
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = super.getParamsForRequest();
        // Example: brand X, type ID and number 123 yield {paymentBrand=X,
        // customer.identificationDocType=ID, customer.identificationDocId=123}. No paymentType key
        // appears because the constructor passes null for it.
        params.put("customer.identificationDocType", documentType);
        params.put("customer.identificationDocId", documentNumber);
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        // The getClass check above makes this cast succeed, and super.equals has already matched
        // checkout id, brand and type.
        IdentificationPaymentParams that = (IdentificationPaymentParams) o;
        return Objects.equals(documentType, that.documentType) &&
                Objects.equals(documentNumber, that.documentNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), documentType, documentNumber);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(documentType);
        dest.writeString(documentNumber);
    }

    public static final Parcelable.Creator<IdentificationPaymentParams> CREATOR =
            new Parcelable.Creator<IdentificationPaymentParams>() {

                @Override
                public IdentificationPaymentParams createFromParcel(Parcel source) {
                    return new IdentificationPaymentParams(source);
                }

                @Override
                public IdentificationPaymentParams[] newArray(int size) {
                    return new IdentificationPaymentParams[size];
                }
            };
}
