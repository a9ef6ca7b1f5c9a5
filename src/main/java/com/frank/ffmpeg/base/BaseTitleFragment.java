/* Base of the tab fragments: onLazyLoad when shown, onLazyRelease when hidden. */
package com.frank.ffmpeg.base;

import com.frank.ffmpeg.fragment.BaseLoadingFragment;

public abstract class BaseTitleFragment extends BaseLoadingFragment {

    protected void onLazyLoad() {
    }

    protected void onLazyRelease() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onLazyRelease();
        } else {
            onLazyLoad();
        }
    }
}
