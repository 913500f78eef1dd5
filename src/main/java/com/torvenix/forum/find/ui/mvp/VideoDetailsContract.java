/*
 * Groups the video details screen's three roles as nested interfaces. The presenter takes plain
 * arguments such as ids, times and flags, and the model takes assembled request maps and returns
 * Flowables of GVDataObject. Praise, follow and share info answer through an HttpBack callback,
 * the video list goes to the view, and the remaining calls report or record data without a return
 * path.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoDetailsContract {

    public interface View {
        /**
         * VideoDetailsPresenter passes null here for an empty list, a non-success state or a
         * request error.
         */
        void videoHomeRefreshView(List<BraroRiaHomeBean> data);
    }

    public interface Persenter {
        void getVideoListData(int pageStart,String id);
        void videoPraise(Map<String, String> parent, HttpBack back);
        void videoFollow(Map<String,String> parent, HttpBack back);
        void sharingReport(int videoId);
        void videoPlayTime(int relationId,long watchTime);
        void videoShareInfo(int userId,HttpBack<VideoShareBean> back);
        void noInterest(int createUserId,String flag,int position);
        void downloadReport(long userId,int videoId,String appId);
        void userActiveReport(String createTime,String outTime);
        void userBrowsingReport(String appId,int videoId);
        void is_exam();

    }

    public interface Model {
        Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoListData(Map<String, String> map);
        Flowable<GVDataObject> videoPraise(Map<String, String> parent);
        Flowable<GVDataObject> videoFollow(Map<String, String> parent);
        Flowable<GVDataObject> userActiveReport(Map<String, String> parent);
        Flowable<GVDataObject> userBrowsingReport(Map<String, String> parent);
        Flowable<GVDataObject> sharingReport(Map<String, String> parent);
        Flowable<GVDataObject> videoPlayTime(Map<String, String> parent);
        Flowable<GVDataObject> noInterest(Map<String, String> parent);
        Flowable<GVDataObject> downloadReport(Map<String, String> parent);
        Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String id);
        /**
         * is_exam alone takes a map with Object values. The presenter builds that map without the
         * shared public parameters.
         */
        Flowable<GVDataObject> is_exam(Map<String, Object> map);

    }
}
