/*
 * Drives the status screen against real files in the emulated external storage. setUp fills the
 * statuses folder with two images and a video whose modification times fix the order, and forces
 * AsyncTask work to run inline, so each action has finished before the asserts. One test swaps
 * that executor for a list to catch the background step apart from the result step. Helpers lay
 * out each tab's RecyclerView at a fixed size, so there are view holders to click, long-press and
 * drive through the adapter's action mode.
 */
package com.pelvonex.whatsweb.ui.story;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.ui.adapter.StoryAdapter;
import com.pelvonex.whatsweb.ui.whatClean.ImageViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.VideoViewActivity;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.SingleTone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusStoryActivityTest {

    /**
     * The statuses folder and the three files every test starts with; each file's content is its
     * name, so a copy can be matched byte for byte.
     */
    private File statuses;
    private File oldImage;
    private File newImage;
    private File video;

    @Before
    public void setUp() throws IOException {
        // Runnable::run makes each AsyncTask's background step run on the calling thread during
        // execute, so file work ends before the next line of the test.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // Times are in milliseconds: new.jpg (3,000,000) is newest, then the video (2,000,000),
        // then old.jpg (1,000,000).
        oldImage = file("old.jpg", 1_000_000L);
        newImage = file("new.jpg", 3_000_000L);
        video = file("clip.mp4", 2_000_000L);
    }

    @Test
    public void imageTabListsTheImagesNewestFirstAndVideoTabTheVideo() throws IOException {
        // These two files are newer than all the others but must not be listed: one name starts
        // with a dot and the other is not a media file.
        file(".hidden.jpg", 4_000_000L);
        file("note.txt", 5_000_000L);
        StatusStoryActivity activity = start(new Intent());
        assertEquals(activity.getString(R.string.whatsappStatus), activity.getSupportActionBar().getTitle());

        RecyclerView images = tab(activity, 0);
        // A count of 2 shows that both extra files were left out of the image tab.
        assertEquals(2, images.getAdapter().getItemCount());
        holder(images, 0).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Position 0 is the newest image, and the shared list handed to the viewer is ordered
        // newest first: new.jpg before old.jpg.
        assertEquals(0, viewer.getIntExtra("SELCTED_POSITION", -1));
        assertEquals(Arrays.asList(newImage, oldImage), SingleTone.getArrayList());

        // The receive button switches the pager to the second page and moves the selected state
        // from the sent button to itself.
        activity.findViewById(R.id.receive).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(activity.findViewById(R.id.receive).isSelected());
        assertFalse(activity.findViewById(R.id.sent).isSelected());
        RecyclerView videos = tab(activity, 1);
        assertEquals(1, videos.getAdapter().getItemCount());
        holder(videos, 0).performClick();
        viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), viewer.getStringExtra("PATH"));
    }

    @Test
    public void savedImagesAreListedByTheDownloadedScreenWithoutItsMenuItem() throws IOException {
        StatusStoryActivity activity = start(new Intent());
        // The normal listing offers the downloaded screen in its menu.
        assertTrue(optionsMenu(activity).findItem(R.id.downloaded).isVisible());

        RecyclerView images = tab(activity, 0);
        // A long press starts the action mode; selectAll then marks every image in the tab, so
        // download copies both of them.
        holder(images, 0).performLongClick();
        action(images, R.id.selectAll);
        action(images, R.id.download);

        File saved = AppConstant.downLoadedFolder();
        assertArrayEquals(bytes(newImage), bytes(new File(saved, "new.jpg")));
        assertArrayEquals(bytes(oldImage), bytes(new File(saved, "old.jpg")));
        // Saving copies and does not move: the originals stay in the statuses folder.
        assertTrue(newImage.exists() && oldImage.exists());

        // The menu item opens another instance of the same activity with IS_DOWNLOADED set, and
        // that instance lists the saved folder.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.downloaded));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusStoryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_DOWNLOADED", false));

        StatusStoryActivity downloaded = start(next);
        assertEquals(activity.getString(R.string.downloadStatus), downloaded.getSupportActionBar().getTitle());
        // The downloaded screen hides its own menu entry, so it cannot open itself again.
        assertFalse(optionsMenu(downloaded).findItem(R.id.downloaded).isVisible());
        RecyclerView copies = tab(downloaded, 0);
        assertEquals(2, copies.getAdapter().getItemCount());
        holder(copies, 0).performClick();
        // Clicking a copy hands the viewer the copies, new.jpg first, not the originals.
        assertEquals(Arrays.asList(new File(saved, "new.jpg"), new File(saved, "old.jpg")), SingleTone.getArrayList());
        RecyclerView noVideos = tab(downloaded, 1);
        assertEquals(0, noVideos.getAdapter().getItemCount());
        // With no video saved, the empty tab shows the no-data view, which is found in the list's
        // parent layout.
        assertEquals(View.VISIBLE, ((View) noVideos.getParent()).findViewById(R.id.noDataView).getVisibility());

        // Saving a file of the saved folder copies it onto itself: it fails quietly, and the
        // files and the closed wait dialog stay as they were.
        holder(copies, 0).performLongClick();
        action(copies, R.id.download);
        // File.list returns names in no fixed order, so they are sorted before comparing; exactly
        // two names means no extra copy was made.
        assertArrayEquals(new String[]{"new.jpg", "old.jpg"}, sorted(saved.list()));
        assertArrayEquals(bytes(newImage), bytes(new File(saved, "new.jpg")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sorts the array in place and returns it, so it can be used inside an assertion.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    @Test
    public void deleteAsksFirstThenRemovesTheSelectedFilesFromDiskAndTab() {
        StatusStoryActivity activity = start(new Intent());
        RecyclerView images = tab(activity, 0);
        // Holder 1 is old.jpg, since the tab is ordered newest first.
        holder(images, 1).performLongClick();

        // Delete first asks for confirmation; the negative button leaves the file and the list as
        // they were.
        action(images, R.id.delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(oldImage.exists());
        assertEquals(2, images.getAdapter().getItemCount());

        action(images, R.id.delete);
        // From here the AsyncTask's background job is only queued, so the test can look at the
        // list between the background step and the result step.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Inline running is restored before the queued job runs, so any task started later in the
        // test runs at once again.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Runs the deletion's background step; AsyncTask posts its result to the main looper, and
        // that result is not delivered yet.
        background.get(0).run();
        // the list changes only with the task's result on the main thread
        assertEquals(2, images.getAdapter().getItemCount());
        // Idling delivers the result, which removes the file's row.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(oldImage.exists());
        assertTrue(newImage.exists() && video.exists());
        assertEquals(1, images.getAdapter().getItemCount());
        // After the deletion the viewer gets only new.jpg, and the video tab keeps its one item.
        holder(images, 0).performClick();
        assertEquals(Arrays.asList(newImage), SingleTone.getArrayList());
        assertEquals(1, tab(activity, 1).getAdapter().getItemCount());
    }

    /**
     * Writes the file with its own name as content and sets its modification time in milliseconds,
     * which orders the listings.
     */
    private File file(String name, long modified) throws IOException {
        File f = new File(statuses, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(name.getBytes());
        }
        f.setLastModified(modified);
        return f;
    }

    private static byte[] bytes(File f) throws IOException {
        return java.nio.file.Files.readAllBytes(f.toPath());
    }

    /**
     * setup() runs the activity from create to resume; idling runs work posted meanwhile, before
     * the tests look at the tabs.
     */
    private static StatusStoryActivity start(Intent intent) {
        StatusStoryActivity activity = Robolectric.buildActivity(StatusStoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a fresh RoboMenu and lets the activity fill it, so item visibility can be read
     * without a real action bar.
     */
    private static Menu optionsMenu(StatusStoryActivity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /** The list of the tab at the given page (0 images, 1 videos). */
    private static RecyclerView tab(StatusStoryActivity activity, int position) {
        // Pages are fragments told apart by their "Position" argument; if no fragment has the
        // requested position, the AssertionError below is raised.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("Position") == position) {
                RecyclerView rv = f.getView().findViewById(R.id.recylerView);
                // A RecyclerView creates view holders only during layout, so it is measured and
                // laid out at a fixed 1080 by 1920 pixels.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        throw new AssertionError("no tab " + position);
    }

    private static View holder(RecyclerView rv, int position) {
        // The list is laid out again before the lookup, so its rows reflect adapter changes made
        // since the last layout; findViewHolderForAdapterPosition returns null for a row that has
        // no holder, and the call then fails here.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an item of the action mode that a long press started, then lets the tasks finish. */
    private static void action(RecyclerView rv, int itemId) {
        StoryAdapter adapter = (StoryAdapter) rv.getAdapter();
        // actionMode exists only after a long press on a row; performIdentifierAction returns
        // false, and the assert fails, when no menu item with that id handled the action.
        assertTrue(adapter.actionMode.getMenu().performIdentifierAction(itemId, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
