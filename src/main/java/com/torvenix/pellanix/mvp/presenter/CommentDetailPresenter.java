/*
 * Drives a comment detail screen by asking the model for an app's details, pages of replies, new
 * replies and praise toggles. Each request is an Rx stream fetched on the io scheduler and
 * delivered on the main thread, and each outcome becomes a single callback on the view. Two
 * families, special and app, run in parallel; their reply-list, add-reply and praise handlers
 * match apart from the model call they start. Reply paging depends on the pageNum entry of the
 * caller's params map, which the handlers read again when a response or error arrives.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.mvp.contract.CommentDetailContract;
import com.torvenix.pellanix.mvp.model.CommentDetailModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CommentDetailPresenter implements CommentDetailContract.Presenter {

    private CommentDetailContract.View mView;
    private CommentDetailContract.Model mModel;
    private Context mContext;

    /**
     * The view and context pass through CheckUtils.checkNotNull, and its return value is what gets
     * stored, as it is for the new model.
     */
    public CommentDetailPresenter(Context context, CommentDetailContract.View view) {
        this.mView = CheckUtils.checkNotNull(view);
        this.mContext = CheckUtils.checkNotNull(context);
        // The view receives this presenter before mModel is assigned, so a presenter call made
        // from inside setPresenter would run while mModel is still null.
        mView.setPresenter(this);
        mModel = CheckUtils.checkNotNull(new CommentDetailModel());
    }

    @Override
    public void appDetailsNoPeriphery(Map<String, Object> params) {
        // This is the only request in this class with retryWhen. It sits after subscribeOn, so a
        // retry resubscribes to the model's stream before results move to the main thread.
        mModel.appDetailsNoPeriphery(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<AppInfoEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<AppInfoEntity> response) {
                        if (response != null) {
                            // Success needs both content and status 1. Otherwise the view gets
                            // null content and the status as text; for example, status 0 arrives
                            // as "0", while a success carries an empty string.
                            if (response.getContent() != null && response.getStatus() == 1 && mView != null) {
                                mView.appDetailsNoPeriphery(response.getContent(), "");
                            } else {
                                if (mView != null) {
                                    mView.appDetailsNoPeriphery(null, String.valueOf(response.getStatus()));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Errors reach the view as null content with an empty code, the same
                            // code a success uses. Only the null entity marks the failure.
                            mView.appDetailsNoPeriphery(null, "");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void specialReplyList(Map<String, Object> params) {
        mModel.specialReplyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentReplyInfo>>() {
                    @Override
                    public void onNext(DataObject<CommentReplyInfo> response) {
                        if (response != null && response.getStatus() == 1 && mView != null) {
                            // pageNum is compared as text, so both Integer 1 and String "1" count
                            // as the first page. A missing key becomes "null" and is handled as a
                            // later page.
                            if (TextUtils.equals("1",String.valueOf(params.get("pageNum")))) {
                                if (response.getContent() != null) {
                                    // The true flag marks a first-page result. Later pages pass
                                    // false.
                                    mView.replyList(true, response.getContent());
                                } else {
                                    mView.showErrorView("数据加载失败，请稍后再试~");
                                }
                            } else {
                                // On later pages, an empty or missing reply list is read as the
                                // end of paging rather than as an error.
                                if (response.getContent() != null && response.getContent().getReplyList() != null && response.getContent().getReplyList().size() > 0) {
                                    mView.replyList(false, response.getContent());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // A non-1 status, or a null view, is routed into onError with the
                            // server message, so a first-page failure shows that message in the
                            // error view. A response that ObjectUtils.isEmpty judges empty gets
                            // the fixed text instead.
                            onError(new Throwable(ObjectUtils.isEmpty(response) ? "response state != 1" : response.getMsg()));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page error switches to the error view with the message. A
                        // later-page error shows a network error when BmNetWorkUtils reports no
                        // connection, and a load-more failure otherwise.
                        if (TextUtils.equals("1",String.valueOf(params.get("pageNum"))) && mView != null) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected() && mView != null) {
                                mView.showNetWorkError();
                            } else if (mView != null) {
                                mView.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void appReplyList(Map<String, Object> params) {
        // Paging and error handling match specialReplyList, but against the model's app reply
        // request.
        mModel.appReplyList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentReplyInfo>>() {
                    @Override
                    public void onNext(DataObject<CommentReplyInfo> response) {
                        if (response != null && response.getStatus() == 1 && mView != null) {
                            if (TextUtils.equals("1",String.valueOf(params.get("pageNum")))) {
                                if (response.getContent() != null) {
                                    mView.replyList(true, response.getContent());
                                } else {
                                    mView.showErrorView("数据加载失败，请稍后再试~");
                                }
                            } else {
                                if (response.getContent() != null && response.getContent().getReplyList() != null && response.getContent().getReplyList().size() > 0) {
                                    mView.replyList(false, response.getContent());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            onError(new Throwable(ObjectUtils.isEmpty(response) ? "response state != 1" : response.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals("1",String.valueOf(params.get("pageNum"))) && mView != null) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            if (!BmNetWorkUtils.isConnected() && mView != null) {
                                mView.showNetWorkError();
                            } else if (mView != null) {
                                mView.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void addSpecialReply(Map<String, Object> params) {
        mModel.addSpecialReply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject response) {
                        // Status 1 means the reply was accepted. Any other status passes the
                        // server's message to replyFail, while stream errors use the fixed
                        // retry-later message below.
                        if (response != null && mView != null) {
                            if (response.getStatus() == 1) {//success
                                mView.replySuccess();
                            } else {
                                if (mView != null) {
                                    mView.replyFail(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.replyFail("回复失败，请稍后再试~");
                        }
                    }
                });
    }

    @Override
    public void addAppReply(Map<String, Object> params) {
        // Result handling is the same as addSpecialReply, applied to the app reply request.
        mModel.addAppReply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject response) {
                        if (response != null && mView != null) {
                            if (response.getStatus() == 1) {//success
                                mView.replySuccess();
                            } else {
                                if (mView != null) {
                                    mView.replyFail(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.replyFail("回复失败，请稍后再试~");
                        }
                    }
                });
    }

    @Override
    public void specialPraise(Map<String, Object> params, boolean isPraise) {
        // isPraise is not put into params. It is captured and echoed to praiseSuccess so the view
        // knows which way the toggle went. A rejected praise is reported through replyFail, and
        // stream errors go only to MySubscriber's own onError.
        mModel.specialPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject response) {
                        if (response != null) {
                            if (response.getStatus() == 1 && mView != null) {
                                mView.praiseSuccess(isPraise);
                            } else {
                                if (mView != null) {
                                    mView.replyFail(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void appPraise(Map<String, Object> params, boolean isPraise) {
        // This mirrors specialPraise, using the model's app praise request.
        mModel.appPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject response) {
                        if (response != null) {
                            if (response.getStatus() == 1 && mView != null) {
                                mView.praiseSuccess(isPraise);
                            } else {
                                if (mView != null) {
                                    mView.replyFail(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
