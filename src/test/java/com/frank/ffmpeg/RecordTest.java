package com.frank.ffmpeg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.frank.ffmpeg.activity.AudioCutActivity;
import com.frank.ffmpeg.activity.AudioMixMusicActivity;
import com.frank.ffmpeg.activity.AudioSpeedActivity;
import com.frank.ffmpeg.activity.AudioTransformActivity;
import com.frank.ffmpeg.activity.MainActivity;
import com.frank.ffmpeg.util.FileUtils;
import com.pyzs.peiyinz.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The 录音 tab. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private static final String RECORD = Manifest.permission.RECORD_AUDIO;
    private final TimeZone zone = TimeZone.getDefault();
    private MainActivity main;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The microphone gives sample n the value n % 100 * 100, a few ms at a time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i < offset + size; i += 2, sample++) {
                    data[i] = (byte) (sample % 100 * 100);
                    data[i + 1] = (byte) (sample % 100 * 100 >> 8);
                }
                LockSupport.parkNanos(5_000_000);
                return size;
            }
        });
        main = Ui.tab(1);
    }

    @After
    public void tearDown() {
        f.d.a.a.f().l();
        TimeZone.setDefault(zone);
    }

    private void tapRecord() {
        Ui.click(main.findViewById(R.id.record));
    }

    private String time() {
        return ((TextView) main.findViewById(R.id.tvTime)).getText().toString();
    }

    private String record() throws InterruptedException {
        tapRecord();
        return stop();
    }

    private String stop() throws InterruptedException {
        tapRecord();
        Ui.await(() -> "已停止".equals(ShadowToast.getTextOfLatestToast()));
        return FileUtils.listAudio().get(0).getPath();
    }

    @Test
    public void recordNeedsPermissionThenWritesTheMicrophoneToAWav() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(RECORD);
        tapRecord();
        assertEquals(f.d.a.a.d_2.STATUS_NO_READY, f.d.a.a.f().g());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD);
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        tapRecord();
        assertNotNull(main.findViewById(R.id.record).getAnimation());
        Ui.await(() -> time().equals("00:00:01"));
        File wav = new File(stop());
        assertNull(main.findViewById(R.id.record).getAnimation());
        ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes.array(), 0, 4));
        assertEquals(16000, bytes.getInt(24));
        int samples = bytes.getInt(40) / 2;
        assertTrue(samples > 100 && wav.length() == 44 + 2 * samples);
        for (int i = 0; i < samples; i++) {
            assertEquals(i % 100 * 100, bytes.getShort(44 + 2 * i));
        }
    }

    @Test
    public void buttonsWaitForARecordingThenAuditionPlaysIt() throws Exception {
        for (int button : new int[] {R.id.speed, R.id.bg, R.id.cut, R.id.change, R.id.audition, R.id.del, R.id.save}) {
            ShadowToast.reset();
            Ui.click(main.findViewById(button));
            assertEquals("您还未录音，请先录音", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        String path = record();
        Ui.click(main.findViewById(R.id.audition));
        assertEquals(DataSource.toDataSource(path), player[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
    }

    @Test
    public void deleteAsksThenDeletesOnConfirm() throws Exception {
        String path = record();
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            Ui.click(main.findViewById(R.id.del));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("确认是否删除？", shadowOf(dialog).getMessage().toString());
            assertTrue(new File(path).exists());
            Ui.click(dialog.getButton(button));
        }
        assertFalse(new File(path).exists());
        assertEquals("00:00:00", time());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveSaysSaved() throws Exception {
        record();
        Ui.click(main.findViewById(R.id.save));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editButtonsOpenTheirScreensWithTheRecording() throws Exception {
        String path = record();
        int[] buttons = {R.id.speed, R.id.bg, R.id.cut, R.id.change};
        Class<?>[] screens = {AudioSpeedActivity.class, AudioMixMusicActivity.class, AudioCutActivity.class, AudioTransformActivity.class};
        for (int i = 0; i < 4; i++) {
            Ui.click(main.findViewById(buttons[i]));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(path, intent.getStringExtra("path"));
        }
    }
}
