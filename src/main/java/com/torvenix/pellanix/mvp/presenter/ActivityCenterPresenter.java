/*
 * Fetches the activity list for the view and sends a request that clears a red-point marker for a
 * given code, whose result is not used. Both calls run their model streams on the io scheduler and
 * observe on the main thread. The list reaches the view as null unless the reply has status 1 and
 * non-null content, so errors, a bad status and missing content all look the same to the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;
import com.torvenix.pellanix.mvp.model.ActivityCenterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ActivityCenterPresenter implements ActivityCenterContract.Presenter {
    private ActivityCenterContract.View mView;
    private ActivityCenterContract.Model mModel;

    public ActivityCenterPresenter(ActivityCenterContract.View mView) {
        this.mView = mView;
        mModel = new ActivityCenterModel();
    }

    @Override
    public void activityList(Map<String, Object> queryMap) {

        this.mModel.activityList(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ActivityEntity>>>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.activityList(null);
                    }

                    @Override
                    public void onNext(DataObject<List<ActivityEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getContent() != null && listDataObject.getStatus() == 1) {
                            mView.activityList(listDataObject.getContent());
                        }else {
                            mView.activityList(null);
                        }
                    }
                });
    }

    @Override
    public void redPointCancel(Context context, String code) {


        // Starts from the common request parameters that MD5Util builds from the context and adds
        // the code to them, so the request carries both.
        Map<String, Object> map = MD5Util.getPublicParams(context);
        map.put("code", code);
        this.mModel.redPointCancel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // The reply is ignored whatever its status, and the view is never told the
                    // outcome. Errors go to MySubscriber's default handling.
                    @Override
                    public void onNext(DataObject dataObject) {

                    }


                });

    }
}
