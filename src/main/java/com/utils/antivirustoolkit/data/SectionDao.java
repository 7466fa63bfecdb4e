package com.utils.antivirustoolkit.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.RoomDatabase;

import com.utils.antivirustoolkit.data.models.AppSectionModel;

import java.util.List;

/**
 * Saves section rows; a row saved again replaces the one with the same section.
 */
@Dao
public abstract class SectionDao {
    public final RoomDatabase db;

    public SectionDao(RoomDatabase db) {
        this.db = db;
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(AppSectionModel section);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<AppSectionModel> sections);
}
