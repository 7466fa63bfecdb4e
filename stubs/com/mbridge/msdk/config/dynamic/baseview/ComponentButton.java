// stand-in: declarations only, so a library copy compiles (Mintegral SDK internals copied into ClickRouter 28; the
// app shows no Mintegral ad and no job reaches the copy).
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentButton {
    public static void a(ComponentButton target, View view) {
    }
}
