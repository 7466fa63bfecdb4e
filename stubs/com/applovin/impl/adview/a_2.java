// stand-in: declarations only, so a library copy compiles (AppLovin SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.applovin.impl.adview;

public class a_2 {
    public static void r(a_2 target, int value) {
    }
}
