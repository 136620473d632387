/*
 * Supplies image pages to the custom pager from its URL array. Positions wrap onto the data by
 * modulo dataSize, each page is a new center-cropped ImageView filled through ImageLoader, and the
 * callback passed to the loader hides the pager's progress bar. After notifyDataSetChanged, the
 * next getCount() calls to getItemPosition report POSITION_NONE, so pages already shown are
 * rebuilt rather than kept.
 */
package com.brarilio.llpz.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brarilio.llpz.util.ImageLoader;

final class MyViewPagerAdapter extends PagerAdapter {

    /** 用于在adapter刷新的时候设置image为空白 */
    private int refreshCount = 0;
    final MyViewPager pager;

    MyViewPagerAdapter(MyViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return pager.data.length;
    }

    @Override
    public final int getItemPosition(Object object) {
        int result;
        if (refreshCount > 0) {
            refreshCount--;
            result = POSITION_NONE;
        } else {
            result = super.getItemPosition(object);
        }
        return result;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The page count comes from data.length but the URL is read modulo dataSize, so position 4
        // with dataSize 3 loads data[1].
        String url = pager.data[position % pager.dataSize];
        Object result = null;
        // A null URL adds no view and returns null as the page object.
        if (url != null) {
            ImageView view = new ImageView(pager.mActivity);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.display(view, url, new ProgressHideCallback(this));
            container.addView(view);
            result = view;
        }
        return result;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The countdown is set before the superclass notifies ViewPager, because that notification
        // triggers the getItemPosition calls it governs.
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View view) {
    }

}
