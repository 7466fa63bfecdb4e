// stand-in: declarations only, so a library copy compiles (Adjust SDK internals; FileOpTask 26/27, which nothing
// constructs; no attribution SDK runs in this build).
package com.adjust.sdk;

public class ActivityHandler {
    public static void U(AdjustThirdPartySharing sharing, ActivityHandler handler) {
    }

    public static void g(ActivityHandler handler, AdjustConfig config) {
    }
}
