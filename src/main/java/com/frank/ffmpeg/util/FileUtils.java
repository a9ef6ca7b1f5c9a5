/*
 * Locates the works folder under public Music, lists its WAV files as AudioEntityVo, formats byte
 * counts and deletes files.
 */
package com.frank.ffmpeg.util;

import android.os.Environment;

import com.frank.ffmpeg.model.AudioEntityVo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    /** Where the recorder writes and the editing screens save. */
    public static File worksDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "peiyin");
        // Runs on every call, so the folder exists before any listing or write.
        dir.mkdirs();
        return dir;
    }

    public static List<AudioEntityVo> listAudio() {
        List<AudioEntityVo> audios = new ArrayList<>();
        File[] files = worksDir().listFiles((dir, name) -> name.endsWith(".wav"));
        // listFiles returns null when the folder cannot be read; the list is then empty.
        if (files != null) {
            // Sorted by path, so a.wav comes before b.wav in every list.
            Arrays.sort(files);
            for (File file : files) {
                audios.add(new AudioEntityVo(file));
            }
        }
        return audios;
    }

    public static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until GB is reached: 2,080,044 bytes gives 2031.29 KB and then 1.98MB,
        // while anything under 1024 prints its exact count, as in 500B.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }
}
