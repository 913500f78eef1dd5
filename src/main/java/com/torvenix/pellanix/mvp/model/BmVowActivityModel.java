/*
 * Serves the vow page with three forum requests: a class list, adding a vow and the top post list.
 * Each method gets the IForumService from RetrofitManager on every call instead of holding it in a
 * field, so the model has no state. Results come wrapped in GVDataObject rather than DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.mvp.contract.BmVowActivityContract;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Model for the vow page; it uses the forum Retrofit service, not the Syvimex modules.
 */
public class BmVowActivityModel implements BmVowActivityContract.Model {
    @Override
    public Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String, String> params) {
        return RetrofitManager.getInstance().create(IForumService.class).classList(params);
    }

    @Override
    public Flowable<GVDataObject> addVow(Map<String, String> params) {
        // Raw GVDataObject, so the add result carries no typed payload.
        return RetrofitManager.getInstance().create(IForumService.class).addVow(params);
    }

    @Override
    public Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String, String> params) {
        return RetrofitManager.getInstance().create(IForumService.class).getTopPostList(params);
    }
}
