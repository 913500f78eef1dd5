/*
 * Fetches tag tabs by code and filter categories by parent id through
 * ThreeLevelClassificationModel. Both requests run on io and deliver on the main thread to plain
 * Observers whose onSubscribe and onComplete do nothing. A non-empty reply gives the view its list
 * when the status is 1 and content exists, and null otherwise. An error also gives null. A reply
 * that ObjectUtils.isNotEmpty rejects produces no view call at all.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;
import com.torvenix.pellanix.mvp.model.ThreeLevelClassificationModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 三级分类页
 */
public class ThreeLevelClassificationPresenter implements ThreeLevelClassificationContract.Presenter{

    private ThreeLevelClassificationContract.View mView;
    private ThreeLevelClassificationContract.Model mModel;

    /**
     * The view is stored without a null check; each handler tests mView itself.
     */
    public ThreeLevelClassificationPresenter(ThreeLevelClassificationContract.View view) {
        this.mView = view;
        mModel = new ThreeLevelClassificationModel();
    }


    /**
     * 根据code页签获取页签tab
     * @param maps
     */
    @Override
    public  void getTabByCode(Map<String, Object> maps) {
        mModel.getTabByCode(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<TagListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<TagListEntity>> listDataObject) {
                        // An empty reply is dropped silently, so the view receives no callback for
                        // that request, unlike the error path, which sends null.
                        if (ObjectUtils.isNotEmpty(listDataObject)) {
                            if (mView != null){
                                // Example: status 1 with null content still yields
                                // getTabByCode(null).
                                if(listDataObject.getContent() != null && listDataObject.getStatus()==1){
                                    mView.getTabByCode(listDataObject.getContent());
                                }else{
                                    mView.getTabByCode(null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only as null, the same value as a failed reply.
                        if (mView != null){
                            mView.getTabByCode(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 根据parent_id获取游戏筛选分类列表
     * @param map
     */
    @Override
    public  void getClassifyByParentId(Map<String, Object> map) {
        mModel.getClassifyByParentId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<BmIndicatorChildEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<BmIndicatorChildEntity>> listDataObject) {
                        // Same checks as getTabByCode: an empty reply is ignored, status 1 with
                        // content passes the list, and anything else passes null.
                        if (ObjectUtils.isNotEmpty(listDataObject)) {
                                if (mView != null){
                                    if(listDataObject.getContent() != null && listDataObject.getStatus()==1){
                                        mView.getClassifyByParentId(listDataObject.getContent());
                                    }else{
                                        mView.getClassifyByParentId(null);
                                    }
                                }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.getClassifyByParentId(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
