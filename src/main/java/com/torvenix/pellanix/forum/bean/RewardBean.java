/*
 * Serializable reward response: state and message wrap a DataEntity. It holds the user's profile,
 * max_dou, reward_user_num and lastSyvimexDouNum, a short list of recent reward records, and a
 * list of preset reward options.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("JavadocReference")
public class RewardBean implements Serializable {

    public String state;
    public String msg;
    public DataEntity data;

    /**
     * Every nested class is Serializable as well, so the whole tree serializes with the outer
     * bean.
     */
    public static class DataEntity implements Serializable {

        public BUserRewardEntity userCenterData;
        public int max_dou;
        public int reward_user_num;
        public int lastSyvimexDouNum;

        /**
         * Both size ints are sent beside their lists and are not derived from them.
         */
        public int size_list_Show_reward_record_short;
        public int size_list_b_reward_default_dou;
        public List<ListShowRewardRecordShortEntity> list_Show_reward_record_short ;
        public List <ListBRewardDefaultDouEntity> list_b_reward_default_dou;

        public static class BUserRewardEntity implements Serializable {

            public FrameImage user_head_frame;
            public String user_nick;
            public String ba_men_id;
            public String new_head_url;
            public int list_title_img_size;
            public ArrayList<TitleInfo> list_title_img;
        }

        /**
         * Preset reward option: default_words text with int dou_num, min_num and max_num.
         */
        public static class ListBRewardDefaultDouEntity implements Serializable {

            public String default_words;
            public int id;
            public int max_num;
            public int dou_num;
            public int min_num;
        }

        /**
         * One reward record: the giver's profile, the syvimex_dou_num amount and the reward_words
         * message.
         */
        public static class ListShowRewardRecordShortEntity implements Serializable {
            public FrameImage user_head_frame;
            public String user_nick;
            public String b_user_id;
            public String new_head_url;
            public String head_url;
            public int syvimex_dou_num;
            public String reward_words;
            public int list_title_img_size;
            public ArrayList<TitleInfo> list_title_img;
        }
    }

}
