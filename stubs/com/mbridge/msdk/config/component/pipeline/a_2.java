// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into ActionRunnable 3; no job reaches the copy).
package com.mbridge.msdk.config.component.pipeline;

public class a_2 {
    public static void c(a_2 target, com.mbridge.msdk.config.component.base.b_2 value) {
    }
}
