/*
 * Holds card and tag lists plus title, subtitle and extra text and an enabled flag, and writes
 * them into a Parcel. Numbering starts at 2 and skips 3, so the entries are 2, 4, 5, 6, 7 and 8.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcelables.BaseParcelable;

public final class WalletCardsInfo extends BaseParcelable {
    public static final Parcelable.Creator<WalletCardsInfo> CREATOR = new WalletParcelCreator(4);

    public ArrayList cards;

    public String extra;

    public boolean isEnabled;

    public String subtitle;

    public ArrayList tags;

    public String title;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        // Lists here go through C, whereas MaskedWalletDetails passes its lists to I.
        android.support.v4.media.session.a_2.C(parcel, 2, this.cards);
        android.support.v4.media.session.a_2.E(parcel, 4, this.title);
        android.support.v4.media.session.a_2.E(parcel, 5, this.subtitle);
        android.support.v4.media.session.a_2.C(parcel, 6, this.tags);
        android.support.v4.media.session.a_2.J(parcel, 7, 4);
        // isEnabled is written as 1 or 0 under number 7.
        parcel.writeInt(this.isEnabled ? 1 : 0);
        android.support.v4.media.session.a_2.E(parcel, 8, this.extra);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
