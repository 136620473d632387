/*
 * Response bean of start-up parameters: a share URL, a list of share contents, and reward and
 * timing values held as strings with defaults. Only loadTimeout is turned into a number.
 * pickRandomShareContent draws one share entry with a fresh Random each time it is called.
 */
package com.brarilio.llpz.model;

import java.util.List;
import java.util.Random;

public final class InitParamsBean extends BaseBean
{
	private String shareUrl;
	private String inviteReward = "";
	/**
	 * These string defaults stay in force until a setter or the incoming data replaces them. No
	 * check is made that the text is numeric.
	 */
	private String registerRewardTotal = "5000";
	private String registerRewardSuccess = "5000";
	private String bonusCoins = "0";
	private String shareDelay = "2000";
	private String loadTimeout = "5000";
	private String retryTimeout = "5000";
	private List<KeyValue> shareContents;

	public final String getShareUrl()
	{
		return shareUrl;
	}

	public final void setBonusCoins(String bonusCoins)
	{
		this.bonusCoins = bonusCoins;
	}

	public final void setShareContents(List<KeyValue> shareContents)
	{
		this.shareContents = shareContents;
	}

	public final void setShareUrl(String shareUrl)
	{
		this.shareUrl = shareUrl;
	}

	public final void setInviteReward(String inviteReward)
	{
		this.inviteReward = inviteReward;
	}

	public final String getInviteReward()
	{
		return inviteReward;
	}

	public final void setRegisterRewardTotal(String registerRewardTotal)
	{
		this.registerRewardTotal = registerRewardTotal;
	}

	public final KeyValue pickRandomShareContent()
	{
		Random random = new Random();
		// A null or empty list returns null instead of calling nextInt(0), which would throw
		// IllegalArgumentException. Otherwise every entry is equally likely to be picked.
		if ((shareContents != null) && (shareContents.size() > 0)) {
			return (KeyValue)shareContents.get(random.nextInt(shareContents.size()));
		}
		return null;
	}

	public final int getLoadTimeout()
	{
		// Trims before parsing, so " 3000 " gives 3000 and the default gives 5000. Text that is
		// not a plain integer throws NumberFormatException.
		return Integer.parseInt(loadTimeout.trim());
	}

	public final void setRegisterRewardSuccess(String registerRewardSuccess)
	{
		this.registerRewardSuccess = registerRewardSuccess;
	}

	@Override
	public final String toString()
	{
		// Lists the share and reward fields only. The bonus coins, delay and timeout values are
		// not included.
		return "InitParamsBean [shareUrl=" + this.shareUrl + ", inviteReward=" + this.inviteReward + ", registerRewardTotal=" + this.registerRewardTotal + ", registerRewardSuccess=" + this.registerRewardSuccess + ", shareContents=" + this.shareContents + "]";
	}
}
