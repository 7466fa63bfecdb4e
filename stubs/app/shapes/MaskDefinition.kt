// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.shapes

class MaskDefinition(val pathSource: Keyframes, val opacity: Keyframes)

abstract class Keyframes {
    @JvmField
    var b: Any? = null

    abstract fun createAnimation(): Any?
}
