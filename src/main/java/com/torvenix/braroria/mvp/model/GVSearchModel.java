/*
 * Provides search: hot words with no parameters, video search by the caller's map, and a like
 * change on a result, all through BraroRiaModule.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVMySearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * Search model; each call forwards straight to BraroRiaModule with no caching in this class.
 */
public class GVSearchModel implements GVMySearchContract.Model {

    /**
     * Takes no arguments, so the caller cannot shape this request through this model.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord() {
        return BraroRiaModule.getInstance().searchHotWord();
    }

    /**
     * Results come back as a list of GVSearchVideoBean inside GVDataObject.
     */
    @Override
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().searchVideo(paramete);
    }

    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().alterLike(paramete);
    }

}
