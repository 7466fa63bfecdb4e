// Stand-in: declarations only, so a library copy compiles (Google Play services Task, awaited by the copy of
// coroutines-play-services in DataGateway.onComplete, reached by no job).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Exception getException();

    public abstract boolean isCanceled();

    public abstract TResult getResult();
}
