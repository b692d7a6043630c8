/*
 * Shows media files as RecyclerView rows with a per-type look, and lets the user select several
 * rows through a support action mode to share or delete them. The int type is compared with
 * WhatsDirectory constants to pick the video, audio or image layout and the MIME type used for
 * sharing. A tap opens the file through OnImageClick, or toggles its selection while multiSelect
 * is set. A long press starts the mode and selects that file. The holders, the mode callback and
 * the DeleteAll task all read and change mSelectedList, multiSelect and selectAll. A confirmed
 * delete runs on a background thread and then removes the deleted files from the list.
 */
package com.pelvonex.whatsweb.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.HolderImageBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.ProgressDialog;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    /**
     * Rows come from this list; null gives zero items.
     */
    ArrayList<File> filesList;
    Context context;
    public ActionMode actionMode;
    OnImageClick onImageClick;
    /**
     * Compared with File.equals, so two File objects with the same path count as one selection.
     */
    protected ArrayList<File> mSelectedList = new ArrayList<>();
    boolean actionModeFlag = false;
    /**
     * Set only between onCreateActionMode and onDestroyActionMode; it decides whether a tap opens
     * or toggles.
     */
    private boolean multiSelect = false;
    private boolean selectAll = false;
    /**
     * Compared with WhatsDirectory constants; it sets both the holder layout and the share MIME
     * type.
     */
    int type;

    public ImageAdapter(ArrayList<File> files, Context context, int type, OnImageClick onImageClick) {
        this.filesList = files;
        this.context = context;
        this.onImageClick = onImageClick;
        this.type = type;
    }

    /**
     * Replaces the reference without notifying, so the caller has to refresh the rows.
     */
    public void setFilesList(ArrayList<File> filesList){
        this.filesList = filesList;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_image, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Each bind sets the shadow and checkbox again from the selection, so recycled holders
        // show the right state.
        holder.binding.setModel(filesList.get(position));
        if (mSelectedList.contains(filesList.get(position))) {
            holder.binding.cbx.setSelected(true);
            holder.binding.shadow.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cbx.setSelected(false);
            holder.binding.shadow.setVisibility(View.INVISIBLE);
        }
        // Forces the binding to apply at once, before the row is drawn.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return filesList != null ? filesList.size() : 0;
    }

    public interface OnImageClick {
        public void onClick(int position);

        public void onDelete();
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        HolderImageBinding binding;

        public ImageHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // All holders share the adapter's type, so these views are set once at creation. VIDEOS
            // shows the play marker, and AUDIOS and VOICE_NOTE swap the media image for the audio view.
            // Any other type keeps the layout's defaults.
            if (type == WhatsDirectory.VIDEOS) {
                binding.videoPlay.setVisibility(View.VISIBLE);
            }
            if (type == WhatsDirectory.AUDIOS || type == WhatsDirectory.VOICE_NOTE) {
                binding.audioView.setVisibility(View.VISIBLE);
                binding.imageViewMedia.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index, which filesList.get uses
                    // to find the tapped file.
                    if (!multiSelect) {
                        onImageClick.onClick(getAdapterPosition());
                    } else {
                        selectItem(filesList.get(getAdapterPosition()));
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press during an active mode does nothing but still consumes the
                    // event.
                    if (!multiSelect) {
                        ((AppCompatActivity) v.getContext()).startSupportActionMode(actionModeCallbacks);
                        // Runs after onCreateActionMode has cleared the list and set multiSelect,
                        // so the file is added, not skipped.
                        selectItem(filesList.get(getAdapterPosition()));
                    }
                    return true;
                }
            });
        }

        /**
         * Outside multiSelect the list is left as it is. Inside, the file is toggled and the title
         * shows the new count; a count of 0 finishes the mode, so deselecting the last file ends
         * selection.
         */
        public void selectItem(File item) {
            if (multiSelect) {
                if (mSelectedList.contains(item)) {
                    mSelectedList.remove(item);
                } else {
                    mSelectedList.add(item);
                }
            }
            if (actionMode != null) {
                actionMode.setTitle("" + mSelectedList.size());
                if (mSelectedList.size() == 0) {
                    actionMode.finish();
                }
            }
            // Finds the row by indexOf and redraws only that row.
            notifyItemChanged(filesList.indexOf(item));
        }
    }

    private ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            try {
                // Drops any leftover selection before the new mode begins.
                mSelectedList.clear();
                multiSelect = true;
                actionMode = mode;
                mode.getMenuInflater().inflate(R.menu.action_menu, menu);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is left as inflated.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.share) {
                shareAll();
            }

            if (menuItem.getItemId() == R.id.delete) {
                allDelete();
            }
            if (menuItem.getItemId() == R.id.selectAll) {
                selectAllList(menuItem);
            }
            return true;
        }

        // Each press flips the mode between all files and none, swapping the menu icon to match.
        // Example: first press with 5 files gives title "5", second press gives "0" without
        // finishing the mode.
        private void selectAllList(MenuItem item) {
            mSelectedList.clear();
            if (!selectAll) {
                mSelectedList.addAll(filesList);
                item.setIcon(R.drawable.ic_done_all);

            } else {
                item.setIcon(R.drawable.ic_select_all);
            }
            selectAll = !selectAll;
            // A full redraw, since every row's selection may have flipped.
            notifyDataSetChanged();
            if (actionMode != null) {
                actionMode.setTitle("" + mSelectedList.size());
            }


        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resets all selection state and redraws so every checkbox and shadow clears.
            multiSelect = false;
            selectAll = false;
            mSelectedList.clear();
            notifyDataSetChanged();
        }

        private void allDelete() {
            // Needs the context to be an Activity, because of the cast.
            AppConstant.deleteFile((Activity) context, new AppConstant.DeleteClickListner() {
                @Override
                public void onDelete() {
                    new DeleteAll().execute();
                }
            });
        }

        private void shareAll() {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            sharingIntent.setType(type == WhatsDirectory.VIDEOS ? "video/*" : type == WhatsDirectory.AUDIOS || type == WhatsDirectory.VOICE_NOTE ? "audio/*" : "image/*");
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : mSelectedList) { //loop to create File URIs
                Uri uri;
                // API 24 and later share content URIs from the FileProvider authority; earlier
                // versions share file URIs.
                if (Build.VERSION.SDK_INT > 23)
                    uri = FileProvider.getUriForFile(context, "com.pelvonex.whatsweb.provider", file);
                else
                    uri = Uri.fromFile(file);

                uris.add(uri);
            }
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            context.startActivity(sharingIntent);
        }

        // The loop runs off the main thread, with the dialog shown before it and the list updated
        // after it.
        class DeleteAll extends AsyncTask {

            ProgressDialog progressDialog;
            /**
             * One slot per selected file, fixed when the task is created; index i of this array
             * matches index i of mSelectedList.
             */
            String[] filepathRefresh = new String[mSelectedList.size()];

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(context);
                progressDialog.showDialog();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                // Deletes files in selection order; each result is kept in the slot with the same
                // index.
                for (int i = 0; i < mSelectedList.size(); i++) {
                    File file = mSelectedList.get(i);
                    if (AppConstant.deleteFile(context, file.getPath())) {
                        // Files that were not deleted stay in filesList and out of the refresh
                        // list; the deleted ones leave filesList in onPostExecute.
                        filepathRefresh[i] = file.getAbsolutePath();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // On the main thread: drops the deleted files from filesList, refreshes the
                // gallery with their paths, redraws, then ends the mode. Here the caller's
                // onDelete fires before the dialog is dismissed.
                for (int i = 0; i < filepathRefresh.length; i++) {
                    if (filepathRefresh[i] != null)
                        filesList.remove(mSelectedList.get(i));
                }
                // Receives the full array, null entries included.
                AppConstant.refreshGallary(context, filepathRefresh);
                notifyDataSetChanged();
                if (actionMode != null)
                    actionMode.finish();
                onImageClick.onDelete();
                progressDialog.dismissDialog();

            }
        }
    };
}
