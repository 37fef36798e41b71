/*
 * Holds a contact name, phone number, email, an int type and a UserAddress, and writes them into a
 * Parcel under numbers 1 to 5. Strings go through E, the type through J and writeInt, and the
 * UserAddress through D with the version argument. All of these writes sit between the K call and
 * the closing L call.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

import parcelables.BaseParcelable;

public final class WalletAddressInfo extends BaseParcelable {
    public static final Parcelable.Creator<WalletAddressInfo> CREATOR = new WalletParcelCreator(0);

    public UserAddress address;

    public String email;

    public String name;

    public String phoneNumber;

    public int type;

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.E(parcel, 1, this.name);
        android.support.v4.media.session.a_2.E(parcel, 2, this.phoneNumber);
        android.support.v4.media.session.a_2.E(parcel, 3, this.email);
        int i = this.type;
        // J and the writeInt after it form one pair, and nothing may go between them.
        android.support.v4.media.session.a_2.J(parcel, 4, 4);
        parcel.writeInt(i);
        android.support.v4.media.session.a_2.D(parcel, 5, this.address, version);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
