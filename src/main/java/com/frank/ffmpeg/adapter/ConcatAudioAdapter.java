/*
 * Fills each row of an audio list with the item's name and end time. A tap on the row's delete
 * icon becomes a call to the AudioDeleteListener set from outside, with that row's AudioEntityVo.
 */
package com.frank.ffmpeg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.listener.AudioDeleteListener;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.pyzs.peiyinz.R;

public class ConcatAudioAdapter extends BaseQuickAdapter<AudioEntityVo, BaseViewHolder> {

    private AudioDeleteListener deleteListener;

    public ConcatAudioAdapter() {
        super(R.layout.audio_concat_item_ui);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AudioEntityVo item) {
        helper.setText(R.id.tvAudioName, item.getName());
        helper.setText(R.id.tvEndTime, item.getAudioTime());
        helper.getView(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the tap happens, not when the row is filled. A
                // listener set after binding still gets calls, and with none set the tap does
                // nothing.
                if (deleteListener != null) {
                    deleteListener.onDelete(item);
                }
            }
        });
    }

    public void setDeleteListener(AudioDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
