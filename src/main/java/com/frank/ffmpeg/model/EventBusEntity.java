/*
 * Result code and file path with getters only; nothing here assigns them, so they stay 0 and null.
 */
package com.frank.ffmpeg.model;

public class EventBusEntity {

    private int resultCode;
    private String filePath;

    public int getResultCode() {
        return resultCode;
    }

    public String getFilePath() {
        return filePath;
    }
}
