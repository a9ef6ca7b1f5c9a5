/* A folder of assets/voice/allvoice.json. */
package com.frank.ffmpeg.model;

public class ALlVoice {
    public String id;
    public String folder_name;
    public String pic;
}
