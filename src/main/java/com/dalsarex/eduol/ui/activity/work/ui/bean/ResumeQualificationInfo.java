/*
 * Read-only certificate already on a resume, listed in ResumeInfoBean.credentialsList with its id
 * and name.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;

/**
 * 简历中已有的证书
 */
public class ResumeQualificationInfo implements Serializable {
    private int credentialsId;
    private String credentialsName;

    public int getCredentialsId() {
        return credentialsId;
    }

    public String getCredentialsName() {
        return credentialsName;
    }
}
