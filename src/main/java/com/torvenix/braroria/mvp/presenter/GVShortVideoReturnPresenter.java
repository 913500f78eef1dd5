/*
 * Loads one page of short-video earnings and passes the view either the parsed bean or null. The
 * presenter creates its own model. The Context is supplied per call and is used for the shared
 * request parameters and for toasts. Requests run on the io scheduler and results arrive on the
 * Android main thread.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;
import com.torvenix.braroria.mvp.contract.GVShortVideoReturnContract;
import com.torvenix.braroria.mvp.model.GVShortVideoReturnModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class GVShortVideoReturnPresenter implements GVShortVideoReturnContract.Presenter {

    private GVShortVideoReturnContract.View mView;
    private GVShortVideoReturnContract.Model mModel;

    public GVShortVideoReturnPresenter(GVShortVideoReturnContract.View view) {
        this.mView = view;
        mModel = new GVShortVideoReturnModel();
    }

    /**
     * 获取短视频收益列表
     */
    @Override
    public void getUserProfitList(Context context, String page_start) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("page_start", page_start);
        // Page size is fixed at ten rows; only the start page comes from the caller.
        params.put("page_max", "10");
        mModel.getUserProfitList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVShortVideoReturnBean>>() {

                    @Override
                    public void onNext(GVDataObject<GVShortVideoReturnBean> dataObject) {

                        // With a null view reference the response is ignored entirely.
                        if (mView == null) {
                            return;
                        }

                        if (dataObject != null) {
                            if (dataObject.getState().equals(String.valueOf(1))) {
                                mView.setUserProfitList(dataObject.getData());
                            } else {
                                // A failing state shows the server message when a Context is
                                // available, and the view is still given null.
                                if (context != null) {
                                    BMToast.show(context, dataObject.getMsg());
                                }

                                //页面没有数据了，需要额外处理
                                mView.setUserProfitList(null);
                            }
                        } else {
                            mView.setUserProfitList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The error text is matched as a substring. When it says the data field
                        // was an array where an object was expected, the view gets a bean with an
                        // empty list instead of null. Any other error, or one without a message,
                        // yields null.
                        if (e != null && e.getMessage() != null
                                && e.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was BEGIN_ARRAY at line 1 column 10 path $.data")) {
                            GVShortVideoReturnBean shortVideoReturnBean = new GVShortVideoReturnBean();
                            shortVideoReturnBean.setList(new ArrayList<>());
                            mView.setUserProfitList(shortVideoReturnBean);
                            //页面没有数据了，需要额外处理
                        } else {
                            mView.setUserProfitList(null);
                        }

                    }
                });
    }
}
