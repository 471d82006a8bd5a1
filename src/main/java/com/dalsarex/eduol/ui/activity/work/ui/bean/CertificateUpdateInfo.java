/*
 * Write-only in the shown code: a caller sets the certificate id and name, and the values can only
 * be read through serialization or reflection.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 保存简历证书时提交的一项
 */
public class CertificateUpdateInfo implements Serializable {
    private int credentialsId;
    private String credentialsName;

    public void setCredentialsId(int credentialsId) {
        this.credentialsId = credentialsId;
    }

    public void setCredentialsName(String credentialsName) {
        this.credentialsName = credentialsName;
    }
}
