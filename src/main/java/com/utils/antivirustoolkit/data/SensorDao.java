package com.utils.antivirustoolkit.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RoomDatabase;

import com.utils.antivirustoolkit.data.models.SensorModel;

import java.util.List;

/**
 * Saves sensor rows; a row saved again replaces the one with the same sensor.
 */
@Dao
public abstract class SensorDao {
    public final RoomDatabase database;

    public SensorDao(RoomDatabase database) {
        this.database = database;
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SensorModel sensor);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<SensorModel> sensors);
}
