package com.brarilio.llpz.util;

/**
 * Marker with no methods; it selects the dialog_notice layout in showDialog.
 */
public interface NoticeDialogType extends DialogType {
}
