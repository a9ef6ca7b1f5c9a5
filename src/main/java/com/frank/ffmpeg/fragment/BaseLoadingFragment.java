/*
 * Base for fragments that build their view from a layout id and show a modal loading dialog. N
 * inflates getLayoutId, binds ButterKnife fields, then calls initPrepare and initViews in that
 * order. Subclasses call showLoading and dismissLoading around their work, and onDestroy cancels
 * any dialog still held.
 */
package com.frank.ffmpeg.fragment;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.b;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseLoadingFragment extends b {

    private QMUITipDialog loadingDialog;
    private QMUITipDialog tipDialog;

    protected void initPrepare() {

    }

    @Override
    protected View N() {
        View rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Binding comes before initViews so that @BindView fields are already set when subclasses
        // use them.
        ButterKnife.bind(this, rootView);
        initPrepare();
        initViews();
        return rootView;
    }

    protected abstract void initViews();

    protected abstract int getLayoutId();

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(String loadingTip) {
        // Each call builds a fresh dialog that the back key cannot cancel, and the field keeps
        // only the newest one.
        loadingDialog = null;
        QMUITipDialog.Builder tipBuilder = new QMUITipDialog.Builder(getActivity());
        tipBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipBuilder.setTipWord(loadingTip);
        loadingDialog = tipBuilder.create();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
