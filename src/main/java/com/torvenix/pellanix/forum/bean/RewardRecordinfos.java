/*
 * Serializable reward record with the giver's frame, nickname, ID and avatar, the syvimex_dou_num
 * amount, the reward words and title images. Its fields match RewardBean's
 * ListShowRewardRecordShortEntity except that head_url is absent.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("JavadocReference")
public class RewardRecordinfos implements Serializable {
    public FrameImage user_head_frame;
    /** 用户名称 **/
    public String user_nick;
    public String b_user_id;
    public String new_head_url;
    /** 打赏豆数 **/
    public int syvimex_dou_num;
    public String reward_words;
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;

}
