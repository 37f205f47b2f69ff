/*
 * Round-trips ParcelableStrings through a Parcel with null as the middle string, and checks that
 * CREATOR refuses a parcel whose leading int is not the header the writer puts first.
 */
package com.game.wifibingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import app.model.ParcelableStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableStringsTest {
    @Test
    public void writtenStringsReadBack() {
        Parcel parcel = Parcel.obtain();
        new ParcelableStrings("a", null, "ccc").writeToParcel(parcel, 0);
        // The int written after the object must still read as 99, so the reader stops exactly
        // where the writer ended.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        ParcelableStrings read = ParcelableStrings.CREATOR.createFromParcel(parcel);
        assertEquals("a", read.first);
        assertNull(read.second);
        assertEquals("ccc", read.third);
        assertEquals(99, parcel.readInt());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherHeaderIsRefused() {
        Parcel parcel = Parcel.obtain();
        // 1234 stands where the written header would be; any other leading value must make
        // createFromParcel throw.
        parcel.writeInt(1234);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        ParcelableStrings.CREATOR.createFromParcel(parcel);
    }
}
