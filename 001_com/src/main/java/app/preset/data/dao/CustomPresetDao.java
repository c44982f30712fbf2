package app.preset.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import preset.db.CustomPreset;

import java.util.List;

/**
 * Presets in the custom_preset table. The LiveData queries follow later changes to the table;
 * insert and delete block, so they run off the main thread.
 */
@Dao
public interface CustomPresetDao {
    @Query("SELECT * FROM custom_preset ORDER BY id")
    LiveData<List<CustomPreset>> getPresets();

    @Query("SELECT preset_name FROM custom_preset ORDER BY id")
    LiveData<List<String>> getPresetNames();

    @Insert
    void insert(CustomPreset customPreset);

    @Delete
    void delete(CustomPreset customPreset);
}
