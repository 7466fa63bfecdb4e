// stand-in: declarations only, so a library copy compiles (AppLovin SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void a(MaxAdPlacer target, int value) {
    }
}
