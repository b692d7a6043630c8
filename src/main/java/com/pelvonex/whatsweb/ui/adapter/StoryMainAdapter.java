/*
 * Lists files of mixed type in a grid with no selection mode. Each row binds its File into the
 * data-binding layout and shows a play marker unless AppConstant.isImage accepts the file. Taps
 * are forwarded as adapter positions through OnImageClick.
 */
package com.pelvonex.whatsweb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.HolderImageMainBinding;
import com.pelvonex.whatsweb.utill.AppConstant;

import java.io.File;
import java.util.ArrayList;

public class StoryMainAdapter extends RecyclerView.Adapter<StoryMainAdapter.ImageHolder> {
    /**
     * setFilesList swaps this list without a notify call, and getFilesList hands back the same
     * list the adapter binds from.
     */
    ArrayList<File> filesList;
    Context context;
    boolean isVideo;
    OnImageClick onImageClick;
    protected ArrayList<File> mSelectedList = new ArrayList<>();

    public void setFilesList(ArrayList<File> filesList) {
        this.filesList = filesList;
    }

    public ArrayList<File> getFilesList() {
        return filesList;
    }

    public StoryMainAdapter(ArrayList<File> files, Context context, boolean isVideo, OnImageClick onImageClick) {
        this.filesList = files;
        this.context = context;
        this.isVideo = isVideo;
        this.onImageClick = onImageClick;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_image_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        holder.binding.setModel(filesList.get(position));
        // The marker is decided per row at bind time, so a recycled holder is reset either way.
        if (AppConstant.isImage(filesList.get(position))) {
            holder.binding.videoPlay.setVisibility(View.GONE);
        }else{
            holder.binding.videoPlay.setVisibility(View.VISIBLE);
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return filesList != null ? filesList.size() : 0;
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        HolderImageMainBinding binding;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // The audio marker is hidden for all rows.
            binding.audioView.setVisibility(View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the row is tapped, so it indexes the current
                    // filesList.
                    onImageClick.onClick(getAdapterPosition());
                }
            });
        }
    }

    public interface OnImageClick {
        void onClick(int pos);
    }
}
