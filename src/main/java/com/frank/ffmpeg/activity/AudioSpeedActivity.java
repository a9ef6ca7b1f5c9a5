/* Speed: each button writes the recording resampled to that speed. */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.os.Bundle;

import com.frank.ffmpeg.adapter.SelectTextAdapter;
import com.frank.ffmpeg.base.BaseAudioActivity;

import java.util.Arrays;
import java.util.List;

public class AudioSpeedActivity extends BaseAudioActivity {

    private static final List<String> NAMES = Arrays.asList("0.5x", "0.75x", "1.25x", "1.5x", "2.0x");
    /**
     * Same order as NAMES; the selected position indexes both.
     */
    private static final float[] SPEEDS = {0.5F, 0.75F, 1.25F, 1.5F, 2F};

    public static void start(Context context, String path) {
        start(context, AudioSpeedActivity.class, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectTextAdapter adapter = new SelectTextAdapter(NAMES);
        // The label is the tag, so 2.0x writes <recording>_2.0x.wav.
        adapter.setSelectListener(position -> save(NAMES.get(position), samples -> resample(samples, SPEEDS[position])));
        setList("变速", adapter);
    }

    /**
     * Keeps the sample at index i × step, truncated, with no filtering: at step 2, 16000 samples
     * become 8000 with out[i] = samples[2i]; at 0.5 each sample appears twice.
     */
    static short[] resample(short[] samples, double step) {
        short[] out = new short[(int) (samples.length / step)];
        for (int i = 0; i < out.length; i++) {
            out[i] = samples[(int) (i * step)];
        }
        return out;
    }
}
