/*
 * Groups a fixed set of remote switches and settings, each held as its own CommonSwitchEntity
 * reference, so a caller reads one named switch through its getter. The class does no parsing,
 * validation or defaulting. Every field starts null and stays null until its setter runs, so a
 * caller must null-check any switch the source did not supply. Getters hand back the stored
 * reference itself, not a copy, and setters overwrite it without checks.
 */
package com.pellanix.basecommonlib.entity;

import com.torvenix.pellanix.basecommons.bean.CommonSwitchEntity;

/**
 * Description： 公共开关内分类
 */
public class CommonSwitchContent {
    private CommonSwitchEntity mod_64_download_url_2;
    private CommonSwitchEntity bbs_config;//八门开奖论坛开关 0关闭1开启
    private CommonSwitchEntity syvimex_mall_config;//八门商城开关 0关闭 1开启
    private CommonSwitchEntity syvimex_help_config;//八门帮助中信开关 0关闭 1开启
    private CommonSwitchEntity mod_switch;
    private CommonSwitchEntity reward_switch;
    private CommonSwitchEntity speed_up_config;//游戏加速配置 0：不跳转游戏加速 1：跳转游戏加速
    /**
     * This switch has three states, not two, so a check for the value 1 alone would treat the
     * hidden state 2 the same as off.
     */
    private CommonSwitchEntity experience_task_switch;//0关闭 1打开开 2隐藏
    private CommonSwitchEntity account_written_off_config;//小号注销开关 0：不开放小号注销 1：开放小号注销
    private CommonSwitchEntity syvimex_account_recycle_adv;
    private CommonSwitchEntity account_transaction_return_bmd;
    private CommonSwitchEntity syvimex_auto_copy_content;

    //用户好评跳转应用商店list  外片|魔玩助手|VIVO|OPPO|腾讯|华为|魅族|小米|百度|谷歌|三星|联想|ZTE(中兴)
    private CommonSwitchEntity user_praise_jump_appstore_list;
    //氪金小号时间限制调控 0 不限制  其他时间（分钟）
    private CommonSwitchEntity modify_price_time_limit;
    // 配置biu标签的个数
    private CommonSwitchEntity biu_tag_num;
    //是否开放许愿墙 0 不开放 1 开放
    private CommonSwitchEntity wish;
    //是否需要 提示侵权 0 提示 1 不提示
    private CommonSwitchEntity infringement_remind;

    public CommonSwitchEntity getMod_64_download_url_2() {
        return mod_64_download_url_2;
    }

    public void setMod_64_download_url_2(CommonSwitchEntity mod_64_download_url_2) {
        this.mod_64_download_url_2 = mod_64_download_url_2;
    }

    /**
     * The matching setter is not beside this getter; setMod_switch sits further down, after the
     * syvimex_auto_copy_content accessors.
     */
    public CommonSwitchEntity getMod_switch() {
        return mod_switch;
    }

    public CommonSwitchEntity getBbs_config() {
        return bbs_config;
    }

    public void setBbs_config(CommonSwitchEntity bbs_config) {
        this.bbs_config = bbs_config;
    }

    public CommonSwitchEntity getSyvimex_mall_config() {
        return syvimex_mall_config;
    }

    public void setSyvimex_mall_config(CommonSwitchEntity syvimex_mall_config) {
        this.syvimex_mall_config = syvimex_mall_config;
    }

    public CommonSwitchEntity getSyvimex_help_config() {
        return syvimex_help_config;
    }

    public void setSyvimex_help_config(CommonSwitchEntity syvimex_help_config) {
        this.syvimex_help_config = syvimex_help_config;
    }

    public CommonSwitchEntity getSpeed_up_config() {
        return speed_up_config;
    }

    public void setSpeed_up_config(CommonSwitchEntity speed_up_config) {
        this.speed_up_config = speed_up_config;
    }

    public CommonSwitchEntity getExperience_task_switch() {
        return experience_task_switch;
    }

    public void setExperience_task_switch(CommonSwitchEntity experience_task_switch) {
        this.experience_task_switch = experience_task_switch;
    }

    public CommonSwitchEntity getAccount_written_off_config() {
        return account_written_off_config;
    }

    public void setAccount_written_off_config(CommonSwitchEntity account_written_off_config) {
        this.account_written_off_config = account_written_off_config;
    }

    public CommonSwitchEntity getSyvimex_account_recycle_adv() {
        return syvimex_account_recycle_adv;
    }

    public void setSyvimex_account_recycle_adv(CommonSwitchEntity syvimex_account_recycle_adv) {
        this.syvimex_account_recycle_adv = syvimex_account_recycle_adv;
    }

    public CommonSwitchEntity getAccount_transaction_return_bmd() {
        return account_transaction_return_bmd;
    }

    public void setAccount_transaction_return_bmd(CommonSwitchEntity account_transaction_return_bmd) {
        this.account_transaction_return_bmd = account_transaction_return_bmd;
    }

    public CommonSwitchEntity getSyvimex_auto_copy_content() {
        return syvimex_auto_copy_content;
    }

    public void setSyvimex_auto_copy_content(CommonSwitchEntity syvimex_auto_copy_content) {
        this.syvimex_auto_copy_content = syvimex_auto_copy_content;
    }

    /**
     * Setter for the mod_switch field whose getter is near the top; keep both in step if the field
     * is renamed.
     */
    public void setMod_switch(CommonSwitchEntity mod_switch) {
        this.mod_switch = mod_switch;
    }

    public CommonSwitchEntity getReward_switch() {
        return reward_switch;
    }

    public void setReward_switch(CommonSwitchEntity reward_switch) {
        this.reward_switch = reward_switch;
    }

    /**
     * One entity carries the whole app-store list, and this class does no splitting, so turning it
     * into individual stores happens wherever it is read.
     */
    public CommonSwitchEntity getUser_praise_jump_appstore_list() {
        return user_praise_jump_appstore_list;
    }

    public void setUser_praise_jump_appstore_list(CommonSwitchEntity user_praise_jump_appstore_list) {
        this.user_praise_jump_appstore_list = user_praise_jump_appstore_list;
    }

    /**
     * A value of 0 disables the limit entirely, so code comparing elapsed minutes against it must
     * special-case 0 rather than treat it as a zero-minute window.
     */
    public CommonSwitchEntity getModify_price_time_limit() {
        return modify_price_time_limit;
    }

    public void setModify_price_time_limit(CommonSwitchEntity modify_price_time_limit) {
        this.modify_price_time_limit = modify_price_time_limit;
    }

    /**
     * Holds a count in the same entity type as the on/off switches; no range check happens here,
     * so a zero or negative count reaches the caller unchanged.
     */
    public CommonSwitchEntity getBiu_tag_num() {
        return biu_tag_num;
    }

    public void setBiu_tag_num(CommonSwitchEntity biu_tag_num) {
        this.biu_tag_num = biu_tag_num;
    }

    public CommonSwitchEntity getWish() {
        return wish;
    }

    public void setWish(CommonSwitchEntity wish) {
        this.wish = wish;
    }

    /**
     * Polarity is inverted compared with wish and the other on/off switches: 0 here means the
     * reminder is shown, so a generic "1 means enabled" check would get it backwards.
     */
    public CommonSwitchEntity getInfringement_remind() {
        return infringement_remind;
    }

    public void setInfringement_remind(CommonSwitchEntity infringement_remind) {
        this.infringement_remind = infringement_remind;
    }
}
