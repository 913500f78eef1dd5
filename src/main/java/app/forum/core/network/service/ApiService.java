/*
 * Declares forum HTTP endpoints as a Retrofit interface. Each method binds a relative path to a
 * call whose response body is converted into the declared bean, and the returned Observable or
 * Flowable sends the request when it is subscribed. Parameters arrive as string maps that callers
 * build themselves. All calls but createPost are GET requests that send that map as query
 * parameters; createPost sends its map as a form-encoded POST body.
 */
package app.forum.core.network.service;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;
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
 * Paths are relative, so the final URLs depend on the base URL of the Retrofit instance that
 * creates this interface. getPostVideoBrowse and getVideoPlayLog call the same play-log path with
 * the same kind of query map and differ only in how the body is parsed. A change to that
 * endpoint's response therefore affects both.
 */
public interface ApiService {
    /**
     * 论坛 首页配置标签数据
     */
    @GET("bbs_four/tabs_data")
    Observable<TabIndexData> getTabIndexData();
    /**
     * 论坛 获取浏览总量
     */
    @GET("api/data-report/v1/play-log")
    Observable<PostVideoBrowseBean> getPostVideoBrowse(@QueryMap Map<String, String> params);

    /**
     * 获取点赞
     */
    @GET("bbs_four/data_praise")
    Observable<PraiseBean> getPraise(@QueryMap Map<String, String> params);

    /**
     * 论坛 获取视频播放记录
     */
    @GET("api/data-report/v1/play-log")
    Observable<GVDataObject> getVideoPlayLog(@QueryMap Map<String, String> params);

    /**
     * 论坛 分类列表
     */
    @GET("bbs_four/class_list")
    Flowable<GVDataObject<List<ClassListInfo>>> getClassList(@QueryMap Map<String, String> params);


    /**
     * 论坛 发帖
     */
    @FormUrlEncoded
    @POST("bbs/post")
    Flowable<GVDataObject> createPost(@FieldMap Map<String, String> params);

    /**
     * 论坛 获取权限
     */
    @GET("bbs/get_qx_str")
    Observable<ForumPermissionBean> getPermission(@QueryMap Map<String, String> params);

    /**
     * 论坛 游戏列表数据源
     */
    @GET("bbs_four/discovery_interface_list")
    Observable<ForumDataObject<List<GameBean>>> getDiscoveryList(@QueryMap Map<String, String> params);

    /**
     * 论坛 首页便签数据源
     */
    @GET("bbs/getTopPostList")
    Flowable<GVDataObject<List<StickyNotesBean>>> getTopPosts(@QueryMap Map<String, String> params);

    /**
     * 论坛 精选资源模块数据源
     */
    @GET("bbs/selected_list")
    Observable<ForumDataObject<ResourcesBean>> getSelectedResources(@QueryMap Map<String, String> params);

    /**
     * 论坛 精选资源模块详情数据源
     */
    @GET("bbs_two/selected_detail.action")
    Observable<ForumDataObject<List<ResourcesBulletinBean>>> getSelectedDetail(@QueryMap Map<String, String> params);

    /**
     * 论坛 游戏视频详情滑动列表
     */
    @GET("bbs_four/video_detailed_slide_list")
    Flowable<GVDataObject<List<BraroRiaHomeBean>>> getVideoDetailSlides(@QueryMap Map<String, String> params);


}
