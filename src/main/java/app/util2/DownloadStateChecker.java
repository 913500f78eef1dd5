/*
 * Counts the download manager's tasks to set the download badge, red dot and count on the action
 * bar, an optional animation view and an optional dot view. It also offers static checks that sort
 * a task by its (state, appstatus) pair. At state 5, appstatus 0, 1, 2 and 3 are read as
 * completed, failed, paused and waiting install. States 1 to 4 with appstatus at most 0, or equal
 * to 3, count as in progress.
 */
package app.util2;

import android.text.TextUtils;
import android.view.View;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.view.CustomLottieView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下载状态判断工具类
 */
public final class DownloadStateChecker {

    /**
     * The single instance; the static overload reaches the instance method through it.
     */
    @NotNull
    public static final DownloadStateChecker INSTANCE = new DownloadStateChecker();

    /**
     * A private constructor keeps INSTANCE the only object of this class.
     */
    private DownloadStateChecker() {
    }

    /** The action bar's download badge alone (the screens whose bar shows the downloads). */
    public static void updateDownloadBadge(@Nullable SyvimexActionBar actionBar) {
        // Passing null for both views leaves only the action bar's count and download flag
        // updated.
        INSTANCE.updateDownloadBadge(actionBar, null, null);
    }

    /**
     * Each task gets two separate tests: the red dot needs a state from 0 to 4 or appstatus 3, and
     * the count needs a state from 0 to 2. For example, tasks with states 0, 3, -1 and 6
     * (appstatus 3) turn the red dot on and give a count of 1.
     */
    public void updateDownloadBadge(@Nullable SyvimexActionBar actionBar,
                                    @Nullable CustomLottieView lottieView,
                                    @Nullable View redDotView) {
        boolean needShowRedDot = false;
        int downloadCount = 0;
        // A null list is treated as empty, giving a count of 0 and hiding the red dot.
        List<AppInfo> appInfoList = BMDownloadService.getDownloadManager(BaseApplication.Companion.getAppContext()).getDownloadInfoList();
        if (appInfoList != null) {
            for (int i = 0, size = appInfoList.size(); i < size; i++) {
                int appState = appInfoList.get(i).getState();
                if ((appState < 5 && appState >= 0) || appInfoList.get(i).getAppstatus() == 3) {
                    // Google 服务和 Play 商店不计入
                    if (TextUtils.equals("com.google.android.gms", appInfoList.get(i).getApppackagename())
                            || TextUtils.equals("com.android.vending", appInfoList.get(i).getApppackagename())) {
                        // The continue also skips the counting below, so the two excluded packages
                        // add to neither the red dot nor the count.
                        continue;
                    }
                    needShowRedDot = true;
                }
                // 只统计 state 不大于 2 且不为 -1 的任务
                if (appState > 2 || appState == -1) {
                    // This lets only states 0, 1 and 2 through to the count; a state of 3 or 4 can
                    // light the red dot but is not counted.
                    continue;
                }
                downloadCount++;
            }
        }

        // The right button may be missing, so its count is set only when both the bar and the
        // button exist.
        if (actionBar != null && actionBar.getRightBtn() != null) {
            actionBar.getRightBtn().setDownloadCount(downloadCount);
        }
        if (lottieView != null) {
            lottieView.setDownloadCount(downloadCount);
        }

        if (actionBar != null) {
            // Called with false as well, so an earlier download flag is cleared when no task
            // qualifies.
            actionBar.setHasDownload(needShowRedDot);
        }
        if (needShowRedDot) {
            if (redDotView != null) {
                redDotView.setVisibility(View.VISIBLE);
            }
        } else {
            if (redDotView != null) {
                redDotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断是否已安装完成
     *
     * @param state     应用状态
     * @param appstatus 应用状态状态码
     * @return true 表示已安装完成
     */
    @JvmStatic
    public static boolean isCompleted(int state, int appstatus) {
        // State 5 with appstatus 3 is reported by isWaitingInstall instead, so only appstatus 0
        // counts here.
        return state == 5 && appstatus == 0;
    }

    /**
     * 判断是否安装失败
     *
     * @param state     应用状态
     * @param appstatus 应用状态状态码
     * @return true 表示安装失败
     */
    public boolean isFailed(int state, int appstatus) {
        return state == 5 && appstatus == 1;
    }

    /**
     * 判断是否已暂停
     *
     * @param state     应用状态
     * @param appstatus 应用状态状态码
     * @return true 表示已暂停
     */
    public boolean isPaused(int state, int appstatus) {
        return state == 5 && appstatus == 2;
    }

    /**
     * 判断是否正在下载中
     *
     * @param state     应用状态
     * @param appstatus 应用状态状态码
     * @return true 表示正在下载中
     */
    @JvmStatic
    public static boolean isInProgress(int state, int appstatus) {
        // State 0 is left out here even though updateDownloadBadge counts it. For example, (3, -1)
        // gives true and (3, 1) gives false.
        return state < 5 && state >= 1 && (appstatus <= 0 || appstatus == 3);
    }

    /**
     * 判断是否等待安装
     *
     * @param state     应用状态
     * @param appstatus 应用状态状态码
     * @return true 表示等待安装
     */
    @JvmStatic
    public static boolean isWaitingInstall(int state, int appstatus) {
        return state == 5 && appstatus == 3;
    }
}
