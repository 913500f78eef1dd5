/*
 * Implements the profile Model contract by returning each backend stream directly, with the map
 * passed through unchanged; the caller chooses the threads and subscribes.
 */
package com.torvenix.forum.user.mvp.model;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import forum.user.api.UserHeaderApi;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.http.BraroRiaModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

/**
 * Fetches the profile header from the forum user service but delegates the follow toggle to
 * BraroRiaModule.
 */
public class ForumUserModel implements ForumUserContract.Model {
    /**
     * The header proxy is created from RetrofitManager once per model instance, and the field is
     * package-private.
     */
    UserHeaderApi userService = RetrofitManager.getInstance().create(UserHeaderApi.class);

    @Override
    public Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> map) {
        return userService.getUserHeaderData(map);
    }

    /**
     * This returns a Flowable, so callers subscribe with a Subscriber, as ForumUserPresenter does
     * with MySubscriber.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> map) {
        return BraroRiaModule.getInstance().alterAttention(map);
    }
}
