/*
 * Serializable pair of an encrypted token string and a public key string. Both getters return an
 * empty string in place of null, and the setters store values unchanged.
 */
package com.dalsarex.eduol.entity.personal;

import java.io.Serializable;

public class UserToken implements Serializable {

    private String encryptToken;
    private String publicKey;

    public String getEncryptToken() {
        return encryptToken == null ? "" : encryptToken;
    }

    public void setEncryptToken(String encryptToken) {
        this.encryptToken = encryptToken;
    }

    public String getPublicKey() {
        return publicKey == null ? "" : publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
