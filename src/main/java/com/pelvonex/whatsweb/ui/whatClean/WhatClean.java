/*
 * Shows a fixed list of chat-app storage folders with each folder's file count and size and the
 * totals over all of them, and opens a detail screen when a folder row is tapped. init sets up a
 * native ads manager, builds the adapter over whatsDirectoryArrayList and starts GetFileSize. That
 * task fills the list on the main thread, measures each folder on a background thread, then shows
 * the totals and attaches the adapter. numberOfFile and totalSize are running totals shared by the
 * task and onActivityResult, which swaps in the entry a detail screen returns and shifts the
 * totals by the difference.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityWhatsDirBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.ui.adapter.WhatDirAdapter;
import com.pelvonex.whatsweb.utill.AdConstant;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.ProgressDialog;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;

import static com.pelvonex.whatsweb.utill.Constants.INTENT_WHAT_TAG;
import static com.pelvonex.whatsweb.utill.Constants.WHATS_CLEAN_REQ_CODE;

public class WhatClean extends BaseActivity implements NativeAdsManager.Listener {

    ActivityWhatsDirBinding binding;
    WhatDirAdapter whatDirAdapter;
    /**
     * Backs the adapter, and ad rows sit in it at fixed places; itemClickIntent indexes it
     * directly with the adapter position, so the two must stay in step.
     */
    ArrayList<WhatsDirectory> whatsDirectoryArrayList = new ArrayList<>();
    /**
     * Running totals over every folder entry, reset in onPreExecute and adjusted by the difference
     * in onActivityResult.
     */
    long numberOfFile = 0;
    long totalSize = 0;
    private NativeAdsManager mNativeAdsManager;

    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public void onAdsLoaded() {
        // Ads arrive asynchronously, so the list is redrawn to let ad rows show them; the check
        // covers the adapter not existing yet.
        if (whatDirAdapter != null)
            whatDirAdapter.notifyDataSetChanged();
    }

    /**
     * set binding layout
     */
    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(WhatClean.this, R.layout.activity_whats_dir);
    }

    /**
     * initialize on create
     */
    @Override
    public void init() {
        setSupportActionBar(binding.toolbar);
        setToolbar(true);
        setToolbarText(getString(R.string.whatsCleaner));
        // Asks for 2 native ads; the list built in GetFileSize holds two NATIVE_AD rows.
        mNativeAdsManager = new NativeAdsManager(WhatClean.this, AdConstant.AD_NATIVE, 2);
        mNativeAdsManager.loadAds();

        mNativeAdsManager.setListener(this);
        whatDirAdapter = new WhatDirAdapter(whatsDirectoryArrayList, mNativeAdsManager, this, new WhatDirAdapter.WhatsDirClickListner() {
            @Override
            public void onItemClick(int position) {
                itemClickIntent(position);
            }
        });
        // The adapter is attached to the RecyclerView only in onPostExecute, once sizes are known.
        new GetFileSize().execute();
    }

    /**
     * set onclick listener
     */
    @Override
    public void setOnClick() {
    }


    @Override
    public void onBack() {
    }


    @Override
    public void onClick(View view) {
    }


    /**
     * opens the screen matching the type of the clicked directory
     *
     * @param index position of the clicked directory
     */
    private void itemClickIntent(int index) {
        WhatsDirectory whatsDirectory = whatsDirectoryArrayList.get(index);
        // Any other type, such as the NATIVE_AD rows, opens nothing.
        if (whatsDirectory.getType() == WhatsDirectory.IMAGES || whatsDirectory.getType() == WhatsDirectory.VIDEOS || whatsDirectory.getType() == WhatsDirectory.GIFS || whatsDirectory.getType() == WhatsDirectory.WALL_PAPER || whatsDirectory.getType() == WhatsDirectory.STICKERS || whatsDirectory.getType() == WhatsDirectory.PROFILE_PHOTO) {
            // The detail screen gets the entry as an extra and may hand back an updated one under
            // the same key, which onActivityResult picks up through WHATS_CLEAN_REQ_CODE.
            startActivityForResult(new Intent(WhatClean.this, ImageActivity.class).putExtra(INTENT_WHAT_TAG, whatsDirectory), WHATS_CLEAN_REQ_CODE);
        } else if (whatsDirectory.getType() == WhatsDirectory.DOCUMENTS) {
            startActivityForResult(new Intent(WhatClean.this, DocumentActivity.class).putExtra(INTENT_WHAT_TAG, whatsDirectory), WHATS_CLEAN_REQ_CODE);
        } else if (whatsDirectory.getType() == WhatsDirectory.AUDIOS) {
            // Audio folders reuse the document screen rather than a screen of their own.
            startActivityForResult(new Intent(WhatClean.this, DocumentActivity.class).putExtra(INTENT_WHAT_TAG, whatsDirectory), WHATS_CLEAN_REQ_CODE);
        } else if (whatsDirectory.getType() == WhatsDirectory.VOICE_NOTE || whatsDirectory.getType() == WhatsDirectory.DATABASES) {
            startActivityForResult(new Intent(WhatClean.this, VoiceActivity.class).putExtra(INTENT_WHAT_TAG, whatsDirectory), WHATS_CLEAN_REQ_CODE);
        }
    }


    /**
     * update activity result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no intent changes nothing.
        if (data != null) {
            if (requestCode == WHATS_CLEAN_REQ_CODE) {
                WhatsDirectory updatedDir = data.getParcelableExtra(INTENT_WHAT_TAG);
                // The returned entry is a new object built from the parcel, so indexOf has to find
                // it through WhatsDirectory.equals; the entry must be found, because an index of
                // -1 would make get throw.
                int index = whatsDirectoryArrayList.indexOf(updatedDir);
                // Removes the old counts and adds the new ones; example: total 120 files, entry
                // had 40 and now has 25, so 120 - 40 + 25 = 105. Size is adjusted the same way.
                numberOfFile -= whatsDirectoryArrayList.get(index).getNumberOfFile();
                numberOfFile += updatedDir.getNumberOfFile();
                totalSize -= whatsDirectoryArrayList.get(index).getFoldersize();
                totalSize += updatedDir.getFoldersize();
                binding.totalFiles.setText("Total Files: " + numberOfFile);
                binding.fileSize.setText(AppConstant.getFileSize(totalSize));
                // Storing the updated entry makes the next adjustment subtract the new counts, not
                // the old ones.
                whatsDirectoryArrayList.set(index, updatedDir);
                whatDirAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * getFileSize
     */
    @SuppressLint("StaticFieldLeak")
    private class GetFileSize extends AsyncTask {

       ProgressDialog progressDialog;

       @Override
       protected void onPreExecute() {
           super.onPreExecute();
           // Totals start from zero before the background sum adds to them.
           numberOfFile = 0;
           totalSize = 0;

           progressDialog = new ProgressDialog(WhatClean.this);
           // Stays up while folders are measured and is dismissed in onPostExecute.
           progressDialog.showDialog();
           // The order added here is the display order; the empty NATIVE_AD entries are ad rows
           // placed between groups.
           whatsDirectoryArrayList.add(new WhatsDirectory("Images", "/WhatsApp/Media/WhatsApp Images", WhatsDirectory.IMAGES, R.drawable.images, R.drawable.storage_image_bg, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("Videos", "/WhatsApp/Media/WhatsApp Video", WhatsDirectory.VIDEOS, R.drawable.videos, R.drawable.storage_video_bg, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("Audios", "/WhatsApp/Media/WhatsApp Audio", WhatsDirectory.AUDIOS, R.drawable.audios, R.drawable.storage_audio_bg, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("", "", WhatsDirectory.NATIVE_AD, 0, 0, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("Voice Notes", "/WhatsApp/Media/WhatsApp Voice Notes", WhatsDirectory.VOICE_NOTE, R.drawable.voices, R.drawable.storage_voice_bg, false));
           whatsDirectoryArrayList.add(new WhatsDirectory("Documents", "/WhatsApp/Media/WhatsApp Documents", WhatsDirectory.DOCUMENTS, R.drawable.documents, R.drawable.storage_document_bg, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("Databases", "/WhatsApp/Databases", WhatsDirectory.DATABASES, R.drawable.databases, R.drawable.storage_database_bg, false));
           whatsDirectoryArrayList.add(new WhatsDirectory("Animated Gifs", "/WhatsApp/Media/WhatsApp Animated Gifs", WhatsDirectory.GIFS, R.drawable.gifs, R.drawable.storage_gif_bg, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("", "", WhatsDirectory.NATIVE_AD, 0, 0, true));
           whatsDirectoryArrayList.add(new WhatsDirectory("Profile Photos", "/WhatsApp/Media/WhatsApp Profile Photos", WhatsDirectory.PROFILE_PHOTO, R.drawable.profiles, R.drawable.storage_profile_bg, false));
           whatsDirectoryArrayList.add(new WhatsDirectory("WallPaper", "/WhatsApp/Media/WallPaper", WhatsDirectory.WALL_PAPER, R.drawable.wallpapers, R.drawable.storage_wallpaper_bg, false));
           whatsDirectoryArrayList.add(new WhatsDirectory("Stickers", "/WhatsApp/Media/WhatsApp Stickers", WhatsDirectory.STICKERS, R.drawable.sticker, R.drawable.storage_sticker_bg, false));
       }

       @Override
       protected Object doInBackground(Object[] params) {
           // Runs on a background thread; the UI reads the totals only in onPostExecute, after
           // this has finished.
           getFileSize();
           return null;
       }

       @Override
       protected void onPostExecute(Object o) {
           super.onPostExecute(o);
           binding.totalFiles.setText("Total Files: " + numberOfFile);
           binding.fileSize.setText(AppConstant.getFileSize(totalSize));
           // Attaching the adapter here means rows appear only after every folder has been
           // measured.
           binding.recylerView.setAdapter(whatDirAdapter);
           progressDialog.dismissDialog();
       }

        // NATIVE_AD entries are ad rows without a folder
        private void getFileSize()
        {
            ArrayList<File> arrayList;
            for (int i = 0; i < whatsDirectoryArrayList.size(); i++)
            {
                WhatsDirectory wd = whatsDirectoryArrayList.get(i);

                if (wd.getType() != WhatsDirectory.NATIVE_AD) {
                    File f = new File(wd.getPath());
                    // A folder that does not exist keeps whatever size and count its entry already
                    // holds, and those still go into the totals.
                    if (f.exists()) {
                        wd.setFoldersize(AppConstant.folderSize(f));
                        // With VISIBLE as both the file and the directory filter, this counts
                        // non-hidden files through all non-hidden subfolders; directories
                        // themselves and anything under a hidden folder are not counted.
                        arrayList = new ArrayList<>(FileUtils.listFiles(f, HiddenFileFilter.VISIBLE, HiddenFileFilter.VISIBLE));
                        wd.setNumberOfFile(arrayList.size());
                    }
                    whatsDirectoryArrayList.set(i, wd);
                    numberOfFile += wd.getNumberOfFile();
                    totalSize += wd.getFoldersize();
                }
            }
        }

    }
}
