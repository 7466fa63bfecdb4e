// Stand-in: declarations only, so a library copy compiles (Volley's main-thread executor copied into DataGateway, reached by no job).
package app.concurrent

import android.os.Handler
import java.util.concurrent.Executor

class MainThreadExecutor(val handler: Handler, val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
