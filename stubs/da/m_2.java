// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals under shrunk names, copied into
// app/calibration/LazyAction.kt cases 20, 21, 23 and else; nothing constructs them).
package da;

public class m_2 {
    public Object g() {
        return null;
    }
}
