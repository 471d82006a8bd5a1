/*
 * Static helpers over the private "config" preferences file, reopened by name from the given
 * context on each call; every write uses apply().
 */
package com.dalsarex.eduol.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置开关、城市 id 和字符串列表的存取
 */
public class SharedPreferencesUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    // 没存过时为 false
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * Returns 0 when the key has never been stored.
     */
    public static int getCityID(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    // 列表以 JSON 存
    public static void saveStringList(Context context, String key, List<String> list) {
        sp(context).edit().putString(key, new Gson().toJson(list)).apply();
    }

    // 没存过时为空列表（可修改）
    public static List<String> getStringList(Context context, String key) {
        // The TypeToken makes Gson build an ArrayList<String>. Saving a null list stores "null",
        // which Gson reads back as null and this method turns into an empty list.
        List<String> list = new Gson().fromJson(sp(context).getString(key, "[]"), new TypeToken<ArrayList<String>>() {
        }.getType());
        return list != null ? list : new ArrayList<>();
    }
}
