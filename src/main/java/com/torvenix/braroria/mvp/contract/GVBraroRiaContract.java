/*
 * Ties together presenter, view and model for a video list. The Presenter takes string-map
 * parameters and returns nothing, the Model answers with RxJava Flowables of GVDataObject, and the
 * View gets a plain BraroRiaHomeBean list.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVBraroRiaContract {

    public interface Presenter {
        void appVideoList(Map<String, String> map);

        /**
         * The View has no like method, so this result reaches the caller only through the
         * HttpBack.
         */
        void alterLike(Map<String, String> map, HttpBack back);
    }


    public interface View {
        void appVideoList(List<BraroRiaHomeBean> list);
    }

    public interface Model {

        Flowable<GVDataObject<List<BraroRiaHomeBean>>> appVideoList(Map<String, String> map);

        Flowable<GVDataObject> alterLike(Map<String, String> map);

    }
}
