/*
 * Reads the device's advertising identifiers through the MSA identifier SDK and passes them to the
 * listener inherited from BaseMiiHelper. init sets up the SDK and registers this object as its
 * identifier listener. The SDK then calls OnSupport, which copies the OAID, VAID and AAID into an
 * APPIDS object for _listener.onCatch. getDeviceIds only logs the integer that DirectCall returns.
 */
package com.valretix.adutil.safe.miit;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.BaseMiiHelper;
import com.valretix.commom.utils.LogUtil;

public class MiitHelper13 extends BaseMiiHelper implements IIdentifierListener {

    @Override
    public void init(Context ctx) throws Exception {
        // The library entry is set up before InitSdk, and InitSdk registers this instance, so
        // results arrive through OnSupport.
        JLibrary.InitEntry(ctx);
        MdidSdkHelper.InitSdk(ctx, true, this);
    }

    @Override
    public void getDeviceIds(Context cxt) {
        long timeCost = System.currentTimeMillis();

        int errCode = DirectCall(cxt);

        timeCost = System.currentTimeMillis() - timeCost;
        LogUtil.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
    }

    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context cxt) {
        return 0;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With a null supplier nothing reaches _listener.
        if (_supplier == null) {
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        String message = "support: " + (isSupport ? "true" : "false") + "\n" +
                "OAID: " + oaid + "\n" +
                "VAID: " + vaid + "\n" +
                "AAID: " + aaid + "\n";
        // Identifiers are delivered even when isSupport is false. If no listener is set, they are
        // dropped.
        if (_listener != null) {
            APPIDS appids = new APPIDS();
            appids.setAAID(aaid);
            appids.setOAID(oaid);
            appids.setVAID(vaid);
            _listener.onCatch(appids);
        }
    }
}
