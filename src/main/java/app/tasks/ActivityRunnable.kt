/*
 * Runs one UI step chosen by mode: modes 0 and 1 build a PromptDialog for the primary or secondary
 * storage prompt with a DocumentTreePicker of that mode, mode 2 runs ActivityActions' deferred
 * action, and any other mode hides the keyboard.
 */
package app.tasks

import android.app.Activity
import dialogs.PromptDialog
import keyboard.KeyboardHelper
import prompts.StoragePrompt

class ActivityRunnable(val activity: Activity, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // No dialog is built once the activity is destroyed or finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    PromptDialog(activity, StoragePrompt.PRIMARY,
                        DocumentTreePicker(activity, 0))
                }
            }


            1 -> {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    PromptDialog(activity, StoragePrompt.SECONDARY,
                        DocumentTreePicker(activity, 1))
                }
            }



            2 ->{
                ActivityActions.runDeferredAction(activity)
            }

            else -> {
                KeyboardHelper.hideKeyboardNow(activity)
            }

        }
    }

}
