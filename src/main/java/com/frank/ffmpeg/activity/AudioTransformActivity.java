/*
 * Voice change: each button writes the recording with the pitch times its factor, length kept:
 * half-overlapping faded grains, each read at that speed from where it starts.
 */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.os.Bundle;

import com.frank.ffmpeg.adapter.SelectTextAdapter;
import com.frank.ffmpeg.base.BaseAudioActivity;

import java.util.Arrays;
import java.util.List;

public class AudioTransformActivity extends BaseAudioActivity {

    private static final List<String> EFFECTS = Arrays.asList("低沉", "男声", "女声", "童声");
    /**
     * Same order as EFFECTS; factors above 1 raise the pitch.
     */
    private static final float[] PITCHES = {0.6F, 0.8F, 1.3F, 1.6F};
    /**
     * Grain length in samples, 64 ms at 16000 a second; a grain starts every GRAIN / 2.
     */
    private static final int GRAIN = 1024;

    public static void start(Context context, String path) {
        start(context, AudioTransformActivity.class, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectTextAdapter adapter = new SelectTextAdapter(EFFECTS);
        adapter.setSelectListener(position -> save(EFFECTS.get(position), samples -> shiftPitch(samples, PITCHES[position])));
        setList("变声", adapter);
    }

    static short[] shiftPitch(short[] samples, float pitch) {
        int half = GRAIN / 2;
        float[] sum = new float[samples.length];
        // Starting at -half gives the opening samples the same two overlapping grains as the rest.
        for (int start = -half; start < samples.length; start += half) {
            for (int i = 0; i < GRAIN; i++) {
                int to = start + i;
                // Each grain reads from its own start at pitch times the normal speed, so its
                // waveform is squeezed or stretched while it still covers GRAIN output samples.
                int from = start + (int) (i * pitch);
                if (to >= 0 && to < samples.length && from >= 0 && from < samples.length) {
                    // Triangular weight, 0 at a grain's ends and 1 at its middle; two grains half
                    // a grain apart have weights summing to 1 (at i = 768 the weights are 0.5 and
                    // 0.5), so the level is kept and stays within the input's range. Reads past
                    // either end are skipped, which lowers the sum there.
                    sum[to] += samples[from] * (1 - Math.abs(i - half) / (float) half);
                }
            }
        }
        short[] out = new short[samples.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) sum[i];
        }
        return out;
    }
}
