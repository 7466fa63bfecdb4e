// stand-in: declarations only, so a library copy compiles (Simple-Commons LicenseActivity, the target of
// TaggedClickListener 0, which no job reaches).
package com.simplemobiletools.commons.activities;

import android.app.Activity;

public class LicenseActivity extends Activity {
    public static int n;
}
