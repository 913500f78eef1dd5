/*
 * Backs the fans screen with two forwarded calls, one loading a list of fan beans and one changing
 * follow state through alterAttention, which GVUserModel also forwards to.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVMyFansContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Fans list model; maps pass through to BraroRiaModule untouched, so the caller supplies every
 * key.
 */
public class GVFansModel implements GVMyFansContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getFansBeanList(paramete);
    }

    /**
     * The result is only the envelope and carries no updated fan data.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().alterAttention(paramete);
    }

}
