/*
 * Records whether a phone call is in progress by setting CoreService.startFlags: 1 while the phone
 * rings or a call is active, and 0 once the line goes idle.
 */
package com.brarilio.llpz;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听
 *
 */
final class CallStateListener extends PhoneStateListener {
    /**
     * The service.
     */
    final CoreService service;

    /**
     * Instantiates a new call state listener.
     *
     * @param coreService the core service
     */
    CallStateListener(CoreService coreService) {
        service = coreService;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        // Unknown states leave startFlags unchanged. ScreenStateReceiver reads this flag and skips
        // its screen-off work while it is 1.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: // 电话进入空闲后
                service.startFlags = 0;
                break;
            case TelephonyManager.CALL_STATE_RINGING: // 来电响铃
                service.startFlags = 1;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 通话中
                service.startFlags = 1;
                break;
            default:
                break;
        }
    }
}
