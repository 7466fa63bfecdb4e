// stand-in: declarations only, so a library copy compiles (qtalk RecyclerViewFastScroller internals;
// TouchFeedbackListener's fast-scroller branch, which no job of the app reaches).
package com.qtalk.recyclerviewfastscroller;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.fastscroll.ScrollAxis;

public class RecyclerViewFastScroller {
    // The popup text of a row (FilePickerAdapter implements it; nothing shows the popup here).
    public interface OnPopupTextUpdate {
        CharSequence onChange(int position);
    }

    public static boolean a(RecyclerViewFastScroller scroller, MotionEvent event) {
        return false;
    }

    public boolean p;
    public boolean b;
    public int v;
    public ScrollAxis g;
    public RecyclerView.OnScrollListener y;
    public boolean calculateScrollPositionManually;
    public int fullContentHeight;
    public ImageView handleImageView;
    public View trackView;
    public TextView popupTextView;
    public RecyclerView recyclerView;

    public static int b(RecyclerViewFastScroller scroller) {
        return 0;
    }

    public static void d(View view, boolean enabled) {
    }

    public void e(float offset) {
    }

    public Resources getResources() {
        return null;
    }
}
