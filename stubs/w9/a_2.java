// stand-in: declarations only, so a library copy compiles (kotlin Function0 under its shrunk name; app/tasks/DocumentTreePicker.java uses it, which no job of the app reaches).
package w9;

public interface a_2 extends kotlin.jvm.functions.Function0 {
}
