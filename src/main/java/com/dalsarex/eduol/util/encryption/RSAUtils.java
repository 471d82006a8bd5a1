/*
 * Encrypts a string with the RSA public key read from the app cache and returns Base64 text.
 */
package com.dalsarex.eduol.util.encryption;

import android.util.Base64;

import com.dalsarex.eduol.util.ACacheUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 签名: 用 getTokenNoLogin 返回并缓存的 publicKey (X.509, Base64) 加密.
 */
public class RSAUtils {

    public static String encryptByPublicKey(String data) throws Exception {
        // The cached value must be Base64 of an X.509-encoded public key; a malformed key makes
        // this method throw.
        byte[] key = Base64.decode(ACacheUtils.getInstance().aCache.getAsString("publicKey"), Base64.NO_WRAP);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding caps the input at key size minus 11 bytes, for example 245 UTF-8 bytes
        // for a 2048-bit key, and longer data makes doFinal throw; the output has no line breaks.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
