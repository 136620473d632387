/*
 * Describes one ad slot on top of AdBase's resource fields: its size given at construction, a
 * display state, label, offset and gravity, the template that renders it and the target it opens.
 */
package qq.zz.pp.libs.adsbase.ad.model;

import android.view.Gravity;

import qq.zz.pp.libs.adsbase.ad.content.template.AdTemplate;
import qq.zz.pp.libs.adsbase.ui.AdTarget;
import qq.zz.pp.libs.common.crypto.CryptoUtil;

public class AdItem extends AdBase {
    /**
     * Computed once, when the class is first initialized, by decrypting a fixed string with
     * CryptoUtil.
     */
    public static final String DECRYPTED_TEXT = CryptoUtil.decrypt("qmQD4EnkxNTWDRy59Bu8+ddUuNO0AOPyOkwnJ8JdmNV6oXlnA6SiAA==", "android", "02345678".getBytes());
    private int index;
    private String label;
    /**
     * 0 by default, which isActive treats as inactive; any value outside 1 to 4 is also inactive.
     */
    private int state = 0;
    /**
     * Width defaults to 100 and height to 0, but the constructor overwrites both.
     */
    private int width = 100;
    private int height = 0;
    private int gravity = Gravity.CENTER;
    private int offset = 0;
    private AdTemplate template;
    private AdTarget target;

    /**
     * Height comes before width, so new AdItem(50, 320) gives width 320 and height 50.
     */
    public AdItem(int height, int width) {
        this.width = width;
        this.height = height;
    }

    public final AdTarget getTarget() {
        return target;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final void setTarget(AdTarget adTarget) {
        target = adTarget;
    }

    public final void setOffset(int value) {
        offset = value;
    }

    public final void setState(int value) {
        state = value;
    }

    public final String getLabel() {
        return label;
    }

    public final int getOffset() {
        return offset;
    }

    public final int getState() {
        return state;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getGravity() {
        return gravity;
    }

    public final void setTemplate(AdTemplate adTemplate) {
        template = adTemplate;
    }

    // States 1 to 4 count as active.
    public final boolean isActive() {
        if (state == 2 || state == 1 || state == 4 || state == 3) {
            return true;
        }
        return false;
    }

    public final int getIndex() {
        return index;
    }

    public final AdTemplate getTemplate() {
        return template;
    }
}
