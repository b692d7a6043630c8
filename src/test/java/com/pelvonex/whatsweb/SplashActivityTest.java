/*
 * Launches the app's launcher activity under Robolectric and checks the three ways its first
 * screen can end: the terms dialog accepted, the dialog cancelled, or no dialog at all because
 * acceptance was stored before launch. Each test reads the outcome from three places: the
 * activity's shadow for the next started activity, whether the activity is finishing, and the flag
 * that AppPref.IsTermsAccept reports.
 */
package com.pelvonex.whatsweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelvonex.whatsweb.utill.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Finds the launcher activity through the package manager rather than by class, so the tests
     * follow whichever activity the manifest marks as MAIN/LAUNCHER; get(0) takes the first match
     * and throws if none is declared.
     */
    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String name = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // setup() drives the activity to the resumed state; idling the main looper then runs work
        // it posted there before the tests look for a dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartAsksForTheTermsAndOkOpensHome() throws Exception {
        Activity splash = launch();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        // Nothing may be started while the dialog waits for an answer.
        assertNull(shadowOf(splash).getNextStartedActivity());

        terms.findViewById(R.id.btnOk).performClick();

        // OK both records acceptance and hands over to MainActivity, and the splash finishes.
        assertTrue(AppPref.IsTermsAccept(splash));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelOnTheTermsRecordsNothingAndClosesWithoutHome() throws Exception {
        Activity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();

        // Cancel stores nothing and starts nothing, yet the splash still finishes, so no screen
        // follows it.
        assertFalse(AppPref.IsTermsAccept(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptedTermsGoStraightHome() throws Exception {
        // Storing acceptance before launch makes this run a later start; with no dialog shown,
        // getLatestDialog returns null.
        AppPref.setIsTermsAccept(RuntimeEnvironment.getApplication(), true);

        Activity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
