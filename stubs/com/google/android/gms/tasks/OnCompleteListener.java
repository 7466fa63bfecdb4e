// Stand-in: declarations only, so a library copy compiles (Google Play services Task listener, see Task).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
