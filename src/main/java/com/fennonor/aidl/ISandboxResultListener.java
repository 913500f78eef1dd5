/*
 * Defines a Binder callback contract of ten notifications, carrying strings, an int or a long,
 * plus the code that lets one process call them on an object living in another. A caller holding
 * an IBinder goes through Stub.asInterface, which returns either the local object or a Proxy. Each
 * Proxy method writes the interface token and its arguments into a Parcel and sends them with a
 * numeric transaction code. On the receiving side, Stub.onTransact checks the token, reads the
 * arguments in the same order and dispatches to the matching abstract method that a Stub subclass
 * supplies. Both sides must agree on the descriptor string, the code numbers and the argument
 * order, and a fallback registered once per process is used when the remote side does not handle a
 * code.
 */
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through a Proxy crosses a process boundary
 * and can fail, for example when the hosting process has died.
 */
public interface ISandboxResultListener extends IInterface {
    void addSuccess(String first, String second) throws RemoteException;

    void addFialed(String first, String second) throws RemoteException;

    void delSuccess(String first) throws RemoteException;

    void delFialed(String first) throws RemoteException;

    void connectSuccess(int value, String first) throws RemoteException;

    void appListResult(String first) throws RemoteException;

    void startAppSuccess(String first, String second, String third) throws RemoteException;

    void startAppFialed(String first, String second, String third) throws RemoteException;

    void keepAlive(long value) throws RemoteException;

    void mod64ToMod32Data(int value) throws RemoteException;

    /**
     * Receiving-side base class: a concrete subclass supplies the ten methods, and incoming
     * transactions on this Binder are decoded and dispatched to them.
     */
    public static abstract class Stub extends Binder implements ISandboxResultListener {
        /**
         * The descriptor is written as the first token of every request and checked by
         * enforceInterface on receipt. It is also the key that attachInterface registers and
         * queryLocalInterface looks up, so changing it on one side only makes every call fail the
         * token check.
         */
        public static final String DESCRIPTOR = "com.fennonor.aidl.ISandboxResultListener";
        /**
         * Each method maps to a number from 1 to 10. onTransact and the Proxy methods use the same
         * numbers as literals rather than these constants, so a renumbering must be applied in all
         * three places.
         */
        public static final int TRANSACTION_addFialed = 2;
        public static final int TRANSACTION_addSuccess = 1;
        public static final int TRANSACTION_appListResult = 6;
        public static final int TRANSACTION_connectSuccess = 5;
        public static final int TRANSACTION_delFialed = 4;
        public static final int TRANSACTION_delSuccess = 3;
        public static final int TRANSACTION_keepAlive = 9;
        public static final int TRANSACTION_mod64ToMod32Data = 10;
        public static final int TRANSACTION_startAppFialed = 8;
        public static final int TRANSACTION_startAppSuccess = 7;

