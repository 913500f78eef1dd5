/*
 * Drives the gift screens: two paged record lists, a paged list of gifts that can be drawn, and
 * receiving a gift, all through MyGiftModel's RxJava streams run on io and observed on the main
 * thread. The three list methods share one paging rule. The params value under pageNum decides
 * whether a result is the first page, which fills the list or shows the no-data view, or a later
 * page, which appends or ends loading more. Failures on the first page show an error view, while
 * failures on later pages show a network error or a load-more failure. receiveGift reports success
 * to the view or shows the server message as a toast.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.model.gift.CollectionRecordsInfo;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.model.MyGiftModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyGiftPresenter implements MyGiftContract.Presenter {

    private MyGiftContract.View mView;
    private MyGiftContract.Model mModel;

    public MyGiftPresenter(MyGiftContract.View view) {
        mView = view;
        mModel = new MyGiftModel();
    }

    /**
     * Loads records from userCdkList; on the first page it reports getTotal and getNoCdkTotal
     * through recordCount before handling the list itself.
     */
    @Override
    public void userCdkList(Map<String,Object> params) {
        // mView.bindAutoDispose() is called while the chain is assembled, so mView must be
        // non-null when this method runs.
        mModel.userCdkList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<CollectionRecordsInfo>>() {
                    @Override
                    public void onNext(DataObject<CollectionRecordsInfo> dataObject) {

                        if (dataObject != null && dataObject.getStatus() == 1){
                            // String.valueOf makes the check match an Integer 1 as well as a
                            // String "1"; a missing pageNum becomes "null" and is handled as a
                            // later page.
                            if(TextUtils.equals("1",String.valueOf(params.get("pageNum")))){
                                if (dataObject.getContent() != null) {
                                    // Counts are sent before the list check and regardless of its
                                    // result, so an empty first page gets recordCount followed by
                                    // showNoDataView.
                                    mView.recordCount(dataObject.getContent().getTotal(),dataObject.getContent().getNoCdkTotal());
                                }
                                if (dataObject.getContent() != null && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0){  //第一页和多页数据的操作不同
                                    // true marks the first page; for example, pageNum 1 with 10
                                    // bags gives myGiftRecord(true, bags), while the same reply
                                    // for pageNum 2 gives myGiftRecord(false, bags).
                                    mView.myGiftRecord(true, dataObject.getContent().getUserGiftBags());
                                }else {
                                    mView.showNoDataView();
                                }
                            }else{
                                if (dataObject.getContent() != null && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0){
                                    mView.myGiftRecord(false, dataObject.getContent().getUserGiftBags());
                                }else {
                                    // An empty later page means the data has run out, not that the
                                    // load failed, so loadMoreEnd is called rather than
                                    // loadMoreFail.
                                    mView.loadMoreEnd();
                                }
                            }
                        }else{
                            // A reply without status 1 is routed through onError so it gets the
                            // same first-page or later-page handling; the message is the server's
                            // msg, or a fixed text when ObjectUtils.isEmpty reports the reply
                            // empty.
                            onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On the first page the error text goes to showErrorView; later pages
                        // check BmNetWorkUtils.isConnected to tell a lost connection from any
                        // other failure.
                        if(TextUtils.equals("1",String.valueOf(params.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        }else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                mView.loadMoreFail();
                            }
                        }

                    }
                });
    }

    /**
     * Same paging flow as userCdkList against the userNoCdkList endpoint, but no recordCount is
     * sent on the first page.
     */
    @Override
    public void userNoCdkList(Map<String,Object> params) {
        mModel.userNoCdkList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<CollectionRecordsInfo>>() {
                    @Override
                    public void onNext(DataObject<CollectionRecordsInfo> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1){
                            // pageNum is read from the caller's map when the reply arrives, so the
                            // map should not be changed while the request is in flight.
                            if(TextUtils.equals("1", String.valueOf(params.get("pageNum")))){
                                if (dataObject.getContent() != null && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0){  //第一页和多页数据的操作不同
                                    mView.myGiftRecord(true, dataObject.getContent().getUserGiftBags());
                                }else {
                                    mView.showNoDataView();
                                }
                            }else{
                                if (dataObject.getContent() != null && dataObject.getContent().getUserGiftBags()!=null
                                        && dataObject.getContent().getUserGiftBags().size() > 0){
                                    mView.myGiftRecord(false, dataObject.getContent().getUserGiftBags());
                                }else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else{
                            // As in userCdkList, a rejected status becomes a Throwable and takes
                            // the pageNum-based error path.
                            onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(TextUtils.equals("1", String.valueOf(params.get("pageNum")))){
                            mView.showErrorView(e.getMessage());
                        }else {
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                mView.loadMoreFail();
                            }
                        }

                    }
                });
    }

    /**
     * Loads the gifts that can be drawn; the content is the list itself rather than a wrapper, and
     * results go to getCanDrawList instead of myGiftRecord.
     */
    @Override
    public void getCanDrawList(Map<String,Object> params) {
        // Binding to the view's auto-dispose stops callbacks once the view's lifecycle ends.
        mModel.getCanDrawList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<DataObject<List<AppGiftBagListEntity>>>() {
                    // A plain Observer must implement onSubscribe and onComplete; both are empty,
                    // and the Disposable is not stored.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppGiftBagListEntity>> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1){
                            // First-page and later-page branches mirror the record lists: a
                            // non-empty list goes to getCanDrawList with true or false, and an
                            // empty one gives showNoDataView or loadMoreEnd.
                            if(TextUtils.equals("1",String.valueOf(params.get("pageNum")))){
                                if (dataObject.getContent() != null && dataObject.getContent() != null
                                        && dataObject.getContent().size() > 0){  //第一页和多页数据的操作不同
                                    mView.getCanDrawList(true, dataObject.getContent());
                                }else {
                                    mView.showNoDataView();
                                }
                            }else{
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0){
                                    mView.getCanDrawList(false, dataObject.getContent());
                                }else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else{
                            // this.onError calls this Observer's own onError, so a non-1 status
                            // gets the same page-based handling as a stream error.
                            this.onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "response state != 1" : dataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(TextUtils.equals("1", String.valueOf(params.get("pageNum")))){
                            mView.showErrorView(e.getMessage());
                        }else{
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives one gift; this chain is not bound to the view's lifecycle, and the context is used
     * only for the toast.
     */
    @Override
    public void receiveGift(Context context, Map<String,Object> params) {
        mModel.receiveGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<RechargeGiftDetailsEntity>>() {
                    @Override
                    public void onNext(DataObject<RechargeGiftDetailsEntity> dataObject) {
                        // An empty reply gives neither a view callback nor a toast; status 1 calls
                        // receiveGiftSuccess, and any other status toasts the server message.
                        if (!ObjectUtils.isEmpty(dataObject)){
                            if(dataObject.getStatus() == 1){
                                mView.receiveGiftSuccess();
                            }else {
                                BMToast.show(context,dataObject.getMsg());
                            }
                        }
                    }

                    // Stream errors are consumed here with no view callback and no toast.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
