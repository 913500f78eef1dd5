/*
 * Holds one task-center payload as plain data with no methods, grouping tasks into new-user,
 * time-limited, sign-in and daily kinds alongside reward and related-app lists. The nested types
 * are reused across groups. TaskRefAppListBean appears both at the top level and inside each
 * time-limited task. TaskRewardListBean appears both as a top-level list and as a single reward on
 * a time-limited task. New-user, sign-in and daily tasks can each carry an incentive-video rule.
 * Every top-level field defaults to null, so a group missing from the data stays null rather than
 * empty.
 */
package com.torvenix.pellanix.usercenter.bean

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

/**
 * Callers must null-check each group before use, because none of them is initialised to an empty
 * list.
 */
class TaskCenterInfo {
    /**
     * 新手任务
     */
    var taskNewUserList: List<TaskNewUserListBean>? = null

    /**
     * 限时任务
     */
    var taskTimeLimitList: List<TaskTimeLimitListBean>? = null

    /**
     * 签到任务
     */
    var taskSign: TaskSignBean? = null

    /**
     * 每日任务
     */
    var taskDailyList: List<TaskDailyListBean>? = null

    /**
     * 奖励列表
     */
    var taskRewardList: List<TaskRewardListBean>? = null

    /**
     * 任务关联的app列表
     */
    var taskRefAppList: List<TaskRefAppListBean>? = null

    /**
     * Carries both an id and a taskId as separate numbers. Progress is kept as completeTimes and
     * unclaimedTimes, both 0 by default. The 0 default of taskStatus matches none of the listed 1
     * to 4 states.
     */
    class TaskNewUserListBean {
        /**
         * id
         */
        var id: Int = 0
        /**
         * 任务id
         */
        var taskId: Int = 0
        /**
         * 任务名称
         */
        var name: String? = null
        /**
         * 任务描述
         */
        var description: String? = null
        /**
         * 任务图标
         */
        var icon: String? = null
        /**
         * 任务跳转链接
         */
        var jumpUrl: String? = null
        /**
         * 任务类型
         */
        var type: String? = null
        /**
         * 任务编码
         */
        var code: String? = null
        /**
         * 任务奖励数量
         */
        var amount: Int = 0
        /**
         * 完成次数
         */
        var completeTimes: Int = 0
        /**
         * 待领取次数
         */
        var unclaimedTimes: Int = 0
        /**
         * 单位
         */
        var unit: String? = null
        /**
         * 是否开启 on开启
         */
        var onOff: String? = null
        // 1:未开始,  2:进行中,  3:已完成,  4:已领取（返回给前端）
        var taskStatus: Int = 0
        /**
         * 是否激励视频奖励
         */
        open var taskRefIncentiveVideo : TaskRefIncentiveVideo? = null

    }

    /**
     * startTime and endTime stay as raw strings, and nothing here parses or compares them. The
     * task's app list and reward are nested inside it rather than looked up from the top-level
     * lists.
     */
    class TaskTimeLimitListBean {
        /**
         * 任务id
         */
        var taskId: Int = 0
        /**
         *  限时任务分类
         */
        var classification: String? = null
        /**
         * 任务名称
         */
        var name: String? = null
        /**
         * 任务描述
         */
        var description: String? = null
        /**
         * 任务跳转链接
         */
        var jumpUrl: String? = null
        /**
         *  任务类型
         */
        var type: String? = null
        /**
         * 任务开始时间
         */
        var startTime: String? = null
        /**
         *  任务结束时间
         */
        var endTime: String? = null
        /**
         * 充值额
         */
        var rechargeAmount: Int = 0
        /**
         * 任务关联的app列表
         */
        var taskRefAppList: List<TaskRefAppListBean>? = null
        /**
         * A single nullable reward, unlike the top-level taskRewardList, so a time-limited task
         * holds at most one reward here.
         */
        var taskRewardListBean: TaskRewardListBean? = null
        /**
         * 是否开启
         */
        var onOff: String? = null

    }

