package app.util

import android.os.Looper

// Runs work off the main thread: on a new thread when called from the main thread, else at once.
object BackgroundExecutor {
    @JvmStatic
    fun execute(task: () -> Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) Thread { task() }.start() else task()
    }

    @JvmStatic
    fun execute(task: Runnable) = execute { task.run() }
}
