/*
 * Response bean holding a list of banners, along with the status fields it inherits from BaseBean.
 */
package com.brarilio.llpz.model;

import java.util.List;

public final class BannerListBean extends BaseBean
{
	private List<BannerBean> banners;

	public final List<BannerBean> getBanners()
	{
		return banners;
	}

	public final void setBanners(List<BannerBean> banners)
	{
		this.banners = banners;
	}
}
