/*
 * Wraps a records list whose nested RecordsBean entries carry a name, an int credit, and
 * createTime as an unparsed string. Inside this class, the nested type shadows the package's
 * RecordsBean.
 */
package com.dalsarex.eduol.ui.activity.personal.xb;

import java.io.Serializable;
import java.util.List;

/**
 * 学币明细
 */
public class XBDetailData implements Serializable {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String name;
        private int credit;
        private String createTime;

        public String getName() {
            return name;
        }

        public int getCredit() {
            return credit;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
