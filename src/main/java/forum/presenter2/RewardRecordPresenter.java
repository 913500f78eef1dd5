/*
 * Loads one page of reward records through ForumApi and shows either the records or a notice on a
 * RewardRecordView. Requests start only while a view is attached. detachView clears it, and both
 * callbacks then leave the view alone.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.RewardRecordBean;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.RewardRecordView;

/****
 * 打赏记录
 */

public class RewardRecordPresenter implements BasePresenter2 {
    public RewardRecordView view;
    public Context context;
    public RewardRecordPresenter(Context context, RewardRecordView view){
        this.context = context;
        this.view = view;
    }

    /**
     * 获取打赏记录列表
     */
    public void loadRewardRecords(String title, String sortBy, String sortType, int pageNum, int itemNum) {
        // The title, sort and paging arguments go to ForumApi unchanged.
        if (view != null){
            view.showLoading("");
            ForumApi.getRewardRecordsByUser(title, sortBy, sortType,pageNum,itemNum,context,new ResultCallback<RewardRecordBean>() {
                @Override
                public void onSuccess(RewardRecordBean rewardRecordBean) {
                    // A success that arrives after detachView does nothing.
                    if (view == null){
                    }else if (rewardRecordBean != null && rewardRecordBean.state.equals("1") && rewardRecordBean.data != null) {
                        view.showRewardRecords(rewardRecordBean);
                        view.hideLoading();
                    } else {
                        // A page number of 0 means the first page, so an empty first page shows
                        // the empty-list notice and later pages show the end-of-list notice.
                        if (pageNum == 0){
                            view.showRecordNotice("打赏记录数据为空");
                        }else {
                            view.showRecordNotice("没有更多啦");
                        }
                        view.hideLoading();

                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Like onSuccess, this ignores a failure that arrives after detachView.
                    if (view == null){
                        return;
                    }
                    view.showRecordError(msg);
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void load() {

    }

    /**
     * Clearing the view stops new loads and makes pending callbacks return without touching the
     * view.
     */
    public void detachView() {
        this.view = null;
    }


}
