// stand-in: declarations only, so a library copy compiles (kotlin's regex match-group lookup under a shrunk name, copied
// into app/tasks/SensorCalibrationAction.kt case 25; nothing constructs that case).
package fa;

public class i_2 {
    public Result a;

    public static class Result {
        public Object matcher;
    }
}
