// stand-in: declarations only, so a library copy compiles (Mintegral SDK internal; InsetsListener's half of it,
// which nothing constructs).
package com.mbridge.msdk.config.component.info.provider;

import java.util.List;
import java.util.Map;

public class a_2 {
    public static void b(Map<String, List<String>> map) {
    }
}
