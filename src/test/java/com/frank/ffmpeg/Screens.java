package com.frank.ffmpeg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.activity.MainActivity;
import com.pyzs.peiyinz.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app and saves a picture of each tab as target/tab-N.png (see README); not a test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screens {

    @Test
    public void saveTabs() throws Exception {
        MainActivity main = Ui.tab(0);
        RecyclerView grid = main.findViewById(R.id.list);
        Ui.await(() -> grid.getChildCount() == 4 && ((ImageView) grid.getChildAt(3).findViewById(R.id.iv)).getDrawable() != null);
        View screen = main.getWindow().getDecorView();
        for (int tab = 0; tab < 3; tab++) {
            Ui.click(((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(tab));
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/tab-" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