        /**
         * Returns the fallback stored on Proxy, or null when none was registered.
         */
        public static ISandboxResultListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(ISandboxResultListener impl) {
            // Only the first non-null registration takes effect; a later call, or a call with
            // null, leaves the stored fallback unchanged and returns false. For example,
            // setDefaultImpl(a) returns true, then setDefaultImpl(b) returns false and a stays in
            // use.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Registers this object under DESCRIPTOR so that asInterface, given this same Binder
         * within the process, finds it through queryLocalInterface and calls it directly without
         * parceling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object itself when a Stub subclass in this
         * process created the binder, and otherwise a new Proxy that forwards calls through
         * transact.
         */
        public static ISandboxResultListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ISandboxResultListener)) {
                return new Proxy(binder);
            }
            return (ISandboxResultListener) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the receiving side for each incoming call; returning true tells Binder the code
         * was handled, so the caller's transact also returns true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is INTERFACE_TRANSACTION
            if (code != 1598968902) {
                // Each case follows the same steps: verify the token, read the arguments in
                // exactly the order the matching Proxy method wrote them, call the abstract
                // method, then write the no-exception marker that the Proxy's readException
                // consumes.
                switch (code) {
                    case 1:
                        // enforceInterface throws SecurityException when the leading token is not
                        // DESCRIPTOR, so a parcel built for another interface never reaches the
                        // methods.
                        data.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the first readString yields
                        // first and the second yields second, matching the write order in
                        // Proxy.addSuccess.
                        addSuccess(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        addFialed(data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        delSuccess(data.readString());
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        delFialed(data.readString());
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // The int is read before the string, matching Proxy.connectSuccess, which
                        // writes value and then first; swapping the reads would misread the
                        // parcel.
                        connectSuccess(data.readInt(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        appListResult(data.readString());
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        startAppSuccess(data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        startAppFialed(data.readString(), data.readString(), data.readString());
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface(DESCRIPTOR);
                        // readLong is paired with writeLong in Proxy.keepAlive; both sides must
                        // use the 64-bit form for this argument.
                        keepAlive(data.readLong());
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface(DESCRIPTOR);
                        mod64ToMod32Data(data.readInt());
                        reply.writeNoException();
                        return true;
                    // Codes outside 1 to 10 go to Binder's own handling, which returns false for
                    // codes it does not know. The Proxy then sees transact return false and may
                    // fall back to the registered default.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // For the descriptor query the reply carries only DESCRIPTOR, with no exception marker
            // before it.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client-side implementation holding the remote binder. Each method follows one pattern:
         * obtain two pooled parcels, write the token and arguments, call transact synchronously
         * with flags 0, then recycle both parcels in finally.
         */
        public static class Proxy implements ISandboxResultListener {
            /**
             * Process-wide fallback shared by every Proxy instance and set through
             * Stub.setDefaultImpl.
             */
            public static ISandboxResultListener sDefaultImpl;
            /**
             * The remote Binder that every call is sent through; asBinder returns it so the proxy
             * can be passed on or compared by identity.
             */
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void addSuccess(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because onTransact checks it before reading any
                    // argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    data.writeString(second);
                    // When transact returns true, or when it returns false and no fallback exists,
                    // the reply is read. Otherwise the call is handed to the registered fallback
                    // in this process with the same arguments.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // readException throws if the receiving side recorded an exception;
                        // otherwise it returns and the void call completes.
                        reply.readException();
                        return;
                    }
                    // The fallback runs locally, so its effects stay in this process and do not
                    // reach the remote object.
                    Stub.getDefaultImpl().addSuccess(first, second);
                } finally {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws, so neither may be used after this point.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void addFialed(String first, String second) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    data.writeString(second);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().addFialed(first, second);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void delSuccess(String first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().delSuccess(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void delFialed(String first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().delFialed(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void connectSuccess(int value, String first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The int is written before the string, the order in which onTransact case 5
                    // reads them back.
                    data.writeInt(value);
                    data.writeString(first);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().connectSuccess(value, first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void appListResult(String first) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().appListResult(first);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void startAppSuccess(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    if (this.mRemote.transact(7, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().startAppSuccess(first, second, third);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void startAppFialed(String first, String second, String third) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    if (this.mRemote.transact(8, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().startAppFialed(first, second, third);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void keepAlive(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Written as a 64-bit value to match readLong in onTransact case 9.
                    data.writeLong(value);
                    if (this.mRemote.transact(9, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().keepAlive(value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.fennonor.aidl.ISandboxResultListener
            public void mod64ToMod32Data(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(10, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().mod64ToMod32Data(value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Every method here does nothing, so this class can serve as the argument to setDefaultImpl or
     * as a base that overrides only some of the callbacks.
     */
    public static class Default implements ISandboxResultListener {
        @Override // com.fennonor.aidl.ISandboxResultListener
        public void addSuccess(String first, String second) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void addFialed(String first, String second) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void delSuccess(String first) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void delFialed(String first) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void connectSuccess(int value, String first) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void appListResult(String first) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void startAppSuccess(String first, String second, String third) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void startAppFialed(String first, String second, String third) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void keepAlive(long value) throws RemoteException {
        }

        @Override // com.fennonor.aidl.ISandboxResultListener
        public void mod64ToMod32Data(int value) throws RemoteException {
        }

        /**
         * Returns null because no Binder backs this object.
         */
        public IBinder asBinder() {
            return null;
        }
    }
}
