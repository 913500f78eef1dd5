/*
 * Looks up related games by search keys and a sort value, returning a list of GVSearchResultBean
 * from BraroRiaModule.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchResultBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GvRelatedGamesContract;

import io.reactivex.Flowable;

import java.util.List;

/**
 * Game search model; the keys and sort value pass to BraroRiaModule unchanged.
 */
public class GvRelatedGamesModel implements GvRelatedGamesContract.Model {
    /**
     * Unlike most models here, this takes plain arguments instead of a parameter map.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchResultBean>>> getSearchBean(String searchkeys, int sort) {
        return BraroRiaModule.getInstance().getSearchBean(searchkeys,sort);
    }
}
