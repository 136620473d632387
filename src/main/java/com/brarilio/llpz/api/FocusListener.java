/*
 * Declares an empty interface; implementers have no methods to provide.
 */
package com.brarilio.llpz.api;

public interface FocusListener {
}
