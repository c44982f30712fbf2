/*
 * Implements CustomPresetDao over a RoomDatabase. The constructor builds two adapters once: one
 * binds a CustomPreset to the twelve parameters of an INSERT, the other binds only its id to a
 * DELETE. insert and delete each run their adapter inside a transaction on the shared database.
 * Both reads go through liveQuery, which hands the invalidation tracker a Callable so the rows are
 * queried again after each change to custom_preset. readPreset and the read helpers turn each
 * cursor row back into a CustomPreset, and a NULL column becomes a null field.
 */
package app.preset.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.ArrayConverter;
import preset.db.CustomPreset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over the custom_preset table that AppDatabase_Impl creates. Values are bound as
 * parameters; the slider column holds the int[] as the JSON text of ArrayConverter.
 */
public final class CustomPresetDaoImpl implements CustomPresetDao {
    /**
     * The one database behind the adapters, the transactions and the invalidation tracker used by
     * liveQuery.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CustomPreset> __insertionAdapterOfCustomPreset;

    /**
     * Used by both bind and readPreset, so a slider array written as JSON is read back by the same
     * converter.
     */
    private final ArrayConverter __arrayConverter = new ArrayConverter();

    /**
     * Matches rows on id alone; the other fields of the preset passed to delete play no part.
     */
    private final EntityDeletionOrUpdateAdapter<CustomPreset> __deletionAdapterOfCustomPreset;

