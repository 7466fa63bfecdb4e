// stand-in: declarations only, so a library copy compiles (R8-merged helpers in Glide's package called by ActionRunnable's default case; what they stored is unknown, so they do nothing; no job reaches the copy).
package com.bumptech.glide;

import android.app.Activity;

public class f_2 {
    public static void z(Activity activity, String value) {
    }

    public static void y(Activity activity, String value) {
    }
}
