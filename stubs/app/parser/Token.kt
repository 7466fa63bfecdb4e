// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.parser

abstract class Token {
    @JvmField
    var data: String? = null
    @JvmField
    var type = 0

    abstract fun reset()
}

class lastReadAndLastApproxByTimestamp(initialCapacity: Int, maxSize: Int) : ArrayList<Any?>(initialCapacity)
