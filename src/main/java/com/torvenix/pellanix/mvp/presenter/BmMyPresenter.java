/*
 * Presenter for the user's own page. It forwards requests to a model it creates and turns the
 * replies into view callbacks. Most calls use RxJava on the IO and main schedulers; points and
 * unread-message counts use Retrofit enqueue. A reply is accepted when its status equals 1, and
 * failures usually reach the view as null or as an entity flagged unsuccessful. The points and
 * task-center calls first pass status and message to checkTokenFail from BasePresenter and stop if
 * it returns true. The forum speech-state request is throttled by a static timestamp.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuBean;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.mvp.contract.BmMyContract;
import com.torvenix.pellanix.mvp.model.BmMyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Because ExitTime is static, the 500 ms throttle in delayTimeReq applies across every
 * BmMyPresenter instance, not per presenter.
 */
public class BmMyPresenter extends BasePresenter implements BmMyContract.Presenter {
    private static long ExitTime = 0;
    private BmMyContract.View mView;
    private BmMyContract.Model mModel;

    public BmMyPresenter(BmMyContract.View view) {
        this.mView = view;
        this.mModel = new BmMyModel();
    }

    @Override
    public void requestMyMenu(Map<String, Object> map) {

        mModel.requestMyMenu(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<MyMenuBean>() {
                    @Override
                    public void onNext(MyMenuBean myMenuBean) {
                        if (myMenuBean != null && 1 == myMenuBean.getStatus()) {
                            if (myMenuBean.getContent() != null && myMenuBean.getContent().size() > 0) {
                                if (mView != null)
                                    mView.showMenuData(myMenuBean.getContent());
                            } else {
                                if (mView != null)
                                    mView.showNoMenuView();
                            }
                        } else {
                            this.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.showMenuErrorView();
                    }
                });
    }

    @Override
    public void getSyvimexPeas(final long userId, Map<String, Object> param) {
        mModel.getSyvimexPeas(userId, param).enqueue(new Callback<DataObject<SyvimexPeasBean>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeasBean>> call, Response<DataObject<SyvimexPeasBean>> response) {
                // If checkTokenFail returns true for a token failure, the method returns early and
                // getPoints is never called.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    SyvimexPeasBean syvimexPeasBean = response.body().getContent();
                    if (mView != null)
                        mView.getPoints(String.valueOf(syvimexPeasBean.getAmount()));
                } else {
                    if (mView != null)
                        mView.getPoints(null);
                }

            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeasBean>> call, Throwable t) {
                if (mView != null)
                    mView.getPoints(null);
            }
        });
    }

    @Override
    public void taskInfo(Map<String, Object> map) {
        mModel.taskInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TaskCenterInfo>>() {
                    @Override
                    public void onNext(DataObject<TaskCenterInfo> object) {
                        // Token failures end here without a view update, as in getSyvimexPeas.
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            return;
                        }
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            if (mView != null) mView.taskInfo(object.getContent());
                        } else {
                            if (mView != null) mView.taskInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.taskInfo(null);
                    }
                });
    }

    @Override
    public void getUserExtendMore() {
        mModel.getUserExtendMore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SyvimexPeas>>() {
                    @Override
                    public void onNext(DataObject<SyvimexPeas> object) {
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            if (mView != null) mView.getSyvimexPeas(object.getContent());
                        } else {
                            if (mView != null) mView.getSyvimexPeas(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.getSyvimexPeas(null);
                    }
                });
    }

    @Override
    public void batchCollect(Map<String, Object> map) {
        mModel.batchCollect(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        if (mView != null) mView.collectStatus(dataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    @Override
    public void getUnReadMessageCount(Map<String, Object> map) {
        mModel.getUnReadMessageCount(map).enqueue(new Callback<UnReadMessageCountEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageCountEntity> call, Response<UnReadMessageCountEntity> response) {
                if (response.body() == null || response.body().getStatus() != 1) {
                    UnReadMessageCountEntity unReadMessageCountEntity = new UnReadMessageCountEntity(false);
                    if (mView != null)
                        mView.unReadMessageCount(unReadMessageCountEntity);
                } else {
                    UnReadMessageCountEntity unReadMessageCountEntity = response.body();
                    unReadMessageCountEntity.setRequestSuccess(true);
                    if (mView != null)
                        mView.unReadMessageCount(unReadMessageCountEntity);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageCountEntity> call, Throwable t) {
                UnReadMessageCountEntity unReadMessageCountEntity = new UnReadMessageCountEntity(false);
                if (mView != null)
                    mView.unReadMessageCount(unReadMessageCountEntity);
            }
        });
    }

    @Override
    public void getUserSpeechState(Map<String, String> args) {
        if (!delayTimeReq()) {
            SyvimexForumService.getUserSpeechState(args, new RequestCallback<MsgInfo>() {

                @Override
                public void onSuccess(MsgInfo result) {
                    if (mView != null)
                        mView.showUserSpeechState(result);

                }

                @Override
                public void onFailure(String msg) {
                    if (mView != null)
                        mView.showUserSpeechError(msg);
                }
            });
        }

    }

    @Override
    public void getRedPointList(Context context) {
        Map<String, Object> param = MD5Util.getPublicParams(context);
        mModel.getRedPointList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<RedPointInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<RedPointInfo>> object) {
                        if (object.getContent() != null && object.getStatus() == 1 && mView != null) {
                            mView.getRedPointList(object.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void redPointCancel(Context context, String code) {
        Map<String, Object> param = MD5Util.getPublicParams(context);
        param.put("code", code);
        mModel.redPointCancel(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject object) {
                    }

                });
    }

    @Override
    public void getModuleUserAuthentication(Map<String, Object> param) {
        mModel.getModuleUserAuthentication(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ModuleUserAuthenBean>>() {

                    @Override
                    public void onNext(DataObject<ModuleUserAuthenBean> object) {
                        if (object != null) {
                            // When the view is null the method returns before routing, so a null
                            // view does not trigger onError.
                            if (mView == null) {
                                return;
                            }
                            if (object.getContent() != null) {
                                mView.getModuleUserAuthentication(object.getContent(), "");
                            } else {
                                mView.getModuleUserAuthentication(null, object.getMsg());
                            }
                        } else {
                            this.onError(new Throwable("object can not be null"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.getModuleUserAuthentication(null, "系统繁忙，请稍后重试");
                        }
                    }
                });
    }

    @Override
    public void getShareInfo(Map<String, Object> param) {
        mModel.getShareInfo(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {

                    @Override
                    public void onNext(DataObject<BmShareInfo> object) {
                        if (object != null && object.getContent() != null && object.getStatus()==1) {
                            mView.getShareInfo(object.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    // Returns true when called again within 500 ms of the last accepted request
    private boolean delayTimeReq() {
        // ExitTime starts at 0, so the first call passes and sets it. For a call at time t,
        // another at t+400 returns true, and one at t+600 returns false and resets ExitTime. The
        // comparison is strict, so a gap of exactly 500 ms also counts as too soon.
        if ((System.currentTimeMillis() - ExitTime) > 500L) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }
}
