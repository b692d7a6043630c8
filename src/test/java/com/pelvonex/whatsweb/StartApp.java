/*
 * Walks the app's screens by following its own intents. It starts the launcher activity, then
 * builds each activity that the previous screen started, for up to ten screens. For each screen it
 * prints the texts and pictures of the window and of the dialogs that appeared since the previous
 * screen; dialogsSeen carries that boundary from one screen to the next. The walk ends when a
 * screen starts nothing or starts an intent without a component.
 */
package com.pelvonex.whatsweb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a launcher would: the manifest's MAIN/LAUNCHER activity, then each activity
 * that it starts. Prints each screen's class and texts and writes a PNG of it, and of each dialog
 * it shows, under target/screens. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        File out = new File("target/screens");
        out.mkdirs();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        // Setting the class gives the first intent a component like the later ones, so the loop
        // can load every screen's class the same way.
        intent.setClassName(context, launchers.get(0).activityInfo.name);
        int dialogsSeen = 0;
        // The cap of ten ends the walk even if two activities keep starting each other.
        for (int step = 1; intent != null && step <= 10; step++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what the new activity posted during setup, so dialogs it shows are already in
            // the shown list when it is read.
            ShadowLooper.idleMainLooper();
            String name = step + "-" + type.getSimpleName();
            System.out.println("== Screen " + step + ": " + type.getName());
            print(activity.getWindow().getDecorView(), new File(out, name + ".png"));
            // getShownDialogs keeps every dialog of the whole run, so dialogsSeen marks where this
            // screen's dialogs begin: with dialogsSeen 1 and three dialogs shown, indexes 1 and 2
            // are written as dialog1 and dialog2.
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogsSeen; i < dialogs.size(); i++) {
                if (dialogs.get(i).isShowing()) {
                    System.out.println("== Dialog over " + type.getSimpleName());
                    print(dialogs.get(i).getWindow().getDecorView(), new File(out, name + "-dialog" + (i - dialogsSeen + 1) + ".png"));
                }
            }
            dialogsSeen = dialogs.size();
            // The intent this screen started becomes the next screen; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
            // An intent without a component is implicit and names no class here to build, so the
            // walk stops.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== Leaves the app: " + intent);
                intent = null;
            }
        }
    }

    /**
     * Prints the texts under root, then draws root into a bitmap and writes that bitmap as a PNG
     * to the given file.
     */
    private static void print(View root, File png) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // A window that was never laid out has zero size; it is measured to at most the display
        // width and its natural height, so the picture is not empty.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int width = root.getResources().getDisplayMetrics().widthPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // createBitmap rejects a zero width or height, hence the floor of one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    /**
     * A depth-first walk that appends each non-empty TextView text in view-tree order. A view that
     * is not VISIBLE is skipped together with all its children. Buttons and edit fields count as
     * well, since they are TextViews.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
