// stand-in: declarations only, so a library copy compiles (InMobi Unified ID types named by DeferredActionRunnable 9; no job reaches the copy).
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
