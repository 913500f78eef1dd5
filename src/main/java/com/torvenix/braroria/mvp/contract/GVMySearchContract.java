/*
 * Contract for video search, hot search words and like changes. searchHotWord is the only call
 * with no parameters at either layer; the others pass a Map<String,String> through. Each Model
 * call has a matching View method: list results arrive unwrapped, and the like result arrives as
 * the raw GVDataObject.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVSearchVideoBean;
import com.torvenix.braroria.bean.GVSearchWordBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMySearchContract {

    public interface Presenter {

        void searchVideo(Map<String, String> stringMap);

        void alterLike(Map<String, String> stringMap);

        void searchHotWord();

    }


    public interface View {

        void searchVideo(List<GVSearchVideoBean> list);

        void alterLike(GVDataObject object);

        void searchHotWord(List<GVSearchWordBean> list);
    }

    public interface Model {

        Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> stringMap);

        Flowable<GVDataObject> alterLike(Map<String, String> stringMap);

        Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord();
    }
}
