package com.dalsarex.eduol.ui.activity.work.ui.http;

import com.dalsarex.eduol.ui.activity.work.ui.bean.ResumeInfoBean;

/**
 * 全局数据
 */
public class ConstantData {
    /**
     * 当前用户的简历，PersonalHomePresenter.queryResumeInfo 取回后保存
     */
    public static ResumeInfoBean userResumeInfo;
}
