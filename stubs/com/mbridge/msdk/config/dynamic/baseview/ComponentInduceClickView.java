// Stand-in: declarations only, so a library copy compiles (Mintegral SDK dynamic view; never built in this app).
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentInduceClickView {
    public static void a(ComponentInduceClickView component, View view) {
    }
}
