// stand-in: declarations only, so a library copy compiles (Guava ToStringHelper, kind 18 of
// app/device/MultiPurposeHelper.kt, reached by no job): one link of the printed value chain.
package app.device

class ActivityComponent(val id: Int) {
    @JvmField
    var value: Any? = null
    @JvmField
    var next: Any? = null
}
