/*
 * Holds the video screen's views as final public fields, set once when the generated Impl subclass
 * builds the binding. The player, its progress indicator and the menu entries are reached through
 * these fields instead of by id lookups. The class binds no data; it only carries references that
 * do not change after construction.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_video_view: the video, its loading indicator and the FAB menu (save,
 * delete, share, repost with its postText label) on the tool layer.
 */
public abstract class ActivityVideoViewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView delete;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    @NonNull
    public final android.widget.TextView postText;

    @NonNull
    public final android.widget.ProgressBar progressCircular;

    @NonNull
    public final android.widget.LinearLayout repost;

    @NonNull
    public final android.widget.TextView save;

    @NonNull
    public final android.widget.TextView share;

    @NonNull
    public final android.widget.FrameLayout tool;

    @NonNull
    public final android.widget.VideoView videoView;

    /**
     * Parameters are in alphabetical order of field name, from delete to videoView. The Impl's
     * casts depend on this order, and four of the parameters are TextViews, so a swap among them
     * would still compile.
     */
    protected ActivityVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView delete
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.TextView postText
        , android.widget.ProgressBar progressCircular
        , android.widget.LinearLayout repost
        , android.widget.TextView save
        , android.widget.TextView share
        , android.widget.FrameLayout tool
        , android.widget.VideoView videoView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.fab = fab;
        this.postText = postText;
        this.progressCircular = progressCircular;
        this.repost = repost;
        this.save = save;
        this.share = share;
        this.tool = tool;
        this.videoView = videoView;
    }
}
