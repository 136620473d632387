/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the screen's size.
 */
package qq.zz.pp.libs.common.device;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenInfo {
    private final int width;
    private final int height;

    private ScreenInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ScreenInfo get(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenInfo(metrics.widthPixels, metrics.heightPixels);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
