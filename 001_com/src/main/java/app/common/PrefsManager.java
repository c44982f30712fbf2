/*
 * Wraps the app's default SharedPreferences with typed getters and setters for booleans, strings,
 * floats and ints. Companion.getOrCreateInstance builds one shared PrefsManager from the
 * application context on its first call and stores it in the static instance field, so later calls
 * reuse it. getInstance returns null until that first call. Each put opens an editor and applies
 * one change, which is visible in memory at once and written to disk later.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsManager {
    /**
     * These are the package's default preferences, so every PrefsManager built from any context of
     * the app reads and writes the same store.
     */
    public final SharedPreferences prefs;
    public final static Companion companion = new Companion();
    public static PrefsManager instance;

    public PrefsManager(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkExpressionValueIsNotNull(defaultSharedPreferences, "PreferenceManager.getDef…haredPreferences(context)");
        this.prefs = defaultSharedPreferences;
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply returns at once, and a read right after it sees the new value even while the disk
        // write is still pending.
        editor.apply();
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getBoolean(key, defaultValue);
    }

    public final void putString(String key, String value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(value, "value");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final String getString(String key, String defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        // String.valueOf turns a null result into the text "null", so this method never returns
        // null to its callers.
        return String.valueOf(prefs.getString(key, defaultValue));
    }

    public final void putFloat(String key, float value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public final float getFloat(String key, float defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getFloat(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final int getInt(String key, int defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return prefs.getInt(key, defaultValue);
    }

    public static final class Companion {
        public final PrefsManager getOrCreateInstance(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            if (getInstance() == null) {
                // Storing the application context instead of the caller's context keeps the
                // long-lived instance from holding an Activity after it is destroyed.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                setInstance(new PrefsManager(applicationContext));
            }
            return getInstance();
        }
    }

    public final static PrefsManager getInstance() {
        return instance;
    }

    public final static void setInstance(PrefsManager prefsManager) {
        instance = prefsManager;
    }
}
