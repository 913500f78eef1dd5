/*
 * Event carrying an int flag; the constructor accepts any int, so values outside 1 to 3 match no
 * constant.
 */
package com.pellanix.basecommonlib.entity;

/**
 * @desc  用于处理首页悬浮按钮状态
 */
public class HomeScollEvent {
    public int flag = 0;
    public static final int PAGE_SCOLL_DOWN = 1;
    public static final int PAGE_SCOLL_TO_TOP = 2;
    public static final int EVENT_SCOLL_TO_TOP = 3;

    public HomeScollEvent(int flag) {
        this.flag = flag;
    }
}
