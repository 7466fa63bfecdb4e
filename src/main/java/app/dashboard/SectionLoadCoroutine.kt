/*
 * Small suspend helpers that push data into LiveData or attach ad observers, plus a class wrapping
 * loadDashboardSensors as a suspend block taking a CoroutineScope. None of the helpers actually
 * suspends; setting value and observeForever must happen on the main thread, while postValue may
 * be called from any thread.
 */
package app.dashboard

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import app.ads2.BaseAdManager
import app.ads2.FlagObserver
import com.utils.antivirustoolkit.ui.progress.ProgressFragment
import com.utils.antivirustoolkit.ui.splash.SplashFragment
import app.startup.MemoryStorageReader
import com.utils.antivirustoolkit.data.models.SensorModel

suspend fun loadDashboardSensors(viewModel: DashboardViewModel, formatted: List<SensorModel>) {
    viewModel.sensorItems.value = formatted
}

suspend fun publishSplashState(splashFragment: SplashFragment, startup: MemoryStorageReader) {
    // The two results are posted separately, so an observer may briefly see the new primary result
    // beside the old secondary one.
    splashFragment.mainViewModel.primaryResult.postValue(startup.primaryResult())
    splashFragment.mainViewModel.secondaryResult.postValue(startup.secondaryResult())
}

suspend fun publishProgressState(fragment: ProgressFragment, startup: MemoryStorageReader) {
    fragment.mainViewModel.primaryResult.postValue(startup.primaryResult())
    fragment.mainViewModel.secondaryResult.postValue(startup.secondaryResult())
}

/**
 * observeForever keeps the observer until removeInterstitialReady removes it, so the same instance
 * must be passed to both.
 */
suspend fun observeInterstitialReady(adManager: BaseAdManager, observer: FlagObserver) {
    adManager.interstitialReady.observeForever(observer)
}

suspend fun removeInterstitialReady(adManager: BaseAdManager, observer: Observer<Any>) {
    adManager.interstitialReady.removeObserver(observer)
}

// loadDashboardSensors as a coroutine block (ActionHandler launches it with the sensors rows).
class SectionLoadCoroutine(val viewModel: DashboardViewModel, val sensors: List<*>, val continuation: Any?, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadDashboardSensors(viewModel, sensors as List<SensorModel>)
    }
}