    public CustomPresetDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The parameter positions in bind follow the column order in createQuery, so adding or
        // moving a column means changing both together.
        this.__insertionAdapterOfCustomPreset = new EntityInsertionAdapter<CustomPreset>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL, so AUTOINCREMENT picks the next one.
                return "INSERT OR ABORT INTO `custom_preset` (`id`,`preset_name`,`vir_slider`,`bb_slider`,`loud_slider`,`slider`,`spinner_pos`,`vir_switch`,`bb_switch`,`loud_switch`,`eq_switch`,`is_custom_selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomPreset value) {
                // Position 1 is id; createQuery turns a value of 0 into NULL, which lets a new
                // preset get a fresh id.
                stmt.bindLong(1, value.getId());
                bindText(stmt, 2, value.getPresetName());
                bindInteger(stmt, 3, value.getVirSlider());
                bindInteger(stmt, 4, value.getBbSlider());
                // loud_slider is a nullable Float: it is bound as a double so its fraction is
                // kept, and null is bound as NULL.
                if (value.getVolumeSlider() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindDouble(5, value.getVolumeSlider());
                }
                // A null array is stored as NULL rather than converted, and readPreset checks
                // isNull before it decodes.
                bindText(stmt, 6, value.getSlider() == null ? null
                        : __arrayConverter.intArrayToJson(value.getSlider()));
                bindInteger(stmt, 7, value.getSpinnerPos());
                // The five switches are stored as 1 or 0, or NULL when unset; readBoolean reads
                // any non-zero value back as true.
                bindBoolean(stmt, 8, value.getVirSwitch());
                bindBoolean(stmt, 9, value.getBbSwitch());
                bindBoolean(stmt, 10, value.getVolumeSwitch());
                bindBoolean(stmt, 11, value.getEqSwitch());
                bindBoolean(stmt, 12, value.getIsCustomSelected());
            }
        };
        // An id that matches no row deletes nothing and raises no error.
        this.__deletionAdapterOfCustomPreset = new EntityDeletionOrUpdateAdapter<CustomPreset>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `custom_preset` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CustomPreset value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insert(CustomPreset customPreset) {
        // Room's guard against calling this blocking method inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert all or nothing. If INSERT OR ABORT fails,
        // setTransactionSuccessful is never reached, so endTransaction in finally rolls back and
        // the exception still propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCustomPreset.insert(customPreset);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(CustomPreset customPreset) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE; the count of deleted rows is not passed
            // back to the caller.
            __deletionAdapterOfCustomPreset.handle(customPreset);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<CustomPreset>> getPresets() {
        // Every row of SELECT * is turned into one CustomPreset by readPreset.
        return liveQuery("SELECT * FROM custom_preset ORDER BY id", this::readPreset);
    }

    @Override
    public LiveData<List<String>> getPresetNames() {
        // The query selects a single column, so index 0 is preset_name. A NULL name becomes a null
        // entry, which keeps the list the same length as the table.
        return liveQuery("SELECT preset_name FROM custom_preset ORDER BY id",
                _cursor -> _cursor.isNull(0) ? null : _cursor.getString(0));
    }

    /**
     * Turns the row the cursor is on into one element. liveQuery moves the cursor, so a reader
     * must not.
     */
    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    /**
     * A query of the custom_preset table whose result is read again after each change to it.
     */
    private <T> LiveData<List<T>> liveQuery(String sql, RowReader<T> rowReader) {
        // The queries take no bind arguments, so the count is 0. The statement is acquired once
        // and reused each time the LiveData reruns the query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // The table array tells the tracker which changes make the query run again; false means
        // the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"custom_preset"}, false,
                new Callable<List<T>>() {
                    @Override
                    public List<T> call() {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            // The list is sized from the row count. An empty table gives an empty
                            // list, not null.
                            final List<T> _result = new ArrayList<>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                _result.add(rowReader.read(_cursor));
                            }
                            return _result;
                        } finally {
                            // Closed in finally so the cursor is released even when a row reader
                            // throws.
                            _cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        // Returns the acquired statement to Room once the Callable is garbage
                        // collected.
                        _statement.release();
                    }
                });
    }

    private CustomPreset readPreset(Cursor _cursor) {
        // Columns are found by name, so the column order of SELECT * does not matter; a missing
        // column makes getColumnIndexOrThrow throw.
        final int _cursorIndexOfSlider = CursorUtil.getColumnIndexOrThrow(_cursor, "slider");
        final int _cursorIndexOfVolumeSlider = CursorUtil.getColumnIndexOrThrow(_cursor, "loud_slider");
        final int _cursorIndexOfPresetName = CursorUtil.getColumnIndexOrThrow(_cursor, "preset_name");
        // The arguments follow the same field order as the insert bindings: id, name, vir, bb,
        // loud, slider, spinner position, then the vir, bb, loud, eq and custom-selected switches.
        return new CustomPreset(
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                _cursor.isNull(_cursorIndexOfPresetName) ? null : _cursor.getString(_cursorIndexOfPresetName),
                readInteger(_cursor, "vir_slider"),
                readInteger(_cursor, "bb_slider"),
                _cursor.isNull(_cursorIndexOfVolumeSlider) ? null : _cursor.getFloat(_cursorIndexOfVolumeSlider),
                _cursor.isNull(_cursorIndexOfSlider) ? null
                        : __arrayConverter.jsonToIntArray(_cursor.getString(_cursorIndexOfSlider)),
                readInteger(_cursor, "spinner_pos"),
                readBoolean(_cursor, "vir_switch"),
                readBoolean(_cursor, "bb_switch"),
                readBoolean(_cursor, "loud_switch"),
                readBoolean(_cursor, "eq_switch"),
                readBoolean(_cursor, "is_custom_selected"));
    }

    /**
     * ArrayConverter is a plain @TypeConverters class, so Room needs none handed in.
     */
    public static List<Class<?>> getTypeConverters() {
        return Collections.emptyList();
    }

    /**
     * This helper and the two that follow bind SQL NULL for a null value, so an unset field stays
     * NULL in the row.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static void bindInteger(SupportSQLiteStatement stmt, int index, Integer value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    private static void bindBoolean(SupportSQLiteStatement stmt, int index, Boolean value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value ? 1 : 0);
        }
    }

    /**
     * Checks isNull first, because getInt alone would read a NULL as 0 and the field could no
     * longer tell unset from zero.
     */
    private static Integer readInteger(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Boolean readBoolean(Cursor cursor, String column) {
        final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }
}
