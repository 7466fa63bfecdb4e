// stand-in: declarations only, so a library copy compiles (AppLovin MAX internals copied into ClickRouter 9; the app
// shows no AppLovin ad and no job reaches the copy).
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {
    public static void b(MaxNativeAd ad, View view) {
    }
}