    /**
     * Only one sign-in task exists per payload. Its reward rules come as a list of strings in
     * dateNodeList, and it has no status or progress counters.
     */
    class TaskSignBean {
        /**
         * 任务id
         */
        var taskId: Int = 0
        /**
         * 任务名称
         */
        var name: String? = null
        /**
         * 任务描述
         */
        var description: String? = null
        /**
         * 任务链接
         */
        var jumpUrl: String? = null
        /**
         * 任务类型
         */
        var type: String? = null
        /**
         * 任务奖励规则
         */
        var dateNodeList: List<String>? = null
        /**
         * 单位
         */
        var unit: String? = null
        /**
         * 是否开启
         */
        var onOff: String? = null
        /**
         *  是否激励视频
         */
        var taskRefIncentiveVideo: TaskRefIncentiveVideo? = null
    }

    /**
     * Target values and the user's own values sit side by side: times with userTimes, and
     * rechargeAmount with userRechargeAmount. No comparison between them happens here. All numeric
     * fields default to 0.
     */
    class TaskDailyListBean {
        /**
         * 任务id
         */
        var taskId: Int = 0
        /**
         * 任务完成次数
         */
        var completeTimes: Int = 0
        /**
         * 待领取次数
         */
        var unclaimedTimes: Int = 0
        /**
         * 任务名称
         */
        var name: String? = null
        /**
         * 任务描述
         */
        var description: String? = null
        /**
         * 图标
         */
        var icon: String? = null
        /**
         * 跳转链接
         */
        var jumpUrl: String? = null
        /**
         * 任务类型
         */
        var type: String? = null
        /**
         * 任务编码
         */
        var code: String? = null
        /**
         * 任务次数
         */
        var times: Int = 0
        /**
         * 任务奖励数量
         */
        var number: Int = 0
        /**
         * 任务单位
         */
        var unit: String? = null
        /**
         * 是否开启 on开启
         */
        var onOff: String? = null
        /**
         *  1:未开始,  2:进行中,  3:已完成,  4:已领取（返回给前端）
         */
        var taskStatus: Int = 0
        /**
         * 用户充值额
         */
        var userRechargeAmount: Int = 0
        /**
         * 充值额
         */
        var rechargeAmount: Int = 0
        /**
         * 用户次数
         */
        var userTimes: Int = 0

        /**
         * 用户数量
         */
        var userAmount: Int = 0
        /**
         * 是否激励视频奖励
         */
        open var taskRefIncentiveVideo : TaskRefIncentiveVideo? = null
    }

    /**
     * The reward can point to both a cardId and a voucherId, both kept as strings. Amount defaults
     * to 0.
     */
    class TaskRewardListBean {
        /**
         * 任务id
         */
        var taskId: Int = 0
        /**
         * 奖励数量
         */
        var amount: Int = 0
        /**
         *  奖励编码
         */
        var condition: String? = null
        /**
         * 券码id
         */
        var cardId: String? = null
        /**
         * 卡券id
         */
        var voucherId: String? = null
        /**
        * 卡券名称
        * */
        var voucherName: String? = null
        /**
         * 任务类型
         */
        var type: String? = null
    }

    /**
     * Links an app to a task through appId and taskId, and adds display data and a recharge amount
     * for the reward condition.
     */
    class TaskRefAppListBean {
        var appId: Int = 0
        var taskId: Int = 0
        var appName: String? = null
        var icon: String? = null
        /**
         * In Kotlin, a property whose name starts with "is" gets a JVM getter isFlag() and a
         * setter setFlag(). This matters to any tool that maps fields by accessor name.
         */
        var isFlag = false
        /**
         * Stays null when no corner marks are given.
         */
        var appCornerMarks : List<AppCornerMarkEntity>? = null
        //奖励条件
        var rechargeAmount: Int = 0
    }
}
