package org.tordaria.ffmpeg;

public class FFmpegNativeBridge {

    // Loads the native 'ffmpeg-lib' library when the class is loaded.
    static {
        System.loadLibrary("ffmpeg-lib");
    }

    /**
     * run ffmpeg commands
     * @param command
     * @return exit code
     */
    public static int runCommand(String []command){
        // Calls are serialized on the class lock, so only one command runs in the native code at a
        // time and a second caller blocks until the first returns.
        synchronized (FFmpegNativeBridge.class){
            return innerRunCommand(command);
        }
    }

    /**
     * run ffmpeg commands
     * @param command
     * @return exit code
     */
    private static native int innerRunCommand(String []command);

    /**
     * set ffmpeg log level open or close
     * @param debug
     */
    public static native void setDebug(boolean debug);
}
