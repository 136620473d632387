/*
 * Dialog type that makes DialogHelper show the dialog_style1 layout.
 */
package com.brarilio.llpz.util;

public interface PlainDialogType extends DialogType {
}
