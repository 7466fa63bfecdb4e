// stand-in: Glide is not on the class path. Only what the file picker calls: clear(view) drops the view's image
// (the picker sets its icons itself, so no Glide request is ever pending).
package com.bumptech.glide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class Glide {
    public static Glide with(Context context) {
        return new Glide();
    }

    public void clear(View view) {
        if (view instanceof ImageView) ((ImageView) view).setImageDrawable(null);
    }
}
