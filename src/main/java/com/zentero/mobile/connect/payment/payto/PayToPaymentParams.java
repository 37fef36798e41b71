/*
 * Builds PayTo request params: the brand is fixed to PAYTO, there is no payment type, and there
 * are four payee fields that may each be null. getParamsForRequest adds a payTo entry through
 * putIfSet only for each non-null field, so unset fields are left out of the map instead of being
 * sent empty. The four fields go into the Parcel after the base fields in the order mobile,
 * account number, bank code, email. The Parcel constructor must read them in that same order.
 * equals and hashCode cover all four fields.
 */
package com.zentero.mobile.connect.payment.payto;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentero.mobile.connect.payment.PaymentParams;

import java.util.Map;
import java.util.Objects;

/**
 * The params of a PayTo payment: the checkout id and one payee identifier, a mobile number, an
 * email, or an account number with its bank code. The others stay null.
 */
public class PayToPaymentParams extends PaymentParams {

    private final String mobile;
    private final String accountNumber;
    private final String bankCode;
    private final String email;

    public PayToPaymentParams(@NonNull String checkoutId, String mobile, String accountNumber,
                              String bankCode, String email) {
        // Passing PAYTO with a null type means the base map holds only paymentBrand=PAYTO.
        super(checkoutId, "PAYTO", null);
        this.mobile = mobile;
        this.accountNumber = accountNumber;
        this.bankCode = bankCode;
        this.email = email;
    }

    private PayToPaymentParams(Parcel source) {
        super(source);
        // The order here must match writeToParcel exactly. A mismatch would put, say, the account
        // number into mobile without any error.
        mobile = source.readString();
        accountNumber = source.readString();
        bankCode = source.readString();
        email = source.readString();
    }

    /**
     * The base entries plus the identifier that is set.
     */
    @NonNull
    @Override
    public Map<String, String> getParamsForRequest() {
        Map<String, String> params = super.getParamsForRequest();
        // Example: with only mobile set to 0400, the result is {paymentBrand=PAYTO,
        // payTo.mobile=0400}. With account number and bank code set instead, both of those keys
        // appear and neither mobile nor email does.
        putIfSet(params, "payTo.mobile", mobile);
        putIfSet(params, "payTo.accountNumber", accountNumber);
        putIfSet(params, "payTo.bankCode", bankCode);
        putIfSet(params, "payTo.email", email);
        return params;
    }

    /**
     * Only null is skipped. An empty string is non-null and is put as it is.
     */
    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PayToPaymentParams that = (PayToPaymentParams) o;
        return Objects.equals(mobile, that.mobile) &&
                Objects.equals(accountNumber, that.accountNumber) &&
                Objects.equals(bankCode, that.bankCode) &&
                Objects.equals(email, that.email);
    }

    @Override
    public int hashCode() {
        // Combines the base hash with all four payee fields, the same fields equals compares.
        return Objects.hash(super.hashCode(), mobile, accountNumber, bankCode, email);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mobile);
        dest.writeString(accountNumber);
        dest.writeString(bankCode);
        dest.writeString(email);
    }

    public static final Parcelable.Creator<PayToPaymentParams> CREATOR =
            new Parcelable.Creator<PayToPaymentParams>() {

                @Override
                public PayToPaymentParams createFromParcel(Parcel source) {
                    return new PayToPaymentParams(source);
                }

                @Override
                public PayToPaymentParams[] newArray(int size) {
                    return new PayToPaymentParams[size];
                }
            };
}
