// stand-in: declarations only, so a library copy compiles (kotlin Continuation; app/calibration/EventCollector.java uses it, which no job of the app reaches).
package m9;

public interface d {
}
