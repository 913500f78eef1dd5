/*
 * Holds one reward record: identity fields, a FrameImage, an int syvimex_dou_num, reward_words,
 * and a TitleInfo list with its separate int count. It has the same fields as
 * ListShowRewardRecordShortEntity, less head_url.
 */
package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

public class RewardRecordinfos implements Serializable {
    public String b_user_id;
    public String user_nick;
    public String new_head_url;
    public FrameImage user_head_frame;
    public int syvimex_dou_num;
    public String reward_words;
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;
}
