/*
 * Client side of the remote service's binder call. execute packs the interface token into a parcel
 * and sends transaction code 1. RemoteServiceStub.onTransact answers that code by running execute
 * in the service.
 */
package com.brarilio.llpz;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务代理
 *
 */
final class RemoteServiceProxy implements RemoteServiceInterface {
	private IBinder binder;

	/**
	 * Instantiates a new remote service proxy.
	 *
	 * @param iBinder the binder object
	 */
	RemoteServiceProxy(IBinder iBinder) {
		binder = iBinder;
	}

	@Override
	public final void execute() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken("com.brarilio.llpz.IRemoteService");
			// Flag 0 makes the call wait for the reply, and readException rethrows any exception
			// the remote side reported. The finally block recycles both parcels even when the call
			// throws.
			binder.transact(1, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}
