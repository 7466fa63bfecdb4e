package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// Hands the block whether this lifecycle (a fragment's view) is still alive, e.g. when an
// interstitial closes: true until it is destroyed.
fun LifecycleOwner.withAliveState(block: (Boolean) -> Any?) {
    block(lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
}
