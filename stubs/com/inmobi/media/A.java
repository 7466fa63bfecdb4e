// stand-in: declarations only, so a library copy compiles (InMobi SDK internal;
// DispatchRunnable kind, which no job of the app reaches).
package com.inmobi.media;

public class A {
    public static void b(int value, I1 target) {
    }
}
