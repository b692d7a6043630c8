/*
 * Gives each subclass a fixed startup order plus shared ad and dialog helpers. onCreate records
 * screen sizes in static fields, then calls setBinding, init and setOnClick in that order, so
 * views are built before the subclass logic uses them. Banner, interstitial and native ads are
 * created through the ads SDK; onDestroy releases the banner and interstitial. Every interstitial
 * path ends in the subclass's onBack, either at once when no usable ad exists or shortly after a
 * shown ad is dismissed. Two dialogs are also offered: a star rating prompt, and a terms or
 * privacy dialog that reports back through a DialogButtonListner.
 */
package com.pelvonex.whatsweb.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.databinding.DialogTermsConditionBinding;
import com.pelvonex.whatsweb.listner.DialogButtonListner;
import com.pelvonex.whatsweb.utill.AdConstant;
import com.pelvonex.whatsweb.utill.AppPref;
import com.stepstone.apprating.AppRatingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so all screens share the last measured values. height is the full display height in
     * pixels and width is one third of the display width; for example, a display 1080 px wide
     * gives 360.
     */
    public static int height, width;
    /**
     * Kept so subclasses can read the restore bundle inside setBinding or init, which take no
     * parameters.
     */
    public Bundle savedInstanceState;
    AdView adBannerView;
    InterstitialAd interstitialAd;
    String TAG = "AdView";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the hooks run, so it is already available inside them.
        this.savedInstanceState = savedInstanceState;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels / 3;

        // Order matters: setBinding builds the views that init and setOnClick then use.
        setBinding();
        init();

        setOnClick();

    }

    public abstract void setBinding();

    public abstract void init();

    public abstract void setOnClick();

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so a subclass override of back also handles
        // the toolbar arrow.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Called when an interstitial path ends: right away if there is no usable ad, or 100 ms after
     * a shown ad is dismissed.
     */
    public abstract void onBack();

    public void setToolbar(boolean isBack) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
    }

    public void setToolbarText(String title) {

        getSupportActionBar().setTitle(title);
    }




    public void loadBannerAd(LinearLayout linearLayout, Activity context){
        // Each call adds a new view to the container, and adBannerView holds only the newest one
        // for onDestroy to destroy.
        adBannerView = new AdView(context, AdConstant.AD_Banner, AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adBannerView);

        AdListener adListener = new AdListener() {
            // Load failures are only logged, and the empty AdView stays in the container.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.i(TAG, "onError: "+adError.getErrorMessage());



            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };



        // Request an ad
        adBannerView.loadAd(
                adBannerView.buildLoadAdConfig().withAdListener(adListener).build());

    }

    /**
     * Each call replaces interstitialAd. With isReLoad, the dismissed ad is destroyed and a new one
     * requested every time one is dismissed.
     */
    public void loadIntertialAds(Context context, boolean isReLoad) {


        interstitialAd = new InterstitialAd(context, AdConstant.AD_Full);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (isReLoad) {
                    interstitialAd.destroy();
                    loadIntertialAds(context, isReLoad);
                }
                // Posted with a 100 ms delay instead of being called directly, so onBack runs
                // after this dismiss callback has returned, with or without a reload.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        onBack();
                    }
                }, 100);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i(TAG, "onError: ");

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i(TAG, "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };


        // load the ad
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    public void showIntertialAds() {

        // Three cases skip the ad and call onBack at once: no ad was created, the ad has not
        // loaded, or it was invalidated. Only a shown ad defers onBack, which then comes from
        // onInterstitialDismissed.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            onBack();

        } else {
            if (interstitialAd.isAdInvalidated()) {

                onBack();
            } else {
                // Show the ad
                interstitialAd.show();
            }

        }

    }

    public void showIntertialAdsFromSplash() {

        // Same decision as showIntertialAds: onBack runs immediately unless a loaded, valid ad
        // exists, and otherwise it follows that ad's dismissal.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            onBack();

        } else {
            if (interstitialAd.isAdInvalidated()) {
                onBack();
            } else {
                // Show the ad
                interstitialAd.show();
            }

        }

    }


    @Override
    protected void onDestroy() {
        // Ads are destroyed before super.onDestroy; the null checks cover screens that never
        // loaded a banner or an interstitial.
        if (adBannerView != null) {
            adBannerView.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();

        }

        super.onDestroy();
    }

   public void loadNativeAd(Context context,NativeAdLayout nativeAdLayout){


        // The ad is tied to this activity, while the passed context is only used later to inflate
        // the layout and build the options view.
        NativeAd nativeAd = new NativeAd(this, AdConstant.AD_NATIVE);


        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            // Only a load of the ad created by this call fills nativeAdLayout. onError does
            // nothing, so a failed load leaves the container empty.
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd,context,nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        nativeAd.setAdListener(nativeAdListener);


        // load the ad.
        nativeAd.loadAd();

    }
    private void inflateAd(NativeAd nativeAd,Context mContext,NativeAdLayout nativeAdLayout) {
        // Clears any earlier view registration of this ad before the new layout is registered.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_back, nativeAdLayout, false);
        // The height of 800 is in pixels, since LayoutParams sizes are pixels, so its on-screen
        // size depends on display density.
        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,800));

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, nativeAdLayout);
        // Emptied first so that this AdOptionsView is the only child of the choices container, at
        // index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed to the registration separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }


    public void showDialog(Activity activity) {

        // Five note descriptions, one per star, with 4 stars preselected. The cast requires
        // activity to be a FragmentActivity, which every AppCompatActivity is. Back and outside
        // touches do not close it, so one of the three buttons must; MainActivity, which calls
        // this, implements RatingDialogListener for those buttons.
        new AppRatingDialog.Builder()
                .setPositiveButtonText("Submit")
                .setNegativeButtonText("Cancel")
                .setNeutralButtonText("Maybe Later")
                .setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"))
                .setDefaultRating(4)
                .setTitle("Rate Us")
                .setDescription("How was your experience with us?")
                .setCommentInputEnabled(true)
                .setStarColor(R.color.starRate)
                .setNoteDescriptionTextColor(R.color.fontcolor2)
                .setTitleTextColor(R.color.colorPrimary)
                .setDescriptionTextColor(R.color.fontcolor1)
                .setHint("Please write your comment here ...")
                .setCommentTextColor(R.color.fontcolor1)
                .setCommentBackgroundColor(R.color.dividerColor)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create((FragmentActivity) activity)
                .show();

    }

    /**
     * With isTermsCondition true, OK records acceptance in AppPref and calls onOk(true); with
     * false, OK only dismisses. The cancel button calls onCancel in both cases.
     */
    public void termsConditionDialog(Context context, boolean isTermsCondition, DialogButtonListner twoButtonDialogListener) {

        // Each use calls get() again, and at the end the dialog is only shown if the reference
        // still returns a context.
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);


        final Dialog dialog = new Dialog(contextWeakReference.get());
        DialogTermsConditionBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(contextWeakReference.get()), R.layout.dialog_terms_condition, null, false);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(false);

        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (!isTermsCondition) {
            // In the non-terms case, the OK button's text is set to R.string.ok in place of the
            // layout's own text.
            dialogBinding.btnOk.setText(contextWeakReference.get().getString(R.string.ok));
        }


        dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                twoButtonDialogListener.onCancel();

            }
        });

        // Both links open WebLoad; an IS_PRIVACY value of true selects the privacy page, and
        // false, set in the next listener, selects the terms page.
        dialogBinding.privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextWeakReference.get().startActivity(new Intent(contextWeakReference.get(), WebLoad.class).putExtra("IS_PRIVACY", true));
            }
        });


        dialogBinding.temsAndCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contextWeakReference.get().startActivity(new Intent(contextWeakReference.get(), WebLoad.class).putExtra("IS_PRIVACY", false));
            }
        });


        dialogBinding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isTermsCondition) {
                    AppPref.setIsTermsAccept(contextWeakReference.get(), true);
                    twoButtonDialogListener.onOk(true);
                }
            }
        });

        if (contextWeakReference.get() != null)
            dialog.show();

    }
}
