/*
 * Holds a name, token and merchant string, a WalletAddressInfo, a UserAddress, a WalletStatusInfo
 * and two Bundles, and writes them into a Parcel as entries 1 to 8 in number order. The three
 * nested objects go through D, each with the same version argument, while strings go through E and
 * the Bundles through x, all between the K call and the closing L call.
 */
package app.wallet.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

import creators.ParcelCreator;

import parcelables.BaseParcelable;

public final class WalletPaymentData extends BaseParcelable {
    /**
     * Uses ParcelCreator(21), not the WalletParcelCreator used by the other wallet classes.
     */
    public static final Parcelable.Creator<WalletPaymentData> CREATOR = new ParcelCreator(21);

    public WalletAddressInfo address;

    public UserAddress billingAddress;

    public Bundle extras;

    public String merchant;

    public Bundle metadata;

    public String name;

    public WalletStatusInfo statusInfo;

    public String token;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.E(parcel, 1, this.name);
        android.support.v4.media.session.a_2.D(parcel, 2, this.address, version);
        android.support.v4.media.session.a_2.D(parcel, 3, this.billingAddress, version);
        android.support.v4.media.session.a_2.D(parcel, 4, this.statusInfo, version);
        android.support.v4.media.session.a_2.E(parcel, 5, this.token);
        // extras and metadata are separate Bundles written as 6 and 8, with merchant between them
        // as 7.
        android.support.v4.media.session.a_2.x(parcel, 6, this.extras);
        android.support.v4.media.session.a_2.E(parcel, 7, this.merchant);
        android.support.v4.media.session.a_2.x(parcel, 8, this.metadata);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
