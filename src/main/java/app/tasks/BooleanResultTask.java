package app.tasks;

/**
 * Delivers a stored boolean to a callback when run, usually posted through runOnUiThread. Every
 * variant behaves the same.
 */
public final class BooleanResultTask implements Runnable {
    public final int variant;
    public final w9.l_2 callback;
    public final boolean result;

    public BooleanResultTask(w9.l_2 callback, boolean z, int i) {
        this.variant = i;
        this.callback = callback;
        this.result = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null callback is ignored, and the result is boxed with Boolean.valueOf.
        switch (this.variant) {
            case 0:
                w9.l_2 callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.valueOf(this.result));
                    return;
                }
                return;
            case 1:
                w9.l_2 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(Boolean.valueOf(this.result));
                    return;
                }
                return;
            default:
                w9.l_2 callback3 = this.callback;
                if (callback3 != null) {
                    callback3.invoke(Boolean.valueOf(this.result));
                    return;
                }
                return;
        }
    }
}
