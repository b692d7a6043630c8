/*
 * Lists files as RecyclerView rows and lets the user pick several rows through a support action
 * mode, then share or delete them. A tap either sends the row's adapter position to the
 * OnImageClick listener or, while the mode is active, toggles that file in mSelectedList. A long
 * press starts the mode and selects the pressed file. The selection list and the multiSelect and
 * selectAll flags are shared by the holders, the mode callback and the DeleteAll task, and
 * onDestroyActionMode resets all three. Deleting goes through AppConstant.deleteFile, whose
 * listener starts DeleteAll; that task deletes the files off the main thread, then removes them
 * from filesList and refreshes the gallery.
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
import com.pelvonex.whatsweb.databinding.HolderDocumentBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;
import com.pelvonex.whatsweb.utill.AppConstant;
import com.pelvonex.whatsweb.utill.ProgressDialog;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.ImageHolder> {
    /**
     * Backing list for the rows; while it is null the adapter reports zero items.
     */
    ArrayList<File> filesList;
    Context context;
    public ActionMode actionMode;
    OnImageClick onImageClick;
    /**
     * Holds File objects rather than positions, so contains and remove compare by path through
     * File.equals.
     */
    protected ArrayList<File> mSelectedList = new ArrayList<>();
    boolean actionModeFlag = false;
    /**
     * True from onCreateActionMode until onDestroyActionMode; while true, a tap toggles selection
     * instead of opening the file.
     */
    private boolean multiSelect = false;
    /**
     * Tracks which way the next select-all press goes; it is reset to false whenever the mode
     * ends.
     */
    private boolean selectAll = false;
    /**
     * Supplies the background drawable and fallback icon shared by every row.
     */
    WhatsDirectory type;

    public DocumentAdapter(ArrayList<File> files, Context context, WhatsDirectory type, OnImageClick onImageClick) {
        this.filesList = files;
        this.context = context;
        this.onImageClick = onImageClick;
        this.type = type;
    }

    /**
     * Only swaps the reference; the caller must call a notify method before the rows change.
     */
    public void setFilesList(ArrayList<File> filesList){
        this.filesList = filesList;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_document, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // Binds the file first, then sets the checkbox and the shadow from the selection, so a
        // recycled holder never keeps an earlier row's selected look.
        holder.binding.setModel(filesList.get(position));
        if (mSelectedList.contains(filesList.get(position))) {
            holder.binding.cbx.setSelected(true);
            holder.binding.shadow.setVisibility(View.VISIBLE);
        } else {
            holder.binding.cbx.setSelected(false);
            holder.binding.shadow.setVisibility(View.INVISIBLE);
        }
        // Chooses between the picture view and the type icon from this row's file extension.
        holder.setImage(position);
        // Applies the binding now, so the row is not drawn for a frame with the previous model.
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
        HolderDocumentBinding binding;

        public ImageHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Every holder shares one type, so the background and icon are set once at creation,
            // not on each bind.
            binding.bgImage.setBackground(type.getBgImageDrawable(context));
            binding.image.setImageResource(type.getImage());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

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
                    // Only starts a mode when none is active; returning true consumes the press so
                    // no tap follows it.
                    if (!multiSelect) {
                        ((AppCompatActivity) v.getContext()).startSupportActionMode(actionModeCallbacks);
                        // startSupportActionMode has already run onCreateActionMode, which cleared
                        // the list and set multiSelect, so this call adds the pressed file as the
                        // first selection.
                        selectItem(filesList.get(getAdapterPosition()));
                    }
                    return true;
                }
            });
        }

        public void setImage(int position) {
            // getExtension returns the text after the last dot, or an empty string when there is
            // none; for example, "scan.PNG" gives "PNG", which matches "png" ignoring case.
            String pathExtension = FilenameUtils.getExtension(filesList.get(position).getName());
            if (pathExtension.equalsIgnoreCase("jpg") || pathExtension.equalsIgnoreCase("jpeg")|| pathExtension.equalsIgnoreCase("png")) {
                binding.imageGallery.setVisibility(View.VISIBLE);
                binding.image.setVisibility(View.GONE);
            } else
            {
                binding.imageGallery.setVisibility(View.GONE);
                binding.image.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Toggles the file only while multiSelect is set, then shows the count as the mode title.
         * Example: with two files selected, one tap makes the title "1"; a second tap on the other
         * file reaches 0 and finishes the mode, which runs onDestroyActionMode.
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
            // Redraws only this file's row, which it finds by indexOf on the current list.
            notifyItemChanged(filesList.indexOf(item));
        }
    }

    /**
     * Owns the selection mode: it starts and ends multiSelect and handles the share, delete and
     * select-all menu items.
     */
    private ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            try {
                // Starts each mode with an empty selection.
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
            // False tells the framework the menu was not changed.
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

        // Alternates on each press. The first press replaces any selection with every file and
        // shows the done-all icon; the next press clears the selection and shows the select-all
        // icon again.
        private void selectAllList(MenuItem menuItem) {
            mSelectedList.clear();
            if (!selectAll) {
                mSelectedList.addAll(filesList);
                menuItem.setIcon(R.drawable.ic_done_all);

            } else {
                menuItem.setIcon(R.drawable.ic_select_all);
            }
            selectAll = !selectAll;
            // Any row may have changed state, so the whole list is redrawn.
            notifyDataSetChanged();
            if (actionMode != null) {
                actionMode.setTitle("" + mSelectedList.size());
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs when the mode finishes from code or from the back action; it returns taps to
            // opening files and clears the checkboxes.
            multiSelect = false;
            selectAll = false;
            mSelectedList.clear();
            notifyDataSetChanged();
        }

        private void allDelete() {
            // The context is cast, so this adapter must be built with an Activity.
            AppConstant.deleteFile((Activity) context, new AppConstant.DeleteClickListner() {
                @Override
                public void onDelete() {
                    new DeleteAll().execute();
                }
            });

        }

        // Sends every selected file in one ACTION_SEND_MULTIPLE intent with the wildcard type,
        // because the documents can be of any kind.
        private void shareAll() {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
            sharingIntent.setType("*/*");
            ArrayList<Uri> uris = new ArrayList<>();
            for (File file : mSelectedList) { //loop to create File URIs
                Uri uri;
                // From API 24 on, content URIs come from the FileProvider under this authority;
                // older versions get file URIs.
                if (Build.VERSION.SDK_INT > 23)
                    uri = FileProvider.getUriForFile(context, "com.pelvonex.whatsweb.provider", file);
                else
                    uri = Uri.fromFile(file);

                uris.add(uri);
            }
            sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            context.startActivity(sharingIntent);
        }

        // Runs onPreExecute and onPostExecute on the main thread and the deletion loop on a
        // background thread.
        class DeleteAll extends AsyncTask {
            ProgressDialog progressDialog;
            /**
             * Sized from the selection when the task is built, so slot i matches mSelectedList
             * index i; a slot stays null when its file was not deleted.
             */
            String[] filepathRefresh = new String[mSelectedList.size()];

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(context);
                // Shown before the loop starts and dismissed only in onPostExecute.
                progressDialog.showDialog();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                for (int i = 0; i < mSelectedList.size(); i++) {
                    File file = mSelectedList.get(i);
                    // Only files actually deleted get their path queued for the gallery refresh
                    // and, in onPostExecute, leave filesList.
                    if (AppConstant.deleteFile(context, file.getPath())) {
                        filepathRefresh[i] = file.getAbsolutePath();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Runs on the main thread after the loop. The deleted files leave filesList, the
                // gallery is refreshed with their paths, the rows are redrawn, and then the mode is
                // closed, which clears the selection.
                for (int i = 0; i < filepathRefresh.length; i++) {
                    if (filepathRefresh[i] != null)
                        filesList.remove(mSelectedList.get(i));
                }
                // Gets the whole array, including any null slots.
                AppConstant.refreshGallary(context, filepathRefresh);
                notifyDataSetChanged();
                if (actionMode != null)
                    actionMode.finish();
                progressDialog.dismissDialog();
                // Here the dialog is dismissed before the caller's onDelete runs.
                onImageClick.onDelete();

            }
        }
    };


}
