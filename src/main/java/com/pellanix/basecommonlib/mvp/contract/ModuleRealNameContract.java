/*
 * Splits the module user-authentication call into three roles: the Model returns the request as a
 * Flowable, the Presenter starts it from a parameter map, and the View receives the resulting bean
 * together with a message string.
 */
package com.pellanix.basecommonlib.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ModuleRealNameContract {
    interface View {
        void getModuleUserAuthentication(ModuleUserAuthenBean userAuthenInfo, String msg);
    }
    interface Presenter {
        void moduleUserAuthentication(Map<String, Object> params);
    }
    interface Model {
        Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(Map<String, Object> params);
    }
}
