package com.torvenix.forum.user.earnings.bean;

import java.util.List;

/**
 * A page of the user's video earnings: each row's date and its BM beans.
 */
public class VideoEarningsEntity {
    public String state;
    public String msg;
    public VideoEarningsData data;

    public String getState() {
        return state;
    }

    public VideoEarningsData getData() {
        return data;
    }

    public static class VideoEarningsData {
        public List<VideoEarningsBean> list;

        public List<VideoEarningsBean> getList() {
            return list;
        }
    }

    public static class VideoEarningsBean {
        public String create_time_str;
        public String dou_num;

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getDou_num() {
            return dou_num;
        }
    }
}
