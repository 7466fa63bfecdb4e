package com.utils.antivirustoolkit.model

// Event wrapper for LiveData: getContent hands the value out once, later calls get null.
open class ModelResult(private val content: Any?) {
    var handled = false
        private set

    fun getContent(): Any? {
        if (handled) return null
        handled = true
        return content
    }
}
