/*
 * Checks the AppConstant helpers and the SortOccurrance comparators on real files written into
 * Robolectric's external storage: size text, folder totals, media kind by extension, deletion with
 * a media rescan, and ordering by date and by size. The file helper fixes both the length and the
 * modification time of each file, so every expected value follows from its arguments.
 */
package com.pelvonex.whatsweb.utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppConstantTest {

    private static File file(File dir, String name, int bytes, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        file.setLastModified(modified);
        // Returns the file so tests can compare File objects directly.
        return file;
    }

    @Test
    public void sizesReadInTheLargestWholeUnit() {
        assertEquals("0 B", AppConstant.getFileSize(0));
        // 1023 stays in bytes and is printed with a grouping separator; one more byte, 1024, is
        // the first value to read as KB.
        assertEquals("1,023 B", AppConstant.getFileSize(1023));
        assertEquals("1 KB", AppConstant.getFileSize(1024));
        // 1536 / 1024 = 1.5; a whole value such as 1 KB drops the decimal.
        assertEquals("1.5 KB", AppConstant.getFileSize(1536));
        assertEquals("2 MB", AppConstant.getFileSize(2L * 1024 * 1024));
        // 3L keeps the product long: 3 × 1024³ = 3,221,225,472, which is above the int maximum of
        // 2,147,483,647.
        assertEquals("3 GB", AppConstant.getFileSize(3L * 1024 * 1024 * 1024));
    }

    @Test
    public void folderSizeAddsEveryFileBelowAndIsZeroForAMissingFolder() throws IOException {
        File root = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Images");
        file(root, "a.jpg", 100, 1000);
        file(new File(root, "Sent"), "b.jpg", 20, 1000);
        file(root, ".nomedia", 3, 1000);

        // 123 is 100 + 20 + 3: both the Sent subfolder and the hidden .nomedia file count.
        assertEquals(123, AppConstant.folderSize(root));
        // A folder that does not exist gives 0 instead of failing.
        assertEquals(0, AppConstant.folderSize(new File(root, "missing")));
    }

    @Test
    public void mediaKindComesFromTheExtensionInAnyCase() {
        // Upper and mixed case extensions match, as JPG and Mp4 show.
        assertTrue(AppConstant.isImage(new File("IMG-1.JPG")));
        assertFalse(AppConstant.isVideo(new File("IMG-1.JPG")));
        assertTrue(AppConstant.isVideo(new File("VID-1.Mp4")));
        assertFalse(AppConstant.isImage(new File("VID-1.mp4")));
        assertFalse(AppConstant.isImage(new File("notes.txt")));
        assertFalse(AppConstant.isVideo(new File("jpg")));
    }

    @Test
    public void deleteReportsWhetherTheFileWentAndTheScanSkipsEmptySlots() throws IOException {
        File kept = new File(Environment.getExternalStorageDirectory(), "missing.jpg");
        File deleted = file(Environment.getExternalStorageDirectory(), "gone.jpg", 1, 1000);

        // Deleting a file that does not exist returns false.
        assertFalse(AppConstant.deleteFile(RuntimeEnvironment.getApplication(), kept.getPath()));
        assertTrue(AppConstant.deleteFile(RuntimeEnvironment.getApplication(), deleted.getPath()));
        assertFalse(deleted.exists());

        // The null slot is skipped, so the media scanner receives only the real path.
        AppConstant.refreshGallary(RuntimeEnvironment.getApplication(), new String[]{null, deleted.getAbsolutePath()});
        assertEquals(Collections.singleton(deleted.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
    }

    @Test
    public void comparatorsOrderByDateAndBySize() throws IOException {
        File dir = Environment.getExternalStorageDirectory();
        // The newest file is also the smallest, so date descending and size ascending both give
        // new, mid, old.
        File oldBig = file(dir, "old.jpg", 300, 1_000_000L);
        File newSmall = file(dir, "new.jpg", 100, 3_000_000L);
        File midMid = file(dir, "mid.jpg", 200, 2_000_000L);
        // Arrays.asList gives a fixed-size list, but it can still be sorted in place.
        List<File> files = Arrays.asList(midMid, oldBig, newSmall);

        files.sort(SortOccurrance.fileDateDescComparator);
        assertEquals(Arrays.asList(newSmall, midMid, oldBig), files);
        files.sort(SortOccurrance.fileDateAscComparator);
        assertEquals(Arrays.asList(oldBig, midMid, newSmall), files);
        files.sort(SortOccurrance.fileSizeAscComparator);
        assertEquals(Arrays.asList(newSmall, midMid, oldBig), files);
        files.sort(SortOccurrance.fileSizeDescComparator);
        assertEquals(Arrays.asList(oldBig, midMid, newSmall), files);
    }
}
