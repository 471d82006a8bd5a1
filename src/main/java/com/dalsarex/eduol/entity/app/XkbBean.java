/*
 * Holds a single coin balance as a read-only int, 0 when absent.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

public class XkbBean implements Serializable {
    private int xkwMoney;

    public int getXkwMoney() {
        return xkwMoney;
    }
}
