/*
 * Shows one tab of image or video files from the host ImageActivity and opens a tapped item in a
 * full-screen viewer. setNewInstance stores a tab position and a WhatsDirectory, and init uses
 * them to choose the activity's sent or received list, keeping that same list object. The
 * directory's type decides whether taps go to VideoViewActivity or ImageViewActivity. Both viewers
 * are started for a result, and onActivityResult then removes one deleted item by index or reloads
 * the list from SingleTone, and marks the activity as having deletions.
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
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.ui.adapter.ImageAdapter;
import com.pelvonex.whatsweb.ui.whatClean.ImageActivity;
import com.pelvonex.whatsweb.ui.whatClean.ImageViewActivity;
import com.pelvonex.whatsweb.ui.whatClean.VideoViewActivity;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SingleTone;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageFragment extends BaseFragment {
    FragmentImageBinding binding;
    /**
     * Starts empty and stays empty when the host is not an ImageActivity.
     */
    ArrayList<File> fileArrayList = new ArrayList<>();
    ImageAdapter imageAdapter;
    int type = 1;

    /**
     * init reads both values back without a null check, so the fragment has to be built through
     * this method.
     */
    public static ImageFragment setNewInstance(int position, WhatsDirectory directory) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Position", position);
        bundle.putParcelable(Constants.INTENT_WHAT_TAG, directory);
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
        WhatsDirectory directory = getArguments().getParcelable(Constants.INTENT_WHAT_TAG);
        // This local shadows the type field, and it is the value the click handler below captures.
        int type = directory.getType();
        if (getActivity() instanceof ImageActivity) {
            // Position 0 is the sent tab only when the directory has both folders. Otherwise, for
            // example position 0 with isBoth() false, the received list is used.
            if (position == 0 && directory.isBoth()) {
                // Shares the activity's list object, so sorts and removals here change the
                // activity's list as well.
                fileArrayList = ((ImageActivity) getActivity()).sentFileList;
            } else {
                fileArrayList = ((ImageActivity) getActivity()).receivedFileList;
            }
        }
        // True when at least one file is listed.
        noDataView(fileArrayList.size() > 0, binding.noDataView);
        imageAdapter = new ImageAdapter(fileArrayList, context, type, new ImageAdapter.OnImageClick() {
            @Override
            public void onClick(int position) {
                if (type == WhatsDirectory.VIDEOS) {
                    // Videos go to the viewer with both the clicked position and that one file's
                    // absolute path.
                    startActivityForResult(new Intent(context, VideoViewActivity.class)
                            .putExtra(Constants.SELCTED_POSITION, position)
                            .putExtra(Constants.PATH, fileArrayList.get(position).getAbsolutePath()), Constants.WHATS_CLEAN_REQ_CODE);
                } else {
                    // For images the Intent carries only the position, so the whole list is put in
                    // SingleTone first to give the index a list to refer to.
                    SingleTone.setFileList(fileArrayList);
                    startActivityForResult(new Intent(context, ImageViewActivity.class).putExtra(Constants.SELCTED_POSITION, position), Constants.WHATS_CLEAN_REQ_CODE);
                }
            }

            @Override
            public void onDelete() {
                if (getActivity() instanceof ImageActivity) {
                    ((ImageActivity) getActivity()).isDelete = true;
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case sorts the shared list in place and then tells the adapter to redraw every row.
        // The super result is returned whether or not an item matched.
        switch (item.getItemId()) {
            case R.id.sortByDateAsc:
                Collections.sort(fileArrayList, SortOccurrance.fileDateAscComparator);
                imageAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByDateDesc:
                Collections.sort(fileArrayList, SortOccurrance.fileDateDescComparator);
                imageAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByNameAsc:
                Collections.sort(fileArrayList, SortOccurrance.fileSizeAscComparator);
                imageAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByNameDesc:
                Collections.sort(fileArrayList, SortOccurrance.fileSizeDescComparator);
                imageAdapter.notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both viewers start with WHATS_CLEAN_REQ_CODE, so a result here may come from either one.
        if (requestCode == Constants.WHATS_CLEAN_REQ_CODE) {
            if (data != null) {
                if (data.getBooleanExtra(Constants.IS_DELETED, false)) {
                    // With a position, only that item is removed through the remove(int) index
                    // overload. For example, deleting position 2 of five files leaves four, and
                    // the later rows shift up by one.
                    if (data.hasExtra(Constants.SELCTED_POSITION)) {
                        int delPosition = data.getIntExtra(Constants.SELCTED_POSITION, 0);
                        fileArrayList.remove(delPosition);
                        imageAdapter.notifyItemRemoved(delPosition);
                    } else {
                        // Without a position, the adapter takes the list from SingleTone, which
                        // the image branch filled before starting the viewer.
                        imageAdapter.setFilesList(SingleTone.getArrayList());
                        imageAdapter.notifyDataSetChanged();
                    }
                    // Set after either branch, so every reported deletion reaches the activity.
                    if (getActivity() instanceof ImageActivity)
                        ((ImageActivity) getActivity()).isDelete = true;
                }
            }
        }
    }
}
