/*
 * Shows a grid of image or video files and lets the user act on several at once. A tap forwards
 * the row's position to OnImageClick, while a long press starts a support action mode whose
 * callback turns multiSelect on; after that, taps toggle files in mSelectedList and each bound row
 * shows its selection shade. The action menu can share the selected files in one intent, or run
 * DeleteSaveAll, an AsyncTask that deletes or copies them off the main thread, drops deleted files
 * from filesList and ends the mode. Ending the mode by any route clears the selection and rebinds
 * every row.
 */
package com.pelvonex.whatsweb.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.HolderImageBinding;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.ProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class StoryAdapter extends RecyclerView.Adapter<StoryAdapter.ImageHolder> {
    /**
     * Backing data; positions passed to OnImageClick index this list. setFilesList swaps the
     * reference without notifying, so the caller has to trigger a rebind.
     */
    ArrayList<File> filesList;
    Context context;
    boolean isVideo;
    OnImageClick onImageClick;
    /**
     * Files currently picked in multi-select mode. Membership uses File.equals, so two File
     * objects with the same path count as one entry.
     */
    protected ArrayList<File> mSelectedList = new ArrayList<>();
    boolean actionModeFlag = false;
    /**
     * True from onCreateActionMode until onDestroyActionMode; decides whether a tap opens a file
     * or toggles it.
     */
    private boolean multiSelect = false;
    /**
     * Toggle state for the select-all item: false means the next press selects every file.
     */
    private boolean selectAll = false;

    public void setFilesList(ArrayList<File> filesList) {
        this.filesList = filesList;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public StoryAdapter(ArrayList<File> files, Context context, boolean isVideo, OnImageClick onImageClick) {
        this.filesList = files;
        this.context = context;
        this.isVideo = isVideo;
        this.onImageClick = onImageClick;
    }

    /**
     * Set in onCreateActionMode; the count title and every finish call go through it.
     */
    public ActionMode actionMode;

    private ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            try {
                // Starting a mode empties any leftover selection before the long-pressed file is
                // added by selectItem.
                mSelectedList.clear();
                multiSelect = true;
                actionMode = mode;
                mode.getMenuInflater().inflate(R.menu.action_menu, menu); //Inflate the menu over action mode
                // The download entry is forced visible whatever the menu resource sets.
                menu.findItem(R.id.download).setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // Each item id is checked separately, and any item, handled or not, reports the click
            // as consumed.
            if (item.getItemId() == R.id.download) {
                allSave();
            }
            if (item.getItemId() == R.id.share) {
                shareAll();
            }
            if (item.getItemId() == R.id.delete) {
                allDelete();
            }
            if (item.getItemId() == R.id.selectAll) {
                selectAllList(item);
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Whether the mode ends by back, done or finish() after a task, this resets all
            // selection state and rebinds every row so the shades disappear.
            multiSelect = false;
            selectAll = false;
            mSelectedList.clear();
            notifyDataSetChanged();
        }

        private void allSave() {
            new DeleteSaveAll(false).execute();
        }

        private void selectAllList(MenuItem menuItem) {
            // Example: with 5 files, the first press fills the selection with all 5, shows the
            // done-all icon and sets the title to 5; the next press leaves it empty and sets the
            // title to 0 without closing the mode.
            mSelectedList.clear();
            if (!selectAll) {
                mSelectedList.addAll(filesList);
                menuItem.setIcon(R.drawable.ic_done_all);
            } else {
                menuItem.setIcon(R.drawable.ic_select_all);
            }
            selectAll = !selectAll;
            notifyDataSetChanged();
            if (actionMode != null) {
                actionMode.setTitle("" + mSelectedList.size());

            }
        }

        private void allDelete() {
            // The deletion task starts only from the listener's onDelete callback, and this cast
            // requires the context to be an Activity.
            AppConstant.deleteFile((Activity) context, new AppConstant.DeleteClickListner() {
                @Override
                public void onDelete() {
                    new DeleteSaveAll(true).execute();
                }
            });

        }


        private void shareAll() {
            // One ACTION_SEND_MULTIPLE intent carries every selected file, and its mime family
            // follows isVideo.
            Intent intentShareFile = new Intent();
            intentShareFile.setAction(Intent.ACTION_SEND_MULTIPLE);
            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            intentShareFile.setType(isVideo ? "video/*" : "image/*");
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : mSelectedList) {
                // Above API 23 each file is shared as a content URI from the app's FileProvider
                // authority; at 23 and below a plain file URI is used.
                if (Build.VERSION.SDK_INT > 23) {
                    uris.add(FileProvider.getUriForFile(context, "com.pelvonex.whatsweb.provider", file));
                } else {
                    uris.add(Uri.fromFile(file));
                }
            }
            intentShareFile.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            context.startActivity(intentShareFile);
        }

        class DeleteSaveAll extends AsyncTask {
            /**
             * Sized from the selection when the task is built. Slot i stays null unless file i of
             * mSelectedList succeeded, so the indexes line up with the selection.
             */
            String[] filepathRefresh = new String[mSelectedList.size()];
            ProgressDialog progressDialog;
            boolean isDelete = true;

            public DeleteSaveAll(boolean isDelete) {
                this.isDelete = isDelete;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress dialog opens on the UI thread before the background work and is
                // dismissed in onPostExecute.
                progressDialog = new ProgressDialog(context);
                progressDialog.showDialog();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                if (isDelete) {
                    // An item leaves filesList (in onPostExecute) only when its file was deleted,
                    // so a failed delete keeps its row.
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        File file = mSelectedList.get(i);
                        if (AppConstant.deleteFile(context, file.getPath())) {
                            filepathRefresh[i] = file.getAbsolutePath();
                        }
                    }
                } else {
                    // Save mode copies each selected file into the downloads folder and records
                    // the copy's path.
                    File savedFolder = AppConstant.downLoadedFolder();
                    for (int i = 0; i < mSelectedList.size(); i++) {
                        File file = mSelectedList.get(i);
                        try {
                            FileUtils.copyFileToDirectory(file, savedFolder);
                            // Example: file a.jpg copied into folder /x/Saved records
                            // /x/Saved/a.jpg.
                            filepathRefresh[i] = savedFolder.getAbsolutePath() + "/" + file.getName();
                            Log.i("doInBackground", "doInBackground: " + filepathRefresh[i]);
                        } catch (IOException | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The gallery learns of the deleted or saved paths. Only a delete changes
                // filesList, so only then does the list rebind.
                AppConstant.refreshGallary(context, filepathRefresh);
                if (isDelete) {
                    // Removal must run before actionMode.finish(), whose onDestroyActionMode
                    // clears mSelectedList and would leave nothing to look up by index.
                    for (int i = 0; i < filepathRefresh.length; i++) {
                        if (filepathRefresh[i] != null)
                            filesList.remove(mSelectedList.get(i));
                    }
                    notifyDataSetChanged();
                }
                if (actionMode != null) {
                    actionMode.finish();
                }
                progressDialog.dismissDialog();
                // The listener hears onDelete after every run, save runs included.
                onImageClick.onDelete();
            }
        }
    };

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        holder.binding.setModel(filesList.get(position));
        // Selected rows get a checked box and a visible shade. Other rows hide the shade with
        // INVISIBLE, so the row keeps its layout size.
        if (mSelectedList.contains(filesList.get(position))) {
            holder.binding.cbx.setSelected(true);
            holder.binding.shadow.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cbx.setSelected(false);
            holder.binding.shadow.setVisibility(View.INVISIBLE);
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty grid.
        return filesList != null ? filesList.size() : 0;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        HolderImageBinding binding;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // isVideo is read once per holder, so either every row in this adapter shows the play
            // marker or none does; the audio marker is always hidden.
            if (isVideo) {
                binding.videoPlay.setVisibility(View.VISIBLE);
            } else {
                binding.videoPlay.setVisibility(View.GONE);
            }
            binding.audioView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the row's current position is
                    // used rather than the one it had when bound.
                    if (!multiSelect)
                        onImageClick.onClick(getAdapterPosition());
                    else
                        selectItem(filesList.get(getAdapterPosition()));
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // A long press while already selecting is consumed and does nothing. Otherwise
                    // it opens the mode, which turns on multiSelect, and then selects the pressed
                    // file.
                    if (!multiSelect) {
                        AppCompatActivity activity = (AppCompatActivity) view.getContext();
                        activity.startSupportActionMode(actionModeCallbacks);
                        selectItem(filesList.get(getAdapterPosition()));

                    }
                    return true;
                }
            });

        }

        /**
         * Toggles the file only in multi-select mode, refreshes the count title, and closes the
         * mode when the count reaches zero; for example, unselecting the only picked file ends it.
         * Only that file's row is rebound, found by its index in filesList.
         */
        public void selectItem(File file) {
            if (multiSelect) {
                if (mSelectedList.contains(file)) {
                    mSelectedList.remove(file);
                } else {
                    mSelectedList.add(file);
                }
            }
            if (actionMode != null) {
                actionMode.setTitle("" + mSelectedList.size());
                if (mSelectedList.size() == 0) {
                    actionMode.finish();
                }
            }
            notifyItemChanged(filesList.indexOf(file));
        }
    }

    /**
     * Callbacks to the host: onClick gets an adapter position into filesList, and onDelete fires
     * after a save or delete task ends.
     */
    public interface OnImageClick {
        void onClick(int pos);

        void onDelete();
    }
}
