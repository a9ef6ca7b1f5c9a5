/*
 * Stand-in for the recorder library: k() records the microphone (AudioRecord) on a thread; after
 * l() that thread writes <name>.wav with WavUtils and hands its path to j()'s listener.
 */
package f.d.a;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.frank.ffmpeg.util.WavUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class a {

    public enum d_2 { STATUS_NO_READY, STATUS_RECORDING }

    public interface PathListener {
        void onPath(String path);
    }

    private static final a INSTANCE = new a();
    private volatile AudioRecord active;
    private String name;
    private PathListener pathListener;

    public static a f() {
        return INSTANCE;
    }

    public d_2 g() {
        return active == null ? d_2.STATUS_NO_READY : d_2.STATUS_RECORDING;
    }

    public void e(String name) {
        this.name = name;
    }

    public void j(PathListener listener) {
        pathListener = listener;
    }

    /** The app passes no status listener. */
    public void k(Object statusListener) {
        int size = AudioRecord.getMinBufferSize(WavUtils.RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, WavUtils.RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        String file = name + ".wav";
        record.startRecording();
        active = record;
        new Thread(() -> {
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[size];
            while (active == record) {
                int read = record.read(buffer, 0, size);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                }
            }
            record.stop();
            record.release();
            try {
                pathListener.onPath(WavUtils.write(file, pcm.toByteArray()).getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void l() {
        active = null;
    }
}
