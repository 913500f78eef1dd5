/*
 * Wraps a Binder so callers can send string-based calls to another process and read back one
 * string. asInterface reuses a same-process object when queryLocalInterface returns one of this
 * type, and otherwise builds a new proxy. callRemote writes the interface token and the non-empty
 * arguments into a Parcel, then transacts with the given code.
 */
package com.chuanglan.shanyan_sdk.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public class RemoteServiceProxy implements IInterface {
    public IBinder remote;

    public String descriptor;

    public RemoteServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public static RemoteServiceProxy asInterface(final IBinder obj, String descriptor) {
        if (obj == null) {
            return null;
        }
        IInterface proxy = obj.queryLocalInterface(descriptor);
        if (proxy != null && proxy instanceof RemoteServiceProxy) {
            return (RemoteServiceProxy) proxy;
        } else {
            return new RemoteServiceProxy(obj, descriptor);
        }
    }

    public String callRemote(String serviceName, String methodName, String params, int code) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            // Empty arguments are skipped rather than written, so the receiver gets fewer strings
            // and cannot rely on a fixed position for each.
            if (!TextUtils.isEmpty(serviceName)) {
                data.writeString(serviceName);
            }
            if (!TextUtils.isEmpty(methodName)) {
                data.writeString(methodName);
            }
            if (!TextUtils.isEmpty(params)) {
                data.writeString(params);
            }
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply. That exception and any
            // transact failure land in the catch, which recycles both parcels and returns an empty
            // string.
            reply.readException();
            String result = reply.readString();
            data.recycle();
            reply.recycle();
            return result;
        } catch (Throwable e) {
            try {
                data.recycle();
                reply.recycle();
            } catch (Exception e2) {
            }
            return "";
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
