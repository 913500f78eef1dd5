/*
 * Follow remote source with four pass-through methods: each fetches the BraroRiaApi singleton and
 * returns its Flowable for the caller's unchanged map. The two action methods yield a raw
 * GVDataObject, while the two loaders yield typed lists.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.FollowContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class FollowService implements FollowContract.FollowRemoteSource {
    @Override
    public Flowable<GVDataObject> followUserRemote(Map<String, String> data) {
        return BraroRiaApi.getInstance().likeVideo(data);
    }

    @Override
    public Flowable<GVDataObject> unfollowUser(Map<String, String> data) {
        return BraroRiaApi.getInstance().reportPlayLog(data);
    }

    @Override
    public Flowable<GVDataObject<List<GVFollowBean>>> loadFollowers(Map<String, String> data) {
        return BraroRiaApi.getInstance().getFollowList(data);
    }

    /**
     * Released items come back as GVReleasedBean, a separate list type from the follow list above.
     */
    @Override
    public Flowable<GVDataObject<List<GVReleasedBean>>> loadReleased(Map<String, String> data) {
        return BraroRiaApi.getInstance().getReleasedList(data);
    }
}
