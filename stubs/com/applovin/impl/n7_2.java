// stand-in: declarations only, so a library copy compiles (SDK internals named by app/tasks/SdkInitTask.java; nothing runs).
package com.applovin.impl;

public final class n7_2 {
    public static void c() {
    }
}
