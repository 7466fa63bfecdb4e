// stand-in: declarations only, so a library copy compiles (Simple-Commons WritePermissionDialog mode
// OpenDocumentTreeSDK30(path), built by app/tasks/ActivityDialogTask.java).
package app.dialogs

class DialogContent(val path: String)
