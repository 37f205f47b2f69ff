/*
 * Holds three strings and writes them into an Android Parcel through ParcelWriter, placing the
 * fields between a begin call and a finish call on an object header.
 */
package app.model;

import creators.ModelCreator;
import parcelbase.AbstractParcelable;
import android.os.Parcel;
import android.os.Parcelable;
import parcelwriter.ParcelWriter;

public final class ParcelableStrings extends AbstractParcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableStrings> CREATOR = new ModelCreator(20);
    public final String first;
    public final String second;
    public final String third;

    /**
     * Values are stored exactly as given, with no null check.
     */
    public ParcelableStrings(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Writes the three strings as fields 1 to 3 inside an object header.
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start value must be passed to finishObjectHeader after the last field, so
        // every field write has to stay between these two calls.
        int start = ParcelWriter.beginObjectHeader(parcel, ModelCreator.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, first);
        ParcelWriter.writeString(parcel, 2, second);
        ParcelWriter.writeString(parcel, 3, third);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
