/*
 * Turns messages posted for the account screen into UI updates on the AccountFragment it holds.
 * Each what code picks one update: refresh task state, show user info, show the QR panel, start
 * the banner carousel, update points, run the raffle countdown, or offer a login redirect.
 * Callbacks such as AccountInfoCallback and TaskStatusCallback post through the fragment with a
 * code and an optional obj. Each case casts obj to the type it expects, so a poster must pair
 * every code with the matching object type.
 */
package com.brarilio.llpz.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brarilio.llpz.R;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.LotteryBean;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.cricle.CircleActivity;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.ToastUtil;

final class AccountHandler extends Handler {
    final AccountFragment fragment;
    
    AccountHandler(AccountFragment fragment) {
        this.fragment = fragment;
        
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.refreshTaskState();
                break;
            case 2:
            	ApiException error = (ApiException) msg.obj;
            	int errorCode = error.getErrorCode();
            	// 10000 和 -1 不弹出登录提示
                if (errorCode != 10000 && errorCode != -1) {
                    // The dialog's callbacks are in LoginRedirectCallback. It shows this error's
                    // message, and its refresh clears the session and replaces the hosting
                    // activity with the login screen.
                    DialogHelper.showDialog(fragment.activity, new LoginRedirectCallback(this, error));
                }
                break;
            case 0:
            	UserBean userbean=(UserBean)msg.obj;
            	AccountFragment.showUserInfo(fragment, userbean);
            	break;
            case 4:
				// Code 4 only reveals the QR panel; DismissClickListener hides it again.
				fragment.qrContainer.setVisibility(View.VISIBLE);
            	
				break;
            case
               5:
				String url = (String) msg.obj;
				AccountFragment.enableCheckIn(fragment);
				fragment.pendingCount = url;
				break;
            case 12290:
            	fragment.requestCheckInAgain();
            	break;
            case 20:
				// Code 20 does nothing when the list is null or empty, so the default banner stays
				// visible. With exactly one item the indicator dots are hidden, since there is
				// nothing to page between.
				if(fragment.bannerList!=null&&fragment.bannerList.size()>0){
				fragment.defaultBanner.setVisibility(View.GONE);
				if (fragment.bannerList.size() <= 1) {
					fragment.dotsGroup.setVisibility(View.GONE);
				} else {
					fragment.dotsGroup.setVisibility(View.VISIBLE);
				}

				// Auto-scrolls every 5000 ms, passing the red and white dot drawables for the page
				// indicator.
				fragment.bannerScroll.start(fragment.activity, fragment.bannerList,
						5000, fragment.dotsGroup, R.layout.home_ad_bottom_item,
						R.id.ad_item_v, R.drawable.dot_red,
						R.drawable.dot_white);
				}
            	break;
            case 20000:
            	fragment.totalPointsText.setText(fragment.app.getUserInfo().getTotalMoney()); 	
            	break;
            case 40000:
            	fragment.refreshPoints();
            	break;
            case 38:
    			LotteryBean bean = (LotteryBean) msg.obj;
    			// Code 38: an errcode of "0" means getNextTime must hold an integer string, which
    			// becomes the countdown length; any other errcode just shows the description.
    			if (bean.getErrcode().equals("0")) {
    				fragment.counter = Integer.valueOf(bean.getNextTime());
    				fragment.startCountdown(fragment.counter);
    			} else {
    				fragment.raffleDescText.setText(bean.getDescription());
    			}
    			break;
            case 200:
    			LotteryBean lotteryBean = (LotteryBean) msg.obj;
    			// Code 200: a next time of "0" opens the circle screen. Otherwise the stored
    			// "islottery" flag decides: "0" shows a wait toast, "1" (set by
    			// LotteryCountdown.onFinish) does nothing, and any other value shows the
    			// chances-used-up text.
    			if (lotteryBean.getNextTime().equals("0")) {
    				AppUtils.startActivity(fragment.activity, CircleActivity.class);				
    			} else {
    				fragment.raffleState = 0;
    				fragment.lotteryState =AppUtils.getPreference(fragment.activity, "islottery", "0");
    				if (fragment.lotteryState.equals("0")) {
    					ToastUtil.showToast(fragment.getActivity(), "不要着急，等会儿再来抽吧!", Toast.LENGTH_SHORT);
    				} else if(!fragment.lotteryState.equals("1")){
    					fragment.raffleDescText.setText("抽奖机会\n已用完");
    				}
    			}
    			break;
            case 1001:
    			// Keeps the error text on the fragment as well as showing it, so it is still there
    			// after the view is redrawn.
    			fragment.raffleState = 1;
    			ApiException e = (ApiException) msg.obj;
    			fragment.raffleMessage = e.getMessage();
    			fragment.raffleDescText.setText(e.getMessage());
    			break;
            case 12288:
            	AccountFragment.refreshAfterLogin(fragment);
				break;
        }
    }
}
