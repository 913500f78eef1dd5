/*
 * Loads an OpenServiceTodayEntity whose content carries both the top date tabs and the list below
 * them. getOpenServiceTodayList runs the model call on the io scheduler and handles the result on
 * the main thread, updating tabs and list separately. A null response, a status other than 1 or a
 * stream error all end at the error view with the server message, or an empty one.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.mvp.contract.OpenServiceTodayContract;
import com.torvenix.pellanix.mvp.model.OpenServiceTodayModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class OpenServiceTodayPresenter implements OpenServiceTodayContract.Presenter {

    private Context mContext;
    private OpenServiceTodayContract.View mView;
    private OpenServiceTodayContract.Model mModel;

    public OpenServiceTodayPresenter(Context mContext, OpenServiceTodayContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new OpenServiceTodayModel();
    }

    @Override
    public void getOpenServiceTodayList(Map<String, Object> map) {
        mModel.getOpenServiceTodayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<OpenServiceTodayEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<OpenServiceTodayEntity> dataObject) {
                        // A null view also fails this test and goes to onError, whose own null
                        // check then stops it.
                        if (null != dataObject && mView != null && dataObject.getStatus() == 1){
                            //数据加载成功
                            if (dataObject.getContent() != null){
                                //顶部tab赋值
                                if (dataObject.getContent().getOpenTimeVoList() != null && dataObject.getContent().getOpenTimeVoList().size() > 0){
                                    // Tabs are set only when non-empty. An empty tab list leaves
                                    // the tabs as they were and does not stop the list update
                                    // below.
                                    mView.getOpenServiceTodayDate(dataObject.getContent().getOpenTimeVoList());
                                }

                                //开服列表数据赋值
                                if (dataObject.getContent().getOpenServiceVoList() != null && dataObject.getContent().getOpenServiceVoList().size() > 0){
                                    mView.getOpenServiceTodayList(dataObject.getContent().getOpenServiceVoList());
                                }else {
                                    // A missing or empty list shows the no-data view even when
                                    // tabs were just set.
                                    mView.showNoDataView();
                                }
                            }else{
                                //显示数据为空白页面
                                mView.showNoDataView();
                            }
                        }else{
                            // Also reached when the view is null. The message is empty when
                            // ObjectUtils reports the response empty.
                            String msg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.showErrorView(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
