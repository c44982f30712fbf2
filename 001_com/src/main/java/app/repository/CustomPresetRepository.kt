/*
 * Gives UI code access to custom presets: reads are LiveData taken from the DAO each time a
 * property is read, and writes are launched in GlobalScope, so callers return at once and are not
 * told when a write finishes.
 */
package app.repository

import android.app.Application
import androidx.lifecycle.LiveData
import app.preset.data.dao.CustomPresetDao
import preset.db.CustomPreset
import com.pribemex.equalizer.db.AppDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CustomPresetRepository(application: Application) {

    /**
     * Both are lazy, so the Room database is first opened on the first read or write, not when the
     * repository is constructed.
     */
    private val database: AppDatabase by lazy { AppDatabase.getDatabase(application) }
    private val dao: CustomPresetDao by lazy { database.customPresetDao() }

    val presets: LiveData<List<CustomPreset>>
        get() = dao.getPresets()
    val presetNames: LiveData<List<String>>
        get() = dao.getPresetNames()


    fun delete(customPreset: CustomPreset) {
        GlobalScope.launch {
            dao.delete(customPreset)
        }
    }

    fun insert(customPreset: CustomPreset) {
        GlobalScope.launch {
            dao.insert(customPreset)
        }
    }


}
