/*
 * Wraps a DataEntity under data, next to state and msg Strings. DataEntity holds int totals, one
 * BUserRewardEntity, a short list of reward records and a list of default amounts, and each nested
 * class is Serializable.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardBean implements Serializable {
    public String state;
    public String msg;
    public DataEntity data;

    public static class DataEntity implements Serializable {
        public int reward_user_num;
        public int lastSyvimexDouNum;
        public int max_dou;
        /**
         * size_list_Show_reward_record_short and size_list_b_reward_default_dou are stored apart
         * from their lists; nothing here keeps the counts and the lists in step.
         */
        public int size_list_Show_reward_record_short;
        public BUserRewardEntity userCenterData;
        /**
         * These two lists are typed as List, while the title-image lists in this package are
         * ArrayList.
         */
        public List<ListShowRewardRecordShortEntity> list_Show_reward_record_short;
        public int size_list_b_reward_default_dou;
        public List<ListBRewardDefaultDouEntity> list_b_reward_default_dou;

        public static class BUserRewardEntity implements Serializable {
            public String user_nick;
            public String new_head_url;
            public FrameImage user_head_frame;
            public ArrayList<TitleInfo> list_title_img;
            public int list_title_img_size;
            public String ba_men_id;
        }

        public static class ListShowRewardRecordShortEntity implements Serializable {
            public String b_user_id;
            public String user_nick;
            public String new_head_url;
            public FrameImage user_head_frame;
            public String head_url;
            public int syvimex_dou_num;
            public String reward_words;
            public ArrayList<TitleInfo> list_title_img;
            public int list_title_img_size;
        }

        /**
         * Each default entry pairs dou_num and default_words with min_num and max_num as plain
         * ints; no relation among these values is enforced by this class.
         */
        public static class ListBRewardDefaultDouEntity implements Serializable {
            public int id;
            public int min_num;
            public String default_words;
            public int max_num;
            public int dou_num;
        }
    }
}
