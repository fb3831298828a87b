/*
 * Wraps three ffmpeg command lines, for video compression, joining audio files and audio
 * transcoding, each passed as an argument array to FFmpegNativeBridge.runCommand, which runs one
 * command at a time under a class-wide lock. Every command uses -y, so an existing output file is
 * overwritten. The exit code from runCommand is discarded, so callers get no success signal.
 */
package org.tordaria.ffmpeg;

import com.ixletro.utils.LogMgr;

import java.util.List;

public class QyerCompress {

    /**
     * 压缩MP4
     * @param inputFilePath {@link String} 输入文件路径
     * @param width {@link String} 输出的宽
     * @param height {@link String} 输出的高
     * @param outputFilePath {@link String} 输出文件路径
     */
    public static void compress(String inputFilePath, String width, String height, String outputFilePath) {

        // Width and height go into the scale filter as given, for example "720" and "1280" become
        // "scale=720:1280".
        FFmpegNativeBridge.runCommand(new String[]{
                "ffmpeg",
                "-i",
                inputFilePath,
                "-y",
                "-c:v", "libx264",
                "-vf", "scale=" + width + ":" + height,
                "-preset", "ultrafast",
                outputFilePath
        });
    }


    /**
     * 合并多个文件
     * @param list {@link List<String>} 待合并文件的路径列表
     * @param outputFilePath {@link String} 输出文件路径
     */
    public static void concatFiles(List<String> list, String outputFilePath) {

        StringBuilder pathStr = new StringBuilder();
        pathStr.append("concat:");
        // With an empty list nothing runs and no output file is written.
        if (!list.isEmpty()) {

            for (String path : list) {
                pathStr.append(path);
                LogMgr.e("path", path);
                // Each path is followed by a pipe, so ["a.aac","b.aac"] yields
                // "concat:a.aac|b.aac|" with a trailing separator.
                pathStr.append("|");
            }

            LogMgr.e("path", pathStr.toString());
            FFmpegNativeBridge.runCommand(new String[]{
                    "ffmpeg",
                    "-y",
                    "-i",
                    pathStr.toString(),
                    "-c:a",
                    "libfdk_aac",
                    "-preset",
                    "ultrafast",
                    outputFilePath});
        }
    }

    /**
     * 音频文件的格式转换
     * @param inputFilePath
     * @param outputFilePath
     */
    public static void transCoding(String inputFilePath, String outputFilePath) {

        // Uses the same audio encoder and preset as concatFiles, but for a single input file.
        FFmpegNativeBridge.runCommand(new String[]{
                "ffmpeg",
                "-y",
                "-i",
                inputFilePath,
                "-c:a",
                "libfdk_aac",
                "-preset",
                "ultrafast",
                outputFilePath});
    }
}
