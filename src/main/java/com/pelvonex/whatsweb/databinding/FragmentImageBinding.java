/*
 * Holds the file list fragment's RecyclerView and its empty-state text as final fields, set once
 * by a subclass constructor after ViewDataBinding receives the component, root and field count.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_image: a file list and the text shown when it is empty.
 */
public abstract class FragmentImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView noDataView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recylerView;

    /**
     * The text view comes first here, although the subclass finds it in slot 2.
     */
    protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noDataView
        , androidx.recyclerview.widget.RecyclerView recylerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataView = noDataView;
        this.recylerView = recylerView;
    }
}
