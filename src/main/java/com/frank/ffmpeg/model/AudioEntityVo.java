/* A works file; its mm:ss duration comes from the WAV's size. */
package com.frank.ffmpeg.model;

import com.frank.ffmpeg.util.WavUtils;

import java.io.File;
import java.util.Locale;

public class AudioEntityVo {

    private final String name;
    private final String path;
    private final String audioTime;
    private final long fileSize;
    private boolean selected;
    /**
     * Set by AudioSourceActivity while this work plays.
     */
    private boolean playing;

    public AudioEntityVo(File file) {
        name = file.getName();
        path = file.getPath();
        fileSize = file.length();
        // Whole seconds of 16-bit mono audio after the header; Math.max keeps files shorter than
        // the header at 0. A file of 2,080,044 bytes gives 65.
        long seconds = Math.max(0, fileSize - WavUtils.HEADER) / (WavUtils.RATE * 2);
        // Locale.US keeps ASCII digits; 65 seconds prints as 01:05.
        audioTime = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
