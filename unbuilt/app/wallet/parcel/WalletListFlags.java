/*
 * Holds a list, two boolean flags and a count, and writes them into a Parcel as entries 1 to 4.
 * The list goes through C first; enabled, active and count then follow, each written as a J call
 * followed by one writeInt.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelables.BaseParcelable;

public final class WalletListFlags extends BaseParcelable {
    public static final Parcelable.Creator<WalletListFlags> CREATOR = new WalletParcelCreator(1);

    public boolean active;

    public int count;

    public boolean enabled;

    public ArrayList items;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.C(parcel, 1, this.items);
        android.support.v4.media.session.a_2.J(parcel, 2, 4);
        // Booleans are written as ints: 1 for true and 0 for false.
        parcel.writeInt(this.enabled ? 1 : 0);
        android.support.v4.media.session.a_2.J(parcel, 3, 4);
        parcel.writeInt(this.active ? 1 : 0);
        // count is written as it stands, with no mapping or range check, so a count of -1 goes out
        // as -1.
        int i = this.count;
        android.support.v4.media.session.a_2.J(parcel, 4, 4);
        parcel.writeInt(i);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
