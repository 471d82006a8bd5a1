/*
 * Reads and writes the private "question_setting" preferences through a lazily created singleton.
 * The static SetStoredData overloads write each value at once with a fresh editor. setNightMode
 * and setCurSkin instead queue values on one shared editor that only commitEditor applies, so
 * chain the setters and end with commitEditor().
 */
package com.dalsarex.eduol.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsarex.eduol.base.BaseApplication;

/**
 * 做题设置：字号等存取，夜间模式与皮肤名；set 之后 commitEditor 才写入
 */
public class SPUtils {
    private static SPUtils mSPUtils;
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    private SPUtils() {
        sp = BaseApplication.getApplication().getSharedPreferences("question_setting", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static SPUtils getInstance() {
        if (mSPUtils == null) {
            synchronized (SPUtils.class) {
                if (mSPUtils == null) mSPUtils = new SPUtils();
            }
        }
        return mSPUtils;
    }

    // 没存过时为 ""
    public static String GetStoredData(String key) {
        return getInstance().sp.getString(key, "");
    }

    public static void SetStoredData(String key, String value) {
        getInstance().sp.edit().putString(key, value).apply();
    }

    public static void SetStoredData(String key, float value) {
        getInstance().sp.edit().putFloat(key, value).apply();
    }

    /**
     * Reads the stored value, so a setNightMode not yet followed by commitEditor is not seen here.
     */
    public boolean getNightMode() {
        return sp.getBoolean("NightMode", false);
    }

    public SPUtils setNightMode(boolean nightMode) {
        editor.putBoolean("NightMode", nightMode);
        return this;
    }

    public SPUtils setCurSkin(String skinName) {
        editor.putString("CurSkin", skinName);
        return this;
    }

    public void commitEditor() {
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }
}
