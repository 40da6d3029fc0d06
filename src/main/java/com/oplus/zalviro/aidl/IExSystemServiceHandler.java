/*
 * Binder IPC contract in AIDL-generated style with two calls. handleDragEvent passes a Bundle to
 * the service side, and getDragShadowViewScreenShot returns an OplusScreenShotResult. Stub is the
 * receiving side: onTransact checks the interface token and dispatches on the transaction code to
 * the subclass's implementation. Proxy is the calling side: it writes the token and arguments into
 * a Parcel, transacts, and then reads back any exception and the result. ParcelHelper writes a
 * nullable Parcelable as an int flag followed by the object, and both sides depend on this same
 * layout.
 */
package com.oplus.zalviro.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.oplus.app.OplusScreenShotResult;

public interface IExSystemServiceHandler extends IInterface {
    /**
     * Written as the interface token by Proxy and checked by Stub, so both sides must use the same
     * string.
     */
    String DESCRIPTOR = "com.oplus.zalviro.aidl.IExSystemServiceHandler";

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements IExSystemServiceHandler {
        /**
         * Codes must match between Proxy and onTransact. Code 1 equals
         * IBinder.FIRST_CALL_TRANSACTION, so both codes fall in the range where the token is
         * enforced.
         */
        static final int TRANSACTION_handleDragEvent = 1;
        static final int TRANSACTION_getDragShadowViewScreenShot = 2;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // returns it and asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IExSystemServiceHandler interface,
         * generating a proxy if needed.
         */
        public static IExSystemServiceHandler asInterface(IBinder obj) {
            // A null binder maps to a null interface instead of a proxy that would fail on first
            // use.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IExSystemServiceHandler))) {
                return ((IExSystemServiceHandler) iin);
            }
            // A remote binder, or a local one of another type, is wrapped so that calls go through
            // transact.
            return new IExSystemServiceHandler.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Only user transaction codes carry a token. System codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query with the same token that Proxy writes.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_handleDragEvent: {
                    // Reads the int flag first: 0 yields a null Bundle, and any other value
                    // decodes the Bundle that follows.
                    Bundle _arg0 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    this.handleDragEvent(_arg0);
                    // The exception header must come before any result, because Proxy calls
                    // readException before reading the payload.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDragShadowViewScreenShot: {
                    OplusScreenShotResult _result = this.getDragShadowViewScreenShot();
                    reply.writeNoException();
                    // Flag 1 is passed to writeToParcel to mark a return value. A null result is
                    // sent as a single 0 int.
                    ParcelHelper.writeParcelable(reply, _result, 1);
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IExSystemServiceHandler {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public OplusScreenShotResult getDragShadowViewScreenShot() throws RemoteException {
                OplusScreenShotResult _result;
                // Both Parcels are recycled in the finally block, even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_getDragShadowViewScreenShot, _data,
                            _reply, 0);
                    // Rethrows an exception sent by the remote side before the result is read, so
                    // a failed call never decodes a stale payload.
                    _reply.readException();
                    _result = (OplusScreenShotResult) ParcelHelper.readParcelable(_reply,
                            OplusScreenShotResult.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void handleDragEvent(Bundle event) {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken(DESCRIPTOR);
                        // Argument flag 0: the Bundle is a plain argument, not a return value.
                        ParcelHelper.writeParcelable(_data, event, 0);
                        this.remote.transact(TRANSACTION_handleDragEvent, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable throwable) {
                    // rethrow always throws, so the throw keyword only satisfies the compiler.
                    throw rethrow(throwable);
                }
            }

            // Rethrows any throwable, including checked ones, without declaring it.
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }

    class ParcelHelper {
        public static <T> T readTypedObject(Parcel parcel,
                                            Parcelable.Creator<T> creator) {
            // A 0 flag means null was written and no object follows. For example, writing null
            // produces the single int 0, and reading it returns null without calling the creator.
            int i = parcel.readInt();
            if (i != 0) {
                return creator.createFromParcel(parcel);
            }
            return null;
        }

        /**
         * Takes a raw Creator and returns Object, so each call site casts to the expected type.
         */
        public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
            return readTypedObject(parcel, creator);
        }

        public static <T extends Parcelable> void writeTypedObject(Parcel parcel, T t, int i) {
            // Writes the presence flag 1 before the object's fields, matching the read in
            // readTypedObject.
            if (t != null) {
                parcel.writeInt(1);
                t.writeToParcel(parcel, i);
            } else {
                parcel.writeInt(0);
            }
        }

        public static void writeParcelable(Parcel parcel, Parcelable parcelable, int i) {
            writeTypedObject(parcel, parcelable, i);
        }
    }

    /**
     * Declares no RemoteException, which is why Proxy tunnels it through rethrow.
     */
    public void handleDragEvent(Bundle event);

    /**
     * Can throw RemoteException when the remote process fails or the transaction cannot complete.
     */
    public OplusScreenShotResult getDragShadowViewScreenShot() throws RemoteException;
}
