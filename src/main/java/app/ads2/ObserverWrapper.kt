package app.ads2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Observer of an ad state LiveData (the apps list's native-ad row): hands every value to fn.
class ObserverWrapper(
    val fn: (Any?) -> Any?,
    val source: LiveData<*>,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        fn(value)
    }
}
