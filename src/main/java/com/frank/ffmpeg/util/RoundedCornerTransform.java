/* Crops the picture to the view's size and rounds its corners (radius in dp). */
package com.frank.ffmpeg.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornerTransform extends BitmapTransformation {

    private final int radius;

    public RoundedCornerTransform(Context context, int radiusDp) {
        // Converted to pixels once, when the transform is built.
        radius = DensityUtils.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the edges of the bitmap that is shown.
        return TransformationUtils.roundedCorners(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of Glide's disk cache key, so results for different radii are cached
        // apart.
        messageDigest.update(("RoundedCornerTransform" + radius).getBytes());
    }
}
