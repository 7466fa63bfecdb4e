// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals under shrunk names, copied into
// androidx/room/DispatchFunction.kt cases 17, 18, 19, 23 and else; no app code calls those cases).
package j9;

import java.util.Collections;
import java.util.List;

public class CollectionUtils2 {
    public static final List EMPTY = Collections.emptyList();
}
