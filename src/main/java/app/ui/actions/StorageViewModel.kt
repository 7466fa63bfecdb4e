package app.ui.actions

import android.content.Context
import androidx.lifecycle.ViewModel

// View model of the file manager's section list (its data lives in MainViewModel.dataChanged).
class StorageViewModel(val repository: DataGateway, val context: Context) : ViewModel()
