/*
 * Contract for the home video feed and the actions and reports tied to each video. The Persenter
 * mixes typed arguments, such as int or long ids, times and source strings, with string maps.
 * Model methods take Map<String,String>, except videoShareInfo, which takes a String id, and
 * is_exam, which takes Map<String,Object>. Praise, follow and share info report through an
 * HttpBack and the feed goes to the View. The remaining calls declare no result path in this
 * contract.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.utils.MediaPlayerTool;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVHomeContract {

    public interface Persenter {

        /**
         * Takes no arguments, although Model.is_exam expects a Map<String,Object>, the only
         * non-string map in this contract.
         */
        void is_exam();

        void getVideoHomeData(VideoHomeDataRequest videoHomeDataRequest);

        void videoPraise(Map<String, String> map, HttpBack back);

        void videoPlayTime(int videoid, long time);

        void videoFollow(Map<String, String> map, HttpBack back);

        /**
         * The Persenter takes an int id while Model.videoShareInfo takes a String, so the id must
         * be converted between them; the result arrives typed as VideoShareBean.
         */
        void videoShareInfo(int videoid, HttpBack<VideoShareBean> back);

        void userActiveReport(String videoId, String source);

        void userBrowsingReport(String videoId, int times);

        void downloadReport(long id, int type, String source);

        void noInterest(int videoId, String title, int opType);

        void sharingReport(int videoid);
    }

    public interface View {
        /**
         * Overload taking the wrapped GVDataObject<GVHomeBean> in the form the Model emits it.
         */
        void videoHomeRefreshView(GVDataObject<GVHomeBean> object);

        /**
         * Overload taking an already separated list plus GVUserBehaviour instead of the wrapped
         * response.
         */
        void videoHomeRefreshView(List<BraroRiaHomeBean> list, GVUserBehaviour behaviour);

        /**
         * The one View method that returns a value rather than receiving one.
         */
        MediaPlayerTool getMediaPlayerTool();
    }

    public interface Model {

        Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> map);

        Flowable<GVDataObject> videoPraise(Map<String, String> map);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> map);

        Flowable<GVDataObject> videoFollow(Map<String, String> map);

        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId);

        Flowable<GVDataObject> userActiveReport(Map<String, String> map);

        Flowable<GVDataObject> userBrowsingReport(Map<String, String> map);

        Flowable<GVDataObject> downloadReport(Map<String, String> map);

        Flowable<GVDataObject> noInterest(Map<String, String> map);

        Flowable<GVDataObject> sharingReport(Map<String, String> map);

        Flowable<GVDataObject> is_exam(Map<String, Object> map);
    }

}
