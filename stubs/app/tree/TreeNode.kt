// Stand-in: declarations only, so a library copy compiles (kotlinx JSON element copied into DataGateway.putElement, reached by no job).
package app.tree

abstract class TreeNode : TreeElement()
