/*
 * A certificate option whose checked flag is its only writable field, so a picker can mark
 * selections in place while id and name stay as loaded.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 可选的证书
 */
public class ResumeCertificateInfo implements Serializable {
    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
