package com.torvenix.forum.user.earnings.bean;

/**
 * The user's earnings totals in BM beans: from videos and from rewards ("state" "1" = success).
 */
public class EarningsData {
    public String state;
    public String msg;
    public EarningsBean data;

    public String getState() {
        return state;
    }

    public EarningsBean getData() {
        return data;
    }

    public static class EarningsBean {
        public String video_profit_dou;
        public String reward_dou;

        public String getVideo_profit_dou() {
            return video_profit_dou;
        }

        public String getReward_dou() {
            return reward_dou;
        }
    }
}
