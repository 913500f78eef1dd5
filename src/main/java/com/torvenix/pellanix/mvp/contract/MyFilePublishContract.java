/*
 * Lists the files a user has shared: the Model fetches a FilePublishedBean as a Flowable of
 * DataObject, and the View receives that bean.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface MyFilePublishContract {
 public static final int TAG_UNDER_REVIEW = 0;//审核中
    public static final int TAG_PUBLISHED = 1;//已发布


    public interface View {
        void getListMyShare(FilePublishedBean modelPageInfo);
    }

    public interface Model {

        Flowable<DataObject<FilePublishedBean>> getListMyShare(Map<String, Object> params);
    }

    public interface Presenter {
        /**
         * Takes context, user id, page and tag as separate arguments, so a caller of the Model
         * must assemble its parameter map from them.
         */
        void getListMyShare(Context context, int xUserId, int page, int tag);
    }
}
