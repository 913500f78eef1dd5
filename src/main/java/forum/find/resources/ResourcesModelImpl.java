/*
 * Implements the resources model as a thin pass-through. Each method forwards the parameter map to
 * one ApiService call on a Retrofit-built proxy and returns that Observable untouched. Threading,
 * response-state checks and error handling are left to the presenter.
 */
package forum.find.resources;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import com.torvenix.forum.retrofit.RetrofitManager;
import app.forum.core.network.service.ApiService;

public class ResourcesModelImpl implements ResourcesContract.ResourcesModel {
    /**
     * Public and non-final, so another ApiService can be assigned after construction; the methods
     * read it on every call.
     */
    public ApiService api;

    public ResourcesModelImpl() {
        // Creates a fresh ApiService proxy from the shared RetrofitManager for each model instance.
        this.api = RetrofitManager.getInstance().create(ApiService.class);
    }

    @Override
    public Observable<PostVideoBrowseBean> fetchPostVideoBrowse(Map<String, String> params) {
        return api.getPostVideoBrowse(params);
    }

    @Override
    public Observable<PraiseBean> postPraise(Map<String, String> params) {
        return api.getPraise(params);
    }

    @Override
    public Observable<GVDataObject> submitReport(Map<String, String> params) {
        return api.getVideoPlayLog(params);
    }

    /**
     * The ResourcesBean is unwrapped into its selected post list in the presenter, not here.
     */
    @Override
    public Observable<ForumDataObject<ResourcesBean>> fetchResources(Map<String, String> params) {
        return api.getSelectedResources(params);
    }

    @Override
    public Observable<ForumDataObject<List<ResourcesBulletinBean>>> fetchResourcesBulletin(Map<String, String> params) {
        return api.getSelectedDetail(params);
    }
}
