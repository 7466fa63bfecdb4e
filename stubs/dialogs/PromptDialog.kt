// stand-in: declarations only, so a library copy compiles (Simple-Commons WritePermissionDialog; app/tasks/ActivityRunnable.kt uses it, which no job of the app reaches).
package dialogs

import android.app.Activity
import prompts.StoragePrompt

class PromptDialog(activity: Activity, mode: StoragePrompt, callback: () -> Any?)
