/*
 * Configures the inherited picker by setting its title, filter group key and result key.
 */
package com.dalsarex.eduol.ui.activity.work.ui;

/**
 * 选择行业：列出岗位筛选中 industryId 组的全部选项，点一项作为 "selectIndustry" 返回
 */
public class TradesCategoriesActivity extends CredentialsTypeActivity {
    {
        title = "选择行业";
        typeId = "industryId";
        resultKey = "selectIndustry";
    }
}
