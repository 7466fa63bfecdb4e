/*
 * Runnable that delivers a boolean captured at construction to an optional callback;
 * UiThreadCallback builds one of these to post a result to the UI thread.
 */
package app.tasks;

import kotlin.jvm.functions.Function1;

public final class BooleanResultTask implements Runnable {
    /**
     * UiThreadCallback passes 0, 1 or 2 here; every branch runs the same code, so the value does
     * not change what happens.
     */
    public final int variant;
    public final Function1 callback;
    public final boolean result;

    public BooleanResultTask(Function1 callback, boolean result, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                Function1 callback = this.callback;
                // A null callback turns run into a no-op, so callers may pass no callback.
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(this.result));
                    return;
                }
                return;
            case 1:
                Function1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(Boolean.valueOf(this.result));
                    return;
                }
                return;
            default:
                Function1 callback3 = this.callback;
                if (callback3 != null) {
                    callback3.invoke(Boolean.valueOf(this.result));
                    return;
                }
                return;
        }
    }
}
