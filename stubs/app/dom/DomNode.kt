// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.dom

abstract class DomNode {
    @JvmField
    var parentNode: DomNode? = null

    abstract fun childNodeSize(): Int
    abstract fun childNodes(): List<*>
    abstract fun nextSibling(): DomNode?
    abstract fun remove()
}

abstract class DomElement : DomNode()

abstract class DomDocument : DomElement()
