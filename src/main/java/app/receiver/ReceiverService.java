/*
 * Binder interface with one call, sendBundle, which sends a Bundle and returns an int. asInterface
 * hands back the same-process implementation when the binder has one registered under the
 * descriptor, and otherwise wraps the binder in a proxy that marshals the call into parcels.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {

    public static abstract class ReceiverServiceStub extends Binder implements ReceiverService {
        public static final int transactionCode = 0;

        public static final class ReceiverServiceProxy implements ReceiverService {
            public IBinder remote;

            public ReceiverServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override // app.receiver.ReceiverService
            public final int sendBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // AIDL marker meaning a parcelable follows; the receiving stub reads it before
                    // unmarshalling the Bundle.
                    data.writeInt(1);
                    bundle.writeToParcel(data, 0);
                    // Flags 0 makes this a two-way call that waits for the reply.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the int result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Runs even when transact or readException throws, so both parcels go back to
                    // the pool.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static ReceiverService asInterface(IBinder binder) {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof ReceiverService)) {
                return (ReceiverService) queryLocalInterface;
            }
            return new ReceiverServiceProxy(binder);
        }
    }

    int sendBundle(Bundle bundle) throws RemoteException;
}
