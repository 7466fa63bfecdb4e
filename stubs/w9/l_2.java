// stand-in: declarations only, so a library copy compiles (kotlin Function1 under its shrunk name; app/tasks/UiThreadCallback.java, BooleanResultTask.java, PageFetchCallback.java use it, which no job of the app reaches).
package w9;

public interface l_2 extends kotlin.jvm.functions.Function1 {
}
