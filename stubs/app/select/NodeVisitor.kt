// stand-in: declarations only, so a library copy compiles (the copied library code in app/device/MultiPurposeHelper.kt, reached by no job).
package app.select

import app.dom.DomElement
import app.dom.DomNode

interface NodeVisitor {
    fun onNodeVisited(node: DomNode, depth: Int)
    fun onNodeLeft(node: DomNode, depth: Int)
}

abstract class SectionDaoImpl {
    abstract fun matches(root: DomElement?, element: DomElement): Boolean
}
