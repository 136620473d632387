package com.brarilio.llpz.util;

/**
 * Marker with no methods; it selects the dialog_style3 layout in showDialog.
 */
public interface Style3DialogType extends DialogType {
}
