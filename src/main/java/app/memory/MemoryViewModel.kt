package app.memory

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ui.actions.DataGateway

// View model of the memory screen (ProviderSwitch 16); the screen reads its figures from
// MemoryStorageReader.
class MemoryViewModel(val repository: DataGateway, context: Context) : ViewModel()
