package app.scan

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ui.actions.DataGateway

// View model of the antivirus progress screen: `stopped` is set once the scan has ended (FileOpTask 25).
class ScanViewModel(val repository: DataGateway, val context: Context) : ViewModel() {
    @JvmField
    var stopped: Boolean = false
}
