// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into ClickRouter else; the
// app shows no Mintegral ad and no job reaches the copy).
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentFrameLayout {
    public static void a(ComponentFrameLayout target, View view) {
    }
}
