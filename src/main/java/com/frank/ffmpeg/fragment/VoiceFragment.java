/*
 * Runs the recording screen. A tap on record asks for audio and storage permissions and then
 * toggles the recorder, while a one-second timer shows elapsed time and a rotating icon marks the
 * active state. The recorder reports the finished file path through the callback set in initViews,
 * and that path is kept in filePath. The speed, background, cut, change, audition, delete and save
 * buttons all act on filePath and refuse to run while it is empty. Audition plays the file with a
 * MediaPlayer, and delete removes it after a confirmation dialog.
 */
package com.frank.ffmpeg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.frank.ffmpeg.base.BaseTitleFragment;
import com.frank.ffmpeg.activity.AudioCutActivity;
import com.frank.ffmpeg.activity.AudioMixMusicActivity;
import com.frank.ffmpeg.activity.AudioSpeedActivity;
import com.frank.ffmpeg.activity.AudioTransformActivity;
import com.frank.ffmpeg.util.FileUtils;
import com.frank.ffmpeg.model.EventBusEntity;
import com.pyzs.peiyinz.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import f.d.a.a;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceFragment extends BaseTitleFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.record)
    ImageView record;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private a recorder;
    private String filePath;
    /**
     * True between startRecordingAnimation and stopRecordingAnimation; timer messages update the
     * display only while it is true.
     */
    private boolean recording = false;
    private MediaPlayer player = null;
    private long startTime = 0;
    /**
     * Read by selectAudioBack to choose which editing screen receives the file from the event.
     */
    private int pendingAction;
    private ScheduledThreadPoolExecutor timerExecutor = null;
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1002:
                    // A tick queued before the stop is ignored here, so the display keeps the last
                    // time it showed.
                    if (recording) {
                        refreshTimer();
                    }
                    break;
            }
        }
    };

    private void startRecordingAnimation() {
        recording = true;
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        // The linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        rotate.setInterpolator(new LinearInterpolator());
        record.startAnimation(rotate);
    }

    private void toggleRecording() {
        try {
            // STATUS_NO_READY leads to the start branch: a timestamp file name, a new timer,
            // startTime and the animation. Every other status leads to the stop branch.
            if (recorder.g() == a.d_2.STATUS_NO_READY) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                String fileName = formatter.format(new Date(System.currentTimeMillis()));
                // The name is the current time in the pattern yyyyMMddHHmmss, passed to e before k
                // is called.
                recorder.e(fileName);
                recorder.k(null);
                // A new executor is created for each start; the stop branch shuts it down and
                // clears the field.
                timerExecutor = new ScheduledThreadPoolExecutor(2);
                timerExecutor.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        timerHandler.sendEmptyMessage(1002);
                    }
                }, 0, 1000, TimeUnit.MILLISECONDS);
                startTime = System.currentTimeMillis();
                startRecordingAnimation();
                // Clearing filePath makes onViewClick refuse every button except record until the
                // recorder callback supplies the new path.
                filePath = "";
            } else {
                recorder.l();
                stopRecordingAnimation();
                if (timerExecutor != null) {
                    timerExecutor.shutdownNow();
                    timerExecutor = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void stopRecordingAnimation() {
        record.clearAnimation();
        recording = false;
    }

    private void releasePlayer() {
        if (player != null) {
            // stop and then release free the player, and nulling the field lets the next
            // playRecording start fresh.
            player.stop();
            player.release();
            player = null;
        }
    }

    private void refreshTimer() {
        // Returns before any work until initViews has assigned recorder.
        if (recorder == null) {
            return;
        }
        // the elapsed time, formatted in UTC so that it reads from 00:00:00 in any default zone
        long elapsed = System.currentTimeMillis() - startTime;
        // Example: 65 seconds after start, elapsed is 65000. Formatted as HH:mm:ss in UTC, that
        // gives 00:01:05. Elapsed times of 24 hours or more wrap back to 00.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        tvTime.setText(timeFormat.format(new Date(elapsed)));
    }

    private void onRecordFinished(String path) {
        // runOnUiThread makes sure filePath and the toast are set on the UI thread, whatever
        // thread calls this method.
        getActivity().runOnUiThread(() -> {
            onRecordStopped(path);
        });
    }

    private void onRecordStopped(String path) {
        filePath = path;
        Toast.makeText(getActivity(), "已停止", Toast.LENGTH_SHORT).show();
    }

    /**
     * position is not used. After the file is deleted, filePath is emptied and the time text is
     * reset, so the screen returns to its not-yet-recorded state.
     */
    private void deleteRecording(QMUIDialog dialog, int position) {
        dialog.dismiss();
        FileUtils.delete(filePath);
        filePath = "";
        tvTime.setText("00:00:00");
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onLazyRelease() {

    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Any player left from an earlier audition is released first, so only one plays at a time.
     * prepare blocks the calling thread until the player is ready; on an IOException the error is
     * printed and nothing plays.
     */
    private void playRecording() {
        releasePlayer();
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> releasePlayer());
        try {
            player.reset();
            player.setDataSource(filePath);
            player.prepare();
            player.seekTo(0);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            player = null;
            Toast.makeText(getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Of the two actions passed to addAction, the first only dismisses the dialog and the second calls
     * deleteRecording with it.
     */
    private void confirmDelete() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setMessage("确认是否删除？");
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("确认", (dialog, index) -> {
            deleteRecording(dialog, index);
        });
        builder.show();
    }

    @Override
    protected void initViews() {
        topBar.setTitle("录音");
        recorder = a.f();
        // The lambda's path argument flows to onRecordFinished, the only place filePath gets a
        // non-empty value.
        recorder.j(path -> {
            onRecordFinished(path);
        });
    }

    @OnClick({R.id.record, R.id.speed, R.id.bg, R.id.cut, R.id.change, R.id.audition, R.id.del, R.id.save})
    public void onViewClick(View view) {
        // Example: with filePath empty, a tap on cut shows the toast and returns, while a tap on
        // record goes on to the permission request.
        if (TextUtils.isEmpty(filePath) && R.id.record != view.getId()) {
            Toast.makeText(getActivity(), "您还未录音，请先录音", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.speed: {
                AudioSpeedActivity.start(getActivity(), filePath);
                break;
            }
            case R.id.bg: {
                AudioMixMusicActivity.start(getActivity(), filePath);
                break;
            }
            case R.id.cut: {
                AudioCutActivity.start(getActivity(), filePath);
                break;
            }
            case R.id.change: {
                AudioTransformActivity.start(getActivity(), filePath);
                break;
            }
            case R.id.audition: {
                playRecording();
                break;
            }
            case R.id.del: {
                confirmDelete();
                break;
            }
            // Save shows a toast and does not touch filePath or the file.
            case R.id.save: {
                Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.record: {
                f.g.a.g_2 permissionRequest = f.g.a.g_2.e(getActivity());
                permissionRequest.c(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);

                // toggleRecording runs only when b is called with isAll true. The a callback is
                // empty, so in any other case the tap has no further effect.
                permissionRequest.d(new f.g.a.b() {
                    @Override
                    public void b(List<String> permissions, boolean isAll) {
                        if (isAll) {
                            toggleRecording();
                        }
                    }

                    @Override
                    public void a(List<String> permissions, boolean isAll) {

                    }
                });
                break;
            }
        }
    }

    /**
     * Delivered with ThreadMode.MAIN. Only a RESULT_OK event acts: pendingAction picks the screen
     * that opens with the event's file path, and a value matching none of the four ids does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAudioBack(EventBusEntity event) {
        if (event.getResultCode() == Activity.RESULT_OK) {
            switch (pendingAction) {
                case R.id.speed: {
                    AudioSpeedActivity.start(getActivity(), event.getFilePath());
                    break;
                }
                case R.id.bg: {
                    AudioMixMusicActivity.start(getActivity(), event.getFilePath());
                    break;
                }
                case R.id.cut: {
                    AudioCutActivity.start(getActivity(), event.getFilePath());
                    break;
                }
                case R.id.change: {
                    AudioTransformActivity.start(getActivity(), event.getFilePath());
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice;
    }
}
