package com.cmcm.cmgame.cmnew.cmgoto;

import com.cmcm.cmgame.cube2.CubeItem;

import java.util.List;

/**
 * View half of the video group card; the presenter calls it after loading the card description.
 */
public interface VideoGroupView extends CubeItem {
    /**
     * 设置标题
     * @param text 标题内容
     */
    void setTitle(String text);

    /**
     * 设置视频条目
     * @param list 视频条目列表
     */
    void setItems(List<VideoGroupInfo.VideoItemInfo> list);

    /**
     * 设置宽高比例
     * @param numerator 分子
     * @param denominator 分母
     */
    void setScale(int numerator, int denominator);

}
