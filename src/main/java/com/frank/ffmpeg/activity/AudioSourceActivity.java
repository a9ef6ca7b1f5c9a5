/* My works: the works folder's audio; a tap plays a row, a second tap stops it. */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.frank.ffmpeg.adapter.MyAudioAdapter;
import com.frank.ffmpeg.base.BaseAudioActivity;
import com.frank.ffmpeg.model.AudioEntityVo;
import com.frank.ffmpeg.util.FileUtils;

import java.io.IOException;
import java.util.List;

public class AudioSourceActivity extends BaseAudioActivity {

    private final MyAudioAdapter adapter = new MyAudioAdapter();
    /**
     * The same list the adapter shows, so flag changes made here appear once the adapter is
     * notified.
     */
    private List<AudioEntityVo> works;
    /**
     * At most one player exists at a time; stop() releases it.
     */
    private MediaPlayer player;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AudioSourceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        works = FileUtils.listAudio();
        adapter.setPlayListener(this::onPlay);
        adapter.setNewInstance(works);
        setList("我的作品", adapter);
    }

    private void onPlay(AudioEntityVo item) {
        // Read before stop() clears every flag, so tapping the playing row only stops it, while
        // tapping another row stops the current one and starts that row.
        boolean wasPlaying = item.isPlaying();
        stop();
        if (!wasPlaying) {
            player = new MediaPlayer();
            try {
                player.setDataSource(item.getPath());
                player.prepare();
                player.start();
                // Set only after start succeeds; on IOException the row stays marked as stopped.
                item.setPlaying(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        // Clearing every row, not only the one played, keeps at most one row marked as playing.
        for (AudioEntityVo work : works) {
            work.setPlaying(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the screen is destroyed, so playback does not outlive it.
        stop();
        super.onDestroy();
    }
}
