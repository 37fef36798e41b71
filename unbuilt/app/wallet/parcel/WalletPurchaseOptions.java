/*
 * Holds four booleans, a token, a list, an extras Bundle and four nested objects, including a
 * WalletListFlags and a WalletExtrasInfo from this package, and writes them into a Parcel as
 * entries 1 to 11. Nested objects go through D, the list through C, the token through E and the
 * Bundle through x.
 */
package app.wallet.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import java.util.ArrayList;

import parcelables.BaseParcelable;

public final class WalletPurchaseOptions extends BaseParcelable {
    public static final Parcelable.Creator<WalletPurchaseOptions> CREATOR = new ParcelCreator(22);

    public PurchaseDetails details;

    public Bundle extras;

    public boolean flag;

    public WalletExtrasInfo extrasInfo;

    public PurchaseInfo info;

    public ArrayList items;

    public WalletListFlags listFlags;

    public String token;

    public boolean isEnabled;

    public boolean isReady;

    public boolean isTest;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.J(parcel, 1, 4);
        // Booleans are spread among the other entries rather than grouped: isTest is 1, isReady 2,
        // isEnabled 4 and flag 9, each written as 1 or 0.
        parcel.writeInt(this.isTest ? 1 : 0);
        android.support.v4.media.session.a_2.J(parcel, 2, 4);
        parcel.writeInt(this.isReady ? 1 : 0);
        // The nested listFlags, info, extrasInfo and details all receive the same version
        // argument.
        android.support.v4.media.session.a_2.D(parcel, 3, this.listFlags, version);
        android.support.v4.media.session.a_2.J(parcel, 4, 4);
        parcel.writeInt(this.isEnabled ? 1 : 0);
        android.support.v4.media.session.a_2.D(parcel, 5, this.info, version);
        // items is the only list in this class and is written as entry 6.
        android.support.v4.media.session.a_2.C(parcel, 6, this.items);
        android.support.v4.media.session.a_2.D(parcel, 7, this.extrasInfo, version);
        android.support.v4.media.session.a_2.D(parcel, 8, this.details, version);
        android.support.v4.media.session.a_2.J(parcel, 9, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        android.support.v4.media.session.a_2.E(parcel, 10, this.token);
        // extras, the only Bundle here, is the last entry at 11, just before L.
        android.support.v4.media.session.a_2.x(parcel, 11, this.extras);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
