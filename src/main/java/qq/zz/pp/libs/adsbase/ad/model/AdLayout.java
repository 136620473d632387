/*
 * Adds screen-relative sizing to an ad item. Sizes come either from a pair of ratios applied to
 * the screen size or from fixed sizes picked by orientation, and the class also stores width and
 * height overrides and a fullscreen flag. computeWidth and computeHeight read ScreenInfo for the
 * given context and return 0 if anything in that path throws.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import android.content.Context;

import qq.zz.pp.libs.common.device.ScreenInfo;

public final class AdLayout extends AdItem {
    /**
     * -9999 marks an override that has not been set; the class only stores and returns it.
     */
    private int heightOverride = -9999;
    private double heightRatio = 0.0d;
    private int landscapeSize = 0;
    private int portraitSize = 0;
    private double widthRatio = 0.0d;
    private int widthOverride = -9999;
    private boolean fullscreen = false;

    public AdLayout(int height, int width) {
        super(height, width);
    }

    public final void setFullscreen(boolean value) {
        fullscreen = value;
    }

    public final void setHeightRatio(double ratio) {
        // Clamps to the range 0 to 1: -0.5 becomes 0, 1.5 becomes 1 and 0.3 stays 0.3.
        double clamped = 1.0d;
        if (ratio < 0.0d) {
            ratio = 0.0d;
        }
        if (!(ratio > 1.0d)) {
            clamped = ratio;
        }
        heightRatio = clamped;
    }

    public final void setWidthRatio(double ratio) {
        double clamped = 1.0d;
        if (ratio < 0.0d) {
            ratio = 0.0d;
        }
        if (!(ratio > 1.0d)) {
            clamped = ratio;
        }
        widthRatio = clamped;
    }

    public final void setLandscapeSize(int value) {
        landscapeSize = value;
    }

    // Uses the screen ratios when both are set, otherwise the fixed size for the current orientation.
    public final int computeWidth(Context context) {
        int size = 0;
        try {
            ScreenInfo screen = ScreenInfo.get(context);
            // Ratios are used only when both are positive; a single positive ratio is ignored and
            // the fixed sizes apply.
            if (!(heightRatio > 0.0d && widthRatio > 0.0d)) {
                int screenWidth = screen.getWidth();
                int screenHeight = screen.getHeight();
                // On a 1920x1080 landscape screen the width is landscapeSize; on a 1080x1920
                // portrait screen it is portraitSize.
                if (screenWidth > screenHeight) {
                    size = landscapeSize;
                } else {
                    size = portraitSize;
                }
            } else {
                // Screen width 1080 with ratio 0.5 gives 540; the cast truncates any fraction
                // toward zero.
                size = (int) (((double) screen.getWidth()) * widthRatio);
            }
        } catch (Throwable ignored) {
        }
        return size;
    }

    public final int computeHeight(Context context) {
        int size = 0;
        try {
            ScreenInfo screen = ScreenInfo.get(context);
            if (!(heightRatio > 0.0d && widthRatio > 0.0d)) {
                int screenWidth = screen.getWidth();
                int screenHeight = screen.getHeight();
                // Mirror of computeWidth: landscape takes the height from portraitSize and
                // portrait from landscapeSize, so the two sizes swap between width and height when
                // the orientation changes.
                if (screenWidth > screenHeight) {
                    size = portraitSize;
                } else {
                    size = landscapeSize;
                }
            } else {
                // Screen height 1920 with ratio 0.25 gives 480.
                size = (int) (((double) screen.getHeight()) * heightRatio);
            }
        } catch (Throwable ignored) {
        }
        return size;
    }

    public final void setWidthOverride(int value) {
        widthOverride = value;
    }

    public final void setHeightOverride(int value) {
        heightOverride = value;
    }

    public final void setPortraitSize(int value) {
        portraitSize = value;
    }

    public final int getWidthOverride() {
        return widthOverride;
    }

    public final int getHeightOverride() {
        return heightOverride;
    }

    public final int getLandscapeSize() {
        return landscapeSize;
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    public final int getPortraitSize() {
        return portraitSize;
    }

    public final double getWidthRatio() {
        return widthRatio;
    }

    public final double getHeightRatio() {
        return heightRatio;
    }
}
