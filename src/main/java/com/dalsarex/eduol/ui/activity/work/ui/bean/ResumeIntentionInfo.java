/*
 * Read-only job intention. Position, region, industry and salary range are kept as display
 * strings, alongside the list of wanted positions. PersonalEditResumePresenter.selectWantList
 * hands the view a list of these.
 */
package com.dalsarex.eduol.ui.activity.work.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 求职意向
 */
public class ResumeIntentionInfo implements Serializable {
    private String positionName;
    private String recruitStr;
    private String cityName;
    private String industryName;
    /**
     * A ready-made string, unlike SalaryBean, which keeps its bounds as two ints.
     */
    private String salaryRange;
    private List<IntentionTagInfo> positionWantMiddleList;
    private int id;

    public String getPositionName() {
        return positionName;
    }

    public String getRecruitStr() {
        return recruitStr;
    }

    public String getCityName() {
        return cityName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getSalaryRange() {
        return salaryRange;
    }

    public List<IntentionTagInfo> getPositionWantMiddleList() {
        return positionWantMiddleList;
    }

    public int getId() {
        return id;
    }
}
