/*
 * Drives a screen with a row of date tabs and a paged list of AppInfoEntity items.
 * getOpenServiceDateTab fetches the tabs, hands a non-empty list to the view and turns any failure
 * into a null tab list. getOpenServiceList fetches one page, and pageNum in its request map
 * selects first-page or load-more handling. Both requests run on the io scheduler and report on
 * the main thread. List requests share mListDisposable, so a newer list request cancels the one
 * still in flight and only the newest response reaches the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.mvp.contract.OpenServiceListContract;
import com.torvenix.pellanix.mvp.model.OpenServiceListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class OpenServiceListPresenter implements OpenServiceListContract.Presenter {

    private Context mContext;
    private OpenServiceListContract.View mView;
    private OpenServiceListContract.Model mModel;
    /**
     * Subscription of the most recent list request, written in onSubscribe and not cleared on
     * completion; disposing one that has already finished has no effect.
     */
    private Disposable mListDisposable;

    public OpenServiceListPresenter(Context mContext, OpenServiceListContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new OpenServiceListModel();
    }

    @Override
    public void getOpenServiceList(final Map<String,Object> map) {
        // The map is read again in the callbacks, not copied, so its pageNum at response time
        // picks the branch.
        mModel.getOpenServiceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest request is applied; an older date or page is dropped.
                        if (mListDisposable != null) mListDisposable.dispose();
                        mListDisposable = d;
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        // A null response or a non-1 status is sent through onError, which applies
                        // the same page rule as a network failure. The message is empty when
                        // ObjectUtils reports the response empty.
                        if (null == dataObject || dataObject.getStatus() != 1) {
                            String msg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(msg));
                            return;
                        }else{
                            // Worked case: pageNum 1 (Integer or "1") gives "1" against "1" and
                            // takes the first-page branch. pageNum 2, or a missing key giving
                            // "null", goes to load more.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))){
                                //第一页 加载成功
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0){
                                    if (mView != null){
                                        mView.getOpenServiceList(true,dataObject.getContent());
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
                                        mView.getOpenServiceList(false,dataObject.getContent());
                                    }
                                }else {
                                    if (mView != null){
                                        // An empty later page means there is nothing more to
                                        // append, not an empty screen.
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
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

    @Override
    public void getOpenServiceDateTab(Map<String, Object> map) {
        mModel.getOpenServiceDateTab(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<OpenServiceTimeEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<OpenServiceTimeEntity>> dataObject) {
                        // mView is part of this test, so a null view sends the response to
                        // onError, where the same null check stops it. A null response or a status
                        // other than 1 also ends there.
                        if (null != dataObject && mView != null && dataObject.getStatus() == 1){
                            if (dataObject.getContent() != null && dataObject.getContent().size() > 0){
                                // Only a non-empty tab list is passed; a successful but empty one
                                // shows the no-data view instead.
                                mView.getOpenServiceDate(dataObject.getContent());
                            }else{
                                //显示数据为空白页面
                                mView.showNoDataView();
                            }
                        }else{
                            // No message is attached because the onError below does not read it.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回空数据
                        if (mView != null){
                            // null rather than a list is what the view receives whenever the tabs
                            // could not be loaded.
                            mView.getOpenServiceDate(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
