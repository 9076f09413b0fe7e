package com.lorrodex.com.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide helpers for the chat screens: load an image URL into a view, with an optional placeholder
 * and a listener told when the load succeeds or fails.
 */
public class ImageUtils {

    public static void displayImageFromUrl(Context context, String url, ImageView imageView,
                                           Drawable placeholder, RequestListener<Drawable> listener) {
        // Glide ties the request to the lifecycle of the context given; an Activity context stops
        // it when the activity is destroyed.
        Glide.with(context)
                .load(url)
                .apply(options(placeholder))
                .listener(listener)
                .into(imageView);
    }

    /**
     * Same as displayImageFromUrl, but decodes the URL as an animated GIF.
     */
    public static void displayGifImageFromUrl(Context context, String url, ImageView imageView,
                                              Drawable placeholder, RequestListener<GifDrawable> listener) {
        // asGif must come before load: it fixes the request's type to GifDrawable, matching the
        // listener's type.
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options(placeholder))
                .listener(listener)
                .into(imageView);
    }

    private static RequestOptions options(Drawable placeholder) {
        // dontAnimate: the loaded image replaces the placeholder without a cross-fade.
        RequestOptions options = new RequestOptions().dontAnimate();
        // A null placeholder sets none, so the view shows nothing until the image arrives.
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        return options;
    }
}
