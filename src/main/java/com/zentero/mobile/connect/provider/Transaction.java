/*
 * Holds the params of one payment together with details from the server's reply: a transaction
 * type, a redirect URL and a map of brand-specific values. The params are fixed at construction.
 * The other three fields start as null, null and an empty map, and are filled through setters. The
 * Parcel form holds the params, the type's enum name or null, the redirect URL and the map, in
 * that order. The Parcel constructor reads them back the same way, so a round trip restores every
 * field.
 */
package com.zentero.mobile.connect.provider;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zentero.mobile.connect.payment.PaymentParams;

import java.util.HashMap;
import java.util.Map;

/**
 * A payment transaction built from its {@link PaymentParams}. The payment server's reply gives it
 * a redirect URL and brand-specific info, set through their setters.
 */
public class Transaction implements Parcelable {

    private final PaymentParams paymentParams;
    private TransactionType transactionType;
    private String redirectUrl;
    private Map<String, String> brandSpecificInfo = new HashMap<>();

    public Transaction(@NonNull PaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    private Transaction(Parcel source) {
        // readParcelable restores the concrete class that writeParcelable recorded, so a subclass
        // of PaymentParams comes back as that subclass.
        paymentParams = source.readParcelable(PaymentParams.class.getClassLoader());
        String type = source.readString();
        // valueOf throws IllegalArgumentException for a name the enum lacks. A null string stands
        // for a type that was never set.
        transactionType = type == null ? null : TransactionType.valueOf(type);
        redirectUrl = source.readString();
        // readMap fills the map created by the field initializer, which has already run before
        // this constructor body.
        source.readMap(brandSpecificInfo, String.class.getClassLoader());
    }

    @NonNull
    public PaymentParams getPaymentParams() {
        return paymentParams;
    }

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Values the payment brand adds to the reply, such as PayTo's status URL.
     */
    @NonNull
    public Map<String, String> getBrandSpecificInfo() {
        // The live map is returned, so a caller's changes show up in this transaction.
        // setBrandSpecificInfo, by contrast, copies the map it is given.
        return brandSpecificInfo;
    }

    public void setBrandSpecificInfo(@NonNull Map<String, String> brandSpecificInfo) {
        this.brandSpecificInfo = new HashMap<>(brandSpecificInfo);
    }

    @NonNull
    @Override
    public String toString() {
        return "Transaction(" + paymentParams + ", type=" + transactionType + ", redirectUrl=" + redirectUrl
                + ", brandSpecificInfo=" + brandSpecificInfo + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(paymentParams, flags);
        // The enum travels by name so the reader can rebuild it with valueOf. A null type is
        // written as null.
        dest.writeString(transactionType == null ? null : transactionType.name());
        dest.writeString(redirectUrl);
        dest.writeMap(brandSpecificInfo);
    }

    public static final Parcelable.Creator<Transaction> CREATOR = new Parcelable.Creator<Transaction>() {

        @Override
        public Transaction createFromParcel(Parcel source) {
            return new Transaction(source);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };
}
