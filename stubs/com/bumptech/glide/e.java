// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals under shrunk names, copied into
// app/calibration/LazyAction.kt cases 20, 21, 23 and else; nothing constructs them).
package com.bumptech.glide;

public class e {
    // Simple-Commons Int.getContrastColor under its shrunk name (the file picker's base adapter drops the result).
    public static int l(int color) {
        return color;
    }

    public static wa.g h(String serialName, Object kind, wa.g[] typeParameters, kotlin.jvm.functions.Function1 builder) {
        return null;
    }
}
