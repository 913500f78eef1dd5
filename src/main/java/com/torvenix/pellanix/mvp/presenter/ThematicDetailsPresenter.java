/*
 * Fetches a special topic's detail info and its score through ThematicDetailsModel and passes each
 * to the view. Both calls run on io, deliver on the main thread and follow one rule. Content is
 * passed only when the reply is non-null, has content and has status 1. Every other reply, and any
 * error, gives the view null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.appcenter.data.bean.thematic.ThematicDetailsInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;
import com.torvenix.pellanix.mvp.model.ThematicDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ThematicDetailsPresenter implements ThematicDetailsContract.Presenter{

    private ThematicDetailsContract.Model mModel;
    private ThematicDetailsContract.View mView;

    /**
     * The view is stored without checks, and every handler tests mView before calling it, so a
     * null view simply drops results.
     */
    public ThematicDetailsPresenter(ThematicDetailsContract.View view) {
        this.mView = view;
        mModel = new ThematicDetailsModel();
    }


    /**
     * 获取专题详情活动信息
     * @param maps
     */
    @Override
    public  void specialDetails(Map<String, Object> maps) {
        mModel.specialDetails(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ThematicDetailsInfo>>() {
                    @Override
                    public void onNext(DataObject<ThematicDetailsInfo> dataObject) {
                        // Example: a reply with status 1 but null content still reaches the view
                        // as specialDetails(null).
                        if (dataObject !=null && dataObject.getContent() != null && dataObject.getStatus() == 1 && mView != null) {
                                mView.specialDetails(dataObject.getContent());
                            }else if (mView != null){
                                mView.specialDetails(null);
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error itself is not passed on; the view sees the same null as for a
                        // failed reply and cannot tell the two apart.
                        if (mView != null){
                                mView.specialDetails(null);
                        }
                    }
                });
    }


    /**
     * 获取专题评分
     * @param maps
     */
    @Override
    public  void specialTopic(Map<String, Object> maps) {
        mModel.specialTopic(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentScore>>() {
                    @Override
                    public void onNext(DataObject<CommentScore> commentScoreDataObject) {
                        // Same rule as specialDetails, applied to the CommentScore content.
                        if (commentScoreDataObject !=null && commentScoreDataObject.getContent() != null && commentScoreDataObject.getStatus() == 1 && mView != null) {
                            mView.specialTopic(commentScoreDataObject.getContent());
                        }else if (mView != null){
                            mView.specialTopic(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView != null){
                            mView.specialTopic(null);
                        }
                    }
                });
    }

}
