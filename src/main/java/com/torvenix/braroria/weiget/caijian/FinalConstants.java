/*
 * Holds the video recording limits in seconds, with millisecond versions derived by multiplying by
 * 1000 (60 s becomes 60000).
 */
package com.torvenix.braroria.weiget.caijian;

public class FinalConstants {

    public static int VIDEOSIZE = 80;

    public static final int VIDEO_MAX_TIME = 60;//    视频最大录制时间
    public static final long VIDEO_MIN_TIME = 10;//    视频最小录制时间

    /**
     * 录制视频最小时长
     */
    public static final long MIN_SHOOT_DURATION = VIDEO_MIN_TIME * 1000L;//10s
    /**
     * 录制视频最大时长 毫秒
     */
    public static final long MAX_SHOOT_DURATION = VIDEO_MAX_TIME * 1000L;

}
