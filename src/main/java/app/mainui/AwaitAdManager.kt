package app.mainui

import androidx.lifecycle.asFlow
import app.ads2.BaseAdManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

// Suspends until MainActivity has handed its ad manager to the view model.
suspend fun awaitAdManager(mainViewModel: MainViewModel): BaseAdManager? =
    mainViewModel.adManagerState.asFlow().filterNotNull().first()
