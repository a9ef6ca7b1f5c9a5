/*
 * Fills each row of a voice list with one text, the title of its VoiceEntity, shown in the title
 * view of the item_voice layout.
 */
package com.frank.ffmpeg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.model.VoiceEntity;
import com.pyzs.peiyinz.R;

public class VoiceTitleAdapter extends BaseQuickAdapter<VoiceEntity, BaseViewHolder> {

    public VoiceTitleAdapter() {
        super(R.layout.item_voice);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceEntity item) {
        helper.setText(R.id.title, item.getTitle());
    }
}
