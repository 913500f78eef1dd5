/*
 * Supplies the favourites screen with a list of favourite beans, a like change and a play-time
 * call, each handed to BraroRiaModule with the caller's map.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVMyFavoriteContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVFavoriteModel implements GVMyFavoriteContract.Model {

    /**
     * The list arrives as GVDataObject wrapping a List of GVFavoriteBean; nothing is filtered or
     * sorted here.
     */
    @Override
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getFavoriteBeanList(paramete);
    }

    /**
     * Shares BraroRiaModule.alterLike with the game-video, released and search models.
     */
    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().alterLike(paramete);
    }

    /**
     * The same videoPlayTime call that the home, released and video-comment models forward to.
     */
    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().videoPlayTime(paramete);
    }

}
