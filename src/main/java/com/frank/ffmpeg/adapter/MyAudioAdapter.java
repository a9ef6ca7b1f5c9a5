/*
 * Fills rows of a recorded-audio list with the name, the duration and the formatted file size.
 * Each row shows either a normal look or a selection look, chosen by selectMode, and a play or
 * pause icon from the item's isPlaying flag. Taps on the play icon, the name or the icon all end
 * in the PlayListener set from outside.
 */
package com.frank.ffmpeg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.frank.ffmpeg.listener.PlayListener;
import com.frank.ffmpeg.util.FileUtils;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.pyzs.peiyinz.R;

public class MyAudioAdapter extends BaseQuickAdapter<AudioEntityVo, BaseViewHolder> {

    private PlayListener playListener;
    /**
     * -1 means normal mode, and any other value shows the select icon instead of the more icon.
     * The value is read only when a row is filled, so a change shows in rows filled after it.
     */
    private int selectMode = -1;

    public MyAudioAdapter() {
        super(R.layout.my_audio_item_ui);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioEntityVo item) {
        helper.setText(R.id.tvAudioName, item.getName());
        helper.setText(R.id.tvTime, item.getAudioTime());
        helper.setText(R.id.tvSize, FileUtils.formatSize(item.getFileSize()));
        // Example: selectMode -1 shows ivMore and hides ivSelect; selectMode 0 does the reverse.
        helper.setVisible(R.id.ivMore, selectMode == -1);
        helper.setVisible(R.id.ivSelect, selectMode != -1);
        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.ivSelect, R.mipmap.selected_icon);
        } else {
            helper.setBackgroundResource(R.id.ivSelect, R.mipmap.unselect_icon);
        }
        if (item.isPlaying()) {
            helper.setBackgroundResource(R.id.ivPlay, R.mipmap.pause);
        } else {
            helper.setBackgroundResource(R.id.ivPlay, R.mipmap.play);
        }
        helper.getView(R.id.ivPlay).setOnClickListener(view -> {
            onPlayClicked(item, view);
        });
        // Name and icon taps are passed on as a click on ivPlay, so all three paths reach
        // onPlayClicked with the same item.
        helper.getView(R.id.tvAudioName).setOnClickListener(view -> {
            helper.getView(R.id.ivPlay).performClick();
        });
        helper.getView(R.id.ivIcon).setOnClickListener(view -> {
            helper.getView(R.id.ivPlay).performClick();
        });
    }

    /**
     * The view argument is not used, and with no listener set the tap is dropped.
     */
    private void onPlayClicked(AudioEntityVo data, View view) {
        if (playListener != null) {
            playListener.onPlay(data);
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
