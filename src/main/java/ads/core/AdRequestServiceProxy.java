/*
 * Client-side Binder proxy that marshals a gg0 request and a yj3 callback into a Parcel and sends
 * them to the remote request service as transaction 8.
 */
package ads.core;

import dramerex.gg0;
import dramerex.yj3;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdRequestServiceProxy extends dramerex.no implements AdRequestService {
    public AdRequestServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    public final void sendRequest(gg0 request, yj3 callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The interface token b_4, inherited from the base class, is written first in the parcel.
        data.writeInterfaceToken(b_4);
        int i = ParcelUtil.marker;
        // The 1 marks that a parcelable follows, and request is written without a null check, so
        // it must not be null.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        data.writeStrongBinder(callback == null ? null : callback);
        Parcel reply = Parcel.obtain();
        try {
            // Transaction flags of 0 make this a blocking call on the inherited binder a, and
            // readException rethrows any exception the remote side reported.
            this.a.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
