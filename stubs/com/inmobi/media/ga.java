// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 0; no job reaches the copy).
package com.inmobi.media;

public class ga {
    public static void a(ga target) {
    }
}
