// stand-in: declarations only, so a library copy compiles (a value type of a kotlinx.coroutines FlowCollector copy; app/calibration/EventCollector.java uses it, which no job of the app reaches).
package app.sync;

public class SyncEvent {
}
