package com.torvenix.forum.retrofit.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for the forum. Paths are relative to the base URL set on the Retrofit
 * instance, and each map becomes query or form fields as given.
 */
public interface IForumService {


    /**
     * 获取精华资源列表
     */
    @GET("bbs/selected_list")
    Observable<ForumDataObject<ResourcesBean>> getResourcesList(@QueryMap Map<String, String> map);


    /**
     * 获取游戏列表（点击标签进入的游戏列表相关接口）
     */
    @GET("bbs_four/discovery_interface_list")
    Observable<ForumDataObject<List<GameBean>>> getGamePostList(@QueryMap Map<String, String> map);


    /**
     * 资源管理员置顶公告
     */
    @GET("bbs_two/selected_detail.action")
    Observable<ForumDataObject<List<ResourcesBulletinBean>>> getResourcesBulletin(@QueryMap Map<String, String> map);

    /**
     * 获取用户是否是管理员
     */
    @GET("bbs/get_qx_str")
    Observable<ForumPermissionBean> getUserPermission(@QueryMap Map<String, String> map);

    /**
     * 点赞
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> requestPraise(@QueryMap Map<String, String> map);

    /**
     * 获取话题标签详情
     */
    @GET("bbs_four/class_list")
    Flowable<GVDataObject<List<ClassListInfo>>> classList(@QueryMap Map<String, String> map);


    /**
     * 发布宣言
     */
    @FormUrlEncoded
    @POST("bbs/post")
    Flowable<GVDataObject> addVow(@FieldMap Map<String, String> map);

    /**
     * 获取置顶帖子
     */
    @GET("bbs/getTopPostList")
    Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(@QueryMap Map<String, String> paramsMap);


    /**
     * 获取视频播放列表
     */
    @GET("bbs_four/video_detailed_slide_list")
    Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoListData(@QueryMap Map<String, String> paramsMap);

    /**
     * 上报视频播放时间
     */
    @GET("api/data-report/v1/play-log")
    Observable<GVDataObject> reportVideoPlayTime(@QueryMap Map<String, String> paramsMap);

    /**
     * 贴子详情上报视频播放时间
     */
    @GET("api/data-report/v1/play-log")
    Observable<PostVideoBrowseBean> reportPostVideoPlayTime(@QueryMap Map<String, String> paramsMap);

    /**
     * Takes no parameters, so the request carries only what the client adds to every call.
     */
    @GET("bbs_four/tabs_data")
    Observable<TabIndexData> getForumTabData();
}
