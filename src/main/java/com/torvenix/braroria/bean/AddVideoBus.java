package com.torvenix.braroria.bean;

/**
 * Paths and metadata for one picked video, from the source file through compression and trimming
 * to the captured frame.
 */
public class AddVideoBus {

    //源视频地址
    public String videoPath;

    //压缩后视频地址
    public String compressPath;

    //截取视频地址
    public String tailorPath;

    //截图地址
    public String imagePath;

    //视频宽
    public int width;

    //视频高
    public int height;

    //视频时长
    public long duration;

    //视频大小
    public long size;
}
