/*
 * Keeps one Room database of custom presets for the whole process. getDatabase builds it on first
 * request while holding the companion's lock, then returns the same one. setInstance can replace
 * or clear it. After it is cleared with null, the next getDatabase builds a new one.
 */
package com.pribemex.equalizer.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.common.ArrayConverter
import app.preset.data.dao.CustomPresetDao
import preset.db.CustomPreset

/**
 * Preset slider arrays (int[]) are stored through ArrayConverter.
 */
@Database(entities = [CustomPreset::class], version = 2)
@TypeConverters(ArrayConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun customPresetDao(): CustomPresetDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        val instance: AppDatabase?
            get() = INSTANCE

        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (instance == null) {
                // The application context is used so the shared database keeps no reference to the
                // Activity or Fragment context it was given.
                setInstance(
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java, "custom_preset"
                    ).build()
                )
            }
            return instance as AppDatabase
        }

        fun setInstance(database: AppDatabase?) {
            INSTANCE = database
        }
    }
}
