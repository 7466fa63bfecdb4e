/*
 * Runnable that, while the activity is alive, builds a DialogShower for target. Variant 0 supplies
 * a DialogContent built from the path prefix for target's access level, plus a DispatchTask. Every
 * other variant supplies only an ActionHandler.
 */
package app.tasks;

import android.app.Activity;

import app.dialogs.DialogContent;
import app.storage.SafPathKt;
import app.storage.StoragePathsKt;
import app.sync.DialogShower;

public final class ActivityDialogTask implements Runnable {
    private final int variant;
    public final Activity activity;
    public final String target;

    public ActivityDialogTask(Activity activity, String target, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                Activity activity = this.activity;
                // Nothing is built for a destroyed or finishing activity, so no dialog is attached
                // to a window that is going away.
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                String target = this.target;
                // Dialog content depends on the access level found for target. DispatchTask
                // receives the same activity and target.
                new DialogShower(activity, new DialogContent(StoragePathsKt.getPathPrefix(SafPathKt.getAccessLevel(activity, target), target)), new DispatchTask(0, activity, target));
                return;
            default:
                Activity activity2 = this.activity;
                if (activity2.isDestroyed() || activity2.isFinishing()) {
                    return;
                }
                // Unlike variant 0, this branch computes no access level and passes no
                // DialogContent.
                new DialogShower(activity2, new ActionHandler(0, activity2, this.target));
                return;
        }
    }
}
