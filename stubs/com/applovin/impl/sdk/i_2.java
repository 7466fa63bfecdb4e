// stand-in: declarations only, so a library copy compiles (AppLovin SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.applovin.impl.sdk;

public class i_2 {
    public static class a_2 {
    }

    public static void b(a_2 target, int value) {
    }
}
