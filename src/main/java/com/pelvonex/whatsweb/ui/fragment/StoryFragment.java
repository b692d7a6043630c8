/*
 * Shows the images, videos or saved items of the host StatusStoryActivity, chosen by tab position,
 * and opens a tapped item in the image or video viewer with IS_TOOL set. Tabs 0 and 1 keep the
 * activity's own list objects, while tab 3 copies the saved entries into this fragment's list; any
 * other position leaves the list empty. Only date sorting is offered. Deletions come back through
 * onActivityResult, which removes one item by index or reloads from SingleTone and then flags the
 * activity.
 */
package com.pelvonex.whatsweb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseFragment;
import com.pelvonex.whatsweb.databinding.FragmentImageBinding;
import com.pelvonex.whatsweb.ui.adapter.StoryAdapter;
import com.pelvonex.whatsweb.ui.story.StatusStoryActivity;
import com.pelvonex.whatsweb.ui.whatClean.ImageViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.VideoViewActivity;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SingleTone;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StoryFragment extends BaseFragment {
    FragmentImageBinding binding;
    ArrayList<File> fileArrayList = new ArrayList<>();
    StoryAdapter imageAdapter;
    /**
     * Decides both the adapter mode and which viewer a tap opens. It is set only in init, before
     * the adapter is built.
     */
    boolean isVideo = false;

    /**
     * Unlike the other tabs, only the position is stored; no directory is needed.
     */
    public static StoryFragment setNewInstance(int position) {
        StoryFragment fragment = new StoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_image, container, false);
    }

    @Override
    public void init() {
        int position = getArguments().getInt("Position");
        if (getActivity() instanceof StatusStoryActivity) {
            // The mapping is 0 for images, 1 for videos and 3 for saved items. Position 2 or any
            // other value keeps the empty list and isVideo false.
            if (position == 0) {
                isVideo = false;
                fileArrayList = ((StatusStoryActivity) getActivity()).imageList;
            } else if (position == 1) {
                isVideo = true;
                fileArrayList.addAll(((StatusStoryActivity) getActivity()).videoList);
                // After this line the field refers to the activity's videoList itself, so sorting
                // this tab reorders that list.
                fileArrayList = ((StatusStoryActivity) getActivity()).videoList;
            } else if (position == 3) {
                isVideo = true;
                // Copies the saved entries into the fragment's own list, so sorting here leaves
                // the order of the activity's dowanLoadedList alone. Because isVideo is true,
                // these items open in the video viewer.
                fileArrayList.addAll(((StatusStoryActivity) getActivity()).dowanLoadedList);
            }
        }
        noDataView(fileArrayList.size() > 0, binding.noDataView);
        imageAdapter = new StoryAdapter(fileArrayList, context, isVideo, new StoryAdapter.OnImageClick() {
            @Override
            public void onClick(int position) {
                // Images hand the list over through SingleTone and pass only the index. Videos
                // pass the index plus that file's path.
                if (!isVideo) {
                    SingleTone.setFileList(fileArrayList);
                    startActivityForResult(new Intent(context, ImageViewActivity.class)
                            .putExtra(Constants.IS_TOOL, true)
                            .putExtra(Constants.SELCTED_POSITION, position), Constants.WHATS_CLEAN_REQ_CODE);
                } else {
                    startActivityForResult(new Intent(context, VideoViewActivity.class)
                            .putExtra(Constants.IS_TOOL, true)
                            .putExtra(Constants.SELCTED_POSITION, position)
                            .putExtra(Constants.PATH, fileArrayList.get(position).getAbsolutePath()), Constants.WHATS_CLEAN_REQ_CODE);
                }
            }

            @Override
            public void onDelete() {
                if (getActivity() instanceof StatusStoryActivity) {
                    ((StatusStoryActivity) getActivity()).isDelete = true;
                }
            }
        });
        binding.recylerView.setAdapter(imageAdapter);
    }

    @Override
    public View getBinding() {
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setOnClick() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.sort_menu, menu);
        // The name sort items are hidden because onOptionsItemSelected here handles only the two
        // date sorts.
        menu.findItem(R.id.sortByNameAsc).setVisible(false);
        menu.findItem(R.id.sortByNameDesc).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sorts the list in place and redraws every row; any other id changes nothing.
        switch (item.getItemId()) {
            case R.id.sortByDateAsc:
                Collections.sort(fileArrayList, SortOccurrance.fileDateAscComparator);
                imageAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByDateDesc:
                Collections.sort(fileArrayList, SortOccurrance.fileDateDescComparator);
                imageAdapter.notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.WHATS_CLEAN_REQ_CODE) {
            if (data != null) {
                if (data.getBooleanExtra(Constants.IS_DELETED, false)) {
                    // With a position, remove(int) drops that index. For example, deleting index 0
                    // of three items leaves two, and the rest move up one row.
                    if (data.hasExtra(Constants.SELCTED_POSITION)) {
                        int delPosition = data.getIntExtra(Constants.SELCTED_POSITION, 0);
                        fileArrayList.remove(delPosition);
                        imageAdapter.notifyItemRemoved(delPosition);
                    } else {
                        // Without a position, the list SingleTone holds replaces the adapter's
                        // list.
                        imageAdapter.setFilesList(SingleTone.getArrayList());
                        imageAdapter.notifyDataSetChanged();
                    }
                    // Set after either branch, so the activity learns of every reported deletion.
                    if (getActivity() instanceof StatusStoryActivity)
                        ((StatusStoryActivity) getActivity()).isDelete = true;
                }
            }
        }
    }

}
