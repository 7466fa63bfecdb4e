// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 2; no job reaches the copy).
package com.inmobi.media;

public class p5_2 {
    public static void a(e4 target) {
    }
}
