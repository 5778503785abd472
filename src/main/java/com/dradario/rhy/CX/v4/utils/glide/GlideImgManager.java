package com.dradario.rhy.CX.v4.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures with Glide.
 */
public class GlideImgManager {

    /**
     * Shows placeholderRes while url loads into iv, and errorRes if it fails.
     */
    public static void glideLoader(Context context, String url, int errorRes, int placeholderRes, ImageView iv) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(iv);
    }
}
