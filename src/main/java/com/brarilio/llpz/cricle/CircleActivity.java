/*
 * Shows a prize wheel: a tap asks the server for a draw, then the wheel spins and shows the prize.
 * Control runs from SpinClickListener to requestLottery, then LotteryCallback, sendResult and
 * ResultHandler. ResultHandler maps the prize code to a sector and calls startSpin.
 * SpinEndListener then reads rotationAngle back to pick the message. sectorAngles and
 * prizeMessages are parallel arrays indexed by sector, and canSpin blocks new draws while one is
 * in progress.
 */
package com.brarilio.llpz.cricle;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

import java.util.HashMap;

public class CircleActivity extends Activity {
	ImageView wheelImage;
	ImageView startButton;
	LinearLayout nextLayout;
	private ImageView closeButton;
	ImageView pointerImage;
	/**
	 * Eight sectors 45 degrees apart; index i here pairs with prizeMessages[i].
	 */
	float[] sectorAngles = new float[] { 0f, 45f, 90f, 135f, 180f, 225f, 270f, 315f };
	/**
	 * Looked up by SpinEndListener from the final angle, so its order must match sectorAngles.
	 */
	String[] prizeMessages = new String[] { "恭喜您获得了10MB!", "恭喜您获得了2MB!", "再接再厉", "恭喜您获得了5MB!", "恭喜您获得了8MB!",
			"恭喜您获得了4MB!", "恭喜您获得了6MB!", "恭喜您获得了1MB!" };
	/**
	 * Built with the activity, so it runs on the thread that created it; sendResult uses it to
	 * bring results back from the network callback.
	 */
	private Handler handler = new ResultHandler(this);
	/**
	 * Cleared when a draw starts; only the error case in ResultHandler sets it back to true.
	 */
	boolean canSpin = true;
	/**
	 * Total rotation of the last spin; SpinEndListener derives the sector from it.
	 */
	float rotationAngle;
	Animation.AnimationListener animationListener = new SpinEndListener(this);

	/**
	 * Maps a server prize code to a sector index, e.g. 2 gives 1, whose angle is 45 with the 2MB
	 * message; 0 gives 2 and any unlisted code falls back to 3.
	 */
	public static int toSectorIndex(int prizeCode) {
		switch (prizeCode) {
		case 0:
			return 2;
		case 1:
			return 7;
		case 2:
			return 1;
		case 4:
			return 5;
		case 6:
			return 6;
		case 8:
			return 4;
		case 10:
			return 0;
		}
		return 3;
	}

	static void startSpin(CircleActivity activity, float sectorAngle) {
		// two full turns, then stop on the sector
		activity.rotationAngle = 720.0F + sectorAngle;
		// Pivot type 1 is RELATIVE_TO_SELF at 0.5, so the wheel turns about its centre; for sector
		// angle 45 it turns 765 degrees and fillAfter holds it there.
		RotateAnimation animation = new RotateAnimation(0.0F, activity.rotationAngle, 1, 0.5F, 1, 0.5F);
		animation.setDuration(4000L);
		animation.setFillAfter(true);
		animation.setInterpolator(activity, android.R.anim.decelerate_interpolator);
		animation.setAnimationListener(activity.animationListener);
		activity.wheelImage.startAnimation(animation);
	}

	static void startWaitAnimation(CircleActivity activity) {
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.tip);
		animation.setInterpolator(new LinearInterpolator());
		if (animation != null) {
			activity.wheelImage.startAnimation(animation);
		}
	}

	/**
	 * Reads the device params from the encrypted "bin" preference and sends the stored user name
	 * and password with their time_stamp and uid; the answer comes to LotteryCallback.
	 */
	public final void requestLottery() {
		HashMap<String, String> deviceParams = DeviceInfo.parseParams(AppUtils.getEncryptedPreference(this, "bin"));
		ApiClient.drawLottery(
				this,
				"https://a.appserver.example/lottery.do?",
				((MyApplication) getApplication()).userInfo.getUserName(),
				((MyApplication) getApplication()).userInfo.getPassword(), deviceParams.get("time_stamp"),
				deviceParams.get("uid"), new LotteryCallback(this));
	}

	/**
	 * The what value is 0 for success or 1 for error, as ResultHandler's switch expects.
	 */
	public final void sendResult(Object data, int what) {
		Message message = new Message();
		message.what = what;
		message.obj = data;
		this.handler.sendMessage(message);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_circle);
		// wheelImage, startButton and pointerImage are all looked up by the same id, so they refer
		// to one view.
		wheelImage = (ImageView) findViewById(R.id.zheng);
		startButton = (ImageView) findViewById(R.id.zheng);
		nextLayout = (LinearLayout) findViewById(R.id.ll_next);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		pointerImage = (ImageView) findViewById(R.id.zheng);
		startButton.setOnClickListener(new SpinClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		nextLayout.setOnClickListener(new BackClickListener(this));
	}
}
