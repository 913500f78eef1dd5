/*
 * Defines the forum module's three roles. The remote source returns Flowables that wrap the class
 * list, the forum info and the sticky notes. The presenter's load methods take the same string
 * parameter maps and pass them on. The view receives the unwrapped results.
 */
package forum.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 论坛模块 MVP 契约接口
 */
public interface ForumContract {

    /**
     * 远程数据源（网络请求层抽象）
     */
    interface ForumRemoteSource {
        Flowable<GVDataObject<List<ClassListInfo>>> fetchClassList(Map<String, String> params);
        Flowable<GVDataObject> fetchForumInfo(Map<String, String> params);
        Flowable<GVDataObject<List<StickyNotesBean>>> fetchStickyNotes(Map<String, String> params);
    }

    /**
     * 视图接口（View层）
     */
    interface ForumView {
        void showClassList(List<ClassListInfo> list);
        /**
         * Unlike the other two view methods, this one gets the whole raw GVDataObject and not its
         * data list.
         */
        void showForumInfo(GVDataObject data);
        void showStickyNotes(List<StickyNotesBean> list);
    }

    /**
     * Presenter接口（业务逻辑层）
     */
    interface ForumPresenterContract {
        void loadClassList(Map<String, String> params);
        void loadForumInfo(Map<String, String> params);
        void loadStickyNotes(Map<String, String> params);
    }
}
