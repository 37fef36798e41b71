/*
 * Carries wallet account, contact, address, item-list, price and totals data by writing its public
 * fields into an Android Parcel. writeToParcel keeps the value K returns, writes each field under
 * its own number from 2 through 23 in ascending order, and ends by handing that value to L.
 * Strings go through E, lists through I, nested objects through D with the version argument, and
 * code and isReady each as a J call followed by one writeInt. Reading a parcel back is left to
 * CREATOR.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelables.BaseParcelable;

import walletdata.PriceDetails;
import walletdata.Totals;

public final class MaskedWalletDetails extends BaseParcelable {
    /**
     * WalletParcelCreator is built with 5 here, while the other wallet classes in this package
     * pass 0, 1, 3, 4, 7 and 8, so each class gives it a different number.
     */
    public static final Parcelable.Creator<MaskedWalletDetails> CREATOR = new WalletParcelCreator(5);

    public String accountName;

    public ArrayList cardsInfo;

    public String city;

    public int code;

    public String description;

    public String email;

    public String id;

    public ArrayList images;

    public boolean isReady;

    public ArrayList links;

    public ArrayList lineItems;

    public String merchantName;

    public String note;

    public ArrayList offers;

    public PriceDetails priceDetails;

    public String phone;

    public String postalCode;

    public String region;

    public ArrayList shippingOptions;

    public String street;

    public Totals totals;

    public String token;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        // headerStart goes unchanged to L as the last call, so any new field belongs between this
        // line and that call; nothing is written under number 1.
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.E(parcel, 2, this.id);
        android.support.v4.media.session.a_2.E(parcel, 3, this.merchantName);
        android.support.v4.media.session.a_2.E(parcel, 4, this.accountName);
        android.support.v4.media.session.a_2.E(parcel, 5, this.description);
        android.support.v4.media.session.a_2.E(parcel, 6, this.email);
        android.support.v4.media.session.a_2.E(parcel, 7, this.phone);
        android.support.v4.media.session.a_2.E(parcel, 8, this.street);
        android.support.v4.media.session.a_2.E(parcel, 9, this.city);
        android.support.v4.media.session.a_2.E(parcel, 10, this.region);
        android.support.v4.media.session.a_2.E(parcel, 11, this.postalCode);
        // code is the only plain int and goes out as number 12.
        int i = this.code;
        android.support.v4.media.session.a_2.J(parcel, 12, 4);
        parcel.writeInt(i);
        // lineItems, offers, images, links, cardsInfo and shippingOptions all go through I.
        android.support.v4.media.session.a_2.I(parcel, 13, this.lineItems);
        // priceDetails and totals both receive the version argument given to writeToParcel.
        android.support.v4.media.session.a_2.D(parcel, 14, this.priceDetails, version);
        android.support.v4.media.session.a_2.I(parcel, 15, this.offers);
        // note and token sit between the lists as 16 and 17, so the write order follows the
        // numbers, not any grouping of the fields.
        android.support.v4.media.session.a_2.E(parcel, 16, this.note);
        android.support.v4.media.session.a_2.E(parcel, 17, this.token);
        android.support.v4.media.session.a_2.I(parcel, 18, this.images);
        android.support.v4.media.session.a_2.J(parcel, 19, 4);
        // isReady is written as 1 or 0 under number 19.
        parcel.writeInt(this.isReady ? 1 : 0);
        android.support.v4.media.session.a_2.I(parcel, 20, this.links);
        android.support.v4.media.session.a_2.I(parcel, 21, this.cardsInfo);
        android.support.v4.media.session.a_2.I(parcel, 22, this.shippingOptions);
        android.support.v4.media.session.a_2.D(parcel, 23, this.totals, version);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
