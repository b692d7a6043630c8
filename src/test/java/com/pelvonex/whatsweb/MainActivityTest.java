/*
 * Robolectric tests that drive MainActivity end to end: the status strip and its viewers, the
 * storage permission flow, the home tiles, the options menu, the exit sheet and the rating dialog.
 * Each test builds the activity through start, which can grant storage first, then idles the main
 * looper. Files are created under the emulated external storage, and the tests read started
 * intents, toasts and dialogs from Robolectric's shadows.
 */
package com.pelvonex.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.whatsweb.base.WebLoad;
import com.pelvonex.whatsweb.ui.DirectChat;
import com.pelvonex.whatsweb.ui.WebWhatsapp;
import com.pelvonex.whatsweb.ui.story.StatusStoryActivity;
import com.pelvonex.whatsweb.ui.whatClean.ImageViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.VideoViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.WhatClean;
import com.pelvonex.whatsweb.utill.AppPref;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SingleTone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both permissions are requested and granted together in every test here.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        // AsyncTask work runs inline on the calling thread, so file listing and deletion finish
        // inside the call that triggers them; their main-thread results still need idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup posted to the main looper, so loaded lists and dialogs exist before
        // the test looks for them.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File status(String name, long time) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The modification time decides the strip's order, so each test file gets its own time.
        file.setLastModified(time);
        return file;
    }

    private static View cell(RecyclerView list, int position) {
        // A RecyclerView creates no holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pick(MainActivity activity, int id) {
        // The activity fills a RoboMenu itself, and the item is then selected directly, with no
        // toolbar involved.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    private static String startedClass(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call sees the next start; null means
        // no activity was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void stripListsStatusesNewestFirstOpensViewersAndDropsADeletedCell() throws Exception {
        File image = status("old.jpg", 1_000_000L);
        File video = status("new.mp4", 2_000_000L);
        // The hidden file is the newest but must not appear; the strip holds only the video
        // (newer) and then the image.
        status(".hidden.jpg", 3_000_000L);
        MainActivity activity = start(false);
        RecyclerView list = activity.findViewById(R.id.statusStoryList);
        // Without permission no adapter is attached at all.
        assertNull(list.getAdapter());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Granting first and then delivering the result mirrors the user accepting the system
        // prompt; the strip loads only after that.
        activity.onRequestPermissionsResult(MainActivity.RC_READ_EXTERNAL_STORAGE, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();

        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 is the video, so its play marker shows; the image at 1 hides it.
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.videoPlay).getVisibility());
        assertEquals(View.GONE, cell(list, 1).findViewById(R.id.videoPlay).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        cell(list, 1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The viewer gets the tapped position and reads the list from SingleTone, which holds the
        // strip order, newest first.
        assertEquals(1, opened.intent.getIntExtra(Constants.SELCTED_POSITION, -1));
        assertTrue(opened.intent.getBooleanExtra(Constants.IS_TOOL, false));
        assertEquals(Arrays.asList(video, image), SingleTone.getArrayList());

        cell(list, 0).performClick();
        opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoViewActivity.class.getName(), opened.intent.getComponent().getClassName());
        // Videos are opened by path, not by position.
        assertEquals(video.getAbsolutePath(), opened.intent.getStringExtra(Constants.PATH));

        VideoViewActivity viewer = Robolectric.buildActivity(VideoViewActivity.class, opened.intent).setup().get();
        viewer.findViewById(R.id.delete).performClick();
        // Pressing Yes on the confirmation runs the delete; idle lets its posted result reach the
        // viewer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(video.exists());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra(Constants.IS_DELETED, false));
        // Handing the viewer's result back to MainActivity is what makes the strip drop the cell.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());

        assertEquals(1, list.getAdapter().getItemCount());
        cell(list, 0).performClick();
        // The image has moved up to position 0 and still opens the image viewer.
        assertEquals(ImageViewActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void deniedStorageAsksAgainAndPermanentDenialGoesThroughSettings() {
        MainActivity activity = start(false);
        // Starting without permission makes the activity ask once on its own.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(MainActivity.RC_READ_EXTERNAL_STORAGE, first.requestCode);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        for (String permission : STORAGE) {
            // With rationale allowed, a denial shows an explanation dialog whose positive button
            // asks again, as a new request with the same code.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        activity.onRequestPermissionsResult(MainActivity.RC_READ_EXTERNAL_STORAGE, STORAGE, denied);
        idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, again);
        assertEquals(MainActivity.RC_READ_EXTERNAL_STORAGE, again.requestCode);

        for (String permission : STORAGE) {
            // With rationale refused, the denial counts as permanent, and the activity sends the
            // user to the app settings screen through the EasyPermissions holder activity.
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        activity.onRequestPermissionsResult(MainActivity.RC_READ_EXTERNAL_STORAGE, STORAGE, denied);
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", settings.intent.getComponent().getClassName());
        // Coming back from settings with RESULT_CANCELED closes the activity.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreensAndCleanerAndStatusNeedTheWhatsAppFolder() {
        MainActivity activity = start(true);

        activity.findViewById(R.id.whatsMedia).performClick();
        // Without a WhatsApp folder the cleaner tile only shows this toast, and the status tile
        // starts nothing.
        assertEquals("Whatsapp not installed on your device", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.statusStory).performClick();
        assertNull(startedClass(activity));

        // An empty WhatsApp folder is enough to unlock both tiles; the chat and web tiles are only
        // checked with the folder present.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp").mkdirs();
        activity.findViewById(R.id.whatsMedia).performClick();
        assertEquals(WhatClean.class.getName(), startedClass(activity));
        activity.findViewById(R.id.statusStory).performClick();
        assertEquals(StatusStoryActivity.class.getName(), startedClass(activity));
        activity.findViewById(R.id.directChat).performClick();
        assertEquals(DirectChat.class.getName(), startedClass(activity));
        activity.findViewById(R.id.webWhatsapp).performClick();
        assertEquals(WebWhatsapp.class.getName(), startedClass(activity));
    }

    @Test
    public void menuGivesMailStoreShareAndPrivacyPolicy() {
        MainActivity activity = start(true);
        String store = "market://details?id=" + activity.getPackageName();

        pick(activity, R.id.feedback);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address comes from Constants.APP_EMAIL_ID, and the subject must name the app.
        assertEquals(Uri.parse("mailto:" + Constants.APP_EMAIL_ID), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(activity.getString(R.string.app_name)));

        pick(activity, R.id.rateUs);
        // The store-app intent is the one recorded, so the web fallback in rateUs is not taken.
        assertEquals(Uri.parse(store), shadowOf(activity).getNextStartedActivity().getData());

        pick(activity, R.id.share);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, so the test unwraps it.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        pick(activity, R.id.privacy_policy);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        Button ok = terms.findViewById(R.id.btnOk);
        assertEquals(activity.getString(R.string.ok), ok.getText().toString());

        // The policy link inside the dialog opens WebLoad with IS_PRIVACY set; WebLoad then loads
        // the policy URL and titles its toolbar.
        terms.findViewById(R.id.privacyPolicy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLoad.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getBooleanExtra("IS_PRIVACY", false));
        WebLoad web = Robolectric.buildActivity(WebLoad.class, privacy).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals(Constants.PRIVACY_POLICY_URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(web.getString(R.string.privacyPolicy), web.getSupportActionBar().getTitle().toString());

        ok.performClick();
        assertFalse(terms.isShowing());
        // Closing with OK leaves the terms not accepted, as AppPref records them.
        assertFalse(AppPref.IsTermsAccept(activity));
    }

    @Test
    public void backShowsTheExitSheetWhoseExitFinishes() {
        MainActivity activity = start(true);

        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's ad container holds no views in this test.
        assertEquals(0, ((ViewGroup) sheet.findViewById(R.id.nativeAdContainer)).getChildCount());
        sheet.findViewById(R.id.cancel).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Exit is clicked on the Dialog object from the first press, so the test relies on back
        // showing that same sheet again.
        sheet.findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fifthLaunchShowsTheRatingDialogWhoseSubmitOpensTheStore() {
        // A stored count of 4 makes this start the fifth launch, which shows the rating dialog and
        // resets the count to 0.
        AppPref.setRatingLaunchCount(RuntimeEnvironment.getApplication(), 4);
        MainActivity activity = start(true);

        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals(0, AppPref.getRatingLaunchCount(activity));
        // The test finds Submit by its text, walking the dialog's view tree from the decor view.
        findButton(rating.getWindow().getDecorView(), "Submit").performClick();

        assertFalse(rating.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
    }

    /**
     * Depth-first search of the view tree in child order; the first Button whose text equals text
     * wins, and null means none matched.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
