// stand-in: a shrunk-build name kept so a library copy compiles (Simple-Commons String.getFirstParentPath(context,
// level), read by app/tasks/ActivityDialogTask.java); it is app.storage.getPathPrefix.
package j9;

import android.content.Context;

public final class d0_2 {
    public static String l(Context context, int level, String path) {
        return app.storage.StoragePathsKt.getPathPrefix(level, path);
    }

    // Simple-Commons String.getFilenameFromPath (LazyAction case 5): the part after the last '/'.
    public static String j(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
