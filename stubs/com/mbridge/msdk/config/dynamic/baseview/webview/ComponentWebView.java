// Stand-in: declarations only, so a library copy compiles (Mintegral SDK dynamic view; never built in this app).
package com.mbridge.msdk.config.dynamic.baseview.webview;

import android.view.View;

public class ComponentWebView {
    public static void a(ComponentWebView component, View view) {
    }
}
