// stand-in: declarations only, so a library copy compiles (Pangle ad SDK internals; app/provider/AdProvider.java uses it, which no job of the app reaches).
package app.task;

public class ActivityTask {
}
