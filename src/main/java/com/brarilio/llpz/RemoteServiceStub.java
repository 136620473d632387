package com.brarilio.llpz;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务存根
 *
 */
public abstract class RemoteServiceStub extends Binder implements
		RemoteServiceInterface {
	/**
	 * Instantiates a new remote service stub.
	 */
	public RemoteServiceStub() {
		// Registering the descriptor lets queryLocalInterface return this object to callers in the
		// same process.
		attachInterface(this, "com.brarilio.llpz.IRemoteService");
	}

	/**
	 * Cast an android.os.IBinder object into a com.brarilio.llpz.IRemoteService
	 * interface, generating a proxy if needed.
	 *
	 * @param binderObject the binder object
	 * @return the remote service interface
	 */
	public static RemoteServiceInterface asInterface(IBinder binderObject) {
		if (binderObject == null) {
			return null;
		}
		// A local match is used directly with no transaction. Any other binder is wrapped in a
		// RemoteServiceProxy that transacts across processes.
		IInterface localInterface = binderObject.queryLocalInterface("com.brarilio.llpz.IRemoteService");
		return localInterface != null
				&& localInterface instanceof RemoteServiceInterface ? (RemoteServiceInterface) localInterface
						: new RemoteServiceProxy(binderObject);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers a descriptor query with the same string used at registration.
		case 1598968902: {
			reply.writeString("com.brarilio.llpz.IRemoteService");
			return true;
		}
		case 1: {
			// Code 1 must match the code RemoteServiceProxy.execute sends. enforceInterface
			// rejects a parcel written for another descriptor.
			data.enforceInterface("com.brarilio.llpz.IRemoteService");
			this.execute();
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}
}
