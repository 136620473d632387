package com.brarilio.llpz.util;

/**
 * Marker with no methods; it selects the layout_task_notice layout in showDialog.
 */
public interface TaskNoticeDialogType extends DialogType {
}
