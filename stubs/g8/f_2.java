// stand-in: declarations only, so a library copy compiles (Simple-Commons Context.toast under its shrunk name; app/tasks/DocumentTreePicker.java uses it, which no job of the app reaches).
package g8;

import android.content.Context;

public class f_2 {
    public static void K(Context context, int id, int length) {
    }
}
