package com.zentero.mobile.connect.payment;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The parameters of a payment request: the checkout it belongs to, the payment brand and, where
 * one is set, the payment type. Subclasses add the brand's own fields to the request map.
 */
public class PaymentParams implements Parcelable {

    private final String checkoutId;
    private final String paymentBrand;
    private final String paymentType;

    /**
     * Params of a request made outside a checkout, such as the installment plans request.
     */
    public PaymentParams(@NonNull String paymentBrand, String paymentType) {
        this(null, paymentBrand, paymentType);
    }

    public PaymentParams(String checkoutId, @NonNull String paymentBrand, String paymentType) {
        this.checkoutId = checkoutId;
        this.paymentBrand = paymentBrand;
        this.paymentType = paymentType;
    }

    /**
     * Reads the base fields in the order writeToParcel writes them; subclasses read theirs after.
     */
    protected PaymentParams(Parcel source) {
        checkoutId = source.readString();
        paymentBrand = source.readString();
        paymentType = source.readString();
    }

    public String getCheckoutId() {
        return checkoutId;
    }

    @NonNull
    public String getPaymentBrand() {
        return paymentBrand;
    }

    /**
     * A new map on every call: the payment brand and, if set, the payment type.
     */
    @NonNull
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("paymentBrand", paymentBrand);
        if (paymentType != null) {
            params.put("paymentType", paymentType);
        }
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaymentParams that = (PaymentParams) o;
        return Objects.equals(checkoutId, that.checkoutId) &&
                paymentBrand.equals(that.paymentBrand) &&
                Objects.equals(paymentType, that.paymentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(checkoutId, paymentBrand, paymentType);
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "(checkoutId=" + checkoutId + ", " + getParamsForRequest() + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkoutId);
        dest.writeString(paymentBrand);
        dest.writeString(paymentType);
    }

    public static final Parcelable.Creator<PaymentParams> CREATOR = new Parcelable.Creator<PaymentParams>() {

        @Override
        public PaymentParams createFromParcel(Parcel source) {
            return new PaymentParams(source);
        }

        @Override
        public PaymentParams[] newArray(int size) {
            return new PaymentParams[size];
        }
    };
}
