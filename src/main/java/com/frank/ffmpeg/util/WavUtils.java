/* The app's WAV files: 16-bit PCM, mono, RATE samples a second, 44-byte header. */
package com.frank.ffmpeg.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public class WavUtils {

    public static final int RATE = 16000;
    public static final int HEADER = 44;

    public static short[] read(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        // The header's fields are not read: samples start at byte 44, and the division drops an
        // odd trailing byte.
        short[] samples = new short[(bytes.length - HEADER) / 2];
        ByteBuffer.wrap(bytes, HEADER, samples.length * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return samples;
    }

    public static File write(String name, short[] samples) throws IOException {
        // WAV stores samples little-endian, low byte first.
        ByteBuffer pcm = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        pcm.asShortBuffer().put(samples);
        return write(name, pcm.array());
    }

    public static File write(String name, byte[] pcm) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(HEADER).order(ByteOrder.LITTLE_ENDIAN);
        // Standard PCM header: RIFF size of 36 + data bytes, fmt chunk of 16, format 1, one
        // channel, RATE, byte rate RATE × 2, block align 2, 16 bits, then the data size; 16000
        // samples give 32000 data bytes and a RIFF size of 32036.
        header.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        // Written to the works folder; an existing file of that name is overwritten.
        File file = new File(FileUtils.worksDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(pcm);
        }
        return file;
    }
}
