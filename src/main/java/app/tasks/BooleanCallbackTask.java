/*
 * Runnable that passes Boolean.TRUE to an optional callback; with a null callback, run does
 * nothing.
 */
package app.tasks;

public final class BooleanCallbackTask implements Runnable {
    /**
     * Picks a branch, but all three branches behave the same, so the value has no effect on the
     * outcome.
     */
    public final int type;
    public final kotlin.jvm.functions.Function1 callback;

    public BooleanCallbackTask(int type, kotlin.jvm.functions.Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                kotlin.jvm.functions.Function1 callback = this.callback;
                if (callback != null) {
                    // Always reports TRUE; BooleanResultTask is the variant that delivers a stored
                    // result instead.
                    callback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                kotlin.jvm.functions.Function1 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(Boolean.TRUE);
                    return;
                }
                return;
            default:
                kotlin.jvm.functions.Function1 callback3 = this.callback;
                if (callback3 != null) {
                    callback3.invoke(Boolean.TRUE);
                    return;
                }
                return;
        }
    }
}
