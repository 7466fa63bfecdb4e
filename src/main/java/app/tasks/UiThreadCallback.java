package app.tasks;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

/**
 * Receives a Boolean, wraps it with the stored callback in a BooleanResultTask and posts that task
 * through runOnUiThread, so the callback runs on the UI thread.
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
                // A null or non-Boolean argument throws here, before anything is posted.
                boolean result = ((Boolean) obj).booleanValue();
                BooleanResultTask task = new BooleanResultTask(this.callback, result, 0);
                // runOnUiThread runs the task immediately when already on the UI thread; otherwise
                // it queues the task.
                this.activity.runOnUiThread(task);
                break;
            case 1:
                boolean result2 = ((Boolean) obj).booleanValue();
                // Variant 1 creates task variant 2 and the default creates variant 1;
                // BooleanResultTask's branches are identical, so this mapping does not change the
                // result.
                BooleanResultTask task2 = new BooleanResultTask(this.callback, result2, 2);
                this.activity.runOnUiThread(task2);
                break;
            default:
                boolean result3 = ((Boolean) obj).booleanValue();
                BooleanResultTask task3 = new BooleanResultTask(this.callback, result3, 1);
                this.activity.runOnUiThread(task3);
                break;
        }
        // When called off the UI thread, this returns before the callback has run.
        return kotlin.Unit.INSTANCE;
    }
}
