/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): whether a package is installed.
 */
package qq.zz.pp.libs.util.app;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageHelper {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
