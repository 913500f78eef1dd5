/*
 * Records how a user engaged with one video while watching it: the video id, seconds watched
 * against total length, and yes/no flags for like, share, download, reward, comment, interest,
 * game detail visit, complaint and follow. Every value is a String. A new instance starts from
 * defaults that mean no video yet and no interaction except interest. Each setter overwrites a
 * single field and accepts any string.
 */
package com.torvenix.braroria.bean;

/**
 * Describe:用户观看视频的行为信息
 */

public class GVUserBHInfo {

    /**
     * "-1" marks that no video has been assigned yet. Because it is a String, test it with
     * equals("-1") rather than ==.
     */
    public String video_id = "-1";    /**视频id*/
    /**
     * Both durations start at "0" and are Strings. Watching 15 of 60 seconds means parsing both
     * before dividing to get 0.25.
     */
    public String watch_second = "0";/**看的秒数*/
    public String watch_all_second = "0";/**总秒数(该视频播放总时长)*/
    public String is_like = "0";/**是否点赞  1是 0否*/
    public String is_share = "0";/**是否分享0否 1是*/
    public String is_down_game = "0";/**是否下载游戏 1是 0否*/
    public String is_give_money = "0";/**是否打赏 0否1是*/
    public String is_comment = "0";/**是否评论 0否 1 是*/
    /**
     * The only flag that starts at "1": a fresh record counts the user as interested until
     * setIs_interest("0") is called.
     */
    public String is_interest = "1";/**是否感兴趣 0不是1是(1是默认)*/
    public String is_game_info = "0";/**是否进入游戏信息详情页 0否 1是*/
    public String is_complaint = "0";/**是否投诉 0否 1是*/
    public String is_follow = "0";/**是否关注  0否 1是*/

    public String getIs_comment() {
        return is_comment;
    }

    public String getIs_complaint() {
        return is_complaint;
    }

    public String getIs_down_game() {
        return is_down_game;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_game_info() {
        return is_game_info;
    }

    public String getIs_give_money() {
        return is_give_money;
    }

    public String getIs_interest() {
        return is_interest;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_share() {
        return is_share;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getWatch_all_second() {
        return watch_all_second;
    }

    public String getWatch_second() {
        return watch_second;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public void setIs_complaint(String is_complaint) {
        this.is_complaint = is_complaint;
    }

    public void setIs_down_game(String is_down_game) {
        this.is_down_game = is_down_game;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setIs_game_info(String is_game_info) {
        this.is_game_info = is_game_info;
    }

    public void setIs_give_money(String is_give_money) {
        this.is_give_money = is_give_money;
    }

    public void setIs_interest(String is_interest) {
        this.is_interest = is_interest;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setWatch_all_second(String watch_all_second) {
        this.watch_all_second = watch_all_second;
    }

    public void setWatch_second(String watch_second) {
        this.watch_second = watch_second;
    }


}
