// Stand-in for Firebase Analytics: builds the parameter bundle of an event (which the stand-in then drops).
package com.google.firebase.analytics

import android.os.Bundle

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
