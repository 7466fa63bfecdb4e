package com.utils.antivirustoolkit.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.utils.antivirustoolkit.data.models.AppSectionModel;
import com.utils.antivirustoolkit.data.models.SensorModel;

/**
 * The app's local database "AppDb": section alerts and sensor calibration states.
 */
@Database(entities = {AppSectionModel.class, SensorModel.class}, version = 1, exportSchema = false)
public abstract class DataBase extends RoomDatabase {
    public abstract SectionDao sectionDao();

    public abstract SensorDao sensorDao();
}
