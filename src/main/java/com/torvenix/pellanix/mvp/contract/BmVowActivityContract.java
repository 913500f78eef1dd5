/*
 * Contract for posting in a forum section: the Model lists sections and pinned posts and publishes
 * a post through Flowables of GVDataObject, all taking string maps.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.forum.bean.ClassListInfo;
import com.torvenix.forum.bean.StickyNotesBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BmVowActivityContract {
    interface Model{
        /* 获取版块列表 */
        Flowable<GVDataObject<List<ClassListInfo>>> classList(Map<String,String> map);

        /* 获取置顶帖子列表 */
        Flowable<GVDataObject<List<StickyNotesBean>>> getTopPostList(Map<String,String> map);

        /* 发布帖子 */
        Flowable<GVDataObject> addVow(Map<String,String> map);
    }

    interface View{

        void classList(List<ClassListInfo> data);

        void getTopPostList(List<StickyNotesBean> data);

        /**
         * Receives the whole GVDataObject rather than a payload, since the Model's addVow declares
         * no type argument.
         */
        void addVow(GVDataObject data);

    }

    interface Presenter{

        void classList(Map<String,String> map);

        void getTopPostList(Map<String,String> map);

        void addVow(Map<String,String> map);
    }
}
