/*
 * Shows the image files of one WhatsApp media folder, passed in as a WhatsDirectory parcelable, on
 * one or two pager pages. The received page lists the folder itself, and when isBoth is true a
 * sent page lists its SENT_FOLDER subfolder. init sets the page count and tab bar, adds the page
 * listener, and then starts GetFileList, which fills and sorts both lists off the UI thread before
 * onPostExecute attaches the adapter. Back presses go to showIntertialAds. When isDelete is set,
 * onBack sends back the recomputed size and file count before finishing.
 */
package com.pelvonex.whatsweb.ui.whatClean;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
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
import com.pelvonex.whatsweb.ui.fragment.ImageFragment;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;

public class ImageActivity extends BaseActivity {
    ActivityImageBinding binding;
    WhatsDirectory whatsDirectory;
    /**
     * Overwritten in init to 1 or 2 from isBoth before the adapter reads it through getCount.
     */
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

        // A missing extra makes the getName call below throw a NullPointerException, so callers
        // must always supply it.
        whatsDirectory = getIntent().getParcelableExtra(Constants.INTENT_WHAT_TAG);
        setToolbarText(whatsDirectory.getName());


        if (whatsDirectory.isBoth()) {
            // Two pages need an off-screen limit of 2 and a visible tab bar; single-folder mode
            // hides the bar and keeps one page.
            binding.viewPager.setOffscreenPageLimit(2);
            binding.bottomTab.setVisibility(View.VISIBLE);
            NUM_PAGES = 2;
        } else {
            binding.viewPager.setOffscreenPageLimit(1);
            binding.bottomTab.setVisibility(View.GONE);
            NUM_PAGES = 1;
        }
        binding.sent.setText(getString(R.string.sent));
        binding.receive.setText(getString(R.string.receive));
        // Starts with the sent tab highlighted to match page 0.
        setSelection(true);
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

        // Runs after the listener is registered; the pager has no pages until this task's
        // onPostExecute sets the adapter.
        new GetFileList().execute();

    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onBack() {
        if (isDelete) {
            File file = new File(whatsDirectory.getPath());
            whatsDirectory.setFoldersize(AppConstant.folderSize(file));
            // The total is the current size of both lists, for example 4 received plus 0 sent
            // gives 4, while the size is measured again from disk.
            whatsDirectory.setNumberOfFile(receivedFileList.size() + sentFileList.size());
            Intent intent = getIntent();
            // Reuses the launching intent so the caller reads the updated directory back under the
            // same key.
            intent.putExtra(Constants.INTENT_WHAT_TAG, whatsDirectory);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sent:
                // Moving the pager also triggers onPageSelected, which repeats this selection.
                binding.viewPager.setCurrentItem(0);
                setSelection(true);
                break;

            case R.id.receive:
                binding.viewPager.setCurrentItem(1);
                setSelection(false);
                break;
        }

    }


    /**
     * Keeps exactly one tab selected: true selects sent and false selects receive.
     */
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
        // super is not called, so closing goes through onBack and its finish call, not the default
        // back handling.
        showIntertialAds();
    }

    private class SlidePagerAdapter extends FragmentStatePagerAdapter {

        public SlidePagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page's fragment is resumed; the other page is
            // held at the started state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives its position plus the shared WhatsDirectory.
            return ImageFragment.setNewInstance(position, whatsDirectory);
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


            // Only visible top-level files are taken, because the null directory filter stops
            // recursion, so SENT_FOLDER contents stay out of the received list.
            receivedFileList = new ArrayList<>(FileUtils.listFiles(new File(whatsDirectory.getPath()), HiddenFileFilter.VISIBLE, null));


            if (whatsDirectory.isBoth()) {
                File sentFile = new File(whatsDirectory.getPath(), Constants.SENT_FOLDER);
                if (sentFile.exists()) {
                    sentFileList = new ArrayList<>(FileUtils.listFiles(sentFile, HiddenFileFilter.VISIBLE, null));
                } else {
                    // A missing sent folder leaves the sent page empty.
                    sentFileList = new ArrayList<>();
                }
            }
            // Logs both list sizes after the scan, before sorting.
            Log.i("onBackPressed", "doInBackground: " + receivedFileList.size());
            Log.i("onBackPressed", "doInBackground:sentFileList " + sentFileList.size());
            Collections.sort(receivedFileList, SortOccurrance.fileDateDescComparator);
            Collections.sort(sentFileList, SortOccurrance.fileDateDescComparator);
            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Runs on the UI thread after the scan, so the fragments are created only once the
            // sorted lists are in place.
            binding.viewPager.setAdapter(new SlidePagerAdapter(getSupportFragmentManager()));
        }
    }


}
