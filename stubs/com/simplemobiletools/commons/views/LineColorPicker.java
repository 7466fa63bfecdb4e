// stand-in: declarations only, so a library copy compiles (Simple-Commons LineColorPicker fields read by
// DispatchLambda 3, which no job reaches).
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class LineColorPicker extends LinearLayout {
    public int pickerWidth;
    public boolean horizontal;
    public int colorIndex;
    public boolean wasInit;
    public ArrayList<Integer> colors = new ArrayList<>();

    public LineColorPicker(Context context) {
        super(context);
    }
}
