/*
 * Contract for a favourite-video list, like changes and play-time reporting. The list and like
 * calls pass their string maps straight through. videoPlayTime takes an int id and a long playTime
 * at the Presenter, but the Model receives a string map, and no View callback exists for it.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFavoriteBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyFavoriteContract {

    public interface Presenter {

        void getFavoriteBeanList(Map<String, String> stringMap);

        void alterLike(Map<String, String> stringMap);

        void videoPlayTime(int videoId, long playTime);

    }


    public interface View {

        void getFavoriteBeanList(List<GVFavoriteBean> userLikeBeanList);

        void alterLike(GVDataObject object);

    }

    public interface Model {

        Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> stringMap);

        Flowable<GVDataObject> alterLike(Map<String, String> stringMap);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> map);
    }
}
