/*
 * Client side of a Binder interface that fetches an identifier string from a remote service.
 * asInterface turns an IBinder into an IStdId: it returns the local object when the binder answers
 * queryLocalInterface with an IStdId, and otherwise wraps the binder in StdIdProxy. The proxy
 * writes the interface token and the three string arguments into a Parcel, sends transaction code
 * 1, and then reads back either a remote exception or the result string.
 */
package app.stdid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AIDL声明：com.oplus.stdid.IStdID 的客户端接口
 *
 */
public interface IStdId extends IInterface {

    /**
     * The three strings go to the remote side in this order; the result is whatever string the
     * remote writes into its reply.
     */
    String getStdId(String str, String str2, String str3) throws RemoteException;

    abstract class StdIdStub extends Binder implements IStdId{

        /**
         * A null binder yields null, so callers must check the result before calling getStdId.
         */
        public static IStdId asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.oplus.stdid.IStdID");
            // queryLocalInterface returns non-null only when the implementation lives in the same
            // process, so the cross-process case always goes through the proxy.
            if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof IStdId)) {
                return new StdIdStub.StdIdProxy(iBinder);
            }
            return (IStdId) iInterfaceQueryLocalInterface;
        }

        public static class StdIdProxy implements IStdId {
            public IBinder remote;
            public StdIdProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getStdId(String str, String str2, String str3) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    // The remote side checks this descriptor token against its own, so it must
                    // match the string used in asInterface.
                    parcelObtain.writeInterfaceToken("com.oplus.stdid.IStdID");
                    parcelObtain.writeString(str);
                    parcelObtain.writeString(str2);
                    parcelObtain.writeString(str3);
                    // Flags 0 make this a synchronous call that blocks until the reply Parcel is
                    // filled.
                    this.remote.transact(1, parcelObtain, parcelObtain2, 0);
                    // readException rethrows any exception the remote side reported, before the
                    // result string is read.
                    parcelObtain2.readException();
                    return parcelObtain2.readString();
                } finally {
                    // Both parcels are recycled in the finally block, so they go back to the pool
                    // even when transact or readException throws.
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }

    }
}
