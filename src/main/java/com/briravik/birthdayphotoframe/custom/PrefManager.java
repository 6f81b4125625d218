package com.briravik.birthdayphotoframe.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over one private SharedPreferences file; every setter and remove commits synchronously
 * on the calling thread.
 */
public class PrefManager {

    public static final String PREF_NAME = "BirthdayPhotoPreference";

    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public int counter = 0;
    public Context context;

    public PrefManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // One editor is kept for the object's whole life and shared by all setters, so pending
        // puts from any setter go out with the next commit.
        editor = pref.edit();
    }

    public boolean getBoolean(String str, Boolean z) {
        // Passing a null Boolean as the default throws when it is unboxed.
        return this.pref.getBoolean(str, z);
    }

    public int getInt(String str, int i) {
        return this.pref.getInt(str, i);
    }

    public String getString(String str, String str2) {
        return this.pref.getString(str, str2);
    }

    public void remove(String str) {
        // The contains check skips a disk commit when the key is already absent.
        if (this.pref.contains(str)) {
            this.editor.remove(str);
            this.editor.commit();
        }
    }

    public void setBoolean(String str, Boolean z) {
        this.editor.putBoolean(str, z);
        this.editor.commit();
    }

    public void setInt(String str, int i) {
        this.editor.putInt(str, i);
        this.editor.commit();
    }

    public void setString(String str, String str2) {
        this.editor.putString(str, str2);
        this.editor.commit();
    }


}
