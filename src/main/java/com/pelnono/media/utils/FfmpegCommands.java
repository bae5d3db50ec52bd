package com.pelnono.media.utils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.text.DecimalFormat;

public class FfmpegCommands {
    /**
     * 调整视频尺寸大小
     */
    public static String[] scaleVideo(String in, String out, int width, int height) {
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(in);
        cmd.append("-s");
        // Size is passed as "WIDTHxHEIGHT", so width 640 and height 360 become "640x360". Values
        // are not checked for zero or negative.
        cmd.append("" + width + "x" + height);
        cmd.append("-preset");
        cmd.append("superfast");
        cmd.append(out);
        return cmd.build(true);
    }

    /**
     * 裁剪视频
     *
     * @param in     需要裁剪的视频名称 input_video 字符串 必填
     * @param out    内存中的存放位置      output_video 字符串 必填
     * @param start  开始时间      必填
     * @param offset 结束时间      非必填
     */
    public static String[] trimVideo(String in, String out, int start, int offset) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        // "-ss" placed before "-i" is an input option, so ffmpeg seeks in the input instead of
        // decoding up to the start.
        cmd.append("-ss");
        // Whole seconds are printed with one decimal, so 5 becomes "5.0".
        cmd.append(decimalFormat.format(start));
        // An offset of 0 leaves out "-to", and the output runs to the end. Otherwise offset is an
        // end position, not a length: start 5 with offset 12 keeps 5.0 to 12.0.
        if (offset != 0) {
            cmd.append("-to");
            cmd.append(decimalFormat.format(offset));
        }
        cmd.append("-accurate_seek");
        cmd.append("-i");
        cmd.append(in);
        // Streams are copied without re-encoding, so a cut may land on a nearby keyframe rather
        // than the exact time.
        cmd.append("-codec");
        cmd.append("copy");
        cmd.append("-avoid_negative_ts");
        cmd.append("1");
        cmd.append(out);
        return cmd.build(true);
    }

    /**
     * 给视频加水印
     *
     * @param input_video     String 输入视频 必选
     * @param output_video    String 内存中的存放位置 必选
     * @param water           String 水印图片位置 必选
     * @return String[] 命令参数
     */
    public static String[] overlayWatermark(String input_video, String output_video, String water) {
        // 水印右下角，距离底部 50 px，距离右侧 20 px
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        cmd.append("-i");
        cmd.append(input_video);
        cmd.append("-i");
        cmd.append(water);
        cmd.append("-filter_complex");
        // W and H are the video size, w and h the watermark size. A 1280x720 video with a 100x40
        // mark puts the mark at x 1160, y 630.
        cmd.append("overlay=W-w-20:H-h-50");
        cmd.append("-b");
        cmd.append("4048k");
        cmd.append(output_video);
        return cmd.build(true);
    }

    /**
     * 读取输入并以 s16be、双声道、8000Hz 的原始音频转换输出
     */
    public static String[] convertToPcm(String input_video, String output_pcm) {
        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.append("-i");
        commandList.append(input_video);
        // Every option here comes after "-i", so all of them describe how the output is written.
        commandList.append("-f");
        commandList.append("s16be");
        commandList.append("-ac");
        commandList.append("2");
        commandList.append("-ar");
        commandList.append("8000");
        commandList.append("-acodec");
        commandList.append("pcm_s16le");
        commandList.append(output_pcm);
        return commandList.build(true);
    }
}
