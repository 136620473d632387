package com.brarilio.llpz;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CoreService extends Service {

	private Intent pendingIntent = null;
	private KeyguardManager keyguardManager = null;
	private KeyguardManager.KeyguardLock keyguardLock = null;
	TelephonyManager telephonyManager = null;
	int startFlags = 0;

	RemoteServiceInterface remoteBinder = null;

	private ServiceConnection connection =new CoreServiceConnection(this);

	private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
	PhoneStateListener phoneListener=new CallStateListener(this);
	
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		try {
			this.telephonyManager = (TelephonyManager) this
					.getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {

		}
		keyguardManager = (KeyguardManager) this
				.getSystemService(KEYGUARD_SERVICE);
		keyguardLock = keyguardManager.newKeyguardLock("my_lockscreen");

		keyguardLock.disableKeyguard();

		IntentFilter mScreenOnFilter = new IntentFilter();
		mScreenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
		mScreenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mScreenOnFilter.addAction(Intent.ACTION_USER_PRESENT);

		registerReceiver(screenReceiver, mScreenOnFilter);
		Intent intent = new Intent(this, RemoteService.class);
		bindService(intent, connection, BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (telephonyManager != null) {
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		}

		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}

		if (remoteBinder != null)

		{
			unbindService(connection);
			remoteBinder = null;
		}
		Intent localIntent = new Intent(this, CoreService.class);
		startService(localIntent);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		Intent assistService = new Intent(this, AssistService.class);
		startService(assistService);

	}

}
