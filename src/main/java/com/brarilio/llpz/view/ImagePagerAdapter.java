/*
 * Supplies MyImgScroll's banner pages, building one ImageView per position that loads its image
 * through ImageLoader and opens the banner on tap. Positions wrap around the banner list, so with
 * several banners the pages cycle. notifyDataSetChanged arms a counter that makes getItemPosition
 * answer POSITION_NONE, which makes ViewPager rebuild its pages.
 */
package com.brarilio.llpz.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarilio.llpz.model.BannerBean;
import com.brarilio.llpz.util.ImageLoader;

final class ImagePagerAdapter extends PagerAdapter {
	
    final MyImgScroll pager;
    /**
     * Number of coming getItemPosition calls that should answer POSITION_NONE;
     * notifyDataSetChanged sets it and each such call lowers it by one.
     */
    private int pendingRefreshCount;

    ImagePagerAdapter(MyImgScroll pager)
    {
        super();
        pendingRefreshCount = 0;
        this.pager = pager;
    }

    // More than one banner pages endlessly
    public final int getCount()
    {
        // Integer.MAX_VALUE for two or more banners; a single banner gives 1, so there is nothing
        // to swipe to, and an empty list gives 0.
        return pager.dataSize > 1 ? 0x7fffffff : pager.dataSize;
    }

    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public final void startUpdate(View container)
    {
    }

    public final Object instantiateItem(ViewGroup container, int position)
    {
        // The position is reduced modulo dataSize: with 3 banners, position 7 shows banner 7 % 3 =
        // 1.
        BannerBean bean =pager. data.get(position % pager.dataSize);
        if(bean == null)
            return null;
        ImageView img = new ImageView(pager.mActivity);
        img.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        ImageLoader.display(img, bean.getBannerUrl(), new BannerImageCallback(this));
        img.setOnClickListener(new BannerClickListener(this, bean));
        container.addView(img);
        return img;
    }

    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }

    public final void destroyItem(View container, int position, Object object)
    {
    }

    public final Parcelable saveState()
    {
        return null;
    }

    public final void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    // Forces a rebuild of all pages after notifyDataSetChanged
    public final int getItemPosition(Object object)
    {
        int index;
        if(pendingRefreshCount > 0)
        {
            pendingRefreshCount--;
            // -2 is PagerAdapter.POSITION_NONE, telling ViewPager to destroy this page and
            // instantiate it again.
            index = -2;
        } else
        {
            index = super.getItemPosition(object);
        }
        return index;
    }

    public final void notifyDataSetChanged()
    {
        // Arms one POSITION_NONE answer per page, using getCount, which is Integer.MAX_VALUE when
        // there are several banners.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
    
}
