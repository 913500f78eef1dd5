/*
 * Presenter for a forum posting screen. It loads the section list, submits a new post and loads
 * the pinned post list. Each request runs as an RxJava stream from BmVowActivityModel on the IO
 * scheduler and is observed on the Android main thread. Responses come in a GVDataObject envelope
 * whose state is a string, so success is tested with TextUtils.equals against "1" rather than with
 * an integer compare. Failures reach the view as null or as an empty list, depending on the
 * method.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.mvp.model.BmVowActivityModel;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BmVowActivityPresenter extends BasePresenter  implements BmVowActivityContract.Presenter{


    private BmVowActivityContract.View mView;
    private BmVowActivityContract.Model mModel;

    public BmVowActivityPresenter(BmVowActivityContract.View view) {

        mView = view;
        mModel = new BmVowActivityModel();
    }

    /**
     * 游戏评价论坛分区列表接口
     *
     * @param map
     */
    @Override
    public void classList(Map<String, String> map) {

        mModel.classList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<ClassListInfo>>>() {
                               @Override
                               public void onNext(GVDataObject<List<ClassListInfo>> listGVDataObject) {
                                   // Success needs a non-null envelope, non-null data and state
                                   // "1". TextUtils.equals treats a null state as unequal, so a
                                   // null state falls to the else branch. A bad response sends an
                                   // empty list while a thrown error sends null, which lets the
                                   // view tell the two apart.
                                   if (listGVDataObject != null &&
                                           listGVDataObject.getData() != null &&
                                           TextUtils.equals(String.valueOf(1), listGVDataObject.getState())) {
                                       mView.classList(listGVDataObject.getData());
                                   } else {
                                       mView.classList(new ArrayList<>());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   mView.classList(null);
                               }
                           }
                );
    }

    /**
     * 论坛发帖接口（无表情,可关联游戏）
     *
     * @param map
     */
    @Override
    public void addVow(Map<String, String> map) {

        mModel.addVow(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                               @Override
                               public void onNext(GVDataObject gvDataObject) {
                                   // The raw envelope is forwarded without checking its state, so
                                   // the view decides whether the post succeeded; an error sends
                                   // null instead.
                                   mView.addVow(gvDataObject);
                               }

                               @Override
                               public void onError(Throwable e) {
                                   super.onError(e);
                                   mView.addVow(null);
                               }

                           }
                );
    }

    /**
     * 获取首页置顶帖子列表
     *
     * @param map
     */
    @Override
    public void getTopPostList(Map<String, String> map) {

        mModel.getTopPostList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<StickyNotesBean>>>() {

                    @Override
                    public void onNext(GVDataObject<List<StickyNotesBean>> listGVDataObject) {

                        // A null envelope, null data or any state other than "1" all send null.
                        // Unlike classList, a bad response here looks the same to the view as an
                        // error.
                        if (null != listGVDataObject && null != listGVDataObject.getData()) {
                            if (TextUtils.equals(String.valueOf(1), listGVDataObject.getState())) {
                                mView.getTopPostList(listGVDataObject.getData());
                            } else {
                                mView.getTopPostList(null);
                            }
                        } else {
                            mView.getTopPostList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        mView.getTopPostList(null);
                    }
                });
    }
}
