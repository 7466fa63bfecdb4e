// stand-in: the file-manager module's breadcrumb view is not available; this one shows the current path as one line
// of text (the copy/move folder picker, FileOpTask 24). Its layout-step fields stay for the library copy in
// app/calibration/LazyAction.kt case 12, which nothing constructs.
package com.modulbase.filemanager.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Breadcrumbs extends LinearLayout {
    public int firstItemLeft;
    public LinearLayout itemsLayout;
    private final TextView pathText;

    public Breadcrumbs(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = this;
        pathText = new TextView(context);
        addView(pathText);
    }

    public void setBreadcrumb(String path) {
        pathText.setText(path);
    }
}
