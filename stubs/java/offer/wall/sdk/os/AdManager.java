/*
 * STAND-IN for a third-party offer wall's SDK (an ad service, not rebuilt): its balance
 * listeners are kept; no balance changes here, so none is called.
 */
package offer.wall.sdk.os;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdManager {
    private static AdManager instance;
    private final List<DailyTask> listeners = new ArrayList<DailyTask>();

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void addListener(DailyTask listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DailyTask listener) {
        listeners.remove(listener);
    }
}
