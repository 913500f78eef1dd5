package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply to a comment, which may mention another user through the by_ fields.
 */
public class ReplyComment implements Serializable {

    //id	String	回复评论id
    public String id;
    //b_comment_id	String	评论id
    public String b_comment_id;
    //b_user_id	String	回复他人巴门用户id
    public String b_user_id;
    //syvimex_user_id	String	发布评论巴门用户id
    public String syvimex_user_id;
    //user_state	String	禁言状态
    public String user_state;
    //user_nick	String	回复他人用户昵称
    public String user_nick;
    //new_head_url	String	头像url
    public String new_head_url;
    //head_url	String	头像url
    public String head_url;
    //user_head_frame	FootframeinfoBean Object	头像框信息
    public FrameImage user_head_frame;
    //reply_comments_content	String	@他人评论内容
    public String reply_comments_content;
    //create_time	String	回复评论创建时间
    public String create_time;
    //audit_state	String	审核状态
    public String audit_state;
    //audit_state_value	String	审核状态描述
    public String audit_state_value;
    //upvote_state	String	点赞状态
    public String upvote_state;
    //upvote_num	String	点赞数量
    public String upvote_num;
    //list_title_img_size	Int	头衔图标数量
    public int list_title_img_size;
    //list_title_img	IconTitleBean Array	用户头衔图片信息
    public ArrayList<TitleInfo> list_title_img;
    //deleting_permissions	String	当前用户是否有删除此条回复的权限
    public String deleting_permissions;
    //by_type	String	回复评论的类型
    public String by_type;
    //by_user_nick	String	@的用户的昵称
    public String by_user_nick;
    //by_user_id	String	@的用户的用户id
    public String by_user_id;
    //list_b_img_size	int	图片的数量
    public int list_b_img_size;
    //list_b_img	BPostImgBean Array	图片
    public ArrayList<ForumImage> list_b_img;
    //list_b_app	BAppInfoBean Array	推荐游戏app
    public ArrayList<ForumApp> list_b_app;

}
