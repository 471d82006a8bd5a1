// Stand-in for MMKV (com.tencent.mmkv), whose served AAR needs native code: the same calls kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;
    private static MMKV sDefault;
    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static synchronized String initialize(Context context) {
        sContext = context.getApplicationContext();
        sDefault = null;
        return sContext.getFilesDir() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        // Values are kept in this SharedPreferences file and not in MMKV's own storage under the
        // directory that initialize returns, so anything the real library stored there is not
        // read.
        if (sDefault == null) sDefault = new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        return sDefault;
    }

    public boolean encode(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        mPrefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return mPrefs.contains(key) ? Double.longBitsToDouble(mPrefs.getLong(key, 0)) : defaultValue;
    }

    public void removeValueForKey(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
