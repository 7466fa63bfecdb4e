package app.toast

import android.app.Activity
import app.ui.ToastHelper

fun Activity.showToast(id: Int, length: Int) = ToastHelper.showToast(this, id, length)
