package com.frank.ffmpeg;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.activity.AudioCutActivity;
import com.frank.ffmpeg.activity.AudioMixMusicActivity;
import com.frank.ffmpeg.activity.AudioSpeedActivity;
import com.frank.ffmpeg.activity.AudioTransformActivity;
import com.frank.ffmpeg.util.FileUtils;
import com.frank.ffmpeg.util.WavUtils;
import com.pyzs.peiyinz.R;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.BiConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The editing screens, started as VoiceFragment starts them. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    /** One second of a 440 Hz tone. */
    private final short[] tone = new short[WavUtils.RATE];
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    private String path;

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / WavUtils.RATE));
        }
        path = WavUtils.write("rec.wav", tone).getPath();
    }

    private <T extends Activity> T open(BiConsumer<Activity, String> start, Class<T> screen) {
        start.accept(from, path);
        return Ui.started(from, screen);
    }

    private static short[] tap(Activity screen, int row, String file) throws IOException {
        Ui.click(((RecyclerView) screen.findViewById(R.id.list)).getChildAt(row));
        assertEquals("已保存：" + file, ShadowToast.getTextOfLatestToast());
        return WavUtils.read(new File(FileUtils.worksDir(), file).getPath());
    }

    private static int crossings(short[] samples) {
        int count = 0;
        for (int i = 1; i < samples.length; i++) {
            count += (samples[i - 1] < 0) != (samples[i] < 0) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void speedResamplesToTheChosenSpeed() throws IOException {
        short[] out = tap(open(AudioSpeedActivity::start, AudioSpeedActivity.class), 4, "rec_2.0x.wav");
        assertEquals(tone.length / 2, out.length);
        for (int i = 0; i < out.length; i++) {
            assertEquals(tone[2 * i], out[i]);
        }
    }

    @Test
    public void voiceChangeMovesThePitchAndKeepsTheLength() throws IOException {
        AudioTransformActivity screen = open(AudioTransformActivity::start, AudioTransformActivity.class);
        short[] low = tap(screen, 0, "rec_低沉.wav");
        short[] high = tap(screen, 3, "rec_童声.wav");
        assertEquals(tone.length, low.length);
        assertEquals(tone.length, high.length);
        assertTrue(crossings(low) < crossings(tone) * 0.8);
        assertTrue(crossings(high) > crossings(tone) * 1.3);
    }

    @Test
    public void cutWritesTheRangeAndRefusesABadOne() throws IOException {
        AudioCutActivity screen = open(AudioCutActivity::start, AudioCutActivity.class);
        EditText start = screen.findViewById(R.id.start);
        EditText end = screen.findViewById(R.id.end);
        start.setText("0.25");
        end.setText("2");
        Ui.click(screen.findViewById(R.id.cut));
        assertEquals("请输入正确的开始和结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, FileUtils.worksDir().list().length);
        end.setText("0.75");
        Ui.click(screen.findViewById(R.id.cut));
        short[] out = WavUtils.read(new File(FileUtils.worksDir(), "rec_0.25-0.75.wav").getPath());
        assertArrayEquals(Arrays.copyOfRange(tone, 4000, 12000), out);
    }

    @Test
    public void backgroundMusicMixesClippedAndRowsCanBeRemoved() throws IOException {
        short[] music = {30000, -30000, 100};
        WavUtils.write("music.wav", music);
        AudioMixMusicActivity screen = open(AudioMixMusicActivity::start, AudioMixMusicActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(1, list.getChildCount());
        short[] out = tap(screen, 0, "rec_mix_music.wav");
        for (int i = 0; i < tone.length; i++) {
            assertEquals(Math.max(-32768, Math.min(32767, tone[i] + music[i % 3])), out[i]);
        }
        Ui.click(list.getChildAt(0).findViewById(R.id.ivDel));
        assertEquals(0, list.getChildCount());
        assertTrue(new File(FileUtils.worksDir(), "music.wav").exists());
    }
}
