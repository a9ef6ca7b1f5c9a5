/*
 * Fills grid cells of folder entries: the title view shows folder_name, and the iv image view is
 * given the picture at pic through a RoundedCornerTransform built with 5.
 */
package com.frank.ffmpeg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.util.RoundedCornerTransform;
import com.frank.ffmpeg.model.ALlVoice;
import com.pyzs.peiyinz.R;

public class FolderAdapter extends BaseQuickAdapter<ALlVoice, BaseViewHolder> {

    public FolderAdapter() {
        super(R.layout.item_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, ALlVoice item) {
        helper.setText(R.id.title, item.folder_name);
        Glide.with(getContext())
                .load(item.pic)
                .apply(new RequestOptions().transform(new RoundedCornerTransform(getContext(), 5)))
                .into((ImageView) helper.getView(R.id.iv));
    }
}
