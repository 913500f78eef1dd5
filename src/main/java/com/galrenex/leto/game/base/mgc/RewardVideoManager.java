/*
 * Counts rewarded videos watched today and the user's live day, keeps both in the preference file
 * sp_user_video, and mirrors them in static fields. From the shared settings in
 * MGCSharedModel.benefitSettings, the code first picks the video-task entry whose live_day
 * matches, falling back to the last entry. It then picks a reward tier by today's count and
 * derives from it the videos left, the current tier, or the coins to grant. Each calculation
 * reloads the count from preferences before it reads the tiers. getRewardedVideoCoin passes the
 * computed coins to MGCApiUtil.addCoin.
 */
package com.galrenex.leto.game.base.mgc;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.http.HttpCallbackDecode;
import com.galrenex.leto.game.base.mgc.bean.BenefitSettings_video_task;
import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.SharePreferencesUtil;

import java.util.List;

/*******************************************************
 *
 *激励视频管理类
 *******************************************************/

@Keep
public class RewardVideoManager {

    /**
     * Set once, to the wall-clock time in milliseconds when the class is initialized; no method
     * here refreshes it.
     */
    public static long currentSystemTimeStamp = System.currentTimeMillis();


    public static final String SPName = "sp_user_video";
    public static final String USER_VIDEO_NUMBER = "user_video_number";
    public static final String USER_LIVE_DAY = "user_live_day";

    /**
     * In-memory copy of the stored count, also used as the default when loading, so before any
     * save a load returns this value.
     */
    public static long todayViewVideoNumber = 0;
    public static long userLiveDay = 0;

    public static void addRewardVideoNumber(Context ctx) {
        // The pre-increment means the new count is both stored and kept in memory, e.g. 4 becomes
        // 5 and 5 is saved. It increments the in-memory copy without reloading first.
        SharePreferencesUtil.saveLong(ctx, SPName, USER_VIDEO_NUMBER, ++todayViewVideoNumber);
        LetoTrace.d("reward video number =" + todayViewVideoNumber);
    }

    /**
     * Returns how many more videos remain before the current tier ends or, for the last tier,
     * before the next cycle of 30 completes. Returns 0 when settings, task config or tiers are
     * missing. Example with tiers [0,5), [5,10), [10,20): a count of 3 gives 5-3 = 2; a count of
     * 25 matches none, so (25-10) % 30 = 15 and 30-15 = 15 are left.
     */
    public static long getLeftVideoNumber(Context ctx) {
        todayViewVideoNumber = getRewardedVideoNumber(ctx);
        long leftNumber = 0;
        GetBenefitsSettingResultBean benefitSettings = MGCSharedModel.benefitSettings;
        if (benefitSettings == null) {
            return leftNumber;
        }
        List<BenefitSettings_video_task> listVideoTaskConf = benefitSettings.getVideo_task_config();
        if (listVideoTaskConf == null || listVideoTaskConf.isEmpty()) {
            return leftNumber;
        }

        BenefitSettings_video_task videoTaskConf = null;
        for (BenefitSettings_video_task item : listVideoTaskConf) {
            // Matches on MGCSharedModel.userLiveDay, not on this class's userLiveDay field, which
            // getLiveDayVideoReward uses instead.
            if (MGCSharedModel.userLiveDay == item.getLive_day()) {
                videoTaskConf = item;
                break;
            }
        }

        // With no exact live-day match, for example a day beyond every configured day, the last
        // configured entry applies.
        if (videoTaskConf == null) {
            videoTaskConf = listVideoTaskConf.get(listVideoTaskConf.size() - 1);
        }

        todayViewVideoNumber = getRewardedVideoNumber(ctx);
        List<BenefitSettings_video_task.VideoReward> videoRewardList = videoTaskConf.getVideo_reward_list();
        if (videoRewardList == null || videoRewardList.isEmpty()) {
            return leftNumber;
        }

        BenefitSettings_video_task.VideoReward videoReward = null;
        int size = videoRewardList.size();
        for (int i = 0; i < size; i++) {
            BenefitSettings_video_task.VideoReward videoRewardItem = videoRewardList.get(i);
            // The range is half-open: min is inclusive and max is exclusive, so a count equal to a
            // tier's max falls into the next tier.
            if (todayViewVideoNumber >= videoRewardItem.getVideo_num_min() && todayViewVideoNumber < videoRewardItem.getVideo_num_max()) {
                videoReward = videoRewardItem;
                if (i == size - 1) {//最后一个
                    // The flag is set on the list item itself, so it stays set on that object for
                    // any later read of the same settings.
                    videoReward.setEnd(true);//表示重复执行最后一个
                }
                break;
            }
        }

        LetoTrace.d(String.format("live day = %d, view video number = %d", MGCSharedModel.userLiveDay, todayViewVideoNumber));

        // When no tier matches, the count is measured in cycles of 30 from the last tier's min. If
        // the count is below that min, the Java remainder is negative, e.g. times -8 gives 30 -
        // (-8) = 38.
        if (videoReward == null) {//都已完成 则按循环次数发放
            videoReward = videoRewardList.get(videoRewardList.size() - 1);
            long times = todayViewVideoNumber - videoReward.getVideo_num_min();
            long num = times % 30L;
            leftNumber = 30 - num;
        } else {
            if (videoReward.isEnd()) {
                long times = todayViewVideoNumber - videoReward.getVideo_num_min();
                long num = times % 30L;
                leftNumber = 30 - num;
            } else {
                // Example: tier [5,10) with a count of 7 leaves 3.
                leftNumber = videoReward.getVideo_num_max() - todayViewVideoNumber;
            }
        }
        return leftNumber;
    }


