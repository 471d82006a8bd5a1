/*
 * Reads and writes a few app values in the default MMKV store through a lazily created singleton.
 * It keeps no state of its own; each call fetches the default instance again.
 */
package com.dalsarex.eduol.util;

import com.taltevan.base.common.BaseConstant;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存取：推送 token、OPPO 推送状态、签到、定位
 */
public class MMKVUtils {
    private static MMKVUtils mMMKVUtils;

    public static MMKVUtils getInstance() {
        if (mMMKVUtils == null) {
            synchronized (MMKVUtils.class) {
                if (mMMKVUtils == null) mMMKVUtils = new MMKVUtils();
            }
        }
        return mMMKVUtils;
    }

    private MMKV kv() {
        // MMKV.initialize must have run first, as it does in SdkUtls.initSdk, or this call fails.
        return MMKV.defaultMMKV();
    }

    public void remove(String key) {
        // Takes the raw key, such as DeviceToken or IsSign.
        kv().removeValueForKey(key);
    }

    public String getDeviceToken() {
        // Unset keys read back as an empty string.
        return kv().decodeString("DeviceToken", "");
    }

    public void setDeviceToken(String token) {
        kv().encode("DeviceToken", token);
    }

    public String getOppoState() {
        return kv().decodeString("OppoState", "");
    }

    public void setOppoState(String state) {
        kv().encode("OppoState", state);
    }

    // 今天是否已签到，"1" 为已签到
    public String getIsSign() {
        return kv().decodeString("IsSign", "");
    }

    public void setIsSign(String isSign) {
        kv().encode("IsSign", isSign);
    }

    public void setLocationCityName(String name) {
        kv().encode(BaseConstant.MMKV_LOCATION_CITY_NAME, name);
    }

    public void setLatAndLng(double lat, double lng) {
        // The coordinates are stored under two keys, which getLat and getLng read separately.
        kv().encode(BaseConstant.MMKV_LOCATION_LAT, lat);
        kv().encode(BaseConstant.MMKV_LOCATION_LNG, lng);
    }

    // 未定位时为 0
    public double getLat() {
        return kv().decodeDouble(BaseConstant.MMKV_LOCATION_LAT, 0);
    }

    public double getLng() {
        return kv().decodeDouble(BaseConstant.MMKV_LOCATION_LNG, 0);
    }
}
