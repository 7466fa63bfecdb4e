// Stand-in: declarations only, so a library copy compiles (Volley response delivery copied into DataGateway.enqueueRequest, reached by no job).
package app.delivery

import app.action.ActionCallback
import app.network.ActivityTask
import app.network.NetworkResponse

class DeliveryTask(val request: ActivityTask, val response: NetworkResponse, val callback: ActionCallback) : Runnable {
    override fun run() {
    }
}
