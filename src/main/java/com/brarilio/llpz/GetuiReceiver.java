package com.brarilio.llpz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.util.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推接收类
 * 
 */

public class GetuiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    String data = new String(payload);
                    try {
                        JSONObject object = new JSONObject(data);
                        String body = object.getString("push_title");
                        String text = object.getString("push_desc");
                        Intent contentIntent = new Intent(context,
                                MainActivity.class);
                        if (object.has("coupon_id")) {
                            String couponId = object.getString("coupon_id");
                            int cid = Integer.parseInt(couponId);
                            contentIntent.putExtra("cid", cid);
                            contentIntent.setAction("goto_coupon_detail");

                            NotificationHelper.showNotification(context, 0,
                                    R.drawable.push, text, body, text,
                                    contentIntent);
                        } else if (object.has("msg_id")) {
                            String id1 = object.getString("msg_id");
                            String id2 = object.getString("msg_type");
                            int msgId = Integer.parseInt(id1);
                            int msgType = Integer.parseInt(id2);
                            Bundle b = new Bundle();
                            MessageDbHelper.getInstance(context);
                            b.putSerializable("bean", MessageDbHelper
                                    .getMessageList()
                                    .getMessage(msgType, msgId));
                            contentIntent.putExtras(b);
                            contentIntent.setAction("goto_msg_detail");
                            NotificationHelper.showNotification(context, 0,
                                    R.drawable.push, text, body, text,
                                    contentIntent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10002:
                // 获取ClientID(CID)
                bundle.getString("clientid");

                break;
            default:
                break;
        }
    }
}
