/*
 * Contract for two user video lists, released and followed, plus like changes and play-time
 * reporting. Each list has its own Presenter, Model and View method with its own bean type. The
 * like result reaches the View as a raw GVDataObject. videoPlayTime's typed arguments meet a
 * string-map Model method and have no View callback.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyReleasedContract {

    public interface Presenter {

        void getReleasedList(Map<String, String> stringMap);

        void getFollowList(Map<String, String> stringMap);

        void alterLike(Map<String, String> stringMap);

        void videoPlayTime(int videoId, long playTime);
    }


    public interface View {

        void getReleasedList(List<GVReleasedBean> userReleasedBeanList);

        void getFollowList(List<GVFollowBean> userFollowBeanList);

        void alterLike(GVDataObject object);
    }

    public interface Model {

        Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> stringMap);

        Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> stringMap);

        Flowable<GVDataObject> alterLike(Map<String, String> stringMap);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> map);
    }

}
