/*
 * Click listener that calls the stored two-argument action with the bound list item and the
 * selected flag.
 */
package app.settings.ui;

import android.view.View;

import app.items.ListItem;
import kotlin.jvm.functions.Function2;

public final class ClickInvoker implements View.OnClickListener {
    public final Function2 action;
    public final ListItem item;
    /**
     * Captured at construction, so a click reports the state from when the listener was built, not
     * the view's current state.
     */
    public final boolean selected;

    public ClickInvoker(ItemClickAction action, ListItem item, boolean selected) {
        this.action = action;
        this.item = item;
        this.selected = selected;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.action.invoke(this.item, Boolean.valueOf(this.selected));
    }
}
