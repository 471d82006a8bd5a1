/*
 * Response status holder exposing a success flag and an int code, both read-only.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

public class MiGlobalBean implements Serializable {
    private boolean success;
    private int code;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }
}
