/*
 * Writes a single PendingIntent into a Parcel as entry 1 through D, passing on the version
 * argument, between the K call and the closing L call.
 */
package app.wallet.parcel;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcelables.BaseParcelable;

public final class PendingIntentParcel extends BaseParcelable {
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new WalletParcelCreator(8);

    public PendingIntent pendingIntent;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.D(parcel, 1, this.pendingIntent, version);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
