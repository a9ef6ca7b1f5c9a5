/*
 * Robolectric tests that drive MainActivity through the statically imported Screens helpers and
 * check what is actually laid out on screen. They cover tab switching, the home grid of voice
 * folders with its covers and spacing, one folder's voice list, the works list with its play
 * icons, and the 我的 dialogs and mail intent. One test checks that a TypeReference built from a
 * reflected field type keeps Gson's form of that type and refuses null. The home tests first wait
 * for the grid to hold four cells.
 */
package com.frank.ffmpeg;

import static org.junit.Assert.*;
import static com.frank.ffmpeg.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.types.TypeReference;

import com.frank.ffmpeg.activity.AudioSourceActivity;
import com.frank.ffmpeg.activity.MainActivity;
import com.frank.ffmpeg.activity.VoiceListActivity;
import com.frank.ffmpeg.util.WavUtils;
import com.pyzs.peiyinz.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start, the 首页 and 我的 tabs, and TypeReference. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Exists only so its generic type List<String> can be read reflectively in the TypeReference
     * test.
     */
    List<String> field;

    /** The text of a view that takes room on the screen. */
    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A positive height shows the view was laid out and takes room, not merely that it exists.
        assertTrue(text.getHeight() > 0);
        return text.getText().toString();
    }

    private static RecyclerView grid(MainActivity main) throws InterruptedException {
        RecyclerView grid = main.findViewById(R.id.list);
        // The grid fills after start, while a loading dialog shows, so callers wait for its four
        // folder cells.
        await(() -> grid.getChildCount() == 4);
        return grid;
    }

    @Test
    public void eachTabShowsItsFragmentAlone() {
        // Index matches tab index: myProduct on 首页, record on 录音, about on 我的.
        int[] views = {R.id.myProduct, R.id.record, R.id.about};
        MainActivity main = tab(0);
        // Ending on tab 0 after the others also exercises showing an already added fragment.
        for (int tab : new int[] {1, 2, 0}) {
            click(((RadioGroup) main.findViewById(R.id.tabs)).getChildAt(tab));
            for (int i = 0; i < 3; i++) {
                View view = main.findViewById(views[i]);
                // Only the current tab's view is shown; the others' views are absent, as before
                // their first add, or hidden.
                assertEquals(i == tab, view != null && view.isShown());
            }
        }
    }

    @Test
    public void typeReferenceKeepsTheCanonicalTypeAndRefusesNull() throws Exception {
        // A ParameterizedType for List<String>.
        Type given = getClass().getDeclaredField("field").getGenericType();
        // The anonymous subclass exposes the type field through kept().
        Type kept = new TypeReference<Object>(given) {
            Type kept() {
                return type;
            }
        }.kept();
        // The kept object is Gson's own ParameterizedTypeImpl rather than the reflected one, yet
        // equals it.
        assertEquals("com.google.gson.internal.$Gson$Types$ParameterizedTypeImpl", kept.getClass().getName());
        assertEquals(kept, given);
        assertThrows(NullPointerException.class, () -> new TypeReference<Object>(null) {
        });
    }

    @Test
    public void homeGridShowsTheFoldersWithCoversAndSpacing() throws InterruptedException {
        MainActivity main = tab(0);
        // A QMUITipDialog appears while the folders load and is no longer showing once the grid
        // has filled.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        RecyclerView grid = grid(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Waits for the fourth cell's cover to be loaded into its ImageView.
        await(() -> ((ImageView) grid.getChildAt(3).findViewById(R.id.iv)).getDrawable() != null);
        RecyclerView.LayoutManager layout = grid.getLayoutManager();
        String[] names = {"动画", "影视", "广告", "方言"};
        // 16 dp at density 1 shared by three columns
        int[][] sides = {{0, 11}, {5, 6}, {10, 0}, {0, 11}};
        for (int i = 0; i < 4; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(names[i], text(cell, R.id.title));
            assertEquals(sides[i][0], layout.getLeftDecorationWidth(cell));
            assertEquals(sides[i][1], layout.getRightDecorationWidth(cell));
            // Only the second row gets the 16 px top gap.
            assertEquals(i < 3 ? 0 : 16, layout.getTopDecorationHeight(cell));
        }
    }

    @Test
    public void folderOpensItsVoices() throws InterruptedException {
        MainActivity main = tab(0);
        // Cell 1 is 影视, whose voice asset holds two titles.
        click(grid(main).getChildAt(1));
        VoiceListActivity voices = started(main, VoiceListActivity.class);
        QMUIQQFaceView title = ((QMUITopBarLayout) voices.findViewById(R.id.topBar)).getTitleView();
        assertTrue(title.getHeight() > 0);
        // The title comes from the folder name passed as the name extra.
        assertEquals("影视", title.getText());
        RecyclerView list = voices.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("这才刚开始", text(list.getChildAt(0), R.id.title));
        assertEquals("请相信我", text(list.getChildAt(1), R.id.title));
    }

    @Test
    public void myWorksListsAndPlaysTheWorks() throws Exception {
        // Two silent works of 2 s and 65 s; name order puts b.wav in row 1.
        WavUtils.write("a.wav", new short[WavUtils.RATE * 2]);
        WavUtils.write("b.wav", new short[WavUtils.RATE * 65]);
        // Robolectric's MediaPlayer needs media info for a data source; each source here gets 1000
        // ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity main = tab(0);
        click(main.findViewById(R.id.myProduct));
        RecyclerView list = started(main, AudioSourceActivity.class).findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("b.wav", text(row, R.id.tvAudioName));
        // 65 × 16000 samples × 2 bytes gives 65 s, shown as 01:05.
        assertEquals("01:05", text(row, R.id.tvTime));
        // 2,080,044 bytes divided by 1024 twice gives 1.98MB.
        assertEquals("1.98MB", text(row, R.id.tvSize));
        // The first tap starts playback and shows the pause icon; the second stops it and shows
        // play again.
        for (int icon : new int[] {R.mipmap.pause, R.mipmap.play}) {
            click(list.getChildAt(0).findViewById(R.id.tvAudioName));
            View play = list.getChildAt(0).findViewById(R.id.ivPlay);
            assertEquals(icon, shadowOf(play.getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void meShowsAboutPolicyAgreementAndFeedback() {
        MainActivity main = tab(2);
        int[] buttons = {R.id.about, R.id.yinsi, R.id.xieyi};
        // 配音 1.0 is the app name followed by the version name.
        String[] messages = {"配音 1.0", main.getString(R.string.privacy), main.getString(R.string.agreement)};
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(buttons[i]));
            assertNotNull(dialogText(messages[i]));
        }
        click(main.findViewById(R.id.feedback));
        // The feedback click is checked from the intent it starts, without needing a mail app.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
