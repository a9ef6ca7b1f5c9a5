/* The launcher: tabs 首页, 录音 and 我的 show HomeFragment, VoiceFragment and MeFragment. */
package com.frank.ffmpeg.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.frank.ffmpeg.fragment.HomeFragment;
import com.frank.ffmpeg.fragment.MeFragment;
import com.frank.ffmpeg.fragment.VoiceFragment;
import com.pyzs.peiyinz.R;

public class MainActivity extends FragmentActivity {

    /**
     * Created once with the activity and reused by every tab switch.
     */
    private final Fragment[] tabs = {new HomeFragment(), new VoiceFragment(), new MeFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // null: the tabs are fields, not restored fragments.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        RadioGroup bar = findViewById(R.id.tabs);
        // Maps the checked button to its position among the bar's children, which is also its
        // index in tabs.
        bar.setOnCheckedChangeListener((group, checkedId) -> showTab(group.indexOfChild(findViewById(checkedId))));
        // Checking the first button fires the listener, so the home tab shows at start.
        bar.check(bar.getChildAt(0).getId());
    }

    /**
     * The chosen fragment is added on first use and shown afterwards; the others are hidden, not
     * removed, so they keep their views and receive onHiddenChanged.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index && !tabs[i].isAdded()) {
                transaction.add(R.id.content, tabs[i]);
            } else if (i == index) {
                transaction.show(tabs[i]);
            } else if (tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        // Runs the transaction at once, so the tab's views exist when this returns.
        transaction.commitNow();
    }
}
