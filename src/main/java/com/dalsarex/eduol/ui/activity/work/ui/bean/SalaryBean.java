/*
 * Read-only salary bounds kept as two ints; nothing here checks that start is below end.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 薪资范围（K），0 表示不限
 */
public class SalaryBean implements Serializable {
    private int startSalary;
    private int endSalary;

    public int getStartSalary() {
        return startSalary;
    }

    public int getEndSalary() {
        return endSalary;
    }
}
