/*
 * Loads one page of a list of AppInfoEntity items and routes the response to the view.
 * getNewTourBookingList hands the query map to the model, runs the request on the io scheduler and
 * delivers the result on the main thread, where one anonymous observer picks the view call. The
 * pageNum value in that same map splits every outcome in two: on the first page the view is
 * filled, shown empty or shown an error page; on later pages items are appended, loading more is
 * ended, or the load-more failure is reported.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.NewTourBookingContract;
import com.torvenix.pellanix.mvp.model.NewTourBookingModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 新游预约
 * */
public class NewTourBookingPresenter implements NewTourBookingContract.Presenter {

    private Context mContext;
    private NewTourBookingContract.View mView;
    private NewTourBookingContract.Model mModel;

    public NewTourBookingPresenter(Context mContext, NewTourBookingContract.View mView) {
        this.mContext = mContext;
        this.mModel = new NewTourBookingModel();
        this.mView = mView;
    }

    /**
     * The map is final because the observer reads it again when the response arrives. It is not
     * copied, so if the caller changes pageNum before then, that changes which branch runs.
     */
    @Override
    public void getNewTourBookingList(final Map<String, Object> map) {
        mModel.getNewTourBookingList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        // A null response or any status other than 1 goes through onError, so it
                        // is shown by the same page rule as a network failure. The message falls
                        // back to an empty string when ObjectUtils reports the response empty.
                        if (null == dataObject || dataObject.getStatus() != 1) {
                            String msg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(msg));
                            return;
                        }else{
                            // Both sides go through String.valueOf, so pageNum matches as Integer
                            // 1 or as the string "1". A missing key gives "null" and is treated as
                            // a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))){
                                //第一页 加载成功
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0){
                                    if (mView != null){
                                        // true marks a first-page result; the later-page branch
                                        // passes false for items to append.
                                        mView.getNewTourBookingList(true,dataObject.getContent());
                                    }
                                }else {
                                    //显示数据为空白页面
                                    if (mView != null){
                                        mView.showNoDataView();
                                    }
                                }
                            }else {
                                //加载更多
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0){
                                    if (mView != null){
                                        mView.getNewTourBookingList(false,dataObject.getContent());
                                    }
                                }else {
                                    if (mView != null){
                                        // An empty later page ends loading more instead of
                                        // replacing the screen with the no-data view.
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            // Same page test as onNext: a first-page failure shows the error view
                            // with the message, while a later-page failure only reports that
                            // loading more failed.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            }else{
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
