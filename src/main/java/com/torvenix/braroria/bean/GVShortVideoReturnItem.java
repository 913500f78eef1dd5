/*
 * Holds one short-video rebate record: its creation time in raw and preformatted string form, the
 * bean amount, the video id and the user id, with plain getters and setters.
 */
package com.torvenix.braroria.bean;

/**
 * Describe: 短视频返利记录
 * <p>
 *     create_time --- 创建时间
 *     create_time_str --- 创建时间str
 *     dou_num --- 豆数
 *     id --- 视频id
 *     video_user_id --- 用户id
 * </p>
 */

public class GVShortVideoReturnItem {
    public String create_time;
    /**
     * Kept alongside create_time as its own field; neither setter updates the other.
     */
    public String create_time_str;
    /**
     * dou_num is an int while the wrapper's all_dou_num total is a String, so comparing a sum of
     * items with that total means parsing the total first.
     */
    public int dou_num;
    public int id;
    public String video_user_id;

    public String getCreate_time() {
        return create_time;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public int getDou_num() {
        return dou_num;
    }

    public int getId() {
        return id;
    }

    public String getVideo_user_id() {
        return video_user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public void setDou_num(int dou_num) {
        this.dou_num = dou_num;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideo_user_id(String video_user_id) {
        this.video_user_id = video_user_id;
    }

}
