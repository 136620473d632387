package com.brarilio.llpz.ui;

/**
 * The page of the main screen that is told of network changes.
 */
public interface PageDelegate {
}
