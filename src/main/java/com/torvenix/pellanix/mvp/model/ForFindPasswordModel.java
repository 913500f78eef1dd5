/*
 * Supplies the ForFindPasswordContract model by passing nameOrTel to SyvimexApiModule and
 * returning the user lookup as a Retrofit Call.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.ForFindPasswordContract;

import retrofit2.Call;

public class ForFindPasswordModel implements ForFindPasswordContract.Model {
    @Override
    public Call<DataObject<SysUser>> getUserInfoByNameOrTel(String nameOrTel) {
        // No request is made here; it starts only when the caller executes or enqueues the
        // returned Call.
        return SyvimexApiModule.getInstance().getUserInfoByNameOrTel(nameOrTel);
    }
}
