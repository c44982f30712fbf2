/*
 * Implements the Room database for a single custom_preset table at schema version 2.
 * createOpenHelper wires up a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, passing each event on to the registered mCallbacks. createInvalidationTracker tells Room
 * which table to watch for changes. The DAO is built on first request and then reused for the life
 * of this database object. clearAllTables wipes the one table and compacts the file, and it must
 * not run on the main thread.
 */
package com.pribemex.equalizer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.preset.data.dao.CustomPresetDao;
import app.preset.data.dao.CustomPresetDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    private volatile CustomPresetDao _customPresetDAO;

    @Override
    public void clearAllTables() {
        // Rejects calls made on the main thread, because the delete, checkpoint and vacuum below
        // block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `custom_preset`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally means a failed DELETE rolls back, instead of
            // leaving the connection inside an open transaction.
            super.endTransaction();
            // Flushes the write-ahead log into the main database file before compaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer caller
            // still holds one open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // There are no shadow tables or views, so only custom_preset is tracked, and its observers
        // are notified after writes to it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "custom_preset");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version. Room compares it with the version
        // stored in the file to decide whether a migration is needed.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(2) {

                    @Override
                    public void createAllTables(SupportSQLiteDatabase database) {
                        // These columns must match the TableInfo built in onValidateSchema
                        // exactly, or opening the file fails validation.
                        database.execSQL(
                                "CREATE TABLE IF NOT EXISTS `custom_preset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_name` TEXT, `vir_slider` INTEGER, `bb_slider` INTEGER, `loud_slider` REAL, `slider` TEXT, `spinner_pos` INTEGER, `vir_switch` INTEGER, `bb_switch` INTEGER, `loud_switch` INTEGER, `eq_switch` INTEGER, `is_custom_selected` INTEGER)");
                        database.execSQL(
                                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // Stores the same identity hash that is passed to RoomOpenHelper below.
                        // Room compares the two on each open, so the schema cannot be edited here
                        // without keeping both strings in step.
                        database.execSQL(
                                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29c70c616f2828bcaeb7a704793d7dd4')");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase database) {
                        // Used when Room falls back to destructive migration: the table is
                        // dropped, then each callback is told through onDestructiveMigration.
                        database.execSQL("DROP TABLE IF EXISTS `custom_preset`");
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i)
                                        .onDestructiveMigration(database);
                            }
                        }
                    }

                    @Override
                    public void onCreate(SupportSQLiteDatabase database) {
                        if (AppDatabase_Impl.this.mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase database) {
                        // The database reference and the invalidation tracker are set before the
                        // callbacks run, so a callback's onOpen can already query and observe
                        // tables.
                        mDatabase = database;
                        internalInitInvalidationTracker(database);
                        if (mCallbacks != null) {
                            int size = AppDatabase_Impl.this.mCallbacks.size();
                            for (int i = 0; i < size; i++) {
                                AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                            }
                        }
                    }

                    @Override
                    public void onPreMigrate(SupportSQLiteDatabase database) {
                        // Removes any FTS content-sync triggers Room installed, so that migration
                        // statements can alter tables freely.
                        DBUtil.dropFtsSyncTriggers(database);
                    }

                    @Override
                    public void onPostMigrate(SupportSQLiteDatabase database) {
                    }

                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(
                            SupportSQLiteDatabase database) {
                        HashMap<String, TableInfo.Column> _columnsCustomPreset = new HashMap<>(12);
                        // The Column arguments are name, type, not-null flag, primary-key
                        // position, default value and creation source. Only id is NOT NULL and is
                        // primary-key column 1; the rest are nullable with position 0.
                        _columnsCustomPreset.put("id",
                                new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsCustomPreset.put("preset_name",
                                new TableInfo.Column("preset_name", "TEXT", false, 0, null, 1));
                        _columnsCustomPreset.put("vir_slider",
                                new TableInfo.Column("vir_slider", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("bb_slider",
                                new TableInfo.Column("bb_slider", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("loud_slider",
                                new TableInfo.Column("loud_slider", "REAL", false, 0, null, 1));
                        _columnsCustomPreset.put("slider",
                                new TableInfo.Column("slider", "TEXT", false, 0, null, 1));
                        _columnsCustomPreset.put("spinner_pos",
                                new TableInfo.Column("spinner_pos", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("vir_switch",
                                new TableInfo.Column("vir_switch", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("bb_switch",
                                new TableInfo.Column("bb_switch", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("loud_switch",
                                new TableInfo.Column("loud_switch", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("eq_switch",
                                new TableInfo.Column("eq_switch", "INTEGER", false, 0, null, 1));
                        _columnsCustomPreset.put("is_custom_selected",
                                new TableInfo.Column("is_custom_selected", "INTEGER", false, 0,
                                        null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysCustomPreset = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesCustomPreset = new HashSet<>(0);
                        TableInfo _infoCustomPreset = new TableInfo("custom_preset",
                                _columnsCustomPreset, _foreignKeysCustomPreset,
                                _indicesCustomPreset);
                        // Reads the live table's columns, foreign keys and indices from the open
                        // file so they can be compared.
                        TableInfo _existingCustomPreset =
                                TableInfo.read(database, "custom_preset");
                        // Any difference fails validation with an expected-versus-found message.
                        // For example, a file whose loud_slider column was INTEGER instead of REAL
                        // would not be equal here, and Room then refuses to open the database.
                        if (!_infoCustomPreset.equals(_existingCustomPreset)) {
                            return new RoomOpenHelper.ValidationResult(false,
                                    "custom_preset(com.pribemex.equalizer.model.CustomPreset).\n Expected:\n"
                                            + _infoCustomPreset + "\n Found:\n"
                                            + _existingCustomPreset);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "29c70c616f2828bcaeb7a704793d7dd4", "170d9116ef2b1526091bef11a3695333");
        // The helper configuration carries the file name and the RoomOpenHelper callback, and the
        // configured factory builds the concrete SQLite helper from it.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public CustomPresetDao customPresetDao() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null check inside the lock stops two threads from each constructing a DAO.
        if (_customPresetDAO != null) {
            return _customPresetDAO;
        } else {
            synchronized (this) {
                if (_customPresetDAO == null) {
                    _customPresetDAO = new CustomPresetDaoImpl(this);
                }
                return _customPresetDAO;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converterMap = new HashMap<>();
        // Room uses this map to check that every converter the DAO needs was supplied to the
        // builder; the list itself comes from CustomPresetDaoImpl.
        converterMap.put(CustomPresetDao.class, CustomPresetDaoImpl.getTypeConverters());
        return converterMap;
    }
}
