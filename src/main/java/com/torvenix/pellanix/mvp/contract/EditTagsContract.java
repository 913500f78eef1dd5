/*
 * Declares roles for fetching game tags from one request map; the Model wraps the GameTagsInfo
 * list in DataObject inside a Flowable.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface EditTagsContract {

    interface Model {
        /*
         * 获取界面默认的标签
         * */
        Flowable<DataObject<List<GameTagsInfo>>> getGameTags(Map<String, Object> reqParams);
    }

    interface View {

        /**
         * Takes the bare list, not the DataObject wrapper.
         */
        void getGameTags(List<GameTagsInfo> gameTagsEntity);

    }

    interface Presenter {
        void getGameTags(Map<String, Object> reqParams);
    }
}
