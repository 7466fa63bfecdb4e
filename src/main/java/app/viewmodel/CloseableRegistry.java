/*
 * Collects closeables for one view model and closes them through closeAll, which
 * HiltViewModelFactory registers on each model it creates.
 */
package app.viewmodel;

import android.os.Looper;

import util.DimensionUtils;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {
    public final HashSet closeables = new HashSet<>();

    public final void closeAll() {
        // The main thread is looked up once and cached.
        if (DimensionUtils.mainThread == null) {
            DimensionUtils.mainThread = Looper.getMainLooper().getThread();
        }
        // closeAll throws IllegalStateException when it is called off the main looper's thread.
        if (Thread.currentThread() != DimensionUtils.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = this.closeables.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw new ClassCastException();
        }
    }
}
