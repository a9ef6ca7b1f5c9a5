/*
 * Fills grid cells of folder entries: the title view shows folder_name, and the iv image view is
 * given the picture at pic through a RoundedCornerTransform built with 5.
 */
package com.frank.ffmpeg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.util.RoundedCornerTransform;
import com.frank.ffmpeg.model.ALlVoice;
import com.pyzs.peiyinz.R;

import f.b.a.a.a.a;

public class FolderAdapter extends a<ALlVoice, BaseViewHolder> {

    public FolderAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void j(BaseViewHolder helper, ALlVoice item) {
        helper.setText(R.id.title, item.folder_name);
        b.t(q())
                .i(item.pic)
                .a(new com.bumptech.glide.q.f_2().d0(new RoundedCornerTransform(q(), 5)))
                .t0(((ImageView) helper.getView(R.id.iv)));
    }
}
