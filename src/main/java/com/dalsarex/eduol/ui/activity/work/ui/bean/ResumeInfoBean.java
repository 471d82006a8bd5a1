/*
 * A whole resume as PersonalEditResumePresenter.queryResumeInfo delivers it to the view: basic
 * details plus the certificate and project lists.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 简历
 */
public class ResumeInfoBean implements Serializable {
    private int id;
    private ResumeDetailInfo resumeDetailInfo;
    /**
     * Both lists are null when absent, since nothing here defaults them.
     */
    private List<ResumeQualificationInfo> credentialsList;
    private List<ResumeProjectInfo> projectList;

    public int getId() {
        return id;
    }

    public ResumeDetailInfo getResumeDetailInfo() {
        return resumeDetailInfo;
    }

    public List<ResumeQualificationInfo> getCredentialsList() {
        return credentialsList;
    }

    public List<ResumeProjectInfo> getProjectList() {
        return projectList;
    }
}
