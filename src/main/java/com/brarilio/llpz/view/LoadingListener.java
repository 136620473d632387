/*
 * Contract through which a component is told, by one boolean, to turn its loading state on or off.
 */
package com.brarilio.llpz.view;

public interface LoadingListener {
	public void setLoading(boolean flag);
}
