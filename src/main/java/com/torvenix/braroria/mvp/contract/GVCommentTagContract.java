/*
 * Contract for a video's tags. Persenter methods take plain ids and tag text, while Model methods
 * take string maps and emit RxJava Flowables of GVDataObject. Each Model call has its own View
 * callback for the outcome. The roles are nested inside an interface, so they are implicitly
 * public and static.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.braroria.bean.CommonlyTags;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;

import java.util.Map;

public interface GVCommentTagContract {

    interface Persenter{

        void getTags(String videoId);

        void videoTag(String account,String videoId,String tag);

        void addTag(String account,String videoId,String tag);

        /**
         * Takes the whole CommonlyTags object rather than an id, and deleteSuccess is the only
         * View callback that receives a CommonlyTags beside the response.
         */
        void deleteTag(CommonlyTags tags, String account);

    }


    interface View{

        void tagsRefreshView(GVCommentHotSelfTags object);

        void videoTagSuccess(GVDataObject data);

        void addSuccess(GVDataObject data);

        void deleteSuccess(GVDataObject data, CommonlyTags data1);

    }

    interface Model{

        Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String,String> map);

        Flowable<GVDataObject> videoTag(Map<String,String> map);

        Flowable<GVDataObject> addTag(Map<String,String> map);

        Flowable<GVDataObject> deleteTag(Map<String, String> map);
    }
}
