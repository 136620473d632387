/*
 * Opens BannerActivity when the banner is tapped. It passes a fixed article address under
 * "web_value" and "banner" under "from" in the extras bundle.
 */
package com.brarilio.llpz.account;

import android.os.Bundle;
import android.view.View;

import com.brarilio.llpz.BannerActivity;
import com.brarilio.llpz.util.AppUtils;

final class BannerClickListener implements View.OnClickListener {
    final AccountFragment fragment;
    BannerClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
    	Bundle bundle = new Bundle();
    	 bundle.putString("web_value","http://mp.weixin.qq.com/s?__biz=EXAMPLE_BIZ_ID&mid=0&idx=1&sn=EXAMPLE_SN#rd");
       bundle.putString("from", "banner");
       AppUtils.startActivityWithExtras(fragment.activity, BannerActivity.class, bundle);
    }
}
