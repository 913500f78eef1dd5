package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Results the sandbox's plug-in (the modifier and the floating window inside a started game) gets
 * back from the app: network answers by type, the user's cloud files and the players' shared cloud
 * files. Same binder layout as ISandboxResultListener; the lists cross as JSON.
 */
public interface IResultListener extends IInterface {

    void netDataCallBack(String type, String resultData) throws RemoteException;

    void onMyCloudFile(List<MyCloudFileEntity> datas) throws RemoteException;

    void onPlayerCloudFile(List<CloudArchiveShareVosBean> datas, int type) throws RemoteException;

    abstract class Stub extends Binder implements IResultListener {
        public static final String DESCRIPTOR = "com.fennonor.aidl.IResultListener";
        static final int TRANSACTION_netDataCallBack = 1;
        static final int TRANSACTION_onMyCloudFile = 2;
        static final int TRANSACTION_onPlayerCloudFile = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IResultListener) {
                return (IResultListener) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_netDataCallBack:
                    data.enforceInterface(DESCRIPTOR);
                    netDataCallBack(data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMyCloudFile:
                    data.enforceInterface(DESCRIPTOR);
                    onMyCloudFile(new Gson().fromJson(data.readString(), new TypeToken<List<MyCloudFileEntity>>() {}.getType()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlayerCloudFile:
                    data.enforceInterface(DESCRIPTOR);
                    List<CloudArchiveShareVosBean> list = new Gson().fromJson(data.readString(), new TypeToken<List<CloudArchiveShareVosBean>>() {}.getType());
                    onPlayerCloudFile(list, data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IResultListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private void call(int code, Object first, Object second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code == TRANSACTION_netDataCallBack) {
                        data.writeString((String) first);
                        data.writeString((String) second);
                    } else {
                        data.writeString(new Gson().toJson(first));
                        if (second != null) {
                            data.writeInt((Integer) second);
                        }
                    }
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void netDataCallBack(String type, String resultData) throws RemoteException {
                call(TRANSACTION_netDataCallBack, type, resultData);
            }

            @Override
            public void onMyCloudFile(List<MyCloudFileEntity> datas) throws RemoteException {
                call(TRANSACTION_onMyCloudFile, datas, null);
            }

            @Override
            public void onPlayerCloudFile(List<CloudArchiveShareVosBean> datas, int type) throws RemoteException {
                call(TRANSACTION_onPlayerCloudFile, datas, type);
            }
        }
    }
}
