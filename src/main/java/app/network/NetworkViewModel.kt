package app.network

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.actions.DataGateway

// View model of the Wi-Fi screen (ProviderSwitch 14): today's Wi-Fi traffic in bytes and the
// current connection (WifiInfoLoader fills both).
class NetworkViewModel(val repository: DataGateway, context: Context) : ViewModel() {
    val context: Context = context.applicationContext
    val trafficData = MutableLiveData<Long?>()
    val wifiData = MutableLiveData<Any?>()
}
