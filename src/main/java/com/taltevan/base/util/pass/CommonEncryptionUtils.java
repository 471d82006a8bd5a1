package com.taltevan.base.util.pass;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数与返回数据的加解密.
 */
public class CommonEncryptionUtils {
    // AES/ECB/PKCS5Padding + Base64, the scheme MyUtils.encrypt uses; the key is a placeholder like the app's other ids
    private static final String AES_KEY = "YOUR_AES_KEY_128";

    /**
     * Returns a new mutable map of the request parameters as text, in the caller's order; callers
     * read it as Map<String, String> or Map<String, Object>. A null value is left out, since a form
     * field cannot carry it.
     */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> getEncryptionMap(Map params) {
        Map<String, T> map = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : ((Map<String, ?>) params).entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), (T) String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    /**
     * 解密返回的 data 字段
     */
    public static String decryptAES(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("decryptAES", e);
        }
    }
}
