package app.tasks;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a callback so its Boolean result is delivered on the activity's UI thread, not the
 * caller's thread.
 */
public final class UiThreadCallback implements Function1 {
    public final int variant;
    public final Activity activity;
    public final Function1 callback;

    public UiThreadCallback(Activity activity, Function1 callback, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // obj must be a Boolean. Another type throws ClassCastException and null throws
                // NullPointerException on unboxing.
                boolean result = ((Boolean) obj).booleanValue();
                BooleanResultTask booleanResultTask0 = new BooleanResultTask(this.callback, result, 0);
                Activity activity = this.activity;
                activity.runOnUiThread(booleanResultTask0);
                break;
            case 1:
                boolean result2 = ((Boolean) obj).booleanValue();
                // Variant 1 passes 2 and the default passes 1. Every BooleanResultTask branch
                // behaves the same, so this mapping changes nothing.
                BooleanResultTask booleanResultTask = new BooleanResultTask(this.callback, result2, 2);
                Activity activity2 = this.activity;
                activity2.runOnUiThread(booleanResultTask);
                break;
            default:
                boolean result3 = ((Boolean) obj).booleanValue();
                BooleanResultTask booleanResultTask2 = new BooleanResultTask(this.callback, result3, 1);
                Activity activity3 = this.activity;
                activity3.runOnUiThread(booleanResultTask2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
