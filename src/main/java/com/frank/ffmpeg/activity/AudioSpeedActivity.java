/* Speed: each button writes the recording resampled to that speed, its length divided by the speed. */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.os.Bundle;

import com.frank.ffmpeg.adapter.SelectTextAdapter;
import com.frank.ffmpeg.base.BaseAudioActivity;

import java.util.ArrayList;
import java.util.List;

public class AudioSpeedActivity extends BaseAudioActivity {

    private static final float[] SPEEDS = {0.5F, 0.75F, 1.25F, 1.5F, 2F};

    public static void start(Context context, String path) {
        start(context, AudioSpeedActivity.class, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (float speed : SPEEDS) {
            names.add(speed + "x");
        }
        SelectTextAdapter adapter = new SelectTextAdapter(names);
        adapter.setSelectListener(position -> save(names.get(position), samples -> resample(samples, SPEEDS[position])));
        setList("变速", adapter);
    }

    /** Sample i of the result is sample i * step of the input. */
    static short[] resample(short[] samples, double step) {
        short[] out = new short[(int) (samples.length / step)];
        for (int i = 0; i < out.length; i++) {
            out[i] = samples[(int) (i * step)];
        }
        return out;
    }
}
