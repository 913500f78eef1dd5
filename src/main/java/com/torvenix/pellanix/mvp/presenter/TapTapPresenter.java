/*
 * Loads a list and sends like or unlike changes through TapTapModel. Both are RxJava streams
 * subscribed on the io scheduler and observed on the Android main thread, so the view's callbacks
 * run on the main thread. Each answer is tagged through setReqResult or the false constructor,
 * which lets the view tell a usable result from a failed one. A reply flagged by checkTokenFail
 * stops there and never reaches the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.TapTapData;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.mvp.contract.TapTapContract;
import com.torvenix.pellanix.mvp.model.TapTapModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>描述：猜你喜欢的实现</p>
 */

public class TapTapPresenter extends BasePresenter implements TapTapContract.Presenter {
    private TapTapContract.View mView;
    private TapTapContract.Model mModel;

    public TapTapPresenter(TapTapContract.View view) {
        mView = view;
        mModel = new TapTapModel();
    }

    @Override
    public void getTapTapList(String userId, long maxId,int pageSize) {

        mModel.getTapTapList(userId,maxId,pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<BmAppInfo>(){
            @Override
            public void onNext(BmAppInfo bmAppInfo) {
                if (bmAppInfo!=null&&checkTokenFail(bmAppInfo.getStatus(), bmAppInfo.getMsg())){
                    return;
                }
                // Only status 1 counts as success. Any other status or a null item becomes new
                // BmAppInfo(false), the same kind of object that onError sends.
                if (bmAppInfo!=null&&bmAppInfo.getStatus()==1){
                    bmAppInfo.setReqResult(true);
                    mView.getTapTapList(bmAppInfo);
                }else {
                    mView.getTapTapList(new BmAppInfo(false));
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.getTapTapList(new BmAppInfo(false));
            }
        });
    }

    @Override
    public void unLike(int status, long tapId,int isLike,
                       long appId, String userId) {
        mModel.unLike(status,tapId,isLike,appId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TapTapData>>(){
                    @Override
                    public void onNext(DataObject<TapTapData> bmAppInfo) {
                        if (bmAppInfo!=null&&checkTokenFail(bmAppInfo.getStatus(), bmAppInfo.getMsg())){
                            return;
                        }
                        // Unlike getTapTapList, no status is checked here. Any non-null reply not
                        // flagged by checkTokenFail is marked true, so a reply whose status is not
                        // 1 still reaches the view marked true.
                        if (bmAppInfo!=null){
                            bmAppInfo.setReqResult(true);
                            mView.unLike(bmAppInfo);
                        }else {
                            mView.unLike(new DataObject<TapTapData>(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error yields the same failure object as a null reply.
                        mView.unLike(new DataObject<TapTapData>(false));
                    }
                });
    }
}
