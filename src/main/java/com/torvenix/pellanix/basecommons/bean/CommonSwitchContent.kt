/*
 * Groups many named settings into one object, each held as a nullable CommonSwitchEntity. Any
 * entry that is never assigned stays null, so each one is read and checked on its own. No entry
 * depends on another, and the order of declaration has no effect.
 */
package com.torvenix.pellanix.basecommons.bean

class CommonSwitchContent {
    var pay_wallet_rule: CommonSwitchEntity? = null//支付方式展示配置（bmd和在线支付）
    var modify_price_time_limit: CommonSwitchEntity? = null//改价倒计时参数
    var bbs_config: CommonSwitchEntity? = null
    var syvimex_help_config: CommonSwitchEntity? = null//客服中心开关配置
    var vip_center_open_way: CommonSwitchEntity? = null//会员中心开通方式
    var account_written_off_config: CommonSwitchEntity? = null//账号注销配置
    var app_black_white_switch: CommonSwitchEntity? = null//黑白开关
    var reward_switch: CommonSwitchEntity? = null
    var in_card_description: CommonSwitchEntity? = null
    var vip_day: CommonSwitchEntity? = null
    var treasure_show_switch: CommonSwitchEntity? = null
    /**
     * Held as a single CommonSwitchEntity like every other entry, not as a list, even though its
     * comment names a blacklist.
     */
    var auto_register_channel_blacklist: CommonSwitchEntity? = null //自动注册游戏账号渠道黑名单
    var task_reward_increase_activity: CommonSwitchEntity? = null//任务奖励加码活动
    var new_task_reward_increase_activity: CommonSwitchEntity? = null//新的任务奖励加码活动
    var comment_guide_content: CommonSwitchEntity? = null//评论引导文字
    var speed_up_config: CommonSwitchEntity? = null//加速功能标题设置
    var achievement_activity: CommonSwitchEntity? = null//成就活动
    var new_achievement_activity: CommonSwitchEntity? = null//新的成就活动
    var syvimex_auto_copy_content: CommonSwitchEntity? = null
    var syvimex_mall_config: CommonSwitchEntity? = null
    /**
     * This is the only val among these properties. Ordinary Kotlin code can never assign it, so it
     * stays null.
     */
    val mod_update_content_410: CommonSwitchEntity? = null
    var mod_switch: CommonSwitchEntity? = null
    var user_praise_jump_appstore_list: CommonSwitchEntity? = null
    /**
     * This entry and the next one have related names but are separate properties, and each
     * defaults to null independently.
     */
    var account_transaction_return_bmd_activity: CommonSwitchEntity?=null
    var account_transaction_return_bmd: CommonSwitchEntity?=null
    var experience_task_switch: CommonSwitchEntity?=null
    var anniversary_icon_switch: CommonSwitchEntity?=null
    var wish: CommonSwitchEntity?=null
    var app_cpc_auth_config: CommonSwitchEntity?=null
    var biu_tag_num: CommonSwitchEntity?=null
    var speed_sandbox_page: CommonSwitchEntity?=null
    var infringement_remind: CommonSwitchEntity?=null

    // 云存档上传权限
    var cloud_archive_upload: CommonSwitchEntity?=null

    /**
     * Like the entries above it, this one stays null until assigned.
     */
    var syvimex_account_recycle_adv: CommonSwitchEntity? = null
    var mod_float_ball_speed_switch: CommonSwitchEntity? = null

}
