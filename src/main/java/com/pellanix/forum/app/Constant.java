/*
 * Holds shared codes kept as strings or ints: content kinds for posts, replies and comments, audit
 * kinds, board and moderation permission codes, dress-up slots and int result codes. Most are
 * final constants; the few non-final statics can be reassigned at runtime, and the change is then
 * seen by every reader.
 */
package com.pellanix.forum.app;

public class Constant {

    /**
     * These content kinds count from "0", while the KEY_AUDIT_* group counts the same kinds from
     * "1", so a value from one group must not be looked up in the other.
     */
    public static final String KEY_FORUM_POST_CODE = "0";
    public static final String KEY_FORUM_REPLY_CODE = "1";
    public static final String KEY_FORUM_COMMENT_CODE = "2";

    public static String KEY_ONE_CODE = "1";
    /**
     * It has no initialiser, so it holds the int default 0, the same as KEY_ZERO_CODE; since it is
     * not final, any assignment elsewhere changes it for all readers.
     */
    public static int KEY_FAIL_CODE;
    public static int KEY_SUCCESS_CODE = 1;
    public static int KEY_ZERO_CODE = 0;

    public static final String KEY_AUDIT_POST_CODE = "1";//帖子信息
    public static final String KEY_AUDIT_REPLY_CODE = "2";//一级评论信息
    public static final String KEY_AUDIT_COMMENT_CODE = "3";//二级评论信息

    public static final String KEY_USER_PERMISSION_GAME_PLATE = "1";//游戏板块权限
    public static final String KEY_USER_PERMISSION_RAIDERS_PLATE = "2";//攻略板块
    public static final String KEY_USER_PERMISSION_NOTICE_PLATE = "3";//公告板块
    public static final String KEY_USER_PERMISSION_FIND_PLATE = "4";//发现板块

    public static final String KEY_USER_PERMISSION_SHARE_PLATE = "5";//晒图抽奖板块权限
    public static final String KEY_USER_PERMISSION_TALK_PLATE = "6";//闲侃板块权限
    /**
     * Several permission codes share a value: "1" for FORUM_POST_PERMISSION_CODE and
     * FORUM_PERMISSION_DEL_CODE, "4" for the find board and essence, "5" for share and sift, "6"
     * for talk and top. A bare value only has meaning together with the field it came from.
     */
    public static final String FORUM_USER_DEL_CODE = "0";//发帖帖子删除权限
    public static final String FORUM_POST_PERMISSION_CODE = "1";//发帖帖子权限
    public static final String FORUM_PERMISSION_DEL_CODE = "1";//删除帖子权限
    public static final String KEY_USER_PERMISSION_ESSENCE_CODE = "4";//加入精华权限

    public static final String KEY_USER_PERMISSION_TOP_CODE = "6";//置顶权限
    public static final String KEY_USER_PERMISSION_HOT_CODE = "7";//加入热评权限
    public static final String KEY_USER_PERMISSION_SIFT_CODE = "5";//加入筛选权限
    public static final String KEY_USER_PERMISSION_MIGRATION_CODE = "8";//帖子迁移权限

    /**
     * Mutable default tag; reassigning it changes the value for every later reader.
     */
    public static String deviceId = "Android";
    public static final String REPLY_REPLY_STATE = "2";
    public static final String KEY_DRESS_UP_HEAD_CODE = "1";//头像框编号
    public static final String KEY_DRESS_UP_TITLE_CODE = "0";//称号编号

    public static final String KYE_TOPIC_PAGE_CODE = "101";

    /**
     * The codes 1001 to 1005 are distinct, so one received int matches exactly one of these
     * outcomes.
     */
    public static final int ADDPOSTSUCCESS = 1001;
    public static final int ADDDISCUSS = 1002;
    public static final int REWARDSUCCESS = 1003; //打赏成功
    public static final int FORUM_CHANGE_FORUNM_CODE = 1004; //更换版块成功

    public static final int KEY_FORUM_UPDATE_CODE = 1005;//帖子更新成功

}
