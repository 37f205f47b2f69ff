/*
 * Rebuilds a ParcelableStrings from a parcel laid out by ParcelWriter. It checks the object header
 * and reads the body length, then walks the body field by field. Each field's own length says
 * where the next field starts, so fields 1 to 3 are read as strings and any other field number is
 * skipped.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelableStrings;

/** Reads back what parcelwriter.ParcelWriter wrote, for the model of the given type. */
public final class ModelCreator implements Parcelable.Creator {
    public static final int OBJECT_HEADER = 20293;
    private final int type;

    public ModelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (type != 20) {
            throw new IllegalStateException("Unknown model type " + type);
        }
        if (parcel.readInt() != OBJECT_HEADER) {
            throw new IllegalArgumentException("Not an object header");
        }
        int end = parcel.readInt();
        end += parcel.dataPosition();
        // Fields absent from the parcel stay null.
        String[] strings = new String[3];
        while (parcel.dataPosition() < end) {
            int field = parcel.readInt();
            int next = parcel.readInt();
            next += parcel.dataPosition();
            if (field >= 1 && field <= 3) {
                strings[field - 1] = parcel.readString();
            }
            // Jumping to the length-derived position, rather than to wherever readString stopped,
            // keeps the walk aligned with the next field header.
            parcel.setDataPosition(next);
        }
        return new ParcelableStrings(strings[0], strings[1], strings[2]);
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableStrings[size];
    }
}
