/*
 * Drives the cleaner screen WhatClean and the folder screens it opens, under Robolectric, on a
 * WhatsApp/Media tree that setUp writes into external storage with fixed sizes and modification
 * times. Each test starts the cleaner, clicks a row, takes the intent the cleaner started and
 * launches the target screen from a parcelled copy of that intent, much as the system would. The
 * expected counts follow from the file sizes: 300 + 100 + 200 received and 50 + 70 sent give 720 B
 * over 5 images. Adding 900 B of documents and 500 B of voice notes gives 2120 B over 7 files.
 * AsyncTask work runs inline, and the main looper is idled after each step so posted list updates
 * land before the asserts.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.whatsweb.FileProviderCache;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.ui.adapter.DocumentAdapter;
import com.pelvonex.whatsweb.ui.adapter.ImageAdapter;
import com.pelvonex.whatsweb.utill.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The cleaner (WhatClean) and its folder screens on a made WhatsApp folder. Cleaner rows: 0 Images,
 * 1 Videos, 3 and 8 ads, 4 Voice Notes, 5 Documents, 6 Databases, 11 Stickers.
 */
@RunWith(RobolectricTestRunner.class)
public class WhatCleanTest {

    private File images;
    private File documents;

    @Before
    public void setUp() throws Exception {
        FileProviderCache.clear();
        // Runs each AsyncTask's background part at once on the calling thread, so loading and
        // deleting finish within the call; deleteSelectedAndConfirm swaps this out for a moment
        // and then restores it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The cleaner must find its folders under WhatsApp/Media of external storage; the images
        // path is later compared with the directory the cleaner passes on.
        File media = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media");
        images = new File(media, "WhatsApp Images");
        documents = new File(media, "WhatsApp Documents");
        // received: newest first is new, mid, old; by size mid (100), new (200), old (300)
        file(images, "old.jpg", 300, 1000);
        file(images, "mid.jpg", 100, 2000);
        file(images, "new.jpg", 200, 3000);
        // sent: newest first is sNew, sOld; smallest first is sOld (50), sNew (70)
        file(new File(images, "Sent"), "sOld.jpg", 50, 1500);
        file(new File(images, "Sent"), "sNew.jpg", 70, 2500);
        // Documents get only a received folder, so the Documents screen's Sent tab stays empty;
        // videos, stickers and databases get no folder at all.
        file(documents, "report.pdf", 900, 1000);
        file(new File(media, "WhatsApp Voice Notes"), "note.opus", 500, 1000);
    }

    @Test
    public void cleanerShowsEachFolderAndTheTotalsWithAdPlaceholders() {
        WhatClean whatClean = startCleaner();

        assertEquals("Total Files: 7", text(whatClean, R.id.totalFiles));
        assertEquals("2.1 KB", text(whatClean, R.id.fileSize)); // 2120 bytes
        // rowText joins the row's texts with "|"; 720 B counts the received and the Sent images
        // together, since Sent lies inside WhatsApp Images.
        assertEquals("Images|5 files|720 B", rowText(whatClean, 0));
        assertEquals("Voice Notes|1 files|500 B", rowText(whatClean, 4));
        assertEquals("Documents|1 files|900 B", rowText(whatClean, 5));
        // Videos has no folder, so its row shows 0 files; the text after the count is left
        // unchecked.
        assertTrue(rowText(whatClean, 1).startsWith("Videos|0 files"));
        for (int adRow : new int[]{3, 8}) {
            // Rows 3 and 8 stand for no folder; their ad_placement view is shown with a text
            // placeholder.
            TextView placeholder = row(whatClean, adRow).findViewById(R.id.ad_placement);
            assertEquals(View.VISIBLE, placeholder.getVisibility());
            assertEquals("Ad space", placeholder.getText().toString());
        }
    }

