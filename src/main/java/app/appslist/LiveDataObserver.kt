package app.appslist

import androidx.lifecycle.Observer

// Observer that hands every value to the given function; type only tells the call sites apart.
class LiveDataObserver(val type: Int, val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
