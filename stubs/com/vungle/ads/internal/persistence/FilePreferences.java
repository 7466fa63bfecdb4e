// stand-in: declarations only, so a library copy compiles (Vungle SDK internals copied into ActionRunnable 4; no job reaches the copy).
package com.vungle.ads.internal.persistence;

import java.util.HashMap;

public class FilePreferences {
    public static void a(FilePreferences target, HashMap<String, Object> values) {
    }
}
