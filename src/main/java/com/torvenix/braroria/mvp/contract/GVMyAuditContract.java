/*
 * Contract for an audit list. The Presenter forwards a string-parameter map, the Model returns an
 * RxJava Flowable of GVDataObject wrapping the list, and the View receives the plain GVAuditBean
 * list.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyAuditContract {
    public interface Presenter {
        void getAuditBeanList(Map<String, String> map);
    }


    public interface View {
        void getAuditBeanList(List<GVAuditBean> list);
    }

    public interface Model {
        Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> map);
    }
}
