/*
 * Serves the released-videos screen with four forwarded calls: the released list, a follow list, a
 * like change and a play-time call. It holds no fields, so this class caches neither list and each
 * subscription depends only on BraroRiaModule.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVMyReleasedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVReleasedModel implements GVMyReleasedContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getReleasedList(paramete);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().videoPlayTime(paramete);
    }

    /**
     * Returns a list of GVFollowBean, a type separate from the GVReleasedBean items of the
     * released list.
     */
    @Override
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> map) {
        return BraroRiaModule.getInstance().getFollowList(map);
    }

    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().alterLike(paramete);
    }

}
