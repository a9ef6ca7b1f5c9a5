/* Stand-in for Glide's entry: t(context).i(url).a(options).t0(view) hands on to the real Glide. */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;

public class b {

    private final RequestManager manager;
    private RequestBuilder<Drawable> request;

    private b(Context context) {
        manager = Glide.with(context);
    }

    public static b t(Context context) {
        return new b(context);
    }

    public b i(String url) {
        request = manager.load(url);
        return this;
    }

    public b a(BaseRequestOptions<?> options) {
        request = request.apply(options);
        return this;
    }

    public void t0(ImageView view) {
        request.into(view);
    }
}
