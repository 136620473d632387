/*
 * Fills the update dialog's four text views from the UpdateBean and handles its two buttons. The
 * mode, chosen by UpdateManager.promptStoredUpdate, decides whether the secondary button installs
 * the already-downloaded APK (0) or starts a download (any other value). Both click handlers
 * dismiss the dialog before doing anything else.
 */
package com.brarilio.llpz.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.download.ApkDownloader;
import com.brarilio.llpz.model.UpdateBean;

import java.io.File;

/**
 * 升级弹窗的消息处理：包含跟改升级弹窗上的文字内容、内部按钮的点击处理
 */
final class UpdateDialogHandler implements Style2DialogType
{
	private final UpdateBean updateInfo;
	private final int mode;// 安装包已下载(0)，其他值进入下载
	private final Context context;

	UpdateDialogHandler(UpdateBean updateInfo,int mode ,Context context)
	{
		this.updateInfo = updateInfo;
		this.mode= mode;
		this.context= context;
	}
	
	

	@Override
	public final void bindTv1(TextView tv)
	{
		tv.setText("示例应用更新至 v" + updateInfo.getVersion());
	}

	@Override
	public final void bindTv2(TextView tv)
	{
		tv.setText(updateInfo.getWhatNews());
	}

	@Override
	public final void bindTv3(TextView tv)
	{
		tv.setText("取消");
	}

	@Override
	public final void bindTv4(TextView tv)
	{
		tv.setText("确定");
	}

	@Override
	public final void onSecondaryClick()
	{
		DialogHelper.dismissDialog();
		if(mode==0)
		{
			String externalPath = AppUtils.getExternalStoragePath();
			// This is the same path UpdateManager.isApkDownloaded verified, so mode 0 opens
			// exactly the file whose version was checked.
			File apkFile = new File(externalPath + "/download/", context.getPackageName() + ".apk");
			Intent intent = new Intent();  
		    intent.setAction("android.intent.action.VIEW");  
		    // NEW_TASK lets startActivity work when context is not an Activity.
		    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");   
		    context.startActivity(intent);    
		}
		else
		{
			
			ApkDownloader downloader = new ApkDownloader();
			downloader.download(updateInfo.getDownloadUrl(),"示例应用");
		}
	}

	@Override
	public final void onPrimaryClick()
	{
		DialogHelper.dismissDialog();
		// With forceUpdate == 1 this button does more than close the dialog: it also clears the
		// session and logs the user out.
		if (updateInfo.getForceUpdate() == 1)
		{
				AccountSession.clearSession();
				AccountSession.logout();
		}
	}
}
