// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into ActionRunnable 5; no job reaches the copy).
package com.mbridge.msdk.config.manager;

public class a_2 {
    public static void c(String key, String value) {
    }
}
