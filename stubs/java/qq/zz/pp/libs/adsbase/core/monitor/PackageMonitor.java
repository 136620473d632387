/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): watches for installed packages; an offered app's install is reported to the offer wall's server, recorded and told to the SDK (event 3) and to the download's listeners.
 */
package qq.zz.pp.libs.adsbase.core.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Collections;

import qq.zz.pp.libs.adsbase.core.apps.AppRecordStore;
import qq.zz.pp.libs.adsbase.core.download.DownloadCenter;
import qq.zz.pp.libs.adsbase.core.report.InstallReporter;
import qq.zz.pp.libs.adsbase.f.c.b.listener.AdEventNotifier;

public final class PackageMonitor {
    private static Context context;
    private static BroadcastReceiver receiver;

    public static synchronized void start(Context ctx) {
        if (receiver != null) {
            return;
        }
        context = ctx.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context c, Intent intent) {
                if (intent.getData() == null) {
                    return;
                }
                final String packageName = intent.getData().getSchemeSpecificPart();
                if (!DownloadCenter.getInstance(c).onPackageAdded(packageName)) {
                    return;
                }
                AdEventNotifier.getInstance().notifyListeners(packageName, 3);
                new Thread(new Runnable() {
                    public void run() {
                        if (InstallReporter.reportInstalled(c, Collections.singletonList(packageName))) {
                            AppRecordStore.init(c);
                            AppRecordStore.record(packageName);
                        }
                    }
                }).start();
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public static synchronized void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
