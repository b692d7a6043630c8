/*
 * Shows one tab of document files in a list and opens a tapped file in another app. setNewInstance
 * stores a tab position and a WhatsDirectory in the arguments, and init uses them to pick the host
 * DocumentActivity's sent or received list. init keeps that same list object, so sorting from the
 * options menu also reorders the activity's list. A delete reported by the adapter only raises the
 * activity's isDelete flag, and a matching clean-up result swaps the adapter's list for the one
 * held by SingleTone.
 */
package com.pelvonex.whatsweb.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseFragment;
import com.pelvonex.whatsweb.databinding.FragmentImageBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.ui.adapter.DocumentAdapter;
import com.pelvonex.whatsweb.ui.whatClean.DocumentActivity;
import com.pelvonex.whatsweb.utill.Constants;
import com.pelvonex.whatsweb.utill.SingleTone;
import com.pelvonex.whatsweb.utill.SortOccurrance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class DocumentFragment extends BaseFragment {
    FragmentImageBinding binding;
    /**
     * Starts empty and stays empty when the host is not a DocumentActivity, so init then passes
     * false to noDataView instead of calling size() on null.
     */
    ArrayList<File> fileArrayList = new ArrayList<>();
    DocumentAdapter documentAdapter;
    int type = 1;

    /**
     * init reads both the "Position" int and the directory back without a null check and calls
     * isBoth() on the directory, so the fragment has to be built through this method.
     */
    public static DocumentFragment setNewInstance(int position, WhatsDirectory directory) {
        DocumentFragment fragment = new DocumentFragment();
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
        if (getActivity() instanceof DocumentActivity) {
            // Position 0 means the sent tab only when the directory has both folders. For example,
            // position 0 with isBoth() false, or any other position, takes the received list.
            if (position == 0 && directory.isBoth()) {
                // This keeps a reference to the activity's list rather than a copy, so in-place
                // sorts here act on the activity's data.
                fileArrayList = ((DocumentActivity) getActivity()).sentFileList;
            } else {
                fileArrayList = ((DocumentActivity) getActivity()).receivedFileList;
            }
        }
        // Passes true when at least one file is listed; an empty list passes false.
        noDataView(fileArrayList.size() > 0, binding.noDataView);
        // The layout manager must be set before the adapter can lay out rows.
        binding.recylerView.setLayoutManager(new LinearLayoutManager(context));
        documentAdapter = new DocumentAdapter(fileArrayList, context, directory, new DocumentAdapter.OnImageClick() {
            @Override
            public void onClick(int position) {
                // The clicked row position is looked up in fileArrayList, the list handed to the
                // adapter above, and that file's absolute path is opened.
                viewDocument(context, fileArrayList.get(position).getAbsolutePath());
            }

            @Override
            public void onDelete() {
                // Only records that something was deleted; with any other host activity nothing is
                // recorded.
                if (getActivity() instanceof DocumentActivity) {
                    ((DocumentActivity) getActivity()).isDelete = true;
                }
            }
        });
        binding.recylerView.setAdapter(documentAdapter);

    }

    /**
     * Static, needing only a Context and a path. The file is wrapped in a content Uri under the
     * app's FileProvider authority, and the MIME type is asked of the content resolver for that
     * Uri, so the receiving app is chosen by type.
     */
    public static void viewDocument(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(
                context,
                "com.pelvonex.whatsweb.provider",
                new File(path));
        String mimeType = context.getContentResolver().getType(uri);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Lets the receiving app read the content Uri; without this grant it could not open the
        // file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            // When no installed app handles the Intent, startActivity throws
            // ActivityNotFoundException and a long toast is shown instead.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No App found for this type of file.", Toast.LENGTH_LONG).show();
        }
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
        // Each case sorts fileArrayList in place and then tells the adapter to redraw every row.
        // Other item ids change nothing, and the super result is returned for handled items too.
        switch (item.getItemId()) {
            case R.id.sortByDateAsc:
                Collections.sort(fileArrayList, SortOccurrance.fileDateAscComparator);
                documentAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByDateDesc:
                Collections.sort(fileArrayList, SortOccurrance.fileDateDescComparator);
                documentAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByNameAsc:
                Collections.sort(fileArrayList, SortOccurrance.fileSizeAscComparator);
                documentAdapter.notifyDataSetChanged();
                break;
            case R.id.sortByNameDesc:
                Collections.sort(fileArrayList, SortOccurrance.fileSizeDescComparator);
                documentAdapter.notifyDataSetChanged();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only WHATS_CLEAN_REQ_CODE with IS_DELETED true reloads the adapter from SingleTone. Other
        // results and a null Intent are ignored.
        if (requestCode == Constants.WHATS_CLEAN_REQ_CODE) {
            if (data != null) {
                if (data.getBooleanExtra(Constants.IS_DELETED, false)) {
                    documentAdapter.setFilesList(SingleTone.getArrayList());
                    documentAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
