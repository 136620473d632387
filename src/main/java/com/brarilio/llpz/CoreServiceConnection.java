/*
 * Connects CoreService to the remote service. When the connection is made, the binder is wrapped
 * as a RemoteServiceInterface, stored in remoteBinder, and its execute method is called once right
 * away.
 */
package com.brarilio.llpz;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * 核心服务连接
 *
 */
final class CoreServiceConnection implements
        ServiceConnection {
    /**
     * The service.
     */
    final CoreService service;

    /**
     * Instantiates a new core service connection.
     *
     * @param coreService the core service
     */
    CoreServiceConnection(CoreService coreService) {
        service = coreService;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName,
                                         IBinder iBinder) {
        // asInterface returns the local object when the binder lives in this process and a
        // RemoteServiceProxy otherwise; for a null binder it returns null.
        service.remoteBinder = RemoteServiceStub.asInterface(iBinder);
        try {
            // A RemoteException from this call is only printed, and remoteBinder keeps the wrapper
            // either way.
            service.remoteBinder.execute();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
