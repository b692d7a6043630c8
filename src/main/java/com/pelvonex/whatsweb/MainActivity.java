/*
 * Runs the home screen. BaseActivity.onCreate calls setBinding, then init, then setOnClick, so the
 * layout, back sheet and banner exist before init asks for storage permission and counts launches
 * for the rating prompt. Once read and write storage access are both held, GetFileList lists the
 * Media/.Statuses folder under AppConstant.whatsAppDir() off the main thread, or the downloads
 * folder when the launching intent asks for it, and fills a horizontal story strip. Tapping a
 * story opens an image or video viewer for a result, and a deletion it reports is applied to files
 * and the adapter. Menu items, back presses and rating-dialog buttons are handled here as well.
 */
package com.pelvonex.whatsweb;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityMainBinding;
import com.pelvonex.whatsweb.databinding.DialogBackBinding;
import com.pelvonex.whatsweb.listner.DialogButtonListner;
import com.pelvonex.whatsweb.ui.DirectChat;
import com.pelvonex.whatsweb.ui.WebWhatsapp;
import com.pelvonex.whatsweb.ui.adapter.StoryMainAdapter;
import com.pelvonex.whatsweb.ui.story.StatusStoryActivity;
import com.pelvonex.whatsweb.ui.whatClean.ImageViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.VideoViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.WhatClean;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.AppPref;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SingleTone;
import com.pelvonex.whatsweb.utill.SortOccurrance;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements RatingDialogListener, EasyPermissions.PermissionCallbacks {
    public static final int RC_READ_EXTERNAL_STORAGE = 123;
    ActivityMainBinding binding;
    StoryMainAdapter imageAdapter;
    BottomSheetDialog bottomSheetDialog;
    /**
     * Files shown in the story strip. Each finished GetFileList replaces this list, and
     * onActivityResult removes deleted entries from it by position.
     */
    ArrayList<File> files = new ArrayList<>();

    @Override
    public void setBinding() {
        // Built here because init may start a load whose onPostExecute writes into
        // binding.statusStoryList, and setBinding always runs before init.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Creating the sheet during onCreate means it exists before any back press can reach
        // onBackPressed.
        initDialogBack();
        loadBannerAd(binding.adview, this);
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void init() {

        readExternalStorage();

        // Launch counter for the rating prompt. Each init adds one, and when the stored count
        // reaches 5 it is reset to 0 and the dialog is shown. Starting from 0, the prompt appears
        // on launches 5, 10, 15 and so on.
        int launchCount = AppPref.getRatingLaunchCount(this);
        AppPref.setRatingLaunchCount(this, launchCount + 1);

        if (AppPref.getRatingLaunchCount(this) == 5) {
            AppPref.setRatingLaunchCount(this, 0);
            showDialog(this);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.feedback:
                // The feedback subject is the fixed prefix followed by the app name resource.
                AppConstant.emailUsFeedback(this, "Your Suggestion -  " + getString(R.string.app_name));
                break;
            case R.id.rateUs:
                AppConstant.rateUs(this);
                break;
            case R.id.share:
                AppConstant.shareApp(this);
                break;
            case R.id.privacy_policy:
                // Passing false makes OK only dismiss the dialog, so both listener callbacks are
                // left empty here.
                termsConditionDialog(this, false, new DialogButtonListner() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onOk(boolean isTerms) {

                    }
                });
                break;
                
        }
        // Every item, handled or not, still returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // This directory's existence is the only gate for the media cleaner and the status viewer;
        // direct chat and the web page open without it.
        File file = new File(AppConstant.whatsAppDir());

        switch (view.getId()) {
            case R.id.whatsMedia:

                if (file.exists()) {

                    startActivity(new Intent(this, WhatClean.class));
                } else
                    Toast.makeText(this, "Whatsapp not installed on your device", Toast.LENGTH_SHORT).show();
                break;
            case R.id.directChat:
                startActivity(new Intent(this, DirectChat.class));
                break;
            case R.id.webWhatsapp:
                startActivity(new Intent(this, WebWhatsapp.class));
                break;
            case R.id.statusStory:

                if (file.exists())
                    startActivity(new Intent(this, StatusStoryActivity.class));
                else
                    Toast.makeText(this, "Whatsapp not installed on your device", Toast.LENGTH_SHORT).show();

                break;

        }
    }

    private void initDialogBack() {
        bottomSheetDialog = new BottomSheetDialog(this);


        final DialogBackBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_back, null, false);

        bottomSheetDialog.setContentView(dialogBinding.getRoot());


        // The native ad starts loading into the sheet when the sheet is created, so it can be
        // ready before the first back press.
        loadNativeAd(this,dialogBinding.nativeAdContainer);

        dialogBinding.exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                finish();
            }
        });


        dialogBinding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


    }

    /**
     * Left empty: back on this screen is driven by the sheet, and onBack is only reached from
     * BaseActivity's interstitial paths.
     */
    @Override
    public void onBack() {

    }

    @Override
    public void onBackPressed() {

        // Replaces the default back behaviour, and toolbar Up arrives here too through
        // onSupportNavigateUp. The activity only finishes through the sheet's exit button.
        bottomSheetDialog.show();
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {

        // Any submit opens AppConstant.rateUs, whatever star count rate holds.
        AppConstant.rateUs(this);

    }

    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // WHATS_CLEAN_REQ_CODE is the request code the story clicks use for the image and video viewers.
        if (requestCode == Constants.WHATS_CLEAN_REQ_CODE) {

            // imageAdapter is set by this point, because in this file the request code is only
            // used by the adapter's click handler, which exists only after a load.
            if (data != null)
                if (data.getBooleanExtra(Constants.IS_DELETED, false)) {
                    // With a position, only that file is dropped; for example, 2 removes the third
                    // story and animates that row out. Without a position, the viewer's whole
                    // list, kept in SingleTone, replaces the adapter's contents.
                    if (data.hasExtra(Constants.SELCTED_POSITION)) {
                        int position = data.getIntExtra(Constants.SELCTED_POSITION, 0);

                        files.remove(position);
                        imageAdapter.notifyItemRemoved(position);

                    } else {
                        imageAdapter.setFilesList(SingleTone.getArrayList());
                        imageAdapter.notifyDataSetChanged();
                    }
                }
        }


        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {

            // Back from the app settings screen: continue only if storage access was granted there
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionGranted();
            } else {
                // Still denied after returning from settings, so the activity closes instead of
                // asking again.
                finish();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the raw result to EasyPermissions. It calls onPermissionsGranted or
        // onPermissionsDenied, and calls the @AfterPermissionGranted method when all requested
        // permissions are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(RC_READ_EXTERNAL_STORAGE)
    private void readExternalStorage() {

        // Both read and write access must be held before a load starts; holding only one leads to
        // a new request for both.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGranted();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.vw_rationale_storage),
                    RC_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Starts a load once EasyPermissions reports both read and write granted.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionGranted();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial sends the user to app settings, whose return is handled under
        // AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE. Any other denial asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            readExternalStorage();
        }
    }

    /**
     * Single entry point for starting a load, shared by the permission paths and the return from
     * settings.
     */
    void permissionGranted() {
        loadData();
    }

    private void loadData() {

        // A new task is created on each call. Listing and sorting run in the background, and the
        // strip is rebuilt on the main thread.
        new GetFileList().execute();

    }

    /**
     * Background file listing that reads the activity's intent and, when finished, replaces the
     * activity's files, layout manager and imageAdapter.
     */
    private class GetFileList extends AsyncTask<Void, Void, ArrayList<File>> {


        @Override
        protected ArrayList<File> doInBackground(Void... voids) {
            File statusFolder = new File(AppConstant.whatsAppDir() + "/Media/.Statuses");
            // The status folder's existence decides both branches, even when the downloads folder
            // is the one listed. A missing folder yields an empty list, which still builds an
            // empty strip.
            if (statusFolder.exists()) {

                // IS_DOWNLOADED on the launching intent switches the listed folder to
                // AppConstant.downLoadedFolder().
                boolean isDownload = getIntent().getBooleanExtra(Constants.IS_DOWNLOADED, false);

                // HiddenFileFilter.VISIBLE drops hidden entries, and the null directory filter
                // keeps the listing to the folder's top level without descending into subfolders.
                ArrayList<File> filesLatestToOld = new ArrayList<>(FileUtils.listFiles((isDownload ? AppConstant.downLoadedFolder() : statusFolder), HiddenFileFilter.VISIBLE, null));
                Collections.sort(filesLatestToOld, SortOccurrance.fileDateDescComparator);
                return filesLatestToOld;
            } else {
                return new ArrayList<>();

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<File> fileList) {
            super.onPostExecute(fileList);
            // The adapter below is built on this same list, so removals made later in
            // onActivityResult act on this load's files.
            files = fileList;
            // The layout manager and adapter are recreated on every load.
            binding.statusStoryList.setLayoutManager(new LinearLayoutManager(MainActivity.this, RecyclerView.HORIZONTAL, false));

            imageAdapter = new StoryMainAdapter(files, MainActivity.this, false, new StoryMainAdapter.OnImageClick() {
                @Override
                public void onClick(int pos) {

                    // Images hand the whole list to ImageViewActivity through SingleTone along
                    // with the position; videos receive only their own path and the position.
                    if (AppConstant.isImage(fileList.get(pos))) {
                        SingleTone.setFileList(fileList);

                        startActivityForResult(new Intent(MainActivity.this, ImageViewActivity.class)
                                .putExtra(Constants.IS_TOOL, true)
                                .putExtra(Constants.SELCTED_POSITION, pos), Constants.WHATS_CLEAN_REQ_CODE);
                    } else {

                        // Both viewers start with WHATS_CLEAN_REQ_CODE, so any deletion they
                        // report comes back to onActivityResult.
                        startActivityForResult(new Intent(MainActivity.this, VideoViewActivity.class)
                                .putExtra(Constants.IS_TOOL, true)
                                .putExtra(Constants.SELCTED_POSITION, pos)
                                .putExtra(Constants.PATH, fileList.get(pos).getAbsolutePath()), Constants.WHATS_CLEAN_REQ_CODE);

                    }

                }
            });


            binding.statusStoryList.setAdapter(imageAdapter);

        }
    }
}
