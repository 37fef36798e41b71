package com.zentero.mobile.connect.exception;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Describes why a payment could not be completed: an error code naming its source and a message.
 */
public class PaymentError implements Parcelable {

    private static final String ERROR_CODE_PAYMENT_PROVIDER_INTERNAL_ERROR = "PAYMENT_PROVIDER_INTERNAL_ERROR";
    private static final String ERROR_CODE_PAYTO = "PAYTO_ERROR";
    private static final String ERROR_CODE_PAYMENT_PARAMS = "PAYMENT_PARAMS_INVALID";

    private final String errorCode;
    private final String errorMessage;

    private PaymentError(@NonNull String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * An error inside the payment provider's flow, such as a missing transaction.
     */
    @NonNull
    public static PaymentError getPaymentProviderInternalError(String errorMessage) {
        return new PaymentError(ERROR_CODE_PAYMENT_PROVIDER_INTERNAL_ERROR, errorMessage);
    }

    /**
     * An error of a PayTo payment.
     */
    @NonNull
    public static PaymentError getPayToError(String errorMessage) {
        return new PaymentError(ERROR_CODE_PAYTO, errorMessage);
    }

    /**
     * Payment params that can't be built from what was given.
     */
    @NonNull
    public static PaymentError getPaymentParamsError(String errorMessage) {
        return new PaymentError(ERROR_CODE_PAYMENT_PARAMS, errorMessage);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @NonNull
    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
    }

    public static final Parcelable.Creator<PaymentError> CREATOR = new Parcelable.Creator<PaymentError>() {

        @Override
        public PaymentError createFromParcel(Parcel source) {
            return new PaymentError(source.readString(), source.readString());
        }

        @Override
        public PaymentError[] newArray(int size) {
            return new PaymentError[size];
        }
    };
}
