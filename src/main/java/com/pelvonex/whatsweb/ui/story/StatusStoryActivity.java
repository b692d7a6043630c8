/*
 * Shows status media in a two-page ViewPager, reading either the hidden .Statuses folder under the
 * WhatsApp directory or, when the IS_DOWNLOADED extra is true, the downloaded-status folder. init
 * sets the toolbar title from that flag, links page changes to the tab highlight, and starts
 * GetFileList. GetFileList sorts the folder's visible files into imageList and videoList on a
 * background thread. The pager adapter is attached in onPostExecute, so pages are created only
 * after both lists are filled and sorted. The toolbar menu opens a new copy of this activity in
 * downloaded mode.
 */
package com.pelvonex.whatsweb.ui.story;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;
import com.pelvonex.whatsweb.databinding.ActivityImageBinding;
import com.pelvonex.whatsweb.ui.fragment.StoryFragment;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.HiddenFileFilter;

public class StatusStoryActivity extends BaseActivity {
    ActivityImageBinding binding;
    /**
     * Always 2 in this class; getCount returns it, giving one page per tab.
     */
    public int NUM_PAGES = 2;
    public ArrayList<File> imageList = new ArrayList<>();
    public ArrayList<File> videoList = new ArrayList<>();
    public ArrayList<File> dowanLoadedList = new ArrayList<>();
    boolean isDownloaded = false;
    /**
     * When true, onBackPressed sets RESULT_OK with videoList attached before the activity closes.
     */
    public boolean isDelete = false;


    @Override
    public void setBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image);
    }

    @Override
    public void init() {
        setToolbar(true);
        loadBannerAd(binding.adview, this);

        // Defaults to false, so an intent without the extra shows the WhatsApp status folder.
        isDownloaded = getIntent().getBooleanExtra(Constants.IS_DOWNLOADED, false);
        if (isDownloaded) {
            setToolbarText(getString(R.string.downloadStatus));
        } else {
            setToolbarText(getString(R.string.whatsappStatus));
        }
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to the sent tab and every other page to the receive tab.
                setSelection(position == 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first tab before any adapter exists, matching the page the pager will
        // open on.
        setSelection(true);
        // The pager stays empty until this task's onPostExecute sets the adapter.
        new GetFileList().execute();
    }

    @Override
    public void onBack() {
    }


    @Override
    public void setOnClick() {
    }

    /**
     * Exactly one of the two tabs is selected after each call; true selects sent and false selects
     * receive.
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


    private class SlidePagerAdapter extends FragmentStatePagerAdapter {

        public SlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A state pager adapter may destroy off-screen pages and call this again, so each call
            // builds a fresh fragment for the position.
            return StoryFragment.setNewInstance(position);
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.downloaded, menu);

        if (isDownloaded) {
            // Hidden in downloaded mode so that screen cannot open another downloaded screen on
            // top of itself.
            menu.findItem(R.id.downloaded).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.downloaded) {
            // Starts a new instance of this same class with the flag set to true, rather than
            // reloading the current one.
            startActivity(new Intent(this, StatusStoryActivity.class).putExtra(Constants.IS_DOWNLOADED, true));
        }
        return super.onOptionsItemSelected(item);
    }

    private class GetFileList extends AsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            File file = new File(AppConstant.whatsAppDir() + "/Media/.Statuses");

            if (isDownloaded) {
                // Downloaded mode replaces the statuses path entirely, so only one folder is ever
                // scanned.
                file = AppConstant.downLoadedFolder();
            }

            if (!file.exists()) {
                // FileUtils.listFiles rejects a path that is not a directory, so a missing folder
                // is created first; a new folder simply yields an empty list.
                file.mkdirs();
            }

            // A null directory filter means subfolders are not searched, and
            // HiddenFileFilter.VISIBLE drops hidden files, so only visible top-level files are
            // returned.
            ArrayList<File> fileList = new ArrayList<>(FileUtils.listFiles(file, HiddenFileFilter.VISIBLE, null));

            for (File f : fileList) {
                Log.i("doInBackground", "doInBackground: " + f);
                // Files for which neither check returns true are left out of both lists.
                if (AppConstant.isImage(f)) {
                    imageList.add(f);
                }
                if (AppConstant.isVideo(f)) {
                    videoList.add(f);
                }
            }


            // Sorting runs here on the background thread, before onPostExecute hands the lists to
            // the pager.
            Collections.sort(imageList, SortOccurrance.fileDateDescComparator);
            Collections.sort(videoList, SortOccurrance.fileDateDescComparator);
            return null;
        }


        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // onPostExecute runs on the UI thread after doInBackground returns, so the adapter is
            // created only once both lists are complete.
            binding.viewPager.setAdapter(new SlidePagerAdapter(getSupportFragmentManager()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sent:
                // Moving the pager also fires onPageSelected, which applies the same selection
                // again.
                binding.viewPager.setCurrentItem(0);
                setSelection(true);
                break;

            case R.id.receive:
                binding.viewPager.setCurrentItem(1);
                setSelection(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        if (isDelete) {
            Intent intent = getIntent();
            // An ArrayList of File is Serializable, so the whole video list travels in the result
            // intent.
            intent.putExtra("", videoList);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }


}
