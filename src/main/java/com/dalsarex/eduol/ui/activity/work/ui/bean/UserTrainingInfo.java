/*
 * Read-only training entry with a name, kcname and a checked flag; checked has no setter, so it
 * stays as loaded.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 简历中的培训经历
 */
public class UserTrainingInfo implements Serializable {
    private String name;
    private String kcname;
    private boolean checked;

    public String getName() {
        return name;
    }

    public String getKcname() {
        return kcname;
    }

    public boolean isChecked() {
        return checked;
    }
}
