/*
 * Minimal response holding one read-only Integer ret, which stays null if never set.
 */
package com.dalsarex.eduol.entity;

import java.io.Serializable;

public class ResultBean implements Serializable {
    private Integer ret;

    public Integer getRet() {
        return ret;
    }
}
