/*
 * Gives callers typed, final access to the four views of the cleaner screen. A subclass
 * constructor looks the views up and passes them here, and this class only stores them.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_whats_dir: the cleaner's toolbar, the totals header and the folder list.
 */
public abstract class ActivityWhatsDirBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView fileSize;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recylerView;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView totalFiles;

    /**
     * Views arrive in this parameter order, which is not the slot order used by the subclass, so
     * each argument must be matched to its field by name.
     */
    protected ActivityWhatsDirBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView fileSize
        , androidx.recyclerview.widget.RecyclerView recylerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView totalFiles
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileSize = fileSize;
        this.recylerView = recylerView;
        this.toolbar = toolbar;
        this.totalFiles = totalFiles;
    }
}
