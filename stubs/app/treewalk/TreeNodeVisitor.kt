// Stand-in: declarations only, so a library copy compiles (kotlinx JSON tree encoder, copied into
// app/tasks/SensorCalibrationAction.kt case 5; nothing constructs that case).
package app.treewalk

import app.tree.TreeNode

abstract class TreeNodeVisitor {
    abstract val path: List<Any?>

    abstract fun putNode(key: String, node: TreeNode)
}
