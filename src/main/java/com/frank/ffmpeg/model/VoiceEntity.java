/*
 * One voice of a folder's JSON list; Gson fills title from its title key.
 */
package com.frank.ffmpeg.model;

public class VoiceEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
