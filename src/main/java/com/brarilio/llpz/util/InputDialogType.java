package com.brarilio.llpz.util;

/**
 * Marker with no methods; it selects the eiittext_dialog_style layout in showDialog.
 */
public interface InputDialogType extends DialogType {
}
