package app.device

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import app.ui.actions.DataGateway

// View model of the device info screen (ProviderSwitch 1).
class DeviceViewModel(val repository: DataGateway, context: Context) : ViewModel() {

    // The device's identity as label -> value.
    suspend fun getDeviceInfo(): Map<String, String> = linkedMapOf(
        "Brand" to Build.BRAND,
        "Model" to Build.MODEL,
        "Android version" to Build.VERSION.RELEASE
    )
}
