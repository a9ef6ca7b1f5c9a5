/*
 * Robolectric tests that record through a scripted microphone on the 录音 tab and check the WAV that
 * is written. They then open each editing screen and compare its saved file with the effect worked
 * out by hand. setUp grants the permissions, installs a ShadowAudioRecord source and opens tab 1.
 * Each test then goes through tap, record or open, and reads its results back with WavUtils and
 * the latest toast. tearDown restores the default time zone that the recording test changes.
 */
package com.frank.ffmpeg;

import static org.junit.Assert.*;
import static com.frank.ffmpeg.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.activity.AudioCutActivity;
import com.frank.ffmpeg.activity.AudioMixMusicActivity;
import com.frank.ffmpeg.activity.AudioSpeedActivity;
import com.frank.ffmpeg.activity.AudioTransformActivity;
import com.frank.ffmpeg.activity.MainActivity;
import com.frank.ffmpeg.util.FileUtils;
import com.frank.ffmpeg.util.WavUtils;
import com.pyzs.peiyinz.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The 录音 tab and the editing screens that it opens. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    /**
     * Kept as a constant because one test first denies and then grants it.
     */
    private static final String RECORD = Manifest.permission.RECORD_AUDIO;
    /**
     * Saved so tearDown can put back the zone the recording test replaces.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Filled by open() and compared against the saved outputs.
     */
    private final short[] tone = new short[WavUtils.RATE];
    private MainActivity main;
    /**
     * The prefix <recording>_ that open() sets and saved() appends each tag to.
     */
    private String name;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The microphone gives sample n the value n % 100 * 100, a few ms at a time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Persists across reads, so values continue from one chunk to the next.
            int sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i += 2, sample++) {
                    data[i] = (byte) (sample % 100 * 100);
                    // Low byte then high byte, so sample 3, value 300 or 0x012C, is written as
                    // 0x2C and then 0x01.
                    data[i + 1] = (byte) (sample % 100 * 100 >> 8);
                }
                // The pause makes the recording run in real time long enough for the on-screen
                // clock to advance.
                LockSupport.parkNanos(5_000_000);
                return size;
            }
        });
        main = tab(1);
    }

    @After
    public void tearDown() {
        f.d.a.a.f().l();
        // Restores the zone that the recording test changes.
        TimeZone.setDefault(zone);
    }

    private void tap(int id) {
        click(main.findViewById(id));
    }

    private String time() {
        return ((TextView) main.findViewById(R.id.tvTime)).getText().toString();
    }

    private File stop() throws InterruptedException {
        tap(R.id.record);
        // A second tap on record stops it; the 已停止 toast marks the file as written.
        await(() -> "已停止".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the first work in name order.
        return new File(FileUtils.listAudio().get(0).getPath());
    }

    private File record() throws InterruptedException {
        tap(R.id.record);
        return stop();
    }

    @Test
    public void recordNeedsPermissionThenWritesTheMicrophoneToAWav() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RECORD);
        // With the permission denied, this tap must not start recording.
        tap(R.id.record);
        assertEquals(f.d.a.a.d_2.STATUS_NO_READY, f.d.a.a.f().g());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD);
        // The clock must read 00:00:01 even with a default zone other than UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        tap(R.id.record);
        // The record button animates while recording and loses its animation after stop.
        assertNotNull(main.findViewById(R.id.record).getAnimation());
        await(() -> time().equals("00:00:01"));
        File wav = stop();
        assertNull(main.findViewById(R.id.record).getAnimation());
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes.array(), 0, 4));
        // In the header, offset 24 holds the sample rate and offset 40 the data size in bytes.
        assertEquals(16000, bytes.getInt(24));
        int samples = bytes.getInt(40) / 2;
        // More than 100 samples were captured, and the file size equals the 44-byte header plus
        // the data.
        assertTrue(samples > 100 && wav.length() == 44 + 2 * samples);
        for (int i = 0; i < samples; i++) {
            // Every sample matches the microphone's pattern, so none were dropped or reordered
            // across chunks.
            assertEquals(i % 100 * 100, bytes.getShort(44 + 2 * i));
        }
    }

    @Test
    public void buttonsWaitForARecordingThenAuditionPlaysIt() throws Exception {
        // Before any recording, each of the seven buttons only toasts and opens no screen.
        for (int button : new int[] {R.id.speed, R.id.bg, R.id.cut, R.id.change, R.id.audition, R.id.del, R.id.save}) {
            ShadowToast.reset();
            tap(button);
            assertEquals("您还未录音，请先录音", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Keeps the shadow of the player that audition creates.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        File wav = record();
        tap(R.id.audition);
        assertEquals(DataSource.toDataSource(wav.getPath()), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void deleteAsksThenDeletesOnConfirm() throws Exception {
        File wav = record();
        // 取消 keeps the file; the second tap then asks again, and 确认 deletes it.
        for (String action : new String[] {"取消", "确认"}) {
            tap(R.id.del);
            assertNotNull(dialogText("确认是否删除？"));
            assertTrue(wav.exists());
            click(dialogText(action));
        }
        assertFalse(wav.exists());
        // Deleting also resets the clock.
        assertEquals("00:00:00", time());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveSaysSaved() throws Exception {
        record();
        tap(R.id.save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** Records, puts one second of a 440 Hz tone in the recording and taps the screen's button. */
    private <T extends Activity> T open(int button, Class<T> screen) throws Exception {
        for (int i = 0; i < tone.length; i++) {
            // Amplitude 8000 leaves room below 32767, so only the loud background music can push
            // sums past the short range.
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / WavUtils.RATE));
        }
        // Replaces the recording's content with the tone under the same name, and stores the
        // <recording>_ prefix.
        name = WavUtils.write(record().getName(), tone).getName().replace(".wav", "_");
        tap(button);
        return started(main, screen);
    }

    private short[] saved(String tag) throws Exception {
        // The toast names the output file, which is then read back from the works folder.
        assertEquals("已保存：" + name + tag + ".wav", ShadowToast.getTextOfLatestToast());
        return WavUtils.read(new File(FileUtils.worksDir(), name + tag + ".wav").getPath());
    }

    private short[] pick(Activity screen, int row, String tag) throws Exception {
        click(((RecyclerView) screen.findViewById(R.id.list)).getChildAt(row));
        return saved(tag);
    }

    /**
     * Counts sign changes; one second of 440 Hz gives about 880, which serves as the pitch
     * measure.
     */
    private static int crossings(short[] samples) {
        int count = 0;
        for (int i = 1; i < samples.length; i++) {
            count += (samples[i - 1] < 0) != (samples[i] < 0) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void speedResamplesToTheChosenSpeed() throws Exception {
        AudioSpeedActivity screen = open(R.id.speed, AudioSpeedActivity.class);
        pick(screen, 4, "2.0x");
        // A second pick of the same row writes the same name again, and the row stays selected in
        // blue.
        short[] out = pick(screen, 4, "2.0x");
        assertEquals(Color.BLUE, ((TextView) ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(4)).getCurrentTextColor());
        // 16000 samples at step 2 become 8000, with out[i] taken from tone[2i].
        assertEquals(tone.length / 2, out.length);
        for (int i = 0; i < out.length; i++) {
            assertEquals(tone[2 * i], out[i]);
        }
    }

    @Test
    public void voiceChangeMovesThePitchAndKeepsTheLength() throws Exception {
        short[] high = pick(open(R.id.change, AudioTransformActivity.class), 3, "童声");
        assertEquals(tone.length, high.length);
        // 童声 uses pitch 1.6; sign changes must rise more than 1.3 times while the length stays the
        // same.
        assertTrue(crossings(high) > crossings(tone) * 1.3);
    }

    @Test
    public void cutWritesTheRangeAndRefusesABadOne() throws Exception {
        AudioCutActivity screen = open(R.id.cut, AudioCutActivity.class);
        EditText end = screen.findViewById(R.id.end);
        ((EditText) screen.findViewById(R.id.start)).setText("0.25");
        end.setText("2");
        click(screen.findViewById(R.id.cut));
        // The tone lasts 1 s, so an end of 2 is refused and no file beyond the recording is
        // written.
        assertEquals("请输入正确的开始和结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, FileUtils.worksDir().list().length);
        end.setText("0.75");
        click(screen.findViewById(R.id.cut));
        // 0.25 s and 0.75 s at 16000 samples a second are samples 4000 up to 12000.
        assertArrayEquals(Arrays.copyOfRange(tone, 4000, 12000), saved("0.25-0.75"));
    }

    @Test
    public void backgroundMusicMixesClippedAndRowsCanBeRemoved() throws Exception {
        // Three samples repeat over the tone; 30000 plus a tone peak near 8000 exceeds 32767,
        // which exercises the clamping.
        short[] music = {30000, -30000, 100};
        WavUtils.write("music.wav", music);
        AudioMixMusicActivity screen = open(R.id.bg, AudioMixMusicActivity.class);
        RecyclerView list = screen.findViewById(R.id.list);
        // The recording is left out, so only music.wav is listed.
        assertEquals(1, list.getChildCount());
        short[] out = pick(screen, 0, "mix_music");
        for (int i = 0; i < tone.length; i++) {
            assertEquals(Math.max(-32768, Math.min(32767, tone[i] + music[i % 3])), out[i]);
        }
        click(list.getChildAt(0).findViewById(R.id.ivDel));
        assertEquals(0, list.getChildCount());
        // Removing the row leaves the music file on disk.
        assertTrue(new File(FileUtils.worksDir(), "music.wav").exists());
    }
}
