// stand-in: declarations only, so a library copy compiles (Mintegral SDK internal listener that InsetsListener
// implements; nothing constructs InsetsListener).
package com.mbridge.msdk.config.component.info.provider.listener;

import java.util.List;
import java.util.Map;

public interface a_2 {
    void a(Map<String, List<String>> map);
}
