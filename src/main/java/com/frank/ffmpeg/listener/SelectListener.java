/*
 * Called with the chosen row's index; speed and voice screens index their arrays with it.
 */
package com.frank.ffmpeg.listener;

public interface SelectListener {
    void onSelect(int position);
}
