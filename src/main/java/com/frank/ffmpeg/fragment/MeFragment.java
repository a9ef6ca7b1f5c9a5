/* The 我的 tab. */
package com.frank.ffmpeg.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.frank.ffmpeg.base.BaseTitleFragment;
import com.pyzs.peiyinz.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class MeFragment extends BaseTitleFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected void initViews() {
        // topBar is bound from R.id.topbar by the @BindView above.
        topBar.setTitle("我的");
    }

    /**
     * One handler serves all four ids and branches on the clicked view's id.
     */
    @OnClick({R.id.about, R.id.yinsi, R.id.xieyi, R.id.feedback})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.about: {
                // Stays empty if the package lookup fails, so the dialog still shows the app name.
                String version = "";
                try {
                    version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                showMessage(getString(R.string.app_name) + " " + version);
                break;
            }
            case R.id.yinsi: {
                showMessage(getString(R.string.privacy));
                break;
            }
            case R.id.xieyi: {
                showMessage(getString(R.string.agreement));
                break;
            }
            case R.id.feedback: {
                // ACTION_SENDTO with a bare mailto: leaves the recipient to the user's mail app
                // and fills in only the subject.
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, "意见反馈"));
                break;
            }
        }
    }

    private void showMessage(String message) {
        // A message dialog whose single 確定 action dismisses it.
        new QMUIDialog.MessageDialogBuilder(getActivity()).setMessage(message).addAction("确定", (dialog, index) -> {
            dialog.dismiss();
        }).show();
    }

    @Override
    protected int getLayoutId() {
        // Inflated layout holding topbar and the about, yinsi, xieyi and feedback views that the
        // handlers use.
        return R.layout.fragment_me;
    }
}
