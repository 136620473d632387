/*
 * Opens BannerActivity when a banner image is tapped, passing the banner's click URL, id, extra
 * data as the title, and a "banner" source tag in a Bundle. ImagePagerAdapter attaches one
 * listener per page, and the adapter's pager supplies the activity used to start the screen.
 */
package com.brarilio.llpz.view;

import android.os.Bundle;
import android.view.View;

import com.brarilio.llpz.BannerActivity;
import com.brarilio.llpz.model.BannerBean;
import com.brarilio.llpz.util.AppUtils;

final class BannerClickListener implements android.view.View.OnClickListener {

    public BannerClickListener(com.brarilio.llpz.view.ImagePagerAdapter imagepageradapter, BannerBean bannerBean)
    {
        super();
        adapter = imagepageradapter;
        banner = bannerBean;
    }

    @Override
    public final void onClick(View v)
    {
        // Only a banner whose protocol is "intent" and whose action is "coupon_detail" does
        // nothing on tap; any other pair, including a null protocol or action, opens the page.
        if(!"intent".equals(banner.getProtocol()) || !"coupon_detail".equals(banner.getAction())){
            Bundle data = new Bundle();
            data.putString("web_value", banner.getClickUrl());
            data.putString("banner_id", String.valueOf(banner.getId()));
            data.putString("from", "banner");
            data.putString("title", banner.getExtraData());
            AppUtils.startActivityWithExtras(adapter.pager.mActivity, BannerActivity.class, data);
        }
    }

    final com.brarilio.llpz.view.ImagePagerAdapter adapter;
	private final BannerBean banner;
}
