// stand-in: declarations only, so a library copy compiles (an event bus of unknown origin, called by ActionRunnable 6,
// which nothing constructs).
package app.dispatch

import app.events.DispatchEvent

interface EventDispatcher {
    fun dispatch(event: DispatchEvent)
}