    @Test
    public void imagesRowOpensBothTabsNewestFirstAndTheSizeSortsReorderThem() {
        WhatClean whatClean = startCleaner();
        row(whatClean, 0).performClick();
        // The cleaner must start the folder screen for a result with WHATS_CLEAN_REQ_CODE, which
        // is what later lets the updated directory come back to it.
        IntentForResult started = shadowOf(whatClean).getNextStartedActivityForResult();

        assertEquals(ImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Constants.WHATS_CLEAN_REQ_CODE, started.requestCode);
        // The Images row hands over a WhatsDirectory parcelable whose path is the images folder.
        WhatsDirectory directory = started.intent.getParcelableExtra(Constants.INTENT_WHAT_TAG);
        assertEquals(images.getAbsolutePath(), directory.getPath());

        ImageActivity imageActivity = start(ImageActivity.class, started.intent);
        // Page 0 is the Sent tab (sOld, sNew) and page 1 the received tab (old, mid, new).
        assertEquals(2, list(page(imageActivity, 0)).getAdapter().getItemCount());
        assertEquals(3, list(page(imageActivity, 1)).getAdapter().getItemCount());
        assertEquals("[sNew.jpg, sOld.jpg]", names(imageActivity.sentFileList));
        // Both lists start newest first by modification time: 2500 before 1500, and 3000, 2000,
        // 1000.
        assertEquals("[new.jpg, mid.jpg, old.jpg]", names(imageActivity.receivedFileList));

        // the menu sorts the tab on screen only
        shadowOf(imageActivity).clickMenuItem(R.id.sortByNameAsc);
        // The sortByNameAsc item orders by size, smallest first: sOld (50) before sNew (70),
        // whereas a name order would put sNew first.
        assertEquals("[sOld.jpg, sNew.jpg]", names(imageActivity.sentFileList));
        assertEquals("[new.jpg, mid.jpg, old.jpg]", names(imageActivity.receivedFileList));

        // Switching to the received tab makes the next menu sort act on that tab instead of Sent.
        imageActivity.findViewById(R.id.receive).performClick();
        shadowOf(imageActivity).clickMenuItem(R.id.sortByNameDesc);
        // sortByNameDesc gives largest first: old (300), new (200), mid (100), while the Sent list
        // keeps its earlier order.
        assertEquals("[old.jpg, new.jpg, mid.jpg]", names(imageActivity.receivedFileList));
        assertEquals("[sOld.jpg, sNew.jpg]", names(imageActivity.sentFileList));
    }

    @Test
    public void deletingTwoImagesUpdatesTheListTheResultAndTheCleanerRow() throws Exception {
        WhatClean whatClean = startCleaner();
        row(whatClean, 0).performClick();
        IntentForResult started = shadowOf(whatClean).getNextStartedActivityForResult();
        ImageActivity imageActivity = start(ImageActivity.class, started.intent);
        // The received tab is brought on screen and the looper idled before its rows are read.
        imageActivity.findViewById(R.id.receive).performClick();
        idle();
        RecyclerView received = list(page(imageActivity, 1));

        // A long click starts the adapter's action mode with new.jpg (newest, so position 0)
        // selected; while that mode is active, a plain click adds mid.jpg to the selection.
        holder(received, 0).itemView.performLongClick(); // new.jpg
        holder(received, 1).itemView.performClick();     // mid.jpg
        ImageAdapter adapter = (ImageAdapter) received.getAdapter();
        deleteSelectedAndConfirm(adapter.actionMode, adapter);

        assertFalse(new File(images, "new.jpg").exists());
        assertFalse(new File(images, "mid.jpg").exists());
        assertTrue(new File(images, "old.jpg").exists());
        // Only old.jpg is left of the three received files, both in the adapter and in the
        // activity's list.
        assertEquals(1, received.getAdapter().getItemCount());
        assertEquals("[old.jpg]", names(imageActivity.receivedFileList));

        // Going back finishes the screen with RESULT_OK and an intent carrying the folder's new
        // totals.
        imageActivity.onBackPressed();
        idle();
        assertTrue(imageActivity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(imageActivity).getResultCode());
        // The result is parcelled as it would be on its way back to the cleaner.
        Intent result = parcelled(shadowOf(imageActivity).getResultIntent());
        WhatsDirectory updated = result.getParcelableExtra(Constants.INTENT_WHAT_TAG);
        assertEquals(3, updated.getNumberOfFile());
        // 420 bytes over 3 files: old.jpg (300) plus the Sent files (50 and 70), after 200 and 100
        // were deleted.
        assertEquals(420, updated.getFoldersize());

        // The result is delivered to the cleaner for the intent it started, which updates the
        // Images row and the totals.
        shadowOf(whatClean).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals("Images|3 files|420 B", rowText(whatClean, 0));
        // The total drops from 7 to 5 files and from 2120 to 1820 bytes; 1820 / 1024 ≈ 1.78, shown
        // as 1.8 KB.
        assertEquals("Total Files: 5", text(whatClean, R.id.totalFiles));
        assertEquals("1.8 KB", text(whatClean, R.id.fileSize)); // 1820 bytes
    }

