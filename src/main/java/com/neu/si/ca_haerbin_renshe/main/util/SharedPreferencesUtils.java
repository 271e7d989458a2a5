/*
 * Reads and writes long and string values in one private SharedPreferences file through a lazily
 * created singleton. Each call looks the file up again from the given context.
 */
package com.neu.si.ca_haerbin_renshe.main.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static SharedPreferencesUtils sharedPreferencesUtils;

    private SharedPreferencesUtils() {

    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // Every key shares this one file name, so keys must be unique across callers.
        return context.getSharedPreferences("com.neusoft.si.base." + "Time",
                Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils getInstance() {
        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils();
        }
        return sharedPreferencesUtils;
    }

    public void setValue(Context context, String mapping, long object) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(mapping, object);
        // apply() queues the disk write asynchronously, but later reads see the new value at once.
        editor.apply();
    }

    public void setValue(Context context, String mapping, String object) {
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(mapping, object);
        editor.apply();
    }

    public Long getLongValue(Context context, String mapping) {
        SharedPreferences sp = getSharedPreferences(context);
        // A missing key reads as 0; a key stored as a string throws ClassCastException here.
        return sp.getLong(mapping, 0);
    }

    public String getStringValue(Context context, String mapping) {
        SharedPreferences sp = getSharedPreferences(context);
        // A missing key reads as an empty string.
        return sp.getString(mapping, "");
    }
}
