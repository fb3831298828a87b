/*
 * Stand-in for the RxFFmpeg native engine (io.microshow:rxffmpeg), which is not served and is an
 * FFmpeg binary. It does not transcode: it copies the command's input (-i) to its output (the last
 * argument), joining the parts of a "concat:a|b|" input, and reports progress 100 and finish.
 */
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private IFFmpegListener ffmpegListener;
    private boolean debug;
    private volatile boolean running;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /**
     * Only makes failures print a stack trace; there is no FFmpeg log to enable.
     */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setFFmpegListener(IFFmpegListener listener) {
        this.ffmpegListener = listener;
    }

    /** Runs the command with the listener set by {@link #setFFmpegListener}; returns the exit code. */
    public int runFFmpegCmd(String[] command) {
        return runCommand(command, ffmpegListener);
    }

    /** Runs the command synchronously; 0 on success. */
    public int runCommand(String[] command, IFFmpegListener listener) {
        running = true;
        try {
            List<String> inputs = new ArrayList<>();
            for (int i = 0; i < command.length - 1; i++) {
                if ("-i".equals(command[i])) {
                    String input = command[i + 1];
                    if (input.startsWith("concat:")) {
                        for (String part : input.substring("concat:".length()).split("\\|")) {
                            if (!part.isEmpty()) {
                                inputs.add(part);
                            }
                        }
                    } else {
                        inputs.add(input);
                    }
                }
            }
            if (inputs.isEmpty() || command.length < 2) {
                throw new IOException("no input in command");
            }
            File out = new File(command[command.length - 1]);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                for (String input : inputs) {
                    InputStream is = new FileInputStream(input);
                    try {
                        int read;
                        while ((read = is.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    } finally {
                        is.close();
                    }
                }
            } finally {
                os.close();
            }
            if (listener != null) {
                listener.onProgress(100, 0);
                listener.onFinish();
            }
            return 0;
        } catch (IOException e) {
            if (debug) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            // Every failure returns 1, not an FFmpeg exit code.
            return 1;
        } finally {
            running = false;
        }
    }

    /**
     * Stops nothing: called from another thread during runCommand, it only tells onCancel, and the
     * copy still ends with onFinish or onError, unlike FFmpeg, which would be stopped.
     */
    public void exit() {
        IFFmpegListener listener = ffmpegListener;
        if (running && listener != null) {
            listener.onCancel();
        }
    }
}
