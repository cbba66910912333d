/*
 * Tests ReceiverService through its stub's asInterface. For a remote binder, asInterface returns a
 * proxy; for a stub that attached itself under the token, it returns the stub. The Remote binder
 * reads the token, a presence flag and the bundle in that order, so these tests pass only if the
 * proxy writes that layout and reads back an exception or an int.
 */
package fragments;

import static org.junit.Assert.*;

import android.os.*;

import app.receiver.ReceiverService;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReceiverServiceTest {
    /**
     * Interface token both sides must agree on; enforceInterface on the remote side rejects a
     * parcel written under any other.
     */
    private static final String TOKEN = "com.facebook.ppml.receiver.IReceiverService";

    /** The remote side: checks the token, reads the bundle and answers code * 100 + its "n". */
    private static final class Remote extends Binder {
        RuntimeException failure;

        @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(TOKEN);
            // A zero int marks a null bundle, otherwise the bundle follows. The reply then reads
            // "n", so these tests always send a bundle.
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            if (failure != null) {
                // The failure goes back in place of the result, and the calling side throws it, as
                // the test below checks.
                reply.writeException(failure);
                return true;
            }
            reply.writeNoException();
            reply.writeInt(code * 100 + bundle.getInt("n"));
            return true;
        }
    }

    private static Bundle bundle(int n) {
        Bundle bundle = new Bundle();
        bundle.putInt("n", n);
        return bundle;
    }

    @Test
    public void proxyParcelsTheBundleToTheRemoteBinder() throws RemoteException {
        Remote remote = new Remote();
        ReceiverService service = ReceiverService.ReceiverServiceStub.asInterface(remote);
        assertTrue(service instanceof ReceiverService.ReceiverServiceStub.ReceiverServiceProxy);
        assertSame(remote, service.asBinder());
        // The answer is code * 100 + n, so 107 shows sendBundle went out as transaction code 1
        // with n = 7.
        assertEquals(107, service.sendBundle(bundle(7)));
        // An exception written by the remote side is thrown here.
        remote.failure = new IllegalStateException("refused");
        assertEquals("refused", assertThrows(IllegalStateException.class, () -> service.sendBundle(bundle(1))).getMessage());
    }

    @Test
    public void localStubIsUsedDirectly() throws RemoteException {
        ReceiverService.ReceiverServiceStub local = new ReceiverService.ReceiverServiceStub() {
            {
                // Attaching under the same token lets asInterface find this object through
                // queryLocalInterface and return it without a proxy.
                attachInterface(this, TOKEN);
            }

            @Override public IBinder asBinder() {
                return this;
            }

            @Override public int sendBundle(Bundle bundle) {
                return -bundle.getInt("n");
            }
        };
        ReceiverService service = ReceiverService.ReceiverServiceStub.asInterface(local);
        assertSame(local, service);
        assertEquals(-3, service.sendBundle(bundle(3)));
    }
}
