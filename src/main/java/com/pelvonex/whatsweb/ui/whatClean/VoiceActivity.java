/*
 * Lists the visible files under the directory named by the WhatsDirectory extra in a RecyclerView
 * through DocumentAdapter. A tap opens the file with DocumentFragment.viewDocument. The list is
 * filled on a background AsyncTask and sorted, and the adapter is refreshed afterwards on the main
 * thread. When the adapter reports a deletion, onBack recomputes the folder's size and file count
 * and returns the updated directory as the result.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.base.BaseFragment;
import com.pelvonex.whatsweb.databinding.FragmentImageBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.ui.adapter.DocumentAdapter;
import com.pelvonex.whatsweb.ui.fragment.DocumentFragment;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;

public class VoiceActivity extends BaseActivity {

    FragmentImageBinding binding;
    WhatsDirectory whatsDirectory;
    /**
     * Empty until GetFileList fills it. The adapter is built around it, and only notified once
     * loading ends.
     */
    public ArrayList<File> fileArrayList = new ArrayList<>();
    DocumentAdapter documentAdapter;
    Context context;
    /**
     * Set by the adapter's onDelete callback; onBack checks it to decide whether to send a result.
     */
    public boolean isDelete = false;


    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_image);
    }

    @Override
    public void init() {
        context = this;
        setToolbar(true);
        // Required extra; its name fills the toolbar and its path is the folder that is scanned.
        whatsDirectory = getIntent().getParcelableExtra(Constants.INTENT_WHAT_TAG);
        setToolbarText(whatsDirectory.getName());
        binding.recylerView.setLayoutManager(new LinearLayoutManager(context));
        documentAdapter = new DocumentAdapter(fileArrayList, context, whatsDirectory, new DocumentAdapter.OnImageClick() {
            @Override
            public void onClick(int pos) {
                DocumentFragment.viewDocument(context, fileArrayList.get(pos).getAbsolutePath());

            }

            @Override
            public void onDelete() {
                isDelete = true;
            }
        });
        binding.recylerView.setAdapter(documentAdapter);
        new GetFileList().execute();
    }


    private class GetFileList extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // With HiddenFileFilter.VISIBLE used for both files and directories, the scan recurses
            // into visible subfolders and leaves out hidden files and hidden folders.
            Collection<File> files = FileUtils.listFiles(new File(whatsDirectory.getPath()), HiddenFileFilter.VISIBLE, HiddenFileFilter.VISIBLE);
            fileArrayList.addAll(files);
            // The list is sorted with SortOccurrance.fileDateDescComparator before the adapter is
            // told about it.
            Collections.sort(fileArrayList, SortOccurrance.fileDateDescComparator);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            documentAdapter.notifyDataSetChanged();
            // Toggles the empty-state view on whether any file was found.
            BaseFragment.noDataView(fileArrayList.size() > 0, binding.noDataView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onBack() {
        if (isDelete) {

            File directory = new File(whatsDirectory.getPath());
            // Size is recomputed from disk because files were deleted; the count comes from the
            // list.
            long filesize = AppConstant.folderSize(directory);
            whatsDirectory.setFoldersize(filesize);
            whatsDirectory.setNumberOfFile(fileArrayList.size());

            // Returns the launching intent with the updated directory under the same key.
            Intent intent = getIntent();
            intent.putExtra(Constants.INTENT_WHAT_TAG, whatsDirectory);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void setOnClick() {

    }
    @Override
    public void onBackPressed() {
        // Back shows an interstitial and does not call super, so the default back handling does
        // not run here.
        showIntertialAds();
    }

}
