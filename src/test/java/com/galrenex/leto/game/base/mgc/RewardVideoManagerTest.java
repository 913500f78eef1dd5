package com.galrenex.leto.game.base.mgc;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.galrenex.leto.game.base.mgc.bean.BenefitSettings_video_task;
import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoManagerTest {
    /** Day 0: videos 0-3 pay 10 coins, 3-5 pay 20; day 1: videos 0-10 pay 5. */
    private static final String SETTINGS = "{\"video_task_config\":["
            + "{\"live_day\":0,\"video_reward_list\":[{\"video_num_min\":0,\"video_num_max\":3,\"reward_coins\":10},"
            + "{\"video_num_min\":3,\"video_num_max\":5,\"reward_coins\":20}]},"
            + "{\"live_day\":1,\"video_reward_list\":[{\"video_num_min\":0,\"video_num_max\":10,\"reward_coins\":5}]}]}";

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        MGCSharedModel.benefitSettings = new Gson().fromJson(SETTINGS, GetBenefitsSettingResultBean.class);
        MGCSharedModel.userLiveDay = 0;
        MGCSharedModel.coinRmbRatio = 1000;
        MGCSharedModel.todayCoin = 0;
        RewardVideoManager.setUserLiveDay(app, 0);
        RewardVideoManager.setRewardVideoNumber(app, 0);
    }

    @After
    public void tearDown() {
        MGCSharedModel.benefitSettings = null;
    }

    @Test
    public void videosWatchedTodayAreCountedAndKept() {
        RewardVideoManager.addRewardVideoNumber(app);
        RewardVideoManager.addRewardVideoNumber(app);
        RewardVideoManager.todayViewVideoNumber = 0;
        assertEquals(2, RewardVideoManager.getRewardedVideoNumber(app));
    }

    @Test
    public void theRewardTierFollowsTheVideosWatchedAndTheLastTierRepeats() {
        BenefitSettings_video_task.VideoReward first = RewardVideoManager.getLiveDayVideoReward(app);
        assertEquals(10, first.getReward_coins());
        assertFalse(first.isEnd());

        RewardVideoManager.setRewardVideoNumber(app, 3);
        BenefitSettings_video_task.VideoReward last = RewardVideoManager.getLiveDayVideoReward(app);
        assertEquals(20, last.getReward_coins());
        assertTrue(last.isEnd());

        RewardVideoManager.setRewardVideoNumber(app, 9);
        assertEquals(20, RewardVideoManager.getLiveDayVideoReward(app).getReward_coins());
    }

    @Test
    public void videosLeftCountToTheTierEndThenInRoundsOfThirty() {
        RewardVideoManager.setRewardVideoNumber(app, 1);
        assertEquals(2, RewardVideoManager.getLeftVideoNumber(app));

        RewardVideoManager.setRewardVideoNumber(app, 4);
        assertEquals(29, RewardVideoManager.getLeftVideoNumber(app));

        RewardVideoManager.setRewardVideoNumber(app, 40);
        assertEquals(23, RewardVideoManager.getLeftVideoNumber(app));
    }

    @Test
    public void aLaterLiveDayWithoutItsOwnTierUsesTheLastDaysTiers() {
        MGCSharedModel.userLiveDay = 7;
        RewardVideoManager.setRewardVideoNumber(app, 2);
        assertEquals(5, RewardVideoManager.getRewardedVideoCoinNumber(app));
    }

    @Test
    public void theFifthVideoOfTheFirstDayTopsTodaysCoinsUpToThreeTenthsOfAYuan() {
        RewardVideoManager.setRewardVideoNumber(app, 4);
        assertEquals(20, RewardVideoManager.getRewardedVideoCoinNumber(app));

        MGCSharedModel.todayCoin = 100;
        RewardVideoManager.setRewardVideoNumber(app, 5);
        assertEquals(200, RewardVideoManager.getRewardedVideoCoinNumber(app));

        MGCSharedModel.todayCoin = 290;
        assertEquals(20, RewardVideoManager.getRewardedVideoCoinNumber(app));
    }

    @Test
    public void withoutBenefitSettingsThereIsNoReward() {
        MGCSharedModel.benefitSettings = null;
        assertEquals(0, RewardVideoManager.getRewardedVideoCoinNumber(app));
        assertEquals(0, RewardVideoManager.getLeftVideoNumber(app));
        assertNull(RewardVideoManager.getLiveDayVideoReward(app));
    }
}
