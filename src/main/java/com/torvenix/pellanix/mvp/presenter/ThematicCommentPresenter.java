/*
 * Loads a paged list of special-topic comments and sends likes for them through
 * ThematicCommentModel. Both calls use RxJava streams run on io and observed on the main thread.
 * The constructor rejects a null view or context and registers itself with the view via
 * setPresenter. For the list, the pageNum entry of the request map decides whether a result is a
 * first load or a load-more page. That choice picks different view callbacks for data, empty
 * results and errors.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import com.torvenix.pellanix.mvp.model.ThematicCommentModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * description: 专题评论
 *
 */
public class ThematicCommentPresenter implements ThematicCommentContract.Presenter {

    private ThematicCommentContract.View mView;
    private ThematicCommentContract.Model mModel;
    private Context mContext;

    public ThematicCommentPresenter(Context context, ThematicCommentContract.View view) {
        mView = CheckUtils.checkNotNull(view);
        mContext = CheckUtils.checkNotNull(context);
        // setPresenter is called on the mView field, so it must come after that field is assigned.
        mView.setPresenter(this);
        mModel = CheckUtils.checkNotNull(new ThematicCommentModel());
    }


    /**
     * 请求专题评论列表
     */
    @Override
    public void specialComments(Map<String, Object> map) {
        // The stream is converted with the view's bindAutoDispose before subscribing, so the
        // view's binding governs when the subscription is disposed.
        mModel.specialComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataObject<List<CommentListInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<CommentListInfo>> commentListInfo) {
                        // A null reply or a status other than 1 is routed into onError with a
                        // made-up Throwable. Its message is the fixed text when the reply is
                        // empty, and the server's msg otherwise.
                        if (commentListInfo == null || commentListInfo.getStatus() != 1 || mView == null) {
                            onError(new Throwable(ObjectUtils.isEmpty(commentListInfo) ? "response state != 1" : commentListInfo.getMsg()));
                            return;
                        }
                        // pageNum is compared as text, so Integer 1 and String "1" both count as
                        // the first page; a missing key becomes "null" and is treated as a later
                        // page.
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            if (commentListInfo.getContent() != null && commentListInfo.getContent().size() > 0) {
                                mView.specialComments(true,commentListInfo.getContent());
                            } else {
                                // An empty first page shows the no-data view, while an empty later
                                // page (below) only ends load-more.
                                mView.showNoDataView();
                            }
                        } else {
                            if (commentListInfo.getContent() != null && commentListInfo.getContent().size() > 0) {
                                mView.specialComments(false,commentListInfo.getContent());
                            } else {
                                mView.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error on the first page replaces the list with an error view carrying
                        // the message. On later pages, a lost connection and other failures get
                        // different load-more feedback.
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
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
     * 专题评论点赞
     * @param maps
     */
    @Override
    public void specialPraise(Map<String, Object> maps) {
        // The like result is left entirely to MySubscriber's own onNext and onError; nothing
        // reaches the view.
        mModel.specialPraise(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        super.onNext(dataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