    /**
     * Reloads the live day and count from preferences, picks the task entry and tier the same way
     * getLeftVideoNumber does, and returns that tier. When no tier matches, it returns the last
     * tier marked as end. It returns null only when the settings, task config or tier list is
     * missing or empty.
     */
    public static BenefitSettings_video_task.VideoReward getLiveDayVideoReward(Context ctx) {

        BenefitSettings_video_task.VideoReward videoReward = null;

        GetBenefitsSettingResultBean benefitSettings = MGCSharedModel.benefitSettings;
        if (benefitSettings == null) {
            return videoReward;
        }
        List<BenefitSettings_video_task> listVideoTaskConf = benefitSettings.getVideo_task_config();
        if (listVideoTaskConf == null || listVideoTaskConf.isEmpty()) {
            return videoReward;
        }

        // The live day used here comes from preferences, while the log line below prints
        // MGCSharedModel.userLiveDay.
        userLiveDay = getUserLiveDay(ctx);
        BenefitSettings_video_task videoTaskConf = null;
        for (BenefitSettings_video_task item : listVideoTaskConf) {
            if (userLiveDay == item.getLive_day()) {
                videoTaskConf = item;
                break;
            }
        }

        if (videoTaskConf == null) {
            videoTaskConf = listVideoTaskConf.get(listVideoTaskConf.size() - 1);
        }

        todayViewVideoNumber = getRewardedVideoNumber(ctx);


        List<BenefitSettings_video_task.VideoReward> videoRewardList = videoTaskConf.getVideo_reward_list();
        if (videoRewardList == null || videoRewardList.isEmpty()) {
            return videoReward;
        }

        int size = videoRewardList.size();
        for (int i = 0; i < size; i++) {
            BenefitSettings_video_task.VideoReward videoRewardItem = videoRewardList.get(i);
            if (todayViewVideoNumber >= videoRewardItem.getVideo_num_min() && todayViewVideoNumber < videoRewardItem.getVideo_num_max()) {
                videoReward = videoRewardItem;
                if (i == size - 1) {//最后一个
                    videoReward.setEnd(true);//表示重复执行最后一个
                }
                break;
            }
        }

        if (videoReward == null) {
            videoReward = videoRewardList.get(videoRewardList.size() - 1);
            videoReward.setEnd(true);
        }
        LetoTrace.d(String.format("live day = %d, view video number = %d, reward coin = %d", MGCSharedModel.userLiveDay, todayViewVideoNumber, videoReward.getReward_coins()));
        return videoReward;
    }


    /**
     * Returns without calling the callback when the benefit settings are not initialized or are
     * null.
     */
    public static void getRewardedVideoCoin(Context ctx, HttpCallbackDecode callback) {
        if (!MGCSharedModel.isBenefitSettingsInited() || MGCSharedModel.benefitSettings == null) {
            return;
        }
        long rewardMoneyNum = getRewardedVideoCoinNumber(ctx);
        MGCApiUtil.addCoin(ctx, "", (int) rewardMoneyNum, "", 51, callback);
    }

