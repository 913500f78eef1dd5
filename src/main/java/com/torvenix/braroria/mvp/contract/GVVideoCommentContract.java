/*
 * Contract for a single video's detail page: details, commenting, praise, follow, and play,
 * browsing and download reporting. Details and the sent comment reach the View, while praise and
 * follow answer through an HttpBack. The three reporting calls take typed ids and counts, while
 * the Model takes string maps, and they declare no result path.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoCommentContract {

    public interface Presenter {

        void getVideoDetailsInfo(Map<String, String> map);

        void sendComment(Map<String, String> map);

        void videoPraise(Map<String, String> map, HttpBack back);

        void videoFollow(Map<String, String> map, HttpBack back);

        void userBrowsingReport(String videoId, int times);

        /**
         * The id here is a long, while videoPlayTime takes an int videoId.
         */
        void downloadReport(long id, int type, String source);

        void videoPlayTime(int videoId, long playTime);
    }

    public interface View {
        void getVideoDetailsInfo(GVVideoDetailsBean object);

        /**
         * Receives the raw GVDataObject, since the Model declares no payload type for sendComment.
         */
        void sendComment(GVDataObject object);


    }

    public interface Model {
        Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> map);

        Flowable<GVDataObject> sendComment(Map<String, String> map);

        Flowable<GVDataObject> videoPraise(Map<String, String> map);

        Flowable<GVDataObject> videoFollow(Map<String, String> map);

        Flowable<GVDataObject> videoPlayTime(Map<String, String> map);

        Flowable<GVDataObject> userBrowsingReport(Map<String, String> map);

        Flowable<GVDataObject> downloadReport(Map<String, String> map);
    }

}
