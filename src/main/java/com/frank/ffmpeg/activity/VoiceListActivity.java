/* A folder's voices, from assets/voice/<id>.json. */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.frank.ffmpeg.adapter.VoiceTitleAdapter;
import com.frank.ffmpeg.base.BaseAudioActivity;
import com.frank.ffmpeg.model.VoiceEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class VoiceListActivity extends BaseAudioActivity {

    /**
     * name becomes the screen title, and id picks assets/voice/<id>.json.
     */
    public static void start(Context context, String folderName, String id) {
        context.startActivity(new Intent(context, VoiceListActivity.class).putExtra("name", folderName).putExtra("id", id));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoiceTitleAdapter adapter = new VoiceTitleAdapter();
        // The titled, empty list is set up first, so it still appears if the asset cannot be read.
        setList(getIntent().getStringExtra("name"), adapter);
        try (InputStream inputStream = getAssets().open("voice/" + getIntent().getStringExtra("id") + ".json")) {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            // The anonymous TypeToken subclass carries List<VoiceEntity>, so Gson builds
            // VoiceEntity items; the bytes are decoded as UTF-8.
            List<VoiceEntity> voices = new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8),
                    new TypeToken<List<VoiceEntity>>() {
                    }.getType());
            adapter.setNewInstance(voices);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
