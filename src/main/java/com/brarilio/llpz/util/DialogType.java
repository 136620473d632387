/*
 * Marker interface; its sub-interfaces select which layout DialogHelper shows.
 */
package com.brarilio.llpz.util;

public interface DialogType {
}
