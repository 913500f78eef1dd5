/*
 * Contract for a fans list and alterAttention. Presenter and Model take the same
 * Map<String,String> parameters. The View gets the GVFansBean list unwrapped from GVDataObject,
 * but the attention result comes as the untyped GVDataObject response.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyFansContract {

    public interface Presenter {

        void getFansBeanList(Map<String, String> stringMap);

        void alterAttention(Map<String, String> stringMap);

    }


    public interface View {

        void getFansBeanList(List<GVFansBean> userAttentionBeanList);

        void alterAttention(GVDataObject object);

    }

    public interface Model {

        Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> stringMap);

        Flowable<GVDataObject> alterAttention(Map<String, String> stringMap);

    }

}
