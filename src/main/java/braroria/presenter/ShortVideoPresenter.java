/*
 * Presenter that loads one page of short videos through ShortVideoService and hands the page
 * object to the view. playShortVideo takes the Context on each call and uses it for auth
 * parameters and toasts. The request runs on the io scheduler and is observed on the main thread.
 * A state of "1" shows the data and other outcomes show null, except one specific parse error,
 * which is turned into an empty page.
 */
package braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShortVideoReturnBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.ShortVideoContract;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import braroria.impl.ShortVideoService;

public class ShortVideoPresenter implements ShortVideoContract.ShortVideoPresenter {

    public ShortVideoContract.ShortVideoView view;
    public ShortVideoContract.ShortVideoRemoteSource model;

    public ShortVideoPresenter(ShortVideoContract.ShortVideoView view) {
        this.view = view;
        model = new ShortVideoService();
    }

    @Override
    public void playShortVideo(final Context context, String pageStart) {
        Map<String, String> params = RequestParams.authParams(context);
        params.put("page_start", pageStart);
        // The page size is fixed at 10. Callers choose only the start position, which is passed
        // through as a string.
        params.put("page_max", "10");
        model.loadShortVideos(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<GVShortVideoReturnBean>>(){
                    @Override
                    public void onNext(GVDataObject<GVShortVideoReturnBean> data) {
                        // A null view stops handling here, before any toast or view call.
                        if (view == null) {
                            return;
                        }

                        if (data != null) {
                            if (data.getState().equals(String.valueOf(1))) {
                                view.showShortVideos(data.getData());
                            } else {
                                // context is checked before the toast, and the view still receives
                                // null either way.
                                if (context != null) {
                                    ToastUtils.showToast(context, data.getMsg());
                                }
                                view.showShortVideos(null);
                            }
                        } else {
                            view.showShortVideos(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // "data" sent as an array instead of an object is shown as an empty list
                        if (t != null && t.getMessage() != null && t.getMessage().contains("java.lang.IllegalStateException: Expected BEGIN_OBJECT but was BEGIN_ARRAY at line 1 column 10 path $.data")){
                            // The match is on the full exception message text, including line,
                            // column and path $.data. Any other wording or position falls through
                            // to the null branch.
                            GVShortVideoReturnBean returnBean = new GVShortVideoReturnBean();
                            returnBean.setList(new ArrayList<>());
                            view.showShortVideos(returnBean);
                        }else {
                            view.showShortVideos(null);
                        }
                    }
                });
    }
}
