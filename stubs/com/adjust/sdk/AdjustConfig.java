// stand-in: declarations only, so a library copy compiles (Adjust SDK; FileOpTask 27, which nothing constructs).
package com.adjust.sdk;

public class AdjustConfig {
}
