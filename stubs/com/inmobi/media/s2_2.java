// stand-in: declarations only, so a library copy compiles (InMobi SDK internals copied into DeferredActionRunnable 3; no job reaches the copy).
package com.inmobi.media;

import android.webkit.WebView;

public class s2_2 {
    public static void a(WebView webView) {
    }
}
