// stand-in: a shrunk-build name kept so a library copy compiles (Simple-Commons File.getDirectChildrenCount(context,
// countHidden), read by app/calibration/LazyAction.kt case 5): the number of entries in the folder, hidden ones
// (name starting with '.') only when countHidden.
package com.bumptech.glide;

import android.content.Context;

import java.io.File;

public final class d {
    public static int q(File file, Context context, boolean countHidden) {
        File[] children = file.listFiles();
        if (children == null) return 0;
        int count = 0;
        for (File child : children) {
            if (countHidden || !child.getName().startsWith(".")) count++;
        }
        return count;
    }

    // Declaration only (kotlinx-serialization serializerOrNull, copied into androidx/room/DispatchFunction.kt cases 18 and 19).
    public static Object D(da.ClassRef kClass) {
        return null;
    }
}
