// stand-in under a shrunk-build name, so the copied code compiles:
// h(Context) stands for Hilt's FragmentGetContextFix.isFragmentGetContextFixDisabled (read by the Hilt fragment bases):
// no build of this app disables the fix, so it answers false;
// g(serializer) is declarations only (kotlinx-serialization `nullable`, copied into androidx/room/DispatchFunction.kt case 19);
// i(item, context) is declarations only (Simple-Commons FileDirItem.isRecycleBinPath, app/tasks/StoragePermissionCallback.kt).
package com.bumptech.glide;

import android.content.Context;

public class c {
    public static boolean h(Context context) {
        return false;
    }

    public static Object g(Object serializer) {
        return serializer;
    }

    public static boolean i(Object item, Context context) {
        return false;
    }
}
