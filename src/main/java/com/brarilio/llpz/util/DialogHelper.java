/*
 * Builds and shows one AlertDialog at a time, choosing its layout and button wiring by which
 * sub-interface the given DialogType implements. showDialog creates the dialog, sizes its window
 * and inflates one layout per branch. It then passes views to the DialogType to fill and attaches
 * small listener objects that keep the DialogType for their clicks. The dialog is held in a static
 * field that dismissDialog reads. Every dismissal runs DialogDismissResetListener, which clears
 * RecommendFragment.isDataLoaded.
 */
package com.brarilio.llpz.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.R;

public final class DialogHelper {

	/**
	 * Holds only the most recent dialog; each showDialog call replaces it, so dismissDialog cannot
	 * reach a dialog shown earlier.
	 */
	private static AlertDialog dialog;

	/**
	 * Does nothing when no dialog has been created yet or the last one is already hidden.
	 */
	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The first matching instanceof branch wins, so a type implementing several of these
	 * interfaces gets the layout of the earliest branch; a type matching none leaves dialogView
	 * null.
	 */
	@SuppressLint("NewApi")
	public static void showDialog(Context context, DialogType dialogType) {
		View dialogView = null;
		dialog = new AlertDialog.Builder(context).create();
		// An EditText view set before show makes AlertDialog treat the window as taking text
		// input, so the soft keyboard is not blocked for the real input field added later.
		if (dialogType instanceof InputDialogType) {
			dialog.setView(new EditText(context));
		}
		// A back press can cancel the dialog, but a touch outside it cannot.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(true);
		// Runs on every dismissal, whether from a back press or from dismissDialog.
		dialog.setOnDismissListener(new DialogDismissResetListener());
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(displayMetrics);
		Window window = dialog.getWindow();
		// The window wraps its content and is fully opaque; these attributes are applied before
		// any content is set.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0F;
		window.setAttributes(lp);
		// Warning layout: the DialogType styles the message and button texts, and the OK area
		// calls its refresh().
		if (dialogType instanceof TextStyler) {
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_warning, null);
			TextView tv1 = (TextView) dialogView
					.findViewById(R.id.tv_warning);
			((TextStyler) dialogType).applyNormal(tv1);
			TextView tv2 = (TextView) dialogView
					.findViewById(R.id.tv_button);
			((TextStyler) dialogType).applyHighlight(tv2);
			LinearLayout warningOkBtn = (LinearLayout) dialogView
					.findViewById(R.id.ll_warning_ok);
			warningOkBtn.setOnClickListener(new WarningOkClickListener(
					dialogType));
		} else if (dialogType instanceof NoticeDialogType) {
			// Notice layout with OK and cancel areas, each wired to a listener that holds the
			// DialogType.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_notice, null);
			dialogView.findViewById(R.id.tv_notice_first);
			dialogView.findViewById(R.id.tv_notice_second);
			RelativeLayout noticeBtn1 = (RelativeLayout) dialogView
					.findViewById(R.id.rl_notice_ok);
			noticeBtn1.setOnClickListener(new NoticeOkClickListener(dialogType));
			RelativeLayout noticeBtn2 = (RelativeLayout) dialogView
					.findViewById(R.id.rl_notice_cancel);
			noticeBtn2.setOnClickListener(new NoticeCancelClickListener(
					dialogType));
			dialogView.findViewById(R.id.tv_notice_ok);
			dialogView.findViewById(R.id.tv_notice_cancel);
		} else if (dialogType instanceof TextViewBinder) {
			// Loading layout: the image starts the loading animation at once, and the DialogType
			// fills the tip text.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.loading_dialog, null);
			dialogView.findViewById(R.id.dialog_view);
			ImageView dialogImageView = (ImageView) dialogView
					.findViewById(R.id.img);
			TextView dialogTextView = (TextView) dialogView
					.findViewById(R.id.tipTextView);
			Animation circleAnimation = AnimationUtils.loadAnimation(context,
					R.anim.loading_anim);
			dialogImageView.startAnimation(circleAnimation);
			((TextViewBinder) dialogType).bindTextView(dialogTextView);
		} else if (dialogType instanceof PlainDialogType) {
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_style1, null);
			dialogView.findViewById(R.id.tv1);
			dialogView.findViewById(R.id.tv2);
			TextView style1Tv3 = (TextView) dialogView
					.findViewById(R.id.tv3);
			style1Tv3.setOnClickListener(new Style1ClickListener(dialogType));
		} else if (dialogType instanceof PlainDialogType) {
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_style4, null);
			dialogView.findViewById(R.id.tv1);
			dialogView.findViewById(R.id.tv2);
			TextView style4Tv3 = (TextView) dialogView
					.findViewById(R.id.tv3);
			style4Tv3.setOnClickListener(new Style4ClickListener(dialogType));
		} else if (dialogType instanceof Style2DialogType) {
			// Style2 layout: the DialogType fills all four text views, then tv3 triggers
			// onPrimaryClick and tv4 triggers onSecondaryClick.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_style2, null);
			TextView styleTv1 = (TextView) dialogView
					.findViewById(R.id.tv1);
			((Style2DialogType) dialogType).bindTv1(styleTv1);
			TextView styleTv2 = (TextView) dialogView
					.findViewById(R.id.tv2);
			((Style2DialogType) dialogType).bindTv2(styleTv2);
			TextView styleTv3 = (TextView) dialogView
					.findViewById(R.id.tv3);
			((Style2DialogType) dialogType).bindTv3(styleTv3);
			styleTv3.setOnClickListener(new Style2PrimaryClickListener(
					dialogType));
			TextView styleTv4 = (TextView) dialogView
					.findViewById(R.id.tv4);
			((Style2DialogType) dialogType).bindTv4(styleTv4);
			styleTv4.setOnClickListener(new Style2SecondaryClickListener(
					dialogType));
		} else if (dialogType instanceof Style3DialogType) {
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.dialog_style3, null);
			TextView style3Tv3 = (TextView) dialogView
					.findViewById(R.id.tv3);
			style3Tv3.setOnClickListener(new Style3ClickListener(dialogType));
		} else if (dialogType instanceof TaskNoticeDialogType) {
			// Task notice layout with an open text and a close icon, each wired to a listener
			// holding the DialogType.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.layout_task_notice, null);
			TextView openTv = (TextView) dialogView
					.findViewById(R.id.tv_open);
			openTv.setOnClickListener(new TaskOpenClickListener(dialogType));
			ImageView closeIv = (ImageView) dialogView
					.findViewById(R.id.iv_close);
			closeIv.setOnClickListener(new TaskCloseClickListener(dialogType));
			dialogView.findViewById(R.id.iv_src);
			dialogView.findViewById(R.id.tv_name);
			dialogView.findViewById(R.id.tv_money);
			dialogView.findViewById(R.id.tv_content);
		} else if (dialogType instanceof WebViewProvider) {
			// Exchange layout hosting a WebView whose URL and WebViewClient both come from the
			// DialogType.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.layout_exchange_dialog, null);
			WebView wv = (WebView) dialogView
					.findViewById(R.id.wv_ec_dialog);
			// removeJavascriptInterface exists only from API 11, hence the version check; it drops
			// the bridge object that older platform WebViews register under that name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				wv.removeJavascriptInterface("searchBoxJavaBridge_");
			}
			wv.loadUrl(((WebViewProvider) dialogType).getUrl());
			wv.setWebViewClient(((WebViewProvider) dialogType)
					.getWebViewClient());
		} else if (dialogType instanceof InputDialogType) {
			// Input layout: tv3 gets InputDialogClickListener, and tv4 gets
			// InputConfirmClickListener together with the EditText found as tv2.
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.eiittext_dialog_style, null);
			TextView inputDialogTv3 = (TextView) dialogView
					.findViewById(R.id.tv3);
			inputDialogTv3.setOnClickListener(new InputDialogClickListener(
					dialogType));
			TextView inputDialogTv4 = (TextView) dialogView
					.findViewById(R.id.tv4);
			EditText inputDialogTv2 = (EditText) dialogView
					.findViewById(R.id.tv2);
			inputDialogTv4.setOnClickListener(new InputConfirmClickListener(
					dialogType, inputDialogTv2));
		}
		// A dialog needs a live Activity window, so it is shown only when the context is an
		// Activity that is not finishing; otherwise it is built but stays hidden.
		if (context != null && context instanceof Activity) {
			if (!((Activity) context).isFinishing()) {
				dialog.show();
			}
		}
		// Set after show() because AlertDialog installs its own layout when first shown, which
		// would replace content set earlier.
		window.setContentView(dialogView);
	}
}
