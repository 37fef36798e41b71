/*
 * Parcelable entry holding a label, a description and a type code. Its CREATOR is built with the
 * selector 3. writeToParcel writes the label as field 2, the description as field 3 and the type
 * as field 4, between an opening call whose returned position is handed to the closing call.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelables.BaseParcelable;

public final class WalletEntry extends BaseParcelable {
    public static final Parcelable.Creator<WalletEntry> CREATOR = new WalletParcelCreator(3);

    public String description;

    public String label;

    public int type;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.E(parcel, 2, this.label);
        android.support.v4.media.session.a_2.E(parcel, 3, this.description);
        int i = this.type;
        // Only types 1 to 3 are written as they are; anything else becomes 0
        if (i != 1 && i != 2 && i != 3) {
            i = 0;
        }
        // Written by hand after the normalization above, so the value in the parcel is always 0,
        // 1, 2 or 3.
        android.support.v4.media.session.a_2.J(parcel, 4, 4);
        parcel.writeInt(i);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
