/* Background music: a tap on another work mixes it, repeated, under the recording; delete unlists it. */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.os.Bundle;

import com.frank.ffmpeg.adapter.ConcatAudioAdapter;
import com.frank.ffmpeg.base.BaseAudioActivity;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.frank.ffmpeg.util.FileUtils;
import com.frank.ffmpeg.util.WavUtils;

import java.util.List;

public class AudioMixMusicActivity extends BaseAudioActivity {

    public static void start(Context context, String path) {
        start(context, AudioMixMusicActivity.class, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<AudioEntityVo> music = FileUtils.listAudio();
        // The recording itself is dropped so it is not offered as its own background music.
        music.removeIf(item -> item.getPath().equals(path()));
        ConcatAudioAdapter adapter = new ConcatAudioAdapter();
        adapter.setNewInstance(music);
        adapter.setDeleteListener(item -> {
            // Removes the row only from this in-memory list; the file on disk stays.
            music.remove(item);
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener((a, view, position) -> {
            AudioEntityVo item = adapter.getItem(position);
            // music.wav yields the tag mix_music, so the output is <recording>_mix_music.wav.
            save("mix_" + item.getName().replace(".wav", ""), samples -> mix(samples, WavUtils.read(item.getPath())));
        });
        setList("配乐", adapter);
    }

    /**
     * The output keeps the recording's length; music shorter than that repeats through i %
     * music.length, and an empty music array adds nothing.
     */
    static short[] mix(short[] samples, short[] music) {
        short[] out = new short[samples.length];
        for (int i = 0; i < out.length; i++) {
            // Summed in int so two shorts cannot wrap, then clamped: 30000 + 8000 = 38000 becomes
            // 32767.
            int sum = samples[i] + (music.length > 0 ? music[i % music.length] : 0);
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sum));
        }
        return out;
    }
}
