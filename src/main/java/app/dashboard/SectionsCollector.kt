package app.dashboard

import kotlinx.coroutines.flow.FlowCollector

// Collects a save flow for its side effect; the LOADING/result/FINISHED values are not shown.
object SectionsCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
