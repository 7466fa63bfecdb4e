// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 4; no job reaches the copy).
package com.inmobi.media;

import android.net.Network;

public class t3 {
    public static void b(Network network) {
    }
}
