/*
 * Splits the earnings screen into three roles: a view that renders results and page states, a
 * presenter that loads data for it, and a data source that returns each raw result as an
 * Observable. Each presenter load pairs with one data-source fetch. The presenter implementation
 * registers itself with the view through setPresenter when it is constructed.
 */
package app.forum.core.user.earnings.mvp.contract;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;

import io.reactivex.Observable;

import java.util.Map;

public interface EarningsContract {

    /**
     * For paged lists, isRefresh set to true means the first page and false means a later page.
     * showNoDataView is used for an empty first page and showNoMoreData for an empty later page.
     */
    interface EarningsView extends BaseView<EarningsPresenter> {

        /**
         * 显示收益数据
         * @param data 收益数据
         */
        void showEarnings(EarningsData data);

        /**
         * 显示收益明细数据
         * @param data 收益明细数据
         */
        void showRewardData(boolean isRefresh, RewardData data);

        /**
         * 显示视频分成数据
         * @param data 视频分成数据
         */
        void showVideoEarningsData(boolean isRefresh, VideoEarningsEntity data);

        /**
         * 显示无数据页面
         */
        void showNoDataView();
        /**
         * 显示无更多数据
         */
        void showNoMoreData();

        /**
         * 显示错误页面
         */
        void showErrorView();

        /**
         * 显示加载页面
         */
        void showLoadingView();

        /**
         * 加载更多错误
         */
        void showLoadMoreError();

        /**
         * 显示任务收益数据
         * @param mRewardData 收益明细Data
         */
        void appendRewardData(boolean isRefresh,RewardData mRewardData);

    }

    /**
     * Callers pass the full parameter map. For the three paged loads, the implementation reads
     * page_start from that same map, and the value "0" marks the first page.
     */
    interface EarningsPresenter extends BasePresenter {
        /**
         * 加载任务收益数据
         * @param params 参数
         */
        void loadTaskRewards(Map<String, String> params);
        /**
         * 加载签到支出数据
         * @param params 参数
         */
        void loadSignRewards(Map<String, String> params);
        /**
         * 加载视频分成总收益
         * @param params 参数
         */
        void loadVideoEarnings(Map<String, String> params);

        /**
         * 加载用户收益数据
         * @param params 参数
         */
        void loadEarnings(Map<String, String> params);
    }
    /**
     * Returns responses untouched, with no thread switching and no state checks. Scheduling and
     * interpretation of the response state happen in the presenter.
     */
    interface EarningsDataSource {
        /**
         * Task and sign rewards share RewardData, so both go through identical paging logic.
         */
        Observable<RewardData> fetchTaskRewards(Map<String, String> params);

        Observable<RewardData> fetchSignRewards(Map<String, String> params);

        Observable<VideoEarningsEntity> fetchVideoEarnings(Map<String, String> params);

        Observable<EarningsData> fetchEarnings(Map<String, String> params);
    }
}
