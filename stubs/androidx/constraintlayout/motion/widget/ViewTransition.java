// stand-in: declarations only, so a library copy compiles (ViewTransition is newer than the served constraintlayout
// 2.0.4; FileOpTask 4, which nothing constructs).
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class ViewTransition {
    public static void a(ViewTransition transition, View[] views) {
    }
}