    @Test
    public void documentTapViewsItThroughTheProviderLongPressDeletesItAndAnEmptyTabShowsNoData() {
        WhatClean whatClean = startCleaner();
        row(whatClean, 5).performClick();
        Intent started = shadowOf(whatClean).getNextStartedActivity();
        assertEquals(DocumentActivity.class.getName(), started.getComponent().getClassName());
        DocumentActivity documentActivity = start(DocumentActivity.class, started);

        // no Sent folder: the Sent tab says so
        assertEquals(View.VISIBLE, page(documentActivity, 0).findViewById(R.id.noDataView).getVisibility());
        View receivedPage = page(documentActivity, 1);
        assertEquals(View.GONE, receivedPage.findViewById(R.id.noDataView).getVisibility());

        holder(list(receivedPage), 0).itemView.performClick();
        // A tap opens the document with ACTION_VIEW on a content URI from the app's provider
        // authority, with read permission granted, not on a plain file path.
        Intent view = shadowOf(documentActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.pelvonex.whatsweb.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("WhatsApp Documents/report.pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A long press selects report.pdf; deleting it removes the file and empties the received
        // list.
        holder(list(receivedPage), 0).itemView.performLongClick();
        DocumentAdapter adapter = (DocumentAdapter) list(receivedPage).getAdapter();
        deleteSelectedAndConfirm(adapter.actionMode, adapter);
        assertFalse(new File(documents, "report.pdf").exists());
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void missingFoldersOpenOnTheirNoDataView() {
        WhatClean whatClean = startCleaner();
        // No stickers folder was made, so the Stickers screen, an ImageActivity, opens with an
        // empty Sent page and its noDataView shown.
        row(whatClean, 11).performClick(); // Stickers
        ImageActivity stickers = start(ImageActivity.class, shadowOf(whatClean).getNextStartedActivity());
        View page = page(stickers, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.noDataView).getVisibility());
        assertEquals(0, list(page).getAdapter().getItemCount());

        // Databases opens a VoiceActivity, which has a single list and no tabs, so its list is
        // found from the activity's content view.
        row(whatClean, 6).performClick(); // Databases
        Intent started = shadowOf(whatClean).getNextStartedActivity();
        assertEquals(VoiceActivity.class.getName(), started.getComponent().getClassName());
        VoiceActivity databases = start(VoiceActivity.class, started);
        assertEquals(View.VISIBLE, databases.findViewById(R.id.noDataView).getVisibility());
        assertEquals(0, list(databases.findViewById(android.R.id.content)).getAdapter().getItemCount());
    }

    // --- helpers ---

    private static void file(File dir, String name, int size, long modified) throws IOException {
        // Creates missing parent folders, such as Sent, before writing.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes exactly size bytes, so the file length equals the size argument.
            out.write(new byte[size]);
        }
        // The modification time fixes the newest-first order the screens use; the return value is
        // not checked.
        file.setLastModified(modified);
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, such as posted list updates and
        // AsyncTask results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WhatClean startCleaner() {
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // lets work posted during setup run.
        WhatClean whatClean = Robolectric.buildActivity(WhatClean.class).setup().get();
        idle();
        return whatClean;
    }

    /** Starts a screen as the system would, from a parcelled copy of the intent. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, parcelled(intent)).setup().get();
        idle();
        return activity;
    }

    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            // The round trip through a Parcel runs WhatsDirectory's Parcelable code, as a real
            // launch would.
            intent.writeToParcel(parcel, 0);
            // Reading must start from position 0, where the write began.
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // Without this class loader, getParcelableExtra could not rebuild the WhatsDirectory
            // extra.
            copy.setExtrasClassLoader(WhatsDirectory.class.getClassLoader());
            return copy;
        } finally {
            // The Parcel is recycled even if reading fails.
            parcel.recycle();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(WhatClean whatClean, int position) {
        return holder(whatClean.findViewById(R.id.recylerView), position).itemView;
    }

    private static String rowText(WhatClean whatClean, int position) {
        // Collects the row's TextViews depth first, for example "Images|5 files|720 B".
        List<String> texts = new ArrayList<>();
        collectTexts(row(whatClean, position), texts);
        return String.join("|", texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recyclerView, int position) {
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // a fixed 1080 by 4000 first, leaving room for lower rows such as 11; without a layout the
        // lookup would find no holder.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** The view of the pager's fragment for a tab (0 Sent, 1 received). */
    private static View page(FragmentActivity activity, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Each pager fragment carries its tab in the "Position" argument, and the first match
            // is returned.
            if (fragment.getArguments().getInt("Position") == position) {
                return fragment.getView();
            }
        }
        // A missing page fails the test instead of returning null.
        throw new AssertionError("no page " + position);
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recylerView);
    }

    private static String names(List<File> files) {
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        // Gives the names in list order, as "[a, b]" from List.toString.
        return names.toString();
    }

    /**
     * Picks delete in the adapter's action mode and answers Yes in the confirm dialog. The list
     * changes only with the task's result on the main thread, not in its background part.
     */
    private static void deleteSelectedAndConfirm(ActionMode mode, RecyclerView.Adapter<?> adapter) {
        // performIdentifierAction returns whether the action mode's menu found and handled the
        // delete item.
        assertTrue(mode.getMenu().performIdentifierAction(R.id.delete, 0));
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        // Count before the delete, used to show that the background part alone changes nothing.
        int shown = adapter.getItemCount();
        List<Runnable> background = new ArrayList<>();
        // From here, AsyncTask background parts are queued in this list instead of run, so the two
        // halves of the delete task can be split.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Yes starts the delete task; idling runs what the click posts, while the task's
        // background part waits in the list.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Inline running is restored before the queued part runs, for any task started afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Only the first queued background part is run.
        background.get(0).run();
        assertEquals(shown, adapter.getItemCount());
        // Idling delivers the task's result on the main thread, and the list shrinks only then.
        idle();
    }
}
