/* Base of the opened screens: a titled list, the recording's path and save(). */
package com.frank.ffmpeg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.util.WavUtils;
import com.pyzs.peiyinz.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.IOException;

public abstract class BaseAudioActivity extends Activity {

    /**
     * A transform of the whole recording; it may throw IOException, for example when background
     * music is read from a file.
     */
    public interface Effect {
        short[] apply(short[] samples) throws IOException;
    }

    protected static void start(Context context, Class<?> screen, String path) {
        // Puts the recording's path in the path extra, which path() reads back.
        context.startActivity(new Intent(context, screen).putExtra("path", path));
    }

    protected String path() {
        return getIntent().getStringExtra("path");
    }

    protected void setTitleLayout(int layoutId, String title) {
        // The layout must contain a QMUITopBarLayout with id topBar.
        setContentView(layoutId);
        ((QMUITopBarLayout) findViewById(R.id.topBar)).setTitle(title);
    }

    protected void setList(String title, RecyclerView.Adapter<?> adapter) {
        // activity_list supplies the RecyclerView list, which gets a vertical LinearLayoutManager.
        setTitleLayout(R.layout.activity_list, title);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Writes effect(recording) as <recording>_<tag>.wav and toasts its name. */
    protected void save(String tag, Effect effect) {
        try {
            // WavUtils.write puts the output in the works folder; rec.wav with tag 2.0x becomes
            // rec_2.0x.wav, and saving the same tag again replaces that file.
            File file = WavUtils.write(new File(path()).getName().replace(".wav", "_" + tag + ".wav"),
                    effect.apply(WavUtils.read(path())));
            toast("已保存：" + file.getName());
        } catch (IOException e) {
            // On a read or write failure the error is only logged, and no toast appears.
            e.printStackTrace();
        }
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
