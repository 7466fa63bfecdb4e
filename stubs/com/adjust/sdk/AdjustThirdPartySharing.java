// stand-in: declarations only, so a library copy compiles (Adjust SDK; FileOpTask 26, which nothing constructs).
package com.adjust.sdk;

public class AdjustThirdPartySharing {
}
