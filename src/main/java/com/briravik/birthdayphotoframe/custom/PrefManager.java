/*
 * Wraps one private SharedPreferences file with typed getters and setters. Every setter, and
 * remove, writes through the single editor created in the constructor and commits synchronously,
 * so the value is stored when the call returns.
 */
package com.briravik.birthdayphotoframe.custom;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    public static final String PREF_NAME = "BirthdayPhotoPreference";

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public int counter = 0;
    public Context context;

    public PrefManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is reused for all writes; each write commits on its own.
        editor = pref.edit();
    }

    /**
     * The Boolean default is unboxed, so passing null throws a NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        return this.pref.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return this.pref.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.pref.getString(key, defaultValue);
    }

    public void remove(String key) {
        // A key that is absent leaves the file untouched, with no commit.
        if (this.pref.contains(key)) {
            this.editor.remove(key);
            this.editor.commit();
        }
    }

    /**
     * As with getBoolean, a null value throws on unboxing before anything is written.
     */
    public void setBoolean(String key, Boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public void setInt(String key, int value) {
        this.editor.putInt(key, value);
        this.editor.commit();
    }

    public void setString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }


}
