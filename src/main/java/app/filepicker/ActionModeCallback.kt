package app.filepicker

import android.view.ActionMode

// Base of the picker's selection action mode callback.
abstract class ActionModeCallback : ActionMode.Callback
