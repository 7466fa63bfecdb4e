// stand-in: declarations only, so a library copy compiles (the event type of ActionRunnable 6, which nothing constructs).
package app.events

interface DispatchEvent
