/* Cut: writes the part of the recording between the start and end seconds. */
package com.frank.ffmpeg.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.frank.ffmpeg.base.BaseAudioActivity;
import com.frank.ffmpeg.util.WavUtils;
import com.pyzs.peiyinz.R;

import java.io.File;
import java.util.Arrays;

public class AudioCutActivity extends BaseAudioActivity {

    public static void start(Context context, String path) {
        start(context, AudioCutActivity.class, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleLayout(R.layout.activity_cut, "剪切");
        findViewById(R.id.cut).setOnClickListener(view -> cut());
    }

    private void cut() {
        // Length in seconds from the file size at 2 bytes a sample: a one-second recording is 44 +
        // 32000 bytes, giving 1.0.
        double seconds = (new File(path()).length() - WavUtils.HEADER) / (2.0 * WavUtils.RATE);
        try {
            double start = Double.parseDouble(((EditText) findViewById(R.id.start)).getText().toString());
            double end = Double.parseDouble(((EditText) findViewById(R.id.end)).getText().toString());
            // A bad range is thrown as NumberFormatException, so the one catch shows the toast
            // both for unreadable text and for times outside 0 ≤ start < end ≤ length.
            if (start < 0 || end <= start || end > seconds) {
                throw new NumberFormatException();
            }
            // The tag names the range, so 0.25 to 0.75 writes <recording>_0.25-0.75.wav holding
            // samples 4000 up to 12000; indices are seconds × RATE, truncated.
            save(start + "-" + end, samples -> Arrays.copyOfRange(samples, (int) (start * WavUtils.RATE), (int) (end * WavUtils.RATE)));
        } catch (NumberFormatException e) {
            toast("请输入正确的开始和结束时间");
        }
    }
}
