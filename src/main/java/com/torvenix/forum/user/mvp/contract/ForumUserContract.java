/*
 * Defines the user-profile MVP roles for loading the header and changing the follow state. The
 * Presenter takes a query map and the Model returns streams for it. The View receives either the
 * payload or null when the request fails.
 */
package com.torvenix.forum.user.mvp.contract;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface ForumUserContract {
    interface Model {
        Observable<ForumDataObject<ForumUserData>> getUserHead(Map<String, String> map);

        /**
         * A Flowable rather than an Observable, because it comes from BraroRiaModule instead of
         * the forum service.
         */
        Flowable<GVDataObject> alterAttention(Map<String, String> map);
    }

    interface View {
        void getUserHead(ForumUserData data);

        void alterAttention(GVDataObject data);
    }

    interface Presenter {
        void getUserHead(Map<String, String> map);

        void alterAttention(Map<String, String> map);
    }
}
