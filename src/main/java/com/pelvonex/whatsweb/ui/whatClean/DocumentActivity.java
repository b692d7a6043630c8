/*
 * Lists the files of one WhatsApp media folder, passed in as a WhatsDirectory parcelable, on one
 * or two pager pages. The received page lists the folder itself, and when isBoth is true a sent
 * page lists its SENT_FOLDER subfolder. init sets the page count and tab bar from isBoth, then
 * starts GetFileList, whose onPostExecute attaches the adapter after both lists are sorted. Back
 * presses go to showIntertialAds. When isDelete is set, onBack recomputes the folder size and file
 * count and returns the updated WhatsDirectory as the result before finishing.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityImageBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.ui.fragment.DocumentFragment;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;

public class DocumentActivity extends BaseActivity {
    ActivityImageBinding binding;
    WhatsDirectory whatsDirectory;
    public int NUM_PAGES = 2;
    public ArrayList<File> sentFileList = new ArrayList<>();
    public ArrayList<File> receivedFileList = new ArrayList<>();
    public boolean isDelete = false;

    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
    }

    @Override
    public void init() {
        setToolbar(true);
        loadBannerAd(binding.adview, this);

        // The extra must be present, because a null result here makes the getName call below throw
        // a NullPointerException.
        whatsDirectory = getIntent().getParcelableExtra(Constants.INTENT_WHAT_TAG);
        setToolbarText(whatsDirectory.getName());
        if (whatsDirectory.isBoth()) {
            // With two pages, a limit of 2 keeps both fragments alive while the user switches
            // tabs.
            binding.viewPager.setOffscreenPageLimit(2);
            binding.bottomTab.setVisibility(View.VISIBLE);
            NUM_PAGES = 2;
        } else {
            binding.viewPager.setOffscreenPageLimit(1);
            binding.bottomTab.setVisibility(View.GONE);
            // getCount reads NUM_PAGES, so it must be set before the adapter is created; that
            // happens later, in onPostExecute.
            NUM_PAGES = 1;
        }
        binding.sent.setText(getString(R.string.sent));
        binding.receive.setText(getString(R.string.receive));
        setSelection(true);
        // The listener added below is still in place before any page exists, since onPostExecute
        // runs on the UI thread only after init returns.
        new GetFileList().execute();

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelection(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sent:
                binding.viewPager.setCurrentItem(0);
                setSelection(true);
                break;

            case R.id.receive:
                binding.viewPager.setCurrentItem(1);
                setSelection(false);
                break;
        }
    }

    private void setSelection(boolean status) {
        if (status) {
            binding.sent.setSelected(true);
            binding.receive.setSelected(false);
        } else {
            binding.sent.setSelected(false);
            binding.receive.setSelected(true);

        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so a back press alone does not close the activity here; onBack is
        // the method that calls finish.
        showIntertialAds();
    }

    @Override
    public void onBack() {
        if (isDelete) {
            File file = new File(whatsDirectory.getPath());
            // The size is measured again from disk, but the count comes from the in-memory lists;
            // for example, 3 received and 2 sent gives 5.
            whatsDirectory.setFoldersize(AppConstant.folderSize(file));
            whatsDirectory.setNumberOfFile(receivedFileList.size() + sentFileList.size());
            // The launching intent is reused as the result data, carrying the updated directory
            // under the same key it arrived with.
            Intent intent = getIntent();
            intent.putExtra(Constants.INTENT_WHAT_TAG, whatsDirectory);
            setResult(RESULT_OK, intent);
        }

        finish();
    }


    private class SlidePagerAdapter extends FragmentStatePagerAdapter {

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets its position plus the same WhatsDirectory instance.
            return DocumentFragment.setNewInstance(position, whatsDirectory);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }


    private class GetFileList extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            File file = new File(whatsDirectory.getPath());
            // If the folder is missing, both lists keep their initial empty values and the pages
            // show nothing.
            if (file.exists()) {
                // Subfolders are not searched, so files inside SENT_FOLDER do not appear in the
                // received list.
                receivedFileList = new ArrayList<>(FileUtils.listFiles(file, HiddenFileFilter.VISIBLE, null));
                if (whatsDirectory.isBoth()) {
                    File sentFolder = new File(whatsDirectory.getPath(), Constants.SENT_FOLDER);
                    if (sentFolder.exists()) {
                        sentFileList = new ArrayList<>(FileUtils.listFiles(sentFolder, HiddenFileFilter.VISIBLE, null));
                    } else {
                        // A missing sent folder gives an empty sent page instead of an error.
                        sentFileList = new ArrayList<>();
                    }
                }

                Collections.sort(receivedFileList, SortOccurrance.fileDateDescComparator);
                // sentFileList is never null here: it is either the initial empty list or one
                // assigned just above.
                Collections.sort(sentFileList, SortOccurrance.fileDateDescComparator);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            binding.viewPager.setAdapter(new SlidePagerAdapter(getSupportFragmentManager()));
        }
    }
}
