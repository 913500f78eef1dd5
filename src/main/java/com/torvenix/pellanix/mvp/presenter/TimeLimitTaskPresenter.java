/*
 * Fetches the limited-time task list through TimeLimitTaskModel on the io scheduler and hands it
 * to the view on the main thread. The view gets the list only when the reply is non-null, has
 * content and has status 1, and null otherwise, including on error.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;
import com.torvenix.pellanix.mvp.model.TimeLimitTaskModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TimeLimitTaskPresenter implements TimeLimitTaskContract.Presenter{

    private TimeLimitTaskContract.View mView;
    private TimeLimitTaskContract.Model mModel;

    public TimeLimitTaskPresenter(TimeLimitTaskContract.View view) {
        this.mView = view;
        mModel = new TimeLimitTaskModel();
    }


    /**
     * 获取限时任务列表
     * @param maps
     */
    @Override
    public  void limitTask(Map<String, Object> maps) {
        mModel.limitTask(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<LimitTaskInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<LimitTaskInfo>> listDataObject) {
                        // Example: status 1 with an empty but non-null list still passes that
                        // empty list, while status 0 passes null.
                        if (listDataObject !=null && listDataObject.getContent() != null && listDataObject.getStatus() == 1 && mView != null) {
                            mView.limitTask(listDataObject.getContent());
                        }else if (mView != null){
                            mView.limitTask(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null view drops the result, and errors surface to a live view only as
                        // null.
                        if (mView != null){
                            mView.limitTask(null);
                        }
                    }
                });
    }

}
