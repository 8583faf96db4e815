/*
 * Reads and writes single booleans in private SharedPreferences files chosen by name.
 */
package syvitor.util.util;

import android.content.Context;

public class SharedPreferencesUtil {
    //读取布尔值,未保存时为 false
    public static boolean GetBooleanData(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    //保存布尔值
    public static void SaveBooleanData(Context context, String name, String key, boolean value) {
        // apply() updates memory at once and writes to disk later, so a read right after it sees
        // the value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
