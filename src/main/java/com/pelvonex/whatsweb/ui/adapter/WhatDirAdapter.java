/*
 * Shows a list of directory entries mixed with Facebook Audience Network native ads. The type read
 * from each entry picks one of two holders. Ad rows get their ad from a cache or from the
 * NativeAdsManager, and show a placeholder view when no ad is usable. Directory rows bind their
 * entry through data binding and forward taps as positions. The cache mAdItems grows as new ads
 * are fetched during binding, and cached ads are looked up by position divided by
 * AD_DISPLAY_FREQUENCY.
 */
package com.pelvonex.whatsweb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.HolderWhatsappDirBinding;
import com.pelvonex.whatsweb.model.WhatsDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Directory list where some rows are native ads. Each row's view type is read from
 * WhatsDirectory.getType(), and NATIVE_AD marks an ad row. Ad rows are entries in whatsDirectories
 * too, so positions line up with the list.
 */
public class WhatDirAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the divisor that turns an ad row's position into an index in mAdItems; for
     * example, position 6 maps to index 3.
     */
    public static final int AD_DISPLAY_FREQUENCY = 2;

    ArrayList<WhatsDirectory> whatsDirectories;
    Context context;
    WhatsDirClickListner whatsDirClickListner;
    /**
     * Native ads already handed out, kept so that a rebound ad row can reuse one instead of
     * pulling a fresh ad.
     */
    private List<NativeAd> mAdItems;
    /**
     * May be null, in which case every ad row shows only its placeholder.
     */
    private NativeAdsManager mNativeAdsManager;

    public WhatDirAdapter(ArrayList<WhatsDirectory> whatsDirectories, NativeAdsManager nativeAdsManager, Context context, WhatsDirClickListner whatsDirClickListner) {
        this.whatsDirectories = whatsDirectories;
        mAdItems = new ArrayList<>();
        this.context = context;
        this.mNativeAdsManager = nativeAdsManager;
        this.whatsDirClickListner = whatsDirClickListner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ad layout's root must be a NativeAdLayout for this cast. Every other type value gets
        // a directory row.
        if (viewType == WhatsDirectory.NATIVE_AD) {
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_container, parent, false);
            return new AdHolder(nativeAdLayout);
        } else
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_whatsapp_dir, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == WhatsDirectory.NATIVE_AD) {
            AdHolder adHolder = (AdHolder) holder;
            if (mNativeAdsManager != null) {
                NativeAd ad;
                // Example: at position 4 the lookup index is 2. With 3 or more cached ads the
                // third one is reused; otherwise the manager's next ad is taken and cached only if
                // it is non-null and still valid.
                if (mAdItems.size() > position / AD_DISPLAY_FREQUENCY) {
                    ad = mAdItems.get(position / AD_DISPLAY_FREQUENCY);
                } else {
                    ad = mNativeAdsManager.nextNativeAd();
                    if (ad != null && !ad.isAdInvalidated()) {
                        mAdItems.add(ad);
                    }
                }
                // Cleared first because holders are recycled, and an earlier AdOptionsView would
                // otherwise stay next to the new one.
                adHolder.adChoicesContainer.removeAllViews();
                if (ad != null && !ad.isAdInvalidated()) {
                    // A usable ad hides the placeholder and fills the title, body, social context,
                    // sponsored label and call-to-action button. The button keeps its layout space
                    // but turns invisible when the ad has no call to action.
                    adHolder.ad_placement.setVisibility(View.GONE);
                    adHolder.tvAdTitle.setText(ad.getAdvertiserName());
                    adHolder.tvAdBody.setText(ad.getAdBodyText());
                    adHolder.tvAdSocialContext.setText(ad.getAdSocialContext());
                    adHolder.tvAdSponsoredLabel.setText(R.string.sponsored);
                    adHolder.btnAdCallToAction.setText(ad.getAdCallToAction());
                    adHolder.btnAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    // The options view is built against this row's NativeAdLayout and placed first
                    // in the container.
                    AdOptionsView adOptionsView = new AdOptionsView(context, ad, adHolder.nativeAdLayout);
                    adHolder.adChoicesContainer.addView(adOptionsView, 0);
                    // Register the icon, media and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adHolder.ivAdIcon);
                    clickableViews.add(adHolder.mvAdMedia);
                    clickableViews.add(adHolder.btnAdCallToAction);
                    // The main MediaView and the icon MediaView are handed to the ad library,
                    // which renders into them, so no image is set by hand here.
                    ad.registerViewForInteraction(adHolder.nativeAdLayout, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);
                } else {
                    // A null or invalidated ad shows the placeholder instead.
                    adHolder.ad_placement.setVisibility(View.VISIBLE);
                }
            } else {
                adHolder.ad_placement.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ImageHolder) {
            // Directory rows bind the entry at the same position, since ad rows are list entries
            // too.
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.binding.setModel(whatsDirectories.get(position));
            imageHolder.binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return whatsDirectories != null ? whatsDirectories.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes straight from the model, so a NATIVE_AD type in the data makes that
        // row an ad.
        return whatsDirectories.get(position).getType();
    }

    /**
     * Looks up the ad layout's child views once per holder, so binding does not repeat the
     * findViewById calls.
     */
    private class AdHolder extends RecyclerView.ViewHolder {
        NativeAdLayout nativeAdLayout;
        MediaView mvAdMedia;
        /**
         * A MediaView rather than an ImageView, because it is passed as the ad icon view to
         * registerViewForInteraction.
         */
        MediaView ivAdIcon;
        TextView tvAdTitle;
        TextView tvAdBody;
        TextView tvAdSocialContext;
        TextView tvAdSponsoredLabel;
        TextView ad_placement;
        Button btnAdCallToAction;
        LinearLayout adChoicesContainer;

        AdHolder(NativeAdLayout views) {
            super(views);
            nativeAdLayout = views;
            mvAdMedia = views.findViewById(R.id.native_ad_media);
            tvAdTitle = views.findViewById(R.id.native_ad_title);
            tvAdBody = views.findViewById(R.id.native_ad_body);
            ad_placement = views.findViewById(R.id.ad_placement);
            tvAdSocialContext = views.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = views.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = views.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = views.findViewById(R.id.native_ad_icon);
            adChoicesContainer = views.findViewById(R.id.ad_choices_container);
        }
    }

    public interface WhatsDirClickListner {
        void onItemClick(int pos);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        HolderWhatsappDirBinding binding;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Positions count ad rows as well, so pos indexes whatsDirectories directly.
                    whatsDirClickListner.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
