/* Stand-in for Glide's RequestOptions: d0(transformation) gives the real ones. */
package com.bumptech.glide.q;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public class f_2 {

    public RequestOptions d0(Transformation<Bitmap> transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
