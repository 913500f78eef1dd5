/*
 * Contract for a video's comment thread. The Persenter takes typed arguments such as ids, paging
 * values and text, while the Model takes string maps for the same calls. The comment page goes to
 * the View; posting, replying, praising and loading more replies report back through an HttpBack
 * instead.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.interfaces.HttpBack;

import io.reactivex.Flowable;

import java.util.Map;

public class GVCommentContract {

    public interface Persenter {

        void videoComments(String videoId, int page, int size);

        void sendComment(String account,String videoId,String content, String nickName, HttpBack<GVDataObject> back);


        /**
         * Differs from sendComment only by the extra referId argument.
         */
        void sendCommentReply(String account,String videoId,String content, String referId, String nickName, HttpBack<GVDataObject> back);


        void commentPraise(Map<String, String> map, HttpBack back);

        /**
         * Typed callback: the reply page arrives as GVDataObject<GVCommentReplys>, and no View
         * method is involved.
         */
        void getMoreReply(Map<String, String> map, HttpBack<GVDataObject<GVCommentReplys>> back);

    }


    public interface View {

        /**
         * The only View entry point; it receives the GVHomeCommentsBean that Model.videoComments
         * emits inside a GVDataObject.
         */
        void commentsRefreshView(GVHomeCommentsBean object);


    }

    public interface Model {

        Flowable<GVDataObject<GVHomeCommentsBean>> videoComments(Map<String, String> map);

        Flowable<GVDataObject> sendComment(Map<String, String> map);

        Flowable<GVDataObject> sendCommentReply(Map<String, String> map);

        Flowable<GVDataObject> videoPraise(Map<String, String> map);

        Flowable<GVDataObject<GVCommentReplys>> getMoreReply(Map<String, String> map);

        Flowable<GVDataObject> commentPraise(Map<String, String> map);

    }
}
