/*
 * Abstract data binding class for the home screen, exposing its views as final public fields. The
 * generated Impl subclass locates them once in the inflated layout, and the home activity reads
 * the fields to reach the status list and the banner container.
 */
package com.pelvonex.whatsweb.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.activity_main: the banner container, the status strip and the four feature
 * tiles (the tiles reach MainActivity.onClick through android:onClick).
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView statusStoryList;

    @NonNull
    public final android.widget.TextView whatsMedia;

    @NonNull
    public final android.widget.TextView directChat;

    @NonNull
    public final android.widget.TextView webWhatsapp;

    @NonNull
    public final android.widget.TextView statusStory;

    @NonNull
    public final android.widget.LinearLayout adview;


    /**
     * Unlike the other binding classes here, the parameters are not in alphabetical order. They
     * follow the Impl's slot order 1 to 6, from statusStoryList to adview, and the Impl's casts
     * depend on this order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView statusStoryList
        , android.widget.TextView whatsMedia
        , android.widget.TextView directChat
        , android.widget.TextView webWhatsapp
        , android.widget.TextView statusStory
        , android.widget.LinearLayout adview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusStoryList = statusStoryList;
        this.whatsMedia = whatsMedia;
        this.directChat = directChat;
        this.webWhatsapp = webWhatsapp;
        this.statusStory = statusStory;
        this.adview = adview;
    }
}
