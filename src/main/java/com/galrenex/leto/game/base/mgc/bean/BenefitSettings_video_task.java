/*
 * One entry per live day, each holding an ordered list of reward tiers. RewardVideoManager picks
 * the entry whose live_day equals the user's live day, falling back to the last entry. It then
 * scans that entry's tiers in list order, so list order decides both which tier matches first and
 * which is the fallback.
 */
package com.galrenex.leto.game.base.mgc.bean;

import androidx.annotation.Keep;

import java.util.List;

/*******************************************************
 *
 * 在线设置_视频任务
 *******************************************************/

@Keep
public class BenefitSettings_video_task {


    public int live_day;// 存活天数
    /**
     * The first tier whose range holds the count wins, and the last tier doubles as the fallback
     * and the repeating tier.
     */
    public List<VideoReward> video_reward_list;// 见下

    public int getLive_day() {
        return live_day;
    }

    public List<VideoReward> getVideo_reward_list() {
        return video_reward_list;
    }

    public void setLive_day(int live_day) {
        this.live_day = live_day;
    }

    public void setVideo_reward_list(List<VideoReward> video_reward_list) {
        this.video_reward_list = video_reward_list;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing
     * BenefitSettings_video_task.
     */
    public class VideoReward {
        public int video_num_min;//	int	最小视频个数
        public int video_num_max;// 	int	最大视频个数
        public int reward_coins;//	int	奖励金币个数
        public String task_name; //		string	任务名称
        /**
         * False by default. RewardVideoManager sets it when the matched tier is the last one or
         * when no tier matches, and getLeftVideoNumber then counts in cycles of 30.
         */
        public boolean isEnd;//表示重复执行最后一个

        public int getReward_coins() {
            return reward_coins;
        }

        public String getTask_name() {
            return task_name;
        }

        public int getVideo_num_max() {
            return video_num_max;
        }

        public int getVideo_num_min() {
            return video_num_min;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public void setReward_coins(int reward_coins) {
            this.reward_coins = reward_coins;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setVideo_num_max(int video_num_max) {
            this.video_num_max = video_num_max;
        }

        public void setVideo_num_min(int video_num_min) {
            this.video_num_min = video_num_min;
        }

    }
}
