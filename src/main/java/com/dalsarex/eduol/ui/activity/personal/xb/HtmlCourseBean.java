/*
 * Serializable holder that pairs a money string with a RecordsBean; getXkwMoney returns an empty
 * string in place of null, while the RecordsBean is returned as stored.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;

public class HtmlCourseBean implements Serializable {

    private String xkwMoney;
    private RecordsBean recordsBean;

    public String getXkwMoney() {
        return xkwMoney == null ? "" : xkwMoney;
    }

    public void setXkwMoney(String xkwMoney) {
        this.xkwMoney = xkwMoney;
    }

    public RecordsBean getRecordsBean() {
        return recordsBean;
    }

    public void setRecordsBean(RecordsBean recordsBean) {
        this.recordsBean = recordsBean;
    }
}