    /**
     * Computes the coins for the current count. Here the tier range is min-exclusive and
     * max-inclusive, unlike the other two lookups. For example, with tiers (0,5] and (5,10] a
     * count of 5 selects the first tier, while getLiveDayVideoReward's half-open test selects
     * [5,10). When no tier matches, the last tier's coins are used. Returns 0 when the settings,
     * task config or tier list is missing.
     */
    public static long getRewardedVideoCoinNumber(Context ctx) {

        long rewardMoneyNum = 0;

        GetBenefitsSettingResultBean benefitSettings = MGCSharedModel.benefitSettings;
        if (benefitSettings == null) {
            return rewardMoneyNum;
        }
        List<BenefitSettings_video_task> listVideoTaskConf = benefitSettings.getVideo_task_config();
        if (listVideoTaskConf == null || listVideoTaskConf.isEmpty()) {
            return rewardMoneyNum;
        }

        BenefitSettings_video_task videoTaskConf = null;
        for (BenefitSettings_video_task item : listVideoTaskConf) {
            if (MGCSharedModel.userLiveDay == item.getLive_day()) {
                videoTaskConf = item;
                break;
            }
        }

        if (videoTaskConf == null) {
            videoTaskConf = listVideoTaskConf.get(listVideoTaskConf.size() - 1);
        }

        todayViewVideoNumber = getRewardedVideoNumber(ctx);

        List<BenefitSettings_video_task.VideoReward> videoRewardList = videoTaskConf.getVideo_reward_list();
        if (videoRewardList == null || videoRewardList.isEmpty()) {
            return rewardMoneyNum;
        }

        BenefitSettings_video_task.VideoReward videoReward = null;
        for (BenefitSettings_video_task.VideoReward item : videoRewardList) {
            if (todayViewVideoNumber > item.getVideo_num_min() && todayViewVideoNumber <= item.getVideo_num_max()) {
                videoReward = item;
                break;
            }
        }

        if (videoReward == null) {
            videoReward = videoRewardList.get(videoRewardList.size() - 1);
        }


        int coinnum = videoReward.getReward_coins();

        // Example: coinRmbRatio 10000, todayCoin 2500 and a tier reward of 100 give 3000 - 2500 =
        // 500, which exceeds 100, so 500 is granted. If the gap were 80, the tier's 100 would
        // stand.
        if (MGCSharedModel.userLiveDay == 0 && todayViewVideoNumber == 5) {//第一天第5个视频: 若距0.3元的差额大于奖励金币, 则补足到0.3元
            if (MGCSharedModel.coinRmbRatio * 0.3 - MGCSharedModel.todayCoin > videoReward.getReward_coins()) {
                // The product is truncated to int before todayCoin is subtracted.
                coinnum = (int) (MGCSharedModel.coinRmbRatio * 0.3) - MGCSharedModel.todayCoin;
            }
            LetoTrace.d(String.format("view video number 5,  add coin number = %d", coinnum));
        }

        rewardMoneyNum = coinnum;
        return rewardMoneyNum;
    }

    /**
     * Overwrites both the in-memory copy and the stored value, with no check on the number.
     */
    public static void setRewardVideoNumber(Context ctx, int number) {
        todayViewVideoNumber = number;
        SharePreferencesUtil.saveLong(ctx, SPName, USER_VIDEO_NUMBER, todayViewVideoNumber);
        LetoTrace.d("set reward video number =" + todayViewVideoNumber);
    }

    /**
     * The int argument is widened to long for storage; the memory copy and the stored value always
     * change together.
     */
    public static void setUserLiveDay(Context ctx, int liveDay) {
        userLiveDay = liveDay;
        SharePreferencesUtil.saveLong(ctx, SPName, USER_LIVE_DAY, userLiveDay);
        LetoTrace.d("set user live day =" + userLiveDay);
    }


    public static long getRewardedVideoNumber(Context ctx) {
        // A missing key yields the current in-memory value rather than 0.
        todayViewVideoNumber = SharePreferencesUtil.loadLong(ctx, SPName, USER_VIDEO_NUMBER, todayViewVideoNumber);
        return todayViewVideoNumber;
    }


    public static long getUserLiveDay(Context ctx) {
        userLiveDay = SharePreferencesUtil.loadLong(ctx, SPName, USER_LIVE_DAY, userLiveDay);
        return userLiveDay;
    }


    public static void initUserVideoInfo() {
    }

}
