/*
 * Runs a batch save as a Flow that emits LOADING, the saver's Result, then FINISHED; mode 0 saves
 * the list as app sections, any other mode as sensors.
 */
package app.sync

import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SectionListFlow(val mode: Int, val saver: AppDataSaver, val list: List<*>) {
    fun toFlow() : Flow<Any> {
        // Cold flow, so each collection repeats the insert.
        return flow {
            emit(ExecState.LOADING)
            val result = when(mode) {
                0 -> {
                    saver.saveAppSections(list as List<AppSectionModel>)
                }
                else -> {
                    saver.saveSensors(list as List<SensorModel>)
                }
            }
            emit(result)
            emit(ExecState.FINISHED)
        }
    }
}
