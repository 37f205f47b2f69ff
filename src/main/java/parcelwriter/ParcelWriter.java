/*
 * Writes length-prefixed objects and fields for ModelCreator to read. Each header is written with
 * a zero placeholder length, and writeLength later seeks back to fill it in. The value returned by
 * beginObjectHeader must therefore be passed to finishObjectHeader once the fields are written.
 */
package parcelwriter;

import android.os.Parcel;

/**
 * Writes an object as a header (its id, then the length of what follows) and fields, each a
 * header (the field number, then its length) and the value.
 */
public final class ParcelWriter {
    // Writes the header with a length still to come and returns where the object's body starts.
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void writeString(Parcel parcel, int field, String value) {
        parcel.writeInt(field);
        parcel.writeInt(0);
        int start = parcel.dataPosition();
        parcel.writeString(value);
        writeLength(parcel, start);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        writeLength(parcel, start);
    }

    // Puts the length of what was written since start just before start.
    private static void writeLength(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder int sits just before start; for example, start 8 and end 28 write 20 at
        // position 4.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        // Returns to the end so the next write appends.
        parcel.setDataPosition(end);
    }
}
