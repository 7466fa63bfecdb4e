// stand-in: declarations only, so a library copy compiles (kotlinx-serialization internals under shrunk names, copied into
// androidx/room/DispatchFunction.kt cases 17, 18, 19, 23 and else; no app code calls those cases).
package wa;

import java.util.List;

public class SerialDescriptorBuilder {
    public List annotations;

    public static void addElement(SerialDescriptorBuilder builder, String elementName, LazyDescriptor descriptor) {
    }
}
