/*
 * Defines a two-method binder interface by hand in the AIDL pattern. Stub unpacks incoming
 * transactions and calls the local implementation; Proxy packs each call into Parcels for a remote
 * binder. onDragEventChanged carries a Bundle, and setExServiceHandler carries a binder that the
 * stub wraps as an IExSystemServiceHandler. Both sides must agree on DESCRIPTOR and the
 * transaction codes, or calls across processes fail.
 */
package com.oplus.zalviro.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The drag binder that ZalviRoService returns from onBind: the system reports the drag's events
 * through it and hands over its own handler, the back channel for the drag shadow.
 */
public interface IZalviRoHandler extends IInterface {
    String DESCRIPTOR = "com.oplus.zalviro.aidl.IZalviRoHandler";

    abstract class Stub extends Binder implements IZalviRoHandler {
        /**
         * Codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1; the proxy and the stub must
         * use the same code for each method.
         */
        static final int TRANSACTION_onDragEventChanged = 1;
        static final int TRANSACTION_setExServiceHandler = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process gets the
            // object itself back.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IZalviRoHandler asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local binder yields the implementation directly and its calls skip parceling; a
            // remote one is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IZalviRoHandler) {
                return (IZalviRoHandler) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only call codes carry an interface token; enforceInterface throws SecurityException
            // when the token is not DESCRIPTOR.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDragEventChanged:
                    // The read must mirror the proxy's writeParcelable through the same helper, or
                    // the Bundle is misread.
                    onDragEventChanged((Bundle) IExSystemServiceHandler.ParcelHelper.readParcelable(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setExServiceHandler:
                    setExServiceHandler(IExSystemServiceHandler.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    // Codes outside this interface fall to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IZalviRoHandler {
            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDragEventChanged(Bundle extra) throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, even when transact
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IExSystemServiceHandler.ParcelHelper.writeParcelable(data, extra, 0);
                    // Flag 0 makes the call block until the remote side returns; readException
                    // rethrows an exception that the remote side wrote into the reply.
                    remote.transact(TRANSACTION_onDragEventChanged, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setExServiceHandler(IExSystemServiceHandler handler) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null handler is sent as a null binder.
                    data.writeStrongBinder(handler != null ? handler.asBinder() : null);
                    remote.transact(TRANSACTION_setExServiceHandler, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void onDragEventChanged(Bundle extra) throws RemoteException;

    void setExServiceHandler(IExSystemServiceHandler handler) throws RemoteException;
}
