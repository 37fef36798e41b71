/*
 * Parcelable record of a transaction name, value and retry count, with equals and hashCode over
 * all three fields; writeToParcel flattens it and the CREATOR field serves unparcelling.
 */
package sdk.challenge;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;
import util.StreamHelper;

public final class TransactionData implements Parcelable {

	public static final Parcelable.Creator<TransactionData> CREATOR = new ParcelableCreator(6);
	public String transactionName;
	public String transactionValue;
	public int retryCount;

	public TransactionData(String transactionName, String transactionValue, int retryCount) {
		this.transactionName = transactionName;
		this.transactionValue = transactionValue;
		this.retryCount = retryCount;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			// Requires the exact class rather than a subclass; both strings must be non-null,
			// since equals is called on them.
			if (obj != null && TransactionData.class == obj.getClass()) {
				TransactionData other = (TransactionData) obj;
				if (transactionName.equals(other.transactionName) &&
						transactionValue.equals(other.transactionValue) &&
						retryCount == other.retryCount) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return (31 * ((31 * transactionName.hashCode()) + transactionValue.hashCode()) + StreamHelper.ordinal(retryCount));
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		// Written as two strings then an int, so a reader must consume them in that order.
		out.writeString(transactionName);
		out.writeString(transactionValue);
		out.writeInt(StreamHelper.ordinal(retryCount));
	}

	/**
	 * Leaves both strings null and retryCount zero.
	 */
	public TransactionData() {}
}
