/*
 * Completion action handed to ImageLoader.display for each banner image; whenever the loader calls
 * perform, nothing happens.
 */
package com.brarilio.llpz.view;

import com.brarilio.llpz.util.UpdateAction;

final class BannerImageCallback implements UpdateAction {

    @Override
    public final void perform()
    {
    }

    BannerImageCallback(com.brarilio.llpz.view.ImagePagerAdapter imagepageradapter)
    {
        super();
        adapter = imagepageradapter;
    }

    final com.brarilio.llpz.view.ImagePagerAdapter adapter;
}
