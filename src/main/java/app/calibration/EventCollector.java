/*
 * Casts each received value to SyncEvent and discards it, returning Unit at once; INSTANCE is the
 * single stateless instance.
 */
package app.calibration;

import app.sync.SyncEvent;

import kotlin.Unit;

public final class EventCollector implements ma.i_2 {
    public static final EventCollector INSTANCE = new EventCollector();

    @Override // ma.i_2
    public final Object emit(Object value, m9.d continuation) {
        SyncEvent event = (SyncEvent) value;
        return Unit.INSTANCE;
    }
}
