/*
 * Tests the image and video viewers against files in the emulated external storage. Each test
 * writes files, hands the image list to the viewer through SingleTone before launch, and acts
 * through the floating action button's menu: save, delete with a confirm dialog, share and repost.
 * Results come from the files, the pager count, toasts, the intents the shadow recorded, and the
 * result code and data left for the caller. One test feeds a video viewer's result back into the
 * image viewer to show that the pages follow a deletion made there.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelvonex.whatsweb.FileProviderCache;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.SingleTone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * The folder that file() writes into; one test points it at the downloaded folder.
     */
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Cleared before each test, so tests do not see each other's entries.
        FileProviderCache.clear();
        folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // mkdirs returns true only when it creates the folder, so the folder must not exist when a
        // test begins.
        assertTrue(folder.mkdirs());
    }

    private File file(String name) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds "content of " followed by its name, so a copy can be compared byte
            // for byte and a rewritten file would show.
            out.write(("content of " + name).getBytes());
        }
        return file;
    }

    /**
     * The viewer reads its files from SingleTone, so the list must be set before the activity is
     * built; SELCTED_POSITION picks the page shown first.
     */
    private ImageViewActivity openImages(int position, File... files) {
        SingleTone.setFileList(new ArrayList<>(Arrays.asList(files)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class)
                .putExtra("IS_TOOL", true).putExtra("SELCTED_POSITION", position);
        ImageViewActivity activity = Robolectric.buildActivity(ImageViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private VideoViewActivity openVideo(Intent intent) {
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens the FAB menu, clicks the action and idles. */
    private void tap(Activity activity, int id) {
        // The action buttons stay hidden until the FAB opens the menu, so the FAB is clicked
        // first.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm(int button) {
        // The latest AlertDialog must still be showing, so a click after an action that asked
        // nothing fails here and does not reach an old, closed dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewPager);
    }

    /** The chooser's wrapped intent, checked to be a send with a stream of the given file. */
    private Intent sentIntent(Activity activity, File file) {
        // Pops the next started intent, so two calls read two starts in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelvonex.whatsweb.provider", stream.getAuthority());
        // The file is matched by its name at the end of the content URI's path.
        assertTrue(stream.getPath().endsWith(file.getName()));
        return send;
    }

    @Test
    public void imageViewerOpensAtTheGivenPageAndTheFabShowsTheActions() throws Exception {
        ImageViewActivity activity = openImages(1, file("a.jpg"), file("b.jpg"), file("c.jpg"));

        assertEquals(3, pager(activity).getAdapter().getCount());
        // The pager opens at the position passed in, here the middle of three pages.
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals("Preview", activity.getSupportActionBar().getTitle());
        int[] actions = {R.id.save, R.id.delete, R.id.share, R.id.repost, R.id.setas};
        for (int id : actions) {
            // All five actions start hidden.
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }

        activity.findViewById(R.id.fab).performClick();
        for (int id : actions) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }

        // A second tap closes the menu again once the slide-back delay has passed.
        activity.findViewById(R.id.fab).performClick();
        // idleFor moves the paused looper's clock 200 ms forward, which runs the delayed posts
        // that hide the buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int id : actions) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void saveCopiesTheShownImageAndLeavesWithoutResult() throws Exception {
        File shown = file("b.jpg");
        ImageViewActivity activity = openImages(1, file("a.jpg"), shown, file("c.jpg"));

        tap(activity, R.id.save);

        File copy = new File(AppConstant.downLoadedFolder(), "b.jpg");
        assertArrayEquals(Files.readAllBytes(shown.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(shown.exists());
        assertEquals("File saved!", ShadowToast.getTextOfLatestToast());
        // Only the page shown is saved; the other files of the list are not copied.
        assertFalse(new File(AppConstant.downLoadedFolder(), "a.jpg").exists());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // A save changes nothing that the caller lists, so back leaves with RESULT_CANCELED and no
        // data.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void savingAFileOfTheSavedFolderLeavesItAsItIsWithoutToast() throws Exception {
        // file() now writes into the downloaded folder itself, so saving targets the same path as
        // its source.
        folder = AppConstant.downLoadedFolder();
        assertTrue(folder.mkdirs());
        File saved = file("a.jpg");
        ImageViewActivity activity = openImages(0, saved);

        tap(activity, R.id.save);

        assertEquals("content of a.jpg", new String(Files.readAllBytes(saved.toPath())));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAfterYesRemovesTheShownImageAndBackReportsIt() throws Exception {
        File a = file("a.jpg"), b = file("b.jpg"), c = file("c.jpg");
        ImageViewActivity activity = openImages(1, a, b, c);

        tap(activity, R.id.delete);
        // The negative button keeps b.jpg and all three pages.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(b.exists());
        assertEquals(3, pager(activity).getAdapter().getCount());

        tap(activity, R.id.delete);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertFalse(b.exists());
        assertTrue(a.exists() && c.exists());
        assertEquals(2, pager(activity).getAdapter().getCount());
        // With pages left, the viewer stays open after the deletion and reports it only on back.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IS_DELETED", false));
        // SingleTone now holds a.jpg and c.jpg, the list the caller reads back.
        assertEquals(Arrays.asList(a, c), SingleTone.getArrayList());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingTheLastImageLeavesAtOnceWithTheResult() throws Exception {
        File only = file("only.jpg");
        ImageViewActivity activity = openImages(0, only);

        tap(activity, R.id.delete);
        confirm(DialogInterface.BUTTON_POSITIVE);

        assertFalse(only.exists());
        // With no page left, the viewer finishes at once with IS_DELETED and does not wait for
        // back.
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("IS_DELETED", false));
        assertTrue(SingleTone.getArrayList().isEmpty());
    }

    @Test
    public void shareSendsTheShownImageAndRepostAimsAtWhatsApp() throws Exception {
        File shown = file("c.jpg");
        ImageViewActivity activity = openImages(2, file("a.jpg"), file("b.jpg"), shown);

        tap(activity, R.id.share);
        Intent share = sentIntent(activity, shown);
        assertEquals("image/*", share.getType());
        // No package is set, so the chooser may offer any app that takes an image.
        assertNull(share.getPackage());

        // sentIntent popped the share chooser, so this call reads the repost's own chooser.
        tap(activity, R.id.repost);
        Intent repost = sentIntent(activity, shown);
        // Repost is the same send aimed at the com.whatsapp package, with read permission granted
        // on the content URI.
        assertEquals("com.whatsapp", repost.getPackage());
        assertTrue((repost.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aVideoPageOpensTheVideoViewerAndItsDeletionDropsThePage() throws Exception {
        File a = file("a.jpg"), video = file("v.mp4"), c = file("c.jpg");
        ImageViewActivity images = openImages(1, a, video, c);

        // The video sits on the middle page, the one opened, so its play button is among the
        // pager's children.
        View play = findVisiblePlayButton(pager(images));
        assertNotNull("the video page shows its play button", play);
        play.performClick();
        Intent started = shadowOf(images).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), started.getStringExtra("PATH"));
        // The video viewer is given the page's position in the list, 1 here, which it hands back
        // in its result.
        assertEquals(1, started.getIntExtra("SELCTED_POSITION", -1));

        VideoViewActivity player = openVideo(started);
        tap(player, R.id.delete);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(player.isFinishing());

        // Delivers the player's result to the image viewer as if the started activity had
        // returned; the viewer drops the video page, leaving 2.
        shadowOf(images).receiveResult(started, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        assertEquals(2, pager(images).getAdapter().getCount());
        images.onBackPressed();
        // The player made the deletion, yet the image viewer still reports it on back.
        assertEquals(Activity.RESULT_OK, shadowOf(images).getResultCode());
        assertTrue(shadowOf(images).getResultIntent().getBooleanExtra("IS_DELETED", false));
        assertEquals(Arrays.asList(a, c), SingleTone.getArrayList());
    }

    private static View findVisiblePlayButton(ViewGroup pager) {
        // ViewPager keeps only the current page and its neighbours as children, so only those are
        // searched; the method returns null if none of them shows a visible play button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View play = pager.getChildAt(i).findViewById(R.id.videoPlay);
            if (play != null && play.getVisibility() == View.VISIBLE) {
                return play;
            }
        }
        return null;
    }

    @Test
    public void videoDeleteAfterYesReturnsTheSamePosition() throws Exception {
        File video = file("v.mp4");
        // Position 4 matches no list here; the video viewer only carries it through.
        VideoViewActivity activity = openVideo(new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("IS_TOOL", true).putExtra("SELCTED_POSITION", 4).putExtra("PATH", video.getAbsolutePath()));

        tap(activity, R.id.delete);
        confirm(DialogInterface.BUTTON_POSITIVE);

        assertFalse(video.exists());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra("IS_DELETED", false));
        // The position passed in, 4, comes back unchanged in the result.
        assertEquals(4, result.getIntExtra("SELCTED_POSITION", -1));
    }

    @Test
    public void videoSaveCopiesTheFileAndShareSendsIt() throws Exception {
        File video = file("v.mp4");
        VideoViewActivity activity = openVideo(new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("IS_TOOL", true).putExtra("SELCTED_POSITION", 0).putExtra("PATH", video.getAbsolutePath()));

        tap(activity, R.id.save);
        File copy = new File(AppConstant.downLoadedFolder(), "v.mp4");
        // The copy in the downloaded folder has the same bytes as the video.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("File saved!", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.share);
        assertEquals("video/*", sentIntent(activity, video).getType());
    }
}
