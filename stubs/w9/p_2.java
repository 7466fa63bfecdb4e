// stand-in: declarations only, so a library copy compiles (kotlin Function2 under its shrunk name; app/tasks/PageFetchCallback.java uses it, which no job of the app reaches).
package w9;

public interface p_2 extends kotlin.jvm.functions.Function2 {
}
