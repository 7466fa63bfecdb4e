// stand-in: declarations only, so a library copy compiles (qtalk RecyclerViewFastScroller internals;
// TouchFeedbackListener's fast-scroller branch, which no job of the app reaches).
package com.qtalk.recyclerviewfastscroller;

import android.view.MotionEvent;

public class RecyclerViewFastScroller {
    // The popup text of a row (FilePickerAdapter implements it; nothing shows the popup here).
    public interface OnPopupTextUpdate {
        CharSequence onChange(int position);
    }

    public static boolean a(RecyclerViewFastScroller scroller, MotionEvent event) {
        return false;
    }
}
