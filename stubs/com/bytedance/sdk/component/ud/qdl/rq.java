// stand-in: declarations only, so a library copy compiles (Pangle ad SDK internals; app/config/ConfigCache.java uses it, which no job of the app reaches).
package com.bytedance.sdk.component.ud.qdl;

import java.util.concurrent.TimeUnit;

public class rq {
    public static class qdl {
        public qdl(String name) {
        }

        public qdl qdl(long timeout, TimeUnit unit) {
            return null;
        }

        public qdl ud(long timeout, TimeUnit unit) {
            return null;
        }

        public qdl lnr(long timeout, TimeUnit unit) {
            return null;
        }

        public rq qdl() {
            return null;
        }
    }
}
