/*
 * Requests OAID, VAID and AAID identifiers from MdidSdkHelper and forwards them to an
 * AppIdsUpdater. getDeviceIds starts the SDK with this object as its listener. The SDK then calls
 * OnSupport, which reads the three ids from the supplier and passes them on with the support flag.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MiitHelper implements IIdentifierListener {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    public void getDeviceIds(Context cxt) {
        // The SDK return code is only logged; the ids come through OnSupport, not through this
        // return value.
        int errCode = CallFromReflect(cxt);
        Log.d(getClass().getSimpleName(), "return value: " + errCode);
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    //IIdentifierListener
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier, nothing is forwarded and the listener is not called for this request.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid= _supplier.getVAID();
        String aaid= _supplier.getAAID();

        if(_listener != null) {
            _listener.OnIdsAvalid(isSupport, oaid, vaid,aaid);
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isSupport, String oaid,String vaid,String aaid);
    }
}
