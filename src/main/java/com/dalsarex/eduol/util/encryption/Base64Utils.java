/*
 * Base64 helpers built on java.util.Base64.
 */
package com.dalsarex.eduol.util.encryption;

import java.util.Base64;

/**
 * Base64 编码、解码
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    // 忽略换行
    public static byte[] decode(String str) {
        // The MIME decoder skips characters outside the alphabet, so wrapped text decodes too.
        return Base64.getMimeDecoder().decode(str);
    }
}
