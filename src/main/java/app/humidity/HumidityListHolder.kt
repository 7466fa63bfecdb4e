package app.humidity

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ui.actions.DataGateway

/** Provided by the view-model factory; no calibration screen uses it. */
class HumidityListHolder(@JvmField val repository: DataGateway, context: Context) : ViewModel()
