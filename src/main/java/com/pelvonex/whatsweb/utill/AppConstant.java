/*
 * Static helpers the screens share: path builders for the WhatsApp and saved-status folders,
 * extension checks that choose a MIME type, byte counts and human-readable sizes, a delete
 * confirmation, a media-scanner refresh, and the share, mail and store intents. The helpers keep
 * no state; each result is computed from the arguments on every call.
 */
package com.pelvonex.whatsweb.utill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Storage paths, file checks and the intents that several screens share.
 */
public class AppConstant {

    /**
     * Extensions are compared after lowercasing, so these entries must stay lowercase to match
     * names such as PHOTO.JPG.
     */
    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    /**
     * Indexed by powers of 1024 with TB as the cap, so sizes beyond it stay in TB.
     */
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public interface DeleteClickListner {
        void onDelete();
    }

    public static String whatsAppDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp";
    }

    /**
     * Where saved statuses go, from the status screen and from both viewers.
     */
    public static File downLoadedFolder() {
        // Only builds the File; the folder is not created here.
        return new File(Environment.getExternalStorageDirectory(), "WhatsWeb/Saved Status");
    }

    public static boolean isImage(File file) {
        // A name without a dot gives an empty extension, which matches nothing, so such a file
        // counts as neither image nor video.
        return IMAGE_EXTENSIONS.contains(FilenameUtils.getExtension(file.getName()).toLowerCase());
    }

    public static boolean isVideo(File file) {
        return VIDEO_EXTENSIONS.contains(FilenameUtils.getExtension(file.getName()).toLowerCase());
    }

    /**
     * For example, 1536 gives "1.5 KB".
     */
    public static String getFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        // The unit is the floor of log base 1024 of size: 5,000,000 gives 2.22, so MB, and
        // 5,000,000 / 1,048,576 = 4.77 prints as "4.8 MB"; 500 gives unit 0 and "500 B".
        int unit = Math.min((int) (Math.log10(size) / Math.log10(1024)), SIZE_UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, unit)) + " " + SIZE_UNITS[unit];
    }

    /**
     * Bytes of all files below the folder, hidden ones included; 0 for a missing folder.
     */
    public static long folderSize(File directory) {
        return directory.exists() ? FileUtils.sizeOf(directory) : 0;
    }

    /**
     * Asks before deleting; only the yes button calls onDelete.
     */
    public static void deleteFile(Activity activity, DeleteClickListner deleteClickListner) {
        // show() returns at once, before the user answers, so the caller's work must sit in
        // onDelete.
        new AlertDialog.Builder(activity)
                .setTitle("Delete")
                .setMessage("Are you sure you want to delete the selected file(s)?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteClickListner.onDelete();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Deletes the file at path; called from background tasks as well, so it touches no view.
     */
    public static boolean deleteFile(Context context, String path) {
        // Returns false when nothing was deleted, for example a missing file or a folder that
        // still has entries.
        return new File(path).delete();
    }

    /**
     * Tells the media scanner about changed paths; a null slot (a file not handled) is skipped.
     */
    public static void refreshGallary(Context context, String[] paths) {
        List<String> changed = new ArrayList<>();
        for (String path : paths) {
            if (path != null) {
                changed.add(path);
            }
        }
        if (!changed.isEmpty()) {
            MediaScannerConnection.scanFile(context, changed.toArray(new String[0]), null, null);
        }
    }

    public static void shareFile(Activity activity, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(isVideo(file) ? "video/*" : isImage(file) ? "image/*" : "*/*");
        // The authority must match the provider declared for this app, and FileProvider rejects a
        // file outside the paths that provider exposes.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.pelvonex.whatsweb.provider", file));
        // Lets the receiving app read the content URI without storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share using"));
    }

    public static void emailUsFeedback(Context context, String subject) {
        // ACTION_SENDTO with a mailto URI narrows the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constants.APP_EMAIL_ID));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a mail app the user gets a toast instead of a crash.
            Toast.makeText(context, "No mail app found.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens this app's store page, or its web page when no store app takes the link.
     */
    public static void rateUs(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink(context))));
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink(context));
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Shared by rateUs's fallback and shareApp, so both point at the same page.
     */
    private static String storeLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
