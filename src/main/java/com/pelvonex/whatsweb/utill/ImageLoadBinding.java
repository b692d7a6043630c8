/*
 * Data-binding adapters that layouts use to load images into an ImageView by URL with Glide, or to
 * set a drawable resource. Each URL adapter needs both of its attributes set, and shows the
 * noImage drawable when the URL is null or empty.
 */
package com.pelvonex.whatsweb.utill;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelvonex.whatsweb.R;
import com.pelvonex.whatsweb.base.BaseActivity;

public class ImageLoadBinding {



    @BindingAdapter({"imageUrl","noImage"})
    public static void setImageUrl(ImageView view, String url, Drawable noImage)
    {
        if (url != null&&!url.isEmpty())
        {

            // The image is resized to a square of BaseActivity.width on each side, and the
            // placeholder shows while it loads.
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.giphy).override(BaseActivity.width,BaseActivity.width)
                    .apply(new RequestOptions().fitCenter().centerCrop()).into(view);

        }
        else {
            view.setImageDrawable(noImage);
        }
    }
    @BindingAdapter({"imageFit","noImage"})
    public static void setImageFit(ImageView view, String url, Drawable noImage)
    {
        Log.i("setImageFit", "setImageFit: "+url);
        if (url != null&&!url.isEmpty())
        {

            // No size override here, so the image keeps its proportions and fits inside the view.
            Glide.with(view.getContext()).load(url).placeholder(R.drawable.giphy)
           .apply(new RequestOptions().fitCenter()).into(view);

        }
        else {
            view.setImageDrawable(noImage);
        }
    }

    @BindingAdapter({"imageRound","noImage"})
    public static void imageUrlRound(ImageView view, String url, Drawable noImage)
    {
        Log.i("setImageFit", "setImageFit: "+url);
        if (url != null&&!url.isEmpty())
        {

            // Cropped to a circle, with no placeholder during loading.
            Glide.with(view.getContext()).load(url)
                    .apply(RequestOptions.circleCropTransform()).into(view);

        }
        else {
            view.setImageDrawable(noImage);
        }
    }


    /**
     * resId must be a drawable resource id.
     */
    @BindingAdapter("resource")
    public static void setImage(ImageView view,int resId){
        view.setImageResource(resId);
    }
}
