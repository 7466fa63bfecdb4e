// stand-in: declarations only, so a library copy compiles (androidx.browser is not on the class path; FileOpTask 3,
// which nothing constructs).
package androidx.browser.trusted;

import android.net.Uri;

public class TrustedWebActivityServiceConnectionPool {
    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri uri) {
    }
}
