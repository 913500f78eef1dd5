/*
 * Serializable forum post record holding post text, author, community, moderation flags, counters
 * and attached images, games, title images and videos as public fields, most of them strings.
 * isVideoPlaying and videoStartTime sit beside these fields to hold video playback state.
 * getNewList_b_img builds a new list from list_b_img that keeps only the entries that are
 * ImageInfo instances.
 */
package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;
import java.util.ArrayList;

import app.callback3.ImageInfo;

public class TopicInfo implements Serializable {
    public String id; //帖子id
    public String b_forum_id; //社区id
    public String user_state; //用户认证标志:1、普通用户；2、个人认证；3、企业/媒体认证
    public String b_forum_name; //社区名称
    public String create_or_reply_state; // 0  该帖子是置顶帖
    public String b_forum_head_img_url;  // 社区头像链接
    public String post_name; //帖子标题
    public String post_content; // 帖子内容
    public String b_user_id; //发帖用户编号
    public String b_game_id; //游戏编号
    public String user_nick; //用户昵称
    public int upvote_num; //点赞数量
    public String syvimex_user_id; //用户唯一标识
    public String head_url; //用户头像连接--未处理的
    public String new_head_url; //用户头像连接--已处理的
    public String upvote_state; //点赞标志，0：未显示；1：显示
    public String audit_state; //审核状态，0：未审核；1：已批准；2：已驳回
    public String audit_state_value; //审核状态内容
    public String essence_state; //加精状态，0：否；1：是
    public String top_state; //置顶状态，0：否；1：是
    public String lock_state; //锁贴状态，0：不锁贴；1：锁贴
    public String selected_state; //精选状态，0：否；1：是
    public String create_time; //发帖时间
    public String reply_time; //最后回复时间
    public String browse_num; //浏览数
    public String virtual_browse_num; //模拟浏览数
    public String comment_num; //评论数
    public String ip_location; //ip属地
    public FrameImage user_head_frame; //用户头像框
    public String share_url; //分享链接
    public String collection;
    public int syvimex_dou_num;
    public ArrayList<ForumImage> list_b_img; //帖子图片实体
    /**
     * This is a separate field and nothing here fills it from list_b_img, so it can differ from
     * list_b_img.size().
     */
    public int list_b_img_size; //数组长度
    public ArrayList<ForumApp> list_b_app; //游戏实体
    public String list_b_app_size; //游戏实体数量
    public String post_content_introduction; //帖子内容简介

    public int list_title_img_size; //标题图片的数量
    public ArrayList<TitleInfo> list_title_img; //标题图片的数组
    public ArrayList<ForumVideo> list_b_video;//视频数组
    public String follow_state;//关注状态（0:未关注;1:已关注）
    public boolean isVideoPlaying;//视频是否正在播放
    public long videoStartTime; //视频播放记录
    public int video_play_num;//视频播放数

    public ArrayList<ForumImage> getList_b_img() {
        return list_b_img;
    }

    /**
     * list_b_img must not be null, because size() is called on it directly. Entries that are not
     * ImageInfo are skipped, so three images with one non-ImageInfo give a result of two.
     * list_b_img itself is left unchanged.
     */
    public ArrayList<ImageInfo> getNewList_b_img() {
        ArrayList<ImageInfo> newList = new ArrayList();
        int size = list_b_img.size();
        for (int i = 0; i < size; i++) {
            if (list_b_img.get(i) instanceof ImageInfo) {
                newList.add((ImageInfo) list_b_img.get(i));
            }
        }
        return newList;
    }
}
