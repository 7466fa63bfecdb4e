package extensions

import android.content.Context
import android.widget.Toast
import app.extensions.BaseConfig
import app.extensions.Preconditions

// The file operations' settings, error report and message, under the names DeleteFileTask and FileOpTask call.
fun settings(context: Context): BaseConfig = Preconditions.getBaseConfig(context)

fun logError(e: Exception, context: Context) = Preconditions.showErrorToast(e, context)

fun showMessage(context: Context, length: Int, text: String) = Toast.makeText(context, text, length).show()
