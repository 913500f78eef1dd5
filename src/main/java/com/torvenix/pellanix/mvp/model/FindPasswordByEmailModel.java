/*
 * Supplies the FindPasswordByEmailContract model by forwarding the account and code to
 * SyvimexApiModule's checkUsernameOrTelIsExist.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.FindPasswordByEmailContract;

import retrofit2.Call;

public class FindPasswordByEmailModel implements FindPasswordByEmailContract.Model {
    @Override
    public Call<DataObject> checkIdentifyingCode( String account,  String identifyingCode) {
        // The Retrofit Call comes back unexecuted, so no request is sent until the caller executes
        // or enqueues it.
        return SyvimexApiModule.getInstance().checkUsernameOrTelIsExist( account,  identifyingCode);
    }
}
