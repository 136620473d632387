package com.brarilio.llpz.user;

import android.app.Activity;
import android.os.Bundle;

import com.brarilio.llpz.R;

/**
 * The first-run guide over the register screen; a tap anywhere closes it.
 */
public class ModelActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_model);
		findViewById(R.id.rl_model).setOnClickListener(new ModelFinishClickListener(this));
	}
}
