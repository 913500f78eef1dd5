/*
 * Runs a recovery flow that lists trumpet accounts, fetches an assessed value and submits a
 * recycling application through TrumpetRecoveryModel. Each method subscribes to the model's
 * Observable on the IO scheduler, observes on the Android main thread, runs the inherited
 * checkTokenFail first and treats status 1 as success. When the token check passes, the list and
 * value lookups report back to the view on failure too, passing null or a wrapper marked with
 * setReqResult. The application reports success through onSuccess and failure through toasts on
 * the context passed in.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.R;
import com.melvoto.mvp.bean.AccountValueBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TrumpetEntity;
import com.melvoto.mvp.contract.TrumpetRecoveryContract;
import com.melvoto.mvp.model.TrumpetRecoveryModel;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class TrumpetRecoveryPresenter extends BasePresenter implements TrumpetRecoveryContract.Presenter {

    private TrumpetRecoveryContract.View mView;
    private TrumpetRecoveryContract.Model mModel;

    /**
     * Holds no context. applicationForRecycling receives one with each call instead.
     */
    public TrumpetRecoveryPresenter(TrumpetRecoveryContract.View mView) {
        this.mView = mView;
        this.mModel = new TrumpetRecoveryModel();
    }

    @Override
    public void selectTrumpet(Map<String, Object> map) {
        // The view gets the list on success and null otherwise, including after an error, so a
        // null list is how it learns the lookup failed.
        mModel.selectTrumpet(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<TrumpetEntity>>>() {

                    @Override
                    public void onNext(AtDataObject<List<TrumpetEntity>> trumpetEntityAtDataObject) {
                        if(trumpetEntityAtDataObject != null && checkTokenFail(trumpetEntityAtDataObject.getStatus(), trumpetEntityAtDataObject.getMsg()))
                            return;
                        // An empty list with status 1 counts as success and is passed on
                        // unchanged.
                        if (trumpetEntityAtDataObject != null && trumpetEntityAtDataObject.getContent() != null && trumpetEntityAtDataObject.getStatus() == 1) {
                            mView.selectTrumpet(trumpetEntityAtDataObject.getContent());
                        } else {
                            mView.selectTrumpet(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.selectTrumpet(null);
                    }
                });
    }

    /**
     * 评估价值
     */
    @Override
    public void assessValue(Map<String, Object> map) {
        mModel.assessValue(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<AccountValueBean>>() {

                    @Override
                    public void onNext(AtDataObject<AccountValueBean> accountValueBeanAtDataObject) {
                        if(accountValueBeanAtDataObject != null && checkTokenFail(accountValueBeanAtDataObject.getStatus(), accountValueBeanAtDataObject.getMsg()))
                            return;
                        // The same response object goes to the view either way. setReqResult
                        // records whether the status was 1, so the view can read that flag instead
                        // of the status.
                        if (accountValueBeanAtDataObject != null && accountValueBeanAtDataObject.getStatus() == 1) {//请求成功
                            accountValueBeanAtDataObject.setReqResult(true);
                            mView.assessValue(accountValueBeanAtDataObject);
                        } else {
                            accountValueBeanAtDataObject.setReqResult(false);
                            mView.assessValue(accountValueBeanAtDataObject);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors pass a new wrapper built with false, so the view still receives
                        // an object rather than null.
                        mView.assessValue(new AtDataObject<AccountValueBean>(false));
                    }
                });
    }

    @Override
    public void applicationForRecycling(Context context,Map<String, Object> map) {
        mModel.applicationForRecycling(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {
                    @Override
                    public void onNext(AtDataObject atDataObject) {
                        if(atDataObject != null && checkTokenFail(atDataObject.getStatus(), atDataObject.getMsg()))
                            return;
                        // Status 1 is the only success; any other status toasts the server's msg.
                        if (atDataObject != null && atDataObject.getStatus() == 1) {
                            mView.onSuccess();
                        } else {
                            BMToast.show(context, atDataObject.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The network toast is shown when the network is down. Other errors show
                        // the error message.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(context, context.getString(R.string.net_work_not_connect));
                        } else {
                            // Falls back to the exception's toString when it has no message, so
                            // the toast always gets some text.
                            BMToast.show(context, e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }
                });
    }


}
