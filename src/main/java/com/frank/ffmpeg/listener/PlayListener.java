/*
 * Called with the tapped work; AudioSourceActivity starts or stops its playback.
 */
package com.frank.ffmpeg.listener;

import com.frank.ffmpeg.model.AudioEntityVo;

public interface PlayListener {
    void onPlay(AudioEntityVo item);
}
