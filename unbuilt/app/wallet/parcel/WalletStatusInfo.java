/*
 * Holds an int code and a message string and writes them into a Parcel as entries 2 and 3, with
 * nothing under 1; WalletPaymentData writes one of these as its entry 4 through D.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import parcelables.BaseParcelable;

public final class WalletStatusInfo extends BaseParcelable {
    public static final Parcelable.Creator<WalletStatusInfo> CREATOR = new ParcelCreator(23);

    public int code;

    public String message;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        int i = this.code;
        android.support.v4.media.session.a_2.J(parcel, 2, 4);
        parcel.writeInt(i);
        android.support.v4.media.session.a_2.E(parcel, 3, this.message);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
