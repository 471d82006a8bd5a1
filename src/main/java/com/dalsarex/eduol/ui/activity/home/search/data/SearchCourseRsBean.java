/*
 * Holder for course search results, shaped like the article search holder: a string S and a V
 * wrapper whose rows list holds ZKBCourseLocalBean items. Either level may be null.
 */
package com.dalsarex.eduol.ui.activity.home.search.data;

import com.dalsarex.eduol.entity.home.ZKBCourseLocalBean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程搜索结果
 */
public class SearchCourseRsBean implements Serializable {
    private String S;
    private VBean V;

    public String getS() {
        return S;
    }

    public VBean getV() {
        return V;
    }

    public static class VBean implements Serializable {
        private List<ZKBCourseLocalBean> rows;

        public List<ZKBCourseLocalBean> getRows() {
            return rows;
        }
    }
}
