/*
 * Contract for a user's comment list and comment praise. Every Presenter and Model method here
 * takes a Map<String,String>. The list reaches the View without its GVDataObject wrapper, while
 * the praise result reaches it as the raw GVDataObject.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyCommentContract {

    public interface Presenter {

        void getCommentBeanList(Map<String, String> stringMap);

        void alterPraise(Map<String, String> stringMap);

    }


    public interface View {

        void getCommentBeanList(List<GVCommentBean> list);

        void alterPraise(GVDataObject object);

    }

    public interface Model {

        Flowable<GVDataObject<List<GVCommentBean>>> getCommentBeanList(Map<String, String> stringMap);

        Flowable<GVDataObject> alterPraise(Map<String, String> stringMap);

    }

}
