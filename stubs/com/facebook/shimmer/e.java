// stand-in: declarations only, so a library copy compiles (shimmer internals; app/anim/SlideTransition.kt uses it, which no job of the app reaches).
package com.facebook.shimmer;

import android.animation.ValueAnimator;

public class e implements ValueAnimator.AnimatorUpdateListener {
    public e(Object receiver, int kind) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
