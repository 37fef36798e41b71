/*
 * Writes an int code and a Bundle into a Parcel as entries 2 and 3, with nothing under 1. Its
 * CREATOR comes from ParcelCreator built with 24 rather than from WalletParcelCreator.
 */
package app.wallet.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import parcelables.BaseParcelable;

public final class WalletExtrasInfo extends BaseParcelable {
    public static final Parcelable.Creator<WalletExtrasInfo> CREATOR = new ParcelCreator(24);

    public int code;

    public Bundle extras;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        int i = this.code;
        android.support.v4.media.session.a_2.J(parcel, 2, 4);
        parcel.writeInt(i);
        // The Bundle goes through x, not through D as nested objects do.
        android.support.v4.media.session.a_2.x(parcel, 3, this.extras);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
