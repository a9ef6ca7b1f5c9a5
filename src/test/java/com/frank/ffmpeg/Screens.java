/*
 * Drives the app's main screen under Robolectric and supplies helpers for other tests. click and
 * await run the main looper so that posted UI work finishes. tab builds MainActivity and selects a
 * tab by its position. started checks which activity was launched and builds it from the same
 * intent. dialogText searches the latest dialog's view tree. saveTabs waits until the grid is
 * filled and its fourth image has loaded, then draws the window into one bitmap per tab and writes
 * each bitmap as a PNG.
 */
package com.frank.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.frank.ffmpeg.activity.MainActivity;
import com.pyzs.peiyinz.R;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Saves each tab as target/tab-N.png (README); not in the default run. Helpers for the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screens {

    static void click(View view) {
        view.performClick();
        // Idling runs the messages the click queued on the main thread, so the view state is
        // settled when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for work on other threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The loop allows at most 500 rounds of 10 ms, about five seconds, before the final assert
        // fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The view of the latest dialog that shows text, or null. */
    static TextView dialogText(String text) {
        // A dialog must already have been shown, because getLatestDialog gives null otherwise and
        // getWindow would then throw.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // The search is depth-first and returns the first view whose whole text equals the
        // argument. A view group is checked before its children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition makes leaf views skip the loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static MainActivity tab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs are chosen by child position in the RadioGroup, so index 0 is the first button.
        click(((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(index));
        return main;
    }

    static <T extends Activity> T started(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each launch can be checked only
        // once. When nothing was started, the intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void saveTabs() throws Exception {
        MainActivity main = tab(0);
        RecyclerView grid = main.findViewById(R.id.list);
        // Waiting for four items and the fourth one's image means the screenshots show loaded
        // thumbnails.
        await(() -> grid.getChildCount() == 4 && ((ImageView) grid.getChildAt(3).findViewById(R.id.iv)).getDrawable() != null);
        View screen = main.getWindow().getDecorView();
        for (int tab = 0; tab < 3; tab++) {
            click(((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(tab));
            // Native graphics mode makes draw render real pixels. The size comes from the decor
            // view that setup laid out.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative, so a target folder must exist in the working directory, or
            // FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/tab-" + tab + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
