package app.dashboard

import android.content.Context
import kotlinx.coroutines.CoroutineScope

// The dashboard's sensor discovery as a coroutine block (ActionHandler launches it when the
// "sensors" table is empty).
class SensorScanCoroutine(val viewModel: DashboardViewModel, val context: Context?, val continuation: Any?, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scanSensors(viewModel, context)
    }
}
