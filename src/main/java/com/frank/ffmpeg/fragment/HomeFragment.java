/*
 * Shows the home screen: a three-column grid of voice folders read from a bundled JSON asset.
 * initViews sets up the grid and the adapter, then loadVoices shows a loading dialog and parses
 * the asset on a new thread. The parsed entries go into folders, and a message to dataHandler
 * hands them to the adapter and closes the dialog. Tapping a folder opens VoiceListActivity for
 * it, and the myProduct view opens AudioSourceActivity.
 */
package com.frank.ffmpeg.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.frank.ffmpeg.base.BaseTitleFragment;
import com.frank.ffmpeg.activity.AudioSourceActivity;
import com.frank.ffmpeg.activity.VoiceListActivity;
import com.frank.ffmpeg.adapter.FolderAdapter;
import com.frank.ffmpeg.decoration.GridSpacingDecoration;
import com.frank.ffmpeg.util.DensityUtils;
import com.frank.ffmpeg.model.ALlVoice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pyzs.peiyinz.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseTitleFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;

    private List<ALlVoice> folders = new ArrayList<>();
    private FolderAdapter folderAdapter;
    /**
     * Created with the Looper of the thread that constructs the fragment, so the adapter update
     * and dismissLoading run there and not on the loading thread. The message's what value is not
     * checked.
     */
    private Handler dataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            folderAdapter.setNewInstance(folders);
            dismissLoading();
            return false;
        }
    });

    @Override
    protected void onLazyRelease() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initViews() {
        topBar.setTitle("首页");
        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Both spacings are 16 dp converted to pixels for the current screen density.
        list.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 16.0F)));
        folderAdapter = new FolderAdapter();
        folderAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFolderClick(adapter, view, position);
        });
        list.setAdapter(folderAdapter);
        loadVoices();
    }

    @OnClick(R.id.myProduct)
    public void onViewClick(View view) {
        if (view.getId() == R.id.myProduct) {
            AudioSourceActivity.start(getActivity());
        }
    }

    private void onFolderClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem(position) is called twice, once for the name and once for the id.
        VoiceListActivity.start(getActivity(),folderAdapter.getItem(position).folder_name,
                folderAdapter.getItem(position).id);
    }

    private void loadVoicesFromAssets() {
        try {
            InputStream inputStream = getActivity().getAssets().open("voice/allvoice.json");
            // The buffer is sized from available() and filled by a single read call.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            String jsonContent = new String(bytes, Charset.forName("UTF-8"));
            // The anonymous subclass keeps ArrayList<ALlVoice> as its generic supertype, so the
            // element type is still known at run time.
            Type type = new TypeToken<ArrayList<ALlVoice>>() {
            }.getType();
            folders.addAll(new Gson().fromJson(jsonContent, type));
            // Reached only when reading and parsing succeed. On any exception the stack trace is
            // printed, no message is sent and the loading dialog stays open.
            dataHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadVoices() {
        showLoading("");
        new Thread(() -> {
            loadVoicesFromAssets();
        }).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
}
