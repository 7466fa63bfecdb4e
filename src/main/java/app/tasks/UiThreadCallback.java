package app.tasks;

import android.app.Activity;

/**
 * Wraps a callback so its Boolean result is delivered on the activity's UI thread, not the
 * caller's thread.
 */
public final class UiThreadCallback implements w9.l_2 {
    public final int variant;
    public final Activity activity;
    public final w9.l_2 callback;

    public UiThreadCallback(Activity activity, w9.l_2 callback, int i) {
        this.variant = i;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // w9.l_2
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // obj must be a Boolean. Another type throws ClassCastException and null throws
                // NullPointerException on unboxing.
                boolean z = ((Boolean) obj).booleanValue();
                BooleanResultTask booleanResultTask0 = new BooleanResultTask(this.callback, z, 0);
                Activity activity = this.activity;
                activity.runOnUiThread(booleanResultTask0);
                break;
            case 1:
                boolean z2 = ((Boolean) obj).booleanValue();
                // Variant 1 passes 2 and the default passes 1. Every BooleanResultTask branch
                // behaves the same, so this mapping changes nothing.
                BooleanResultTask booleanResultTask = new BooleanResultTask(this.callback, z2, 2);
                Activity activity2 = this.activity;
                activity2.runOnUiThread(booleanResultTask);
                break;
            default:
                boolean z3 = ((Boolean) obj).booleanValue();
                BooleanResultTask booleanResultTask2 = new BooleanResultTask(this.callback, z3, 1);
                Activity activity3 = this.activity;
                activity3.runOnUiThread(booleanResultTask2);
                break;
        }
        return i9.x.a;
    }
}
