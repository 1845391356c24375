/*
 * Persists strings and booleans in one private SharedPreferences file named "session", reached
 * through a lazily created shared instance. Each call opens the file from the Context it is given,
 * and writes use apply, so reads see a value at once while the disk write happens later.
 */
package com.elvatia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

/**
 * Key/value session store backed by SharedPreferences. get returns null for a key never saved.
 */
public class SessionHandler {

    private static final String PREF_NAME = "session";
    private static SessionHandler instance;

    public static SessionHandler getInstance() {
        if (instance == null) {
            instance = new SessionHandler();
        }
        return instance;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(Context context, String key) {
        // A missing key reads as false, so it cannot be told apart from a saved false.
        return prefs(context).getBoolean(key, false);
    }

    public void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /**
     * Removes every key except the given ones.
     */
    public void clear(Context context, String... keep) {
        List<String> kept = Arrays.asList(keep);
        SharedPreferences.Editor editor = prefs(context).edit();
        // Removals queue on one editor and are applied together after the loop; with no keep
        // arguments, every key is removed.
        for (String key : prefs(context).getAll().keySet()) {
            if (!kept.contains(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
