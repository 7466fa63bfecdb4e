package app.sync

import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AppSectionFlow(private val mode: Int, private val saver: AppDataSaver, private val model: Any?) {
    fun toFlow() : Flow<Any> {
        return flow {
            emit(ExecState.LOADING)
            // Mode 0 expects an AppSectionModel and any other mode a SensorModel; a null or
            // mismatched model throws during collection, after LOADING.
            val result = when(mode) {
                0 -> {
                    saver.saveAppSection(model as AppSectionModel)
                }
                else -> {
                    saver.saveSensor(model as SensorModel)
                }
            }
            emit(result)
            emit(ExecState.FINISHED)
        }
    }
}
