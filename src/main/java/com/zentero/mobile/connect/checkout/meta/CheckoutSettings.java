/*
 * Carries the checkout id as a Parcelable so it can travel in a fragment's argument bundle; the id
 * is the only value written to and read back from the parcel.
 */
package com.zentero.mobile.connect.checkout.meta;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * The settings of one checkout, handed to its payment info screens in their arguments.
 */
public class CheckoutSettings implements Parcelable {

    private final String checkoutId;

    public CheckoutSettings(@NonNull String checkoutId) {
        this.checkoutId = checkoutId;
    }

    @NonNull
    public String getCheckoutId() {
        return checkoutId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkoutId);
    }

    /**
     * Reads back the single string writeToParcel wrote, so both sides must keep the same field
     * order if fields are added.
     */
    public static final Parcelable.Creator<CheckoutSettings> CREATOR = new Parcelable.Creator<CheckoutSettings>() {

        @Override
        public CheckoutSettings createFromParcel(Parcel source) {
            return new CheckoutSettings(source.readString());
        }

        @Override
        public CheckoutSettings[] newArray(int size) {
            return new CheckoutSettings[size];
        }
    };
}
