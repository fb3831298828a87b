/*
 * Stand-in for the microphone (the device's audio capture that MediaRecorder drives), which a JVM
 * host doesn't have. It records silence: from start to stop it keeps the clock, and on stop writes
 * as many silent AAC-LC ADTS frames (44.1 kHz, mono, 1024 samples each) as cover the elapsed time.
 * Its level is always 0.
 */
package com.example.audio;

import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;

class Microphone {
    private static final byte[] SILENT_FRAME = {
            (byte) 0xFF, (byte) 0xF1, 0x50, 0x40, 0x01, 0x7F, (byte) 0xFC, 0x01, 0x40, 0x20, 0x07};
    private static final double FRAME_MS = 1024 * 1000.0 / 44100;

    private final String outputPath;
    private long startedAt = -1;

    Microphone(String outputPath) {
        this.outputPath = outputPath;
    }

    void start() throws IOException {
        new FileOutputStream(outputPath).close();
        startedAt = SystemClock.elapsedRealtime();
    }

    int getMaxAmplitude() {
        return 0;
    }

    void stop() throws IOException {
        if (startedAt < 0) {
            throw new IllegalStateException("stop before start");
        }
        long frames = (long) Math.ceil((SystemClock.elapsedRealtime() - startedAt) / FRAME_MS);
        FileOutputStream out = new FileOutputStream(outputPath);
        try {
            for (long i = 0; i < frames; i++) {
                out.write(SILENT_FRAME);
            }
        } finally {
            out.close();
        }
        startedAt = -1;
    }

    void release() {
        startedAt = -1;
    }
}
