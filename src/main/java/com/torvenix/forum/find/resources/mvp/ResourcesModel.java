/*
 * Implements the resources model by passing each call, with its parameter map unchanged, to one
 * Retrofit service interface. It keeps no cache and does no mapping. Threading, state checks and
 * view updates are left to the presenter that subscribes to the returned observables.
 */
package com.torvenix.forum.find.resources.mvp;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ResourcesModel implements ResourcesContract.Model {

    /**
     * Created once for each model instance when fields are set up, from the RetrofitManager
     * singleton, and shared by every method below.
     */
    private IForumService mForumService = RetrofitManager.getInstance().create(IForumService.class);
    @Override
    public Observable<ForumDataObject<ResourcesBean>> getResourcesList(Map<String, String> params) {
        // Only returns the observable; the presenter's subscription is what runs the request.
        return mForumService.getResourcesList(params);
    }

    @Override
    public Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletinList(Map<String, String> params) {
        // The contract name and the service method name differ here: getResourcesBulletinList maps
        // to getResourcesBulletin.
        return mForumService.getResourcesBulletin(params);
    }

    @Override
    public Observable<PraiseBean> requestPraise(Map<String, String> params) {
        return mForumService.requestPraise(params);
    }

    @Override
    public Observable<GVDataObject> reportVideoPlayTime(Map<String, String> params) {
        return mForumService.reportVideoPlayTime(params);
    }

    @Override
    public Observable<PostVideoBrowseBean> reportPostVideoPlayTime(Map<String, String> params) {
        return mForumService.reportPostVideoPlayTime(params);
    }
}
