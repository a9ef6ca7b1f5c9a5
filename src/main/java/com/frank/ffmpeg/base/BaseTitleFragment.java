/* Base of the tab fragments: onLazyLoad runs when the fragment is shown, onLazyRelease when it is hidden. */
package com.frank.ffmpeg.base;

import com.frank.ffmpeg.fragment.BaseLoadingFragment;

public abstract class BaseTitleFragment extends BaseLoadingFragment {

    protected abstract void onLazyLoad();

    protected abstract void onLazyRelease();

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onLazyLoad();
        }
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
