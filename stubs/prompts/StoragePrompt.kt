// stand-in: declarations only, so a library copy compiles (Simple-Commons WritePermissionDialogMode; app/tasks/ActivityRunnable.kt uses it, which no job of the app reaches).
package prompts

enum class StoragePrompt { PRIMARY, SECONDARY }
