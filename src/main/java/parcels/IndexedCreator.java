package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import payment.ui.CardFormListener;

/**
 * Parcelable.Creator shared by several classes; the index fixed at construction picks the class
 * it makes.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int index;

    public IndexedCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (index) {
            case 24:
                // CardFormListener writes nothing, so nothing is read.
                return new CardFormListener();
            default:
                throw new IllegalStateException("No Parcelable class for index " + index);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            case 24:
                return new CardFormListener[size];
            default:
                throw new IllegalStateException("No Parcelable class for index " + index);
        }
    }
}
