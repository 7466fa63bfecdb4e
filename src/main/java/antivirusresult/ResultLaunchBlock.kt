package antivirusresult

import app.antivirus.AntivirusViewModel
import kotlinx.coroutines.CoroutineScope

// Launched when the result screen opens. The verdicts themselves come from
// MainViewModel.antivirusState, so this view model has nothing to load.
class ResultLaunchBlock(val viewModel: AntivirusViewModel, val continuation: Any?, val type: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
