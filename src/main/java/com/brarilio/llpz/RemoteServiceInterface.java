package com.brarilio.llpz;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 远程服务接口
 *
 */
public interface RemoteServiceInterface extends
		IInterface {
	/**
	 * Execute.
	 *
	 * @throws RemoteException            the remote exception
	 */
	public abstract void execute() throws RemoteException;
}
