/*
 * Supplies describeContents so subclasses only need to write their fields.
 */
package parcelbase;

import android.os.Parcelable;

/** A Parcelable written with parcelwriter.ParcelWriter. */
public abstract class AbstractParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
