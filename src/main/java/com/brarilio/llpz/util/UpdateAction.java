/*
 * Callback contract whose single method, perform(), runs one action.
 */
package com.brarilio.llpz.util;

public interface UpdateAction {

    /**
     * 执行逻辑
     */
    void perform();
}
