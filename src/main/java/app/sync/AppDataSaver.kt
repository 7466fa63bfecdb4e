/*
 * Stores app sections and sensors through the DAOs of an assigned DataBase, singly or as lists;
 * each suspend method inserts, then returns a new Result made without the insert's outcome.
 */
package app.sync

import com.utils.antivirustoolkit.data.DataBase
import com.utils.antivirustoolkit.data.models.AppSectionModel
import com.utils.antivirustoolkit.data.models.SensorModel

class AppDataSaver {

    /**
     * Must be set before any save call, or the lateinit access throws.
     */
    lateinit var database: DataBase

    suspend fun saveAppSection(section: AppSectionModel) : Result {
        database.sectionDao().insert(section)
        return Result()
    }

    suspend fun saveSensor(sensor: SensorModel) : Result {
        database.sensorDao().insert(sensor)
        return Result()
    }
    suspend fun saveAppSections(sections: List<AppSectionModel>) : Result {
        database.sectionDao().insert(sections)
        return Result()
    }

    suspend fun saveSensors(sensors: List<SensorModel>) : Result {
        database.sensorDao().insert(sensors)
        return Result()
    }


}
