/*
 * Parcelable pairing an API version and an id string with a CommonWalletObject. Its CREATOR is
 * built with selector 7. The constructor chooses the wallet object by version, and writeToParcel
 * emits the version, the id and the object as fields 1, 3 and 4.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wallet.wobs.CommonWalletObject;

import parcelables.BaseParcelable;

public final class WalletObjectWrapper extends BaseParcelable {
    public static final Parcelable.Creator<WalletObjectWrapper> CREATOR = new WalletParcelCreator(7);

    public final int apiVersion;

    public final String accountId;

    public final CommonWalletObject walletObject;

    public WalletObjectWrapper(int apiVersion, String accountId, String walletObjectId, CommonWalletObject walletObject) {
        this.apiVersion = apiVersion;
        // The accountId field takes the walletObjectId argument. The accountId argument is read
        // only in the pre-3 branch below, where it becomes the new object's a field.
        this.accountId = walletObjectId;
        // Before version 3 only the id was sent, so a wallet object is built from it
        if (apiVersion < 3) {
            CommonWalletObject commonWalletObject = new CommonWalletObject();
            commonWalletObject.a = accountId;
            this.walletObject = commonWalletObject;
            return;
        }
        // From version 3 on, the supplied object is stored as given, null included, and the
        // accountId argument goes unused.
        this.walletObject = walletObject;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int version) {
        int headerStart = android.support.v4.media.session.a_2.K(parcel, 20293);
        android.support.v4.media.session.a_2.J(parcel, 1, 4);
        parcel.writeInt(this.apiVersion);
        android.support.v4.media.session.a_2.E(parcel, 3, this.accountId);
        // The caller's flags are passed on unchanged when the nested wallet object is written as
        // field 4.
        android.support.v4.media.session.a_2.D(parcel, 4, this.walletObject, version);
        android.support.v4.media.session.a_2.L(parcel, headerStart);
    }
}
