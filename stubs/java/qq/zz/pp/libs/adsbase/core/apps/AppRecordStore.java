/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the offered apps the SDK knows, in the app's preferences; a package is recorded once its install through the offer wall was reported.
 */
package qq.zz.pp.libs.adsbase.core.apps;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class AppRecordStore {
    private static SharedPreferences preferences;

    public static synchronized void init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("offerwall_apps", Context.MODE_PRIVATE);
        }
    }

    public static synchronized List<String> getRecordedPackages() {
        List<String> packages = new ArrayList<String>();
        for (String key : preferences.getAll().keySet()) {
            if (preferences.getInt(key, 0) == 1) {
                packages.add(key);
            }
        }
        return packages;
    }

    public static synchronized void save(List records) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Object each : records) {
            AppRecord record = (AppRecord) each;
            editor.putInt(record.packageName, record.recorded);
        }
        editor.commit();
    }

    /** Marks a package as installed through the offer wall and reported. */
    public static synchronized void record(String packageName) {
        preferences.edit().putInt(packageName, 1).commit();
    }
}
