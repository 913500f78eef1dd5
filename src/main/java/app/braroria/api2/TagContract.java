/*
 * Declares tag roles inside an interface, so the nested types are implicitly public and static.
 * Hot and self tags arrive typed as GVCommentHotSelfTags, while saving, self-tag loading and
 * deleting return raw GVDataObject results for the untyped view methods.
 */
package app.braroria.api2;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.CommonlyTags;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;

import io.reactivex.Flowable;

import java.util.Map;

public interface TagContract {

    interface TagRemoteSource {
        Flowable<GVDataObject<GVCommentHotSelfTags>> loadHotSelfTags(Map<String, String> map);

        Flowable<GVDataObject> saveTag(Map<String, String> map);

        /**
         * Unlike loadHotSelfTags, this returns a raw GVDataObject, so its tag data is untyped.
         */
        Flowable<GVDataObject> loadSelfTags(Map<String,String> map);

        Flowable<GVDataObject> deleteTag(Map<String, String> map);
    }

    interface TagPresenter {
        void addTag(CommonlyTags bean, String videoId);

        /**
         * Rating and reporting take plain strings, with no map and no callback.
         */
        void rateTag(String rating, String commentId, String tagId);

        void reportTag(String content, String commentId, String tagId);

        void removeTag(String tagId);

    }

    interface TagView {
        /**
         * Also receives the CommonlyTags that was submitted, so the view can match the result to
         * the tag it was sent for.
         */
        void showTagResult(GVDataObject bean, CommonlyTags commonlyTags);

        void showResult(GVDataObject bean);

        void showDeleteResult(GVDataObject bean);

        void showHotSelfTags(GVCommentHotSelfTags bean);

    }

}
