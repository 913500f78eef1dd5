/*
 * Declares roles for looking up a SysUser from one user id string; the Model returns a Retrofit
 * Call of DataObject<SysUser> and the View gets a SysUserEvent.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.data.events.SysUserEvent;

import retrofit2.Call;

public interface ForFindPasswordContract {
    interface Model {
        Call<DataObject<SysUser>> getUserInfoByNameOrTel(String userId);
    }

    interface View {
        void getUserInfoByNameOrTel(SysUserEvent sysUserEvent);
    }

    interface Presenter {
        void getUserInfoByNameOrTel(String userId);
    }
}
