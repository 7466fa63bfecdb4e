// Stand-in: declarations only, so a library copy compiles (a thread-pool worker copied into DataGateway, reached by no job).
package app.worker

import java.util.concurrent.ThreadFactory

class WorkerThread(val kind: Int, val factory: ThreadFactory)
