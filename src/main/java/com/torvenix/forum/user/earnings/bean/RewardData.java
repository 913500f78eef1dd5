package com.torvenix.forum.user.earnings.bean;

import java.util.List;

/**
 * A page of the user's reward income or expenses. A row's state says what was rewarded: "0" a
 * post, "1"/"2" a reply, "3"/"4"/"5" a video; target_id is its id.
 */
public class RewardData {
    public String state;
    public String msg;
    public List<RewardBean> data;

    public String getState() {
        return state;
    }

    public List<RewardBean> getData() {
        return data;
    }

    public static class RewardBean {
        public String state;
        public String target_id;
        public String create_time_str;
        public String dou_num;

        public String getState() {
            return state;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getDou_num() {
            return dou_num;
        }
    }
}
