package com.brarilio.llpz;

/**
 * The page of the main screen that is told of network changes.
 */
interface PageDelegate {
}
