package app.sync

import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppSectionFlow(private val mode: Int, private val sync: AppDataSaver, private val registerModel: Any?) {
    fun toFlow() : Flow<Any> {
        return flow {
            emit(ExecState.LOADING)
            // Mode 0 expects an AppSectionModel and any other mode a SensorModel; a null or
            // mismatched registerModel throws during collection, after LOADING.
            val result = when(mode) {
                0 -> {
                    sync.saveAppSection(registerModel as AppSectionModel)
                }
                else -> {
                    sync.saveSensor(registerModel as SensorModel)
                }
            }
            emit(result)
            emit(ExecState.FINISHED)
        }
    }
}
