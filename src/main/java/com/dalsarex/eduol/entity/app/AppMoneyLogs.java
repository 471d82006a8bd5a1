/*
 * One coin log row: a title, an Integer amount that can be null, and the time kept as a string.
 */
package com.dalsarex.eduol.entity.app;

import java.io.Serializable;

/**
 * 学考币明细
 */
public class AppMoneyLogs implements Serializable {
    private String title;
    private Integer xkwMoney;
    private String dtime;

    public String getTitle() {
        return title;
    }

    public Integer getXkwMoney() {
        return xkwMoney;
    }

    public String getDtime() {
        return dtime;
    }
}
