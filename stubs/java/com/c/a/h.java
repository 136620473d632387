/*
 * STAND-IN for the obfuscated animation library's property animator that view/NumberView calls
 * (h.a(target, property, values), a(duration), a(interpolator), a() to start); it hands the work
 * on to the platform's ObjectAnimator.
 */
package com.c.a;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

public final class h {
    private final ObjectAnimator animator;

    private h(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static h a(Object target, String property, float[] values) {
        return new h(ObjectAnimator.ofFloat(target, property, values));
    }

    public h a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void a(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void a() {
        animator.start();
    }
}
