/*
 * Inflates the guide layout, fills its text view in code and registers itself as the click
 * listener of the root layout, whose click simply finishes the activity.
 */
package com.brarilio.llpz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The first-run guide over the account tab; a tap anywhere closes it.
 */
public class AccountModelActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_model);
		((TextView) findViewById(R.id.tv_model)).setText("签到、抽奖、做任务都能赚积分，\n积分可以在兑换页换取奖品。\n\n点击任意处关闭");
		findViewById(R.id.rl_model).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
