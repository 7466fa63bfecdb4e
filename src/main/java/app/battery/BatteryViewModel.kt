package app.battery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

// View model of the battery screen (ProviderSwitch 2): the charge level in percent and the
// battery's rows (label -> value), as BatteryMonitor last read them.
class BatteryViewModel : ViewModel() {
    val level = MutableLiveData<Int>()
    val energy = MutableLiveData<List<Pair<String, String>>>()
}
