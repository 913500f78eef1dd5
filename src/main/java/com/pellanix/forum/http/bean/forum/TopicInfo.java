package com.pellanix.forum.http.bean.forum;

import com.pellanix.basecommonlib.interfaces.PatternEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 帖子信息
 */
public class TopicInfo implements Serializable {

    /**
     * #用户信息
     * id	String	帖子id
     * b_forum_id	String	论坛id
     * b_game_id	String	游戏id
     * user_nick	String	用户昵称
     * syvimex_user_id	String	用户id
     * new_head_url	String	头像图片
     * head_url	String	头像图片
     * user_head_frame	FootframeinfoBean	头像框对象(可能为null)
     * user_state	String	禁言状态
     * syvimex_dou_num	int	巴门币数量
     * list_title_img_size	Integer	头衔图标数量
     * list_title_img	IconTitleBean Array	用户头衔图片信息
     * video_play_num	int	视频播放次数
     * <p>
     * #帖子内容
     * b_forum_name	String	论坛名称
     * b_forum_head_img_url	String	论坛头像图片
     * post_name	String	帖子名称
     * b_user_id	String	帖子发布用户id
     * post_content	String	帖子内容
     * post_content_introduction	String	帖子内容简介
     * <p>
     * audit_state	String	审核状态
     * essence_state	String	精华状态
     * browse_num	String	浏览量
     * virtual_browse_num	String	虚拟浏览量
     * reply_time	String	回复时间
     * create_time	String	创建时间
     * upvote_num	Int	点赞数
     * comment_num	String	评论数
     * list_b_img_size	Int	帖子包含图片的数量
     * list_b_img	BPostImgBean Array	图片集合
     * list_b_video	BImgVideoBean Array	视频列表
     * list_b_app_size	String	app数量
     * list_b_app	BAppInfoBean Array	帖子推荐游戏app
     * selected_state	String	推荐状态
     * top_state	String	置顶状态
     * collection	String	收藏状态
     * follow_state	String	关注状态
     * create_or_reply_state	String	创建或评论状态
     */

    //用户信息
    public String id;
    public String b_forum_id;
    public String b_game_id;
    public String user_nick;
    public String syvimex_user_id;
    public String new_head_url;
    public String head_url;
    public FrameImage user_head_frame;
    public String user_state;
    /**
     * syvimex_dou_num, upvote_num and list_b_img_size are ints, while browse_num, comment_num and
     * list_b_app_size stay strings.
     */
    public int syvimex_dou_num;
    public int list_title_img_size;
    public ArrayList<TitleInfo> list_title_img;
    public int video_play_num;

    //帖子内容
    public String b_forum_name;
    public String b_forum_head_img_url;
    public String post_name;
    public String b_user_id;
    public String post_content;
    public String post_content_introduction;
    public String audit_state;
    public String audit_state_value;
    public String essence_state;
    public String browse_num;
    /**
     * A virtual view count is kept next to the real one; it is the caller's choice which to show.
     */
    public String virtual_browse_num;
    public String reply_time;
    public String create_time;
    public String upvote_state;
    public int upvote_num;
    public String comment_num;
    public int list_b_img_size;
    public ArrayList<ForumImage> list_b_img;
    public String lock_state;
    public ArrayList<ForumVideo> list_b_video;
    public String list_b_app_size;
    public ArrayList<ForumApp> list_b_app;
    public String selected_state;
    public String top_state;
    public String collection;
    public String follow_state;
    public String create_or_reply_state;
    public String share_url;
    /**
     * Client-side playback state, not filled from the response, mirroring ForumVideo.
     */
    public boolean isVideoPlaying;
    public long videoStartTime;

    public TopicInfo() {
    }

    /**
     * Returns a new list of the images as PatternEntity; it throws NullPointerException when
     * list_b_img is null.
     */
    public ArrayList<PatternEntity> getList_b_img(){
        ArrayList<PatternEntity> list = new ArrayList<PatternEntity>();
        // The size is read once before the loop, so the list must not change while copying.
        for(int i=0,j=list_b_img.size();i<j;i++){
            // Always true, because ForumImage implements PatternEntity; null elements fail it and
            // are skipped.
            if (list_b_img.get(i) instanceof  PatternEntity){
                list.add((PatternEntity)list_b_img.get(i));
            }
        }
        return list;
    }
}
