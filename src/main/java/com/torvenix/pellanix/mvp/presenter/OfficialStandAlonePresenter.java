/*
 * Loads one page of template data and routes it to the view using a first-page versus load-more
 * scheme. getStandAloneData runs the model request on the io scheduler, observes on the main
 * thread and converts the stream with the view's bindAutoDispose, so disposal follows whatever
 * scope the view supplies. The list shown is the templates of the response content. The pageNum
 * value in the request map decides whether an empty result, a bad status or an error becomes a
 * whole-page state or the end or failure of loading more.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;
import com.torvenix.pellanix.mvp.model.OfficialStandAloneModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OfficialStandAlonePresenter implements OfficialStandAloneContract.Presenter {

    private OfficialStandAloneContract.View mView;
    private OfficialStandAloneContract.Model mModel;

    public OfficialStandAlonePresenter(OfficialStandAloneContract.View mView) {
        this.mView = mView;
        this.mModel = new OfficialStandAloneModel();
    }

    /**
     * mView is dereferenced for bindAutoDispose before any null check, so the view must be set
     * when a page is requested; the later mView != null checks only guard the callbacks.
     */
    @Override
    public void getStandAloneData(final Map<String,Object> map) {
        mModel.getStandAloneData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onNext(DataNewObject dataObject) {
                        // A null response or a status other than 1 goes through onError, so the
                        // page rule there decides how it is shown. The message is empty when
                        // ObjectUtils reports the response empty.
                        if (null == dataObject || dataObject.getStatus() != 1) {
                            String msg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(msg));
                            return;
                        }else{
                            // pageNum is compared as text, so Integer 1 and "1" both count as the
                            // first page and a missing key counts as a later page. Below, the
                            // content object, its template list and the list size are each
                            // checked; failing any of them counts as no data.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))){
                                //第一页 加载成功
                                if (dataObject.getContent() != null && dataObject.getContent().getTemplates() != null && dataObject.getContent().getTemplates().size() > 0){
                                    if (mView != null){
                                        mView.getStandAloneData(true,dataObject.getContent().getTemplates());
                                    }
                                }else {
                                    //显示数据为空白页面
                                    if (mView != null){
                                        mView.showNoDataView();
                                    }
                                }
                            }else {
                                //加载更多
                                if (dataObject.getContent() != null && dataObject.getContent().getTemplates() != null && dataObject.getContent().getTemplates().size() > 0){
                                    if (mView != null){
                                        mView.getStandAloneData(false,dataObject.getContent().getTemplates());
                                    }
                                }else {
                                    if (mView != null){
                                        // An empty later page ends loading more instead of showing
                                        // the no-data view.
                                        mView.loadMoreTemplatesEnd();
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
                                // Only the load-more state is told of a later-page failure; the
                                // error view is kept for the first page.
                                mView.loadMoreTemplatesFail();
                            }
                        }
                    }
                });
    }
}
