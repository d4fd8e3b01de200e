/*
 * Loads an image string into an ImageView through Glide, with three choices of fit. The same
 * placeholder drawable shows while loading and again if loading fails, and the one shared instance
 * holds no state.
 */
package cn.org.weldabex.base;

import android.content.Context;
import android.widget.ImageView;

import cn.org.weldabex.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Loads images (full URLs or local file paths) into ImageViews with Glide; a plain placeholder until then. */
public class BaseImage {

    private static final BaseImage instance = new BaseImage();

    public static BaseImage getInstance() {
        return instance;
    }

    public void displayNormalImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the whole view and trims the overflow.
        Glide.with(context).load(url).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).centerCrop().into(imageView);
    }

    public void displayRoundImage(Context context, String url, ImageView imageView, int radius) {
        // Cropping runs before rounding, so the corners are cut on the final bitmap; the radius is
        // in pixels.
        Glide.with(context).load(url).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public void displayNoCropImage(Context context, String url, ImageView imageView) {
        // fitCenter shows the whole image and leaves empty bands when the aspect ratios differ.
        Glide.with(context).load(url).placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder).fitCenter().into(imageView);
    }
}
