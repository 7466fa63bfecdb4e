// stand-in: declarations only, so a library copy compiles (AppLovin SDK internals; FileOpTask 28/29, which nothing
// constructs; no ad SDK runs in this build).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static void a(AppLovinFullscreenActivity activity, com.applovin.impl.n2_2 value) {
    }

    public static void c(AppLovinFullscreenActivity activity, long value) {
    }
}
