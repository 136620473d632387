/*
 * A one-method interface whose implementers answer handleBack with a boolean.
 */
package com.brarilio.llpz.api;

public interface BackHandler {
    boolean handleBack();
}
