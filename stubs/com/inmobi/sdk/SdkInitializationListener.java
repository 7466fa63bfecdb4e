// stand-in: declarations only, so a library copy compiles (InMobi SDK listener named by ActionRunnable 1; no job reaches the copy).
package com.inmobi.sdk;

public interface SdkInitializationListener {
}
