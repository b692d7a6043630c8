/*
 * Round-trips a WhatsDirectory through an Android Parcel and checks that the copy keeps its file
 * count, size, icon, flag and full path, and that it still equals the original entry.
 */
package com.pelvonex.whatsweb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Parcel;

import com.pelvonex.whatsweb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WhatsDirectoryTest {

    /**
     * WhatClean finds the row that a folder screen sends back through the parcel and equals.
     */
    @Test
    public void aParcelledDirectoryKeepsItsFiguresAndFindsItsRowByType() {
        WhatsDirectory images = new WhatsDirectory("Images", "/WhatsApp/Media/WhatsApp Images", WhatsDirectory.IMAGES, R.drawable.images, R.drawable.storage_image_bg, true);
        WhatsDirectory voice = new WhatsDirectory("Voice Notes", "/WhatsApp/Media/WhatsApp Voice Notes", WhatsDirectory.VOICE_NOTE, R.drawable.voices, R.drawable.storage_voice_bg, false);
        voice.setNumberOfFile(7);
        voice.setFoldersize(2048);

        Parcel parcel = Parcel.obtain();
        voice.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to zero before
        // createFromParcel reads.
        parcel.setDataPosition(0);
        WhatsDirectory back = WhatsDirectory.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(7, back.getNumberOfFile());
        assertEquals(2048, back.getFoldersize());
        // 2048 bytes is shown as "2 KB", that is 2048 / 1024.
        assertEquals("2 KB", back.getFoldersizeString());
        assertEquals(R.drawable.voices, back.getImage());
        assertEquals(false, back.isBoth());
        // The constructor gets a relative path; getPath returns it under the external storage
        // directory.
        assertEquals(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Voice Notes", back.getPath());
        // The copy is a different object, so indexOf finds 1 only through equals; 0 would mean it
        // matched the images entry, and -1 would mean no match.
        assertEquals(1, new ArrayList<>(Arrays.asList(images, voice)).indexOf(back));
        assertTrue(back.equals(voice));
    }
}
