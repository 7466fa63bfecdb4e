// stand-in: declarations only, so a library copy compiles (kotlin Unit; app/calibration/EventCollector.java and app/tasks/{DocumentTreePicker,PageFetchCallback,UiThreadCallback}.java use it, which no job of the app reaches).
package i9;

public final class x {
    public static x a;
}
